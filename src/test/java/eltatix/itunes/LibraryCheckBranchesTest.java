/*
 * Runs LibraryCheck's checkOtherTracks and checkUniqueAudio against the shared test export. It
 * changes tracks in memory between calls to reach each branch. Both calls report their problems
 * through Messages, which the test clears and then inspects.
 */
package eltatix.itunes;

import java.io.File;
import java.util.Collections;
import java.util.Set;

import junit.framework.TestCase;

import eltatix.utils.Messages;

/**
 * The branches of {@link LibraryCheck} that LibraryCheckTest leaves out.
 */
public class LibraryCheckBranchesTest extends TestCase
{
  public void testOtherTracksAndSharedLocation()
  {
    // The path is relative to the working directory, so the test must run from the project root.
    Library library = new Library(new File("./files/testData.xml"));
    LibraryCheck libCheck = new LibraryCheck(library, false);
    Set<String> smart = Collections.singleton("Recently Played");
    Messages.clear();

    // Track 827 is only in the master and the smart playlist: exempting the smart one passes it
    assertTrue(libCheck.checkOtherTracks(null, smart));
    // Ignoring Comedy leaves every track but 828 (in Stones) in no playlist
    assertFalse(libCheck.checkOtherTracks(Collections.singleton("Comedy"), smart));
    String messages = Messages.messages();
    assertTrue(messages, messages.contains("No playlist holds track 829 \"Adiemus\""));
    assertFalse(messages, messages.contains("828"));
    // A podcast track needs no playlist
    library.findTrackbyID(827).setPodcastTrack(true);
    // Null is passed for both sets here, so this call also shows that checkOtherTracks accepts
    // null for either argument.
    assertTrue(libCheck.checkOtherTracks(null, null));

    assertTrue(libCheck.checkUniqueAudio());
    // Giving track 828 the path of track 34 makes two tracks share one audio file, which is the
    // case checkUniqueAudio reports.
    library.findTrackbyID(828).setPath(library.findTrackbyID(34).getPath());
    Messages.clear();
    assertFalse(libCheck.checkUniqueAudio());
    assertTrue(Messages.messages(), Messages.messages().contains("shared by track 34 \"Bridge of Promises\" and track 828"));
  }
}
