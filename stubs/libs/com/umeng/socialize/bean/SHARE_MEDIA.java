// Stand-in for Umeng's com.umeng.socialize.bean.SHARE_MEDIA (social sign-in, not served by any Maven
// registry): the platforms; the app signs in with WeChat only.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
	WEIXIN
}
