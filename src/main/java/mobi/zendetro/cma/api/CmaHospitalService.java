package mobi.zendetro.cma.api;

import mobi.zendetro.cma.api.client.CmaResult;
import mobi.zendetro.cma.api.client.TargetCmasApi;
import mobi.zendetro.medical.convenience.cmas.api.CmasHospitalService;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasHospitalVisibility;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetArticleContentResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetHospitalDetailResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetHospitalListResult;

/**
 * <pre>
 *     desc : 医院服务接口声明
 * </pre>
 */
@TargetCmasApi(CmasHospitalService.class)
public interface CmaHospitalService {

    /**
     * 获取医院列表
     * @param callback              返回参数 data属性为{@link CmasGetHospitalListResult}
     */
    void getHospitalList(CmaResult<CmasControlResult<CmasGetHospitalListResult>> callback,
                         CmasHospitalVisibility... visibility);

    /**
     * 获取医院详情
     * @param callback              返回参数 data属性为{@link CmasGetHospitalDetailResult}
     * @param hospitalId            医院Id
     */
    void getHospitalDetail(CmaResult<CmasControlResult<CmasGetHospitalDetailResult>> callback,
                           String hospitalId);

    /**
     * 获取目标服务模块介绍
     * @param callback              返回参数 data属性为{@link CmasGetArticleContentResult}
     * @param stationService        目标服务
     */
    void getModuleIntroduce(CmaResult<CmasControlResult<CmasGetArticleContentResult>> callback,
                            String stationService);
}
