package mobi.zendetro.cma.api;

import mobi.zendetro.cma.api.client.CmaResult;
import mobi.zendetro.cma.api.client.TargetCmasApi;
import mobi.zendetro.medical.convenience.cmas.api.CmasAuthenService;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasThirdAccountType;
import mobi.zendetro.medical.convenience.cmas.api.params.ThirdAccountInfo;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasLoginResult;

/**
 * <pre>
 *     desc : 用户授权服务接口声明
 * </pre>
 */
@TargetCmasApi(CmasAuthenService.class)
public interface CmaAuthenService {

    /**
     * 帐号密码登录
     *
     * @param callback     返回参数,返回参数参考{@link CmasLoginResult}
     * @param account      帐号
     * @param password     密码
     * @param clientId     客户Id
     * @param deviceToken  设备令牌
     * @param platformType 平台类型
     * @param channel      渠道
     */
    void login(CmaResult<CmasControlResult<CmasLoginResult>> callback,
               String account,
               String password,
               String clientId,
               String deviceToken,
               String platformType,
               String channel);

    /**
     * 第三方登录
     *
     * @param callback         返回参数,返回参数参考{@link CmasLoginResult}
     * @param thirdAccountType 第三方登录账号类型
     * @param thirdAccountId   第三账号Id
     * @param thirdAccountInfo 第三方账号信息 下面详述其他参数具体可参考实体源码
     */
    void thirdLogin(CmaResult<CmasControlResult<CmasLoginResult>> callback,
                    CmasThirdAccountType thirdAccountType,
                    String thirdAccountId,
                    ThirdAccountInfo thirdAccountInfo);

    /**
     * 退出登录
     *
     * @param callback 返回参数，返回值参考：{@link Object}
     */
    void logout(CmaResult<CmasControlResult<?>> callback);
}
