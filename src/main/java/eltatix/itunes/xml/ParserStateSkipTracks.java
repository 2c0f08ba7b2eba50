/*
 * Parser state that, when a dict closes, moves to ITUNES_INSKIP.
 */
package eltatix.itunes.xml;

class ParserStateSkipTracks extends ParserStateAdapter {

	@Override
	public ParserState handleDictEnd(ITunesXmlParser parser) {
		return ITUNES_INSKIP;
	}
	
}
