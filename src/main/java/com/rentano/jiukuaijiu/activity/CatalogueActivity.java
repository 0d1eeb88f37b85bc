/*
 * Runs the product list for one category. onResume reads the category, points displayList at the
 * matching list, and only when that list is empty posts message 3 and starts CatalogueLoadThread.
 * Later pages come through the ListCallback methods onRefresh and onLoadMore, which set forward
 * and call loadPage. loadPage bumps the category's page counter, rewrites currentPath and starts
 * CatalogueRefreshThread. setLoading swaps the spinner and the list. Lists, counters and both
 * bitmap caches are fields of this instance, reachable by the helper classes that receive this
 * activity.
 */
package com.rentano.jiukuaijiu.activity;

import java.lang.ref.SoftReference;
import com.rentano.jiukuaijiu.model.Product;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.rentano.jiukuaijiu.callback.ListCallback;
import com.rentano.jiukuaijiu.component.MyListView;
import com.rentano.jiukuaijiu.config.AppConfig;
import com.rentano.tejiukuaijiu.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Product list for one category. The category is the last segment of AppConfig.catalogUrl.
 * AppConfig.isHorizontal selects between the Alt lists and page counters and the plain ones, and
 * each set keeps its own state.
 */
public class CatalogueActivity extends Activity implements ListCallback {
	
	/**
	 * Bitmaps keyed by string and held through soft references, so the garbage collector may clear
	 * an entry's bitmap under memory pressure; callers must expect get() to return null.
	 */
	Map<String, SoftReference<Bitmap>> commodityCache;
	/**
	 * Created in onCreate as a CatalogueBitmapLruCache built with this activity.
	 */
	LinkedHashMap<String, Bitmap> lruCache;
	Bitmap defaultBitmap;
	/**
	 * The list the adapter and getItemCount read; onResume assigns it one of the per-category
	 * lists or an AppConfig list, so it is that same list object rather than a copy.
	 */
	ArrayList<Product> displayList;
	
	/**
	 * Plain-mode lists, one per category number in the name; there is no field for category 1,
	 * which uses AppConfig.nineItems instead.
	 */
	ArrayList cat4List;
	ArrayList cat2List;
	ArrayList cat5List;
	ArrayList cat6List;
	ArrayList cat7List;
	ArrayList cat9List;
	ArrayList cat8List;
	ArrayList pendingList;
	
	/**
	 * Lists used when AppConfig.isHorizontal is set; category 1 uses AppConfig.nineHoriItems
	 * instead of a field here.
	 */
	ArrayList cat4AltList;
	ArrayList cat2AltList;
	ArrayList cat5AltList;
	ArrayList cat6AltList;
	ArrayList cat7AltList;
	ArrayList cat9AltList;
	ArrayList cat8AltList;

	boolean barsShown;
	boolean barsHidden;
	/**
	 * onRefresh sets it true and onLoadMore false; loadPage advances the page counter the same way
	 * in both cases.
	 */
	boolean forward;// 是否是往前翻页
	/**
	 * Set to 1 by the initializer, then replaced in onResume by the number in the last segment of
	 * AppConfig.catalogUrl.
	 */
	int category;// 商品的分类
	float downY;
	/**
	 * Every counter starts at 1 and loadPage increments before use, so the first request it makes
	 * for a category asks for page 2.
	 */
	private int cat1Page;
	private int cat4Page;
	private int cat2Page;
	private int cat5Page;
	private int cat6Page;
	private int cat7Page;
	private int cat9Page;
	private int cat8Page;
	private int cat1AltPage;
	private int cat4AltPage;
	private int cat2AltPage;
	private int cat5AltPage;
	private int cat6AltPage;
	private int cat7AltPage;
	private int cat9AltPage;
	private int cat8AltPage;
	
	/**
	 * loadPage rewrites it before starting each refresh thread.
	 */
	String currentPath;// 当前的URL
	Handler handler;
	LayoutInflater inflater;
	AnimationSet rotateSet;
	
	private ImageView loadImage;
	private LinearLayout loadLayout;
	private AnimationDrawable loadDrawable;
	MyListView listView;
	NineCatalogueAdapter listAdapter;

	

	{
		category = 1;
		cat1Page = 1;
		cat4Page = 1;
		cat2Page = 1;
		cat5Page = 1;
		cat6Page = 1;
		cat7Page = 1;
		cat9Page = 1;
		cat8Page = 1;
		
		cat1AltPage = 1;
		cat4AltPage = 1;
		cat2AltPage = 1;
		cat5AltPage = 1;
		cat6AltPage = 1;
		cat7AltPage = 1;
		cat9AltPage = 1;
		cat8AltPage = 1;
	}
	/**
	 * Turns every double quote into a single quote and wraps the result as a one-array object; for
	 * example {"id":1} becomes {'commodtity':{'commodtitys': [{'id':1} ]}}.
	 */
	public static String toJsonWrapper(String jsonStr) {
		jsonStr = jsonStr.replaceAll("\"", "'");
		return "{'commodtity':{'commodtitys': [" + jsonStr + " ]}}";
	}
	/**
	 * Increments the current category's page counter and writes it into the second-to-last path
	 * segment. The last segment stays the category. Example: "x/list/1/4" with cat4AltPage at 1
	 * becomes "x/list/2/4". An unknown category leaves page at 1 and changes no counter.
	 */
	private void loadPage() {
		if (AppConfig.isHorizontal) {
			
			String[] categoryParts = currentPath.split("/");
			int index = categoryParts.length - 2;// 需要替换页码的下标
			int page = 1;
			switch (category) {
			case 1:
				cat1AltPage++;
				page = cat1AltPage;
				break;
			case 4:
				cat4AltPage++;
				page = cat4AltPage;
				break;
			case 2:
				cat2AltPage++;
				page = cat2AltPage;
				break;
			case 5:
				cat5AltPage++;
				page = cat5AltPage;
				break;
			case 6:
				cat6AltPage++;
				page = cat6AltPage;
				break;
			case 7:
				cat7AltPage++;
				page = cat7AltPage;
				break;
			case 9:
				cat9AltPage++;
				page = cat9AltPage;
				break;
			case 8:
				cat8AltPage++;
				page = cat8AltPage;
				break;
			default:
				break;
			}
			currentPath = "";
			// Rebuilds the path by joining the segments with '/', swapping in the page number at
			// index; String.split drops trailing empty segments, so a trailing slash on the old
			// path is not kept.
			for (int i = 0; i < categoryParts.length; i++) {
				if (i != index)
					currentPath += categoryParts[i];
				else
					currentPath += page;
				currentPath += "/";
			}
			currentPath = currentPath.substring(0, currentPath.length() - 1);
			// The fetch runs on its own thread, so loadPage returns before any data arrives.
			new CatalogueRefreshThread(this).start();
		} else {
			String[] categoryParts = currentPath.split("/");
			int index = categoryParts.length - 2;
			int page = 1;
			switch (category) {
			case 1:
				cat1Page++;
				page = cat1Page;
				break;
			case 4:
				cat4Page++;
				page = cat4Page;
				break;
			case 2:
				cat2Page++;
				page = cat2Page;
				break;
			case 5:
				cat5Page++;
				page = cat5Page;
				break;
			case 6:
				cat6Page++;
				page = cat6Page;
				break;
			case 7:
				cat7Page++;
				page = cat7Page;
				break;
			case 9:
				cat9Page++;
				page = cat9Page;
				break;
			case 8:
				cat8Page++;
				page = cat8Page;
				break;
			default:
				break;
			}
			currentPath = "";
			for (int i = 0; i < categoryParts.length; i++) {
				if (i != index)
					currentPath += categoryParts[i];
				else
					currentPath += page;
				currentPath += "/";
			}
			currentPath = currentPath.substring(0, currentPath.length() - 1);
			new CatalogueRefreshThread(this).start();
		}
	}

	@Override
	public final void onRefresh() {
		forward = true;
		loadPage();
	}

	/**
	 * Shows the spinner and hides the list while loading, and the reverse afterwards; the frame
	 * animation runs only while the spinner is visible.
	 */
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
		forward = false;
		loadPage();
	}
	@Override
	public final int getItemCount() {
		// Returns -1 rather than 0 when no list has been assigned, telling that case apart from an
		// empty list.
		return displayList == null ? -1 : displayList.size();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		System.out.println("CatalogueActivity onCreate");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_nine);
		barsShown = true;
		barsHidden = false;
		forward = true;
		inflater = LayoutInflater.from(this);
		listView = (MyListView) findViewById(R.id.mainlist_itm);
		loadImage = (ImageView) findViewById(R.id.loadanima);
		// The background must be set before getBackground is read, so that the cast below gets the
		// frame animation from R.anim.loadanima.
		loadImage.setBackgroundResource(R.anim.loadanima);
		loadLayout = (LinearLayout) findViewById(R.id.loadliner);
		loadDrawable = (AnimationDrawable) loadImage.getBackground();
		commodityCache = new HashMap();
		lruCache = new CatalogueBitmapLruCache(this);
		pendingList = new ArrayList();
		cat2List = new ArrayList();
		cat4List = new ArrayList();
		cat5List = new ArrayList();
		cat6List = new ArrayList();
		cat7List = new ArrayList();
		cat8List = new ArrayList();
		cat9List = new ArrayList();
		cat4AltList = new ArrayList();
		cat2AltList = new ArrayList();
		cat5AltList = new ArrayList();
		cat6AltList = new ArrayList();
		cat7AltList = new ArrayList();
		cat8AltList = new ArrayList();
		cat9AltList = new ArrayList();
		rotateSet = new AnimationSet(true);
		RotateAnimation rotate = new RotateAnimation(360f, 0f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		rotate.setDuration(500);
		rotateSet.addAnimation(rotate);
		defaultBitmap = ((BitmapDrawable) getResources().getDrawable(
				R.drawable.bag_invalid_item_hint)).getBitmap();
		// onResume posts through this handler, and Android calls onCreate before onResume, so it
		// is set by then.
		handler = new CatalogueHandler(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returns false for every key without calling super, so the default Activity key handling,
		// back included, does not run here.
		return false;
	}
	@Override
	protected void onResume() {
		// catalogUrl must end in a numeric segment, or parseInt throws. Page counters are not
		// reset here, so paging continues from where the last visit stopped.
		currentPath = AppConfig.catalogUrl;
		String[] temp = currentPath.split("/");
		// Example: "x/list/1/4" splits into [x, list, 1, 4], giving category 4.
		category = Integer.parseInt(temp[temp.length - 1]);
		// The default branch keeps this empty list, so an unknown category always takes the load
		// path below.
		displayList = new ArrayList();
		if (AppConfig.isHorizontal) {
			switch (category) {
			case 1:
				displayList = AppConfig.nineHoriItems;
				break;
			case 2:
				displayList = cat2AltList;
				break;
			case 4:
				displayList = cat4AltList;
				break;
			case 5:
				displayList = cat5AltList;
				break;
			case 6:
				displayList = cat6AltList;
				break;
			case 7:
				displayList = cat7AltList;
				break;
			case 8:
				displayList = cat8AltList;
				break;
			case 9:
				displayList = cat9AltList;
				break;
			default:
				break;
			}
		} else {
			switch (category) {
			case 1:
				displayList = AppConfig.nineItems;
				break;
			case 2:
				displayList = cat2List;
				break;
			case 4:
				displayList = cat4List;
				break;
			case 5:
				displayList = cat5List;
				break;
			case 6:
				displayList = cat6List;
				break;
			case 7:
				displayList = cat7List;
				break;
			case 8:
				displayList = cat8List;
				break;
			case 9:
				displayList = cat9List;
				break;
			default:
				break;
			}
		}
		// A list that already holds items is reused without a request; an empty one first posts
		// message 3, then starts the load thread.
		if (displayList.size() > 0) {
		} else {
			Message initMessage = new Message();
			initMessage.what = 3;
			handler.sendMessage(initMessage);
			new CatalogueLoadThread(this).start();
		}
		listView.setDividerHeight(0);
		listAdapter = new NineCatalogueAdapter(this);
		listView.setAdapter(listAdapter);
		listView.setOnTouchListener(new NineCatalogueTouchListener(this));
		listView.setOnItemClickListener(new NineCatalogueItemClickListener(this));
		// Restores the scroll position from AppConfig.listPosition.
		listView.setSelection(AppConfig.listPosition);
		super.onResume();
	}
}
