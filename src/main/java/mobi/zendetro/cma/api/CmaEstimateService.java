package mobi.zendetro.cma.api;

import mobi.zendetro.cma.api.client.CmaResult;
import mobi.zendetro.cma.api.client.TargetCmasApi;
import mobi.zendetro.medical.convenience.cmas.api.CmasEstimateService;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasDoctorEstimateResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetUserEstimateListResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasUserNoEstimateNumResult;

/**
 * <pre>
 *     desc : 医生评价服务接口声明
 * </pre>
 */
@TargetCmasApi(CmasEstimateService.class)
public interface CmaEstimateService {

    /**
     * 获取医生评价
     * @param callback                   返回参数，属性为：{@link CmasDoctorEstimateResult}
     * @param doctorId               医生Id
     * @param estimateType           评价类型
     * @param startDate              开始日期
     * @param endDate                结束日期
     * @param pageSize               页大小
     * @param pageIndex              页索引
     */
    void getDoctorEstimateList(CmaResult<CmasControlResult<CmasDoctorEstimateResult>> callback,
                               String doctorId,
                               Integer estimateType,
                               String startDate,
                               String endDate,
                               Integer pageSize,
                               Integer pageIndex);

    /**
     * 获取待评价列表
     * @param callback                    返回参数 data属性为{@link CmasGetUserEstimateListResult}
     * @param isEstimated                              是否已评价
     * @param pageSize                                 页大小
     * @param pageIndex                                页索引
     */
    void getUserEstimateList(CmaResult<CmasControlResult<CmasGetUserEstimateListResult>> callback,
                             boolean isEstimated,
                             Integer pageSize,
                             Integer pageIndex);

    /**
     * 获取用户待评价数量
     * @param callback                                     返回参数， 成功时Data为：{@link CmasUserNoEstimateNumResult}
     */
    void getUserNoEstimateNum(CmaResult<CmasControlResult<CmasUserNoEstimateNumResult>> callback);

    /**
     * 添加医生评价
     * @param callback             返回参数，参数Data为：{@link Object}
     * @param diseaseId            疾病Id
     * @param estimateData         评价信息
     * @param isAnonymous          是否匿名，true匿名、false 非匿名
     * @param doctorId             医生Id
     */
    void setEstimate(CmaResult<CmasControlResult<?>> callback,
                     String diseaseId,
                     Integer estimateData,
                     Boolean isAnonymous,
                     String doctorId);
}
