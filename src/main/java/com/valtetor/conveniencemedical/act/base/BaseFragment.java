/*
 * Base for the app's fragments: it inflates a shared frame with a title bar and a content area,
 * places the subclass layout in that area on setContentView, and offers setters for the title, the
 * two title buttons and three extra title-bar slots. One local receiver is registered for three
 * login actions from onActivityCreated until onDetach, and each action goes to an empty hook that
 * subclasses override. The class also shows a custom two-button dialog, gates screens behind
 * login, reports page and event analytics, and maps the visible hint onto onVisible and
 * onInvisible. Title setters need setContentView to have run after onCreateView, because only then
 * are the title fields looked up.
 */
package com.valtetor.conveniencemedical.act.base;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valtetor.conveniencemedical.act.base.util.CommonUtils;
import com.valtetor.conveniencemedical.act.main.HomeActivity;
import com.valtetor.conveniencemedical.act.main.LeftMenuFragment;
import com.valtetor.conveniencemedical.util.BusinessUtils;
import com.umeng.analytics.MobclickAgent;

import mobi.zendetro.cma.util.AutoInjecter;

/**
 * The class fills both injector roles through its own setContentView and findViewById, and both
 * work inside the base frame held in view.
 */
public class BaseFragment extends Fragment implements AutoInjecter.ViewContentor, AutoInjecter.ViewFinder {
	private RelativeLayout titleBar;
	private Button rightBtn;
	private Button leftBtn;
	private TextView title;//标题文字
	/**
	 * Mirrors the last user-visible hint. It starts false and is set only in setUserVisibleHint.
	 */
	protected boolean isVisible;
	protected LocalBroadcastManager broadcastManager;
	private ViewGroup rootlayout;
	/**
	 * Null until onCreateView. Both findViewById and the layout work in setContentView depend on
	 * it.
	 */
	protected View view;//帧布局根控件
	private LinearLayout ll_title_bar_left_content;
	private LinearLayout ll_title_bar_center_content;
	private LinearLayout ll_title_bar_right_content;
	/**
	 * Kept from onCreateView so that setContentView can inflate the subclass layout with the same
	 * inflater.
	 */
	private LayoutInflater inflater;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		this.inflater=inflater;
		// Inflated with no parent, so the layout params on the frame's root are not applied. This
		// frame is the view handed to the host, and the subclass layout later goes into its
		// content area.
		view = inflater.inflate(R.layout.activity_base, null);
		getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//固定到竖屏显示
		// Hands this fragment to the injector in both roles it implements. It runs after view is
		// set, so any findViewById call made through it already has a frame to search.
		AutoInjecter.onCreate(this, this);
		return view;
	}
	@Override
	public void setContentView(int layoutResID) {
		// Before onCreateView, view is null. In that case the layout step is skipped and only the
		// injection below runs.
		if(view!=null){
			View contentView=inflater.inflate(layoutResID, null);
			rootlayout=(ViewGroup)view.findViewById(R.id.baselayout);
			RelativeLayout content=(RelativeLayout) view.findViewById(R.id.content);
			// Clearing first makes a repeated call replace the previous layout instead of stacking
			// a second one on top.
			content.removeAllViews();//清空内容区域
			content.addView(contentView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT));
			// The title fields are looked up only here, so every title and title-bar setter below
			// throws a NullPointerException until this has run.
			initTitle();
		}
		AutoInjecter.inject(this, BaseFragment.class , this);
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		broadcastManager=LocalBroadcastManager.getInstance(getActivity());//注册广播
		IntentFilter ift=new IntentFilter("broadcast_login_success");
		ift.addAction("broadcast_quit_login");
		ift.addAction("broadcast_update_user_info");
		// Unregistering the same receiver object first keeps a single registration if this
		// callback runs again for the fragment. Each broadcast then reaches its hook once.
		broadcastManager.unregisterReceiver(loginReceiver);
		broadcastManager.registerReceiver(loginReceiver, ift);
	}
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// The hint is read back from the superclass rather than taken from the argument, so
		// isVisible matches getUserVisibleHint() after each call.
		if(getUserVisibleHint()){
			isVisible=true;
			onVisible();
		}else{
			isVisible=false;
			onInvisible();
		}
	}
	protected void onVisible(){
		viewLoad();
	}
	/**
	 * Empty hook that runs on every change to visible, not only the first. Loading that must
	 * happen once needs its own guard.
	 */
	protected void viewLoad(){}

	protected void onInvisible(){}
	@Override
	public View findViewById(int viewId) {
		return view.findViewById(viewId);
	}

	private void initTitle() {
		leftBtn = (Button) view.findViewById(R.id.left_btn);

		rightBtn = (Button) view.findViewById(R.id.right_btn);
		titleBar = (RelativeLayout) view.findViewById(R.id.titleBar);
		title = (TextView) view.findViewById(R.id.title);
		ll_title_bar_left_content = (LinearLayout) view.findViewById(R.id.ll_title_bar_left_content);
		ll_title_bar_center_content = (LinearLayout) view.findViewById(R.id.ll_title_bar_center_content);
		ll_title_bar_right_content = (LinearLayout) view.findViewById(R.id.ll_title_bar_right_content);
	}
	protected void hideBaseTitle(){
		// GONE removes the bar from the layout, so it takes no space.
		titleBar.setVisibility(View.GONE);
	}
	protected void setPageTitle(String text) {
		title.setText(text);
	}

	protected TextView getPageTitle() {
		return title;
	}
/**
 * 设置标题是否显示
 * @param visibility
 */
	protected void setPageTitleVisible(int visibility){
    	title.setVisibility(visibility);
    }

	protected void setTitleOnclickListener(View.OnClickListener listener) {
		title.setOnClickListener(listener);
	}

	/**
	 * 这里设置右边内容为背景色
	 * @param right_btn_bg
	 * @param text
	 * @param r
	 */
	protected void setRightButton(int right_btn_bg, String text,
			View.OnClickListener r) {
		rightBtn.setBackgroundResource(right_btn_bg);
		rightBtn.setText(text);
		rightBtn.setOnClickListener(r);
	}
	/**
	 * 这里直接设置右边文字内容
	 * @param text
	 * @param r
	 */
	protected void setRightButton(String text, View.OnClickListener r) {
		rightBtn.setText(text);
		rightBtn.setTextColor(Color.WHITE);
		// setTextSize with one argument uses scaled pixels, so this is 24sp. The background keeps
		// whatever the layout gave it.
		rightBtn.setTextSize(24);
		rightBtn.setOnClickListener(r);
	}
	protected void setRightBtnVisible(int visibility){
		rightBtn.setVisibility(visibility);
	}
	protected void setleftButton(int left_btn_bg, String text, View.OnClickListener l) {
		// Replaces the background, text and listener together. An empty text leaves only the
		// drawable, which is how setMenuButton uses it.
		leftBtn.setBackgroundResource(left_btn_bg);
		leftBtn.setText(text);
		leftBtn.setOnClickListener(l);
	}
	protected void setLeftBtnVisible(int visibility){
		leftBtn.setVisibility(visibility);
	}
	/**
	 * The left button of a home screen tab opens and closes the side menu; it is hidden while the
	 * menu has no rows.
	 */
	protected void setMenuButton() {
		if (LeftMenuFragment.getMenuNum() > 0) {
			// getActivity is null after detach, and other host activities have no menu, so in
			// those cases the click does nothing.
			setleftButton(mobi.zendetro.cma.R.drawable.btn_left_menu_normal, "", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// 打开/关闭侧边菜单
					if (getActivity() != null && getActivity() instanceof HomeActivity) {
						HomeActivity homeActivity = (HomeActivity) getActivity();
						homeActivity.toggle();
					}
				}
			});
		} else {
			// This only hides the button. A later setleftButton call does not make it visible
			// again by itself.
			setLeftBtnVisible(View.GONE);
		}
	}
	protected void setLeftBtnEnable(boolean enable){
		leftBtn.setEnabled(enable);
	}
	/**
	 * 向标题栏左侧添加view并显示
	 * @param v
	 * @param l 为null时使用包裹内容的布局参数
	 */
    public void setTitleBarLeftView(View v, LinearLayout.LayoutParams l) {
    	// Null params fall back to wrap_content in both directions. Views are appended rather than
    	// replaced, so two calls leave two views in the slot.
    	if (l == null) {
    		l = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    	}
    	ll_title_bar_left_content.addView(v, l);
    	ll_title_bar_left_content.setVisibility(View.VISIBLE);
    	ll_title_bar_left_content.setEnabled(true);
    }
    public void setTitleBarLeftVisible(int visibility) {
    	ll_title_bar_left_content.setVisibility(visibility);
    }
    public void setTitleBarLeftEnable(boolean isEnable) {
    	ll_title_bar_left_content.setEnabled(isEnable);
    }
    /**
     * Follows the same rules as the left slot: null params mean wrap_content, and each call
     * appends a view.
     */
    public void setTitleBarCenterView(View v, LinearLayout.LayoutParams l) {
    	if (l == null) {
    		l = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    	}
    	ll_title_bar_center_content.addView(v, l);
    	ll_title_bar_center_content.setVisibility(View.VISIBLE);
    	ll_title_bar_center_content.setEnabled(true);
    }
    public void setTitleBarCenterVisible(int visibility) {
    	ll_title_bar_center_content.setVisibility(visibility);
    }
    public void setTitleBarCenterEnable(boolean isEnable) {
    	ll_title_bar_center_content.setEnabled(isEnable);
    }
    /**
     * Same as the other slots. Adding a view also shows and re-enables the slot even if it was
     * hidden or disabled earlier.
     */
    public void setTitleBarRightView(View v, LinearLayout.LayoutParams l) {
    	if (l == null) {
    		l = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    	}
    	ll_title_bar_right_content.addView(v, l);
    	ll_title_bar_right_content.setVisibility(View.VISIBLE);
    	ll_title_bar_right_content.setEnabled(true);
    }
    public void setTitleBarRightVisible(int visibility) {
    	ll_title_bar_right_content.setVisibility(visibility);
    }
    public void setTitleBarRightEnable(boolean isEnable) {
    	ll_title_bar_right_content.setEnabled(isEnable);
    }
	/**
	 * 关闭软键盘
	 */
	protected void closeSoftKeyboard(){
		// Works on the host activity, so it needs the fragment to be attached.
		CommonUtils.hideSoftInput(getActivity());

	}

	/**
	 * These hold the listeners of the last dialog shown. The button handlers read the fields only
	 * when clicked, so a later showAlertDialog call changes what an earlier, still open dialog's
	 * buttons call.
	 */
	private DialogInterface.OnClickListener mPositiveListener = null;
	private DialogInterface.OnClickListener mNegativeListener = null;
	private View.OnClickListener mCenterListener = null;

	protected void requestLoginSuccess(){};
	/**
	 * Empty hooks. The receiver below calls doneLoginSuccess, doneQuitLogin and doneUpdateUserInfo
	 * for the matching broadcasts, on the main thread where LocalBroadcastManager delivers them.
	 */
	protected void doneLoginSuccess(){};
	protected void doneQuitLogin() {};
	protected void doneUpdateUserInfo() {};

	@Override
	public void onDetach() {
		super.onDetach();
		// Pairs with the registration in onActivityCreated, so the detached fragment stops
		// receiving login broadcasts.
		broadcastManager.unregisterReceiver(loginReceiver);
	}

	/**
	 * 弹窗
	 * @param iconId
	 * @param titleId
	 * @param positiveButtonTextId
	 * @param positiveListener
	 * @param negativeButtonTextId
	 * @param negativeListener
	 * @param msgId
	 */
	protected void showAlertDialog(int iconId , String titleId , String positiveButtonTextId , DialogInterface.OnClickListener positiveListener ,
								   String negativeButtonTextId , DialogInterface.OnClickListener negativeListener , String msgId) {


		// The dialog is shown before its layout is set because it installs its own default content
		// when first created, and that would override a layout set earlier.
		final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
		alertDialog.show();
		alertDialog.setContentView(R.layout.n_alertdialog);
		mPositiveListener = positiveListener;
		mNegativeListener = negativeListener;
		TextView title = (TextView) alertDialog.findViewById(R.id.title);
		LinearLayout linear_title = (LinearLayout) alertDialog.findViewById(R.id.linear_title);
		TextView line_title = (TextView) alertDialog.findViewById(R.id.line_title);
		TextView body =(TextView) alertDialog.findViewById(R.id.text_body);
		LinearLayout linear_body =(LinearLayout) alertDialog.findViewById(R.id.linear_body);
		Button leftButton =(Button) alertDialog.findViewById(R.id.left_button);
		Button rightButton =(Button) alertDialog.findViewById(R.id.right_button);
		LinearLayout linear_right_button =(LinearLayout) alertDialog.findViewById(R.id.linear_right_button);
		// With a title, the header and its divider line show and the body turns white. With an
		// empty title, both are removed and the body keeps the layout's background.
		if (!CommonUtils.isEmpty(titleId)){
			title.setText(titleId);
			linear_title.setVisibility(View.VISIBLE);
			line_title.setVisibility(View.VISIBLE);
			linear_body.setBackgroundColor(Color.WHITE);
		}else{
			linear_title.setVisibility(View.GONE);
			line_title.setVisibility(View.GONE);
		}

		body.setText(msgId);
		// The left button is the positive one and the right is the negative. Neither dismisses the
		// dialog by itself, so the listeners must call dismiss, as the ones in startWithLogin do.
		leftButton.setText(positiveButtonTextId);
		if (!CommonUtils.isEmpty(negativeButtonTextId)){
			rightButton.setText(negativeButtonTextId);
			linear_right_button.setVisibility(View.VISIBLE);
			rightButton.setVisibility(View.VISIBLE);
		}else{
			linear_right_button.setVisibility(View.GONE);
			rightButton.setVisibility(View.GONE);
		}

		// A null positive listener leaves the left button with its text but no click handler, and
		// its visibility stays as the layout set it.
		if(positiveListener != null) {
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
		// This runs after the text check, so a non-null negative listener shows the right button
		// even when its text was empty. Both handlers pass the dialog and 0 as the which argument.
		if(negativeListener != null) {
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

	/**
	 * Starts the screen for a logged-in user; otherwise a dialog offers the login screen, and the
	 * screen is not opened afterwards.
	 */
	protected void startWithLogin(Intent intent) {
		if (BusinessUtils.isLogined(getActivity())) {
			startActivity(intent);
		} else {
			showAlertDialog(0, getResources().getString(mobi.zendetro.cma.R.string.txt_hint),
					getResources().getString(mobi.zendetro.cma.R.string.txt_yes), new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int whichButton) {
							// Closes the dialog here, since showAlertDialog's buttons never
							// dismiss it.
							dialog.dismiss();
							BusinessUtils.showLogin(getActivity());
						}
					}, getResources().getString(mobi.zendetro.cma.R.string.txt_no), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int whichButton) {
							dialog.dismiss();
						}
					}, getResources().getString(mobi.zendetro.cma.R.string.hint_unlogin));
		}
	}

	/**
	 *  登录状态广播接收者基类
	 *
	 */
	class BroadcastReceiverForLogin extends BroadcastReceiver{

		@Override
		public void onReceive(Context context, Intent intent) {
			// Each of the three actions registered in onActivityCreated goes to its own hook; any
			// other action is ignored.
			String action=intent.getAction();
			if("broadcast_login_success".equals(action)){
				doneLoginSuccess();
			}else if("broadcast_quit_login".equals(action)){
				doneQuitLogin();
			}else if ("broadcast_update_user_info".equals(action)) {
				doneUpdateUserInfo();
			}
		}

	}
	/**
	 * There is one receiver instance per fragment, so the unregister calls remove exactly the
	 * object that was registered.
	 */
	private BroadcastReceiverForLogin loginReceiver = new BroadcastReceiverForLogin();

	@Override
	public void onResume() {
		super.onResume();
		// Every subclass reports under the same page name, so all fragments are counted as one
		// page. onPause ends that same name, which keeps starts and ends paired.
		MobclickAgent.onPageStart("MainScreen"); //统计页面
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MainScreen");

	}
	protected void eventPlusOne(String event){
		MobclickAgent.onEvent(this.getActivity(), event);
	}

	protected void eventPlusOneStart(String event){
		// The two suffixes differ in case. An event named pay is sent as pay-Start here and as
		// pay-end below.
		MobclickAgent.onEvent(this.getActivity(), event + "-Start");
	}

	protected void eventPlusOneEnd(String event){
		MobclickAgent.onEvent(this.getActivity(), event + "-end");
	}
}
