package com.telrilia.home.pushup_trainer_lalasunshine;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The records. Each row of table member is one saved session: the push-up count, the date as
 * yyyy-MM-dd and the worked seconds.
 */
public class TestDB extends SQLiteOpenHelper {

    public TestDB(Context context) {
        super(context, "TestDB.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE member (_id INTEGER PRIMARY KEY AUTOINCREMENT, count INTEGER, Testdate TEXT, worktime INTEGER);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
