/*
 * Base screen that puts each subclass layout inside a shared frame holding a title bar, a progress
 * overlay and a connection-failed layout, then injects views into its fields. onCreate adds the
 * instance to ActivityManage, reads moduleCode from the launching intent, locks portrait and
 * registers two local receivers, one for login events and one for connectivity; onDestroy
 * unregisters them. finish and onDestroy both go through doRelease, which removes the instance
 * from ActivityManage only once. startActivity forwards moduleCode to the next screen, and
 * onResume/onPause report to JPush and MobclickAgent.
 */
package com.valtetor.conveniencemedical.act.base;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.valtetor.conveniencemedical.act.base.util.CommonUtils;
import com.umeng.analytics.MobclickAgent;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.util.AutoInjecter;
import mobi.zendetro.cma.util.StringUtils;

public abstract class BaseActivity extends FragmentActivity implements AutoInjecter.ViewContentor, AutoInjecter.ViewFinder {
    private static final String TAG = "ConvenienceMedical.BaseActivity.";

    /**
     * These fields start null; setContentView installs activity_base and then calls
     * AutoInjecter.inject, so any method that dereferences them needs setContentView to have run
     * first.
     */
    @AutoInjecter.ViewIdInject private TextView title;
    @AutoInjecter.ViewIdInject private RelativeLayout titleBar;
    @AutoInjecter.ViewIdInject private LinearLayout ll_title_bar_left_content;
    @AutoInjecter.ViewIdInject private LinearLayout ll_title_bar_center_content;
    @AutoInjecter.ViewIdInject private LinearLayout ll_title_bar_right_content;
    @AutoInjecter.ViewIdInject private Button right_btn;
    @AutoInjecter.ViewIdInject private Button left_btn;
    /**
     * waitForData, endProgress and isProgressing all null-check this, so a screen without the
     * overlay simply skips it.
     */
    @AutoInjecter.ViewIdInject private LinearLayout progressBarLl;
    @AutoInjecter.ViewIdInject private View baselayout;
    /**
     * Shown or hidden by netWorkReceiver through networkForDisconnect and networkForConnection.
     */
    @AutoInjecter.ViewIdInject private View connFailedLayout;

    /**
     * The subclass's own layout, inflated in setContentView and placed inside R.id.content of
     * activity_base.
     */
    private View contentView;
    private RelativeLayout mLinearLayout = null;
    private LinearLayout progressLayout;// 滚动界面
    /**
     * At most one dialog is held: showProgressDialog dismisses any earlier one first, and
     * dismisProgressDialog sets this back to null.
     */
    private ProgressDialog progressDialog = null;

    /**
     * Shared by both showAlertDialog overloads; the button handlers read these fields when
     * clicked, not when the dialog was built, so the most recent showAlertDialog call decides
     * which listener runs.
     */
    private DialogInterface.OnClickListener mPositiveListener = null;
    private DialogInterface.OnClickListener mNegativeListener = null;
    /**
     * Set by release so that doRelease removes this instance from ActivityManage only once, even
     * though both finish and onDestroy call it.
     */
    private boolean isReleased = false;
    protected boolean isOver = false;
    /**
     * Time in milliseconds when the progress dialog was shown; reset to 0 on dismiss and once
     * onKeyListener1 makes the dialog cancelable.
     */
    private long mPreClickTime = 0L;

    /**
     * Assigned in onCreate; it delivers only broadcasts sent through LocalBroadcastManager within
     * this process.
     */
    protected LocalBroadcastManager mLocalBroadcastManager;

    /**
     * Taken from the launching intent and null when the extra is absent; startActivity copies it
     * into every intent it launches.
     */
    private String moduleCode;

    public String getModuleCode() {
        return moduleCode;
    }

    /**
     * Empty hooks for subclasses, called by loginReceiver when the matching login, logout or
     * user-info action arrives.
     */
    protected void doneLoginSuccess() { }
    protected void doneQuitLogin() { }
    protected void doneUpdateUserInfo() { }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The catch swallows any Throwable from these steps, so onCreate still goes on to
        // injection and the network receiver.
        try {
            // Must run before anything that touches the window or intent-derived state below.
            super.onCreate(savedInstanceState);
            //记录Activity
            ActivityManage.getInstance().addActivity(this);
            if (getWindow().getCurrentFocus() != null) {
            }
            // getStringExtra returns null when the launching intent carries no moduleCode.
            moduleCode = getIntent().getStringExtra("moduleCode");
            mLocalBroadcastManager = LocalBroadcastManager.getInstance(this);
            //设置竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            //注册登陆广播
            IntentFilter mFilter = new IntentFilter("broadcast_login_success");
            mFilter.addAction("broadcast_quit_login");
            mFilter.addAction("broadcast_update_user_info");
            // The three action strings must match those tested in
            // BroadcastReceiverForLogin.onReceive, or the hooks are never reached.
            mLocalBroadcastManager.registerReceiver(loginReceiver, mFilter);
        } catch (Throwable e) { }
        //注册组件内容，必须在super.oncreate()之后调用
        AutoInjecter.onCreate(this, this);

        // Registered with the local manager, so it receives these actions only when they are sent
        // through LocalBroadcastManager in this process; onReceive acts only on
        // CONNECTIVITY_ACTION and ignores ACTION_TIME_CHANGED.
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        mFilter.addAction(Intent.ACTION_TIME_CHANGED);
        mLocalBroadcastManager.registerReceiver(netWorkReceiver, mFilter);
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    /**
     * Whatever layout id is passed, the window content becomes activity_base, and the requested
     * layout goes inside its R.id.content container at full width and height.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(R.layout.activity_base);
        // Inflated with no parent, so the root's own layout_* attributes are dropped and replaced
        // by the MATCH_PARENT params below.
        contentView = getLayoutInflater().inflate(layoutResID, null);
        mLinearLayout = (RelativeLayout) findViewById(R.id.content);
        // Clears the container so that calling setContentView again replaces the previous content
        // instead of stacking it.
        mLinearLayout.removeAllViews();
        mLinearLayout.addView(contentView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        //注入组件内容
        AutoInjecter.inject(this, FragmentActivity.class, this);
        // The color is looked up by name at run time; getIdentifier returns 0 when no
        // "theme_colors" color exists, and setBackgroundResource(0) then leaves the bar with no
        // background.
        titleBar.setBackgroundResource(getResources().getIdentifier("theme_colors", "color",getPackageName()));
    }

    /**
     * 定义标题右边按钮样式
     *
     * @param resId
     * @param text
     * @param listener
     */
    protected void setRightButton(int resId, String text, View.OnClickListener listener) {
        // With an empty text the button is made square for an icon by copying its height into its
        // width, for example a height of 48 px gives a 48 px width; if the height is WRAP_CONTENT,
        // the width becomes WRAP_CONTENT too.
        right_btn.setBackgroundResource(resId);
        if (StringUtils.isEmpty(text)){
            ViewGroup.LayoutParams params = right_btn.getLayoutParams();
            params.width = params.height;
        }
        right_btn.setText(text);
        right_btn.setOnClickListener(listener);
    }

    /**
     * 设置标题右边按钮样式
     *
     * @param text
     * @param listener
     */
    protected void setRightButton(String text, View.OnClickListener listener) {
        // Unlike the three-argument overload, this keeps the current background and forces white
        // text.
        right_btn.setText(text);
        right_btn.setTextColor(Color.WHITE);
        right_btn.setOnClickListener(listener);
    }

    /**
     * 设置标题右边按钮是否可见
     *
     * @param visibility
     */
    protected void setRightBtnVisible(int visibility) {
        // Takes View.VISIBLE, View.INVISIBLE or View.GONE.
        right_btn.setVisibility(visibility);
    }

    /**
     * 设置右边按钮是否可用点击
     *
     * @param enable
     */
    protected void setRightBtnEnable(boolean enable) {
        right_btn.setEnabled(enable);
    }

    /**
     * 定义标题左边按钮样式
     *
     * @param resId
     * @param text
     * @param listener
     */
    protected void setleftButton(int resId, String text, View.OnClickListener listener) {
        // Unlike setRightButton, an empty text does not resize this button.
        left_btn.setBackgroundResource(resId);
        left_btn.setText(text);
        left_btn.setOnClickListener(listener);
    }

    /**
     * 设置标题左边按钮是否可见
     *
     * @param visibility
     */
    protected void setLeftBtnVisible(int visibility) {
        left_btn.setVisibility(visibility);
    }

    protected void setLeftBtnEnable(boolean enable) {
        left_btn.setEnabled(enable);
    }
    /**
     * Adds the view rather than replacing earlier ones, so repeated calls stack views in the
     * container; a null lp becomes WRAP_CONTENT in both directions. The container is then made
     * visible and enabled.
     */
    public void setTitleBarLeftView(View view, LinearLayout.LayoutParams lp) {
        lp = (lp == null) ? new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT) : lp;
        ll_title_bar_left_content.addView(view, lp);
        ll_title_bar_left_content.setVisibility(View.VISIBLE);
        ll_title_bar_left_content.setEnabled(true);
    }

    public void setTitleBarLeftVisible(int visible){
        ll_title_bar_left_content.setVisibility(visible);
    }

    public void setTitleBarLeftEnable(boolean isEnable){
        ll_title_bar_left_content.setEnabled(isEnable);
    }

    /**
     * Same pattern as setTitleBarLeftView, applied to the centre container.
     */
    public void setTitleBarCenterView(View view, LinearLayout.LayoutParams lp) {
        lp = (lp == null) ? new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT) : lp;
        ll_title_bar_center_content.addView(view, lp);
        ll_title_bar_center_content.setVisibility(View.VISIBLE);
        ll_title_bar_center_content.setEnabled(true);
    }

    public void setTitleBarCenterVisible(int visible){
        ll_title_bar_center_content.setVisibility(visible);
    }

    public void setTitleBarCenterEnable(boolean isEnable){
        ll_title_bar_center_content.setEnabled(isEnable);
    }

    /**
     * Same pattern as setTitleBarLeftView, applied to the right-hand container.
     */
    public void setTitleBarRightView(View view, LinearLayout.LayoutParams lp) {
        lp = (lp == null) ? new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT) : lp;
        ll_title_bar_right_content.addView(view, lp);
        ll_title_bar_right_content.setVisibility(View.VISIBLE);
        ll_title_bar_right_content.setEnabled(true);
    }

    public void setTitleBarRightVisible(int visible){
        ll_title_bar_right_content.setVisibility(visible);
    }

    public void setTitleBarRightEnable(boolean isEnable){
        ll_title_bar_right_content.setEnabled(isEnable);
    }

    //-----------------------------------------------------
    protected void waitForData() {
        // Shows the overlay and makes it focusable; endProgress undoes both, and isProgressing
        // reports this state.
        if (progressBarLl != null) {
            progressBarLl.setVisibility(View.VISIBLE);
            progressBarLl.setFocusable(true);// 阻止滚动界面
        }
    }

    //-----------------------------------------------------
    protected void waitForData(String msg) {
        if (progressBarLl != null) {
            // Needs a TextView with id R.id.message inside progressBarLl.
            TextView msgTv = (TextView) progressBarLl.findViewById(R.id.message);
            msgTv.setText(msg);
            progressBarLl.setVisibility(View.VISIBLE);
            progressBarLl.setFocusable(true);// 阻止滚动界面
        }
    }

    protected void endProgress() {
        if (progressBarLl != null) {
            progressBarLl.setVisibility(View.GONE);
            progressBarLl.setFocusable(false);
            // Re-enables baselayout only when the overlay exists, because it sits inside the same
            // null check.
            baselayout.setEnabled(true);
        }
    }

    protected boolean isProgressing(){
        // False both when the overlay is hidden and when the layout has no overlay at all.
        return (progressBarLl != null && progressBarLl.getVisibility() == View.VISIBLE);
    }

    /**
     * 隐藏输入法键盘
     *
     * @Title: closeSoftKeyboard
     */
    protected void closeSoftKeyboard(){
        CommonUtils.hideSoftInput(this);
    }

    /**
     * doRelease runs before the receivers are unregistered, so if it throws, the catch swallows
     * the exception and both receivers stay registered.
     */
    @Override
    protected void onDestroy() {
        try {
            super.onDestroy();
            doRelease();
            mLocalBroadcastManager.unregisterReceiver(loginReceiver);
            mLocalBroadcastManager.unregisterReceiver(netWorkReceiver);
        } catch (Throwable e) { }
    }

    @Override
    public void finish() {
        // Hides the keyboard and releases the instance before super.finish(), so the activity
        // leaves ActivityManage as soon as finish is called, ahead of onDestroy.
        CommonUtils.hideSoftInput(this);
        doRelease();
        super.finish();
    }

    /**
     * Subclasses may override this, but they must call super.release(): doRelease throws if
     * isCalled is still false. ActivityManage drops this instance and any later instances of the
     * same class.
     */
    public void release() {
        ActivityManage.getInstance().removeActivity(this);
        isReleased = true;
        isCalled = true;
    }

    private void doRelease() {
        // The isReleased check makes a second call, for example from onDestroy after finish, skip
        // the removal.
        if (!isReleased) {
            release();
        }
        if (!isCalled) {
            throw new RuntimeException("Do you forget invoke : super.release()");
        }
    }

    /**
     * 显示进度对话条
     *
     * @param msg
     * @param cancelabel
     */
    public void showProgressDialog(String msg, boolean cancelabel) {
        // Dismisses any earlier dialog first so only one is ever showing; show() comes before the
        // window content is swapped for process_dialog, which must contain a TextView
        // R.id.message.
        dismisProgressDialog();
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(cancelabel);
        progressDialog.show();
        progressDialog.getWindow().setContentView(R.layout.process_dialog);
        TextView dialogBody = (TextView) progressDialog.findViewById(R.id.message);
        dialogBody.setText(msg);
        // Records the show time, which onKeyListener1 uses to allow cancelling after about ten
        // seconds.
        long time=System.currentTimeMillis();
        mPreClickTime=time;
        progressDialog.setOnKeyListener(onKeyListener1);
    }
    /*****
     * 修改提示语  防止dismiss 以后无法取值 会造成空指针
     * @param msgId
     */
    protected  void  updateProgressDialogMsg(int msgId){
        // Does nothing when no dialog is showing; msgId is a string resource id.
        if(progressDialog != null){
            TextView dialogBody = (TextView) progressDialog.findViewById(R.id.message);
            dialogBody.setText(msgId);
        }
    }
    /**
     * 非标准使用，请谨慎使用，使用此函数，代表在相关请求获取后台逻辑响应之前，
     * 是可以忽略用户操作 关闭进度条的，所以此处避免无效操作，在
     * 页面销毁以后，需要手动调用dismisProgressDialog()函数
     */
    protected  void  dismisProgressDialog(){
        // Clears the reference and the show time; an exception from dismiss is printed, not
        // rethrown.
        try {
            if(progressDialog!=null){
                progressDialog.dismiss();
                progressDialog=null;
            }
            mPreClickTime=0;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**
     * 隐藏左边按钮
     *
     * @Title: hideLeftButton
     */
    public void hideLeftButton() {
        // Uses GONE, so the button's space in the title bar is also removed.
        left_btn.setVisibility(View.GONE);
    }

    /**
     * 隐藏右边按钮
     *
     * @Title: hideRightButton
     * @return void
     */
    public void hideRightButton() {
        right_btn.setVisibility(View.GONE);
    }

    protected void hideBaseTitle(){
        // Hides the whole title bar, including both buttons and the three content containers.
        titleBar.setVisibility(View.GONE);
    }

    /*** 设置页面的标题内容
     *
     * @param text
     */
    protected void setPageTitle(String text) {
        // Keeps the title on one line with a trailing ellipsis; the resource-id overload below
        // sets only the text and leaves these settings as they are.
        title.setText(text);
        title.setSingleLine(true);
        title.setEllipsize(TextUtils.TruncateAt.END);
    }
    
    protected void setPageTitle(int resId) {
        title.setText(resId);
    }

    // 进度对话框显示超过10秒后，按键时允许取消
    private DialogInterface.OnKeyListener onKeyListener1 = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            long time =System.currentTimeMillis();	//时间戳精度是ms，1000ms=1s

            if(((time-mPreClickTime)/1000)>10){
                if(progressDialog!=null){
                    progressDialog.setCancelable(true);
                    mPreClickTime=0;
                }
            }
            Log.e("=====================", (time-mPreClickTime) + "========");
            return false;
        }
    };

    /**
     * iconId is not read. The dialog is shown before n_alertdialog is set as its content, and that
     * layout must contain every id looked up below. Nothing here dismisses the dialog on a click;
     * each listener receives the dialog and the value 0.
     */
    protected void showAlertDialog(int iconId, String titleId, String positiveButtonTextId,
                                   DialogInterface.OnClickListener positiveListener, String negativeButtonTextId,
                                   DialogInterface.OnClickListener negativeListener, String msgId) {

        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.show();
        alertDialog.setContentView(R.layout.n_alertdialog);

        mPositiveListener = positiveListener;
        mNegativeListener = negativeListener;
        TextView title = (TextView) alertDialog.findViewById(R.id.title);
        LinearLayout linear_title = (LinearLayout) alertDialog.findViewById(R.id.linear_title);
        TextView line_title = (TextView) alertDialog.findViewById(R.id.line_title);
        TextView body = (TextView) alertDialog.findViewById(R.id.text_body);
        LinearLayout linear_body = (LinearLayout) alertDialog.findViewById(R.id.linear_body);
        Button leftButton = (Button) alertDialog.findViewById(R.id.left_button);
        Button rightButton = (Button) alertDialog.findViewById(R.id.right_button);
        LinearLayout linear_right_button = (LinearLayout) alertDialog.findViewById(R.id.linear_right_button);
        // 标题处理
        if (!CommonUtils.isEmpty(titleId)) {
            title.setText(titleId);
            linear_title.setVisibility(View.VISIBLE);
            line_title.setVisibility(View.VISIBLE);
            linear_body.setBackgroundColor(Color.WHITE);
        } else {
            linear_title.setVisibility(View.GONE);
            line_title.setVisibility(View.GONE);
        }
        // 中间信息
        body.setText(msgId);
        // 左侧按钮处理
        leftButton.setText(positiveButtonTextId);
        // 右侧按钮处理
        if (!CommonUtils.isEmpty(negativeButtonTextId)) {
            rightButton.setText(negativeButtonTextId);
            linear_right_button.setVisibility(View.VISIBLE);
            rightButton.setVisibility(View.VISIBLE);
        } else {
            linear_right_button.setVisibility(View.GONE);
            rightButton.setVisibility(View.GONE);
        }

        // With a null positiveListener, the left button keeps its text and its layout visibility
        // but gets no click handler.
        if (positiveListener != null) {
            leftButton.setVisibility(View.VISIBLE);
            leftButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mPositiveListener != null) {
                        mPositiveListener.onClick(alertDialog, 0);
                    }
                }
            });
        }
        if (negativeListener != null) {
            rightButton.setVisibility(View.VISIBLE);
            rightButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mNegativeListener != null) {
                        mNegativeListener.onClick(alertDialog, 0);
                    }
                }
            });
        }
    }

    // ------------------------------------------------------------
    protected void showAlertDialog(int iconId, String titleId, String positiveButtonTextId,
                                   DialogInterface.OnClickListener positiveListener, String msgId,boolean mCancelable) {

        // Single-button form: the right button and its container are always hidden.
        // mNegativeListener is not touched and keeps any value from an earlier call.
        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.show();
        alertDialog.setContentView(R.layout.n_alertdialog);
        alertDialog.setCancelable(mCancelable);
        mPositiveListener = positiveListener;
        TextView title = (TextView) alertDialog.findViewById(R.id.title);
        LinearLayout linear_title = (LinearLayout) alertDialog.findViewById(R.id.linear_title);
        TextView line_title = (TextView) alertDialog.findViewById(R.id.line_title);
        TextView body = (TextView) alertDialog.findViewById(R.id.text_body);
        LinearLayout linear_body = (LinearLayout) alertDialog.findViewById(R.id.linear_body);
        Button leftButton = (Button) alertDialog.findViewById(R.id.left_button);
        Button rightButton = (Button) alertDialog.findViewById(R.id.right_button);
        LinearLayout linear_right_button = (LinearLayout) alertDialog.findViewById(R.id.linear_right_button);
        rightButton.setVisibility(View.GONE);
        linear_right_button.setVisibility(View.GONE);
        // 标题处理
        if (!CommonUtils.isEmpty(titleId)) {
            title.setText(titleId);
            linear_title.setVisibility(View.VISIBLE);
            line_title.setVisibility(View.VISIBLE);
            linear_body.setBackgroundColor(Color.WHITE);
        } else {
            linear_title.setVisibility(View.GONE);
            line_title.setVisibility(View.GONE);
        }
        // 中间信息
        body.setText(msgId);
        // 左侧按钮处理
        leftButton.setText(positiveButtonTextId);
        if (positiveListener != null) {
            leftButton.setVisibility(View.VISIBLE);
            leftButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mPositiveListener != null) {
                        mPositiveListener.onClick(alertDialog, 0);
                    }
                }
            });
        }
    }

    /**
     * Changes only the background, leaving the text and listener set by setRightButton.
     */
    protected void resetRightButtonStyle(int res) {
        right_btn.setBackgroundResource(res);
    }

    /**
     * Has the same effect as setRightBtnEnable.
     */
    protected void setRightButtonEnable(boolean enable) {
        right_btn.setEnabled(enable);
    }

    private void networkForDisconnect() {
        if (connFailedLayout != null) {
            connFailedLayout.setVisibility(View.VISIBLE);
        }
    }

    private void networkForConnection() {
        if (connFailedLayout != null) {
            connFailedLayout.setVisibility(View.GONE);
        }
    }

    /**
     * An inner class, so it can call this activity's hooks; actions other than the three strings
     * are ignored.
     */
    class BroadcastReceiverForLogin extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("broadcast_login_success".equals(action)) {
                doneLoginSuccess();
            } else if ("broadcast_quit_login".equals(action)) {
                doneQuitLogin();
            } else if ("broadcast_update_user_info".equals(action)) {
                doneUpdateUserInfo();
            }

        }
    }

    /**
     * Created with the activity, so it already exists when onCreate registers it and when
     * onDestroy unregisters it.
     */
    private BroadcastReceiverForLogin loginReceiver = new BroadcastReceiverForLogin();
    /**
     * Set only by release; doRelease uses it to detect an override that skipped super.release().
     */
    boolean isCalled = false;
    private BroadcastReceiver netWorkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                // Any non-null active network counts as connected; NetworkInfo.isConnected is not
                // checked.
                NetworkInfo info = connMgr.getActiveNetworkInfo();
                if (info != null) {
                    networkForConnection();
                } else {
                    networkForDisconnect();
                }

            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Called after super.onResume and paired with the onPause calls below; subclasses that
        // override these must call super to keep the push and analytics reporting.
        JPushInterface.onResume(this);
        MobclickAgent.onResume(this);
    }


    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
        MobclickAgent.onPause(this);
    }

    /**
     * 友盟事件统计上报数据
     *
     * @param event
     *            上报事件的标签(区别什么事件)
     */
    protected  void eventPlusOne(String event){
        // Reports the event id to MobclickAgent unchanged.
        MobclickAgent.onEvent(this, event);
    }
    /**
     * 友盟事件统计上报数据事件开始标记
     *
     * @param event
     * 将事件的结束时间与开始时间计算可得到该事件的总时长
     * eventPlusOneStart和eventPlusOneEnd方法必须成对调用才能正确统计，建议最多只有两层调用，即eventPlusOneStart与eventPlusOneEnd两个方法之间有且只有一对eventPlusOneStart与eventPlusOneEnd方法。
     */
    protected  void eventPlusOneStart(String event) {
        // Sends a separate event whose id is the name plus a suffix: "pay" is reported as
        // "pay-Start" here and as "pay-end" by eventPlusOneEnd.
        MobclickAgent.onEvent(this, event+ "-Start");
    }
    /**
     * 友盟事件统计上报数据事件结束标记
     *
     * @param event
     * 将事件的结束时间与开始时间计算可得到该事件的总时长
     * eventPlusOneStart和eventPlusOneEnd方法必须成对调用才能正确统计，建议最多只有两层调用，即eventPlusOneStart与eventPlusOneEnd两个方法之间有且只有一对eventPlusOneStart与eventPlusOneEnd方法。
     */
    protected  void eventPlusOneEnd(String event) {
        MobclickAgent.onEvent(this, event + "-end");
    }

    @Override
    public void startActivity(Intent intent) {
        // Copies moduleCode into every launched intent, overwriting any moduleCode the caller set.
        // Only this overload adds it; startActivityForResult and startActivity(Intent, Bundle)
        // pass the intent unchanged.
        if (moduleCode!=null) {
            intent.putExtra("moduleCode",moduleCode);
        }
        super.startActivity(intent);
    }
}
