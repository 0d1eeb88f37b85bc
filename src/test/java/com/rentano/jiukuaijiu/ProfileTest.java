/*
 * Drives the profile tab from start to end. After a sign-in it waits until the server holds a
 * points entry for the stored openid, then opens the profile by touching the sign-in row in
 * settings. It checks the points text, the nickname built from the openid, and an avatar 64 pixels
 * wide.
 */
package com.rentano.jiukuaijiu;

import static org.junit.Assert.assertEquals;

import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.rentano.jiukuaijiu.activity.MainActivity;
import com.rentano.jiukuaijiu.activity.SettingActivity;
import com.rentano.jiukuaijiu.activity.UserInfoActivity;
import com.rentano.tejiukuaijiu.R;

import org.junit.Test;

// Job 17: the profile page
public class ProfileTest extends AppTest {
	@Test
	public void profileShowsNicknameAvatarAndPoints() throws Exception {
		MainActivity main = launch();
		SettingActivity setting = signIn(main);
		String uid = main.getSharedPreferences("QQ", 0).getString("openid", "");
		waitFor(() -> server.points.containsKey(uid));
		touch(setting.findViewById(R.id.lnuserlogin), MotionEvent.ACTION_DOWN, 0);
		UserInfoActivity profile = tab(main, UserInfoActivity.class);
		waitFor(() -> text(profile.getWindow().getDecorView(), R.id.jifen).equals("1分"));
		// For an openid that starts with 3F9A0C, the nickname must read QQ3F9A0C: QQ followed by
		// the first six characters.
		assertEquals("QQ" + uid.substring(0, 6), text(profile.getWindow().getDecorView(), R.id.nickname));
		ImageView avatar = profile.findViewById(R.id.touimg);
		assertEquals(64, ((BitmapDrawable) avatar.getDrawable()).getBitmap().getWidth());
	}
}
