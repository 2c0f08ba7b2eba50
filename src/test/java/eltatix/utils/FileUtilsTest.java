package eltatix.utils;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import junit.framework.TestCase;

/**
 * JUnit Test Case for FileUtils
 */
@eltatix.annotations.SuppressWarnings("DMI")  // Hard-wired file names
public class FileUtilsTest extends TestCase
{
    public void testUrlToFile() throws IOException
    {
        // Note use of getCanonicalFile for root directory in order
        // that the test run may be done with arbitrary 'current'
        // directories, otherwise "/aaa/bbb".equals(new File("/aaa/bbb"))
        // if the current directory is /xxx/yyy. i.e. treats "/aaa/bbb" as
        // a relative path
        File root = new File("/").getCanonicalFile();
        
        URL url = new URL("file:///file_xyz");
        assertEquals(new File(root, "file_xyz"), FileUtils.urlToFile(url));

        // Percent escapes are decoded: %20 becomes a space and %3c becomes '<'.
        url = new URL("file:///a%20b/c");
        assertEquals(new File(root, "a b/c"), FileUtils.urlToFile(url));

        url = new URL("file:///a%3cb/c");
        assertEquals(new File(root, "a<b/c"), FileUtils.urlToFile(url));

        url = new URL("file:///%3a%3aab/c");
        // %3a decodes to ':'.
        assertEquals(new File(root, "::ab/c"), FileUtils.urlToFile(url));

        // '+' stays literal and is not turned into a space as in form encoding.
        url = new URL("file:///a+b/c");
        assertEquals(new File(root, "a+b/c"), FileUtils.urlToFile(url));
        
        try
        {
            // Only file: URLs are accepted; any other scheme must raise MalformedURLException.
            url = new URL("http://www.amazon.com");
            FileUtils.urlToFile(url);
            fail("Expected to throw an MalformedURLException on http: URL");
        }
        catch (MalformedURLException e)
        {
            // Expect to get here
        }
    }
}
