/*
 * Lists the reservations for one medical card, fetched from the registration service, and opens
 * the detail screen for a tapped entry. onCreate and pull-to-refresh both call doGetAppoRegList
 * with this activity as the callback. onResult rebuilds the adapter, and onAfter ends both the
 * progress dialog and the refresh. The tapped reservation is held in fepReservation until the
 * detail screen returns. On RESULT_OK the entry is removed locally without fetching the list
 * again.
 */
package com.valtetor.conveniencemedical.act.myappointment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.TextView;

import com.valtetor.conveniencemedical.act.base.BaseActivity;
import com.valtetor.conveniencemedical.act.base.util.CommonUtils;
import com.valtetor.conveniencemedical.adapter.AppoRegListAdapter;
import com.valtetor.conveniencemedical.util.BusinessUtils;
import com.valtetor.conveniencemedical.views.listview.PullRefreshAndSlideListView;
import com.valtetor.conveniencemedical.views.listview.PullRefreshAndSlideListView.OnRefreshListener;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.api.CmaRegistrationService;
import mobi.zendetro.cma.api.client.CmaResult;
import mobi.zendetro.cma.api.client.CmaServiceHandler;
import mobi.zendetro.cma.util.AutoInjecter.AdapterViewOnItemClickListener;
import mobi.zendetro.cma.util.AutoInjecter.ContentLayout;
import mobi.zendetro.cma.util.AutoInjecter.ViewInject;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasMedicalCard;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasReservation;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasOrderCancelFlag;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetReservationResult;

/**
 * @Description: 预约挂号列表
 */
@ContentLayout(R.layout.act_appointment_registration_list)
public class AppoRegListActivity extends BaseActivity implements
		OnRefreshListener, CmaResult<CmasControlResult<CmasGetReservationResult>> {
	@ViewInject(R.id.mListView)
	private PullRefreshAndSlideListView mListView;
	@ViewInject(R.id.txt_count)
	private TextView txt_count;
	@ViewInject(R.id.nodata_container)
	private View nodataContainer;
	@ViewInject(R.id.dataLayout)
	private View dataLayout;

	/**
	 * Read from the intent in onCreate. Its card id selects the reservations, and the card is
	 * passed on to the detail screen.
	 */
	private CmasMedicalCard medicalCard;//就诊信息
	private AppoRegListAdapter adapter;
	/**
	 * Entry last opened through onItemClick; onActivityResult removes it when the detail screen
	 * reports success.
	 */
	private CmasReservation fepReservation;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		medicalCard = (CmasMedicalCard) getIntent().getSerializableExtra("key_choose_clinic");

		setPageTitle("我的预约");
		setleftButton(R.drawable.back, "", new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		setRightBtnVisible(View.GONE);

		// Only pull-to-refresh is enabled, with no load-more and no slide actions.
		mListView.setCanLoadMore(false);
		mListView.setAutoLoadMore(false);
		mListView.setCanRefresh(true);
		mListView.setCanSlide(false);
		adapter = new AppoRegListAdapter(this);
		mListView.setAdapter(adapter);
		mListView.setOnRefreshListener(this);
		// Only this first load shows the progress dialog; refreshes from onRefresh pass false.
		doGetAppoRegList(true);
	}

	@Override
	public void onRefresh() {
		doGetAppoRegList(false);
	}

	@AdapterViewOnItemClickListener(R.id.mListView)
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The adapter index is the list position minus one. A null item stops here before the
		// detail screen is opened.
		fepReservation = adapter.getItem(position - 1);
		if (fepReservation == null) {
			CommonUtils.showToastShort(this, "预约信息丢失");
			return;
		}
		Intent intent = new Intent(this, AppoRegDetailActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("key_choose_clinic", medicalCard);
		bundle.putSerializable("key_choose_appo_reg_bean", fepReservation);
		intent.putExtras(bundle);
		// Request code 7003 is matched in onActivityResult.
		startActivityForResult(intent, 7003);
	}

	private void doGetAppoRegList(boolean isProgressDialog) {
		if (isProgressDialog) {
			showProgressDialog("获取预约信息列表...", false);
		}
		CmaRegistrationService service = CmaServiceHandler.serviceOf(CmaRegistrationService.class);
		service.getReservation(this, medicalCard.getCardId(), null, null);
	}

	@Override
	public boolean onBefore() {
		return true;
	}

	@Override
	public void onResult(CmasControlResult<CmasGetReservationResult> result) throws Throwable {
		if (result != null) {
			if (result.isSuccessful()) {
				CmasReservation[] reservations = result.getResult().getReservations();
				// For a non-empty array, the adapter is cleared and refilled with only the
				// reservations whose cancel flag is still valid. Example: three returned with one
				// cancelled shows a count of 2; if all are cancelled, the count shows 0 while the
				// data layout stays visible.
				if (!CommonUtils.isEmpty(reservations)) {
					adapter.clear();
					for(CmasReservation mCmasReservation:reservations){
						if(mCmasReservation.getOrderCancelFlag()==CmasOrderCancelFlag.RESERVATION_VALID){
							adapter.add(mCmasReservation);
						}
					}
					nodataContainer.setVisibility(View.GONE);
					dataLayout.setVisibility(View.VISIBLE);
					txt_count.setText(adapter.getCount() + "");
					adapter.notifyDataSetChanged();
				} else {
					// A null or empty array shows the no-data view and a toast instead of the
					// list.
					nodataContainer.setVisibility(View.VISIBLE);
					dataLayout.setVisibility(View.GONE);
					CommonUtils.showToastShort(this, "您还没有预约挂号信息");
				}
			} else {
				BusinessUtils.ShowErrorMsg(this, result);
			}
		} else {
			String strError = this.getResources().getString(R.string.net_error_hint);
			strError += "，获取预约挂号列表失败";
			CommonUtils.showToastShort(this, strError);
		}
	}

	@Override
	public void onError(Throwable t) {
		String strError = getString(R.string.net_error_hint);
		strError += "，获取预约信息列表失败";
		CommonUtils.showToastShort(this, strError);
	}

	@Override
	public void onAfter() {
		// Runs after both success and failure, closing the first-load dialog and ending any
		// pull-to-refresh in progress.
		dismisProgressDialog();
		mListView.onRefreshComplete();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Removes the entry locally instead of reloading. The null check covers returns with no
		// opened item, and clearing the field keeps a later result from removing it again. When
		// the last entry goes, the no-data view replaces the list.
		if (requestCode == 7003 && resultCode == RESULT_OK) {
			if (fepReservation != null) {
				adapter.remove(fepReservation);
				this.fepReservation = null;
				adapter.notifyDataSetChanged();
				txt_count.setText(adapter.getCount() + "");
				if (adapter.getCount() == 0) {
					nodataContainer.setVisibility(View.VISIBLE);
					dataLayout.setVisibility(View.GONE);
				} 
			}
		}
	}
}
