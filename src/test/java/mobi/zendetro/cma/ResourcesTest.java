/*
 * Inflates every layout whose id is a field of the app's R.layout into a new FrameLayout, so any
 * layout that cannot be inflated fails the test. It then takes the int fields of each nested class
 * of two R classes, litepal's and the base activity package's. For each field it checks that the
 * resource id resolves to a resource whose type and entry name match the nested class name and the
 * field name.
 */
package mobi.zendetro.cma;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The resources aapt builds: every layout inflates, and the hand-kept R classes name what they say. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

	@Test
	public void everyLayoutInflatesAndTheHandKeptIdsNameTheirResources() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		for (Field layout : R.layout.class.getFields()) {
			// Passing a parent and true attaches the inflated views to it, so layout parameters
			// that depend on a parent are also resolved.
			LayoutInflater.from(context).inflate(layout.getInt(null), new FrameLayout(context), true);
		}
		Resources resources = context.getResources();
		for (Class<?> r : new Class<?>[] {org.litepal.R.class, com.valtetor.conveniencemedical.act.base.R.class}) {
			for (Class<?> type : r.getClasses()) {
				for (Field entry : type.getFields()) {
					// Only plain int ids are checked; fields of any other type, such as int
					// arrays, are skipped.
					if (entry.getType() == int.class) {
						int id = entry.getInt(null);
						// For example, a field string.title must resolve to type string and entry
						// title, so an id pointing at another resource fails with both names
						// shown.
						assertEquals(type.getSimpleName() + "/" + entry.getName(),
								resources.getResourceTypeName(id) + "/" + resources.getResourceEntryName(id));
					}
				}
			}
		}
	}
}
