/*
 * Builds a horizontal bar of text tabs for MainActivity from key/value pairs. Each pair's value
 * becomes the tab label and its key the view's tag, and all tabs share one TabClickListener. The
 * tabs are also kept in tabViews so that the listener can recolor them, and the listener records
 * the chosen tab in selectedTab.
 */
package com.rentano.jiukuaijiu.component;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentano.jiukuaijiu.activity.MainActivity;
import com.rentano.jiukuaijiu.model.KeyValue;

import java.util.ArrayList;

/**
 * 主界面分类标签控件
 */

public final class TabBuilder {
    /**
     * Every buildTabs call appends its tabs here, and TabClickListener walks this list on each
     * click.
     */
    ArrayList tabViews = null;
    TextView selectedTab = null;
    MainActivity activity;
    View.OnClickListener tabClickListener = new TabClickListener(this);

    public TabBuilder(MainActivity activity) {
        this.activity = activity;
        tabViews = new ArrayList();
    }

    public final View buildTabs(KeyValue[] keyValues, int width, int currentIndex) {
        LinearLayout tabBar = new LinearLayout(activity);
        tabBar.setOrientation(LinearLayout.HORIZONTAL);

        LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
        // Gravity 1 is CENTER_HORIZONTAL, and weight 1 spreads any leftover bar width evenly
        // across the tabs.
        params.gravity=1;

        for (int i = 0; i < keyValues.length; i++) {
            TextView tabView = new TextView(activity);
            String id=keyValues[i].getKey();
            String key=keyValues[i].getValue();
            System.out.println("id:"+id+"   name : "+key);
            // Keys must be integer strings, because the click listener parses this tag into a page
            // index.
            tabView.setTag(id);
            tabView.setLayoutParams(new ViewGroup.LayoutParams(
                    width / 5,
                    30));
            tabView.setPadding(5, -2, 5, 10);
            tabView.setText(key);
            tabView.setTextColor(Color.parseColor("#646160"));
            tabView.setGravity(1);
            tabView.setOnClickListener(this.tabClickListener);
            // 默认选中第一个标签
            if ((i == 0) && (currentIndex == 0))
                tabView.setTextColor(Color.parseColor("#FF7800"));
            tabBar.addView(tabView, params);
            this.tabViews.add(tabView);
        }

        return tabBar;
    }
}
