/*
 * Converts a file: URL, such as a class's code-source location, into a java.io.File by way of
 * java.net.URI.
 */
package eltatix.utils;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;

/**
 * File helpers.
 */
public final class FileUtils
{
    private FileUtils()
    {
    }

    /**
     * Converts a file: URL to a File. Percent escapes are decoded, '+' is kept, and a host such as
     * the "localhost" of the library's locations is passed over.
     *
     * @throws MalformedURLException when the URL is not a valid file: URL
     */
    public static File urlToFile(URL url) throws MalformedURLException
    {
        if (!"file".equals(url.getProtocol()))
            throw new MalformedURLException("Not a file: URL: " + url);
        try
        {
            return new File(url.toURI().getPath());
        }
        catch (URISyntaxException e)
        {
            // The checked syntax error becomes the declared exception type, so callers handle only
            // one type.
            throw new MalformedURLException(e.getMessage());
        }
    }
}
