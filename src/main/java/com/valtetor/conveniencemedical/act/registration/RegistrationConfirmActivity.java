/*
 * Shows a card holder's registration choices from the intent extras and, when commit is tapped,
 * sends them as a lock request, with this activity as that request's callback. doCommit builds the
 * lock parameters from the stored card, group, department, date and schedule and calls the
 * real-time or reserved lock according to TODAYCONFIRM. On success the lock result is added to
 * this activity's own intent and the whole bundle is forwarded, to the protocol or payment page
 * when a positive fee is due and to the completion page otherwise, and the earlier flow pages are
 * closed. showSchedule is static so the completion page can fill the same views.
 */
package com.valtetor.conveniencemedical.act.registration;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.valtetor.conveniencemedical.act.base.ActivityManage;
import com.valtetor.conveniencemedical.act.base.BaseActivity;
import com.valtetor.conveniencemedical.act.base.util.CommonUtils;
import com.valtetor.conveniencemedical.act.personcenter.ClinicCardManageActivity;
import com.valtetor.conveniencemedical.util.BusinessUtils;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.api.CmaRegistrationService;
import mobi.zendetro.cma.api.client.CmaResult;
import mobi.zendetro.cma.api.client.CmaServiceHandler;
import mobi.zendetro.cma.util.AutoInjecter.ContentLayout;
import mobi.zendetro.cma.util.AutoInjecter.ViewInject;
import mobi.zendetro.cma.util.AutoInjecter.ViewOnClickListener;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasAvailableDate;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasDoctorSchedule;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasLockRegistrationParams;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasMedicalCard;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasRegistrationDepartment;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasRegistrationGroup;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasRegistrationType;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasRegisterRegistrationResult;

/**
 * 挂号信息确认（持卡）：显示诊疗卡、科室、医生和就诊日期，确认后锁号。
 * TODAYCONFIRM 为 true 时是当日挂号（实时锁号），否则是预约挂号。
 * 需要缴费时先去支付，不需要时直接进入挂号完成界面。
 */
@ContentLayout(R.layout.act_registration_confirm)
public class RegistrationConfirmActivity extends BaseActivity implements CmaResult<CmasControlResult<CmasRegisterRegistrationResult>> {

    /**
     * Method names are appended directly to this tag in the error logs.
     */
    private static final String TAG = "ConvenienceMedical.RegistrationConfirmActivity";

    @ViewInject(R.id.txt_clinic_card)
    private TextView txt_clinic_card;

    @ViewInject(R.id.txt_patient_name)
    private TextView txt_patient_name;

    @ViewInject(R.id.txt_see_doctor_place)
    private TextView txt_see_doctor_place;

    @ViewInject(R.id.btn_commit)
    private Button btn_commit;

    /**
     * 是否当日挂号
     */
    private boolean todayConfirm;

    /**
     * 诊疗卡
     */
    private CmasMedicalCard fepMedicalCard;

    /**
     * 科室组
     */
    private CmasRegistrationGroup fepRegistrationGroup;

    /**
     * 科室
     */
    private CmasRegistrationDepartment fepRegistrationDepartment;

    /**
     * 医生可预约日期
     */
    private CmasAvailableDate fepAvailableDate;

    /**
     * 选择的医生排班
     */
    private CmasDoctorSchedule fepDoctorSchedule;

    /**
     * 选择的就诊时间，没有选择时间时为空
     */
    private String selectTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any throw from init is logged and swallowed, so the page still opens, possibly only
        // partly filled.
        try {
            init();
        } catch (Throwable ex) {
            Log.e(TAG + "onCreate", "Create activity exception,", ex);
        }
    }

    private void init() {
        // A missing extra means a reserved registration.
        todayConfirm = getIntent().getBooleanExtra("TODAYCONFIRM", false);
        Bundle bundle = getIntent().getExtras();
        // The choices are stored in fields here because doCommit reads them later, when commit is
        // tapped.
        fepMedicalCard = (CmasMedicalCard) bundle.getSerializable("key_choose_clinic");
        // The group is not displayed; it only supplies the group code and name in doCommit.
        fepRegistrationGroup = (CmasRegistrationGroup) bundle.getSerializable("key_choose_department_group");
        fepRegistrationDepartment = (CmasRegistrationDepartment) bundle.get("key_choose_department");
        fepAvailableDate = (CmasAvailableDate) bundle.get("key_choose_reg_date");
        fepDoctorSchedule = (CmasDoctorSchedule) bundle.get("key_choose_doctor");
        selectTime = bundle.getString("selectTime");

        setPageTitle("挂号信息确认");
        setleftButton(R.drawable.back, "", new OnClickListener() {
            @Override
            public void onClick(View v) {
                RegistrationConfirmActivity.this.finish();
            }
        });
        setRightBtnVisible(View.GONE);

        // A display error disables commit and shows a toast; commit is enabled only if every step
        // above finishes.
        try {
            //诊疗卡
            if (fepMedicalCard != null) {
                String card = fepMedicalCard.getCardNo();
                if (fepMedicalCard.getCardType() != null) {
                    card = fepMedicalCard.getCardType().label + " " + card;
                }
                txt_clinic_card.setText(card);
                // A missing patient name leaves the layout text in place.
                if (fepMedicalCard.getPatientName() != null) {
                    txt_patient_name.setText(fepMedicalCard.getPatientName());
                }
            }

            //科室位置
            if (fepRegistrationDepartment != null && fepRegistrationDepartment.getDepartmentPosition() != null) {
                txt_see_doctor_place.setText(fepRegistrationDepartment.getDepartmentPosition());
            }
            // Passing this activity makes the lookups hit this page's layout.
            showSchedule(this, fepRegistrationDepartment, fepAvailableDate, fepDoctorSchedule, selectTime);

            btn_commit.setEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
            CommonUtils.showToastShort(RegistrationConfirmActivity.this, "信息有误，不能提交挂号");
            btn_commit.setEnabled(false);
        }
    }

    /**
     * 显示科室、医生排班、出诊日期和就诊时间（确认和完成界面共用，布局中的id相同）；普通门诊不显示医生
     */
    static void showSchedule(BaseActivity activity, CmasRegistrationDepartment department, CmasAvailableDate availableDate,
                             CmasDoctorSchedule schedule, String selectTime) {
        // Each field is set only when present, so a missing value leaves the layout text.
        if (department != null && department.getDepartmentName() != null) {
            ((TextView) activity.findViewById(R.id.txt_department)).setText(department.getDepartmentName());
        }
        if (schedule != null) {
            if (schedule.getDoctorName() != null) {
                ((TextView) activity.findViewById(R.id.txt_doctor_name)).setText(schedule.getDoctorName());
            }
            if (schedule.getDoctorTitleName() != null) {
                ((TextView) activity.findViewById(R.id.txt_doctor_title)).setText(schedule.getDoctorTitleName());
            }
            if (schedule.getDoctorSpecialty() != null) {
                ((TextView) activity.findViewById(R.id.txt_doctor_special)).setText(schedule.getDoctorSpecialty());
            }
            if (schedule.getRegistrationType() != null) {
                ((TextView) activity.findViewById(R.id.txt_gh_type)).setText(schedule.getRegistrationType().label);
            }
            // The doctor block is hidden only for general outpatient; any other type, or no type,
            // shows it.
            activity.findViewById(R.id.doctorLayout).setVisibility(
                    schedule.getRegistrationType() == CmasRegistrationType.GENERAL_OUTPATIENT ? View.GONE : View.VISIBLE);
        }
        if (availableDate != null && availableDate.getAvailableFullDate() != null) {
            String date = availableDate.getAvailableFullDate();
            // The period label is added only when present, giving the date, a space, then the
            // label.
            if (schedule != null && schedule.getClinicPeriod() != null) {
                date = date + " " + schedule.getClinicPeriod().label;
            }
            ((TextView) activity.findViewById(R.id.txt_see_doctor_date)).setText(date);
        }
        View timeLayout = activity.findViewById(R.id.timeLayout);
        // An empty or absent time hides the whole time row.
        if (CommonUtils.isEmpty(selectTime)) {
            timeLayout.setVisibility(View.GONE);
        } else {
            timeLayout.setVisibility(View.VISIBLE);
            ((TextView) activity.findViewById(R.id.txt_see_doctor_time)).setText(selectTime);
        }
    }

    @ViewOnClickListener(R.id.btn_commit)
    private void eventCommit() {
        doCommit();
    }

    /**
     * Reads the fields stored by init, so it depends on init having run to the end.
     */
    private void doCommit() {
        // 构造参数
        CmasLockRegistrationParams params = new CmasLockRegistrationParams();
        //诊疗卡
        params.setCardId(fepMedicalCard.getCardId());
        params.setCardNo(fepMedicalCard.getCardNo());
        params.setCardType(fepMedicalCard.getCardType());
        //患者
        params.setPatientId(fepMedicalCard.getPatientId());
        params.setPatientName(fepMedicalCard.getPatientName());
        params.setIdCardNo(fepMedicalCard.getIdCardNo());
        //预约日期
        params.setAvailableFullDate(fepAvailableDate.getAvailableFullDate());
        //科室组代码
        params.setGroupCode(fepRegistrationGroup.getGroupCode());
        //科室组名称
        params.setGroupName(fepRegistrationGroup.getGroupName());
        //科室代码
        params.setDepartmentCode(fepRegistrationDepartment.getDepartmentCode());
        //科室名称
        params.setDepartmentName(fepRegistrationDepartment.getDepartmentName());
        //科室位置
        params.setDepartmentPosition(fepRegistrationDepartment.getDepartmentPosition());
        //医生代码
        params.setDoctorCode(fepDoctorSchedule.getDoctorCode());
        //医生名称
        params.setDoctorName(fepDoctorSchedule.getDoctorName());
        //职称名称
        params.setDoctorTitleName(fepDoctorSchedule.getDoctorTitleName());
        //职称
        params.setDoctorTitleCode(fepDoctorSchedule.getDoctorTitleCode());
        //擅长
        params.setDoctorSpecialty(fepDoctorSchedule.getDoctorSpecialty());
        // 挂号类型和时段取自排班：当日挂号的日期可能包含多种类型和时段
        params.setRegistrationType(fepDoctorSchedule.getRegistrationType());
        params.setClinicPeriod(fepDoctorSchedule.getClinicPeriod());
        //就诊时间
        params.setScheduleShortTime(selectTime);

        //网络服务对象
        CmaRegistrationService registrationService = CmaServiceHandler.serviceOf(CmaRegistrationService.class);
        // Both lock calls take this activity as callback, so their outcome arrives in onResult.
        if (todayConfirm) {
            registrationService.realTimeLockRegistration(this, fepDoctorSchedule.getScheduleItemCode(), params);
        } else {
            registrationService.lockRegistration(this, fepDoctorSchedule.getScheduleItemCode(), params);
        }
    }

    @Override
    public boolean onBefore() {
        // Closed again in onAfter.
        showProgressDialog("正在提交挂号申请...", false);
        return true;
    }

    @Override
    public void onResult(CmasControlResult<CmasRegisterRegistrationResult> result) throws Throwable {
        // A null result is reported as a network failure.
        if (result == null) {
            CommonUtils.showToastShort(this, this.getResources().getString(R.string.net_error_hint) + "，挂号申请失败");
        } else if (result.isSuccessful()) {
            CmasRegisterRegistrationResult registration = result.getResult();
            // 锁号结果和之前的选择一起传给下一个界面
            getIntent().putExtra(CmasRegisterRegistrationResult.class.getName(), registration);
            Intent intent;
            // A fee is due only when the string is non-empty and parses above zero: "1250" goes to
            // payment, "0" or an empty fee goes to the completion page.
            if (registration != null && !CommonUtils.isEmpty(registration.getTotalFee())
                    && Integer.parseInt(registration.getTotalFee()) > 0) {
                // 需要缴费：未同意过支付协议时先看支付协议
                getIntent().putExtra("PAYTYPE", "paytype_registration");
                // Defaults to false, so until this flag is true in the default preferences the
                // protocol page opens first.
                boolean paymentProtocol = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("PaymentProtocol", false);
                if (paymentProtocol) {
                    intent = new Intent(RegistrationConfirmActivity.this, OnlinePaymentActivity.class);
                } else {
                    intent = new Intent(RegistrationConfirmActivity.this, PaymentProtocolActivity.class);
                }
            } else {
                CommonUtils.showToastShort(this, todayConfirm ? "挂号申请成功" : "预约挂号申请成功");
                intent = new Intent(RegistrationConfirmActivity.this, RegistrationCompleteActivity.class);
            }
            // Copied after the puts above, so the next page receives the choices, the lock result
            // and, when a fee is due, PAYTYPE.
            intent.putExtras(getIntent().getExtras());
            startActivity(intent);
            // 关闭挂号流程中之前的界面
            ActivityManage.getInstance().finishActivity(ClinicCardManageActivity.class, RegistrationStep4ChooseTimeActivity.class, RegistrationStep3ChooseDoctorActivity.class,
                    RegistrationStep2ChooseDateActivity.class, RealTimeRegistrationStep2ChooseDoctorActivity.class, RegistrationStep1ChooseDepartmentActivity.class,
                    RegistrationStep0NoteActivity.class);
            // This page closes too, after the next one is started.
            finish();
        } else {
            // Unsuccessful results stay on this page, so commit can be tapped again.
            BusinessUtils.ShowErrorMsg(this, result);
        }
    }

    @Override
    public void onError(Throwable t) {
        // The exception is logged with its own message; the user sees a fixed toast.
        Log.e(TAG + "onError", t.getMessage(), t);
        String strError = getString(R.string.net_error_hint) + "，提交挂号申请失败";
        CommonUtils.showToastShort(RegistrationConfirmActivity.this, strError);
    }

    @Override
    public void onAfter() {
        // Closes the dialog opened in onBefore.
        dismisProgressDialog();
    }
}
