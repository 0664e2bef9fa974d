/*
 * Turns system broadcasts and its own alarm action into medication reminders. Boot, battery, time
 * and date broadcasts call startAlarmManager, which sends ACTION_ON_ALARM while isRun is false. On
 * that action, startCompute loads the enabled reminder times. A time equal to the current minute
 * gets an overlay window and a ring, and the next upcoming time is scheduled through AlarmManager.
 * The static updateTime and alarmClockTime hold the last handled minute, so a repeat in the same
 * minute is ignored. The overlay, player and pending intent live in the receiver instance.
 */
package com.valtetor.conveniencemedical.act.cfyz.receiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.valtetor.conveniencemedical.act.cfyz.object.AlarmTimeObject;

import java.text.ParseException;
import java.util.List;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.util.DateTimeHelper;

import org.litepal.crud.DataSupport;

public class AlarmReceiver extends BroadcastReceiver {

	/**
	 * The same action serves the immediate broadcast from startAlarmManager and the scheduled
	 * PendingIntent.
	 */
	private static final String ACTION_ON_ALARM = "com.valtetor.conveniencemedical.act.cfyz.receiver_ACTION_ON_ALARM";
	/**
	 * Static guard shared by all instances. It is set once a start broadcast is sent, and cleared
	 * by time or date changes or by startAlarmManager(context, true).
	 */
	private static boolean isRun = false;

	private WindowManager windowManager;
	private WindowManager.LayoutParams layoutParams;
	private View alarmView = null;
	private boolean viewAdded = false;
	private MediaPlayer player;
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (action.equals(Intent.ACTION_BOOT_COMPLETED)) {// 开机启动广播
			startAlarmManager(context);
		} else if (action.equals(Intent.ACTION_BATTERY_CHANGED)) {// 电量更改广播
			System.out.println("电量已经改变");
			startAlarmManager(context);
		} else if (action.equals(Intent.ACTION_TIME_CHANGED)) {// 手机设置更改时间广播
			// updateTime starts empty, so the first time-change broadcast always passes this
			// check.
			if(updateTime.equals(DateTimeHelper.minus.sdt())){//系统时间未变化时不重复执行
				return;
			}
			System.out.println("时间已经改变");
			updateTime = DateTimeHelper.minus.sdt();
			// Clearing the guard lets startAlarmManager send the start broadcast again, so the
			// schedule is recomputed against the new clock.
			isRun = false;
			startAlarmManager(context);
		} else if (action.equals(Intent.ACTION_DATE_CHANGED)) {// 手机设置更改日期广播
			System.out.println("日期已经改变");
			isRun = false;
			startAlarmManager(context);
		}

		// A separate if rather than else-if; only the custom action matches it.
		if (action.equals(ACTION_ON_ALARM)) {// 闹钟响了
			// If a start broadcast and a scheduled alarm both arrive within one minute, only the
			// first runs startCompute.
			if(alarmClockTime.equals(DateTimeHelper.minus.sdt())){//闹铃时间仍为当前时间时不重复执行
				return;
			}
			alarmClockTime = DateTimeHelper.minus.sdt();
			startCompute(context);
		}
	}
	static String updateTime = "";
	static String alarmClockTime = "";
	
	private PendingIntent sender = null;

	/**
	 * The overlay is added on the first call and only has its layout updated afterwards, as
	 * tracked by viewAdded.
	 */
	private void refresh(){
		if(viewAdded){
			windowManager.updateViewLayout(alarmView, layoutParams);// 动态更新前面View的参数
		}
		else{
			windowManager.addView(alarmView, layoutParams);
			viewAdded = true;
		}
	}
	
	private void play_ring(Context context){
        final Uri notify = RingtoneManager.getValidRingtoneUri(context);
        Uri alert = RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_ALARM);
        // Stopping the previous player keeps two rings from overlapping.
        if(player != null){
        	player.stop();
        }
		// The default alarm ringtone is used only when external storage is mounted and an alarm
		// URI exists; otherwise the fallback URI is used.
		if(ExistSDCard() && alert != null){
			player = MediaPlayer.create(context, alert);
		}
		else
			player = MediaPlayer.create(context, notify);
		player.setLooping(false);
		player.start();
	}
	
	/** 
	 * 判断是否存在sdcard 
	 */
	private boolean ExistSDCard() { 
		if(android.os.Environment.getExternalStorageState().equals( 
				android.os.Environment.MEDIA_MOUNTED)) { 
			return true; 
		} else {
			return false; 
		} 
	} 
	public void startCompute(final Context mContext){
		// The query loads enabled entries that are not the "不提醒" marker, sorted by time ascending
		// so that the first future entry is the next one to schedule. The true argument loads
		// associated rows eagerly.
		List<AlarmTimeObject> mAlarmTimeObjectList = DataSupport.where("alarmTime != ? AND openState=?", "不提醒", "1").order("alarmTime").find(AlarmTimeObject.class,true);
		final String st = DateTimeHelper.minus.st();
		String runTime = "";
		try {
			for(final AlarmTimeObject mAlarmTime : mAlarmTimeObjectList){
				// Builds today's timestamp, so date D with "08:30" becomes "D 08:30:00".
				String time = DateTimeHelper.minus.fd() + " " + mAlarmTime.getAlarmTime() + ":00";
				//提醒时间过去超过1分钟的，不再提醒
				if(DateTimeHelper.minus.fdt(time).getTime() < System.currentTimeMillis() - 60*1000){
					// Entries more than 60 000 ms in the past are skipped. At 08:31:30, an 08:30
					// entry is 90 s old and dropped, while an 08:31 entry is 30 s old and kept.
					continue;
				}
				synchronized(mContext){
					// A reminder matching the current time is shown, then the loop goes on to schedule
					// the next one.
					if(mAlarmTime.getAlarmTime().equals(st)){
						if(runTime.equals("")){
							System.out.println("闹钟已向");
							// The overlay is inflated once per receiver instance as a centered,
							// non-focusable system-level window.
							if (alarmView == null) {
								// 获取WindowManager
								alarmView = LayoutInflater.from(mContext).inflate(R.layout.remind_alarm_view_layout, null);
								windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
								layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
										WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_SYSTEM_ERROR,
										WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSPARENT);
								layoutParams.gravity = Gravity.CENTER;
								alarmView.findViewById(R.id.iDoButton).setOnClickListener(new android.view.View.OnClickListener() {
									@Override
									public void onClick(View v) {
										// The button removes the overlay and stops the ring.
										windowManager.removeView(alarmView);
										player.stop();
									}
								});
							}
							TextView textView = (TextView) alarmView.findViewById(R.id.alarmText);
							textView.setText("提醒您需要在" + mAlarmTime.getAlarmTime() + "服药");
							refresh();
							play_ring(mContext);
						}
						// A matching entry is only shown, not scheduled; the loop moves on to the
						// next entry.
						continue;
					}
					AlarmManager am = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
					Intent intent = new Intent(ACTION_ON_ALARM);
					if(sender != null){
						am.cancel(sender);
						sender = null;
					}
					// FLAG_CANCEL_CURRENT with request code 0 replaces any pending broadcast for
					// this action, leaving one scheduled alarm.
					sender = PendingIntent.getBroadcast(mContext, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
					// 定时闹钟
					am.set(AlarmManager.RTC_WAKEUP, DateTimeHelper.minus.fdt(time).getTime(), sender);
					// Only the first future entry is scheduled. With entries at 08:00, 12:00 and
					// 18:00 at 10:00, 08:00 is skipped and 12:00 is set; 18:00 is set when 12:00
					// fires.
					break;
				}
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
			
	}
	synchronized public static void startAlarmManager(Context context) {
		if (!isRun) {
			isRun = true;
			Intent startInent = new Intent(ACTION_ON_ALARM);
			context.sendBroadcast(startInent);
		}
	}
	/**
	 * Passing true clears the guard, so the start broadcast is resent even after an earlier start.
	 */
	synchronized public static void startAlarmManager(Context context, Boolean again){
		if(again){
			isRun =false;
		}
		if(!isRun){
			isRun = true;
			Intent startInent = new Intent(ACTION_ON_ALARM);
			context.sendBroadcast(startInent);
		}
	}
}
