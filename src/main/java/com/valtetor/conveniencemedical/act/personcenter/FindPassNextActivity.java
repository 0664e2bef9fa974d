/*
 * Second step of password recovery: shows the phone number passed by FindPassMainActivity and lets
 * the user set a new password. The password and its confirmation are validated as plain text, then
 * both are sent as MD5 hashes with the validated session through CmaAccountService.resetPassword.
 * On success it closes FindPassMainActivity through ActivityManage, returns RESULT_OK with the
 * phone under "key_register_tel", and finishes. On failure it posts message 6000 to its handler,
 * which shows the error text as a toast on the main thread.
 */
package com.valtetor.conveniencemedical.act.personcenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.valtetor.conveniencemedical.act.base.ActivityManage;
import com.valtetor.conveniencemedical.act.base.BaseActivity;
import com.valtetor.conveniencemedical.act.base.util.CommonUtils;
import com.valtetor.conveniencemedical.act.base.util.MD5;
import com.valtetor.conveniencemedical.util.BusinessUtils;

import java.util.Map;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.api.CmaAccountService;
import mobi.zendetro.cma.api.client.CmaResult;
import mobi.zendetro.cma.api.client.CmaServiceHandler;
import mobi.zendetro.cma.util.AutoInjecter;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;

@AutoInjecter.ContentLayout(R.layout.act_find_pass_next)
public class FindPassNextActivity extends BaseActivity {

    private static final String TAG = "ConvenienceMedical.FindPassNextActivity";
    @AutoInjecter.ViewInject(R.id.txt_pass)
    private EditText passwordEditText;
    @AutoInjecter.ViewInject(R.id.txt_pass_too)
    private EditText passwordToEditText;
    @AutoInjecter.ViewInject(R.id.phoneNumberText)
    private TextView phoneNumberText;
    public static final int HANDLER_MSG_ID_RESET_PASS = 1001;

    /**
     * Validated session from the code check on the previous screen; it authorises resetPassword.
     */
    private String registerSession;
    /**
     * 用来接收上一个页面的手机号码
     */
    private String strIdOrTel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        // Extras are read by these keys; the previous screen sets "tel" and "registerSession".
        strIdOrTel = getIntent().getStringExtra("tel");
        registerSession = getIntent().getStringExtra("registerSession");
        this.phoneNumberText.setText("您的手机号码 : " + strIdOrTel);
        setPageTitle("修改密码");
        setleftButton(R.drawable.back, "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setRightBtnVisible(View.GONE);
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Closes any progress dialog before each message is handled.
            dismisProgressDialog();
            try {

                switch (msg.what) {
                    // Given a map whose "code" is "0", this follows the same path as a successful
                    // onResult: close the first step, return the phone with RESULT_OK and finish;
                    // other codes show the server message.
                    case 1001: {
                        try {
                            @SuppressWarnings("unchecked")
                            Map<String, String> retMap = (Map<String, String>) msg.obj;
                            if (retMap != null) {
                                String code = retMap.get("code").toString();
                                String strMsg = retMap.get("msg").toString();
                                if (code.equals("0")) {
                                    ActivityManage.getInstance().finishActivity(FindPassMainActivity.class);
                                    Intent intent = new Intent();
                                    intent.putExtra("key_register_tel", strIdOrTel);
                                    setResult(RESULT_OK, intent);
                                    finish();
                                } else {
                                    BusinessUtils.ShowErrorMsg(FindPassNextActivity.this, code, strMsg);
                                }
                            } else {
                                CommonUtils.showToastShort(
                                        FindPassNextActivity.this,
                                        getResources().getString(R.string.net_error_hint) +
                                                "，重设密码失败");
                            }
                        } catch (Exception e) {
                            Log.e(TAG + "重设密码:", getResources().getString(R.string.net_error_hint) +
                                    "，重设密码失败");
                            CommonUtils.showToastShort(
                                    FindPassNextActivity.this,
                                    getResources().getString(R.string.net_error_hint) +
                                            "，重设密码失败");
                        }
                        break;
                    }

                    // Shows the string carried in msg.obj; onResult posts the reset-failure text
                    // here.
                    case 6000: {
                        String strError = msg.obj.toString();
                        if (strError != null)
                            CommonUtils.showToastShort(FindPassNextActivity.this, strError);
                    }
                    break;

                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @AutoInjecter.ViewOnClickListener(R.id.btnSure)
    private void doResetPass() {
        // Both fields are trimmed before hashing and validation, so leading and trailing spaces
        // never count toward length or matching.
        final String strPass = passwordEditText.getText().toString().trim();
        final String strPassConfirm = passwordToEditText.getText().toString().trim();

        // Hashes are computed before validation runs, but only the hashes, never the plain
        // passwords, are passed to the service.
        final String md5Pass = MD5.GetMD5Code(strPass);
        final String md5PassToo = MD5.GetMD5Code(strPassConfirm);//确认密码

        CmaAccountService cmaAccountService = CmaServiceHandler.serviceOf(CmaAccountService.class);

        cmaAccountService.resetPassword(new CmaResult<CmasControlResult<?>>() {

            @Override
            public boolean onBefore() {
                if (TextUtils.isEmpty(strPass)) {
                    CommonUtils.showToastShort(FindPassNextActivity.this, "密码不能为空");
                    return false;
                }

                // Length must be 4 to 16 after trimming; "ab1" (3) and a 17-character entry are
                // both rejected.
                if (strPass.length() < 4 ||
                        strPass.length() > 16) {
                    CommonUtils.showToastShort(FindPassNextActivity.this,
                            "密码长度错误：4-16位");
                    return false;
                }

                if (!CommonUtils.isValidPassword(strPass)) {
                    CommonUtils.showToastShort(FindPassNextActivity.this,
                            "密码格式错误：必须包含数字和字母");
                    return false;
                }

                // The confirmation is compared as plain text only after the length and format
                // checks pass, so the first failing check decides the toast shown.
                if (!strPass.equals(strPassConfirm)) {
                    CommonUtils.showToastShort(FindPassNextActivity.this,
                            "二次密码输入不同");
                    return false;
                }

                FindPassNextActivity.this.showProgressDialog("重设密码中...", false);
                return true;
            }

            @Override
            public void onResult(CmasControlResult<?> result) throws Throwable {
                // Dismissed here and again in onAfter, so the dialog is closed whichever callbacks
                // run.
                FindPassNextActivity.this.dismisProgressDialog();

                Message message = new Message();
                if (result.isSuccessful()) {
                    CommonUtils.showToastShort(
                            FindPassNextActivity.this, "密码修改成功");
                    // Finishing the first step as well means that, once this screen closes, the
                    // user does not land back on the code entry screen.
                    ActivityManage.getInstance().finishActivity(FindPassMainActivity.class);
                    Intent intent = new Intent();
                    intent.putExtra("key_register_tel", strIdOrTel);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    // Failure shows two messages: the generic reset-failed toast through the
                    // handler and the service's own error through ShowErrorMsg.
                    message.what = 6000;
                    message.obj = getResources().getString(R.string.net_error_hint) + "，重设密码失败";
                    handler.sendMessage(message);
                    BusinessUtils.ShowErrorMsg(FindPassNextActivity.this, result);
                }
            }

            @Override
            public void onError(Throwable t) {
                FindPassNextActivity.this.dismisProgressDialog();

                // Network or service errors show a toast and log the throwable under this class's
                // tag.
                final String msg = getString(R.string.net_error_hint) + "，修改失败";

                CommonUtils.showToastShort(FindPassNextActivity.this, msg);

                Log.e(TAG + "登录:", msg, t);
            }

            @Override
            public void onAfter() {
                FindPassNextActivity.this.dismisProgressDialog();
            }

        }, registerSession, md5Pass, md5PassToo);
    }

    /**
     * Adds nothing beyond the base release; this screen has no timer to stop.
     */
    public void release() {
        super.release();
    }

}
