/*
 * Loads and lists the unpaid bills for the medical card passed under key_choose_clinic, querying
 * the payment service with card type, card number and patient id. Successful non-empty results
 * replace the adapter contents, reveal the data layout and update the count text. Empty results
 * show the no-data container, unsuccessful ones go to the shared error display, and a null result
 * shows a network error toast. Tapping a bill opens the detail screen with that bill, the card and
 * payment set to true.
 */
package com.valtetor.conveniencemedical.act.djf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.valtetor.conveniencemedical.act.base.BaseActivity;
import com.valtetor.conveniencemedical.act.base.util.CommonUtils;
import com.valtetor.conveniencemedical.act.djf.adapter.PendingPayListAdapter;
import com.valtetor.conveniencemedical.util.BusinessUtils;
import com.valtetor.conveniencemedical.views.listview.PullRefreshAndSlideListView;

import java.io.Serializable;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.api.CmaPaymentService;
import mobi.zendetro.cma.api.client.CmaResult;
import mobi.zendetro.cma.api.client.CmaServiceHandler;
import mobi.zendetro.cma.util.AutoInjecter;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasMedicalCard;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetNonPaymentResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasNonPaymentBill;

@AutoInjecter.ContentLayout(R.layout.activity_pending_pay_list)
public class PendingPayListActivity extends BaseActivity {
	
	@AutoInjecter.ViewInject(R.id.mListView)
	private PullRefreshAndSlideListView mListView;
	@AutoInjecter.ViewInject(R.id.nodata_container)
	private View nodata_container;
	@AutoInjecter.ViewInject(R.id.dataLayout)
	private View dataLayout;
	@AutoInjecter.ViewInject(R.id.topText)
	private TextView topText;

	
	private CmasMedicalCard medicalCard;
	private CmaPaymentService service;
	private PendingPayListAdapter mPendingPayListAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setPageTitle("待缴费");
		setleftButton(R.drawable.back, "", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		medicalCard = (CmasMedicalCard) getIntent().getSerializableExtra(
				"key_choose_clinic");
		// The adapter is created inline and attached before initData, so the callback has an
		// adapter to fill.
		mListView.setAdapter(mPendingPayListAdapter = new PendingPayListAdapter(PendingPayListActivity.this));
		initData();
		mPendingPayListAdapter.setName(medicalCard.getPatientName());
	}

	private void initData(){
		
		service = CmaServiceHandler.serviceOf(CmaPaymentService.class);
		service.getNonPayment(new CmaResult<CmasControlResult<CmasGetNonPaymentResult>>() {

			@Override
			public boolean onBefore() {
				showProgressDialog("获取待缴费列表...", false);
				return true;
			}

			@Override
			public void onResult(CmasControlResult<CmasGetNonPaymentResult> result) throws Throwable {
				if(null != result){
					// isSuccessful separates a server-side failure, shown by
					// BusinessUtils.ShowErrorMsg, from a null result, which is reported as a
					// network error.
					if(result.isSuccessful())
					{
						CmasNonPaymentBill[] reservations = result.getResult().getNonpaymentBills();
						
						if(!CommonUtils.isEmpty(reservations)){
							// Clearing first makes a repeated load replace the rows instead of
							// appending duplicates.
							mPendingPayListAdapter.clear();
			
							for (CmasNonPaymentBill mCmasNonPaymentBill : reservations) {
								mPendingPayListAdapter.add(mCmasNonPaymentBill);
							}
							nodata_container.setVisibility(View.GONE);
							dataLayout.setVisibility(View.VISIBLE);
							// After the refresh the top text counts the adapter's rows, e.g. three
							// bills give 共3项待缴费.
							mPendingPayListAdapter.notifyDataSetChanged();
							//设置显示说明文字，待缴费项目
							topText.setText("共" + mPendingPayListAdapter.getCount() + "项待缴费");
						}else{
							nodata_container.setVisibility(View.VISIBLE);
							dataLayout.setVisibility(View.GONE);
						}
					}else{
						BusinessUtils.ShowErrorMsg(PendingPayListActivity.this, result);
					}
				}else{
					CommonUtils.showToastShort(PendingPayListActivity.this,
							getResources().getString(R.string.net_error_hint)
							+ "，获取预约挂号列表失败");
				}
			}

			@Override
			public void onError(Throwable t) {
			}

			@Override
			public void onAfter() {
				dismisProgressDialog();
			}

		}, medicalCard.getCardType(),medicalCard.getCardNo(),medicalCard.getPatientId());
		
		// The click listener is set right after the request is started, not inside its callback,
		// so it is attached whatever the result.
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Bundle bundle = new Bundle();

				Intent intent = new Intent(PendingPayListActivity.this, PendingPayDetailActivity.class);
				// The list position is reduced by one before the adapter lookup, so position 1
				// maps to the first bill; payment is true here, so the detail screen shows its pay
				// button.
				intent.putExtra("value", (Serializable)mPendingPayListAdapter.getItem(position - 1));
				intent.putExtra("key_choose_clinic", medicalCard);
				intent.putExtra("payment", true);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		
		});

	}
}
