/*
 * Checks that back on the main screen asks before quitting. Declining closes the dialog and leaves
 * the activity running. Confirming finishes the activity, empties the cached 9.9 items and deletes
 * the two-day-old stored file while keeping the fresh one.
 */
package com.rentano.jiukuaijiu;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.KeyEvent;

import com.rentano.jiukuaijiu.activity.CatalogueActivity;
import com.rentano.jiukuaijiu.activity.MainActivity;
import com.rentano.jiukuaijiu.config.AppConfig;
import com.rentano.tejiukuaijiu.R;

import java.io.File;

import org.junit.Test;

// Job 19: exit
public class ExitTest extends AppTest {
	@Test
	public void backAsksThenClearsCachesAndOldFiles() throws Exception {
		MainActivity main = launch();
		// Rows are loaded first, so exiting has cached items to clear.
		rows(tab(main, CatalogueActivity.class), 10);
		File old = new File(AppConfig.storageDir, "old.png");
		File today = new File(AppConfig.storageDir, "today.png");
		assertTrue(old.createNewFile() && today.createNewFile());
		// 2 * 24 * 3600 * 1000L is 172,800,000 ms, or two days back. The L on the last factor
		// makes the product a long before it is subtracted.
		old.setLastModified(System.currentTimeMillis() - 2 * 24 * 3600 * 1000L);

		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Dialog ask = dialog("是否退出九块九?");
		press(ask, R.id.negativeButton);
		assertFalse(ask.isShowing() || main.isFinishing());

		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		press(dialog("是否退出九块九?"), R.id.positiveButton);
		assertTrue(main.isFinishing());
		assertTrue(AppConfig.nineItems.isEmpty());
		assertFalse(old.exists());
		assertTrue(today.exists());
	}
}
