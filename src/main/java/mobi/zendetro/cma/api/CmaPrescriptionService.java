package mobi.zendetro.cma.api;

import mobi.zendetro.cma.api.client.CmaResult;
import mobi.zendetro.cma.api.client.TargetCmasApi;
import mobi.zendetro.medical.convenience.cmas.api.CmasPrescriptionService;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetPrescriptionDetailResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetPrescriptionListResult;

/**
 * <pre>
 *     desc : 处方服务接口声明
 * </pre>
 */
@TargetCmasApi(CmasPrescriptionService.class)
public interface CmaPrescriptionService {

    /**
     * 获取用户处方信息
     * @param callback                返回参数， 成功时Data为：{@link CmasGetPrescriptionListResult}
     * @param userId                  用户Id
     */
    void getPrescriptionList(CmaResult<CmasControlResult<CmasGetPrescriptionListResult>> callback,
                             String userId);

    /**
     * 获取处方详情
     * @param callback                返回参数， 成功时Data为：{@link CmasGetPrescriptionDetailResult}
     * @param prescriptionId          处方Id
     * @param hospitalCode            医院代码
     */
    void getPrescriptionDetail(CmaResult<CmasControlResult<CmasGetPrescriptionDetailResult>> callback,
                               String prescriptionId,
                               String hospitalCode);
}
