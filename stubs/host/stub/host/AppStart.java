// The start (not a test): Robolectric is the app's host here. It runs the CMAS replacement
// server, launches the app as Android would (the Application, then the launcher activity),
// follows the app's own navigation to the home screen as a user would (paging through the guide,
// picking the first hospital) and prints each screen reached with its visible texts.
// Run it with the command in README.md.
package stub.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.valtetor.conveniencemedical.AppTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.cmas.CmasServer;

@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		CmasServer.start();
		Context app = RuntimeEnvironment.getApplication();
		Activity screen = open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
		for (int step = 0; step < 10 && !screen.getClass().getSimpleName().equals("HomeActivity"); step++) {
			AppTestBase.later(2000);
			Intent next = shadowOf(screen).getNextStartedActivity();
			if (next == null) {
				actAsUser(screen);
				next = shadowOf(screen).getNextStartedActivity();
			}
			if (next != null) {
				screen = open(next);
			}
		}
	}

	/** Where a screen waits for the user: the guide's last page, the hospital list's first row. */
	private static void actAsUser(Activity screen) {
		ViewPager pages = find(screen.getWindow().getDecorView(), ViewPager.class);
		if (pages != null) {
			pages.setCurrentItem(pages.getAdapter().getCount() - 1);
			AppTestBase.settle();
		}
		if (AppTestBase.findText(screen.getWindow().getDecorView(), "立即体验") != null) {
			AppTestBase.clickText(screen, "立即体验");
		} else {
			AdapterView<?> list = screen.findViewById(mobi.zendetro.cma.R.id.mListView);
			if (list != null && list.getCount() > 1) {
				AppTestBase.clickItem(list, 1);
			}
		}
	}

	private static <V extends View> V find(View v, Class<V> type) {
		if (type.isInstance(v)) {
			return type.cast(v);
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			V found = find(((ViewGroup) v).getChildAt(i), type);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	@SuppressWarnings("unchecked")
	private static Activity open(Intent intent) throws ClassNotFoundException {
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		Activity screen = Robolectric.buildActivity(type, intent).setup().get();
		AppTestBase.settle();
		System.out.println("== " + type.getName());
		System.out.println("   " + AppTestBase.texts(screen));
		return screen;
	}
}
