package eltatix.utils;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/**
 * Simple accumulator of message strings.
 * A text stream may be retrieved to write messages to and
 * the accumulated messages then retrieved with a getter.
 * Note that no flush call is needed on the stream before
 * attempting to retrieve any output just written.
 * An instance of Messages may be used, but for the common case
 * of only needing one such accumulator for a process, static
 * methods are supplied matching the public API of the non-static
 * ones, but operating on the default instance. A typical usage
 * pattern would be: <pre>
 * Messages.clear();
 * Messages.stream().println("my first message");
 * Messages.stream().println("my second message");
 * Messages.messages();
 * </pre>
 */
public final class Messages
{
    /**
     * All static methods read and reset this one instance, so every caller in the process shares
     * its contents.
     */
    private static final Messages DEFAULT = new Messages();

    private ByteArrayOutputStream buffer;
    private PrintStream stream;

    /**
     * Construct a Message store initially representing an empty list.
     */
    public Messages()
    {
        // 1024 bytes is only the starting capacity; the buffer grows as needed.
        buffer = new ByteArrayOutputStream(1024);
        // Specify "true" on the stream constructor so that the stream
        // is flushed automatically when one of the printXXX methods
        // is used to output a line.
        stream = new PrintStream(buffer, true);
    }

    /**
     * Retrieve a text stream to be used to record messages.
     * It is not necessary to call flush() before retrieving
     * any messages recorded.
     *
     * @return a stream for recording messages
     */
    public PrintStream getStream()
    {
        return stream;
    }

    /**
     * Static counterpart of getStream, acting on DEFAULT.
     */
    public static PrintStream stream()
    {
        return DEFAULT.stream;
    }

    /**
     * Retrieve all messages output since last clear operation.
     *
     * @return all messages output by the stream
     */
    public String getMessages()
    {
        // Bytes are decoded with the platform default charset.
        return buffer.toString();
    }

    public static String messages()
    {
        return DEFAULT.buffer.toString();
    }

    /**
     * Clear all saved messages to prepare for further messages.
     */
    public void clearMessages()
    {
        // Only the buffer is emptied. The same stream stays attached, so streams fetched earlier
        // keep writing into it.
        buffer.reset();
    }

    public static void clear()
    {
        DEFAULT.buffer.reset();
    }
}
