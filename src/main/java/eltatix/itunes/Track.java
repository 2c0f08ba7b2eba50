/*
 * Holds one track's fields as read from the library export; only the ID is fixed at construction,
 * and the XML handler sets the rest. Equality and hash use the ID alone, so Track objects serve as
 * ID keys in the checks' sets and maps. getFile turns the location URL into a File on demand.
 */
package eltatix.itunes;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

import eltatix.utils.FileUtils;

/**
 * One track of the library. Two tracks are equal when their IDs are, so entries that a playlist
 * repeats compare equal.
 */
public class Track
{
  /**
   * Must not be null, because equals and hashCode dereference it.
   */
  private final Integer id;
  private String name;
  private String artist;
  private String album;
  private String composer;
  private String path;
  private boolean podcastTrack;

  public Track(Integer id)
  {
    this.id = id;
  }

  public Integer getID()
  {
    return id;
  }

  public String getName()
  {
    return name;
  }

  public void setName(String name)
  {
    this.name = name;
  }

  public String getArtist()
  {
    return artist;
  }

  public void setArtist(String artist)
  {
    this.artist = artist;
  }

  public String getAlbum()
  {
    return album;
  }

  public void setAlbum(String album)
  {
    this.album = album;
  }

  public String getComposer()
  {
    return composer;
  }

  public void setComposer(String composer)
  {
    this.composer = composer;
  }

  /**
   * @return the Location URL text, or null when the track has none
   */
  public String getPath()
  {
    return path;
  }

  public void setPath(String path)
  {
    this.path = path;
  }

  public boolean isPodcastTrack()
  {
    return podcastTrack;
  }

  public void setPodcastTrack(boolean podcastTrack)
  {
    this.podcastTrack = podcastTrack;
  }

  /**
   * @return the file that the location names, or null when the track has no location
   * @throws ITunesException when the location is no valid file URL
   */
  public File getFile()
  {
    if (path == null)
      return null;
    try
    {
      // The URL is parsed on every call, so a bad location throws each time the file is asked for,
      // not when the library is loaded.
      return FileUtils.urlToFile(new URL(path));
    }
    catch (MalformedURLException e)
    {
      throw new ITunesException(Resources.getString("itunes.msgs.bad_location", this, path), e);
    }
  }

  @Override
  public boolean equals(Object other)
  {
    return other instanceof Track && id.equals(((Track) other).id);
  }

  @Override
  public int hashCode()
  {
    return id.hashCode();
  }

  /**
   * Names the track in messages: its ID and its name.
   */
  @Override
  public String toString()
  {
    // Messages pass the track itself as an argument, so this text is what they show for it.
    return Resources.getString("itunes.msgs.track", id, name);
  }
}
