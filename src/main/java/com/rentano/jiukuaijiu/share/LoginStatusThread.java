/*
 * After a QQ sign-in, posts the openid as uid to the login-point URL on a background thread. When
 * the server replies exactly "0", it sends message 1 to MainActivity's handler so the UI thread
 * can react.
 */
package com.rentano.jiukuaijiu.share;

import android.os.Message;

import com.rentano.jiukuaijiu.activity.MainActivity;
import com.rentano.jiukuaijiu.config.AppConfig;
import com.rentano.jiukuaijiu.model.Parameter;
import com.rentano.jiukuaijiu.net.HttpUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 加分。
 */
final class LoginStatusThread extends Thread
{
    final QqLoginListener loginListener;
    private final String openId;

    LoginStatusThread(QqLoginListener loginListener, String openId) {
        this.loginListener = loginListener;
        this.openId = openId;
    }

    @Override
    public void run() {
        List<Parameter> params = new ArrayList<Parameter>();
        Parameter parameterUid = new Parameter("uid", openId);
        params.add(parameterUid);
        String result = HttpUtil.httpPostForm(AppConfig.addLoginPointUrl,
                params);
        System.out.println("re:" + result);
        // Any other reply, including null, is dropped silently.
        if ((result != null) && result.equals("0")) {
            Message msg = new Message();
            msg.what = 1;
            MainActivity.mainHandler.sendMessage(msg);
        }
    }
}
