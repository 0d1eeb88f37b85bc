/*
 * Callbacks a list host provides: refresh, load more and item count.
 */
package com.rentano.jiukuaijiu.callback;

/**
 * 列表控件回调接口
 */

public interface ListCallback {

    // 刷新时触发回调，刷新上方列表
    void onRefresh();

    int getItemCount();

    // 上拉加载更多数据时触发回调，追加下方列表
    void onLoadMore();
}
