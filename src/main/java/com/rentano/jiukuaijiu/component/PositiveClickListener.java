/*
 * Forwards a confirm-button click to the builder's positiveListener along with the dialog. The
 * listener is read at click time, and the dialog is not dismissed here.
 */
package com.rentano.jiukuaijiu.component;

import android.view.View;

final class PositiveClickListener implements View.OnClickListener {

    final DialogBuilder builder;
    private final StyledDialog dialog;

    PositiveClickListener(DialogBuilder builder, StyledDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.builder.positiveListener.
                onClick(this.dialog, -1/* DialogInterface.BUTTON_POSITIVE*/);
    }
}
