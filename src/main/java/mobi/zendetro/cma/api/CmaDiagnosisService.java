package mobi.zendetro.cma.api;

import mobi.zendetro.cma.api.client.CmaResult;
import mobi.zendetro.cma.api.client.TargetCmasApi;
import mobi.zendetro.medical.convenience.cmas.api.CmasDiagnosisService;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetBodyPartListResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetDiseaseListResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetIssueDetailResult;

/**
 * <pre>
 *     desc : 诊断服务接口声明
 * </pre>
 */
@TargetCmasApi(CmasDiagnosisService.class)
public interface CmaDiagnosisService {

    /**
     * 获取症状部位
     * @param callback           返回参数，成功时，参数Data为：{@link CmasGetBodyPartListResult}
     */
    void getBodyPartList(CmaResult<CmasControlResult<CmasGetBodyPartListResult>> callback);


    /**
     * 获取症状疾病
     * @param callback          返回参数，成功时，参数Data为：{@link CmasGetDiseaseListResult}
     * @param bodyPartId        症状部位Id
     */
    void getDiseaseList(CmaResult<CmasControlResult<CmasGetDiseaseListResult>> callback,
                        String bodyPartId);

    /**
     * 获取症状下的问题
     * @param callback          返回参数，成功时，参数Data为：{@link CmasGetIssueDetailResult}
     * @param diseaseId         疾病Id
     */
    void getIssueDetail(CmaResult<CmasControlResult<CmasGetIssueDetailResult>> callback,
                        String diseaseId);
}
