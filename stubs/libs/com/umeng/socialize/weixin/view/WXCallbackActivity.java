// Stand-in for Umeng's com.umeng.socialize.weixin.view.WXCallbackActivity (WeChat sign-in, not served
// by any Maven registry): the screen WeChat would call back; with no WeChat app there is no callback
// to handle, so it is a plain Activity.
package com.umeng.socialize.weixin.view;

import android.app.Activity;

public class WXCallbackActivity extends Activity {
}
