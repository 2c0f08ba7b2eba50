package eltatix.utils;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import junit.framework.TestCase;

/**
 * JUnit test class for  {@link WordUtils}.
 */
public class WordUtilsTest extends TestCase
        implements WordUtils.MessageGetter
{
    /**
     * Holds lowercase words, yet "The" is rejected below, so the first word matches regardless of
     * case.
     */
    private Set<String> noStartWords = new HashSet<String>();
    private String newline;

    @Override
    protected void setUp()
    {
        newline = System.getProperty("line.separator");
        
        noStartWords.add("the");
        noStartWords.add("a");
        noStartWords.add("an");
    }

    /**
     * Implement callback interface. This ensures that the messages
     * which would be output by final application are accumulated
     * and may be verified in the tests.
     */
    public String getWhiteSpaceMessage(String phrase)
    {
        // Quotes make leading or trailing whitespace visible in the expected message text.
        return "'" + phrase + "'";
    }

    /**
     * Implement callback interface. This ensures that the messages
     * which would be output by final application are accumulated
     * and may be verified in the tests.
     */
    public String getBadWordMessage(String phrase, String firstWord)
    {
        // Produces the offending first word, a tab, then the phrase, as the expected strings show.
        return firstWord + "\t" + phrase;
    }

    public void testGoodPhrase()
    {
        Set<String> exempt = Collections.emptySet();

        // checkPhrase output lands in the shared default Messages, so it is cleared first to keep
        // other tests' output out.
        Messages.clear();
        assertTrue(WordUtils.checkPhrase("This is a good phrase", noStartWords, exempt, this));
        // "And" is not in noStartWords, so this passes.
        assertTrue(WordUtils.checkPhrase("And so is this", noStartWords, exempt, this));
        assertEquals("", Messages.messages());
    }

    public void testBadPhrase()
    {
        Set<String> exempt = Collections.emptySet();

        Messages.clear();
        assertFalse(WordUtils.checkPhrase("The is a bad first word", noStartWords, exempt, this));
        assertFalse(WordUtils.checkPhrase("a b c", noStartWords, exempt, this));
        assertEquals("The\tThe is a bad first word\na\ta b c\n", Messages.messages().replaceAll(newline, "\n"));
    }

    public void testExemptPhrase()
    {
        Set<String> exempt = new HashSet<String>();
        // An exemption matches the whole phrase only: "The Fixes" is still rejected.
        exempt.add("The Fix");

        Messages.clear();
        assertTrue(WordUtils.checkPhrase("The Fix", noStartWords, exempt, this));
        assertFalse(WordUtils.checkPhrase("The Fixes", noStartWords, exempt, this));
        assertEquals("The\tThe Fixes\n", Messages.messages().replaceAll(newline, "\n"));
    }

    public void testLeadingWhite()
    {
        Set<String> exempt = Collections.emptySet();

        Messages.clear();
        // Leading whitespace yields only the whitespace message, with no bad-word message.
        assertFalse(WordUtils.checkPhrase(" Title", noStartWords, exempt, this));
        assertEquals("' Title'\n", Messages.messages().replaceAll(newline, "\n"));
    }

    public void testTrailingWhite()
    {
        Set<String> exempt = Collections.emptySet();

        Messages.clear();
        assertFalse(WordUtils.checkPhrase("Title\t", noStartWords, exempt, this));
        assertEquals("'Title\t'\n", Messages.messages().replaceAll(newline, "\n"));
    }
}
