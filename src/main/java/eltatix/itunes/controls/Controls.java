/*
 * Reads a control properties file once, on the first getter call that needs a value, and answers
 * typed questions about it: two required file paths and several comma-separated lists. Later edits
 * to the file are not seen by the same Controls. Every read or value problem becomes an
 * ITunesException that names the control file.
 */
package eltatix.itunes.controls;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.EnumSet;
import java.util.LinkedHashSet;
import java.util.Properties;
import java.util.Set;

import eltatix.itunes.Check;
import eltatix.itunes.ITunesException;
import eltatix.itunes.Resources;

/**
 * The control file of a check run: a properties file naming the library export, the music folder
 * and the checks to run with their settings. The file is read when a value is first asked for.
 */
public class Controls
{
  private static final String LIBRARY = "library";
  private static final String MUSIC_ROOT = "music.root";
  private static final String CHECKS = "checks";
  private static final String BAD_WORDS = "bad.words";
  private static final String EXEMPT_PHRASES = "exempt.phrases";
  private static final String IGNORED_PLAYLISTS = "ignored.playlists";
  private static final String EXEMPT_PLAYLISTS = "exempt.playlists";

  private final File controlFile;
  private Properties properties;

  public Controls(File controlFile)
  {
    this.controlFile = controlFile;
  }

  public File getControlFile()
  {
    return controlFile;
  }

  /**
   * @return the library export
   * @throws ITunesException when the control file cannot be read or names none
   */
  public File getLibraryFile()
  {
    return getRequiredFile(LIBRARY);
  }

  /**
   * @return the music folder
   * @throws ITunesException when the control file cannot be read or names none
   */
  public File getMusicRoot()
  {
    return getRequiredFile(MUSIC_ROOT);
  }

  /**
   * @return the optional checks to run
   * @throws ITunesException when the control file cannot be read or names an unknown check
   */
  public Set<Check> getChecks()
  {
    // An EnumSet keeps the checks in declaration order, whatever order the file lists them in, and
    // drops repeats.
    Set<Check> checks = EnumSet.noneOf(Check.class);
    for (String name : getList(CHECKS))
    {
      try
      {
        checks.add(Check.checkValue(name));
      }
      catch (IllegalArgumentException e)
      {
        // One unknown name ends the whole call, and the checks read before it are discarded.
        throw new ITunesException(Resources.getString("itunes.controls.unknown_check", controlFile, name), e);
      }
    }
    return checks;
  }

  public Set<String> getBadWords()
  {
    return getList(BAD_WORDS);
  }

  public Set<String> getExemptPhrases()
  {
    return getList(EXEMPT_PHRASES);
  }

  public Set<String> getIgnoredPlaylists()
  {
    return getList(IGNORED_PLAYLISTS);
  }

  public Set<String> getExemptPlaylists()
  {
    return getList(EXEMPT_PLAYLISTS);
  }

  /**
   * A relative path resolves against the control file's folder.
   */
  private File getRequiredFile(String key)
  {
    // A key that is missing, empty or only spaces counts as absent.
    String value = getProperties().getProperty(key, "").trim();
    if (value.length() == 0)
      throw new ITunesException(Resources.getString("itunes.controls.missing_key", controlFile, key));

    File file = new File(value);
    // Example: with the control file at /music/run.properties and library=export.xml, the result
    // is /music/export.xml; getAbsoluteFile gives a bare relative control file name a parent
    // folder.
    return file.isAbsolute() ? file : new File(controlFile.getAbsoluteFile().getParentFile(), value);
  }

  /**
   * @return the comma-separated entries of the key, trimmed; empty when the key is missing
   */
  private Set<String> getList(String key)
  {
    Set<String> entries = new LinkedHashSet<String>();
    // Example: " a, ,b ,a" gives [a, b]; blank entries are dropped, and the repeated a is kept
    // once, in first-seen order.
    for (String entry : getProperties().getProperty(key, "").split(","))
    {
      if (entry.trim().length() > 0)
        entries.add(entry.trim());
    }
    return entries;
  }

  private Properties getProperties()
  {
    if (properties == null)
    {
      Properties read = new Properties();
      // A UTF-8 Reader is used because Properties.load on a plain stream would decode ISO-8859-1.
      try (Reader reader = new InputStreamReader(new FileInputStream(controlFile), StandardCharsets.UTF_8))
      {
        read.load(reader);
      }
      catch (IOException e)
      {
        throw new ITunesException(Resources.getString("itunes.controls.unreadable", controlFile), e);
      }
      // Assigned only after a full load, so a failed read leaves properties null and the next call
      // tries again.
      properties = read;
    }
    return properties;
  }
}
