/*
 * Loads the collected-items list from AppConfig.catalogUrl. onResume clears items, resets
 * collectPage, posts message 3 and starts CollectLoadThread. onRefresh and onLoadMore set loading
 * and call loadPage, which puts the next page number into the last path segment and starts
 * CollectRefreshThread. setLoading swaps the spinner and the list.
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
import com.rentano.tejiukuaijiu.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Paged list of collected items. collectPage is static, so its value outlives this activity
 * instance; each visit starts it again at the first page.
 */
public class CollectActivity extends Activity implements ListCallback {

	ArrayList<Product> items;
	Map<String, Bitmap> cache;
	ArrayList pendingCollects;
	ArrayList<Product> collectList;
	/**
	 * Shared by every instance and changed by loadPage and onResume.
	 */
	public static int collectPage=1;
	MyListView listView;
	Handler handler;
	/**
	 * Set true by onCreate and onRefresh, false by onLoadMore.
	 */
	boolean loading;
	CollectAdapter adapter;
	
	String currentPath;
	private ImageView loadImage;
	private LinearLayout loadLayout;
	private AnimationDrawable loadDrawable;
	LayoutInflater inflater;
	LinearLayout emptyLayout;
	
	/**
	 * Same wrapping as CatalogueActivity: double quotes become single quotes and the text is
	 * placed inside the commodtitys array.
	 */
	public static String toJsonWrapper(String jsonStr) {
		jsonStr = jsonStr.replaceAll("\"", "'");
		return "{'commodtity':{'commodtitys': [" + jsonStr + " ]}}";
	}
	/**
	 * Unlike CatalogueActivity, the page goes into the last segment; example: "x/collect/1" with
	 * collectPage 1 becomes "x/collect/2".
	 */
	private void loadPage() {
			String[] categoryParts = currentPath.split("/");
			int index = categoryParts.length - 1;
			collectPage++;
			currentPath = "";
			// Joins the segments with '/' again; trailing empty segments dropped by split are not
			// restored.
			for (int i = 0; i < categoryParts.length; i++) {
				if (i != index)
					currentPath += categoryParts[i];
				else
					currentPath += collectPage;
				currentPath += "/";
			}
			currentPath = currentPath.substring(0, currentPath.length() - 1);
			// Runs on its own thread, so this method returns before the page arrives.
			new CollectRefreshThread(this).start();

		
	}
	@Override
	public final void onRefresh() {
		loading = true;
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
		loading = false;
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
		loading = true;
		items = new ArrayList();
		cache = new HashMap();
		inflater = LayoutInflater.from(this);
		listView = (MyListView) findViewById(R.id.mainlist_itm);
		loadImage = (ImageView) findViewById(R.id.loadanima);
		loadImage.setBackgroundResource(R.anim.loadanima);
		loadLayout = (LinearLayout) findViewById(R.id.loadliner);
		emptyLayout = (LinearLayout)findViewById(R.id.nodata);
		loadDrawable = (AnimationDrawable) loadImage.getBackground();
		// Created last in onCreate; onResume sends its first message through it.
		handler = new CollectHandler(this);
		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return false;
	}

	@Override
	protected void onResume() {
		currentPath = AppConfig.catalogUrl;
		// Clearing first makes the empty branch run on every resume, so the list always reloads
		// from its first page.
		items.clear();
		// Reset before the load thread starts, so the following loadPage asks for page 2.
		collectPage = 1;
		if (items.size() > 0) {
		} else {
			Message initMessage = new Message();
			initMessage.what = 3;
			handler.sendMessage(initMessage);
			new CollectLoadThread(this).start();
		}
		listView.setDividerHeight(0);
		adapter = new CollectAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new CollectItemClickListener(this));
		listView.setSelection(AppConfig.listPosition);
		super.onResume();
	}

}
