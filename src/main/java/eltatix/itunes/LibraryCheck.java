/*
 * Checks a parsed Library against a set of rules, each as its own method. Every check scans the
 * whole library and keeps going after a fault, so all faults are listed and not just the first.
 * Tracks are compared through Track.equals, which uses the ID, so the sets and maps of Track here
 * act as sets of IDs. Callers combine the boolean results; the checks share no state and can run
 * in any order.
 */
package eltatix.itunes;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import eltatix.utils.Messages;

/**
 * The checks of a library. Each returns true when it finds no fault, and prints one line for each
 * fault on the message stream.
 */
public class LibraryCheck
{
  private final Library library;
  private final boolean verbose;

  /**
   * @param verbose print a line saying which check runs before each check
   */
  public LibraryCheck(Library library, boolean verbose)
  {
    this.library = library;
    this.verbose = verbose;
  }

  /**
   * There is a master playlist and it holds every track of the library.
   */
  public boolean masterCheck()
  {
    progress("itunes.check.master");
    Playlist master = library.findMasterPlaylist();
    if (master == null)
    {
      report("itunes.check.no_master");
      return false;
    }

    // A hash set turns each membership test into one lookup by ID instead of a scan of the master
    // list.
    Set<Track> inMaster = new HashSet<Track>(master.getTracks());
    boolean passed = true;
    for (Track track : library.getTracks())
    {
      if (!inMaster.contains(track))
      {
        report("itunes.check.not_in_master", track);
        passed = false;
      }
    }
    return passed;
  }

  /**
   * Each track that is not a podcast track and is in no exempt playlist is in some regular
   * playlist whose name is not ignored. A null set of names means none.
   */
  public boolean checkOtherTracks(Set<String> ignoredPlaylists, Set<String> exemptPlaylists)
  {
    progress("itunes.check.other");
    Set<Track> listed = new HashSet<Track>();
    Set<Track> exempt = new HashSet<Track>();
    for (Playlist playlist : library.getPlaylists())
    {
      // Exemption does not require the playlist to be regular, so an exempt smart or built-in list
      // also exempts its tracks.
      if (exemptPlaylists != null && exemptPlaylists.contains(playlist.getName()))
        exempt.addAll(playlist.getTracks());
      if (isRegular(playlist) && (ignoredPlaylists == null || !ignoredPlaylists.contains(playlist.getName())))
        listed.addAll(playlist.getTracks());
    }

    boolean passed = true;
    for (Track track : library.getTracks())
    {
      // Example: a track that sits only in a smart list, in no exempt list and is no podcast is
      // reported, because smart lists are not regular.
      if (!track.isPodcastTrack() && !exempt.contains(track) && !listed.contains(track))
      {
        report("itunes.check.not_in_playlist", track);
        passed = false;
      }
    }
    return passed;
  }

  /**
   * Every regular playlist holds a track.
   */
  public boolean checkPlaylistsNotEmpty()
  {
    progress("itunes.check.empty");
    boolean passed = true;
    for (Playlist playlist : library.getPlaylists())
    {
      if (isRegular(playlist) && playlist.getTracks().isEmpty())
      {
        report("itunes.check.empty_playlist", playlist.getName());
        passed = false;
      }
    }
    return passed;
  }

  /**
   * No two tracks of the library share a location.
   */
  public boolean checkUniqueAudio()
  {
    progress("itunes.check.unique_audio");
    Map<String, Track> byLocation = new HashMap<String, Track>();
    boolean passed = true;
    for (Track track : library.getTracks())
    {
      // Tracks with no location are skipped, so any number of them never clash.
      if (track.getPath() == null)
        continue;
      // put returns the track stored earlier at the same location text; with tracks A, B and C at
      // one place, the pairs reported are (A, B) and then (B, C).
      Track other = byLocation.put(track.getPath(), track);
      if (other != null)
      {
        report("itunes.check.shared_location", other, track, track.getPath());
        passed = false;
      }
    }
    return passed;
  }

  /**
   * No regular playlist lists a track twice.
   */
  public boolean checkNoDuplicatedTracks()
  {
    progress("itunes.check.duplicates");
    boolean passed = true;
    for (Playlist playlist : library.getPlaylists())
    {
      if (!isRegular(playlist))
        continue;
      // A fresh set for each playlist, so one track in two playlists is no fault; a track listed
      // three times in one playlist is reported twice.
      Set<Track> seen = new HashSet<Track>();
      for (Track track : playlist.getTracks())
      {
        if (!seen.add(track))
        {
          report("itunes.check.duplicated_track", playlist.getName(), track);
          passed = false;
        }
      }
    }
    return passed;
  }

  /**
   * A regular playlist is one that is not the master, smart, built-in or a podcast list.
   */
  private static boolean isRegular(Playlist playlist)
  {
    return !playlist.isMaster() && !playlist.isSmartList() && !playlist.isBuiltIn() && !playlist.isPodcastList();
  }

  private void progress(String key)
  {
    // Progress lines go to the same stream as faults, so a verbose run interleaves them.
    if (verbose)
      report(key);
  }

  private static void report(String key, Object... args)
  {
    Messages.stream().println(Resources.getString(key, args));
  }
}
