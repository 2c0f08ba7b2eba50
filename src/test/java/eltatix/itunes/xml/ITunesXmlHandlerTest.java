/*
 * Drives ITunesXmlHandler directly through its listener calls, against a real Library, with no
 * XML, and checks what gets stored. Tracks are built between startTrack and completeTrack, and
 * playlists between startPlaylist and completePlaylist. The playlist tests register tracks first,
 * so the IDs passed to addTracktoPlaylist can resolve.
 */
package eltatix.itunes.xml;

import java.util.List;

import junit.framework.TestCase;

import eltatix.itunes.Library;
import eltatix.itunes.Playlist;
import eltatix.itunes.Track;

public class ITunesXmlHandlerTest extends TestCase {
	private Library library;
	private ITunesXmlHandler listener;
	
	@Override
	protected void setUp() throws Exception {
		super.setUp();
		this.library = new Library();
		// JUnit runs setUp before each test, so every test starts with an empty library and zero
		// counts.
		this.listener = new ITunesXmlHandler( this.library );
	}

	public void testTrack() {
		listener.startTrack( "1" );
		// Nothing is stored until completeTrack is called.
		assertEquals( 0, library.getTrackCount() );
		assertNull( library.findTrackbyID( 1 ));
		assertNull( library.findTrackbyID( 2 ));
		
		// test: empty track
		listener.completeTrack();
		// A track with no tags is expected to be dropped, so ID 1 stays absent.
		assertEquals( 0, library.getTrackCount() );
		assertNull( library.findTrackbyID( 1 ));

		// test: basic track
		listener.startTrack( "45" );
		listener.handleTrack( "Name", "Track Name" );
		listener.handleTrack( "Composer", "Beethoven" );
		listener.handleTrack( "Location", "some file url" );
		listener.handleTrack( "Artist", "Picasso" );
		listener.handleTrack( "Album", "Double White" );
		// this should be ignored
		listener.handleTrack( "SomeUnknownTag", "junk" );
		listener.completeTrack();
		// The text "45" becomes the numeric ID 45 for lookup. Each known tag maps to one getter,
		// and Location maps to getPath.
		assertEquals( 1, library.getTrackCount() );
		Track track = library.findTrackbyID( 45 );
		assertEquals( "Track Name", track.getName() );
		assertEquals( "Beethoven", track.getComposer( ) );
		assertEquals( "some file url", track.getPath() );
		assertEquals( "Picasso", track.getArtist() );
		assertEquals( "Double White", track.getAlbum() );
	}
	
	public void testPlaylist() {
		listener.startPlaylist();
		// starting a second playlist before completing the first
		listener.startPlaylist();
		// Two unfinished playlists leave the count at zero, because only completePlaylist adds
		// one.
		assertEquals( 0, library.getPlaylistCount() );

		assertEquals( 0, library.getTrackCount() );
		// add some tracks so there's something to build list with
		listener.startTrack( "1001" );
		listener.completeTrack();
		listener.startTrack( "32" );
		listener.handleTrack( "Name", "Some track" );
		listener.handleTrack( "Location", "some file url" );
		listener.completeTrack();
		listener.startTrack( "17" );
		listener.handleTrack( "Name", "Another track" );
		listener.handleTrack( "Location", "another file url" );
		listener.completeTrack();
		// Track 1001 had no tags, so only 32 and 17 are counted.
		assertEquals( 2, library.getTrackCount() );
		assertNull( library.findTrackbyID( 1001 ));
		listener.handlePlaylist( "Name", "My Favourites" );
		listener.addTracktoPlaylist( "32" );
		listener.completePlaylist();
		
		assertEquals( 1, library.getPlaylistCount() );
		Playlist playlist = library.findPlaylistbyName( "My Favourites" );
		List<Track> tracks = playlist.getTracks();
		assertEquals( 1, tracks.size() );
		// The key "32" resolves to the stored track whose numeric ID is 32.
		assertEquals( 32, tracks.get( 0 ).getID().intValue() );
	}

	public void testSetPodcast( ) {
		listener.startTrack( "1001" );
		listener.handleTrack( "Name", "Some Podcast" );
		listener.handleTrack( "Location", "some file url" );
		listener.completeTrack();
		listener.startPlaylist();
		listener.handlePlaylist( "Name", "Some Podcast" );
		listener.addTracktoPlaylist( "1001" );
		// Both podcast flags are set after the track is added but before completePlaylist, and
		// they are still expected to take effect.
		listener.setPodcastTrack( true );
		listener.setPodcastList( true );
		listener.completePlaylist();
		assertEquals( 1, library.getPlaylistCount() );
		Playlist playlist = library.findPlaylistbyName( "Some Podcast" );
		assertTrue( playlist.isPodcastList( ) );
		Track track = playlist.getTracks().get( 0 );
		assertTrue( track.isPodcastTrack( ) );
		
		listener.startPlaylist();
		listener.handlePlaylist( "Name", "My Favourites" );
		listener.addTracktoPlaylist( "1001" );
		listener.completePlaylist();
		playlist = library.findPlaylistbyName( "My Favourites" );
		// The podcast flag must not carry over, so the next playlist starts as non-podcast even
		// though it holds the same track.
		assertFalse( playlist.isPodcastList( ) );
	}

}
