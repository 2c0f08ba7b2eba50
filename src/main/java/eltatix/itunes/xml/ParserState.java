/*
 * Declares the parse states as shared constants and the six events a state answers. States hold no
 * fields of their own and take all context from the ITunesXmlParser passed in, so one instance of
 * each serves every parse. Each event returns the state for the next event, and ITUNES_START is
 * where every parser begins.
 */
package eltatix.itunes.xml;

/**
 * A state of the parser. Each method handles one parse event and returns the next state.
 */
interface ParserState {
	ParserState ITUNES_START = new ParserStateStart();
	ParserState ITUNES_LIBRARY = new ParserStateLibrary();
	ParserState ITUNES_TRACKS = new ParserStateTracks();
	ParserState ITUNES_TRACK = new ParserStateTrack();
	ParserState ITUNES_INSKIP = new ParserStateInSkip();
	ParserState ITUNES_SKIPTRACKS = new ParserStateSkipTracks();
	ParserState ITUNES_PLAYLISTS = new ParserStatePlaylists();
	ParserState ITUNES_PLAYLIST = new ParserStatePlaylist();
	ParserState ITUNES_PLAYLISTITEM = new ParserStatePlaylistItem();

	ParserState handleDictStart( ITunesXmlParser parser );
	ParserState handleDictEnd( ITunesXmlParser parser );
	ParserState handleKey( ITunesXmlParser parser );
	ParserState handleString( ITunesXmlParser parser );
	ParserState handleInteger( ITunesXmlParser parser );
	ParserState handleBoolean( ITunesXmlParser parser, boolean value );
}
