/*
 * Checks the mode button on the main screen. On the 9.9 catalogue it toggles rows from a style
 * without row numbers and with b.png pictures to a numbered style with a.png pictures, and changes
 * its own icon. On the about page the same button shows a back arrow that returns to settings. The
 * ListView from the first load is reused after the toggle, so the new rows must appear in that
 * same list.
 */
package com.rentano.jiukuaijiu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;
import android.widget.ListView;

import com.rentano.jiukuaijiu.activity.AboutusActivity;
import com.rentano.jiukuaijiu.activity.CatalogueActivity;
import com.rentano.jiukuaijiu.activity.MainActivity;
import com.rentano.jiukuaijiu.activity.SettingActivity;
import com.rentano.jiukuaijiu.model.Product;
import com.rentano.tejiukuaijiu.R;

import org.junit.Test;

// Job 7: the display mode button
public class DisplayModeTest extends AppTest {
	@Test
	public void modeButtonSwitchesRowsAndIsBackArrowOnAboutPage() throws Exception {
		MainActivity main = launch();
		ListView list = rows(tab(main, CatalogueActivity.class), 10);
		assertTrue(((Product) list.getAdapter().getItem(1)).getImage().endsWith("/101/b.png"));
		// Before the switch, a row built by the adapter has no number view at all, so findViewById
		// returns null.
		assertNull(list.getAdapter().getView(1, null, list).findViewById(R.id.pronum));

		click(main, R.id.swmode);
		rows(tab(main, CatalogueActivity.class), 10);
		assertTrue(((Product) list.getAdapter().getItem(1)).getImage().endsWith("/101/a.png"));
		// After the switch, row 1 shows its product number padded as " 01".
		assertEquals(" 01", text(list.getAdapter().getView(1, null, list), R.id.pronum));
		ImageView mode = main.findViewById(R.id.swmode);
		assertEquals(R.drawable.menu_btn01, shadowOf(mode.getDrawable()).getCreatedFromResId());

		click(main, R.id.ibn_select_5);
		click(tab(main, SettingActivity.class), R.id.lnaboutus);
		tab(main, AboutusActivity.class);
		// The button keeps the same ImageView but swaps its drawable to the back arrow once the
		// about page is in front. Clicking it then must bring the settings tab back.
		assertEquals(R.drawable.na_back_to, shadowOf(mode.getDrawable()).getCreatedFromResId());
		click(main, R.id.swmode);
		tab(main, SettingActivity.class);
	}
}
