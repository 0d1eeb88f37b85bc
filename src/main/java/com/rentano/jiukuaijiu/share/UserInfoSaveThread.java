/*
 * Saves the signed-in QQ user's nickname and picture link, then registers the user with the
 * server. It takes the profile from the QqLoginListener reached through the listener and stores
 * nickname and figureurl_2 in the QQ preferences. It then posts uid, name, pic_url, type "qq" and
 * token to the insert URL. Afterwards it marks the app as signed in and clears the Sina and Taobao
 * preferences so only the QQ login remains.
 */
package com.rentano.jiukuaijiu.share;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.rentano.jiukuaijiu.config.AppConfig;
import com.rentano.jiukuaijiu.model.Parameter;
import com.rentano.jiukuaijiu.net.HttpUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * QQ用户信息保存线程。
 */
final class UserInfoSaveThread extends Thread
{
    final UserInfoListener listener;

    UserInfoSaveThread(UserInfoListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            // getString throws JSONException when the key is missing, which skips everything
            // below, including setting isLogin.
            listener.loginListener.nickname = listener.loginListener.userInfo
                    .getString("nickname");
            listener.loginListener.figureUrl = listener.loginListener.userInfo
                    .getString("figureurl_2");
            SharedPreferences settings = listener.loginListener.context
                    .getSharedPreferences("QQ", Context.MODE_PRIVATE);
            Editor editor = settings.edit();
            editor.putString("nicknamestr", listener.loginListener.nickname);
            editor.putString("img", listener.loginListener.figureUrl);
            editor.commit();
            List<Parameter> list = new ArrayList<Parameter>();
            // uid and token come from preferences that QqLoginListener committed before requesting
            // the profile.
            Parameter parameterUid = new Parameter("uid",
                    settings.getString("openid", ""));
            Parameter parameterName = new Parameter("name",
                    listener.loginListener.nickname);
            Parameter parameterPicUrl = new Parameter("pic_url",
                    listener.loginListener.figureUrl);
            Parameter parameterType = new Parameter("type", "qq");
            Parameter parameterToken = new Parameter("token",
                    settings.getString("access_token", ""));
            list.add(parameterUid);
            list.add(parameterName);
            list.add(parameterPicUrl);
            list.add(parameterType);
            list.add(parameterToken);
            String re = HttpUtil.httpPostSecure(AppConfig.insertUrl, list);
            // Set regardless of the reply to the insert request.
            AppConfig.isLogin = true;

            // 清除掉其他类型登录
            SharedPreferences settingsSina = listener.loginListener.context
                    .getSharedPreferences("Sina", Context.MODE_PRIVATE);
            // commit here is synchronous, so the other sign-ins are gone before the thread ends.
            settingsSina.edit().clear().commit();
            SharedPreferences settingsTaobao = listener.loginListener.context
                    .getSharedPreferences("Taobao", Context.MODE_PRIVATE);
            settingsTaobao.edit().clear().commit();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
