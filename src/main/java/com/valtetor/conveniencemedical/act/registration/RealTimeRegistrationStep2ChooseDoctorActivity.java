/*
 * Lists the doctor schedules for real-time registration, taken from a result passed in the intent.
 * If the module's "queuingStatus" config allows, it also asks the queuing service for live queue
 * positions and shows each row's calling number and waiting count. onCreate reads the department
 * group, department and date from the extras, fills the adapter, then calls readQueuedNum. The
 * adapter keeps the queue positions and a display flag and copies them into each holder before it
 * binds; the holder then matches its schedule against those positions. Tapping a row goes to
 * confirmation when there is exactly one medical card, otherwise to card management, and carries
 * the selections along.
 */
package com.valtetor.conveniencemedical.act.registration;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dt.base.common.adapter.DTCommonAdapter;
import com.dt.base.common.adapter.DTCommonHolder;
import com.valtetor.conveniencemedical.act.base.BaseActivity;
import com.valtetor.conveniencemedical.act.base.util.CommonUtils;
import com.valtetor.conveniencemedical.act.personcenter.ClinicCardManageActivity;
import com.valtetor.conveniencemedical.util.SelectHospitalUtil;
import com.valtetor.conveniencemedical.views.listview.PullRefreshAndSlideListView;

import java.util.Arrays;
import java.util.List;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.api.CmaQueuingService;
import mobi.zendetro.cma.api.client.CmaResult;
import mobi.zendetro.cma.api.client.CmaServiceHandler;
import mobi.zendetro.cma.util.AutoInjecter.ContentLayout;
import mobi.zendetro.cma.util.AutoInjecter.ViewInject;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasAvailableDate;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasDoctorSchedule;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasQueuingDepartmentDoctor;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasQueuingPosition;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasRegistrationDepartment;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasRegistrationGroup;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasArticleType;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasRegistrationType;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetQueuingStatusResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetRealTimeRegistrationResult;

/**
 * 实时挂号,第二步,选择大夫
 * 
 */
@ContentLayout(R.layout.act_choose_doctor)
public class RealTimeRegistrationStep2ChooseDoctorActivity extends BaseActivity implements OnItemClickListener {
	@ViewInject(R.id.mListView)
	private PullRefreshAndSlideListView doctorListView;

	@ViewInject(R.id.txt_select_detail)
	private TextView txt_select_detail;

	@ViewInject(R.id.txt_doctor_count)
	private TextView txt_doctor_count;

	/**
	 * Assigned in onCreate before readQueuedNum runs; readQueuedNum and its callback call into it.
	 */
	private RealTimeRegistrationDoctorListAdapter adapter;
	/**
	 * Fixed-size list view over the result's schedule array (Arrays.asList); rows index into it
	 * with position - 1.
	 */
	private List<CmasDoctorSchedule> doctorList;
	private CmasRegistrationGroup fepRegistrationGroup;
	private CmasRegistrationDepartment fepRegistrationDepartment;
	private CmasAvailableDate fepAvailableDate;

	/**
	 * Defaults to true, so the queue lookup runs unless the module config supplies a non-empty
	 * value that parses to false.
	 */
	private Boolean queuingStatus = true;

	private CmasArticleType mCmasArticleType;
	/**
	 * Must be supplied by the launching intent; onCreate, readQueuedNum and onItemClick read its
	 * schedules and medical cards directly.
	 */
	CmasGetRealTimeRegistrationResult mCmasGetRealTimeRegistrationResult;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mCmasGetRealTimeRegistrationResult = (CmasGetRealTimeRegistrationResult) this.getIntent().getSerializableExtra("CmasGetRealTimeRegistrationResult");
		mCmasArticleType = (CmasArticleType) this.getIntent().getSerializableExtra("CmasArticleType");
		Bundle bundle = getIntent().getExtras();
		fepRegistrationGroup = (CmasRegistrationGroup) bundle.getSerializable("key_choose_department_group");
		fepRegistrationDepartment = (CmasRegistrationDepartment) bundle.get("key_choose_department");
		fepAvailableDate = (CmasAvailableDate) bundle.get("key_choose_reg_date");

		// The config is consulted only when a module code exists; with no entry or an empty value,
		// queuingStatus keeps its default.
		if (!CommonUtils.isEmpty(getModuleCode())) {
			String value = null;
			if (SelectHospitalUtil.getModuleConfig(getModuleCode(), "queuingStatus") != null) {
				value = SelectHospitalUtil.getModuleConfig(getModuleCode(), "queuingStatus").getConfigValue();
			}
			if (!CommonUtils.isEmpty(value)) {
				// parseBoolean yields true only for "true", ignoring case, so a value such as
				// "yes" or "1" turns the queue lookup off.
				queuingStatus = Boolean.parseBoolean(value);
			}
		}

		this.setPageTitle("选择医生");
		this.setleftButton(R.drawable.back, "", new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		this.setRightBtnVisible(View.GONE);
		// This needs fepAvailableDate as well, because its full date is appended to the department
		// name.
		if (fepRegistrationDepartment != null) {
			txt_select_detail.setText(fepRegistrationDepartment.getDepartmentName() + "：" + fepAvailableDate.getAvailableFullDate());
		}
		// When both group and department are present, this overwrites the line above, so the
		// header reads "group>department" and the date is dropped.
		if (fepRegistrationGroup != null) {
			txt_select_detail.setText(fepRegistrationGroup.getGroupName() + ">" + fepRegistrationDepartment.getDepartmentName());
		}
		// The list is static: no paging, pull-to-refresh or swipe, because every schedule arrives
		// with the intent.
		doctorListView.setCanLoadMore(false);
		doctorListView.setAutoLoadMore(false);
		doctorListView.setCanRefresh(false);
		doctorListView.setCanSlide(false);

		doctorList = Arrays.asList(mCmasGetRealTimeRegistrationResult.getDoctorSchedules());
		doctorListView.setAdapter(adapter = new RealTimeRegistrationDoctorListAdapter(this));
		adapter.updateListView(doctorList);
		doctorListView.setOnItemClickListener(this);
		// Runs after the adapter is set, because readQueuedNum and its callback work through it.
		if (queuingStatus) {
			readQueuedNum();
		}

		// The count shown is the number of schedules in the passed result, not the number of queue
		// matches.
		txt_doctor_count.setText("" + doctorList.size());

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// With exactly one card the user skips card selection; zero or several cards both go to
		// card management.
		if (mCmasGetRealTimeRegistrationResult.getMedicalCards().length == 1) {
			Intent intent = new Intent(this, RegistrationConfirmActivity.class);
			intent.putExtra("TODAYCONFIRM", getIntent().getBooleanExtra("TODAYCONFIRM", false));
			Bundle extras = new Bundle();
			extras.putSerializable("key_choose_clinic", mCmasGetRealTimeRegistrationResult.getMedicalCards()[0]);
			extras.putSerializable("key_choose_department_group", fepRegistrationGroup);
			extras.putSerializable("key_choose_department", fepRegistrationDepartment);
			extras.putSerializable("key_choose_reg_date", fepAvailableDate);
			// The clicked position is shifted down by one to index doctorList, so position 1
			// selects doctorList[0].
			extras.putSerializable("key_choose_doctor", doctorList.get(position - 1));
			intent.putExtras(extras);
			startActivity(intent);
		} else {
			Intent intent = new Intent(this, ClinicCardManageActivity.class);
			intent.putExtra("TODAYCONFIRM", getIntent().getBooleanExtra("TODAYCONFIRM", false));
			// The full card array goes along so the user can pick a card on the next screen.
			intent.putExtra("CardList", mCmasGetRealTimeRegistrationResult.getMedicalCards());
			Bundle extras = new Bundle();
			// Set directly on the intent rather than in the bundle; putExtras below merges the
			// bundle into the same extras, so both arrive together.
			intent.putExtra("key_clinic_manage_use", "Reservation-Registration");

			extras.putSerializable("key_choose_department_group", fepRegistrationGroup);
			extras.putSerializable("key_choose_department", fepRegistrationDepartment);
			extras.putSerializable("key_choose_reg_date", fepAvailableDate);
			extras.putSerializable("key_choose_doctor", doctorList.get(position - 1));
			intent.putExtras(extras);

			intent.putExtra("NoCrad", false);
			intent.putExtra("NoCradNonet", true);
			startActivity(intent);
		}
	}

	/**
	 * Builds one queue query per schedule and asks the queuing service for positions. displayQueue
	 * sets the adapter's display flag, but holders only receive it once positions exist, because
	 * the copy sits inside the non-null check in onBeforeHolderEntitySetted.
	 */
	private void readQueuedNum() {
		adapter.displayQueue();
		// One query entry per schedule, in the same order. Each copies department, doctor and
		// registration type, the fields the holder later uses for matching.
		CmasQueuingDepartmentDoctor[] mCmasDoctors = new CmasQueuingDepartmentDoctor[mCmasGetRealTimeRegistrationResult.getDoctorSchedules().length];
		for (int i = 0; i < mCmasDoctors.length; i++) {
			CmasDoctorSchedule mCmasDoctorSchedule = mCmasGetRealTimeRegistrationResult.getDoctorSchedules()[i];
			CmasQueuingDepartmentDoctor mCmasQueuingDepartmentDoctor = new CmasQueuingDepartmentDoctor();
			mCmasQueuingDepartmentDoctor.setDepartmentCode(mCmasDoctorSchedule.getDepartmentCode());
			mCmasQueuingDepartmentDoctor.setDepartmentName(mCmasDoctorSchedule.getDepartmentName());
			mCmasQueuingDepartmentDoctor.setDoctorCode(mCmasDoctorSchedule.getDoctorCode());
			mCmasQueuingDepartmentDoctor.setDoctorName(mCmasDoctorSchedule.getDoctorName());
			mCmasQueuingDepartmentDoctor.setRegistrationType(mCmasDoctorSchedule.getRegistrationType());
			mCmasDoctors[i] = mCmasQueuingDepartmentDoctor;
		}
		CmaQueuingService mCmaQueuingService = CmaServiceHandler.serviceOf(CmaQueuingService.class);
		mCmaQueuingService.getQueuingStatus(new CmaResult<CmasControlResult<CmasGetQueuingStatusResult>>() {
			@Override
			public boolean onBefore() {
				return true;
			}

			@Override
			public void onResult(CmasControlResult<CmasGetQueuingStatusResult> result) throws Throwable {
				// An unsuccessful reply changes nothing, so rows keep their pre-result state.
				if (result.isSuccessful()) {
					if (result.getResult() != null) {
						// An empty positions array is treated like a missing result and sets the
						// adapter's hide flag.
						if (result.getResult().getQueuingPositions().length > 0) {
							adapter.setCmasQueuingDoctors(result.getResult().getQueuingPositions());
						} else {
							adapter.hideQueueStatus();
						}
					} else {
						adapter.hideQueueStatus();
					}
				}
			}

			@Override
			public void onError(Throwable t) {
				// On a network error the hide flag is set and a toast is shown built from
				// net_error_hint.
				adapter.hideQueueStatus();
				CommonUtils.showToastShort(RealTimeRegistrationStep2ChooseDoctorActivity.this, RealTimeRegistrationStep2ChooseDoctorActivity.this.getString(R.string.net_error_hint) + "，获取科室列表失败");
			}

			@Override
			public void onAfter() {
			}
		}, mCmasDoctors);

	}

	/**
	 * Binds one schedule row: the name, title, specialty and availability depend on the
	 * registration type, and the queue area is filled from the positions the adapter copied in.
	 */
	public static class RealTimeRegistrationDoctorListHolder extends DTCommonHolder<CmasDoctorSchedule> {
		@ViewInject(R.id.txt_name)
		private TextView txt_name;

		@ViewInject(R.id.txt_appointment)
		private TextView txt_appointment;

		@ViewInject(R.id.txt_doctor_title)
		private TextView txt_doctor_title;

		@ViewInject(R.id.txt_doctor_special)
		private TextView txt_doctor_special;

		@ViewInject(R.id.ll_line)
		private View ll_line;

		@ViewInject(R.id.queueLayout)
		private View queueLayout;

		@ViewInject(R.id.queueLoadingProgress)
		private ProgressBar queueLoadingProgress;

		@ViewInject(R.id.currentNumberText)
		private TextView currentNumberText;

		@ViewInject(R.id.limitText)
		private TextView limitText;

		@ViewInject(R.id.queueInfoText)
		private TextView queueInfoText;

		@ViewInject(R.id.name)
		private TextView name;

		@ViewInject(R.id.doctor_title)
		private TextView doctor_title;

		@ViewInject(R.id.appointment)
		private TextView appointment;

		/**
		 * Copied from the adapter before each bind and re-applied to queueLayout every time,
		 * because holders are reused across rows.
		 */
		private Boolean display = false;

		/**
		 * Shares the adapter's positions array; null means positions have not arrived yet.
		 */
		private CmasQueuingPosition[] mCmasQueuingDoctors;

		public void setCmasQueuingDoctors(CmasQueuingPosition[] CmasQueuingDoctors) {
			this.mCmasQueuingDoctors = CmasQueuingDoctors;
		}

		public RealTimeRegistrationDoctorListHolder(View listitem) {
			super(listitem);
		}

		private void setQueuingDisplay(Boolean display) {
			this.display = display;
		}

		private void hideQueueStatus() {
			queueLayout.setVisibility(View.INVISIBLE);
		}

		@Override
		protected void onEntitySetted(int position) {
			if (display) {
				queueLayout.setVisibility(View.VISIBLE);
			} else {
				queueLayout.setVisibility(View.INVISIBLE);
			}

			// General-outpatient rows show the department and clinic room; doctor title, specialty
			// and their labels are hidden.
			if (entity.getRegistrationType() == CmasRegistrationType.GENERAL_OUTPATIENT) {
				txt_name.setText(entity.getDepartmentName());
				txt_doctor_title.setVisibility(View.INVISIBLE);
				txt_doctor_special.setVisibility(View.INVISIBLE);
				txt_appointment.setText(entity.getClinicRoomName());

				name.setVisibility(View.GONE);
				doctor_title.setVisibility(View.GONE);
				appointment.setVisibility(View.GONE);
			}

			// Expert rows show the doctor's name, title, specialty, available count and clinic
			// period label. A type matching neither branch keeps whatever the reused holder showed
			// before.
			if (entity.getRegistrationType() == CmasRegistrationType.EXPERT_DEPARTMENT || entity.getRegistrationType() == CmasRegistrationType.EXPERT_OUTPATIENT) {
				txt_name.setText(entity.getDoctorName());
				txt_doctor_title.setVisibility(View.VISIBLE);
				txt_doctor_title.setText(entity.getDoctorTitleName());
				txt_doctor_special.setVisibility(View.VISIBLE);
				txt_doctor_special.setText(entity.getDoctorSpecialty());
				txt_appointment.setText(entity.getAvailableCount() + "");
				name.setVisibility(View.VISIBLE);
				doctor_title.setVisibility(View.VISIBLE);
				appointment.setVisibility(View.VISIBLE);
				limitText.setText(entity.getClinicPeriod().label);
			}

			// A position matches when its registration type and department code equal the row's.
			// Expert types also need equal doctor codes, so a general row for department "A"
			// matches any general position for "A" whatever its doctor. The first match fills the
			// texts and returns.
			if (mCmasQueuingDoctors != null) {
				for (int i = 0; i < mCmasQueuingDoctors.length; i++) {
					CmasQueuingPosition mCmasQueuingDepartmentDoctor = mCmasQueuingDoctors[i];
					if (mCmasQueuingDepartmentDoctor.getRegistrationType() == entity.getRegistrationType()) {
						if (entity.getDepartmentCode().equals(mCmasQueuingDepartmentDoctor.getDepartmentCode())) {
							if (entity.getRegistrationType() == CmasRegistrationType.GENERAL_OUTPATIENT) {
								queueLoadingProgress.setVisibility(View.GONE);
								ll_line.setVisibility(View.VISIBLE);
								currentNumberText.setText("当前就诊" + mCmasQueuingDepartmentDoctor.getCallingNumber() + "号");
								queueInfoText.setText(mCmasQueuingDepartmentDoctor.getWaitingCount() + "人排队中");
								return;
							}
							if (entity.getRegistrationType() == CmasRegistrationType.EXPERT_OUTPATIENT || entity.getRegistrationType() == CmasRegistrationType.EXPERT_DEPARTMENT) {
								if (entity.getDoctorCode().equals(mCmasQueuingDepartmentDoctor.getDoctorCode())) {
									queueLoadingProgress.setVisibility(View.GONE);
									ll_line.setVisibility(View.VISIBLE);
									currentNumberText.setText("当前就诊" + mCmasQueuingDepartmentDoctor.getCallingNumber() + "号");
									queueInfoText.setText(mCmasQueuingDepartmentDoctor.getWaitingCount() + "人排队中");
									return;
								}
							}
						}
					}
				}

				// No matching position: spinner hidden, and the line and texts are cleared so a
				// reused holder shows nothing from its last row.
				queueLoadingProgress.setVisibility(View.GONE);
				ll_line.setVisibility(View.GONE);
				currentNumberText.setText("");
				queueInfoText.setText("");
			} else {
				// Positions not yet received: the loading spinner shows and the divider line stays
				// hidden.
				queueLoadingProgress.setVisibility(View.VISIBLE);
				ll_line.setVisibility(View.GONE);
			}
		}

	}

	/**
	 * Inner adapter that keeps the queue state for all rows and passes it to each holder just
	 * before that holder binds its schedule.
	 */
	class RealTimeRegistrationDoctorListAdapter extends DTCommonAdapter<CmasDoctorSchedule, RealTimeRegistrationDoctorListHolder> {

		private Boolean display = false;
		/**
		 * Set by hideQueueStatus when the queue reply is empty, missing or fails.
		 */
		private Boolean hideQueueStatus = false;
		private CmasQueuingPosition[] mCmasQueuingDoctors;

		public RealTimeRegistrationDoctorListAdapter(Context context) {
			// Inflates the row layout and creates a RealTimeRegistrationDoctorListHolder for each
			// row.
			super(context, R.layout.realtimeregistration_doctor_list_item_layout, RealTimeRegistrationDoctorListHolder.class);
		}

		public void displayQueue() {
			display = true;
			// Each setter calls notifyDataSetChanged, so visible rows rebind with the new state.
			notifyDataSetChanged();
		}

		public void setCmasQueuingDoctors(CmasQueuingPosition[] CmasQueuingDoctors) {
			this.mCmasQueuingDoctors = CmasQueuingDoctors;
			notifyDataSetChanged();
		}

		public void hideQueueStatus() {
			hideQueueStatus = true;
			notifyDataSetChanged();
		}

		@Override
		protected void onBeforeHolderEntitySetted(RealTimeRegistrationDoctorListHolder holder) {
			// Until positions exist, holders get neither the array nor the display flag, so they
			// keep their default display of false.
			if (mCmasQueuingDoctors != null) {
				holder.setCmasQueuingDoctors(mCmasQueuingDoctors);
				holder.setQueuingDisplay(display);
				if (hideQueueStatus) {
					hideQueueStatus();
				}
			}

			super.onBeforeHolderEntitySetted(holder);
		}

		@Override
		protected void onAfterHolderEntitySetted(RealTimeRegistrationDoctorListHolder holder) {
			super.onAfterHolderEntitySetted(holder);
		}
	}
}
