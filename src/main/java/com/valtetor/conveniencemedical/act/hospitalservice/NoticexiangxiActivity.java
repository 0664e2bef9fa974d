/*
 * Shows the HTML body of one notice article in a WebView. onCreate reads the article id, category,
 * type and title from the launching intent, sets up the title bar and then calls
 * doGetRegistrationNote. That method picks the service call by whether an id was passed. Its
 * CmaResult callbacks show a progress dialog around the request, then either load the returned
 * content or toast the server or network error.
 */
package com.valtetor.conveniencemedical.act.hospitalservice;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;

import com.valtetor.conveniencemedical.act.base.BaseActivity;
import com.valtetor.conveniencemedical.act.base.util.CommonUtils;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.api.CmaArticleService;
import mobi.zendetro.cma.api.client.CmaResult;
import mobi.zendetro.cma.api.client.CmaServiceHandler;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasArticleCategory;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasArticleType;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetArticleContentResult;

/**
 * 通知公告详情
 */
public class NoticexiangxiActivity extends BaseActivity {
    /**
     * Read from intent extras in onCreate; when articleId is present it decides the request and
     * category and type go unused.
     */
    private CmasArticleCategory articleCategory;
    private CmasArticleType articleType;
    private String articleId;

    private WebView webView;


    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.tzggxx);
        Bundle bundle = getIntent().getExtras();

        articleCategory = (CmasArticleCategory) getIntent().getSerializableExtra("articleCategory");
        articleType = (CmasArticleType) getIntent().getSerializableExtra("articleType");
        articleId = getIntent().getStringExtra("articleId");
        // Without a title extra the page falls back to the app name.
        String title = bundle.getString("title");
        if (title != null) {
            setPageTitle(title);
        } else {
            setPageTitle(R.string.app_name);
        }
        setleftButton(R.drawable.back, "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setRightBtnVisible(View.GONE);

        webView = (WebView) findViewById(R.id.wb);
        // JavaScript is left off, so the loaded article HTML renders without running scripts.
        webView.getSettings().setJavaScriptEnabled(false);
        // Called last, after webView is assigned, since the result callback loads into it.
        doGetRegistrationNote();
    }


    /**
     * 获取文章内容
     */
    private void doGetRegistrationNote() {

        CmaResult<CmasControlResult<CmasGetArticleContentResult>> mApplyForServiceCmaResult = new CmaResult<CmasControlResult<CmasGetArticleContentResult>>() {

            @Override
            public void onResult(CmasControlResult<CmasGetArticleContentResult> result) throws Throwable {
                // The dialog opened in onBefore is closed as soon as a result arrives, before
                // success is checked.
                dismisProgressDialog();
                if (result.isSuccessful()) {//获取成功
                    String content = result.getResult().getArticleContent();
                    // With a null base URL the content string is shown as an HTML page decoded as
                    // UTF-8.
                    webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
                    webView.requestFocus();
                } else {
                    String strError = result.getErrorMessage();
                    // A failure that carries no message shows no toast.
                    if (strError != null) {
                        CommonUtils.showToastShort(NoticexiangxiActivity.this, strError);
                    }
                }
            }

            @Override
            public void onError(Throwable t) {
                dismisProgressDialog();
                // The network hint gets a load-failed suffix and is both logged with the throwable
                // and shown as a toast.
                String text = getString(R.string.net_error_hint) + "，加载失败";
                Log.e("通知公告:", text, t);
                CommonUtils.showToastShort(NoticexiangxiActivity.this, text);

            }

            @Override
            public boolean onBefore() {
                showProgressDialog("数据加载中...", false);
                // Returning true lets the request proceed.
                return true;
            }

            @Override
            public void onAfter() {
                dismisProgressDialog();
            }

        };
        CmaArticleService mCmaArticleService = CmaServiceHandler.serviceOf(CmaArticleService.class);
        // A non-null articleId fetches that article directly with the last two arguments null;
        // otherwise the lookup uses category and type, either of which is null if its extra was
        // absent.
        if (articleId != null) {
            mCmaArticleService.getArticleContent(mApplyForServiceCmaResult, articleId, null, null);
        } else {
            mCmaArticleService.getArticleContentByType(mApplyForServiceCmaResult, articleCategory, articleType);
        }
    }
}
