/*
 * Second registration step: takes the registration session token and verified phone number from
 * the launching intent, then collects a real name and a password entered twice. Pressing the
 * next-step button hashes both passwords with MD5 and calls registerAccount; the input checks run
 * inside the callback's onBefore. On success it closes RegisterMainActivity and returns RESULT_OK
 * to the caller. On failure it shows the server or network error as a toast.
 */
package com.valtetor.conveniencemedical.act.personcenter;

import android.content.Intent;
import android.os.Bundle;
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

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.api.CmaAccountService;
import mobi.zendetro.cma.api.client.CmaResult;
import mobi.zendetro.cma.api.client.CmaServiceHandler;
import mobi.zendetro.cma.util.AutoInjecter;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasRegisterAccountResult;

@AutoInjecter.ContentLayout(R.layout.act_register_next)
public class RegisterNextActivity extends BaseActivity {

    private static final String TAG = "ConvenienceMedical.RegisterNextActivity";

    @AutoInjecter.ViewInject(R.id.txt_name)
    private EditText nameEditText;

    @AutoInjecter.ViewInject(R.id.txt_pass)
    private EditText passwordEditText;

    @AutoInjecter.ViewInject(R.id.txt_pass_too)
    private EditText passwordToEditText;

    @AutoInjecter.ViewInject(R.id.phoneNumberText)
    private TextView phoneNumberText;

    /**
     * Both are read from the intent extras "registerSession" and "phoneNum" in onCreate, so they
     * are null if the caller did not supply them; the session is forwarded unchanged to
     * registerAccount.
     */
    private String registerSession;
    private String verifyPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 获取注册会话
        registerSession = this.getIntent().getStringExtra("registerSession");
        verifyPhone = this.getIntent().getStringExtra("phoneNum");

        super.setPageTitle("注册账户");
        super.setleftButton(R.drawable.back, "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RegisterNextActivity.this.finish();
            }
        });

        this.phoneNumberText.setText("您已验证的手机号码 : " + verifyPhone);

        super.setRightBtnVisible(View.GONE); // 隐藏右上角按钮
    }

    /**
     * 注册账户
     */
    @AutoInjecter.ViewOnClickListener(R.id.nextStepButton)
    private void eventRegister() {
        final String realName = this.nameEditText.getText().toString().trim(); //姓名
        final String password = this.passwordEditText.getText().toString().trim();    //密码
        final String passwordToo = this.passwordToEditText.getText().toString().trim(); //二次密码

        // Hashes are computed before any validation, even for empty input, and only these hashes,
        // not the plain text, are passed to registerAccount; the plain strings are kept only for
        // the checks in onBefore.
        final String md5pass = MD5.GetMD5Code(password);
        final String md5passToo = MD5.GetMD5Code(passwordToo);

        CmaAccountService cmaAccountService = CmaServiceHandler.serviceOf(CmaAccountService.class);

        /*
         * 注册账户：注册会话、真实姓名、两次密码的MD5值，其余参数不填写
         * */
        cmaAccountService.registerAccount(new CmaResult<CmasControlResult<CmasRegisterAccountResult>>() {
            @Override
            public boolean onBefore() {
                boolean result = false;
                if (TextUtils.isEmpty(realName)) {
                    CommonUtils.showToastShort(RegisterNextActivity.this, "姓名不能为空");
                } else if (TextUtils.isEmpty(password)) {
                    CommonUtils.showToastShort(RegisterNextActivity.this, "密码不能为空");
                } else if (password.length() < 4 || password.length() > 16) {
                    CommonUtils.showToastShort(RegisterNextActivity.this, "密码长度错误：4-16位");
                } else if (!CommonUtils.isValidPassword(password)) {
                    CommonUtils.showToastShort(RegisterNextActivity.this, "密码格式错误：必须包含数字和字母");
                } else if (!password.equals(passwordToo)) {
                    CommonUtils.showToastShort(RegisterNextActivity.this, "二次密码输入不同");
                } else {
                    result = true;
                    showProgressDialog("注册中...", false);
                }
                return result;
            }

            @Override
            public void onResult(CmasControlResult<CmasRegisterAccountResult> result) throws Throwable {
                // The dialog is dismissed here, in onError and again in onAfter, so it is closed
                // whichever path the request takes.
                dismisProgressDialog();

                if (result.isSuccessful()) {
                    // The earlier registration step is finished along with this one, so neither
                    // remains on the back stack. The empty intent only carries RESULT_OK back to
                    // whoever started this activity.
                    ActivityManage.getInstance().finishActivity(RegisterMainActivity.class);
                    Intent intent = new Intent();
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    BusinessUtils.ShowErrorMsg(RegisterNextActivity.this, result);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                dismisProgressDialog();

                // The message is built from the shared net_error_hint string plus a
                // registration-specific suffix, and the throwable is logged before the toast is
                // shown.
                String strError = RegisterNextActivity.this.getString(R.string.net_error_hint) + "，注册失败";
                Log.e(TAG + "登录:", strError, throwable);
                CommonUtils.showToastShort(RegisterNextActivity.this, strError);
            }

            @Override
            public void onAfter() {
                dismisProgressDialog();
            }
        }, registerSession, realName, md5pass, md5passToo, false, null, null, null);
    }
}
