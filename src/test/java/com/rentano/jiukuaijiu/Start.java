/*
 * Launches the app and waits until the 9.9 list has more than two children, then lets it settle
 * for a second. It draws the whole window into an ARGB bitmap saved as target/start.png and prints
 * each row's title. It asserts nothing, so it fails only on an exception or a timeout.
 */
package com.rentano.jiukuaijiu;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.rentano.jiukuaijiu.activity.CatalogueActivity;
import com.rentano.jiukuaijiu.activity.MainActivity;
import com.rentano.tejiukuaijiu.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

/**
 * The start: the app as its host runs it, from WelActivity into MainActivity's 9.9 list, against
 * the server replacement; saves a screenshot and prints the titles the list shows.
 */
public class Start extends AppTest {
	@Test
	public void start() throws Exception {
		MainActivity main = launch();
		ListView list = list(tab(main, CatalogueActivity.class));
		waitFor(() -> list.getChildCount() > 2);
		Thread.sleep(1000);
		settle();
		View screen = main.getWindow().getDecorView();
		Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		// a draw outside a frame takes the frame time the window last had
		ReflectionHelpers.setField(ReflectionHelpers.getField(screen, "mAttachInfo"), "mDrawingTime", SystemClock.uptimeMillis());
		screen.draw(new Canvas(shot));
		// The path is relative to the working directory, and getAbsoluteFile makes the printed
		// path usable as it stands.
		File file = new File("target/start.png").getAbsoluteFile();
		try (FileOutputStream out = new FileOutputStream(file)) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screenshot: " + file);
		for (int i = 0; i < list.getChildCount(); i++) {
			TextView title = list.getChildAt(i).findViewById(R.id.commoditytitle);
			// Children without a commoditytitle view are skipped instead of being printed.
			if (title != null) {
				System.out.println("row: " + title.getText());
			}
		}
	}
}
