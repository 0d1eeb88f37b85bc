/*
 * Binds each row to activity.currentList the same way the nine catalogue adapter binds to
 * displayList, with three differences. Ids equal positions, and prices show without a currency
 * prefix. Pictures come from pageCache, then a live soft reference in cacheMap, then a file in
 * storageDir, and finally a BitmapLoadTask with a NineteenImageLoadCallback.
 */
package com.rentano.jiukuaijiu.activity;

import android.graphics.Bitmap;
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
import com.rentano.jiukuaijiu.share.CollectMenu;
import com.rentano.jiukuaijiu.model.Product;
import com.rentano.jiukuaijiu.net.BitmapLoadTask;
import com.rentano.jiukuaijiu.net.Truncator;
import com.rentano.tejiukuaijiu.R;

import java.io.File;
import java.lang.ref.SoftReference;

//商品列表适配器
final class NineteenCatalogueAdapter extends BaseAdapter {
	final NineteenCatalogueActivity activity;

	NineteenCatalogueAdapter(NineteenCatalogueActivity catalogueActivity) {
		activity = catalogueActivity;
	}

	public final int getCount() {
		return activity.currentList.size();
	}

	public final Object getItem(int position) {
		return activity.currentList.get(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View view, ViewGroup parent) {
		ProductItemViews views;
		// A new view is inflated in whichever layout AppConfig.isHorizontal selects at that
		// moment; a recycled view keeps its first layout.
		if (view == null) {
			if (AppConfig.isHorizontal) {
				view = activity.inflater.inflate(R.layout.main_lv_item_hori,
						null);
				views = new ProductItemViews(view);
				view.setTag(views);
			} else {
				view = activity.inflater.inflate(R.layout.main_lv_item, null);
				views = new ProductItemViews(view);
				view.setTag(views);
			}
		} else {
			views = (ProductItemViews) view.getTag();
		}
		Product item = (Product) activity.currentList.get(position);
		String urlString = item.getImage();
		MyImageView imageView = views.getProductPic();
		ImageView collect = views.getCollect();
		if (item.isUploaded()) {
			if (AppConfig.isHorizontal) {
				collect.setImageResource(R.drawable.icon01_h_hori);
			} else {
				collect.setImageResource(R.drawable.icon01_h);
			}
		} else if (AppConfig.isHorizontal) {
			collect.setImageResource(R.drawable.icon01_hori);
		} else {
			collect.setImageResource(R.drawable.icon01);
		}
		// A new CollectMenu is bound on every call, so a recycled row acts on its current
		// position.
		collect.setOnClickListener(new CollectMenu(position, activity,
				activity.currentList, activity.animationSet));
		ImageView isNew = views.getIsNew();
		// The badge shows only for an upload value of exactly 1. INVISIBLE keeps the badge's space
		// in the layout.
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
			// Position 4 gives 5 and shows as " 05"; position 19 shows " 20"; a three-digit number
			// stays unchanged.
			String numStr = String.valueOf(position + 1);
			if (numStr.length() == 1) {
				numStr = " 0" + numStr;
			} else if (numStr.length() == 2) {
				numStr = " " + numStr;
			}
			proNum.setText(numStr);
		}
		commodityTitle.setText(Truncator.truncate(item.getTitle()));
		// String.valueOf turns a null price into the text null.
		commodityPrice.setText(String.valueOf(item.getPrice()));
		commodityOldPrice.setText(String.valueOf(item.getOldprice()));
		commodityOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		commoditySaled.setText(String.valueOf(item.getSaled()));
		String imageName;
		// A URL with a host and the path /a/b/c.jpg splits into six parts, and parts four and five
		// by index give the name bc.jpg. With fewer than six parts the name is empty.
		String[] segments = urlString.split("/");
		if (segments.length >= 6) {
			imageName = segments[4] + segments[5];
		} else {
			imageName = "";
		}
		File file = new File(AppConfig.storageDir, imageName);
		// the row's picture name; a late download for a product the row showed before leaves it
		imageView.setTag(imageName);
		if (activity.pageCache != null && activity.pageCache.get(imageName) != null) {
			imageView.setImageBitmap((Bitmap) activity.pageCache.get(imageName));
		} else if (activity.pageCache.get(imageName) != null
				|| activity.cacheMap.get(imageName) == null
				|| ((SoftReference) activity.cacheMap
						.get(imageName)).get() == null) {
			if (file.exists()) {
				try {
					imageView.setImageURI(Uri.fromFile(file));
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				BitmapLoadTask task = new BitmapLoadTask(
						new NineteenImageLoadCallback(this, imageView, imageName));
				// On success the callback fills pageCache and writes the file, so a later bind for
				// this name stops at an earlier source.
				task.execute(new String[] { item.getImage() });
			}
		} else {
			imageView.setImageBitmap((Bitmap) ((SoftReference) activity.cacheMap
					.get(imageName)).get());
		}
		return view;
	}
}
