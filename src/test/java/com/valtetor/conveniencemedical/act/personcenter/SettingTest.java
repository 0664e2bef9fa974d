/*
 * Tests the settings screen opened from the person centre's 设置. The message switch stops and
 * resumes JPush, and the choice holds when the screen is reopened. It also holds in a new process,
 * once the Application's onCreate applies it. The sound switch adds or removes DEFAULT_SOUND in
 * the default notification builder's defaults, and 关于我们 shows the version.
 */
package com.valtetor.conveniencemedical.act.personcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.valtetor.conveniencemedical.act.main.HomeActivity;
import com.valtetor.conveniencemedical.act.setting.AboutUsActivity;

import cn.jpush.android.api.JPushInterface;
import mobi.zendetro.cma.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The settings screen of the person centre: push and sound switches, about us. */
public class SettingTest extends PersonCentreTestBase {

	private static SettingActivity settings(HomeActivity home) {
		clickText(home, "设置");
		return next(home, SettingActivity.class);
	}

	private static CompoundButton pushSwitch(SettingActivity settings) {
		return (CompoundButton) settings.findViewById(R.id.togbtn_msg);
	}

	@Test
	public void pushSwitchStopsAndResumesPush() {
		logIn(MOBILE, PASSWORD);
		HomeActivity home = personCentre();
		SettingActivity settings = settings(home);
		// The switch starts on, matching push running.
		assertTrue(pushSwitch(settings).isChecked());

		click(pushSwitch(settings));
		assertTrue(JPushInterface.isPushStopped(home));
		settings.finish();

		// Push stays stopped while the app's screens come and go.
		settings = settings(home);
		// The reopened screen shows the switch off, so the choice outlives the screen.
		assertFalse(pushSwitch(settings).isChecked());
		assertTrue(JPushInterface.isPushStopped(home));

		click(pushSwitch(settings));
		assertFalse(JPushInterface.isPushStopped(home));

		// Off again, then a new process: its push runs until the Application reads the switch.
		click(pushSwitch(settings));
		forgetProcess();
		RuntimeEnvironment.getApplication().onCreate();
		assertTrue(JPushInterface.isPushStopped(home));
	}

	@Test
	public void soundSwitchAndAboutUs() {
		SettingActivity settings = settings(personCentre());
		CompoundButton sound = (CompoundButton) settings.findViewById(R.id.togbtn_sound);
		assertTrue(sound.isChecked());

		click(sound);
		// Sound off leaves vibrate and lights; turning it back on restores all three flags.
		assertEquals(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS,
				JPushInterface.getDefaultPushNotificationBuilder().notificationDefaults);
		click(sound);
		assertEquals(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS,
				JPushInterface.getDefaultPushNotificationBuilder().notificationDefaults);

		clickText(settings, "关于我们");
		AboutUsActivity about = next(settings, AboutUsActivity.class);
		assertEquals("版本号:1.1", ((TextView) about.findViewById(R.id.textView2)).getText().toString());
	}
}
