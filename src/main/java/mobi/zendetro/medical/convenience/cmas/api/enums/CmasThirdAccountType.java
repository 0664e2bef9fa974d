/*
 * Third-party account types; the single declared constant is a WeChat account.
 */
package mobi.zendetro.medical.convenience.cmas.api.enums;

import mobi.zendetro.javadoc.AutoJavadoc;

@SuppressWarnings("javadoc")
public enum CmasThirdAccountType {

	// ==========================
	// == 枚举值
	// ==========================
	@AutoJavadoc(name = "腾讯：微信", desc = "")
	TENCENT_WEIXIN,

	;
}
