/*
 * Signs a user in either with a typed username and password or through WeChat authorization, then
 * records the session and closes the screen. onCreate restores saved credentials and wires the
 * WeChat button only when a WeChat app id exists. doLogin sends the trimmed username with an MD5
 * digest of the password to CmaAuthenService.login. The WeChat path runs thisWXLogin, then
 * getUserInfo, then thirdLogin, and the shared secondTime flag limits it to one automatic retry.
 * On success the user id without hyphens becomes the push alias, BusinessUtils stores the login
 * and a local broadcast announces it, while an unsuccessful third-party login opens
 * BindNumActivity instead.
 */
package com.valtetor.conveniencemedical.act.personcenter;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.valtetor.conveniencemedical.act.base.BaseActivity;
import com.valtetor.conveniencemedical.act.base.util.CommonUtils;
import com.valtetor.conveniencemedical.act.base.util.MD5;
import com.valtetor.conveniencemedical.act.base.util.SharePreferenceUtil;
import com.valtetor.conveniencemedical.util.BusinessUtils;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;
import com.umeng.socialize.weixin.controller.UMWXHandler;

import java.util.Map;
import java.util.Set;

import mobi.zendetro.cma.Constants;
import mobi.zendetro.cma.R;
import mobi.zendetro.cma.api.CmaAuthenService;
import mobi.zendetro.cma.api.client.CmaResult;
import mobi.zendetro.cma.api.client.CmaServiceHandler;
import mobi.zendetro.cma.util.AutoInjecter;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasGender;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasThirdAccountType;
import mobi.zendetro.medical.convenience.cmas.api.params.ThirdAccountInfo;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasLoginResult;

@AutoInjecter.ContentLayout(R.layout.activity_login)
public class LoginActivity extends BaseActivity {
	public static final int HANDLER_MSG_ID_LOGIN = 1001;
	private static final int MSG_SET_ALIAS = 1001;
	private static final String TAG = "ConvenienceMedical.LoginActivity";
	private UMSocialService mController;
	@AutoInjecter.ViewInject(android.R.id.text1)
	private EditText usernameEditText;
	@AutoInjecter.ViewInject(android.R.id.text2)
	private EditText passwordEditText;
	@AutoInjecter.ViewInject(android.R.id.checkbox)
	private CheckBox savePasswordCheckBox;
	@AutoInjecter.ViewInject(R.id.wxLoginButton)
	private View wxLoginButton;

	private IWXAPI api;
	private ThirdAccountInfo mThirdAccountInfo;
	/**
	 * Set to true before the automatic retry, so a failed authorization or profile fetch restarts
	 * the flow at most once; each click on the WeChat button resets it to false.
	 */
	private Boolean secondTime = false;

	private SharePreferenceUtil spData;
	/**
	 * Holds whether the current session came from WeChat and the raw WeChat profile map; a
	 * password login sets the flag to false.
	 */
	private SharePreferenceWXUtil spWxData;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setPageTitle("用户登录");
		// The API object is created and registered with the same app id that decides below whether
		// the WeChat button is shown at all.
		api = WXAPIFactory.createWXAPI(this, Constants.getWXAppId(this), false);
		api.registerApp(Constants.getWXAppId(this));

		// 设置用户名和密码
		spData = new SharePreferenceUtil(this);
		spWxData = new SharePreferenceWXUtil(this);

		// The username is always restored, but the password field is filled only when the
		// remember-password flag saved by the last successful doLogin is set.
		usernameEditText.setText(spData.getUserName());
		savePasswordCheckBox.setChecked(spData.getRemenberPwd());
		if (spData.getRemenberPwd()) {
			passwordEditText.setText(spData.getPsw());
		}

		setleftButton(R.drawable.back, "", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		setRightButton(R.color.transparent, "注册", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				eventRegister();
			}
		});

		// 微信登录参数说明：参数1 当前的上下文，参数2 微信AppId，参数3 微信应用的AppSecret
		if (Constants.getWXAppId(this) != null) {
			UMWXHandler wxHandler = new UMWXHandler(this,
					Constants.getWXAppId(this),
					Constants.getWXAppSecret(this));
			wxHandler.setRefreshTokenAvailable(false);
			wxHandler.addToSocialSDK();

			wxLoginButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Clearing the flag gives this new attempt its own single retry.
					secondTime = false;
					showProgressDialog("正在登陆..", false);
					thisWXLogin();
				}
			});
		} else {
			wxLoginButton.setVisibility(View.GONE);
		}

		// The click listener above reads mController only when clicked, which happens after
		// onCreate has assigned it here.
		mController = UMServiceFactory.getUMSocialService("com.umeng.login");
	}

	/**
	 * Starts WeChat OAuth through the Umeng controller. A completion with a non-empty uid
	 * continues to getUserInfo, while an error first deletes the stored authorization and then
	 * retries once.
	 */
	private void thisWXLogin() {
		mController.doOauthVerify(this, SHARE_MEDIA.WEIXIN,
				new SocializeListeners.UMAuthListener() {

					@Override
					public void onStart(SHARE_MEDIA paramSHARE_MEDIA) {
						Toast.makeText(LoginActivity.this, "授权开始",
								Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onError(SocializeException paramSocializeException,
							SHARE_MEDIA paramSHARE_MEDIA) {
						Toast.makeText(LoginActivity.this, "授权错误",
								Toast.LENGTH_SHORT).show();
						// Only the first error retries; after that secondTime stays true, so a
						// later error just shows the toast and dismisses the dialog.
						if (!secondTime) {
							secondTime = true;
							deletesCurrent();
							thisWXLogin();
						}
						dismisProgressDialog();
					}

					@Override
					public void onComplete(Bundle paramBundle,
							SHARE_MEDIA paramSHARE_MEDIA) {
						dismisProgressDialog();
						Toast.makeText(LoginActivity.this, "授权完成",
								Toast.LENGTH_SHORT).show();
						// A completed callback without a uid counts as a failure, so getUserInfo
						// is never called for an empty authorization.
						String uid = paramBundle.getString("uid");
						if (!TextUtils.isEmpty(uid)) {
							getUserInfo(paramSHARE_MEDIA);
						} else {
							Toast.makeText(LoginActivity.this, "授权失败...",
									Toast.LENGTH_SHORT).show();
							dismisProgressDialog();
						}
					}

					@Override
					public void onCancel(SHARE_MEDIA paramSHARE_MEDIA) {
						Toast.makeText(LoginActivity.this, "授权取消",
								Toast.LENGTH_SHORT).show();
						dismisProgressDialog();
					}
				});
	}

	/**
	 * Clears the cached WeChat authorization so that the retry starts a fresh OAuth. The callbacks
	 * ignore the outcome, and callers start the retry right after this call without waiting for
	 * the deletion to finish.
	 */
	private void deletesCurrent() {
		mController.deleteOauth(LoginActivity.this, SHARE_MEDIA.WEIXIN,
				new SocializeListeners.SocializeClientListener() {
					@Override
					public void onStart() {

					}

					@Override
					public void onComplete(int status, SocializeEntity entity) {

					}
				});
	}

	/**
	 * Fetches the WeChat profile, copies it into mThirdAccountInfo and asks the server to log in
	 * with the union id. A status other than 200 triggers the same single retry as an OAuth error.
	 */
	private void getUserInfo(final SHARE_MEDIA platform) {
		mController.getPlatformInfo(this, platform,
				new SocializeListeners.UMDataListener() {
					@Override
					public void onStart() {
					}

					@Override
					public void onComplete(int status, Map<String, Object> info) {
						if (status == 200) {
							if (info != null) {
								mThirdAccountInfo = new ThirdAccountInfo();
								mThirdAccountInfo.setCity(info
										.get("city").toString());
								mThirdAccountInfo.setAvatarUrl(info.get(
										"headimgurl").toString());
								mThirdAccountInfo.setCountry(info.get(
										"country").toString());
								// The sex value is cast to Integer; 1 maps to MALE and any other
								// number, for example 2 or 0, maps to FEMALE.
								mThirdAccountInfo
										.setGender((Integer) info
												.get("sex") == 1 ? CmasGender.MALE
												: CmasGender.FEMALE);
								mThirdAccountInfo.setNickname(info
										.get("nickname").toString());
								mThirdAccountInfo.setProvince(info
										.get("province").toString());
								mThirdAccountInfo.setUnionId(info
										.get("unionid").toString());
								mThirdAccountInfo
										.setTerminalOsVersion(android.os.Build.VERSION.RELEASE);
								mThirdAccountInfo
										.setTerminalModel(android.os.Build.MODEL);

								// The union id is also passed as the openId argument, so the same
								// value travels both as a parameter and inside mThirdAccountInfo.
								String openId = info.get("unionid").toString();
								CmaAuthenService authenService = CmaServiceHandler
										.serviceOf(CmaAuthenService.class);
								authenService
										.thirdLogin(
												new CmaResult<CmasControlResult<CmasLoginResult>>() {

													@Override
													public boolean onBefore() {
														return true;
													}

													@Override
													public void onResult(
															CmasControlResult<CmasLoginResult> t)
															throws Throwable {
														dismisProgressDialog();
														// The alias is the server user id with its hyphens
														// removed, so "a-b-c" becomes "abc". It is computed
														// before the success check so that the binding
														// screen can receive it as well.
														String jpushUserId = (t != null && t.getResult() != null)
																? t.getResult().getUserId().replaceAll("-", "")
																: null;
														
														if (t != null && t.isSuccessful()
																&& t.getResult() != null) {
															CmasLoginResult result = t.getResult();

															setAlias(jpushUserId);

															BusinessUtils.setLoginUser(LoginActivity.this, result);
															BusinessUtils.setShareUserId(LoginActivity.this, result.getUserId());

															CommonUtils
																	.showToastShort(
																			LoginActivity.this,
																			"登录成功");
															LocalBroadcastManager
																	.getInstance(
																			LoginActivity.this)
																	.sendBroadcast(
																			new Intent(
																					"broadcast_login_success"));

															// Marks the session as a WeChat login and saves the
															// raw profile map; doLogin sets the same flag to
															// false.
															spWxData.setUsingWXLogin(
																	true);
															spWxData.setWXThirdAccountInfo(
																	info);

														    // Push is resumed only when the saved message toggle
														    // is on and the push service is currently stopped.
														    boolean ispush = spData.getTogbtnMsg();
														    if(ispush){
														    	if(JPushInterface.isPushStopped(LoginActivity.this)){
														    		JPushInterface.resumePush(LoginActivity.this);
														    	}
														    }
															
															finish();
														} else {
															// When the server returns no successful login, the
															// profile is kept and BindNumActivity receives the
															// account info and the alias, while this screen
															// stays open.
															spWxData
																	.setWXThirdAccountInfo(
																			info);
															Intent mIntent = new Intent(
																	LoginActivity.this,
																	BindNumActivity.class);
															mIntent.putExtra(
																	"ThirdAccountInfo",
																	mThirdAccountInfo);
															mIntent.putExtra(
																	"jpushUserId",
																	jpushUserId);
															startActivity(mIntent);
														}
													}

													@Override
													public void onError(
															Throwable t1) {
														// A failed request also opens BindNumActivity, but
														// without the jpushUserId extra, and this screen is
														// closed.
														spWxData
																.setWXThirdAccountInfo(info);
														Intent mIntent = new Intent(
																LoginActivity.this,
																BindNumActivity.class);
														mIntent.putExtra(
																"ThirdAccountInfo",
																mThirdAccountInfo);
														startActivity(mIntent);
														finish();
													}

													@Override
													public void onAfter() {
														dismisProgressDialog();
													}
												},
												CmasThirdAccountType.TENCENT_WEIXIN,
												openId, mThirdAccountInfo);
							}

						} else {
							// A non-200 status on the first try clears the authorization and
							// restarts OAuth; on the second try it shows an error toast instead.
							if (!secondTime) {
								secondTime = true;
								deletesCurrent();
								thisWXLogin();
							} else {
								dismisProgressDialog();
								String showText = "获取用户信息失败";
								Toast.makeText(LoginActivity.this, showText,
										Toast.LENGTH_SHORT).show();
							}
						}
					}
				});
	}

	/**
	 * Handler for the password login button, which AutoInjecter binds to the view id closeButton.
	 */
	@AutoInjecter.ViewOnClickListener(android.R.id.closeButton)
	private void onLoginClicked() {
		doLogin();
	}

	@AutoInjecter.ViewOnClickListener(android.R.id.button1)
	private void onForgetPasswordClicked() {
		Intent intent = new Intent(this,FindPassMainActivity.class);
		startActivity(intent);
	}

	private void eventRegister() {
		Intent intent = new Intent(this, RegisterMainActivity.class);
		startActivity(intent);
	}

	/**
	 * Handles the result of the alias request. Code 0 ends the attempt, code 6002 submits the same
	 * alias again through setAlias, and any other code only builds a message string.
	 */
	private final TagAliasCallback mAliasCallback = new TagAliasCallback() {
		@Override
		public void gotResult(int code, String alias, Set<String> tags) {
			String logs;
			switch (code) {
			case 0:
				break;

			case 6002:
				setAlias(alias);
				break;
			default:
				logs = "Failed with errorCode = " + code;
			}

		}
	};

	/**
	 * Posts the JPush alias call to the username field's message queue, so it runs on the UI
	 * thread after the current work, whichever callback asked for it.
	 */
	private void setAlias(String alias) {
		usernameEditText.post(new Runnable() {
			@Override
			public void run() {
				JPushInterface.setAliasAndTags(getApplicationContext(), alias,
						null, mAliasCallback);
			}
		});
	}

	/**
	 * Reads both fields, hashes the password and calls login. onBefore validates the input and
	 * returns false to stop the request when either field is empty.
	 */
	private void doLogin() {
		final String username = usernameEditText.getText().toString().trim();
		final String password = passwordEditText.getText().toString().trim();
		// Only the MD5 digest is sent to the server, while the success path saves the plain
		// trimmed password.
		String md5Password = MD5.GetMD5Code(password);
		String terminalOsVersion = android.os.Build.VERSION.RELEASE; // 系统版本号
		String terminalModel = android.os.Build.MODEL; // 手机型号

		// This value is kept as the version string if the package lookup throws
		// NameNotFoundException.
		String appVersion = "9999";
		try {
			PackageManager packageManager = this.getPackageManager();
			PackageInfo packInfo = packageManager.getPackageInfo(
					this.getPackageName(), 0);
			appVersion = packInfo.versionName; // appVersion版本
		} catch (PackageManager.NameNotFoundException e1) {
		}

		CmaAuthenService authenService = CmaServiceHandler
				.serviceOf(CmaAuthenService.class);
		authenService.login(
				new CmaResult<CmasControlResult<CmasLoginResult>>() {

					@Override
					public boolean onBefore() {
						// The username is checked first, so with both fields empty only its
						// message appears; the progress dialog opens only when validation passes.
						boolean flag = false;
						if (TextUtils.isEmpty(username)) {
							CommonUtils.showToastShort(LoginActivity.this,
									"用户名不能为空");
						} else if (TextUtils.isEmpty(password)) {
							CommonUtils.showToastShort(LoginActivity.this,
									"密码不能为空");
						} else {
							showProgressDialog("登录中...", false);
							flag = true;
						}
						return flag;
					}

					@Override
					public void onResult(CmasControlResult<CmasLoginResult> t) {
						if (t != null && t.isSuccessful()
								&& t.getResult() != null) {
							CmasLoginResult result = t.getResult();

							// Credentials are saved only after a successful login. The password is
							// stored even when the box is unchecked, but onCreate reads it back
							// only when the flag is set.
							spData.setRemenberPwd(savePasswordCheckBox
									.isChecked());
							spData.setUserName(username);
							spData.setPsw(password);

							spWxData.setUsingWXLogin(false);
							
							String jpushUserId = t.getResult().getUserId().replaceAll("-", "");
							setAlias(jpushUserId);

							BusinessUtils.setLoginUser(LoginActivity.this, result);
							BusinessUtils.setShareUserId(LoginActivity.this, result.getUserId());

							CommonUtils.showToastShort(LoginActivity.this,
									"登录成功");
							LocalBroadcastManager.getInstance(LoginActivity.this)
									.sendBroadcast(
											new Intent(
													"broadcast_login_success"));

						    boolean ispush = spData.getTogbtnMsg();
						    if(ispush){
						    	if(JPushInterface.isPushStopped(LoginActivity.this)){
						    		JPushInterface.resumePush(LoginActivity.this);
						    	}
						    }
							
							finish();
						} else if (t != null) {
							BusinessUtils.ShowErrorMsg(LoginActivity.this, t);
						} else {
							CommonUtils.showToastShort(LoginActivity.this,
									LoginActivity.this
											.getString(R.string.net_error_hint)
											+ "，登录失败");
						}
					}

					@Override
					public void onError(Throwable t) {
						CommonUtils
								.showToastShort(
										LoginActivity.this,
										LoginActivity.this
												.getString(R.string.net_error_hint)
												+ "，登录失败");
					}

					@Override
					public void onAfter() {
						dismisProgressDialog();
					}
				}, username, md5Password, terminalOsVersion, terminalModel,
				appVersion, null);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A result for request code 7001 that carries a non-empty key_register_tel extra fills in
		// the username field.
		if (requestCode == 7001 && resultCode == RESULT_OK && data != null) {
			String tel = data.getStringExtra("key_register_tel");
			if (!TextUtils.isEmpty(tel)) {
				usernameEditText.setText(tel);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

}
