/*
 * Drives the state machine by dispatching SAX events: dict starts fire at element start, all other
 * events at element end, when the element's text is complete. The text buffer is cleared at each
 * element start, so at an end event it holds the text of the element just closed. States read
 * lastKey and the text back through the package-private getters and receive the listener through
 * getListener.
 */
package eltatix.itunes.xml;

import static eltatix.itunes.xml.ITunesXmlConstants.*;

import java.io.StringReader;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX handler for a library plist. It gathers each element's text, remembers the last key, and
 * hands dict starts and ends, keys, strings, integers and booleans to its current ParserState,
 * which passes what it finds on to the listener.
 */
public class ITunesXmlParser extends DefaultHandler {
	private static final String PLIST_DTD = "http://www.apple.com/DTDs/PropertyList-1.0.dtd";

	private final ITunesXmlListener listener;
	private final StringBuilder text = new StringBuilder();
	private String lastKey;
	/**
	 * Replaced by whatever each handler returns and never reset, so one parser instance serves one
	 * document.
	 */
	private ParserState state = ParserState.ITUNES_START;

	public ITunesXmlParser( ITunesXmlListener listener ) {
		this.listener = listener;
	}

	ITunesXmlListener getListener( ) {
		return listener;
	}

	String getLastKey( ) {
		return lastKey;
	}

	String getText( ) {
		return text.toString();
	}

	/**
	 * Answers the plist DTD with an empty document, so that no network is used.
	 */
	@Override
	public InputSource resolveEntity( String publicId, String systemId ) {
		// Returning null for any other entity lets SAX resolve it in its default way.
		return PLIST_DTD.equals( systemId ) ? new InputSource( new StringReader( "" )) : null;
	}

	@Override
	public void startElement( String uri, String localName, String qName, Attributes attributes ) {
		// Clearing here drops the whitespace between elements, so a value element sees only its
		// own text.
		text.setLength( 0 );
		if( XML_TAG_DICT.equals( qName )) {
			state = state.handleDictStart( this );
		}
	}

	@Override
	public void characters( char[] ch, int start, int length ) {
		// SAX may deliver one element's text in several calls, so the pieces are appended rather
		// than assigned.
		text.append( ch, start, length );
	}

	@Override
	public void endElement( String uri, String localName, String qName ) {
		if( XML_TAG_DICT.equals( qName )) {
			state = state.handleDictEnd( this );
		} else if( XML_TAG_KEY.equals( qName )) {
			// lastKey is stored before the state is called, so handleKey can test it.
			lastKey = getText();
			state = state.handleKey( this );
		} else if( XML_TAG_STRING.equals( qName )) {
			state = state.handleString( this );
		} else if( XML_TAG_INTEGER.equals( qName )) {
			state = state.handleInteger( this );
		} else if( XML_TAG_TRUE.equals( qName ) || XML_TAG_FALSE.equals( qName )) {
			// true and false are empty elements; the value comes from the tag name.
			state = state.handleBoolean( this, XML_TAG_TRUE.equals( qName ));
		}
	}
}
