/*
 * Runs the welcome screen's start-up work off the UI thread. It registers the Weixin API, fetches
 * and parses the app list, waits two seconds and fetches the raw pnk value, then opens
 * MainActivity and finishes the welcome activity. The results land in static fields of AppConfig
 * and WeixinTools, so later screens read them from there and not from this thread.
 */
package com.rentano.jiukuaijiu.activity;

import android.content.Intent;

import com.rentano.jiukuaijiu.config.AppConfig;
import com.rentano.jiukuaijiu.model.Product;
import com.rentano.jiukuaijiu.net.HttpUtil;
import com.rentano.jiukuaijiu.net.JsonParser;
import com.rentano.jiukuaijiu.platform.WeixinTools;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.List;

final class WelInitThread extends Thread {
        final WelActivity activity;

        WelInitThread(WelActivity activity) {
                super();
                this.activity = activity;
        }

        public void run() {
                /**
                 * 初始化微信分享组件
                 */
                WeixinTools.api = WXAPIFactory.createWXAPI(activity, AppConfig.wxAppId);
                WeixinTools.registered = WeixinTools.api.registerApp(AppConfig.wxAppId);

                JsonParser parser = new JsonParser(activity);
                String json = HttpUtil.httpGetWithQuery(AppConfig.appsUrl, null);
                List<Product> appList = parser.parseApps(json);
                // The parsed list is kept in AppConfig.appList for other screens.
                AppConfig.appList = appList;
                try {
                    // The fixed two-second pause happens even when the requests were fast, and an
                    // interrupt only ends it early.
                    sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                
                String pnkNumber = HttpUtil.httpGetWithQuery(AppConfig.fetchAndroidPnkUrl, null);
                // The raw response is stored unparsed in AppConfig.pnkNumber.
                AppConfig.pnkNumber = pnkNumber;
                // MainActivity starts only after both static fields have been set.
                Intent intent = new Intent(activity, MainActivity.class);
                activity.startActivity(intent);
                activity.finish();
        }
}
