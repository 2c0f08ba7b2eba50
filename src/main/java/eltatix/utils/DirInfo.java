/*
 * Wraps a directory path and reads or changes that directory on demand through java.io.File. Each
 * call builds a fresh File from the stored path, so nothing is cached and every listing shows the
 * disk at that moment. Both listings go through one private helper that keeps only plain files or
 * only directories and sorts them by name. listDirs wraps the directory entries as new instances,
 * and allFiles recurses through them depth-first, so an unreadable directory anywhere ends the
 * whole walk with an IOException.
 */
package eltatix.utils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * A directory named by a path. Building one touches no disk.
 */
public class DirInfo
{
    private final String path;

    public DirInfo(String path)
    {
        this.path = path;
    }

    public String getPath()
    {
        return path;
    }

    /**
     * @return the last segment of the path
     */
    public String getName()
    {
        return new File(path).getName();
    }

    /**
     * Makes this one directory, not its parents.
     *
     * @return true when it was made
     */
    public boolean create()
    {
        return new File(path).mkdir();
    }

    /**
     * @return true when the directory was deleted; one that is not empty is not
     */
    public boolean delete()
    {
        return new File(path).delete();
    }

    /**
     * Creates an empty file under this directory.
     *
     * @param relPath the file's path relative to this directory
     * @return the new file, or null when it cannot be created
     */
    public File newFile(String relPath)
    {
        File file = new File(path, relPath);
        try
        {
            // createNewFile returns false when the file already exists, so an existing file gives
            // null just as an I/O failure does; parent directories named in relPath are not made.
            return file.createNewFile() ? file : null;
        }
        catch (IOException e)
        {
            return null;
        }
    }

    /**
     * @return the plain files directly in this directory, in name order
     * @throws IOException when the directory cannot be listed
     */
    public Collection<File> listFiles() throws IOException
    {
        return list(false);
    }

    /**
     * @return the subdirectories of this directory, in name order
     * @throws IOException when the directory cannot be listed
     */
    public Collection<? extends DirInfo> listDirs() throws IOException
    {
        List<DirInfo> dirs = new ArrayList<DirInfo>();
        for (File dir : list(true))
            dirs.add(new DirInfo(dir.getPath()));
        return dirs;
    }

    /**
     * @return every file under this directory, at any depth
     * @throws IOException when a directory cannot be listed
     */
    public Collection<File> allFiles() throws IOException
    {
        // Copying into a new list lets the recursion append to it; the order is this directory's
        // files by name, then each subdirectory's files in subdirectory name order, e.g. a.txt
        // before sub/b.txt.
        Collection<File> files = new ArrayList<File>(listFiles());
        for (DirInfo dir : listDirs())
            files.addAll(dir.allFiles());
        return files;
    }

    private List<File> list(boolean dirs) throws IOException
    {
        File[] entries = new File(path).listFiles();
        // File.listFiles returns null rather than throwing when the path is not a directory or
        // cannot be read, so this turns that case into the checked exception callers expect.
        if (entries == null)
            throw new IOException("Cannot list directory " + path);

        List<File> found = new ArrayList<File>();
        for (File entry : entries)
        {
            // Entries that are neither plain files nor directories are left out of both listings.
            if (dirs ? entry.isDirectory() : entry.isFile())
                found.add(entry);
        }
        // Names are compared as Strings, case-sensitively, so "B" sorts before "a".
        Collections.sort(found, Comparator.comparing(File::getName));
        return found;
    }
}
