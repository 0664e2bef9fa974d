/*
 * Serializable bean for a user account: user id, mobile number and real name as strings. It is
 * filled and read only through unchecked getters and setters.
 */
package mobi.zendetro.medical.convenience.cmas.api.domain;

import java.io.Serializable;

import mobi.zendetro.javadoc.AutoJavadoc;

/**
 * 用户帐号信息
 */
public class CmasUserAccount implements Serializable {

	/**
	 * Fixed so that serialized accounts stay readable across changes to the class.
	 */
	private static final long serialVersionUID = -7280474874734416628L;

	@AutoJavadoc(name = "用户ID", desc = "")
	private String userId;

	@AutoJavadoc(name = "手机号码", desc = "")
	private String mobile;

	@AutoJavadoc(name = "真实姓名", desc = "")
	private String realName;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getRealName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

}
