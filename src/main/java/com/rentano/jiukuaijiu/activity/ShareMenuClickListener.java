/*
 * Builds and shows the share menu dialog from menu_layout on each click. The dialog is kept in the
 * activity's updateDialog so that each option listener, which holds this object, can dismiss it
 * before acting. Icons and texts get separate listeners, but both Weixin entries end in shareApp
 * and both QQ entries end in login.
 */
package com.rentano.jiukuaijiu.activity;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentano.tejiukuaijiu.R;

final class ShareMenuClickListener implements android.view.View.OnClickListener {
	final SettingActivity activity;

	ShareMenuClickListener(SettingActivity activity) {
		super();
		this.activity = activity;
	}

	public void onClick(View v) {
		LayoutInflater layoutInflater = LayoutInflater.from(activity);
		View view = layoutInflater.inflate(R.layout.menu_layout, null);
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setInverseBackgroundForced(true);
		builder.setView(view);
		// This is assigned before the option listeners are attached, because they reach the dialog
		// through activity.updateDialog when clicked.
		activity.updateDialog = builder.create();

		ImageView shareweixiniv = (ImageView) view.findViewById(R.id.shareweixiniv);
		ImageView shareqqiv = (ImageView) view.findViewById(R.id.shareqqiv);
		TextView shareweixintv = (TextView) view.findViewById(R.id.shareweixintv);
		TextView shareqqtv = (TextView) view.findViewById(R.id.shareqqtv);
        TextView menuTitle = (TextView) view.findViewById(R.id.menutitle);
        menuTitle.setText("分享");
        shareweixiniv.setOnClickListener(new ShareWeixinClickListener(this));
        shareweixintv.setOnClickListener(new ShareWeixinTimelineClickListener(this));
        shareqqiv.setOnClickListener(new ShareQqClickListener(this));
        shareqqtv.setOnClickListener(new ShareQzoneClickListener(this));
        LinearLayout cancel = (LinearLayout) view.findViewById(R.id.cancel);
        cancel.setOnClickListener(new ShareCancelClickListener(this));
        // The dialog is shown last, after every option has its listener.
        activity.updateDialog.show();
	}
}
