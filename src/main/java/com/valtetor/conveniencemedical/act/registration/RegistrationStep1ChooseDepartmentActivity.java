/*
 * Shows a two-pane hospital department picker, with a group list on one side and the departments
 * of the highlighted group on the other, and routes the tapped department to the next step.
 * onCreate reads the module code and article type from the intent, attaches the adapters and
 * starts one of two department-list requests. In experts mode the request goes to the doctor
 * service. Otherwise it goes to the registration service, with the activity itself as the
 * callback. When a list loads, the first group is selected. A tap on a department opens a doctor
 * notice list or the date-choosing step, or fires a real-time registration query whose callback,
 * mCmaResult, reads the stored selection fields to fill the next screen's extras.
 */
package com.valtetor.conveniencemedical.act.registration;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.valtetor.conveniencemedical.act.base.BaseActivity;
import com.valtetor.conveniencemedical.act.base.util.CommonUtils;
import com.valtetor.conveniencemedical.act.hospitalservice.DoctorNoticeListActivity;
import com.valtetor.conveniencemedical.act.personcenter.ClinicCardManageActivity;
import com.valtetor.conveniencemedical.adapter.RegistrationDepartmentAdapter;
import com.valtetor.conveniencemedical.adapter.RegistrationGroupAdapter;
import com.valtetor.conveniencemedical.util.BusinessUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.api.CmaDoctorService;
import mobi.zendetro.cma.api.CmaRegistrationService;
import mobi.zendetro.cma.api.client.CmaResult;
import mobi.zendetro.cma.api.client.CmaServiceHandler;
import mobi.zendetro.cma.util.AutoInjecter;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasRegistrationDepartment;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasRegistrationGroup;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasArticleType;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasRegistrationType;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetDepartmentListResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetRealTimeRegistrationResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetRegistrationDepartmentResult;

/**
 * The layout and the two list views are bound by AutoInjecter annotations, so the ListView fields
 * are usable in onCreate only after super.onCreate has run.
 */
@AutoInjecter.ContentLayout(R.layout.act_choose_department)
public class RegistrationStep1ChooseDepartmentActivity extends
        BaseActivity implements
        CmaResult<CmasControlResult<CmasGetRegistrationDepartmentResult>> {

    @AutoInjecter.ViewInject(R.id.listview_department_child)
    private ListView departmentListView;
    @AutoInjecter.ViewInject(R.id.listview_department_parent)
    private ListView groupListView;

    /**
     * Both adapters are created in onCreate and then only refilled. The group adapter also tracks
     * which row is highlighted.
     */
    private RegistrationGroupAdapter groupAdapter = null;
    private RegistrationDepartmentAdapter departmentAdapter = null;
    /**
     * The value "Experts-Introduction" switches the screen to the doctor-service path and skips
     * reading the article type.
     */
    private String moduleCode;
    /**
     * Stays null in experts mode. Otherwise it defaults to REGISTRATION_NOTE when the intent
     * carries no type. This value picks both the request made on a department tap and the toast
     * texts in mCmaResult.
     */
    private CmasArticleType mCmasArticleType;
    /**
     * Last group highlighted by switchDepartmentParent. mCmaResult reads it when it builds extras,
     * so it must be set before any department tap.
     */
    private CmasRegistrationGroup selectFepRegistrationGroup;
    /**
     * Last department tapped. It is stored before the asynchronous real-time request starts so
     * that mCmaResult can forward it when the response arrives.
     */
    private CmasRegistrationDepartment selectepRegistrationDepartment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageTitle("选择科室");
        // The back button only finishes this activity, and no result is returned to the caller.
        setleftButton(R.drawable.back, "", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();

            }
        });
        setRightBtnVisible(View.GONE);
        moduleCode = getIntent().getStringExtra("moduleCode");
        // In experts mode the type stays null. doGetDepartmentList then computes realTime as true,
        // because null differs from REGISTRATION_NOTE, but that flag is not used on the experts
        // path.
        if (!"Experts-Introduction".equals(moduleCode)) {
            CmasArticleType t = (CmasArticleType) (getIntent().getSerializableExtra("CmasArticleType"));
            if (t != null)
                mCmasArticleType = t;
            else
                mCmasArticleType = CmasArticleType.REGISTRATION_NOTE;
        }

        // The assignment inside setAdapter keeps a field reference to each adapter so that the
        // load callbacks and click handlers can refill or query it.
        groupListView.setAdapter(groupAdapter = new RegistrationGroupAdapter(this));
        departmentListView.setAdapter(departmentAdapter = new RegistrationDepartmentAdapter(this));

        // Called last because the response handlers write into the adapters and views set up
        // above.
        doGetDepartmentList();
    }

    /**
     * Makes the group at pos the highlighted one and shows its departments. Both load callbacks
     * call it with 0 to fill the right pane at once.
     */
    private void switchDepartmentParent(int pos) {
        // The early return keeps getItem(0) from running on an empty group list, for example when
        // the server sent no groups.
        if (groupAdapter.getCount() == 0)
            return;
        selectFepRegistrationGroup = groupAdapter.getItem(pos);
        if (selectFepRegistrationGroup != null) {
            if (selectFepRegistrationGroup.getDepartments() != null) {
                // The departments array is copied into a new ArrayList before it is handed to the
                // adapter.
                departmentAdapter.updateListView(new ArrayList<>(Arrays.asList(selectFepRegistrationGroup
                        .getDepartments())));
            } else {
                // Clearing when a group has no departments keeps the right pane from still showing
                // the previous group's departments.
                departmentAdapter.clear();
                departmentAdapter.notifyDataSetChanged();
            }

            // The highlight moves only when the item is non-null, so a null item leaves both the
            // selection and the right pane as they were.
            groupAdapter.setSelectedPosition(pos);
        }
    }


    @AutoInjecter.AdapterViewOnItemClickListener(R.id.listview_department_parent)
    public void onGroupItemClick(AdapterView<?> parent, View view,
                                 int position, long id) {
        // Taps in the left list only change which departments are shown. No request is made.
        switchDepartmentParent(position);
    }


    @AutoInjecter.AdapterViewOnItemClickListener(R.id.listview_department_child)
    public void onDepartmentItemClick(AdapterView<?> parent, View view,
                                      int position, long id) {

        // Saved to the field before dispatch because the real-time callback later reads it.
        selectepRegistrationDepartment = departmentAdapter.getItem(position);
        if (selectepRegistrationDepartment != null) {
            eventChooseDepartment(selectepRegistrationDepartment);
        }

    }

    /**
     * Finds the department's owning group by matching group codes against the groups array.
     * Shortcut entries added to the visible list are not part of that array. If no code matches,
     * or groups was never loaded, nothing happens. Otherwise the branch depends on moduleCode and
     * then on the article type. For example, REGISTRATION_NOTE_FOR_GENERAL_REAL_TIME leads to
     * realTimePTRegistration, which queries GENERAL_OUTPATIENT slots.
     */
    private void eventChooseDepartment(CmasRegistrationDepartment fepRegistrationDepartment) {
        CmasRegistrationGroup fepRegistrationGroup = null;
        for (CmasRegistrationGroup group : groups) {
            if (fepRegistrationDepartment.getGroupCode().equals(group.getGroupCode())) {
                fepRegistrationGroup = group;
                break;
            }
        }
        if (fepRegistrationGroup != null) {
            // Experts mode passes only the department code on to the doctor notice list. The group
            // is not forwarded.
            if ("Experts-Introduction".equals(moduleCode)) {
                Intent intent = new Intent(
                        RegistrationStep1ChooseDepartmentActivity.this,
                        DoctorNoticeListActivity.class);
                intent.putExtra("departmentCode",
                        fepRegistrationDepartment
                                .getDepartmentCode());
                startActivity(intent);
            } else {
                // A plain registration note goes straight to date selection, with the group and
                // department as serializable extras under the keys that step reads. A type
                // matching none of the four branches makes the tap do nothing.
                if (mCmasArticleType == CmasArticleType.REGISTRATION_NOTE) {
                    Intent intent = new Intent(
                            RegistrationStep1ChooseDepartmentActivity.this,
                            RegistrationStep2ChooseDateActivity.class);
                    Bundle extras = new Bundle();
                    extras.putSerializable(
                            "key_choose_department_group",
                            fepRegistrationGroup);
                    extras.putSerializable("key_choose_department",
                            fepRegistrationDepartment);
                    intent.putExtras(extras);
                    startActivity(intent);
                } else if (mCmasArticleType == CmasArticleType.REGISTRATION_NOTE_FOR_REAL_TIME) {
                    realTimeRegistration(fepRegistrationDepartment,
                            fepRegistrationGroup);
                } else if (mCmasArticleType == CmasArticleType.REGISTRATION_NOTE_FOR_GENERAL_REAL_TIME) {
                    realTimePTRegistration(fepRegistrationDepartment,
                            fepRegistrationGroup);
                } else if (mCmasArticleType == CmasArticleType.REGISTRATION_NOTE_FOR_EXPERT_REAL_TIME) {
                    realTimeZJRegistration(fepRegistrationDepartment,
                            fepRegistrationGroup);
                }
            }
        }
    }

    /**
     * 实时号
     */
    private void realTimeRegistration(
            CmasRegistrationDepartment fepRegistrationDepartment,
            CmasRegistrationGroup fepRegistrationGroup) {
        // Every registration type is requested for the department code. The response is handled by
        // the shared mCmaResult.
        CmaRegistrationService mCmaRegistrationService = CmaServiceHandler.serviceOf(CmaRegistrationService.class);
        mCmaRegistrationService.getRealTimeRegistration_OldUrlPath(mCmaResult, fepRegistrationDepartment.getDepartmentCode(), CmasRegistrationType.ALL);
    }

    /**
     * 普通实时号
     */
    private void realTimePTRegistration(
            CmasRegistrationDepartment fepRegistrationDepartment,
            CmasRegistrationGroup fepRegistrationGroup) {
        // Same query as realTimeRegistration, narrowed to general outpatient slots.
        CmaRegistrationService mCmaRegistrationService = CmaServiceHandler.serviceOf(CmaRegistrationService.class);
        mCmaRegistrationService.getRealTimeRegistration_OldUrlPath(mCmaResult, fepRegistrationDepartment.getDepartmentCode(), CmasRegistrationType.GENERAL_OUTPATIENT);
    }

    /**
     * 专家实时号
     */
    private void realTimeZJRegistration(
            CmasRegistrationDepartment fepRegistrationDepartment,
            CmasRegistrationGroup fepRegistrationGroup) {
        // Passes two types, expert outpatient and expert department, so both kinds of expert slot
        // come back in one response.
        CmaRegistrationService mCmaRegistrationService = CmaServiceHandler.serviceOf(CmaRegistrationService.class);
        mCmaRegistrationService.getRealTimeRegistration_OldUrlPath(mCmaResult, fepRegistrationDepartment.getDepartmentCode(), CmasRegistrationType.EXPERT_OUTPATIENT, CmasRegistrationType.EXPERT_DEPARTMENT);
    }

    /**
     * Starts the department-list request. The realTime flag is true for every article type except
     * REGISTRATION_NOTE, and it is sent only on the registration-service path.
     */
    private void doGetDepartmentList() {
        boolean realTime;
        if (mCmasArticleType != CmasArticleType.REGISTRATION_NOTE) {
            realTime = true;
        } else {
            realTime = false;
        }
        if ("Experts-Introduction".equals(moduleCode)) {
            CmaDoctorService s = CmaServiceHandler.serviceOf(CmaDoctorService.class);
            // The experts path uses its own inline callback. Unlike the activity's onResult, it
            // does not append shortcut groups.
            s.getDepartmentList(new CmaResult<CmasControlResult<CmasGetDepartmentListResult>>() {

                @Override
                public boolean onBefore() {
                    // Shown before the request, with the second argument false. onAfter below
                    // dismisses it.
                    showProgressDialog("获取科室列表...", false);
                    return true;
                }

                @Override
                public void onResult(
                        CmasControlResult<CmasGetDepartmentListResult> result) throws Throwable {
                    // A null result is reported as a network failure, and the lists stay empty.
                    if (result == null) {
                        CommonUtils.showToastShort(
                                RegistrationStep1ChooseDepartmentActivity.this,
                                getString(R.string.net_error_hint) + "，获取科室列表失败");
                    } else {
                        if (result.isSuccessful()) {
                            if (result.getResult() != null) {
                                // The raw array is kept for the group-code lookup in
                                // eventChooseDepartment.
                                groups = result.getResult().getGroups();
                                List<CmasRegistrationGroup> list = new ArrayList<>();
                                list.addAll(Arrays.asList(result
                                        .getResult().getGroups()));
                                groupAdapter.updateListView(list);
                                // With exactly one group there is nothing to choose, so the group
                                // pane is hidden and only departments are shown.
                                if ("Experts-Introduction".equals(moduleCode)
                                        && groupAdapter.getCount() == 1) {
                                    groupListView.setVisibility(View.GONE);
                                }
                                // Selects the first group so that the department pane is filled
                                // without a tap.
                                switchDepartmentParent(0);
                            }
                        } else {
                            // An unsuccessful response is handed to BusinessUtils to show its
                            // error message, and the lists are left unchanged.
                            BusinessUtils
                                    .ShowErrorMsg(
                                            RegistrationStep1ChooseDepartmentActivity.this,
                                            result);
                        }
                    }
                }

                @Override
                public void onError(Throwable t) {
                    String msg = getString(R.string.net_error_hint) + "，获取科室列表失败";
                    CommonUtils.showToastShort(RegistrationStep1ChooseDepartmentActivity.this, msg);
                }

                @Override
                public void onAfter() {
                    dismisProgressDialog();
                }
            });
        } else {
            CmaRegistrationService s = CmaServiceHandler.serviceOf(CmaRegistrationService.class);
            // Passing this makes the activity's own onBefore, onResult, onError and onAfter handle
            // the response.
            s.getRegistrationDepartment(this, realTime);
        }
    }


    /**
     * Returns true after showing the loading dialog for the registration-service department
     * request.
     */
    @Override
    public boolean onBefore() {
        showProgressDialog("获取科室列表...", false);
        return true;
    }

    /**
     * Holds only the real groups from the last successful load, never the shortcuts. It stays null
     * until a load succeeds.
     */
    CmasRegistrationGroup[] groups;

    @Override
    public void onResult(CmasControlResult<CmasGetRegistrationDepartmentResult> result) throws Throwable {
        if (result == null) {
            CommonUtils.showToastShort(
                    RegistrationStep1ChooseDepartmentActivity.this,
                    getString(R.string.net_error_hint) + "，获取科室列表失败");
        } else {
            if (result.isSuccessful()) {
                if (result.getResult() != null) {
                    groups = result.getResult().getGroups();
                    List<CmasRegistrationGroup> list = new ArrayList<>();
                    list.addAll(Arrays.asList(result.getResult().getGroups()));
                    // Shortcut groups are appended after the regular groups. Index 0 therefore
                    // still points to the first regular group whenever one exists. With 3 groups
                    // and 2 shortcuts, the list holds 5 rows and rows 3 and 4 are shortcuts.
                    List<CmasRegistrationGroup> list2 = Arrays.asList(result.getResult().getShortcuts());
                    if (list2.size() > 0)
                        list.addAll(list2);

                    groupAdapter.updateListView(list);
                    if ("Experts-Introduction".equals(moduleCode)
                            && groupAdapter.getCount() == 1) {
                        groupListView.setVisibility(View.GONE);
                    }
                    switchDepartmentParent(0);

                }
            } else {
                BusinessUtils
                        .ShowErrorMsg(
                                RegistrationStep1ChooseDepartmentActivity.this,
                                result);
            }
        }
    }


    @Override
    public void onError(Throwable t) {
        // Network failures while loading the department list show the same hint as a null result.
        String msg = getString(R.string.net_error_hint) + "，获取科室列表失败";
        CommonUtils.showToastShort(RegistrationStep1ChooseDepartmentActivity.this, msg);
    }

    @Override
    public void onAfter() {
        dismisProgressDialog();
    }

    /**
     * A single instance shared by all three real-time queries. It reads mCmasArticleType when the
     * response arrives, so the toast text follows the type set in onCreate.
     */
    CmaResult<CmasControlResult<CmasGetRealTimeRegistrationResult>> mCmaResult = new CmaResult<CmasControlResult<CmasGetRealTimeRegistrationResult>>() {

        @Override
        public boolean onBefore() {
            // Uses a different loading text from the department list, because this request fetches
            // registration data for one department.
            showProgressDialog("获取挂号信息.....", false);
            return true;
        }

        @Override
        public void onResult(CmasControlResult<CmasGetRealTimeRegistrationResult> result) throws Throwable {
            // A null response stops processing after the toast, so no navigation happens.
            if (result == null) {
                CommonUtils.showToastShort(
                        RegistrationStep1ChooseDepartmentActivity.this,
                        getString(R.string.net_error_hint) + "，获取医生信息失败");
                return;
            }
            // A non-zero error code shows the server message but does not return. The isSuccessful
            // check below still decides whether to move on or show the unsupported-department
            // toast, so two toasts may appear.
            if (result.getErrorCode() != 0) {
                CommonUtils.showToastShort(
                        RegistrationStep1ChooseDepartmentActivity.this,
                        result.getErrorMessage());
            }
            CmasGetRealTimeRegistrationResult mCmasCheckRealTimeRegistrationResult = result.getResult();
            if (result.isSuccessful() && mCmasCheckRealTimeRegistrationResult != null) {
                // A missing date for today means the department has no same-day slots for the
                // requested types. The toast names the kind of registration that was asked for.
                if (mCmasCheckRealTimeRegistrationResult
                        .getTodayAvailableDate() == null) {
                    if (mCmasArticleType == CmasArticleType.REGISTRATION_NOTE_FOR_REAL_TIME) {
                        CommonUtils.showToastShort(
                                RegistrationStep1ChooseDepartmentActivity.this,
                                "此科室不支持实时挂号");
                    } else if (mCmasArticleType == CmasArticleType.REGISTRATION_NOTE_FOR_GENERAL_REAL_TIME) {
                        CommonUtils.showToastShort(
                                RegistrationStep1ChooseDepartmentActivity.this,
                                "此科室不支持挂普通号");
                    } else if (mCmasArticleType == CmasArticleType.REGISTRATION_NOTE_FOR_EXPERT_REAL_TIME) {
                        CommonUtils.showToastShort(
                                RegistrationStep1ChooseDepartmentActivity.this,
                                "此科室不支持挂专家号");
                    }
                } else {
                    // Navigation needs at least one doctor schedule. An empty or null schedule
                    // array falls through to the same unsupported toasts.
                    if (mCmasCheckRealTimeRegistrationResult
                            .getDoctorSchedules() != null
                            && mCmasCheckRealTimeRegistrationResult
                            .getDoctorSchedules().length > 0) {

                        // With at least one medical card the user picks a doctor next. With none,
                        // the user first goes to card management.
                        if (mCmasCheckRealTimeRegistrationResult.getMedicalCards() != null
                                && mCmasCheckRealTimeRegistrationResult.getMedicalCards().length > 0) {
                            if (mCmasCheckRealTimeRegistrationResult
                                    .getDoctorSchedules().length >= 1) {
                                Intent intent = new Intent(
                                        RegistrationStep1ChooseDepartmentActivity.this,
                                        RealTimeRegistrationStep2ChooseDoctorActivity.class);
                                // The queuingStatus flag from this screen's intent is forwarded,
                                // and it defaults to true when the caller did not set it.
                                intent.putExtra(
                                        "queuingStatus",
                                        getIntent()
                                                .getBooleanExtra(
                                                        "queuingStatus",
                                                        true));
                                intent.putExtra(
                                        "CmasGetRealTimeRegistrationResult",
                                        mCmasCheckRealTimeRegistrationResult);
                                intent.putExtra("CmasArticleType", mCmasArticleType);
                                Bundle extras = new Bundle();
                                // The group sent is the one highlighted through
                                // switchDepartmentParent when the response arrives, and the
                                // department is the last one tapped.
                                extras.putSerializable(
                                        "key_choose_department_group",
                                        selectFepRegistrationGroup);
                                extras.putSerializable(
                                        "key_choose_department",
                                        selectepRegistrationDepartment);
                                // Today's available date becomes the chosen registration date, and
                                // TODAYCONFIRM marks the flow as a same-day confirmation.
                                extras.putSerializable(
                                        "key_choose_reg_date",
                                        mCmasCheckRealTimeRegistrationResult
                                                .getTodayAvailableDate());
                                intent.putExtra("TODAYCONFIRM", true);
                                intent.putExtras(extras);
                                startActivity(intent);
                            }
                        } else {
                            // 没有就诊卡时先进入就诊卡管理
                            Intent intent = new Intent(
                                    RegistrationStep1ChooseDepartmentActivity.this,
                                    ClinicCardManageActivity.class);
                            intent.putExtra(
                                    "queuingStatus",
                                    getIntent()
                                            .getBooleanExtra(
                                                    "queuingStatus",
                                                    true));
                            Bundle extras = new Bundle();
                            // The usage key tells card management which flow it serves. After a
                            // card is added it receives the same group, department and date
                            // extras.
                            intent.putExtra("key_clinic_manage_use",
                                    "Reservation-Registration");
                            extras.putSerializable(
                                    "key_choose_department_group",
                                    selectFepRegistrationGroup);
                            extras.putSerializable(
                                    "key_choose_department",
                                    selectepRegistrationDepartment);
                            extras.putSerializable(
                                    "key_choose_reg_date",
                                    mCmasCheckRealTimeRegistrationResult
                                            .getTodayAvailableDate());
                            // Without a doctor-choice screen, the first schedule in the response
                            // is passed as the chosen doctor.
                            extras.putSerializable(
                                    "key_choose_doctor",
                                    mCmasCheckRealTimeRegistrationResult.getDoctorSchedules()[0]);
                            intent.putExtras(extras);
                            // These flags are the ones card management reads for the case where no
                            // card is held.
                            intent.putExtra("NoCrad", false);
                            intent.putExtra("NoCradNonet", true);
                            intent.putExtra("TODAYCONFIRM", true);
                            startActivity(intent);
                        }
                    } else {
                        if (mCmasArticleType == CmasArticleType.REGISTRATION_NOTE_FOR_REAL_TIME) {
                            CommonUtils.showToastShort(
                                    RegistrationStep1ChooseDepartmentActivity.this,
                                    "此科室不支持实时挂号");
                        } else if (mCmasArticleType == CmasArticleType.REGISTRATION_NOTE_FOR_GENERAL_REAL_TIME) {
                            CommonUtils.showToastShort(
                                    RegistrationStep1ChooseDepartmentActivity.this,
                                    "此科室不支持挂普通号");
                        } else if (mCmasArticleType == CmasArticleType.REGISTRATION_NOTE_FOR_EXPERT_REAL_TIME) {
                            CommonUtils.showToastShort(
                                    RegistrationStep1ChooseDepartmentActivity.this,
                                    "此科室不支持挂专家号");
                        }
                    }
                }

            } else {
                // Reached when the response is not successful or carries no payload. It falls back
                // to the per-type unsupported toast.
                if (mCmasArticleType == CmasArticleType.REGISTRATION_NOTE_FOR_REAL_TIME) {
                    CommonUtils.showToastShort(
                            RegistrationStep1ChooseDepartmentActivity.this,
                            "此科室不支持实时挂号");
                } else if (mCmasArticleType == CmasArticleType.REGISTRATION_NOTE_FOR_GENERAL_REAL_TIME) {
                    CommonUtils.showToastShort(
                            RegistrationStep1ChooseDepartmentActivity.this,
                            "此科室不支持挂普通号");
                } else if (mCmasArticleType == CmasArticleType.REGISTRATION_NOTE_FOR_EXPERT_REAL_TIME) {
                    CommonUtils.showToastShort(
                            RegistrationStep1ChooseDepartmentActivity.this,
                            "此科室不支持挂专家号");
                }
            }

        }

        @Override
        public void onError(Throwable t) {
            // Errors here name doctor information instead of the department list, so the user can
            // tell which request failed.
            String msg = getString(R.string.net_error_hint) + "，获取医生信息失败";
            CommonUtils.showToastShort(RegistrationStep1ChooseDepartmentActivity.this, msg);
        }

        @Override
        public void onAfter() {
            // Dismisses the dialog shown in this callback's onBefore.
            dismisProgressDialog();
        }

    };

}
