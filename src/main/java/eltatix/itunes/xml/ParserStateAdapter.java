/*
 * Base for the states: each default returns this, so an event a state does not override is ignored
 * and the parse stays put. Subclasses override only the events that move the parse or pass data
 * on.
 */
package eltatix.itunes.xml;

/**
 * Handles every event by keeping the same state; the states override what they act on.
 */
class ParserStateAdapter implements ParserState {

	public ParserState handleDictStart( ITunesXmlParser parser ) {
		return this;
	}

	public ParserState handleDictEnd( ITunesXmlParser parser ) {
		return this;
	}

	public ParserState handleKey( ITunesXmlParser parser ) {
		return this;
	}

	public ParserState handleString( ITunesXmlParser parser ) {
		return this;
	}

	public ParserState handleInteger( ITunesXmlParser parser ) {
		return this;
	}

	public ParserState handleBoolean( ITunesXmlParser parser, boolean value ) {
		return this;
	}
}
