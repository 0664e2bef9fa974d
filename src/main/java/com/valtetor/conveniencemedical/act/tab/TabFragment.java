/*
 * Hosts the bottom-tab home screen. init finds the activity's TabHost, builds a TabManager and
 * adds up to four tabs; whether the fourth tab appears, and how, depends on the configured
 * hospital code. TabManager listens for tab changes and swaps child fragments inside one
 * container: it hides the previous tab's fragment and creates each tab's fragment the first time
 * that tab is selected. The current tab tag is saved with the instance state and restored after
 * init. Static fields let callers request a tab to show on the next resume, and activity results
 * are forwarded to the fragment of the last shown tab.
 */
package com.valtetor.conveniencemedical.act.tab;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.valtetor.conveniencemedical.ConvenienceMedicalApplication;
import com.valtetor.conveniencemedical.act.base.BaseFragment;
import com.valtetor.conveniencemedical.act.main.HomeActivity;
import com.valtetor.conveniencemedical.util.SelectHospitalUtil;

import java.util.HashMap;

import mobi.zendetro.cma.R;

public class TabFragment extends BaseFragment {
    private static final String TAG = "ConvenienceMedical.TabFragment.";
    /**
     * Static, so it keeps the activity cast in init across fragment instances. init requires the
     * host to be a HomeActivity, or the cast throws.
     */
    private static HomeActivity mHomeActivity;
    /**
     * tabhost控件
     */
    TabHost mTabHost;
    /**
     * tab切换类
     */
    TabManager mTabManager;
    /**
     * 主view
     */
    private View view;

    /**
     * tab布局主view
     */
    static View[] tabView = {null, null, null, null, null};
    /**
     * tab栏下标文字和内容文字
     */
    static String[] tabStr = {"首页", "公告", "服务", "我的"};
    /**
     * Target tab position applied in onResume only while isDiyTabIndex is true. Positions follow
     * the order in which init adds tabs, with 0 for home.
     */
    public static int tabIndex = 0;
    /**
     * One-shot request flag: onResume switches to tabIndex and then clears the flag, so the
     * request applies only once.
     */
    public static boolean isDiyTabIndex = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class builds the root view first, and setContentView then puts the tabs layout
        // in it. init later looks up the TabHost through the activity, after this layout has been
        // attached.
        view = super.onCreateView(inflater, container, savedInstanceState);
        //获取布局
        setContentView(R.layout.tabs);
        return view;
    }

    /**
     * 设置当前tab
     */
    public void setCurrentTab(int current) {
        // Calls made before init has run find mTabHost still null and are ignored.
        if (mTabHost != null) {
            mTabHost.setCurrentTab(current);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //初始化
        init();
        // Restoring by tag needs the tabs to exist, so this runs after init. The tag is the one
        // stored under "tab" by onSaveInstanceState.
        if (savedInstanceState != null) {
            mTabHost.setCurrentTabByTag(savedInstanceState.getString("tab"));
        }
    }

    /**
     * Hands the result to the fragment of the last selected tab before the default handling.
     * mLastTab is set only after onTabChanged has run, so a tab must already have been shown.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        //转发给当前显示的tab Fragment
        mTabManager.mLastTab.fragment.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 主页接口初始化
     */
    private void init() {
        //隐藏主title
        hideBaseTitle();
        // The TabHost is looked up in the activity's view hierarchy, not in this fragment's own
        // view.
        mHomeActivity = (HomeActivity) getActivity();
        mTabHost = (TabHost) getActivity().findViewById(android.R.id.tabhost);
        // A TabHost found by id needs setup() before any tab can be added to it.
        mTabHost.setup();
        // The TabManager constructor registers the manager as the tab-change listener, so it must
        // exist before the first addTab. The order of addTab calls fixes the label and icon
        // indexes: home 0, notices 1, service 2, personal center 3.
        mTabManager = new TabManager(getActivity(), mTabHost, R.id.realtabcontent, this);
        //首页
        mTabManager.addTab(mTabHost.newTabSpec("home"), HomeFragment.class, null);
        //通知公告
        mTabManager.addTab(mTabHost.newTabSpec("public_notice"), NoticeFragment.class, null);
        //医院服务
        mTabManager.addTab(mTabHost.newTabSpec("hospital_service"), HospitalServiceFragment.class, null);
        //个人中心
        String mhc = ConvenienceMedicalApplication.getApplication().getManifestHospitalCode();
        // For the first group of codes no personal-center tab is added, which leaves three tabs.
        // For the next code the tab is added without arguments, and only when hasUserMenu()
        // returns true. Any other code, null included, adds the tab with an arguments bundle.
        if ("JiLin-JiLin-BeiHua-University-Hospital".equals(mhc) ||
                "JiLin-JiLin-Maternity-Hospital".equals(mhc) ||
                "BeiJing-ChuiYangLiu-Hospital".equals(mhc) ||
                "HeNan-NanYang-TongBai-TCM-Hospital".equals(mhc) ||
                "HeNan-NanYang-TongBai-No3-People-Hospital".equals(mhc) ||
                "HeNan-ZhengZhou-XinZheng-MCH".equals(mhc) ||
                "HeNan-ZhengZhou-XinZheng-No2-People-Hospital".equals(mhc) ||
                "HeNan-XinYang-HuaiBin-No2-People-Hospital".equals(mhc) ||
                "HeNan-ZouKou-ChuanHui-MCH".equals(mhc) ||
                "AnHui-AnQing-Zongyang-XiangYangWeiShengServerCenter".equals(mhc) ||
                "HeNan-LuoHe-HuiYuan-TCM-Hospital".equals(mhc) ||
                "ZheJiang-ShaoXing-YueCheng-South-People-Hospital".equals(mhc) ||
                "HeNan-PingDingShan-WuGang-MCH".equals(mhc) ||
                "HeNan-NanYang-SeQi-MCH".equals(mhc) ||
                "JiangSu-TaiZhou-JingJiang-New-Habor-Town-Hospital".equals(mhc) ||
                "HeNan-LuoHe-LinYing-MCH".equals(mhc) ||
                "ZheJiang-Wenzhou-OuHai-No2-People-Hospital".equals(mhc)) {
            // 这些医院不显示个人中心
        } else if ("Jining-Public-Polite-Hospital".equals(mhc)) {
            if (SelectHospitalUtil.hasUserMenu())
                mTabManager.addTab(mTabHost.newTabSpec("person_center"), PersonCenterFragment.class, null);
        } else {
            Bundle mBundle = new Bundle();
            mBundle.putString("huidao", "getEvaluationPeople");
            // The non-null bundle becomes the fragment's arguments through Fragment.instantiate.
            // It also marks this tab for onTabChanged, which then calls getEvaluationPeople each
            // time the tab is selected.
            mTabManager.addTab(mTabHost.newTabSpec("person_center"), PersonCenterFragment.class, mBundle);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the tag rather than the position, and onActivityCreated restores it by that tag.
        outState.putString("tab", mTabHost.getCurrentTabTag());
    }

    @Override
    public void onResume() {
        super.onResume();
        // mTabHost is null until init has run. Clearing the flag afterwards means later resumes
        // keep the tab the user is on.
        if (mTabHost != null && isDiyTabIndex) {
            mTabHost.setCurrentTab(tabIndex);
            isDiyTabIndex = false;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Tab选项卡改变监听器
     */
    public static class TabManager implements TabHost.OnTabChangeListener {
        /**
         * 存放tab的集合
         */
        private final HashMap<String, TabInfo> mTabs = new HashMap<String, TabInfo>();
        /**
         * tab切换图标布局
         */
        private TextView tabTV;
        /**
         * tabTV and this field are scratch references, overwritten by each addTab call for the row
         * it has just inflated.
         */
        private ImageView tabImageView;
        /**
         * tab切换图标
         */
        private int[] tabImgRes = {R.drawable.tab_home_selector, R.drawable.tab_tzgg_selector,
                R.drawable.tab_fw_selector, R.drawable.tab_wd_selector};
        /**
         * 父fragementActivity
         */
        private final FragmentActivity mActivity;
        private final TabHost mTabHost;
        /**
         * Id of the container view that receives the tab fragments.
         */
        private final int mContainerId;
        /**
         * Parent fragment; its child FragmentManager holds every tab fragment.
         */
        private final Fragment mFragment;
        /**
         * 上一个tab
         */
        TabInfo mLastTab;

        /**
         * Per-tab record. fragment stays null until the tab is first selected, or until addTab
         * finds an existing fragment with the same tag.
         */
        static final class TabInfo {
            /**
             * tab标识
             */
            private final String tag;
            private final Class<?> clss;
            private final Bundle args;
            private Fragment fragment;

            TabInfo(String _tag, Class<?> _class, Bundle _args) {
                tag = _tag;
                clss = _class;
                args = _args;
            }
        }

        /**
         * Gives the TabHost empty zero-size views as tab content, because the visible content is
         * the fragments placed in the container.
         */
        static class DummyTabFactory implements TabHost.TabContentFactory {
            private final Context mContext;

            public DummyTabFactory(Context context) {
                mContext = context;
            }

            @Override
            public View createTabContent(String tag) {
                View v = new View(mContext);
                v.setMinimumWidth(0);
                v.setMinimumHeight(0);
                return v;
            }
        }

        /**
         * Registers itself as the TabHost's change listener, so onTabChanged runs on every switch.
         */
        public TabManager(FragmentActivity activity, TabHost tabHost, int containerId, Fragment fragments) {
            mActivity = activity;
            mTabHost = tabHost;
            mContainerId = containerId;
            mFragment = fragments;
            mTabHost.setOnTabChangedListener(this);
        }

        public void addTab(TabHost.TabSpec tabSpec, Class<?> clss, Bundle args) {
            // TabHost.addTab rejects a TabSpec that has no content, so each tab gets dummy
            // content.
            tabSpec.setContent(new DummyTabFactory(mActivity));
            String tag = tabSpec.getTag();
            TabInfo info = new TabInfo(tag, clss, args);
            // A fragment with this tag may already exist in the child manager, for example after
            // the parent is recreated. It is reused and hidden so that only the selected tab
            // shows.
            info.fragment = mFragment.getChildFragmentManager().findFragmentByTag(tag);
            if (info.fragment != null && !info.fragment.isHidden()) {
                FragmentTransaction ft = mFragment.getChildFragmentManager().beginTransaction();
                ft.hide(info.fragment);
                ft.commitAllowingStateLoss();
            }
            mTabs.put(tag, info);
            // Index of the tab just added, taken from the map size. Example: the third addTab
            // gives size 3, so i is 2, which selects tabStr[2] and tabImgRes[2] and stores the row
            // in tabView[2].
            int i = mTabs.size() - 1;
            tabView[i] = LayoutInflater.from(mActivity).inflate(R.layout.tab_item_layout, null);
            tabTV = (TextView) tabView[i].findViewById(R.id.tab_tv);
            tabTV.setText(tabStr[i]);
            tabImageView = (ImageView) tabView[i].findViewById(R.id.tab_iv);
            tabImageView.setImageResource(tabImgRes[i]);
            // The inflated label-and-icon row becomes the tab's indicator.
            tabSpec.setIndicator(tabView[i]);
            mTabHost.addTab(tabSpec);
        }

        @Override
        public void onTabChanged(String tabId) {
            TabInfo newTab = mTabs.get(tabId);
            // Reselecting the current tab does nothing, so no empty transaction is committed.
            if (mLastTab != newTab) {
                FragmentTransaction ft = mFragment.getChildFragmentManager().beginTransaction();
                if (mLastTab != null) {
                    if (mLastTab.fragment != null) {
                        ft.hide(mLastTab.fragment);
                    }
                }
                if (newTab != null) {
                    // Fragments are created lazily with the tab's args and added under the tab
                    // tag, so addTab can find them after recreation. Later selections only show
                    // the existing fragment.
                    if (newTab.fragment == null) {
                        newTab.fragment = Fragment.instantiate(mActivity, newTab.clss.getName(), newTab.args);
                        ft.add(mContainerId, newTab.fragment, newTab.tag);
                    } else {
                        ft.show(newTab.fragment);
                    }
                }
                // Only the personal-center tab receives args in TabFragment.init. A non-null
                // bundle therefore identifies that tab and triggers getEvaluationPeople on each
                // selection.
                if (newTab.args != null) {
                    PersonCenterFragment mPersonCenterFragment = (PersonCenterFragment) newTab.fragment;
                    mPersonCenterFragment.getEvaluationPeople();
                }
                mLastTab = newTab;
                // commitAllowingStateLoss lets the switch commit even after the state has been
                // saved. executePendingTransactions then applies it at once instead of on a later
                // pass.
                ft.commitAllowingStateLoss();
                mFragment.getChildFragmentManager().executePendingTransactions();
            }
        }

    }

}
