/*
 * Lets the user pick a visit date and a time period for one department, then opens the doctor
 * screen with the group, the department, the chosen period and the clinic-time flag. onCreate
 * reads the extras and the module config, sets up the list, and asks for the department's
 * available dates. onResult groups the returned periods by full date into dateMap, rebuilds the
 * date strip and selects a date, which loads that date's periods into the adapter. Pull-to-refresh
 * repeats the request without the progress dialog, and onAfter ends both the dialog and the
 * refresh state. dateMap and selectDate are shared by onResult, showDates and selectDate.
 */
package com.valtetor.conveniencemedical.act.registration;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtetor.conveniencemedical.act.base.BaseActivity;
import com.valtetor.conveniencemedical.act.base.util.CommonUtils;
import com.valtetor.conveniencemedical.adapter.RegistrationAvailableDateAdapter;
import com.valtetor.conveniencemedical.util.BusinessUtils;
import com.valtetor.conveniencemedical.util.SelectHospitalUtil;
import com.valtetor.conveniencemedical.views.listview.PullRefreshAndSlideListView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.api.CmaRegistrationService;
import mobi.zendetro.cma.api.client.CmaResult;
import mobi.zendetro.cma.api.client.CmaServiceHandler;
import mobi.zendetro.cma.util.AutoInjecter;
import mobi.zendetro.cma.util.CmasHospitalModule;
import mobi.zendetro.cma.util.CmasModuleConfigCode;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasAvailableDate;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasModuleAdvanceConfig;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasRegistrationDepartment;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasRegistrationGroup;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetAvailableDateResult;

/**
 * 选择日期：上方是科室的可约日期，下方列表是所选日期的时段和挂号类型，号源已满的时段不能选择。
 */
@AutoInjecter.ContentLayout(R.layout.act_choose_date)
public class RegistrationStep2ChooseDateActivity extends BaseActivity
        implements PullRefreshAndSlideListView.OnRefreshListener, CmaResult<CmasControlResult<CmasGetAvailableDateResult>> {

    /**
     * Refresh is on, while load-more and sliding are off. The pull header counts as a list
     * position, so click positions must be shifted by getHeaderViewsCount.
     */
    @AutoInjecter.ViewInject(R.id.mListView)
    private PullRefreshAndSlideListView dateListView;

    @AutoInjecter.ViewInject(R.id.txt_select_detail)
    private TextView txt_select_detail;

    /**
     * Holds one TextView per date key, tagged with that date string. selectDate casts every child
     * to TextView and reads its tag as a String, so only such views may be added here.
     */
    @AutoInjecter.ViewInject(R.id.date_container)
    private LinearLayout dateContainer;

    @AutoInjecter.ViewInject(R.id.nodata_container)
    private View nodataContainer;

    /**
     * Holds the current date's periods and the selected position, which eventNext reads through
     * getSelectData.
     */
    private RegistrationAvailableDateAdapter adapter;

    /**
     * Both come from the launching intent, and onCreate dereferences them without a check, so the
     * caller must supply both extras.
     */
    private CmasRegistrationGroup fepRegistrationGroup;

    private CmasRegistrationDepartment fepRegistrationDepartment;

    /**
     * 按日期分组的可约时段，保持服务端的顺序
     */
    private Map<String, List<CmasAvailableDate>> dateMap = new LinkedHashMap<String, List<CmasAvailableDate>>();

    /**
     * 当前选中的日期
     */
    private String selectDate;

    /**
     * Stays false unless a hospital is selected and the config value is non-empty.
     * Boolean.parseBoolean is true only for "true" in any case, so a value such as "yes" gives
     * false.
     */
    private boolean isSupportClinicTime = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        fepRegistrationGroup = (CmasRegistrationGroup) bundle.getSerializable("key_choose_department_group");
        fepRegistrationDepartment = (CmasRegistrationDepartment) bundle.get("key_choose_department");
        setPageTitle("选择日期");
        setleftButton(R.drawable.back, "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setRightBtnVisible(View.GONE);
        txt_select_detail.setText(fepRegistrationGroup.getGroupName() + ">" + fepRegistrationDepartment.getDepartmentName());

        // 模块配置了 supportClinicTime=true 时，选完医生后还要选择就诊时间；没有模块编号时按预约挂号模块
        String moduleCode = CommonUtils.isEmpty(getModuleCode()) ? CmasHospitalModule.RESERVATION_REGISTRATION : getModuleCode();
        // With no selected hospital the config is not looked up, and the flag keeps its false
        // default.
        if (SelectHospitalUtil.getHosplitalObject() != null) {
            CmasModuleAdvanceConfig config = SelectHospitalUtil.getModuleConfig(moduleCode, CmasModuleConfigCode.SUPPORT_CLINIC_TIME);
            if (config != null && !CommonUtils.isEmpty(config.getConfigValue())) {
                isSupportClinicTime = Boolean.parseBoolean(config.getConfigValue());
            }
        }

        dateListView.setCanLoadMore(false);
        dateListView.setAutoLoadMore(false);
        dateListView.setCanRefresh(true);
        dateListView.setCanSlide(false);
        dateListView.setOnRefreshListener(this);
        dateListView.setAdapter(adapter = new RegistrationAvailableDateAdapter(this));
        dateListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 列表的第一项是下拉刷新的头部
                int index = position - dateListView.getHeaderViewsCount();
                // Clicks on the header, or on any row past the adapter's items, are ignored.
                if (index < 0 || index >= adapter.getCount()) {
                    return;
                }
                // A full period cannot be picked, and any period chosen earlier stays selected.
                if (adapter.getItem(index).getAvailableCount() == 0) {
                    CommonUtils.showToastShort(RegistrationStep2ChooseDateActivity.this, "该时段号源已满，请选择其他时段");
                    return;
                }
                adapter.setSelectPos(index);
            }
        });

        // Only the first load shows the blocking progress dialog.
        doGetAvailableDate(true);
    }

    @Override
    public void onRefresh() {
        // No dialog here, because the pull header already shows progress; onAfter completes it.
        doGetAvailableDate(false);
    }

    @AutoInjecter.ViewOnClickListener(R.id.btn_next)
    private void eventNext() {
        // This is null until a period row has been clicked for the current date.
        CmasAvailableDate fepAvailableDate = adapter.getSelectData();
        if (fepAvailableDate == null) {
            CommonUtils.showToastShort(this, "请选择就诊日期和时段");
            return;
        }
        // 跳转到选择医生界面
        Intent intent = new Intent(this, RegistrationStep3ChooseDoctorActivity.class);
        Bundle extras = new Bundle();
        extras.putSerializable("key_choose_department_group", fepRegistrationGroup);
        extras.putSerializable("key_choose_department", fepRegistrationDepartment);
        extras.putSerializable("key_choose_reg_date", fepAvailableDate);
        intent.putExtras(extras);
        // Added after putExtras, so it goes into the same extras bundle as a plain boolean.
        intent.putExtra("SupportClinicTime", isSupportClinicTime);
        startActivity(intent);
    }

    /**
     * The result comes back through this activity's CmaResult methods: onBefore, then onResult or
     * onError, then onAfter.
     */
    private void doGetAvailableDate(boolean showProgress) {
        if (showProgress) {
            showProgressDialog("获取可预约日期...", false);
        }
        CmaRegistrationService service = CmaServiceHandler.serviceOf(CmaRegistrationService.class);
        service.getAvailableDate(this, fepRegistrationDepartment.getDepartmentCode());
    }

    /**
     * 日期栏：每个日期一项，显示日期和星期，全部时段都约满的日期标为“已满”
     */
    private void showDates() {
        // Clearing first keeps a refresh from appending a second copy of every date.
        dateContainer.removeAllViews();
        int padding = CommonUtils.dip2px(this, 10);
        // dateMap is a LinkedHashMap, so the strip shows the dates in the order the server first
        // sent them.
        for (final String date : dateMap.keySet()) {
            List<CmasAvailableDate> periods = dateMap.get(date);
            TextView dateView = new TextView(this);
            String text = date;
            // Every list in dateMap holds at least one period, because onResult creates a list
            // only while adding to it. The weekday label is taken from the first period.
            if (periods.get(0).getAvailableDay() != null) {
                text = text + "\n" + periods.get(0).getAvailableDay().label;
            }
            // For example, a date whose periods have counts 0 and 0 gets a third line, "已满".
            if (isFull(periods)) {
                text = text + "\n已满";
            }
            dateView.setText(text);
            // selectDate matches this tag against the chosen date.
            dateView.setTag(date);
            dateView.setTextSize(14);
            dateView.setGravity(Gravity.CENTER);
            dateView.setPadding(padding, padding, padding, padding);
            dateView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectDate(date);
                }
            });
            dateContainer.addView(dateView);
        }
    }

    /**
     * Returns true only when every period has a count of zero, and also for an empty list. For
     * example, counts [0, 3] give false.
     */
    private boolean isFull(List<CmasAvailableDate> periods) {
        for (CmasAvailableDate one : periods) {
            if (one.getAvailableCount() != 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * 选中日期后列出该日期的时段，之前选中的时段随之清除
     */
    private void selectDate(String date) {
        // Kept in the field so that a later refresh can restore the same date.
        selectDate = date;
        for (int i = 0; i < dateContainer.getChildCount(); i++) {
            TextView dateView = (TextView) dateContainer.getChildAt(i);
            String one = (String) dateView.getTag();
            if (one.equals(date)) {
                dateView.setBackgroundColor(Color.parseColor("#1AA58C"));
                dateView.setTextColor(Color.WHITE);
            } else {
                dateView.setBackgroundColor(Color.WHITE);
                // Unselected dates are grey when full and dark otherwise, matching the "已满" mark.
                dateView.setTextColor(isFull(dateMap.get(one)) ? Color.parseColor("#AAAAAA") : Color.parseColor("#333333"));
            }
        }
        adapter.updateListView(dateMap.get(date));
    }

    @Override
    public boolean onBefore() {
        return true;
    }

    @Override
    public void onResult(CmasControlResult<CmasGetAvailableDateResult> result) throws Throwable {
        // A null result only shows a toast, and the dates already shown stay unchanged.
        if (result == null) {
            CommonUtils.showToastShort(this, getResources().getString(R.string.net_error_hint) + "，获取可预约日期失败");
        } else if (result.isSuccessful() && result.getResult() != null) {
            // The map is rebuilt from scratch, so dates the server no longer returns disappear.
            dateMap.clear();
            CmasAvailableDate[] dates = result.getResult().getAvailableDates();
            if (dates != null) {
                for (CmasAvailableDate one : dates) {
                    // Periods are grouped by full date. For example, [d1 AM, d1 PM, d2 AM] becomes
                    // d1 → [AM, PM] and d2 → [AM].
                    List<CmasAvailableDate> periods = dateMap.get(one.getAvailableFullDate());
                    if (periods == null) {
                        periods = new ArrayList<CmasAvailableDate>();
                        dateMap.put(one.getAvailableFullDate(), periods);
                    }
                    periods.add(one);
                }
            }
            // This runs before the empty check, so an empty response also clears the old strip.
            showDates();
            if (dateMap.isEmpty()) {
                nodataContainer.setVisibility(View.VISIBLE);
                dateListView.setVisibility(View.GONE);
                // Empties the period list so that no stale selection is left for eventNext.
                adapter.updateListView(new ArrayList<CmasAvailableDate>());
                return;
            }
            nodataContainer.setVisibility(View.GONE);
            dateListView.setVisibility(View.VISIBLE);
            // 刷新后保留原来选中的日期，否则选中第一个还有号的日期
            if (selectDate == null || !dateMap.containsKey(selectDate)) {
                // Defaults to the first date in case every date is full. The loop then prefers the
                // first date that still has a free period: with d1 full and d2 open it picks d2,
                // and with all dates full it keeps d1.
                selectDate = dateMap.keySet().iterator().next();
                for (String date : dateMap.keySet()) {
                    if (!isFull(dateMap.get(date))) {
                        selectDate = date;
                        break;
                    }
                }
            }
            // This runs even when the old date is kept, so the highlight and the list show the
            // freshly fetched periods.
            selectDate(selectDate);
        } else {
            // Reached when the request returned a result that failed or had no payload.
            BusinessUtils.ShowErrorMsg(this, result);
        }
    }

    @Override
    public void onError(Throwable t) {
        String strError = getString(R.string.net_error_hint) + "，获取可预约日期失败";
        CommonUtils.showToastShort(this, strError);
    }

    @Override
    public void onAfter() {
        // Both calls are made whether the request began from onCreate or from a pull, so whichever
        // indicator is showing gets cleared.
        dismisProgressDialog();
        dateListView.onRefreshComplete();
    }
}
