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
 * AppConfig.isHorizontal selects between the local lists and page counters and the online ones, and
 * each set keeps its own state.
 */
public class CatalogueActivity extends Activity implements ListCallback {
	
	Map<String, SoftReference<Bitmap>> commodityCache;
	LinkedHashMap<String, Bitmap> lruCache;
	Bitmap defaultBitmap;
	ArrayList<Product> displayList;
	
	ArrayList onlineCat4List;
	ArrayList onlineCat2List;
	ArrayList onlineCat5List;
	ArrayList onlineCat6List;
	ArrayList onlineCat7List;
	ArrayList onlineCat9List;
	ArrayList onlineCat8List;
	ArrayList pendingList;
	
	ArrayList localCat4List;
	ArrayList localCat2List;
	ArrayList localCat5List;
	ArrayList localCat6List;
	ArrayList localCat7List;
	ArrayList localCat9List;
	ArrayList localCat8List;

	boolean barsShown;
	boolean barsHidden;
	boolean forward;// 是否是往前翻页
	int category;// 商品的分类
	float downY;
	private int onlineCat1Page;
	private int onlineCat4Page;
	private int onlineCat2Page;
	private int onlineCat5Page;
	private int onlineCat6Page;
	private int onlineCat7Page;
	private int onlineCat9Page;
	private int onlineCat8Page;
	private int localCat1Page;
	private int localCat4Page;
	private int localCat2Page;
	private int localCat5Page;
	private int localCat6Page;
	private int localCat7Page;
	private int localCat9Page;
	private int localCat8Page;
	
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
		onlineCat1Page = 1;
		onlineCat4Page = 1;
		onlineCat2Page = 1;
		onlineCat5Page = 1;
		onlineCat6Page = 1;
		onlineCat7Page = 1;
		onlineCat9Page = 1;
		onlineCat8Page = 1;
		
		localCat1Page = 1;
		localCat4Page = 1;
		localCat2Page = 1;
		localCat5Page = 1;
		localCat6Page = 1;
		localCat7Page = 1;
		localCat9Page = 1;
		localCat8Page = 1;
	}
	/**
	 * Wraps a comma-joined run of JSON objects in one object and turns every double quote into a
	 * single quote, including any inside values. Example: {"a":1} becomes
	 * {'commodtity':{'commodtitys': [{'a':1} ]}}.
	 */
	public static String toJsonWrapper(String jsonStr) {
		jsonStr = jsonStr.replaceAll("\"", "'");
		return new StringBuilder(
				"{'commodtity':{'commodtitys': [").append(jsonStr)
				.append(" ]}}").toString();
	}
	/**
	 * Increments the current category's page counter and writes it into the second-to-last path
	 * segment. The last segment stays the category. Example: "x/list/1/4" with localCat4Page at 1
	 * becomes "x/list/2/4". An unknown category leaves page at 1 and changes no counter.
	 */
	private void loadPage() {
		if (AppConfig.isHorizontal) {
			
			String[] categoryParts = currentPath.split("/");
			int index = categoryParts.length - 2;// 需要替换页码的下标
			int page = 1;
			switch (category) {
			case 1:
				localCat1Page++;
				page = localCat1Page;
				break;
			case 4:
				localCat4Page++;
				page = localCat4Page;
				break;
			case 2:
				localCat2Page++;
				page = localCat2Page;
				break;
			case 5:
				localCat5Page++;
				page = localCat5Page;
				break;
			case 6:
				localCat6Page++;
				page = localCat6Page;
				break;
			case 7:
				localCat7Page++;
				page = localCat7Page;
				break;
			case 9:
				localCat9Page++;
				page = localCat9Page;
				break;
			case 8:
				localCat8Page++;
				page = localCat8Page;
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
			// Drops the "/" appended after the last segment.
			currentPath = currentPath.substring(0, currentPath.length() - 1);
			new CatalogueRefreshThread(this).start();
		} else {
			String[] categoryParts = currentPath.split("/");
			int index = categoryParts.length - 2;
			int page = 1;
			switch (category) {
			case 1:
				onlineCat1Page++;
				page = onlineCat1Page;
				break;
			case 4:
				onlineCat4Page++;
				page = onlineCat4Page;
				break;
			case 2:
				onlineCat2Page++;
				page = onlineCat2Page;
				break;
			case 5:
				onlineCat5Page++;
				page = onlineCat5Page;
				break;
			case 6:
				onlineCat6Page++;
				page = onlineCat6Page;
				break;
			case 7:
				onlineCat7Page++;
				page = onlineCat7Page;
				break;
			case 9:
				onlineCat9Page++;
				page = onlineCat9Page;
				break;
			case 8:
				onlineCat8Page++;
				page = onlineCat8Page;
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
		// forward is true for a refresh and false for load-more. loadPage itself does not read it.
		forward = true;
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
		forward = false;
		loadPage();
	}
	@Override
	public final int getItemCount() {
		// -1 means no list has been chosen yet, which differs from an empty list (0).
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
		loadImage.setBackgroundResource(R.anim.loadanima);
		loadLayout = (LinearLayout) findViewById(R.id.loadliner);
		loadDrawable = (AnimationDrawable) loadImage.getBackground();
		commodityCache = new HashMap();
		lruCache = new CatalogueBitmapLruCache(this);
		pendingList = new ArrayList();
		onlineCat2List = new ArrayList();
		onlineCat4List = new ArrayList();
		onlineCat5List = new ArrayList();
		onlineCat6List = new ArrayList();
		onlineCat7List = new ArrayList();
		onlineCat8List = new ArrayList();
		onlineCat9List = new ArrayList();
		localCat4List = new ArrayList();
		localCat2List = new ArrayList();
		localCat5List = new ArrayList();
		localCat6List = new ArrayList();
		localCat7List = new ArrayList();
		localCat8List = new ArrayList();
		localCat9List = new ArrayList();
		rotateSet = new AnimationSet(true);
		// One turn from 360 to 0 degrees around the view's centre, over 500 ms.
		RotateAnimation rotate = new RotateAnimation(360f, 0f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		rotate.setDuration(500);
		rotateSet.addAnimation(rotate);
		// Decoded once here and kept for the activity's lifetime.
		defaultBitmap = ((BitmapDrawable) getResources().getDrawable(
				R.drawable.bag_invalid_item_hint)).getBitmap();
		handler = new CatalogueHandler(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returns false for every key without calling super, so the activity's default key
		// handling is skipped.
		return false;
	}
	@Override
	protected void onResume() {
		// catalogUrl must end in a numeric segment, or parseInt throws. Page counters are not
		// reset here, so paging continues from where the last visit stopped.
		currentPath = AppConfig.catalogUrl;
		String[] temp = currentPath.split("/");
		category = Integer.parseInt(temp[temp.length - 1]);
		// Category 1 shows the shared AppConfig lists. Other known categories show this activity's
		// own lists, whose contents survive between resumes. An unknown category keeps the new
		// empty list.
		displayList = new ArrayList();
		if (AppConfig.isHorizontal) {
			switch (category) {
			case 1:
				displayList = AppConfig.nineHoriItems;
				break;
			case 2:
				displayList = localCat2List;
				break;
			case 4:
				displayList = localCat4List;
				break;
			case 5:
				displayList = localCat5List;
				break;
			case 6:
				displayList = localCat6List;
				break;
			case 7:
				displayList = localCat7List;
				break;
			case 8:
				displayList = localCat8List;
				break;
			case 9:
				displayList = localCat9List;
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
				displayList = onlineCat2List;
				break;
			case 4:
				displayList = onlineCat4List;
				break;
			case 5:
				displayList = onlineCat5List;
				break;
			case 6:
				displayList = onlineCat6List;
				break;
			case 7:
				displayList = onlineCat7List;
				break;
			case 8:
				displayList = onlineCat8List;
				break;
			case 9:
				displayList = onlineCat9List;
				break;
			default:
				break;
			}
		}
		// Only an empty list triggers a load. Message 3 is queued before the load thread starts.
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
