/*
 * Lists products kept in local storage through a ProductDao. onResume clears items, sets localPage
 * to 0, posts message 3 and starts LocalLoadThread. onRefresh and onLoadMore both call loadPage,
 * which advances localPage, posts message 3 itself and starts LocalRefreshThread. No URL is built
 * here, unlike the other list activities.
 */
package com.rentano.jiukuaijiu.activity;

import android.graphics.Bitmap;
import com.rentano.jiukuaijiu.model.Product;
import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.rentano.jiukuaijiu.callback.ListCallback;
import com.rentano.jiukuaijiu.component.MyListView;
import com.rentano.jiukuaijiu.config.AppConfig;
import com.rentano.jiukuaijiu.db.ProductDao;
import com.rentano.tejiukuaijiu.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CollectLocalActivity extends Activity implements ListCallback {

	ArrayList<Product> items;
	Map<String, Bitmap> cache;
	ArrayList localList;
	/**
	 * Static, so all instances share it; it starts at 0, and the first loadPage after a resume
	 * moves it to 1.
	 */
	public static int localPage=0;
	MyListView listView;
	Handler handler;
	
	/**
	 * Created in onCreate with this activity as its context.
	 */
	ProductDao dbHelper;
	LocalAdapter adapter;
	
	private ImageView loadImage;
	private LinearLayout loadLayout;
	private AnimationDrawable loadDrawable;
	LayoutInflater inflater;
	LinearLayout emptyLayout;

	/**
	 * Posts message 3 itself before starting the thread, so each page request takes the same first
	 * handler step as the initial load in onResume.
	 */
	private void loadPage() {
		localPage++;
		Message msg = new Message();
		msg.what = 3;
		handler.sendMessage(msg);
		new LocalRefreshThread(this).start();
	}

	@Override
	public final void onRefresh() {
		// Refresh and load more behave the same here: both move to the next page.
		loadPage();
	}

	public final void setLoading(boolean isLoading) {
		if (isLoading) {
			loadLayout.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
			loadDrawable.start();
		} else {
			loadLayout.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
			loadDrawable.stop();
		}
	}

	@Override
	public final void onLoadMore() {
		loadPage();
	}

	@Override
	public final int getItemCount() {
		// -1 marks a null list, distinct from an empty one.
		return items == null ? -1 : items.size();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_nine);

		dbHelper = new ProductDao(this);
		items = new ArrayList();
		cache = new HashMap();
		inflater = LayoutInflater.from(this);
		listView = (MyListView) findViewById(R.id.mainlist_itm);
		loadImage = (ImageView) findViewById(R.id.loadanima);
		loadImage.setBackgroundResource(R.anim.loadanima);
		loadLayout = (LinearLayout) findViewById(R.id.loadliner);
		emptyLayout = (LinearLayout) findViewById(R.id.nodata);
		loadDrawable = (AnimationDrawable) loadImage.getBackground();
		// Created at the end of onCreate; onResume and loadPage post to it.
		handler = new CollectLocalHandler(this);

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return false;
	}

	@Override
	protected void onResume() {
		// Every resume clears the list and starts a full load from page 0, whatever was shown
		// before.
		items.clear();
		localPage = 0;
		Message initMessage = new Message();
		initMessage.what = 3;
		handler.sendMessage(initMessage);

		new LocalLoadThread(this).start();
		listView.setDividerHeight(0);
		adapter = new LocalAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new LocalItemClickListener(this));
		listView.setSelection(AppConfig.listPosition);
		super.onResume();
	}

}
