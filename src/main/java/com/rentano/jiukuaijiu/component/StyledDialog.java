/*
 * A Dialog that always uses the app's R.style.Dialog theme; DialogBuilder creates one of these.
 */
package com.rentano.jiukuaijiu.component;

import android.app.Dialog;
import android.content.Context;

import com.rentano.tejiukuaijiu.R;

/**
 * 自定义标准风格对话框
 */

public final class StyledDialog extends Dialog {

    public StyledDialog(Context context) {
        super(context, R.style.Dialog);
    }
}
