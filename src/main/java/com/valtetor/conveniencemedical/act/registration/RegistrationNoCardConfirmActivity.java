/*
 * Shows a read-only summary of the chosen department, doctor schedule and visit date, collects the
 * patient's name, mobile number and ID card number, and submits a registration lock request for
 * the selected schedule item. init reads the four selections from intent extras into fields and
 * fills the labels. doCommit checks the inputs in order and stops at the first failure with a
 * toast, then copies the inputs and selections into lock parameters. The activity is its own
 * request callback: onBefore shows a progress dialog, onResult or onError reports the outcome, and
 * onAfter dismisses the dialog. On success it opens the completion screen with the same four
 * selections and finishes the earlier registration screens.
 */
package com.valtetor.conveniencemedical.act.registration;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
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
import mobi.zendetro.cma.util.StringUtils;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasAvailableDate;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasDoctorSchedule;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasLockRegistrationParams;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasRegistrationDepartment;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasRegistrationGroup;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasRegisterRegistrationResult;

/**
 * There is no setContentView call in this class; the layout comes from this annotation, and init
 * uses the injected views right after super.onCreate.
 */
@ContentLayout(R.layout.activity_registration_no_card_confirm)
public class RegistrationNoCardConfirmActivity extends BaseActivity implements CmaResult<CmasControlResult<CmasRegisterRegistrationResult>> {

    /**
     * Log calls append a suffix with no separator, so the onCreate tag reads
     * "ConvenienceMedical.RegistrationConfirmActivityonCreate".
     */
    private static final String TAG = "ConvenienceMedical.RegistrationConfirmActivity";

    /**
     * 页面处理器消息编号，提交挂号申请
     */
    public static final int HANDLER_MSG_ID_COMMIT = 1001;

    /**
     * zjhLayout is made visible only for EXPERT_OUTPATIENT; init hides it for ALL and
     * GENERAL_OUTPATIENT, and any other type leaves the visibility set by the layout.
     */
    @ViewInject(R.id.zjhLayout)
    private View zjhLayout;

    @ViewInject(R.id.txt_see_doctor_place)
    private TextView txt_see_doctor_place;

    @ViewInject(R.id.edit_self_name)
    private EditText editSelfName;

    /**
     * Despite its name, this field holds the mobile number, which doCommit checks with isMobileNO.
     */
    @ViewInject(R.id.edit_photo)
    private EditText editPhoto;

    @ViewInject(R.id.edit_id_card)
    private TextView editIdCard;

    @ViewInject(R.id.btn_commit)
    private Button btn_commit;

    @ViewInject(R.id.txt_department)
    private TextView txt_department;

    @ViewInject(R.id.txt_doctor_title)
    private TextView txt_doctor_title;

    @ViewInject(R.id.txt_doctor_name)
    private TextView txt_doctor_name;

    @ViewInject(R.id.txt_gh_type)
    private TextView txtGhType;

    @ViewInject(R.id.txt_clinic_card)
    private TextView txt_clinic_card;

    @ViewInject(R.id.txt_see_doctor_time)
    private TextView txt_see_doctor_time;

    @ViewInject(R.id.txt_see_doctor_date)
    private TextView txt_see_doctor_date;

    @ViewInject(R.id.txt_doctor_special)
    private TextView txt_doctor_special;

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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the intent has no extras, getExtras returns null and init throws before its inner
        // try; that is caught here and logged, the focus request is skipped, and the screen stays
        // open with empty labels.
        try {
            init();
            editSelfName.requestFocus();
        } catch (Throwable ex) {
            Log.e(TAG + "onCreate", "Create activity exception,", ex);
        }
    }

    private void init() {
        // These extra keys match the ones read by the earlier steps and the ones put again for
        // RegistrationCompleteActivity in onResult. A value of another type fails the cast with
        // ClassCastException.
        Bundle bundle = getIntent().getExtras();
        // 获取传递过来的科室组
        fepRegistrationGroup = (CmasRegistrationGroup) bundle.getSerializable("key_choose_department_group");
        //获取传递过来的科室
        fepRegistrationDepartment = (CmasRegistrationDepartment) bundle.get("key_choose_department");
        //获取传递过来的医生可预约日期
        fepAvailableDate = (CmasAvailableDate) bundle.get("key_choose_reg_date");
        //获取传递过来的选中的医生排班
        fepDoctorSchedule = (CmasDoctorSchedule) bundle.get("key_choose_doctor");

        setPageTitle("挂号信息确认");
        setleftButton(R.drawable.back, "", new OnClickListener() {
            @Override
            public void onClick(View v) {
                RegistrationNoCardConfirmActivity.this.finish();
            }
        });
        setRightBtnVisible(View.GONE);

        // Any exception while filling the labels shows an error toast and disables submit;
        // otherwise submit is enabled at the end.
        try {
            //科室信息
            if (fepRegistrationDepartment != null) {
                if (fepRegistrationDepartment.getDepartmentName() != null) {
                    txt_department.setText(fepRegistrationDepartment.getDepartmentName());
                }
                if (fepRegistrationDepartment.getDepartmentPosition() != null) {
                    txt_see_doctor_place.setText(fepRegistrationDepartment.getDepartmentPosition());
                }

            }

            // 医生排班
            if (fepDoctorSchedule != null) {
                if (fepDoctorSchedule.getDoctorName() != null) {
                    txt_doctor_name.setText(fepDoctorSchedule.getDoctorName());
                }
                if (fepDoctorSchedule.getDoctorTitleName() != null) {
                    txt_doctor_title.setText(fepDoctorSchedule.getDoctorTitleName());
                }

                if (fepDoctorSchedule.getDoctorSpecialty() != null) {
                    txt_doctor_special.setText(fepDoctorSchedule.getDoctorSpecialty());
                }
            }

            //出诊日期信息
            if (fepAvailableDate != null) {
                if (fepAvailableDate.getAvailableFullDate() != null) {
                    txt_see_doctor_date.setText(fepAvailableDate.getAvailableFullDate());
                }
                if (fepAvailableDate.getRegistrationType() != null) {
                    // The label shown comes from the enum's label field, while the switch decides
                    // whether zjhLayout is shown.
                    txtGhType.setText(fepAvailableDate.getRegistrationType().label);
                    switch (fepAvailableDate.getRegistrationType()) {
                        case ALL:
                            zjhLayout.setVisibility(View.GONE);
                            break;
                        case EXPERT_OUTPATIENT:
                            zjhLayout.setVisibility(View.VISIBLE);
                            break;
                        case GENERAL_OUTPATIENT:
                            zjhLayout.setVisibility(View.GONE);
                            break;
                    }
                }
            }

            // 出诊时间
            txt_see_doctor_time.setText("9:30 或者 14:30");

            btn_commit.setEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
            CommonUtils.showToastShort(RegistrationNoCardConfirmActivity.this, "信息有误，不能提交预约");
            btn_commit.setEnabled(false);
        }
    }

    /**
     * Runs when btn_commit is clicked, as bound by the annotation.
     */
    @ViewOnClickListener(R.id.btn_commit)
    private void eventCommit() {
        doCommit();
    }

    /**
     * Checks run in this order: name present, name passes isChineseByREG, mobile present, mobile
     * format, ID card present, ID card format. The first failure shows its toast and returns with
     * no request sent. After the checks, the four selection fields are read without null checks,
     * so all four must have come from the intent.
     */
    private void doCommit() {

        String name = editSelfName.getText().toString();
        if (StringUtils.isEmpty(name)) {
            CommonUtils.showToastShort(this, "请输入患者姓名");
            return;
        }
        if (!CommonUtils.isChineseByREG(name)) {
            CommonUtils.showToastShort(this, "姓名格式不正确");
            return;
        }
        String editPhotoStr = editPhoto.getText().toString();
        if (StringUtils.isEmpty(editPhotoStr)) {
            CommonUtils.showToastShort(this, "请输入手机号");
            return;
        }

        if (!CommonUtils.isMobileNO(editPhotoStr)) {
            CommonUtils.showToastShort(this, "手机号格式不正确");
            return;
        }

        String editIdCardStr = editIdCard.getText().toString();
        if (StringUtils.isEmpty(editIdCardStr)) {
            CommonUtils.showToastShort(this, "请输入身份证号");
            return;
        }

        if (!CommonUtils.isValidIdCardNo(editIdCardStr)) {
            CommonUtils.showToastShort(this, "身份证格式不正确");
            return;
        }

        // 构造参数
        CmasLockRegistrationParams params = new CmasLockRegistrationParams();
        //姓名
        params.setPatientName(name);
        //证件号
        params.setIdCardNo(editIdCardStr);
        //手机号
        params.setMobile(editPhotoStr);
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

        //挂号类型
        params.setRegistrationType(fepAvailableDate.getRegistrationType());
        //时段
        params.setClinicPeriod(fepAvailableDate.getClinicPeriod());

        //网络服务对象
        CmaRegistrationService registrationService = CmaServiceHandler.serviceOf(CmaRegistrationService.class);
        // The schedule item code is passed as its own argument and is not set in params. Passing
        // this makes onBefore, onResult, onError and onAfter below receive the request's
        // callbacks.
        registrationService.lockRegistration(this, fepDoctorSchedule.getScheduleItemCode(), params);
    }


    @Override
    public boolean onBefore() {
        // The dialog opened here is closed in onAfter.
        showProgressDialog("正在提交挂号申请...", false);
        return true;
    }

    @Override
    public void onResult(CmasControlResult<CmasRegisterRegistrationResult> result) throws Throwable {
        // A null result is reported like a network failure, using the net_error_hint string plus a
        // submit-failed suffix.
        if (result == null) {
            CommonUtils.showToastShort(this, this.getResources().getString(R.string.net_error_hint) + "，预约挂号申请失败");
        } else if (result.isSuccessful()) {
            CommonUtils.showToastShort(this, "预约挂号申请成功");
            Intent intent = new Intent(RegistrationNoCardConfirmActivity.this, RegistrationCompleteActivity.class);
            // "NoCard" tells RegistrationCompleteActivity which flow opened it.
            intent.putExtra("RegistrationType", "NoCard");
            // 跳转到注册完成界面
            Bundle extras = new Bundle();
            // 传递科室组、科室、预约日期和医生排班
            extras.putSerializable("key_choose_department_group", fepRegistrationGroup);
            extras.putSerializable("key_choose_department", fepRegistrationDepartment);
            extras.putSerializable("key_choose_reg_date", fepAvailableDate);
            extras.putSerializable("key_choose_doctor", fepDoctorSchedule);
            intent.putExtras(extras);

            startActivity(intent);
            // Asks ActivityManage to finish the card management screen and registration steps 0
            // through 4, and then this activity finishes as well.
            ActivityManage.getInstance().finishActivity(ClinicCardManageActivity.class, RegistrationStep4ChooseTimeActivity.class, RegistrationStep3ChooseDoctorActivity.class,
                    RegistrationStep2ChooseDateActivity.class, RegistrationStep1ChooseDepartmentActivity.class,
                    RegistrationStep0NoteActivity.class);
            finish();
        } else {
            // An unsuccessful result is passed whole to BusinessUtils.ShowErrorMsg, which shows
            // the error message.
            BusinessUtils.ShowErrorMsg(this, result);
        }
    }

    @Override
    public void onError(Throwable t) {
        // The error toast uses the same net_error_hint prefix as a null result in onResult, with a
        // submit-failed suffix.
        Log.e(TAG + "checkTel", t.getMessage(), t);
        String strError = getString(R.string.net_error_hint) + "，提交挂号申请失败";
        CommonUtils.showToastShort(RegistrationNoCardConfirmActivity.this, strError);

    }

    @Override
    public void onAfter() {
        dismisProgressDialog();
    }
}
