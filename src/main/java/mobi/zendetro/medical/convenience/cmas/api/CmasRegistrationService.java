/*
 * Declares the HTTP contract for appointment registration under the /rest/RegistrationService/
 * prefix, with the Spring MVC mappings on the interface fixing each method's path, verb and JSON
 * output. Codes that recur by name link the endpoints: departmentCode is used by the date, doctor
 * and real-time lookups. scheduleItemCode is used by the doctor-time lookup and the lock
 * endpoints. reservationRegistrationId is used by order creation and the payment query. Every
 * method returns a CmasControlResult wrapper and declares throws Exception.
 */
package mobi.zendetro.medical.convenience.cmas.api;

import mobi.zendetro.javadoc.AutoJavadoc;
import mobi.zendetro.javadoc.AutoJavadocException;
import mobi.zendetro.medical.convenience.cmas.api.access.AuthenticationAccess;
import mobi.zendetro.medical.convenience.cmas.api.access.TerminalAccess;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasLockRegistrationParams;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasClinicPeriod;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasPaymentPlatformType;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasRegistrationType;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasCreatePreviousOrderResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetAvailableDateResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetDoctorScheduleResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetDoctorTimeResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetRealTimeRegistrationResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetRegistrationDepartmentResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetReservationResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasRegisterRegistrationResult;

import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * Every method path is appended to this prefix; because the prefix ends in a slash, method paths
 * carry no leading one, giving for example /rest/RegistrationService/department.
 */
@AutoJavadoc(desc = "", name = "预约挂号服务")
@AuthenticationAccess // 设备终端不可调用
@RequestMapping("/rest/RegistrationService/")
public interface CmasRegistrationService {

    /**
     * All three segments are required. totalFee binds as Integer, so a segment such as 12.5 or abc
     * fails conversion before the method runs. paymentPlatformType must equal a
     * CmasPaymentPlatformType constant name. Code 5008001 is tied to an abnormal order status.
     */
    @AutoJavadoc(desc = "", name = "创建订单编号")
    @AutoJavadocException({@AutoJavadoc(desc = "订单状态异常", len = 5008001, name = "")})
    @RequestMapping(value = "createPreviousOrder/{reservationRegistrationId}/{totalFee}/{paymentPlatformType}", method = RequestMethod.POST, produces = "application/json")
    @ResponseBody
    CmasControlResult<CmasCreatePreviousOrderResult> createPreviousOrder(
            @AutoJavadoc(desc = "", name = "预约单号") @PathVariable("reservationRegistrationId") String reservationRegistrationId,
            @AutoJavadoc(desc = "", name = "总金额") @PathVariable("totalFee") Integer totalFee,
            @AutoJavadoc(desc = "", name = "支付平台") @PathVariable("paymentPlatformType") CmasPaymentPlatformType paymentPlatformType
    ) throws Exception;


    /**
     * The department code is passed through as a raw string; no format is enforced at this layer.
     */
    @AutoJavadoc(desc = "获取对应科室的可约日期", name = "查询可预约日期")
    @TerminalAccess // 设备终端可调用
    @RequestMapping(value = "availableDate/{departmentCode}", method = RequestMethod.GET, produces = "application/json")
    @ResponseBody
    CmasControlResult<CmasGetAvailableDateResult> getAvailableDate(
            @AutoJavadoc(desc = "", name = "科室编码") @PathVariable("departmentCode") String departmentCode
    ) throws Exception;


    /**
     * Two of the four segments are converted to enums (CmasRegistrationType, CmasClinicPeriod),
     * while the date stays a plain string and is not parsed here.
     */
    @AutoJavadoc(desc = "查询医生排班列表", name = "查询挂号医生")
    @TerminalAccess // 设备终端可调用
    @RequestMapping(value = "doctor/{registrationType}/{registrationFullDate}/{clinicPeriod}/{departmentCode}", method = RequestMethod.GET, produces = "application/json")
    @ResponseBody
    CmasControlResult<CmasGetDoctorScheduleResult> getDoctorSchedule(
            @AutoJavadoc(desc = "", name = "挂号类型") @PathVariable("registrationType") CmasRegistrationType registrationType,
            @AutoJavadoc(desc = "", name = "挂号日期") @PathVariable("registrationFullDate") String registrationFullDate,
            @AutoJavadoc(desc = "", name = "就诊时段") @PathVariable("clinicPeriod") CmasClinicPeriod clinicPeriod,
            @AutoJavadoc(desc = "", name = "科室编码") @PathVariable("departmentCode") String departmentCode
    ) throws Exception;

    /**
     * This variant takes only date and department. Spring matches on segment count, so doctor/X/Y
     * reaches this method and never the four-segment doctor path above.
     */
    @AutoJavadoc(desc = "查询医生排班列表", name = "查询挂号医生", version = "1.0")
    @TerminalAccess // 设备终端可调用
    @RequestMapping(value = "doctor/{registrationFullDate}/{departmentCode}", method = RequestMethod.GET, produces = "application/json")
    @ResponseBody
    CmasControlResult<CmasGetDoctorScheduleResult> getDoctorScheduleV1_0(
            @PathVariable("registrationFullDate") String registrationFullDate,
            @PathVariable("departmentCode") String departmentCode
    ) throws Exception;

    /**
     * Both segments are required plain strings; together they select one doctor within one
     * schedule item.
     */
    @AutoJavadoc(desc = "获取该医生出诊的时间段，提供用户可选择就诊时间", name = "获取排版医生出诊时间段")
    @TerminalAccess // 设备终端可调用
    @RequestMapping(value = "doctorTime/{scheduleItemCode}/{doctorCode}", method = RequestMethod.GET, produces = "application/json")
    @ResponseBody
    CmasControlResult<CmasGetDoctorTimeResult> getDoctorTime(
            @AutoJavadoc(desc = "", name = "排班标识") @PathVariable("scheduleItemCode") String scheduleItemCode,
            @AutoJavadoc(desc = "", name = "医生编码") @PathVariable("doctorCode") String doctorCode
    ) throws Exception;

    @AutoJavadocException({
            @AutoJavadoc(name = "", len = 5004001, desc = "身份证号格式有误"),
            @AutoJavadoc(name = "", len = 5004002, desc = "手机号格式有误"),
            @AutoJavadoc(name = "", len = 5004101, desc = "挂号锁号失败"),
            @AutoJavadoc(name = "", len = 5004102, desc = "<医院返回的错误提示>"),
    })
    @AuthenticationAccess
    @AutoJavadoc(desc = "挂号锁号，判断用户是否有预约挂号资格，\n如可支付，提供锁定号源防止支付过程号源被占用。", name = "挂号锁号")
    @RequestMapping(value = "registration/{scheduleItemCode}", method = RequestMethod.POST, produces = "application/json")
    @ResponseBody
    CmasControlResult<CmasRegisterRegistrationResult> lockRegistration(
            @AutoJavadoc(desc = "", name = "排班标识") @PathVariable("scheduleItemCode") String scheduleItemCode,
            @AutoJavadoc(desc = "", name = "挂号详细参数") @RequestBody CmasLockRegistrationParams params
    ) throws Exception;

    /**
     * Here the card ID is in the path and the body is optional, so an empty body binds params as
     * null and the implementation has to accept that. The three-segment path never matches the
     * two-segment registration/{scheduleItemCode}.
     */
    @AuthenticationAccess
    @AutoJavadoc(desc = "挂号锁号，判断用户是否有预约挂号资格，\n如可支付，提供锁定号源防止支付过程号源被占用。", name = "挂号锁号", version = "1.0")
    @RequestMapping(value = "registration/{cardId}/{scheduleItemCode}", method = RequestMethod.POST, produces = "application/json")
    @ResponseBody
    CmasControlResult<CmasRegisterRegistrationResult> lockRegistrationV1_0(
            @PathVariable("cardId") String cardId,
            @PathVariable("scheduleItemCode") String scheduleItemCode,
            @RequestBody(required = false) CmasLockRegistrationParams params
    ) throws Exception;

    /**
     * The wildcard result declares no payload type; the outcome is signalled by code: 5009001
     * unpaid, 5009002 order error, 5009003 payment in progress, 5009004 paid on the platform and
     * being synced with the hospital.
     */
    @AutoJavadoc(desc = "", name = "查询支付结果")
    @AutoJavadocException({
            @AutoJavadoc(name = "", len = 5009001, desc = "未支付"),
            @AutoJavadoc(name = "", len = 5009002, desc = "订单异常"),
            @AutoJavadoc(name = "", len = 5009003, desc = "订单支付中"),
            @AutoJavadoc(name = "", len = 5009004, desc = "支付平台支付成功，与医院同步"),

    })
    @RequestMapping(value = "orderQuery/{reservationRegistrationId}/{paymentPlatformType}/{paymentPlatformId}", method = RequestMethod.GET, produces = "application/json")
    @ResponseBody
    CmasControlResult<?> getPaymentStatus(
            @AutoJavadoc(desc = "", name = "预约单号") @PathVariable("reservationRegistrationId") String reservationRegistrationId,
            @AutoJavadoc(desc = "", name = "支付平台") @PathVariable("paymentPlatformType") CmasPaymentPlatformType paymentPlatformType,
            @AutoJavadoc(desc = "", name = "支付平台交易流水号") @PathVariable("paymentPlatformId") String paymentPlatformId
    ) throws Exception;

    /**
     * registrationTypes is a varargs array bound from one path segment, which Spring splits on
     * commas. With A and B being CmasRegistrationType constant names, realTimeRegistration/D1/A,B
     * yields a two-element array. Code 5007001 marks a department with no registration data.
     */
    @AutoJavadoc(desc = "", name = "获取实时挂号信息")
    @AutoJavadocException({
            @AutoJavadoc(name = "", len = 5007001, desc = "此科室暂无挂号信息"),
    })
    @AuthenticationAccess
    @RequestMapping(value = "realTimeRegistration/{departmentCode}/{registrationTypes}", method = RequestMethod.GET, produces = "application/json")
    @ResponseBody
    CmasControlResult<CmasGetRealTimeRegistrationResult> getRealTimeRegistration_NewUrlPath(
            @AutoJavadoc(desc = "", name = "科室编码") @PathVariable("departmentCode") String departmentCode,
            @AutoJavadoc(desc = "", name = "挂号类型") @PathVariable("registrationTypes") CmasRegistrationType... registrationTypes
    ) throws Exception;


    /**
     * This endpoint has the same parameters, result and error code as
     * getRealTimeRegistration_NewUrlPath under the realtime path, so a signature change to one
     * should be made to both.
     */
    @AutoJavadoc(desc = "", name = "获取实时挂号信息")
    @AutoJavadocException({
            @AutoJavadoc(name = "", len = 5007001, desc = "此科室暂无挂号信息"),
    })
    @AuthenticationAccess
    @RequestMapping(value = "realtime/{departmentCode}/{registrationTypes}", method = RequestMethod.GET, produces = "application/json")
    @ResponseBody
    CmasControlResult<CmasGetRealTimeRegistrationResult> getRealTimeRegistration_OldUrlPath(
            @AutoJavadoc(desc = "", name = "科室编码") @PathVariable("departmentCode") String departmentCode,
            @AutoJavadoc(desc = "", name = "挂号类型") @PathVariable("registrationTypes") CmasRegistrationType... registrationTypes
    ) throws Exception;

    /**
     * realTime is optional; when the query parameter is omitted it binds as null rather than
     * false, so the implementation sees three states.
     */
    @AutoJavadoc(desc = "查询挂号科室列表，科室可分级查询", name = "查询挂号科室")
    @TerminalAccess // 设备终端可调用
    @RequestMapping(value = "department", method = RequestMethod.GET, produces = "application/json")
    @ResponseBody
    CmasControlResult<CmasGetRegistrationDepartmentResult> getRegistrationDepartment(
            @AutoJavadoc(desc = "", name = "是否是实时预约") @RequestParam(required = false, value = "realTime") Boolean realTime
    ) throws Exception;

    /**
     * This endpoint keeps lockRegistration's required body and error codes under its own
     * realTimeLockRegistration path, taking the same scheduleItemCode.
     */
    @AutoJavadocException({
            @AutoJavadoc(desc = "身份证号格式有误", name = "", len = 5004001),
            @AutoJavadoc(desc = "手机号格式有误", name = "", len = 5004002),

            @AutoJavadoc(desc = "挂号锁号失败", name = "", len = 5004101),
            @AutoJavadoc(desc = "<医院返回的错误提示>", name = "", len = 5004102),
    })
    @AuthenticationAccess
    @AutoJavadoc(desc = "挂号锁号，判断用户是否有预约挂号资格，\n如可支付，提供锁定号源防止支付过程号源被占用。", name = "实时锁号")
    @RequestMapping(value = "realTimeLockRegistration/{scheduleItemCode}", method = RequestMethod.POST, produces = "application/json")
    @ResponseBody
    CmasControlResult<CmasRegisterRegistrationResult> realTimeLockRegistration(
            @AutoJavadoc(desc = "", name = "排班标识") @PathVariable("scheduleItemCode") String scheduleItemCode,
            @AutoJavadoc(desc = "", name = "挂号详细参数") @RequestBody CmasLockRegistrationParams params
    ) throws Exception;


    /**
     * Both dates are optional query strings and arrive as null when absent; the 91-day defaults
     * appear only in the annotation text and are not applied here. This GET shares the
     * reservation/{segment} template with the DELETE below, and the HTTP method alone selects the
     * handler.
     */
    @AutoJavadoc(desc = "根据时间段查询用户预约的情况", name = "获取预约记录列表")
    @AuthenticationAccess // 设备终端不可调用
    @RequestMapping(value = "reservation/{cardId}", method = RequestMethod.GET, produces = "application/json")
    @ResponseBody
    CmasControlResult<CmasGetReservationResult> getReservation(
            @AutoJavadoc(desc = "在问诊宝系统中的诊疗卡ID", name = "诊疗卡ID", len = 40) @PathVariable("cardId") String cardId,
            @AutoJavadoc(desc = "yyyy-MM-dd，默认值：今天-91天", name = "预约开始日期", len = 40) @RequestParam(required = false, value = "beginFullDate") String beginFullDate,
            @AutoJavadoc(desc = "yyyy-MM-dd，默认值：今天+91天", name = "预约结束日期", len = 40) @RequestParam(required = false, value = "endFullDate") String endFullDate
    ) throws Exception;

    /**
     * The same template as getReservation is used, but the segment is read as an order number
     * rather than a card ID; the wildcard result declares no payload.
     */
    @AutoJavadoc(desc = "接口描述 针对未支付成功的预约用户，可取消预约，\n已支付的需要线下到柜台窗口办理退款。", name = "取消预约")
    @AuthenticationAccess // 设备终端不可调用
    @RequestMapping(value = "reservation/{orderNo}", method = RequestMethod.DELETE, produces = "application/json")
    @ResponseBody
    CmasControlResult<?> cancelReservation(
            @AutoJavadoc(desc = "", name = "预约标识") @PathVariable("orderNo") String orderNo
    ) throws Exception;


}
