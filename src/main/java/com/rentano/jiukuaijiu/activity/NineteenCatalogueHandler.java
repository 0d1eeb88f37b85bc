/*
 * Applies load-thread results to the catalogue list; each completion message refreshes the
 * adapter, ends the list's load states, scrolls to AppConfig.listPosition and clears loading,
 * while message 3 only sets loading.
 */
package com.rentano.jiukuaijiu.activity;

import android.os.Handler;
import android.os.Message;

import com.rentano.jiukuaijiu.config.AppConfig;

//商品列表消息句柄
final class NineteenCatalogueHandler extends Handler {
	final NineteenCatalogueActivity activity;

	NineteenCatalogueHandler(NineteenCatalogueActivity catalogueActivity) {
		activity = catalogueActivity;
	}

	public final void handleMessage(Message message) {
		switch (message.what) {
		case 0: {
			// Message 0: the more-load thread left only the new page in spareList, so it is
			// appended to the shown list on this thread.
			activity.currentList.addAll(activity.spareList);
			activity.adapter.notifyDataSetChanged();
			activity.listView.resetLoadMore();
			activity.listView.onLoadComplete();
			activity.listView.setSelection(AppConfig.listPosition);
			activity.setLoading(false);
		}
			break;
		case 1:
			// Message 1: spareList already holds the whole merged list, so it becomes currentList
			// outright.
			activity.currentList = activity.spareList;
			activity.adapter.notifyDataSetChanged();
			activity.listView.onRefreshComplete();
			activity.listView.onLoadComplete();
			activity.listView.setSelection(AppConfig.listPosition);
			activity.setLoading(false);
			break;
		case 3:
			activity.setLoading(true);
			break;
		}
	}
}
