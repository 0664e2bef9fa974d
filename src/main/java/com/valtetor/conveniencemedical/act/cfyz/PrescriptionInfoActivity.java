/*
 * Shows one prescription's detail and lets the user save a medication reminder for it. onCreate
 * reads the extras, adds the header view, sets the adapter and sends the detail request; the
 * result fills the header fields and the drug list. The reminder popup is built once and reused,
 * and its three time TextViews share one click listener with the save button. A save writes a
 * PrescriptionAlarm with exactly three AlarmTimeObjects and then asks AlarmReceiver to reschedule.
 */
package com.valtetor.conveniencemedical.act.cfyz;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.valtetor.conveniencemedical.act.base.BaseActivity;
import com.valtetor.conveniencemedical.act.base.util.CommonUtils;
import com.valtetor.conveniencemedical.act.cfyz.object.AlarmTimeObject;
import com.valtetor.conveniencemedical.act.cfyz.object.PrescriptionAlarm;
import com.valtetor.conveniencemedical.act.cfyz.receiver.AlarmReceiver;
import com.valtetor.conveniencemedical.act.cfyz.view.AlarmPopupWindow;
import com.valtetor.conveniencemedical.util.BusinessUtils;

import java.util.Arrays;
import java.util.Locale;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.api.CmaPrescriptionService;
import mobi.zendetro.cma.api.client.CmaResult;
import mobi.zendetro.cma.api.client.CmaServiceHandler;
import mobi.zendetro.cma.util.AutoInjecter;
import mobi.zendetro.cma.util.StringUtils;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasMedicalCard;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasPrescriptionOutline;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetPrescriptionDetailResult;

/**
 * 处方详情：extras "title"（医生）、"id"（处方号）、"card"（CmasMedicalCard）和以类名为 key 的
 * CmasPrescriptionOutline；头部显示患者、科室、医生、诊断、日期，列表显示药品。
 * "设置用药提醒" 在 AlarmPopupWindow 里选三个提醒时间，存为 PrescriptionAlarm 并重新安排闹钟。
 */
@AutoInjecter.ContentLayout(R.layout.act_prescription_info)
public class PrescriptionInfoActivity extends BaseActivity {

	/** 未设置的提醒时间，AlarmReceiver 跳过此值 */
	private static final String NO_ALARM = "不提醒";

	/** 时间选择框的初始小时，依提醒次序 */
	private static final int[] DEFAULT_HOURS = {8, 12, 18};

	@AutoInjecter.ViewInject(R.id.list)
	private ListView list;

	private PrescriptionInfoListAdapter mPrescriptionInfoListAdapter;
	private TextView patientText, departmentText, doctorText, diagnosisText, dateText;
	private String id;
	private CmasMedicalCard bean;
	private CmasPrescriptionOutline fepPrescriptionOutline;

	private AlarmPopupWindow alarmPopupWindow;
	private TextView[] alarmTimeTexts;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// id and bean feed the detail request, and bean must be present because getCardId() is
		// called on it there.
		id = getIntent().getStringExtra("id");
		bean = (CmasMedicalCard) getIntent().getSerializableExtra("card");
		// The outline supplies the doctor and department names stored with a saved reminder.
		fepPrescriptionOutline = (CmasPrescriptionOutline) getIntent().getSerializableExtra(CmasPrescriptionOutline.class.getName());
		setPageTitle(getIntent().getStringExtra("title"));
		setleftButton(R.drawable.back, "", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		setRightBtnVisible(View.GONE);

		// The header must be added before setAdapter.
		initTopView();
		mPrescriptionInfoListAdapter = new PrescriptionInfoListAdapter();
		list.setAdapter(mPrescriptionInfoListAdapter);
		sendRequestData();
	}

	private void initTopView() {
		View top = View.inflate(this, R.layout.act_prescription_info_top, null);
		patientText = (TextView) top.findViewById(R.id.patientText);
		departmentText = (TextView) top.findViewById(R.id.departmentText);
		doctorText = (TextView) top.findViewById(R.id.doctorText);
		diagnosisText = (TextView) top.findViewById(R.id.diagnosisText);
		dateText = (TextView) top.findViewById(R.id.dateText);
		// The header takes list position 0, ahead of the adapter's rows.
		list.addHeaderView(top);
	}

	private void initHeaderView(CmasGetPrescriptionDetailResult fep) {
		// The patient line is the name, then "，" plus the gender label when gender is set, then
		// "，" plus the age when it is not empty.
		StringBuilder patient = new StringBuilder(fep.getPatientName());
		if (fep.getPatientGender() != null) {
			patient.append("，").append(fep.getPatientGender().label);
		}
		if (!StringUtils.isEmpty(fep.getPatientAge())) {
			patient.append("，").append(fep.getPatientAge());
		}
		patientText.setText(patient.toString());
		departmentText.setText("科　　室 : " + fep.getDepartmentName());
		// The doctor's title is added in parentheses only when it is not empty.
		if (StringUtils.isEmpty(fep.getDoctorTitle())) {
			doctorText.setText("医　　生 : " + fep.getDoctorName());
		} else {
			doctorText.setText("医　　生 : " + fep.getDoctorName() + "(" + fep.getDoctorTitle() + ")");
		}
		diagnosisText.setText("临床诊断 : " + fep.getClinicalDiagnosis());
		dateText.setText("就诊日期 : " + fep.getOutpaintFullDate());
	}

	/** 处方详情：第一个参数为诊疗卡ID，第二个为处方号 */
	private void sendRequestData() {
		CmaPrescriptionService mCmaPrescriptionService = CmaServiceHandler.serviceOf(CmaPrescriptionService.class);
		mCmaPrescriptionService.getPrescriptionDetail(new CmaResult<CmasControlResult<CmasGetPrescriptionDetailResult>>() {
			@Override
			public boolean onBefore() {
				// Returning false when there is no prescription number also means the progress
				// dialog is never shown.
				if (StringUtils.isEmpty(id)) {
					return false;
				}
				showProgressDialog("加载中...", false);
				return true;
			}

			@Override
			public void onResult(CmasControlResult<CmasGetPrescriptionDetailResult> result) throws Throwable {
				// The header and the rows are filled only for a successful result that has a body.
				// A null items array leaves the list as it was.
				if (result.isSuccessful() && result.getResult() != null) {
					initHeaderView(result.getResult());
					if (result.getResult().getItems() != null) {
						// The items array is wrapped with Arrays.asList, which gives a fixed-size
						// view of the array rather than a copy.
						mPrescriptionInfoListAdapter.updateListView(Arrays.asList(result.getResult().getItems()));
					}
				} else {
					BusinessUtils.ShowErrorMsg(PrescriptionInfoActivity.this, result);
				}
			}

			@Override
			public void onError(Throwable t) {
				// The dialog is dismissed here as well as in onAfter.
				dismisProgressDialog();
				String msg = getString(R.string.net_error_hint) + "，加载失败";
				Log.e("处方详情:", msg, t);
				CommonUtils.showToastShort(PrescriptionInfoActivity.this, msg);
			}

			@Override
			public void onAfter() {
				dismisProgressDialog();
			}
		}, bean.getCardId(), id);
	}

	/** 弹出用药提醒窗口，三个提醒时间均从 "不提醒" 开始 */
	@AutoInjecter.ViewOnClickListener(R.id.alarmButton)
	private void eventSetAlarm() {
		// The popup and its time views are built on the first click only. Later clicks reuse them.
		if (alarmPopupWindow == null) {
			alarmPopupWindow = new AlarmPopupWindow(this, alarmClickListener);
			View timesView = View.inflate(this, R.layout.prescription_alarm_times_layout, null);
			// The order of these views fixes which DEFAULT_HOURS entry each one uses: first 8,
			// second 12, third 18.
			alarmTimeTexts = new TextView[] {
					(TextView) timesView.findViewById(R.id.alarmTimeText1),
					(TextView) timesView.findViewById(R.id.alarmTimeText2),
					(TextView) timesView.findViewById(R.id.alarmTimeText3)};
			for (TextView alarmTimeText : alarmTimeTexts) {
				alarmTimeText.setOnClickListener(alarmClickListener);
			}
			timesView.findViewById(R.id.alarmSaveButton).setOnClickListener(alarmClickListener);
			// Placed under the popup's "用药提醒" title (pop_layout).
			((ViewGroup) alarmPopupWindow.getContentView()).addView(timesView);
		}
		// Every time the popup opens, all three times start again from "不提醒".
		for (TextView alarmTimeText : alarmTimeTexts) {
			alarmTimeText.setText(NO_ALARM);
		}
		alarmPopupWindow.showAtLocation(list, Gravity.BOTTOM, 0, 0);
	}

	/**
	 * The time texts and the save button share this one listener and are told apart by view ID.
	 */
	private final View.OnClickListener alarmClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.alarmSaveButton) {
				saveAlarm();
			} else {
				chooseAlarmTime((TextView) v);
			}
		}
	};

	/** 选择一个提醒时间（HH:mm），"不提醒" 清除该时间 */
	private void chooseAlarmTime(final TextView alarmTimeText) {
		// The clicked view's index picks the starting hour. For example, the second text with no
		// time set opens the picker at 12:00.
		int hour = DEFAULT_HOURS[Arrays.asList(alarmTimeTexts).indexOf(alarmTimeText)];
		int minute = 0;
		String time = alarmTimeText.getText().toString();
		if (!NO_ALARM.equals(time)) {
			// This parses the "HH:mm" text written by onTimeSet. For example, "07:30" gives
			// substring(0,2) = "07", which is 7, and substring(3,5) = "30", which is 30.
			hour = Integer.parseInt(time.substring(0, 2));
			minute = Integer.parseInt(time.substring(3, 5));
		}
		TimePickerDialog dialog = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
			@Override
			public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
				// Zero-padding keeps the hours and minutes at fixed positions, so the substring
				// parsing above can read them back.
				alarmTimeText.setText(String.format(Locale.CHINA, "%02d:%02d", hourOfDay, minute));
			}
		}, hour, minute, true);
		// The dialog's negative button is labelled "不提醒" and clears this time.
		dialog.setButton(DialogInterface.BUTTON_NEGATIVE, NO_ALARM, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				alarmTimeText.setText(NO_ALARM);
			}
		});
		dialog.show();
	}

	/** 保存提醒（医生、科室、开启）和它的三个提醒时间，然后重新安排下一次闹钟 */
	private void saveAlarm() {
		// At least one of the three times must be set. Otherwise a toast is shown and nothing is
		// saved.
		boolean hasTime = false;
		for (TextView alarmTimeText : alarmTimeTexts) {
			if (!NO_ALARM.equals(alarmTimeText.getText().toString())) {
				hasTime = true;
			}
		}
		if (!hasTime) {
			CommonUtils.showToastShort(this, "请设置提醒时间");
			return;
		}
		PrescriptionAlarm prescriptionAlarm = new PrescriptionAlarm();
		prescriptionAlarm.setDoctorName(fepPrescriptionOutline.getDoctorName());
		prescriptionAlarm.setDepartmentName(fepPrescriptionOutline.getDepartmentName());
		prescriptionAlarm.setOpenState(true);
		// Unset times are stored as well, with the "不提醒" text, so every saved reminder has exactly
		// three time objects.
		for (TextView alarmTimeText : alarmTimeTexts) {
			AlarmTimeObject alarmTimeObject = new AlarmTimeObject();
			alarmTimeObject.setAlarmTime(alarmTimeText.getText().toString());
			alarmTimeObject.setOpenState(true);
			prescriptionAlarm.getTimeObjects().add(alarmTimeObject);
		}
		// The popup is dismissed only after a successful save. After a failure it stays open so
		// the user can try again.
		if (prescriptionAlarm.save()) {
			alarmPopupWindow.dismiss();
			CommonUtils.showToastShort(this, "用药提醒设置成功");
			// true: reschedule even though the alarm was already started at app start.
			AlarmReceiver.startAlarmManager(getApplicationContext(), true);
		} else {
			CommonUtils.showToastShort(this, "用药提醒保存失败");
		}
	}
}
