// Host part: Robolectric's Environment shadow reports the external storage as removed, where a
// device has it mounted (the app writes its downloads there only when it is). This shadow reports
// it mounted; the rest is Robolectric's (the storage directory is a temporary folder).
// Registered in src/test/resources/robolectric.properties.
package stub.host;

import android.os.Environment;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEnvironment;

@Implements(Environment.class)
public class EnvironmentAsAndroid extends ShadowEnvironment {

	@Implementation
	protected static String getExternalStorageState() {
		// Always reports mounted, where Android reports the storage's actual state.
		return Environment.MEDIA_MOUNTED;
	}
}
