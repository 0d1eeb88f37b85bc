/*
 * Applies local collect-list results on the UI thread. Message 0 redraws the current items, 1
 * replaces items with the localList built by a load or refresh thread, and 3 only marks loading.
 * Cases 0 and 1 both refresh the adapter, end the list's load state, scroll to
 * AppConfig.listPosition, clear loading, and show or hide the empty layout depending on whether
 * items is empty.
 */
package com.rentano.jiukuaijiu.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.rentano.jiukuaijiu.config.AppConfig;

final class CollectLocalHandler extends Handler {
	final CollectLocalActivity activity;

	CollectLocalHandler(CollectLocalActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.adapter.notifyDataSetChanged();
			activity.listView.resetLoadMore();
			activity.listView.onLoadComplete();
			// Scrolls to AppConfig.listPosition, which the refresh thread and item clicks
			// set, so the list reopens near the last row used.
			activity.listView.setSelection(AppConfig.listPosition);
			activity.setLoading(false);
			if (activity.items.size() > 0) {
				activity.emptyLayout.setVisibility(View.GONE);
			} else {
				activity.emptyLayout.setVisibility(View.VISIBLE);
			}
			break;

		case 1:
			// This is a reference swap, so items and localList are the same list object
			// afterwards.
			activity.items = activity.localList;
			activity.adapter.notifyDataSetChanged();
			// The load thread and the refresh thread both send message 1, so this case ends both
			// the pull-to-refresh state and the page-load state.
			activity.listView.onRefreshComplete();
			activity.listView.onLoadComplete();
			activity.listView.setSelection(AppConfig.listPosition);
			activity.setLoading(false);

			if (activity.items.size() > 0) {
				activity.emptyLayout.setVisibility(View.GONE);
			} else {
				activity.emptyLayout.setVisibility(View.VISIBLE);
			}

			break;

		case 3:
			activity.setLoading(true);
			break;
		}
	}
}
