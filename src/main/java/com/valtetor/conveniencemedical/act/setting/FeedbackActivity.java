/*
 * Collects free-text feedback and submits it through the CmaAppService suggestion call when the
 * right-hand OK button is tapped. doCommit passes the trimmed text of edt_feedback together with a
 * callback. onBefore checks for empty text and shows a progress dialog, onResult and onError toast
 * the outcome, and onAfter dismisses the dialog. On success the activity finishes; on failure it
 * stays open so the user can retry. The handler holds a separate message-based path keyed by
 * msg.what.
 */
package com.valtetor.conveniencemedical.act.setting;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.valtetor.conveniencemedical.act.base.BaseActivity;
import com.valtetor.conveniencemedical.act.base.util.CommonUtils;
import com.valtetor.conveniencemedical.util.BusinessUtils;

import java.util.Map;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.api.CmaAppService;
import mobi.zendetro.cma.api.client.CmaResult;
import mobi.zendetro.cma.api.client.CmaServiceHandler;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;

/**
 * 意见反馈界面
 */
public class FeedbackActivity extends BaseActivity {

    public static final int HANDLER_MSG_ID_GET_COMMIT = 1001;
    private EditText edt_feedback;        //意见

	/**
	 * 本窗口消息处理器
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			dismisProgressDialog();

			try {
				switch (msg.what) {
				// For this message, msg.obj is expected to be a map with "code" and "msg" entries.
				// Code "0" toasts success and closes the screen, and other codes go to
				// BusinessUtils.ShowErrorMsg. A null map, or any exception such as a failed cast,
				// falls back to the network-error toast.
				case HANDLER_MSG_ID_GET_COMMIT:
					try {
						@SuppressWarnings("unchecked")
						Map<String, String> retMap = ((Map<String, String>) msg.obj);
						if (null != retMap) {
							String code = retMap.get("code");
							String retMsg = retMap.get("msg");
							if (code.equals("0")) {
								CommonUtils.showToastShort(FeedbackActivity.this, "您的意见提交成功，我们会尽快给你反馈");
								finish();
							} else {
								BusinessUtils.ShowErrorMsg(FeedbackActivity.this, code, retMsg);
							}
						} else {
							CommonUtils.showToastShort(
									FeedbackActivity.this,
									getResources().getString(R.string.net_error_hint) + "，提交意见失败");
						}
					} catch (Exception e) {
						CommonUtils.showToastShort(
								FeedbackActivity.this,
								getResources().getString(R.string.net_error_hint) + "，提交意见失败");
					}
					break;
				case 6000:
					String strError = msg.obj.toString();
					if (strError != null)
						CommonUtils.showToastShort(FeedbackActivity.this, strError);
					break;
				default:
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		};
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.act_feedback);

		setPageTitle("意见反馈");
		setleftButton(R.drawable.back, "", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		setRightButton(R.drawable.icon_ok, "", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				doCommit();
			}
		});
		// edt_feedback is assigned only here, so doCommit depends on onCreate having run first.
		edt_feedback = (EditText) findViewById(R.id.edt_feedback);
	}
	
	/**
	 * 提交意见
	 */
	private void doCommit() {
		final CmaAppService mCmaAppService = CmaServiceHandler.serviceOf(CmaAppService.class);
		// The text argument is read and trimmed when this call is built, so it holds the field's
		// content at the moment OK is tapped.
		mCmaAppService.submitSuggestion(new CmaResult<CmasControlResult<?>>() {
			@Override
			public void onResult(CmasControlResult<?> result) throws Throwable {
				if (result.isSuccessful()) {
					CommonUtils.showToastShort(FeedbackActivity.this,"您的意见提交成功，我们会尽快给你反馈");
					finish();
				} else {
					CommonUtils.showToastShort(
							FeedbackActivity.this,
							getResources().getString(R.string.net_error_hint) + "，提交意见失败");
				}
			}

			@Override
			public void onError(Throwable t) {
				Log.e("意见反馈:","加载失败",t);
				CommonUtils.showToastShort(
						FeedbackActivity.this,
						getResources().getString(R.string.net_error_hint) + "，提交意见失败");
			}

			@Override
			public boolean onBefore() {
				// Text made only of whitespace counts as empty, matching the trimmed value that is
				// sent. In that case a toast is shown and false is returned without showing the
				// progress dialog.
				if (edt_feedback.getText() != null
						&& !edt_feedback.getText().toString().trim().equals("")) {
					showProgressDialog("正在提交意见...", false);
					return true;
				} else {
					CommonUtils.showToastShort(FeedbackActivity.this,"意见不能为空");
					return false;
				}
			}

			@Override
			public void onAfter() {
				dismisProgressDialog();
			}
		},edt_feedback.getText().toString().trim());
	}
}
