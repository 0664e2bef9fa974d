/*
 * Shows one reservation, which the list screen passes in as extras, and lets the user cancel it
 * through the registration service. onCreate must read both extras before updateAppoRegDetail
 * fills the views. It then sets doctor-row visibility by registration type and sets the cancel
 * button by order status; because this runs later, it replaces the visibility updateAppoRegDetail
 * chose from the cancel flag. A successful cancel sets RESULT_OK and finishes, and the list screen
 * uses that to drop the entry. The activity also implements CmaResult so that doCancelAppointment
 * can pass it as the cancel callback.
 */
package com.valtetor.conveniencemedical.act.myappointment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.nostra13.universalimageloader.utils.ToastUtil;
import com.valtetor.conveniencemedical.act.base.BaseActivity;
import com.valtetor.conveniencemedical.act.base.util.CommonUtils;
import com.valtetor.conveniencemedical.util.BusinessUtils;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.api.CmaRegistrationService;
import mobi.zendetro.cma.api.client.CmaResult;
import mobi.zendetro.cma.api.client.CmaServiceHandler;
import mobi.zendetro.cma.util.AutoInjecter.ContentLayout;
import mobi.zendetro.cma.util.AutoInjecter.ViewInject;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasMedicalCard;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasReservation;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasOrderCancelFlag;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasOrderStatus;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasReservationStatus;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;

/**
 * @Description: 预约挂号详情
 */
@ContentLayout(R.layout.act_appointment_registration_detail)
public class AppoRegDetailActivity extends BaseActivity implements
		CmaResult<CmasControlResult<?>> {
	@ViewInject(R.id.txt_self_name)
	private TextView txt_self_name;// 就诊人
	@ViewInject(R.id.txt_clinic_card)
	private TextView txt_clinic_card;// 就诊卡
	@ViewInject(R.id.txt_doctorName)
	private TextView txt_doctorName;// 医生
	@ViewInject(R.id.txt_queue_nomber)
	private TextView txt_queue_nomber;// 序号
	@ViewInject(R.id.txt_department)
	private TextView txt_department;// 科室
	@ViewInject(R.id.txt_department_pos)
	private TextView txt_department_pos;// 地址
	@ViewInject(R.id.txt_doctor_title)
	private TextView txt_doctor_title;// 职称
	@ViewInject(R.id.txt_doctor_special)
	private TextView txt_doctor_special;// 专长

	@ViewInject(R.id.txt_appointment_date)
	private TextView txt_appointment_date;// 预约时间
	@ViewInject(R.id.txt_appointment_time)
	private TextView txt_appointment_time;// 就诊时间
	@ViewInject(R.id.txt_reg_time)
	private TextView txt_reg_time;// 挂号时间
	
	@ViewInject(R.id.txt_pay_status)
	private TextView txt_pay_status;// 支付状态
	@ViewInject(R.id.btn_pay_status)
	private Button btn_pay_status;// 取消预约
	
	/**
	 * Doctor rows that onCreate shows or hides by registration type.
	 */
	@ViewInject(R.id.doctorNameLayout)
	private View doctorNameLayout;
	@ViewInject(R.id.doctorTitleLayout)
	private View doctorTitleLayout;
	@ViewInject(R.id.doctorSpecialLayout)
	private View doctorSpecialLayout;
	/**
	 * Schedule-time row and its divider, which updateAppoRegDetail hides together when there is no
	 * short time.
	 */
	@ViewInject(R.id.jzsjLayout)
	private View jzsjLayout;
	@ViewInject(R.id.jzsjLine)
	private View jzsjLine;

	/**
	 * Both are set once in onCreate from the intent extras and are read by updateAppoRegDetail and
	 * the cancel handlers.
	 */
	private CmasMedicalCard medicalCard;
	private CmasReservation fepReservation;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle bundle = getIntent().getExtras();
		// These keys must match the ones AppoRegListActivity puts in the bundle, or the casts
		// yield null.
		fepReservation = (CmasReservation) bundle
				.get("key_choose_appo_reg_bean");
		medicalCard = (CmasMedicalCard) bundle
				.get("key_choose_clinic");

		// Runs before the visibility rules below, so any button visibility it sets can be replaced
		// by them.
		updateAppoRegDetail();

		setPageTitle("预约详情");
		setleftButton(R.drawable.back, "", new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// Hides the right button even when updateAppoRegDetail has just made it visible for a
		// valid reservation.
		setRightBtnVisible(View.GONE);
		Button btn_right_btn = (Button) findViewById(R.id.right_btn);
		btn_right_btn.setTextSize(15);
		// With no registration type, the doctor rows keep the visibility the layout gives them.
		// Expert types show name and title only, while all and general outpatient hide all three
		// rows.
		if (fepReservation.getRegistrationType() != null) {
			switch (fepReservation.getRegistrationType()) {
			case ALL:// 全部
				doctorNameLayout.setVisibility(View.GONE);
				doctorTitleLayout.setVisibility(View.GONE);
				doctorSpecialLayout.setVisibility(View.GONE);
				break;
			case EXPERT_DEPARTMENT:// 专家科室
			case EXPERT_OUTPATIENT:// 专家门诊
				doctorNameLayout.setVisibility(View.VISIBLE);
				doctorTitleLayout.setVisibility(View.VISIBLE);
				doctorSpecialLayout.setVisibility(View.GONE);
				break;
			case GENERAL_OUTPATIENT:// 普通门诊
				doctorNameLayout.setVisibility(View.GONE);
				doctorTitleLayout.setVisibility(View.GONE);
				doctorSpecialLayout.setVisibility(View.GONE);
				break;
			}
		}

		// Paid orders get no cancel button, and every other status shows it, whatever cancel flag
		// updateAppoRegDetail saw.
		if (fepReservation.getOrderStatus() == CmasOrderStatus.PAYED_REGISTRATION) {//已支付
			btn_pay_status.setVisibility(View.GONE);//取消预约按钮
			txt_pay_status.setText("已支付");
		} else {
			btn_pay_status.setVisibility(View.VISIBLE);
			txt_pay_status.setText("未支付");
		}

		btn_pay_status.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The first handler sends the cancel request and the second only closes the
				// dialog.
				showAlertDialog(0, "", "确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int whichButton) {
						eventPlusOne("Cancel-Reservation");
						CmasReservation mCmasOrderTable = fepReservation;
						CmaRegistrationService service = CmaServiceHandler.serviceOf(CmaRegistrationService.class);
						// This inline callback has an empty onAfter, so each branch of onResult
						// and onError must dismiss the progress dialog itself.
						service.cancelReservation(new CmaResult<CmasControlResult<?>>() {
							@Override
							public boolean onBefore() {
								showProgressDialog("正在取消预约...", false);
								return true;
							}

							@Override
							public void onResult(CmasControlResult<?> result) throws Throwable {
								if (result != null) {
									if (result.isSuccessful()) {
										dismisProgressDialog();
										ToastUtil.showShort(AppoRegDetailActivity.this,"预约已经成功删除");
										// AppoRegListActivity checks for RESULT_OK on request code
										// 7003 before it removes the tapped entry from its list.
										setResult(RESULT_OK);
										finish();
									} else {
										dismisProgressDialog();
										BusinessUtils.ShowErrorMsg(AppoRegDetailActivity.this, result);
									}
								} else {
									// A null result is treated as a network failure; the toast is
									// the shared network hint followed by a cancel-specific
									// suffix.
									dismisProgressDialog();
									String strError = AppoRegDetailActivity.this.getResources().getString(R.string.net_error_hint);
									strError += "，取消预约挂号失败";
									CommonUtils.showToastShort(AppoRegDetailActivity.this, strError);
								}
							}
							@Override
							public void onError(Throwable t) {
								dismisProgressDialog();
								String strError = AppoRegDetailActivity.this.getString(R.string.net_error_hint);
								strError += "，取消预约失败";
								CommonUtils.showToastShort(AppoRegDetailActivity.this, strError);
							}
							@Override
							public void onAfter() {
							}}, mCmasOrderTable.getOrderNo());
						// Closes the confirm dialog once the request has been handed to the
						// service.
						dialog.dismiss();
					}}, "取消", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int whichButton) {
							dialog.dismiss();
						}}, "是否删除当前预约项?");
					}
				});
			}

	/**
	 * 取消预约确认对话框
	 */
	private void eventCancelAppointment() {
		// Same confirm-then-cancel flow as the inline dialog, except that the request goes through
		// doCancelAppointment with this activity as the callback.
		showAlertDialog(0, getResources().getString(R.string.txt_hint),
				getResources().getString(R.string.txt_yes),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int whichButton) {
						dialog.dismiss();
						doCancelAppointment();
					}
				}, getResources().getString(R.string.txt_no),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int whichButton) {
						dialog.dismiss();
					}
				}, getResources().getString(R.string.cancel_appointment));
	}

	private void doCancelAppointment() {
		CmaRegistrationService service = CmaServiceHandler.serviceOf(CmaRegistrationService.class);
		service.cancelReservation(this, fepReservation.getOrderNo());
	}

	/**
	 * Callbacks used when doCancelAppointment passes this activity to the service. Unlike the
	 * inline callback, they close the progress dialog once in onAfter instead of in every branch.
	 */
	@Override
	public boolean onBefore() {
		showProgressDialog("正在取消预约...", false);
		return true;
	}

	@Override
	public void onResult(CmasControlResult<?> result) throws Throwable {
		if (result != null) {
			if (result.isSuccessful()) {
				// 直接返回结果吧
				setResult(RESULT_OK);
				finish();
			} else {
				BusinessUtils.ShowErrorMsg(this, result);
			}
		} else {
			String strError = this.getResources().getString(
					R.string.net_error_hint);
			strError += "，取消预约挂号失败";
			CommonUtils.showToastShort(this, strError);
		}
	}

	@Override
	public void onError(Throwable t) {
		String strError = getString(R.string.net_error_hint);
		strError += "，取消预约失败";
		CommonUtils.showToastShort(this, strError);
	}

	@Override
	public void onAfter() {
		dismisProgressDialog();
	}

	/**
	 * Copies reservation fields into the views. The whole body sits in a try block, so if
	 * medicalCard is null the card-number call throws, the stack trace is printed, and every view
	 * after the patient name is left unset.
	 */
	private void updateAppoRegDetail() {
		try {
			if (fepReservation != null) {
				txt_self_name.setText(fepReservation.getPatientName());
				txt_clinic_card.setText(medicalCard.getCardNo());
				txt_doctorName.setText(fepReservation.getDoctorName());
				txt_queue_nomber.setText(fepReservation.getClinicSerialNo());
				txt_department.setText(fepReservation.getDepartmentName());
				txt_department_pos.setText(fepReservation.getClinicAddress());
				txt_doctor_title.setText(fepReservation.getDoctorTitle());
				txt_doctor_special.setText(fepReservation.getDoctorName());
				// Example: with full date D and period label P, the date view shows "D P" and the
				// registration-time view shows "P". With no period, only D is shown and the
				// registration time is blank.
				if (fepReservation.getClinicPeriod() != null) {
					txt_appointment_date.setText(fepReservation
							.getClinicFullDate()
							+ " "
							+ fepReservation.getClinicPeriod().label);
					txt_reg_time.setText(fepReservation.getClinicPeriod().label);
				} else {
					txt_appointment_date.setText(fepReservation
							.getClinicFullDate());
					txt_reg_time.setText("");
				}

				// Hides the row and its divider together when there is no short time, so no empty
				// row or stray line remains.
				if (CommonUtils.isEmpty(fepReservation.getScheduleShortTime())) {
					jzsjLine.setVisibility(View.GONE);
					jzsjLayout.setVisibility(View.GONE);
				} else {
					jzsjLine.setVisibility(View.VISIBLE);
					jzsjLayout.setVisibility(View.VISIBLE);
					txt_appointment_time.setText(fepReservation
							.getScheduleShortTime());
				}

				if (fepReservation.getReservationStatus() == CmasReservationStatus.WAITING) {

				}
				
				// Only reservations that are still valid get the right button and the cancel
				// button here.
				if (fepReservation.getOrderCancelFlag() == CmasOrderCancelFlag.RESERVATION_VALID) {//未删除
					setRightBtnVisible(View.VISIBLE);//删除预约按钮
					btn_pay_status.setVisibility(View.VISIBLE);//取消预约按钮
				} else {
					setRightBtnVisible(View.GONE);//删除预约按钮
					btn_pay_status.setVisibility(View.GONE);//取消预约按钮
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void release() {
		super.release();
	}
}
