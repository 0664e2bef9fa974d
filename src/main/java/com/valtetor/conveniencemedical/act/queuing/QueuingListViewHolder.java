/*
 * Binds one CmasQueuingDepartment to a queuing list row. onEntitySetted reads the inherited entity
 * and fills the injected views with the patient and serial number, department, calling position,
 * date, and a doctor-and-position block. It then picks a tip colour and texts from the queuing
 * status. The tip area is reset before the status switch, and the doctor block is written only
 * after it, so status-specific changes override the defaults.
 */
package com.valtetor.conveniencemedical.act.queuing;

import android.view.View;
import android.widget.TextView;

import com.dt.base.common.adapter.DTCommonHolder;

import java.text.ParseException;
import java.util.Calendar;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.util.AutoInjecter;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasQueuingDepartment;

class QueuingListViewHolder extends
        DTCommonHolder<CmasQueuingDepartment> {

    /**
     * Every one of these views is written on each call to onEntitySetted, so none keeps a value
     * from an earlier entity.
     */
    @AutoInjecter.ViewInject(R.id.nameText)
    TextView nameText;
    @AutoInjecter.ViewInject(R.id.fwbgText)
    TextView fwbgText;
    @AutoInjecter.ViewInject(R.id.yhjText)
    TextView yhjText;
    @AutoInjecter.ViewInject(R.id.timeText)
    TextView timeText;
    @AutoInjecter.ViewInject(R.id.tipLayout)
    View tipLayout;
    @AutoInjecter.ViewInject(R.id.qmText)
    TextView qmText;
    @AutoInjecter.ViewInject(R.id.nrText)
    TextView nrText;
    @AutoInjecter.ViewInject(R.id.qminfoText)
    TextView qminfoText;

    public QueuingListViewHolder(View listitem) {
        super(listitem);
    }

    public String getWeek(Calendar cal) {
        int dayOfWeek = cal.get(Calendar.DAY_OF_WEEK);
        String weekName = "";
        switch (dayOfWeek) {
            case 1:
                weekName = "星期日";
                break;
            case 2:
                weekName = "星期一";
                break;
            case 3:
                weekName = "星期二";
                break;
            case 4:
                weekName = "星期三";
                break;
            case 5:
                weekName = "星期四";
                break;
            case 6:
                weekName = "星期五";
                break;
            case 7:
                weekName = "星期六";
                break;
            default:
                break;
        }
        return weekName;
    }


    @Override
    protected void onEntitySetted(int position) throws ParseException {
        int howMany = entity.getHowManyInFront();
        nameText.setText(entity.getPatientName() + " , 序号" + entity.getClinicSerialNo());
        fwbgText.setText(entity.getDepartmentName());
        // Only a positive calling position is shown as a number; for example, 5 gives "已呼叫到5号",
        // while 0 or below shows the call-ended text. NO_QUEUING later overwrites this text.
        if (entity.getCallingPosotion() > 0) {
            yhjText.setText("已呼叫到" + entity.getCallingPosotion() + "号");
        } else {
            yhjText.setText("呼叫已经结束");
        }
        timeText.setText(entity.getRegistrationFullDate() + " " + entity.getRegistrationWeekdayName());
        String nrString = "";

        String doctorName = entity.getDoctorName();
        String departmentPosition = entity.getDepartmentPosition();
        // The doctor block is the doctor name and the department position on two lines. It is
        // assembled here but set on nrText only after the switch, so NO_QUEUING can replace the
        // doctor line.
        nrString = doctorName + "\n" + departmentPosition;
        // With a negative count or a null status the status switch is skipped, so the tip colour
        // and texts are reset first to the layout's grey and empty texts, so a recycled row shows
        // nothing of its last entry.
        tipLayout.setBackgroundColor(0xffbbbbbb);
        qmText.setText("");
        qminfoText.setText("");
        if (howMany >= 0 && entity.getQueuingStatus() != null) {
            switch (entity.getQueuingStatus()) {
                // ABANDON and WAITING are the only statuses that show the count ahead; the others
                // show fixed texts.
                case ABANDON://放弃
                    tipLayout.setBackgroundColor(0xff838383);
                    qmText.setText("您前面有" + howMany + "人");
                    qminfoText.setText("放弃");
                    break;
                case ARRIVED://已就诊
                    tipLayout.setBackgroundColor(0xff74b718);
                    qmText.setText("您已就诊");
                    qminfoText.setText("");
                    break;
                case CALLED://已叫号
                    tipLayout.setBackgroundColor(0xff42acc6);
                    qmText.setText("已经呼叫");
                    qminfoText.setText("");
                    break;
                case CALLING://正在呼叫
                    tipLayout.setBackgroundColor(0xffff6867);
                    qmText.setText("正在呼叫");
                    qminfoText.setText("请前往诊室");
                    break;
                case WAITING://正在候诊

                    tipLayout.setBackgroundColor(0xff74b718);
                    qmText.setText("您前面有" + howMany + "人");
                    qminfoText.setText("候诊中");
                    break;
                // NO_QUEUING also overwrites nameText and yhjText, which were set earlier in this
                // method, and swaps the doctor line for a hint while keeping the department
                // position.
                case NO_QUEUING://没有排队信息
                    tipLayout.setBackgroundColor(0xffbbbbbb);
                    qmText.setText("无排队信息");
                    yhjText.setText("无排队信息");
                    qminfoText.setText("");
                    nameText.setText(entity.getPatientName());
                    doctorName = "未取到排队信息，请到候诊区确认";
                    nrString = doctorName + "\n" + departmentPosition;
                    break;
                default:
                    break;
            }
        }
        // Set after the switch so that the doctor block reflects any change made by the NO_QUEUING
        // case.
        nrText.setText(nrString);
    }

}
