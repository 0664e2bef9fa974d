/*
 * Shows the payment orders of one medical card as a paged list with pull-to-refresh and automatic
 * load-more. onCreate reads the card from the intent, attaches the adapter and wires the list
 * listeners, then asks for the first 20 records behind a progress dialog. Each request goes
 * through the order service. On success the returned rows are appended to the adapter, the record
 * count in the header is updated, and the empty-state view replaces the list when the first
 * request brings nothing. Refresh clears the adapter before asking again from 0, so rows do not
 * double up.
 */
package com.valtetor.conveniencemedical.act.jfjl;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.valtetor.conveniencemedical.act.base.BaseActivity;
import com.valtetor.conveniencemedical.act.base.util.CommonUtils;
import com.valtetor.conveniencemedical.act.jfjl.adapter.PaymentRecordListAdapter;
import com.valtetor.conveniencemedical.views.listview.PullRefreshAndSlideListView;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.api.CmaOrderService;
import mobi.zendetro.cma.api.client.CmaResult;
import mobi.zendetro.cma.api.client.CmaServiceHandler;
import mobi.zendetro.cma.util.AutoInjecter;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasMedicalCard;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetOrderDetailResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetOrderListResult;

@AutoInjecter.ContentLayout(R.layout.payment_recordlist_layout)
public class PaymentRecordListActivity extends BaseActivity {
	
	/**
	 * Holds every row fetched so far; its count is both the start value for the next load-more
	 * request and the total shown in the header text.
	 */
	private PaymentRecordListAdapter mPaymentRecordListAdapter;
	@AutoInjecter.ViewInject(R.id.mListView)
	private PullRefreshAndSlideListView mListView;

	@AutoInjecter.ViewInject(R.id.dataLayout)
	private View dataLayout;
	@AutoInjecter.ViewInject(R.id.nodata_container)
	private View nodataContainer;
	@AutoInjecter.ViewInject(R.id.topText)
	private TextView topText;
	/**
	 * Set to the start value of the last successful request; 0 means the reply belongs to the
	 * first page, which alone may switch to the empty view.
	 */
	private int pageCount = 0;
	private CmasMedicalCard medicalCard;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setPageTitle("缴费记录");
		// The card must be in the intent under this key, because its card id is sent with every
		// list request.
		medicalCard = (CmasMedicalCard) this.getIntent().getSerializableExtra("key_choose_clinic");
		mPaymentRecordListAdapter = new PaymentRecordListAdapter(this);
		mListView.setAdapter(mPaymentRecordListAdapter);
		// init runs after the adapter is attached because the refresh and load-more listeners read
		// from it.
		init();
		initData();
		setleftButton(R.drawable.back, "", new View.OnClickListener(){
			@Override
			public void onClick(View v){
				PaymentRecordListActivity.this.onBackPressed();
			}
		});
	}

	private void init(){
		mListView.setCanLoadMore(true);
		mListView.setAutoLoadMore(true);
		mListView.setOnRefreshListener(new PullRefreshAndSlideListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Clearing first means the reply from start 0 replaces the list instead of being
				// appended to the old rows.
				mPaymentRecordListAdapter.clear();
				doGetRecordList(false, 0);		
			}
		});

		mListView.setOnLoadListener(new PullRefreshAndSlideListView.OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				// startIndex is the position of the first record asked for, so the next page starts
				// at the number of rows already held.
				doGetRecordList(false, mPaymentRecordListAdapter.getCount());
			}
		});
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

			}
		});
		// Puts both list indicators in their finished state before the first request starts.
		mListView.onRefreshComplete();
		mListView.onLoadMoreComplete();
	}
	
	private void initData(){
		// Only this first load shows the progress dialog; refresh and load-more rely on the list's
		// own indicators.
		doGetRecordList(true, 0);
	}
	
	/**
	 * Asks for up to 20 orders of the chosen card starting at getPageIndex; isShowProgress only
	 * decides whether the dialog opens in onBefore and closes in onAfter.
	 */
	private void doGetRecordList(final boolean isShowProgress, final int getPageIndex){
		CmaOrderService mCmaOrderService =  CmaServiceHandler.serviceOf(CmaOrderService.class);
		mCmaOrderService.getOrderList(new CmaResult<CmasControlResult<CmasGetOrderListResult>>(){
			@Override
			public boolean onBefore(){
				if(isShowProgress){
					PaymentRecordListActivity.this.showProgressDialog("加载中...", false);
				}
				return true;
			}
			
			@Override
			public void onResult(CmasControlResult<CmasGetOrderListResult> result) throws Throwable{
				if(result.isSuccessful()){
					pageCount = getPageIndex ;
					// A null result on the first request means there are no records at all, so the
					// empty container replaces the data layout; later requests keep the data
					// shown.
					if (pageCount == 0 && result.getResult() == null) {
						dataLayout.setVisibility(View.GONE);
						nodataContainer.setVisibility(View.VISIBLE);
					} else {
						dataLayout.setVisibility(View.VISIBLE);
						nodataContainer.setVisibility(View.GONE);
					}
					// Example: if the service returns 20, 20 and then 5 rows, the first two
					// replies keep load-more on, the third turns it off, and the header ends at
					// 共45项记录.
					if (result.getResult() != null ){
						CmasGetOrderDetailResult[] mCmasGetOrderDetailResults = result.getResult().getDetailResults();
						// Only a full page of 20 can be followed by more records.
						mListView.setCanLoadMore(mCmasGetOrderDetailResults != null && mCmasGetOrderDetailResults.length >= 20);
						// An empty array on a later page adds nothing and leaves the list as it
						// is; only at start 0 does it bring up the empty view.
						if(mCmasGetOrderDetailResults != null && mCmasGetOrderDetailResults.length > 0){
							for (CmasGetOrderDetailResult result1: mCmasGetOrderDetailResults) {
								mPaymentRecordListAdapter.add(result1);
							}
							mPaymentRecordListAdapter.notifyDataSetChanged();
							topText.setText("共" + mPaymentRecordListAdapter.getCount() + "项记录");
						}else if (pageCount == 0) {
							dataLayout.setVisibility(View.GONE);
							nodataContainer.setVisibility(View.VISIBLE);
						}
					}
				}else{
					// A failed reply leaves the list unchanged and is reported only by a toast,
					// and only when the service supplies a message.
					String strError = result.getErrorMessage();
					if(strError != null){
						CommonUtils.showToastShort(PaymentRecordListActivity.this, strError);
					}
				}
			}
			
			@Override
			public void onError(Throwable t){
			}
			
			@Override
			public void onAfter(){
				if(isShowProgress){
					PaymentRecordListActivity.this.dismisProgressDialog();
				}
				// Ending both indicators here releases the list for the next pull or scroll.
				mListView.onRefreshComplete();
				mListView.onLoadMoreComplete();
			}
		}, medicalCard.getCardId(), getPageIndex, 20);
	}
}
