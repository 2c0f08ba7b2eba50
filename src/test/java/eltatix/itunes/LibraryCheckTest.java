package eltatix.itunes;

import java.io.File;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import junit.framework.TestCase;
import junit.swingui.TestRunner;

/**
 * Test class for {@link Library}, and {@link LibraryCheck}.
 */
public class LibraryCheckTest extends TestCase
{

  private Library library;
  private LibraryCheck libCheck;
  private Set<String> badWords;

  public static void main (String[] args)
  {
    TestRunner.run(LibraryCheckTest.class);
  }

  @Override
  protected void setUp() throws Exception
  {
    super.setUp();

    // The path is relative to the working directory. Every test reloads the file, so edits made in
    // one test do not carry into the next.
    File testFile = new File("./files/testData.xml");
    library = new Library(testFile);
    libCheck = new LibraryCheck(library, true);

    badWords = new HashSet<String>();
    badWords.add("the");
  }

  public void testMaster()
  {
    assertTrue(libCheck.masterCheck());

  }

  public void testOther()
  {
    // The unmodified test data fails both checks. The edits below are what make them pass.
    assertFalse(libCheck.checkOtherTracks(null, null));
    assertFalse(libCheck.checkPlaylistsNotEmpty());

    // Remove a track and add another to a regular playlist, then the track checks pass
    library.removeTrack(827);
    Playlist classical = library.findPlaylistbyName("Classical");
    Track t36 = library.findTrackbyID(36);
    classical.add(t36);
    assertTrue(libCheck.checkOtherTracks(null, null));

    // Test empty playlist check
    assertTrue(libCheck.checkPlaylistsNotEmpty());

    // Test duplicated audio check
    assertTrue(libCheck.checkUniqueAudio());

    // Test duplicated track check
    assertFalse(libCheck.checkNoDuplicatedTracks());
    // Removing tracks 35 and 36 from Comedy is what lets the duplicate check pass.
    Playlist comedy = library.findPlaylistbyName("Comedy");
    comedy.removeTrack(35);
    comedy.removeTrack(36);
    // This should pass now
    assertTrue(libCheck.checkNoDuplicatedTracks());
  }

  public void testGoodWords()
  {
    Set<String> empty = Collections.emptySet();

    // Track 36 should be in master and should contain the word "the"
    // so this test should fail
    Playlist master = library.findMasterPlaylist();
    assertFalse(master.checkTrackWords(badWords, empty));

    // Change track artist
    Track track = library.findTrackbyID(36);
    // Track 36's artist is "The Byrds". Dropping "The" removes the only bad-word hit in the master
    // playlist.
    track.setArtist("Byrds");
    // Now it should pass
    assertTrue(master.checkTrackWords(badWords, empty));
  }

}
