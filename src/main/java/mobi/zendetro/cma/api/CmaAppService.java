package mobi.zendetro.cma.api;

import mobi.zendetro.cma.api.client.CmaResult;
import mobi.zendetro.cma.api.client.TargetCmasApi;
import mobi.zendetro.medical.convenience.cmas.api.CmasAppService;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasCheckNewVersionResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;

/**
 * <pre>
 *     desc : App模块相关服务接口声明
 * </pre>
 */
@TargetCmasApi(CmasAppService.class)
public interface CmaAppService {

    /**
     * 检测版本信息
     * @param callback              接口返回参数，如果成功，则Data为CmasCheckNewVersionResult
     * @param version               版本号
     * @param channel               渠道
     * @param platform              平台类型
     */
    void checkNewVersion(CmaResult<CmasControlResult<CmasCheckNewVersionResult>> callback,
                         int version,
                         String channel,
                         String platform);

    /**
     * 意见反馈
     * @param callback              接口返回参数，如果成功，则Data为{@link Object}
     * @param remark                内容
     */
    void submitSuggestion(CmaResult<CmasControlResult<?>> callback,
                          String remark);
}
