package mobi.zendetro.cma.api;

import mobi.zendetro.cma.api.client.CmaResult;
import mobi.zendetro.cma.api.client.TargetCmasApi;
import mobi.zendetro.medical.convenience.cmas.api.CmasAccountService;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasUserAccount;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasThirdAccountType;
import mobi.zendetro.medical.convenience.cmas.api.params.ThirdAccountInfo;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasRegisterAccountResult;

/**
 * <pre>
 *     desc : 用户账号服务接口声明
 * </pre>
 */
@TargetCmasApi(CmasAccountService.class)
public interface CmaAccountService {

    /**
     * 用户注册
     * @param callback      返回参数参考{@link CmasRegisterAccountResult}
     * @param mobile        手机号码
     * @param password      密码
     * @param verifyCode    验证码
     * @param realName      真实姓名
     * @param noHealthCard  无医保号
     * @param identityCode  身份证号码
     * @param gender        性别（1：男 2：女）
     * @param inviteCode    邀请码
     */
    void registerAccount(CmaResult<CmasControlResult<CmasRegisterAccountResult>> callback,
                         String mobile,
                         String password,
                         String verifyCode,
                         String realName,
                         Boolean noHealthCard,
                         String identityCode,
                         String gender,
                         String inviteCode);

    /**
     * 绑定第三方授权
     * @param callback            返回参数，成功时，参数Data为：{@link CmasRegisterAccountResult}
     * @param thirdAccountType    第三方登录账号类型
     * @param thirdAccountId      第三账号唯一标识
     * @param thirdAccountToken   第三方账号令牌
     * @param thirdAccountName   第三方账号显示名（昵称）
     * @param thirdAccountInfoParams   第三方账号信息 下面详述其他参数具体可参考实体源码
     */
    void bindThirdAccount(CmaResult<CmasControlResult<CmasRegisterAccountResult>> callback,
                          CmasThirdAccountType thirdAccountType,
                          String thirdAccountId,
                          String thirdAccountToken,
                          String thirdAccountName,
                          ThirdAccountInfo thirdAccountInfoParams);
    /**
     * 重设密码
     * @param callback          返回参数，成功时，参数Data为：{@link Object}
     * @param mobile            手机号码
     * @param verifyCode        验证码
     * @param password          密码
     */
    void resetPassword(CmaResult<CmasControlResult<?>> callback,
                       String mobile,
                       String verifyCode,
                       String password);

    /**
     * 获取账户信息
     * @param callback              返回参数，成功时，参数Data为：{@link CmasUserAccount}
     */
    void getAccount(CmaResult<CmasControlResult<CmasUserAccount>> callback);

    /**
     * 修改用户信息
     * @param callback              返回参数，成功时，参数Data为：{@link Object}
     * @param account               账户信息
     */
    void modifyAccount(CmaResult<CmasControlResult<?>> callback,
                       CmasUserAccount account);

    /**
     * 修改真实姓名
     * @param callback              返回参数，成功时，参数Data为：{@link Object}
     * @param realName              真实姓名
     */
    void modifyRealName(CmaResult<CmasControlResult<?>> callback,
                        String realName);

    /**
     * 修改密码
     * @param callback              返回参数，成功时，参数Data为：{@link Object}
     * @param originalPassword      原始密码
     * @param password              新密码
     * @param confirmPassword       确认密码
     */
    void modifyPassword(CmaResult<CmasControlResult<?>> callback,
                        String originalPassword,
                        String password,
                        String confirmPassword);

    /**
     * 修改手机号码
     * @param callback              返回参数，成功时，参数Data为：{@link Object}
     * @param mobile                手机号码
     * @param verifyCode            验证码
     */
    void modifyMobile(CmaResult<CmasControlResult<?>> callback,
                      String mobile,
                      String verifyCode);

}
