package mobi.zendetro.cma.api;

import mobi.zendetro.cma.api.client.CmaResult;
import mobi.zendetro.cma.api.client.TargetCmasApi;
import mobi.zendetro.medical.convenience.cmas.api.CmasQueuingService;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasQueuingDepartmentDoctor;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasRegistrationType;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetQueuingDepartmentResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetQueuingDetailResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetQueuingStatusResult;

/**
 * <pre>
 *     desc : 排队服务接口声明
 * </pre>
 */
@TargetCmasApi(CmasQueuingService.class)
public interface CmaQueuingService {

    /**
     * 获取排队明细集合
     * @param callback              返回参数 data属性为{@link CmasGetQueuingDetailResult}
     * @param department            科室代码
     * @param date                  日期
     * @param hospitalCode          医院代码
     * @param clinicPeriod          时段
     * @param doctor                医生代码
     * @param registrationCode      号别代码
     * @param userId                用户Id
     * @param payType               支付方式
     */
    void getQueuingDetail(CmaResult<CmasControlResult<CmasGetQueuingDetailResult>> callback,
                          String department,
                          String date,
                          String hospitalCode,
                          String clinicPeriod,
                          String doctor,
                          String registrationCode,
                          String userId,
                          CmasRegistrationType payType);


    /**
     * 获取目标医院排队科室
     * @param callback              返回参数 data属性为{@link CmasGetQueuingDepartmentResult}
     * @param hospitalCode          医院代码
     */
    void getQueuingDepartment(CmaResult<CmasControlResult<CmasGetQueuingDepartmentResult>> callback,
                              String hospitalCode);


    /**
     * 获取排队状态
     * @param callback                          返回参数 data属性为{@link CmasGetQueuingStatusResult}
     * @param departmentDoctorApiParams         排队参数
     */
    void getQueuingStatus(CmaResult<CmasControlResult<CmasGetQueuingStatusResult>> callback,
                          CmasQueuingDepartmentDoctor... departmentDoctorApiParams);
}
