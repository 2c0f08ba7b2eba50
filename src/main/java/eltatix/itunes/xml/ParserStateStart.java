package eltatix.itunes.xml;

/**
 * Initial parse state: on the plist's main dict it transfers to the
 * library parse state.
 */
class ParserStateStart extends ParserStateAdapter {

	/**
	 * Only a dict start leaves this state; other events keep the inherited handling.
	 */
	@Override
	public ParserState handleDictStart(ITunesXmlParser parser) {
		return ITUNES_LIBRARY;
	}
	
}
