/*
 * Forwards a cancel-button click to the builder's negativeListener along with the dialog. The
 * listener is read at click time, and the dialog is not dismissed here.
 */
package com.rentano.jiukuaijiu.component;

import android.view.View;

final class NegativeClickListener implements View.OnClickListener {
    final DialogBuilder builder;
    private final StyledDialog dialog;

    NegativeClickListener(DialogBuilder builder, StyledDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.builder.negativeListener.
                onClick(this.dialog, -2/* DialogInterface.BUTTON_NEGATIVE*/);
    }
}
