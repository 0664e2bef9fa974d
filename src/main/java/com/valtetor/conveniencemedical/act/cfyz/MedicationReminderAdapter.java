/*
 * Shows PrescriptionAlarm entries in rows of medication_reminder_item_layout, each bound by a
 * MedicationReminderHolder; it is built with the application context, so no Activity is needed to
 * create it.
 */
package com.valtetor.conveniencemedical.act.cfyz;

import com.dt.base.common.adapter.DTCommonAdapter;
import com.valtetor.conveniencemedical.ConvenienceMedicalApplication;
import com.valtetor.conveniencemedical.act.cfyz.object.PrescriptionAlarm;

import mobi.zendetro.cma.R;

public class MedicationReminderAdapter extends DTCommonAdapter<PrescriptionAlarm, MedicationReminderHolder> {

    public MedicationReminderAdapter(){
        super(ConvenienceMedicalApplication.getApplication(),R.layout.medication_reminder_item_layout, MedicationReminderHolder.class);
    }

}
