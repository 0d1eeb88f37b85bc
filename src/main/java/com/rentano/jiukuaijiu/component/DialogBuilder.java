/*
 * Collects a title, message and up to two labelled buttons through chained setters, then create()
 * inflates dialog_normal_layout into a StyledDialog and fills it in. A button whose text is null
 * is hidden; a button with text but a null listener is shown with no click handler. The click
 * handlers are PositiveClickListener and NegativeClickListener, which keep a reference to this
 * builder and read its listener fields only when clicked.
 */
package com.rentano.jiukuaijiu.component;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentano.tejiukuaijiu.R;

/**
 * 自定义对话框构建器
 */

public final class DialogBuilder {

    /**
     * Package-private so the click listener classes in this package can read them at click time;
     * they stay null unless a button setter supplies one.
     */
    DialogInterface.OnClickListener negativeListener;
    DialogInterface.OnClickListener positiveListener;
    private Context context;
    private String message;
    private String title;
    private String negativeText;
    private String positiveText;
    /**
     * Used by create() only when message is null, so a message always takes priority over it.
     */
    private View customView;

    public DialogBuilder(Context context) {
        this.context = context;
    }

    /**
     * Each call builds a new dialog from the current field values, so one builder can produce
     * several dialogs; this method does not show the dialog it returns.
     */
    public final StyledDialog create() {

        LayoutInflater inflater = (LayoutInflater) context.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        final StyledDialog dialog = new StyledDialog(context);
        // Inflated with no parent, so the LayoutParams passed to addContentView set its size: full
        // width, with height wrapping the content.
        View layout = inflater.inflate(R.layout.dialog_normal_layout, null);
        dialog.addContentView(layout, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        ((TextView) layout.findViewById(R.id.title))
                .setText(this.title);

        // set the confirm button
        if (this.positiveText != null) {
            ((Button) layout.findViewById(R.id.positiveButton))
                    .setText(this.positiveText);
            // The attached handler only forwards the click; the supplied listener receives the
            // dialog and must dismiss it itself if that is wanted.
            if (this.positiveListener != null) {
                ((Button) layout.findViewById(R.id.positiveButton))
                        .setOnClickListener(new PositiveClickListener(this, dialog));
            }
        } else {
            // if no confirm button just set the visibility to GONE
            layout.findViewById(R.id.positiveButton).
                    setVisibility(View.GONE);
        }

        // set the cancel button
        if (this.negativeText != null) {
            ((Button) layout.findViewById(R.id.negativeButton)).
                    setText(this.negativeText);

            if (this.negativeListener != null) {
                ((Button) layout.findViewById(R.id.negativeButton)).
                        setOnClickListener(new NegativeClickListener(this, dialog));
            }
        } else {
            // if no cancel button just set the visibility to GONE
            layout.findViewById(R.id.negativeButton).
                    setVisibility(View.GONE);
        }

        // set the content message
        if (this.message != null) {
            ((TextView) layout.findViewById(R.id.message)).
                    setText(this.message);
        } else if (this.customView != null) {
            // if no message set
            // add the contentView to the dialog body
            ((LinearLayout) layout.findViewById(R.id.message)).removeAllViews();
            ((LinearLayout) layout.findViewById(R.id.message)).
                    addView(customView, new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        dialog.setContentView(layout);
        return dialog;
    }

    /**
     * Each setter returns this for chaining, and a later call to the same setter overwrites the
     * earlier value.
     */
    public final DialogBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    /**
     * Null text hides this button in create(), whatever listener is given.
     */
    public final DialogBuilder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
        this.positiveText = text;
        this.positiveListener = listener;
        return this;
    }

    public final DialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public final DialogBuilder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        this.negativeText = text;
        this.negativeListener = listener;
        return this;
    }
}
