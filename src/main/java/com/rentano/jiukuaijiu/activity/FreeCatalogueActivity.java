/*
 * Loads one paged product list whose tab type and page number come from the slash-separated
 * AppConfig.catalogUrl. onCreate builds the views, the empty per-type lists, the two bitmap maps
 * and the handler. onResume then reads the type, points currentList at the matching list and, when
 * that list is empty, sends message 3 and starts FreeCatalogueFirstLoadThread. Later requests
 * arrive through ListCallback; onRefresh and onLoadMore both go through requestPage, which
 * advances the page counter for the current type and mode, rewrites url and starts
 * FreeCatalogueRefreshThread. Every helper class is constructed with the activity itself.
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
 * Shows one catalogue tab. The last "/" segment of AppConfig.catalogUrl is the tab type and the
 * one before it is the page. Lists and page counters are kept per type, once for the
 * AppConfig.isHorizontal mode and once for the other.
 */
public class FreeCatalogueActivity extends Activity implements ListCallback{

	/**
	 * Created last in onCreate; onResume sends to it, which works because Android always runs
	 * onCreate before onResume.
	 */
	Handler handler;
	private LinearLayout loadLayout;
	private ImageView loadImage;
	private AnimationDrawable loadDrawable;
	/**
	 * The list for the current tab, read by getItemCount; onResume assigns a reference to one of
	 * the lists below or to a shared AppConfig list, so changes through it reach that list.
	 */
	ArrayList<Product> currentList;
	/**
	 * Lists for types 2 and 4 to 9 when AppConfig.isHorizontal is false; type 1 has none here
	 * because onResume uses AppConfig.freeItems. Each is created once in onCreate and kept across
	 * resumes.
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
	 * The same types for the AppConfig.isHorizontal mode; type 1 uses AppConfig.freeHoriItems.
	 */
	ArrayList modeType4List;
	ArrayList modeType2List;
	ArrayList modeType5List;
	ArrayList modeType6List;
	ArrayList modeType7List;
	ArrayList modeType9List;
	ArrayList modeType8List;
	/**
	 * Built in onCreate as a FreeCatalogueImageCache bound to this activity.
	 */
	LinkedHashMap<String, Bitmap> urlMap;
	/**
	 * Values are soft references, so the garbage collector may clear a bitmap under memory
	 * pressure and get() on an entry can then return null.
	 */
	Map<String, SoftReference<Bitmap>> dataMap;
	/**
	 * Parsed from the last url segment in onResume; it picks both the list and the page counter. A
	 * type with no case, such as 3, matches no switch.
	 */
	int catalogType=1;
	MyListView listView;
	FreeCatalogueAdapter adapter;
	float downY;
	LayoutInflater inflater;
	/**
	 * Page counters for the non-horizontal mode. They start at 1 and requestPage increments before
	 * use, so the first request it makes asks for page 2; nothing resets them when onResume
	 * reloads url.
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
	 * The same counters for the AppConfig.isHorizontal mode.
	 */
	private int modeCount1 = 1;
	private int modeCount4 = 1;
	private int modeCount2 = 1;
	private int modeCount5 = 1;
	private int modeCount6 = 1;
	private int modeCount7 = 1;
	private int modeCount9 = 1;
	private int modeCount8 = 1;
	String url;
	/**
	 * Replaces every double quote, including any inside values, with a single quote, then wraps
	 * the text as an array; {"id":1} becomes {'commodtity':{'commodtitys': [{'id':1} ]}}.
	 */
	public static String wrapCommodityJson(String json) {
		json = json.replaceAll("\"", "'");
		json = "{'commodtity':{'commodtitys': [" + json + " ]}}";
		return json;
	}
	boolean barsShown;
	boolean barsHidden;
	/**
	 * Set true by onRefresh and false by onLoadMore just before requestPage; requestPage itself
	 * does not read it.
	 */
	boolean loading;
	Bitmap hintBitmap;
	AnimationSet rotateAnimationSet;
	
	private void requestPage() {
		String[] datas = url.split("/");
		int i = datas.length - 2;
		// Stays 1 for a type with no case, so such a type always asks for page 1.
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
		// Rebuilds url with count in place of segment i. Example: catalogType 5 and normalCount5
		// going from 1 to 2 turn x/1/5 into x/2/5/, and the substring below removes the final
		// slash.
		for (int index = 0; index < datas.length; index++) {
			if (index != i) {
				this.url += datas[index];
			} else {
				this.url += count;
			}
			this.url += "/";
		}
		this.url = this.url.substring(0, this.url.length() - 1);
		System.out.println("add free url :" + this.url);
		// Started only after url is rewritten, so the thread gets the new page; each call starts
		// its own thread and advances the counter by one.
		new FreeCatalogueRefreshThread(this).start();
	}

	@Override
	public final void onRefresh() {
		loading=true;
		requestPage();
	}

	/**
	 * Shows either the loading animation or the list, never both, and starts or stops the frame
	 * animation to match.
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
	
	@Override
	public final int getItemCount() {
		// -1 stands for a null list, apart from 0 for an empty one; currentList is null until the
		// first onResume.
		return (currentList==null)?-1:currentList.size();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		System.out.println("onCreate");
		setContentView(R.layout.activity_nine);

		barsShown=true;
		barsHidden=false;
		
		 inflater = LayoutInflater.from(this);
		
		listView=(MyListView)findViewById(R.id.mainlist_itm);
		
		loadImage=(ImageView)findViewById(R.id.loadanima);  
		loadImage.setBackgroundResource(R.anim.loadanima);  
		loadLayout=(LinearLayout)findViewById(R.id.loadliner);
		// Read after setBackgroundResource, so it returns the drawable built from
		// R.anim.loadanima; the cast needs that resource to be a frame animation.
		loadDrawable=(AnimationDrawable)loadImage.getBackground();
		
		dataMap = new HashMap();
		urlMap = new FreeCatalogueImageCache(FreeCatalogueActivity.this);
		// Every list starts empty, so the first resume on any of types 2 and 4 to 9 starts a first
		// load.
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

		rotateAnimationSet = new AnimationSet(true);
		// Turns from 360 to 0 degrees about the view's centre, one counter-clockwise turn in 500
		// ms.
		RotateAnimation rotateAnimation = new RotateAnimation(360, 0,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		rotateAnimation.setDuration(500);
		rotateAnimationSet.addAnimation(rotateAnimation);

		hintBitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.bag_invalid_item_hint)).getBitmap();

// 下面处理事件
		handler = new FreeCatalogueHandler(FreeCatalogueActivity.this);
	}

	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
		// Returns false without calling super, so no key is handled here and the default
		// Activity.onKeyDown handling is skipped.
		return false;
	}
	
	@Override
	protected void onResume() {
		// Re-read on every resume, which drops any page already written into url while the
		// counters keep their values.
		url = AppConfig.catalogUrl;
		String[] datas = url.split("/");
		// The last segment must parse as an int, or parseInt throws NumberFormatException and the
		// resume fails.
		catalogType = Integer.parseInt(datas[datas.length - 1]);
		// Kept only for types with no case; it is stored nowhere else, so such a type is empty and
		// starts a first load on every resume.
		currentList = new ArrayList();

		if (AppConfig.isHorizontal) {
			switch (catalogType) {
			case 1:
				currentList = AppConfig.freeHoriItems;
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
				currentList = AppConfig.freeItems;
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
		
		// An empty list, whether just created or never filled, sends message 3 and starts the
		// first load thread.
		if(currentList.size()<=0){
			Message message=new Message();
			message.what=3;
			handler.sendMessage(message);
			new FreeCatalogueFirstLoadThread(FreeCatalogueActivity.this)
			.start();
		}

		// 填充数据和设置属性
		listView.setDividerHeight(0);
		// A new adapter is made on every resume, after currentList is set.
		adapter = new FreeCatalogueAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnTouchListener(new FreeCatalogueTouchListener(FreeCatalogueActivity.this));
		listView.setOnItemClickListener(new FreeCatalogueItemClickListener(this));
		// AppConfig.listPosition is static, so every tab scrolls to the same stored position.
		listView.setSelection(AppConfig.listPosition);
		super.onResume();
	}
}
