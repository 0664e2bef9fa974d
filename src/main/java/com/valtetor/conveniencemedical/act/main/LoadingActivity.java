/*
 * Shows a splash screen whose layout depends on the hospital code from the manifest, fades in the
 * logo for one second, and then routes the user. When the fade ends, the flag read from the guide
 * preferences decides where to go: GuideActivity while the user has not been marked as guided, and
 * HomeActivity after that. If SelectHospitalUtil.openSelectHospital is false, the details of the
 * default hospital are fetched first, stored through SelectHospitalUtil and announced by a local
 * broadcast, and navigation waits until that request is done. The preference file and key are the
 * same ones SeelctHospitalActivity writes when a hospital is picked.
 */
package com.valtetor.conveniencemedical.act.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.utils.ToastUtil;
import com.valtetor.conveniencemedical.ConvenienceMedicalApplication;
import com.valtetor.conveniencemedical.act.base.util.SharePreferenceUtil;
import com.valtetor.conveniencemedical.act.guide.GuideActivity;
import com.valtetor.conveniencemedical.util.SelectHospitalUtil;
import com.testin.agent.TestinAgent;
import com.umeng.analytics.AnalyticsConfig;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.api.CmaHospitalService;
import mobi.zendetro.cma.api.client.CmaResult;
import mobi.zendetro.cma.api.client.CmaServiceHandler;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetHospitalDetailResult;

/**
 * 加载页面
 */
public class LoadingActivity extends Activity {
	
	/**
	 * Preference file and key shared with SeelctHospitalActivity. Once the user has been guided,
	 * the value is stored as the string "false", not as a boolean.
	 */
	private final static String SHAREDPREFERENCES_NAME = "GuideSharedPreferences" ;  
	private final static String KEY_GUIDE_ACTIVITY = "FristLogin" ; 
	
	public final static boolean openGuide = false;
	
	/**
	 * Returning true marks every key event as handled, so the back key cannot close the splash
	 * screen before routing finishes.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return true;
	}
	@Override
	public void onCreate(Bundle instance) {
		super.onCreate(instance) ;
		
		TestinAgent.init(this);
		
		// The no-title feature must be requested before setContentView below, because Android
		// throws once the window content is already set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Three known hospital codes get their own branded splash layout. Any other code falls
		// back to the default layout, including null, since calling equals on the literal with
		// null returns false.
		String mhc = ConvenienceMedicalApplication.getApplication().getManifestHospitalCode();
		if ("JiLin-JiLin-BeiHua-University-Hospital".equals(mhc)){
			setContentView(R.layout.jilin_bhdx_activity_loading) ;
		} else if ("JiLin-JiLin-Maternity-Hospital".equals(mhc)){
			setContentView(R.layout.jilin_fc_activity_loading) ;
		} else if ("JiLin-JiLin-TCM-WM-Combine-Hospital".equals(mhc)){
			setContentView(R.layout.jilin_zxyjh_activity_loading) ;
		} else {
			setContentView(R.layout.activity_loading) ;
		}
		
		//友盟统计
		AnalyticsConfig.enableEncrypt(true);
	}
	
	@Override
	protected void onResume() {
		super.onResume() ;
		// Paired with JPushInterface.onPause in onPause, so the push library sees this screen's
		// resume and pause.
		JPushInterface.onResume(this);
		
		// The fade is built and started on every resume, so returning to this screen replays it
		// and routes again when it ends. If the chosen layout has no image_logo, the exception
		// from startAnimation is caught and logged, and no routing happens.
		final ImageView image_logo = (ImageView) findViewById(R.id.image_logo) ;
		try {
			// Fades the logo from fully transparent to opaque over 1000 ms. Routing is triggered
			// only from onAnimationEnd.
			AlphaAnimation hello = new AlphaAnimation(0, 1) ;
			hello.setDuration(1000) ;
			hello.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					// mFirst is read once here, before any request. It is true unless the stored
					// flag equals "false" ignoring case. For example, on a fresh install the key
					// is missing and reads as the empty string, so mFirst is true.
					final boolean mFirst = isFirstEnter(LoadingActivity.this, "GuideSharedPreferences") ;
					if(!SelectHospitalUtil.openSelectHospital){
						noSelectHospital(mFirst);
					}else{
						selectHospital(mFirst);
					}
				}
				
				
				// mFirst alone decides the target in both package-info branches: GuideActivity
				// when it is true, HomeActivity otherwise. Each path uses FLAG_ACTIVITY_CLEAR_TOP,
				// finishes this screen, and calls overridePendingTransition right after
				// startActivity and finish, which is where Android applies the fade/hold pair.
				private void selectHospital(boolean mFirst){
					PackageManager packageManager = LoadingActivity.this.getPackageManager() ;
					SharePreferenceUtil sharePreferenceUtil = new SharePreferenceUtil(LoadingActivity.this) ;
            		String newVersion = sharePreferenceUtil.getNewVersion() ;
            		PackageInfo packInfo = null ;
            		try {
            			packInfo = packageManager.getPackageInfo(LoadingActivity.this.getPackageName(), 0) ;
            		} catch (PackageManager.NameNotFoundException e) {
            			e.printStackTrace() ;
            		}
            		if(packInfo!=null){
            			if(!newVersion.equals(packInfo.versionCode+"")){
            			}
            			if(mFirst) { 
    						Intent intent = new Intent(LoadingActivity.this,GuideActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP) ;
                            LoadingActivity.this.startActivity(intent) ;
    						finish() ;
    						LoadingActivity.this.overridePendingTransition(R.anim.fade, R.anim.hold);
            			}else{
            				Intent intent = new Intent(LoadingActivity.this,HomeActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP) ;
                            LoadingActivity.this.startActivity(intent) ;
    						finish() ;
    		                LoadingActivity.this.overridePendingTransition(R.anim.fade, R.anim.hold);
            			}
            		}else{
            			if(mFirst) { 
    						Intent intent = new Intent(LoadingActivity.this,GuideActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP) ;
                            LoadingActivity.this.startActivity(intent) ;
    						finish() ;
    						LoadingActivity.this.overridePendingTransition(R.anim.fade, R.anim.hold);
            			}else{
            				Intent intent = new Intent(LoadingActivity.this,HomeActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP) ;
                            LoadingActivity.this.startActivity(intent) ;
    						finish() ;
    		                LoadingActivity.this.overridePendingTransition(R.anim.fade, R.anim.hold);
            			}
            		}
				}
				
				// Requests the details of SelectHospitalUtil.defaultHospitalCode. On success it
				// marks the user as guided, stores the app's versionCode through
				// SharePreferenceUtil, saves the result as JSON in SelectHospitalUtil and
				// broadcasts the hospital switch.
				private void noSelectHospital(final boolean mFirst){
					final CmaHospitalService mCmaHospitalService = CmaServiceHandler.serviceOf(CmaHospitalService.class) ;
					mCmaHospitalService.getHospitalDetail(new CmaResult<CmasControlResult<CmasGetHospitalDetailResult>>(){
						@Override
						public void onResult(
								CmasControlResult<CmasGetHospitalDetailResult> result) throws Throwable {
							if(result.isSuccessful()){
								SharedPreferences settings = getSharedPreferences( SHAREDPREFERENCES_NAME, 0); 
								SharedPreferences.Editor editor = settings.edit(); 
								// Writing "false" makes later isFirstEnter calls return false. The
								// current launch still routes on the mFirst captured before the
								// request, so a first launch still shows the guide once.
								editor.putString(KEY_GUIDE_ACTIVITY, "false"); 
								editor.commit();
								
								PackageManager packageManager = LoadingActivity.this.getPackageManager() ;
								SharePreferenceUtil sharePreferenceUtil = new SharePreferenceUtil(LoadingActivity.this) ;
								try {
									PackageInfo packInfo = packageManager.getPackageInfo(LoadingActivity.this.getPackageName(), 0) ;
									sharePreferenceUtil.setNewVersion(packInfo.versionCode+"") ;
								} catch (PackageManager.NameNotFoundException e) {
									e.printStackTrace() ;
								}
								
								CmasGetHospitalDetailResult mCmasGetHospitalDetailResult = result.getResult() ;

								Gson mGson = new Gson();
								// The whole detail result is serialized with Gson so that it can
								// be read back from SelectHospitalUtil. The broadcast right after
								// tells local receivers registered for this action that the
								// hospital changed.
								String hosplitalObject = mGson.toJson(mCmasGetHospitalDetailResult);
								SelectHospitalUtil.setHosplitalInfo(hosplitalObject);
								LocalBroadcastManager.getInstance(LoadingActivity.this).sendBroadcast(new Intent("com.valtetor.conveniencemedical.act.tab.HomeFragment.SwitchingHospital")); 
							}
						}
		
						@Override
						public void onError(Throwable arg0) {
							ToastUtil.showToastImmediately(LoadingActivity.this, "加载医院信息出现错误");
						}
						
						@Override
						public boolean onBefore() {
							return true ;
						}
						
						// Routing is done from onAfter rather than onResult, so it still proceeds
						// when the result was not successful and nothing was stored.
						@Override
						public void onAfter() {
							selectHospital(mFirst);
						}
					},SelectHospitalUtil.defaultHospitalCode) ;
				}
				
			}) ;
			
			image_logo.startAnimation(hello) ;
		} catch (Exception e) {
			e.printStackTrace() ;
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		JPushInterface.onPause(this);
	}
	
	/**
	 * Returns false for a null context or a null or empty className. Otherwise className plays no
	 * further part, and the flag is always read from the shared guide preferences. Any stored
	 * value other than "false" (ignoring case) counts as a first entry, including the empty
	 * default.
	 */
	@SuppressLint("WorldReadableFiles") 
	private boolean isFirstEnter(Context context, String className) { 
		if (context == null || className == null || "".equalsIgnoreCase(className)) return false;
		String mResultStr = getSharedPreferences( SHAREDPREFERENCES_NAME, 0) .getString(KEY_GUIDE_ACTIVITY, ""); 
		return !mResultStr.equalsIgnoreCase("false"); 
	} 
	
}
