/*
 * Sends one collected product to the server on a background thread, posting the menu's openId as
 * uid and the product's id as shopping_id to the collect-insert URL.
 */
package com.rentano.jiukuaijiu.share;

import com.rentano.jiukuaijiu.config.AppConfig;
import com.rentano.jiukuaijiu.model.Parameter;
import com.rentano.jiukuaijiu.net.HttpUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏上传线程。
 */
final class CollectUploadThread extends Thread
{
    final CollectMenu menu;

    CollectUploadThread(CollectMenu menu) {
        this.menu = menu;
    }

    @Override
    public void run() {
        List<Parameter> list = new ArrayList<Parameter>();
        // Fields are read when run starts, not when the thread was created.
        Parameter parameterUid = new Parameter("uid", menu.openId);
        Parameter parameterShoppingId = new Parameter("shopping_id",
                menu.item.getId());
        list.add(parameterUid);
        list.add(parameterShoppingId);
        String re = HttpUtil.httpPostSecure(AppConfig.collectInsertUrl, list);
    }
}
