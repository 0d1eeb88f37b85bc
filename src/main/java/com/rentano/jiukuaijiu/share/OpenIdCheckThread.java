/*
 * Reports a Weixin share by posting the stored openid as uid to the share-point URL off the UI
 * thread. A reply of exactly "0" sends message 2 to MainActivity's handler, and an empty openid is
 * still posted.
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
final class OpenIdCheckThread extends Thread
{
    private final String openId;
    final CollectMenu menu;

    OpenIdCheckThread(CollectMenu menu, String openId) {
        this.menu = menu;
        this.openId = openId;
    }

    @Override
    public void run() {
        List<Parameter> params = new ArrayList<Parameter>();
        Parameter parameterUid = new Parameter("uid", openId);
        params.add(parameterUid);
        String re = HttpUtil.httpPostForm(AppConfig.addSharePointUrl, params);
        // Null is checked first so a missing reply never reaches equals.
        if ((re != null) && re.equals("0")) {
            Message msg = new Message();
            msg.what = 2;
            MainActivity.mainHandler.sendMessage(msg);
        }
    }
}
