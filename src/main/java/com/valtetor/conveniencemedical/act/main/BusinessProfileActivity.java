/*
 * Shows an introduction page for one app module, with its HTML fetched from the hospital service
 * by the module code taken from the intent. The title comes from the moduleName extra. When that
 * is empty, it comes from a fixed table of seven module codes, and an unknown code leaves the
 * title unset. After the buttons are set up, one request loads the article into a WebView with
 * JavaScript kept off, and a progress dialog covers the request.
 */
package com.valtetor.conveniencemedical.act.main;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.valtetor.conveniencemedical.act.base.BaseActivity;
import com.valtetor.conveniencemedical.act.base.util.CommonUtils;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.api.CmaHospitalService;
import mobi.zendetro.cma.api.client.CmaResult;
import mobi.zendetro.cma.api.client.CmaServiceHandler;
import mobi.zendetro.cma.util.AutoInjecter;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetArticleContentResult;

@AutoInjecter.ContentLayout(R.layout.activity_business_profile)
public class BusinessProfileActivity extends BaseActivity {

    @AutoInjecter.ViewInject(R.id.wb)
    private WebView webView;
    /**
     * Read once in onCreate and sent as the only argument of the introduction request.
     */
    private String moduleCode;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        moduleCode = this.getIntent().getStringExtra("moduleCode");
        String moduleName = this.getIntent().getStringExtra("moduleName");
        // A non-empty moduleName wins; the code table is only the fallback.
        if(CommonUtils.isEmpty(moduleName)) {
            // Calling equals on moduleCode requires that extra to be present whenever moduleName
            // is empty.
            if (moduleCode.equals("Introduce-Card-Management")) {
                setPageTitle("诊疗卡简介");
            } else if (moduleCode.equals("Introduce-Doctor-Prescription")) {
                setPageTitle("处方医嘱简介");
            } else if (moduleCode.equals("Introduce-Inspection-Report")) {
                setPageTitle("检查报告简介");
            } else if (moduleCode.equals("Introduce-Queuing-Calling")) {
                setPageTitle("排队叫号简介");
            } else if (moduleCode.equals("Introduce-Recharge-Payment")) {
                setPageTitle("充值缴费简介");
            } else if (moduleCode.equals("Introduce-Reservation-Management")) {
                setPageTitle("预约简介");
            } else if (moduleCode.equals("Introduce-Reservation-Registration")) {
                setPageTitle("预约挂号简介");
            }
        } else {
            setPageTitle(moduleName);
        }
        setleftButton(R.drawable.back, "", new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                BusinessProfileActivity.this.finish();
            }
        });
        setRightBtnVisible(View.GONE);

        // Switched off before the content arrives and again after it is loaded, so scripts stay
        // off for the article.
        webView.getSettings().setJavaScriptEnabled(false);

        doGetRegistrationNote();


    }
    private void doGetRegistrationNote(){
        CmaHospitalService mCmaHospitalService = CmaServiceHandler.serviceOf(CmaHospitalService.class);
        mCmaHospitalService.getModuleIntroduce(new CmaResult<CmasControlResult<CmasGetArticleContentResult>>() {
            @Override
            public void onResult(CmasControlResult<CmasGetArticleContentResult> result) throws Throwable {
                if(result.isSuccessful()){
                    String content = result.getResult().getArticleContent();
                    // With a null base URL the page gets about:blank as its origin, so relative
                    // links in the article have nothing to resolve against.
                    webView.loadDataWithBaseURL(null,content, "text/html","utf-8",null);
                    // SINGLE_COLUMN lays the article out to the screen width.
                    webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

                    webView.getSettings().setJavaScriptEnabled(false);
                    webView.requestFocus();
                }else{
                    String strError = result.getErrorMessage();
                    if(strError != null){
                        CommonUtils.showToastShort(BusinessProfileActivity.this, strError);
                    }
                }
            }

            @Override
            public void onError(Throwable t) {
                // The toast joins the shared network-error string with a load-failed suffix.
                dismisProgressDialog();
                String strError = BusinessProfileActivity.this.getString(R.string.net_error_hint)+"，加载失败";
                CommonUtils.showToastShort(BusinessProfileActivity.this, strError);
            }

            @Override
            public boolean onBefore() {
                BusinessProfileActivity.this.showProgressDialog("数据加载中...", false);
                return true;
            }

            @Override
            public void onAfter() {
                BusinessProfileActivity.this.dismisProgressDialog();
            }
        }, moduleCode);
    }
}
