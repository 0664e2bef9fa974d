package com.valtetor.conveniencemedical.act.cfyz.object;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * LitePal-stored medication reminder of one prescription; owns its reminder times (the many side is
 * AlarmTimeObject.mPrescriptionAlarm).
 */
public class PrescriptionAlarm extends DataSupport {
    private String doctorName;
    private String departmentName;
    private boolean openState;
    /**
     * Starts empty and is never replaced, so callers add times to it directly.
     */
    private List<AlarmTimeObject> timeObjects = new ArrayList<AlarmTimeObject>();

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public boolean getOpenState() {
        return openState;
    }

    public void setOpenState(boolean openState) {
        this.openState = openState;
    }

    public List<AlarmTimeObject> getTimeObjects() {
        return timeObjects;
    }

    /**
     * Switches this reminder and every one of its times on or off and stores them all, so
     * AlarmReceiver (which selects times with openState=1) sees the change. Each time is given
     * this reminder before it is saved, so its stored link survives even when the load left that
     * reference empty.
     */
    public void updateOpenState(boolean openState) {
        this.openState = openState;
        // Only the times held in this list are switched. With an empty list, only this reminder's
        // own row changes.
        for (AlarmTimeObject timeObject : timeObjects) {
            timeObject.setOpenState(openState);
            timeObject.setmPrescriptionAlarm(this);
            timeObject.save();
        }
        save();
    }
}
