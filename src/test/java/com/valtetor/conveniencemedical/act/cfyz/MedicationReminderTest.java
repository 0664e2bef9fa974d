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
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valtetor.conveniencemedical.AppTestBase;
import com.valtetor.conveniencemedical.act.cfyz.object.AlarmTimeObject;
import com.valtetor.conveniencemedical.act.cfyz.object.PrescriptionAlarm;
import com.valtetor.conveniencemedical.act.cfyz.receiver.AlarmReceiver;
import com.valtetor.conveniencemedical.act.djf.PendingPayTest;
import com.valtetor.conveniencemedical.act.main.HomeActivity;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.List;

import mobi.zendetro.cma.R;

import org.junit.Before;
import org.junit.Test;
import org.litepal.crud.DataSupport;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** J25: medication reminders set on a prescription, rung by AlarmReceiver, kept in 用药提醒. */
public class MedicationReminderTest extends AppTestBase {

	@Before
	public void newProcess() throws Exception {
		PendingPayTest.clearHomeFragments();
		// The application may have kicked off AlarmReceiver as it started (when an earlier test
		// left a login in the app's static session): that is let run first. AlarmReceiver
		// remembers in static fields the minute it last handled and whether it was kicked off; a
		// new process starts without them.
		settle();
		for (String name : new String[] {"updateTime", "alarmClockTime"}) {
			Field f = AlarmReceiver.class.getDeclaredField(name);
			f.setAccessible(true);
			f.set(null, "");
		}
		Field isRun = AlarmReceiver.class.getDeclaredField("isRun");
		isRun.setAccessible(true);
		isRun.set(null, false);
	}

	/**
	 * The current minute ("HH:mm"), once the clock leaves the test time to act within it and keeps
	 * 00:00 in the past and 23:59 ahead (the reminders are of today).
	 */
	private static String currentMinute() {
		waitFor("a minute with time left, away from midnight", () -> {
			LocalTime t = LocalTime.now();
			return t.getSecond() < 50 && !t.isBefore(LocalTime.of(0, 2)) && t.isBefore(LocalTime.of(23, 58));
		});
		return LocalTime.now().format(DateTimeFormatter.ofPattern("HH:mm"));
	}

	private static void pickTime(PopupWindow popup, int slot, String time) {
		click(popup.getContentView().findViewById(slot));
		TimePickerDialog picker = (TimePickerDialog) lastDialog();
		picker.updateTime(Integer.parseInt(time.substring(0, 2)), Integer.parseInt(time.substring(3)));
		click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
	}

	/** The text of the reminder AlarmReceiver shows over the screen, or null. */
	private static String reminderShown() {
		WindowManager windows = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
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
		return shadowOf(icon.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void remindersSetOnAPrescriptionRingAtTheirTimeAndTheNextIsScheduled() {
		HomeActivity home = PendingPayTest.logInAtHome();
		PrescriptionInfoActivity info = PrescriptionTest.openNewestPrescription(home);
		clickText(info, "设置用药提醒");
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		String now = currentMinute();
		pickTime(popup, R.id.alarmTimeText1, "00:00");
		pickTime(popup, R.id.alarmTimeText2, now);
		pickTime(popup, R.id.alarmTimeText3, "23:59");
		clickText(popup.getContentView(), "确定");
		assertEquals("用药提醒设置成功", lastToast());
		assertFalse(popup.isShowing());

		assertEquals("提醒您需要在" + now + "服药", reminderShown());
		List<ShadowAlarmManager.ScheduledAlarm> alarms = alarms();
		assertEquals(1, alarms.size());
		assertEquals(AlarmManager.RTC_WAKEUP, alarms.get(0).getType());
		assertEquals(LocalDate.now().atTime(23, 59).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli(),
				alarms.get(0).getTriggerAtMs());

		MedicationRemindersActivity reminders = openReminders(home);
		assertTrue(texts(reminders).containsAll(
				Arrays.asList("王建国", "心血管内科", "提醒时间      00:00 | " + now + " | 23:59 ")));
	}

	@Test
	public void aReminderIsSwitchedOffAndOnAndDeletedOnlyAfterConfirming() {
		HomeActivity home = PendingPayTest.logInAtHome();
		PrescriptionAlarm reminder = new PrescriptionAlarm();
		reminder.setDoctorName("王建国");
		reminder.setDepartmentName("心血管内科");
		reminder.setOpenState(true);
		for (String time : new String[] {currentMinute(), "23:59"}) {
			AlarmTimeObject alarmTime = new AlarmTimeObject();
			alarmTime.setAlarmTime(time);
			alarmTime.setOpenState(true);
			reminder.getTimeObjects().add(alarmTime);
		}
		assertTrue(reminder.save());

		MedicationRemindersActivity reminders = openReminders(home);
		assertEquals(R.drawable.reminder_switch_open, switchIcon(reminders));
		click(reminders.findViewById(R.id.swichImage));
		assertNull(reminderShown());
		assertTrue(alarms().isEmpty());
		reminders = openReminders(home);
		assertEquals(R.drawable.reminder_switch_close, switchIcon(reminders));

		click(reminders.findViewById(R.id.swichImage));
		reminders = openReminders(home);
		assertEquals(R.drawable.reminder_switch_open, switchIcon(reminders));

		ListView list = (ListView) reminders.findViewById(R.id.mListView);
		View row = list.getChildAt(1);
		list.getOnItemLongClickListener().onItemLongClick(list, row, 1, list.getItemIdAtPosition(1));
		assertTrue(texts(lastDialog().getWindow().getDecorView()).contains("是否删除当前提醒?"));
		clickText(lastDialog().getWindow().getDecorView(), "取消");
		assertTrue(texts(reminders).contains("王建国"));

		list.getOnItemLongClickListener().onItemLongClick(list, row, 1, list.getItemIdAtPosition(1));
		clickText(lastDialog().getWindow().getDecorView(), "确定");
		assertTrue(texts(reminders).contains("暂无用药提醒"));
		assertTrue(DataSupport.findAll(PrescriptionAlarm.class, false).isEmpty());
		assertTrue(DataSupport.findAll(AlarmTimeObject.class, false).isEmpty());
	}

	@Test
	public void aReminderWithoutAnyTimeIsNotSaved() {
		PrescriptionInfoActivity info = PrescriptionTest.openNewestPrescription(PendingPayTest.logInAtHome());
		clickText(info, "设置用药提醒");
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		clickText(popup.getContentView(), "确定");
		assertEquals("请设置提醒时间", lastToast());
		assertTrue(popup.isShowing());
		assertTrue(DataSupport.findAll(PrescriptionAlarm.class, false).isEmpty());
	}
}
