/*
 * Applies the results of HotCatalogueFirstLoadThread and HotCatalogueRefreshThread on the
 * handler's thread. Code 0 appends pendingList to currentList for a loaded page, 1 replaces
 * currentList with pendingList after a first load or refresh, and 3 shows the loading indicator.
 */
package com.rentano.jiukuaijiu.activity;

import android.os.Handler;
import android.os.Message;

import com.rentano.jiukuaijiu.config.AppConfig;

final class HotCatalogueHandler extends Handler {
    final HotCatalogueActivity activity;

    /*package*/ HotCatalogueHandler(HotCatalogueActivity hotCatalogueActivity) {
        this.activity = hotCatalogueActivity;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                activity.currentList.addAll(activity.pendingList);
                // Both list cases notify the adapter and then scroll to AppConfig.listPosition as
                // set by the loading thread or by a row click.
                activity.adapter.notifyDataSetChanged();
                activity.listView.resetLoadMore();
                activity.listView.onLoadComplete();
                activity.listView.setSelection(AppConfig.listPosition);
                activity.showLoading(false);
                return;
            case 1:
                activity.currentList = activity.pendingList;
                activity.adapter.notifyDataSetChanged();
                activity.listView.onRefreshComplete();
                activity.listView.onLoadComplete();
                activity.listView.setSelection(AppConfig.listPosition);
                activity.showLoading(false);
                return;
            case 3:
                activity.showLoading(true);
                return;
            default:
                return;
        }
    }
}
