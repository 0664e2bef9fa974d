/*
 * Lets the user rate a doctor. onCreate fills the header from the serializable "doctor" extra,
 * keeps the "EstimateId" extra and wires the submit button to submitEstimate. submitEstimate reads
 * the stars, the trimmed text and the anonymous flag, percent-encodes the text and calls
 * CmaEstimateService.setEstimate with a callback. onBefore returns false without showing the
 * dialog when the rating or text is missing. On success the screen finishes with RESULT_OK, and
 * onAfter closes the progress dialog.
 */
package com.valtetor.conveniencemedical.act.personcenter;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.valtetor.conveniencemedical.act.base.BaseActivity;
import com.valtetor.conveniencemedical.act.base.util.CommonUtils;
import com.valtetor.conveniencemedical.util.BusinessUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.api.CmaEstimateService;
import mobi.zendetro.cma.api.client.CmaResult;
import mobi.zendetro.cma.api.client.CmaServiceHandler;
import mobi.zendetro.cma.util.AutoInjecter;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasCacheHospitalDoctor;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;

/**
 * 评价医生
 */
@AutoInjecter.ContentLayout(R.layout.act_add_evaluation)
public class AddEvaluation extends BaseActivity {
	private static final String TAG = "ConvenienceMedical.AddEvaluation";

	@AutoInjecter.ViewInject(R.id.doctor_name_textView)
	private TextView doctor_name_textView;
	@AutoInjecter.ViewInject(R.id.doctor_title_textView)
	private TextView doctor_title_textView;
	@AutoInjecter.ViewInject(R.id.doctor_info_textView)
	private TextView doctor_info_textView;
	@AutoInjecter.ViewInject(R.id.evaluation_ratingBar)
	private RatingBar evaluation_ratingBar; // 星级
	@AutoInjecter.ViewInject(R.id.evaluation_editText)
	private EditText evaluation_editText; // 评价内容
	@AutoInjecter.ViewInject(R.id.anonymous_toggleButton)
	private ToggleButton anonymous_toggleButton; // 是否匿名

	private CmasCacheHospitalDoctor doctor;
	private String estimateId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Either extra may be absent: with no doctor the header keeps its layout text, and a null
		// estimateId is passed to the service unchanged.
		doctor = (CmasCacheHospitalDoctor) getIntent().getSerializableExtra("doctor");
		estimateId = getIntent().getStringExtra("EstimateId");

		setPageTitle("评价医生");
		setleftButton(R.drawable.back, "", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		setRightBtnVisible(View.GONE);

		if (doctor != null) {
			doctor_name_textView.setText(CommonUtils.isEmpty(doctor.getDoctorName()) ? "" : doctor.getDoctorName());
			doctor_title_textView.setText(CommonUtils.isEmpty(doctor.getDoctorPosition()) ? "" : doctor.getDoctorPosition());
			// The department line joins group and name with a space: "Internal Medicine" and
			// "Cardiology" give "Internal Medicine Cardiology", and a missing group leaves a
			// leading space.
			String departmentGroupName = CommonUtils.isEmpty(doctor.getDepartmentGroupName()) ? "" : doctor.getDepartmentGroupName();
			String departmentName = CommonUtils.isEmpty(doctor.getDepartmentName()) ? "" : doctor.getDepartmentName();
			doctor_info_textView.setText(departmentGroupName + " " + departmentName);
		}

		findViewById(R.id.submit_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				submitEstimate();
			}
		});
	}

	/**
	 * 提交评价
	 */
	private void submitEstimate() {
		// The cast drops half stars, so 3.5 becomes 3 and 0.5 becomes 0, which onBefore rejects.
		final int starLevel = (int) evaluation_ratingBar.getRating();
		// Trimming makes a comment of only spaces count as empty in onBefore.
		final String comment = evaluation_editText.getText().toString().trim();
		final boolean anonymous = anonymous_toggleButton.isChecked();

		// The comment is the last path segment of the request URL, and path variables go into the
		// URL as they are, so it is sent percent-encoded (UTF-8); a space becomes %20, because a
		// "+" in a path stays a plus sign.
		String encodedComment;
		try {
			encodedComment = URLEncoder.encode(comment, "UTF-8").replace("+", "%20");
		} catch (UnsupportedEncodingException e) {
			// UTF-8 is a charset every Java runtime supports, so this branch only turns the
			// checked exception into an unchecked one.
			throw new IllegalStateException(e);
		}

		CmaEstimateService mCmaEstimateService = CmaServiceHandler.serviceOf(CmaEstimateService.class);
		// After the callback, the arguments are estimateId, starLevel, anonymous and the encoded
		// comment, in that order.
		mCmaEstimateService.setEstimate(new CmaResult<CmasControlResult<?>>() {

			@Override
			public boolean onBefore() {
				// The rating is checked before the text, so only one prompt appears per tap.
				if (starLevel < 1) {
					CommonUtils.showToastShort(AddEvaluation.this, "请选择评分");
				} else if (CommonUtils.isEmpty(comment)) {
					CommonUtils.showToastShort(AddEvaluation.this, "请输入评价内容");
				} else {
					showProgressDialog("正在提交评价...", false);
					return true;
				}
				return false;
			}

			@Override
			public void onResult(CmasControlResult<?> result) throws Throwable {
				if (result.isSuccessful()) {
					CommonUtils.showToastShort(AddEvaluation.this, "评价成功");
					// MyEvaluationList reloads both lists when it is shown again.
					setResult(RESULT_OK);
					finish();
				} else {
					// A failure reported by the server shows its message through BusinessUtils,
					// and the screen stays open with the input intact so the user can retry.
					BusinessUtils.ShowErrorMsg(AddEvaluation.this, result);
				}
			}

			@Override
			public void onError(Throwable t) {
				// Network or parsing errors are logged under TAG with the stack trace before the
				// user sees the generic hint.
				Log.e(TAG, "setEstimate", t);
				CommonUtils.showToastShort(AddEvaluation.this, getString(R.string.net_error_hint) + "，提交评价失败");
			}

			@Override
			public void onAfter() {
				// Closes the dialog that onBefore opened.
				dismisProgressDialog();
			}
		}, estimateId, starLevel, anonymous, encodedComment);
	}
}
