/*
 * Tests Playlist against the sample library. getTracks must return a list that rejects removal,
 * and getFiles must yield the File objects for the playlist's track URLs. Expected files are built
 * from the URL constants through FileUtils.urlToFile, so they compare in the same form as getFiles
 * results.
 */
package eltatix.itunes;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collection;
import java.util.List;

import junit.framework.TestCase;
import junit.swingui.TestRunner;

import eltatix.utils.FileUtils;

/**
 * Test class for {@link Playlist}.
 */
public class PlaylistTest extends TestCase
{
  /**
   * Track locations as file URLs with percent-encoded spaces, matching the form stored in the
   * sample data.
   */
  private static final String SADENESS = "file://localhost/Documents/MP3s/New%20Age/Sadeness.mp3";
  private static final String OKAVONGO = "file://localhost/Documents/MP3s/iMovie/Okavongo";
  private static final String PROMISES = "file://localhost/Documents/MP3s/Bridge%20of%20Promises.mp3";


  private Library library;

  public static void main (String[] args)
  {
    TestRunner.run(PlaylistTest.class);
  }

  @Override
  protected void setUp() throws Exception
  {
    super.setUp();

    File testFile = new File("./files/testData.xml");
    library = new Library(testFile);
  }

  public void testGetTracks()
  {
    // Test for unmodifiability of collection

    Playlist playlist = library.findPlaylistbyName("Stones");
    List<Track> tracks = playlist.getTracks();

    try
    {
      // On a modifiable list with fewer than two tracks this would throw IndexOutOfBoundsException
      // and error the test rather than fail it.
      tracks.remove(1);
    }
    catch (UnsupportedOperationException uoe)
    {
      return;
    }
    // Reached only if the removal succeeded, meaning the list was modifiable.
    fail("Test should have thrown exception");
  }

  public void testGetFiles() throws MalformedURLException
  {
    Playlist playlist = library.findPlaylistbyName("Comedy");

    Collection<File> files = playlist.getFiles();

    File test1 = FileUtils.urlToFile(new URL(PROMISES));
    File test2 = FileUtils.urlToFile(new URL(OKAVONGO));
    File test3 = FileUtils.urlToFile(new URL(SADENESS));

    assertTrue(files.contains(test1) && files.contains(test2));
    // This should be false since we know the playlist doesn't contain the file
    assertFalse(files.contains(test3));
  }

}
