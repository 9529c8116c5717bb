/*
 * Reads the device's audio library through MediaStore content queries and turns the rows into Song
 * objects for tracks, albums, artists, genres and playlists. It also checks running services,
 * loads album art and formats durations. Sort clauses for the song, album and artist lists come
 * from SharedPreferences, so a saved value changes query order without code changes. List methods
 * open, read and close their own cursor, while getPlaylistCursor and getPlaylistsCursor hand back
 * an open cursor the caller must close. getPlaylistSongs combines getPlaylistSize and
 * getPlaylistCursor, getSongByPath delegates row reading to readSongFromCursor, and loadAlbumArt
 * writes its result into the shared static albumArt field.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.app.ActivityManager;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Log;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageSize;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MusicQuery {
    /**
     * Name of the SharedPreferences file holding song sort clauses: getAllSongs and
     * getSongsExcludingHidden read its "order" key, getSongsByAlbum reads "order_alb" and
     * getSongsByArtist reads "order_art", each falling back to TITLE_KEY. The stored text is
     * passed as the query's sort clause as it stands.
     */
    private static String songOrderPrefs = "al_order";
    /**
     * Preference file whose "order" key supplies getAlbums' sort clause, ALBUM_KEY when nothing is
     * saved.
     */
    private static String albumOrderPrefs = "alb_order";
    /**
     * Preference file whose "order" key supplies getArtists' sort clause, ARTIST_KEY when nothing
     * is saved.
     */
    private static String artistOrderPrefs = "ar_order";

    /**
     * Holds the last bitmap produced by loadAlbumArt; each call overwrites it, so all callers
     * share one value and overlapping calls replace each other's result.
     */
    public static Bitmap albumArt = null;

    public static String savedPath = "pathbb";
    static String TAG = "UtilFunctions";

    /**
     * Scans the services reported by ActivityManager for an exact match on the fully qualified
     * class name; Integer.MAX_VALUE asks for the whole list. On newer Android versions
     * getRunningServices reports only the calling app's own services, so the check is reliable for
     * those.
     */
    public static boolean isServiceRunningByName(String className, Context context) {
        // Get a handle to the Activity Manager
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        // Iterate through the list of existing services
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {

            // If the className is the same as the service name
            if (className.equals(service.service.getClassName())) {
                // Then it is running
                return true;
            }
        }
        // At this point we haven't found the service, so it isn't running
        return false;
    }

    /**
     * Looks up the single audio row whose DATA column equals the given path, bound as a selection
     * argument so the path needs no escaping. When nothing matches or the query returns null, an
     * empty Song from the no-argument constructor is returned instead of null, so callers must
     * inspect its fields rather than test for null.
     */
    public static Song getSongByPath(String path, Context context) {
        ContentResolver musicResolver = context.getContentResolver();
        Uri musicUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        String[] column_name = new String[]{path};
        String[] projection = new String[]{MediaStore.Audio.Media._ID,
                MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST,
                MediaStore.Audio.Media.ALBUM, MediaStore.Audio.Media.DURATION,
                MediaStore.Audio.Media.TRACK,
                MediaStore.Audio.Media.ARTIST_ID,
                MediaStore.Audio.Media.ALBUM_ID,
                "data"
        };
        // A null projection requests every column, which readSongFromCursor needs because it finds
        // each column by name; the title sort only decides which row comes first if several rows
        // share the path.
        Cursor musicCursor = context.getContentResolver().query(musicUri, null, MediaStore.Audio.Media.DATA + " = ?", column_name,
                "LOWER (" + MediaStore.Audio.Media.TITLE + ") ASC");
        Song song;
        // getCount() <= 0 covers an empty result; a non-null empty cursor is closed here before
        // the empty Song is returned.
        if (musicCursor == null || musicCursor.getCount() <= 0) {
            song = new Song();
            if (musicCursor != null) {
                musicCursor.close();
            }
        } else {

            // readSongFromCursor reads only the first row and closes the cursor itself.
            song = readSongFromCursor(musicCursor, path);
            musicCursor.close();
        }

        return song;


    }

    /**
     * Copies the first row of the cursor into a new Song and then closes the cursor, so the caller
     * gives up the cursor on return. A null cursor or one without rows yields the empty Song
     * created first. Columns are found by name, so the cursor must carry TITLE, ARTIST, ALBUM,
     * DURATION, DATA, ALBUM_ID, COMPOSER and _ID; a missing column gives index -1 and the read of
     * it fails.
     */
    public static Song readSongFromCursor(Cursor cursor, String where) {
        Song data = new Song();
        String trackName;
        String artistName;
        String albumName;
        Long albumId;
        Long duration;
        String albumArt;
        Long _id;
        String data2;


        if (cursor != null) {
            if (cursor.moveToFirst()) {

                trackName = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.AudioColumns.TITLE));
                artistName = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.AudioColumns.ARTIST));
                albumName = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.AudioColumns.ALBUM));
                // DURATION is in milliseconds and is stored through setDateAdded.
                duration = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.AudioColumns.DURATION));
                data2 = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.AudioColumns.DATA));
                albumId = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID));
                // The COMPOSER column's text is what ends up in the Song's albumArt field.
                albumArt = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.COMPOSER));
                _id = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media._ID));


                // A fresh Song replaces the empty one from the top, so the empty default survives
                // only when there was no row.
                data = new Song();
                data.setSongId(_id);
                data.setName(trackName);
                data.setArtist(artistName);
                data.setAlbum(albumName);
                data.setAlbumId(albumId);
                data.setPath(data2);
                data.setDateAdded(duration);
                data.setAlbumArt(albumArt);


            }

            if (cursor != null) {
                cursor.close();
            }

        }
        return data;
    }


    /**
     * Same scan as isServiceRunningByName, taking the name from the Class object, so renaming the
     * service class keeps the lookup in step.
     */
    public static boolean isServiceRunningByClass(Class<?> serviceClass, Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns every media row flagged as music, ordered by the clause saved under "order" in the
     * song order preferences, TITLE_KEY when nothing is saved. Each row becomes one Song with no
     * filtering or deduplication, and an empty library gives an empty list.
     */
    public static ArrayList<Song> getAllSongs(Context c) {

        SharedPreferences songOrderAcc = c.getSharedPreferences(songOrderPrefs, Context.MODE_PRIVATE);
        String sortOrder = songOrderAcc.getString("order", MediaStore.Audio.Media.TITLE_KEY);
        Uri musicUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        // IS_MUSIC != 0 leaves out ringtones, alarms, notifications and other non-music audio that
        // the same media table holds.
        String selection = MediaStore.Audio.Media.IS_MUSIC + " != 0";

        Cursor musicCursor = c.getContentResolver().query(musicUri, null, selection, null, sortOrder);

        ArrayList<Song> mSongList = new ArrayList<Song>();

        assert musicCursor != null;

        // moveToNext starts before the first row, so the loop visits every row and runs zero times
        // on an empty result.
        while (musicCursor.moveToNext()) {
            Song data = new Song();

            String trackName = musicCursor.getString(musicCursor.getColumnIndex
                    (MediaStore.Audio.AudioColumns.TITLE));

            String artistName = musicCursor.getString
                    (musicCursor.getColumnIndex
                            (MediaStore.Audio.AudioColumns.ARTIST));

            String albumName = musicCursor.getString
                    (musicCursor.getColumnIndex
                            (MediaStore.Audio.AudioColumns.ALBUM));
            // Duration in milliseconds, stored through setDateAdded as in readSongFromCursor.
            Long duration = musicCursor.getLong
                    (musicCursor.getColumnIndex(MediaStore.Audio.AudioColumns.DURATION));

            String data2 = musicCursor.getString
                    (musicCursor.getColumnIndex(MediaStore.Audio.AudioColumns.DATA));
            Long albumId =
                    musicCursor.getLong
                            (musicCursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID));
            // COMPOSER text goes into the album art field, matching readSongFromCursor.
            String albumArt =
                    musicCursor.getString
                            (musicCursor.getColumnIndex(MediaStore.Audio.Media.COMPOSER));
            Long _id =
                    musicCursor.getLong
                            (musicCursor.getColumnIndex(MediaStore.Audio.Media._ID));
            // Fields are filled the same way as in readSongFromCursor, so list entries and single
            // lookups have the same shape.
            data.setName(trackName);
            data.setAlbum(albumName);
            data.setArtist(artistName);
            data.setDateAdded(duration);
            data.setPath(data2);
            data.setSongId(_id);
            data.setAlbumId(albumId);
            data.setAlbumArt(albumArt);


            mSongList.add(data);
        }
        musicCursor.close();


        return mSongList;
    }

    /**
     * Same listing as getAllSongs, minus songs that sit directly in a folder the user has hidden.
     * The hidden folders are a JSON string array stored under "key" in the "val" preferences and
     * parsed with Gson; without that entry every song is returned. Any exception inside the try,
     * from bad JSON to a path without a slash, lands in the catch, which closes the half-read
     * cursor and runs the plain unfiltered query again, so the method degrades to the full list
     * rather than failing.
     */
    public static ArrayList<Song> getSongsExcludingHidden(Context c) {
        ArrayList<Song> mSongList;
        // Declared outside the try so the catch block can close the filtered query's cursor if
        // reading it threw.
        Cursor hiddenCursor = null;
        try {
            SharedPreferences mPrefs = c.getSharedPreferences("val", Context.MODE_PRIVATE);
            Gson gson = new Gson();
            String json = mPrefs.getString("key", null);
            if (json != null) {
                // A stored value that is not a JSON string array throws here, and the literal JSON
                // null parses to null so the asList call below throws; both send control to the
                // unfiltered fallback.
                String[] codeFilesArray = gson.fromJson(json, String[].class);
                // A fixed-size list view over the array; contains scans it linearly for every
                // song.
                List<String> wordList = Arrays.asList(codeFilesArray);

                Song data;
                SharedPreferences songOrderAcc = c.getSharedPreferences(songOrderPrefs, Context.MODE_PRIVATE);
                String sortOrder = songOrderAcc.getString("order", MediaStore.Audio.Media.TITLE_KEY);
                Uri musicUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                String selection = MediaStore.Audio.Media.IS_MUSIC + " != 0";
                Cursor musicCursor = c.getContentResolver().query(musicUri, null, selection, null, sortOrder);
                // Recorded before any row is read, so an exception inside the loop still lets the
                // catch close this cursor.
                hiddenCursor = musicCursor;
                mSongList = new ArrayList<Song>();

                assert musicCursor != null;

                while (musicCursor.moveToNext()) {
                    data = new Song();

                    String trackName = musicCursor.getString(musicCursor.getColumnIndex
                            (MediaStore.Audio.AudioColumns.TITLE));

                    String artistName = musicCursor.getString
                            (musicCursor.getColumnIndex
                                    (MediaStore.Audio.AudioColumns.ARTIST));

                    String albumName = musicCursor.getString
                            (musicCursor.getColumnIndex
                                    (MediaStore.Audio.AudioColumns.ALBUM));
                    Long duration = musicCursor.getLong
                            (musicCursor.getColumnIndex(MediaStore.Audio.AudioColumns.DURATION));

                    String data2 = musicCursor.getString
                            (musicCursor.getColumnIndex(MediaStore.Audio.AudioColumns.DATA));
                    Long albumId =
                            musicCursor.getLong
                                    (musicCursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID));
                    String albumArt =
                            musicCursor.getString
                                    (musicCursor.getColumnIndex(MediaStore.Audio.Media.COMPOSER));
                    Long _id =
                            musicCursor.getLong
                                    (musicCursor.getColumnIndex(MediaStore.Audio.Media._ID));

                    // Skip songs whose folder is in the hidden list
                    String mainFile = data2.substring(0, data2.lastIndexOf("/"));
                    // The folder is everything before the last slash, e.g.
                    // /storage/emulated/0/Music/a.mp3 gives /storage/emulated/0/Music, and the
                    // comparison is exact, so songs in a subfolder of a hidden folder still
                    // appear. A DATA value without a slash makes substring(0, -1) throw, and a
                    // null DATA throws as well; either one triggers the unfiltered fallback.
                    if (!wordList.contains(mainFile)) {
                        data.setName(trackName);
                        data.setAlbum(albumName);
                        data.setArtist(artistName);
                        data.setDateAdded(duration);
                        data.setPath(data2);
                        data.setSongId(_id);
                        data.setAlbumId(albumId);
                        data.setAlbumArt(albumArt);
                        mSongList.add(data);
                    }


                }

                musicCursor.close();


            } else {
                // No hidden list saved: same query and mapping as getAllSongs, with nothing
                // filtered.
                Song data;
                SharedPreferences songOrderAcc = c.getSharedPreferences(songOrderPrefs, Context.MODE_PRIVATE);
                String sortOrder = songOrderAcc.getString("order", MediaStore.Audio.Media.TITLE_KEY);
                Uri musicUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                String selection = MediaStore.Audio.Media.IS_MUSIC + " != 0";
                Cursor musicCursor = c.getContentResolver().query(musicUri, null, selection, null, sortOrder);
                mSongList = new ArrayList<Song>();

                assert musicCursor != null;

                while (musicCursor.moveToNext()) {
                    data = new Song();

                    String trackName = musicCursor.getString(musicCursor.getColumnIndex
                            (MediaStore.Audio.AudioColumns.TITLE));

                    String artistName = musicCursor.getString
                            (musicCursor.getColumnIndex
                                    (MediaStore.Audio.AudioColumns.ARTIST));

                    String albumName = musicCursor.getString
                            (musicCursor.getColumnIndex
                                    (MediaStore.Audio.AudioColumns.ALBUM));
                    Long duration = musicCursor.getLong
                            (musicCursor.getColumnIndex(MediaStore.Audio.AudioColumns.DURATION));

                    String data2 = musicCursor.getString
                            (musicCursor.getColumnIndex(MediaStore.Audio.AudioColumns.DATA));
                    Long albumId =
                            musicCursor.getLong
                                    (musicCursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID));
                    String albumArt =
                            musicCursor.getString
                                    (musicCursor.getColumnIndex(MediaStore.Audio.Media.COMPOSER));
                    Long _id =
                            musicCursor.getLong
                                    (musicCursor.getColumnIndex(MediaStore.Audio.Media._ID));
                    data.setName(trackName);
                    data.setAlbum(albumName);
                    data.setArtist(artistName);
                    data.setDateAdded(duration);
                    data.setPath(data2);
                    data.setSongId(_id);
                    data.setAlbumId(albumId);
                    data.setAlbumArt(albumArt);


                    mSongList.add(data);
                }
                musicCursor.close();

            }

        } catch (Exception c_error) {
            // Only the filtered branch's cursor can be closed here; the query below sits outside
            // any try, so a failure in it propagates to the caller.
            if (hiddenCursor != null) {
                hiddenCursor.close();
            }

            Song data;
            // Fallback listing identical to getAllSongs, so a broken hidden list shows all songs
            // instead of none.
            SharedPreferences songOrderAcc = c.getSharedPreferences(songOrderPrefs, Context.MODE_PRIVATE);
            String sortOrder = songOrderAcc.getString("order", MediaStore.Audio.Media.TITLE_KEY);
            Uri musicUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            String selection = MediaStore.Audio.Media.IS_MUSIC + " != 0";
            Cursor musicCursor = c.getContentResolver().query(musicUri, null, selection, null, sortOrder);
            mSongList = new ArrayList<Song>();

            assert musicCursor != null;

            while (musicCursor.moveToNext()) {
                data = new Song();

                String trackName = musicCursor.getString(musicCursor.getColumnIndex
                        (MediaStore.Audio.AudioColumns.TITLE));

                String artistName = musicCursor.getString
                        (musicCursor.getColumnIndex
                                (MediaStore.Audio.AudioColumns.ARTIST));

                String albumName = musicCursor.getString
                        (musicCursor.getColumnIndex
                                (MediaStore.Audio.AudioColumns.ALBUM));
                Long duration = musicCursor.getLong
                        (musicCursor.getColumnIndex(MediaStore.Audio.AudioColumns.DURATION));

                String data2 = musicCursor.getString
                        (musicCursor.getColumnIndex(MediaStore.Audio.AudioColumns.DATA));
                Long albumId =
                        musicCursor.getLong
                                (musicCursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID));
                String albumArt =
                        musicCursor.getString
                                (musicCursor.getColumnIndex(MediaStore.Audio.Media.COMPOSER));
                Long _id =
                        musicCursor.getLong
                                (musicCursor.getColumnIndex(MediaStore.Audio.Media._ID));
                data.setName(trackName);
                data.setAlbum(albumName);
                data.setArtist(artistName);
                data.setDateAdded(duration);
                data.setPath(data2);
                data.setSongId(_id);
                data.setAlbumId(albumId);
                data.setAlbumArt(albumArt);


                mSongList.add(data);
            }
            musicCursor.close();

        }

        return mSongList;
    }


    /**
     * Lists the tracks of one album. An empty artist matches on album title alone, so same-named
     * albums by different artists are merged; otherwise album and artist must both match exactly.
     * A null artist throws on the equals call. Each Song carries title, artist, album, album id,
     * media id, duration through setDateAdded and path, all columns named in the projection.
     */
    public static ArrayList<Song> getSongsByAlbum(Context context, String album, String artist) {
        //Define a projection
        String[] projection = new String[]{MediaStore.Audio.Media.DATA, MediaStore.Audio.Media._ID,
                MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.DISPLAY_NAME,
                MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.ARTIST,
                MediaStore.Audio.Media.ALBUM, MediaStore.Audio.Media.ALBUM_ID,
                MediaStore.Audio.Media.MIME_TYPE};

        ArrayList<Song> mSongList1 = new ArrayList<Song>();

        Cursor cursor;
        if (artist.equals("")) {

            String[] column_name = new String[]{album};
            SharedPreferences songOrderAcc = context.getSharedPreferences(songOrderPrefs, Context.MODE_PRIVATE);
            // Sort clause from the "order_alb" key of the song order preferences, TITLE_KEY by
            // default.
            String sortOrder = songOrderAcc.getString("order_alb", MediaStore.Audio.Media.TITLE_KEY);

            // If this query throws, such as on a saved sort clause the provider rejects, the catch
            // retries with a fixed title_key sort and a stricter selection that also requires
            // IS_MUSIC=1 and a non-empty title.
            try {
                cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection, MediaStore.Audio.Media.ALBUM + "=?", column_name, sortOrder);
            } catch (Exception c_error) {

                String selection = MediaStore.Audio.Media.IS_MUSIC + "=1 AND " + MediaStore.Audio.Media.TITLE + " != '' AND " +
                        MediaStore.Audio.Media.ALBUM + "=?";

                cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection, selection, column_name, MediaStore.Audio.Media.TITLE + "_key");
            }
        } else {

            String[] column_name = new String[]{album, artist};

            // With an artist given, the sort is plain TITLE and no preference is consulted.
            cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                    , projection,
                    MediaStore.Audio.Media.ALBUM + "=? AND " + MediaStore.Audio.Media.ARTIST + " =?",
                    column_name,
                    MediaStore.Audio.Media.TITLE);
        }

        // moveToFirst returns false on an empty result, so the do-while body runs only when at
        // least one row exists and the list stays empty otherwise.
        if (cursor.moveToFirst()) {
            do {
                Song data = new Song();

                data.setName(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.TITLE)));
                data.setArtist(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST)));
                data.setAlbum(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM)));
                data.setAlbumId(cursor.getLong(cursor.getColumnIndex((MediaStore.Audio.Media.ALBUM_ID))));
                data.setSongId(cursor.getLong(cursor.getColumnIndex((MediaStore.Audio.Media._ID))));
                data.setArtist(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST)));
                data.setDateAdded(cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.DURATION)));
                data.setPath(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA)));
                mSongList1.add(data);

            } while (cursor.moveToNext());
        }
        cursor.close();

        return mSongList1;
    }


    /**
     * Builds one Song per distinct album title from the Albums table, ordered by the clause saved
     * under "order" in the album order preferences, ALBUM_KEY by default. Each Song carries album
     * title, artist and the album's _ID as album id. Albums sharing a title collapse to the first
     * in sort order, so two albums called Greatest Hits by different artists give one entry with
     * the first one's artist and id.
     */
    public static ArrayList<Song> getAlbums(Context context) {


        Map<String, String> m = new HashMap<String, String>();
        SharedPreferences songOrderAcc = context.getSharedPreferences(albumOrderPrefs, Context.MODE_PRIVATE);
        Set<String> seenAlbums = new HashSet<String>();
        String sortOrder = songOrderAcc.getString("order", MediaStore.Audio.Albums.ALBUM_KEY);
        ArrayList<Song> mSongList = new ArrayList<Song>();

        int i = 0;
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Albums._ID,
                        MediaStore.Audio.Albums.ALBUM,
                        MediaStore.Audio.Albums.ARTIST,
                        MediaStore.Audio.Albums.ARTIST_ID,
                        MediaStore.Audio.Albums.NUMBER_OF_SONGS,
                        MediaStore.Audio.Albums.FIRST_YEAR},
                null, null, sortOrder);

        // These arrays are sized to the row count and indexed by x, which advances on every row,
        // while i counts only the albums kept.
        String[] artist = new String[cursor.getCount()];
        String[] album = new String[cursor.getCount()];
        String[] albumID = new String[cursor.getCount()];

        if (cursor.moveToFirst()) {
            int x = 0;
            do {
                Song data = new Song();
                album[x] = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Albums.ALBUM));
                artist[x] = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Albums.ARTIST));

                albumID[x] = Long.toString(cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Albums._ID)));
                // HashSet.add returns false for a title already seen, which is how later
                // duplicates are skipped; a null title is also kept once.
                if(seenAlbums.add(album[x])) {
                    // m records each kept entry under keys such as artist0, album0 and AlbumID0,
                    // numbered by i; it is local and not returned.
                    m.put("artist" + i, artist[x]);
                    m.put("album" + i, album[x]);
                    m.put("AlbumID" + i, albumID[x]);
                    data.setAlbum(album[x]);
                    data.setArtist(artist[x]);
                    // The id went through Long.toString above and is parsed back to the same
                    // value.
                    data.setAlbumId((Long.parseLong(albumID[x])));


                    mSongList.add(data);
                    i++;
                }
                x++;
            } while (cursor.moveToNext());
        }
        cursor.close();

        return mSongList;

    }

    /**
     * Lists the albums one artist appears on by querying the media table for that artist's music
     * tracks, so the cursor holds one row per track, then collapsing rows with the same album
     * title. Twelve tracks spread over two albums, for example, give two Songs. The first track of
     * each album supplies its ALBUM_ID, and the artist must equal the ARTIST column exactly.
     */
    public static ArrayList<Song> getAlbumsByArtist(Context context, String artist) {


        Map<String, String> m = new HashMap<String, String>();
        ArrayList<Song> mSongList = new ArrayList<Song>();
        int i = 0;

        String[] column_name = new String[]{artist};
        Set<String> seenAlbums = new HashSet<String>();
        // LOWER(album) ASC sorts album titles without regard to letter case, so the kept entries
        // come out in that order.
        Cursor c = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Media.ALBUM,
                        MediaStore.Audio.Media.ARTIST,
                        MediaStore.Audio.Media.ALBUM_ID,

                        },
                MediaStore.Audio.Media.IS_MUSIC + " !=0" + " AND " + MediaStore.Audio.Media.ARTIST + " =?", column_name, "LOWER (" + MediaStore.Audio.Albums.ALBUM + ") ASC");

        String[] albumArtist = new String[c.getCount()];
        String[] album = new String[c.getCount()];
        String[] albumID = new String[c.getCount()];

        if (c.moveToFirst()) {
            int x = 0;
            do {
                Song data = new Song();
                album[x] = c.getString(c.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM));
                albumArtist[x] = c.getString(c.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST));
                albumID[x] = Long.toString(c.getLong(c.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM_ID)));

                // Same rule as getAlbums: the first row for each title wins and later tracks of
                // that album are skipped.
                if(seenAlbums.add(album[x])) {
                    m.put("artist" + i, albumArtist[x]);
                    m.put("album" + i, album[x]);
                    m.put("AlbumID" + i, albumID[x]);
                    data.setAlbum(album[x]);
                    data.setArtist(albumArtist[x]);
                    data.setAlbumId((Long.parseLong(albumID[x])));


                    mSongList.add(data);
                    i++;
                }
                x++;

            } while (c.moveToNext());
        }
        c.close();

        return mSongList;

    }


    /**
     * Builds one Song per distinct artist name from the Artists table, ordered by the clause saved
     * under "order" in the artist order preferences, ARTIST_KEY by default. The artist's own _ID
     * is stored through setAlbumId, so the album id field carries the artist id in these entries.
     */
    public static ArrayList<Song> getArtists(Context context) {

        Map<String, String> m = new HashMap<String, String>();
        new HashMap<String, String>();
        new HashMap<String, String>();
        new HashMap<String, String>();

        SharedPreferences songOrderAcc = context.getSharedPreferences(artistOrderPrefs, Context.MODE_PRIVATE);

        String sortOrder = songOrderAcc.getString("order", MediaStore.Audio.Artists.ARTIST_KEY);


        ArrayList<Song> mSongList = new ArrayList<Song>();

        int i = 0;
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Audio.Artists.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Artists._ID,
                        MediaStore.Audio.Artists.ARTIST,
                        MediaStore.Audio.Artists.NUMBER_OF_ALBUMS,
                        MediaStore.Audio.Artists.NUMBER_OF_TRACKS},
                null, null, sortOrder);

        String[] Artist = new String[cursor.getCount()];

        String[] ArtistID = new String[cursor.getCount()];

        if (cursor.moveToFirst()) {
            int x = 0;
            do {
                Song data = new Song();

                Artist[x] = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Artists.ARTIST));

                ArtistID[x] = Long.toString(cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Artists._ID)));
                // Duplicates are found with containsValue, a scan over every name kept so far, so
                // each row costs time in proportion to the artists already collected.
                if(!m.containsValue(Artist[x])) {
                    m.put("artist" + i, Artist[x]);

                    data.setArtist(Artist[x]);
                    data.setAlbumId(Long.parseLong(ArtistID[x]));

                    mSongList.add(data);
                    i++;
                }
                x++;
            } while (cursor.moveToNext());
        }
        cursor.close();
        return mSongList;

    }


    /**
     * Counts the members of a MediaStore playlist. The ids -1 and -2 stand for the recently added
     * and history lists, which are not MediaStore playlists, so they report 0 without any query; a
     * null cursor also gives 0.
     */
    private static int getPlaylistSize(Context context, long playlistId) {
        Cursor cursor = null;

        if (playlistId == -1 || playlistId == -2) {
            return 0;
        }

        try {
            cursor = context.getContentResolver().query(
                    MediaStore.Audio.Playlists.Members.getContentUri(
                            "external", playlistId), new String[]{
                            MediaStore.Audio.Playlists.Members.AUDIO_ID},
                    null, null,
                    MediaStore.Audio.Playlists.Members.DEFAULT_SORT_ORDER);
            if (cursor != null) {

                return cursor.getCount();
            }

        } finally {
            // The finally block closes the cursor even after the return inside the try has
            // produced the count.
            if (cursor != null) {
                cursor.close();
                cursor = null;
            }
        }
        return 0;
    }


    /**
     * Load a cursor over the songs of a playlist. The id -1 stands for the
     * recently added songs and -2 for the play history.
     *
     * @param context The {@link Context} to use.
     * @param id      The id of the playlist.
     * @return A cursor.
     */
    public final static Cursor getPlaylistCursor(final Context context, final Long id) {
        Cursor cursor;
        if (id == -1) {
            // Cutoff in seconds since the epoch, the unit DATE_ADDED uses: 60*60*24*7*10 is
            // 6,048,000 seconds, seventy days, so songs added within the last ten weeks qualify.
            long fourWeeks = System.currentTimeMillis() / 1000 - 60 * 60 * 24 * 7 * 10;
            // The numbered comments give each column's index in the result; the rows come newest
            // first by DATE_ADDED and only music with a non-empty title is kept.
            cursor = context.getContentResolver().query(
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[] {
                            /* 0 */
                            MediaStore.Audio.Media._ID,
                            /* 1 */
                            MediaStore.Audio.Media.TITLE,
                            /* 2 */
                            MediaStore.Audio.Media.ARTIST,
                            /* 3 */
                            MediaStore.Audio.Media.ALBUM_ID,
                            /* 4 */
                            MediaStore.Audio.Media.ARTIST_ID,
                            /* 5 */
                            MediaStore.Audio.Media.ALBUM,
                            /* 6 */
                            MediaStore.Audio.Media.DURATION,
                            /* 7 */
                            MediaStore.Audio.Media.DATA },
                    MediaStore.Audio.Media.IS_MUSIC + "=1" + " AND " + MediaStore.Audio.Media.TITLE
                            + " != ''" + " AND " + MediaStore.Audio.Media.DATE_ADDED + ">"
                            + fourWeeks

                    , null, MediaStore.Audio.Media.DATE_ADDED + " DESC");
        } else if (id == -2) {

            cursor = new PlayHistoryDatabase(context).queryAll();// this gets the play history playlist
        } else {
            // For MediaStore playlists the members URI is queried in PLAY_ORDER, keeping only
            // music rows with a non-empty title. Column 1, AUDIO_ID, is the song's media id, while
            // column 0 is the membership row's own id.
            Uri uri;
            final StringBuilder selection = new StringBuilder();
            selection.append(MediaStore.Audio.Media.IS_MUSIC + "=1");
            selection.append(" AND " + MediaStore.Audio.Media.TITLE + " != ''");

            uri = MediaStore.Audio.Playlists.Members.getContentUri("external",
                    id);

            cursor = context.getContentResolver().query(
                    uri,
                    new String[] {
                            /* 0 */
                            MediaStore.Audio.Playlists.Members._ID,
                            /* 1 */
                            MediaStore.Audio.Playlists.Members.AUDIO_ID,
                            /* 2 */
                            MediaStore.Audio.Playlists.Members.TITLE,
                            /* 3 */
                            MediaStore.Audio.Playlists.Members.ARTIST,
                            /* 4 */
                            MediaStore.Audio.Playlists.Members.ALBUM_ID,
                            /* 5 */
                            MediaStore.Audio.Playlists.Members.ARTIST_ID,
                            /* 6 */
                            MediaStore.Audio.Playlists.Members.ALBUM,
                            /* 7 */
                            MediaStore.Audio.Playlists.Members.DURATION,
                            /* 8 */
                            MediaStore.Audio.Playlists.Members.DATA,
                            /* 9 */
                            MediaStore.Audio.Playlists.Members.PLAY_ORDER },
                    selection.toString(), null, MediaStore.Audio.Playlists.Members.PLAY_ORDER);
        }

        // The cursor is returned open and may be null; the caller must close it.
        return cursor;
    }




    /**
     * Get all songs from one playlist
     *
     * @param context    Context to use
     * @param playlistId ID of the playlist
     * @return List of songs
     */
    public static ArrayList<Song> getPlaylistSongs(Context context,
                                                   long playlistId) {

        // -2 is served from PlayHistoryDatabase entries; every other id, including -1 for recent
        // additions, goes through getPlaylistCursor.
        ArrayList<Song> mSongList1 = new ArrayList<Song>();
        if (playlistId == -2){
            for (PlaylistEntry entry : new PlayHistoryDatabase(context).getEntries()) {
                Song data = new Song();
                data.setName(entry.getName());
                data.setArtist(entry.getArtist());
                data.setAlbum(entry.getAlbum());
                // The history entry keeps album id and duration as strings; Long.parseLong throws
                // NumberFormatException on a non-numeric value, which ends the whole call.
                data.setAlbumId(Long.parseLong(entry.getAlbumId()));
                data.setArtist(entry.getArtist());
                data.setSongId(entry.getId());
                data.setDateAdded(Long.parseLong(entry.getDuration()));
                data.setPath(entry.getPath());

                mSongList1.add(data);
            }

        }
        else {

            Cursor cursor = null;
            // For -1 getPlaylistSize returns 0, so the count check below can only pass on an empty
            // cursor, where moveToFirst then fails; the play order walk therefore runs only for
            // MediaStore playlists whose filtered cursor has as many rows as the playlist has
            // members.
            int playlistSize = getPlaylistSize(context, playlistId);

            cursor = MusicQuery.getPlaylistCursor(context, playlistId);

            if (cursor != null && cursor.getCount() == playlistSize && cursor.moveToFirst()) {
                // Walk the play order until a repeated value or the end is reached
                int playOrderColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Playlists.Members.PLAY_ORDER);
                // Starting from -1, the walk stops early only when two consecutive rows share a
                // PLAY_ORDER, otherwise it runs to the last row.
                int lastPlayOrder = -1;
                while (true) {
                    int playOrder = cursor.getInt(playOrderColumn);
                    if (playOrder == lastPlayOrder || !cursor.moveToNext()) {
                        break;
                    }
                    lastPlayOrder = playOrder;
                }
            }

            // moveToFirst rewinds past wherever the walk stopped, so every row of the cursor is
            // read, in the cursor's order.
            if (cursor != null && cursor.moveToFirst()) {
                // The recent list comes from the media table, where _ID is the song id; playlist
                // rows need AUDIO_ID instead, since their _ID identifies the membership row.
                if (playlistId == -1) {
                    do {
                        Song data = new Song();
                        data.setName(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.TITLE)));
                        data.setArtist(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST)));
                        data.setAlbum(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM)));
                        data.setAlbumId(cursor.getLong(cursor.getColumnIndex((MediaStore.Audio.Media.ALBUM_ID))));
                        data.setArtist(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST)));
                        data.setSongId(cursor.getLong(cursor.getColumnIndex((MediaStore.Audio.Media._ID))));
                        data.setDateAdded(cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.DURATION)));
                        data.setPath(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA)));
                        mSongList1.add(data);

                    } while (cursor.moveToNext());
                } else {
                    do {
                        Song data = new Song();
                        // Member rows expose title, artist, album, album id, duration and data
                        // under the same column names as the media table, so the Media constants
                        // resolve here too.
                        data.setName(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.TITLE)));
                        data.setArtist(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST)));
                        data.setAlbum(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM)));
                        data.setAlbumId(cursor.getLong(cursor.getColumnIndex((MediaStore.Audio.Media.ALBUM_ID))));
                        data.setArtist(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST)));
                        data.setSongId(cursor.getLong(cursor.getColumnIndex((MediaStore.Audio.Playlists.Members.AUDIO_ID))));
                        data.setDateAdded(cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.DURATION)));
                        data.setPath(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA)));
                        mSongList1.add(data);

                    }
                    while (cursor.moveToNext());
                }

            }
            if (cursor != null) {
                cursor.close();
            }
        }

        return mSongList1;

    }


    /**
     * Lists every track whose ARTIST equals the given name exactly, ordered by the "order_art" key
     * of the song order preferences, TITLE_KEY by default. Songs carry the same fields as in
     * getSongsByAlbum, with duration stored through setDateAdded.
     */
    public static ArrayList<Song> getSongsByArtist(Context context, String artistName) {
        //Define a projection
        String artist_name = artistName;

        String[] projection = new String[]{MediaStore.Audio.Media.DATA, MediaStore.Audio.Media._ID,
                MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.DISPLAY_NAME,
                MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.ARTIST,
                MediaStore.Audio.Media.ALBUM, MediaStore.Audio.Media.ALBUM_ID,
                MediaStore.Audio.Media.MIME_TYPE};

        ArrayList<Song> mSongList1 = new ArrayList<Song>();


        String[] column_name = new String[]{artist_name};
        SharedPreferences songOrderAcc = context.getSharedPreferences(songOrderPrefs, Context.MODE_PRIVATE);
        String sortOrder = songOrderAcc.getString("order_art", MediaStore.Audio.Media.TITLE_KEY);

        Cursor cursor = context.getContentResolver().query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection, MediaStore.Audio.Media.ARTIST + "=?", column_name, sortOrder);



        if (cursor.moveToFirst()) {
            do {
                Song data = new Song();

                data.setName(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.TITLE)));
                data.setArtist(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST)));
                data.setAlbum(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM)));
                data.setAlbumId(cursor.getLong(cursor.getColumnIndex((MediaStore.Audio.Media.ALBUM_ID))));
                data.setArtist(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST)));
                data.setSongId(cursor.getLong(cursor.getColumnIndex((MediaStore.Audio.Media._ID))));
                data.setDateAdded(cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.DURATION)));
                data.setPath(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA)));
                mSongList1.add(data);

            } while (cursor.moveToNext());
        }
        cursor.close();

        return mSongList1;
    }


    /**
     * Counts the members of a genre by querying its members URI with a two-column projection; an
     * empty genre gives 0.
     */
    public static int getGenreSize(Context context, long id) {
        new ArrayList<Song>();
        String[] projection = new String[]{MediaStore.Audio.Media.DATA, MediaStore.Audio.Genres.Members._ID};

        @SuppressWarnings("deprecation")
        Uri uri = MediaStore.Audio.Genres.Members.getContentUri("external", id);
        Cursor cursor = context.getContentResolver().query(
                uri, projection, null, null, null);
        int size = cursor.getCount();
        cursor.close();
        return size;

    }

    /**
     * Lists the songs of a genre from its members URI; with no sort clause the rows come in the
     * provider's default order. The mapping matches the album and artist lists, with _ID read as
     * the song id.
     */
    public static ArrayList<Song> getGenreSongs(Context context, long id) {

        ArrayList<Song> mSongList1 = new ArrayList<Song>();
        String[] projection = new String[]{MediaStore.Audio.Media.DATA, MediaStore.Audio.Media._ID,
                MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.DISPLAY_NAME,
                MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.ARTIST,
                MediaStore.Audio.Media.ALBUM, MediaStore.Audio.Media.ALBUM_ID,
                MediaStore.Audio.Media.MIME_TYPE};

        @SuppressWarnings("deprecation")
        Uri uri = MediaStore.Audio.Genres.Members.getContentUri("external", id);

        Cursor cursor = context.getContentResolver().query(
                uri, projection, null, null, null);


        // Same empty-result rule as the other lists: no rows leaves the list empty.
        if (cursor.moveToFirst()) {
            do {
                Song data = new Song();

                data.setName(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.TITLE)));
                data.setArtist(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST)));
                data.setAlbum(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM)));
                data.setAlbumId(cursor.getLong(cursor.getColumnIndex((MediaStore.Audio.Media.ALBUM_ID))));
                data.setSongId(cursor.getLong(cursor.getColumnIndex((MediaStore.Audio.Media._ID))));
                data.setArtist(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST)));
                data.setDateAdded(cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.DURATION)));
                data.setPath(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA)));
                mSongList1.add(data);

            } while (cursor.moveToNext());
        }
        cursor.close();

        return mSongList1;
    }


    /**
     * Builds one Song per distinct genre name, sorted by lower-cased name. The genre goes into
     * setGenre and the genre id into setDuration, so the duration field carries the id in these
     * entries.
     */
    public static ArrayList<Song> getGenres(Context context) {

        Map<String, String> m = new HashMap<String, String>();


        ArrayList<Song> mSongList = new ArrayList<Song>();

        int i = 0;
        Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Genres.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Audio.Genres.NAME, MediaStore.Audio.Genres._ID}, null, null, "LOWER (" + MediaStore.Audio.Genres.NAME + ") ASC");

        String[] genre = new String[cursor.getCount()];

        long[] genreID = new long[cursor.getCount()];
        if (cursor.moveToFirst()) {
            int x = 0;
            do {
                Song data = new Song();

                genre[x] = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Genres.NAME));
                // The _ID is read as a string and parsed, so a non-numeric value would throw
                // NumberFormatException.
                genreID[x] = Long.parseLong(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Genres._ID)));

                // containsValue scans the map, which holds both names and ids as values, so a
                // repeated name is skipped and only the first id for it is kept.
                if (!m.containsValue(genre[x])) {

                    m.put("artist" + i, genre[x]);
                    m.put("AlbumID" + i, genreID[x] + "");
                    data.setGenre(genre[x]);
                    data.setDuration(genreID[x]);
                    mSongList.add(data);
                    i++;
                }
                x++;

            } while (cursor.moveToNext());
        }
        cursor.close();
        return mSongList;
    }


    /**
     * Loads an album's cover synchronously from the media store's albumart URI for the given id,
     * decoded for 175 by 175 pixels, and falls back to the material_overlay drawable when nothing
     * loads. The result is also written to the shared static albumArt. Memory and disk caching are
     * off for this request, so each call decodes again. loadImageSync blocks until decoding ends,
     * so callers should stay off the UI thread.
     */
    public static Bitmap loadAlbumArt(Context con, Long albumId) {

        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(con)
                .threadPoolSize(5)
                .threadPriority(3)
                .defaultDisplayImageOptions(DisplayImageOptions.createSimple())
                .build();

        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(false)
                .cacheOnDisk(false)
                .build();

        // Initialize ImageLoader with configuration
        ImageLoader imageLoader = ImageLoader.getInstance();
        imageLoader.init(config);
        String uri2 = "drawable://" + R.drawable.material_overlay;

        // Target size handed to the loader, which decodes the bitmap scaled for 175 by 175 pixels.
        ImageSize mImageSize = new ImageSize(175, 175);

        Uri uri = ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"), albumId);
        String uri_string = uri.toString();

        albumArt = imageLoader.loadImageSync(uri_string, mImageSize, options);
        // The same URI string is rebuilt here only for the debug log.
        String url = ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"), albumId).toString();
        Log.d("URI", url);


       // A null result means no cover could be loaded for this album; the overlay is then loaded
       // without a target size.
       if (albumArt == null){
            albumArt = imageLoader.loadImageSync(uri2);}

        return albumArt;
    }

    /**
     * Formats milliseconds as mm:ss, or h:mm:ss when there is at least one full hour, padding
     * minutes and seconds to two digits and leaving hours unpadded. For 3,725,000 ms: seconds 3725
     * % 60 = 5, minutes 62 % 60 = 2, hours 1, giving 1:02:05. For 65,000 ms the result is 01:05,
     * and 0 gives 00:00.
     */
    public static String formatDuration(long millis) {
        String output = "";
        long seconds = millis / 1000 % 60;
        long minutes = millis / (1000 * 60) % 60;
        long hours = millis / (1000 * 60 * 60);

        String stringseconds;
        String stringminutes;
        String stringhours;

        if (seconds < 10) {
            stringseconds = "0" + seconds;
        } else {
            stringseconds = "" + seconds;
        }
        if (minutes < 10) {
            stringminutes = "0" + minutes;
        } else {
            stringminutes = "" + minutes;
        }
        stringhours = "" + hours;

        if (hours > 0) {
            output = stringhours + ":" + stringminutes + ":" + stringseconds;
        } else {
            output = stringminutes + ":" + stringseconds;
        }

        return output;
    }

    /**
     * True on API level 16 and above.
     */
    public static boolean isJellyBeanOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }

    /**
     * True on API level 14 and above.
     */
    public static boolean isIceCreamSandwichOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
    }


    /**
     * Returns an open cursor over every MediaStore playlist with its _ID and NAME, sorted by name;
     * the caller owns it, must close it and must handle a null result.
     */
    public static final Cursor getPlaylistsCursor(Context context) {

        return context.getContentResolver().query(
                MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI, new String[]{
                        MediaStore.Audio.Playlists._ID,
                        MediaStore.Audio.PlaylistsColumns.NAME}, null,
                null, MediaStore.Audio.Playlists.NAME);



    }
}
