/*
 * Fourth registration step, which lets the user pick a visit time for a chosen doctor. It reads
 * the chosen group, department, date and doctor schedule from the launching intent and asks the
 * registration service for that schedule's short time strings. It splits them into morning and
 * afternoon arrays, each shown in its own three-column grid. A tap on a time forwards every
 * earlier selection plus that time to ClinicCardManageActivity when the user is logged in, and
 * otherwise offers a login prompt. onCreate must run init() before initData(), because the async
 * result writes into the adapters that init() creates.
 */
package com.valtetor.conveniencemedical.act.registration;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.TextView;

import com.nostra13.universalimageloader.utils.ToastUtil;
import com.valtetor.conveniencemedical.act.base.BaseActivity;
import com.valtetor.conveniencemedical.act.personcenter.ClinicCardManageActivity;
import com.valtetor.conveniencemedical.util.BusinessUtils;

import java.util.ArrayList;
import java.util.List;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.api.CmaRegistrationService;
import mobi.zendetro.cma.api.client.CmaResult;
import mobi.zendetro.cma.api.client.CmaServiceHandler;
import mobi.zendetro.cma.util.AutoInjecter;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasAvailableDate;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasDoctorSchedule;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasRegistrationDepartment;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasRegistrationGroup;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetDoctorTimeResult;

@AutoInjecter.ContentLayout(R.layout.act_choose_time)
public class RegistrationStep4ChooseTimeActivity extends BaseActivity {

    @AutoInjecter.ViewInject(R.id.morningGridView)
    private GridView morningGridView;
    @AutoInjecter.ViewInject(R.id.afternoonGridView)
    private GridView afternoonGridView;
    @AutoInjecter.ViewInject(R.id.morningTextView)
    private TextView morningTextView;
    @AutoInjecter.ViewInject(R.id.afternoonTextView)
    private TextView afternoonTextView;
    @AutoInjecter.ViewInject(R.id.nodata_container)
    private View nodataContainer;

    /**
     * These four selections come from the launching intent's extras and are passed on unchanged to
     * the next screen; fepDoctorSchedule must be non-null, since initData dereferences it for the
     * request arguments.
     */
    private CmasRegistrationGroup fepRegistrationGroup;
    private CmasRegistrationDepartment fepRegistrationDepartment;
    private CmasAvailableDate fepAvailableDate;
    private CmasDoctorSchedule fepDoctorSchedule = null;
    /**
     * Holds the most recently tapped time; the grid listeners and onActivityResult all read it
     * when building the next intent.
     */
    private String selectTime;
    /**
     * mTimeAdapter backs the morning grid and aTimeAdapter backs the afternoon grid.
     */
    private TimeAdapter mTimeAdapter;
    private TimeAdapter aTimeAdapter;

    /**
     * Hold the full server list and its two halves; the halves stay null until a successful
     * response reaches distinctionMorningAndAfternoon, and the click listeners index into them by
     * grid position.
     */
    private String scheduleShorts[];
    private String morningScheduleShorts[];
    private String afternoonScheduleShorts[];

    /**
     * Splits by string comparison with "13", character by character, not by parsing: "09:30" goes
     * to morning ('0' < '1'), "12:30" goes to morning ('2' < '3'), and "13:00" goes to afternoon
     * (it shares the "13" prefix and is longer, so it compares greater). This follows clock order
     * only for strings that begin with a two-digit hour. Order within each half keeps the server
     * order.
     */
    private void distinctionMorningAndAfternoon(String[] scheduleShorts) {
        List<String> morningList = new ArrayList<String>();
        List<String> afternoonList = new ArrayList<String>();
        for(String schedule : scheduleShorts){
            if(schedule.compareTo("13") < 0){
                morningList.add(schedule);
            }else {
                afternoonList.add(schedule);
            }
        }
        // Each call replaces both arrays with new, non-null ones, so the null checks in onResult
        // always pass, and any earlier split is discarded.
        morningScheduleShorts = new String[morningList.size()];
        morningList.toArray(morningScheduleShorts);
        afternoonScheduleShorts = new String[afternoonList.size()];
        afternoonList.toArray(afternoonScheduleShorts);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageTitle("请选择就诊时间");
        setleftButton(R.drawable.back, "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setRightBtnVisible(View.GONE);
        // Assumes the launcher supplied extras; a missing bundle or missing doctor entry fails
        // here or in initData.
        Bundle bundle = getIntent().getExtras();
        fepRegistrationGroup = (CmasRegistrationGroup) bundle.getSerializable("key_choose_department_group");
        fepRegistrationDepartment = (CmasRegistrationDepartment) bundle.get("key_choose_department");
        fepAvailableDate = (CmasAvailableDate) bundle.get("key_choose_reg_date");
        fepDoctorSchedule = (CmasDoctorSchedule) bundle.get("key_choose_doctor");
        // Adapters must exist before the request is sent, because onResult writes into them.
        init();
        initData();
    }

    private void initData() {
        CmaRegistrationService service = CmaServiceHandler.serviceOf(CmaRegistrationService.class);
        // The request is keyed by the chosen schedule's item code and doctor code, passed after
        // the callback.
        service.getDoctorTime(new CmaResult<CmasControlResult<CmasGetDoctorTimeResult>>() {

            @Override
            public boolean onBefore() {
                // The progress dialog opened here is closed in onAfter.
                showProgressDialog("正在获取可选择时间...", false);
                return true;
            }

            @Override
            public void onResult(final CmasControlResult<CmasGetDoctorTimeResult> result) throws Throwable {
                if (result.isSuccessful()) {
                    // Shows the grids only when a result object exists and its time array is
                    // non-null and non-empty. Otherwise the no-data branch runs.
                    if (result.getResult() != null && result.getResult().getScheduleShortTimes() != null && result.getResult().getScheduleShortTimes().length > 0) {
                        scheduleShorts = result.getResult().getScheduleShortTimes();
                        distinctionMorningAndAfternoon(scheduleShorts);//区分是否是上下午
                        // A half with no times keeps whatever visibility the layout gave it, so
                        // its grid and label appear only when it has entries.
                        if(morningScheduleShorts != null && morningScheduleShorts.length > 0) {
                            mTimeAdapter.setScheduleShorts(morningScheduleShorts);
                            morningGridView.setVisibility(View.VISIBLE);
                            morningTextView.setVisibility(View.VISIBLE);
                        }
                        if(afternoonScheduleShorts != null && afternoonScheduleShorts.length > 0) {
                            aTimeAdapter.setScheduleShorts(afternoonScheduleShorts);
                            afternoonGridView.setVisibility(View.VISIBLE);
                            afternoonTextView.setVisibility(View.VISIBLE);
                        }
                        // Both adapters are notified after the data is set, even if one half
                        // received nothing.
                        nodataContainer.setVisibility(View.GONE);
                        mTimeAdapter.notifyDataSetChanged();
                        aTimeAdapter.notifyDataSetChanged();
                    } else {
                        // Empty result: the no-data view replaces both grids and their labels.
                        nodataContainer.setVisibility(View.VISIBLE);
                        morningGridView.setVisibility(View.GONE);
                        afternoonGridView.setVisibility(View.GONE);
                        afternoonTextView.setVisibility(View.GONE);
                        morningTextView.setVisibility(View.GONE);
                        ToastUtil.showShort(RegistrationStep4ChooseTimeActivity.this, "暂无可选时间");
                    }
                } else {
                    // Request failure hides the grids and labels but leaves nodataContainer
                    // unchanged.
                    morningGridView.setVisibility(View.GONE);
                    afternoonGridView.setVisibility(View.GONE);
                    afternoonTextView.setVisibility(View.GONE);
                    morningTextView.setVisibility(View.GONE);
                    ToastUtil.showShort(RegistrationStep4ChooseTimeActivity.this, "请求失败");
                }
            }

            @Override
            public void onError(Throwable th) {
                // Errors are only printed; the progress dialog is still dismissed in onAfter.
                th.printStackTrace();
            }

            @Override
            public void onAfter() {
                dismisProgressDialog();
            }
        }, fepDoctorSchedule.getScheduleItemCode(), fepDoctorSchedule.getDoctorCode());
    }


    private void init() {
        // Two separate adapter instances, so each grid holds its own half of the times.
        mTimeAdapter = new TimeAdapter(this);
        aTimeAdapter = new TimeAdapter(this);
        morningGridView.setAdapter(mTimeAdapter);
        morningGridView.setNumColumns(3);
        // A transparent selector removes the grid's default press highlight.
        morningGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        morningGridView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position maps straight into morningScheduleShorts, the same array handed to
                // mTimeAdapter, so the tapped cell and the stored time match.
                selectTime = morningScheduleShorts[position];
                // Only a logged-in user is forwarded; otherwise a confirm dialog is shown and
                // nothing is stored beyond selectTime.
                boolean isLogined = BusinessUtils.isLogined(RegistrationStep4ChooseTimeActivity.this);
                if(isLogined){
                    Intent intent = new Intent(RegistrationStep4ChooseTimeActivity.this, ClinicCardManageActivity.class);
                    Bundle extras = new Bundle();
                    // The usage mode is put straight on the intent, while the selections go into a
                    // bundle; putExtras then merges the bundle into the same intent extras.
                    intent.putExtra("key_clinic_manage_use", "Reservation-Registration");
                    extras.putSerializable("key_choose_department_group", fepRegistrationGroup);
                    extras.putSerializable("key_choose_department", fepRegistrationDepartment);
                    extras.putSerializable("key_choose_reg_date", fepAvailableDate);
                    extras.putSerializable("key_choose_doctor", fepDoctorSchedule);
                    // The next screen receives the tapped time under the key "selectTime".
                    extras.putString("selectTime",selectTime); // 选择的时间
                    intent.putExtras(extras);
                    // "NoCrad" is always sent as true from this screen.
                    intent.putExtra("NoCrad",true);
                    startActivity(intent);
                }else {
                    // Yes closes the dialog and opens login; No only closes it. After logging in,
                    // the user has to tap a time again to proceed.
                    showAlertDialog(0,getResources().getString(R.string.txt_hint),
                            getString(R.string.txt_yes), new OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int whichButton) {
                                    dialog.dismiss();
                                    BusinessUtils.showLogin(RegistrationStep4ChooseTimeActivity.this);
                                }
                            }, getString(R.string.txt_no),new OnClickListener(){
                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int whichButton) {
                                    dialog.dismiss();
                                }
                            },getResources().getString(R.string.hint_unlogin));
                }
            }
        });

        //下午
        afternoonGridView.setAdapter(aTimeAdapter);
        // The afternoon grid is set up like the morning one, with the same column count, selector
        // and forwarding logic.
        afternoonGridView.setNumColumns(3);
        afternoonGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        afternoonGridView.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Indexes into afternoonScheduleShorts, the array handed to aTimeAdapter.
                selectTime = afternoonScheduleShorts[position];
                boolean isLogined = BusinessUtils.isLogined(RegistrationStep4ChooseTimeActivity.this);
                if(isLogined){
                    Intent intent = new Intent(RegistrationStep4ChooseTimeActivity.this, ClinicCardManageActivity.class);
                    Bundle extras = new Bundle();
                    intent.putExtra("key_clinic_manage_use", "Reservation-Registration");
                    extras.putSerializable("key_choose_department_group", fepRegistrationGroup);
                    extras.putSerializable("key_choose_department", fepRegistrationDepartment);
                    extras.putSerializable("key_choose_reg_date", fepAvailableDate);
                    extras.putSerializable("key_choose_doctor", fepDoctorSchedule);
                    extras.putString("selectTime",selectTime); // 选择的时间
                    intent.putExtras(extras);
                    intent.putExtra("NoCrad",true);
                    startActivity(intent);
                }else {
                    showAlertDialog(0,getResources().getString(R.string.txt_hint),
                            getString(R.string.txt_yes), new OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int whichButton) {
                                    dialog.dismiss();
                                    BusinessUtils.showLogin(RegistrationStep4ChooseTimeActivity.this);
                                }
                            }, getString(R.string.txt_no),new OnClickListener(){
                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int whichButton) {
                                    dialog.dismiss();
                                }
                            },getResources().getString(R.string.hint_unlogin));
                }
            }
        });
    }


    /**
     * Only request code 413 is handled, and only when result data is returned. It rebuilds the
     * same forwarding intent from the current fields.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 413:
                if(data != null) {
                    data.getIntExtra("position", 0);
                    boolean isLogined = BusinessUtils.isLogined(RegistrationStep4ChooseTimeActivity.this);
                    if(isLogined){
                        Intent intent = new Intent(RegistrationStep4ChooseTimeActivity.this, ClinicCardManageActivity.class);
                        Bundle extras = new Bundle();
                        intent.putExtra("key_clinic_manage_use", "Reservation-Registration");
                        extras.putSerializable("key_choose_department_group", fepRegistrationGroup);
                        extras.putSerializable("key_choose_department", fepRegistrationDepartment);
                        extras.putSerializable("key_choose_reg_date", fepAvailableDate);
                        extras.putSerializable("key_choose_doctor", fepDoctorSchedule);
                        // Unlike the grid taps, this path passes the stored time under the key
                        // "time" rather than "selectTime".
                        extras.putString("time",selectTime);
                        intent.putExtras(extras);
                        intent.putExtra("NoCrad",true);
                        startActivity(intent);
                    }else {
                        // Same login prompt as the grid taps: Yes opens login, No just closes the
                        // dialog.
                        showAlertDialog(0,getResources().getString(R.string.txt_hint),
                                getString(R.string.txt_yes), new OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        int whichButton) {
                                        dialog.dismiss();
                                        BusinessUtils.showLogin(RegistrationStep4ChooseTimeActivity.this);
                                    }
                                }, getString(R.string.txt_no),new OnClickListener(){
                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        int whichButton) {
                                        dialog.dismiss();
                                    }
                                },getResources().getString(R.string.hint_unlogin));
                    }
                }
                break;
            // Any other request code is ignored after the superclass call.
            default:
                break;
        }


    }

}
