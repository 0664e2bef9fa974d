/*
 * Shows the payment agreement text fetched from the article service, then sends the user on to
 * online payment. onCreate sets up the title bar, starts the fetch and wires the continue button.
 * The fetch callback renders the returned HTML into txtContent, or shows a toast on failure. The
 * button records acceptance in the default shared preferences only when the checkbox is ticked,
 * then passes the incoming extras on to OnlinePaymentActivity.
 */
package com.valtetor.conveniencemedical.act.registration;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.valtetor.conveniencemedical.act.base.BaseActivity;
import com.valtetor.conveniencemedical.act.base.util.CommonUtils;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.api.CmaArticleService;
import mobi.zendetro.cma.api.client.CmaResult;
import mobi.zendetro.cma.api.client.CmaServiceHandler;
import mobi.zendetro.cma.util.AutoInjecter.ContentLayout;
import mobi.zendetro.cma.util.AutoInjecter.ViewInject;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasArticleCategory;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasArticleType;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetArticleContentResult;

/**
 * 支付协议
 */
@ContentLayout(R.layout.payment_protocol_layout)
public class PaymentProtocolActivity extends BaseActivity{
	@ViewInject(R.id.txt_content)
	private TextView txtContent;

	@ViewInject(R.id.goCheckBox)
	private CheckBox goCheckBox;

	@ViewInject(R.id.favorButton)
	private Button favorButton;

	/** 支付协议枚举类**/
	private CmasArticleType mCmasArticleType = CmasArticleType.PAYMENT_AGREEMENT;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setPageTitle("支付协议");
		this.setleftButton(R.drawable.back, "", new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		this.setRightBtnVisible(View.GONE);
		// Starts the agreement fetch; its callback fills txtContent, so the text can appear after
		// the button below is already wired.
		doGetPaymentProtocolNote();

		favorButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The flag is written only when the box is ticked; an unticked box does not clear
				// an earlier true value, and the user goes on to payment either way.
				if(goCheckBox.isChecked()){
					SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(PaymentProtocolActivity.this);
					SharedPreferences.Editor edit = prefs.edit();
					// Stored under the key "PaymentProtocol" in the app's default preferences;
					// commit writes it synchronously before the next screen starts.
					edit.putBoolean("PaymentProtocol", true);
					edit.commit();
				}
				Intent mIntent = new Intent(PaymentProtocolActivity.this,OnlinePaymentActivity.class);
				// Copies this screen's extras onto the new intent so the payment screen gets the
				// same booking data this screen was started with.
				mIntent.putExtras(getIntent().getExtras());
				startActivity(mIntent);
				// Finishing here takes the agreement screen off the back stack, so going back from
				// payment skips it.
				finish();
			}
		});
	}
	
	/** 获取支付协议 **/
	private void doGetPaymentProtocolNote() {
		CmaArticleService mCmaArticleService = CmaServiceHandler.serviceOf(CmaArticleService.class);
		mCmaArticleService.getArticleContentByType(new CmaResult<CmasControlResult<CmasGetArticleContentResult>>() {
			@Override
			public void onResult(CmasControlResult<CmasGetArticleContentResult> result) throws Throwable {
				// The progress dialog shown in onBefore is dismissed from whichever of onResult,
				// onError or onAfter runs.
				dismisProgressDialog();
				if (result.isSuccessful()) {
					// A successful reply with a null result shows the "agreement lost" toast; a
					// result whose content is null leaves the view unchanged and shows nothing.
					if (result.getResult() != null) {
						String retMsg = result.getResult().getArticleContent();
						if(retMsg != null){
							// Html.fromHtml turns the returned markup into styled text for the
							// TextView.
							txtContent.setText(Html.fromHtml(retMsg));
						}
					} else {
						CommonUtils.showToastShort(PaymentProtocolActivity.this, "支付协议已丢失,请联系客服!");
					}
				} else {
					String strError = result.getErrorMessage();
					// A failed reply with no error message closes the dialog without telling the
					// user anything.
					if (strError != null) {
						CommonUtils.showToastShort(PaymentProtocolActivity.this, strError);
					}
				}
			}

			@Override
			public void onError(Throwable t) {
				dismisProgressDialog();
				// The toast text is the net_error_hint resource followed by a fixed "load failed"
				// suffix; the throwable is also logged.
				String msg = PaymentProtocolActivity.this.getString(R.string.net_error_hint) + "，加载失败";
				Log.e("支付协议:", msg, t);
				CommonUtils.showToastShort(PaymentProtocolActivity.this, msg);
			}

			@Override
			public boolean onBefore() {
				showProgressDialog("获取支付协议...", false);
				return true;
			}

			@Override
			public void onAfter() {
				dismisProgressDialog();
			}
		}, CmasArticleCategory.AGREEMENT, mCmasArticleType);
	}
}
