/*
 * Wraps the root view of one product list item and hands out its child views, looking each one up
 * by id on first request and keeping it for later calls, so binding the same item again skips the
 * search.
 */
package com.rentano.jiukuaijiu.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentano.jiukuaijiu.component.MyImageView;
import com.rentano.tejiukuaijiu.R;

public final class ProductItemViews {
	/**
	 * Set once in the constructor; every getter searches beneath it.
	 */
	private View rootView;
	private MyImageView productPic;
	private ImageView collect;
	private ImageView isNew;
	private TextView proNum;
	private TextView saled;
	private TextView commodityTitle;
	private TextView commodityPrice;
	private TextView commodityOldPrice;
	
	/**
	 * 将所有View进行封装的类
	 * @param rootView Item的根View
	 */
	public ProductItemViews(View rootView){
		this.rootView = rootView;
	}
	
	public MyImageView getProductPic() {
		// findViewById returns null for an id absent from the layout, so in that case the field
		// stays null and the search repeats on each call.
		if(productPic == null){
			productPic = (MyImageView)rootView.findViewById(R.id.productpic);
		}
		return productPic;
	}
	public ImageView getCollect() {
		if(collect == null){
			collect = (ImageView)rootView.findViewById(R.id.collect);
		}
		return collect;
	}
	public ImageView getIsNew() {
		if(isNew == null){
			isNew = (ImageView)rootView.findViewById(R.id.isnew);
		}
		return isNew;
	}
	public TextView getProNum() {
		if(proNum == null){
			proNum = (TextView)rootView.findViewById(R.id.pronum);
		}
		return proNum;
	}
	public TextView getSaled() {
		if(saled == null){
			saled = (TextView)rootView.findViewById(R.id.saled);
		}
		return saled;
	}
	public TextView getCommodityTitle() {
		if(commodityTitle == null){
			commodityTitle = (TextView)rootView.findViewById(R.id.commoditytitle);
		}
		return commodityTitle;
	}
	public TextView getCommodityPrice() {
		if(commodityPrice == null){
			commodityPrice = (TextView)rootView.findViewById(R.id.commodityprice);
		}
		return commodityPrice;
	}
	public TextView getCommodityOldPrice() {
		if(commodityOldPrice == null){
			commodityOldPrice = (TextView)rootView.findViewById(R.id.commodityoldprice);
		}
		return commodityOldPrice;
	}
	
	
}
