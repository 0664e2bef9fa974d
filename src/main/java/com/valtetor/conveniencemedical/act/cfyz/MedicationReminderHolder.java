/*
 * Fills one reminder row from a PrescriptionAlarm: doctor name, department, all alarm times joined
 * into one line, and a switch image that shows whether the alarm is open. Tapping the switch reads
 * the entity stored in the image's tag, flips its open state through updateOpenState, swaps the
 * image to match and then calls AlarmReceiver.startAlarmManager with the application context.
 */
package com.valtetor.conveniencemedical.act.cfyz;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dt.base.common.adapter.DTCommonHolder;
import com.valtetor.conveniencemedical.ConvenienceMedicalApplication;
import com.valtetor.conveniencemedical.act.cfyz.object.PrescriptionAlarm;
import com.valtetor.conveniencemedical.act.cfyz.receiver.AlarmReceiver;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.util.AutoInjecter;

class MedicationReminderHolder extends DTCommonHolder<PrescriptionAlarm> implements View.OnClickListener {
    @AutoInjecter.ViewInject(R.id.doctor_lb_text)
    TextView doctorLbText;
    @AutoInjecter.ViewInject(R.id.doctor_name_text)
    TextView doctorNameText;
    @AutoInjecter.ViewInject(R.id.doctor_tx_text)
    TextView doctorTxText;
    @AutoInjecter.ViewInject(R.id.swichImage)
    ImageView swichImage;

    public MedicationReminderHolder(View listitem){
        super(listitem);
    }

    @Override
    protected void onEntitySetted(int position) {
        doctorNameText.setText(entity.getDoctorName());
        doctorLbText.setText(entity.getDepartmentName());

        // For two alarm times T1 and T2 the text becomes the label, then " T1 ", then "|", then "
        // T2 "; with no times only the label is shown.
        StringBuffer timeBuffer = new StringBuffer();
        timeBuffer.append("提醒时间     ");

        for (int i = 0; i < entity.getTimeObjects().size(); i ++){
            if (i != 0){
                timeBuffer.append("|");
            }
            timeBuffer.append(" " +entity.getTimeObjects().get(i).getAlarmTime() + " ");
        }
        doctorTxText.setText(timeBuffer.toString());

        if (entity.getOpenState()){
            swichImage.setImageResource(R.drawable.reminder_switch_open);
        }else {
            swichImage.setImageResource(R.drawable.reminder_switch_close);
        }
        swichImage.setOnClickListener(this);
        // The tag holds the entity currently bound to this row, so onClick acts on that item
        // rather than on whichever entity the holder last had when it was created.
        swichImage.setTag(entity);
    }

    @Override
    public void onClick(View v) {
        PrescriptionAlarm mPrescriptionAlarm = (PrescriptionAlarm) v.getTag();

        if (mPrescriptionAlarm.getOpenState()){
            mPrescriptionAlarm.updateOpenState(false);
            swichImage.setImageResource(R.drawable.reminder_switch_close);
        }else {
            mPrescriptionAlarm.updateOpenState(true);
            swichImage.setImageResource(R.drawable.reminder_switch_open);
        }

        // Runs after either branch, so startAlarmManager is called both when a reminder is
        // switched on and when it is switched off.
        AlarmReceiver.startAlarmManager(ConvenienceMedicalApplication.getApplication(), true);
    }
}
