/*
 * Checks that an upward swipe on the 9.9 list hides the title and linertwo. The opposite swipe
 * must show them again, along with classify.
 */
package com.rentano.jiukuaijiu;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.rentano.jiukuaijiu.activity.CatalogueActivity;
import com.rentano.jiukuaijiu.activity.MainActivity;
import com.rentano.tejiukuaijiu.R;

import org.junit.Test;

// Job 8: swiping a list hides or shows the title, the bottom bar and the pager
public class SwipeTest extends AppTest {
	@Test
	public void swipeUpHidesBarsAndSwipeDownShowsThem() throws Exception {
		MainActivity main = launch();
		ListView list = rows(tab(main, CatalogueActivity.class), 10);
		swipe(list, 300, 100);
		waitFor(() -> main.findViewById(R.id.title).getVisibility() == View.GONE);
		assertEquals(View.GONE, main.findViewById(R.id.linertwo).getVisibility());
		swipe(list, 100, 300);
		waitFor(() -> main.findViewById(R.id.title).getVisibility() == View.VISIBLE);
		assertEquals(View.VISIBLE, main.findViewById(R.id.linertwo).getVisibility());
		assertEquals(View.VISIBLE, main.findViewById(R.id.classify).getVisibility());
	}

	/**
	 * Only a down and an up event are sent, with no moves between them. From 300 to 100 is an
	 * upward swipe of 200; from 100 to 300 is a downward one.
	 */
	private static void swipe(View list, float from, float to) {
		touch(list, MotionEvent.ACTION_DOWN, from);
		touch(list, MotionEvent.ACTION_UP, to);
		settle();
	}
}
