/*
 * Runs the first step of password recovery: the user enters a mobile number, asks the verify
 * service for a reset-password SMS code, then submits that code. A successful send stores the
 * returned verify session and the number in fields and in SharePreferenceUtil, and starts a
 * 120-second countdown on the request button. A Timer thread drives the countdown by posting
 * message 6001 to the main-thread handler, which rewrites the button text. eventNext sends the
 * stored session with the typed code, and on success starts FindPassNextActivity with the number
 * and the validated session.
 */
package com.valtetor.conveniencemedical.act.personcenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.nostra13.universalimageloader.utils.ToastUtil;
import com.valtetor.conveniencemedical.act.base.BaseActivity;
import com.valtetor.conveniencemedical.act.base.util.CommonUtils;
import com.valtetor.conveniencemedical.act.base.util.SharePreferenceUtil;
import com.valtetor.conveniencemedical.util.BusinessUtils;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.api.CmaVerifyService;
import mobi.zendetro.cma.api.client.CmaResult;
import mobi.zendetro.cma.api.client.CmaServiceHandler;
import mobi.zendetro.cma.util.AutoInjecter;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasVerifyCodeUsage;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasCheckVerifyCodeResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasSendVerifyCodeResult;

@AutoInjecter.ContentLayout(R.layout.act_find_pass_main)
public class FindPassMainActivity extends BaseActivity {

    private static final String TAG = "ConvenienceMedical.FindPassMainActivity";
    @AutoInjecter.ViewInject(R.id.btn_get_ver_code)
    private Button btn_get_ver_code;
    @AutoInjecter.ViewInject(R.id.txt_id)
    private EditText txt_id;
    @AutoInjecter.ViewInject(R.id.txt_ver_code)
    private EditText txt_ver_code;
    @AutoInjecter.ViewInject(R.id.btn_next)
    private Button btn_next;
    /**
     * Message codes for handler; the handler also switches on the literal codes 6000 (show an
     * error string) and 6001 (countdown tick).
     */
    public static final int HANDLER_MSG_ID_CHECK_TEL = 1001;
    public static final int HANDLER_MSG_ID_GET_VCODE = 1002;
    private String cur_get_ver_code = "";

    private SharePreferenceUtil mSharePreferenceUtil;
    /**
     * Number and session from the last successful code request; eventNext reads them to check the
     * code and to hand on to the next screen.
     */
    private String registerPhone;
    private String registerSession;

    private String strVerId;
    private Timer timerForVerCode = null;
    /**
     * Remaining countdown seconds; startVerCodeTimer resets it to 120, so this initial 60 is
     * replaced before any tick reads it.
     */
    private int second = 60;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();

        // Restoring the saved session and phone lets a code requested before this activity was
        // recreated still be checked by eventNext.
        mSharePreferenceUtil = new SharePreferenceUtil(FindPassMainActivity.this);
        registerSession = mSharePreferenceUtil.getRegisterSession();
        registerPhone = mSharePreferenceUtil.getRegisterPhone();

    }

    private void init() {
        setPageTitle("密码找回");
        setleftButton(R.drawable.back, "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        setRightBtnVisible(View.GONE);
    }

    /**
     * Created with the no-argument constructor while the activity is built, so it runs on the main
     * looper; the timer thread posts here so that button updates happen on the UI thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Runs for every message, countdown ticks included, so any open progress dialog is
            // closed whenever a message arrives.
            dismisProgressDialog();
            try {

                switch (msg.what) {
                    // Expects a map with "code", "msg" and "sms" keys; "0" means success and keeps
                    // the code in cur_get_ver_code, while other codes go to
                    // BusinessUtils.ShowErrorMsg.
                    case HANDLER_MSG_ID_GET_VCODE: {
                        try {
                            @SuppressWarnings("unchecked")
                            Map<String, String> retMap = (Map<String, String>) msg.obj;
                            if (retMap != null) {
                                String code = retMap.get("code").toString();
                                String strMsg = retMap.get("msg").toString();
                                String sms = retMap.get("sms").toString();
                                if (code.equals("0")) {
                                    cur_get_ver_code = sms;
                                } else {
                                    BusinessUtils.ShowErrorMsg(FindPassMainActivity.this, code, strMsg);
                                }
                            } else {
                                CommonUtils.showToastShort(
                                        FindPassMainActivity.this,
                                        getResources().getString(R.string.net_error_hint) +
                                                "，获取验证码失败");
                            }
                        } catch (Exception e) {
                            CommonUtils.showToastShort(
                                    FindPassMainActivity.this,
                                    getResources().getString(R.string.net_error_hint) + "，获取验证码失败");
                        }
                        break;
                    }

                    case 6000: {
                        String strError = msg.obj.toString();
                        if (strError != null)
                            CommonUtils.showToastShort(FindPassMainActivity.this, strError);
                    }
                    break;

                    // Countdown tick: while seconds remain, shows them on the button; at zero it
                    // restores the original label and re-enables the button.
                    case 6001: {
                        if (second <= 0) {
                            btn_get_ver_code.setText("获取验证码");
                            btn_get_ver_code.setEnabled(true);
                        } else {
                            btn_get_ver_code.setText("倒计时" + second + "秒");
                        }
                    }
                    break;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * 开启验证码定时
     */
    private void startVerCodeTimer() {
        // A Timer is reused if present; StopVerCodeTimer nulls it after cancelling, so a new one
        // is created here, because a cancelled Timer cannot accept further tasks.
        if (timerForVerCode == null)
            timerForVerCode = new Timer();

        second = 120;
        btn_get_ver_code.setEnabled(false);
        btn_get_ver_code.setText("倒计时" + second + "秒");
        // First tick one second after the start, then every second; for example 120 becomes 119
        // and the button reads "倒计时119秒".
        timerForVerCode.schedule(new VerCodeTimerTask(), 1000, 1000);
    }

    /**
     * 停止验证码定时
     */
    private void StopVerCodeTimer() {
        if (timerForVerCode != null) {
            timerForVerCode.cancel();
            timerForVerCode = null;
        }
    }

    /**
     * 验证码定时任务
     */
    class VerCodeTimerTask extends TimerTask {
        public void run() {
            // Decrements on the timer thread; when the count reaches 0 the timer is cancelled from
            // inside this run, which makes this the last execution, and the tick below still posts
            // so the handler can reset the button.
            second--;
            if (second == 0)
                StopVerCodeTimer();
            Message message = new Message();
            message.what = 6001;
            handler.sendMessage(message);
        }
    }

    @AutoInjecter.ViewOnClickListener(R.id.btn_get_ver_code)
    private void eventGetVerCode() {
        // Read once on the click and captured by the callback, so later edits to the field do not
        // affect this request.
        final String mobile = this.txt_id.getText().toString().trim();

        final CmaVerifyService cmaVerifyService = CmaServiceHandler.serviceOf(CmaVerifyService.class);
        cmaVerifyService.sendVerifySms(new CmaResult<CmasControlResult<CmasSendVerifyCodeResult>>() {

            @Override
            public boolean onBefore() {

                // Rejects an empty or badly formatted number with a toast and returns false; only
                // valid input reaches the progress dialog.
                if (TextUtils.isEmpty(mobile)) {
                    CommonUtils.showToastShort(FindPassMainActivity.this, "手机号码不能为空");
                    return false;
                }
                if (!CommonUtils.isMobileNO(mobile)) {
                    CommonUtils.showToastShort(FindPassMainActivity.this, "手机号码格式错误");
                    return false;
                }

                FindPassMainActivity.this.showProgressDialog("验证电话号...", false);
                // Clears the old session before sending, so a failed request leaves no earlier
                // session in the field for eventNext.
                registerSession = "";
                return true;
            }

            @Override
            public void onResult(CmasControlResult<CmasSendVerifyCodeResult> result) throws Throwable {
                if (result.isSuccessful()) {

                    // Countdown starts only after the service reports success, so a failed request
                    // leaves the button enabled.
                    FindPassMainActivity.this.startVerCodeTimer();

                    // The verify session and number are saved to preferences as well as to fields,
                    // which is what onCreate reads back.
                    registerSession = result.getResult().getVerifySession();
                    mSharePreferenceUtil.setRegisterSession(registerSession);

                    registerPhone = mobile;
                    mSharePreferenceUtil.setRegisterPhone(registerPhone);
                }else {
                    BusinessUtils.ShowErrorMsg(FindPassMainActivity.this,result);
                }
            }

            @Override
            public void onError(Throwable t) {
                final String msg = getString(R.string.net_error_hint)
                        + "，获取验证码失败";
                Log.e(TAG + "send verify code", msg, t);
                CommonUtils.showToastShort(FindPassMainActivity.this, msg);

            }

            @Override
            public void onAfter() {
                FindPassMainActivity.this.dismisProgressDialog();
            }
        }, mobile, CmasVerifyCodeUsage.RESET_PASSWORD);

    }

    @AutoInjecter.ViewOnClickListener(R.id.btn_next)
    private void eventNext() {
        // The typed code is paired with registerSession from the last successful send, or the one
        // restored in onCreate.
        final String verifyCode = this.txt_ver_code.getText().toString().trim();

        CmaVerifyService cmaVerifyService = CmaServiceHandler.serviceOf(CmaVerifyService.class);
        cmaVerifyService.checkVerifyCode(new CmaResult<CmasControlResult<CmasCheckVerifyCodeResult>>() {

            @Override
            public boolean onBefore() {
                if (TextUtils.isEmpty(verifyCode)) {
                    CommonUtils.showToastShort(FindPassMainActivity.this, "请输入验证码");
                    return false;
                }
                return true;
            }

            @Override
            public void onResult(CmasControlResult<CmasCheckVerifyCodeResult> result) throws Throwable {
                if (result.isSuccessful()) {
                    Intent intent = new Intent(FindPassMainActivity.this, FindPassNextActivity.class);
                    intent.putExtra("tel", registerPhone);
                    // The next screen receives the validated session from this check, not the
                    // verify session used to request the SMS.
                    intent.putExtra("registerSession", result.getResult().getValidatedSession());
                    startActivityForResult(intent, 7001);

                } else {
                    BusinessUtils.ShowErrorMsg(FindPassMainActivity.this, result);
                }
            }

            @Override
            public void onError(Throwable t) {
                final String msg = getString(R.string.net_error_hint)
                        + "，校验验证码失败";
                ToastUtil.showToastImmediately(FindPassMainActivity.this, "验证码错误,请重新获取！");
                CommonUtils.showToastShort(FindPassMainActivity.this, msg);
            }

            @Override
            public void onAfter() {
                FindPassMainActivity.this.dismisProgressDialog();
            }
        }, registerSession, verifyCode);

    }

    public void release() {
        super.release();
        // Stops the countdown timer along with the base release work.
        this.StopVerCodeTimer();
    }

}
