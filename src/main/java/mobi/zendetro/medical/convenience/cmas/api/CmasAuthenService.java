/*
 * Declares the Spring MVC REST contract under /rest/AuthenService/ for three calls: password login
 * by mobile number, logout, and login through a third-party account. Each method binds an HTTP
 * verb and path to a handler and returns a CmasControlResult as JSON. The AutoJavadoc annotations
 * carry display names, parameter notes and the numeric codes each call can report. Both login
 * calls carry TerminalAccess, while logout carries AuthenticationAccess. The optional
 * verifySession and verifyCode parameters of login only come into play after login reports the
 * too-many-attempts code.
 */
package mobi.zendetro.medical.convenience.cmas.api;

import mobi.zendetro.javadoc.AutoJavadoc;
import mobi.zendetro.javadoc.AutoJavadocException;
import mobi.zendetro.medical.convenience.cmas.api.access.AuthenticationAccess;
import mobi.zendetro.medical.convenience.cmas.api.access.TerminalAccess;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasThirdAccountType;
import mobi.zendetro.medical.convenience.cmas.api.params.ThirdAccountInfo;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasLoginResult;

import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 认证服务
 */
@AutoJavadoc(name = "认证服务", desc = "")
@RequestMapping("/rest/AuthenService/")
public interface CmasAuthenService {

	/**
	 * 登录
	 *
	 * @param mobile
	 * @param password
	 * @param terminalOsVersion
	 * @param terminalModel
	 * @param verifySession
	 * @param verifyCode
	 * @return
	 * @throws Exception
	 */
	@TerminalAccess
	@AutoJavadoc(name = "登录", desc = "")
	@AutoJavadocException({
		// The len attribute holds each error code. 3001001 means the phone is not registered,
		// 3001002 means a wrong password, 3001003 means too many login attempts, and 3001103 means
		// the account is locked. According to the parameter notes, after more than five attempts
		// the client must repeat the login with verifySession, returned when the SMS code is sent
		// and valid for 10 minutes, and with verifyCode.
		@AutoJavadoc(len = 3001001, desc = "手机未注册，请注册", name = ""),
		@AutoJavadoc(len = 3001002, desc = "密码不正确", name = ""),
		@AutoJavadoc(len = 3001003, desc = "连续登录尝试次数过多，请输入短信验证码", name = ""),
		@AutoJavadoc(len = 3001103, desc = "帐号已锁定，请联系管理员", name = "")
	})
	@RequestMapping(method = RequestMethod.POST, produces = "application/json", value = "login")
	@ResponseBody
	CmasControlResult< CmasLoginResult > login(
			@AutoJavadoc(name = "手机号码", desc = "") @RequestParam(value = "mobile") String mobile,
			@AutoJavadoc(name = "密码", desc = "") @RequestParam(value = "password") String password,
			@AutoJavadoc(name = "操作系统版本", desc = "") @RequestParam(value = "terminalOsVersion") String terminalOsVersion,
			@AutoJavadoc(name = "手机型号", desc = "") @RequestParam(value = "terminalModel") String terminalModel,
			@AutoJavadoc(desc = "配合3001003异常码\n发送验证码返回的验证会话，有效期10分", name = "验证会话") @RequestParam(value = "verifySession", required = false) String verifySession,
			@AutoJavadoc(desc = "配合3001003异常码\n连续尝试登录起过5次，需要用短信验证码登录", name = "验证码") @RequestParam(value = "verifyCode", required = false) String verifyCode
	) throws Exception;



	/**
	 * 登出
	 *
	 * @return
	 * @throws Exception
	 */
	@AuthenticationAccess
	@AutoJavadoc(name = "登出", desc = "")
	@RequestMapping(method = RequestMethod.DELETE, produces = "application/json", value = "logout")
	@ResponseBody
	CmasControlResult<?> logout() throws Exception;


	/**
	 * 三方帐户登录
	 *
	 * @param thirdAccountType
	 * @param openId
	 * @param thirdAccountInfo
	 * @return
	 * @throws Exception
	 */
	@TerminalAccess
	@AutoJavadoc(name = "登录", desc = "")
	@AutoJavadocException({
		// Here 3003001 means no phone is bound to the third-party account, and 3003002 means too
		// many attempts. This method takes no verifySession or verifyCode. thirdAccountType is a
		// path segment bound to the CmasThirdAccountType enum, so Spring matches the segment to a
		// constant name, and a segment with no matching name fails binding before the method runs.
		// The account details come from the JSON request body.
		@AutoJavadoc(len = 3003001, desc = "未绑定手机，请绑定手机", name = ""),
		@AutoJavadoc(len = 3003002, desc = "连续登录尝试次数过多，请输入短信验证码", name = "")
	})
	@RequestMapping(method = RequestMethod.POST, produces = "application/json", value = "login/{thirdAccountType}/{openId}")
	@ResponseBody
	CmasControlResult< CmasLoginResult > thirdLogin(
			@AutoJavadoc(name = "三方帐户类型", desc = "") @PathVariable("thirdAccountType") CmasThirdAccountType thirdAccountType,
			@AutoJavadoc(name = "OPEN_ID", desc = "普通用户的标识，对当前开发者帐号唯一") @PathVariable("openId") String openId,
			@AutoJavadoc(name = "三方帐户信息", desc = "") @RequestBody ThirdAccountInfo thirdAccountInfo
	) throws Exception;

}
