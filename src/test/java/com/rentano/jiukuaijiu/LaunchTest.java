package com.rentano.jiukuaijiu;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.rentano.jiukuaijiu.activity.CatalogueActivity;
import com.rentano.jiukuaijiu.activity.MainActivity;
import com.rentano.tejiukuaijiu.R;

import org.junit.Test;

public class LaunchTest extends AppTest {
	@Test
	public void startsFromWelcome() throws Exception {
		MainActivity main = launch().get();
		waitFor(() -> main.getLocalActivityManager().getCurrentActivity() instanceof CatalogueActivity);
		CatalogueActivity nine = (CatalogueActivity) main.getLocalActivityManager().getCurrentActivity();
		android.widget.ListView list = nine.findViewById(R.id.mainlist_itm);
		waitFor(() -> list.getAdapter().getCount() > 2);
		Thread.sleep(3000);
		waitFor(() -> true);
		System.out.println("ROWS " + list.getAdapter().getCount() + " children " + list.getChildCount());
		for (int i = 0; i < list.getChildCount(); i++) {
			TextView t = list.getChildAt(i).findViewById(R.id.commoditytitle);
			if (t != null) System.out.println("ROW " + t.getText());
		}
	}
}
