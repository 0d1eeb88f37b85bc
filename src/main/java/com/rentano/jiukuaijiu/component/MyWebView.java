/*
 * WebView subclass with one protected constructor that passes null.
 */
package com.rentano.jiukuaijiu.component;

import android.webkit.WebView;

/**
 * 自定义一般用途WebView控件
 */

public class MyWebView extends WebView {
    protected MyWebView() {
        super(null);
    }
}
