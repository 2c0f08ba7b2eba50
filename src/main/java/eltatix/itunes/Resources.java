/*
 * Looks up texts by key in one bundle, loaded for the default locale when the class is first used,
 * and fills placeholders with MessageFormat, so apostrophes in the texts must follow its quoting
 * rules. An unknown key makes ResourceBundle throw MissingResourceException.
 */
package eltatix.itunes;

import java.text.MessageFormat;
import java.util.ResourceBundle;

/**
 * The program's texts, from the properties bundle eltatix/itunes/strings.properties.
 */
public final class Resources
{
  // The base name differs from this class's name, so ResourceBundle does not load the class
  private static final ResourceBundle BUNDLE = ResourceBundle.getBundle("eltatix.itunes.strings");

  private Resources()
  {
  }

  public static String getString(String key)
  {
    return BUNDLE.getString(key);
  }

  /**
   * @return the text of the key with the arguments put in by MessageFormat
   */
  public static String getString(String key, Object... args)
  {
    return MessageFormat.format(getString(key), args);
  }
}
