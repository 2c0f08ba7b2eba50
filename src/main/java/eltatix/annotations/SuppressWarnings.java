/*
 * Declares an annotation whose only element, value, has no default and so must always be given;
 * with no @Target it can mark any declaration.
 */
package eltatix.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a method or class on which a static analyser's bug pattern, named by its code, is not to
 * be reported. Kept in class files only.
 */
@Retention(RetentionPolicy.CLASS)
public @interface SuppressWarnings
{
  String value();
}
