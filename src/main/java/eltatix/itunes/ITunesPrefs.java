/*
 * Gives one shared access point to a per-user java.util.prefs node for this class's package; reads
 * return an empty string for an unset key, so callers cannot tell an unset key from one stored as
 * empty.
 */
package eltatix.itunes;

import java.util.prefs.Preferences;

/**
 * The user's preferences of this program, kept by java.util.prefs.
 */
public final class ITunesPrefs
{
  private static final ITunesPrefs INSTANCE = new ITunesPrefs();

  private final Preferences preferences = Preferences.userNodeForPackage(ITunesPrefs.class);

  private ITunesPrefs()
  {
  }

  public static ITunesPrefs getInstance()
  {
    return INSTANCE;
  }

  /**
   * @return the value of the key, or "" when it is unset
   */
  public String getString(String key)
  {
    return preferences.get(key, "");
  }

  public void putString(String key, String value)
  {
    preferences.put(key, value);
  }
}
