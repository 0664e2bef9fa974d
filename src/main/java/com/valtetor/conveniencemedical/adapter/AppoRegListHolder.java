/*
 * Fills one appointment row from a reservation. Department name and clinic address are always
 * shown; doctor name and title appear only for expert and specialist types. The row shows at most
 * one of three registration-type labels, and the clinic date followed by its period. The view
 * fields carry ViewInject annotations with their ids, and every visibility is reset on each bind
 * because rows are recycled.
 */
package com.valtetor.conveniencemedical.adapter;

import android.view.View;
import android.widget.TextView;

import com.dt.base.common.adapter.DTCommonHolder;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.util.AutoInjecter;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasReservation;

class AppoRegListHolder extends DTCommonHolder<CmasReservation> {
    public AppoRegListHolder(View listitem) {
        super(listitem);
    }

    /**
     * 科室
     */
    @AutoInjecter.ViewInject(R.id.doctor_name_text)
    private TextView doctor_name_text;
    /**
     * 诊所/院区
     */
    @AutoInjecter.ViewInject(R.id.doctor_hospital_text)
    private TextView doctor_hospital_text;
    /**
     * 医生姓名
     */
    @AutoInjecter.ViewInject(R.id.doctor_zc_text)
    private TextView doctor_zc_text;
    /**
     * 医生职称
     */
    @AutoInjecter.ViewInject(R.id.doctor_kb_text)
    private TextView doctor_kb_text;
    /**
     * 号源时间
     */
    @AutoInjecter.ViewInject(R.id.time_text)
    private TextView time_text;

    /**
     * 普通号
     */
    @AutoInjecter.ViewInject(R.id.pth_text)
    private TextView pth_text;
    /**
     * 专家号
     */
    @AutoInjecter.ViewInject(R.id.zjh_text)
    private TextView zjh_text;
    /**
     * 专科号
     */
    @AutoInjecter.ViewInject(R.id.zkh_text)
    private TextView zkh_text;

    @Override
    protected void onEntitySetted(int position) {
        // entity is set by the holder base before this callback. Despite its name,
        // doctor_name_text shows the department name.
        doctor_name_text.setText(entity.getDepartmentName());

        doctor_hospital_text.setText(entity.getClinicAddress());

        // Doctor name and title start hidden and are shown only by the expert and specialist cases
        // below, so a recycled row never keeps an earlier doctor.
        doctor_zc_text.setVisibility(View.GONE);
        doctor_kb_text.setVisibility(View.GONE);

        // Type labels start hidden so a null type doesn't keep the recycled row's label.
        pth_text.setVisibility(View.GONE);
        zjh_text.setVisibility(View.GONE);
        zkh_text.setVisibility(View.GONE);
        if (entity.getRegistrationType() != null) {
            switch (entity.getRegistrationType()) {
                // ALL shows no type label, which matches the reset state.
                case ALL:
                    pth_text.setVisibility(View.GONE);
                    zjh_text.setVisibility(View.GONE);
                    zkh_text.setVisibility(View.GONE);
                    break;
                case EXPERT_OUTPATIENT: // 专家
                    doctor_zc_text.setVisibility(View.VISIBLE);
                    doctor_kb_text.setVisibility(View.VISIBLE);
                    doctor_zc_text.setText(entity.getDoctorName());
                    doctor_kb_text.setText(entity.getDoctorTitle());
                    pth_text.setVisibility(View.GONE);
                    zjh_text.setVisibility(View.VISIBLE);
                    zkh_text.setVisibility(View.GONE);
                    break;
                case GENERAL_OUTPATIENT: // 普通
                    pth_text.setVisibility(View.VISIBLE);
                    zjh_text.setVisibility(View.GONE);
                    zkh_text.setVisibility(View.GONE);
                    break;
                case EXPERT_DEPARTMENT: // 专科
                    doctor_zc_text.setVisibility(View.VISIBLE);
                    doctor_kb_text.setVisibility(View.VISIBLE);
                    doctor_zc_text.setText(entity.getDoctorName());
                    doctor_kb_text.setText(entity.getDoctorTitle());
                    pth_text.setVisibility(View.GONE);
                    zjh_text.setVisibility(View.GONE);
                    zkh_text.setVisibility(View.VISIBLE);
                    break;
                // Any other type keeps all three labels hidden from the reset above.
                default:
                    break;
            }
        }

        // The period label goes on a second line, for example the full date, a newline, then the
        // period label. With no period only the date is shown.
        time_text.setText(entity.getClinicFullDate());
        if (entity.getClinicPeriod() != null) {
            time_text.append("\n" + entity.getClinicPeriod().label);
        }
    }
}
