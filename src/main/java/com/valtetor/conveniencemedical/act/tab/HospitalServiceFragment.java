/*
 * Shows the hospital-service article list in a pull-to-refresh list and opens an article's detail
 * screen when a row is tapped. Once the activity exists, init builds the title bar, list, adapter
 * and click handlers, and doGetNoticeList then requests HOSPITAL_SERVICE articles. The same
 * request is issued by pull-to-refresh, by the 刷新 title button and, when hospital switching is on,
 * by a local broadcast. Each response replaces the contents of lstBMXX, which the adapter was
 * built with, and switches between the data layout and the no-data container. The broadcast
 * receiver registered in initRegister is removed in onDestroyView.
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
import android.widget.LinearLayout;

import com.valtetor.conveniencemedical.act.base.BaseFragment;
import com.valtetor.conveniencemedical.act.base.util.CommonUtils;
import com.valtetor.conveniencemedical.act.hospitalservice.NoticexiangxiActivity;
import com.valtetor.conveniencemedical.act.main.HomeActivity;
import com.valtetor.conveniencemedical.act.main.LeftMenuFragment;
import com.valtetor.conveniencemedical.adapter.BianminAdapter;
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
 * @des 医院服务
 * @包名: com.valtetor.conveniencemedical.act.tab
 */
@AutoInjecter.ContentLayout(R.layout.hospital_service_list_layout)
public class HospitalServiceFragment extends BaseFragment implements View.OnClickListener {
    public static final int HANDLER_MSG_ID_HOSPTLE_NOTICE = 1015;
    private PullRefreshAndSlideListView mListView;
    private List<CmasArticleHeader> lstBMXX;
    private BianminAdapter adapter;
    @AutoInjecter.ViewInject(R.id.recording_container)
    protected View recordingContainer;

    @AutoInjecter.ViewInject(R.id.dataLayout)
    private View dataLayout;
    @AutoInjecter.ViewInject(R.id.nodata_container)
    private View nodataContainer;
    private LinearLayout ll_notice1, ll_convenience_into1;
    private View view;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view returned by the base class is kept in the view field because init looks up
        // mListView through it, so onCreateView has to run before onActivityCreated, which the
        // fragment lifecycle ensures.
        view = super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // init must run before doGetNoticeList because the response callbacks use mListView,
        // lstBMXX and adapter, which init creates.
        init();
        doGetNoticeList();
        // Puts the list into its refreshing state; onResult and onError end it with
        // onRefreshComplete.
        mListView.doPullRefresh();
        // The hospital-switch receiver is registered only when hospital selection is enabled, so
        // broadcastManager may stay null; onDestroyView checks for that before unregistering.
        if (SelectHospitalUtil.openSelectHospital) {
            initRegister();
        }
    }

    private void initRegister() {
        broadcastManager = LocalBroadcastManager.getInstance(getActivity());
        // The action string must match the one the hospital switch is broadcast with; the receiver
        // compares against the same literal.
        IntentFilter intentFilter = new IntentFilter("com.valtetor.conveniencemedical.act.tab.HomeFragment.SwitchingHospital");
        broadcastManager.registerReceiver(switchingHospitalReceiver, intentFilter);
    }

    /**
     * Reloads the article list for the newly selected hospital; the action is checked again even
     * though the filter already limits the receiver to that single action.
     */
    private BroadcastReceiver switchingHospitalReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.valtetor.conveniencemedical.act.tab.HomeFragment.SwitchingHospital".equals(action)) {
                doGetNoticeList();
            }
        }
    };

    private void init() {
        setPageTitle("医院服务");
        // The menu button is shown only when the left menu has entries; otherwise it is hidden.
        if (LeftMenuFragment.getMenuNum() > 0) {
            setleftButton(R.drawable.btn_left_menu_normal, "", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 打开/关闭侧边菜单
                    if (getActivity() != null && getActivity() instanceof HomeActivity) {
                        // The instanceof check guards the cast, and getActivity() returns null
                        // once the fragment is detached, so the toggle then does nothing.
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
                doGetNoticeList();
            }
        });
        mListView = (PullRefreshAndSlideListView) view.findViewById(R.id.mListView);
        // Load-more is switched off and no load-more listener is set, so only a full reload fills
        // this list.
        mListView.setCanLoadMore(false);
        mListView.setAutoLoadMore(true);
        mListView.setOnRefreshListener(new PullRefreshAndSlideListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                doGetNoticeList();
            }
        });
        // lstBMXX is handed to the adapter here and from then on is only cleared and refilled in
        // place, never reassigned.
        lstBMXX = new ArrayList<CmasArticleHeader>();
        adapter = new BianminAdapter(getActivity(), lstBMXX);
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // The position is resolved through the list's own adapter; a null item shows a
                // toast instead of opening the detail screen.
                CmasArticleHeader bean = (CmasArticleHeader) mListView.getAdapter().getItem(arg2);
                if (bean == null) {
                    CommonUtils.showToastShort(getActivity(), "信息丢失");
                } else {
                    Bundle bundle = new Bundle();
                    // The title goes in through a bundle and the article id as a direct extra;
                    // both end up as extras on the same intent.
                    bundle.putString("title", bean.getArticleTitle());
                    Intent intent = new Intent(getActivity(), NoticexiangxiActivity.class);
                    intent.putExtra("articleId", bean.getArticleId());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });


        // 这些医院不显示左侧菜单按钮
        if ("JiLin-JiLin-BeiHua-University-Hospital".equals(SelectHospitalUtil.defaultHospitalCode)) {

            // Runs after the menu-button setup above, so for these hospital codes the button is
            // hidden even when the left menu has entries.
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
     * 获取医院服务文章列表
     */
    private void doGetNoticeList() {
        // The service is looked up on every call; the request asks for
        // CmasArticleCategory.HOSPITAL_SERVICE with the last two arguments null.
        CmaArticleService mCmaArticleService = CmaServiceHandler.serviceOf(CmaArticleService.class);

        mCmaArticleService.getArticleList(new CmaResult<CmasControlResult<CmasGetArticleListResult>>() {
            @Override
            public void onResult(CmasControlResult<CmasGetArticleListResult> result) throws Throwable {
                // The progress view and both list indicators are cleared first, so they end
                // whatever the delivered result contains.
                recordingContainer.setVisibility(View.GONE);
                mListView.onRefreshComplete();
                mListView.onLoadMoreComplete();
                // Example: a successful result with three articles clears lstBMXX, adds those
                // three and shows dataLayout; a successful result with a null body or an empty or
                // null array shows nodataContainer; an unsuccessful one only shows its error
                // message, leaving the current rows and layouts as they were.
                if (result.isSuccessful()) {
                    if (result.getResult() != null) {
                        CmasArticleHeader[] mCmasArticleHeaders = result.getResult().getArticles();
                        if (mCmasArticleHeaders != null && mCmasArticleHeaders.length > 0) {
                            lstBMXX.clear();
                            lstBMXX.addAll(Arrays.asList(mCmasArticleHeaders));
                            adapter.updateListView(lstBMXX);
                            // Load-more stays off after each fill, matching the setting made in
                            // init.
                            mListView.setCanLoadMore(false);
                            dataLayout.setVisibility(View.VISIBLE);
                            nodataContainer.setVisibility(View.GONE);
                        } else {
                            dataLayout.setVisibility(View.GONE);
                            nodataContainer.setVisibility(View.VISIBLE);
                        }
                    } else {
                        dataLayout.setVisibility(View.GONE);
                        nodataContainer.setVisibility(View.VISIBLE);
                    }
                } else {
                    // When the error message is null nothing is shown.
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
                // A failed call hides the data layout and shows the no-data container, even if
                // earlier rows are still in lstBMXX.
                recordingContainer.setVisibility(View.GONE);
                mListView.onRefreshComplete();
                dataLayout.setVisibility(View.GONE);
                nodataContainer.setVisibility(View.VISIBLE);
                String msg = getString(R.string.net_error_hint) + "，加载失败";
                Log.e("通知公告:", msg, t);
                CommonUtils.showToastShort(getActivity(), msg);
            }

            @Override
            public boolean onBefore() {
                // Shows the progress view while the request runs; onResult, onError and onAfter
                // each hide it again.
                recordingContainer.setVisibility(View.VISIBLE);
                return true;
            }

            @Override
            public void onAfter() {
                recordingContainer.setVisibility(View.GONE);
            }

        }, CmasArticleCategory.HOSPITAL_SERVICE, null, null);
    }

    @Override
    public void onDestroyView() {
        // broadcastManager is only set when initRegister ran, so it is null when hospital
        // selection is off.
        if (broadcastManager != null) {
            broadcastManager.unregisterReceiver(switchingHospitalReceiver);
        }
        super.onDestroyView();
    }

    /**
     * Required by View.OnClickListener; every click this screen reacts to goes through the
     * anonymous listeners set in init.
     */
    @Override
    public void onClick(View v) {
    }


}
