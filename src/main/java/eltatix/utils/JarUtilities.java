/*
 * Finds the jar holding this class through its protection domain's code source. The constructor
 * reads that jar's manifest once and keeps only the main attributes. The getters then answer from
 * those attributes without opening the jar again.
 */
package eltatix.utils;

import java.io.File;
import java.io.IOException;
import java.util.jar.Attributes;
import java.util.jar.JarFile;

/**
 * The jar that this class was loaded from, and its manifest's main attributes.
 */
public class JarUtilities
{
    private final File jarFile;
    private final Attributes attributes;

    /**
     * @throws IOException when the class was not loaded from a jar, or the jar cannot be read
     */
    public JarUtilities() throws IOException
    {
        jarFile = FileUtils.urlToFile(JarUtilities.class.getProtectionDomain().getCodeSource().getLocation());
        // When the class is run from a classes directory, the code source is that directory, so
        // this check rejects it before JarFile tries to open it.
        if (!jarFile.isFile())
            throw new IOException("Not loaded from a jar: " + jarFile);

        // try-with-resources closes the jar as soon as the attributes have been fetched.
        try (JarFile jar = new JarFile(jarFile))
        {
            attributes = jar.getManifest().getMainAttributes();
        }
    }

    public String getJarPath()
    {
        return jarFile.getPath();
    }

    /**
     * @return the manifest's main attribute of this name, or null when it has none
     */
    public String getManifestString(String name)
    {
        return attributes.getValue(name);
    }

    /**
     * @throws NumberFormatException when the attribute is missing or no whole number
     */
    public long getManifestLong(String name)
    {
        // A missing attribute passes null to parseLong, which also throws NumberFormatException;
        // "42" gives 42, while " 42" throws.
        return Long.parseLong(getManifestString(name));
    }
}
