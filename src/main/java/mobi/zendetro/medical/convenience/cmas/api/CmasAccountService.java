/*
 * Declares the account REST contract as a Spring MVC interface. The class-level prefix
 * /rest/AccountService/ is joined to each method's path, so getAccount answers GET
 * /rest/AccountService/account while modifyAccount takes POST on that same path. Every method
 * yields a CmasControlResult as JSON. The AutoJavadoc annotations carry display names, parameter
 * lengths in len and, inside each AutoJavadocException list, numeric failure codes also in len.
 * Registration, password reset and mobile change take an already validated session in the path,
 * and third-party binding passes a session together with its verification code.
 * @AuthenticationAccess covers the whole interface, and three methods add @TerminalAccess.
 */
package mobi.zendetro.medical.convenience.cmas.api;

import mobi.zendetro.javadoc.AutoJavadoc;
import mobi.zendetro.javadoc.AutoJavadocException;
import mobi.zendetro.medical.convenience.cmas.api.access.AuthenticationAccess;
import mobi.zendetro.medical.convenience.cmas.api.access.TerminalAccess;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasUserAccount;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasThirdAccountType;
import mobi.zendetro.medical.convenience.cmas.api.params.ThirdAccountInfo;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasRegisterAccountResult;

import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 用户直接进行服务操作，均通过此控件
 */
@AutoJavadoc(desc = "", name = "帐户服务")
@AuthenticationAccess
@RequestMapping(value = "/rest/AccountService/")
public interface CmasAccountService {

    /**
     * <p>获取用户信息</p>
     *
     * @return 用户信息
     */
    @RequestMapping(value = "account", method = RequestMethod.GET, produces = "application/json")
    @ResponseBody
    @AutoJavadocException({
            // Inside an AutoJavadocException list, len holds a failure code, not a length. This
            // method's only code is 2002001, and each method keeps its codes in a block of its own
            // (2001..., 2004..., 2007... and so on), so a new failure belongs at the next free
            // number of its own method's block.
            @AutoJavadoc(desc = "未找到用户", len = 2002001, name = "")
    })
    @AutoJavadoc(desc = "", name = "获取用户信息")
    public CmasControlResult<CmasUserAccount> getAccount() throws Exception;

    /**
     * 绑定三方帐号
     */
    @RequestMapping(value = "bind/{thirdAccountType}/{openId}/{verifySession}/{verifyCode}", method = RequestMethod.POST, produces = "application/json")
    @ResponseBody
    @AutoJavadoc(desc = "", name = "绑定三方用户")
    @AutoJavadocException({
            // All four identifiers are read from path segments, so none may contain a slash.
            // thirdAccountType must match a CmasThirdAccountType constant name or conversion fails
            // before the method runs. The session and code are checked in this one call, and its
            // two codes report a missing session (2008001) and an expired one (2008002). The JSON
            // body supplies the ThirdAccountInfo.
            @AutoJavadoc(desc = "绑定会话未找到", len = 2008001, name = ""),
            @AutoJavadoc(desc = "绑定会话已过期，请重新发送验证码校验", len = 2008002, name = "")
    })
    @TerminalAccess
    CmasControlResult<CmasRegisterAccountResult> bindThirdAccount(@AutoJavadoc(desc = "", name = "三方帐户类型") @PathVariable(value = "thirdAccountType") CmasThirdAccountType thirdAccountType,
                                                                  @AutoJavadoc(desc = "普通用户的标识，对当前开发者帐号唯一", name = "OPEN_ID") @PathVariable(value = "openId") String openId,
                                                                  @AutoJavadoc(desc = "", name = "验证会话") @PathVariable(value = "verifySession") String verifySession,
                                                                  @AutoJavadoc(desc = "", name = "验证码") @PathVariable(value = "verifyCode") String verifyCode,
                                                                  @AutoJavadoc(desc = "", name = "三方帐户信息") @RequestBody ThirdAccountInfo thirdAccountInfo) throws Exception;

    /**
     * <p>更新用户信息</p>
     *
     * @param userAccount 用户信息
     * @return 控制信息
     */
    @RequestMapping(value = "account", method = RequestMethod.POST, produces = "application/json")
    @ResponseBody
    @AutoJavadoc(desc = "", name = "更新用户信息")
    @Deprecated
    public CmasControlResult<?> modifyAccount(@AutoJavadoc(desc = "", name = "用户信息") @RequestBody CmasUserAccount userAccount) throws Exception;

    /**
     * <p>修改手机号码</p>
     *
     * @param verifySession 已验证的会话，需要重新验证手机号码
     * @param mobile        新的手机号码
     * @return 控制信息
     */
    @RequestMapping(value = "mobile/{validatedSession}", method = RequestMethod.POST, produces = "application/json")
    @ResponseBody
    @AutoJavadocException({
            // The URI template names the segment validatedSession while the Java parameter is
            // verifySession. Binding follows the @PathVariable value, so the template and that
            // value must change together, while the Java name can change freely. The new number
            // arrives as the required mobile parameter with len 20, and the session's len is 40.
            // Codes 2007001 and 2007002 cover a missing or expired session, and 2007003 a missing
            // user.
            @AutoJavadoc(desc = "修改会话未找到", len = 2007001, name = ""),
            @AutoJavadoc(desc = "修改会话已过期，请重新发送验证码校验", len = 2007002, name = ""),
            @AutoJavadoc(desc = "未找到用户", len = 2007003, name = ""),
    })
    @AutoJavadoc(desc = "", name = "修改手机号码", version = "1.1")
    CmasControlResult<?> modifyMobile(
            @AutoJavadoc(desc = "有效期30分钟，需要在30分钟内完成注册", len = 40, name = "已经验证过的会话") @PathVariable(value = "validatedSession") String verifySession,
            @AutoJavadoc(desc = "", len = 20, name = "手机号码") @RequestParam(value = "mobile") String mobile
    ) throws Exception;

    /**
     * <p>更新用户密码</p>
     *
     * @param oldPwd        旧密码
     * @param newPwd        新密码
     * @param repeatNewPwd  重复新密码
     * @return 控制信息
     */
    @RequestMapping(value = "password", method = RequestMethod.POST, produces = "application/json")
    @ResponseBody
    @AutoJavadocException({
            // modifyPassword and resetPassword are both POST under password and differ only by the
            // extra session segment: POST .../password comes here, and POST .../password/abc goes
            // to resetPassword. All three parameters are required, so a request without
            // repeatPassword is rejected by binding rather than reaching code 2004003.
            @AutoJavadoc(desc = "未找到用户", len = 2004001, name = ""),
            @AutoJavadoc(desc = "旧密码错误", len = 2004002, name = ""),
            @AutoJavadoc(desc = "新密码和确认密码不一致", len = 2004003, name = "")
    })
    @AutoJavadoc(desc = "", name = "更新用户密码")
    public CmasControlResult<?> modifyPassword(@AutoJavadoc(desc = "", len = 20, name = "旧密码") @RequestParam(value = "oldPassword") String oldPwd,
                                               @AutoJavadoc(desc = "", len = 20, name = "新密码") @RequestParam(value = "newPassword") String newPwd,
                                               @AutoJavadoc(desc = "", len = 20, name = "确认密码") @RequestParam(value = "repeatPassword") String repeatNewPwd) throws Exception;

    /**
     * <p>修改用户真实姓名</p>
     *
     * @param realName      真实姓名
     * @return 控制信息
     */
    @RequestMapping(value = "realName", method = RequestMethod.POST, produces = "application/json")
    @ResponseBody
    @AutoJavadocException({
            // The single listed failure, 2006001, is a missing user. realName is a required
            // request parameter with len 20, and the operation is tagged version 1.1.
            @AutoJavadoc(desc = "未找到用户", len = 2006001, name = ""),
    })
    @AutoJavadoc(desc = "", name = "修改真实姓名", version = "1.1")
    public CmasControlResult<?> modifyRealName(@AutoJavadoc(desc = "", len = 20, name = "真实姓名") @RequestParam(value = "realName") String realName) throws Exception;


    /**
     * <p>注册账户</p>
     *
     * @param validatedSession 已经验证过的会话，有效期30分钟，需要在30分钟内完成注册
     * @param realName         用户真实姓名
     * @param pwd              通信密码
     * @param repeatPwd        通信密码
     * @param doLogin          是否执行登录操作
     * @param terminalOsVersion doLogin=true时必填，终端平台版本
     * @param terminalModel    doLogin=true时必填，终端型号
     * @param appVersion       doLogin=true时必填，应用版本
     * @return 控制信息
     */
    @RequestMapping(value = "register/{validatedSession}", method = RequestMethod.POST, produces = "application/json")
    @ResponseBody
    @AutoJavadoc(desc = "", name = "注册用户")
    @AutoJavadocException({
            // Unlike in resetPassword, repeatPassword is optional here and may arrive null, while
            // code 2001011 reports a mismatch. doLogin is false when absent. The three terminal
            // fields are optional at binding, although their descriptions require them when
            // doLogin is true, so this declaration does not enforce that rule. Codes 2001001 to
            // 2001003 cover a missing session, an expired session and an already registered mobile
            // number.
            @AutoJavadoc(desc = "注册会话未找到", len = 2001001, name = ""),
            @AutoJavadoc(desc = "注册会话已过期，请重新发送验证码校验", len = 2001002, name = ""),
            @AutoJavadoc(desc = "手机号已注册", len = 2001003, name = ""),
            @AutoJavadoc(desc = "密码不一致，请重新输入", len = 2001011, name = ""),
    })
    @TerminalAccess
    public CmasControlResult<CmasRegisterAccountResult> registerAccount(@AutoJavadoc(desc = "有效期30分钟，需要在30分钟内完成注册", name = "已经验证过的会话") @PathVariable(value = "validatedSession") String validatedSession,
                                                                         @AutoJavadoc(desc = "", name = "真实姓名") @RequestParam(value = "realName") String realName,
                                                                        @AutoJavadoc(desc = "", name = "密码") @RequestParam(value = "password") String pwd,
                                                                        @AutoJavadoc(desc = "", name = "确认密码") @RequestParam(value = "repeatPassword", required = false) String repeatPwd,
                                                                        @AutoJavadoc(desc = "如果执行登录，则返回值中的session有值", name = "是否执行登录") @RequestParam(value = "doLogin", defaultValue = "false", required = false) Boolean doLogin,
                                                                        @AutoJavadoc(desc = "doLogin=true时必填", name = "操作系统版本") @RequestParam(value = "terminalOsVersion", required = false) String terminalOsVersion,
                                                                        @AutoJavadoc(desc = "doLogin=true时必填", name = "手机型号") @RequestParam(value = "terminalModel", required = false) String terminalModel,
                                                                        @AutoJavadoc(desc = "doLogin=true时必填", name = "应用版本") @RequestParam(value = "appVersion", required = false) String appVersion) throws Exception;

    /**
     * <p>重置用户密码</p>
     *
     * @param verifiedSession 已经验证过的会话，有效期30分钟，需要在30分钟内完成注册
     * @param pwd             通信密码
     * @param repeatPwd       重复通信密码密码
     * @return 控制信息
     */
    @RequestMapping(value = "password/{validatedSession}", method = RequestMethod.POST, produces = "application/json")
    @ResponseBody
    @AutoJavadoc(desc = "", name = "重置用户密码")
    @AutoJavadocException({
            // The path segment is validatedSession but the Java parameter is verifiedSession, so
            // the @PathVariable value must keep matching the template name. Both password
            // parameters are required here. The four codes, 2005001 to 2005004, report a missing
            // session, an expired session, mismatched passwords and a missing user.
            @AutoJavadoc(desc = "已验证会话未找到", len = 2005001, name = ""),
            @AutoJavadoc(desc = "注册会话已过期，请重新发送验证码校验", len = 2005002, name = ""),
            @AutoJavadoc(desc = "新密码和确认密码不一致", len = 2005003, name = ""),
            @AutoJavadoc(desc = "未找到用户", len = 2005004, name = ""),
    })
    @TerminalAccess
    public CmasControlResult<?> resetPassword(@AutoJavadoc(desc = "有效期30分钟，需要在30分钟内完成注册", len = 40, name = "已经验证过的会话") @PathVariable(value = "validatedSession") String verifiedSession,
                                              @AutoJavadoc(desc = "", len = 20, name = "新密码") @RequestParam(value = "newPassword") String pwd,
                                              @AutoJavadoc(desc = "", len = 20, name = "确认密码") @RequestParam(value = "repeatPassword") String repeatPwd) throws Exception;
}
