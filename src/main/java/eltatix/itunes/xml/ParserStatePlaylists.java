/*
 * Each dict start begins a new playlist in the handler before the playlist state sees its keys.
 */
package eltatix.itunes.xml;

/**
 * The playlists array: each dict in it is one playlist.
 */
class ParserStatePlaylists extends ParserStateAdapter {

	@Override
	public ParserState handleDictStart( ITunesXmlParser parser ) {
		parser.getListener().startPlaylist();
		return ITUNES_PLAYLIST;
	}
}
