/*
 * Fetches the first page of a hot catalogue on a background thread and hands it to
 * HotCatalogueActivity through pendingList and handler message 1. The parsed products come first,
 * followed by the items already in currentList. The merged list is also stored in the slot picked
 * by AppConfig.isHorizontal and catalogType before HotCatalogueHandler makes it currentList.
 */
package com.rentano.jiukuaijiu.activity;

import android.os.Message;

import com.rentano.jiukuaijiu.config.AppConfig;
import com.rentano.jiukuaijiu.model.Product;
import com.rentano.jiukuaijiu.net.HttpUtil;
import com.rentano.jiukuaijiu.net.JsonParser;

import java.util.ArrayList;

final class HotCatalogueFirstLoadThread extends Thread {
    final HotCatalogueActivity activity;

    /*package*/ HotCatalogueFirstLoadThread(HotCatalogueActivity hotCatalogueActivity) {
        this.activity = hotCatalogueActivity;
    }

    @Override
    public void run() {
        System.out.println("first url:" + activity.url);
        String commodityjson = HttpUtil
                .httpGetWithQuery(activity.url, "");
        // On a null response no message is sent, so the handler never runs and currentList stays
        // as it was.
        if (commodityjson != null) {
            // The raw text goes through HotCatalogueActivity.wrapCommodityJson before parsing, as
            // in HotCatalogueRefreshThread.
            commodityjson = HotCatalogueActivity.wrapCommodityJson(commodityjson);
            String commodityjson2 = commodityjson;
            new JsonParser(activity);
            ArrayList<Product> newlist = JsonParser
                    .parseCommodities(commodityjson2);
            // Example: 10 parsed products and 30 shown give a newlist of 40, with the new ones at
            // indices 0 to 9; currentList itself is only read here.
            for (int i = 0; i < activity.currentList.size(); i++) {
                newlist.add(activity.currentList.get(i));
            }
            // pendingList must be set before the message goes out, since case 1 of the handler
            // assigns it to currentList.
            activity.pendingList = newlist;
            if (AppConfig.isHorizontal) {
                // Catalogue 1 goes to the app-wide AppConfig.hotHoriItems and types 2 and 4 to 9
                // go to the activity's modeType lists; 3 or any other value stores nothing.
                switch (activity.catalogType) {
                    case 1:
                        AppConfig.hotHoriItems = newlist;
                        break;
                    case 2:
                        activity.modeType2List = newlist;
                        break;
                    case 4:
                        activity.modeType4List = newlist;
                        break;
                    case 5:
                        activity.modeType5List = newlist;
                        break;
                    case 6:
                        activity.modeType6List = newlist;
                        break;
                    case 7:
                        activity.modeType7List = newlist;
                        break;
                    case 8:
                        activity.modeType8List = newlist;
                        break;
                    case 9:
                        activity.modeType9List = newlist;
                        break;
                    default:
                        break;
                }
            }
            else {
                // The same mapping applies for the vertical layout, into AppConfig.hotItems and
                // the normalType lists.
                switch (activity.catalogType) {
                    case 1:
                        AppConfig.hotItems = newlist;
                        break;
                    case 2:
                        activity.normalType2List = newlist;
                        break;
                    case 4:
                        activity.normalType4List = newlist;
                        break;
                    case 5:
                        activity.normalType5List = newlist;
                        break;
                    case 6:
                        activity.normalType6List = newlist;
                        break;
                    case 7:
                        activity.normalType7List = newlist;
                        break;
                    case 8:
                        activity.normalType8List = newlist;
                        break;
                    case 9:
                        activity.normalType9List = newlist;
                        break;
                    default:
                        break;
                }
            }
            Message msg = new Message();
            msg.what = 1;
            activity.handler.sendMessage(msg);
        }
    }
}
