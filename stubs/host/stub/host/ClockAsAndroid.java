// Host part: on a device System.currentTimeMillis() is the wall clock, the same time that
// java.util.Date shows. Robolectric routes the app's System.currentTimeMillis() to its own looper
// clock, which starts near 1970 for each test, while new Date() keeps the wall time. This plugin
// sets that clock to the wall time as each test's (and the start's) application state is set up;
// it then moves on as the looper's clock does (AppTestBase.later). Registered in
// src/test/resources/META-INF/services/org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin.
package stub.host;

import android.os.SystemClock;

import java.time.Instant;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

public class ClockAsAndroid implements TestEnvironmentLifecyclePlugin {

	@Override
	public void onSetupApplicationState() {
		SystemClock.setCurrentTimeMillis(Instant.now().toEpochMilli());
	}
}
