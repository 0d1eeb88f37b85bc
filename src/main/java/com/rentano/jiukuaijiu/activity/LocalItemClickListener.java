package com.rentano.jiukuaijiu.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.rentano.jiukuaijiu.config.AppConfig;

import java.io.Serializable;

final class LocalItemClickListener implements AdapterView.OnItemClickListener {
	final CollectLocalActivity activity;

	LocalItemClickListener(CollectLocalActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {

		Intent intent = new Intent(activity, CommoditiesActivity.class);
		// The list position is shifted down by one before indexing items, so clicking position 1
		// opens items[0].
		position = position - 1;
		// The header row and positions at or past the end of items are ignored. listPosition
		// keeps the unshifted list position.
		if (position >= 0 && position < activity.items.size()) {
			AppConfig.listPosition = (position + 1);
			intent.putExtra("commdity", (Serializable) activity.items.get(position));
			activity.startActivity(intent);
		}
	}
}
