package mobi.zendetro.cma.api;

import mobi.zendetro.cma.api.client.CmaResult;
import mobi.zendetro.cma.api.client.TargetCmasApi;
import mobi.zendetro.medical.convenience.cmas.api.CmasCardService;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasCardType;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasBindCardResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetCardBalanceResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetCardListResult;

/**
 * <pre>
 *     desc : 就诊卡服务接口接口声明
 * </pre>
 */
@TargetCmasApi(CmasCardService.class)
public interface CmaCardService {

    /**
     * 绑定就诊卡
     * @param callback                                     返回参数，参数Data为：{@link CmasBindCardResult}
     * @param bindAccount                                  绑定帐号
     * @param bindAccountType                              帐号类型
     * @param realName                                     真实姓名
     */
    void bindCard(CmaResult<CmasControlResult<CmasBindCardResult>> callback,
                  String bindAccount,
                  CmasCardType bindAccountType,
                  String realName);

    /**
     * 解绑就诊卡
     * @param callback                                     返回参数，参数Data为：{@link Object}
     * @param cardId                                       绑定卡Id
     */
    void removeCard(CmaResult<CmasControlResult<?>> callback,
                    String cardId);

    /**
     * 就诊卡列表
     * @param callback                                     返回参数，参数Data为：{@link CmasGetCardListResult}
     * @param userId                                       用户Id
     */
    void getCardList(CmaResult<CmasControlResult<CmasGetCardListResult>> callback,
                     String userId);

    /**
     * 获取就诊卡余额
     * @param callback                                     返回参数，参数Data为：{@link CmasGetCardBalanceResult}
     * @param cardId                                       就诊卡Id
     */
    void getCardBalance(CmaResult<CmasControlResult<CmasGetCardBalanceResult>> callback,
                        String cardId);
}
