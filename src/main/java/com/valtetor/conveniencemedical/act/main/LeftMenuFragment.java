/*
 * Builds the left slide-out menu for the home screen and routes taps on its rows to the app's
 * screens. onActivityCreated first installs MenuAdapter over a fixed list of titles. It then calls
 * loadHospltalConfig, which replaces that adapter with MenuAdapter2 when the selected hospital's
 * configuration has a module array, listing only its shortcut-menu modules. onListItemClick
 * dispatches on the module code while myAdapter2 exists and on the row position otherwise. The
 * three real-time registration entries check login first; when the user is not logged in,
 * showAlertDialog offers the login screen instead. The static menuNum holds the row count of
 * whichever adapter was installed last.
 */
package com.valtetor.conveniencemedical.act.main;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.ListFragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.valtetor.conveniencemedical.act.base.util.CommonUtils;
import com.valtetor.conveniencemedical.act.empty.EmptyActivity;
import com.valtetor.conveniencemedical.act.hospitalservice.NoticeActivity;
import com.valtetor.conveniencemedical.act.qrcode.BarcodeScannActivity;
import com.valtetor.conveniencemedical.act.registration.RegistrationStep0NoteActivity;
import com.valtetor.conveniencemedical.act.setting.FeedbackActivity;
import com.valtetor.conveniencemedical.util.BusinessUtils;
import com.valtetor.conveniencemedical.util.SelectHospitalUtil;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import mobi.zendetro.cma.R;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasHospitalModule;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasArticleCategory;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasArticleType;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasModulePosition;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetHospitalDetailResult;

public class LeftMenuFragment extends ListFragment {

    private static final String TAG = "ConvenienceMedical.TabHomeFragment.";

    private LayoutInflater inflater;
    MenuAdapter myAdapter;
    MenuAdapter2 myAdapter2;

    /**
     * Static, so it is shared by every instance of this fragment and read through getMenuNum. It
     * is set only after loadHospltalConfig, so it holds the hospital module count when the
     * configuration loaded and the default title count otherwise.
     */
    private static int menuNum = 0; // 获取快捷菜单数量
    /**
     * Set in onActivityCreated from the display height minus the status bar and a 10 pixel margin.
     */
    private float screenHeight; // 屏幕高度


    // icon图标
    private int[] icons = {R.drawable.c00, R.drawable.c01,

            R.drawable.c02, R.drawable.c06, R.drawable.c05,

            R.drawable.c05, R.drawable.c07, R.drawable.c08,

            R.drawable.c06};

    // 默认左侧菜单的标题，医院配置加载成功后由快捷菜单模块替换
    private String[] menuItmes = {"扫码查询", "通知公告", "预约挂号", "实时挂号", "快速挂普通号", "快速挂专家号", "用户反馈", "个人中心"};


    /**
     * The root is inflated without attaching it to the container; the fragment manager adds the
     * returned view itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.left_menu_list, null);

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both adapters' getView inflate rows through this field, so it must be assigned before
        // setListAdapter gives the list an adapter.
        inflater = LayoutInflater.from(getActivity());



        // 得到屏幕高度

        int sbar = 0;

        // Reads the status bar height resource id by reflection from the platform's internal
        // dimension class, then resolves it to pixels. On any exception sbar stays 0, and the full
        // display height is used below.
        try {

            Class<?> c = Class.forName("com.android.internal.R$dimen");

            Object obj = c.newInstance();

            Field field = c.getField("status_bar_height");

            int x = Integer.parseInt(field.get(obj).toString());

            sbar = getResources().getDimensionPixelSize(x);

        } catch (Exception e1) {

            e1.printStackTrace();

        }

        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);

        // Example: a 1920 pixel display with a 75 pixel status bar gives 1920 - 75 - 10 = 1835.
        screenHeight = wm.getDefaultDisplay().getHeight()-sbar-10;




        // 实例化Adapter
        myAdapter = new MenuAdapter(getActivity());
        // The default titles go in first so the menu still has rows when the hospital
        // configuration is missing or incomplete.
        setListAdapter(myAdapter);
        // Removes the separator lines between rows.
        getListView().setDivider(null);


        // This may swap in MenuAdapter2. It must run before the count is read into menuNum so that
        // the count matches the adapter actually shown.
        loadHospltalConfig();


        // 获取左侧快捷菜单的数量
        menuNum = getListView().getAdapter().getCount();
    }




    /**
     * Returns 0 until some instance has run onActivityCreated.
     */
    public static int getMenuNum() {
        return menuNum;
    }

    /**
     * Reads the cached detail for the selected hospital. A null result or a null hospital leaves
     * the default adapter in place with no message. A null module array logs an error and shows a
     * toast. Any other array replaces the list's adapter.
     */
    public void loadHospltalConfig() {
        CmasGetHospitalDetailResult mCmasGetHospitalDetailResult = SelectHospitalUtil.getHosplitalObject();
        if (mCmasGetHospitalDetailResult != null) {
            if (mCmasGetHospitalDetailResult.getHospital() != null) {

                CmasHospitalModule[] mCmasHospitalModules = mCmasGetHospitalDetailResult.getModules();
                if (mCmasHospitalModules == null) {
                    Log.e("选择医院:", "医院数据NULL");
                    CommonUtils.showToastShort(getActivity(), "选择医院配置信息读取失败");
                } else {
                    List<CmasHospitalModule> cmasHospitalList = new ArrayList<CmasHospitalModule>();
                    // Null entries are skipped, and only modules placed in the shortcut menu are
                    // kept, in their original order. Example: [A shortcut, null, B other, C
                    // shortcut] yields [A, C].
                    for (CmasHospitalModule cmasHospitalModule : mCmasHospitalModules) {
                        if (cmasHospitalModule != null) {
                            if (cmasHospitalModule.getPosition() == CmasModulePosition.shortcut_menu) {
                                cmasHospitalList.add(cmasHospitalModule);
                            }
                        }
                    }
                    // The array is sized exactly to the list, so toArray fills it and returns the
                    // same array.
                    CmasHospitalModule[] modules = new CmasHospitalModule[cmasHospitalList.size()];
                    myAdapter2 = new MenuAdapter2(getActivity());
                    myAdapter2.setCmasHospitalModule(cmasHospitalList.toArray(modules));
                    // From here on myAdapter2 is non-null, so onListItemClick matches taps by
                    // module code instead of by position. An empty filtered list still installs
                    // this adapter, leaving the menu with zero rows.
                    setListAdapter(myAdapter2);
                    myAdapter2.notifyDataSetChanged();

                }
            }


        }
    }

    @Override
    public void onListItemClick(ListView lv, View v, int position, long id) {
        boolean isLogined;
        Fragment newContent = null;

        // With the hospital adapter, the tapped row's module code selects the action. A code that
        // matches none of the branches does nothing.
        if(null!=myAdapter2){
			CmasHospitalModule m = (CmasHospitalModule)myAdapter2.getItem(position);

			// Each branch records an analytics event named after the code. Logged-in users go to
			// the registration notes screen with the expert real-time article type and the module
			// code. Everyone else gets the login prompt.
			if("-Expert-Realtime-Registration".equals(m.getModuleCode())){

				MobclickAgent.onEvent(getActivity(), "-Expert-Realtime-Registration-Start");
				isLogined = BusinessUtils.isLogined(getActivity());

                if(isLogined){
					Intent intent = new Intent(getActivity(),
							RegistrationStep0NoteActivity.class);
					intent.putExtra("CmasArticleType", CmasArticleType.REGISTRATION_NOTE_FOR_EXPERT_REAL_TIME);
					intent.putExtra("moduleCode", m.getModuleCode());
					startActivity(intent);
                }else{
					// Arguments: no icon, the hint title, a "yes" button that closes the dialog
					// and opens login, a "no" button that only closes it, and the not-logged-in
					// message.
					showAlertDialog(0, getResources().getString(R.string.txt_hint),
							getResources().getString(R.string.txt_yes),
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int whichButton) {
									dialog.dismiss();
									BusinessUtils.showLogin(getActivity());
								}
							},getResources().getString(R.string.txt_no), new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int whichButton) {
									dialog.dismiss();
								}
							},getResources().getString(R.string.hint_unlogin));
				}

			}else if("-General-Realtime-Registration".equals(m.getModuleCode())){

				MobclickAgent.onEvent(getActivity(), "-General-Realtime-Registration-Start");
				isLogined = BusinessUtils.isLogined(getActivity());

                // Same gate as above, but with the general real-time article type.
                if(isLogined){
					Intent intent = new Intent(getActivity(),
							RegistrationStep0NoteActivity.class);
					intent.putExtra("CmasArticleType", CmasArticleType.REGISTRATION_NOTE_FOR_GENERAL_REAL_TIME);
					intent.putExtra("moduleCode", m.getModuleCode());
					startActivity(intent);
                }else{
					showAlertDialog(0, getResources().getString(R.string.txt_hint),
							getResources().getString(R.string.txt_yes),new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog, int whichButton) {
									dialog.dismiss();

									BusinessUtils.showLogin(getActivity());
								}
							},getResources().getString(R.string.txt_no), new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int whichButton) {
									dialog.dismiss();
								}
							},getResources().getString(R.string.hint_unlogin));
				}
			}else if("-Hospital-Service".equals(m.getModuleCode())){
				MobclickAgent.onEvent(getActivity(), "-Hospital-Service-Start");
			}else if("-Notice-Bulletin".equals(m.getModuleCode())){

				MobclickAgent.onEvent(getActivity(), "-Notice-Bulletin-Start");

				Intent intent = new Intent(getActivity(), NoticeActivity.class);
				// Unlike the other branches, this puts the announcement article category under
				// "moduleCode" rather than the module code string.
				intent.putExtra("moduleCode", CmasArticleCategory.ANNOUNCEMENT);
				getActivity().startActivity(intent);

			}else if("-Personal-Center".equals(m.getModuleCode())){
				MobclickAgent.onEvent(getActivity(), "-Personal-Center-Start");

				// Selects tab index 3 on the host, then calls its toggle. The direct cast assumes
				// the host is a HomeActivity.
				switchTab(3);
				final HomeActivity homeActivity = (HomeActivity) getActivity();
				homeActivity.toggle();
            }else if("-Realtime-Registration".equals(m.getModuleCode())){

				MobclickAgent.onEvent(getActivity(), "-Realtime-Registration-Start");

				isLogined = BusinessUtils.isLogined(getActivity());

                // Same gate again, with the plain real-time article type.
                if(isLogined){
					Intent intent = new Intent(getActivity(),
							RegistrationStep0NoteActivity.class);
					intent.putExtra("CmasArticleType", CmasArticleType.REGISTRATION_NOTE_FOR_REAL_TIME);
					intent.putExtra("moduleCode", m.getModuleCode());
					startActivity(intent);
                }else{
					showAlertDialog(0, getResources().getString(R.string.txt_hint),
							getResources().getString(R.string.txt_yes),new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog, int whichButton) {
									dialog.dismiss();
									BusinessUtils.showLogin(getActivity());
								}
							},getResources().getString(R.string.txt_no), new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int whichButton) {
									dialog.dismiss();
								}
							},getResources().getString(R.string.hint_unlogin));
				}
			}else if("-Reservation-Registration".equals(m.getModuleCode())){

				MobclickAgent.onEvent(getActivity(), "-Reservation-Registration-Start");

					// Reservation registration opens the notes screen without a login check and
					// without an article type extra.
					Intent intent = new Intent(getActivity(),
							RegistrationStep0NoteActivity.class);
					intent.putExtra("moduleCode", m.getModuleCode());
					getActivity().startActivity(intent);
			}else if("-Scan-Query-Report-Status".equals(m.getModuleCode())){

				MobclickAgent.onEvent(getActivity(), "Scan-Query-Report-Status-Start");

					Intent intent = new Intent(getActivity(), BarcodeScannActivity.class);
					intent.putExtra("moduleCode", m.getModuleCode());
					// Started through the activity, so the scan result arrives in the host
					// activity's onActivityResult with request code 0, not in this fragment.
					getActivity().startActivityForResult(intent, 0);

			}else if("-User-Feedback".equals(m.getModuleCode())){

				MobclickAgent.onEvent(getActivity(), "-User-Feedback-Start");

					Intent intent = new Intent(getActivity(), FeedbackActivity.class);
					intent.putExtra("moduleCode", m.getModuleCode());
					startActivity(intent);
			}
        }else{
            // Fallback used when no hospital adapter was installed. Positions follow the order of
            // menuItmes, from 0 (scan) to 7 (personal center).
            switch (position) {

                case 0:// 扫码查询;
                    Intent intent0 = new Intent(getActivity(), BarcodeScannActivity.class);
                    getActivity().startActivityForResult(intent0, 0);
                    break;
                case 1:// 通知公告
                    Intent intent1 = new Intent(getActivity(), com.valtetor.conveniencemedical.act.hospitalservice.NoticeActivity.class);
                    getActivity().startActivity(intent1);
                    break;
                case 2:// 预约挂号
                    Intent intent2 = new Intent(getActivity(), RegistrationStep0NoteActivity.class);
                    getActivity().startActivity(intent2);
                    break;
                case 3:// 实时挂号
				/* 实时挂号需要登录判断 */
                    isLogined = BusinessUtils.isLogined(getActivity());

                    // The three quick-registration cases (3 to 5) differ only in the article type
                    // passed to the notes screen. Without a login they all show the same prompt.
                    if (isLogined) {
                        Intent intent3 = new Intent(getActivity(), RegistrationStep0NoteActivity.class);
                        intent3.putExtra("CmasArticleType", CmasArticleType.REGISTRATION_NOTE_FOR_REAL_TIME);
                        startActivity(intent3);
                    } else {
                        showAlertDialog(0, getResources().getString(R.string.txt_hint),
                                getResources().getString(R.string.txt_yes), new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        dialog.dismiss();
                                        BusinessUtils.showLogin(getActivity());
                                    }
                                }, getResources().getString(R.string.txt_no), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        dialog.dismiss();
                                    }
                                }, getResources().getString(R.string.hint_unlogin));

                    } // end if...else

                    break;
                case 4:// 快速挂普通号
                    // 直接挂普通号，需要登录

                    isLogined = BusinessUtils.isLogined(getActivity());

                    if (isLogined) {
                        Intent intent4 = new Intent(getActivity(), RegistrationStep0NoteActivity.class);
                        intent4.putExtra("CmasArticleType", CmasArticleType.REGISTRATION_NOTE_FOR_GENERAL_REAL_TIME);
                        startActivity(intent4);
                    } else {
                        showAlertDialog(0, getResources().getString(R.string.txt_hint),
                                getResources().getString(R.string.txt_yes), new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        dialog.dismiss();
                                        BusinessUtils.showLogin(getActivity());
                                    }
                                }, getResources().getString(R.string.txt_no), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        dialog.dismiss();
                                    }
                                }, getResources().getString(R.string.hint_unlogin));
                    }
                    break;
                case 5:// 快速挂专家号
                    isLogined = BusinessUtils.isLogined(getActivity());

                    if (isLogined) {
                        Intent intent5 = new Intent(getActivity(), RegistrationStep0NoteActivity.class);
                        intent5.putExtra("CmasArticleType", CmasArticleType.REGISTRATION_NOTE_FOR_EXPERT_REAL_TIME);
                        startActivity(intent5);
                    } else {
                        showAlertDialog(0, getResources().getString(R.string.txt_hint),
                                getResources().getString(R.string.txt_yes), new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        dialog.dismiss();
                                        BusinessUtils.showLogin(getActivity());
                                    }
                                }, getResources().getString(R.string.txt_no), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        dialog.dismiss();
                                    }
                                }, getResources().getString(R.string.hint_unlogin));

                    }
                    break;
                case 6: // 用户反馈
                    Intent intent6 = new Intent(getActivity(), FeedbackActivity.class);
                    startActivity(intent6);
                    break;
                case 7: // 个人中心
                    // Same as the personal-center module branch: switch to tab 3, then toggle the
                    // host.
                    switchTab(3);
                    final HomeActivity homeActivity = (HomeActivity) getActivity();
                    homeActivity.toggle();
                    break;
                default:
                    break;
            }
        }

        if (newContent != null) {
            switchFragment(newContent);
        }
    }

    private void switchFragment(Fragment fragment) {
        if (getActivity() == null) {
            return;
        }
        if (getActivity() instanceof HomeActivity) {
            HomeActivity ra = (HomeActivity) getActivity();
        }
    }
    
	/**
	 * Does nothing when the fragment is detached or the host is not a HomeActivity. Otherwise it
	 * asks the host to show the tab at index current.
	 */
	private void switchTab(int current){
		if (getActivity() == null) {
            return;
        }
        if (getActivity() instanceof HomeActivity) {
            HomeActivity homeActivity = (HomeActivity) getActivity();
            homeActivity.setTabHomeFragment(current);
        }
	}

	/**
	 * Opens EmptyActivity with the given text under the "titleForEmpty" extra.
	 */
	private void showEmptyAct(String titleForEmpty) {
		Intent intent = new Intent(getActivity(), EmptyActivity.class);

		intent.putExtra("titleForEmpty", titleForEmpty);

		getActivity().startActivity(intent);
	}

	/**
	 * 使用自定义布局弹出提示框.
	 */
	protected void showAlertDialog(int iconId, String titleId,
			String positiveButtonTextId,
			DialogInterface.OnClickListener positiveListener,
			String negativeButtonTextId,
			DialogInterface.OnClickListener negativeListener, String msgId) {
		// The dialog is shown before setContentView because AlertDialog installs its standard
		// layout when first shown. Setting the custom layout afterwards replaces it, and only then
		// can findViewById locate the custom views.
		final android.app.AlertDialog alertDialog = new android.app.AlertDialog.Builder(
				getActivity()).create();
		alertDialog.show();
		alertDialog.setContentView(R.layout.n_alertdialog);

		// The button handlers below read these fields when pressed, not the parameters. The
		// listeners that run are therefore those passed by the most recent call, even for an
		// earlier dialog still on screen.
		mPositiveListener = positiveListener;
		mNegativeListener = negativeListener;

		TextView title = (TextView) alertDialog
				.findViewById(org.litepal.R.id.title);
		LinearLayout linear_title = (LinearLayout) alertDialog.findViewById(R.id.linear_title);
		TextView line_title = (TextView) alertDialog.findViewById(R.id.line_title);
		TextView body = (TextView) alertDialog.findViewById(R.id.text_body);
		LinearLayout linear_body = (LinearLayout) alertDialog.findViewById(R.id.linear_body);
		Button leftButton = (Button) alertDialog.findViewById(R.id.left_button);
		Button rightButton = (Button) alertDialog.findViewById(R.id.right_button);
		LinearLayout linear_right_button = (LinearLayout)alertDialog.findViewById(R.id.linear_right_button);
		// A non-empty title shows the title row and its separator line and gives the body a white
		// background. An empty one hides both rows.
		if(!CommonUtils.isEmpty(titleId)){
			title.setText(titleId);
			linear_title.setVisibility(View.VISIBLE);
			line_title.setVisibility(View.VISIBLE);
			linear_body.setBackgroundColor(Color.WHITE);
		}else{
			linear_title.setVisibility(View.GONE);
			line_title.setVisibility(View.GONE);
		}
		body.setText(msgId);
		// The left button always acts as the positive button and always gets its text.
		leftButton.setText(positiveButtonTextId);
		// An empty negative text hides the right button and its container.
		if(!CommonUtils.isEmpty(negativeButtonTextId)){
			rightButton.setText(negativeButtonTextId);
			linear_right_button.setVisibility(View.VISIBLE);
			rightButton.setVisibility(View.VISIBLE);
		}else{
			linear_right_button.setVisibility(View.GONE);
			rightButton.setVisibility(View.GONE);
		}
		// With a null positive listener, the left button keeps its layout visibility and has no
		// click handler.
		if (positiveListener != null) {
			leftButton.setVisibility(View.VISIBLE);
			leftButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mPositiveListener != null) {
						// The dialog itself and 0 are passed as the dialog and button index. The
						// callers in this class ignore the index and dismiss the dialog.
						mPositiveListener.onClick(alertDialog, 0);
					}
				}
			});
		}
		if (negativeListener != null) {
			// A non-null negative listener makes the right button visible again, even when an
			// empty text hid it above. Its container keeps the visibility set earlier.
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
	 * Shared by every dialog this fragment opens. They are assigned in showAlertDialog and read
	 * only inside the button handlers.
	 */
	private DialogInterface.OnClickListener mPositiveListener = null;
	private DialogInterface.OnClickListener mNegativeListener = null;

	// 动态配置ListView的Adapter
	class MenuAdapter extends BaseAdapter {
		private Context context;

		public MenuAdapter(Context context) {
			this.context = context;
		}

		@Override
		public int getCount() {

			// The row count comes from the title array. getView indexes icons with the same
			// position, so each title's icon is at the same index.
			return menuItmes.length;
		}

		@Override
		public Object getItem(int position) {
			return menuItmes[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View view, ViewGroup viewGroup) {
			// A new row is inflated on every call. The recycled view argument is ignored, so rows
			// are never reused.
			LinearLayout menuItem = (LinearLayout) inflater.inflate(
					R.layout.left_menu_item, null);
			ImageView itemIcon = (ImageView) menuItem
					.findViewById(R.id.menu_item_icon);
			TextView itemName = (TextView) menuItem
					.findViewById(R.id.menu_item_name);
			itemIcon.setImageResource(icons[position]);
			itemName.setText(menuItmes[position]);
			// Rows inflated without a parent have no layout params. ListView rows need
			// AbsListView.LayoutParams: full width, height fitted to the content.
			menuItem.setLayoutParams(new AbsListView.LayoutParams(
					AbsListView.LayoutParams.MATCH_PARENT,
					AbsListView.LayoutParams.WRAP_CONTENT));

			return menuItem;
		}

	}

	/**
	 * Lists hospital shortcut modules. setCmasHospitalModule must be called before the list asks
	 * for a count, because getCount reads modules.length and a null array would fail.
	 */
	class MenuAdapter2 extends BaseAdapter {
		private Context context;
		private CmasHospitalModule[] modules;

		/**
		 * Keeps a reference to the caller's array; entries are not copied.
		 */
		private void setCmasHospitalModule(CmasHospitalModule modlues[]){
			this.modules = modlues;
		}

		public MenuAdapter2(Context context) {
			this.context = context;
		}

		@Override
		public int getCount() {

			return modules.length;
		}

		@Override
		public Object getItem(int position) {
			return modules[position];
		}

		@Override
		public long getItemId(int position) {
			// Ids are positions; onListItemClick uses the position and getItem, not the id.
			return position;
		}

		@Override
		public View getView(int position, View view, ViewGroup viewGroup) {
			// Entries come from loadHospltalConfig, which drops nulls, so m is non-null there.
			CmasHospitalModule m = modules[position];
			LinearLayout menuItem = (LinearLayout) inflater.inflate(
					R.layout.left_menu_item, null);
			ImageView itemIcon = (ImageView) menuItem
					.findViewById(R.id.menu_item_icon);
			TextView itemName = (TextView) menuItem
					.findViewById(R.id.menu_item_name);
			itemName.setText(m.getModuleName());
			
			// The icon is chosen from the module code, and both expert and general real-time
			// registration share one drawable. Example: "-Notice-Bulletin" selects c01. An unknown
			// code leaves imageId at 0.
			int imageId = 0;
			if("-Expert-Realtime-Registration".equals(m.getModuleCode())){
				imageId = R.drawable.c05;
			}else if("-General-Realtime-Registration".equals(m.getModuleCode())){
				imageId = R.drawable.c05;
			}else if("-Hospital-Service".equals(m.getModuleCode())){
				imageId = R.drawable.c04;
			}else if("-Notice-Bulletin".equals(m.getModuleCode())){
				imageId = R.drawable.c01;
			}else if("-Personal-Center".equals(m.getModuleCode())){
				imageId = R.drawable.c08;
			}else if("-Realtime-Registration".equals(m.getModuleCode())){
				imageId = R.drawable.c06;
			}else if("-Reservation-Registration".equals(m.getModuleCode())){
				imageId = R.drawable.c02;
			}else if("-Scan-Query-Report-Status".equals(m.getModuleCode())){
				imageId = R.drawable.c00;
			}else if("-User-Feedback".equals(m.getModuleCode())){
				imageId = R.drawable.c07;
			}

			// With imageId 0, no image is set and the row keeps whatever icon its layout defines.
			if(itemIcon != null && imageId != 0){
				itemIcon.setImageResource(imageId);
			}
			// Same list-row params as in MenuAdapter, for the same reason.
			menuItem.setLayoutParams(new AbsListView.LayoutParams(
					AbsListView.LayoutParams.MATCH_PARENT,
					AbsListView.LayoutParams.WRAP_CONTENT));

			return menuItem;
		}

	}
}
