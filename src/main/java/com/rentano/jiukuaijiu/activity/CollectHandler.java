/*
 * Applies collect-list results on the UI thread; worker threads send it numbered messages. Message
 * 0 appends collectList to items, 1 replaces items with pendingCollects, 2 replaces items with
 * collectList, and 3 only marks loading. Cases 0 to 2 also refresh the adapter, end the list's
 * load or refresh state, clear loading, and show the empty layout when items ends up empty.
 */
package com.rentano.jiukuaijiu.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class CollectHandler extends Handler {
	final CollectActivity activity;

	CollectHandler(CollectActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			// The append happens here rather than on the worker, so items, which the adapter
			// reads, is changed only on the UI thread.
			activity.items.addAll(activity.collectList);
			activity.adapter.notifyDataSetChanged();
			activity.listView.resetLoadMore();
			activity.listView.onLoadComplete();
			activity.setLoading(false);
			if (activity.items.size() > 0) {
				activity.emptyLayout.setVisibility(View.GONE);
			} else {
				activity.emptyLayout.setVisibility(View.VISIBLE);
			}
			break;
		case 1:
			// This swaps the reference and does not copy, so items and pendingCollects are the
			// same list afterwards.
			activity.items = activity.pendingCollects;
			activity.adapter.notifyDataSetChanged();
			activity.listView.onRefreshComplete();
			activity.listView.onLoadComplete();
			activity.setLoading(false);
			if (activity.items.size() > 0) {
				activity.emptyLayout.setVisibility(View.GONE);
			} else {
				activity.emptyLayout.setVisibility(View.VISIBLE);
			}

			break;
		case 2:
			activity.items = activity.collectList;
			activity.adapter.notifyDataSetChanged();
			activity.listView.onRefreshComplete();
			activity.listView.onLoadComplete();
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
