/*
 * Handles a tap on a category tab: it highlights the tab, tells MainActivity which page to show
 * and syncs the bottom button with AppConfig.typeCatalog. It depends on TabBuilder having filled
 * tabViews and tagged each tab with a numeric key.
 */
package com.rentano.jiukuaijiu.component;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.rentano.jiukuaijiu.config.AppConfig;
import com.rentano.tejiukuaijiu.R;

final class TabClickListener implements View.OnClickListener {
    final TabBuilder tabBar;

    TabClickListener(TabBuilder tabBar) {
        this.tabBar = tabBar;
    }

    @Override
    public final void onClick(View view) {
        if (view != null) {
            String type = view.getTag().toString();
            if (view.isClickable()) {
                for (int i = 0; i < this.tabBar.tabViews.size(); i++) {
                    // Every tab whose label differs from the clicked tag is grayed; the clicked
                    // tab is recolored orange right after, so it ends up highlighted either way.
                    if (!type.equals(((TextView) this.tabBar.tabViews.get(i)).getText()))
                        ((TextView) this.tabBar.tabViews.get(i)).setTextColor(Color.parseColor("#646160"));
                }
                this.tabBar.selectedTab = ((TextView) view);
                this.tabBar.selectedTab.setTextColor(Color.parseColor("#FF7800"));
                type = this.tabBar.selectedTab.getTag().toString();
                // A non-numeric tag throws NumberFormatException here.
                tabBar.activity.setPageIndex(Integer.parseInt(type));
                System.out.println("type:"+type);
                System.out.println("GConfig.typecatalog:"+ AppConfig.typeCatalog);
                // Only the catalogs 0, 1, 2 and 4 map to a bottom button; any other value leaves
                // the selection as it was.
                AppConfig.listPosition=0;
                //选中对应项
                if (AppConfig.typeCatalog.equals("0")) {
                    tabBar.activity.selectTab(R.id.ibn_select_1);
                }else if(AppConfig.typeCatalog.equals("1")){
                    tabBar.activity.selectTab(R.id.ibn_select_2);
                }else if(AppConfig.typeCatalog.equals("2")) {
                    tabBar.activity.selectTab(R.id.ibn_select_3);
                }else if(AppConfig.typeCatalog.equals("4")){
                    tabBar.activity.selectTab(R.id.hotbt);
                }
                return;
            }
        }
    }
}
