/*
 * Account screen for the logged-in user: it fills the name and phone-or-ID fields from the locally
 * stored user and offers three actions: save the name, open the password change screen, or log
 * out. Saving checks the name, shows a progress dialog and runs updateUserInfo on the thread pool.
 * That task posts one Message to handler, which on success updates the stored user, broadcasts the
 * change and closes. Logging out, once confirmed, stops push, clears the stored user id,
 * broadcasts and drops WeChat authorization. When the push alias call reports code 6002,
 * mAliasCallback and mHandler retry it every 60 seconds.
 */
package com.valtetor.conveniencemedical.act.personcenter;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.valtetor.conveniencemedical.act.base.BaseActivity;
import com.valtetor.conveniencemedical.act.base.util.CommonUtils;
import com.valtetor.conveniencemedical.act.base.util.LogManager;
import com.valtetor.conveniencemedical.act.base.util.ThreadPoolManager;
import com.valtetor.conveniencemedical.bean.UserBean;
import com.valtetor.conveniencemedical.util.BusinessUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.Set;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.api.client.CmasApiServiceHandler;
import mobi.zendetro.medical.convenience.cmas.api.CmasAccountService;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;

/**
 * 用户资料Act
 */
public class UserInfoActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "ConvenienceMedical." + UserInfoActivity.class.getSimpleName();
    //编辑 姓名号码 
    private EditText edit_name, edit_id_or_tel;
    //修改密码 
    private View passwordLinearLayout;
    //退出登录
    private Button btn_quit_login;
    /**
     * Both message codes are 1001 but do not clash: MSG_SET_ALIAS only goes through mHandler and
     * HANDLER_MSG_ID_UPDATE_USER_INFO only through handler.
     */
    private static final int MSG_SET_ALIAS = 1001;
    public static final int HANDLER_MSG_ID_UPDATE_USER_INFO = 1001;
    /**
     * Umeng social service under the key "com.umeng.login", created at the end of onCreate and
     * used only to delete the WeChat authorization on logout.
     */
    UMSocialService mController;
    /**
     * Holds the WeChat-login flag; logout sets it to false before anything else.
     */
    private SharePreferenceWXUtil spWxData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_user_info);
        spWxData = new SharePreferenceWXUtil(UserInfoActivity.this);
        // A failure while building the screen is logged and swallowed, so the activity stays open
        // with whatever part of init had completed; mController is still created afterwards.
        try {
            init();
        } catch (Throwable e) {
            LogManager.LogShow(TAG + "保存用户信息:", getResources().getString(R.string.net_error_hint) + "，保存用户信息失败", e, 112);

        }
        mController = UMServiceFactory.getUMSocialService("com.umeng.login");
    }

    private void init() {
        setPageTitle("账户管理");
        setleftButton(R.drawable.back, "", new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
            }
        });

        // 保存
        setRightButton(R.color.transparent, "保存", new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                eventUpdateUserInfo();
            }
        });
        edit_name = (EditText) findViewById(R.id.edit_name);

        edit_id_or_tel = (EditText) findViewById(R.id.edit_id_or_tel);

        passwordLinearLayout = (View) findViewById(R.id.passwordLinearLayout);
        passwordLinearLayout.setOnClickListener(this);

        btn_quit_login = (Button) findViewById(R.id.btn_quit_login);
        btn_quit_login.setOnClickListener(this);

        // The stored user is looked up by the saved user id; if none is found the fields stay
        // empty and the save button stays visible.
        String strUserId = BusinessUtils.getShareUserId(UserInfoActivity.this);

        // 读取本地用户信息
        UserBean loginUser = BusinessUtils.getLoginUser(UserInfoActivity.this, strUserId);
        if (loginUser != null) {
            // 用户名
            edit_name.setText(loginUser.getNAME());

            // 用户身份证或者手机号
            edit_id_or_tel.setText(loginUser.getTEL());
            String strGrzl = loginUser.getGRZL();
            // GRZL equal to "1" locks the name: the field is disabled and the save button hidden.
            // A successful save stores "1", so the name can be changed from this screen only once.
            if (strGrzl != null && strGrzl.equals("1")) {
                edit_name.setEnabled(false);
                setRightBtnVisible(View.GONE);

            }
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.passwordLinearLayout:
                // 修改密码事件
                eventChangePass();
                break;
            case R.id.btn_quit_login:
                eventQuitLogin();
                break;

            default:
                break;
        }

    }

    /**
     * 保存
     */
    private void eventUpdateUserInfo() {
        // 用户资料保存事件
        doUpdateUserInfo();

    }

    /**
     * 修改密码
     */
    private void eventChangePass() {
        Intent intent = new Intent(this, ChangePassActivity.class);
        startActivity(intent);

    }


    /**
     * 退出登录
     */
    private void eventQuitLogin() {
        // The confirm button runs the whole logout; the cancel button only closes the dialog and
        // leaves the login state untouched.
        showAlertDialog(0, "", "确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int whichButton) {

                        //设置当前为非微信登录状态
                        spWxData.setUsingWXLogin(false);

                        eventPlusOne("Exit-Account");
                        // Push is stopped and the alias reset to "nologin" with no tags only while
                        // push is still running; the outcome arrives later in mAliasCallback.
                        if (!JPushInterface.isPushStopped(UserInfoActivity.this)) {
                            JPushInterface.stopPush(UserInfoActivity.this);
                            JPushInterface.setAliasAndTags(UserInfoActivity.this.getApplicationContext(), "nologin", null,
                                    mAliasCallback);
                        }

                        // Passing null clears the saved user id; the local broadcast that follows
                        // lets other screens react to the logout.
                        BusinessUtils.setShareUserId(UserInfoActivity.this, null);// 清空
                        dialog.dismiss();
                        LocalBroadcastManager.getInstance(UserInfoActivity.this).sendBroadcast(new Intent("broadcast_quit_login"));

                        final SocializeListeners.SocializeClientListener listener = new SocializeListeners.SocializeClientListener() {
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onComplete(int status, SocializeEntity entity) {

                            }
                        };
                        // The listener does nothing, and finish runs straight after the request
                        // without waiting for its result.
                        mController.deleteOauth(UserInfoActivity.this, SHARE_MEDIA.WEIXIN, listener);
                        finish();
                    }

                },
                "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int whichButton) {
                        dialog.dismiss();

                    }

                }, "是否确定退出登录?");
    }

    /**
     * 保存用户资料（更新）
     */
    private void doUpdateUserInfo() {
        // 姓名
        String strName = edit_name.getText().toString().trim();

        // 姓名验证
        if (CommonUtils.isEmpty(strName)) {
            // Trim runs first, so a name of only spaces counts as empty and stops here before any
            // dialog or network call.
            CommonUtils.showToastShort(UserInfoActivity.this, "姓名不能为空");
            return;
        }

        // 转圈
        showProgressDialog("更新用户信息...", false);

        // 更新用户信息
        ThreadPoolManager.getInstance().addTask(updateUserInfo);
    }

    // 回调处理
    Handler handler = new Handler() {
        // The handler is created on the main thread while the activity is constructed, so messages
        // posted from the pool thread are handled on the UI thread.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The progress dialog is dismissed first for every message, whatever its code.
            dismisProgressDialog();

            try {
                switch (msg.what) {
                    // 更新用户信息
                    case HANDLER_MSG_ID_UPDATE_USER_INFO:
                        try {
                            CmasControlResult<?> loginResult = (CmasControlResult<?>) msg.obj;
                            // A null result is treated as a network failure and only shows a
                            // toast; the screen stays open.
                            if (loginResult != null) {
                                if (loginResult.isSuccessful()) {
                                    // 信息
                                    String strName = edit_name.getText().toString().trim();
                                    String strIdOrTel = edit_id_or_tel.getText().toString().trim();
                                    // The stored user is fetched by the current text of the
                                    // ID-or-phone field; when nothing matches, the local copy is
                                    // left as is but the broadcast and finish still happen.
                                    UserBean loginUser = BusinessUtils.getLoginUser(UserInfoActivity.this, strIdOrTel);
                                    if (loginUser != null) {
                                        loginUser.setNAME(strName);
                                        // The ID number is cleared and GRZL set to "1", which
                                        // disables the name field the next time this screen opens.
                                        loginUser.setIDNUM("");
                                        loginUser.setGRZL("1");
                                        BusinessUtils.setLoginUser(UserInfoActivity.this, loginUser);

                                    }
                                    // 发送广播告知用户资料被改动
                                    LocalBroadcastManager.getInstance(UserInfoActivity.this).sendBroadcast(new Intent("broadcast_update_user_info"));

                                    finish();
                                } else {
                                    // 失败弹出提示
                                    BusinessUtils.ShowErrorMsg(UserInfoActivity.this, loginResult);

                                }

                            } else {
                                CommonUtils.showToastShort(UserInfoActivity.this, getResources().getString(R.string.net_error_hint) + "，验证手机号失败");

                            }

                        } catch (Exception e) {
                            LogManager.LogShow(TAG + "保存用户信息:", getResources().getString(R.string.net_error_hint) + "，保存用户信息失败", 112);
                            CommonUtils.showToastShort(UserInfoActivity.this, getResources().getString(R.string.net_error_hint) + "，保存用户信息失败");

                        }

                        break;
                    // 服务错误
                    case 6000:
                        // 6000 is the code updateUserInfo uses when the server call throws; obj
                        // then carries the ready-made error text.
                        String strErrorMsg = msg.obj.toString();
                        if (strErrorMsg != null) {
                            CommonUtils.showToastShort(UserInfoActivity.this, strErrorMsg);
                        }

                        break;


                    default:
                        break;
                }
            } catch (Exception e) {
                // Exceptions while handling are only printed; the dialog has already been
                // dismissed, so the screen stays usable.
                e.printStackTrace();
            }

        }
    };

    /**
     * 更新用户信息
     */
    Runnable updateUserInfo = new Runnable() {
        @Override
        public void run() {
            // This runs on a pool thread: it saves the name at the server and posts
            // HANDLER_MSG_ID_UPDATE_USER_INFO with the server's answer, or 6000 with an error text
            // when the call fails.
            Message message = new Message();
            // The server result is passed on as-is; whether it succeeded is decided later on the
            // main thread.
            try {
                // 姓名
                message.obj = CmasApiServiceHandler.serviceOf(CmasAccountService.class)
                        .modifyRealName(edit_name.getText().toString().trim());

                // 手机号或身份证号
                edit_id_or_tel.getText().toString().trim();

                message.what = HANDLER_MSG_ID_UPDATE_USER_INFO;

            } catch (Throwable e) {
                LogManager.LogShow(TAG + "updateUserInfo", e.getMessage(), 112);
                message.what = 6000;
                message.obj = getResources().getString(R.string.net_error_hint) + "，保存用户信息失败";

            }
            // Each run ends with one message, on success or failure, so the progress dialog shown
            // before the task is dismissed in either case.
            handler.sendMessage(message);
        }
    };

    /**
     * With result 0 nothing more happens; with 6002 the same alias is retried through mHandler,
     * and since that retry reports back here, it repeats every 60 seconds for as long as 6002
     * keeps coming. Other codes are dropped.
     */
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {

            switch (code) {
                case 0:

                    break;
                case 6002:
                    // 延迟 60 秒来调用 Handler 设置别名
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 60);
                    break;
                default:
                    String errorStr = "Failed with errorCode = " + code;
                    break;
            }


        }

    };

    /**
     * Runs the delayed alias retry: obj holds the alias from the failed call, and the new result
     * again goes to mAliasCallback.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    System.out.println("Set alias in handler.");
                    // 调用 JPush 接口来设置别名。
                    System.out.println("别名设置成功");
                    JPushInterface.setAliasAndTags(getApplicationContext(),
                            (String) msg.obj,
                            null,
                            mAliasCallback);

                    break;

                default:
                    System.out.println("Unhandled msg - " + msg.what);
                    System.out.println("别名设置失败");

            }
        }
    };


}
