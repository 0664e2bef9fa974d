/*
 * Shows the scored result of one submitted questionnaire answer sheet. The sheet id comes from the
 * intent extra "answerSheetId", which the answer list screen puts in for sheets in the RESPONSED
 * state. The survey service is asked for the result as HTML. When that HTML is non-empty, it is
 * percent-encoded by encode and handed to the WebView; otherwise a text hint is shown in its
 * place. A 48dp close icon replaces the back button in the title bar and closes several
 * questionnaire screens at once through ActivityManage.
 */
package com.valtetor.conveniencemedical.act.questionnaire;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtetor.conveniencemedical.act.base.ActivityManage;
import com.valtetor.conveniencemedical.act.base.BaseActivity;
import com.valtetor.conveniencemedical.util.MrCodeUtil;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.api.CmaSurveyService;
import mobi.zendetro.cma.api.client.CmaResult;
import mobi.zendetro.cma.api.client.CmaServiceHandler;
import mobi.zendetro.cma.util.AutoInjecter;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetResultContentResult;

/**
 * Screen for one answer sheet's result. The layout and the two view fields are bound from the
 * resource ids in the annotations and are used in init right after super.onCreate.
 */
@AutoInjecter.ContentLayout(R.layout.questionnaire_re_activity)
public class QuestionnaireResultActivity extends BaseActivity {

    /**
     * Shows the result HTML. It only becomes visible once the service returns non-empty content.
     */
    @AutoInjecter.ViewInject(R.id.webView)
    private WebView  webView;
    /**
     * Fallback message that stays visible when the service returns an empty result body.
     */
    @AutoInjecter.ViewInject(R.id.text_hint)
    private TextView text_hint;

    /**
     * Sheet id read from the intent in init and sent unchanged as the request argument to
     * getResultContent. It is null if the extra is absent.
     */
    private String answerSheetId;

    private String resultHtml =
            "<!doctype html>\n" +
                    "<html>\n" +
                    "<head>\n" +
                    "    <meta charset=\"utf-8\">\n" +
                    "    <meta name=\"viewport\" content=\"width=device-width,initial-scale=1.0,minimum-scale=1.0,maximum-scale=1.0,user-scalable=no\" />\n" +
                    "    <meta content=\"yes\" name=\"apple-mobile-web-app-capable\">\n" +
                    "    <meta content=\"black\" name=\"apple-mobile-web-app-status-bar-style\">\n" +
                    "    <meta content=\"email=no\" name=\"format-detection\">\n" +
                    "    <title>问卷结果</title>\n" +
                    "</head>\n" +
                    "<style type=\"text/css\">\n" +
                    "    /***\n" +
                    "    public\n" +
                    "    ***/\n" +
                    "    article,aside,details,figcaption,figure,footer,header,hgroup,main,nav,section,summary{display:block}\n" +
                    "    [hidden]{display:none}\n" +
                    "    html{font-size:100%;-webkit-text-size-adjust:100%;-ms-text-size-adjust:100%}\n" +
                    "    button,html,input,select,textarea{font-family:sans-serif}\n" +
                    "    body{margin:0}\n" +
                    "    a:active,a:hover{outline:0}\n" +
                    "\n" +
                    "    h3{margin:1em 0;font-size:1.125em}\n" +
                    "\n" +
                    "    hr{-moz-box-sizing:content-box;box-sizing:content-box;height:0}\n" +
                    "    img{border:0;-ms-interpolation-mode:bicubic}\n" +
                    "    table{border-collapse:collapse;border-spacing:0}\n" +
                    "    html{position:relative;overflow-x:hidden;overflow-y:auto;background:#f3f5f7;font-family:\"Hiragino Sans GB\",\"Microsoft YaHei\",\"微软雅黑\",\"宋体\",Helvetica,Arial,Verdana,sans-serif}\n" +
                    "    .clear{clear:both;line-height:1px}\n" +
                    "    *{margin:0;padding:0}\n" +
                    "    a,abbr,acronym,address,applet,article,aside,audio,b,big,blockquote,body,canvas,caption,center,cite,code,dd,del,details,dfn,div,dl,dt,em,embed,fieldset,figcaption,figure,footer,form,h1,h2,h3,h4,h5,h6,header,hgroup,html,i,iframe,img,ins,kbd,label,legend,li,mark,menu,nav,object,ol,output,p,pre,q,ruby,s,samp,section,select,small,span,strike,strong,sub,summary,sup,table,tbody,td,tfoot,th,thead,time,tr,tt,u,ul,var,video{margin:0;padding:0;border:0;vertical-align:baseline;font-weight:400}\n" +
                    "    article,aside,details,figcaption,figure,footer,header,hgroup,main,nav,section,summary{display:block}\n" +
                    "    a{background:0 0}\n" +
                    "    a:active,a:hover{outline:0}\n" +
                    "    img{border:0}\n" +
                    "    hr{-moz-box-sizing:content-box;box-sizing:content-box;height:0}\n" +
                    "    textarea{overflow:auto}\n" +
                    "    ol,ul{list-style:none}\n" +
                    "    table{border-collapse:collapse;border-spacing:0}\n" +
                    "    td,th{padding:0}\n" +
                    "    *{-webkit-tap-highlight-color:transparent}\n" +
                    "    body{margin:0;height:100%;color:#404040; overflow-x:hidden;}\n" +
                    "    img{border:0;vertical-align:middle}\n" +
                    "    a{text-decoration:none}\n" +
                    "    dd,dl,dt,form,li,ul{margin:0;padding:0;list-style:none}\n" +
                    "\n" +
                    "\n" +
                    "    /*****\n" +
                    "\n" +
                    "\n" +
                    "    ***/\n" +
                    "\n" +
                    "    #payList>p{font-size: 1em;background:#fff; line-height:1.5em; height:1.5em; padding-left:10px; color:#8c8c8c}\n" +
                    "    #payList>h3{ padding-left:10px;background:#fff; padding-top:10px; padding-bottom:16px;}\n" +
                    "    #payList>p:nth-child(5){ border-bottom:1px solid #e8e8e8; padding-bottom:10px;}\n" +
                    "    #payList .evaluation{width:100%; background:#fff; margin-top:10px;padding-bottom:10px;border-bottom:1px solid #e8e8e8;}\n" +
                    "    #payList .evaluation:after,.evaluation h3:after,.evaluation p.p-1:after { content: \".\";  display: block;height: 0; clear: both; visibility: hidden;}\n" +
                    "    #payList .evaluation h3{ width:100%;  padding-right:20px; padding-left:10px;line-height:2.25em; width:100%;padding-left:10px;margin-bottom:10px;}\n" +
                    "    #payList .evaluation h3 span:nth-child(1){background:#72b73f;  margin-right:10px;}\n" +
                    "    #payList .evaluation h3 span:nth-child(2){ float:right; padding-right:20px;}\n" +
                    "    #payList .evaluation p{font-size:1em;background:#fff; line-height:1.125em; padding-left:10px; }\n" +
                    "    #payList .evaluation p.p-1{border-bottom:1px solid #e8e8e8;}\n" +
                    "    #payList .evaluation p.p-1>span{float:left;}\n" +
                    "    #payList .evaluation p.p-1>span:nth-child(2){float:right; padding-right:10px; padding-bottom:10px;}\n" +
                    "    #payList .evaluation p.p-2{font-size: 0.75em; margin-top:10px; color:#999;}\n" +
                    "    #payList .evaluation p.p-2>span{ float:left; vertical-align:middle;}\n" +
                    "    #payList .evaluation p.p-2>span:nth-child(2){background:#de1027; width:12px; height:12px; margin-right:4px; display:block;margin-left:8%; }\n" +
                    "    #payList .evaluation p.p-2>span:nth-child(4){background:#f79146;width:12px; height:12px; margin-right:4px;display:block; margin-left:8%;}\n" +
                    "    #payList .evaluation p.p-2>span:nth-child(6){background:#63b859;width:12px; height:12px; margin-right:4px;display:block; margin-left:8%;}\n" +
                    "\n" +
                    "    #payList .evaList ul { margin-top:10px;}\n" +
                    "    #payList .evaList ul li{ background:#fff; padding:10px;border-bottom:1px solid #e8e8e8;}\n" +
                    "    #payList .evaList ul li>h3{background:#fff;  padding-bottom:16px;}\n" +
                    "    #payList .evaList ul li>p{ line-height:1.5em; height:1.5em; color:#8c8c8c}\n" +
                    "    #payList .evaList ul li .div-1{ width:100%; height:18px; border-radius:8px; background:#f5f5f5; border:1px solid #f0f0f0; margin-top:10px; position:relative;}\n" +
                    "\n" +
                    "\n" +
                    "    #payList .evaList ul li .div-1 .p-r{ width:33%; height:18px;border-radius:9px;  background:#de1027;position:absolute; left:0; z-index:1 ; color:#fff; line-height:18px; font-size:0.875em; text-align:center;}\n" +
                    "    #payList .evaList ul li .div-1 .p-o{ width:34%; height:18px;border-radius:9px;  background:#f79146;position:relative; left:33%;position:absolute;z-index:1 ; color:#fff; line-height:18px; font-size:0.875em; text-align:center;}\n" +
                    "    #payList .evaList ul li .div-1 .p-g{ width:33%; height:18px;border-radius:9px;  background:#63b859; float:right;position:absolute; left:67%; z-index:1 ; color:#fff; line-height:18px; font-size:0.875em; text-align:center; }\n" +
                    "    #payList .evaList ul li .div-1 .p-b{ color:#999; font-size:0.75em; line-height:18px;}\n" +
                    "    #payList .evaList ul li .div-1 .p-b span{ width:33%; display:block; float:left; text-align:center;}\n" +
                    "</style>\n" +
                    "<body>\n" +
                    "\n" +
                    "<!--content-->\n" +
                    "<div id=\"payList\">\n" +
                    "    <h3>个人信息</h3>\n" +
                    "    <p>姓名：<span>张三</span></p>\n" +
                    "    <p>年龄：<span>32</span>岁</p>\n" +
                    "    <p>评价年龄：<span>32</span></p>\n" +
                    "    <p>理想年龄：<span>24</span></p>\n" +
                    "\n" +
                    "    <div class=\"evaluation\">\n" +
                    "\n" +
                    "        <h3> <span>&nbsp;</span>生活方式评分<span>64.0</span></h3>\n" +
                    "        <p class=\"p-1\"><span>评分描述</span><span>一般</span></p>\n" +
                    "        <p class=\"p-2\"><span>注：</span><span>&nbsp;</span><span>立即改善</span><span>&nbsp;</span><span>继续改善</span><span>&nbsp;</span><span>继续保持</span></p>\n" +
                    "    </div>\n" +
                    "\n" +
                    "    <div class=\"evaList\">\n" +
                    "\n" +
                    "        <ul>\n" +
                    "            <li>\n" +
                    "                <h3>体重指数（BMI）</h3>\n" +
                    "                <p>您的情况：<span>27.7</span></p>\n" +
                    "                <p>本次得分：<span>32</span></p>\n" +
                    "                <p>改善提示：\n" +
                    "                    <!--<span class=\"span-g\">继续改善</span>\n" +
                    "                    -->\n" +
                    "                </p>\n" +
                    "                <div class=\"div-1\">\n" +
                    "                    <p class=\"p-r\">继续保持</p>\n" +
                    "                    <p class=\"p-b\"><span>立即改善</span><span>继续改善</span><span>继续保持</span></p>\n" +
                    "                </div>\n" +
                    "            </li>\n" +
                    "\n" +
                    "\n" +
                    "            <li>\n" +
                    "                <h3>体重指数（BMI）</h3>\n" +
                    "                <p>您的情况：<span>27.7</span></p>\n" +
                    "                <p>本次得分：<span>32</span></p>\n" +
                    "                <p>改善提示：\n" +
                    "                    <!--<span class=\"span-g\">继续改善</span>\n" +
                    "                    -->\n" +
                    "                </p>\n" +
                    "                <div class=\"div-1\">\n" +
                    "                    <p class=\"p-o\">继续保持</p>\n" +
                    "                    <p class=\"p-b\"><span>立即改善</span><span>继续改善</span><span>继续保持</span></p>\n" +
                    "                </div>\n" +
                    "            </li>\n" +
                    "\n" +
                    "\n" +
                    "            <li>\n" +
                    "                <h3>体重指数（BMI）</h3>\n" +
                    "                <p>您的情况：<span>27.7</span></p>\n" +
                    "                <p>本次得分：<span>32</span></p>\n" +
                    "                <p>改善提示：\n" +
                    "                    <!--<span class=\"span-g\">继续改善</span>\n" +
                    "                    -->\n" +
                    "                </p>\n" +
                    "                <div class=\"div-1\">\n" +
                    "                    <p class=\"p-g\">继续保持</p>\n" +
                    "                    <p class=\"p-b\"><span>立即改善</span><span>继续改善</span><span>继续保持</span></p>\n" +
                    "                </div>\n" +
                    "            </li>\n" +
                    "\n" +
                    "        </ul>\n" +
                    "\n" +
                    "\n" +
                    "\n" +
                    "\n" +
                    "\n" +
                    "    </div>\n" +
                    "\n" +
                    "\n" +
                    "\n" +
                    "\n" +
                    "</div>\n" +
                    "<!--content end-->\n" +
                    "</body>\n" +
                    "</html>\n";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init reads the injected views, so it must run after super.onCreate.
        init();
        // Reports the key "Check-Assessment-Result" through BaseActivity. It runs once per
        // onCreate, after the request has been started in init.
        eventPlusOne("Check-Assessment-Result");
    }

    /**
     * Sets up the title bar, reads the sheet id, configures the WebView and starts the
     * asynchronous result request. The WebView is only filled later, from onResult.
     */
    private void init() {
        setPageTitle("评测结果");
        // Builds the close button in code, so the title bar shows an icon here instead of the
        // default left button.
        ImageView imageView = new ImageView(this);
        imageView.setImageResource(R.drawable.colse_bitmap);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing finishes the introduction, survey list and my-list screens before this
                // one, so the user does not land back inside the questionnaire flow. The three
                // finishActivity calls and finish are independent, so their order does not matter.
                ActivityManage.getInstance().finishActivity(QuestionnaireIntroduction.class);
                ActivityManage.getInstance().finishActivity(QuestionnaireListActivity.class);
                ActivityManage.getInstance().finishActivity(QuestionnaireMyListActivity.class);
                finish();
            }
        });
        // Fixes the close icon to a 48 by 48 dp square, converted to pixels for this activity's
        // display.
        setTitleBarRightView(imageView,new LinearLayout.LayoutParams(MrCodeUtil.dip2px(QuestionnaireResultActivity.this, 48), MrCodeUtil.dip2px(QuestionnaireResultActivity.this, 48)));
        // With the left button hidden, the close icon is the title-bar way out of this screen.
        hideLeftButton();
        answerSheetId = getIntent().getStringExtra("answerSheetId");
        // Pairs with the charset given to loadData, so Chinese result text is decoded as UTF-8.
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        // Skips the WebView cache, so each visit shows the current server content rather than an
        // earlier copy.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // SINGLE_COLUMN makes the WebView lay content out to the screen width, which suits the
        // narrow result page.
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // JavaScript is turned on for whatever scripts the returned HTML contains.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true); // 设置是否可以缩放
        // Survey service proxy. getResultContent takes its callback first and the sheet id last.
        CmaSurveyService cma = CmaServiceHandler.serviceOf(CmaSurveyService.class);
        cma.getResultContent(new CmaResult<CmasControlResult<CmasGetResultContentResult>>() {
            @Override
            public boolean onBefore() {
                return true;
            }

            @Override
            public void onError(Throwable error) {

            }

            @Override
            public void onResult(CmasControlResult<CmasGetResultContentResult> result) throws Throwable {
                // Only a successful response is read. On failure the error message is logged, and
                // neither the WebView nor the hint has its visibility changed here.
                if(result.isSuccessful()){
                    // The same getResultContentInHtml value is both checked and loaded. An empty
                    // body counts as "no result yet" and switches to the hint.
                    if(!MrCodeUtil.isEmpty(result.getResult().getResultContentInHtml())){
                        // Visibility is switched both ways, so one response always leaves exactly
                        // one of the WebView and the hint showing.
                        text_hint.setVisibility(View.GONE);
                        webView.setVisibility(View.VISIBLE);
                        // loadData treats its data as URL-encoded when the encoding argument is
                        // not "base64". Characters such as '%', '#' and '?' in raw HTML would
                        // therefore be misread, so the whole page is percent-encoded first.
                        webView.loadData(encode(result.getResult().getResultContentInHtml()),"text/html; charset=UTF-8", null);
                    }else{
                        webView.setVisibility(View.GONE);
                        text_hint.setVisibility(View.VISIBLE);
                    }
                }else{
                    // Failures are only logged, tagged with a fixed label and the server's error
                    // message.
                    Log.i("返回失败",result.getErrorMessage());
                }
            }

            @Override
            public void onAfter() {

            }
        }, answerSheetId);
    }

    /**
     * Hex digit lookup. Index n from 0 to 15 gives the uppercase hex character for that nibble, as
     * used by encode.
     */
    final String digits = "0123456789ABCDEF";

    // Percent-encodes every character except letters, digits and ".-*_" so the HTML can be passed to loadData
    public String encode( String s) {

        // The initial capacity is only a sizing hint, because every escaped character adds at
        // least three characters. For example, "a b" grows from 3 to 5 ("a%20b").
        StringBuilder buf = new StringBuilder(s.length() + 16);
        for (int i = 0; i < s.length(); i++) {
            // The input is walked one UTF-16 char at a time. A surrogate pair is therefore turned
            // into bytes one half at a time.
            char ch = s.charAt(i);
            // The kept set is ASCII letters, digits and the four characters ".-*_". Everything
            // else, including space, '<', '%' and all non-ASCII text, is escaped.
            if (((ch >= 'a') && (ch <= 'z')) || ((ch >= 'A') && (ch <= 'Z')) || ((ch >= '0') && (ch <= '9')) || (".-*_".indexOf(ch) > -1))
                buf.append(ch);
            else {
                // The single character is converted with the platform default charset, which is
                // UTF-8 on Android. A Chinese character thus yields three bytes and three "%XX"
                // groups.
                byte[] bytes = new String(new char[] { ch }).getBytes();
                for (int j = 0; j < bytes.length; j++) {
                    buf.append('%');
                    // Java bytes are signed, so masking with 0xf0 before shifting keeps the high
                    // nibble in the range 0 to 15. For example, byte 0xE4 (-28) masks to 0xE0, and
                    // shifting by 4 gives 14, which is 'E'.
                    buf.append(digits.charAt((bytes[j] & 0xf0) >> 4));
                    // The low nibble of the same byte is 0xE4 & 0xf = 4, which is '4', so that
                    // byte is written as "%E4".
                    buf.append(digits.charAt(bytes[j] & 0xf));
                }
            }
        }
        // The result contains only ASCII letters, digits, ".-*_", '%' and uppercase hex digits.
        // For example, "<p>" becomes "%3Cp%3E".
        return buf.toString();
    }

}
