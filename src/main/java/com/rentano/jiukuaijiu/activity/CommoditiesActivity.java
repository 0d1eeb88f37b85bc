/*
 * Shows one product's web page in a WebView, with a title bar whose left button goes through a
 * listener and whose right button opens a share dialog. The product comes from the intent extras;
 * its URL is loaded and its title, cut to ten characters, is shown. history holds URL strings that
 * goBack pops, and the back key routes to goBack. Sharing goes either to WeixinTools or to QQ,
 * where a missing login starts a Tencent login whose activity results come back through
 * onActivityResult.
 */
package com.rentano.jiukuaijiu.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentano.jiukuaijiu.config.AppConfig;
import com.rentano.jiukuaijiu.model.Product;
import com.rentano.jiukuaijiu.platform.QzoneShare;
import com.rentano.jiukuaijiu.platform.WeixinTools;
import com.rentano.jiukuaijiu.share.QqLoginListener;
import com.rentano.tejiukuaijiu.R;

import java.util.Stack;

public class CommoditiesActivity extends Activity {
	private WebView webView;
	private ImageView leftButton;
	private ImageView rightButton;
	private String url;
	private TextView titleText;
	/**
	 * Built once in onCreate from menu_layout.
	 */
	AlertDialog shareDialog;
	private WeixinTools weixinTools;
	private Product commodity;
	private String title;
	boolean firstLoad;
	/**
	 * Holds URL strings; goBack casts each popped entry to String.
	 */
	Stack history;

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Hands every activity result to the shared WelActivity.tencent instance, which is how the
		// login started in shareToQq gets its result; super is not called.
		WelActivity.tencent.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * The first pop discards the top entry and the second gives the URL to load. If the stack is
	 * empty at either step, MainActivity is started once and this activity is finished.
	 */
	public final void goBack() {
		// Example: with A below B, B is discarded and A loaded; with only A, A is discarded and
		// MainActivity starts.
		if (!history.isEmpty()) {
			history.pop();
		} else {
			Intent intent = new Intent(this, MainActivity.class);
			startActivity(intent);
			finish();
			return;
		}
		if (!history.isEmpty()) {
			webView.loadUrl((String) history.pop());
		} else {
			Intent intent = new Intent(this, MainActivity.class);
			startActivity(intent);
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, or Android throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_web);
		weixinTools = new WeixinTools(this);
		View menuContent = LayoutInflater.from(this).inflate(
				R.layout.menu_layout, null);
		AlertDialog.Builder shareDialogBuilder = new AlertDialog.Builder(this);
		shareDialogBuilder.setInverseBackgroundForced(true);
		shareDialogBuilder.setView(menuContent);
		shareDialog = shareDialogBuilder.create();
		ImageView weixinShareButton = (ImageView) menuContent.findViewById(R.id.shareweixiniv);
		ImageView qzoneShareButton = (ImageView) menuContent.findViewById(R.id.shareqqiv);
		TextView weixinShareText = (TextView) menuContent.findViewById(R.id.shareweixintv);
		TextView qqShareText = (TextView) menuContent.findViewById(R.id.shareqqtv);
		TextView menuTitle = (TextView) menuContent.findViewById(R.id.menutitle);
		menuTitle.setText("分享");
		// Each of the five dialog listeners below is built with this activity.
		weixinShareButton
				.setOnClickListener(new CommoditiesDismissRetryListener(this));
		weixinShareText
		.setOnClickListener(new CommoditiesDismissRefreshListener(this));
		qzoneShareButton
				.setOnClickListener(new CommoditiesDismissShareListener(this));
		qqShareText
		.setOnClickListener(new CommoditiesDismissShareAltListener(this));
		LinearLayout menuCancel = (LinearLayout) menuContent
				.findViewById(R.id.cancel);
		menuCancel
				.setOnClickListener(new CommoditiesDismissListener(this));
		// The extras must hold a Product under the key "commdity"; without extras or that key the
		// lines below throw.
		Bundle bundle = getIntent().getExtras();
		commodity = (Product) bundle
				.getSerializable("commdity");
		url = commodity.getUrl();
		title = commodity.getTitle();
		webView = (WebView) findViewById(R.id.webview);
		leftButton = (ImageView) findViewById(R.id.title_left_button);
		rightButton = (ImageView) findViewById(R.id.title_right_button);
		titleText = (TextView) findViewById(R.id.protitle);
		history = new Stack();
		firstLoad = true;
		String titleStr = title;
		// Example: a 12-character title becomes its first 10 characters plus "...", 13 in all;
		// titles of 10 or fewer are shown unchanged.
		if(titleStr.length()>10){
			titleStr = titleStr.substring(0, 10);
			titleStr = titleStr + "...";
		}
		titleText.setText(titleStr);
		// JavaScript, pop-up windows and DOM storage are turned on before the first load starts.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setSupportMultipleWindows(true);
		webView.getSettings().setDefaultTextEncodingName("UTF-8");
		webView.getSettings()
				.setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setDomStorageEnabled(true);
		webView.requestFocus();
		webView.loadUrl(url);
		webView.setWebViewClient(new CommoditiesWebViewClient(this));
		leftButton.setOnClickListener(new CommoditiesActionListener(this));
		rightButton.setOnClickListener(new CommoditiesShowDialogListener(this));

	}

	/**
	 * Called when a page finishes loading; from then on finished pages enter the history.
	 */
	final void onPageLoaded() {
		firstLoad = false;
	}

	public final void shareToWeixin() {
		weixinTools.sendShared(commodity);
		// Reads the saved QQ openid, empty when none is stored, and checks it on a separate
		// thread.
		String uid = this.getSharedPreferences("QQ", Context.MODE_PRIVATE)
				.getString("openid", "");
		new UidCheckThread(this, uid).start();
	}

	/**
	 * With AppConfig.isLogin set, the saved QQ token and openid are used directly. Otherwise
	 * a QQ login with scope "all" starts, and the listener receives the product.
	 */
	public final void shareToQq() {
		if (AppConfig.isLogin) {
			SharedPreferences settings = this.getSharedPreferences("QQ",
					Context.MODE_PRIVATE);
			String token = settings.getString("access_token", "");
			String id = settings.getString("openid", "");
			QzoneShare share = new QzoneShare();
			share.shareItem(commodity, token, id);
		} else {
			QqLoginListener loginListener = new QqLoginListener(this,
					commodity, 0);
			WelActivity.tencent.login(this, "all", loginListener);
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning false for every key keeps the default back handling from also running.
		if (keyCode == KeyEvent.KEYCODE_BACK)
			goBack();
		return false;
	}
}
