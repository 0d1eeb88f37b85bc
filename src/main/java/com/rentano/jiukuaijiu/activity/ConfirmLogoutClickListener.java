/*
 * Positive button of the logout dialog: it forgets the stored login and resets the settings screen
 * to its logged-out state.
 */
package com.rentano.jiukuaijiu.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.rentano.jiukuaijiu.config.AppConfig;
import com.rentano.tejiukuaijiu.R;

final class ConfirmLogoutClickListener implements android.content.DialogInterface.OnClickListener {
	final LogoutClickListener logout;

	ConfirmLogoutClickListener(LogoutClickListener logout) {
		super();
		this.logout = logout;
	}

	public void onClick(DialogInterface arg0, int arg1) {
		// Stored QQ preferences are cleared only while isLogin is set. The UI below is reset
		// either way.
		if (AppConfig.isLogin) {
			SharedPreferences pref = logout.activity.getSharedPreferences("QQ", Context.MODE_PRIVATE);
			// Clears every key in the QQ preferences file, including nicknamestr, img and openid,
			// which UserInfoLoadThread reads. commit writes the change synchronously.
			pref.edit().clear().commit();
			AppConfig.isLogin = false;
		}
		
		logout.activity.userLoginText.setText(logout.activity.getResources().getString(R.string.userlogin));
		logout.activity.userLogoutLayout.setVisibility(View.INVISIBLE);
		Toast.makeText(logout.activity, "注销成功", Toast.LENGTH_SHORT).show();
		// CollectLocalActivity.localPage is static and outlives this screen, so it has to be reset
		// here by hand.
		CollectLocalActivity.localPage = 0;
		arg0.dismiss();
	}
}
