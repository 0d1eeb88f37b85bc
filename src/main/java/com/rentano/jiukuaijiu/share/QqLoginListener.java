/*
 * Receives the result of a QQ login and, on success, starts the follow-up work. onComplete parses
 * the response and saves every returned field into the QQ preferences. It then asks for the user's
 * profile through UserInfoListener and starts threads that upload local collections and report the
 * login. It also shares to Qzone: the pending item when one was given, otherwise a default share
 * when loginType is 1. A ret other than "0" only shows a failure toast, and the cancel and error
 * callbacks do nothing.
 */
package com.rentano.jiukuaijiu.share;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.widget.Toast;

import com.rentano.jiukuaijiu.activity.WelActivity;
import com.rentano.jiukuaijiu.model.Product;
import com.rentano.jiukuaijiu.net.JsonParser;
import com.rentano.jiukuaijiu.platform.QzoneShare;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import java.util.HashMap;
import java.util.Set;

import org.json.JSONObject;

/**
 * QQ登录监听器。
 */
public final class QqLoginListener implements IUiListener
{
    Context context;
    String figureUrl;
    String nickname;
    private int loginType;
    /**
     * Filled by UserInfoListener and read by UserInfoSaveThread on its own thread.
     */
    JSONObject userInfo;
    private Product item;

    /**
     * @param loginType
     *            1表示普通登录，0表示分享时的登录。
     */
    public QqLoginListener(Context context, Product item, int loginType) {
        this.context = context;
        this.item = item;
        this.loginType = loginType;
    }

    @Override
    public void onCancel() {
    }

    /**
     * 登录成功后。
     */
    @Override
    public void onComplete(JSONObject response) {
        SharedPreferences settings = context.getSharedPreferences("QQ",
                Context.MODE_PRIVATE);
        Editor editor = settings.edit();
        JsonParser jsonParser = new JsonParser(context);
        HashMap<String, String> map = jsonParser.parseAuthResult(response
                .toString());
        String ret = map.get("ret");
        if ("0".equals(ret)) {
            // Each key is stored as-is; the openid and access_token read back elsewhere come from
            // here.
            Set<String> set = map.keySet();
            for (String key : set) {
                editor.putString(key, map.get(key));
            }
            // commit writes synchronously, so the token is in the preferences before the share
            // below reads it again.
            editor.commit();
            WelActivity.tencent.requestAsync("user/get_simple_userinfo", null,
                    "GET", new UserInfoListener(this), null);
            // 将本地收藏先保存到服务器
            String openId = map.get("openid");
            Thread thread = new LocalCollectUploadThread(this, openId);
            thread.start();
            // A non-null item wins over loginType, so a share-time login never also sends the
            // default share.
            if (item != null) { // 分享新收藏的
                SharedPreferences share = context.getSharedPreferences("QQ",
                        Context.MODE_PRIVATE);
                String token = share.getString("access_token", "");
                new QzoneShare().shareItem(item, token, map.get("openid"));
            } else {
                if (loginType == 1) {
                    SharedPreferences share = context.getSharedPreferences("QQ",
                            Context.MODE_PRIVATE);
                    String token = share.getString("access_token", "");
                    QzoneShare qs = new QzoneShare();
                    qs.shareDefault(token, map.get("openid"));
                }
            }
            Thread loginThread = new LoginStatusThread(this, openId);
            loginThread.start();
        } else {
            Toast.makeText(context, "登录失败", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onError(UiError error) {
    }

}
