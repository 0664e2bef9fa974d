/*
 * Shows the announcement list for the current hospital in a pull-to-refresh list and opens a
 * tapped announcement in its detail screen. onCreateView runs init to set up the title bar, list,
 * adapter and handlers, starts the first ANNOUNCEMENT request and, when hospital selection is on,
 * registers for hospital-switch broadcasts; any failure during that setup is logged rather than
 * thrown. Pull-to-refresh, the 刷新 title button, load-more and the switch broadcast all go through
 * doGetNoticeList. A non-empty response replaces the contents of lstNotice, which the adapter
 * shares, and onAfter ends the list's refresh and load-more states.
 */
package com.valtetor.conveniencemedical.act.tab;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.valtetor.conveniencemedical.act.base.BaseFragment;
import com.valtetor.conveniencemedical.act.base.util.CommonUtils;
import com.valtetor.conveniencemedical.act.hospitalservice.NoticexiangxiActivity;
import com.valtetor.conveniencemedical.act.main.HomeActivity;
import com.valtetor.conveniencemedical.act.main.LeftMenuFragment;
import com.valtetor.conveniencemedical.adapter.NoticeAdapter;
import com.valtetor.conveniencemedical.util.SelectHospitalUtil;
import com.valtetor.conveniencemedical.views.listview.PullRefreshAndSlideListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.api.CmaArticleService;
import mobi.zendetro.cma.api.client.CmaResult;
import mobi.zendetro.cma.api.client.CmaServiceHandler;
import mobi.zendetro.cma.util.AutoInjecter;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasArticleHeader;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasArticleCategory;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetArticleListResult;

/**
 * 通知公告列表界面
 *
 */
@AutoInjecter.ContentLayout(R.layout.act_notice_list)
public class NoticeFragment extends BaseFragment implements View.OnClickListener {

    public static final int HANDLER_MSG_ID_GET_NOTICE = 1001;

    private PullRefreshAndSlideListView mListView;
    private List<CmasArticleHeader> lstNotice;
    private NoticeAdapter adapter;
    /**
     * Log tag; onCreateView appends "onCreate" to it when setup fails.
     */
    private static final String TAG = "ConvenienceMedical.NoticeActivity";
    @AutoInjecter.ViewInject(R.id.recording_container)
    private View recordingContainer;
    @AutoInjecter.ViewInject(R.id.dataLayout)
    private View dataLayout;
    @AutoInjecter.ViewInject(R.id.nodata_container)
    private View nodataContainer;
    /**
     * Read by onResult: when it is 1 and the result body is null, the no-data container is shown.
     * Nothing in this class changes it.
     */
    private int page = 1;
    private int num = 20;

    private int getPageIndex = 0;
    private int curGetCount = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Everything after the base view is created sits in one try block, so an exception in init
        // or in starting the request is logged and the view is still returned, possibly only
        // partly set up.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        try {
            init();
            // init has to run first because the request callbacks use mListView, lstNotice,
            // adapter and the injected views.
            doGetNoticeList(true, 0);
            // Registration happens only when hospital selection is enabled, which leaves
            // broadcastManager unset otherwise; onDestroyView checks it before unregistering.
            if (SelectHospitalUtil.openSelectHospital) {
                initRegister();
            }
        } catch (Throwable tr) {
            Log.e(TAG + "onCreate", "Create activity exception,", tr);
        }
        return view;
    }

    private void initRegister() {
        broadcastManager = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.valtetor.conveniencemedical.act.tab.HomeFragment.SwitchingHospital");
        broadcastManager.registerReceiver(switchingHospitalReceiver, intentFilter);
    }

    /**
     * On a hospital switch the list is reloaded; the action is checked again even though the
     * filter registers only that action.
     */
    private BroadcastReceiver switchingHospitalReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.valtetor.conveniencemedical.act.tab.HomeFragment.SwitchingHospital".equals(action)) {
                doGetNoticeList(false, 0);
            }
        }
    };

    private void init() {
        setPageTitle("通知公告");
        // The menu button appears only when the left menu has entries.
        if (LeftMenuFragment.getMenuNum() > 0) {
            setleftButton(R.drawable.btn_left_menu_normal, "", new View.OnClickListener() {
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
            setLeftBtnVisible(View.GONE);
        }
        setRightButton(R.color.transparent, "刷新", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doGetNoticeList(false, 0);
            }
        });
        mListView = (PullRefreshAndSlideListView) findViewById(R.id.mListView);
        // Load-more starts enabled; onResult turns it off after the first non-empty response.
        mListView.setCanLoadMore(true);
        mListView.setAutoLoadMore(true);
        mListView.setOnRefreshListener(new PullRefreshAndSlideListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The list keeps its rows until a non-empty response replaces them.
                doGetNoticeList(false, 0);
            }

        });
        mListView.setOnLoadListener(new PullRefreshAndSlideListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more is ignored while the list is empty.
                if (!CommonUtils.isEmpty(lstNotice)) {
                    // The next page number is the count of full pages of 20 plus one: 40 rows give
                    // pageCount 2 and request index 3, while 25 rows give 1 and index 2.
                    int pageCount = lstNotice.size() / 20;
                    doGetNoticeList(false, pageCount + 1);
                }
            }
        });
        // lstNotice is shared with the adapter and is only cleared and refilled in place;
        // notifyDataSetChanged then tells the adapter about the change.
        lstNotice = new ArrayList<CmasArticleHeader>();
        adapter = new NoticeAdapter(getActivity(), lstNotice, true);
        mListView.setAdapter(adapter);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // A null item at the tapped position shows a toast instead of opening the detail
                // screen.
                CmasArticleHeader bean = (CmasArticleHeader) mListView.getAdapter().getItem(arg2);
                if (bean == null) {
                    CommonUtils.showToastShort(getActivity(), "公告信息丢失");
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", bean.getArticleTitle());
                    Intent intent = new Intent(getActivity(), NoticexiangxiActivity.class);
                    intent.putExtra("articleId", bean.getArticleId());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
        // Both indicators are reset right after setup so the list starts idle; the first request
        // shows recordingContainer instead.
        mListView.onRefreshComplete();
        mListView.onLoadMoreComplete();

        // 这些医院不显示左侧菜单按钮
        if ("JiLin-JiLin-BeiHua-University-Hospital".equals(SelectHospitalUtil.defaultHospitalCode)) {

            // Runs after the menu-button setup above, so these hospital codes hide the button even
            // when the left menu has entries.
            setLeftBtnVisible(View.GONE);
        } else if ("JiLin-JiLin-Maternity-Hospital".equals(SelectHospitalUtil.defaultHospitalCode)) {

            setLeftBtnVisible(View.GONE);
        } else if ("JiLin-JiLin-TCM-WM-Combine-Hospital".equals(SelectHospitalUtil.defaultHospitalCode)) {

            setLeftBtnVisible(View.GONE);
        } else if ("BeiJing-ChuiYangLiu-Hospital".equals(SelectHospitalUtil.defaultHospitalCode)) {


            setLeftBtnVisible(View.GONE);
        }

    }

    /**
     * 获取医院公告信息
     */
    private void doGetNoticeList(boolean isShowProgress, final int getPageIndex) {

        // Every caller ends up in the same request for CmasArticleCategory.ANNOUNCEMENT with the
        // last two arguments null.
        CmaArticleService mCmaArticleService = CmaServiceHandler.serviceOf(CmaArticleService.class);

        mCmaArticleService.getArticleList(new CmaResult<CmasControlResult<CmasGetArticleListResult>>() {
            @Override
            public void onResult(CmasControlResult<CmasGetArticleListResult> result) throws Throwable {
                if (result.isSuccessful()) {
                    // The layout is chosen first: dataLayout is shown unless page is 1 and the
                    // body is null, and a body with an empty or null array switches back to
                    // nodataContainer below.
                    if (page == 1 && result.getResult() == null) {
                        dataLayout.setVisibility(View.GONE);
                        nodataContainer.setVisibility(View.VISIBLE);
                    } else {
                        dataLayout.setVisibility(View.VISIBLE);
                        nodataContainer.setVisibility(View.GONE);
                    }

                    if (result.getResult() != null) {
                        CmasArticleHeader[] mCmasArticleHeaders = result.getResult().getArticles();
                        if (mCmasArticleHeaders != null && mCmasArticleHeaders.length > 0) {

                            // Example: a response of 15 headers empties the list and refills it
                            // with those 15, so rows from earlier loads are dropped rather than
                            // appended.
                            lstNotice.clear();
                            lstNotice.addAll(Arrays.asList(mCmasArticleHeaders));

                            // Once a non-empty response has been shown, further load-more is
                            // turned off.
                            mListView.setCanLoadMore(false);
                            adapter.notifyDataSetChanged();
                        } else {
                            dataLayout.setVisibility(View.GONE);
                            nodataContainer.setVisibility(View.VISIBLE);

                        }
                    }
                } else {
                    // A failed response leaves rows and layouts untouched and shows the message
                    // only when there is one.
                    String strError = result.getErrorMessage();
                    if (strError != null) {
                        CommonUtils.showToastShort(getActivity(), strError);
                    }
                }
            }

            @Override
            public void onError(Throwable t) {
                // The screen may be gone when the call fails; getString and the toast need it.
                if (getActivity() == null) {
                    return;
                }
                // Unlike onResult, a failed call keeps the current rows and layout; it only logs
                // and shows a toast.
                String msg = getString(R.string.net_error_hint) + "，加载失败";
                Log.e("通知公告:", msg, t);
                CommonUtils.showToastShort(getActivity(), msg);
            }

            @Override
            public boolean onBefore() {
                // Shows the progress view while a request runs; onAfter hides it again.
                recordingContainer.setVisibility(View.VISIBLE);
                return true;
            }

            @Override
            public void onAfter() {
                // Refresh and load-more completion are left to onAfter here, so both indicators
                // end together with the progress view.
                mListView.onRefreshComplete();
                mListView.onLoadMoreComplete();
                recordingContainer.setVisibility(View.GONE);
            }

        }, CmasArticleCategory.ANNOUNCEMENT, null, null);
    }


    @Override
    public void onDestroyView() {
        // broadcastManager is only set when initRegister ran.
        if (broadcastManager != null) {
            broadcastManager.unregisterReceiver(switchingHospitalReceiver);
        }
        super.onDestroyView();
    }

    /**
     * Required by View.OnClickListener; the screen's clicks are handled by the listeners set in
     * init.
     */
    @Override
    public void onClick(View arg0) {

    }
}
