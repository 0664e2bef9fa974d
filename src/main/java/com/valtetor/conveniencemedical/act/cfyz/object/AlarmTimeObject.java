/*
 * A LitePal-persisted reminder entry: one time of day, an on/off flag and a link to its
 * PrescriptionAlarm. AlarmReceiver queries these rows by the alarmTime and openState columns.
 */
package com.valtetor.conveniencemedical.act.cfyz.object;

import org.litepal.crud.DataSupport;

public class AlarmTimeObject extends DataSupport {
    private PrescriptionAlarm mPrescriptionAlarm;
    /**
     * Hour-minute text. AlarmReceiver appends ":00" to it for scheduling and compares it with the
     * current time, and skips rows holding the "不提醒" marker.
     */
    private String alarmTime;
    /**
     * Only rows whose stored flag equals 1 are loaded by AlarmReceiver.
     */
    private boolean openState;
    public boolean isOpenState() {
        return openState;
    }

    public void setOpenState(boolean openState) {
        this.openState = openState;
    }

    public PrescriptionAlarm getmPrescriptionAlarm() {
        return mPrescriptionAlarm;
    }

    public void setmPrescriptionAlarm(PrescriptionAlarm mPrescriptionAlarm) {
        this.mPrescriptionAlarm = mPrescriptionAlarm;
    }

    public String getAlarmTime() {
        return alarmTime;
    }

    public void setAlarmTime(String alarmTime) {
        this.alarmTime = alarmTime;
    }
}
