/*
 * Stores albums in a single SQLite table of eight columns and maps rows to and from Album objects.
 * Each lookup reads the columns in one fixed order and copies them into an Album by index, while
 * insertAlbum writes the same fields by column name, so the column list, the read indices and the
 * setters must change together. Any change of schema version drops the table and loses every saved
 * album. Lookups return null when no row matches rather than throwing.
 */
package com.melneria.photo.video.maker;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class AlbumDatabase extends SQLiteOpenHelper {

    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "albumManager";
    private static final String ALBUM_TABLE_NAME = "table_album";

    private static final String ALBUM_KEY_ID = "albumId";
    private static final String ALBUM_KEY_NAME = "albumName";
    /**
     * Despite its name, this column holds the Album's transitionIndex; both reads and writes go
     * through this key.
     */
    private static final String ALBUM_KEY_TRANSLATOR = "translatorName";
    private static final String ALBUM_KEY_AUDIO_PATH = "audioPath";
    private static final String ALBUM_KEY_IS_BROWSED_AUDIO = "isBrowsedAudio";
    private static final String ALBUM_KEY_TEXT_MSG = "textMsg";
    private static final String ALBUM_KEY_FRAME_ID = "frameresourceId";
    private static final String ALBUM_KEY_IS_FRAME_ANIM = "isFrameAnim";

    public AlbumDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // albumId is an INTEGER PRIMARY KEY, so SQLite keeps ids unique and rejects a second row
        // with the same id. albumName has no uniqueness rule, so several rows may share a name.
        String CREATE_ALBUM_TABLE = "CREATE TABLE " + ALBUM_TABLE_NAME + "("
                + ALBUM_KEY_ID + " INTEGER PRIMARY KEY,"
                + ALBUM_KEY_NAME + " TEXT,"
                + ALBUM_KEY_TRANSLATOR + " INTEGER,"
                + ALBUM_KEY_AUDIO_PATH + " TEXT,"
                + ALBUM_KEY_IS_BROWSED_AUDIO + " INTEGER,"
                + ALBUM_KEY_TEXT_MSG + " TEXT,"
                + ALBUM_KEY_FRAME_ID + " INTEGER,"
                + ALBUM_KEY_IS_FRAME_ANIM + " INTEGER" + ")";
        db.execSQL(CREATE_ALBUM_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drops the table and rebuilds it empty, so all stored albums are discarded rather than
        // migrated.
        db.execSQL("DROP TABLE IF EXISTS " + ALBUM_TABLE_NAME);

        // Create tables again
        onCreate(db);
    }

     /**
      * Looks up a row by primary key, binding the id as a string argument. Cursor indices 0 to 7
      * follow the projection order; for example, index 2 is translatorName and feeds
      * setTransitionIndex. Only the first row is read, and with no match the method returns null.
      */
     public Album findAlbumById(int albumId) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query(ALBUM_TABLE_NAME, new String[]{ALBUM_KEY_ID,
                        ALBUM_KEY_NAME, ALBUM_KEY_TRANSLATOR, ALBUM_KEY_AUDIO_PATH, ALBUM_KEY_IS_BROWSED_AUDIO
                        , ALBUM_KEY_TEXT_MSG, ALBUM_KEY_FRAME_ID, ALBUM_KEY_IS_FRAME_ANIM}, ALBUM_KEY_ID + "=?",
                new String[]{String.valueOf(albumId)}, null, null, null, null);

        Album album = null;
        if (cursor != null && cursor.moveToFirst()) {
            album = new Album();
            album.setAlbumId(cursor.getString(0));
            album.setAlbumName(cursor.getString(1));
            album.setTransitionIndex(cursor.getInt(2));
            album.setAudioPath(cursor.getString(3));
            album.setIsBrowsedAudio(cursor.getInt(4));
            album.setTextMsg(cursor.getString(5));
            album.setFrameIndex(cursor.getInt(6));
            album.setIsFrameAnim(cursor.getInt(7));
        }
        // The cursor is closed on both the found and the not-found paths, while the database
        // itself is left open.
        if (cursor != null)
            cursor.close();
        return album;
    }

     /**
      * Uses the same mapping as findAlbumById but matches on albumName. Because names are not
      * unique, the first row the query returns wins.
      */
     public Album findAlbumByName(String albumName) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query(ALBUM_TABLE_NAME, new String[]{ALBUM_KEY_ID,
                        ALBUM_KEY_NAME, ALBUM_KEY_TRANSLATOR, ALBUM_KEY_AUDIO_PATH, ALBUM_KEY_IS_BROWSED_AUDIO
                        , ALBUM_KEY_TEXT_MSG, ALBUM_KEY_FRAME_ID, ALBUM_KEY_IS_FRAME_ANIM}, ALBUM_KEY_NAME + "=?",
                new String[]{albumName}, null, null, null, null);

        Album album = null;
        if (cursor != null && cursor.moveToFirst()) {
            album = new Album();
            album.setAlbumId(cursor.getString(0));
            album.setAlbumName(cursor.getString(1));
            album.setTransitionIndex(cursor.getInt(2));
            album.setAudioPath(cursor.getString(3));
            album.setIsBrowsedAudio(cursor.getInt(4));
            album.setTextMsg(cursor.getString(5));
            album.setFrameIndex(cursor.getInt(6));
            album.setIsFrameAnim(cursor.getInt(7));
        }
        if (cursor != null)
            cursor.close();
        return album;
    }

     /**
      * Writes every Album field under its column, and albumId goes into the INTEGER key as the
      * string it holds. On a duplicate id, SQLiteDatabase.insert returns -1 rather than throwing,
      * so the stored row stays as it was. The database is closed afterwards.
      */
     public void insertAlbum(Album album) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(ALBUM_KEY_ID, album.getAlbumId());
        values.put(ALBUM_KEY_NAME, album.getAlbumName());
        values.put(ALBUM_KEY_TRANSLATOR, album.getTransitionIndex());
        values.put(ALBUM_KEY_AUDIO_PATH, album.getAudioPath());
        values.put(ALBUM_KEY_IS_BROWSED_AUDIO, album.getIsBrowsedAudio());
        values.put(ALBUM_KEY_TEXT_MSG, album.getTextMsg());
        values.put(ALBUM_KEY_FRAME_ID, album.getFrameIndex());
        values.put(ALBUM_KEY_IS_FRAME_ANIM, album.getIsFrameAnim());
        db.insert(ALBUM_TABLE_NAME, null, values);
        db.close();
    }

     /**
      * Matches on albumId alone, so the other fields of the passed Album play no part. If no row
      * has that id, nothing is removed.
      */
     public void deleteAlbum(Album album) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(ALBUM_TABLE_NAME, ALBUM_KEY_ID + " = ?",
                new String[]{String.valueOf(album.getAlbumId())});
        db.close();
    }

     /**
      * Returns true if any row has this id; the cursor is closed on both paths before returning.
      */
     public boolean existsAlbumId(String id){
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM " + ALBUM_TABLE_NAME + " WHERE " + ALBUM_KEY_ID + "=?", new String[]{id});
        if(cursor != null && cursor.moveToFirst()) {
            cursor.close();
            return true;
        } else {
            if (cursor != null)
                cursor.close();

            return false;
        }
    }
     /**
      * Does the same presence check on albumName, selecting only that column because only the
      * existence of a row matters.
      */
     public boolean existsAlbumName(String name){
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT "+ ALBUM_KEY_NAME +" FROM " + ALBUM_TABLE_NAME + " WHERE " + ALBUM_KEY_NAME + "=?", new String[]{name});
        if(cursor != null && cursor.moveToFirst()) {
            cursor.close();
            db.close();
            return true;
        } else {
            if (cursor != null)
                cursor.close();
            return false;
        }
    }

}
