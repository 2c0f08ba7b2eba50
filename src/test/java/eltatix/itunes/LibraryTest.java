package eltatix.itunes;

import java.io.File;
import java.util.Collection;

import junit.framework.TestCase;

/**
 * Test class for {@link Library}, and {@link LibraryReader}.
 */
public class LibraryTest extends TestCase
{

  private Library library;

  @Override
  protected void setUp() throws Exception
  {
    super.setUp();

    File testFile = new File("./files/testData.xml");
    library = new Library(testFile);
  }

  public void testGetTrackCount()
  {
    // Both counts, and the names, IDs and indices below, are tied to the contents of testData.xml.
    assertEquals(6, library.getTrackCount());
  }

  public void testGetPlaylistCount()
  {
    assertEquals(6, library.getPlaylistCount());
  }

  public void testTrack36()
  {
    Track track = library.findTrackbyID(36);

    assertNotNull(track);

    assertEquals("Rain and Thunder", track.getName());
    assertEquals("The Byrds", track.getArtist());
    assertEquals("file://localhost/Documents/MP3s/iMovie/Rain%20and%20Thunder",track.getPath());
  }

  public void testMasterPlaylist()
  {
    Playlist playlist = library.findMasterPlaylist();

    assertNotNull(playlist);
    assertEquals(6, playlist.getTracks().size());

    // Check some element in the tracks
    Track[] tracks = playlist.getTracks().toArray(new Track[1]);
    assertEquals("Bridge of Promises", tracks[0].getName());
    assertEquals("file://localhost/Documents/MP3s/New%20Age/Adiemus.mp3",
                 tracks[5].getPath());
    // intValue() avoids an ambiguous assertEquals(int, Integer) call.
    assertEquals(829, tracks[5].getID().intValue());
  }

  public void testDuplicatedPlaylist()
  {
    Playlist playlist = library.findPlaylistbyName("Comedy");

    assertNotNull(playlist);
    // The number of "tracks" (i.e., Track objects) should be 7 as there are duplicated tracks in the playlist
    assertEquals(7, playlist.getTracks().size());

    // Check some element in the playlist
    Track[] tracks = playlist.getTracks().toArray(new Track[1]);
    assertEquals("Rain and Thunder", tracks[0].getName());
    assertEquals("file://localhost/Documents/MP3s/New%20Age/Adiemus.mp3",
                 tracks[1].getPath());
    // Indices 0 and 4, and 5 and 6, hold the same track IDs. That is how the playlist reaches 7
    // entries.
    assertEquals(828, tracks[3].getID().intValue());
    // Note that equals() will return true for two distinct objects for the same track ID
    assertEquals(tracks[0], tracks[4]);
    assertEquals(tracks[5], tracks[6]);
  }

  public void testGetTracks()
  {
    // Test unmodifiability of the collection of tracks

    Collection<Track> tracks = library.getTracks();
    Track track = library.findTrackbyID(828);

    try
    {
      // remove() must throw UnsupportedOperationException. Reaching fail() means the library
      // handed out a modifiable collection.
      tracks.remove(track);
    }
    catch (UnsupportedOperationException uoe)
    {
      return;
    }
    fail("Test should have thrown exception");
  }
}
