/*
 * Shows a finished registration from the extras of its intent; in the code shown it is opened by
 * the confirm page when no fee is due and by the payment page after paying, and both forward the
 * whole bundle. The lock result fills the result block, with each fee converted from fen by
 * toYuan. The card line and patient block come from the card extra. Department, doctor, date and
 * time go through RegistrationConfirmActivity.showSchedule, which finds its views by id, so this
 * layout must contain those ids.
 */
package com.valtetor.conveniencemedical.act.registration;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.valtetor.conveniencemedical.act.base.BaseActivity;
import com.valtetor.conveniencemedical.act.base.util.CommonUtils;

import java.util.Locale;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.util.AutoInjecter.ContentLayout;
import mobi.zendetro.cma.util.AutoInjecter.ViewInject;
import mobi.zendetro.cma.util.AutoInjecter.ViewOnClickListener;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasAvailableDate;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasDoctorSchedule;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasMedicalCard;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasRegistrationDepartment;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasRegisterRegistrationResult;

/**
 * 挂号完成：显示挂号的选择和锁号结果（预约单号、就诊序号、就诊地址、费用）。
 * 无卡挂号时 RegistrationType 为 "NoCard"，没有诊疗卡和锁号结果。
 */
@ContentLayout(R.layout.act_registration_complete)
public class RegistrationCompleteActivity extends BaseActivity {

    @ViewInject(R.id.resultLayout)
    private View resultLayout;

    @ViewInject(R.id.txt_order_no)
    private TextView txt_order_no;

    @ViewInject(R.id.txt_clinic_serial_no)
    private TextView txt_clinic_serial_no;

    @ViewInject(R.id.txt_clinic_address)
    private TextView txt_clinic_address;

    @ViewInject(R.id.txt_registration_fee)
    private TextView txt_registration_fee;

    @ViewInject(R.id.txt_checkup_fee)
    private TextView txt_checkup_fee;

    @ViewInject(R.id.txt_total_fee)
    private TextView txt_total_fee;

    @ViewInject(R.id.txt_clinic_card)
    private TextView txt_clinic_card;

    @ViewInject(R.id.patientLayout)
    private View patientLayout;

    @ViewInject(R.id.txt_patient_name)
    private TextView txt_patient_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageTitle("挂号完成");
        setleftButton(R.drawable.back, "", new OnClickListener() {
            @Override
            public void onClick(View v) {
                RegistrationCompleteActivity.this.finish();
            }
        });
        setRightBtnVisible(View.GONE);

        // Every caller shown passes extras, which this code reads without a null check.
        Bundle bundle = getIntent().getExtras();
        String registrationType = bundle.getString("RegistrationType");
        CmasMedicalCard fepMedicalCard = (CmasMedicalCard) bundle.getSerializable("key_choose_clinic");
        CmasRegistrationDepartment fepRegistrationDepartment = (CmasRegistrationDepartment) bundle.get("key_choose_department");
        CmasAvailableDate fepAvailableDate = (CmasAvailableDate) bundle.get("key_choose_reg_date");
        CmasDoctorSchedule fepDoctorSchedule = (CmasDoctorSchedule) bundle.get("key_choose_doctor");
        String selectTime = bundle.getString("selectTime");
        CmasRegisterRegistrationResult registration = (CmasRegisterRegistrationResult) bundle.getSerializable(CmasRegisterRegistrationResult.class.getName());

        // 锁号结果
        if (registration != null) {
            // The result block appears only when a lock result was passed.
            resultLayout.setVisibility(View.VISIBLE);
            txt_order_no.setText(registration.getOrderNo());
            txt_clinic_serial_no.setText(registration.getClinicSerialNo());
            txt_clinic_address.setText(registration.getClinicAddress());
            // Each fee is a string in fen; see toYuan.
            txt_registration_fee.setText(toYuan(registration.getRegistrationFee()));
            txt_checkup_fee.setText(toYuan(registration.getCheckupFee()));
            txt_total_fee.setText(toYuan(registration.getTotalFee()));
        } else {
            resultLayout.setVisibility(View.GONE);
        }

        // 诊疗卡和就诊人
        if ("NoCard".equals(registrationType)) {
            txt_clinic_card.setText("无卡挂号");
        } else if (fepMedicalCard != null) {
            String card = fepMedicalCard.getCardNo();
            // With a card type the line reads as the type label, a space, then the number.
            if (fepMedicalCard.getCardType() != null) {
                card = fepMedicalCard.getCardType().label + " " + card;
            }
            txt_clinic_card.setText(card);
        }
        // Hidden when there is no card or the card has no patient name.
        if (fepMedicalCard != null && fepMedicalCard.getPatientName() != null) {
            patientLayout.setVisibility(View.VISIBLE);
            txt_patient_name.setText(fepMedicalCard.getPatientName());
        } else {
            patientLayout.setVisibility(View.GONE);
        }

        // Passing this activity makes the lookups hit this page's layout.
        RegistrationConfirmActivity.showSchedule(this, fepRegistrationDepartment, fepAvailableDate, fepDoctorSchedule, selectTime);
    }

    /**
     * 服务端的费用以分为单位
     */
    private String toYuan(String fee) {
        // A null or empty fee shows as empty text instead of "0.00元"; a non-numeric fee makes
        // Integer.parseInt throw NumberFormatException.
        if (CommonUtils.isEmpty(fee)) {
            return "";
        }
        // "1250" gives 12.5 and prints "12.50元"; Locale.CHINA keeps "." as the decimal separator.
        return String.format(Locale.CHINA, "%.2f元", Integer.parseInt(fee) / 100.0);
    }

    @ViewOnClickListener(R.id.btn_finish)
    private void eventFinish() {
        // Closes only this page.
        finish();
    }
}
