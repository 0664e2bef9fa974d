/*
 * Shows the queue state of one registration. onCreate reads a department record, the chosen
 * medical card and an optional address from the launching intent, sets up the title bar and text
 * views in init, then calls sendRequestData. sendRequestData asks
 * CmaQueuingService.getQueuingDetail for the detail using identifiers taken from the department
 * and the card. Its callback fills the date, room, doctor and address fields, then picks a
 * background colour and status texts by queuing status. The right-hand title button reruns the
 * same request, so a refresh rewrites the views in place. The callback's onBefore and onAfter
 * hooks show and dismiss a progress dialog, and failures are reported through ToastUtil.showShort.
 */
package com.valtetor.conveniencemedical.act.queuing;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.nostra13.universalimageloader.utils.ToastUtil;
import com.valtetor.conveniencemedical.act.base.BaseActivity;

import java.util.Calendar;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.api.CmaQueuingService;
import mobi.zendetro.cma.api.client.CmaResult;
import mobi.zendetro.cma.api.client.CmaServiceHandler;
import mobi.zendetro.cma.util.AutoInjecter;
import mobi.zendetro.cma.util.StringUtils;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasMedicalCard;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasQueuingDepartment;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetQueuingDetailResult;

/**
 * The content layout comes from the ContentLayout annotation rather than a setContentView call in
 * this class.
 */
@AutoInjecter.ContentLayout(R.layout.act_queuing_detail)
public class QueuingDetailActivity extends BaseActivity {
    /**
     * These seven text views are looked up in init and written only by the result callback of
     * sendRequestData.
     */
    private TextView txt_name_num_thing, txt_prev_count, txt_queuing_status,
            txt_date_and_time, txt_department, txt_doctor, txt_address;
    /**
     * topLayout and dateLayout carry ViewInject annotations and are not looked up in init; the
     * callback recolours topLayout per status and makes dateLayout visible.
     */
    @AutoInjecter.ViewInject(R.id.topLayout)
    private View topLayout;
    @AutoInjecter.ViewInject(R.id.dateLayout)
    private View dateLayout;
    /**
     * Read from the intent under the class-name key; supplies the serial number, department,
     * doctor and registration type sent with every request, so it must be present before
     * sendRequestData runs.
     */
    private CmasQueuingDepartment fepQueuingDepartment;
    /**
     * Read from the intent under "key_choose_clinic"; supplies the patient id and patient name
     * sent with the request.
     */
    private CmasMedicalCard cmasMedicalCard;
    /**
     * Used only for display in txt_address; it is not sent to the service.
     */
    private String address = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fepQueuingDepartment = (CmasQueuingDepartment) getIntent().getSerializableExtra(
                CmasQueuingDepartment.class.getName());
        cmasMedicalCard = (CmasMedicalCard) getIntent().getSerializableExtra(
                "key_choose_clinic");
        address = getIntent().getStringExtra("address");
        // init must run before sendRequestData because the callback writes to the text views that
        // init looks up, and both calls need the intent extras read just above.
        init();
        sendRequestData();
    }

    private void init() {
        setPageTitle("排队叫号");
        setleftButton(R.drawable.back, "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Refresh simply reruns sendRequestData, which sends the same parameters and overwrites
        // the shown values with the new result.
        setRightButton(R.color.transparent, "刷新", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendRequestData();
            }
        });

        txt_name_num_thing = (TextView) findViewById(R.id.txt_name_num_thing);
        txt_prev_count = (TextView) findViewById(R.id.txt_prev_count);
        txt_queuing_status = (TextView) findViewById(R.id.txt_queuing_status);
        txt_date_and_time = (TextView) findViewById(R.id.txt_date_and_time);
        txt_department = (TextView) findViewById(R.id.txt_department);
        txt_doctor = (TextView) findViewById(R.id.txt_doctor);
        txt_address = (TextView) findViewById(R.id.txt_address);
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

    private void sendRequestData() {
        // The service is fetched through CmaServiceHandler.serviceOf on every call, so each
        // refresh goes through the same lookup.
        CmaQueuingService mCmaQueuingService = CmaServiceHandler.serviceOf(CmaQueuingService.class);

        mCmaQueuingService.getQueuingDetail(new CmaResult<CmasControlResult<CmasGetQueuingDetailResult>>() {
                                                @Override
                                                public void onResult(CmasControlResult<CmasGetQueuingDetailResult> result) throws Throwable {
                                                    // A result counts only if it is flagged successful
                                                    // and carries a payload; anything else shows the
                                                    // load-failure toast and leaves the fields as they
                                                    // were.
                                                    if (result.isSuccessful() && result.getResult() != null) {
                                                        CmasGetQueuingDetailResult mCmasGetQueuingDetailResult = result.getResult();
                                                        // The count ahead is shown only in the WAITING case;
                                                        // for example, 3 yields "您前面有3人".
                                                        int howMany = mCmasGetQueuingDetailResult.getHowManyInFront();
                                                        // The date line is the full registration date, a
                                                        // space, then the weekday name, both taken from the
                                                        // server rather than computed locally.
                                                        txt_date_and_time.setText(mCmasGetQueuingDetailResult.getRegistrationFullDate() + " "
                                                                + mCmasGetQueuingDetailResult.getRegistrationWeekdayName());
                                                        txt_department.setText(mCmasGetQueuingDetailResult.getCliniRoomName());
                                                        txt_doctor.setText(mCmasGetQueuingDetailResult.getDoctorName());
                                                        // A missing or empty address extra is shown as a
                                                        // blank field.
                                                        txt_address.setText(StringUtils.isEmpty(address) ? "" : address);
                                                        // Each status sets its own background colour on
                                                        // topLayout plus the name line and two status texts;
                                                        // ARRIVED and WAITING use the same colour.
                                                        switch (mCmasGetQueuingDetailResult.getQueuingStatus()) {
                                                            case ABANDON://放弃
                                                                topLayout.setBackgroundColor(0xff838383);
                                                                txt_name_num_thing.setText(mCmasGetQueuingDetailResult.getPatientName() + ","
                                                                        + "序号" + mCmasGetQueuingDetailResult.getClinicSerialNo());
                                                                txt_prev_count.setText("关闭排队");
                                                                txt_queuing_status.setText("");
                                                                break;
                                                            case ARRIVED://已就诊
                                                                topLayout.setBackgroundColor(0xff74b718);
                                                                txt_name_num_thing.setText(mCmasGetQueuingDetailResult.getPatientName() + ","
                                                                        + "序号" + mCmasGetQueuingDetailResult.getClinicSerialNo());
                                                                txt_prev_count.setText("您已就诊");
                                                                txt_queuing_status.setText("");
                                                                break;
                                                            case CALLED://已叫号
                                                                topLayout.setBackgroundColor(0xff42acc6);
                                                                txt_name_num_thing.setText(mCmasGetQueuingDetailResult.getPatientName() + ","
                                                                        + "序号" + mCmasGetQueuingDetailResult.getClinicSerialNo());
                                                                txt_prev_count.setText("已经呼叫");
                                                                // CALLED and CALLING both show the calling position
                                                                // reported by the server; for example, position 12
                                                                // gives "已呼叫到12号" here.
                                                                txt_queuing_status.setText("已呼叫到" + mCmasGetQueuingDetailResult.getCallingPosotion() + "号");
                                                                break;
                                                            case CALLING://正在呼叫
                                                                topLayout.setBackgroundColor(0xffff6867);
                                                                txt_name_num_thing.setText(mCmasGetQueuingDetailResult.getPatientName() + ","
                                                                        + "序号" + mCmasGetQueuingDetailResult.getClinicSerialNo() + ","
                                                                        + "请前往待诊室...");
                                                                txt_prev_count.setText("正在呼叫");
                                                                txt_queuing_status.setText("已经呼叫到" + mCmasGetQueuingDetailResult.getCallingPosotion() + "号");
                                                                break;
                                                            case WAITING://正在候诊
                                                                topLayout.setBackgroundColor(0xff74b718);
                                                                txt_name_num_thing.setText(mCmasGetQueuingDetailResult.getPatientName() + ","
                                                                        + "序号" + mCmasGetQueuingDetailResult.getClinicSerialNo() + ","
                                                                        + "候诊中...");
                                                                txt_prev_count.setText("您前面有" + howMany + "人");
                                                                txt_queuing_status.setText("已经呼叫到" + mCmasGetQueuingDetailResult.getCallingPosotion() + "号");
                                                                break;
                                                            // NO_QUEUING shows only the patient name without a
                                                            // serial number and replaces the doctor text set
                                                            // above with a hint; that earlier setText runs
                                                            // before the switch, so this later write is what
                                                            // remains.
                                                            case NO_QUEUING://没有排队信息
                                                                topLayout.setBackgroundColor(0xffbbbbbb);
                                                                txt_name_num_thing.setText(mCmasGetQueuingDetailResult.getPatientName());
                                                                txt_prev_count.setText("未取到排队信息");
                                                                txt_queuing_status.setText("请到候诊区确认");
                                                                txt_doctor.setText("未取到排队信息，请到候诊区确认");
                                                                break;
                                                            // Any other status leaves topLayout's colour and the
                                                            // three status texts as they were, whether from the
                                                            // layout or from a previous refresh.
                                                            default:
                                                                break;
                                                        }
                                                    } else {
                                                        ToastUtil.showShort(QueuingDetailActivity.this,
                                                                "加载失败");
                                                    }
                                                    // This runs after both branches, so dateLayout
                                                    // becomes visible after any result, successful or
                                                    // not; onError leaves it unchanged.
                                                    dateLayout.setVisibility(View.VISIBLE);
                                                }


                                                @Override
                                                public void onError(Throwable t) {
                                                    // The message joins the net_error_hint string
                                                    // resource with a load-failure suffix; it is logged
                                                    // with the throwable and then shown to the user.
                                                    String msg = getString(R.string.net_error_hint) + "，加载失败";
                                                    Log.e("排队叫号:", msg, t);
                                                    ToastUtil.showShort(QueuingDetailActivity.this, msg);
                                                }

                                                @Override
                                                public boolean onBefore() {
                                                    showProgressDialog("数据加载中...", false);
                                                    return true;
                                                }

                                                @Override
                                                public void onAfter() {
                                                    dismisProgressDialog();
                                                }
                                            }, fepQueuingDepartment.getClinicSerialNo(),
                fepQueuingDepartment.getDepartmentCode(), fepQueuingDepartment.getDepartmentName(),
                cmasMedicalCard.getPatientId(), cmasMedicalCard.getPatientName(),
                fepQueuingDepartment.getDoctorCode(), fepQueuingDepartment.getDoctorName(), fepQueuingDepartment.getRegistrationType());
    }

    @Override
    public void release() {
        super.release();
    }
}
