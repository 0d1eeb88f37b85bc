/*
 * Fetches a catalogue page on a background thread for FreeCatalogueHandler, and activity.loading
 * decides between a refresh and loading more. A refresh puts the new products before the shown
 * ones, scrolls to the top and sends message 1 to swap lists. Loading more keeps only the new
 * products in pendingList, points the scroll position near the new end and sends message 0 to
 * append them. Either way the list to be shown is stored in the slot chosen by
 * AppConfig.isHorizontal and catalogType.
 */
package com.rentano.jiukuaijiu.activity;

import android.os.Message;

import com.rentano.jiukuaijiu.config.AppConfig;
import com.rentano.jiukuaijiu.net.HttpUtil;
import com.rentano.jiukuaijiu.net.JsonParser;

import java.util.ArrayList;

final class FreeCatalogueRefreshThread extends Thread {
    final FreeCatalogueActivity activity;
    /*package*/ FreeCatalogueRefreshThread(FreeCatalogueActivity freeCatalogueActivity) {
        this.activity = freeCatalogueActivity;
    }

    @Override
    public void run() {
        String commodityJsonString = HttpUtil.httpGetWithQuery(activity.url,"");
        // On a null response no message is sent and the list stays unchanged.
        if (commodityJsonString != null) {
            commodityJsonString = FreeCatalogueActivity.wrapCommodityJson(commodityJsonString);
            new JsonParser(activity);
            // pendingList is replaced before the activity.loading check, and the handler reads it
            // only when the message arrives.
            activity.pendingList = JsonParser
                    .parseCommodities(commodityJsonString);
            Message msg = new Message();
            // Refresh example: 10 new and 30 shown give 40 items, with the new ones first.
            if(activity.loading) {
                for (int i = 0; i < activity.currentList.size(); i++) {
                    activity.pendingList.add(activity.currentList.get(i));
                }
                AppConfig.listPosition = 0;
                msg.what = 1;
            }
            else {
                // appended on the UI thread by the handler, which the list reads from
                AppConfig.listPosition = activity.currentList.size() + activity.pendingList.size()-6;
                // Example: 30 shown and 10 loaded give 34, six rows above the new end; 3 shown and
                // 2 loaded give -1, which is raised to 0.
                if(AppConfig.listPosition<0) {
                    AppConfig.listPosition = 0;
                }
                msg.what = 0;
            }
            // the list that the handler shows: the merged one after a refresh, else the one it grows
            ArrayList shown = activity.loading ? activity.pendingList : activity.currentList;
            // Catalogue 1 maps to AppConfig.freeHoriItems and types 2 and 4 to 9 map to the
            // modeType lists; anything else stores nothing.
            if (AppConfig.isHorizontal) {
                switch (activity.catalogType) {
                    case 1:
                        AppConfig.freeHoriItems = shown;
                        break;
                    case 2:
                        activity.modeType2List = shown;
                        break;
                    case 4:
                        activity.modeType4List = shown;
                        break;
                    case 5:
                        activity.modeType5List = shown;
                        break;
                    case 6:
                        activity.modeType6List = shown;
                        break;
                    case 7:
                        activity.modeType7List = shown;
                        break;
                    case 8:
                        activity.modeType8List = shown;
                        break;
                    case 9:
                        activity.modeType9List = shown;
                        break;
                    default:
                        break;
                }
            }
            else {
                // The vertical layout uses AppConfig.freeItems and the normalType lists.
                switch (activity.catalogType) {
                    case 1:
                        AppConfig.freeItems = shown;
                        break;
                    case 2:
                        activity.normalType2List = shown;
                        break;
                    case 4:
                        activity.normalType4List = shown;
                        break;
                    case 5:
                        activity.normalType5List = shown;
                        break;
                    case 6:
                        activity.normalType6List = shown;
                        break;
                    case 7:
                        activity.normalType7List = shown;
                        break;
                    case 8:
                        activity.normalType8List = shown;
                        break;
                    case 9:
                        activity.normalType9List = shown;
                        break;
                    default:
                        break;
                }
            }
            // The message is sent last, after pendingList, listPosition and the slot are set,
            // because the handler reads them when it runs.
            activity.handler.sendMessage(msg);
        }
    }
}
