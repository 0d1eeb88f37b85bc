/*
 * Runs the shared tab checks on the 19.9 tab, whose catalogue writes "1" into its URL and whose
 * badge is the 19.9 message view.
 */
package com.rentano.jiukuaijiu;

import com.rentano.jiukuaijiu.activity.NineteenCatalogueActivity;
import com.rentano.tejiukuaijiu.R;

import org.junit.Test;

// Job 4: the 19.9 tab
public class NineteenTabTest extends AppTest {
	@Test
	public void tabListsItsCatalogue() throws Exception {
		checkTab(R.id.ibn_select_2, NineteenCatalogueActivity.class, "1", "雪纺连衣裙", "19.9", R.id.messagenineteen);
	}

	@Test
	public void categoryShownAgainKeepsItsRows() throws Exception {
		keepsCategoryRows(R.id.ibn_select_2, NineteenCatalogueActivity.class, "1", 12);
	}
}
