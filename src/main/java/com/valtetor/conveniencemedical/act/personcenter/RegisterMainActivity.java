/*
 * Runs the first registration step: the user enters a phone number, asks for an SMS code, then
 * submits the code to move on. sendVerifySms validates the number, and on success starts a
 * 120-second button countdown and stores the returned verifySession and the phone in both fields
 * and SharePreferenceUtil. checkVerifyCode sends that stored session with the typed code, and on
 * success opens RegisterNextActivity with the validated session and the phone that requested the
 * code. initView also builds the agreement sentence, whose app-name part is a link to
 * RegistryProtocolActivity.
 */
package com.valtetor.conveniencemedical.act.personcenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.nostra13.universalimageloader.utils.ToastUtil;
import com.valtetor.conveniencemedical.act.base.BaseActivity;
import com.valtetor.conveniencemedical.act.base.util.CommonUtils;
import com.valtetor.conveniencemedical.act.base.util.SharePreferenceUtil;
import com.valtetor.conveniencemedical.util.BusinessUtils;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.api.CmaVerifyService;
import mobi.zendetro.cma.api.client.CmaResult;
import mobi.zendetro.cma.api.client.CmaServiceHandler;
import mobi.zendetro.cma.util.AutoInjecter;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasVerifyCodeUsage;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasCheckVerifyCodeResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasSendVerifyCodeResult;

@AutoInjecter.ContentLayout( R.layout.activity_register_main )
public class RegisterMainActivity extends BaseActivity {

    private static final String TAG = "ConvenienceMedical.RegisterMainActivity";

    public static final int HANDLER_MSG_ID_CHECK_TEL = 1001;//电话号码校验
    public static final int HANDLER_MSG_ID_GET_VCODE = 1002; //验证码验证码

    @AutoInjecter.ViewInject( R.id.txt_id )
    private EditText mobileEditText;
    @AutoInjecter.ViewInject( R.id.pt_text)
    private TextView pt_text;

    @AutoInjecter.ViewInject( R.id.txt_ver_code )
    private EditText verifyCodeEditText;

    @AutoInjecter.ViewInject( R.id.btn_get_ver_code )
    private Button sendVerifyCodeButton;

    /**
     * Loaded from preferences in onCreate, so a code requested before the activity was recreated
     * can still be checked.
     */
    private String verifySession; //短信密钥
    private String verifyPhone;//获取验证码的手机

    private Runnable countDownRunnable; //倒计时用

    /**
     * startVerifyCodeTimer sets this to 120 on each start; the runnable counts it down once per
     * second.
     */
    private int second = 60; //倒计时
    /**
     * Set in onDestroy; the countdown runnable checks it on each tick and stops posting once the
     * activity is gone.
     */
    private boolean destory = false;
    private SharePreferenceUtil mSharePreferenceUtil;//保存验证会话及手机号

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        mSharePreferenceUtil = new SharePreferenceUtil(RegisterMainActivity.this );
        verifySession = mSharePreferenceUtil.getVerifySession();
        verifyPhone = mSharePreferenceUtil.getVerifyPhone();
        setPageTitle("注册账户");
        setleftButton(R.drawable.back,"",new View.OnClickListener(){
            @Override
            public void onClick( View v ) {
                finish();
            }
        });
        setRightBtnVisible(View.GONE);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.destory = true;
    }

    // 开启 验证码 倒计时
    private void startVerifyCodeTimer() {
        //获取验证码之后禁用
        second = 120;
        sendVerifyCodeButton.setEnabled( false );
        sendVerifyCodeButton.setText( "倒计时" + second + "秒" );
        // The runnable is created once and reused; each tick posts itself again until the count
        // runs out.
        if ( this.countDownRunnable == null )
        {
            this.countDownRunnable = new Runnable()
            {
                @Override
                public void run()
                {
                    if ( destory ) { return; }
                    // Decrement happens before display: starting at 120, the first tick shows 119,
                    // and the tick where second reaches 0 restores the button text and enables it.
                    second--;
                    if ( second <= 0 )
                    {
                        sendVerifyCodeButton.setText( "获取验证码" );
                        sendVerifyCodeButton.setEnabled( true );
                    } else
                    {
                        sendVerifyCodeButton.setText( "倒计时" + second + "秒" );
                        sendVerifyCodeButton.postDelayed( countDownRunnable , 1000 );
                    }
                }
            };
        }
        // Starts the chain; later ticks are posted from inside run.
        sendVerifyCodeButton.postDelayed( countDownRunnable , 1000 );
    }

    // 获取验证码
    @AutoInjecter.ViewOnClickListener( R.id.btn_get_ver_code )
    private void eventGetVerCode() {
        // 获取手机号
        final String mobile = mobileEditText.getText().toString().trim();
        CmaVerifyService cmaVerifyService = CmaServiceHandler.serviceOf( CmaVerifyService.class );
        cmaVerifyService.sendVerifySms( new CmaResult<CmasControlResult<CmasSendVerifyCodeResult>>() {
            @Override
            public boolean onBefore() {
              	// 提交 前验证
                if ( TextUtils.isEmpty( mobile ) ) {
                    CommonUtils.showToastShort( RegisterMainActivity.this , "手机号码不能为空" );
                    // Invalid input is rejected here with a toast and false, before the progress
                    // dialog is shown or the session is touched.
                    return false;
                }else if(!CommonUtils.isMobileNO(mobile)){
                    CommonUtils.showToastShort(RegisterMainActivity.this , "手机号码格式错误" );
                    return false;
                }
                showProgressDialog("验证电话号...",false);
                // The in-memory session is emptied while a new code is requested; preferences keep
                // the old value until a successful reply overwrites them.
                verifySession = "";
                return true;
            }

            @Override
            public void onResult( CmasControlResult<CmasSendVerifyCodeResult> result ) throws Throwable {
                if ( result.isSuccessful()){
                	//启动时间到短信动态密码重发
                	startVerifyCodeTimer();
                    verifySession = result.getResult().getVerifySession();
                    mSharePreferenceUtil.setVerifySession(verifySession);
                    // The number captured at click time is stored, not the current field text, so
                    // editing the field afterwards does not change the phone sent to the next
                    // screen.
                    verifyPhone = mobile;
                    mSharePreferenceUtil.setVerifyPhone(verifyPhone);

                } else {
                    BusinessUtils.ShowErrorMsg( RegisterMainActivity.this , result );
                }
            }

            @Override
            public void onError( Throwable t ) {
                final String msg = getString( R.string.net_error_hint ) + "，获取验证码失败";
                Log.e( TAG + "send verify code" , msg , t );
                CommonUtils.showToastShort( RegisterMainActivity.this , msg );
            }

            @Override
            public void onAfter() {
                // 关闭提交进度框
                dismisProgressDialog();
            }
        } , mobile , CmasVerifyCodeUsage.REGISTRATION );
    }

    //马上注册
    @AutoInjecter.ViewOnClickListener( R.id.btn_next_satus )
    private void eventNext() {
        final String verifyCode = verifyCodeEditText.getText().toString().trim();
        CmaVerifyService cmaVerifyService = CmaServiceHandler.serviceOf( CmaVerifyService.class );
        cmaVerifyService.checkVerifyCode( new CmaResult<CmasControlResult<CmasCheckVerifyCodeResult>>() {
            @Override
            public boolean onBefore() {
                // Only the code is checked for emptiness; the request uses whatever verifySession
                // currently holds.
                boolean flag = true;
                if ( TextUtils.isEmpty( verifyCode ) ) {
                    CommonUtils.showToastShort( RegisterMainActivity.this , "请输入验证码" );
                    flag = false;
                }
                return flag;
            }

            @Override
            public void onResult( CmasControlResult<CmasCheckVerifyCodeResult> result ) throws Throwable {
                if ( result.isSuccessful() ){
                    // 验证成功进入下一步注册
                    Intent intent = new Intent( RegisterMainActivity.this, RegisterNextActivity.class);
                    // RegisterNextActivity receives the server's validated session under
                    // "registerSession" and the stored phone under "phoneNum".
                    intent.putExtra("registerSession",result.getResult().getValidatedSession());
                    intent.putExtra("phoneNum",verifyPhone);
                    startActivityForResult( intent , 7001 );
                } else {
                    BusinessUtils.ShowErrorMsg( RegisterMainActivity.this , result );
                }
            }

            @Override
            public void onError( Throwable t ) {
                final String msg = getString(R.string.net_error_hint) + "，校验验证码失败";
                // On a network or call failure the user sees two toasts: a fixed wrong-code
                // message and the network hint.
                ToastUtil.showToastImmediately(RegisterMainActivity.this,"验证码错误,请重新获取！");
                CommonUtils.showToastShort( RegisterMainActivity.this , msg );
            }

            @Override
            public void onAfter() {
                // Runs after either outcome to close any progress dialog still showing.
                dismisProgressDialog();
            }
        }, verifySession ,verifyCode  );

    }

    private void initView(){
        // The prefix before the app name is eight characters, including the opening quote mark,
        // which is why the span below starts at index 8.
        SpannableString spStr = new SpannableString("注册即视为同意“" +this.getString(org.litepal.R.string.app_name)+"”使用协议及相关服务条款！");
        ClickableSpan clickSpan = new LineClickSpan();
        // The span covers exactly the app name: for a four-character name it runs from 8 to 12,
        // end exclusive.
        spStr.setSpan(clickSpan, 8, 8 + this.getString(org.litepal.R.string.app_name).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        pt_text.append(spStr);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
        pt_text.setMovementMethod(LinkMovementMethod.getInstance());
    }
    /**
     * Draws the app name as an underlined link in the paint's link color, and a tap opens
     * RegistryProtocolActivity.
     */
    class LineClickSpan extends ClickableSpan{

        public LineClickSpan() {}

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(ds.linkColor);
            ds.setUnderlineText(true);
        }

        @Override
        public void onClick(View widget) {
            Intent intent = new Intent(RegisterMainActivity.this, RegistryProtocolActivity.class);
            startActivity(intent);
        }
    }
}
