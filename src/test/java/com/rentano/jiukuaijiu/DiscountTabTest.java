/*
 * Runs the shared tab checks on the discount tab, whose catalogue writes "2" into its URL and
 * whose badge is the discount message view.
 */
package com.rentano.jiukuaijiu;

import com.rentano.jiukuaijiu.activity.FreeCatalogueActivity;
import com.rentano.tejiukuaijiu.R;

import org.junit.Test;

// Job 5: the discount tab
public class DiscountTabTest extends AppTest {
	@Test
	public void tabListsItsCatalogue() throws Exception {
		checkTab(R.id.ibn_select_3, FreeCatalogueActivity.class, "2", "蓝牙耳机", "29.0", R.id.messagediscount);
	}

	@Test
	public void categoryShownAgainKeepsItsRows() throws Exception {
		keepsCategoryRows(R.id.ibn_select_3, FreeCatalogueActivity.class, "2", 12);
	}
}
