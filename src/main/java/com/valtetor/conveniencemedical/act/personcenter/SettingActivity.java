/*
 * Builds the personal-center settings screen and keeps a cached server answer about app updates.
 * On creation it wires two toggles that save their state through SharePreferenceUtil and apply it
 * to JPush, three rows that behave as a one-of-three choice, and navigation rows, then sends a
 * version check. The version check's callback stores the reply in mCmasCheckNewVersionResult and
 * labels the update row. A tap on that row either starts a new check, when nothing is cached and
 * no request is in flight per accessingNetwork, or opens a download dialog chosen by the cached
 * status.
 */
package com.valtetor.conveniencemedical.act.personcenter;

import android.app.Notification;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;

import com.nostra13.universalimageloader.utils.ToastUtil;
import com.valtetor.conveniencemedical.act.base.BaseActivity;
import com.valtetor.conveniencemedical.act.base.util.CommonUtils;
import com.valtetor.conveniencemedical.act.base.util.SharePreferenceUtil;
import com.valtetor.conveniencemedical.act.setting.AboutUsActivity;
import com.valtetor.conveniencemedical.act.setting.FeedbackActivity;
import com.valtetor.conveniencemedical.service.DownloadService;
import com.valtetor.conveniencemedical.util.BusinessUtils;

import java.util.Map;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.api.CmaAppService;
import mobi.zendetro.cma.api.client.CmaResult;
import mobi.zendetro.cma.api.client.CmaServiceHandler;
import mobi.zendetro.cma.api.client.CmasApiServiceHandler;
import mobi.zendetro.cma.util.AutoInjecter;
import mobi.zendetro.cma.util.StringUtils;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasCheckNewVersionResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;

/**
 * 个人中心-设置
 */
@AutoInjecter.ContentLayout(R.layout.act_setting)
public class SettingActivity extends BaseActivity implements View.OnClickListener
{
    /**
     * Message id that handler reads as a map with "code" and "msg" entries; code "0" closes the
     * screen, any other code is passed to BusinessUtils.ShowErrorMsg.
     */
    public static final int HANDLER_MSG_ID_CHANGE_PASS = 1001;
    private static final String TAG = "ConvenienceMedical.ChangePassActivity";
    /**
     * Created in onCreate before init, because both toggle listeners and their initial setChecked
     * calls read and write it.
     */
    private SharePreferenceUtil mSharePreferenceUtil;
    private String strIdOrTel;
    private ToggleButton togbtn_msg;
    private ToggleButton togbtn_sound;
    private RelativeLayout rl_auto;
    private ImageButton imgbtn_auto;
    private RelativeLayout rl_high;
    private ImageButton imgbtn_high;
    private RelativeLayout rl_low;
    private ImageButton imgbtn_low;
    private RelativeLayout rl_clear_cache;
    private RelativeLayout rl_check_update;
    private TextView txt_check_update;
    private RelativeLayout rl_about_us;
    private RelativeLayout rl_opinion;
    /**
     * Unlike the fields above it is not looked up in init; it carries a ViewInject annotation and
     * doGetAppVersionCode writes the installed version name into it.
     */
    @AutoInjecter.ViewInject(mobi.zendetro.cma.R.id.txt_check_name)
    private TextView txtCheckName;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        try
        {
            mSharePreferenceUtil = new SharePreferenceUtil(SettingActivity.this);
            // init must run first: it assigns txt_check_update, which the version-check callback
            // writes to.
            init();
            // Can throw NameNotFoundException; the catch below then swallows it and the
            // eventPlusOne call is skipped.
            doGetAppVersionCode();
            eventPlusOne("-Setting-Start");
        }catch (Throwable tr){
            // Any failure is only logged, so the screen stays open, possibly with part of its
            // setup missing.
            Log.e(TAG+"onCreate", "Create activity exception,", tr);
        }
    }

    private void init() {
        strIdOrTel = this.getIntent().getStringExtra("tel");
        setPageTitle("设置");
        setleftButton(R.drawable.back, "", new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    });
    setRightBtnVisible(View.GONE);

    togbtn_msg = (ToggleButton) findViewById(R.id.togbtn_msg);
    // The listener is attached before setChecked below so the saved state is re-applied: a
    // ToggleButton starts unchecked, so a saved true fires this listener once, while a saved false
    // fires nothing.
    togbtn_msg.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // The choice is saved even when no user is logged in; push is only stopped or resumed
            // for a logged-in user.
            mSharePreferenceUtil.setTogbtnMsg(isChecked);

            boolean isLogin = BusinessUtils.isLogined(SettingActivity.this);
            if(isLogin){
                //stop push
                if(!isChecked){
                    // Stopping is skipped when push is already stopped, whereas resuming is called
                    // without such a check.
                    if(!JPushInterface.isPushStopped(SettingActivity.this))
                        JPushInterface.stopPush(SettingActivity.this);
                }
                else {
                    JPushInterface.resumePush(getApplicationContext());
                }
            }
        }
    });
    // Example: saved value true changes the state from unchecked, so the listener saves true again
    // and resumes push if logged in.
    togbtn_msg.setChecked(mSharePreferenceUtil.getTogbtnMsg());

    togbtn_sound = (ToggleButton) findViewById(R.id.togbtn_sound);
    togbtn_sound.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // The branch below re-reads the value just saved, so it follows isChecked.
            mSharePreferenceUtil.setTogbtnSound(isChecked);

                //如果支持声音
                if(mSharePreferenceUtil.getTogbtnSound()){
                    BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(SettingActivity.this);
                    builder.notificationDefaults = Notification.DEFAULT_SOUND |
                            Notification.DEFAULT_VIBRATE |
                            Notification.DEFAULT_LIGHTS;
                    JPushInterface.setDefaultPushNotificationBuilder(builder);
                }
                else {
                    BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(SettingActivity.this);
                    builder.notificationDefaults = Notification.DEFAULT_VIBRATE |
                            Notification.DEFAULT_LIGHTS;
                    JPushInterface.setDefaultPushNotificationBuilder(builder);
                }
        }
    });
    // As with the message toggle, only a saved true triggers the listener here; a saved false
    // leaves JPush's builder untouched from this screen.
    togbtn_sound.setChecked(mSharePreferenceUtil.getTogbtnSound());

    // The rl_auto, rl_high and rl_low rows act as one choice: each click shows its own image and
    // hides the other two; these handlers store nothing.
    rl_auto = (RelativeLayout) findViewById(R.id.rl_auto);
    rl_auto.setOnClickListener(this);
    imgbtn_auto = (ImageButton) findViewById(R.id.imgbtn_auto);

    rl_high = (RelativeLayout) findViewById(R.id.rl_high);
    rl_high.setOnClickListener(this);
    imgbtn_high = (ImageButton) findViewById(R.id.imgbtn_high);

    rl_low = (RelativeLayout) findViewById(R.id.rl_low);
    rl_low.setOnClickListener(this);
    imgbtn_low = (ImageButton) findViewById(R.id.imgbtn_low);

    rl_clear_cache = (RelativeLayout) findViewById(R.id.rl_clear_cache);
    rl_clear_cache.setOnClickListener(this);

    rl_check_update = (RelativeLayout) findViewById(R.id.rl_check_update);
    rl_check_update.setOnClickListener(this);
    txt_check_update = (TextView) findViewById(R.id.txt_check_update);

    rl_about_us = (RelativeLayout) findViewById(R.id.rl_about_us);
    rl_about_us.setOnClickListener(this);

    rl_opinion = (RelativeLayout) findViewById(R.id.rl_opinion);
    rl_opinion.setOnClickListener(this);
}

    /**
     * Created while the activity is constructed, so it runs on that thread's looper; the progress
     * dialog is dismissed for every message, before its id is checked.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg){
            super.handleMessage(msg);
            dismisProgressDialog();
            try {
                switch (msg.what) {
                    case HANDLER_MSG_ID_CHANGE_PASS:

                        try {
                            // An obj that is not such a map, or a missing "code" or "msg" key,
                            // throws here and is reported by the catch below as a network failure.
                            Map<String, String> retMap = (Map<String, String>) msg.obj;
                            String code;
                            String retMsg;

                            if (retMap != null) {
                                code = retMap.get("code").toString();
                                retMsg = retMap.get("msg").toString();
                                if (code.equals("0")) {
                                    finish();
                                }else{
                                    BusinessUtils.ShowErrorMsg(SettingActivity.this,code,retMsg);
                                }
                            } else {
                                // A null map is treated as a network failure, not a server error.
                                CommonUtils.showToastShort(SettingActivity.this,  getResources().getString(R.string.net_error_hint) + "，修改密码失败");
                            }

                        } catch (Exception e) {
                            Log.e(TAG+"重设密码:",getResources().getString(R.string.net_error_hint) + "，修改密码失败");
                            CommonUtils.showToastShort(SettingActivity.this,  getResources().getString(R.string.net_error_hint) + "，修改密码失败");
                        }

                        break;
                    // Message 6000 carries an error text in obj, shown as a short toast.
                    case 6000:
                        String strError = msg.obj.toString();
                        if (strError != null)
                            CommonUtils.showToastShort(SettingActivity.this, strError);

                        break;
                }
            }
            catch (Exception ex){
                // Any other failure while handling a message is only printed.
                ex.printStackTrace();
            }
        }
    };

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_auto:
                eventAuto();
                break;
            case R.id.rl_high:
                eventHigh();
                break;
            case R.id.rl_low:
                eventLow();
                break;

            case R.id.rl_clear_cache:
                eventClearCache();
                break;

            case R.id.rl_check_update:
                try {
                    eventCheckUpdate();
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                break;

            case R.id.rl_about_us:
                eventAboutUs();
                break;

            case R.id.rl_opinion:
                eventOpinion();
                break;
        }
    }

    private void eventAuto(){
        imgbtn_auto.setVisibility(View.VISIBLE);
        imgbtn_high.setVisibility(View.GONE);
        imgbtn_low.setVisibility(View.GONE);
    }

    private void eventHigh(){
        imgbtn_auto.setVisibility(View.GONE);
        imgbtn_high.setVisibility(View.VISIBLE);
        imgbtn_low.setVisibility(View.GONE);
    }

    private void eventLow(){
        imgbtn_auto.setVisibility(View.GONE);
        imgbtn_high.setVisibility(View.GONE);
        imgbtn_low.setVisibility(View.VISIBLE);
    }

    private void eventClearCache(){

    }

    /**
     * Last successful version-check reply; stays null until the first successful callback, and
     * decides whether a tap re-queries or prompts.
     */
    private CmasCheckNewVersionResult mCmasCheckNewVersionResult = null;
    /**
     * True between the request's onBefore and onAfter callbacks, so repeated taps while a check
     * runs do not send duplicates.
     */
    private boolean accessingNetwork = false;
    /**
     * Used by onError to post the failure toast through the looper of the thread that built the
     * activity.
     */
    private Handler mHandler = new Handler();

    private void eventCheckUpdate() throws PackageManager.NameNotFoundException {
        eventPlusOne("Check-And-Update-Select");
        // Example: a tap before the first reply finds null and accessingNetwork true, so nothing
        // happens; after a failed request onAfter resets the flag, so the next tap sends a fresh
        // check.
        if(mCmasCheckNewVersionResult == null){
            if(! accessingNetwork){
                doGetAppVersionCode();
            }
        }
        else {
            // LATEST_VERSION and any status not listed give no dialog.
            switch (mCmasCheckNewVersionResult.getStatus()){
                case LATEST_VERSION: //当前是最新版本
                    break;
                // Forced update: "确定" starts the download and "退出" calls System.exit(0), ending
                // the whole process.
                case FORCED_VERSION:
                    showAlertDialog(0,"", "确定"
                            , new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    //启动一个Service 完成下载任务
                                    Intent intent = new Intent(SettingActivity.this, DownloadService.class);
                                    // The download address replaces every "cmas" in CMAS_URL with
                                    // "download" and appends the server's relative path; for
                                    // example a base ending "/cmas/" becomes one ending
                                    // "/download/".
                                    intent.putExtra("url",  CmasApiServiceHandler.CMAS_URL.replaceAll("cmas", "download")
                                                            + mCmasCheckNewVersionResult.getDownloadUrl() );
                                    //启动Service
                                    startService(intent);
                                    dialog.dismiss();
                                }}, "退出"
                            , new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    System.exit(0);
                                }}
                            , "当前版本过低，请下载新版本，我们需要您的继续支持，立即下载?");
                    break;
                // Recommended update: same download action, but "取消" only closes the dialog.
                case RECOMMENDED_VERSION:
                    showAlertDialog(0, "","确定"
                            , new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    //启动一个Service 完成下载任务
                                    Intent intent = new Intent(SettingActivity.this, DownloadService.class);
                                    intent.putExtra("url",  CmasApiServiceHandler.CMAS_URL.replaceAll("cmas", "download")
                                                            + mCmasCheckNewVersionResult.getDownloadUrl() );
                                    //启动Service
                                    startService(intent);
                                    dialog.dismiss();
                                }}
                            , "取消"
                            , new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    dialog.dismiss();
                                }}
                            , "发现新版本，是否立即下载?");
                    break;
                default:
                    break;
            }
        }
    }
    /**
     * Reads the JPUSH_CHANNEL meta-data of this activity's manifest entry and the installed
     * package version, shows the version name at once, then sends checkNewVersion with an
     * asynchronous callback.
     */
    private void doGetAppVersionCode() throws PackageManager.NameNotFoundException {
        String msg = null;
        PackageManager packageManager = getPackageManager();
        // Throws NameNotFoundException to the caller when the component cannot be resolved; both
        // callers handle it.
        ActivityInfo info = packageManager.getActivityInfo(getComponentName(),
                PackageManager.GET_META_DATA);
        if(info != null && info.metaData != null){
            msg = info.metaData.getString("JPUSH_CHANNEL");
        }
        PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(), 0);
        final CmaAppService mCmaAppService = CmaServiceHandler.serviceOf(CmaAppService.class);
        txtCheckName.setText("检查更新(V" + packInfo.versionName + ")" );
        CmaResult callback = new CmaResult<CmasControlResult<CmasCheckNewVersionResult>>() {
            @Override
            public void onResult(CmasControlResult<CmasCheckNewVersionResult> result) throws Throwable {
                // An unsuccessful reply changes nothing, so an earlier cached result and label
                // stay as they were.
                if (result.isSuccessful()) {
                    mCmasCheckNewVersionResult = result.getResult();
                    // Statuses not listed leave the label text unchanged, though the reply is
                    // still cached.
                    switch (mCmasCheckNewVersionResult.getStatus()){
                        case LATEST_VERSION: //当前是最新版本
                            txt_check_update.setText("当前是最新版本");
                            break;
                        case FORCED_VERSION:
                            txt_check_update.setText("新版本V" + mCmasCheckNewVersionResult.getName());
                            break;
                        case RECOMMENDED_VERSION:
                            txt_check_update.setText("发现新版本V" + mCmasCheckNewVersionResult.getName());
                            break;
                        default:
                            break;
                    }
                }
            }

            @Override
            public void onError(Throwable t) {
                String msg = "版本信息加载失败";
                Log.e("版本信息:", msg, t);
                // The toast goes through mHandler, not a direct call.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showShort(SettingActivity.this, "版本信息加载失败");
                    }
                });
            }

            @Override
            public boolean onBefore() {
                // Marks a request as in flight; onAfter clears the flag when it finishes, whether
                // the reply succeeded or failed.
                accessingNetwork = true;
                return true;
            }

            @Override
            public void onAfter() {
                accessingNetwork = false;
            }
        };
        // A missing or empty channel is sent as "Android".
        mCmaAppService.checkNewVersion(callback, packInfo.versionCode, packInfo.versionName, StringUtils.isEmpty(msg) ? "Android" : msg);
    }

    private void eventAboutUs(){
        Intent intent = new Intent(this, AboutUsActivity.class);
        startActivity(intent);
    }

    private void eventOpinion(){
        Intent intent = new Intent(this, FeedbackActivity.class);
        startActivity(intent);
    }

    /**
     * Only delegates to BaseActivity; no extra cleanup here.
     */
    @Override
    public void release() {
        super.release();
    }
}
