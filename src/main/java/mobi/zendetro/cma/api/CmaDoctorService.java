package mobi.zendetro.cma.api;

import mobi.zendetro.cma.api.client.CmaResult;
import mobi.zendetro.cma.api.client.TargetCmasApi;
import mobi.zendetro.medical.convenience.cmas.api.CmasDoctorService;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetDepartmentListResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetDoctorDetailResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetDoctorListResult;

/**
 * <pre>
 *     desc : 医生服务接口接口声明
 * </pre>
 */
@TargetCmasApi(CmasDoctorService.class)
public interface CmaDoctorService {

    /**
     * 获取科室分类
     * @param callback              返回参数 data属性为{@link CmasGetDepartmentListResult}
     */
    void getDepartmentList(CmaResult<CmasControlResult<CmasGetDepartmentListResult>> callback);

    /**
     * 获取目标组织的医生列表
     * @param callback                                     返回参数，属性为：{@link CmasGetDoctorListResult}
     * @param departmentId                                 科室Id
     * @param pageIndex                                    页索引
     * @param pageSize                                     页大小
     */
    void getDoctorList(CmaResult<CmasControlResult<CmasGetDoctorListResult>> callback,
                       String departmentId,
                       Integer pageIndex,
                       Integer pageSize);

    /**
     * 获取医生详情
     * @param callback                                     返回参数，属性为：{@link CmasGetDoctorDetailResult}
     * @param doctorId                                     医生Id
     * @param hospitalId                                   医院Id
     */
    void getDoctorDetail(CmaResult<CmasControlResult<CmasGetDoctorDetailResult>> callback,
                         String doctorId,
                         String hospitalId);
}
