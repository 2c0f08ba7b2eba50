/*
 * Parses a library export with the default SAX parser; events pass through ITunesXmlParser's state
 * machine into an ITunesXmlHandler that fills the given Library.
 */
package eltatix.itunes;

import java.io.File;
import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;

import eltatix.itunes.xml.ITunesXmlHandler;
import eltatix.itunes.xml.ITunesXmlParser;

/**
 * Reads a library export into a Library.
 */
public class LibraryReader
{
  /**
   * @return the number of tracks that the file added to the library
   * @throws ITunesException naming the file when it cannot be read or parsed
   */
  public int read(Library library, File file)
  {
    // Counting before and after lets read add to a library that already holds tracks; a track
    // whose ID was already present replaces it and is not counted.
    int before = library.getTrackCount();
    try
    {
      SAXParserFactory.newInstance().newSAXParser().parse(file,
          new ITunesXmlParser(new ITunesXmlHandler(library)));
    }
    catch (ParserConfigurationException | SAXException | IOException e)
    {
      // The three parser faults become one unchecked exception naming the file; tracks and
      // playlists added before the fault stay in the library.
      throw new ITunesException(Resources.getString("itunes.msgs.read_error", file.getPath()), e);
    }
    return library.getTrackCount() - before;
  }
}
