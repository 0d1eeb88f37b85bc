/*
 * Builds each row of the collect list from activity.items. It inflates the horizontal or vertical
 * product layout according to AppConfig.isHorizontal, then fills in the title, both prices, the
 * sales count and a rank number. Each row gets a remove button bound to its position. The picture
 * comes from the activity's cache when present; otherwise a BitmapLoadTask fetches it and
 * CollectImageCallback shows it and caches it.
 */
package com.rentano.jiukuaijiu.activity;

import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentano.jiukuaijiu.component.MyImageView;
import com.rentano.jiukuaijiu.config.AppConfig;
import com.rentano.jiukuaijiu.item.ProductItemViews;
import com.rentano.jiukuaijiu.model.Product;
import com.rentano.jiukuaijiu.net.BitmapLoadTask;
import com.rentano.tejiukuaijiu.R;

final class CollectAdapter extends BaseAdapter {
	final CollectActivity activity;

	CollectAdapter(CollectActivity activity) {
		this.activity = activity;
	}

	@Override
	public final int getCount() {
		return activity.items.size();
	}

	@Override
	public final Object getItem(int arg0) {
		return activity.items.get(arg0);
	}

	@Override
	public final long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public final View getView(final int position, View convertView, ViewGroup arg2) {
		// Every call inflates a new view and ignores convertView, so each row gets its own views
		// and listeners.
		View view = null;
		if (AppConfig.isHorizontal) {
			view = activity.inflater.inflate(R.layout.main_lv_item_hori, null);
		} else {
			view = activity.inflater.inflate(R.layout.main_lv_item, null);
		}

		ProductItemViews views = new ProductItemViews(view);

		Product item = activity.items.get(position);
		String imgUrl = item.getImage();

		MyImageView commodityImage = (MyImageView) view.findViewById(R.id.productpic);
		ImageView collect = (ImageView) view.findViewById(R.id.collect);
		collect.setImageResource(R.drawable.app_deal_detail_not_refund);
		// The listener captures this position. After a removal, notifyDataSetChanged rebuilds the
		// rows, so the remaining rows get their new positions.
		collect.setOnClickListener(new CollectRemoveListener(activity, position));

		TextView commodityTitle = views.getCommodityTitle();
		TextView commodityPrice = views.getCommodityPrice();
		TextView commodityOldPrice = views.getCommodityOldPrice();
		TextView commoditySaled = views.getSaled();
		if (!AppConfig.isHorizontal) {
			TextView proNum = views.getProNum();
			// The rank label is padded to three characters: position 0 gives " 01", position 11
			// gives " 12", and position 99 gives "100", which is left as is.
			String numStr = (position + 1) + "";
			if (numStr.length() == 1) {
				numStr = " 0" + numStr;
			} else if (numStr.length() == 2) {
				numStr = " " + numStr;
			}
			proNum.setText(numStr);
		}

		commodityTitle.setText(item.getTitle());
		commodityPrice.setText("￥:" + item.getPrice());
		commodityOldPrice.setText("￥:" + item.getOldprice());
		commodityOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		commoditySaled.setText(item.getSaled() + "");
		String imageName = "";
		String[] strArray = imgUrl.split("/");
		if (strArray.length >= 6) {
			imageName = imgUrl.split("/")[4] + imgUrl.split("/")[5];
		}

		// If the activity has no cache, the lookup is skipped and a download always starts.
		if (null != activity.cache && null != activity.cache.get(imageName)) {
			commodityImage.setImageBitmap(activity.cache.get(imageName));
		} else {
			new BitmapLoadTask(new CollectImageCallback(this, commodityImage, imageName)).execute(item.getImage());
		}
		return view;
	}
}
