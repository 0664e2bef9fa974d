/*
 * Lists the payment inventories for the medical card passed in "key_choose_clinic". onCreate sets
 * up the title, the buttons and a pull-to-refresh list, then asks CmaPaymentService for the card's
 * inventories. In the callback, onBefore stops early when the card data is incomplete, onResult
 * shows either the data layout with a count or the no-data container, and onAfter ends the refresh
 * and the progress dialog. Tapping a row opens PaymentDetailActivity with the chosen inventory and
 * the card.
 */
package com.valtetor.conveniencemedical.act.jfcz;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.nostra13.universalimageloader.utils.ToastUtil;
import com.valtetor.conveniencemedical.act.base.BaseActivity;
import com.valtetor.conveniencemedical.act.base.util.CommonUtils;
import com.valtetor.conveniencemedical.views.listview.PullRefreshAndSlideListView;

import java.io.Serializable;
import java.util.Arrays;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.api.CmaPaymentService;
import mobi.zendetro.cma.api.client.CmaResult;
import mobi.zendetro.cma.api.client.CmaServiceHandler;
import mobi.zendetro.cma.util.AutoInjecter;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasMedicalCard;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetPaymentListResult;

/**
 * 缴费列表
 */
@AutoInjecter.ContentLayout(R.layout.activity_payment_list)
public class PaymentListActivity extends BaseActivity {
	@AutoInjecter.ViewInject(R.id.nodata_container) private View nodata_container;
	@AutoInjecter.ViewInject(R.id.recording_container) private View recordingContainer;
	@AutoInjecter.ViewInject(R.id.mListView) private PullRefreshAndSlideListView mListView;
	@AutoInjecter.ViewInject(R.id.topText) private TextView topText;
	@AutoInjecter.ViewInject(R.id.dataLayout) private View dataLayout;
	
	private PaymentListAdapter mPaymentListAdapter;

	private CmasMedicalCard bean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// init must run first, because sendRequestData reads bean and fills the adapter that init
		// creates.
		init();
		this.sendRequestData();
	}

	private void init() {
		bean = (CmasMedicalCard) getIntent().getSerializableExtra(
				"key_choose_clinic");
		// bean is dereferenced here, so the launching intent must carry the card.
		setPageTitle(bean.getPatientName());
		setleftButton(R.drawable.back, "", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PaymentListActivity.this.finish();
			}
		});
		setRightBtnVisible(View.GONE);
		setRightButton(R.color.transparent, "历史", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		
		// One request returns the whole list, so paging is switched off.
		mListView.setCanLoadMore(false);
		mListView.setAutoLoadMore(false);
		mListView.setOnRefreshListener(new PullRefreshAndSlideListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Clearing first means that an empty or failed refresh leaves no stale rows
				// behind.
				mPaymentListAdapter.clear();
				sendRequestData();
			}
		});
		mPaymentListAdapter = new PaymentListAdapter();
		mListView.setAdapter(mPaymentListAdapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Bundle bundle = new Bundle();
				Intent intent = new Intent(PaymentListActivity.this, PaymentDetailActivity.class);
				// Subtracts one from the list position before indexing the adapter, so list
				// position 1 maps to the first inventory at adapter index 0.
				intent.putExtra("value", (Serializable) mPaymentListAdapter.getItem(position-1));
				intent.putExtra("key_choose_clinic", bean);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
	}
	
	private void sendRequestData() {
		CmaPaymentService mCmaPaymentService = CmaServiceHandler
				.serviceOf(CmaPaymentService.class);
		mCmaPaymentService.getPaymentList(new CmaResult<CmasControlResult<CmasGetPaymentListResult>>() {
			@Override
			public void onResult(CmasControlResult<CmasGetPaymentListResult> result) throws Throwable {
				// A success with a null result, a null inventory array or an empty one all lead to
				// the no-data view; otherwise, 3 inventories give the heading "共3项缴费明细".
				if (result.isSuccessful()) {
					if (result.getResult() == null) {
						dataLayout.setVisibility(View.GONE);
						nodata_container.setVisibility(View.VISIBLE);
					} else if (result.getResult().getInventories() == null
							|| result.getResult().getInventories().length <= 0) {
						dataLayout.setVisibility(View.GONE);
						nodata_container.setVisibility(View.VISIBLE);
					} else {
						mPaymentListAdapter.updateListView(Arrays
								.asList(result.getResult().getInventories()));
						dataLayout.setVisibility(View.VISIBLE);
						nodata_container.setVisibility(View.GONE);
						topText.setText("共" + mPaymentListAdapter.getCount() + "项缴费明细");
					}
				} else {
					// A failed result only shows a toast; the data and no-data views keep their
					// previous visibility.
					CommonUtils.showToastShort(PaymentListActivity.this,
							"缴费列表加载失败");
				}
			}
			@Override
			public void onError(Throwable t) {
				// Only this error path changes recordingContainer.
				recordingContainer.setVisibility(View.GONE);
				String msg = PaymentListActivity.this.getString(R.string.net_error_hint) + "，加载失败";
				Log.e("缴费明细列表:", msg, t);
				CommonUtils.showToastShort(PaymentListActivity.this, msg);
			}
			@Override
			public boolean onBefore() {
				// A card without a number or type shows a toast and returns false without showing
				// the progress dialog; otherwise the dialog opens before the request.
				boolean excute = true;
				if (bean == null || bean.getCardNo() == null
						|| bean.getCardType() == null) {
					ToastUtil.showShort(PaymentListActivity.this, "诊疗卡信息丢失");
					excute = false;
				} else {
					showProgressDialog("获取缴费明细列表...", false);
				}
				return excute;
			}
			@Override
			public void onAfter() {
				// Ends both the refresh and load-more indicators and dismisses the dialog opened
				// in onBefore.
				mListView.onRefreshComplete();
				mListView.onLoadMoreComplete();
				dismisProgressDialog();
			}
		}, bean.getCardId());
	}
	
}
