/*
 * Downloads the category groups, builds one tab row per group into the activity's items, and then
 * sends message 0, which makes MainMessageHandler install a MainPagerAdapter.
 */
package com.rentano.jiukuaijiu.activity;

import android.os.Message;

import com.rentano.jiukuaijiu.component.TabBuilder;
import com.rentano.jiukuaijiu.config.AppConfig;
import com.rentano.jiukuaijiu.model.KeyValue;
import com.rentano.jiukuaijiu.net.HttpUtil;
import com.rentano.jiukuaijiu.net.JsonParser;

// Load categories
final class MainLoadCategoriesThread extends Thread {
    final MainActivity activity;
    MainLoadCategoriesThread(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        String json = HttpUtil.httpGetWithQuery(AppConfig.sortUrl, null);
        JsonParser jsonParser = new JsonParser(activity);
        KeyValue[][] types = jsonParser.parseCategories(json);
        TabBuilder m = new TabBuilder(activity);

        for (int i = 0; i < types.length; i++) {
            // Each group is passed its index i and the screen width, so the rows in items follow
            // the order of the parsed array.
            activity.items.add(m.buildTabs(types[i], AppConfig.screenWidth, i));
        }

        // The message is sent only after every row is added, so the adapter is built once items is
        // complete.
        Message msg = new Message();
        msg.what = 0;
        MainActivity.mainHandler.sendMessage(msg);
    }
}
