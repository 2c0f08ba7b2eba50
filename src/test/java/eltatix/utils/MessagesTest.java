/*
 * Checks that Messages collects lines written with println and empties them on clear, both for a
 * fresh instance and for the shared default one.
 */
package eltatix.utils;

import java.io.PrintStream;

import junit.framework.TestCase;

public class MessagesTest extends TestCase
{
    private String newline;
    
    /**
     * @see TestCase#setUp()
     */
    @Override
    protected void setUp() throws Exception
    {
        // The platform line separator is read so that captured output can be normalised to "\n"
        // before comparing.
        newline = System.getProperty("line.separator");
    }

    /*
     * Test accumulation of multiple messages and clear.
     */
    public void testNonDefault()
    {
        Messages msgs = new Messages();
        PrintStream stream = msgs.getStream();
        stream.println("Test Message");
        stream.println("Second Message");
        assertEquals("Test Message\nSecond Message\n", msgs.getMessages().replaceAll(newline, "\n"));
        msgs.clearMessages();
        // Reset empties the buffer but keeps the same stream usable for later writes.
        assertEquals("", msgs.getMessages());
    }

    /*
     * Test accumulation of multiple messages and clear, using DEFAULT
     */
    public void testDefault()
    {
        PrintStream stream = Messages.stream();
        // The default instance is static and shared, so it is cleared first to drop output left by
        // earlier code.
        Messages.clear();
        stream.println("Test Message");
        stream.println("Second Message");
        assertEquals("Test Message\nSecond Message\n", Messages.messages().replaceAll(newline, "\n"));
        Messages.clear();
        assertEquals("", Messages.messages());
    }
}
