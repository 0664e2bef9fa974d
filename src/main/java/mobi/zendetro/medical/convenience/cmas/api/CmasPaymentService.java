/*
 * Declares the patient-payment REST contract under /rest/PaymentService/, where every route is a
 * GET returning JSON inside CmasControlResult and the interface carries @AuthenticationAccess. The
 * method descriptions link the calls: getNonPayment lists unpaid bills for a card,
 * getPrescriptionInfo details one unpaid item, paymentBill pays an item synced from the hospital,
 * and getPaymentStatus queries the outcome. getPaymentList returns a card's payment details. Card
 * types and payment platforms arrive as enum path segments converted by constant name, so an
 * unknown name fails binding before any method runs.
 */
package mobi.zendetro.medical.convenience.cmas.api;

import mobi.zendetro.javadoc.AutoJavadoc;
import mobi.zendetro.javadoc.AutoJavadocException;
import mobi.zendetro.medical.convenience.cmas.api.access.AuthenticationAccess;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasCardType;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasPaymentPlatformType;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasCreatePreviousOrderResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetNonPaymentResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetPaymentListResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetPrescriptionInfoResult;

import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@AutoJavadoc(desc = "", name = "缴费明细服务")
@AuthenticationAccess
@RequestMapping("/rest/PaymentService/")
public interface CmasPaymentService {
    /**
     * Card type and card number are both path segments, so a card number containing a slash would
     * not match this route. cardNo is documented as up to 32 characters. patientId is an optional
     * query parameter and reaches the method as null when absent.
     */
    @AutoJavadoc(desc = "获取所有未支付的申请单集合", name = "获取未支付订单列表接口")
    @RequestMapping(value = "nonPayment/{cardType}/{cardNo}",
            method = RequestMethod.GET, produces = "application/json")
    @ResponseBody
    CmasControlResult<CmasGetNonPaymentResult> getNonPayment(@AutoJavadoc(desc = "就诊卡或社保卡", name = "卡类型")
                                                             @PathVariable("cardType") CmasCardType cardType,
                                                             @AutoJavadoc(desc = "就诊卡或社保卡号", name = "卡号", len = 32)
                                                             @PathVariable("cardNo") String cardNo,
                                                             @AutoJavadoc(name = "患者ID", desc = "")
                                                             @RequestParam(value = "patientId", required = false) String patientId) throws Exception
            ;

    /**
     * Keyed by the card ID held in this system, documented at up to 40 characters, rather than by
     * the card type and number that getNonPayment and getPrescriptionInfo take.
     */
    @AutoJavadoc(name = "获取缴费明细列表", desc = "")
    @RequestMapping(value = "payments/{cardId}",
            method = RequestMethod.GET, produces = "application/json")
    @ResponseBody
    CmasControlResult<CmasGetPaymentListResult> getPaymentList(@AutoJavadoc(name = "诊疗卡ID", desc = "在问诊宝系统中的诊疗卡ID", len = 40)
                                                               @PathVariable("cardId") String cardId) throws Exception;

    /**
     * Returns CmasControlResult<?>, so no payload type is declared. The three path segments are,
     * in order, the bill number, the payment-platform enum and that platform's transaction serial
     * number.
     */
    @AutoJavadoc(name = "查询支付结果", desc = "")
    @AutoJavadocException({
            // Codes 5009001 to 5009004 stand for not paid, order abnormal, payment in progress,
            // and paid on the platform while syncing with the hospital. paymentBill documents the
            // same four states under 5109xxx, so the prefix shows which call reported a state.
            @AutoJavadoc(len = 5009001, name = "", desc = "未支付"),
            @AutoJavadoc(len = 5009002, name = "", desc = "订单异常"),
            @AutoJavadoc(len = 5009003, name = "", desc = "订单支付中"),
            @AutoJavadoc(len = 5009004, name = "", desc = "支付平台支付成功，与医院同步")
    })
    @RequestMapping(value = "orderQuery/{billId}/{paymentPlatformType}/{paymentPlatformId}",
            method = RequestMethod.GET, produces = "application/json")
    @ResponseBody
    CmasControlResult<?> getPaymentStatus(@AutoJavadoc(name = "申请单号", desc = "")
                                          @PathVariable("billId") String billId,
                                          @AutoJavadoc(name = "支付平台", desc = "")
                                          @PathVariable("paymentPlatformType") CmasPaymentPlatformType paymentPlatformType,
                                          @AutoJavadoc(name = "支付平台交易流水号", desc = "")
                                          @PathVariable("paymentPlatformId") String paymentPlatformId) throws Exception;

    /**
     * Needs the item number, card type and card number as path segments in that order, and a
     * request missing any of them does not match this route. The card type converts by enum name,
     * and the card number is documented as up to 32 characters.
     */
    @AutoJavadoc(name = "获取未支付项目详细内容",
            desc = "根据项目单号获取项目详细内容")
    @RequestMapping(value = "prescriptionInfo/{prescriptionCode}/{cardType}/{cardNo}",
            method = RequestMethod.GET, produces = "application/json")
    @ResponseBody
    CmasControlResult<CmasGetPrescriptionInfoResult> getPrescriptionInfo(@AutoJavadoc(name = "项目单号", desc = "")
                                                                         @PathVariable("prescriptionCode") String prescriptionCode,
                                                                         @AutoJavadoc(name = "卡类型", desc = "就诊卡或社保卡")
                                                                         @PathVariable("cardType") CmasCardType cardType,
                                                                         @AutoJavadoc(name = "卡号", desc = "就诊卡或社保卡号", len = 32)
                                                                         @PathVariable("cardNo") String cardNo) throws Exception;

    /**
     * billTotalPrice is an Integer path segment, so a non-numeric value or one beyond the Integer
     * range fails conversion before the method runs. No unit for the amount is stated. The bill
     * code is documented under the same name as getPaymentStatus's billId.
     */
    @AutoJavadoc(name = "支付项目",
            desc = "支付医院同步过来的未支付项目")
    @AutoJavadocException({
            // The same four outcomes as the status query, shifted into the 5109xxx range: 5109001
            // means not paid, up to 5109004, which means paid on the platform and syncing with the
            // hospital.
            @AutoJavadoc(len = 5109001, name = "", desc = "未支付"),
            @AutoJavadoc(len = 5109002, name = "", desc = "订单异常"),
            @AutoJavadoc(len = 5109003, name = "", desc = "订单支付中"),
            @AutoJavadoc(len = 5109004, name = "", desc = "支付平台支付成功，与医院同步")
    })
    @RequestMapping(value = "paymentBill/{billCode}/{billTotalPrice}/{paymentPlatformType}",
            method = RequestMethod.GET, produces = "application/json")
    @ResponseBody
    CmasControlResult<CmasCreatePreviousOrderResult> paymentBill(@AutoJavadoc(name = "申请单号", desc = "")
                                                                 @PathVariable("billCode") String billCode,
                                                                 @AutoJavadoc(desc = "总金额", name = "总金额")
                                                                 @PathVariable("billTotalPrice") Integer billTotalPrice,
                                                                 @AutoJavadoc(name = "支付平台", desc = "")
                                                                 @PathVariable("paymentPlatformType") CmasPaymentPlatformType paymentPlatformType) throws Exception;
}
