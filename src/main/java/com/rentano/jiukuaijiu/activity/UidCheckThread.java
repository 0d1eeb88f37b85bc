/*
 * Background thread that posts the uid as a form field to AppConfig.addSharePointUrl through
 * HttpUtil.httpPostForm. When the reply is exactly "0", it sends message what=2 to
 * MainActivity.mainHandler.
 */
package com.rentano.jiukuaijiu.activity;

import android.os.Message;

import com.rentano.jiukuaijiu.config.AppConfig;
import com.rentano.jiukuaijiu.model.Parameter;
import com.rentano.jiukuaijiu.net.HttpUtil;

import java.util.ArrayList;

final class UidCheckThread extends Thread
{
    final CommoditiesActivity activity;
    private final String uid;

    UidCheckThread(CommoditiesActivity commoditiesactivity, String s)
    {
        super();
        activity = commoditiesactivity;
        uid = s;
    }

    @Override
    public final void run()
    {
        Message message;
        String s;
        ArrayList arraylist = new ArrayList();
        arraylist.add(new Parameter("uid", uid));
        s = HttpUtil.httpPostForm(AppConfig.addSharePointUrl, arraylist);
        // A null reply or any other text sends nothing, and the null check comes first so equals
        // is never called on null.
        if(s != null && s.equals("0"))
        {
            message = new Message();
            message.what = 2;
            MainActivity.mainHandler.sendMessage(message);
        }
        
    }
}
