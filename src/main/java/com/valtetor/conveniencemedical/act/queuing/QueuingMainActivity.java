/*
 * Shows the queuing departments for the medical card passed in under "key_choose_clinic", and lets
 * the user open one of them or their appointment list. onCreate reads the card, wires the title
 * buttons, the list footer and the list, then sends the first request. The refresh button and
 * pull-to-refresh both call sendRequestData again. The request callback refills the adapter,
 * switches between the no-data and data layouts, and rewrites the count text. onBefore stops the
 * request when the card, its number or its type is missing.
 */
package com.valtetor.conveniencemedical.act.queuing;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.TextView;

import com.nostra13.universalimageloader.utils.ToastUtil;
import com.valtetor.conveniencemedical.act.base.BaseActivity;
import com.valtetor.conveniencemedical.act.base.util.CommonUtils;
import com.valtetor.conveniencemedical.act.myappointment.AppoRegListActivity;
import com.valtetor.conveniencemedical.util.BusinessUtils;
import com.valtetor.conveniencemedical.views.listview.PullRefreshAndSlideListView;
import com.valtetor.conveniencemedical.views.listview.PullRefreshAndSlideListView.OnRefreshListener;

import java.io.Serializable;
import java.util.Arrays;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.api.CmaQueuingService;
import mobi.zendetro.cma.api.client.CmaResult;
import mobi.zendetro.cma.api.client.CmaServiceHandler;
import mobi.zendetro.cma.util.AutoInjecter.ContentLayout;
import mobi.zendetro.cma.util.AutoInjecter.ViewInject;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasMedicalCard;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasQueuingDepartment;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetQueuingDepartmentResult;

/**
 * 排队叫号主页面
 */
@ContentLayout(R.layout.act_queuing_main)
public class QueuingMainActivity extends BaseActivity {

    /**
     * Used only in onCreate's error log, with "onCreate" appended directly to it; the request
     * callbacks log under their own tag.
     */
    private static final String TAG = "ConvenienceMedical.QueuingMainActivity";

    /** 导诊卡信息 **/
    private CmasMedicalCard cmasMedicalCard;

    @ViewInject(R.id.mListView)
    private PullRefreshAndSlideListView mListView;
    @ViewInject(R.id.topText)
    private TextView topText;// 顶部提示
    @ViewInject(R.id.recording_container)
    private View recordingContainer;

    /** 本页面 mAdapter **/
    private QueuingListAdapter mQueuingListAdapter;

    /**
     * nodata_container and dataLayout are always set as a pair, so after a successful load or an
     * error exactly one of them is visible.
     */
    @ViewInject(R.id.nodata_container)
    private View nodata_container;

    @ViewInject(R.id.dataLayout)
    private View dataLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any Throwable from init or the first request is caught and logged, so the activity stays
        // open with whatever setup finished instead of crashing.
        try {
            init();
            sendRequestData();
        } catch (Throwable tr) {
            Log.e(TAG + "onCreate", "Create activity exception,", tr);
        }

    }

    private void init() {
        // The card may be null if the extra is absent; every request is then rejected in onBefore,
        // and the detail and appointment screens still receive the null card.
        cmasMedicalCard = (CmasMedicalCard) getIntent().getSerializableExtra("key_choose_clinic");
        setPageTitle("排队叫号");
        setleftButton(R.drawable.back, "", new OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
        // The adapter is not cleared here; onResult clears it once the request has passed
        // onBefore, so a rejected refresh keeps the old rows.
        setRightButton(R.color.transparent, "刷新", new OnClickListener() {

            @Override
            public void onClick(View v) {
                eventPlusOne("Queuing-Calling-Refresh");
                sendRequestData();
            }
        });
        // 底部布局
        View bottomView = View.inflate(this, R.layout.act_queuing_footer_layout, null);
        View ckwdyuButton = bottomView.findViewById(R.id.ckwdyuButton);
        TextView personalInfoText = (TextView) bottomView.findViewById(R.id.personalInfoText);

        ckwdyuButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                eventMyYY();
            }
        });
        mListView.addFooterView(bottomView);

        // Load-more is disabled, so reloads come only from pull-to-refresh or the refresh button;
        // onAfter still resets the load-more state.
        mListView.setCanLoadMore(false);
        mListView.setAutoLoadMore(false);
        mListView.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Unlike the refresh button, this empties the adapter before validation, so a
                // request blocked by onBefore leaves no items.
                mQueuingListAdapter.clear();
                sendRequestData();
            }
        });

        // 列表适配器
        mQueuingListAdapter = new QueuingListAdapter();
        // 给listview加入adapter支持
        mListView.setAdapter(mQueuingListAdapter);

        // 列表选择监听
        mListView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list's position counts the pull-refresh header at index 0, so 1 is
                // subtracted: tapping position 1 gives item 0. The header gives -1 and the footer
                // gives getCount(), and the bounds check ignores both.
                int pos = position - 1;// 注意listview中的head和footer在这里的坐标影响呢
                if (pos >= 0 && pos < mQueuingListAdapter.getCount()) {
                    Bundle bundle = new Bundle();
                    // The department goes under its class name as the key and the card under
                    // "key_choose_clinic". The department position is also sent separately as
                    // "address".
                    bundle.putSerializable(CmasQueuingDepartment.class.getName(),
                            (Serializable) mQueuingListAdapter.getItem(pos));

                    // 携带就诊卡信息
                    bundle.putSerializable("key_choose_clinic", cmasMedicalCard);

                    Intent intent = new Intent(QueuingMainActivity.this, QueuingDetailActivity.class);
                    intent.putExtra("address",
                            ((CmasQueuingDepartment) mQueuingListAdapter.getItem(pos)).getDepartmentPosition());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }

            }

        });
    }

    private void sendRequestData() {
        CmaQueuingService mCmaQueuingService = CmaServiceHandler.serviceOf(CmaQueuingService.class);
        // The card id is the last argument, or null without a card; onBefore rejects that case
        // before anything is sent.
        mCmaQueuingService.getQueuingDepartment(new CmaResult<CmasControlResult<CmasGetQueuingDepartmentResult>>() {

            /** 处理排队科室查询结果，展示排队叫号列表 **/
            @Override
            public void onResult(CmasControlResult<CmasGetQueuingDepartmentResult> result) throws Throwable {

                // 先清空排队列表
                mQueuingListAdapter.clear();

                if (result.isSuccessful()) {
                    if (result.getResult() != null) {
                        // An empty department array is handled like a null result and shows the
                        // no-data layout.
                        if (result.getResult().getQueuingDepartments().length > 0) {
                            // 有排队数据
                            mQueuingListAdapter.addAll(Arrays.asList(result.getResult().getQueuingDepartments()));
                            mQueuingListAdapter.notifyDataSetChanged();
                            nodata_container.setVisibility(View.GONE);
                            dataLayout.setVisibility(View.VISIBLE);
                        } else {
                            nodata_container.setVisibility(View.VISIBLE);
                            dataLayout.setVisibility(View.GONE);
                        }
                    } else {
                        nodata_container.setVisibility(View.VISIBLE);
                        dataLayout.setVisibility(View.GONE);
                    }

                    // The count comes from the adapter after filling: three departments give
                    // "今天,您有3个挂号预约", and no data gives 0. This text is left unchanged when the
                    // result is unsuccessful.
                    topText.setText("今天,您有" + mQueuingListAdapter.getCount() + "个挂号预约");

                } else {
                    // Only a toast is shown here. The layouts keep their previous visibility even
                    // though the adapter was just cleared.
                    ToastUtil.showShort(QueuingMainActivity.this, "加载失败");
                }

            }

            /** 发送请求前的验证 **/
            @Override
            public boolean onBefore() {

                // 验证是否选择了就诊卡
                if (cmasMedicalCard == null || cmasMedicalCard.getCardNo() == null || cmasMedicalCard.getCardType() == null) {
                    ToastUtil.showShort(QueuingMainActivity.this, "诊疗卡信息丢失");
                    return false;
                }

                // The progress dialog opens only after validation passes; onAfter closes it.
                showProgressDialog("数据加载中...", false);
                return true;
            }

            @Override
            public void onAfter() {
                // Ends the pull-refresh and load-more indicators along with the dialog.
                mListView.onRefreshComplete();
                mListView.onLoadMoreComplete();
                dismisProgressDialog();
            }

            @Override
            public void onError(Throwable t) {
                String tip = getString(R.string.net_error_hint) + "，加载失败";
                Log.e("排队叫号:", tip, t);
                // On an error the no-data layout is shown, but the adapter is not cleared and
                // topText is not updated.
                nodata_container.setVisibility(View.VISIBLE);
                dataLayout.setVisibility(View.GONE);

                CommonUtils.showToastShort(QueuingMainActivity.this, tip);
            }

        }, cmasMedicalCard != null ? cmasMedicalCard.getCardId() : null);
    }

    /** 查看我的预约，未登录时提示登录 **/
    private void eventMyYY() {
        // When logged in, the appointment list gets the same card extra as the detail screen, even
        // if it is null.
        boolean loginFlag = BusinessUtils.isLogined(this);
        if (loginFlag) {
            Intent intent = new Intent(QueuingMainActivity.this, AppoRegListActivity.class);

            Bundle bundle = new Bundle();

            bundle.putSerializable("key_choose_clinic", cmasMedicalCard);

            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            // The yes button dismisses the dialog and opens login; the no button only dismisses
            // it.
            showAlertDialog(0, getResources().getString(R.string.txt_hint), getResources().getString(R.string.txt_yes), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    dialog.dismiss();
                    BusinessUtils.showLogin(QueuingMainActivity.this);
                }
            }, getResources().getString(R.string.txt_no), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    dialog.dismiss();
                }
            }, getResources().getString(R.string.hint_unlogin));
        }
    }

    @Override
    public void release() {
        super.release();
    }
}
