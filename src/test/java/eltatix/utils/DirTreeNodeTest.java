/*
 * Tests DirTreeNode against a fake directory tree whose listings are fixed in memory, so the
 * results do not depend on the disk, apart from one leaf check on the real current directory.
 * MockDirInfo builds a two-level tree: "topdir" holds files f1 and f2 and one subdirectory
 * "somedir", which holds f3. The tests check child counts, leaf status and child order, expecting
 * the subdirectory before the files, both by index and by enumeration. A node built from a plain
 * File is expected to have no children.
 */
package eltatix.utils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

import junit.framework.TestCase;

public class DirTreeNodeTest extends TestCase
{
    /*
     * Define a mock DirInfo providing predetermined
     * directory and file listings.
     */
    private static class MockDirInfo extends DirInfo
    {
        private List<MockDirInfo> subdirs = new ArrayList<MockDirInfo>();
        private List<File> subfiles = new ArrayList<File>();
        
        MockDirInfo(boolean top)
        {
            // The flag picks one of two fixed paths: "topdir" for the root and "topdir/somedir"
            // for its single child.
            super(top ? "topdir" : "topdir/somedir");
            if (top)
            {
                Collections.addAll(subfiles, new File[]{new File("topdir/f1"), new File("topdir/f2")});
                // The nested mock is built with false, so it adds only f3 and no subdirectories,
                // which stops the recursion after one level.
                Collections.addAll(subdirs, new MockDirInfo[] {new MockDirInfo(false)});
            }
            else
            {
                subfiles.add(new File("topdir/somedir/f3"));
            }
        }

        @Override
        public Collection<? extends DirInfo> listDirs() throws IOException
        {
            return subdirs;
        }

        @Override
        public Collection<File> listFiles() throws IOException
        {
            return subfiles;
        }

        @Override
        public boolean create()
        {
            // Any attempt by DirTreeNode to change the file system throws, which makes the test
            // fail instead of touching the disk.
            throw new UnsupportedOperationException("MockDirInfo.create not permitted");
        }
        
        @Override
        public boolean delete()
        {
            throw new UnsupportedOperationException("MockDirInfo.delete not permitted");
        }
        
        @Override
        public File newFile(String name)
        {
            throw new UnsupportedOperationException("MockDirInfo.newFile not permitted");            
        }

    }
    
    public void testGetChildCount()
    {
        DirTreeNode dtn1 = new DirTreeNode(new MockDirInfo(true));
        // Three children are expected: one subdirectory plus two files.
        assertEquals(3, dtn1.getChildCount());
        
        DirTreeNode dtn2 = new DirTreeNode(new File("junk"));
        assertEquals(0, dtn2.getChildCount());
    }

    public void testIsLeaf()
    {
        DirTreeNode dtn1 = new DirTreeNode(new File("junk"));
        assertTrue(dtn1.isLeaf());

        // This assumes that current directory contains more than
        // just this one .java file !!
        DirTreeNode dtn3 = new DirTreeNode(new DirInfo("."));
        // This depends on the real working directory having at least one entry.
        assertFalse(dtn3.isLeaf());
    }
    
    public void testGetChildAtInt()
    {
        DirTreeNode dtn = new DirTreeNode(new MockDirInfo(true));
        // The directory is expected first at index 0, ahead of the files f1 and f2.
        assertEquals("somedir", dtn.getChildAt(0).toString());
        assertEquals("f1", dtn.getChildAt(1).toString());
        assertEquals("f2", dtn.getChildAt(2).toString());
        dtn = (DirTreeNode)dtn.getChildAt(0);
        // Descends into somedir, whose only child is f3.
        assertEquals("f3", dtn.getChildAt(0).toString());
    }
    
    public void testChildren()
    {
        Enumeration<?> children = new DirTreeNode(new MockDirInfo(true)).children();
        assertTrue(children.hasMoreElements());
        DirTreeNode dtn = (DirTreeNode)children.nextElement();
        assertEquals("somedir", dtn.toString());
        dtn = (DirTreeNode)children.nextElement();
        assertEquals("f1", dtn.toString());
        dtn = (DirTreeNode)children.nextElement();
        assertEquals("f2", dtn.toString());
        // After exactly three elements the enumeration must be exhausted.
        assertFalse(children.hasMoreElements());
    }
}
