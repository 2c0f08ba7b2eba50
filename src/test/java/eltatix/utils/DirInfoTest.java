package eltatix.utils;

import java.io.File;
import java.io.IOException;
import java.util.Collection;
import java.util.HashSet;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;

/**
 * JUnit Test Case for DirInfo
 */
public class DirInfoTest extends TestCase
{// Directory structure:
// somedir/
//  >subdir1
//   >subdir11
//    >files11f1
//   >files1f1
//   >files1f2
//  >subdir2
//  >subdir3
//   >files3f1
//   >files3f2
//  >file1
//  >file2
//  >file3       
    
    // Names do not have leading / and use '/' as separator
    private static final String DIRNAME = "somedir";
    /**
     * Each parent precedes its child ("subdir1" before "subdir1/subdir11"), so creating in this
     * order works and deleting in reverse removes children first. In name order these are entries
     * 0, 2 and 1.
     */
    private final String[] subdirs = {"subdir1", "subdir3", "subdir2", "subdir1/subdir11"};
    /**
     * Only the first three entries lie in the top directory. In name order they are entries 0, 2
     * and 1 (file1, file2, file3), which testListFiles relies on.
     */
    private final String[] files = {
        "file1", "file3", "file2", "subdir1/files1f2", "subdir1/files1f1",
        "subdir1/subdir11/files11f1", 
        "subdir3/files3f2", "subdir3/files3f1"        
    };
    private String dirPath;
    private DirInfo myDirInfo;
    
    /**
     * suite() builds each instance with the name of the test method JUnit will run on it.
     */
    protected DirInfoTest(String name)
    {
        super(name);
    }
    
    private String getRelPath(String name)
    {
        return name.replace('/', File.separatorChar);
    }
    
    private String getFullPath(String name)
    { 
        // Capacity covers dirPath, one separator and the name; swapping '/' for the platform
        // separator keeps the length. For example, "/x/somedir" (10) plus "file1" (5) plus 1 gives
        // 16.
        int len = dirPath.length() + name.length() + 1;
        StringBuffer pathBuf = new StringBuffer(len);
        pathBuf.append(dirPath);
        pathBuf.append(File.separator);
        pathBuf.append(getRelPath(name));
        return new String(pathBuf);
    }
    
    /**
     * Works only on '/'-separated names. With no '/', lastIndexOf gives -1, so the whole name is
     * returned.
     */
    private String getName(String path)
    {
        int lastDel = path.lastIndexOf('/');
        return path.substring(lastDel+1);
    }

    /**
     * @see TestCase#setUp()
     */
    @Override
    protected void setUp() throws Exception
    { 
        super.setUp();
        // The tree is built under the working directory, or under "/tmp" when user.dir is unset.
        String cwd = System.getProperty("user.dir", "/tmp"); 
        dirPath = cwd + File.separator + DIRNAME;
        myDirInfo = new DirInfo(dirPath);
    }

    /*
     * Test DirInfo constructor and create method.
     */
    public void testCreateDir()
    {
        File f = new File(dirPath);
        // The directory must be absent; testTidyDir runs first in suite() to clear leftovers from
        // a failed run.
        assertTrue("Test precondition not met; " + dirPath + " exists", !f.exists());
        
        assertEquals(DIRNAME, myDirInfo.getName());
        assertEquals(dirPath, myDirInfo.getPath());
        assertTrue("Cannot create " + dirPath, myDirInfo.create());
        assertTrue(f.isDirectory());
        
        // create is expected to report failure by returning false, not by throwing.
        assertFalse(new DirInfo("/XXX/YYY/ZZZ/000").create());
    }
    
    /**
     * Test the DirInfo constructor and create method for
     * subdirectories and the newFile method.
     */
    public void testCreateFiles()
    {
        // Create sub-directories
        for (String sd : subdirs)
        {
            String path = getFullPath(sd);
            String name = getName(sd);
            DirInfo di = new DirInfo(path);
            assertTrue("Cannot create subdir " + path, di.create());
            assertEquals(path, di.getPath());
            assertEquals(name, di.getName());
            assertTrue(new File(path).isDirectory());
        }

        // Create files
        for (String fn : files)
        {
            String relPath = getRelPath(fn);
            String fullPath = getFullPath(fn);
            String name = getName(fn);
            // newFile takes a platform-separated path relative to myDirInfo.
            File f = myDirInfo.newFile(relPath);
            assertNotNull("Failed to create file " + fullPath, f);
            assertEquals(fullPath, f.getPath());
            assertEquals(name, f.getName());
            // A result of 0 means the two abstract pathnames are equal.
            assertEquals(0, f.compareTo(new File(fullPath)));
            assertTrue(f.isFile());
        }
    }
    
    /**
     * Test DirInfo.listFiles method
     */
    public void testListFiles() throws IOException
    {
        File file0 = new File(getFullPath(files[0]));
        File file1 = new File(getFullPath(files[2]));
        File file2 = new File(getFullPath(files[1]));
        
        // Expects only the plain files of the top directory, without subdirectories, in name
        // order.
        File[] fileList = myDirInfo.listFiles().toArray(new File[3]);
        
        assertEquals(3, fileList.length);
        assertEquals(0, fileList[0].compareTo(file0));
        assertEquals(0, fileList[1].compareTo(file1));
        assertEquals(0, fileList[2].compareTo(file2));
    }

    /**
     * Test DirInfo.listDirs method
     */
    public void testListDirs() throws IOException
    {
        File dir0 = new File(getFullPath(subdirs[0]));
        File dir1 = new File(getFullPath(subdirs[2]));
        File dir2 = new File(getFullPath(subdirs[1]));
        
        DirInfo[] dirList = myDirInfo.listDirs().toArray(new DirInfo[3]);
        
        assertEquals(3, dirList.length);
        assertEquals(0, new File(dirList[0].getPath()).compareTo(dir0));
        assertEquals(0, new File(dirList[1].getPath()).compareTo(dir1));
        assertEquals(0, new File(dirList[2].getPath()).compareTo(dir2));
    }

    /**
     * Test plurality and correctness of DirInfo.allFiles method.
     */
    public void testAllFiles() throws IOException
    {
        Collection<File> allFiles = myDirInfo.allFiles();
        // allFiles recurses: all 8 files at every depth, with no directories counted.
        assertEquals(files.length, allFiles.size());

        // Create a set of expected file paths
        Collection<String> expected = new HashSet<String>(files.length);
        // Paths are compared as strings, so separators and prefix must match getPath exactly.
        for (String fn : files)
            expected.add(getFullPath(fn));

        // Make sure all files found in expected set
        for (File f : allFiles)
            assertTrue("Incorrect file " + f.getPath(), expected.contains(f.getPath()));
    }
    
    /**
     * Test DirInfo.delete method
     */
    public void testDeleteDir()
    {
        for (String fn : files)
        {
            File f = new File(getFullPath(fn));
            assertTrue("Failed to delete " + getFullPath(fn), f.delete());
        }
        // Reverse order removes subdir11 before subdir1; a non-empty directory would not delete.
        for (int k=subdirs.length-1; k>=0; k--)
        {
            String path = getFullPath(subdirs[k]);
            DirInfo di = new DirInfo(path);
            assertTrue("Failed to delete subdir " + path, di.delete());
        }
        assertTrue(myDirInfo.delete());
        myDirInfo = null;        
    }
    
    /**
     * Delete files and directories if they exist to cover
     * possible failure causes of multiple tests resulting in
     * a situation where not all directories or files have
     * been left in place for the following tests.
     * i.e. it make testing reruns of a failure easier.
     */     
    @eltatix.annotations.SuppressWarnings("RV")
    public void testTidyDir()
    {
        // Results are ignored here: this only clears whatever a previous failed run left behind.
        for (String fn : files)
        {
            File f = new File(getFullPath(fn));
            if (f.exists()) f.delete();
        }

        for (int k=subdirs.length-1; k>=0; k--)
        {
            String path = getFullPath(subdirs[k]);
            DirInfo di = new DirInfo(path);
            if (new File(path).exists()) di.delete();
        }
        if (new File(dirPath).exists())
            myDirInfo.delete();        
    }

    /**
     * Create a suite of tests for all test methods.
     * This ensures that individual test methods run in the correct
     * order, since each depends on the state left by the previous ones.
     */
    public static Test suite()
    {
        TestSuite suite = new TestSuite("DirInfoTester");

        suite.addTest(new DirInfoTest("testTidyDir"));
        suite.addTest(new DirInfoTest("testCreateDir"));
        suite.addTest(new DirInfoTest("testCreateFiles"));
        suite.addTest(new DirInfoTest("testListFiles"));
        suite.addTest(new DirInfoTest("testListDirs"));
        suite.addTest(new DirInfoTest("testAllFiles"));
        suite.addTest(new DirInfoTest("testDeleteDir"));
        
        return suite;
    }
}
