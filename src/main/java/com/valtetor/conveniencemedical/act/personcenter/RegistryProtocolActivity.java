/*
 * Shows the user registration agreement. onCreate calls initView, which sets the title and back
 * button and then requests the article in the REGISTERED_AGREEMENT category. The returned HTML is
 * rendered into protocolText. A progress dialog is opened in onBefore and dismissed in onResult,
 * onError and onAfter, and failures are reported as toasts.
 */
package com.valtetor.conveniencemedical.act.personcenter;

import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.valtetor.conveniencemedical.act.base.BaseActivity;
import com.valtetor.conveniencemedical.act.base.util.CommonUtils;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.api.CmaArticleService;
import mobi.zendetro.cma.api.client.CmaResult;
import mobi.zendetro.cma.api.client.CmaServiceHandler;
import mobi.zendetro.cma.util.AutoInjecter;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasArticleCategory;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetArticleContentResult;

/**
 * 用户注册协议
 */
@AutoInjecter.ContentLayout(R.layout.activity_registry_protocol)
public class RegistryProtocolActivity extends BaseActivity {
	@AutoInjecter.ViewInject(R.id.protocolText)
	private TextView protocolText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		initView();
	}

	/**
	 * 初始化视图
	 */
	private void initView(){
		super.setPageTitle("注册协议");
        super.setleftButton(R.drawable.back, "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RegistryProtocolActivity.this.finish();
            }
        });

        doGetRegistrationNote();
	}

	/**
	 * 获取注册协议
	 */
	private void doGetRegistrationNote() {
        final CmaArticleService mCmaArticleService = CmaServiceHandler.serviceOf(CmaArticleService.class);
		mCmaArticleService.getArticleContentByCategory(new CmaResult<CmasControlResult<CmasGetArticleContentResult>>() {
			@Override
			public void onResult(CmasControlResult<CmasGetArticleContentResult> result) throws Throwable {
				dismisProgressDialog();

                // On success with null content the text view keeps its layout default. On failure
                // with a null error message no toast appears, so the user sees nothing.
                if (result.isSuccessful()) {
					String retMsg = result.getResult().getArticleContent();
					if (retMsg != null) {
						// 设置协议内容
						protocolText.setText(Html.fromHtml(retMsg));
					}
				} else {
					String strError = result.getErrorMessage();
					if (strError != null) {
						CommonUtils.showToastShort(RegistryProtocolActivity.this, strError);
					}
				}
			}

			@Override
			public void onError(Throwable throwable) {
				dismisProgressDialog();

				String strError = RegistryProtocolActivity.this.getString(R.string.net_error_hint)
						+ "，加载失败";
				Log.e("注册协议:" , strError, throwable);
				CommonUtils.showToastShort(RegistryProtocolActivity.this, strError);
			}

			@Override
			public boolean onBefore() {
				showProgressDialog("获取注册协议...", false);
				// There is no input to check, so it always returns true after opening the dialog.
				return true;
			}

			@Override
			public void onAfter() {
				dismisProgressDialog();
			}
		}, CmasArticleCategory.REGISTERED_AGREEMENT);
	}
}
