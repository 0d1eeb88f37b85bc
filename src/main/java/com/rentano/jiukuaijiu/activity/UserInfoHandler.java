/*
 * Fills in the user info screen on the handler's own thread once UserInfoLoadThread posts message
 * 1 with the fields it loaded.
 */
package com.rentano.jiukuaijiu.activity;

import android.os.Handler;
import android.os.Message;

import com.rentano.tejiukuaijiu.R;

final class UserInfoHandler extends Handler {
	final UserInfoActivity activity;

	UserInfoHandler(UserInfoActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1:
			activity.nicknameView.setText(activity.nickname);
			try {
				// An empty avatar address shows the bundled fallback icon in place of the
				// downloaded bitmap.
				if (!"".equals(activity.avatarUrl)) {
					activity.avatarView.setImageBitmap(activity.avatarBitmap);
				} else {
					activity.avatarView.setImageResource(R.drawable.icon_notice);
				}
				activity.pointsView.setText(activity.pointsText + "分");
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}
	}
}
