/*
 * Lists the drug items of one prescription, fetched from the payment service by prescription code
 * and the patient's card type and id. Both inputs come from the starting intent's extras, filled
 * by the detail screen, and the request starts once the empty adapter is attached in onCreate. The
 * response switches the screen between the data layout and the no-data container.
 */
package com.valtetor.conveniencemedical.act.djf;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.valtetor.conveniencemedical.act.base.BaseActivity;
import com.valtetor.conveniencemedical.act.djf.adapter.PendingPayDrugListAdapter;

import mobi.zendetro.cma.api.CmaPaymentService;
import mobi.zendetro.cma.api.client.CmaResult;
import mobi.zendetro.cma.api.client.CmaServiceHandler;
import mobi.zendetro.cma.util.AutoInjecter;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasMedicalCard;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasPrescriptionInfo;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasPrescription;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetPrescriptionInfoResult;

@AutoInjecter.ContentLayout(mobi.zendetro.cma.R.layout.pending_pay_druglist_layout)
public class PendingPayDrugListActivity extends BaseActivity {

	@AutoInjecter.ViewInject(mobi.zendetro.cma.R.id.nodata_container)
	private View nodataContainer;

	@AutoInjecter.ViewInject(mobi.zendetro.cma.R.id.dataLayout)
	private View dataLayout;

	@AutoInjecter.ViewInject(mobi.zendetro.cma.R.id.list)
	private ListView list;

	private PendingPayDrugListAdapter mAdapter;

	private CmasMedicalCard cmasMedicalCard;
	
	private CmasPrescription mCmasPrescription;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setPageTitle("详细清单");

		// getExtras is used without a check, so this screen must be started with extras holding
		// both key_choose_clinic and CmasPrescription.
		final Bundle bundle = getIntent().getExtras();
		
		cmasMedicalCard = (CmasMedicalCard) bundle.get("key_choose_clinic");
		
		mCmasPrescription = (CmasPrescription) bundle.get("CmasPrescription");
		
		setleftButton((mobi.zendetro.cma.R.drawable.back), "", new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		//init listView Adapter
		mAdapter = new PendingPayDrugListAdapter();
		
		list.setAdapter(mAdapter);

		sendRequestData();
		
	}

	private void sendRequestData() {

		
		// A service instance is looked up for each request, and results arrive through the
		// CmaResult callback rather than a return value.
		CmaPaymentService cmaPaymentService = CmaServiceHandler.serviceOf(CmaPaymentService.class);

		cmaPaymentService.getPrescriptionInfo(new CmaResult<CmasControlResult<CmasGetPrescriptionInfoResult>>() {

			@Override
			public boolean onBefore() {
				// Shows a progress dialog before the request; onAfter dismisses it.
				showProgressDialog("正在加载清单", false);
				return true;
			}

			@Override
			public void onResult(CmasControlResult<CmasGetPrescriptionInfoResult> result) throws Throwable {
				// A null result shows the no-data container; otherwise every returned item is
				// appended and the adapter count picks the layout, so zero items also shows
				// no-data.
				if(result != null){
					CmasPrescriptionInfo[] mCmasPrescriptionInfos = result.getResult().getPrescriptionInfo();
					for (CmasPrescriptionInfo item : mCmasPrescriptionInfos) {
						mAdapter.add(item);
					}
					
					if (mAdapter.getCount() > 0) {
						nodataContainer.setVisibility(View.GONE);
						dataLayout.setVisibility(View.VISIBLE);
					} else {
						nodataContainer.setVisibility(View.VISIBLE);
						dataLayout.setVisibility(View.GONE);
					}
					
					// Redraws the list after all items are added.
					mAdapter.notifyDataSetChanged();
				}else{
					nodataContainer.setVisibility(View.VISIBLE);
					dataLayout.setVisibility(View.GONE);
				}
			 
			}

			@Override
			public void onError(Throwable t) {
			}

			@Override
			public void onAfter() {
				dismisProgressDialog();
			}
		}, mCmasPrescription.getPrescriptionCode(),cmasMedicalCard.getCardType(), cmasMedicalCard.getCardId());
	}
}
