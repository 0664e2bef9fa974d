// Host part: an Android device ships ringtones and a default alarm tone, but Robolectric's media
// store holds none, so RingtoneManager finds no tone and MediaPlayer.create gets no sound to play
// (it returns null). This shadow gives the device's default tone for both RingtoneManager calls the
// app makes, and makes that tone playable by Robolectric's MediaPlayer (a 3 s sound).
// Registered in src/test/resources/robolectric.properties.
package stub.host;

import android.content.Context;
import android.media.RingtoneManager;
import android.net.Uri;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@Implements(RingtoneManager.class)
public class RingtoneManagerAsAndroid {

	private static final Uri DEFAULT_TONE = Uri.parse("content://media/internal/audio/media/1");

	@Implementation
	protected static Uri getActualDefaultRingtoneUri(Context context, int type) {
		return playable(context, DEFAULT_TONE);
	}

	@Implementation
	protected static Uri getValidRingtoneUri(Context context) {
		return playable(context, DEFAULT_TONE);
	}

	private static Uri playable(Context context, Uri tone) {
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, tone), new ShadowMediaPlayer.MediaInfo(3000, 0));
		return tone;
	}
}
