/*
 * Pager adapter whose pages are the views held in the activity's items list: each page object is
 * the View itself, so instantiateItem attaches it to the pager and returns it, and
 * isViewFromObject is a plain identity check.
 */
package com.rentano.jiukuaijiu.activity;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

// 主页分页适配器
final class MainPagerAdapter extends PagerAdapter {
	final MainActivity activity;

	MainPagerAdapter(MainActivity mainActivity) {
		activity = mainActivity;
	}

	/**
	 * The view removed is whichever one is at this index in items now, so items must keep the same
	 * order while pages are live.
	 */
	public final void destroyItem(View view, int position, Object object) {
		((ViewPager) view).removeView((View) activity.items.get(position));
	}

	public final void finishUpdate(View view) {
	}

	public final int getCount() {
		return activity.items.size();
	}

	public final int getItemPosition(Object object) {
		return super.getItemPosition(object);
	}

	public final Object instantiateItem(View view, int position) {
		((ViewPager) view).addView((View) activity.items.get(position));
		return activity.items.get(position);
	}

	public final boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	public final void restoreState(Parcelable parcelable, ClassLoader loader) {
	}

	public final Parcelable saveState() {
		// No pager state is saved, so restoreState has nothing to read back.
		return null;
	}

	public final void startUpdate(View view) {
	}
}
