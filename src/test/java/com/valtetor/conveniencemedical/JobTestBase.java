package com.valtetor.conveniencemedical;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.valtetor.conveniencemedical.act.main.HomeActivity;
import com.valtetor.conveniencemedical.act.main.SeelctHospitalActivity;
import com.valtetor.conveniencemedical.act.personcenter.LoginActivity;

import java.lang.reflect.Field;
import java.util.concurrent.ThreadPoolExecutor;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.api.client.CmaServiceHandler;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasHospitalModule;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * AppTestBase's steps, each followed by a settle() that waits until the app's call pool stays idle:
 * AppTestBase.settle() reads the pool's active count before its queue, so it can return while a
 * call just submitted moves from the queue to a worker, before the call is made. Also: each test's
 * app starts with new home fragments, and the home grid's tiles are tapped by name.
 */
public abstract class JobTestBase extends AppTestBase {

	/**
	 * HomeActivity keeps its fragments in static fields, which outlive a test's home screen (never
	 * destroyed here); a test's app starts with none, as a new process would.
	 */
	@Before
	public void newHome() throws ReflectiveOperationException {
		HomeActivity.leftFragment = null;
		Field tab = HomeActivity.class.getDeclaredField("tabFragment");
		tab.setAccessible(true);
		tab.set(null, null);
	}

	/** Taps the home grid's tile of that name, scrolled to as a user would. */
	public static void clickTile(Activity home, String name) {
		GridView grid = (GridView) home.findViewById(R.id.home_grid);
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			if (name.equals(((CmasHospitalModule) grid.getAdapter().getItem(i)).getModuleName())) {
				clickItem(grid, i);
				return;
			}
		}
		throw new AssertionError("no tile " + name);
	}

	/** AppTestBase.settle() until the call pool is seen idle twice, its queue read first, a moment apart. */
	public static void settle() {
		do {
			AppTestBase.settle();
			pause();
		} while (!quiet());
	}

	private static boolean quiet() {
		ThreadPoolExecutor pool = pool();
		return pool.getQueue().isEmpty() && pool.getActiveCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle();
	}

	public static HomeActivity chooseHospital(String hospitalName) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SeelctHospitalActivity.class);
		intent.putExtra("JustCome", true);
		SeelctHospitalActivity list = Robolectric.buildActivity(SeelctHospitalActivity.class, intent).setup().get();
		settle();
		clickText(list, hospitalName);
		return next(list, HomeActivity.class);
	}

	public static LoginActivity logIn(String mobile, String password) {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		settle();
		type(login.findViewById(android.R.id.text1), mobile);
		type(login.findViewById(android.R.id.text2), password);
		click(login.findViewById(android.R.id.closeButton));
		return login;
	}

	public static <T extends Activity> T next(Activity from, Class<T> type) {
		T activity = AppTestBase.next(from, type);
		settle();
		return activity;
	}

	public static void click(View view) {
		AppTestBase.click(view);
		settle();
	}

	public static void clickText(View root, String text) {
		AppTestBase.clickText(root, text);
		settle();
	}

	public static void clickText(Activity activity, String text) {
		AppTestBase.clickText(activity, text);
		settle();
	}

	public static void clickItem(AdapterView<?> list, int position) {
		AppTestBase.clickItem(list, position);
		settle();
	}

	private static ThreadPoolExecutor pool() {
		try {
			Field f = CmaServiceHandler.class.getDeclaredField("EXECUTOR_SERVICE");
			f.setAccessible(true);
			return (ThreadPoolExecutor) f.get(null);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	private static void pause() {
		try {
			Thread.sleep(5);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
}
