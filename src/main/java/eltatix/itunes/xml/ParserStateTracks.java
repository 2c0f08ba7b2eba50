/*
 * Each nested dict is one track whose ID is the key just read; the end of the tracks dict moves to
 * ITUNES_INSKIP for the library's remaining keys.
 */
package eltatix.itunes.xml;

/**
 * The tracks dict: each dict in it is one track, keyed by its ID.
 */
class ParserStateTracks extends ParserStateAdapter {

	@Override
	public ParserState handleDictStart( ITunesXmlParser parser ) {
		parser.getListener().startTrack( parser.getLastKey() );
		return ITUNES_TRACK;
	}

	@Override
	public ParserState handleDictEnd( ITunesXmlParser parser ) {
		return ITUNES_INSKIP;
	}
}
