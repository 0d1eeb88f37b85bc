package com.rentano.jiukuaijiu.activity;

import android.view.View;
import android.widget.ImageView;

import com.rentano.jiukuaijiu.config.AppConfig;
import com.rentano.jiukuaijiu.model.Product;
import com.rentano.tejiukuaijiu.R;

/**
 * Removes the collection row at the position captured when getView bound it. CollectAdapter
 * creates a new listener on every bind.
 */
final class CollectRemoveListener implements View.OnClickListener {

	final CollectActivity activity;
	int position = 0;

	public CollectRemoveListener(CollectActivity activity, int position) {
		super();
		this.activity = activity;
		this.position = position;
	}

	@Override
	public final void onClick(View view) {
		ImageView img = (ImageView) view;
		img.setImageResource(R.drawable.icon01_h);
		Product product = activity.items.get(position);

		// The row is removed locally first, so the list updates at once. The server delete runs
		// only when AppConfig.isLogin is set.
		activity.items.remove(product);
		activity.adapter.notifyDataSetChanged();

		if (AppConfig.isLogin) {
			new CollectRemoveSyncThread(this, product).start();
		}

		// Resets collectPage to 1 after any removal.
		CollectActivity.collectPage = 1;
	}
}
