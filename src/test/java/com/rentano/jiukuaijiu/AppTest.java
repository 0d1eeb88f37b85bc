/*
 * Base class for the Robolectric tests. Before each test it clears the static state AppConfig and
 * b.sent keep across tests in one JVM, marks external storage as mounted, and replaces the shop
 * server with a fresh one loaded from the stubs data file. The helpers drive the app as a user
 * would, from WelActivity through MainActivity's tabs. They wait by idling the main looper and
 * sleeping until background work has posted its results. List helpers count products plus two
 * extra rows the list's adapter reports.
 */
package com.rentano.jiukuaijiu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.rentano.jiukuaijiu.activity.CatalogueActivity;
import com.rentano.jiukuaijiu.activity.CommoditiesActivity;
import com.rentano.jiukuaijiu.activity.MainActivity;
import com.rentano.jiukuaijiu.activity.SettingActivity;
import com.rentano.jiukuaijiu.activity.WelActivity;
import com.rentano.jiukuaijiu.callback.ListCallback;
import com.rentano.jiukuaijiu.config.AppConfig;
import com.rentano.tejiukuaijiu.R;
import com.tencent.mm.sdk.openapi.b;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import shopserver.ShopServer;

/**
 * Runs the app under Robolectric against the shop server replacement, started in this JVM for each
 * test (each test class gets a JVM of its own).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTest {
	/**
	 * Static, so the next test's setup can stop the server the previous test started.
	 */
	static ShopServer server;

	@Before
	public void startServer() throws Exception {
		// With storage mounted, the image callbacks write their file cache.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// as in a fresh process: no catalogue rows kept, no tab to restore, no WeChat message sent
		for (List<?> items : Arrays.asList(AppConfig.nineItems, AppConfig.nineteenItems, AppConfig.freeItems,
				AppConfig.hotItems, AppConfig.nineHoriItems, AppConfig.nineteenHoriItems, AppConfig.freeHoriItems,
				AppConfig.hotHoriItems)) {
			items.clear();
		}
		AppConfig.typeCatalog = "";
		b.sent.clear();
		// and a server with its data as given
		if (server != null) {
			server.stop();
		}
		server = new ShopServer("stubs/server/data.txt");
		server.start();
	}

	// runs the main looper until the condition holds
	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// Up to 200 rounds with a 50 ms sleep each, so a condition gets about 10 seconds.
		for (int i = 0; i < 200; i++) {
			// Runs what background threads have queued on the main looper before each check.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			Thread.sleep(50);
		}
		// One last check after the loop, so the failure reads timed out unless the condition
		// turned true during the final sleep.
		assertTrue("timed out", condition.getAsBoolean());
	}

	// lets running animations end
	static void settle() {
		// idleFor moves the looper clock one second ahead and runs whatever falls due in that
		// time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	// starts the app from its launcher, as a user does, up to MainActivity
	static MainActivity launch() throws InterruptedException {
		WelActivity wel = Robolectric.buildActivity(WelActivity.class).setup().get();
		// WelActivity starts the next activity on its own after setup, so the test waits for that
		// intent.
		waitFor(() -> shadowOf(wel).peekNextStartedActivity() != null);
		// getNextStartedActivity takes the intent off the queue, unlike peek, so a later wait sees
		// only newer starts.
		return start(MainActivity.class, shadowOf(wel).getNextStartedActivity());
	}

	// starts the activity an intent names; as on Android, what onResume posts runs before the
	// window's first layout
	static <T extends Activity> T start(Class<T> type, Intent intent) throws InterruptedException {
		assertEquals(type.getName(), intent.getComponent().getClassName());
		ActivityController<T> controller = Robolectric.buildActivity(type, intent);
		controller.create().start().postCreate(null).resume();
		shadowOf(Looper.getMainLooper()).idle();
		return controller.visible().topActivityResumed(true).get();
	}

	// the tab screen MainActivity shows, once it is of the type
	static <T extends Activity> T tab(MainActivity main, Class<T> type) throws InterruptedException {
		// A tab switch can finish later than the click, so the current activity is polled.
		waitFor(() -> type.isInstance(main.getLocalActivityManager().getCurrentActivity()));
		return type.cast(main.getLocalActivityManager().getCurrentActivity());
	}

	static ListView list(Activity activity) {
		return activity.findViewById(R.id.mainlist_itm);
	}

	// products in a tab's list, once it has loaded the count
	static ListView rows(Activity activity, int count) throws InterruptedException {
		ListView list = list(activity);
		// The adapter reports two rows beyond the products, so rows(nine, 10) waits for a count of
		// 12. isShown also waits for the list to be visible.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == count + 2 && list.isShown());
		return list;
	}

	// the row views the list shows, laid out
	static List<View> shown(ListView list) throws InterruptedException {
		// More than two children means at least one product row is laid out alongside the extra
		// rows.
		waitFor(() -> list.getChildCount() > 2);
		List<View> rows = new ArrayList<>();
		for (int i = 0; i < list.getChildCount(); i++) {
			if (list.getChildAt(i).findViewById(R.id.commoditytitle) != null) {
				rows.add(list.getChildAt(i));
			}
		}
		return rows;
	}

	// launches the app and opens the product page of a 9.9 row
	static CommoditiesActivity openProduct(int position) throws InterruptedException {
		CatalogueActivity nine = tab(launch(), CatalogueActivity.class);
		ListView list = rows(nine, 10);
		shown(list);
		// position counts the header row, so position 1 opens displayList item 0 through the click
		// listener's minus one.
		list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position));
		return start(CommoditiesActivity.class, shadowOf(nine).getNextStartedActivity());
	}

	// opens a catalogue tab from its button and checks its first row
	static void checkTab(int button, Class<? extends Activity> type, String catalog, String title, String price,
			int badge) throws InterruptedException {
		MainActivity main = launch();
		// The badge must be visible before the tab is opened and gone afterwards.
		waitFor(() -> main.findViewById(badge).getVisibility() == View.VISIBLE);
		click(main, button);
		ListView list = rows(tab(main, type), 10);
		assertTrue(AppConfig.catalogUrl.endsWith("/index/" + catalog + "/1/1"));
		assertEquals(View.GONE, main.findViewById(badge).getVisibility());
		View first = list.getAdapter().getView(1, null, list);
		assertEquals(title, text(first, R.id.commoditytitle));
		assertEquals(price, text(first, R.id.commodityprice));
		tapHeader(tab(main, type), list);
	}

	static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	static void click(Activity activity, int id) throws InterruptedException {
		activity.findViewById(id).performClick();
		// waitFor with a condition that is always true idles the main looper once and returns.
		waitFor(() -> true);
	}

	// pulls the list down past its header and lets go, as a user refreshes it
	static void pull(ListView list) {
		// Presses at y=10, drags through 100 to 400 and releases there: a 390-pixel downward pull.
		touch(list, MotionEvent.ACTION_DOWN, 10);
		touch(list, MotionEvent.ACTION_MOVE, 100);
		touch(list, MotionEvent.ACTION_MOVE, 400);
		touch(list, MotionEvent.ACTION_UP, 400);
	}

	// a tap on the list's pull-to-refresh header opens nothing
	static void tapHeader(Activity activity, ListView list) {
		// Position 0 is the header, which the click listeners reject because its item index would
		// be -1.
		list.performItemClick(list.getChildAt(0), 0, list.getItemIdAtPosition(0));
		assertNull(shadowOf(activity).peekNextStartedActivity());
	}

	// taps a category on the pager's first page: 0 is all, 1 the first category
	static void category(MainActivity main, int index) throws InterruptedException {
		ViewPager pager = main.findViewById(R.id.classify);
		waitFor(() -> pager.getChildCount() > 0);
		((ViewGroup) pager.getChildAt(0)).getChildAt(index).performClick();
		waitFor(() -> true);
	}

	// the collection tab, shown twice, lists its first page and then the next one on each visit
	static void pagesFromTheStartOnEachVisit(MainActivity main, Class<? extends Activity> type)
			throws InterruptedException {
		// Each visit leaves the collection tab for tab 1 and comes back, so the tab is shown anew.
		// It must list 10 rows, then 12 after onLoadMore.
		for (int visit = 0; visit < 2; visit++) {
			click(main, R.id.ibn_select_1);
			click(main, R.id.ibn_select_4);
			Activity collects = tab(main, type);
			rows(collects, 10);
			((ListCallback) collects).onLoadMore();
			rows(collects, 12);
		}
	}

	// a tab keeps the rows it loaded, and those a refresh added, for a category shown again
	static void keepsCategoryRows(int button, Class<? extends Activity> type, String catalog, int refreshed)
			throws InterruptedException {
		MainActivity main = launch();
		click(main, button);
		ListView list = rows(tab(main, type), 10);
		// The category shown again, while the server has none of its products, must still list the
		// 10 kept rows.
		showOtherCategoryAndBack(main, type, catalog, 10);
		pull(list);
		rows(tab(main, type), refreshed);
		showOtherCategoryAndBack(main, type, catalog, refreshed);
	}

	// while the server holds no products of the catalogue
	private static void showOtherCategoryAndBack(MainActivity main, Class<? extends Activity> type, String catalog,
			int count) throws InterruptedException {
		// The copy restores every product afterwards, so only this step sees the catalogue empty.
		// product[0] is the catalogue a product belongs to.
		List<String[]> products = new ArrayList<>(server.products);
		server.products.removeIf(product -> product[0].equals(catalog));
		category(main, 1);
		rows(tab(main, type), 0);
		// Category 0 shows count rows even though the server has none of this catalogue, which
		// proves the rows come from what the tab kept.
		category(main, 0);
		rows(tab(main, type), count);
		// clear and addAll refill the same list object the server holds instead of replacing the
		// field.
		server.products.clear();
		server.products.addAll(products);
	}

	static void touch(View view, int action, float y) {
		// Each event is at x=10, with its own down time and no meta state.
		MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 10, y, 0);
		view.dispatchTouchEvent(event);
	}

	// the app's own styled dialog last shown, with its message
	static Dialog dialog(String message) throws InterruptedException {
		// Requiring the message view filters out dialogs without the app's layout, such as a
		// progress dialog. Only the latest dialog is examined.
		waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
				&& ShadowDialog.getLatestDialog().findViewById(R.id.message) != null);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals(message, ((TextView) dialog.findViewById(R.id.message)).getText().toString());
		return dialog;
	}

	static void press(Dialog dialog, int button) throws InterruptedException {
		dialog.findViewById(button).performClick();
		waitFor(() -> true);
	}

	// signs in with QQ from the settings' login row
	static SettingActivity signIn(MainActivity main) throws InterruptedException {
		click(main, R.id.ibn_select_5);
		SettingActivity setting = tab(main, SettingActivity.class);
		// Only a press is sent to the login row, and the wait ends once AppConfig.isLogin turns
		// true.
		touch(setting.findViewById(R.id.lnuserlogin), MotionEvent.ACTION_DOWN, 0);
		waitFor(() -> AppConfig.isLogin);
		return setting;
	}
}
