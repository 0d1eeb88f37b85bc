/*
 * Handles a tap on a local row's remove button. It changes the button image, deletes the product's
 * database row by numeric id, drops the product from items, resets localPage to 0 and redraws the
 * list.
 */
package com.rentano.jiukuaijiu.activity;

import android.view.View;
import android.widget.ImageView;

import com.rentano.jiukuaijiu.model.Product;
import com.rentano.tejiukuaijiu.R;

final class LocalRemoveListener implements View.OnClickListener {

	final CollectLocalActivity activity;
	int position = 0;

	public LocalRemoveListener(CollectLocalActivity activity, int position) {
		super();
		this.activity = activity;
		this.position = position;
	}

	@Override
	public final void onClick(View view) {
		ImageView img = (ImageView) view;
		img.setImageResource(R.drawable.icon01_h);
		Product product = activity.items.get(position);
		try {
			// A non-numeric id or a database error is only printed, and the product is still
			// removed from the list.
			activity.dbHelper.deleteCollect(Integer.parseInt(product.getId()));
		} catch (Exception e) {
			e.printStackTrace();
		}
		activity.items.remove(product);
		// Resetting the page makes the next local refresh read from page 0.
		CollectLocalActivity.localPage = 0;
		activity.adapter.notifyDataSetChanged();
	}
}
