package mobi.zendetro.cma.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * <p>微信回调Activity</p>
 */
public class WXEntryActivity extends WXCallbackActivity {
}
