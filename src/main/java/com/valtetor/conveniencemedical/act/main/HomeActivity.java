/*
 * Runs the app's main screen. It pairs a left menu fragment with a tab fragment, creates each only
 * when its static field is still null, and hands both to the base activity. On creation it asks
 * the app service whether a newer version exists, sending the installed version code, version name
 * and a channel name. A forced or recommended result shows a dialog whose confirm button starts
 * DownloadService with a download URL. A forced update offers only download or exit, the back key
 * asks before finishing, and activity results go on to the tab fragment.
 */
package com.valtetor.conveniencemedical.act.main;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;

import com.nostra13.universalimageloader.utils.ToastUtil;
import com.valtetor.conveniencemedical.act.base.BaseHomeActivity;
import com.valtetor.conveniencemedical.act.tab.TabFragment;
import com.valtetor.conveniencemedical.service.DownloadService;

import mobi.zendetro.cma.api.CmaAppService;
import mobi.zendetro.cma.api.client.CmaResult;
import mobi.zendetro.cma.api.client.CmaServiceHandler;
import mobi.zendetro.cma.api.client.CmasApiServiceHandler;
import mobi.zendetro.cma.util.StringUtils;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasCheckNewVersionResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;

public class HomeActivity extends BaseHomeActivity {
	private static final String TAG = "ConvenienceMedical.TabHomeFragment.";
	/**
	 * Static, so the same fragment instances outlive a recreated activity and are reused by later
	 * init calls.
	 */
	public static LeftMenuFragment leftFragment;
	private static TabFragment tabFragment;
	/**
	 * Set by a successful version check; once non-null, versionparse sends no further request, and
	 * the dialog buttons read the download path from it.
	 */
	private CmasCheckNewVersionResult mCmasCheckNewVersionResult = null;
	/**
	 * Raised in onBefore and cleared in onAfter, so versionparse does not start a second check
	 * while one is still running.
	 */
	private boolean accessingNetwork = false;
	private Handler mHandler = new Handler();

	public HomeActivity() {
		super(org.litepal.R.string.app_name);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
		versionparse();
	}

	private void versionparse() {
		if (mCmasCheckNewVersionResult == null && !accessingNetwork) {
			try {
				doGetAppVersionCode();
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
		}
	}

	private void doGetAppVersionCode() throws PackageManager.NameNotFoundException {
		String msg = null;
		PackageManager packageManager = getPackageManager();
		// The channel is read from this activity's JPUSH_CHANNEL metadata; if it is missing or
		// empty, "Android" is sent in its place before the request goes out.
		ActivityInfo info = getPackageManager().getActivityInfo(getComponentName(), PackageManager.GET_META_DATA);
		if (info != null && info.metaData != null) {
			msg = info.metaData.getString("JPUSH_CHANNEL");
		}
		PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(), 0);
		CmaAppService mCmaAppService = CmaServiceHandler.serviceOf(CmaAppService.class);
		CmaResult<CmasControlResult<CmasCheckNewVersionResult>> callback = new CmaResult<CmasControlResult<CmasCheckNewVersionResult>>() {
			@Override
			public void onResult(CmasControlResult<CmasCheckNewVersionResult> result) throws Throwable {
				// A result that is not successful is dropped without any message; only onError
				// shows a toast.
				if (result.isSuccessful()) {
					mCmasCheckNewVersionResult = result.getResult();
					if (mCmasCheckNewVersionResult != null) {
						switch (mCmasCheckNewVersionResult.getStatus()) {
						case FORCED_VERSION:
							showAlertDialog(0, "", "确定", new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog, int which) {
									Intent intent = new Intent(HomeActivity.this, DownloadService.class);
									// Every "cmas" in the service base URL is replaced by
									// "download" before the relative path is added, so a base
									// ending in "/cmas/" becomes one ending in "/download/".
									intent.putExtra("url", CmasApiServiceHandler.CMAS_URL.replaceAll("cmas", "download") + mCmasCheckNewVersionResult.getDownloadUrl());
									startService(intent);
									dialog.dismiss();
								}
							}, "退出", new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog, int which) {
									// For a forced version, ending the whole process is the only
									// choice besides downloading.
									System.exit(0);
								}
							}, "当前版本过低，请下载新版本，我们需要您的继续支持，立即下载?");
							break;
						case RECOMMENDED_VERSION:
							showAlertDialog(0, "", "确定", new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog, int which) {
									Intent intent = new Intent(HomeActivity.this, DownloadService.class);
									intent.putExtra("url", CmasApiServiceHandler.CMAS_URL.replaceAll("cmas", "download") + mCmasCheckNewVersionResult.getDownloadUrl());
									startService(intent);
									dialog.dismiss();
								}
							}, "取消", new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
								}
							}, "发现新版本，是否立即下载?");
							break;
						// Any other status shows no dialog.
						default:
							break;
						}
					}
				}
			}

			@Override
			public void onError(Throwable t) {
				String msg = "版本信息加载失败";
				Log.e("版本信息:", msg, t);
				// The toast is posted through mHandler, which was created with the activity on the
				// main thread, so it is shown on the UI thread whichever thread reports the error.
				mHandler.post(new Runnable() {

					@Override
					public void run() {
						ToastUtil.showShort(HomeActivity.this, "版本信息加载失败");
					}
				});
			}

			@Override
			public boolean onBefore() {
				accessingNetwork = true;
				return true;
			}

			@Override
			public void onAfter() {
				accessingNetwork = false;
			}
		};
		
		int versionCode = packInfo.versionCode;
		String versionName = packInfo.versionName;
		if (StringUtils.isEmpty(msg)) {
			msg = "Android";
		}
		mCmaAppService.checkNewVersion(callback, versionCode, versionName, msg);
	}

	private void init() {
		if (tabFragment == null) {
			tabFragment = new TabFragment();
		}
		if (leftFragment == null) {
			leftFragment = new LeftMenuFragment();
		}
		setAllFragment(leftFragment, tabFragment, null);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (intent != null) {
			int currentId = intent.getIntExtra("currentId", -1);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results go to the tab fragment before the base class sees them; tabFragment is set in
		// init during onCreate.
		tabFragment.onActivityResult(requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	/**
	 * 设置为tab首页数据
	 */
	public void setTabHomeFragment(int currentId) {
		try {
			// Any exception while switching tabs is logged under TAG and swallowed, so callers
			// never see a failure.
			tabFragment.setCurrentTab(currentId);
		} catch (Exception e) {
			Log.e(TAG + "setTabHomeFragment", e.getMessage());
		}

	}

	@Override
	public void toggle() {
		super.toggle();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the down action of the back key is handled; returning true stops the default back
		// behavior, and the activity finishes only when the confirm button is pressed.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			showAlertDialog(0, getResources().getString(mobi.zendetro.cma.R.string.txt_hint), getResources().getString(mobi.zendetro.cma.R.string.txt_ok), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface arg0, int arg1) {
					// 关闭pDialog
					arg0.dismiss();
					finish();
				}
			}, getResources().getString(mobi.zendetro.cma.R.string.txt_cancel), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface arg0, int arg1) {
					// 关闭pDialog
					arg0.dismiss();
				}
			}, getResources().getString(mobi.zendetro.cma.R.string.hint_quit_app));
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
