/*
 * Stores favourite songs in one SQLite table, one row per song, and uses the song link as the
 * lookup key even though RowID is the primary key. addSong calls getSong to check whether the link
 * is already stored, then either updates that row or inserts a new one, so adding the same link
 * again does not add a row. The readers map columns back onto AudioCls by cursor index, so the
 * column order in onCreate and the index offsets in the readers must change together. Every write
 * returns true only when SQLite reports at least one inserted or affected row.
 */
package com.brabelor.automation.helpers.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.brabelor.automation.entities.network.AudioCls;

import java.util.ArrayList;

public class DatabaseHelperFavourites extends SQLiteOpenHelper {

    // All Static variables
    // Database Version
    private static final int DATABASE_VERSION = 1;

    // Database Name
    private static final String DATABASE_NAME = "Favourites";

    // Songs table name
    private final String _TableName = DATABASE_NAME;

    // Songs Table Columns names
    private final String _RowID = "RowID";
    private final String _SongID = "SongID";
    private final String _SongTitle = "SongTitle";
    private final String _SongAlbum = "SongAlbum";
    private final String _SongArtist = "SongArtist";
    private final String _SongComposer = "SongComposer";
    private final String _SongLink = "SongLink";
    /**
     * Existing tables store this column under exactly this string, so changing it needs a version
     * bump to recreate the table.
     */
    private final String _SongThumbLink = "SongThumbLnik";
    private final String _SongDuration = "SongDuration";

    public DatabaseHelperFavourites(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    // Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Columns are created in the order the readers index them: RowID at 0, then SongID at 1
        // through SongDuration at 8.
        String CREATE_FAVOURITES_TABLE = "CREATE TABLE " + _TableName + "("
                + _RowID + " INTEGER PRIMARY KEY," + _SongID + " INTEGER," + _SongTitle + " VARCHAR,"
                + _SongAlbum + " VARCHAR," + _SongArtist + " VARCHAR," + _SongComposer + " VARCHAR,"
                + _SongLink + " VARCHAR," + _SongThumbLink + " VARCHAR," + _SongDuration + " VARCHAR)";
        db.execSQL(CREATE_FAVOURITES_TABLE);
    }

    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + _TableName);

        // Create tables again
        onCreate(db);
    }

    /**
     * All CRUD(Create, Read, Update, Delete) Operations
     */

    // Adding new Song
    public boolean addSong(AudioCls song) {
        // A null or empty link returns false without touching the database.
        boolean isAdded = false;
        String strLink = song.getStrSLink();
        if (strLink != null && !strLink.equals("")) {
            // Check if already exists
            AudioCls favSong = getSong(strLink);
            if (favSong != null) {
                // A stored row with the same link is overwritten with every field of the new song,
                // and the result is whatever updateSong reports.
                isAdded = updateSong(song);
            } else {
                SQLiteDatabase db = this.getWritableDatabase();

                ContentValues values = new ContentValues();
                values.put(_SongID, song.getiId());
                values.put(_SongTitle, song.getStrTitle());
                values.put(_SongAlbum, song.getStrAlbum());
                values.put(_SongArtist, song.getStrArtist());
                values.put(_SongComposer, song.getStrComposer());
                values.put(_SongLink, song.getStrSLink());
                values.put(_SongThumbLink, song.getStrTlink());
                values.put(_SongDuration, song.getStrDura());

                // insert returns -1 on failure, so rowId > 0 is the success test. With RowID
                // filled automatically, the first insert into an empty table gets 1.
                long rowId = db.insert(_TableName, null, values);
                db.close(); // Closing database connection
                if (rowId > 0) {
                    isAdded = true;
                }
            }
        }
        return isAdded;
    }

    // Getting single song
    public AudioCls getSong(String songLink) {
        AudioCls song = null;
        if (songLink != null && !songLink.equals("")) {
            SQLiteDatabase db = this.getReadableDatabase();

            // The projection leaves out RowID, so indices here start with SongID at 0, one lower
            // than in getAllSongs.
            Cursor cursor = db.query(_TableName, new String[]{_SongID,
                            _SongTitle, _SongAlbum, _SongArtist, _SongComposer, _SongLink,
                            _SongThumbLink, _SongDuration}, _SongLink + "=?",
                    new String[]{songLink}, null, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    if (cursor.getCount() > 0) {
                        song = new AudioCls();
                        // SongID is stored as INTEGER but is read back as text and parsed.
                        song.setiId(Integer.parseInt(cursor.getString(0)));
                        song.setStrTitle(cursor.getString(1));
                        song.setStrAlbum(cursor.getString(2));
                        song.setStrArtist(cursor.getString(3));
                        song.setStrComposer(cursor.getString(4));
                        song.setStrSLink(cursor.getString(5));
                        song.setStrTlink(cursor.getString(6));
                        song.setStrDura(cursor.getString(7));
                        // return song
                        cursor.close();
                        return song;
                    }
                }
                cursor.close();
            }
            db.close(); // Closing database connection
        }
        return song;
    }

    // Getting All Songs
    public ArrayList<AudioCls> getAllSongs() {
        ArrayList<AudioCls> songList = new ArrayList<AudioCls>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + _TableName;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                AudioCls song = new AudioCls();
                // Index 1 is SongID here because SELECT * puts RowID at 0. An empty table yields
                // an empty list.
                song.setiId(Integer.parseInt(cursor.getString(1)));
                song.setStrTitle(cursor.getString(2));
                song.setStrAlbum(cursor.getString(3));
                song.setStrArtist(cursor.getString(4));
                song.setStrComposer(cursor.getString(5));
                song.setStrSLink(cursor.getString(6));
                song.setStrTlink(cursor.getString(7));
                song.setStrDura(cursor.getString(8));
                // Adding song to list
                songList.add(song);
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close(); // Closing database connection
        // return song list
        return songList;
    }

    // Getting songs Count
    public int getSongsCount() {
        // The count comes from a cursor over every row, so it equals the size getAllSongs returns.
        String countQuery = "SELECT  * FROM " + _TableName;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();

        return count;
    }

    // Updating a Song
    public boolean updateSong(AudioCls song) {
        boolean isUpdated = false;
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(_SongID, song.getiId());
        values.put(_SongTitle, song.getStrTitle());
        values.put(_SongAlbum, song.getStrAlbum());
        values.put(_SongArtist, song.getStrArtist());
        values.put(_SongComposer, song.getStrComposer());
        values.put(_SongLink, song.getStrSLink());
        values.put(_SongThumbLink, song.getStrTlink());
        values.put(_SongDuration, song.getStrDura());

        // updating row
        int rowId = db.update(_TableName, values, _SongLink + " = ?",
                new String[]{String.valueOf(song.getStrSLink())});
        db.close(); // Closing database connection
        if (rowId > 0) {
            isUpdated = true;
        }
        return isUpdated;
    }

    // Deleting a Song
    public boolean deleteSong(AudioCls song) {
        boolean isDeleted = false;
        SQLiteDatabase db = this.getWritableDatabase();

        // deleting row
        int rowId = db.delete(_TableName, _SongLink + " = ?",
                new String[]{String.valueOf(song.getStrSLink())});
        db.close(); // Closing database connection
        if (rowId > 0) {
            isDeleted = true;
        }
        return isDeleted;
    }

    // Deleting all Songs
    public boolean deleteAllSongs() {
        boolean isDeleted = false;
        SQLiteDatabase db = this.getWritableDatabase();

        // A null where clause deletes every row and returns the count, so a table that is already
        // empty gives false.
        int rowId = db.delete(_TableName, null, null);
        db.close(); // Closing database connection
        if (rowId > 0) {
            isDeleted = true;
        }
        return isDeleted;
    }
}
