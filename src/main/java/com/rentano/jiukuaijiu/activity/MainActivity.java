/*
 * Hosts a tabbed shell in which each bottom-bar tab or page request starts a child activity
 * through the local activity manager and swaps that child's window into a ViewFlipper. The catalog
 * URL and type code for the child are written into static AppConfig fields before it starts.
 * onCreate finds the views, builds the slide and fade animations, starts background threads and a
 * push service, restores a saved QQ session and records the first launch in the database.
 * pagerCanShow and pagerCanHide gate the category pager's transitions: each is cleared when its
 * transition starts and set again only by onPagerHidden or onPagerShown. onResume reads
 * AppConfig.typeCatalog back to reopen the matching tab or page.
 */
package com.rentano.jiukuaijiu.activity;

import android.app.Activity;
import android.app.ActivityGroup;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.rentano.tejiukuaijiu.R;

import com.rentano.jiukuaijiu.config.AppConfig;
import com.rentano.jiukuaijiu.component.DialogBuilder;
import com.rentano.jiukuaijiu.db.DatabaseHelper;
import com.rentano.jiukuaijiu.db.ProductDao;
import com.rentano.jiukuaijiu.net.DeviceInfoReporter;
import com.rentano.jiukuaijiu.share.QqLoginListener;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;

import org.androidpn.client.ServiceManager;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements Serializable so that startInFlipper can put this instance into each child intent
 * under the "bt" extra.
 */
public class MainActivity extends ActivityGroup implements Serializable {	
	/**
	 * Static, and replaced with a new MainMessageHandler each time onCreate runs, so it refers to
	 * the most recently created instance.
	 */
	public static Handler mainHandler;

	int unusedCounter = 0;
	
	private LinearLayout flipperLayout;
	LinearLayout titleLayout;
	RelativeLayout bottomBar;
	private RelativeLayout nineLayout, nineteenLayout, freeLayout, collectLayout, settingLayout;	//各界面按钮布局
	private ImageView nineButton, nineteenButton, freeButton, collectButton, settingButton, modeSwitch, hotButton;	//各按钮
	ImageView helpButton;
	private ViewFlipper contentFlipper;		
	private ImageView nineBadge, nineteenBadge, discountBadge;	//未读标签
	ViewPager classifyPager;
	private TextView titleText;
	ArrayList items;
	
	/**
	 * Keeps the last seen product id for each of the three catalogs, plus the first-launch marker
	 * read by getFirst.
	 */
	private ProductDao idStore;			
	
	private	Animation titleSlideOut, titleSlideIn, pagerSlideUp, pagerSlideDown;	//分类栏动画
	private Animation hintSlide;
	private Animation bottomSlideOut, bottomSlideIn;	//底部按钮动画
	private Animation flipperFadeOut, flipperFadeIn;	//上下文容器切换特效
	private AnimationSet animationSet;	//微动特效
	
	/**
	 * Appended as the last path segment of the catalog URLs built in selectTab; setPageIndex
	 * changes it only for the next selectTab call.
	 */
	private int pageIndex = 1;	//默认页
	boolean tabLocked;			//头部按钮
	boolean pagerCanShow;		//可由按钮激活分类栏
	boolean pagerCanHide;	
	boolean showTitleBar;	
	String updateMessage;
	
	/**
	 * Shows one child at a time: the previous child's views are removed before the new window is
	 * added, with fades around the swap when those animations exist.
	 */
	private void startInFlipper(Intent intent) {	
		if (contentFlipper != null) {
			if (null != flipperFadeOut) {
				contentFlipper.startAnimation(flipperFadeOut);;
			}
			
			contentFlipper.removeAllViews();
			//将当前activity存入intent,传至下级中
			intent.putExtra("bt", this);
			//启动下级页面
			String clzName =intent.getComponent().getClassName();
			Window window = getLocalActivityManager().startActivity(clzName,
					intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
			View view = window.getDecorView();
			contentFlipper.addView(view);
			
			if ( null != flipperFadeIn) {
				contentFlipper.startAnimation(flipperFadeIn);
			}
			 
		}
	}
	
	/**
	 * A hidden pager gives the flipper layout an 80-pixel top margin, leaving room for the title
	 * bar. A shown pager gives a zero margin. The layout params are changed in place.
	 */
	private void setTitleMargin(boolean pagerHidden) {	
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)flipperLayout.getLayoutParams();
		if (pagerHidden) {
			params.setMargins(0, 80, 0, 0);	
		} else {
			params.setMargins(0, 0, 0, 0);
		}
	}
	
	/**
	 * Makes the pager, hot button and menu switch visible immediately, with no animation and
	 * without touching the pager flags.
	 */
	private void showPagerAndSwitch() {	
		classifyPager.setVisibility(View.VISIBLE);
		hotButton.setVisibility(View.VISIBLE);
		modeSwitch.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Does nothing unless pagerCanShow is set. The flag is cleared first, so repeated calls are
	 * ignored until onPagerHidden sets it again; the pager slides up while the title and bottom
	 * bar slide out.
	 */
	public final void slideInPager() {		
		if (pagerCanShow) {	//分类栏显示
			pagerCanShow = false;
			classifyPager.startAnimation(pagerSlideUp);
			classifyPager.setVisibility(View.VISIBLE);
			titleLayout.startAnimation(titleSlideOut);
			bottomBar.startAnimation(bottomSlideOut);
			setTitleMargin(false);
		}
	}

	/**
	 * Index 1 starts the QQ login and stores type "6"; onResume maps "6" to openPage(2), so the
	 * profile page opens after the login activity returns. Index 2 opens the profile page and 3
	 * opens the about page. Any other index does nothing.
	 */
	public final void openPage(int itemIndex) {	
		switch (itemIndex) {
		case 1:
			QqLoginListener qqListener = new QqLoginListener(this, null, 0);
			WelActivity.tencent.login(this, "all", qqListener);
			AppConfig.typeCatalog = "6";
			break;
		case 2:
			classifyPager.setVisibility(View.GONE);
			// Slides the title and bottom bar back in only if pagerCanHide is set; the pager is
			// already GONE, so togglePager just keeps it hidden.
			togglePager(true);	
			titleText.setText("\t\t\t个人资料");
			Intent loginIntent = new Intent(this, UserInfoActivity.class);
			classifyPager.setVisibility(View.GONE);	
			modeSwitch.setVisibility(View.VISIBLE);
			// Reuses the menu switch as a back button while this page is shown; selectTab restores
			// its normal icon.
			modeSwitch.setImageResource(R.drawable.na_back_to);
			showTitleBar = false;
			startInFlipper(loginIntent);
 			break;
		case 3:
			classifyPager.setVisibility(View.GONE);
			togglePager(true);	
			titleText.setText("\t\t\t关于我们");
			Intent aboutIntent = new Intent(this, AboutusActivity.class);
			classifyPager.setVisibility(View.GONE);	
			modeSwitch.setVisibility(View.VISIBLE);
			modeSwitch.setImageResource(R.drawable.na_back_to);
			showTitleBar = false;
			startInFlipper(aboutIntent);	
			break;
		}
	}

	// Called when the hide animation ends: the pager may be brought back again.
	final void onPagerShown() {
		pagerCanHide = true;
	}

	// Called when the show animation ends: the pager may be hidden again.
	final void onPagerHidden() {
		pagerCanShow = true;
	}

	/**
	 * With pagerHidden false, the pager slides down into view; with true, it is only set GONE. In
	 * both cases the title and bottom bar slide in and the 80-pixel margin is applied, all gated
	 * by pagerCanHide, which stays cleared until onPagerShown runs.
	 */
	public final void togglePager(boolean pagerHidden) {	
		if (pagerCanHide) {	//切换分类栏
			pagerCanHide = false;
			if (!pagerHidden) {
				classifyPager.startAnimation(pagerSlideDown);
				classifyPager.setVisibility(View.VISIBLE);
			} else {
				classifyPager.setVisibility(View.GONE);
			}
			titleLayout.startAnimation(titleSlideIn);
			bottomBar.startAnimation(bottomSlideIn);
			setTitleMargin(true);
		}
	}
	
	/**
	 * Shows whatever updateMessage holds when called; the positive button hands off to
	 * MainDownloadClickListener and the negative one to MainDismissListener.
	 */
	public final void showUpdateDialog() {
		DialogBuilder dialogBuilder = new DialogBuilder(MainActivity.this);
		dialogBuilder.setTitle("提示");
		dialogBuilder.setMessage(updateMessage);
		
		dialogBuilder.setPositiveButton("更新", new MainDownloadClickListener(this));				
		dialogBuilder.setNegativeButton("取消", new MainDismissListener(this));
		dialogBuilder.create().show();		
	}
	
	/**
	 * Expects JSON whose nine_id, nineteen_id and free_id values parse as integers. A missing key
	 * raises JSONException, which is caught, leaving the badges and the store unchanged.
	 * NumberFormatException is not caught here and propagates to the caller.
	 */
	public final void updateBadges(String badges) {	
		String oldIds[] = idStore.getProductIds();
		JSONObject json;
		try {
			json = new JSONObject(badges);
			String jnine_id = json.getString("nine_id");
			int newNineId = Integer.parseInt(jnine_id);
			String jnineteen_id = json.getString("nineteen_id");
			int newNineteenId = Integer.parseInt(jnineteen_id);
			String jfree_id = json.getString("free_id");
			int newFreeId = Integer.parseInt(jfree_id);
			
			// Compares against stored ids only when all three are present. For example, a stored
			// "10" and a new "12" show the badge and store "12", while a new "12" against a stored
			// "12" hides it.
			if (oldIds[0] != null && oldIds[1] != null && oldIds[2] != null) {
				int oldNineId = Integer.parseInt(oldIds[0]);
				int oldNineteenId = Integer.parseInt(oldIds[1]);
				int oldFreeId	= Integer.parseInt(oldIds[2]);
				
				//九块九 icon badge
				if (newNineId > oldNineId) {
					oldIds[0] = jnine_id;
					nineBadge.setVisibility(View.VISIBLE);
				} else {
					nineBadge.setVisibility(View.GONE);
				}
				
				//19.9icon badge
				if (newNineteenId > oldNineteenId) {
					oldIds[1] = jnineteen_id;
					nineteenBadge.setVisibility(View.VISIBLE);			 
				} else {
					nineteenBadge.setVisibility(View.GONE);		
				}
				
				//折扣 icon badge
				if (newFreeId > oldFreeId) {
					oldIds[2] = jfree_id;
					discountBadge.setVisibility(View.VISIBLE);		
				} else {
					discountBadge.setVisibility(View.GONE);		
				}
				
				// Writes back all three slots; a slot whose id did not grow keeps its old value.
				idStore.updateProductId(oldIds);
			} else {
				// With no stored ids, all three new ids are saved and every badge is shown, since
				// nothing has been seen yet.
				oldIds[0] = jnine_id;
				oldIds[1] = jnineteen_id;
				oldIds[2] = jfree_id;
				nineBadge.setVisibility(View.VISIBLE);					
				nineteenBadge.setVisibility(View.VISIBLE);					
				discountBadge.setVisibility(View.VISIBLE);					
				idStore.saveProductId(oldIds);
			}	
			//九块九标记始终隐藏
			nineBadge.setVisibility(View.GONE); 
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * First hides all five tab highlight layouts so that only the selected tab's layout is visible
	 * afterwards. It then resets the menu switch icon from AppConfig.isHorizontal, undoing the
	 * back-arrow icon set by openPage.
	 */
	public final void selectTab(int buttonId) {	
		nineLayout.setVisibility(View.INVISIBLE);		//底部颜色选中状态
		nineteenLayout.setVisibility(View.INVISIBLE);
		freeLayout.setVisibility(View.INVISIBLE);
		collectLayout.setVisibility(View.INVISIBLE); 
		settingLayout.setVisibility(View.INVISIBLE);
		
		classifyPager.clearAnimation();
		if(AppConfig.isHorizontal){
			modeSwitch.setImageResource(R.drawable.menu_btn02);
		}else{
			modeSwitch.setImageResource(R.drawable.menu_btn01);
		}
		
		// Each catalog case builds indexUrl + "/<type>/1/" + pageIndex; type "0" with pageIndex 1
		// gives indexUrl + "/0/1/1". Each case also stores the type code that onResume reads to
		// reopen this tab.
		switch (buttonId) {	
		// The hot list highlights no bottom-bar layout, because all five were hidden above and
		// none is shown here.
		case R.id.hotbt:
			showTitleBar = true;
			AppConfig.typeCatalog = "4";   
			titleText.setText(this.getResources().getString(R.string.hot));
			Intent hotIntent=new Intent(this,HotCatalogueActivity.class);
			 
			AppConfig.catalogUrl=AppConfig.indexUrl+"/4/1/"+pageIndex;
			AppConfig.typeCatalog = "4";
			setTitleMargin(true);
			showPagerAndSwitch();
			startInFlipper(hotIntent);
			break;
		case R.id.ibn_select_1:
			showTitleBar = true;
			nineBadge.setVisibility(View.GONE);		
			hotButton.setImageResource(R.drawable.switch_bg01);
			tabLocked = false;
			titleText.setText(this.getResources().getString(R.string.nine));
			Intent nineIntent = new Intent(this, CatalogueActivity.class);
			 
			AppConfig.catalogUrl=AppConfig.indexUrl+"/0/1/"+pageIndex;
			AppConfig.typeCatalog = "0";
			nineLayout.setVisibility(View.VISIBLE);	
			setTitleMargin(true);
			showPagerAndSwitch();
			startInFlipper(nineIntent);
			break;
		case R.id.ibn_select_2:
			showTitleBar = true;
			nineteenBadge.setVisibility(View.GONE);
			hotButton.setImageResource(R.drawable.switch_bg01);
			tabLocked = false;
			titleText.setText(this.getResources().getString(R.string.nineteen));
			Intent nineteenIntent = new Intent(this, NineteenCatalogueActivity.class);
			
			AppConfig.catalogUrl=AppConfig.indexUrl+"/1/1/"+pageIndex;
			AppConfig.typeCatalog = "1";
			nineteenLayout.setVisibility(View.VISIBLE);	
			setTitleMargin(true);
			showPagerAndSwitch();
			startInFlipper(nineteenIntent);
			break;	
		case R.id.ibn_select_3:
			showTitleBar = true;
			discountBadge.setVisibility(View.GONE);
			hotButton.setImageResource(R.drawable.switch_bg01);
			tabLocked = false;
			titleText.setText(this.getResources().getString(R.string.free));
			Intent discountIntent = new Intent(this, FreeCatalogueActivity.class);
			
			AppConfig.catalogUrl=AppConfig.indexUrl+"/2/1/"+pageIndex;
			AppConfig.typeCatalog = "2";
			freeLayout.setVisibility(View.VISIBLE);	
			setTitleMargin(true);
			showPagerAndSwitch();
			startInFlipper(discountIntent);
			break;		
		case R.id.ibn_select_4:
			// The openid is read only when AppConfig.isLogin is set. An empty openid, from a
			// logged-out user or a missing preference, falls through to the local collection page.
			String openid = "";
			if (AppConfig.isLogin) {
				SharedPreferences preferences = getSharedPreferences("QQ",Activity.MODE_PRIVATE);
				openid = preferences.getString("openid", "");
			}	
			AppConfig.typeCatalog = "5";
			showTitleBar = true;
			titleText.setText(this.getResources().getString(R.string.collect));
			showPagerAndSwitch();
			if ("".equals(openid)) {
				Intent collectIntent = new Intent(this, CollectLocalActivity.class);
				collectLayout.setVisibility(View.VISIBLE);	
				classifyPager.setVisibility(View.GONE);
				startInFlipper(collectIntent);	
			} else {
				// A logged-in user gets the server collection, e.g. fetchCollectUrl + "/" + openid
				// + "/1".
				AppConfig.catalogUrl=AppConfig.fetchCollectUrl + "/" + openid+"/1";
				Intent userCollect = new Intent(this, CollectActivity.class);
				collectLayout.setVisibility(View.VISIBLE);	
				classifyPager.setVisibility(View.GONE);
				setTitleMargin(false);
				startInFlipper(userCollect);
			}
			break;
		// Settings hides the pager, hot button and menu switch and uses a zero top margin.
		case R.id.ibn_select_5:
			showTitleBar = false;
			classifyPager.setVisibility(View.GONE);
			togglePager(true);	
			titleText.setText(this.getResources().getString(R.string.setting));
			Intent settingIntent = new Intent(this, SettingActivity.class);
			
			settingLayout.setVisibility(View.VISIBLE);	
			classifyPager.setVisibility(View.GONE);
			hotButton.setVisibility(View.INVISIBLE);
			modeSwitch.setVisibility(View.INVISIBLE);
			
			setTitleMargin(false);
			startInFlipper(settingIntent);
			break;
		}
	}
	
	final public void setPageIndex(int pageIndex) {	
		this.pageIndex = pageIndex;
	}
	 
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {	
		WelActivity.tencent.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override	
	public void onCreate(Bundle savedInstanceState) {	
		super.onCreate(savedInstanceState);
		System.out.println("MainActivity  onCreate");
		// The window feature must be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE); 	
		setContentView(R.layout.activity_main);
		Display display = getWindowManager().getDefaultDisplay(); 
		// AppConfig keeps the screen height and width, in pixels.
		AppConfig.screenHeight = display.getHeight();	//屏幕竖向像素
		AppConfig.screenWidth = display.getWidth();		//屏幕横向像素
		
		// mkdir creates only the last directory level, so the parent of storageDir must already
		// exist.
		File storageFile = new File(AppConfig.storageDir);	//储存目录
		if (!storageFile.exists()) {
			storageFile.mkdir();
		}
		
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE); 
		NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
		// A null network info (no connection) counts as not Wi-Fi, so isHorizontal becomes true.
		boolean isWifi = activeNetworkInfo != null && activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI; 
		if (isWifi) {
			AppConfig.isHorizontal = false;
		} else {
			AppConfig.isHorizontal = true;
		}
		
		ServiceManager serviceManager = new ServiceManager(this);
		serviceManager.setNotificationIcon(R.drawable.ic_launcher);
		serviceManager.startService();	
		
		// Assigned before the loader threads below are started, so any of them can post to it.
		mainHandler = new MainMessageHandler(this);
				
		// Both pager flags start set, so the first slideInPager or togglePager call is allowed to
		// run.
		tabLocked = false;
		showTitleBar = true;
		pagerCanHide = true;
		pagerCanShow = true;
		
		idStore = new ProductDao(this);		
		
		//域获取		
		titleLayout = (LinearLayout) findViewById(R.id.title);	//标题栏
		classifyPager = (ViewPager)findViewById(R.id.classify);	//分类栏
		bottomBar = (RelativeLayout)findViewById(R.id.linertwo);		//下面按钮栏
		
		nineLayout = (RelativeLayout) findViewById(R.id.relabt1);
		nineteenLayout = (RelativeLayout) findViewById(R.id.relabt2);
		freeLayout = (RelativeLayout) findViewById(R.id.relabt3);
		collectLayout = (RelativeLayout) findViewById(R.id.relabt4);
		settingLayout = (RelativeLayout) findViewById(R.id.relabt5);
		
		contentFlipper = (ViewFlipper) findViewById(R.id.container);
		flipperLayout = (LinearLayout) findViewById(R.id.vfliner);	
		
		nineButton = (ImageView) findViewById(R.id.ibn_select_1);
		nineteenButton = (ImageView) findViewById(R.id.ibn_select_2);
		freeButton = (ImageView) findViewById(R.id.ibn_select_3);
		collectButton = (ImageView) findViewById(R.id.ibn_select_4);
		settingButton = (ImageView) findViewById(R.id.ibn_select_5);
		
		nineBadge = (ImageView) findViewById( R.id.messagenine);
		nineteenBadge = (ImageView) findViewById( R.id.messagenineteen);
		discountBadge = (ImageView) findViewById(R.id.messagediscount);
		modeSwitch = (ImageView) findViewById(R.id.swmode);
		hotButton = (ImageView) findViewById(R.id.hotbt); 
																			  	
		titleText = (TextView) findViewById(R.id.titletext);	//标题控制区
		
		helpButton = (ImageView) findViewById(R.id.help);  //帮助按钮
		RelativeLayout.LayoutParams layoutParams; 
		 
		items = new ArrayList();
	
		MainLoadCategoriesThread categoriesThread = new MainLoadCategoriesThread(this);
		categoriesThread.start();
		MainLoadConfigThread configThread = new MainLoadConfigThread(this);
		configThread.start();
		MainLoadNoticeThread noticeThread = new MainLoadNoticeThread(this);
		noticeThread.start();
		MainVersionCheckThread checkThread = new MainVersionCheckThread(this);
		checkThread.start();
		DeviceInfoReporter deviceInfoReporter = new DeviceInfoReporter(this);
		deviceInfoReporter.reportDeviceInfo();
		
		// A session counts as restored only when both access_token and openid are non-empty. If
		// Tencent reports the restored session invalid, the whole "QQ" preferences file is cleared
		// and the user is told to log in again; otherwise a register thread runs with the openid.
		SharedPreferences preferences = getSharedPreferences("QQ", Activity.MODE_PRIVATE);
		String access_token = preferences.getString("access_token","");
		String openid = preferences.getString("openid", "");
		System.out.println("openid:" + openid);
		if (!"".equals(access_token)
				&& !"".equals(openid)) {
			AppConfig.isLogin = true;
			WelActivity.tencent.setAccessToken(access_token,
					AppConfig.qqAppId);
			WelActivity.tencent.setOpenId(openid);
			System.out.println("MainActivity.mTencent.isSessionValid():"+WelActivity.tencent.isSessionValid());
			if (!WelActivity.tencent.isSessionValid()) {
				AppConfig.isLogin = false;
				preferences.edit().clear().commit();
				Toast.makeText(this, "QQ登录授权过期,请重新登录", Toast.LENGTH_LONG).show();

			}else{
				String openId = preferences.getString("openid", "");
				MainRegisterThread registerThread = new MainRegisterThread(this,openId);
				registerThread.start();
			}
		} else {
			AppConfig.isLogin = false;

		}
		
		TabClickListener tabClickListener = new TabClickListener(this, (byte) 0);
		nineButton.setOnClickListener(tabClickListener);
		nineteenButton.setOnClickListener(tabClickListener);
		freeButton.setOnClickListener(tabClickListener);
		collectButton.setOnClickListener(tabClickListener);
		settingButton.setOnClickListener(tabClickListener);
		
		ToggleSwitchListener toggleSwitchListener = new ToggleSwitchListener(this, (byte) 0);
		hotButton.setOnClickListener(toggleSwitchListener);
		
		MenuButtonListener menuButtonListener = new MenuButtonListener(this, (byte) 0);
		modeSwitch.setOnClickListener(menuButtonListener);
		
		// The title layout's declared height, in pixels, is used as the slide distance for the
		// title and pager animations.
		layoutParams = (RelativeLayout.LayoutParams) titleLayout.getLayoutParams();		
		
		titleSlideOut = new TranslateAnimation(
				Animation.ABSOLUTE, 0,
				Animation.ABSOLUTE, 0,
				Animation.ABSOLUTE, 0,
				Animation.ABSOLUTE, -layoutParams.height
		);
		titleSlideOut.setDuration(500);
		titleSlideOut.setAnimationListener(new HideOnAnimationEnd(this));
		
		titleSlideIn = new TranslateAnimation(
				Animation.ABSOLUTE, 0,
				Animation.ABSOLUTE, 0,
				Animation.ABSOLUTE, -layoutParams.height,
				Animation.ABSOLUTE, 0
		);
		titleSlideIn.setDuration(500);
		titleSlideIn.setAnimationListener(new ShowOnAnimationEnd(this));
		
		// Slides the pager up by the title height. Its listener, MainMarginResetListener, runs
		// when the animation ends.
		pagerSlideUp =  new TranslateAnimation(
				Animation.ABSOLUTE,0,
				Animation.ABSOLUTE,0,
				Animation.ABSOLUTE,0,
				Animation.ABSOLUTE, -layoutParams.height
		);
		
		pagerSlideUp.setDuration(500);
		pagerSlideUp.setAnimationListener(new MainMarginResetListener(this));
		
		// Slides the pager down by the title height, the reverse of pagerSlideUp. Its end listener
		// is MainMarginBottomListener.
		pagerSlideDown = new TranslateAnimation(
				Animation.ABSOLUTE,0,
				Animation.ABSOLUTE,0,
				Animation.ABSOLUTE,0,
				Animation.ABSOLUTE, layoutParams.height
		);
		
		pagerSlideDown.setDuration(500);
		pagerSlideDown.setAnimationListener(new MainMarginBottomListener(this));
		
		// Moves 60 pixels up and keeps the end position, because fillAfter is set.
		hintSlide = new TranslateAnimation(
				Animation.ABSOLUTE, 0,
				Animation.ABSOLUTE, 0,
				Animation.ABSOLUTE, 0,
				Animation.ABSOLUTE, -60
				);
		hintSlide.setDuration(500); 
		hintSlide.setFillAfter(true);
		
		
		// The bottom bar slides 100 pixels down to leave and comes back from 100 pixels below.
		bottomSlideOut = new TranslateAnimation(
				Animation.ABSOLUTE, 0,
				Animation.ABSOLUTE, 0,
				Animation.ABSOLUTE, 0,
				Animation.ABSOLUTE, 100
		);
		
		bottomSlideOut.setDuration(500);
		bottomSlideOut.setAnimationListener(new MainHideViewListener(this));
		
		bottomSlideIn = new TranslateAnimation(
				Animation.ABSOLUTE, 0,
				Animation.ABSOLUTE, 0,
				Animation.ABSOLUTE, 100,
				Animation.ABSOLUTE, 0
		);
		bottomSlideIn.setDuration(500);
		bottomSlideIn.setAnimationListener(new MainShowViewListener(this));

		// The fade-in starts at 0.1 rather than 0 opacity, and both fades keep their final alpha
		// through fillAfter.
		flipperFadeOut = new AlphaAnimation(1, 0);
		flipperFadeOut.setDuration(800);
		flipperFadeOut.setFillAfter(true);
		flipperFadeIn = new AlphaAnimation(0.1f, 1.0f);
		flipperFadeIn.setDuration(800);
		flipperFadeIn.setFillAfter(true);
		
		// Sharing one interpolator, the set plays a 600 ms fade from 0.4 to full opacity together
		// with a scale from 0.3 to 1.2 around the view's centre.
		animationSet = new AnimationSet(true);
		AlphaAnimation alphaAnimation = new AlphaAnimation(0.4f, 1.0f);
		alphaAnimation.setDuration(600);
		ScaleAnimation scaleAnimation = new ScaleAnimation(
				0.3f, 1.2f, 0.3f, 1.2f,
				Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f
		);
		scaleAnimation.setDuration(600);
		animationSet.addAnimation(alphaAnimation);
		animationSet.addAnimation(scaleAnimation);
		
		// An empty getFirst result marks a first launch. Row 1 is then inserted with first = "1",
		// so later launches skip this block; an insert SQLException is only printed, and the
		// database is closed either way.
		if ("".equals(idStore.getFirst())) {			
			System.out.println("创建图标.");
			//记录已首次启动
			SQLiteDatabase writableDatabase = new DatabaseHelper(idStore.context).getWritableDatabase();
			try {
				writableDatabase.execSQL("insert into jiukuaijiu(id,first,description) values (?,?,?)",
						new Object[]{1, "1", ""});
			} catch (SQLException e) {
				e.printStackTrace();
			} finally {
				writableDatabase.close();
			}
			// The help button is shown only on a first launch.
			helpButton.setVisibility(View.VISIBLE);
			helpButton.setOnClickListener(new MainHelpClickListener(this));
		}
		
		// The wel directory sits under storageDir, which was created earlier in this method, so a
		// single-level mkdir is enough here.
		String welDir = AppConfig.storageDir + "wel/";
		File welFileF = new File(welDir);
		if (!welFileF.exists()) {
			welFileF.mkdir();
		}
		
		MainDownloadThread downloadThread = new MainDownloadThread(this, welDir);
		downloadThread.start();			
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {	
		if (keyCode == KeyEvent.KEYCODE_BACK) {	//点击返回键
			DialogBuilder dialogBuilder = new DialogBuilder(MainActivity.this);
			dialogBuilder.setTitle("提示");
			dialogBuilder.setMessage("是否退出九块九?");
			
			dialogBuilder.setPositiveButton("确定", new MainClearCacheListener(this));				
			dialogBuilder.setNegativeButton("取消", new MainCancelListener(this));
			dialogBuilder.create().show();			
		}
		return false;
	}
	
	@Override
	protected void onNewIntent(Intent intent) {	
		super.onNewIntent(intent);
		this.setIntent(intent);
	}
		
	@Override
	protected void onResume() {	
		super.onResume();
		
		if (contentFlipper != null) {
			if (AppConfig.typeCatalog.equals("6")) {
				openPage(2);
			} else if (AppConfig.typeCatalog.equals("7")) {
				openPage(1);
			} else if (AppConfig.typeCatalog.equals("1")) {
				selectTab(R.id.ibn_select_2);
			} else if (AppConfig.typeCatalog.equals("2")) {
				selectTab(R.id.ibn_select_3);
			} else if (AppConfig.typeCatalog.equals("4")) {
				selectTab(R.id.hotbt);
			} else {
				selectTab(R.id.ibn_select_1);
			}
		}

		//恢复标题
		if (!pagerCanShow)
			setTitleMargin(false);
	}
}
