/*
 * SQLite store of per-song records matching SongInfo: a name, six integer fields, a full name and
 * an integer id primary key. insertSong writes one SongInfo, and getSong reads one back by id. A
 * database version change drops the table and rebuilds it empty.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class SongDbHelper extends SQLiteOpenHelper {

    public SongDbHelper(Context context) {
        super(context, "xccxcxcssssssl", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        String CREATE_PRODUCTS_TABLE = "CREATE TABLE xxxxxxcsssssssl(name TEXT," +
                "one INTEGER," +
                "two INTEGER," +
                "three INTEGER," +
                "four INTEGER," +
                "five INTEGER," +
                "six INTEGER," +

                "full_name TEXT," +
                "id INTEGER PRIMARY KEY" + ")";
        db.execSQL(CREATE_PRODUCTS_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + "xxxxxxcsssssssl");
        onCreate(db);

    }

    public void insertSong(SongInfo model) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put("name", model.getName());
        // Logs the name as the tag and the full name as the message. The "" + prefix turns a null
        // value into "null".
        Log.d("" + model.getName(), "" + model.getFullName());
        values.put("one", model.getOne());
        values.put("two", model.getTwo());
        values.put("three", model.getThree());
        values.put("four", model.getFour());
        values.put("five", model.getFive());
        values.put("six", model.getSix());

        values.put("full_name", model.getFullName());
        // The caller's id becomes the primary key, so inserting an id that already exists fails.
        // insert returns -1 in that case instead of throwing.
        values.put("id", model.getId());

        db.insert("xxxxxxcsssssssl", null, values);
        db.close();
    }

    public SongInfo getSong(int id) {

        // The int id is joined straight into the SQL, so for example id 42 gives WHERE id=42.
        String selectQuery = "SELECT  * FROM " + "xxxxxxcsssssssl" + " WHERE " +
                "id" + "=" + id;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);
        SongInfo model = new SongInfo();

        // If no row has this id, the returned SongInfo has null strings and zero ints. The id is
        // never copied onto the result, so its getId() returns 0 either way.
        if (c.moveToFirst()) {
            // Column indexes follow the CREATE TABLE order: name 0, one to six at 1 to 6,
            // full_name 7 and id 8.
            model.setName(c.getString(0));
            model.setOne(c.getInt(1));
            model.setTwo(c.getInt(2));
            model.setThree(c.getInt(3));
            model.setFour(c.getInt(4));
            model.setFive(c.getInt(5));
            model.setSix(c.getInt(6));

            model.setFullName(c.getString(7));
        }

        c.close();

        return model;
    }
}
