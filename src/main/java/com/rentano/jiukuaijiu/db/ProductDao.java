/*
 * Reads and writes the tables DatabaseHelper makes. Each method opens a new helper and database
 * and closes the database before returning, so no handle is kept between calls. jiukuaijiu and
 * productid are used as single rows with id 1. collect holds one row per saved product keyed by
 * its id, read back ten at a time, with uploaded tracking which rows were sent.
 */
package com.rentano.jiukuaijiu.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.rentano.jiukuaijiu.model.Product;

import java.util.ArrayList;

/**
 * 首次启动、未读标签id与本地收藏的数据访问
 */
public class ProductDao {
	/**
	 * Page 2 reads rows 21 to 30 in id order, since the offset is page times 10.
	 */
	private static final int PAGE_SIZE = 10;
	public Context context;

	public ProductDao(Context context) {
		this.context = context;
	}

	// 第1行的first值，无记录时为""
	public String getFirst() {
		SQLiteDatabase db = new DatabaseHelper(context).getReadableDatabase();
		Cursor cursor = db.rawQuery("select first from jiukuaijiu where id = ?", new String[] { "1" });
		String first = cursor.moveToFirst() ? cursor.getString(0) : "";
		cursor.close();
		db.close();
		return first;
	}

	// 已保存的九块九、十九块九、折扣的最新商品id，无记录时为null
	public String[] getProductIds() {
		String[] ids = new String[3];
		SQLiteDatabase db = new DatabaseHelper(context).getReadableDatabase();
		Cursor cursor = db.rawQuery("select nine, nineteen, free from productid where id = ?", new String[] { "1" });
		if (cursor.moveToFirst()) {
			for (int i = 0; i < ids.length; i++) {
				ids[i] = cursor.getString(i);
			}
		}
		cursor.close();
		db.close();
		return ids;
	}

	/**
	 * ids must hold at least three entries; any further entries are ignored.
	 */
	public void saveProductId(String[] ids) {
		SQLiteDatabase db = new DatabaseHelper(context).getWritableDatabase();
		// insert or replace creates row 1 on a fresh database and overwrites it on later calls.
		db.execSQL("insert or replace into productid(id, nine, nineteen, free) values (?,?,?,?)",
				new Object[] { 1, ids[0], ids[1], ids[2] });
		db.close();
	}

	public void updateProductId(String[] ids) {
		SQLiteDatabase db = new DatabaseHelper(context).getWritableDatabase();
		// Changes nothing while row 1 does not exist, so saveProductId must have run once before
		// this.
		db.execSQL("update productid set nine = ?, nineteen = ?, free = ? where id = ?",
				new Object[] { ids[0], ids[1], ids[2], 1 });
		db.close();
	}

	// 收藏到本地，已收藏过时返回false
	public boolean saveProduct(Product product) {
		ContentValues values = new ContentValues();
		values.put("id", product.getId());
		values.put("title", product.getTitle());
		values.put("url", product.getUrl());
		values.put("image", product.getImage());
		values.put("saled", product.getSaled());
		values.put("price", product.getPrice());
		values.put("oldprice", product.getOldprice());
		// uploaded is not written, so every new row starts at the column default of 0.
		values.put("upload", product.getUpload());
		SQLiteDatabase db = new DatabaseHelper(context).getWritableDatabase();
		// insert returns -1 when the row is refused, for example a second save of an id already in
		// collect, which the primary key forbids.
		long row = db.insert("collect", null, values);
		db.close();
		return row != -1;
	}

	// 第page页(从0开始)的本地收藏
	public ArrayList<Product> queryCollects(int page) {
		ArrayList<Product> products = new ArrayList<Product>();
		SQLiteDatabase db = new DatabaseHelper(context).getReadableDatabase();
		Cursor cursor = db.rawQuery("select id, title, url, image, saled, price, oldprice, upload from collect"
				+ " order by id limit ? offset ?", new String[] { "" + PAGE_SIZE, "" + page * PAGE_SIZE });
		while (cursor.moveToNext()) {
			Product product = new Product();
			product.setId(cursor.getString(0));
			product.setTitle(cursor.getString(1));
			product.setUrl(cursor.getString(2));
			product.setImage(cursor.getString(3));
			product.setSaled(cursor.getString(4));
			product.setPrice(cursor.getString(5));
			product.setOldprice(cursor.getString(6));
			// The uploaded column is not read, so returned products report isUploaded false.
			product.setUpload(cursor.getString(7));
			products.add(product);
		}
		cursor.close();
		db.close();
		return products;
	}

	public void deleteCollect(int id) {
		SQLiteDatabase db = new DatabaseHelper(context).getWritableDatabase();
		// A missing id deletes nothing and raises no error.
		db.execSQL("delete from collect where id = ?", new Object[] { id });
		db.close();
	}

	// 尚未上传到服务器的本地收藏id
	public ArrayList<String> getUnuploadedIds() {
		ArrayList<String> ids = new ArrayList<String>();
		SQLiteDatabase db = new DatabaseHelper(context).getReadableDatabase();
		Cursor cursor = db.rawQuery("select id from collect where uploaded = ? order by id", new String[] { "0" });
		while (cursor.moveToNext()) {
			ids.add(cursor.getString(0));
		}
		cursor.close();
		db.close();
		return ids;
	}

	public void markProductsUploaded(ArrayList<String> ids) {
		SQLiteDatabase db = new DatabaseHelper(context).getWritableDatabase();
		// Each id is updated in its own statement. An empty list just opens and closes the
		// database.
		for (String id : ids) {
			db.execSQL("update collect set uploaded = ? where id = ?", new Object[] { 1, id });
		}
		db.close();
	}
}
