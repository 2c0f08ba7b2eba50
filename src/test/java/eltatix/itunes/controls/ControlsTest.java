/*
 * Tests that Controls reports the control file it was constructed with, using a subclass that
 * passes a fixed relative path.
 */
package eltatix.itunes.controls;

import java.io.File;

import junit.framework.TestCase;

/**
 * Test class for {@link Controls}
 */
public class ControlsTest extends TestCase
{

  private Controls controls;

  @Override
  protected void setUp() throws Exception
  {
    super.setUp();
    controls = new MockControls();
  }

  public void testGetControlFile()
  {
    File f = controls.getControlFile();
    assertEquals("myControlFile", f.getName());
  }

  /**
   * getName returns only the last path element, here the whole name.
   */
  public static class MockControls extends Controls
  {
    public MockControls()
    {
      super(new File("myControlFile"));
    }
  }


}
