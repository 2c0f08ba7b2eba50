/*
 * Holds a parsed library: tracks in a map keyed by ID that keeps insertion order, and playlists in
 * a list. The file constructor fills it through LibraryReader, which stores tracks before
 * playlists refer to them by ID. The getters return read-only views, which still show later
 * additions and removals.
 */
package eltatix.itunes;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The tracks of a library by ID, in file order, and its playlists, in file order.
 */
public class Library
{
  private final Map<Integer, Track> tracks = new LinkedHashMap<Integer, Track>();
  private final List<Playlist> playlists = new ArrayList<Playlist>();

  public Library()
  {
  }

  /**
   * Reads the library export in the file.
   *
   * @throws ITunesException when the file cannot be read or parsed
   */
  public Library(File file)
  {
    new LibraryReader().read(this, file);
  }

  public void addTrack(Track track)
  {
    // A second track with the same ID replaces the first but keeps the first one's place in the
    // order.
    tracks.put(track.getID(), track);
  }

  public void addPlaylist(Playlist playlist)
  {
    playlists.add(playlist);
  }

  public Collection<Track> getTracks()
  {
    return Collections.unmodifiableCollection(tracks.values());
  }

  public List<Playlist> getPlaylists()
  {
    return Collections.unmodifiableList(playlists);
  }

  public int getTrackCount()
  {
    return tracks.size();
  }

  public int getPlaylistCount()
  {
    return playlists.size();
  }

  /**
   * @return the track with this ID, or null when there is none
   */
  public Track findTrackbyID(int id)
  {
    return tracks.get(id);
  }

  /**
   * @return the first playlist with this name, or null when there is none
   */
  public Playlist findPlaylistbyName(String name)
  {
    for (Playlist playlist : playlists)
    {
      // Unnamed playlists are skipped, so a null name never matches.
      if (playlist.getName() != null && playlist.getName().equals(name))
        return playlist;
    }
    return null;
  }

  /**
   * @return the master playlist, or null when there is none
   */
  public Playlist findMasterPlaylist()
  {
    for (Playlist playlist : playlists)
    {
      if (playlist.isMaster())
        return playlist;
    }
    return null;
  }

  /**
   * Removes the track from the library and from every playlist.
   */
  public void removeTrack(int id)
  {
    // Playlists are cleared too, so none keeps a track that the library no longer has.
    tracks.remove(id);
    for (Playlist playlist : playlists)
      playlist.removeTrack(id);
  }
}
