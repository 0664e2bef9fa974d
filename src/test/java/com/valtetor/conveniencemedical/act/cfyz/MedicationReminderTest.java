/*
 * Tests medication reminders end to end through the app's screens. A reminder is set on a
 * prescription's popup, the receiver shows it over the screen and schedules the next alarm with
 * AlarmManager, and the 用药提醒 screen lists it, switches it off and on, and deletes it only after
 * confirmation. A third test checks that a popup with no time saves nothing. The helpers pick
 * wall-clock minutes, enter times through the time picker dialog, and inspect the overlay windows,
 * the scheduled alarms and the switch icon.
 */
package com.valtetor.conveniencemedical.act.cfyz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valtetor.conveniencemedical.AppTestBase;
import com.valtetor.conveniencemedical.act.cfyz.object.AlarmTimeObject;
import com.valtetor.conveniencemedical.act.cfyz.object.PrescriptionAlarm;
import com.valtetor.conveniencemedical.act.main.HomeActivity;

import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.Arrays;
import java.util.List;

import mobi.zendetro.cma.R;

import org.junit.Test;
import org.litepal.crud.DataSupport;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** Medication reminders set on a prescription, rung by AlarmReceiver, kept in 用药提醒. */
public class MedicationReminderTest extends AppTestBase {

	/**
	 * The current minute, once the clock leaves the test time to act within it. AlarmReceiver
	 * reads the wall clock, so the reminders' times are chosen around it.
	 */
	private static LocalDateTime currentMinute() {
		// Waits until at least ten seconds of the minute remain, so the steps below run before the
		// minute rolls over; since the condition holds for 50 of every 60 seconds, the wait is at
		// most about ten seconds.
		waitFor("a minute with time left", () -> LocalTime.now().getSecond() < 50);
		// Drops seconds and nanoseconds, e.g. 14:37:12.4 becomes 14:37.
		return LocalDateTime.now().truncatedTo(ChronoUnit.MINUTES);
	}

	private static String hhmm(LocalDateTime time) {
		// HH gives a zero-padded 24-hour form such as 09:05, which pickTime slices by fixed
		// positions.
		return time.format(DateTimeFormatter.ofPattern("HH:mm"));
	}

	private static void pickTime(PopupWindow popup, int slot, String time) {
		click(popup.getContentView().findViewById(slot));
		TimePickerDialog picker = (TimePickerDialog) lastDialog();
		// Characters 0–1 give the hour and those from index 3 the minute, skipping the colon:
		// "09:05" becomes 9 and 5, so only the exact HH:mm form works.
		picker.updateTime(Integer.parseInt(time.substring(0, 2)), Integer.parseInt(time.substring(3)));
		click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
	}

	/** The text of the reminder AlarmReceiver shows over the screen, or null. */
	private static String reminderShown() {
		WindowManager windows = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
		// Scans every view added to the window manager for the receiver's alarmText, returning the
		// first found.
		for (View v : ((ShadowWindowManagerImpl) Shadow.extract(windows)).getViews()) {
			TextView text = v.findViewById(R.id.alarmText);
			if (text != null) {
				return text.getText().toString();
			}
		}
		return null;
	}

	private static List<ShadowAlarmManager.ScheduledAlarm> alarms() {
		AlarmManager am = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
		return shadowOf(am).getScheduledAlarms();
	}

	private static MedicationRemindersActivity openReminders(HomeActivity home) {
		clickText(home, "我的");
		clickText(home, "用药提醒");
		return next(home, MedicationRemindersActivity.class);
	}

	private static int switchIcon(MedicationRemindersActivity reminders) {
		ImageView icon = (ImageView) reminders.findViewById(R.id.swichImage);
		// The resource id the icon's drawable was created from, compared by the tests against the
		// open and close switch drawables.
		return shadowOf(icon.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void remindersSetOnAPrescriptionRingAtTheirTimeAndTheNextIsScheduled() {
		HomeActivity home = logInAtHome();
		PrescriptionInfoActivity info = PrescriptionTest.openNewestPrescription(home);
		clickText(info, "设置用药提醒");
		// The popup opened by the preceding click is the latest one the application recorded.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		// Two minutes ago, this minute and the next one. The app takes each as a time of this day,
		// so near midnight one of them moves: at 23:59 the next one (00:00) is past, at 00:00 and
		// 00:01 the earlier one (23:58, 23:59) is still ahead, after the next one.
		LocalDateTime now = currentMinute();
		String past = hhmm(now.minusMinutes(2));
		String current = hhmm(now);
		String later = hhmm(now.plusMinutes(1));
		pickTime(popup, R.id.alarmTimeText1, past);
		pickTime(popup, R.id.alarmTimeText2, current);
		pickTime(popup, R.id.alarmTimeText3, later);
		clickText(popup.getContentView(), "确定");
		assertEquals("用药提醒设置成功", lastToast());
		assertFalse(popup.isShowing());

		// This minute's reminder rings, and the one alarm set is for the next minute's: the first
		// reminder ahead on this day. At 23:59 none is ahead, and no alarm is set.
		assertEquals("提醒您需要在" + current + "服药", reminderShown());
		List<ShadowAlarmManager.ScheduledAlarm> alarms = alarms();
		// At 23:59 the only ahead time would be 00:00, which the app takes as a past time of this
		// day.
		if (now.toLocalTime().equals(LocalTime.of(23, 59))) {
			assertTrue(alarms.toString(), alarms.isEmpty());
		} else {
			assertEquals(1, alarms.size());
			assertEquals(AlarmManager.RTC_WAKEUP, alarms.get(0).getType());
			// The trigger is the start of the next minute in the system zone, e.g. at 10:15 it is
			// 10:16:00.000 local time in epoch milliseconds.
			assertEquals(now.plusMinutes(1).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli(),
					alarms.get(0).getTriggerAtMs());
		}

		MedicationRemindersActivity reminders = openReminders(home);
		// The row text must match exactly, including the spaces after the label, the " | "
		// separators and the trailing space.
		assertTrue(texts(reminders).containsAll(
				Arrays.asList("王建国", "心血管内科", "提醒时间      " + past + " | " + current + " | " + later + " ")));
	}

	@Test
	public void aReminderIsSwitchedOffAndOnAndDeletedOnlyAfterConfirming() {
		HomeActivity home = logInAtHome();
		PrescriptionAlarm reminder = new PrescriptionAlarm();
		reminder.setDoctorName("王建国");
		reminder.setDepartmentName("心血管内科");
		reminder.setOpenState(true);
		LocalDateTime now = currentMinute();
		for (String time : new String[] {hhmm(now), hhmm(now.plusMinutes(1))}) {
			AlarmTimeObject alarmTime = new AlarmTimeObject();
			alarmTime.setAlarmTime(time);
			alarmTime.setOpenState(true);
			reminder.getTimeObjects().add(alarmTime);
		}
		// Stored directly through LitePal, bypassing the popup, so the list starts with one open
		// reminder timed at this minute and the next.
		assertTrue(reminder.save());

		MedicationRemindersActivity reminders = openReminders(home);
		assertEquals(R.drawable.reminder_switch_open, switchIcon(reminders));
		click(reminders.findViewById(R.id.swichImage));
		// Switching off shows no reminder and leaves no scheduled alarm.
		assertNull(reminderShown());
		assertTrue(alarms().isEmpty());
		// Reopening the screen re-reads the stored state, so the closed icon proves the switch was
		// persisted.
		reminders = openReminders(home);
		assertEquals(R.drawable.reminder_switch_close, switchIcon(reminders));

		click(reminders.findViewById(R.id.swichImage));
		reminders = openReminders(home);
		assertEquals(R.drawable.reminder_switch_open, switchIcon(reminders));

		longPress(reminders, "王建国");
		assertTrue(texts(lastDialog().getWindow().getDecorView()).contains("是否删除当前提醒?"));
		// Cancelling the confirmation must leave the row in place.
		clickText(lastDialog().getWindow().getDecorView(), "取消");
		assertTrue(texts(reminders).contains("王建国"));

		longPress(reminders, "王建国");
		clickText(lastDialog().getWindow().getDecorView(), "确定");
		assertTrue(texts(reminders).contains("暂无用药提醒"));
		// Both tables are checked, so the reminder's times must be deleted along with the reminder
		// itself.
		assertTrue(DataSupport.findAll(PrescriptionAlarm.class, false).isEmpty());
		assertTrue(DataSupport.findAll(AlarmTimeObject.class, false).isEmpty());
	}

	@Test
	public void aReminderWithoutAnyTimeIsNotSaved() {
		PrescriptionInfoActivity info = PrescriptionTest.openNewestPrescription(logInAtHome());
		clickText(info, "设置用药提醒");
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		clickText(popup.getContentView(), "确定");
		assertEquals("请设置提醒时间", lastToast());
		// Still showing, so the user can add a time without reopening the popup.
		assertTrue(popup.isShowing());
		assertTrue(DataSupport.findAll(PrescriptionAlarm.class, false).isEmpty());
	}
}
