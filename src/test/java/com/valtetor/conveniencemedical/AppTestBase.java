package com.valtetor.conveniencemedical;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.valtetor.conveniencemedical.act.base.util.Session;
import com.valtetor.conveniencemedical.act.cfyz.receiver.AlarmReceiver;
import com.valtetor.conveniencemedical.act.main.HomeActivity;
import com.valtetor.conveniencemedical.act.main.SeelctHospitalActivity;
import com.valtetor.conveniencemedical.act.personcenter.ClinicCardManageActivity;
import com.valtetor.conveniencemedical.act.personcenter.LoginActivity;
import com.valtetor.conveniencemedical.util.SelectHospitalUtil;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.api.client.CmaServiceHandler;
import mobi.zendetro.cma.api.client.CmasApiServiceHandler;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasHospitalModule;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import cn.jpush.android.api.JPushInterface;
import com.umeng.socialize.controller.UMSocialService;
import stub.cmas.CmasServer;

/**
 * Base of the job tests: the app runs under Robolectric against the CMAS replacement server
 * (stubs/cmas), reset to its seed data before each test, and these helpers act as the user.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	protected CmasServer server;

	@Before
	public void resetAppAndServer() {
		server = CmasServer.start();
		server.reset();
		forgetProcess();
	}

	/**
	 * Robolectric gives each test a new Application and empty preferences, but one process: the
	 * app's static state outlives the test (and the next test's Application starts with it), so it
	 * is cleared after each test as a new process would have it.
	 */
	@After
	public void forgetProcess() {
		SelectHospitalUtil.mCmasGetHospitalDetailResult = null;
		SelectHospitalUtil.isLoadHospitalInfo = false;
		SelectHospitalUtil.defaultHospitalCode = null;
		Session.remove("currentUser");
		Session.remove("currentUserId");
		Session.remove("user");
		// HomeActivity builds its menu and tab fragments once a process; the screens of earlier
		// tests, never destroyed, would otherwise keep receiving the app's local broadcasts.
		setStatic(HomeActivity.class, "leftFragment", null);
		setStatic(HomeActivity.class, "tabFragment", null);
		setStatic(LocalBroadcastManager.class, "mInstance", null);
		setStatic(AlarmReceiver.class, "isRun", false);
		setStatic(AlarmReceiver.class, "updateTime", "");
		setStatic(AlarmReceiver.class, "alarmClockTime", "");
		JPushInterface.resumePush(null);
		UMSocialService.setWeixinProfile(null);
	}

	private static void setStatic(Class<?> type, String name, Object value) {
		try {
			Field f = type.getDeclaredField(name);
			f.setAccessible(true);
			f.set(null, value);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The seed's hospital with every module, its demo account (with a bound card) and that card. */
	public static final String HOSPITAL = "示范市第一人民医院";
	public static final String MOBILE = "13800138000";
	public static final String PASSWORD = "abc123";
	public static final String CARD_NO = "100001";

	/**
	 * Chooses {@code hospitalName} on the app's own hospital list (opened as at the first start)
	 * and returns the home screen it opens.
	 */
	public static HomeActivity chooseHospital(String hospitalName) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SeelctHospitalActivity.class);
		intent.putExtra("JustCome", true);
		SeelctHospitalActivity list = Robolectric.buildActivity(SeelctHospitalActivity.class, intent).setup().get();
		settle();
		clickText(list, hospitalName);
		return next(list, HomeActivity.class);
	}

	/** Logs in on the app's own login screen; the screen is returned (finished on success). */
	public static LoginActivity logIn(String mobile, String password) {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		settle();
		type(login.findViewById(android.R.id.text1), mobile);
		type(login.findViewById(android.R.id.text2), password);
		click(login.findViewById(android.R.id.closeButton));
		return login;
	}

	/** The home screen of the demo hospital with the demo account logged in. */
	public static HomeActivity logInAtHome() {
		HomeActivity home = chooseHospital(HOSPITAL);
		logIn(MOBILE, PASSWORD);
		return home;
	}

	/**
	 * Taps the home grid tile {@code tile} and picks the demo card in the card chooser it opens; the
	 * chooser is returned, with the module's screen started.
	 */
	public static ClinicCardManageActivity chooseDemoCard(HomeActivity home, String tile) {
		clickTile(home, tile);
		ClinicCardManageActivity cards = next(home, ClinicCardManageActivity.class);
		clickText(cards, "就诊卡号：" + CARD_NO);
		return cards;
	}

	/** Taps the home grid's tile of that name, scrolled to first as a user would. */
	public static void clickTile(Activity home, String name) {
		GridView grid = (GridView) home.findViewById(R.id.home_grid);
		for (int i = 0; i < grid.getCount(); i++) {
			if (name.equals(((CmasHospitalModule) grid.getItemAtPosition(i)).getModuleName())) {
				grid.setSelection(i);
				settle();
				clickItem(grid, i);
				return;
			}
		}
		fail("no tile \"" + name + "\" on the home grid");
	}

	/** Runs the main looper, and waits for the app's server calls, until nothing is left to do. */
	public static void settle() {
		long end = System.currentTimeMillis() + 20000;
		int quiet = 0;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			// A worker takes a call off the queue a moment before it counts as active, so the
			// pool must look idle on consecutive checks, a moment apart.
			quiet = pool().getQueue().isEmpty() && pool().getActiveCount() == 0
					&& shadowOf(Looper.getMainLooper()).isIdle() ? quiet + 1 : 0;
			if (quiet == 3) {
				return;
			}
			sleep(5);
		}
		fail("the app's server calls did not finish");
	}

	/** Runs the main looper until the condition holds (for work outside the app's call pool). */
	public static void waitFor(String what, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 20000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting for " + what);
			}
			shadowOf(Looper.getMainLooper()).idle();
			sleep(5);
		}
	}

	/** Lets the given time pass on the main looper's clock (delayed posts, animations). */
	public static void later(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
		settle();
	}

	/** Opens the activity that {@code from} started last, as Android would, after checking its class. */
	public static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("no activity started from " + from.getClass().getSimpleName(), intent);
		assertEquals(type.getName(), intent.getComponent().getClassName());
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		settle();
		return activity;
	}

	/** Hands the result that {@code child} finished with back to {@code parent}, as Android would. */
	public static void returnResult(Activity parent, Activity child) {
		shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(),
				shadowOf(child).getResultIntent());
		settle();
	}

	public static void type(View field, String text) {
		((EditText) field).setText(text);
	}

	public static void click(View view) {
		assertNotNull(view);
		view.performClick();
		settle();
	}

	/** Clicks the visible view whose text is exactly {@code text}. */
	public static void clickText(View root, String text) {
		View v = findText(root, text);
		assertNotNull("no view shows \"" + text + "\"", v);
		while (!v.isClickable() && v.getParent() instanceof View) {
			if (v.getParent() instanceof AdapterView) {
				AdapterView<?> list = (AdapterView<?>) v.getParent();
				int position = list.getPositionForView(v);
				list.performItemClick(v, position, list.getItemIdAtPosition(position));
				settle();
				return;
			}
			v = (View) v.getParent();
		}
		click(v);
	}

	public static void clickText(Activity activity, String text) {
		clickText(activity.getWindow().getDecorView(), text);
	}

	/** Clicks row {@code position} of an adapter view (header rows included). */
	public static void clickItem(AdapterView<?> list, int position) {
		ListAdapter adapter = (ListAdapter) list.getAdapter();
		list.performItemClick(adapter.getView(position, null, list), position, adapter.getItemId(position));
		settle();
	}

	/**
	 * Taps the list row showing {@code text} outside its own clickable parts (as on the row's free
	 * space), which the list reports as an item click.
	 */
	public static void clickRow(Activity activity, String text) {
		View row = row(activity, text);
		AdapterView<?> list = (AdapterView<?>) row.getParent();
		int position = list.getPositionForView(row);
		list.performItemClick(row, position, list.getItemIdAtPosition(position));
		settle();
	}

	/** Long-presses the list row showing {@code text}, as the list's touch handling does. */
	public static void longPress(Activity activity, String text) {
		View row = row(activity, text);
		AdapterView<?> list = (AdapterView<?>) row.getParent();
		int position = list.getPositionForView(row);
		list.getOnItemLongClickListener().onItemLongClick(list, row, position, list.getItemIdAtPosition(position));
		settle();
	}

	/** The row of an adapter view that holds the visible text. */
	private static View row(Activity activity, String text) {
		View v = findText(activity.getWindow().getDecorView(), text);
		assertNotNull("no view shows \"" + text + "\"", v);
		while (!(v.getParent() instanceof AdapterView)) {
			v = (View) v.getParent();
		}
		return v;
	}

	public static View findText(View root, String text) {
		if (root.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
			return root;
		}
		if (root instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) root;
			for (int i = 0; i < group.getChildCount(); i++) {
				View found = findText(group.getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The view with that id that is on screen (several fragments of the home screen have one). */
	public static View shown(View root, int id) {
		if (root.getId() == id && root.isShown()) {
			return root;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				View found = shown(((ViewGroup) root).getChildAt(i), id);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The text of the activity's text view (or field) with that id. */
	public static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Every visible text under {@code root}, in layout order. */
	public static List<String> texts(View root) {
		List<String> out = new ArrayList<String>();
		collect(root, out);
		return out;
	}

	public static List<String> texts(Activity activity) {
		return texts(activity.getWindow().getDecorView());
	}

	private static void collect(View v, List<String> out) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			out.add(((TextView) v).getText().toString());
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				collect(((ViewGroup) v).getChildAt(i), out);
			}
		}
	}

	/** The HTML the screen's web view (R.id.wb) was last given, or null. */
	public static String webPage(Activity activity) {
		ShadowWebView.LoadDataWithBaseURL page = shadowOf((WebView) activity.findViewById(R.id.wb)).getLastLoadDataWithBaseURL();
		return page == null ? null : page.data;
	}

	public static String lastToast() {
		return ShadowToast.getTextOfLatestToast();
	}

	public static Dialog lastDialog() {
		return ShadowDialog.getLatestDialog();
	}

	/** How many server calls the app has made so far. */
	public static long serverCalls() {
		return pool().getTaskCount();
	}

	/** Runs {@code steps} as without a network: the app's server calls fail, and are settled here. */
	public static void offline(Runnable steps) {
		String url = CmasApiServiceHandler.CMAS_URL;
		// nothing listens on port 1, so each call is refused
		CmasApiServiceHandler.CMAS_URL = "http://127.0.0.1:1/cmas";
		try {
			steps.run();
			settle();
		} finally {
			CmasApiServiceHandler.CMAS_URL = url;
		}
	}

	/**
	 * Runs {@code steps}, which must not settle, while the app's server calls wait, then lets those
	 * calls fail as without a network: their failures reach the screens that {@code steps} left.
	 */
	public static void failAfter(Runnable steps) {
		CountDownLatch held = new CountDownLatch(1);
		for (int i = 0; i < pool().getCorePoolSize(); i++) {
			pool().execute(() -> {
				try {
					held.await();
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
				}
			});
		}
		offline(() -> {
			try {
				steps.run();
			} finally {
				held.countDown();
			}
		});
	}

	private static ThreadPoolExecutor pool() {
		try {
			Field f = CmaServiceHandler.class.getDeclaredField("EXECUTOR_SERVICE");
			f.setAccessible(true);
			return (ThreadPoolExecutor) f.get(null);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private static void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
}
