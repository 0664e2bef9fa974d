package mobi.zendetro.cma.api;

import mobi.zendetro.cma.api.client.CmaResult;
import mobi.zendetro.cma.api.client.TargetCmasApi;
import mobi.zendetro.medical.convenience.cmas.api.CmasRegistrationService;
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

/**
 * <pre>
 *     desc : 挂号服务接口声明
 * </pre>
 */
@TargetCmasApi(CmasRegistrationService.class)
public interface CmaRegistrationService {

    /**
     * 获取目标医生预约时间
     * @param callback              返回参数 data属性为{@link CmasGetDoctorTimeResult}
     * @param doctorId              医生Id
     * @param date                  日期
     */
    void getDoctorTime(CmaResult<CmasControlResult<CmasGetDoctorTimeResult>> callback,
                       String doctorId,
                       String date);

    /**
     * 获取目标医生可预约日期
     * @param callback               返回参数 data属性为{@link CmasGetAvailableDateResult}
     * @param doctorId               医生Id
     */
    void getAvailableDate(CmaResult<CmasControlResult<CmasGetAvailableDateResult>> callback,
                          String doctorId);

    /**
     * 获取医生排班表
     * @param callback                返回参数 data属性为{@link CmasGetDoctorScheduleResult}
     * @param registrationType        挂号类型<br>value: 1=> 预约，2=> 普通
     * @param date                    日期<br>格式化参考: 2017-06-07
     * @param clinicPeriod            时段类型<br>value: 1=> 上午，2=> 下午
     * @param doctorId                医生Id
     */
    void getDoctorSchedule(CmaResult<CmasControlResult<CmasGetDoctorScheduleResult>> callback,
                           CmasRegistrationType registrationType,
                           String date,
                           CmasClinicPeriod clinicPeriod,
                           String doctorId);

    /**
     * 创建预购订单
     * @param callback                 返回参数，返回数据参考：{@link CmasCreatePreviousOrderResult}
     * @param billIds                  账单Id
     * @param acceptAmount             支付金额
     * @param platformType             支付平台类型
     */
    void createPreviousOrder(CmaResult<CmasControlResult<CmasCreatePreviousOrderResult>> callback,
                             String billIds,
                             Integer acceptAmount,
                             CmasPaymentPlatformType platformType);

    /**
     * 预约挂号取消
     * @param callback                 返回参数，返回数据参考：{@link Object}
     * @param reservationId            预约记录Id
     */
    void cancelReservation(CmaResult<CmasControlResult<?>> callback,
                           String reservationId);

    /**
     * 获取预约挂号记录
     * @param callback                 返回参数，返回数据参考：{@link CmasGetReservationResult}
     * @param userId                   用户Id
     * @param cardId                   就诊卡Id
     * @param reservationId            预约记录Id
     */
    void getReservation(CmaResult<CmasControlResult<CmasGetReservationResult>> callback,
                        String userId,
                        String cardId,
                        String reservationId);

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
     * 锁号挂号
     * @param callback                 返回参数，参数Data为：{@link CmasRegisterRegistrationResult}
     * @param userId                   用户Id
     * @param lockRegistrationParams   锁号信息
     */
    void lockRegistration(CmaResult<CmasControlResult<CmasRegisterRegistrationResult>> callback,
                          String userId,
                          CmasLockRegistrationParams lockRegistrationParams);

    /**
     * 获取实时挂号(本地)
     * @param callback               返回参数，成功时Data为：{@link CmasGetRealTimeRegistrationResult}
     * @param hospitalId             医院Id
     * @param regTypes               挂号类型集合<br>value: 1=> 预约，2=> 普通
     */
    void getRealTimeRegistration_OldUrlPath(CmaResult<CmasControlResult<CmasGetRealTimeRegistrationResult>> callback,
                                            String hospitalId,
                                            CmasRegistrationType... regTypes);

    /**
     * 获取实时挂号(API)
     * @param callback               返回参数，成功时Data为：{@link CmasGetRealTimeRegistrationResult}
     * @param hospitalId             医院Id
     * @param regTypes               挂号类型集合<br>value: 1=> 预约，2=> 普通
     */
    void getRealTimeRegistration_NewUrlPath(CmaResult<CmasControlResult<CmasGetRealTimeRegistrationResult>> callback,
                                            String hospitalId,
                                            CmasRegistrationType... regTypes);

    /**
     * 获取科室
     * @param callback               返回参数，成功时Data为：{@link CmasGetRegistrationDepartmentResult}
     */
    void getRegistrationDepartment(CmaResult<CmasControlResult<CmasGetRegistrationDepartmentResult>> callback,
                                   Boolean hasChild);

    /**
     * 实时锁号挂号
     * @param callback                 返回参数，参数Data为：{@link CmasRegisterRegistrationResult}
     * @param userId                   用户Id
     * @param lockRegistrationParams   锁号信息
     */
    void realTimeLockRegistration(CmaResult<CmasControlResult<CmasRegisterRegistrationResult>> callback,
                                  String userId,
                                  CmasLockRegistrationParams lockRegistrationParams);

}
