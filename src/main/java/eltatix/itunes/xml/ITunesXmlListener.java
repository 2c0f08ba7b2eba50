/*
 * Receives one start call, then tag/value pairs and flags, then one complete call for each track
 * or playlist read from the library.
 */
package eltatix.itunes.xml;

public interface ITunesXmlListener {
	void startTrack( String trackNumber );
	void handleTrack( String trackTag, String trackData );
	void completeTrack( );
	void startPlaylist( );
	void handlePlaylist( String playlistTag, String playlistData );
	void setMaster( boolean isMaster );
	void setPodcastList( boolean isPodcast );
	void setPodcastTrack( boolean isPodcast );
	void setBuiltIn( boolean isBuiltIn );
	void setSmartList( );
	void addTracktoPlaylist( String trackKey );
	void completePlaylist( );
}
