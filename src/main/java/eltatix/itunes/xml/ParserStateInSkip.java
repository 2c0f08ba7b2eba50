/*
 * Reached when the tracks dict ends; a later dict moves to ITUNES_SKIPTRACKS, while the inherited
 * handleKey still leads to the playlists.
 */
package eltatix.itunes.xml;

/**
 * The library's keys after the tracks: the Playlists key is still taken, as in the library state,
 * but any other dict is passed over whole.
 */
class ParserStateInSkip extends ParserStateLibrary {

	@Override
	public ParserState handleDictStart( ITunesXmlParser parser ) {
		return ITUNES_SKIPTRACKS;
	}
}
