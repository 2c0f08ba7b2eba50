/*
 * Within one track's dict, strings and integers both go to handleTrack with the last key, the
 * podcast key sets the flag, and the dict end completes the track and returns to the tracks dict.
 */
package eltatix.itunes.xml;

/**
 * One track's dict.
 */
class ParserStateTrack extends ParserStateAdapter {

	@Override
	public ParserState handleString( ITunesXmlParser parser ) {
		parser.getListener().handleTrack( parser.getLastKey(), parser.getText() );
		return this;
	}

	@Override
	public ParserState handleInteger( ITunesXmlParser parser ) {
		// Integers reuse the string path, since the text is the same and the handler keeps only
		// the tags it knows.
		return handleString( parser );
	}

	@Override
	public ParserState handleBoolean( ITunesXmlParser parser, boolean value ) {
		if( ITunesXmlConstants.XML_TAG_PODCAST.equals( parser.getLastKey() )) {
			parser.getListener().setPodcastTrack( value );
		}
		return this;
	}

	@Override
	public ParserState handleDictEnd( ITunesXmlParser parser ) {
		parser.getListener().completeTrack();
		return ITUNES_TRACKS;
	}
}
