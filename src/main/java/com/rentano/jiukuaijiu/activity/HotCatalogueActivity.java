/*
 * Loads one paged product list for the tab type and page given by the last two segments of
 * AppConfig.catalogUrl. onCreate sets up the views, the empty per-type lists, the two bitmap maps
 * and a HotCatalogueHandler. On each resume the type is parsed, currentList is pointed at its
 * list, and an empty list sends message 3 and starts HotCatalogueFirstLoadThread. ListCallback's
 * onRefresh and onLoadMore both end in requestPage, which bumps the page counter for the current
 * type and mode, writes it into url and starts HotCatalogueRefreshThread. Every helper is built
 * with the activity itself.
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
 * Unlike the free variant, type 1 here reads AppConfig.hotItems or AppConfig.hotHoriItems, and
 * onCreate sets loading to true.
 */
public class HotCatalogueActivity  extends Activity implements ListCallback{

	/**
	 * Assigned at the end of onCreate; onResume relies on it already existing when it sends
	 * message 3.
	 */
	Handler handler;
	private LinearLayout loadLayout;
	private ImageView loadImage;
	private AnimationDrawable loadDrawable;
	/**
	 * Points at a list, not a copy, so anything added through it lands in the per-type or
	 * AppConfig list it was taken from.
	 */
	ArrayList<Product> currentList;
	
	/**
	 * Lists for types 2 and 4 to 9 outside the horizontal mode, created once in onCreate and kept
	 * for the activity's life.
	 */
	ArrayList normalType4List;
	ArrayList normalType2List;
	ArrayList normalType5List;
	ArrayList normalType6List;
	ArrayList normalType7List;
	ArrayList normalType9List;
	ArrayList normalType8List;

	ArrayList<Product> pendingList;
	
	/**
	 * The horizontal-mode lists for the same types.
	 */
	ArrayList modeType4List;
	ArrayList modeType2List;
	ArrayList modeType5List;
	ArrayList modeType6List;
	ArrayList modeType7List;
	ArrayList modeType9List;
	ArrayList modeType8List;
	
	/**
	 * A HotCatalogueImageCache made in onCreate.
	 */
	LinkedHashMap<String, Bitmap> urlMap;
	/**
	 * Soft references let the garbage collector clear a bitmap, so get() on an entry may return
	 * null.
	 */
	Map<String, SoftReference<Bitmap>> dataMap;
	/**
	 * Parsed from the last segment of url on resume; types outside 1, 2 and 4 to 9 match no case
	 * anywhere.
	 */
	int catalogType=1;
	MyListView listView;
	HotCatalogueAdapter adapter;
	float downY;
	LayoutInflater inflater;
	/**
	 * Per-type page counters for the non-horizontal mode, starting at 1; requestPage increments
	 * before use, so its first request is page 2. They are not reset on resume.
	 */
	private int normalCount1 = 1;
	private int normalCount4 = 1;
	private int normalCount2 = 1;
	private int normalCount5 = 1;
	private int normalCount6 = 1;
	private int normalCount7 = 1;
	private int normalCount9 = 1;
	private int normalCount8 = 1;
	/**
	 * The matching counters for AppConfig.isHorizontal.
	 */
	private int modeCount1 = 1;
	private int modeCount4 = 1;
	private int modeCount2 = 1;
	private int modeCount5 = 1;
	private int modeCount6 = 1;
	private int modeCount7 = 1;
	private int modeCount9 = 1;
	private int modeCount8 = 1;
	/**
	 * Reloaded from AppConfig.catalogUrl on each resume; requestPage replaces its page segment.
	 */
	String url;
	/**
	 * Swaps every double quote for a single one and wraps the result; ["a"] becomes
	 * {'commodtity':{'commodtitys': [['a'] ]}}.
	 */
	public static String wrapCommodityJson(String json) {
		json = json.replaceAll("\"", "'");
		json = "{'commodtity':{'commodtitys': [" + json + " ]}}";
		return json;
	}
	/**
	 * Starts true in onCreate; onRefresh sets it true and onLoadMore false before each request.
	 */
	boolean loading;
	boolean barsShown;
	boolean barsHidden;
	Bitmap hintBitmap;
	AnimationSet rotateAnimationSet;
	private void requestPage() {
		String[] datas = url.split("/");
		// The page segment is second from the end; in x/3/2 it is index 1.
		int i = datas.length - 2;
		// Keeps page 1 for a type with no case.
		int count = 1;
		if (AppConfig.isHorizontal) {
			// 刷新每个标签数据的数据标志
			switch (this.catalogType) {
			case 1:
				this.modeCount1++;
				count = this.modeCount1;
				break;
			case 2:
				this.modeCount2++;
				count = this.modeCount2;
				break;
			case 4:
				this.modeCount4++;
				count = this.modeCount4;
				break;
			case 5:
				this.modeCount5++;
				count = this.modeCount5;
				break;
			case 6:
				this.modeCount6++;
				count = this.modeCount6;
				break;
			case 7:
				this.modeCount7++;
				count = this.modeCount7;
				break;
			case 8:
				this.modeCount8++;
				count = this.modeCount8;
				break;
			case 9:
				this.modeCount9++;
				count = this.modeCount9;
				break;
			}
		} else {
			switch (this.catalogType) {
			case 1:
				this.normalCount1++;
				count = this.normalCount1;
				break;
			case 2:
				this.normalCount2++;
				count = this.normalCount2;
				break;
			case 4:
				this.normalCount4++;
				count = this.normalCount4;
				break;
			case 5:
				this.normalCount5++;
				count = this.normalCount5;
				break;
			case 6:
				this.normalCount6++;
				count = this.normalCount6;
				break;
			case 7:
				this.normalCount7++;
				count = this.normalCount7;
				break;
			case 8:
				this.normalCount8++;
				count = this.normalCount8;
				break;
			case 9:
				this.normalCount9++;
				count = this.normalCount9;
				break;

			}
		}

		// 用新的页码替换url的倒数第二段
		this.url = "";
		// Rejoins the segments with count at index i. Example: catalogType 2, modeCount2 moving
		// from 1 to 2 in horizontal mode turn x/1/2 into x/2/2, after the substring trims the
		// extra slash.
		for (int index = 0; index < datas.length; index++) {
			if (index != i) {
				this.url += datas[index];
			} else {
				this.url += count;
			}
			this.url += "/";
		}
		this.url = this.url.substring(0, this.url.length() - 1);
		System.out.println("add catalog url:" + this.url);
		// Each call starts a new thread after url holds the new page.
		new HotCatalogueRefreshThread(this).start();
	}

	/**
	 * Both callbacks fetch the next page; only the loading value differs.
	 */
	@Override
	public final void onRefresh() {
		loading=true;
		requestPage();
	}

	/**
	 * Passing true hides the list and runs the loading animation; false does the reverse.
	 */
	public final void showLoading(boolean isshow){
		if(isshow){
			loadLayout.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
			loadDrawable.start();
		}else{
			loadLayout.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
			loadDrawable.stop();
		}
	}
	
	@Override
	public final void onLoadMore() {
		loading=false;
		requestPage();
	}
	
	/**
	 * -1 means currentList is still null, which holds before the first onResume.
	 */
	@Override
	public final int getItemCount() {
		return (currentList==null)?-1:currentList.size();
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		System.out.println("onCreate");
		setContentView(R.layout.activity_nine);

		barsShown=true;
		barsHidden=false;
		loading=true;
		
		inflater = LayoutInflater.from(this);
		
		listView=(MyListView)findViewById(R.id.mainlist_itm);
		
		loadImage=(ImageView)findViewById(R.id.loadanima);  
		loadImage.setBackgroundResource(R.anim.loadanima);  
		loadLayout=(LinearLayout)findViewById(R.id.loadliner);
		// getBackground must follow setBackgroundResource to get the R.anim.loadanima drawable,
		// and the cast needs that to be a frame animation.
		loadDrawable=(AnimationDrawable)loadImage.getBackground();
		

		dataMap = new HashMap();
		urlMap = new HotCatalogueImageCache(HotCatalogueActivity.this);
		pendingList = new ArrayList();
		normalType4List = new ArrayList();
		normalType2List = new ArrayList();
		normalType5List = new ArrayList();
		normalType6List = new ArrayList();
		normalType7List = new ArrayList();
		normalType9List = new ArrayList();
		normalType8List = new ArrayList();

		modeType4List = new ArrayList();
		modeType2List = new ArrayList();
		modeType5List = new ArrayList();
		modeType6List = new ArrayList();
		modeType7List = new ArrayList();
		modeType9List = new ArrayList();
		modeType8List = new ArrayList();
		
		
		// Decoded once and reused for the activity's lifetime.
		hintBitmap = ((BitmapDrawable) getResources().getDrawable(
				R.drawable.bag_invalid_item_hint)).getBitmap();
		
		rotateAnimationSet = new AnimationSet(true);
		// One counter-clockwise turn about the centre, 360 to 0 degrees in 500 ms.
		RotateAnimation rotateAnimation = new RotateAnimation(360, 0,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		rotateAnimation.setDuration(500);
		rotateAnimationSet.addAnimation(rotateAnimation);

		// 下面处理事件
		handler = new HotCatalogueHandler(HotCatalogueActivity.this);
	}
	
	/**
	 * Returning false without super leaves every key, Back included, unhandled by this activity.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
		return false;
	}
	
	@Override
	protected void onResume() {
		url = AppConfig.catalogUrl;
		String[] datas = url.split("/");
		// A non-numeric last segment makes parseInt throw NumberFormatException.
		catalogType = Integer.parseInt(datas[datas.length - 1]);
		// Used only when the type has no case, so such a type shows an empty list and reloads on
		// every resume.
		currentList = new ArrayList();
		System.out.println("catalog type : " + catalogType);
		if (AppConfig.isHorizontal) {
			switch (catalogType) {
			case 1:
				// Type 1 lists live in AppConfig rather than in this activity.
				currentList = AppConfig.hotHoriItems;
				break;
			case 2:
				currentList = modeType2List;
				break;
			case 4:
				currentList = modeType4List;
				break;
			case 5:
				currentList = modeType5List;
				break;
			case 6:
				currentList = modeType6List;
				break;
			case 7:
				currentList = modeType7List;
				break;
			case 8:
				currentList = modeType8List;
				break;
			case 9:
				currentList = modeType9List;
				break;
			}
		} else {
			switch (catalogType) {
			case 1:
				currentList = AppConfig.hotItems;
				break;
			case 2:
				currentList = normalType2List;
				break;
			case 4:
				currentList = normalType4List;
				break;
			case 5:
				currentList = normalType5List;
				break;
			case 6:
				currentList = normalType6List;
				break;
			case 7:
				currentList = normalType7List;
				break;
			case 8:
				currentList = normalType8List;
				break;
			case 9:
				currentList = normalType9List;
				break;
			}
		}
		
		// Any empty list, new or never filled, sends message 3 and starts
		// HotCatalogueFirstLoadThread.
		if(currentList.size()<=0){
			Message message=new Message();
			message.what=3;
			handler.sendMessage(message);
			new HotCatalogueFirstLoadThread(HotCatalogueActivity.this)
			.start();
		}

		listView.setDividerHeight(0);
		// Rebuilt on every resume, once currentList points at the right list.
		adapter = new HotCatalogueAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnTouchListener(new HotCatalogueTouchListener(HotCatalogueActivity.this));
		listView.setOnItemClickListener(new HotCatalogueItemClickListener(this));
		// The stored position is a single static value, shared by every type.
		listView.setSelection(AppConfig.listPosition);
		super.onResume();
	}
}
