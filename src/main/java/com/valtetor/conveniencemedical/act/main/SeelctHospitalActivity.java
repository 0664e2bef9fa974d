/*
 * Lets the user pick a hospital from a list sent by the server and then loads that hospital's full
 * details. The list request filters hospitals by visibility according to the build environment,
 * and its result switches between the list and a no-data view. Tapping a row requests that
 * hospital's details. On success the user is marked as guided in the same preferences
 * LoadingActivity reads. Then, if the JustCome extra is true, the hospital becomes the app-wide
 * selection and HomeActivity starts; otherwise the details go back to the calling activity as its
 * result. initView runs before sendRequestData because the list callback needs the adapter to
 * exist already.
 */
package com.valtetor.conveniencemedical.act.main;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.utils.ToastUtil;
import com.valtetor.conveniencemedical.ConvenienceMedicalApplication;
import com.valtetor.conveniencemedical.Environment;
import com.valtetor.conveniencemedical.act.base.BaseActivity;
import com.valtetor.conveniencemedical.act.base.util.LogManager;
import com.valtetor.conveniencemedical.act.base.util.SharePreferenceUtil;
import com.valtetor.conveniencemedical.util.SelectHospitalUtil;
import com.valtetor.conveniencemedical.views.listview.PullRefreshAndSlideListView;

import java.util.Arrays;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.api.CmaHospitalService;
import mobi.zendetro.cma.api.client.CmaResult;
import mobi.zendetro.cma.api.client.CmaServiceHandler;
import mobi.zendetro.cma.util.AutoInjecter;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasHospitalConfig;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasHospitalVisibility;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetHospitalDetailResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetHospitalListResult;

/**
 * 选择医院
 */
@AutoInjecter.ContentLayout(R.layout.activity_seelct_hospital)
public class SeelctHospitalActivity extends BaseActivity {
	@AutoInjecter.ViewInject(R.id.mListView)
	private PullRefreshAndSlideListView mListView ;
	
	/**
	 * Same preference file and key as LoadingActivity: setGuided writes here what isFirstEnter
	 * reads there.
	 */
	private final static String SHAREDPREFERENCES_NAME = "GuideSharedPreferences" ;  
	private final static String KEY_GUIDE_ACTIVITY = "FristLogin" ; 
	
	@AutoInjecter.ViewInject(R.id.nodata_container)
    private View nodataContainer;
	
	
	private SelctHospitalListAdapter mImagingReportingListAdapter ;
	/**
	 * Set once in onCreate from the JustCome extra, defaulting to false, so it is never null when
	 * it is unboxed in the click callback.
	 */
	private Boolean justCome;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState) ;
		justCome=this.getIntent().getBooleanExtra("JustCome", false);
		initView() ;
		sendRequestData();
	}
	
	/**
	 * Release and testing builds request only VISIABLE hospitals. Every other environment also
	 * receives hospitals marked TESTING.
	 */
	private void sendRequestData() {
		final CmasHospitalVisibility[] visibilities;
		if(ConvenienceMedicalApplication.getEnvironment() == Environment.RELEASE 
				|| ConvenienceMedicalApplication.getEnvironment() == Environment.TESTING){
			visibilities = new CmasHospitalVisibility[]{CmasHospitalVisibility.VISIABLE};
		}else{
			visibilities = new CmasHospitalVisibility[]{CmasHospitalVisibility.VISIABLE,CmasHospitalVisibility.TESTING};
		}
		
		final CmaHospitalService mCmaHospitalService = CmaServiceHandler.serviceOf(CmaHospitalService.class) ;
		mCmaHospitalService.getHospitalList(new CmaResult<CmasControlResult<CmasGetHospitalListResult>>() {
			@Override
			public void onResult( CmasControlResult<CmasGetHospitalListResult> arg0) throws Throwable {
				// A successful response with a non-empty hospital array shows the list, and a null
				// or empty array shows the no-data view. A successful response whose result is
				// null leaves both views as they were.
				if (arg0.isSuccessful()) {
					if (arg0.getResult() != null ) {
						if ((arg0.getResult().getHospitals() != null) && (arg0.getResult().getHospitals().length > 0)) {
							mImagingReportingListAdapter.updateListView(Arrays.asList(arg0.getResult().getHospitals()));
							nodataContainer.setVisibility(View.GONE);
							mListView.setVisibility(View.VISIBLE);
						} else {
							nodataContainer.setVisibility(View.VISIBLE);
							mListView.setVisibility(View.GONE);
						}
					}
				} else {
					// An unsuccessful response and a thrown error both show the no-data view and a
					// toast, but only the error path also logs.
					nodataContainer.setVisibility(View.VISIBLE);
					mListView.setVisibility(View.GONE);
					ToastUtil.showToastImmediately(SeelctHospitalActivity.this,"加载医院列表失败") ;
				}
			}
			
			@Override
			public void onError(Throwable arg0) {
				ToastUtil.showToastImmediately(SeelctHospitalActivity.this,"加载医院列表出现错误") ;
				nodataContainer.setVisibility(View.VISIBLE);
				mListView.setVisibility(View.GONE);
				String errorMessage = "数据获取失败\t";
				LogManager.LogShow("选择医生", errorMessage, arg0, 112);
			}
			
			@Override
			public boolean onBefore() {
				// The dialog opens before the request. onAfter closes it and also resets the
				// list's pull-to-refresh and load-more states.
				SeelctHospitalActivity.this.showProgressDialog("医院加载中...", false) ;
				return true;
			}
			
			@Override
			public void onAfter() {
				mListView.onRefreshComplete() ;
				mListView.onLoadMoreComplete() ;
				SeelctHospitalActivity.this.dismisProgressDialog() ;
			}
		} ,visibilities) ;
	}

	private void initView() {
		setPageTitle("选择医院") ;
		// Cancel finishes without calling setResult, so a caller waiting for a result gets
		// RESULT_CANCELED and no "value" extra.
		setleftButton(R.color.transparent, "取消", new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				SeelctHospitalActivity.this.finish() ;
			}
		}) ;
		mImagingReportingListAdapter = new SelctHospitalListAdapter() ;
		mListView.setAdapter(mImagingReportingListAdapter) ;
		
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,long arg3) {
				// the list has a header row, so positions are shifted by one
				final CmasHospitalConfig mCmasHospitalConfig = (CmasHospitalConfig) mImagingReportingListAdapter.getItem(arg2-1) ;
				
				final CmaHospitalService mCmaHospitalService = CmaServiceHandler.serviceOf(CmaHospitalService.class) ;
				mCmaHospitalService.getHospitalDetail(new CmaResult<CmasControlResult<CmasGetHospitalDetailResult>>(){
					@Override
					public void onResult(
							CmasControlResult<CmasGetHospitalDetailResult> result) throws Throwable {
						if(result.isSuccessful()){
							PackageManager packageManager = SeelctHospitalActivity.this.getPackageManager() ;
							SharePreferenceUtil sharePreferenceUtil = new SharePreferenceUtil(SeelctHospitalActivity.this) ;
							try {
								PackageInfo packInfo = packageManager.getPackageInfo(SeelctHospitalActivity.this.getPackageName(), 0) ;
								sharePreferenceUtil.setNewVersion(packInfo.versionCode+"") ;
							} catch (PackageManager.NameNotFoundException e) {
								e.printStackTrace() ;
							}
							
							// Marks the user as guided, so the next launch of LoadingActivity
							// routes to HomeActivity instead of the guide.
							setGuided();
							
							// Coming straight from startup, the chosen hospital becomes the global
							// selection as JSON in SelectHospitalUtil. A switch broadcast is then
							// sent, and HomeActivity is started without extra intent flags.
							if(justCome==true){
								CmasGetHospitalDetailResult mCmasGetHospitalDetailResult = result.getResult() ;
								setPageTitle(mCmasGetHospitalDetailResult.getHospital().getHospitalName()) ;
								
								Gson mGson = new Gson();
								String hosplitalObject = mGson.toJson(mCmasGetHospitalDetailResult);
								SelectHospitalUtil.setHosplitalInfo(hosplitalObject);
								LocalBroadcastManager.getInstance(SeelctHospitalActivity.this).sendBroadcast(new Intent("com.valtetor.conveniencemedical.act.tab.HomeFragment.SwitchingHospital")); 
								
								Intent mIntent = new Intent() ; 
								mIntent.setClass(SeelctHospitalActivity.this, HomeActivity.class) ;
								SeelctHospitalActivity.this.startActivity(mIntent) ;
								SeelctHospitalActivity.this.finish() ;
							}else{
								// Otherwise the detail result is put on this activity's own launch
								// intent under "value" and returned with RESULT_OK, so the caller
								// reads it in onActivityResult.
								SeelctHospitalActivity.this.getIntent().putExtra("value", result.getResult());
								SeelctHospitalActivity.this.setResult(Activity.RESULT_OK,SeelctHospitalActivity.this.getIntent()) ;
								SeelctHospitalActivity.this.finish() ;
							}
						}
					}
					
					@Override
					public void onError(Throwable arg0) {
						ToastUtil.showToastImmediately(SeelctHospitalActivity.this, "加载医院信息出现错误");
						LogManager.LogShow("选择医院", "数据获取失败\t", arg0, 112);
					}
					
					@Override
					public boolean onBefore() {
						// A second progress dialog covers the detail request and is dismissed in
						// onAfter. After an error the user stays on the list and can tap another
						// row.
						SeelctHospitalActivity.this.showProgressDialog("医院切换中...", false) ;
						return true;
					}
					
					@Override
					public void onAfter() {
						SeelctHospitalActivity.this.dismisProgressDialog() ;
					}
				},mCmasHospitalConfig.getHospitalCode()) ;
			}
		}) ;
	}
	
	/**
	 * commit writes synchronously, so the flag is stored before HomeActivity or the caller runs.
	 */
	private void setGuided(){
		//标志点   				
		SharedPreferences settings = getSharedPreferences( SHAREDPREFERENCES_NAME, 0); 
		SharedPreferences.Editor editor = settings.edit(); 
		editor.putString(KEY_GUIDE_ACTIVITY, "false"); 
		editor.commit();
	}
}
