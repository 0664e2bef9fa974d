package mobi.zendetro.cma.api;

import mobi.zendetro.cma.api.client.CmaResult;
import mobi.zendetro.cma.api.client.TargetCmasApi;
import mobi.zendetro.medical.convenience.cmas.api.CmasPaymentService;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasCardType;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasPaymentPlatformType;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasCreatePreviousOrderResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetNonPaymentResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetPaymentListResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetPrescriptionInfoResult;

/**
 * <pre>
 *     desc : 支付服务接口声明
 * </pre>
 */
@TargetCmasApi(CmasPaymentService.class)
public interface CmaPaymentService {

    /**
     * 获取非医保处方信息
     * @param callback                返回参数， 成功时Data为：{@link CmasGetNonPaymentResult}
     * @param cardType                就诊卡类型
     * @param cardId                  就诊卡Id
     * @param userId                  用户Id
     */
    void getNonPayment(CmaResult<CmasControlResult<CmasGetNonPaymentResult>> callback,
                       CmasCardType cardType,
                       String cardId,
                       String userId);

    /**
     * 获取支付列表
     * @param callback                                     返回参数， 成功时Data为：{@link CmasGetPaymentListResult}
     * @param userId                                       用户Id
     */
    void getPaymentList(CmaResult<CmasControlResult<CmasGetPaymentListResult>> callback,
                        String userId);

    /**
     * 查询预购订单支付状态
     * @param callback                 返回参数，参数Data为：{@link Object}
     * @param orderId                  订单Id
     * @param payModel                 支付模块
     * @param thirdOrderId             第三方订单Id
     */
    void getPaymentStatus(CmaResult<CmasControlResult<?>> callback,
                          String orderId,
                          CmasPaymentPlatformType payModel,
                          String thirdOrderId);

    /**
     * 获取目标处方信息
     * @param callback                返回参数， 成功时Data为：{@link CmasGetPrescriptionInfoResult}
     * @param prescriptionId          处方Id
     * @param cardType                就诊卡类型
     * @param cardId                  就诊卡Id
     */
    void getPrescriptionInfo(CmaResult<CmasControlResult<CmasGetPrescriptionInfoResult>> callback,
                             String prescriptionId,
                             CmasCardType cardType,
                             String cardId);

    /**
     * 创建处方账单
     * @param callback                 返回参数，返回数据参考：{@link CmasCreatePreviousOrderResult}
     * @param billIds                  账单Id
     * @param acceptAmount             支付金额
     * @param platformType             支付平台类型
     */
    void paymentBill(CmaResult<CmasControlResult<CmasCreatePreviousOrderResult>> callback,
                     String billIds,
                     Integer acceptAmount,
                     CmasPaymentPlatformType platformType);
}
