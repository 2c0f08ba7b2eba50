/*
 * Checks one phrase against a set of exempt phrases, then against white space at its ends, then
 * against a set of forbidden first words. Only the first failure is reported, using message text
 * the caller supplies, on the shared Messages stream.
 */
package eltatix.utils;

import java.util.Set;

/**
 * Checks of phrases such as artist or album names.
 */
public final class WordUtils
{
    /**
     * Supplies the text of each failure message.
     */
    public interface MessageGetter
    {
        String getWhiteSpaceMessage(String phrase);

        String getBadWordMessage(String phrase, String firstWord);
    }

    private WordUtils()
    {
    }

    /**
     * A phrase found whole in exempt passes. Otherwise it fails when it has white space at either
     * end, or when the lower case of its first word is in noStartWords. Each failure prints its
     * message as one line on {@link Messages#stream()}.
     *
     * @return true when the phrase passes
     */
    public static boolean checkPhrase(String phrase, Set<String> noStartWords, Set<String> exempt,
                                      MessageGetter getter)
    {
        // Exemption needs an exact, case-sensitive match and is checked first, so an exempt "The
        // Band" passes even when "the" is a forbidden start word.
        if (exempt.contains(phrase))
            return true;

        if (!phrase.equals(phrase.trim()))
        {
            Messages.stream().println(getter.getWhiteSpaceMessage(phrase));
            return false;
        }

        // The phrase has no leading white space at this point, so the first element of the split
        // is the first word: "the Who" gives "the".
        String firstWord = phrase.split("\\s+")[0];
        // Only the word is lower-cased, not the set, so noStartWords must hold lower-case entries
        // to match.
        if (noStartWords.contains(firstWord.toLowerCase()))
        {
            Messages.stream().println(getter.getBadWordMessage(phrase, firstWord));
            return false;
        }
        return true;
    }
}
