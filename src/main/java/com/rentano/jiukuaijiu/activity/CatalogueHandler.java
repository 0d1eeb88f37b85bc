/*
 * Applies results from the catalogue worker threads on the thread that created the handler:
 * message 0 appends new items, 1 swaps in a merged list, and 3 turns the loading indicator on.
 */
package com.rentano.jiukuaijiu.activity;

import android.os.Handler;
import android.os.Message;

import com.rentano.jiukuaijiu.config.AppConfig;

final class CatalogueHandler extends Handler {
	final CatalogueActivity activity;

	CatalogueHandler(CatalogueActivity activity) {
		super();
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			// Here pendingList holds only the fresh items, so they go after the rows already
			// shown.
			activity.displayList.addAll(activity.pendingList);
			activity.listAdapter.notifyDataSetChanged();
			activity.listView.resetLoadMore();
			activity.listView.onLoadComplete();
			activity.listView.setSelection(AppConfig.listPosition);
			activity.setLoading(false);
			break;
		case 1:
			// The workers have already merged the old rows into pendingList, so the reference is
			// swapped instead of copying items.
			activity.displayList = activity.pendingList;
			activity.listAdapter.notifyDataSetChanged();
			activity.listView.onRefreshComplete();
			activity.listView.onLoadComplete();
			activity.listView.setSelection(AppConfig.listPosition);
			activity.setLoading(false);
			break;
		case 3:
			/**
			 * 开启加载进度提示
			 */
			activity.setLoading(true);
			break;
		}
	}
}
