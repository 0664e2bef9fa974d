/*
 * Shows the doctors scheduled for the department, date, registration type and clinic period picked
 * in earlier registration steps, and passes the picked doctor on to the next step. onCreate reads
 * those choices from the intent extras and picks one of two list adapters from the registration
 * type. It then starts a doctor-schedule request, with this activity as the result callback;
 * pull-to-refresh repeats the request without the progress dialog. onResult keeps only the
 * schedules that match the chosen date, type and period and gives them to whichever adapter
 * exists. onAfter clears the progress dialog and the refresh state. A tapped row, or a position
 * returned under request code 413, is sent on with the earlier choices to the time-choice screen
 * or, for a logged-in user, to the clinic card screen; a user who is not logged in gets a dialog
 * offering login.
 */
package com.valtetor.conveniencemedical.act.registration;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.valtetor.conveniencemedical.act.base.BaseActivity;
import com.valtetor.conveniencemedical.act.base.util.CommonUtils;
import com.valtetor.conveniencemedical.act.personcenter.ClinicCardManageActivity;
import com.valtetor.conveniencemedical.adapter.RegistrationDoctorListAdapter;
import com.valtetor.conveniencemedical.adapter.RegistrationGeneralDoctorListAdapter;
import com.valtetor.conveniencemedical.util.BusinessUtils;
import com.valtetor.conveniencemedical.util.SelectHospitalUtil;
import com.valtetor.conveniencemedical.views.listview.PullRefreshAndSlideListView;

import java.util.ArrayList;
import java.util.List;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.api.CmaRegistrationService;
import mobi.zendetro.cma.api.client.CmaResult;
import mobi.zendetro.cma.api.client.CmaServiceHandler;
import mobi.zendetro.cma.util.AutoInjecter;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasAvailableDate;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasDoctorSchedule;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasHospitalModule;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasRegistrationDepartment;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasRegistrationGroup;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasRegistrationType;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetDoctorScheduleResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetHospitalDetailResult;

/**
 * 选择医生
 */
@AutoInjecter.ContentLayout(R.layout.act_choose_doctor)
public class RegistrationStep3ChooseDoctorActivity extends BaseActivity
        implements PullRefreshAndSlideListView.OnRefreshListener, CmaResult<CmasControlResult<CmasGetDoctorScheduleResult>> {

    @AutoInjecter.ViewInject(R.id.mListView)
    private PullRefreshAndSlideListView doctorListView;

    @AutoInjecter.ViewInject(R.id.txt_select_detail)
    private TextView txt_select_detail;

    @AutoInjecter.ViewInject(R.id.txt_doctor_count)
    private TextView txt_doctor_count;

    /**
     * Set true in onCreate when the selected hospital's modules include the code
     * "Doctor-Estimate"; it starts false on each new instance.
     */
    public boolean isClick = false;
    /**
     * onCreate assigns at most one of adapter and adapter2: adapter2 for GENERAL_OUTPATIENT, and
     * adapter for the other listed types and for a null type. Click handling and onResult check
     * both for null, so they work with whichever one is set.
     */
    private RegistrationDoctorListAdapter adapter;
    private RegistrationGeneralDoctorListAdapter adapter2;

    /**
     * The three selections below come from the intent extras in onCreate and are passed on
     * unchanged, as serializable extras, to whichever screen comes next.
     */
    private CmasRegistrationGroup fepRegistrationGroup;

    private CmasRegistrationDepartment fepRegistrationDepartment;
    private CmasAvailableDate fepAvailableDate;

    private static final String TAG = "ConvenienceMedical.ChooseDoctorActivity";

    public static final int HANDLER_MSG_ID_GET_DOCTOR_LIST = 1001;

    /**
     * Read from the "SupportClinicTime" extra, with a default of false; when true, a tapped doctor
     * leads to the time-choice screen instead of the card screen.
     */
    private boolean isSupportClinicTime = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isSupportClinicTime = getIntent().getBooleanExtra("SupportClinicTime", false);
        Bundle bundle = getIntent().getExtras();
        // The extras must carry all three keys, because the department and the date are
        // dereferenced below without a null check.
        fepRegistrationGroup = (CmasRegistrationGroup) bundle.getSerializable("key_choose_department_group");
        fepRegistrationDepartment = (CmasRegistrationDepartment) bundle.get("key_choose_department");
        fepAvailableDate = (CmasAvailableDate) bundle.get("key_choose_reg_date");
        setPageTitle("选择医生");
        setleftButton(R.drawable.back, "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setRightBtnVisible(View.GONE);
        txt_select_detail.setText(fepRegistrationDepartment.getDepartmentName() + "："
                + fepAvailableDate.getAvailableFullDate());
        // The label ends up showing the group name, then '>', then the department name.
        txt_select_detail.setText(fepRegistrationGroup.getGroupName() + ">" + fepRegistrationDepartment.getDepartmentName());
        // Only pull-to-refresh is enabled; each load is one request for the whole filtered
        // schedule, so there is no paging.
        doctorListView.setCanLoadMore(false);
        doctorListView.setAutoLoadMore(false);
        doctorListView.setCanRefresh(true);
        doctorListView.setCanSlide(false);
        doctorListView.setOnRefreshListener(this);

        // isClick is raised only when a hospital detail with a hospital object exists and its
        // module list contains "Doctor-Estimate"; the loop stops at the first match.
        CmasGetHospitalDetailResult mCmasGetHospitalDetailResult = SelectHospitalUtil.getHosplitalObject();

        if (mCmasGetHospitalDetailResult != null
                && mCmasGetHospitalDetailResult.getHospital() != null) {
            CmasHospitalModule[] mCmasHospitalModules = mCmasGetHospitalDetailResult.getModules();
            if (mCmasHospitalModules != null) {
                for (CmasHospitalModule cmasHospitalModule : mCmasHospitalModules) {
                    if ("Doctor-Estimate".equals(cmasHospitalModule.getModuleCode())) {
                        isClick = true;
                        break;
                    }
                }
            }
        }
        // The adapter depends on the registration type of the chosen date: GENERAL_OUTPATIENT gets
        // the general adapter, while ALL, EXPERT_OUTPATIENT, EXPERT_DEPARTMENT and a null type get
        // the doctor adapter.
        CmasRegistrationType mCmasRegistrationType = fepAvailableDate.getRegistrationType();
        if(mCmasRegistrationType != null)
        {
            switch (mCmasRegistrationType)
            {
                case ALL:

                    doctorListView.setAdapter(adapter = new RegistrationDoctorListAdapter(this));
                    break;
                case EXPERT_OUTPATIENT:
                    // 专家门诊
                    doctorListView.setAdapter(adapter = new RegistrationDoctorListAdapter(this));
                    break;
                case GENERAL_OUTPATIENT:
                    // 普通门诊
                    doctorListView.setAdapter(adapter2 = new RegistrationGeneralDoctorListAdapter(this));

                    break;
                case EXPERT_DEPARTMENT:

                    doctorListView.setAdapter(adapter = new RegistrationDoctorListAdapter(this));
                    break;
            }
        }else
        {
            doctorListView.setAdapter(adapter = new RegistrationDoctorListAdapter(this));
        }

        // The first load shows the progress dialog; refreshes pass false and rely on the list's
        // own refresh indicator.
        doGetDoctorList(true);
    }

    @Override
    public void onRefresh() {
        // Sends the same request as the first load but without the progress dialog; onAfter ends
        // the refresh state.
        doGetDoctorList(false);
    }

    /**
     * Uses the id argument, cast to int, as the adapter index rather than position. adapter2 is
     * checked second, so it would win if both were set; onCreate sets only one.
     */
    @AutoInjecter.AdapterViewOnItemClickListener(2131624033)
    public void onDoctorListItemClick(AdapterView<?> parent, View view, int position, long id) {
        CmasDoctorSchedule fepDoctorSchedule = null;
        if (adapter != null) {
            fepDoctorSchedule = adapter.getItem((int) id);
        }
        if (adapter2 != null) {
            fepDoctorSchedule = adapter2.getItem((int) id);
        }
        // If the adapter returns no schedule, a "doctor information lost" toast is shown and
        // nothing else happens.
        if (fepDoctorSchedule == null) {
            CommonUtils.showToastShort(this, "医生信息丢失");
        } else {
            // With clinic-time support, the time-choice screen opens without a login check; login
            // is checked only on the card-screen path.
            if (isSupportClinicTime) {
                // 跳转到选择时间界面
                Intent intent = new Intent(this, RegistrationStep4ChooseTimeActivity.class);
                Bundle extras = new Bundle();
                // The usage marker goes straight on the intent, while the selections go in a
                // Bundle merged by putExtras. The three selection keys match the ones onCreate
                // reads, so the next step gets the same selections plus the doctor.
                intent.putExtra("key_clinic_manage_use", "Reservation-Registration");
                extras.putSerializable("key_choose_department_group", fepRegistrationGroup);
                extras.putSerializable("key_choose_department", fepRegistrationDepartment);
                extras.putSerializable("key_choose_reg_date", fepAvailableDate);
                extras.putSerializable("key_choose_doctor", fepDoctorSchedule);
                intent.putExtras(extras);
                startActivity(intent);
            } else {
                boolean isLogined = BusinessUtils.isLogined(this);
                if (isLogined) {
                    // 跳转到卡列表界面
                    Intent intent = new Intent(this, ClinicCardManageActivity.class);
                    Bundle extras = new Bundle();
                    intent.putExtra("key_clinic_manage_use", "Reservation-Registration");
                    extras.putSerializable("key_choose_department_group", fepRegistrationGroup);
                    extras.putSerializable("key_choose_department", fepRegistrationDepartment);
                    extras.putSerializable("key_choose_reg_date", fepAvailableDate);
                    extras.putSerializable("key_choose_doctor", fepDoctorSchedule);
                    intent.putExtras(extras);
                    // NoCrad is set to true only on the card-screen paths, not on the time-choice
                    // path.
                    intent.putExtra("NoCrad", true);
                    startActivity(intent);
                } else {
                    // When the user is not logged in, a yes/no dialog appears whose yes button
                    // opens login through BusinessUtils.showLogin. The doctor choice is not kept,
                    // so the user must tap the row again after logging in.
                    showAlertDialog(
                            0,
                            getResources().getString(R.string.txt_hint),
                            getString(R.string.txt_yes),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    dialog.dismiss();
                                    BusinessUtils.showLogin(RegistrationStep3ChooseDoctorActivity.this);
                                }
                            }, getString(R.string.txt_no),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    dialog.dismiss();
                                }
                            }, getResources().getString(R.string.hint_unlogin)
                    );
                }
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 413 is handled. Its result carries the row index in "position", which
        // defaults to 0 when absent, so a missing extra selects the first doctor.
        switch (requestCode) {
            case 413:

                if (data != null) {
                    int id = data.getIntExtra("position", 0);

                    // Unlike the tap handler, this path ignores isSupportClinicTime and always
                    // goes to the card screen when the user is logged in.
                    boolean isLogined = BusinessUtils.isLogined(this);
                    if (isLogined) {
                        CmasDoctorSchedule fepDoctorSchedule = null;
                        if (adapter != null) {
                            fepDoctorSchedule = adapter.getItem(id);
                        }
                        if (adapter2 != null) {
                            fepDoctorSchedule = adapter2.getItem(id);
                        }
                        if (fepDoctorSchedule == null) {
                            CommonUtils.showToastShort(this, "医生信息丢失");
                        } else {
                            // 跳转到卡列表界面
                            Intent intent = new Intent(this, ClinicCardManageActivity.class);
                            Bundle extras = new Bundle();
                            intent.putExtra("key_clinic_manage_use", "Reservation-Registration");
                            extras.putSerializable("key_choose_department_group", fepRegistrationGroup);
                            extras.putSerializable("key_choose_department", fepRegistrationDepartment);
                            extras.putSerializable("key_choose_reg_date", fepAvailableDate);
                            extras.putSerializable("key_choose_doctor", fepDoctorSchedule);
                            intent.putExtras(extras);
                            intent.putExtra("NoCrad", true);
                            startActivity(intent);
                        }
                    } else {

                        showAlertDialog(
                                0,
                                getResources().getString(R.string.txt_hint),
                                getString(R.string.txt_yes),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        dialog.dismiss();
                                        BusinessUtils.showLogin(RegistrationStep3ChooseDoctorActivity.this);
                                    }
                                }, getString(R.string.txt_no),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        dialog.dismiss();
                                    }
                                }, getResources().getString(R.string.hint_unlogin)
                        );
                    }
                }
                break;
        }
    }

    /**
     * Sends the query built from the chosen date (registration type, full date, clinic period) and
     * the department code. This activity is passed as the CmaResult callback, so the response is
     * handled by onBefore, onResult, onError and onAfter below.
     */
    private void doGetDoctorList(boolean showProgress) {
        if (showProgress) {
            showProgressDialog("获取医生列表...", false);
        }
        CmaRegistrationService service = CmaServiceHandler.serviceOf(CmaRegistrationService.class);
        service.getDoctorSchedule(this, fepAvailableDate.getRegistrationType(), fepAvailableDate.getAvailableFullDate(), fepAvailableDate.getClinicPeriod(), fepRegistrationDepartment.getDepartmentCode());
    }

    @Override
    public boolean onBefore() {
        // Always returns true; no condition is checked before the request.
        return true;
    }

    @Override
    public void onResult(CmasControlResult<CmasGetDoctorScheduleResult> cmasGetDoctorScheduleResultCmasControlResult) throws Throwable {
        // A null response shows the network-error toast. An unsuccessful response, or a successful
        // one with no result or no schedules, goes to BusinessUtils.ShowErrorMsg.
        if (cmasGetDoctorScheduleResultCmasControlResult != null) {
            if (cmasGetDoctorScheduleResultCmasControlResult.isSuccessful()) {
                CmasDoctorSchedule[] doctorArray = null;
                if (cmasGetDoctorScheduleResultCmasControlResult.getResult() != null) {
                    if (cmasGetDoctorScheduleResultCmasControlResult.getResult().getSchedules() != null) {
                        doctorArray = cmasGetDoctorScheduleResultCmasControlResult.getResult().getSchedules();
                        List<CmasDoctorSchedule> doctorList = new ArrayList<>();

                        // 只获取用户选择日期、类型和时段的数据
                        for (int i = doctorArray.length - 1; i >= 0; i--) {
                            CmasDoctorSchedule one = doctorArray[i];
                            if (TextUtils.equals(one.getScheduleDate(), fepAvailableDate.getAvailableFullDate())
                                    && fepAvailableDate.getRegistrationType() == one.getRegistrationType()
                                    && fepAvailableDate.getClinicPeriod() == one.getClinicPeriod()) {
                                doctorList.add(one);
                            }
                        }
                        // When there are matches, the list goes to whichever adapter exists and
                        // the count label shows its size, so three matches show "3".
                        if (!CommonUtils.isEmpty(doctorList)) {
                            if (adapter != null) {
                                adapter.updateListView(doctorList);
                            }
                            if (adapter2 != null) {
                                adapter2.updateListView(doctorList);
                            }
                            txt_doctor_count.setText(String.valueOf(doctorList.size()));
                        } else {
                            // When nothing matches, a "no doctors meet the conditions" toast
                            // appears and the count shows 0. The adapter is not updated, so rows
                            // from an earlier load stay on screen.
                            CommonUtils.showToastShort(this, "没有符合条件的医生");
                            txt_doctor_count.setText("0");
                        }
                    } else {
                        BusinessUtils.ShowErrorMsg(this, cmasGetDoctorScheduleResultCmasControlResult);
                    }
                } else {
                    BusinessUtils.ShowErrorMsg(this, cmasGetDoctorScheduleResultCmasControlResult);
                }
            } else {
                BusinessUtils.ShowErrorMsg(this, cmasGetDoctorScheduleResultCmasControlResult);
            }
        } else {
            CommonUtils.showToastShort(this, getResources().getString(R.string.net_error_hint)+ "，获取医生列表失败");
        }
    }

    @Override
    public void onError(Throwable t) {
        // A thrown error gets the same network-error text as a null response in onResult.
        String strError = getString(R.string.net_error_hint) + "，获取医生列表失败";
        CommonUtils.showToastShort(this, strError);
    }

    @Override
    public void onAfter() {
        // Clears both the progress dialog and the list's refresh state, so the same code covers
        // the first load and a pull refresh.
        dismisProgressDialog();
        doctorListView.onRefreshComplete();
    }
}
