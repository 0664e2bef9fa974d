/*
 * Shows a news page in a WebView with a loading bar, plus controls for more comments, praise and
 * collecting. onCreate first sets up the WebView through init, then wires the back button, loads a
 * fixed page and sets the click listeners. Link taps inside the page never navigate the WebView,
 * because its client opens AdvertuseInfoActivity instead. The chrome client drives webview_pro
 * from the load progress.
 */
package com.valtetor.conveniencemedical.act.medicalInfomation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valtetor.conveniencemedical.act.base.BaseActivity;
import com.valtetor.conveniencemedical.util.MrAnimation;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.util.AutoInjecter;

@AutoInjecter.ContentLayout(R.layout.news_info_activity)
public class NewsInfoActivity  extends BaseActivity{

    /** webView浏览 */
    @AutoInjecter.ViewInject(R.id.webView)
    private WebView webView;

    /** 请求 loading */
    @AutoInjecter.ViewInject(R.id.webview_pro)
    private ProgressBar webview_pro;

    /** 评论更多 */
    @AutoInjecter.ViewInject(R.id.more_comment_textview)
    private TextView more_comment_textview;

    /** 新闻赞 */
    @AutoInjecter.ViewInject(R.id.news_praise_imageview)
    private ImageView news_praise_imageview;


    /** 收藏 */
    @AutoInjecter.ViewInject(R.id.imageview_logo)
    private ImageView imageview_logo;


    @Override
    protected void  onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // init must come before loadUrl so that JavaScript and both clients are in place before
        // the first page starts loading.
        init();
       //头部
        setleftButton(R.drawable.back,"", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewsInfoActivity.this.finish();
            }
        });


        // Loads a fixed address. The chrome client below reports the progress of this load to
        // webview_pro.
        webView.loadUrl("http://ironsummitmedia.github.io/startbootstrap-business-casual/index.html");



        /** 评论更多 */
        more_comment_textview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NewsInfoActivity.this, CommentInfoActivity.class);
                startActivity(intent);

            }
        });

        /** 新闻赞 加入动画效果*/
        news_praise_imageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The zoom runs on the view and the image then switches to the praised drawable.
                // Repeated taps set the same drawable again.
                MrAnimation.addZoomAnimation(news_praise_imageview);
                news_praise_imageview.setImageResource(R.drawable.news_praise);
            }
        });

        /** 收藏 加入动画效果*/
        imageview_logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Unlike the praise button, the drawable changes first here and the rotation
                // follows.
                imageview_logo.setImageResource(R.drawable.collection_logo);

              MrAnimation.addRotateAnimation(imageview_logo);
            }
        });

    }

    private void init(){
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new myWebViewClient());
        webView.setWebChromeClient(new NewsInfoActivity.WebChromeClient());
    }

    private class myWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            try {
                 //点击广告 产生的事件

                Intent intent = new Intent(NewsInfoActivity.this, AdvertuseInfoActivity.class);
                startActivity(intent);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // Returning true tells the WebView not to load url itself, so the page stays as it is
            // while the new activity opens. url is not passed to that activity.
            return true;
        }
    }

    public class WebChromeClient extends android.webkit.WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, final int newProgress) {
            try {
                // At 100 the bar is hidden, and any lower value shows it again if it was hidden,
                // so a later load brings it back. For example, 40 makes the bar visible and sets
                // its progress to 40.
                if (newProgress == 100) {
                    webview_pro.setVisibility(View.GONE);

                } else {
                    if (webview_pro.getVisibility() == View.GONE)
                        webview_pro.setVisibility(View.VISIBLE);
                    // runOnUiThread runs the update at once when already on the main thread and
                    // posts it to that thread otherwise.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            webview_pro.setProgress(newProgress);
                        }
                    });
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            super.onProgressChanged(view, newProgress);
        }
    }


}
