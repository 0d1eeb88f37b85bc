/*
 * Settings screen. onCreate looks up its rows, gives each row's layout and text their own instance
 * of the same listener class, labels up to four app slots from appList and starts
 * ThumbnailLoadThread. onResume copies AppConfig.versionInfo and redraws the login and logout
 * rows. The update path runs from showUpgradeDialog through downloadUpdate, which shows a progress
 * dialog and hands it to UpdateDownloadThread, to installApk. login either shares through
 * QzoneShare with the stored QQ token or starts a Tencent login whose result comes back through
 * onActivityResult.
 */
package com.rentano.jiukuaijiu.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentano.jiukuaijiu.component.DialogBuilder;
import com.rentano.jiukuaijiu.config.AppConfig;
import com.rentano.jiukuaijiu.model.UpdateInfo;
import com.rentano.jiukuaijiu.share.QqLoginListener;
import com.rentano.jiukuaijiu.platform.QzoneShare;
import com.rentano.jiukuaijiu.platform.WeixinTools;
import com.rentano.tejiukuaijiu.R;

import java.io.File;
import java.util.List;

/**
 * Settings screen. Login state comes from AppConfig.isLogin, and up to four app entries come
 * from AppConfig.appList.
 */
public class SettingActivity extends Activity
{

    /**
     * Four slots, index-matched with appIcons and appLabels.
     */
    Bitmap appBitmaps[];
    ImageView appIcons[];
    List appList;
    LinearLayout settingRoot;
    LinearLayout progressBar;
    private LinearLayout aboutUsLayout;
    private LinearLayout gradeLayout;
    private LinearLayout internetLayout;
    private LinearLayout recommendLayout;
    private LinearLayout updateLayout;
    private LinearLayout userLoginLayout;
    LinearLayout userLogoutLayout;
    TextView userLoginText;
    private TextView aboutUsText;
    private TextView gradeText;
    private TextView internetText;
    private TextView recommendText;
    private TextView updateText;
    private TextView userLogoutText;
    private TextView appLabels[];
    AlertDialog updateDialog;
    UpdateInfo versionInfo;
    /**
     * Created in the constructor, so it exists before onCreate or any thread started from it.
     */
    Handler handler;

    public SettingActivity()
    {
        handler = new SettingHandler(this);
    }

    protected final void downloadUpdate()
    {
        ProgressDialog progressdialog = new ProgressDialog(this);
        // Style 1 is ProgressDialog.STYLE_HORIZONTAL, a bar with a percentage.
        progressdialog.setProgressStyle(1);
        progressdialog.setMessage("\u6B63\u5728\u4E0B\u8F7D\u66F4\u65B0");
        // The dialog is shown before the thread starts, and the thread is given that same
        // instance.
        progressdialog.show();
        (new UpdateDownloadThread(this, progressdialog)).start();
    }

    protected final void installApk(File file)
    {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        startActivity(intent);
    }

    /**
     * Needs versionInfo to be non-null. It comes from AppConfig.versionInfo, which WelActivity sets
     * to null when version.xml cannot be parsed.
     */
    public final void showUpgradeDialog()
    {
        DialogBuilder dialogbuilder = new DialogBuilder(this);
        dialogbuilder.setTitle("\u8BF7\u5347\u7EA7");
        dialogbuilder.setMessage(versionInfo.getDescription());
        // The positive button uses SettingClearCacheListener and the negative one
        // SettingCancelDialogListener. The dialog is built and shown in one step, and no reference
        // to it is kept.
        dialogbuilder.setPositiveButton("\u786E\u5B9A", new SettingClearCacheListener(this));
        dialogbuilder.setNegativeButton("\u53D6\u6D88", new SettingCancelDialogListener(this));
        dialogbuilder.create().show();
    }

    public final void shareApp()
    {
        WeixinTools weixintools = new WeixinTools(this);
        weixintools.shareJiu();
    }

    public final void login()
    {
        if(AppConfig.isLogin)
        {
            // Already logged in: the stored token and openid are read from the private QQ
            // preferences, falling back to empty strings, and passed to QzoneShare.shareDefault.
            SharedPreferences sharedpreferences = getSharedPreferences("QQ", Activity.MODE_PRIVATE);
            String s = sharedpreferences.getString("access_token", "");
            String s1 = sharedpreferences.getString("openid", "");
            QzoneShare qzoneshare = new QzoneShare();
            qzoneshare.shareDefault(s, s1);
        } else
        {
            // Not logged in: the Tencent login starts with the all scope, and its result comes
            // back through onActivityResult.
            QqLoginListener qqloginlistener = new QqLoginListener(this, null,1);
            WelActivity.tencent.login(this, "all", qqloginlistener);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent i)
    {
        // Relies on the static tencent instance created in WelActivity.onCreate; a null instance
        // here throws NullPointerException.
        WelActivity.tencent.onActivityResult(requestCode, resultCode, i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        appList = AppConfig.appList;
        userLoginLayout = (LinearLayout)findViewById(R.id.lnuserlogin);
        userLoginText = (TextView)findViewById(R.id.userlogintext);
        if(AppConfig.isLogin)
            userLoginText.setText(getResources().getString(R.string.user));
        recommendLayout = (LinearLayout)findViewById(R.id.lnrecommend);
        recommendText = (TextView)findViewById(R.id.recommendtext);
        updateLayout = (LinearLayout)findViewById(R.id.lnupdate);
        updateText = (TextView)findViewById(R.id.updatetext);
        aboutUsLayout = (LinearLayout)findViewById(R.id.lnaboutus);
        aboutUsText = (TextView)findViewById(R.id.aboutustext);
        gradeLayout = (LinearLayout)findViewById(R.id.lngrade);
        gradeText = (TextView)findViewById(R.id.gradetext);
        internetLayout = (LinearLayout)findViewById(R.id.lninternet);
        internetText = (TextView)findViewById(R.id.internettext);
        userLogoutLayout = (LinearLayout)findViewById(R.id.lnuserlogout);
        userLogoutText = (TextView)findViewById(R.id.userlogouttext);
        progressBar = (LinearLayout)findViewById(R.id.processBar);
        settingRoot = (LinearLayout)findViewById(R.id.setting);
        // The layout has exactly four app slots; icons, labels and bitmaps all use the same
        // indices 0 to 3.
        appIcons = new ImageView[4];
        appLabels = new TextView[4];
        appIcons[0] = (ImageView)findViewById(R.id.app1);
        appIcons[1] = (ImageView)findViewById(R.id.app2);
        appIcons[2] = (ImageView)findViewById(R.id.app3);
        appIcons[3] = (ImageView)findViewById(R.id.app4);
        appLabels[0] = (TextView)findViewById(R.id.app1text);
        appLabels[1] = (TextView)findViewById(R.id.app2text);
        appLabels[2] = (TextView)findViewById(R.id.app3text);
        appLabels[3] = (TextView)findViewById(R.id.app4text);
        appBitmaps = new Bitmap[4];
        // Layout and text each get a separate instance of the same listener, so a tap on either
        // runs the same action.
        userLoginLayout.setOnTouchListener(new LoginTouchListener(this));
        userLoginText.setOnTouchListener(new LoginTouchListener(this));
        recommendLayout.setOnClickListener(new ShareMenuClickListener(this));
        recommendText.setOnClickListener(new ShareMenuClickListener(this));
        updateLayout.setOnClickListener(new CheckUpdateClickListener(this));
        updateText.setOnClickListener(new CheckUpdateClickListener(this));
        aboutUsLayout.setOnClickListener(new SettingSendMessageClickListener(this));
        aboutUsText.setOnClickListener(new SettingSendMessageClickListener(this));
        gradeLayout.setOnClickListener(new RateAppClickListener(this));
        gradeText.setOnClickListener(new RateAppClickListener(this));
        internetLayout.setOnClickListener(new OpenUcBrowserClickListener(this));
        internetText.setOnClickListener(new OpenUcBrowserClickListener(this));
        userLogoutLayout.setOnClickListener(new LogoutClickListener(this));
        userLogoutText.setOnClickListener(new LogoutClickListener(this));
        // Icon i gets a listener holding i, linking the tap to the i-th app slot.
        for(int i = 0; i < appIcons.length; i++)
            appIcons[i].setOnClickListener(new MarketDetailsItemClickListener(this, i));

        // appList must hold no more than four entries, since each index is used directly in
        // appLabels.
        for(int j = 0; j < appList.size(); j++)
        {
            UpdateInfo appinfo = (UpdateInfo)appList.get(j);
            appLabels[j].setText(appinfo.getUrl());
        }

        (new ThumbnailLoadThread(this)).start();
    }

    @Override
    protected void onResume()
    {
        // Refreshed on every resume, so showUpgradeDialog sees the latest AppConfig.versionInfo.
        versionInfo = AppConfig.versionInfo;
        // Both states are set on every resume, so a login or logout done elsewhere shows when this
        // screen returns.
        if(AppConfig.isLogin)
        {
            userLoginText.setText(getResources().getString(R.string.user));
            userLogoutLayout.setVisibility(View.VISIBLE);
        } else
        {
            userLoginText.setText(getResources().getString(R.string.userlogin));
            userLogoutLayout.setVisibility(View.GONE);
        }
        super.onResume();
    }




}
