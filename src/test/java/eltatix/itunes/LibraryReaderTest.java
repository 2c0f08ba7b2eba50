/*
 * Tests LibraryReader by reading the sample library XML into an empty Library and expecting a
 * nonzero count of new tracks.
 */
package eltatix.itunes;

import java.io.File;

import junit.framework.TestCase;
import junit.swingui.TestRunner;

/**
 * Test class for {@link Library}, and {@link LibraryReader}.
 */
public class LibraryReaderTest extends TestCase
{

  private LibraryReader reader;
  private File testFile;

  public static void main (String[] args)
  {
    TestRunner.run(LibraryReaderTest.class);
  }

  @Override
  protected void setUp() throws Exception
  {
    super.setUp();

    reader = new LibraryReader();
    testFile = new File("./files/testData.xml");
    // A Java assert runs only with assertions enabled, so a missing file may instead surface later
    // in testRead.
    assert testFile.exists();

  }

  public void testCreate()
  {
    assertNotNull(reader);
  }

  public void testRead()
  {
    Library library = new Library();
    int newTracks = reader.read(library, testFile);
    assertFalse(newTracks == 0);
  }

}
