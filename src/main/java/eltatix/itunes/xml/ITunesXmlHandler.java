/*
 * Receives the parser states' callbacks and turns them into Track and Playlist objects added to
 * one Library. It keeps only the track and the playlist being built, so callbacks must come in
 * order: startTrack before that track's fields and completeTrack, and startPlaylist before that
 * playlist's fields, items and completePlaylist. Tracks must be stored before playlists refer to
 * them, since items are looked up by ID in the library.
 */
package eltatix.itunes.xml;

import static eltatix.itunes.xml.ITunesXmlConstants.*;

import eltatix.itunes.Library;
import eltatix.itunes.Playlist;
import eltatix.itunes.Track;

/**
 * Builds the tracks and playlists of a Library from the parser's callbacks.
 */
public class ITunesXmlHandler implements ITunesXmlListener {
	private final Library library;
	private Track track;
	private boolean trackHasData;
	private Playlist playlist;

	public ITunesXmlHandler( Library library ) {
		this.library = library;
	}

	public void startTrack( String trackNumber ) {
		// The ID comes from the key before the track's dict; a non-numeric key throws
		// NumberFormatException, which is not caught here.
		track = new Track( Integer.valueOf( trackNumber ));
		trackHasData = false;
	}

	/**
	 * Takes the name, artist, album, composer and location; any other tag is ignored.
	 */
	public void handleTrack( String trackTag, String trackData ) {
		if( XML_TAG_NAME.equals( trackTag )) {
			track.setName( trackData );
		} else if( XML_TAG_ARTIST.equals( trackTag )) {
			track.setArtist( trackData );
		} else if( XML_TAG_ALBUM.equals( trackTag )) {
			track.setAlbum( trackData );
		} else if( XML_TAG_COMPOSER.equals( trackTag )) {
			track.setComposer( trackData );
		} else if( XML_TAG_LOCATION.equals( trackTag )) {
			track.setPath( trackData );
		} else {
			return;
		}
		// Only the five taken tags mark the track as having data; other keys, such as the ID, do
		// not.
		trackHasData = true;
	}

	/**
	 * Stores the track only if some field was set.
	 */
	public void completeTrack( ) {
		// A track with none of these fields is dropped, and a playlist item naming its ID later
		// finds nothing.
		if( trackHasData ) {
			library.addTrack( track );
		}
	}

	public void setPodcastTrack( boolean isPodcast ) {
		// Does not count as data, so a podcast flag alone does not keep a track.
		track.setPodcastTrack( isPodcast );
	}

	public void startPlaylist( ) {
		playlist = new Playlist();
	}

	public void handlePlaylist( String playlistTag, String playlistData ) {
		if( XML_TAG_NAME.equals( playlistTag )) {
			playlist.setName( playlistData );
		}
	}

	public void setMaster( boolean isMaster ) {
		playlist.setMaster( isMaster );
	}

	public void setPodcastList( boolean isPodcast ) {
		playlist.setPodcastList( isPodcast );
	}

	public void setBuiltIn( boolean isBuiltIn ) {
		playlist.setBuiltIn( isBuiltIn );
	}

	/**
	 * Takes no value: the states call it only when the list is to be marked smart.
	 */
	public void setSmartList( ) {
		playlist.setSmartList( true );
	}

	/**
	 * Adds the library's track with this key; a key that names no stored track adds nothing.
	 */
	public void addTracktoPlaylist( String trackKey ) {
		// parseInt throws on a non-numeric key; a repeated key adds the track again, which the
		// duplicate check relies on.
		Track listed = library.findTrackbyID( Integer.parseInt( trackKey ));
		if( listed != null ) {
			playlist.add( listed );
		}
	}

	public void completePlaylist( ) {
		library.addPlaylist( playlist );
	}
}
