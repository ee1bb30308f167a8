/*
 * Keeps favourite products in the favorite table of favorite.db and turns them back into Pojo
 * objects. AddtoFavorite copies a Pojo's ten fields into a row and RemoveFav deletes by product
 * id. getFavRow and getAllData both go through read, which maps each cursor row back to a Pojo.
 * Every public call opens the database and closes it before returning, so callers never hold a
 * connection.
 */
package com.sky.adproduct.Adapter;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.sky.adproduct.Model.Pojo;

import java.util.ArrayList;
import java.util.List;

/**
 * The local favourites table.
 */
public class DatabaseHandler extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "favorite.db";
    private static final String TABLE_FAVORITE = "favorite";
    /**
     * This order must match the values array in AddtoFavorite and the Pojo constructor arguments
     * in read, which reads cursor indexes 0 to 9; changing one without the others swaps fields
     * silently.
     */
    private static final String[] COLUMNS = {"product_id", "name", "price", "description", "image", "other_name",
            "mobile_no", "web_site", "address", "offer_image"};

    public DatabaseHandler(Context context) {
        // Version 1; raising it runs onUpgrade, which drops the table and every stored favourite
        // with it.
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_FAVORITE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, product_id TEXT, name TEXT,"
                + " price TEXT, description TEXT, image TEXT, other_name TEXT, mobile_no TEXT, web_site TEXT,"
                + " address TEXT, offer_image TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_FAVORITE);
        onCreate(db);
    }

    public void AddtoFavorite(Pojo pojo) {
        String[] values = {pojo.getProductId(), pojo.getName(), pojo.getPrice(), pojo.getDescription(), pojo.getImage(),
                pojo.getOtherName(), pojo.getMobileNo(), pojo.getWebSite(), pojo.getAddress(), pojo.getOfferImage()};
        ContentValues row = new ContentValues();
        // There is no check for an existing product_id, so adding the same product twice stores
        // two rows.
        for (int i = 0; i < COLUMNS.length; i++) {
            row.put(COLUMNS[i], values[i]);
        }
        SQLiteDatabase db = getWritableDatabase();
        db.insert(TABLE_FAVORITE, null, row);
        db.close();
    }

    public void RemoveFav(Pojo pojo) {
        SQLiteDatabase db = getWritableDatabase();
        // Deletes every row with that product id, duplicates included; only getProductId is read,
        // so a Pojo built from an id alone is enough.
        db.delete(TABLE_FAVORITE, "product_id = ?", new String[]{pojo.getProductId()});
        db.close();
    }

    public List<Pojo> getFavRow(String id) {
        return read("product_id = ?", new String[]{id});
    }

    public List<Pojo> getAllData() {
        return read(null, null);
    }

    private ArrayList<Pojo> read(String selection, String[] selectionArgs) {
        ArrayList<Pojo> list = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        // Ordering by the autoincrement id returns rows in the order they were added; a null
        // selection returns the whole table.
        Cursor c = db.query(TABLE_FAVORITE, COLUMNS, selection, selectionArgs, null, null, "id");
        while (c.moveToNext()) {
            list.add(new Pojo(c.getString(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4),
                    c.getString(5), c.getString(6), c.getString(7), c.getString(8), c.getString(9)));
        }
        c.close();
        db.close();
        return list;
    }

    public static class DatabaseManager {
    }
}
