/*
 * Shows one catalogue category as a paged list. onResume reads the category id from
 * AppConfig.catalogUrl and points currentList at that category's cached list. When that list is
 * empty, it sends message what=3 to messageHandler and starts NineteenFirstLoadThread. The list's
 * onRefresh and onLoadMore callbacks both go through buildPageUrl, which advances the category's
 * page counter, rewrites currentUrl and starts NineteenMoreLoadThread, with isForward telling the
 * two apart. Helper classes built with this activity share its package-visible fields such as
 * currentUrl, currentList, adapter and messageHandler, and setLoading swaps the loading animation
 * for the list.
 */
package com.rentano.jiukuaijiu.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.LayoutInflater;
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
 * Category list screen. The category id is the last path segment of the url. Each category has its
 * own page counter and cached list, and AppConfig.isHorizontal selects either the plain set or the Alt
 * set.
 */
public class NineteenCatalogueActivity extends Activity implements ListCallback {
        /**current page url*/ 
        String currentUrl;
        /**
         * Category id parsed from the last url segment in onResume. It picks both the cached list
         * and the page counter, and is 1 until then.
         */
        int category;
        boolean barsShown;
        boolean barsHidden;
        /**
         * Set to true by onRefresh and to false by onLoadMore just before buildPageUrl runs.
         */
        boolean isForward;
        MyListView listView;
        NineteenCatalogueAdapter adapter;
        LayoutInflater inflater;
        Map cacheMap;
        AnimationSet animationSet;
        Bitmap hintBitmap;
        LinkedHashMap pageCache;
        float downY;
        private ImageView loadingImage;
        private AnimationDrawable loadingDrawable;
        private LinearLayout loadingLayout;
        /**current commodity list*/
        ArrayList currentList;
        /**cache id=4*/
        ArrayList cat4List;
        /**cache id=2*/
        ArrayList cat2List;
        /**cache id=5*/
        ArrayList cat5List;
        /**cache id=6*/
        ArrayList cat6List;
        /**cache id=7*/
        ArrayList cat7List;
        /**cache id=9*/
        ArrayList cat9List;
        /**cache id=8*/
        ArrayList cat8List;
        ArrayList spareList;
        /**alternative list for id=4*/
        ArrayList cat4AltList;
        /**alternative list for id=2*/
        ArrayList cat2AltList;
        /**alternative list for id=5*/
        ArrayList cat5AltList;
        /**alternative list for id=6*/
        ArrayList cat6AltList;
        /**alternative list for id=7*/
        ArrayList cat7AltList;
        /**alternative list for id=9*/
        ArrayList cat9AltList;
        /**alternative list for id=8*/
        ArrayList cat8AltList;
        /**
         * Page counters, one per category for each set. Each starts at 1 and buildPageUrl
         * pre-increments it, so the first extra request for a category asks for page 2 and the
         * next for page 3.
         */
        private int cat1Count;
        private int cat4Count;
        private int cat2Count;
        private int cat5Count;
        private int cat6Count;
        private int cat7Count;
        private int cat9Count;
        private int cat8Count;
        private int cat1AltCount;
        private int cat4AltCount;
        private int cat2AltCount;
        private int cat5AltCount;
        private int cat6AltCount;
        private int cat7AltCount;
        private int cat9AltCount;
        private int cat8AltCount;
        /**
         * NineteenCatalogueHandler created in onCreate; onResume needs it set before it sends the
         * first-load message.
         */
        Handler messageHandler;

	{
		// All sixteen counters start at 1, and category stays 1 until onResume parses the real id.
		cat1Count = 1;
		cat1AltCount = 1;
		cat4Count = 1;
		cat4AltCount = 1;
		cat2Count = 1;
		cat2AltCount = 1;
		cat5Count = 1;
		cat5AltCount = 1;
		cat6Count = 1;
		cat6AltCount = 1;
		cat7Count = 1;
		cat7AltCount = 1;
		cat9Count = 1;
		cat9AltCount = 1;
		cat8Count = 1;
		cat8AltCount = 1;
		category = 1;
	}

	/**
         * Replaces double quotes with single quotes and wraps the text as
         * {'commodtity':{'commodtitys': [ ... ]}}
         * 
         * @param s
         *            plain json
         * @return wrapped json
         * */
	public static String wrapJson(String s) {
		// Example: the input {"id":1},{"id":2} becomes {'commodtity':{'commodtitys':
		// [{'id':1},{'id':2} ]}}. Every double quote in the text is swapped, including ones inside
		// values.
		String s1 = s.replaceAll("\"", "'");
		s1 = "{'commodtity':{'commodtitys': ["
				+ s1 + " ]}}";
		return s1;
	}

	/**
	 * Both list callbacks end here. It advances the counter for the current category and set, puts
	 * that number into the url's page segment and starts NineteenMoreLoadThread, so each call
	 * requests the next page.
	 */
	private void buildPageUrl() {
		int pageIndex;
		int page;
		String segments[];
		String segment;

		page = 1;

		segments = currentUrl.split("/");
		// The last segment holds the category id, so the page number sits one before it. With a
		// single segment pageIndex is -1 and nothing is replaced.
		pageIndex = segments.length - 1 - 1;
		// This must choose the same set as onResume: Alt counters when isHorizontal, plain ones
		// otherwise. A category missing from the switch leaves page at 1.
		if (AppConfig.isHorizontal)
			switch (category) {
			case 1:
				page = ++cat1AltCount;
				break;

			case 4:
				page = ++cat4AltCount;
				break;

			case 2:
				page = ++cat2AltCount;
				break;

			case 5:
				page = ++cat5AltCount;
				break;

			case 6:
				page = ++cat6AltCount;
				break;

			case 7:
				page = ++cat7AltCount;
				break;

			case 9:
				page = ++cat9AltCount;
				break;
			case 8:
				page = ++cat8AltCount;
				break;

			default:
				break;
			}
		else
			switch (category) {
			case 1:
				page = ++cat1Count;
				break;

			case 4:
				page = ++cat4Count;
				break;

			case 2:
				page = ++cat2Count;
				break;

			case 5:
				page = ++cat5Count;
				break;

			case 6:
				page = ++cat6Count;
				break;

			case 7:
				page = ++cat7Count;
				break;

			case 9:
				page = ++cat9Count;
				break;

			case 8:
				page = ++cat8Count;
				break;

			default:
				break;
			}
		currentUrl = "";
		for (int k = 0; k < segments.length; k++) {
			segment = segments[k];
			if (k != pageIndex)
				currentUrl = currentUrl + segment;
			else
				currentUrl = currentUrl + page;
			currentUrl = currentUrl + "/";
		}

		currentUrl = currentUrl.substring(0, currentUrl.length() - 1);
		System.out.println("nineteen url :" + currentUrl);
		(new NineteenMoreLoadThread(this)).start();
	}

	@Override
	public final void onRefresh() {
		isForward = true;
		buildPageUrl();
	}

	/**
	 * The loading layout and the list are always shown one at a time.
	 */
	public final void setLoading(boolean flag) {
		if (flag) {
			loadingLayout.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
			loadingDrawable.start();
		} else {
			loadingLayout.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
			loadingDrawable.stop();
		}
	}

	@Override
	public final void onLoadMore() {
		isForward = false;
		buildPageUrl();
	}

	@Override
	public final int getItemCount() {
		// Before onResume first assigns currentList this returns -1; an empty list returns 0.
		return currentList != null ? currentList.size() : -1;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		System.out.println("onCreate");
		setContentView(R.layout.activity_nine);
		barsShown = true;
		barsHidden = false;
		inflater = LayoutInflater.from(this);
		listView = (MyListView) findViewById(R.id.mainlist_itm);
		loadingImage = (ImageView) findViewById(R.id.loadanima);
		// The background must be set before getBackground is read below, because the cast to
		// AnimationDrawable depends on this resource.
		loadingImage.setBackgroundResource(R.anim.loadanima);
		loadingLayout = (LinearLayout) findViewById(R.id.loadliner);
		loadingDrawable = (AnimationDrawable) loadingImage.getBackground();
		cacheMap = new HashMap();
		pageCache = new NineteenBitmapLruCache(this);
		spareList = new ArrayList();
		cat4List = new ArrayList();
		cat2List = new ArrayList();
		cat5List = new ArrayList();
		cat6List = new ArrayList();
		cat7List = new ArrayList();
		cat9List = new ArrayList();
		cat8List = new ArrayList();
		cat4AltList = new ArrayList();
		cat2AltList = new ArrayList();
		cat5AltList = new ArrayList();
		cat6AltList = new ArrayList();
		cat7AltList = new ArrayList();
		cat9AltList = new ArrayList();
		cat8AltList = new ArrayList();
		hintBitmap = ((BitmapDrawable) getResources().getDrawable(
				R.drawable.bag_invalid_item_hint)).getBitmap();
		animationSet = new AnimationSet(true);
		// Pivot type 1 is Animation.RELATIVE_TO_SELF, so with 0.5 on both axes the view turns once
		// around its own centre, from 360 down to 0 degrees, in 500 ms.
		RotateAnimation rotateanimation = new RotateAnimation(360F, 0.0F, 1,
				0.5F, 1, 0.5F);
		rotateanimation.setDuration(500L);
		animationSet.addAnimation(rotateanimation);
		messageHandler = new NineteenCatalogueHandler(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returns false for every key without calling the superclass, so Activity's default key
		// handling does not run.
		return false;
	}

	@Override
	protected void onResume() {
		int last;
		String segments[];
		// catalogUrl must end in a numeric category id. Otherwise parseInt throws
		// NumberFormatException.
		currentUrl = AppConfig.catalogUrl;
		segments = currentUrl.split("/");
		last = segments.length - 1;
		category = Integer.parseInt(segments[last]);
		// A category in neither switch keeps this fresh empty list, so it always triggers a first
		// load.
		currentList = new ArrayList();
		if (AppConfig.isHorizontal)
			switch (category) {
			case 1:
				// Category 1 reads its list from AppConfig; the other categories use this
				// activity's own lists.
				currentList = AppConfig.nineteenHoriItems;
				break;

			case 4:
				currentList = cat4AltList;
				break;

			case 2:
				currentList = cat2AltList;
				break;

			case 5:
				currentList = cat5AltList;
				break;

			case 6:
				currentList = cat6AltList;
				break;

			case 7:
				currentList = cat7AltList;
				break;

			case 9:
				currentList = cat9AltList;
				break;
			case 8:
				currentList = cat8AltList;
				break;

			default:
				break;
			}
		else
			switch (category) {
			case 1:
				currentList = AppConfig.nineteenItems;
				break;

			case 4:
				currentList = cat4List;
				break;

			case 2:
				currentList = cat2List;
				break;

			case 5:
				currentList = cat5List;
				break;

			case 6:
				currentList = cat6List;
				break;

			case 7:
				currentList = cat7List;
				break;

			case 9:
				currentList = cat9List;
				break;

			case 8:
				currentList = cat8List;
				break;

			default:
				break;
			}
		// Only an empty list starts a network load; a non-empty cached list is shown as it is. The
		// what=3 message is queued before the load thread starts.
		if (currentList.size() <= 0) {
			Message msg = new Message();
			msg.what = 3;
			messageHandler.sendMessage(msg);
			(new NineteenFirstLoadThread(this)).start();
		}
		listView.setDividerHeight(0);
		// A new adapter and new listeners are attached on every resume, and the scroll position is
		// taken from AppConfig.listPosition.
		adapter = new NineteenCatalogueAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnTouchListener(new NineteenCatalogueTouchListener(this));
		listView.setOnItemClickListener(new NineteenCatalogueItemClickListener(this));
		listView.setSelection(AppConfig.listPosition);
		super.onResume();
	}


}
