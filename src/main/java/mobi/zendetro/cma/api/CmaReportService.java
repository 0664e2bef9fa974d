package mobi.zendetro.cma.api;

import mobi.zendetro.cma.api.client.CmaResult;
import mobi.zendetro.cma.api.client.TargetCmasApi;
import mobi.zendetro.medical.convenience.cmas.api.CmasReportService;
import mobi.zendetro.medical.convenience.cmas.api.result.CmagGetReportStatusResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetImagingDetailResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetImagingListResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetInspectionDetailResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetInspectionListResult;

/**
 * <pre>
 *     desc : 报告服务接口声明
 * </pre>
 */
@TargetCmasApi(CmasReportService.class)
public interface CmaReportService {

    /**
     * 获取用户报告状态
     * @param callback                返回参数， 成功时Data为：{@link CmagGetReportStatusResult}
     * @param userId                  用户Id
     */
    void getReportsStatus(CmaResult<CmasControlResult<CmagGetReportStatusResult>> callback,
                          String userId);

    /**
     * 获取检验详情
     * @param callback                                     返回参数，参数Data为：{@link CmasGetInspectionDetailResult}
     * @param detailId                                       检验Id
     */
    void getInspectionDetail(CmaResult<CmasControlResult<CmasGetInspectionDetailResult>> callback,
                             String detailId);

    /**
     * 获取检验列表
     * @param callback                                     返回参数，参数Data为：{@link CmasGetInspectionListResult}
     * @param userId                                       用户Id
     */
    void getInspectionList(CmaResult<CmasControlResult<CmasGetInspectionListResult>> callback,
                           String userId);

    /**
     * 获取检验列表
     * @param callback                                     返回参数，参数Data为：{@link CmasGetInspectionListResult}
     * @param userCardId                                   就诊用户Id
     */
    void getPatientInspectionList(CmaResult<CmasControlResult<CmasGetInspectionListResult>> callback,
                                  String userCardId);

    /**
     * 检验影像列表
     * @param callback                                     返回参数，参数Data为：{@link CmasGetImagingListResult}
     * @param userId                                   用户Id
     */
    void getImagingList(CmaResult<CmasControlResult<CmasGetImagingListResult>> callback,
                              String userId);
    /**
     * 检验影像详情
     * @param callback                                     返回参数，参数Data为：{@link CmasGetImagingDetailResult}
     * @param detailId                                  影像Id
     */
    void getImagingDetail(CmaResult<CmasControlResult<CmasGetImagingDetailResult>> callback,
                          String detailId);


}
