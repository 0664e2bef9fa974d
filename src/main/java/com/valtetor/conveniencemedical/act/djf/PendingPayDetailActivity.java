/*
 * Shows one unpaid outpatient bill as a header with card and bill summary, followed by a list of
 * the bill's prescriptions. The bill ("value"), card ("key_choose_clinic") and "payment" flag all
 * come from the starting intent, and header and list are built only when the bill is present.
 * Tapping a prescription opens its drug list, and the pay button copies the intent extras to
 * either the online payment or the protocol screen.
 */
package com.valtetor.conveniencemedical.act.djf;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.valtetor.conveniencemedical.act.base.BaseActivity;
import com.valtetor.conveniencemedical.act.djf.adapter.PendingPayDetailInfoListAdapter;
import com.valtetor.conveniencemedical.act.registration.OnlinePaymentActivity;
import com.valtetor.conveniencemedical.act.registration.PaymentProtocolActivity;
import com.valtetor.conveniencemedical.view.PatientInfoViewInDetail;

import java.io.Serializable;
import java.text.NumberFormat;
import java.util.Arrays;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.util.AutoInjecter;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasMedicalCard;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasNonPaymentBill;

@AutoInjecter.ContentLayout(R.layout.activity_payment_detail)
public class PendingPayDetailActivity extends BaseActivity{
	private PatientInfoViewInDetail patientInfoView;	
	@AutoInjecter.ViewInject(R.id.list)
	private ListView list;

	@AutoInjecter.ViewInject(R.id.payButton)
	private Button payButton;
	
	private PendingPayDetailInfoListAdapter mPendingPayDetailInfoListAdapter;

	/**
	 * Formats yuan amounts with at most two fraction digits, using the default locale's grouping.
	 */
	private NumberFormat ddf1;

	private TextView fwbgText;
	private TextView ssksText;
	private TextView jzrqText;
	private TextView jcrqText;
	private TextView ssfyText;
	private TextView zhyeText;
	
	private CmasMedicalCard bean;
	
	private Boolean payment;	//false不可缴费，true可缴费
	
	private CmasNonPaymentBill mCmasNonPaymentBill = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		ddf1 = NumberFormat.getNumberInstance();
		ddf1.setMaximumFractionDigits(2);

		// Defaults to false when the extra is absent, which hides the pay button below.
		payment = getIntent().getBooleanExtra("payment", false);
		mCmasNonPaymentBill = (CmasNonPaymentBill) getIntent().getSerializableExtra("value");
		bean = (CmasMedicalCard) getIntent().getSerializableExtra("key_choose_clinic");
		setPageTitle("门诊患者费用清单");
		setleftButton(R.drawable.back, "", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				onBackPressed();
			}
		});
		
		// initTopView and sendRequestData both read the bill, so they run only when it was
		// supplied; the header is added before setAdapter, which older Android versions require
		// for ListView headers.
		if(mCmasNonPaymentBill != null){
			initTopView();
			mPendingPayDetailInfoListAdapter = new PendingPayDetailInfoListAdapter();
			list.setAdapter(mPendingPayDetailInfoListAdapter);
			sendRequestData();
		}
		
		if(payment){
			payButton.setVisibility(View.VISIBLE);
		}else{
			payButton.setVisibility(View.GONE);
		}
		
		payButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			
				// True goes straight to online payment, while false, also the default, sends the
				// user through the protocol screen first.
				Boolean paymentProtocol = PreferenceManager.getDefaultSharedPreferences(PendingPayDetailActivity.this).getBoolean("PaymentProtocol", false);

				if (paymentProtocol) {
					Intent mIntent = new Intent(PendingPayDetailActivity.this,OnlinePaymentActivity.class);
					// PAYTYPE is written into this activity's own intent so that copying its
					// extras carries the bill, card, payment flag and pay type together to the
					// next screen.
					getIntent().putExtra("PAYTYPE", "paytype_payment");
					mIntent.putExtras(getIntent().getExtras());
					startActivity(mIntent);
				} else {
					Intent mIntent = new Intent(PendingPayDetailActivity.this,PaymentProtocolActivity.class);
					getIntent().putExtra("PAYTYPE", "paytype_payment");
					mIntent.putExtras(getIntent().getExtras());
					startActivity(mIntent);
				}
			}
		});
				
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Position 0 is the header view
				if(position != 0){					
					Intent intent = new Intent(PendingPayDetailActivity.this, PendingPayDrugListActivity.class);
					// Adapter indices are one less than list positions, so position 1 opens the
					// first prescription; it is stored in this activity's intent and all extras
					// are copied to the drug list screen.
					getIntent().putExtra("CmasPrescription", (Serializable)mPendingPayDetailInfoListAdapter.getItem(position-1));
					intent.putExtras(getIntent().getExtras());
					startActivity(intent);
				}
			}

		});
	} 
	
	private void initTopView(){
		View top = View.inflate(this, R.layout.activity_payment_info_top_layout, null);
		
		patientInfoView = (PatientInfoViewInDetail) top.findViewById(R.id.patientInfoView);
		patientInfoView.setMedicalCard(bean);
		
		fwbgText = (TextView) top.findViewById(R.id.fwbgText);
		
		ssksText = (TextView) top.findViewById(R.id.ssksText);	

		ssksText.setText("所属科室 : "+ mCmasNonPaymentBill.getDepartmentName());
		
		jzrqText = (TextView) top.findViewById(R.id.jzrqText);
		
		jzrqText.setText("就诊日期 : ");
		
		jcrqText = (TextView) top.findViewById(R.id.jcrqText);
		
		jcrqText.setText("结算日期 : "+mCmasNonPaymentBill.getPatTime());
		
		ssfyText = (TextView) top.findViewById(R.id.ssfyText);
		
		// The integer total is divided by 100 as a float before formatting, e.g. 12345 becomes
		// "123.45" followed by the yuan sign.
		ssfyText.setText("总费用　 : "+ ddf1.format(((float)mCmasNonPaymentBill.getBillTotalPrice()/ 100)) + "元");
		
		zhyeText = (TextView) top.findViewById(R.id.zhyeText);
		
		zhyeText.setText("账户余额 : ");
		
		// As a header it scrolls with the prescription rows and takes list position 0.
		list.addHeaderView(top);
	}
	
	private void sendRequestData() {
		// No request is made here; the prescriptions already carried in the bill are wrapped as a
		// list and handed to the adapter.
		mPendingPayDetailInfoListAdapter.updateListView(Arrays.asList(mCmasNonPaymentBill.getPrescriptions()));
	}

}
