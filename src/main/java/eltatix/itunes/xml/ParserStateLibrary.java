/*
 * Top-level state of the library dict: the first nested dict leads into the tracks, the key
 * matching XML_TAG_PLAYLISTS leads into the playlists, and any other key keeps this state.
 */
package eltatix.itunes.xml;

/**
 * The library's own keys: its first dict holds the tracks.
 */
class ParserStateLibrary extends ParserStateAdapter {

	@Override
	public ParserState handleDictStart( ITunesXmlParser parser ) {
		return ITUNES_TRACKS;
	}

	@Override
	public ParserState handleKey( ITunesXmlParser parser ) {
		return ITunesXmlConstants.XML_TAG_PLAYLISTS.equals( parser.getLastKey() ) ? ITUNES_PLAYLISTS : this;
	}
}
