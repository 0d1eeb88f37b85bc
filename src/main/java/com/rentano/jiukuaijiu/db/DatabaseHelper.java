/*
 * Opens jiukuaijiu.db at schema version 1. On first creation it makes three tables: jiukuaijiu;
 * productid, with nine, nineteen and free columns; and collect for saved products, with uploaded
 * defaulting to 0. onUpgrade is empty, so a higher version number leaves the existing tables as
 * they are.
 */
package com.rentano.jiukuaijiu.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 数据库：首次启动记录、未读标签id与本地收藏
 */
public class DatabaseHelper extends SQLiteOpenHelper {

	public DatabaseHelper(Context context) {
		super(context, "jiukuaijiu.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("create table jiukuaijiu(id integer primary key, first text, description text)");
		db.execSQL("create table productid(id integer primary key, nine text, nineteen text, free text)");
		db.execSQL("create table collect(id integer primary key, title text, url text, image text, saled text,"
				+ " price text, oldprice text, upload text, uploaded integer default 0)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
