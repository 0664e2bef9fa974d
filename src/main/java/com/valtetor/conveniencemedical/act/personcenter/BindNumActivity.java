/*
 * Binds a third-party account, passed in through the "ThirdAccountInfo" intent extra, to a mobile
 * number and then logs the user in. Tapping the code button validates the number and requests an
 * SMS code with the BIND_THIRD_ACCOUNT usage. If that succeeds, a countdown starts on the button
 * and the returned verify session and phone are saved in preferences. Tapping next sends the
 * TENCENT_WEIXIN union id, that session, the typed code and the account info to bindThirdAccount.
 * A successful bind stores the login user, sets the push alias, broadcasts the login, and closes
 * both the login screen and this one.
 */
package com.valtetor.conveniencemedical.act.personcenter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.nostra13.universalimageloader.utils.ToastUtil;
import com.valtetor.conveniencemedical.act.base.ActivityManage;
import com.valtetor.conveniencemedical.act.base.BaseActivity;
import com.valtetor.conveniencemedical.act.base.util.CommonUtils;
import com.valtetor.conveniencemedical.act.base.util.SharePreferenceUtil;
import com.valtetor.conveniencemedical.util.BusinessUtils;

import java.util.Set;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.api.CmaAccountService;
import mobi.zendetro.cma.api.CmaVerifyService;
import mobi.zendetro.cma.api.client.CmaResult;
import mobi.zendetro.cma.api.client.CmaServiceHandler;
import mobi.zendetro.cma.util.AutoInjecter;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasThirdAccountType;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasVerifyCodeUsage;
import mobi.zendetro.medical.convenience.cmas.api.params.ThirdAccountInfo;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasLoginResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasRegisterAccountResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasSendVerifyCodeResult;

/**
 * 绑定手机号码
 * 
 */
@AutoInjecter.ContentLayout(R.layout.activity_bind_num)
public class BindNumActivity extends BaseActivity {
	public static final int HANDLER_MSG_ID_CHECK_TEL = 1001;
	public static final int HANDLER_MSG_ID_GET_VCODE = 1002;

	private String jpushUserId;
	/**
	 * Written only after a successful bind, where it records that the third-party login is in use.
	 */
	private SharePreferenceWXUtil spWxData;
	private SharePreferenceUtil spData;

	private String verifySession;
	private SharePreferenceUtil mSharePreferenceUtil;

	private String verifyPhone;
	private Runnable countDownRunnable;
	/**
	 * Seconds left in the countdown; startVerifyCodeTimer resets it to 120 before each run, so
	 * this starting value is always replaced.
	 */
	private int second = 60;
	/**
	 * Set in onDestroy so that a countdown tick already queued on the button stops touching it and
	 * stops reposting itself.
	 */
	private boolean destory = false;
	@AutoInjecter.ViewInject(R.id.pt_text)
	private TextView pt_text;
	@AutoInjecter.ViewInject(R.id.btn_get_ver_code)
	private Button sendVerifyCodeButton;
	@AutoInjecter.ViewInject(R.id.txt_id)
	private EditText mobileEditText;

	@AutoInjecter.ViewInject(R.id.txt_ver_code)
	private EditText verifyCodeEditText;
	/**
	 * Read from the intent in onCreate; eventNext dereferences it without a null check, so the
	 * screen must be started with that extra.
	 */
	private ThirdAccountInfo mThirdAccountInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setPageTitle("绑定手机号");
		jpushUserId = getIntent().getStringExtra("jpushUserId");
		spData = new SharePreferenceUtil(this);
		spWxData = new SharePreferenceWXUtil(this);
		mThirdAccountInfo = (ThirdAccountInfo) getIntent().getSerializableExtra("ThirdAccountInfo");
		init();
	}

	private void init() {
		mSharePreferenceUtil = new SharePreferenceUtil(this);
		// Read back from preferences so that a session saved by an earlier code request can still
		// be submitted without requesting a new code.
		verifySession = mSharePreferenceUtil.getVerifySession();
		verifyPhone = mSharePreferenceUtil.getVerifyPhone();
		setleftButton(R.drawable.back, "", new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				BindNumActivity.this.finish();
			}
		});
		setRightBtnVisible(View.GONE);
		initView();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		destory = true;
	}

	/**
	 * 开始计时
	 */
	private void startVerifyCodeTimer() {
		// Trace: the label first shows 120. Each tick one second later decrements first, so the
		// labels run from 119 down to 1. The 120th tick, at 0, restores the label and re-enables
		// the button about two minutes after the request.
		second = 120;
		sendVerifyCodeButton.setEnabled(false);
		sendVerifyCodeButton.setText("倒计时" + second + "秒");
		// Built once and reused; the runnable reposts itself each second until second reaches 0.
		if (countDownRunnable == null) {
			countDownRunnable = new Runnable() {

				@Override
				public void run() {
					if (!destory) {
						second--;
						if (second <= 0) {
							sendVerifyCodeButton.setText("获取验证码");
							sendVerifyCodeButton.setEnabled(true);
						} else {
							sendVerifyCodeButton.setText("倒计时" + second + "秒");
							sendVerifyCodeButton.postDelayed(countDownRunnable,
									1000);
						}
					}
				}
			};
		}
		// Only the first tick is scheduled here; every later tick is posted by the runnable
		// itself.
		sendVerifyCodeButton.postDelayed(countDownRunnable, 1000);
	}

	// 获取验证码
	@AutoInjecter.ViewOnClickListener(R.id.btn_get_ver_code)
	private void eventGetVerCode() {
		final String mobile = mobileEditText.getText().toString().trim();
		CmaVerifyService cmaVerifyService = CmaServiceHandler
				.serviceOf(CmaVerifyService.class);
		cmaVerifyService
				.sendVerifySms(
						new CmaResult<CmasControlResult<CmasSendVerifyCodeResult>>() {

							@Override
							public boolean onBefore() {
								// Rejects an empty or malformed number with a toast and returns
								// false; only a number that passes both checks shows the progress
								// dialog.
								if (TextUtils.isEmpty(mobile)) {
									CommonUtils.showToastShort(
											BindNumActivity.this, "手机号码不能为空");
									return false;
								} else if (!CommonUtils.isMobileNO(mobile)) {
									CommonUtils.showToastShort(
											BindNumActivity.this, "手机号码格式错误");
									return false;
								} else {
									showProgressDialog("验证电话号...", false);
									// Cleared before the request so that a failed send leaves no
									// older session in this field for eventNext.
									verifySession = "";
									return true;
								}
							}

							@Override
							public void onError(Throwable t) {
								String msg = getString(R.string.net_error_hint)
										+ "，获取验证码失败";
								CommonUtils.showToastShort(BindNumActivity.this,
										msg);
							}

							@Override
							public void onResult(
									CmasControlResult<CmasSendVerifyCodeResult> result)
									throws Throwable {
								// The session and phone are kept only on success; the session is
								// what eventNext later submits together with the code.
								if (result.isSuccessful()) {
									startVerifyCodeTimer();
									verifySession = result.getResult()
											.getVerifySession();
									// 保存服务session本地
									mSharePreferenceUtil
											.setVerifySession(verifySession);

									verifyPhone = mobile;
									// 保存手机号码本地
									mSharePreferenceUtil
											.setVerifyPhone(verifyPhone);
								} else {
									BusinessUtils.ShowErrorMsg(
											BindNumActivity.this, result);
								}
							}

							@Override
							public void onAfter() {
								dismisProgressDialog();
							}
						}, mobile, CmasVerifyCodeUsage.BIND_THIRD_ACCOUNT);
	}

	// 下一步
	@AutoInjecter.ViewOnClickListener(R.id.layout_next)
	private void eventNext() {
		// The mobile field is not reread here; the bind sends verifySession instead of a number,
		// so only the code is checked.
		final String verifyCode = verifyCodeEditText.getText().toString()
				.trim();
		CmaAccountService accountService = CmaServiceHandler
				.serviceOf(CmaAccountService.class);
		accountService
				.bindThirdAccount(
						new CmaResult<CmasControlResult<CmasRegisterAccountResult>>() {

							@Override
							public boolean onBefore() {
								if (TextUtils.isEmpty(verifyCode)) {
									CommonUtils.showToastShort(
											BindNumActivity.this, "请输入验证码");
									return false;
								} else {
									return true;
								}
							}

							@Override
							public void onError(Throwable t) {
								// Any failure of the call shows two toasts: a fixed wrong-code
								// message and the network-error message.
								String msg = getString(R.string.net_error_hint)
										+ "，校验验证码失败";
								ToastUtil
										.showToastImmediately(
												BindNumActivity.this,
												"验证码错误,请重新获取！");
								CommonUtils.showToastShort(BindNumActivity.this,
										msg);
							}

							@Override
							public void onResult(
									CmasControlResult<CmasRegisterAccountResult> loginResult)
									throws Throwable {
								// All three checks matter: a null result or a missing payload goes
								// to the error branch. That branch tells a server error (result
								// present) apart from no result at all.
								if (loginResult != null
										&& loginResult.isSuccessful()
										&& loginResult.getResult() != null) {
									CmasLoginResult result = loginResult
											.getResult();
									// 登录成功
									setAlias(result.getUserId().replaceAll("-", ""));
									BusinessUtils.setLoginUser(
											BindNumActivity.this, result);
									BusinessUtils.setShareUserId(
											BindNumActivity.this,
											result.getUserId());
									CommonUtils.showToastShort(
											BindNumActivity.this, "登录成功");
									/**
									 * 发送广播通知个人中心刷新登录信息
									 */
									LocalBroadcastManager
											.getInstance(BindNumActivity.this)
											.sendBroadcast(
													new Intent(
															"broadcast_login_success"));
									spWxData.setUsingWXLogin(true);
									// Push is resumed only when the saved message toggle is on and
									// the push service reports it is stopped; otherwise the push
									// state is left unchanged.
									boolean ispush = spData.getTogbtnMsg();
									if (ispush) {
										if (JPushInterface
												.isPushStopped(BindNumActivity.this)) {
											JPushInterface
													.resumePush(BindNumActivity.this);
										}
									}
									// Closes the login screen as well, so going back after binding
									// does not return to it.
									ActivityManage.getInstance().finishActivity(
											LoginActivity.class);
									finish();
								} else {
									if (loginResult != null)
										BusinessUtils.ShowErrorMsg(
												BindNumActivity.this,
												loginResult);
									else
										CommonUtils
												.showToastShort(
														BindNumActivity.this,
														getString(R.string.net_error_hint)
																+ "，登录失败");
								}
							}

							@Override
							public void onAfter() {
								dismisProgressDialog();
							}
						}, CmasThirdAccountType.TENCENT_WEIXIN,
						mThirdAccountInfo.getUnionId(), verifySession,
						verifyCode, mThirdAccountInfo);
	}

	private static final int MSG_SET_ALIAS = 1001;
	/**
	 * 设置别名
	 * 
	 * @param alias
	 */
	private void setAlias(String alias) {
		// Posted through pt_text so the alias is set from the UI thread queue; a retry from the
		// callback on code 6002 takes the same path.
		pt_text.post(new Runnable() {

			@Override
			public void run() {
				// 调用 Handler 来异步设置别名
				System.out.println("Set alias in handler.");
				System.out.println("别名设置成功");
				JPushInterface.setAliasAndTags(getApplicationContext(), alias,
						null, mAliasCallback);
			}
		});

	}

	/**
	 * Only code 6002 triggers another attempt, by calling setAlias again with the same alias; 0
	 * means success, and no other code is retried.
	 */
	private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

		@Override
		public void gotResult(int code, String alias, Set<String> tags) {
			String logs;
			switch (code) {
			case 0:
				break;

			case 6002:
				// 超时后重新设置别名
				setAlias(alias);
				break;

			default:
				logs = "Failed with errorCode = " + code;
				break;
			}

		}

	};

	private void initView() {

		// The prefix before the app name is eight characters long, ending with the opening quote,
		// which is why the span below starts at index 8.
		SpannableString spStr = new SpannableString("注册即视为同意“"
				+ getString(org.litepal.R.string.app_name) + "”使用协议及相关服务条款！");

		ClickableSpan clickSpan = new LineClickSpan();

		// Covers exactly the app name: with a four-character name the span is [8, 12), so only the
		// name is clickable.
		spStr.setSpan(clickSpan, 8, getString(org.litepal.R.string.app_name).length() + 8,
				Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

		pt_text.append(spStr);

		// Without LinkMovementMethod the ClickableSpan would be drawn but would never receive
		// taps.
		pt_text.setMovementMethod(LinkMovementMethod.getInstance());

	}

	/**
	 * Link style for the app name: it draws in the link colour with an underline and opens
	 * RegistryProtocolActivity when tapped.
	 */
	class LineClickSpan extends ClickableSpan { // 单击事件处理操作

		public LineClickSpan() {
		}

		@Override
		public void updateDrawState(TextPaint ds) {
			// 重写父类方法，使用链接颜色并显示下划线
			ds.setColor(ds.linkColor);
			ds.setUnderlineText(true);
		}

		@Override
		public void onClick(View widget) {
			Intent intent = new Intent(BindNumActivity.this,
					RegistryProtocolActivity.class);
			BindNumActivity.this.startActivity(intent);
		}

	}

}
