/*
 * User profile screen. onCreate binds the avatar, nickname and points views. Each onResume creates
 * a new UserInfoHandler and, only when AppConfig.isLogin is set, starts UserInfoLoadThread. The
 * avatar, nickname and points values sit in package-visible fields next to those views.
 */
package com.rentano.jiukuaijiu.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentano.jiukuaijiu.config.AppConfig;
import com.rentano.tejiukuaijiu.R;

public class UserInfoActivity extends Activity {
    Bitmap avatarBitmap;
    ImageView avatarView;
    Handler handler;
    String avatarUrl;
    String nickname;
    TextView nicknameView;
    TextView pointsView;
    String pointsText;

    /**
     * process Tencent API callback
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent i)
    {
        WelActivity.tencent.onActivityResult(requestCode, resultCode, i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userinfo);
        avatarView = (ImageView)findViewById(R.id.touimg);
        nicknameView = (TextView)findViewById(R.id.nickname);
        pointsView = (TextView)findViewById(R.id.jifen);
    }

    @Override
    protected void onResume()
    {
        handler = new UserInfoHandler(this);
        // When not logged in nothing is loaded, and the views keep whatever the layout gives them.
        if(AppConfig.isLogin)
            (new UserInfoLoadThread(this)).start();
        super.onResume();
    }


}
