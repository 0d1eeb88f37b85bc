/*
 * Binds each catalogue row to the product at the same index of activity.displayList. A bind sets
 * the collect icon from the product's uploaded flag and the orientation, a fresh CollectMenu click
 * handler, the new badge, a padded row number (vertical layout only), the title, the prices and
 * the sales. It then derives a picture name from the image URL and tags the picture view with it.
 * The view is filled from the first source that has the picture: lruCache, commodityCache, a file
 * in storageDir, or a BitmapLoadTask download handled by CatalogueImageCallback.
 */
package com.rentano.jiukuaijiu.activity;

import android.graphics.Paint;
import android.net.Uri;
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
import com.rentano.jiukuaijiu.net.Truncator;
import com.rentano.jiukuaijiu.share.CollectMenu;
import com.rentano.tejiukuaijiu.R;

import java.io.File;

/**
 * Adapter over activity.displayList. It recycles row views through the ProductItemViews stored in
 * each view's tag.
 */
final class NineCatalogueAdapter extends BaseAdapter {

	/**
	 * Supplies displayList, the inflater, rotateSet and both bitmap caches that every bind reads.
	 */
	final CatalogueActivity activity;

	NineCatalogueAdapter(CatalogueActivity activity) {
		this.activity = activity;
	}

	@Override
	public final int getCount() {
		// Counts products only. The list's header row comes before them, which is why the click
		// listener subtracts one.
		return activity.displayList.size();
	}

	@Override
	public final Object getItem(int position) {
		return activity.displayList.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// Ids are the position offset by 5, so position 0 has id 5.
		return position + 5;
	}

	@Override
	public final View getView(final int position, View convertView, ViewGroup parent) {
		ProductItemViews views = null;
		// The layout depends on AppConfig.isHorizontal. A recycled view keeps the layout it was first
		// inflated with.
		if (null == convertView) {
			if (AppConfig.isHorizontal) {
				convertView = activity.inflater.inflate(R.layout.main_lv_item_hori, null);
			} else {
				convertView = activity.inflater.inflate(R.layout.main_lv_item, null);
			}
			views = new ProductItemViews(convertView);
			convertView.setTag(views);
		} else
			views = (ProductItemViews) convertView.getTag();

		final Product item = activity.displayList.get(position);
		final String imgUrl = item.getImage();
		MyImageView commodityImage = views.getProductPic();
		ImageView collect = views.getCollect();

		// Four drawables cover the two uploaded states in each of the two layouts.
		if (item.isUploaded()) {
			if (AppConfig.isHorizontal) {
				collect.setImageResource(R.drawable.icon01_h_hori);
			} else {
				collect.setImageResource(R.drawable.icon01_h);
			}
		} else {
			if (AppConfig.isHorizontal) {
				collect.setImageResource(R.drawable.icon01_hori);
			} else {
				collect.setImageResource(R.drawable.icon01);
			}
		}
		// A new listener is bound on every call, so a recycled row acts on its current position
		// rather than its old one.
		collect.setOnClickListener(new CollectMenu(position, activity, activity.displayList, activity.rotateSet));

		ImageView isNew = views.getIsNew();
		// The new badge shows only for an upload value of exactly "1". Null or any other value
		// hides it but keeps its space.
		if (item.getUpload() != null && item.getUpload().equals("1")) {
			isNew.setVisibility(View.VISIBLE);
		} else {
			isNew.setVisibility(View.INVISIBLE);
		}

		TextView commodityTitle = views.getCommodityTitle();
		TextView commodityPrice = views.getCommodityPrice();
		TextView commodityOldPrice = views.getCommodityOldPrice();
		TextView commoditySaled = views.getSaled();
		if (!AppConfig.isHorizontal) {
			TextView proNum = views.getProNum();
			// Row numbers are 1-based and padded: position 0 shows " 01", position 9 shows " 10",
			// and position 99 shows "100" unchanged.
			String numStr = (position + 1) + "";
			if (numStr.length() == 1) {
				numStr = " 0" + numStr;
			} else if (numStr.length() == 2) {
				numStr = " " + numStr;
			}
			proNum.setText(numStr);

		}

		commodityTitle.setText(Truncator.truncate(item.getTitle()));
		commodityPrice.setText("￥:" + item.getPrice());
		commodityOldPrice.setText("￥:" + item.getOldprice());
		// setFlags replaces the paint's whole flag set with strike-through alone; it does not add
		// the flag to the existing ones.
		commodityOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		// Appending an empty string turns a null sales value into the text null.
		commoditySaled.setText(item.getSaled() + "");

		String imageName = "";
		// A URL with a scheme, a host and the path /a/b/c.jpg splits into six parts: the scheme
		// with its colon, an empty part, the host, a, b and c.jpg. The name is then bc.jpg. A URL
		// with fewer than six parts leaves the name empty.
		final String[] strArray = imgUrl.split("/");
		if (strArray.length >= 6) {
			imageName = imgUrl.split("/")[4] + imgUrl.split("/")[5];
		}
		// The file name equals the cache key, so one name finds the picture both in memory and on
		// disk.
		File file = new File(AppConfig.storageDir, imageName);
		// the row's picture name; a late download for a product the row showed before leaves it
		commodityImage.setTag(imageName);
		// Lookup order is the in-memory LRU cache, then commodityCache (whose referent may be
		// cleared), then the file in storageDir, then a download.
		if (null != activity.lruCache && null != activity.lruCache.get(imageName)) {
			commodityImage.setImageBitmap(activity.lruCache.get(imageName));
		} else if (null == activity.lruCache.get(imageName) && null != activity.commodityCache.get(imageName)
				&& null != activity.commodityCache.get(imageName).get()) {
			commodityImage.setImageBitmap(activity.commodityCache.get(imageName).get());
		} else if (file.exists()) {
			try {
				commodityImage.setImageURI(Uri.fromFile(file));
			} catch (Exception e) {
				// An exception here is only logged, and no download is started for this row.
				e.printStackTrace();
			}
		} else {
			// On success the callback fills lruCache and writes the file, so the next bind for
			// this key stops earlier.
			new BitmapLoadTask(new CatalogueImageCallback(this, commodityImage, imageName)).execute(item.getImage());
		}
		return convertView;
	}

}
