package mobi.zendetro.medical.convenience.cmas.api;

import mobi.zendetro.javadoc.AutoJavadoc;
import mobi.zendetro.medical.convenience.cmas.api.access.AgentAccess;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasCheckNewVersionResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;

import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 应用服务
 */
@AutoJavadoc(desc = "", name = "应用服务")
@AgentAccess
@RequestMapping(value = "/rest/AppService/")
public interface CmasAppService {

    /**
     * <p>检查新版本</p>
     *
     * @param versionCode 版本编号
     * @param versionName 版本名称
     * @param distributionChannel 发布渠道
     * @return 是否有新版本
     */
    @RequestMapping(value = "version/{versionCode}/{versionName}/{distributionChannel}", method = RequestMethod.GET, produces = "application/json")
    @ResponseBody
    @AutoJavadoc(desc = "", name = "检查新版本")
    public CmasControlResult<CmasCheckNewVersionResult> checkNewVersion(@AutoJavadoc(desc = "", len = 11, name = "版本编号") @PathVariable("versionCode") int versionCode,
                                                         @AutoJavadoc(desc = "", len = 20, name = "版本名称") @PathVariable("versionName") String versionName,
                                                         @AutoJavadoc(desc = "", len = 500, name = "发布渠道") @PathVariable("distributionChannel") String distributionChannel) throws Exception;

    /**
     * <p>提交意见和建议</p>
     *
     * @param suggestion 用户建议
     * @return 是否提交成功
     */
    @RequestMapping(value = "suggestion", method = RequestMethod.POST, produces = "application/json")
    @ResponseBody
    @AutoJavadoc(desc = "", name = "提交建议")
    public CmasControlResult<?> submitSuggestion(
            @AutoJavadoc(desc = "", len = 500, name = "建议内容") @RequestParam(value = "suggestion") String suggestion) throws Exception;

}
