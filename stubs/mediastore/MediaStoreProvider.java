/*
 * Keeps a media library in an SQLite database behind a content provider. The UriMatcher maps each
 * path under any volume name to a code, and query turns that code into a table or view plus an
 * _id, genre or playlist filter. Each insert or update of audio rows runs deriveColumns, which
 * creates the matching artists and albums rows and writes back their ids and lowercase keys, so
 * the album_info and artist_info views can group tracks by them. scan walks a folder tree, inserts
 * each audio file through insert, then adds its tag's genre and any cover image. onCreate must run
 * before scan or any query.
 */
package mediastore;

/*
 * Stand-in for the device's MediaStore provider (authority "media"), which the host (Robolectric)
 * lacks. Not part of the app: the run and the tests register it and fill it from a folder of audio
 * files laid out as Artist/Album/Title.ext. It keeps its own SQLite tables and answers the queries,
 * inserts, updates and deletes the app makes on audio media, albums, artists, genres and their
 * members, playlists and their members (including Playlists.Members.moveItem), album art (read,
 * set and cleared) and video media (inserted as a picked file, then queried). As a device's scanner,
 * it takes each file's genre and year from its ID3v2 tag.
 */

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MediaStoreProvider extends ContentProvider {
    private static final int MEDIA = 1, MEDIA_ID = 2, ALBUMS = 3, ALBUMS_ID = 4, ARTISTS = 5, ARTISTS_ID = 6,
            GENRES = 7, GENRES_ID = 8, GENRE_MEMBERS = 9, PLAYLISTS = 10, PLAYLISTS_ID = 11,
            PLAYLIST_MEMBERS = 12, PLAYLIST_MEMBER = 13, ALBUMART_ID = 14, ALBUMART = 15, VIDEO = 16, VIDEO_ID = 17;
    private static final String AUDIO_COLUMNS = "audio._data AS _data, _display_name, _size, mime_type, title, title_key,"
            + " audio.artist AS artist, artist_id, artist_key, audio.album AS album, album_id, album_key, duration, track,"
            + " year, composer, is_music, is_ringtone, is_notification, is_alarm, is_podcast, date_added, date_modified";
    private final UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
    private SQLiteOpenHelper helper;

    @Override
    public boolean onCreate() {
        String[] paths = {"audio/media", "audio/media/#", "audio/albums", "audio/albums/#", "audio/artists",
                "audio/artists/#", "audio/genres", "audio/genres/#", "audio/genres/#/members", "audio/playlists",
                "audio/playlists/#", "audio/playlists/#/members", "audio/playlists/#/members/#", "audio/albumart/#",
                "audio/albumart", "video/media", "video/media/#"};
        for (int i = 0; i < paths.length; i++) {
            matcher.addURI("media", "*/" + paths[i], i + 1);
        }
        helper = new SQLiteOpenHelper(getContext(), "mediastore.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE audio (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, _display_name TEXT,"
                        + " _size INTEGER, mime_type TEXT, title TEXT, title_key TEXT, artist TEXT, artist_id INTEGER,"
                        + " artist_key TEXT, album TEXT, album_id INTEGER, album_key TEXT, duration INTEGER, track INTEGER,"
                        + " year INTEGER, composer TEXT, is_music INTEGER DEFAULT 1, is_ringtone INTEGER DEFAULT 0,"
                        + " is_notification INTEGER DEFAULT 0, is_alarm INTEGER DEFAULT 0, is_podcast INTEGER DEFAULT 0,"
                        + " date_added INTEGER, date_modified INTEGER)");
                db.execSQL("CREATE TABLE video (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, title TEXT,"
                        + " _display_name TEXT, mime_type TEXT, duration INTEGER, _size INTEGER, date_added INTEGER)");
                db.execSQL("CREATE TABLE artists (_id INTEGER PRIMARY KEY AUTOINCREMENT, artist TEXT UNIQUE)");
                db.execSQL("CREATE TABLE albums (_id INTEGER PRIMARY KEY AUTOINCREMENT, album TEXT, artist TEXT,"
                        + " album_art TEXT, UNIQUE (album, artist))");
                db.execSQL("CREATE TABLE genres (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT UNIQUE)");
                db.execSQL("CREATE TABLE genres_map (_id INTEGER PRIMARY KEY AUTOINCREMENT, audio_id INTEGER, genre_id INTEGER)");
                db.execSQL("CREATE TABLE playlists (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, _data TEXT,"
                        + " date_added INTEGER, date_modified INTEGER)");
                db.execSQL("CREATE TABLE playlist_map (_id INTEGER PRIMARY KEY AUTOINCREMENT, audio_id INTEGER,"
                        + " playlist_id INTEGER, play_order INTEGER)");
                db.execSQL("CREATE VIEW album_info AS SELECT albums._id AS _id, albums._id AS album_id, albums.album AS album,"
                        + " albums.artist AS artist, lower(albums.album) AS album_key, lower(albums.artist) AS artist_key,"
                        + " album_art, min(audio.artist_id) AS artist_id, count(audio._id) AS numsongs, min(year) AS minyear, max(year) AS maxyear"
                        + " FROM albums JOIN audio ON audio.album_id = albums._id GROUP BY albums._id");
                db.execSQL("CREATE VIEW artist_info AS SELECT artists._id AS _id, artists.artist AS artist,"
                        + " lower(artists.artist) AS artist_key, count(DISTINCT album_id) AS number_of_albums,"
                        + " count(audio._id) AS number_of_tracks FROM artists JOIN audio ON audio.artist_id = artists._id"
                        + " GROUP BY artists._id");
                db.execSQL("CREATE VIEW genre_members AS SELECT audio._id AS _id, audio._id AS audio_id, genre_id, "
                        + AUDIO_COLUMNS + " FROM genres_map JOIN audio ON audio._id = genres_map.audio_id");
                db.execSQL("CREATE VIEW playlist_members AS SELECT playlist_map._id AS _id, audio_id, playlist_id, play_order, "
                        + AUDIO_COLUMNS + " FROM playlist_map JOIN audio ON audio._id = playlist_map.audio_id");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    /**
     * Fills the library from a folder laid out as Artist/Album/Title.ext, or adds one file as a device's scanner
     * does (its album the folder's name, its artist unknown); files already in it stay as they are. Returns the paths added.
     */
    public List<String> scan(File root) {
        List<String> added = new ArrayList<>();
        File[] files = root.isFile() ? new File[]{root} : root.listFiles();
        if (files == null) {
            return added;
        }
        java.util.Arrays.sort(files);
        for (File f : files) {
            if (f.isDirectory()) {
                added.addAll(scan(f));
                continue;
            }
            String mime = mimeType(f.getName());
            if (mime == null || !ids(helper.getReadableDatabase(), "audio", "_data = ?", new String[]{f.getAbsolutePath()}).isEmpty()) {
                continue;
            }
            // Album and artist come from the folder names and the title from the file name even
            // when the file carries title, artist or album tags, unlike a device's scanner, which
            // reads those from the file's metadata; only genre and year are read from the tag
            // here.
            File albumDir = f.getParentFile();
            File artistDir = albumDir == null || root.isFile() ? null : albumDir.getParentFile();
            ContentValues values = new ContentValues();
            values.put("_data", f.getAbsolutePath());
            values.put("title", f.getName().substring(0, f.getName().lastIndexOf('.')));
            values.put("album", albumDir != null ? albumDir.getName() : null);
            values.put("artist", artistDir != null ? artistDir.getName() : null);
            values.put("duration", durationMs(f));
            values.put("mime_type", mime);
            String[] tag = id3(f);
            if (tag[1] != null) {
                values.put("year", Integer.parseInt(tag[1]));
            }
            Uri song = insert(Uri.parse("content://media/external/audio/media"), values);
            if (tag[0] != null) {
                SQLiteDatabase db = helper.getWritableDatabase();
                ContentValues genre = new ContentValues();
                genre.put("name", tag[0]);
                db.insertWithOnConflict("genres", null, genre, SQLiteDatabase.CONFLICT_IGNORE);
                ContentValues member = new ContentValues();
                member.put("audio_id", ContentUris.parseId(song));
                member.put("genre_id", ids(db, "genres", "name = ?", new String[]{tag[0]}).get(0));
                db.insert("genres_map", null, member);
            }
            for (String cover : new String[]{"cover.png", "cover.jpg", "folder.jpg"}) {
                File art = new File(albumDir, cover);
                if (art.isFile()) {
                    ContentValues artValues = new ContentValues();
                    artValues.put("album_art", art.getAbsolutePath());
                    helper.getWritableDatabase().update("albums", artValues, "album = ?", new String[]{albumDir.getName()});
                }
            }
            added.add(f.getAbsolutePath());
        }
        return added;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteDatabase db = helper.getReadableDatabase();
        int match = matcher.match(uri);
        String table = table(uri, match);
        List<String> segments = uri.getPathSegments();
        String where = selection;
        String[] args = selectionArgs;
        switch (match) {
            case MEDIA_ID: case ALBUMS_ID: case ARTISTS_ID: case GENRES_ID: case PLAYLISTS_ID: case VIDEO_ID:
                where = and("_id = ?", selection);
                args = prepend(uri.getLastPathSegment(), selectionArgs);
                break;
            case GENRE_MEMBERS:
                where = and("genre_id = ?", selection);
                args = prepend(segments.get(3), selectionArgs);
                break;
            case PLAYLIST_MEMBERS:
                where = and("playlist_id = ?", selection);
                args = prepend(segments.get(3), selectionArgs);
                break;
            default:
                break;
        }
        Cursor c = db.query(table, projection, where, args, null, null, sortOrder);
        c.setNotificationUri(getContext().getContentResolver(), uri);
        return c;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        SQLiteDatabase db = helper.getWritableDatabase();
        int match = matcher.match(uri);
        long id;
        if (match == MEDIA) {
            ContentValues row = new ContentValues(values);
            String path = row.getAsString("_data");
            if (path != null) {
                File f = new File(path);
                row.put("_display_name", f.getName());
                if (!row.containsKey("_size")) {
                    row.put("_size", f.length());
                }
                if (row.getAsString("title") == null) {
                    row.put("title", f.getName().contains(".") ? f.getName().substring(0, f.getName().lastIndexOf('.')) : f.getName());
                }
            }
            long now = System.currentTimeMillis() / 1000;
            row.put("date_added", now);
            row.put("date_modified", now);
            id = db.insert("audio", null, row);
            deriveColumns(db, id);
        } else if (match == VIDEO) {
            ContentValues row = new ContentValues(values);
            File f = new File(row.getAsString("_data"));
            row.put("_size", f.length());
            row.put("duration", durationMs(f));
            row.put("date_added", System.currentTimeMillis() / 1000);
            id = db.insert("video", null, row);
        } else if (match == PLAYLISTS) {
            ContentValues row = new ContentValues(values);
            row.put("date_added", System.currentTimeMillis() / 1000);
            id = db.insert("playlists", null, row);
        } else if (match == PLAYLIST_MEMBERS) {
            ContentValues row = new ContentValues(values);
            row.put("playlist_id", Long.parseLong(uri.getPathSegments().get(3)));
            if (!row.containsKey("play_order")) {
                row.put("play_order", count(db, "playlist_map", "playlist_id = ?", uri.getPathSegments().get(3)));
            }
            id = db.insert("playlist_map", null, row);
        } else if (match == ALBUMART) {
            id = values.getAsLong("album_id");
            ContentValues art = new ContentValues();
            art.put("album_art", values.getAsString("_data"));
            db.update("albums", art, "_id = ?", new String[]{String.valueOf(id)});
        } else if (match == GENRES) {
            id = db.insert("genres", null, values);
        } else if (match == GENRE_MEMBERS) {
            ContentValues row = new ContentValues(values);
            row.put("genre_id", Long.parseLong(uri.getPathSegments().get(3)));
            id = db.insert("genres_map", null, row);
        } else {
            throw new IllegalArgumentException("Unknown URL " + uri);
        }
        getContext().getContentResolver().notifyChange(uri, null);
        return id < 0 ? null : ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        SQLiteDatabase db = helper.getWritableDatabase();
        int match = matcher.match(uri);
        int count;
        if (match == PLAYLIST_MEMBER && "true".equals(uri.getQueryParameter("move"))) {
            count = move(db, uri.getPathSegments().get(3), Integer.parseInt(uri.getLastPathSegment()),
                    values.getAsInteger("play_order"));
        } else if (match == MEDIA || match == MEDIA_ID) {
            String where = match == MEDIA_ID ? and("_id = ?", selection) : selection;
            String[] args = match == MEDIA_ID ? prepend(uri.getLastPathSegment(), selectionArgs) : selectionArgs;
            List<Long> ids = ids(db, "audio", where, args);
            count = db.update("audio", values, where, args);
            for (long id : ids) {
                deriveColumns(db, id);
            }
        } else if (match == PLAYLISTS_ID) {
            count = db.update("playlists", values, and("_id = ?", selection), prepend(uri.getLastPathSegment(), selectionArgs));
        } else {
            throw new IllegalArgumentException("Unknown URL " + uri);
        }
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        SQLiteDatabase db = helper.getWritableDatabase();
        int match = matcher.match(uri);
        int count;
        switch (match) {
            case MEDIA: case MEDIA_ID: {
                String where = match == MEDIA_ID ? and("_id = ?", selection) : selection;
                String[] args = match == MEDIA_ID ? prepend(uri.getLastPathSegment(), selectionArgs) : selectionArgs;
                for (long id : ids(db, "audio", where, args)) {
                    db.delete("playlist_map", "audio_id = ?", new String[]{String.valueOf(id)});
                    db.delete("genres_map", "audio_id = ?", new String[]{String.valueOf(id)});
                }
                count = db.delete("audio", where, args);
                break;
            }
            case PLAYLISTS: case PLAYLISTS_ID: {
                String where = match == PLAYLISTS_ID ? and("_id = ?", selection) : selection;
                String[] args = match == PLAYLISTS_ID ? prepend(uri.getLastPathSegment(), selectionArgs) : selectionArgs;
                for (long id : ids(db, "playlists", where, args)) {
                    db.delete("playlist_map", "playlist_id = ?", new String[]{String.valueOf(id)});
                }
                count = db.delete("playlists", where, args);
                break;
            }
            case ALBUMART_ID: {
                ContentValues art = new ContentValues();
                art.putNull("album_art");
                count = db.update("albums", art, "_id = ?", new String[]{uri.getLastPathSegment()});
                break;
            }
            case PLAYLIST_MEMBERS:
                count = db.delete("playlist_map", and("playlist_id = ?", selection),
                        prepend(uri.getPathSegments().get(3), selectionArgs));
                break;
            default:
                throw new IllegalArgumentException("Unknown URL " + uri);
        }
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        if (matcher.match(uri) != ALBUMART_ID) {
            throw new FileNotFoundException(uri.toString());
        }
        Cursor c = helper.getReadableDatabase().query("albums", new String[]{"album_art"}, "_id = ?",
                new String[]{uri.getLastPathSegment()}, null, null, null);
        String art = c.moveToFirst() ? c.getString(0) : null;
        c.close();
        if (art == null) {
            throw new FileNotFoundException("No album art for " + uri);
        }
        return ParcelFileDescriptor.open(new File(art), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    private String table(Uri uri, int match) {
        switch (match) {
            case MEDIA: case MEDIA_ID: return "audio";
            case ALBUMS: case ALBUMS_ID: return "album_info";
            case ARTISTS: case ARTISTS_ID: return "artist_info";
            case GENRES: case GENRES_ID: return "genres";
            case GENRE_MEMBERS: return "genre_members";
            case PLAYLISTS: case PLAYLISTS_ID: return "playlists";
            case PLAYLIST_MEMBERS: return "playlist_members";
            case VIDEO: case VIDEO_ID: return "video";
            default: throw new IllegalArgumentException("Unknown URL " + uri);
        }
    }

    /** Keys and the artist and album ids follow the row's title, artist and album, as on a device. */
    private void deriveColumns(SQLiteDatabase db, long id) {
        Cursor c = db.query("audio", new String[]{"title", "artist", "album"}, "_id = ?",
                new String[]{String.valueOf(id)}, null, null, null);
        if (!c.moveToFirst()) {
            c.close();
            return;
        }
        String title = c.getString(0);
        String artist = c.getString(1) == null ? "<unknown>" : c.getString(1);
        String album = c.getString(2) == null ? "<unknown>" : c.getString(2);
        c.close();
        ContentValues artistRow = new ContentValues();
        artistRow.put("artist", artist);
        db.insertWithOnConflict("artists", null, artistRow, SQLiteDatabase.CONFLICT_IGNORE);
        ContentValues albumRow = new ContentValues();
        albumRow.put("album", album);
        albumRow.put("artist", artist);
        db.insertWithOnConflict("albums", null, albumRow, SQLiteDatabase.CONFLICT_IGNORE);
        ContentValues derived = new ContentValues();
        derived.put("artist", artist);
        derived.put("album", album);
        derived.put("title_key", title == null ? null : title.toLowerCase(Locale.ROOT));
        derived.put("artist_key", artist.toLowerCase(Locale.ROOT));
        derived.put("album_key", album.toLowerCase(Locale.ROOT));
        derived.put("artist_id", ids(db, "artists", "artist = ?", new String[]{artist}).get(0));
        derived.put("album_id", ids(db, "albums", "album = ? AND artist = ?", new String[]{album, artist}).get(0));
        db.update("audio", derived, "_id = ?", new String[]{String.valueOf(id)});
    }

    /** Moves the member at position from to position to, renumbering the playlist's play order. */
    private int move(SQLiteDatabase db, String playlistId, int from, int to) {
        List<Long> members = new ArrayList<>();
        Cursor c = db.query("playlist_map", new String[]{"_id"}, "playlist_id = ?", new String[]{playlistId},
                null, null, "play_order");
        while (c.moveToNext()) {
            members.add(c.getLong(0));
        }
        c.close();
        if (from < 0 || from >= members.size() || to < 0 || to >= members.size()) {
            return 0;
        }
        members.add(to, members.remove(from));
        for (int i = 0; i < members.size(); i++) {
            ContentValues order = new ContentValues();
            order.put("play_order", i);
            db.update("playlist_map", order, "_id = ?", new String[]{String.valueOf(members.get(i))});
        }
        return 1;
    }

    private static List<Long> ids(SQLiteDatabase db, String table, String where, String[] args) {
        List<Long> ids = new ArrayList<>();
        Cursor c = db.query(table, new String[]{"_id"}, where, args, null, null, null);
        while (c.moveToNext()) {
            ids.add(c.getLong(0));
        }
        c.close();
        return ids;
    }

    private static int count(SQLiteDatabase db, String table, String where, String arg) {
        return ids(db, table, where, new String[]{arg}).size();
    }

    private static String and(String own, String selection) {
        return selection == null || selection.isEmpty() ? own : own + " AND (" + selection + ")";
    }

    private static String[] prepend(String first, String[] rest) {
        String[] args = new String[(rest == null ? 0 : rest.length) + 1];
        args[0] = first;
        if (rest != null) {
            System.arraycopy(rest, 0, args, 1, rest.length);
        }
        return args;
    }

    private static String mimeType(String name) {
        String ext = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT) : "";
        switch (ext) {
            case "mp3": return "audio/mpeg";
            case "wav": return "audio/x-wav";
            case "ogg": return "audio/ogg";
            case "m4a": return "audio/mp4";
            case "flac": return "audio/flac";
            default: return null;
        }
    }

    /** Genre (TCON) and year (TYER, TDRC) from an ID3v2.3 or v2.4 tag, as a device's scanner reads them. */
    static String[] id3(File f) {
        String[] tag = new String[2];
        try (RandomAccessFile in = new RandomAccessFile(f, "r")) {
            byte[] head = new byte[10];
            in.readFully(head);
            int version = head[3];
            if (!new String(head, 0, 3, "ISO-8859-1").equals("ID3") || version < 3 || version > 4) {
                return tag;
            }
            byte[] body = new byte[syncsafe(head, 6)];
            in.readFully(body);
            int at = (head[5] & 0x40) == 0 ? 0 : version == 3 ? 4 + be32(body, 0) : syncsafe(body, 0);
            while (at + 10 <= body.length && body[at] != 0) {
                String id = new String(body, at, 4, "ISO-8859-1");
                int size = version == 4 ? syncsafe(body, at + 4) : be32(body, at + 4);
                if (size <= 1 || at + 10 + size > body.length) {
                    break;
                }
                String[] charsets = {"ISO-8859-1", "UTF-16", "UTF-16BE", "UTF-8"};
                String text = new String(body, at + 11, size - 1, charsets[body[at + 10] & 3]).split("\0")[0].trim();
                if (id.equals("TCON") && !text.isEmpty()) {
                    tag[0] = genre(text);
                } else if ((id.equals("TYER") || id.equals("TDRC")) && text.matches("\\d{4}.*")) {
                    tag[1] = text.substring(0, 4);
                }
                at += 10 + size;
            }
        } catch (IOException e) {
            return tag;
        }
        return tag;
    }

    /** A TCON's genre: its text, or for an ID3v1 number alone ("(17)", "17") that number's standard name. */
    private static String genre(String text) {
        java.util.regex.Matcher ref = java.util.regex.Pattern.compile("\\((\\d+)\\)(.*)|(\\d+)").matcher(text);
        if (!ref.matches()) {
            return text;
        }
        if (ref.group(2) != null && !ref.group(2).isEmpty()) {
            return ref.group(2);
        }
        String[] names = ("Blues,Classic Rock,Country,Dance,Disco,Funk,Grunge,Hip-Hop,Jazz,Metal,New Age,Oldies,Other,Pop,"
                + "R&B,Rap,Reggae,Rock,Techno,Industrial,Alternative,Ska,Death Metal,Pranks,Soundtrack,Euro-Techno,Ambient,"
                + "Trip-Hop,Vocal,Jazz+Funk,Fusion,Trance,Classical,Instrumental,Acid,House,Game,Sound Clip,Gospel,Noise,"
                + "AlternRock,Bass,Soul,Punk,Space,Meditative,Instrumental Pop,Instrumental Rock,Ethnic,Gothic,Darkwave,"
                + "Techno-Industrial,Electronic,Pop-Folk,Eurodance,Dream,Southern Rock,Comedy,Cult,Gangsta,Top 40,"
                + "Christian Rap,Pop/Funk,Jungle,Native American,Cabaret,New Wave,Psychadelic,Rave,Showtunes,Trailer,Lo-Fi,"
                + "Tribal,Acid Punk,Acid Jazz,Polka,Retro,Musical,Rock & Roll,Hard Rock").split(",");
        int number = Integer.parseInt(ref.group(1) != null ? ref.group(1) : ref.group(3));
        return number < names.length ? names[number] : text;
    }

    private static int syncsafe(byte[] b, int off) {
        return (b[off] & 0x7f) << 21 | (b[off + 1] & 0x7f) << 14 | (b[off + 2] & 0x7f) << 7 | (b[off + 3] & 0x7f);
    }

    private static int be32(byte[] b, int off) {
        return (b[off] & 0xff) << 24 | (b[off + 1] & 0xff) << 16 | (b[off + 2] & 0xff) << 8 | (b[off + 3] & 0xff);
    }

    /** The duration read from a WAV header, an MP4's movie header or by walking an MP3's frame headers; 0 where it can't be read. */
    public static long durationMs(File f) {
        try (RandomAccessFile in = new RandomAccessFile(f, "r")) {
            byte[] head = new byte[44];
            if (in.read(head) < 44) {
                return 0;
            }
            if (new String(head, 0, 4, "US-ASCII").equals("RIFF")) {
                long byteRate = le32(head, 28);
                return byteRate == 0 ? 0 : (f.length() - 44) * 1000 / byteRate;
            }
            for (long at = 0; new String(head, 4, 4, "US-ASCII").equals("ftyp") && at + 8 <= f.length(); ) {
                in.seek(at);
                long size = in.readInt() & 0xffffffffL;
                String type = new String(new byte[]{in.readByte(), in.readByte(), in.readByte(), in.readByte()}, "US-ASCII");
                if (type.equals("mvhd")) {
                    int version = in.readInt() >>> 24;
                    in.skipBytes(version == 1 ? 16 : 8);
                    long scale = in.readInt() & 0xffffffffL;
                    return (version == 1 ? in.readLong() : in.readInt() & 0xffffffffL) * 1000 / Math.max(scale, 1);
                }
                at += type.equals("moov") ? 8 : size == 1 ? in.readLong() : size < 8 ? f.length() : size;
            }
            long pos = 0;
            if (new String(head, 0, 3, "US-ASCII").equals("ID3")) {
                pos = 10 + ((head[6] & 0x7f) << 21 | (head[7] & 0x7f) << 14 | (head[8] & 0x7f) << 7 | (head[9] & 0x7f));
            }
            int[] bitrates = {0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320};
            int[] bitrates2 = {0, 8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160};
            int[] rates = {44100, 48000, 32000};
            long samples = 0;
            int sampleRate = 0;
            byte[] h = new byte[4];
            while (pos + 4 <= f.length()) {
                in.seek(pos);
                in.readFully(h);
                if ((h[0] & 0xff) != 0xff || (h[1] & 0xe0) != 0xe0 || ((h[1] >> 1) & 3) != 1) {
                    break;
                }
                int version = (h[1] >> 3) & 3;
                int bitrateIndex = (h[2] >> 4) & 15;
                int rateIndex = (h[2] >> 2) & 3;
                if (bitrateIndex == 0 || bitrateIndex == 15 || rateIndex == 3 || version == 1) {
                    break;
                }
                boolean mpeg1 = version == 3;
                sampleRate = rates[rateIndex] >> (mpeg1 ? 0 : version == 2 ? 1 : 2);
                int bitrate = (mpeg1 ? bitrates : bitrates2)[bitrateIndex] * 1000;
                int perFrame = mpeg1 ? 1152 : 576;
                pos += perFrame / 8 * bitrate / sampleRate + ((h[2] >> 1) & 1);
                samples += perFrame;
            }
            return sampleRate == 0 ? 0 : samples * 1000 / sampleRate;
        } catch (IOException e) {
            return 0;
        }
    }

    private static long le32(byte[] b, int off) {
        return (b[off] & 0xffL) | (b[off + 1] & 0xffL) << 8 | (b[off + 2] & 0xffL) << 16 | (b[off + 3] & 0xffL) << 24;
    }
}
