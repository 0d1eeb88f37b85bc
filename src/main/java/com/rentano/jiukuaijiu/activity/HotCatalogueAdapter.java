/*
 * Supplies the hot catalogue rows by reading the activity's currentList on every call, so count,
 * items and rows follow whatever that list holds at the time. A row view is inflated only when
 * none is recycled, and its child views are kept in a ProductItemViews tag. Every bind refills the
 * collect icon, new marker, number, title, prices, sold count and picture. The picture is looked
 * up under one name in urlMap, dataMap and the storage directory, and a BitmapLoadTask starts only
 * when all three miss.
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
import com.rentano.tejiukuaijiu.R;
import com.rentano.jiukuaijiu.config.AppConfig;
import com.rentano.jiukuaijiu.item.ProductItemViews;
import com.rentano.jiukuaijiu.model.Product;
import com.rentano.jiukuaijiu.net.BitmapLoadTask;
import com.rentano.jiukuaijiu.net.Truncator;
import com.rentano.jiukuaijiu.share.CollectMenu;

import java.io.File;
import java.lang.ref.SoftReference;

final class HotCatalogueAdapter extends BaseAdapter {
     final HotCatalogueActivity activity;

    HotCatalogueAdapter(HotCatalogueActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int getCount() {
        return activity.currentList.size();
    }

    @Override
    public final Object getItem(int position) {
        return activity.currentList.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The id is just the position, so it names a slot rather than a product and changes when
        // the list changes.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ProductItemViews productViews;
        View commodityView = convertView;

        // A new row is inflated from the layout that matches AppConfig.isHorizontal, and its
        // holder is stored as the tag so later binds of this view reuse it.
        if (commodityView == null) {
            if (AppConfig.isHorizontal) {
                commodityView = activity.inflater.inflate(R.layout.main_lv_item_hori, null);
            } else {
                commodityView = activity.inflater.inflate(R.layout.main_lv_item, null);
            }

            productViews = new ProductItemViews(commodityView);
            commodityView.setTag(productViews);
        } else {
            productViews = (ProductItemViews) commodityView.getTag();
        }

        Product commodity = activity.currentList.get(position);
        String name = "";
        String imgUrl = commodity.getImage();
        MyImageView productPic = productViews.getProductPic();
        ImageView collect = productViews.getCollect();

        // Update the collect icon if it's already collected
        if (commodity.isUploaded()) {
            // The icon is chosen again on every bind because a recycled row may still show the
            // state of the product it held before; each orientation has its own pair of icons.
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

        // A new listener is attached on each bind so it carries this row's current position, not
        // the position the recycled view held before.
        collect.setOnClickListener(new CollectMenu(position, activity, activity.currentList, activity.rotateAnimationSet));
        ImageView isNew = productViews.getIsNew();

        // Show the "new" icon when the upload flag is "1"
        if (commodity.getUpload() != null
            && commodity.getUpload().equals("1")) {
            isNew.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the marker's space, so the row's contents do not shift between new
            // and older products.
            isNew.setVisibility(View.INVISIBLE);
        }

        TextView commodityTitle = productViews.getCommodityTitle();
        TextView commodityPrice = productViews.getCommodityPrice();
        TextView commodityOldPrice = productViews.getCommodityOldPrice();
        TextView saled = productViews.getSaled();

        // Only the default layout shows the item number
        if (!AppConfig.isHorizontal) {
            TextView proNum = productViews.getProNum();
            // The number is one-based and padded: position 0 gives " 01", position 11 gives " 12",
            // and from position 99 on ("100") nothing is added.
            String number = String.valueOf(position + 1);

            if (number.length() == 1) {
                number = " " + "0" + number;
            } else if (number.length() == 2) {
                number = " " + number;
            }

            proNum.setText(number);
        }

        // Show the shortened title
        commodityTitle.setText(Truncator.truncate(commodity.getTitle()));

        // Show the original price with a line drawn across it
        commodityPrice.setText("￥:" + commodity.getPrice());
        commodityOldPrice.setText("￥:" + commodity.getOldprice());
        commodityOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        // Show the sold count
        saled.setText(String.valueOf(commodity.getSaled()));

        // Build the cache name from the fifth and sixth path segments of the image URL
        if (imgUrl.split("/").length >= 6) {
            name = imgUrl.split("/")[4] + imgUrl.split("/")[5];
        }

        // The file is looked up under the same name that keys urlMap and dataMap, so all three
        // lookups agree on one key per picture.
        File cacheFile = new File(AppConfig.storageDir, name);
        // the row's picture name; a late download for a product the row showed before leaves it
        productPic.setTag(name);

        // Load the image in the order of memory cache, soft reference cache,
        // and file storage cache, otherwise pull it from network
        if (activity.urlMap != null && activity.urlMap.get(name) != null) {
            productPic.setImageBitmap(activity.urlMap.get(name));
        } else if (activity.urlMap.get(name) == null
                   && activity.dataMap.get(name) != null
                   && activity.dataMap.get(name).get() != null){
            // dataMap holds soft references that the garbage collector may clear, which is why
            // get() is checked for null; a cleared entry falls through to the file check.
            productPic.setImageBitmap(activity.dataMap.get(name).get());
        } else if (cacheFile.exists()) {
            try {
                // A failure here is only logged, and the view keeps whatever image it showed
                // before.
                productPic.setImageURI(Uri.fromFile(cacheFile));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // The task gets the full image URL, and its callback gets this adapter, the target
            // view and the same name that was set as the view's tag.
            new BitmapLoadTask(new HotImageLoadCallback(this, productPic, name)).execute(commodity.getImage());
        }

        return commodityView;
    }
}
