/*
 * Splash screen that fades in the logo on every resume and, when the fade ends, routes to
 * GuideActivity on first launch or HomeActivity otherwise. First launch is judged from a flag in
 * the "GuideSharedPreferences" file. When SelectHospitalUtil.openSelectHospital is false, it first
 * requests the default hospital's detail and stores the result as JSON in SelectHospitalUtil;
 * routing then happens in that request's onAfter callback. JPush resume and pause calls bracket
 * the time the screen is visible.
 */
package com.tortenor.jilin.bhdx.act.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.widget.ImageView;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.utils.ToastUtil;
import com.valtetor.conveniencemedical.act.base.util.SharePreferenceUtil;
import com.valtetor.conveniencemedical.act.guide.GuideActivity;
import com.valtetor.conveniencemedical.act.main.HomeActivity;
import com.valtetor.conveniencemedical.util.SelectHospitalUtil;
import com.testin.agent.TestinAgent;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.api.CmaHospitalService;
import mobi.zendetro.cma.api.client.CmaResult;
import mobi.zendetro.cma.api.client.CmaServiceHandler;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetHospitalDetailResult;

/**
 * 应用程序启动类：显示一个导航页
 * 
 */
public class LoadingActivity extends Activity {
	public static final boolean openGuide = false;
	/**
	 * Preference file read by isFirstEnter whatever className it is given.
	 */
	private static final String SHAREDPREFERENCES_NAME = "GuideSharedPreferences";
	// 用于判断是否是第一次登录，如果是，显示导航页
	private static final String KEY_GUIDE_ACTIVITY = "FristLogin";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TestinAgent.init(this);
		// requestWindowFeature must come before setContentView, or Android throws
		// AndroidRuntimeException.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.jilin_bhdx_activity_loading);

	}


	@Override
	protected void onResume() {
		// Runs on every resume, so the fade and the routing after it restart each time the screen
		// returns to view.
		super.onResume();
		JPushInterface.onResume(this);
		ImageView image_logo = (ImageView) this.findViewById(R.id.image_logo);
		try {
			// Opacity goes from 0 to 1 over 1000 ms; routing waits for onAnimationEnd.
			AlphaAnimation hello = new AlphaAnimation(0.0f, 1.0f);
			hello.setDuration(1000L);
			hello.setAnimationListener(new AnimationListener() {
				@Override
				public void onAnimationEnd(Animation arg0) {
					// 判断是否是第一次登录
					boolean mFirst = isFirstEnter(LoadingActivity.this,
							SHAREDPREFERENCES_NAME);
				    if (!SelectHospitalUtil.openSelectHospital){
				    	noSelectHospital(mFirst);
				    }else{
				    	selectHospital(mFirst);
				    }
				}
				// The target is chosen the same way whether or not package info is found: mFirst
				// leads to GuideActivity, otherwise HomeActivity.
				private void selectHospital(boolean mFirst){
					PackageManager packageManager = getPackageManager();
					SharePreferenceUtil sharePreferenceUtil = new SharePreferenceUtil(LoadingActivity.this);
					String newVersion = sharePreferenceUtil.getNewVersion();
					PackageInfo packInfo = null;
					try {
						packInfo = packageManager.getPackageInfo(getPackageName(), 0);
					} catch (NameNotFoundException e) {
						e.printStackTrace();
					}
					if (packInfo != null) {
						if (!newVersion.equals("" + packInfo.versionCode)) {
						}

						if (mFirst) {
							// 进入导航页
							Intent intent = new Intent(LoadingActivity.this,
									GuideActivity.class);
							// CLEAR_TOP removes any activities above an existing instance of the
							// target in the task.
							intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(intent);
							finish();
							// overridePendingTransition takes effect only when called right after
							// startActivity or finish.
							overridePendingTransition(R.anim.fade, R.anim.hold);
						} else {
							// 进入主界面
							Intent intent = new Intent(LoadingActivity.this,
									HomeActivity.class);
							intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(intent);
							finish();
							overridePendingTransition(R.anim.fade, R.anim.hold);
						}
					} else {
				    	if (mFirst) {
							// 进入导航页
							Intent intent = new Intent(LoadingActivity.this,
									GuideActivity.class);
							intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(intent);
							finish();
							overridePendingTransition(R.anim.fade, R.anim.hold);
						} else {
							// 进入主界面
							Intent intent = new Intent(LoadingActivity.this,
									HomeActivity.class);
							intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(intent);
							finish();
							overridePendingTransition(R.anim.fade, R.anim.hold);
						}
					}
					
				}
				
				// Asks for the detail of SelectHospitalUtil.defaultHospitalCode; navigation is
				// left to onAfter, which reuses selectHospital.
				private void noSelectHospital(final boolean mFirst){
					CmaHospitalService mCmaHospitalService = CmaServiceHandler.serviceOf(CmaHospitalService.class);
					mCmaHospitalService.getHospitalDetail(new CmaResult<CmasControlResult<CmasGetHospitalDetailResult>>() {

						@Override
						public void onAfter() {
							selectHospital(mFirst);
						}

						@Override
						public boolean onBefore() {
							return true;
						}

						@Override
						public void onError(Throwable e) {
							ToastUtil.showToastImmediately(LoadingActivity.this, "加载医院信息出现错误");
						}

						@Override
						public void onResult(CmasControlResult<CmasGetHospitalDetailResult> mCmasControlResult) throws Throwable {
							// On success, saves the installed versionCode as a string and stores
							// the Gson form of the result. The local broadcast reaches only
							// receivers in this app's process.
							if (mCmasControlResult.isSuccessful()) {
								PackageManager packageManager = getPackageManager();
								SharePreferenceUtil sharePreferenceUtil = new SharePreferenceUtil(LoadingActivity.this);
								try {
									PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(), 0);
									sharePreferenceUtil.setNewVersion(packInfo.versionCode+"");
								} catch (NameNotFoundException e) {
									e.printStackTrace();
								}
								CmasGetHospitalDetailResult mCmasGetHospitalDetailResult = mCmasControlResult.getResult();
								Gson mGson = new Gson();
								String hosplitalObject = mGson.toJson(mCmasGetHospitalDetailResult);
								SelectHospitalUtil.setHosplitalInfo(hosplitalObject);
								LocalBroadcastManager.getInstance(LoadingActivity.this).sendBroadcast(new Intent("com.valtetor.conveniencemedical.act.tab.HomeFragment.SwitchingHospital"));
							}
						}
					}, SelectHospitalUtil.defaultHospitalCode);
				   
				}

				@Override
				public void onAnimationRepeat(Animation animation) {

				}

				@Override
				public void onAnimationStart(Animation animation) {

				}
			});
			image_logo.startAnimation(hello);
		} catch (Exception e) {

		}
	}

	@Override
	protected void onPause() {
		super.onPause();

		// Pairs with JPushInterface.onResume in onResume.
		JPushInterface.onPause(this);

	}

	/**
	 * 方法描述：判断是否是第一次启动应用
	 */
	@SuppressLint("WorldReadableFiles")
	private boolean isFirstEnter(Context context, String className) {
		// A null context or a null or empty name reports not-first, so no guide is shown.
		if (context == null || className == null
				|| "".equalsIgnoreCase(className))
			return false;
		String mResultStr = getSharedPreferences(
				SHAREDPREFERENCES_NAME, Context.MODE_PRIVATE).getString(
				KEY_GUIDE_ACTIVITY, "");
		// Compared ignoring case: only a stored "false" means not first. A missing key reads as
		// "", so a fresh install counts as first. This activity only reads the key and never
		// writes it.
		if (mResultStr.equalsIgnoreCase("false"))
			return false;
		else
			return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Every key is consumed, Back included, so no key reaches the default handling and Back
		// cannot leave the splash.
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			return true;
		} else {

			return true;
		}

	}
}
