/*
 * Shows the fee details of one payment inventory. It reads the inventory, the medical card and a
 * "payment" flag from the launching intent. When an inventory is present, it inflates a header
 * with the patient and fee summary, attaches it to the list, and fills the list from the
 * inventory's own items without a network call. The pay button appears only when the flag is true.
 * Tapping it forwards every original extra either to the online payment screen or to the protocol
 * screen, depending on a stored preference.
 */
package com.valtetor.conveniencemedical.act.jfcz;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.valtetor.conveniencemedical.act.base.BaseActivity;
import com.valtetor.conveniencemedical.act.registration.OnlinePaymentActivity;
import com.valtetor.conveniencemedical.act.registration.PaymentProtocolActivity;
import com.valtetor.conveniencemedical.view.PatientInfoViewInDetail;

import java.util.Arrays;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.util.AutoInjecter;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasMedicalCard;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasPaymentInventory;

@AutoInjecter.ContentLayout(R.layout.activity_payment_detail)
public class PaymentDetailActivity extends BaseActivity {
	@AutoInjecter.ViewInject(R.id.list)
	private ListView list;
	@AutoInjecter.ViewInject(R.id.payButton)
	private Button payButton;
	private PaymentDetailInfoListAdapter mPaymentDetailInfoListAdapter;
	private PatientInfoViewInDetail patientInfoView;
	private TextView fwbgText;
	private TextView ssksText;
	private TextView jzrqText;
	private TextView jcrqText;
	private TextView ssfyText;
	private TextView zhyeText;
	private Boolean payment;
	private CmasPaymentInventory mCmasPaymentInventory = null;
	private CmasMedicalCard bean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A missing extra defaults to false and hides the pay button; PaymentListActivity in this
		// package never puts this extra, so a detail opened from there shows no pay button.
		payment = getIntent().getBooleanExtra("payment", false);
		mCmasPaymentInventory = (CmasPaymentInventory) getIntent()
				.getSerializableExtra("value");
		bean = (CmasMedicalCard) getIntent().getSerializableExtra(
				"key_choose_clinic");
		setPageTitle("门诊患者费用清单");
		setleftButton(R.drawable.back, "", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                PaymentDetailActivity.this.onBackPressed();
			}
		});
		
		// With no inventory, no header or adapter is created and the list stays empty. The header
		// is added before setAdapter because older Android versions reject addHeaderView once an
		// adapter is set.
		if (mCmasPaymentInventory != null) {
			initTopView();
			mPaymentDetailInfoListAdapter = new PaymentDetailInfoListAdapter();
			list.setAdapter(mPaymentDetailInfoListAdapter);
		    sendRequestData();
		
		}
		if(payment) {
			payButton.setVisibility(View.VISIBLE);
		} else {
			payButton.setVisibility(View.GONE);
		}
		payButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Boolean paymentProtocol = PreferenceManager.getDefaultSharedPreferences(PaymentDetailActivity.this).getBoolean("PaymentProtocol", false);
				// Go straight to payment once the protocol was accepted, otherwise show the protocol first
				if(paymentProtocol) {
					Intent mIntent = new Intent(PaymentDetailActivity.this,
							OnlinePaymentActivity.class);
					// Copying all incoming extras passes the same "value" inventory,
					// "key_choose_clinic" card and "payment" flag on to the next screen.
					mIntent.putExtras(getIntent().getExtras());
					startActivity(mIntent);
				} 
				else {
					Intent mIntent = new Intent(PaymentDetailActivity.this, PaymentProtocolActivity.class);
					mIntent.putExtras(getIntent().getExtras());
					startActivity(mIntent);
				}
			}
		});
	}

	private void initTopView() {
		View top = View.inflate(this, R.layout.activity_payment_info_top_layout,
				null);
		patientInfoView = (PatientInfoViewInDetail) top
				.findViewById(R.id.patientInfoView);
		patientInfoView.setMedicalCard(bean);
		fwbgText = (TextView) top.findViewById(R.id.fwbgText);
		ssksText = (TextView) top.findViewById(R.id.ssksText);
		ssksText.setText("所属科室 : " + mCmasPaymentInventory.getDepartmentName());
		jzrqText = (TextView) top.findViewById(R.id.jzrqText);
		jzrqText.setText("就诊日期 : " + mCmasPaymentInventory.getPaymentFullDate());
		jcrqText = (TextView) top.findViewById(R.id.jcrqText);
		jcrqText.setText("结算日期 : " + mCmasPaymentInventory.getPaymentFullDate());
		ssfyText = (TextView) top.findViewById(R.id.ssfyText);
		// Appends the unit 元 to the raw total, so a total of 35.5 shows as "总 费 用 : 35.5元".
		ssfyText.setText("总 费 用 : " + mCmasPaymentInventory.getTotalFee() + "元");
		zhyeText = (TextView) top.findViewById(R.id.zhyeText);
		zhyeText.setText("账户余额 : ");
		// The header occupies list position 0, ahead of the first fee item.
		list.addHeaderView(top);
	}

	private void sendRequestData() {
		// Makes no request: it shows the items the inventory already carries, wrapping the array
		// in a fixed-size list view.
		mPaymentDetailInfoListAdapter.updateListView(Arrays.asList(mCmasPaymentInventory.getItems()));
	}
	
	
}
