/*
 * Feeds hand-made SAX callbacks into ITunesXmlParser and records what its listener receives. The
 * listener is an inner mock that writes into the test's own fields. Track events fill trackMap,
 * keyed by ID text, and playlist tracks are looked up there. The playlist check therefore confirms
 * that the parser linked the playlist entry to the earlier track record.
 */
package eltatix.itunes.xml;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import junit.framework.TestCase;

public class ITunesXmlParserTest extends TestCase {
	private MockLibrary library;
	private MockPlaylist playlist;
	private MockTrack track;
	private ITunesXmlParser parser;
	private ITunesXmlListener listener;
	private Map<String, MockTrack> trackMap;
	
	@Override
	protected void setUp() throws Exception {
		super.setUp();
		this.listener = new MockItunesXmlListener();
		this.parser = new ITunesXmlParser( this.listener );
		this.library = new MockLibrary( );
		this.trackMap = new HashMap<String, MockTrack>();
	}

	public void testResolveEntity() {
		// Only the property-list DTD system ID gets a resolved source. Any other ID gets null,
		// which under the SAX resolver contract lets the reader fall back to default resolution.
		assertNull( parser.resolveEntity( "xxx", "zzz" ));
		assertNotNull( parser.resolveEntity( "", "http://www.apple.com/DTDs/PropertyList-1.0.dtd" ));
	}
	
	public void testStartElement() {
		// The root dict opens, then a nested dict whose key 34 and inner dict together form one
		// track record.
		parser.startElement( "", "", "dict", null );
		parser.startElement( "", "", "dict", null );
		
		parser.startElement( "", "", "key", null );
		// Each characters call passes offset 0 and the full text length, for example 18 for
		// "Bridge of Promises".
		parser.characters( "34".toCharArray(), 0, 2 );
		parser.endElement( "", "", "key" );
		parser.startElement( "", "", "dict", null );
		parser.startElement( "", "", "key", null );
		parser.characters( "Name".toCharArray(), 0, 4 );
		parser.endElement( "", "", "key" );
		parser.startElement( "", "", "string", null );
		parser.characters( "Bridge of Promises".toCharArray(), 0, 18 );
		parser.endElement( "", "", "string" );
		parser.endElement( "", "", "dict" );
		// Closing the track dict and then the collection dict ends the track section before the
		// Playlists key.
		parser.endElement( "", "", "dict" );
		
		parser.startElement( "", "", "key", null );
		parser.characters( "Playlists".toCharArray(), 0, 9 );
		parser.endElement( "", "", "key" );
		parser.startElement( "", "", "dict", null );

		parser.startElement( "", "", "key", null );
		parser.characters( "Name".toCharArray(), 0, 4 );
		parser.endElement( "", "", "key" );
		parser.startElement( "", "", "string", null );
		parser.characters( "My Favourites".toCharArray(), 0, 13 );
		parser.endElement( "", "", "string" );

		// This nested dict carries the Track ID 34 entry, which should reach addTracktoPlaylist as
		// the key "34".
		parser.startElement( "", "", "dict", null );
		parser.startElement( "", "", "key", null );
		parser.characters( "Track ID".toCharArray(), 0, 8 );
		parser.endElement( "", "", "key" );
		parser.startElement( "", "", "integer", null );
		parser.characters( "34".toCharArray(), 0, 2 );
		parser.endElement( "", "", "integer" );
		parser.endElement( "", "", "dict" );

		// Closing the playlist dict is what should trigger completePlaylist and add the playlist
		// to library.playlists.
		parser.endElement( "", "", "dict" );
		

		// library is the MockLibrary filled by the mock listener, not a real Library.
		assertEquals( 1, library.playlists.size());
		MockPlaylist plist = library.playlists.get( 0 );
		assertEquals( "My Favourites", plist.name );
		assertEquals( 1, plist.tracks.size( ));
		MockTrack trck = plist.tracks.get( 0 );
		// The playlist's track is the MockTrack stored under "34", so it carries the name from the
		// track section.
		assertEquals( "34", trck.id );
		assertEquals( "Bridge of Promises", trck.name );
	}
	
	/**
	 * The class is non-static so its callbacks can write the enclosing test's track, playlist,
	 * trackMap and library fields.
	 */
	class MockItunesXmlListener implements ITunesXmlListener {

		public void startTrack(String trackNumber) {
			track = new MockTrack();
			track.id = trackNumber;
		}

		public void handleTrack(String trackTag, String trackData) {
			if( trackTag.equals( "Name" )) {
				// Only Name is recorded; other tags are ignored.
				track.name = trackData;
			}
			
		}

		public void startPlaylist() {
			playlist = new MockPlaylist();
		}

		public void handlePlaylist(String playlistTag, String playlistData) {
			if( playlistTag.equals( "Name" )) {
				playlist.name = playlistData;
			}
		}

		public void addTracktoPlaylist(String trackKey) {
			// An ID that was never completed as a track makes HashMap.get return null, and that
			// null is added to the list.
			playlist.tracks.add( trackMap.get( trackKey ));
		}

		public void completeTrack() {
			// A later track with the same ID replaces the earlier one in the map.
			trackMap.put( track.id, track );
		}

		public void completePlaylist() {
			library.playlists.add(playlist);			
		}

		/**
		 * The flag callbacks do nothing, since this test checks only names and track links.
		 */
		public void setMaster(boolean isMaster) {	}

		public void setPodcastList(boolean isPodcast) { }

		public void setPodcastTrack(boolean isPodcast) { }
		
		public void setBuiltIn(boolean isBuiltIn) { }

		public void setSmartList() {	}
	}

	static class MockTrack {
		String id;
		String name;
	}
	
	static class MockPlaylist {
		String name;
		List<MockTrack> tracks = new ArrayList<MockTrack>( );
	}
	
	static class MockLibrary {
		List<MockPlaylist> playlists = new ArrayList<MockPlaylist>( );
	}
}
