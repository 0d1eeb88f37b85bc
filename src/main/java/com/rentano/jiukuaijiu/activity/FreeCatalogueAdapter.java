/*
 * Binds FreeCatalogueActivity.currentList to list rows and reads that field on every call, so the
 * handler only has to replace or grow it and call notifyDataSetChanged. Each row is inflated once,
 * from the horizontal or vertical layout chosen by AppConfig.isHorizontal, and keeps its
 * ProductItemViews holder in its tag. Pictures come from the first source that has them: urlMap,
 * the soft references in dataMap, a file in AppConfig.storageDir, or a BitmapLoadTask whose
 * ImageLoadCallback later fills urlMap and that file.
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
import com.rentano.jiukuaijiu.model.Product;
import com.rentano.jiukuaijiu.net.BitmapLoadTask;
import com.rentano.jiukuaijiu.net.Truncator;
import com.rentano.jiukuaijiu.share.CollectMenu;
import com.rentano.tejiukuaijiu.R;

import java.io.File;
import java.lang.ref.SoftReference;

final class FreeCatalogueAdapter extends BaseAdapter {
    final FreeCatalogueActivity activity;

    /*package*/ FreeCatalogueAdapter(FreeCatalogueActivity freeCatalogueActivity) {
        this.activity = freeCatalogueActivity;
    }

    public int getCount() {
        return activity.currentList.size();
    }

    public Object getItem(int position) {
        return activity.currentList.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ProductItemViews productItemViews;
        // Only a null convertView is inflated; a recycled one already carries its holder in its
        // tag.
        if (convertView == null) {
            if (AppConfig.isHorizontal) {
                convertView = activity.inflater.inflate(R.layout.main_lv_item_hori,null);
                productItemViews = new ProductItemViews(convertView);
                convertView.setTag(productItemViews);
            }
            else {
                convertView = activity.inflater.inflate(R.layout.main_lv_item,null);
                productItemViews = new ProductItemViews(convertView);
                convertView.setTag(productItemViews);
            }
        }
        else {
            productItemViews = (ProductItemViews) convertView.getTag();
        }
        Product product = activity.currentList.get(position);
        String imageFileName = product.getImage();
        MyImageView productPic = productItemViews.getProductPic();
        ImageView isCollect = productItemViews.getCollect();
        // An uploaded product gets the _h collect icon, in the horizontal or vertical drawable
        // set.
        if(product.isUploaded()) {
            if (AppConfig.isHorizontal) {
                isCollect.setImageResource(R.drawable.icon01_h_hori);
            }
            else {
                isCollect.setImageResource(R.drawable.icon01_h);
            }
        }
        else {
            if (AppConfig.isHorizontal) {
                isCollect.setImageResource(R.drawable.icon01_hori);
            }
            else {
                isCollect.setImageResource(R.drawable.icon01);
            }
        }
        // A new CollectMenu is attached on each bind, so the click carries this row's current
        // position and the activity's current list.
        CollectMenu collectMenu = new CollectMenu(
                position, activity, activity.currentList,
                activity.rotateAnimationSet);
        isCollect.setOnClickListener(collectMenu);
        ImageView isNewest = productItemViews.getIsNew();
        // The new marker shows only when upload is exactly "1"; null or any other value hides it,
        // and INVISIBLE keeps its space.
        if (product.getUpload() != null
                && product.getUpload().equals("1")) {
            isNewest.setVisibility(View.VISIBLE);
        }
        else {
            isNewest.setVisibility(View.INVISIBLE);
        }
        TextView commodityTitle = productItemViews.getCommodityTitle();
        TextView commodityPrice = productItemViews.getCommodityPrice();
        TextView commodityOldPrice = productItemViews
                .getCommodityOldPrice();
        TextView commodityDate = productItemViews.getSaled();
        // Vertical rows get a rank: position 0 becomes " 01", position 11 becomes " 12", and from
        // position 99 on the three digits are shown unpadded.
        if (!AppConfig.isHorizontal) {
            TextView productNumTextView = productItemViews.getProNum();
            String numString = (position + 1) + "";
            if(numString.length() == 1) {
                numString = " 0" + numString;
            }
            else if(numString.length() == 2) {
                numString = " " + numString;
            }
            productNumTextView.setText(numString);
        }
        commodityTitle.setText(Truncator.truncate(product.getTitle()));
        commodityPrice.setText(product.getPrice() + "");
        commodityOldPrice.setText(product.getOldprice() + "");
        commodityOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        commodityDate.setText(product.getSaled()+"");
        // cache key built from the 5th and 6th path segments of the image URL
        String[] fileNames = imageFileName.split("/");
        String fileNamePattern = "";
        if(fileNames.length>= 6) {
            fileNamePattern = fileNames[4]+fileNames[5];
        }
        File imageFile = new File(AppConfig.storageDir, fileNamePattern);
        // the row's picture name; a late download for a product the row showed before leaves it
        productPic.setTag(fileNamePattern);
        // The lookup goes from the strong cache, to a soft reference whose bitmap has not been
        // cleared, to the saved file; a hit at any step is shown at once, with no download.
        if (activity.urlMap != null&&activity.urlMap.get(fileNamePattern)!=null) {
            productPic.setImageBitmap((Bitmap) activity.urlMap.get(fileNamePattern));
        }else if(activity.urlMap.get(fileNamePattern)==null&&(activity.dataMap.get(fileNamePattern)!=null&&((SoftReference) activity.dataMap.get(fileNamePattern)).get()!=null)) {
            productPic.setImageBitmap((Bitmap) ((SoftReference) activity.dataMap.get(fileNamePattern)).get());
        }else if (imageFile.exists()) {
            try {
                productPic.setImageURI(Uri.fromFile(imageFile));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else {
            // When every source misses, the full image URL is downloaded; the callback gets the
            // key and this picture view so it can check the tag before showing the result.
            BitmapLoadTask loadTask = new BitmapLoadTask(new ImageLoadCallback(this, productPic, fileNamePattern));
            loadTask.execute(product.getImage());
        }
        return convertView;
    }
}
