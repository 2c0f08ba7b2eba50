/*
 * Holds one playlist: its name, kind flags set from the XML, and its tracks in the order read,
 * with repeats. The checks read the flags to decide whether a list counts as regular. getTracks
 * gives a read-only view, while add and removeTrack change the list in place. checkTrackWords runs
 * WordUtils' first-word check over each track's artist, album and composer, with messages that
 * name the track.
 */
package eltatix.itunes;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import eltatix.utils.WordUtils;

/**
 * A named list of tracks, in order and with repeats allowed, and the flags that say what kind of
 * list it is.
 */
public class Playlist
{
  private String name;
  private boolean master;
  private boolean podcastList;
  private boolean builtIn;
  private boolean smartList;
  /**
   * A list rather than a set, so repeated entries survive for the duplicate check.
   */
  private final List<Track> tracks = new ArrayList<Track>();

  public String getName()
  {
    return name;
  }

  public void setName(String name)
  {
    this.name = name;
  }

  public boolean isMaster()
  {
    return master;
  }

  public void setMaster(boolean master)
  {
    this.master = master;
  }

  public boolean isPodcastList()
  {
    return podcastList;
  }

  public void setPodcastList(boolean podcastList)
  {
    this.podcastList = podcastList;
  }

  public boolean isBuiltIn()
  {
    return builtIn;
  }

  public void setBuiltIn(boolean builtIn)
  {
    this.builtIn = builtIn;
  }

  public boolean isSmartList()
  {
    return smartList;
  }

  public void setSmartList(boolean smartList)
  {
    this.smartList = smartList;
  }

  public void add(Track track)
  {
    tracks.add(track);
  }

  /**
   * Removes every entry of the track with this ID.
   */
  public void removeTrack(int id)
  {
    // Entries are dropped through the iterator, so removal during the walk does not raise
    // ConcurrentModificationException; every match goes, so a track listed three times leaves no
    // entry.
    for (Iterator<Track> it = tracks.iterator(); it.hasNext();)
    {
      if (it.next().getID().intValue() == id)
        it.remove();
    }
  }

  public List<Track> getTracks()
  {
    return Collections.unmodifiableList(tracks);
  }

  /**
   * @return the files of the tracks' locations; tracks with no location are left out
   * @throws ITunesException when a location is no valid file URL
   */
  public Collection<File> getFiles()
  {
    // A new list is built on each call, so callers may change it freely; a track listed twice
    // yields its file twice.
    List<File> files = new ArrayList<File>();
    for (Track track : tracks)
    {
      File file = track.getFile();
      if (file != null)
        files.add(file);
    }
    return files;
  }

  /**
   * Checks the artist, album and composer of every track against the bad first words, reporting
   * every failure on the message stream.
   *
   * @return true when no phrase fails
   */
  public boolean checkTrackWords(Set<String> badWords, Set<String> exempt)
  {
    boolean passed = true;
    // track is final so the anonymous getter can capture it; a new getter for each track lets
    // every message name its own track.
    for (final Track track : tracks)
    {
      WordUtils.MessageGetter getter = new WordUtils.MessageGetter()
      {
        public String getWhiteSpaceMessage(String phrase)
        {
          return Resources.getString("itunes.msgs.white_space", track, phrase);
        }

        public String getBadWordMessage(String phrase, String firstWord)
        {
          return Resources.getString("itunes.msgs.bad_word", track, phrase, firstWord);
        }
      };
      // The name is not checked and null fields are skipped; after a failure the loop goes on, so
      // every failing phrase is seen.
      for (String phrase : new String[] {track.getArtist(), track.getAlbum(), track.getComposer()})
      {
        if (phrase != null && !WordUtils.checkPhrase(phrase, badWords, exempt, getter))
          passed = false;
      }
    }
    return passed;
  }
}
