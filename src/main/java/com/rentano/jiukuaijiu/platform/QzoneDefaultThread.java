/*
 * Posts a fixed share of the store's home page to the graph.qq.com share/add_share endpoint on its
 * own thread, which QzoneShare.shareDefault creates with an access token and openid and starts.
 * run puts ten form parameters in a list, sends them through HttpUtil.httpPostSecure and posts a
 * message with what = 3 to MainActivity.mainHandler only when that call returns a non-null reply.
 * A null reply sends no message, so the screen hears nothing of a failed share.
 */
package com.rentano.jiukuaijiu.platform;

import android.os.Message;

import com.rentano.jiukuaijiu.activity.MainActivity;
import com.rentano.jiukuaijiu.config.AppConfig;
import com.rentano.jiukuaijiu.model.Parameter;
import com.rentano.jiukuaijiu.net.HttpUtil;

import java.util.ArrayList;

final class QzoneDefaultThread extends Thread
{
    private final String accessToken;
    private final String openId;
    final QzoneShare share;

    QzoneDefaultThread(QzoneShare share, String accessToken, String openId)
    {
        super();
        this.share = share;
        this.accessToken = accessToken;
        this.openId = openId;
    }

    @Override
    public final void run()
    {
        ArrayList params = new ArrayList();
        Parameter paraTitle = new Parameter("title", "九块九");
        Parameter paraUrl = new Parameter("url", "http://www.discount-store.example/");
        Parameter paraImg = new Parameter("images", "http://www.discount-store.example/application/images/ic_launcher108.png");
        Parameter paraSite = new Parameter("site", "九块九");
        Parameter paraFromurl = new Parameter("fromurl", "http://www.discount-store.example/");
        Parameter paraToken = new Parameter("access_token", this.accessToken);
        Parameter paraOpenId = new Parameter("openid", this.openId);
        // The format asks for an XML reply, but the reply is never parsed here; only whether it is
        // null decides the outcome.
        Parameter paraFormat = new Parameter("format", "xml");
        Parameter paraKey = new Parameter("oauth_consumer_key", AppConfig.qqAppId);
        Parameter paraSum = new Parameter("summary", "掌上九块九，您的省钱利器。主人，快带我回家吧");
        params.add(paraTitle);
        params.add(paraUrl);
        params.add(paraImg);
        params.add(paraSite);
        params.add(paraFromurl);
        params.add(paraToken);
        params.add(paraOpenId);
        params.add(paraFormat);
        params.add(paraKey);
        params.add(paraSum);
        // The same what = 3 is sent by the Weixin threads when their send succeeds.
        if (HttpUtil.httpPostSecure("https://graph.qq.com/share/add_share", params) != null)
        {
            Message localMessage = new Message();
            localMessage.what = 3;
            MainActivity.mainHandler.sendMessage(localMessage);
        }
    }
}
