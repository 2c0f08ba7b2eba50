/*
 * Holds the plist element names and the iTunes library key texts that the parser matches against.
 * The fields have no access modifier, so only classes in this package can read them.
 */
package eltatix.itunes.xml;

public final class ITunesXmlConstants {
	static final String XML_TAG_DICT = "dict";
	static final String XML_TAG_KEY = "key";
	static final String XML_TAG_TRUE = "true";
	static final String XML_TAG_FALSE = "false";
	static final String XML_TAG_STRING = "string";
	static final String XML_TAG_INTEGER = "integer";
	static final String XML_TAG_TRACKS = "Tracks";
	static final String XML_TAG_PLAYLISTS = "Playlists";
	/**
	 * From Tracks onward the values are the texts found inside key elements, not element names.
	 * The entries above are the plist element names.
	 */
	static final String XML_TAG_TRACK_ID = "Track ID";
	static final String XML_TAG_NAME = "Name";
	static final String XML_TAG_LOCATION = "Location";
	static final String XML_TAG_FOLDER = "Folder";
	static final String XML_TAG_MASTER = "Master";
	static final String XML_TAG_ALBUM = "Album";
	static final String XML_TAG_ARTIST = "Artist";
	static final String XML_TAG_COMPOSER = "Composer";
	static final String XML_TAG_PODCAST = "Podcast";
	static final String XML_TAG_SMART = "Smart Info";
	static final String XML_TAG_PODCASTS = "Podcasts";
	static final String XML_TAG_MOVIES = "Movies";
	static final String XML_TAG_VIDEOS = "Videos";
	static final String XML_TAG_SHUFFLE = "Party Shuffle";
	static final String XML_TAG_MUSIC = "Music";
	static final String XML_TAG_TVSHOWS = "TV Shows";
	static final String XML_TAG_AUDIOBOOKS = "Audiobooks";
	/**
	 * The private constructor stops the class from being instantiated.
	 */
	private ITunesXmlConstants() { }
}
