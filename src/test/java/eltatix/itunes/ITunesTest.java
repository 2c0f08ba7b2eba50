/*
 * Builds a throwaway folder holding a Music directory, a small plist library export and a controls
 * properties file. It then drives ITunes.runChecks twice: first with the library and the folder in
 * step, expecting a pass, then after adding a file the library does not list, expecting exactly
 * one not-in-library message. A second test checks that an unknown check name in the controls
 * makes getChecks throw an ITunesException that names it. setUp creates the folder, and tearDown
 * removes it.
 */
package eltatix.itunes;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

import junit.framework.TestCase;

import eltatix.itunes.controls.Controls;
import eltatix.utils.Messages;

/**
 * A check run on a control file, library export and music folder made in a temporary folder.
 */
public class ITunesTest extends TestCase
{
  private File folder;

  @Override
  protected void setUp() throws Exception
  {
    super.setUp();
    folder = File.createTempFile("itunes", "");
    // createTempFile reserves a unique name by making a file, so that file is deleted and remade
    // as a directory under the same name.
    assertTrue(folder.delete() && folder.mkdir());
    assertTrue(new File(folder, "Music").mkdir());
  }

  @Override
  protected void tearDown() throws Exception
  {
    // Deletion goes only into Music and the folder itself, which matches what the tests write;
    // File.delete fails on a directory that is not empty.
    for (File file : new File(folder, "Music").listFiles())
      file.delete();
    new File(folder, "Music").delete();
    for (File file : folder.listFiles())
      file.delete();
    folder.delete();
    super.tearDown();
  }

  private File write(String name, String text) throws IOException
  {
    File file = new File(folder, name);
    try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8))
    {
      writer.write(text);
    }
    return file;
  }

  public void testRunChecks() throws IOException
  {
    File song = write("Music/Song One.mp3", "");
    String location = song.toURI().toString().replace("file:/", "file://localhost/");
    write("library.xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
          + "<!DOCTYPE plist PUBLIC \"-//Apple Computer//DTD PLIST 1.0//EN\""
          + " \"http://www.apple.com/DTDs/PropertyList-1.0.dtd\">\n"
          + "<plist version=\"1.0\"><dict><key>Tracks</key><dict>"
          + "<key>7</key><dict><key>Track ID</key><integer>7</integer><key>Name</key><string>Song One</string>"
          + "<key>Artist</key><string>The Band</string><key>Location</key><string>" + location + "</string></dict>"
          + "</dict><key>Playlists</key><array>"
          + "<dict><key>Name</key><string>Library</string><key>Master</key><true/><key>Playlist Items</key>"
          + "<array><dict><key>Track ID</key><integer>7</integer></dict></array></dict>"
          + "<dict><key>Name</key><string>Mine</string><key>Playlist Items</key>"
          + "<array><dict><key>Track ID</key><integer>7</integer></dict></array></dict>"
          + "</array></dict></plist>\n");
    // "The Band" is listed as exempt while "the" is a bad start word, so the artist passes only
    // through the exemption.
    Controls controls = new Controls(write("controls.properties", "library = library.xml\nmusic.root = Music\n"
        + "checks = Duplicates, empty, nonmaster\nbad.words = the, a\nexempt.phrases = The Band\n"));

    // Messages gathers output across calls, so it is cleared before each run and the assertion
    // sees only that run's output.
    Messages.clear();
    // The gathered messages serve as the failure text, so a failing run shows why.
    assertTrue(Messages.messages(), new ITunes(controls, true).runChecks());

    File stray = write("Music/stray.mp3", "");
    Messages.clear();
    assertFalse(new ITunes(controls, false).runChecks());
    // trim drops the line break that println adds, so the whole output must be exactly this one
    // message.
    assertEquals(Resources.getString("itunes.run.not_in_library", stray.getAbsolutePath()),
                 Messages.messages().trim());
  }

  public void testUnknownCheck() throws IOException
  {
    Controls controls = new Controls(write("controls.properties", "checks = empty, everything\n"));
    try
    {
      controls.getChecks();
      fail("An unknown check name must throw");
    }
    catch (ITunesException e)
    {
      assertTrue(e.getMessage(), e.getMessage().contains("everything"));
    }
  }
}
