/*
 * Sets up process-wide services when the app starts and exposes them through a static accessor.
 * onCreate reads manifest meta-data into static and instance fields and decides whether hospital
 * selection is offered. It then builds the preference helper and the image loader, records the
 * package version, and starts or stops push. If a user is stored as logged in, it logs them in
 * again, either through WeChat third-party login or with the saved username and hashed password.
 * Callbacks and other classes reach this object through getApplication, so they rely on onCreate
 * having stored it. Volley requests share one lazily created queue, and images go through the
 * Universal Image Loader singleton configured here.
 */
package com.valtetor.conveniencemedical;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.Volley;
import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.valtetor.conveniencemedical.act.base.util.CommonUtils;
import com.valtetor.conveniencemedical.act.base.util.ConstantValue;
import com.valtetor.conveniencemedical.act.base.util.MD5;
import com.valtetor.conveniencemedical.act.base.util.SharePreferenceUtil;
import com.valtetor.conveniencemedical.act.cfyz.receiver.AlarmReceiver;
import com.valtetor.conveniencemedical.act.personcenter.BindNumActivity;
import com.valtetor.conveniencemedical.act.personcenter.SharePreferenceWXUtil;
import com.valtetor.conveniencemedical.util.BusinessUtils;
import com.valtetor.conveniencemedical.util.SelectHospitalUtil;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mobi.zendetro.cma.api.CmaAuthenService;
import mobi.zendetro.cma.api.client.CmaResult;
import mobi.zendetro.cma.api.client.CmaServiceHandler;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasThirdAccountType;
import mobi.zendetro.medical.convenience.cmas.api.params.ThirdAccountInfo;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasLoginResult;

import org.litepal.LitePalApplication;
import org.litepal.tablemanager.Connector;

public class ConvenienceMedicalApplication extends LitePalApplication {

	public static final int NONE = 0;
	/**
	 * Byte units: ONE_M is 1,048,576, so MAX_AVATAR_SIZE below is 2,097,152 bytes.
	 */
	public static final int ONE_K = 1024;
	public static final int ONE_M = 1024 * 1024;
	/**
	 * 头像的最大尺寸
	 */
	public static final int MAX_AVATAR_SIZE = ONE_M * 2;
	/**
	 * 用于裁剪图片的action
	 */
	public static final String ACTION_CROP_IMAGE = "android.intent.action.CROP";
	/**
	 * 用于传递原始图片扫描地址的键
	 */
	public static final String IMAGE_URI = "iamge_uri";
	/**
	 * 用于传递剪切后的图片地址的键
	 */
	public static final String CROP_IMAGE_URI = "crop_image_uri";
	/**
	 * 剪切图片的请求码
	 */
	public static final int REQ_CODE_PHOTO_CROP = 0x66;

	public static int width = 0;
	public static int height = 0;

	/**
	 * Starts as RELEASE and is replaced from APP_ENVIRONMENT meta-data in onCreate; it stays
	 * RELEASE if reading the meta-data throws before that step.
	 */
	private static Environment ENVIRONMENT = Environment.RELEASE;

	/**
	 * Static so callers without the application object can read it; null until onCreate has read
	 * APP_URL, and still null if an earlier meta-data step threw.
	 */
	private static String appUrl;

	private static String appDownloadUrl;
	private String manifestHospitalCode;
	private String versionName;
	private int versionCode;
	/**
	 * Push key from meta-data; when it is null or empty, every JPush call in onCreate is skipped.
	 */
	private String jpush_key;

	public static Environment getEnvironment() {
		return ENVIRONMENT;
	}

	public static String getAppUrl() {
		return appUrl;
	}

	public static String getAppDownloadUrl() {
		return appDownloadUrl;
	}

	/**
	 * Returns the raw manifest value, stored even when it is the placeholder
	 * Convenience-Medical-Application.
	 */
	public String getManifestHospitalCode() {
		return manifestHospitalCode;
	}

	public String getVersionName() {
		return versionName;
	}

	public int getVersionCode() {
		return versionCode;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// All meta-data reads share one try, so an exception such as Environment.valueOf on a
		// missing or unknown APP_ENVIRONMENT skips the rest: jpush_key and both URLs stay null,
		// and push is then never initialised.
		try {
			ApplicationInfo appInfo = this.getPackageManager().getApplicationInfo(
					this.getPackageName(), PackageManager.GET_META_DATA);
			manifestHospitalCode = appInfo.metaData.getString("DEFAULT_HOSPITAL_CODE");
			// A real hospital code becomes the default and turns selection off; no code, or the
			// placeholder, turns selection on.
			if (!CommonUtils.isEmpty(manifestHospitalCode)
					&& !"Convenience-Medical-Application".equals(manifestHospitalCode)) {
				SelectHospitalUtil.defaultHospitalCode = manifestHospitalCode;
				SelectHospitalUtil.openSelectHospital = false;
			} else {
				SelectHospitalUtil.openSelectHospital = true;
			}
			ENVIRONMENT = Environment.valueOf(appInfo.metaData.getString("APP_ENVIRONMENT"));
			jpush_key = appInfo.metaData.getString("JPUSH_APPKEY");
			appUrl = appInfo.metaData.getString("APP_URL");
			appDownloadUrl = appInfo.metaData.getString("APP_DOWNLOAD_URL");

			// Bundle.getBoolean returns false for an absent key, so once this line runs
			// OPEN_SELECTHOSPITAL alone decides openSelectHospital, and the choice made above only
			// survives if an earlier line threw.
			Boolean openSelect = appInfo.metaData.getBoolean("OPEN_SELECTHOSPITAL");
			if (openSelect != null)
				SelectHospitalUtil.openSelectHospital = openSelect;
			else
				SelectHospitalUtil.openSelectHospital = false;
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Built before the login branch below reads the message toggle from it.
		mSharePreferenceUtil = new SharePreferenceUtil(this);

		// Stored before any login callback can run, so getApplication inside those callbacks
		// returns this running instance.
		convenienceMedicalApplication = this;
		// 初始化ImageLoader
		initImageLoader(getApplicationContext());

		String terminalOsVersion = Build.VERSION.RELEASE;
		String terminalModel = Build.MODEL;

		// If the package is not found, versionName falls back to 9999 and versionCode stays 0;
		// versionName is sent with the password login.
		try {
			PackageManager packageManager = getPackageManager();
			PackageInfo packInfo = packageManager.getPackageInfo(this.getPackageName(), 0);
			versionName = packInfo.versionName;
			versionCode = packInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e1) {
			versionName = "9999";
		}

		// JPush is only initialised when a key was configured, and the same check guards each
		// stopPush call below.
		if (!TextUtils.isEmpty(jpush_key)) {
			JPushInterface.setDebugMode(true);
			JPushInterface.init(getApplicationContext());
		}

		boolean isLogin = BusinessUtils.isLogined(getApplicationContext());
		if (isLogin) {
			// A logged-in user who has switched message notifications off gets push stopped; the
			// isPushStopped check avoids stopping it again.
			boolean ispush = mSharePreferenceUtil.getTogbtnMsg();
			if (!TextUtils.isEmpty(jpush_key) && !ispush && !JPushInterface.isPushStopped(this)) {
				JPushInterface.stopPush(this);
			}
			SharePreferenceUtil spData = new SharePreferenceUtil(this);
			final String username = spData.getUserName();
			final String password = spData.getPsw();
			// Only the MD5 digest of the stored password is passed to login.
			String md5Password = MD5.GetMD5Code(password);

			// 微信登陆
			SharePreferenceWXUtil spWxData = new SharePreferenceWXUtil(this);
			// A stored WeChat login takes precedence over the saved username and password.
			if (spWxData.getUsingWXLogin()) {
				final ThirdAccountInfo mThirdAccountInfo = spWxData.getWXThirdAccountInfo();
				CmaAuthenService authenService = CmaServiceHandler
						.serviceOf(CmaAuthenService.class);
				// The stored account's union id is passed as the third-party id, together with the
				// full account info.
				authenService.thirdLogin(new CmaResult<CmasControlResult<CmasLoginResult>>() {

					@Override
					public boolean onBefore() {
						return true;
					}

					@Override
					public void onResult(CmasControlResult<CmasLoginResult> loginResult)
							throws Throwable {

						// On success it stores the user and share id, shows a toast and sends
						// broadcast_login_success to local receivers. Any other result, including
						// null, opens BindNumActivity with the account info under the
						// ThirdAccountInfo key.
						if (loginResult != null && loginResult.isSuccessful()
								&& loginResult.getResult() != null) {
							CmasLoginResult result = loginResult.getResult();
							String userId = loginResult.getResult().getUserId();
							userId = userId.replaceAll("-", "");

							BusinessUtils.setLoginUser(
									ConvenienceMedicalApplication.getApplication(), result);
							BusinessUtils.setShareUserId(
									ConvenienceMedicalApplication.getApplication(),
									result.getUserId());
							CommonUtils.showToastShort(
									ConvenienceMedicalApplication.getApplication(), "登录成功");
							LocalBroadcastManager.getInstance(
									ConvenienceMedicalApplication.getApplication()).sendBroadcast(
									new Intent("broadcast_login_success"));
						} else {
							Intent mIntent = new Intent(
									ConvenienceMedicalApplication.getApplication(),
									BindNumActivity.class);
							mIntent.putExtra("ThirdAccountInfo", mThirdAccountInfo);
							// started from the application context, so a new task is required
							mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							startActivity(mIntent);
						}
					}

					@Override
					public void onError(Throwable t) {
						// Server or network errors only show a toast here; BindNumActivity is not
						// opened.
						Toast.makeText(ConvenienceMedicalApplication.getApplication(), "服务器出现错误...",
								Toast.LENGTH_SHORT).show();
					}
					@Override
					public void onAfter() {
					}
				}, CmasThirdAccountType.TENCENT_WEIXIN, mThirdAccountInfo.getUnionId(),
						mThirdAccountInfo);

			} else {
				CmaAuthenService authenService = CmaServiceHandler
						.serviceOf(CmaAuthenService.class);
				authenService.login(new CmaResult<CmasControlResult<CmasLoginResult>>() {

					@Override
					public boolean onBefore() {
						// Shows a toast and returns false when the saved username is empty, or
						// else when the password is empty; the username is checked first.
						boolean flag = true;
						if (TextUtils.isEmpty(username)) {
							CommonUtils.showToastShort(
									ConvenienceMedicalApplication.getApplication(), "用户名不能为空");
							flag = false;
						} else if (TextUtils.isEmpty(password)) {
							CommonUtils.showToastShort(
									ConvenienceMedicalApplication.getApplication(), "密码不能为空");
							flag = false;
						}
						return flag;
					}

					@Override
					public void onResult(CmasControlResult<CmasLoginResult> loginResult) {

						// A non-null failed result shows the server message through ShowErrorMsg;
						// a null result, like onError, shows the network hint with a login-failed
						// suffix.
						if (loginResult != null && loginResult.isSuccessful()
								&& loginResult.getResult() != null) {
							CmasLoginResult result = loginResult.getResult();
							BusinessUtils.setLoginUser(
									ConvenienceMedicalApplication.getApplication(), result);
							BusinessUtils.setShareUserId(
									ConvenienceMedicalApplication.getApplication(),
									result.getUserId());
							CommonUtils.showToastShort(
									ConvenienceMedicalApplication.getApplication(), "登录成功");
							LocalBroadcastManager.getInstance(
									ConvenienceMedicalApplication.getApplication()).sendBroadcast(
									new Intent("broadcast_login_success"));
						} else {
							if (loginResult != null) {
								BusinessUtils.ShowErrorMsg(
										ConvenienceMedicalApplication.getApplication(), loginResult);
							} else {
								CommonUtils
										.showToastShort(
												ConvenienceMedicalApplication.getApplication(),
												getString(mobi.zendetro.cma.R.string.net_error_hint) + "，登录失败");
							}

						}
					}

					@Override
					public void onError(Throwable t) {
						CommonUtils.showToastShort(
								ConvenienceMedicalApplication.getApplication(),
								getString(mobi.zendetro.cma.R.string.net_error_hint) + "，登录失败");
					}

					@Override
					public void onAfter() {
					}

				}, username, md5Password, terminalOsVersion, terminalModel, versionName, null);
			}
			// Alarms are set up only for a logged-in user, right after the login call is made.
			AlarmReceiver.startAlarmManager(this);
		} else {
			// With nobody logged in, push is stopped if it is running.
			if (!TextUtils.isEmpty(jpush_key) && !JPushInterface.isPushStopped(this)) {
				JPushInterface.stopPush(this);
			}
		}
		// LitePal creates or upgrades its database here, as the last step of startup.
		Connector.getDatabase();
	}

	private static ConvenienceMedicalApplication convenienceMedicalApplication;
	public static final String TAG = "VolleyPatterns";
	private RequestQueue mRequestQueue;
	private SharePreferenceUtil mSharePreferenceUtil = null;
	
	private static Map<Class<?>, List<Activity>> mapActivitys = null;

	// any place call this application object
	public static ConvenienceMedicalApplication getApplication() {
		// Returns the instance stored by onCreate; only when none is stored yet is a bare instance
		// built here and the activity map created.
		if (null == convenienceMedicalApplication) {
			convenienceMedicalApplication = new ConvenienceMedicalApplication();
			mapActivitys = new HashMap<Class<?>, List<Activity>>();
		}
		return convenienceMedicalApplication;
	}

	public RequestQueue getRequestQueue() {
		// Created on first use and reused afterwards, so every request shares one queue.
		if (mRequestQueue == null) {
			mRequestQueue = Volley.newRequestQueue(getApplicationContext());
		}

		return mRequestQueue;
	}

	/**
	 * A null or empty tag is replaced with TAG, so cancelPendingRequests(TAG) also cancels these
	 * requests.
	 */
	public <T> void addToRequestQueue(Request<T> req, String tag) {
		// set the default tag if tag is empty
		req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);

		VolleyLog.d("Adding request to queue: %s", req.getUrl());

		getRequestQueue().add(req);
	}

	public <T> void addToRequestQueue(Request<T> req) {
		req.setTag(TAG);

		getRequestQueue().add(req);
	}

	public void cancelPendingRequests(Object tag) {
		// If no request has created the queue yet, there is nothing to cancel and the call does
		// nothing.
		if (mRequestQueue != null) {
			mRequestQueue.cancelAll(tag);
		}
	}

	public RetryPolicy getRetryPolicy() {
		// A new policy is built on each call because Volley's policy counts retries per request.
		// Here the initial timeout is 5000 ms with one retry, and multiplier 1.0 gives the retry
		// 5000 + 5000 × 1.0 = 10000 ms.
		RetryPolicy retryPolicy = new DefaultRetryPolicy(
				5000,
				1,
				1.0f);
		return retryPolicy;
	}
	
	public static void initImageLoader(Context context) {

		// This configuration tuning is custom. You can tune every option, you
		// may tune some of them,
		// or you can create default configuration by
		// ImageLoaderConfiguration.createDefault(this);
		// method.
		File cacheDir = null;
		// With external storage mounted, images are cached in the app's own directory at
		// SD_PATH_CACHE_IMAGE; otherwise they go in the app-specific cache directory.
		if (android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {
			cacheDir = StorageUtils.getOwnCacheDirectory(context, ConstantValue.SD_PATH_CACHE_IMAGE);
		} else {
			cacheDir = StorageUtils.getIndividualCacheDirectory(context);
		}
		// A given disk cache makes the builder ignore diskCacheSize and diskCacheFileCount, so the
		// cache is made with those limits; the library itself falls back to an unlimited one when
		// that fails. The memory cache takes an eighth of the heap, as 100 MB may outgrow it.
		int memoryCacheSize = (int) (Runtime.getRuntime().maxMemory() / 8);
		DiskCache diskCache;
		try {
			// Caps the directory at 50 × 1024 × 1024 = 52,428,800 bytes and 100 files, evicting
			// the least recently used; this constructor throws IOException, which selects the
			// unlimited cache instead.
			diskCache = new LruDiscCache(cacheDir, null, new HashCodeFileNameGenerator(), 50 * 1024 * 1024, 100);
		} catch (IOException e) {
			diskCache = new UnlimitedDiscCache(cacheDir);
		}
		// Ten threads take tasks in FIFO order, and denyCacheImageMultipleSizesInMemory keeps one
		// decoded size per image URI. With a 256 MB heap limit, the memory cache gets 256 / 8 = 32
		// MB.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
				.threadPoolSize(10).threadPriority(Thread.NORM_PRIORITY).tasksProcessingOrder(QueueProcessingType.FIFO)
				.denyCacheImageMultipleSizesInMemory()
				.diskCache(diskCache).memoryCache(new LruMemoryCache(memoryCacheSize))
				.memoryCacheSize(memoryCacheSize).diskCacheSize(50 * 1024 * 1024).diskCacheFileCount(100)
				.diskCacheFileNameGenerator(new HashCodeFileNameGenerator())
				.imageDownloader(new BaseImageDownloader(context)).defaultDisplayImageOptions(DisplayImageOptions.createSimple()).build();
		
		// Initialize ImageLoader with configuration.
		ImageLoader.getInstance().init(config);
	}
}
