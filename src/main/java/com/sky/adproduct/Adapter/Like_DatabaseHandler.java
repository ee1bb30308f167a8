/*
 * Records liked product ids in the product_like table of like.db, which has one column and no key.
 * AddLike inserts, RemoveLike deletes every row with that id, and getLikeRow reports whether a row
 * exists; each call opens and closes the database itself.
 */
package com.sky.adproduct.Adapter;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The local table of the products this user likes.
 */
public class Like_DatabaseHandler extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "like.db";
    private static final String TABLE_LIKE = "product_like";

    public Like_DatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Ids arrive as strings, and the INTEGER affinity stores numeric ones as integers, which
        // the bound string in the queries is then compared against.
        db.execSQL("CREATE TABLE " + TABLE_LIKE + " (product_id INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_LIKE);
        onCreate(db);
    }

    public void AddLike(String id) {
        ContentValues row = new ContentValues();
        row.put("product_id", id);
        SQLiteDatabase db = getWritableDatabase();
        // Nothing prevents a second row for the same id; RemoveLike clears them all at once.
        db.insert(TABLE_LIKE, null, row);
        db.close();
    }

    public void RemoveLike(String id) {
        SQLiteDatabase db = getWritableDatabase();
        db.delete(TABLE_LIKE, "product_id = ?", new String[]{id});
        db.close();
    }

    /**
     * The stored product id, or 0 when this product is not liked.
     */
    public int getLikeRow(String id) {
        SQLiteDatabase db = getReadableDatabase();
        Cursor c = db.query(TABLE_LIKE, new String[]{"product_id"}, "product_id = ?", new String[]{id}, null, null, null);
        // Only the first match is read, its stored id parsed by getInt; no match gives 0.
        int like = c.moveToFirst() ? c.getInt(0) : 0;
        c.close();
        db.close();
        return like;
    }
}
