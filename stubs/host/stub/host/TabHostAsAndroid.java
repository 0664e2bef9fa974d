// Host part: Robolectric's own TabHost shadows fake tabs (addTab neither puts the indicator in the
// TabWidget nor selects the first tab). These shadows implement nothing, so Android's own TabHost
// code runs, as on a device. Registered in src/test/resources/robolectric.properties.
package stub.host;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

@Implements(TabHost.class)
public class TabHostAsAndroid extends ShadowViewGroup {

	@Implements(TabHost.TabSpec.class)
	public static class TabSpecAsAndroid {
	}
}
