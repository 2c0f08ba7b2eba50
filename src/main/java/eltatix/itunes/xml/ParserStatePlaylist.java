/*
 * Handles one playlist's dict between startPlaylist and its end: string values go to
 * handlePlaylist, boolean keys set the kind flags, and a nested dict starts one item. When the
 * dict ends, it completes the playlist and returns to the playlists array for the next one.
 */
package eltatix.itunes.xml;

import static eltatix.itunes.xml.ITunesXmlConstants.*;

import java.util.Arrays;
import java.util.List;

/**
 * One playlist's dict: its name, its flags and, in dicts of their own, its items.
 */
class ParserStatePlaylist extends ParserStateAdapter {
	/**
	 * A true or false under any of these keys goes to setBuiltIn, so the last such key read
	 * decides the flag.
	 */
	private static final List<String> BUILT_IN = Arrays.asList( XML_TAG_MOVIES, XML_TAG_VIDEOS,
			XML_TAG_SHUFFLE, XML_TAG_MUSIC, XML_TAG_TVSHOWS, XML_TAG_AUDIOBOOKS );

	@Override
	public ParserState handleString( ITunesXmlParser parser ) {
		parser.getListener().handlePlaylist( parser.getLastKey(), parser.getText() );
		return this;
	}

	@Override
	public ParserState handleKey( ITunesXmlParser parser ) {
		// The key's presence alone marks the list smart; its value is never read.
		if( XML_TAG_SMART.equals( parser.getLastKey() )) {
			parser.getListener().setSmartList();
		}
		return this;
	}

	@Override
	public ParserState handleBoolean( ITunesXmlParser parser, boolean value ) {
		String key = parser.getLastKey();
		ITunesXmlListener listener = parser.getListener();
		if( XML_TAG_MASTER.equals( key )) {
			listener.setMaster( value );
		} else if( XML_TAG_PODCASTS.equals( key )) {
			listener.setPodcastList( value );
		} else if( BUILT_IN.contains( key )) {
			listener.setBuiltIn( value );
		} else if( XML_TAG_FOLDER.equals( key ) && value ) {
			listener.setSmartList();
		}
		return this;
	}

	@Override
	public ParserState handleDictStart( ITunesXmlParser parser ) {
		return ITUNES_PLAYLISTITEM;
	}

	@Override
	public ParserState handleDictEnd( ITunesXmlParser parser ) {
		parser.getListener().completePlaylist();
		return ITUNES_PLAYLISTS;
	}
}
