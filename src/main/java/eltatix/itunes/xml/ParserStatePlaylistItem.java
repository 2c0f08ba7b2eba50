/*
 * Inside one item dict, an integer under the track ID key is passed on as text, other keys are
 * ignored, and the dict end returns to the playlist.
 */
package eltatix.itunes.xml;

/**
 * One item of a playlist: the ID of a track.
 */
class ParserStatePlaylistItem extends ParserStateAdapter {

	@Override
	public ParserState handleInteger( ITunesXmlParser parser ) {
		if( ITunesXmlConstants.XML_TAG_TRACK_ID.equals( parser.getLastKey() )) {
			parser.getListener().addTracktoPlaylist( parser.getText() );
		}
		return this;
	}

	@Override
	public ParserState handleDictEnd( ITunesXmlParser parser ) {
		return ITUNES_PLAYLIST;
	}
}
