/*
 * SQLite storage for two tables, contacts and messages, where saveMessage writes one RedeemItem as
 * a row of messages. onCreate builds both tables with IF NOT EXISTS. onUpgrade drops only contacts
 * and re-runs onCreate, so rows in messages survive an upgrade.
 */
package com.galrilor.diamonds;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class AppDatabaseHelper extends SQLiteOpenHelper {

    public AppDatabaseHelper(Context context) {
        // Database file diamonds.db at version 1; raising this number makes the next open call
        // onUpgrade.
        super(context, "diamonds.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String CREATE_CONTACTS_TABLE = "CREATE TABLE IF NOT EXISTS contacts(ID INTEGER PRIMARY KEY,UserId VARCHAR,AuthorName VARCHAR,AvatarPath VARCHAR,CreationDate VARCHAR,ImagePath VARCHAR,LikeStaus VARCHAR,Title VARCHAR);";
        db.execSQL(CREATE_CONTACTS_TABLE);

        String CREATE_MESSAGEFEED_TABLE = "CREATE TABLE IF NOT EXISTS messages(ID INTEGER PRIMARY KEY,note_id VARCHAR,title VARCHAR,message VARCHAR,image_url VARCHAR,expire_date VARCHAR,posted_date VARCHAR,guid VARCHAR,buy_url VARCHAR,couponcode VARCHAR,discount VARCHAR,type VARCHAR,timestamp VARCHAR,SeenStatus VARCHAR,IsAccepted VARCHAR);";
        db.execSQL(CREATE_MESSAGEFEED_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS contacts");
        onCreate(db);
    }

    /**
     * Inserts one row into messages and returns the new row id as text. Each RedeemItem getter is
     * copied into a fixed column, and IsAccepted is written as an empty string.
     * SQLiteDatabase.insert returns -1 on failure, so a caller receives "-1" rather than an
     * exception.
     */
    public String saveMessage(RedeemItem redeemModel) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        // Re-runs the table creation so the insert still works if messages is missing from the
        // opened database.
        db.execSQL("CREATE TABLE IF NOT EXISTS messages(ID INTEGER PRIMARY KEY,note_id VARCHAR,title VARCHAR,message VARCHAR,image_url VARCHAR,expire_date VARCHAR,posted_date VARCHAR,guid VARCHAR,buy_url VARCHAR,couponcode VARCHAR,discount VARCHAR,type VARCHAR,timestamp VARCHAR,SeenStatus VARCHAR,IsAccepted VARCHAR);");

        values.put("note_id", redeemModel.getId());
        values.put("title", redeemModel.getTitle());
        values.put("message", redeemModel.getPoints());
        values.put("image_url", redeemModel.getType());
        values.put("expire_date", redeemModel.getDescription());
        values.put("posted_date", redeemModel.getDetail());
        values.put("guid", redeemModel.getAmount());
        values.put("buy_url", redeemModel.getCurrency());
        values.put("couponcode", redeemModel.getOriginalAmount());
        values.put("discount", redeemModel.getImageUrl());
        values.put("type", redeemModel.getTimer());
        values.put("timestamp", redeemModel.getVideoId());
        values.put("SeenStatus", redeemModel.getUrl());
        values.put("IsAccepted", "");

        // insert row
        long todo_id = db.insert("messages", null, values);
        // Closed after every insert, so each call opens the writable database afresh.
        db.close(); // Closing database connection
        return String.valueOf(todo_id);
    }
}
