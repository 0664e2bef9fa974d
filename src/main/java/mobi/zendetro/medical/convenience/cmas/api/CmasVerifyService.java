/*
 * Declares the verification-code REST contract: two POST endpoints send a code by email or by SMS
 * for a given usage, and a GET endpoint checks a code the user typed in against a verification
 * session. Each call returns a CmasControlResult that wraps its own result type. Callers are
 * expected to send a code first and then check it. The usage path segment is bound to the
 * CmasVerifyCodeUsage enum, so Spring converts it by constant name, and a name that matches no
 * constant fails conversion before the method runs.
 */
package mobi.zendetro.medical.convenience.cmas.api;

import java.text.ParseException;

import mobi.zendetro.javadoc.AutoJavadoc;
import mobi.zendetro.medical.convenience.cmas.api.access.TerminalAccess;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasVerifyCodeUsage;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasCheckVerifyCodeResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasSendVerifyCodeResult;

import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * TerminalAccess is retained at runtime and placed on the type, so all three endpoints carry the
 * end-user access marker for any code that reads it reflectively. The class-level mapping prefixes
 * each method path.
 */
@AutoJavadoc(desc = "", name = "验证码服务")
@TerminalAccess
@RequestMapping("/rest/VerifyService/")
public interface CmasVerifyService {

	/**
	 * 验证码服务 - 发送验证邮件
	 * @param email E-mail
	 * @param usage 验证码用途
	 * @throws ParseException 格式不正确
	 */
    @AutoJavadoc(desc = "", name = "发送验电子邮件证码")
	@RequestMapping(value = "sendVerifyEmail/{email}/{usage}", method = {RequestMethod.POST}, produces = "application/json")
    @ResponseBody
    public CmasControlResult<CmasSendVerifyCodeResult> sendVerifyEmail(@AutoJavadoc(desc = "", name = "E-mail") @PathVariable("email") String email,
			@AutoJavadoc(desc = "", name = "验证码用途") @PathVariable("usage") CmasVerifyCodeUsage usage) throws java.text.ParseException;

	/**
	 * 验证码服务 - 发送验证短信
	 * @param mobile 手机号码
	 * @param usage 验证码用途
	 */
    @AutoJavadoc(desc ="注册时需要先验证手机号码的真实性，先发验证码", name = "发送短信验证码")
	@RequestMapping(value = "sendVerifySms/{mobile}/{usage}", method = {RequestMethod.POST}, produces = "application/json")
    @ResponseBody
    public CmasControlResult<CmasSendVerifyCodeResult> sendVerifySms(@AutoJavadoc(desc = "", name = "手机号码") @PathVariable("mobile") String  mobile, 
			@AutoJavadoc(desc = "", name = "验证码用途") @PathVariable("usage") CmasVerifyCodeUsage usage) throws Exception;
	
	/**
	 * 验证码服务 - 校验验证码
	 * @param verifySession 验证短信所在的验证会话
	 * @param verifyCode 验证码
	 */
    @AutoJavadoc(desc = "发验证码后，用户收到短信验证码，输入后进行校验", name = "校验验证码")
	@RequestMapping(value = "checkVerifyCode/{verifySession}/{verifyCode}", method = {RequestMethod.GET}, produces = "application/json")
    @ResponseBody
    public CmasControlResult<CmasCheckVerifyCodeResult> checkVerifyCode(@AutoJavadoc(desc = "", name = "验证会话") @PathVariable("verifySession") String verifySession, 
			@AutoJavadoc(desc = "", name = "验证码") @PathVariable("verifyCode") String verifyCode) throws Exception;
	
}
