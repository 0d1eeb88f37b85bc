package com.rentano.jiukuaijiu.activity;

import android.graphics.Bitmap;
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
		ImageView button = views.getCollect();
		if (item.isUploaded()) {
			if (AppConfig.isHorizontal) {
				button.setImageResource(R.drawable.icon01_h_hori);
			} else {
				button.setImageResource(R.drawable.icon01_h);
			}
		} else if (AppConfig.isHorizontal) {
			button.setImageResource(R.drawable.icon01_hori);
		} else {
			button.setImageResource(R.drawable.icon01);
		}
		button.setOnClickListener(new CollectMenu(position, activity,
				activity.currentList, activity.animationSet));
		ImageView imageView2 = views.getIsNew();
		if (item.getUpload() != null && item.getUpload().equals("1")) {
			imageView2.setVisibility(View.VISIBLE);
		} else {
			imageView2.setVisibility(View.INVISIBLE);
		}
		TextView titleView = views.getCommodityTitle();
		TextView priceView = views.getCommodityPrice();
		TextView textView2 = views.getCommodityOldPrice();
		TextView textView3 = views.getSaled();
		if (!AppConfig.isHorizontal) {
			TextView textView4 = views.getProNum();
			String text2 = new StringBuilder(String.valueOf(position + 1))
					.toString();
			if (text2.length() == 1) {
				text2 = " 0" + text2;
			} else if (text2.length() == 2) {
				text2 = " " + text2;
			}
			textView4.setText(text2);
		}
		titleView.setText(Truncator.truncate(item.getTitle()));
		priceView.setText(new StringBuilder().append(item.getPrice())
				.toString());
		textView2
				.setText(new StringBuilder().append(item.getOldprice())
						.toString());
		textView2.getPaint().setFlags(16);
		textView3.setText(new StringBuilder(String.valueOf(item.getSaled()))
				.toString());
		String string4;
		String[] items = urlString.split("/");
		if (items.length >= 6) {
			string4 = new StringBuilder(String.valueOf(items[4])).append(
					items[5]).toString();
		} else {
			string4 = "";
		}
		File file = new File(AppConfig.storageDir, string4);
		// the row's picture name; a late download for a product the row showed before leaves it
		imageView.setTag(string4);
		if (activity.pageCache != null && activity.pageCache.get(string4) != null) {
			imageView.setImageBitmap((Bitmap) activity.pageCache.get(string4));
		} else if (activity.pageCache.get(string4) != null
				|| activity.cacheMap.get(string4) == null
				|| ((SoftReference) activity.cacheMap
						.get(string4)).get() == null) {
			if (file.exists()) {
				try {
					imageView.setImageURI(Uri.fromFile(file));
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				BitmapLoadTask task = new BitmapLoadTask(
						new NineteenImageLoadCallback(this, imageView, string4));
				task.execute(new String[] { item.getImage() });
			}
		} else {
			imageView.setImageBitmap((Bitmap) ((SoftReference) activity.cacheMap
					.get(string4)).get());
		}
		return view;
	}
}
