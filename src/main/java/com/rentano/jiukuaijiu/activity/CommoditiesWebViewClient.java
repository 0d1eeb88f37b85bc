/*
 * WebView callbacks for CommoditiesActivity: each finished page feeds the activity's url history
 * and onPageLoaded, and links stay inside the WebView.
 */
package com.rentano.jiukuaijiu.activity;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class CommoditiesWebViewClient extends WebViewClient
{

    final CommoditiesActivity activity;

    CommoditiesWebViewClient(CommoditiesActivity commoditiesactivity)
    {
        super();
        activity = commoditiesactivity;
    }

    @Override
    public final void onPageFinished(WebView webview, String s)
    {
        // Finished urls are pushed onto history only while firstLoad is false, so a load finished
        // while firstLoad is set is not recorded.
        if(!activity.firstLoad)
            activity.history.push(s);
        activity.onPageLoaded();
        super.onPageFinished(webview, s);
    }

    @Override
    public final void onPageStarted(WebView webview, String s, Bitmap bitmap)
    {
        super.onPageStarted(webview, s, bitmap);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webview, String s)
    {
        // Returning false lets the WebView load every link itself instead of handing it to another
        // app.
        return false;
    }
}
