/*
 * The purpose a verification code is issued for: registration, changing the mobile number,
 * resetting the password, or binding a third-party account.
 */
package mobi.zendetro.medical.convenience.cmas.api.enums;

import mobi.zendetro.javadoc.AutoJavadoc;

@SuppressWarnings("javadoc")
public enum CmasVerifyCodeUsage {
	// ==========================
	// == 枚举值
	// ==========================
	@AutoJavadoc(name = "注册用的验证码", desc = "")
	REGISTRATION,

	@AutoJavadoc(name = "修改手机号码", desc = "")
	MODIFY_MOBILE,

	@AutoJavadoc(name = "重置密码用的验证码", desc = "")
	RESET_PASSWORD,

	@AutoJavadoc(name = "绑定三方登录用的验证码", desc = "")
	BIND_THIRD_ACCOUNT,

}
