/*
 * Declares the hospital-configuration REST contract as a Spring MVC interface. Each method binds a
 * GET route under /rest/HospitalService/ and returns JSON wrapped in CmasControlResult with a
 * typed payload. The @AutoJavadoc annotations on the type, its methods and its parameters carry
 * Chinese names and descriptions. Routing comes only from the Spring mapping annotations.
 * @AgentAccess marks the whole interface, and one method also carries @TerminalAccess.
 */
package mobi.zendetro.medical.convenience.cmas.api;

import mobi.zendetro.javadoc.AutoJavadoc;
import mobi.zendetro.javadoc.AutoJavadocException;
import mobi.zendetro.medical.convenience.cmas.api.access.AgentAccess;
import mobi.zendetro.medical.convenience.cmas.api.access.TerminalAccess;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasHospitalVisibility;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetArticleContentResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetHospitalDetailResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetHospitalListResult;

import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 医院配置服务接口
 *
 */
@AutoJavadoc(desc = "", name = "医院配置服务")
@AgentAccess
@RequestMapping("/rest/HospitalService/")
public interface CmasHospitalService {
    /**
     * Looks up one hospital by the code taken from the last path segment, so GET hospital/H01
     * passes "H01" as hospitalCode.
     */
    @AutoJavadoc(name = "获取医院详细信息", desc = "")
    @RequestMapping(value = "hospital/{hospitalCode}",
            method = RequestMethod.GET, produces = "application/json")
    @ResponseBody
    CmasControlResult<CmasGetHospitalDetailResult> getHospitalDetail(@AutoJavadoc(name = "医院编号", desc = "")
                                                                     @PathVariable("hospitalCode") String hospitalCode) throws Exception;

    /**
     * Spring splits a comma-separated value in this one path segment and converts each item to a
     * CmasHospitalVisibility constant by name. Two names joined by a comma therefore give a
     * two-element array, and a name that matches no constant fails binding before the method runs.
     */
    @AutoJavadoc(name = "获取医院列表", desc = "")
    @RequestMapping(value = "hospitals/{visibilities}",
            method = RequestMethod.GET, produces = "application/json")
    @ResponseBody
    CmasControlResult<CmasGetHospitalListResult> getHospitalList(@AutoJavadoc(name = "医院可见程度", desc = "")
                                                                 @PathVariable("visibilities") CmasHospitalVisibility... visibilities) throws Exception;

    @AutoJavadoc(name = "获取模块简介信息",
            desc = "与“获取文章内容”接口返回值相同，客户端可以使用相同代码处理")
    @AutoJavadocException({
            // Each entry pairs a number in len with a description: 3001 means the module has no
            // introduction, and 3002 means the introduction has not been written yet.
            @AutoJavadoc(len = 3001, name = "", desc = "模块无简介"),
            @AutoJavadoc(len = 3002, name = "", desc = "简介未编写")
    })
    @TerminalAccess
    @RequestMapping(value = "introduce/{moduleCode}",
            method = RequestMethod.GET, produces = "application/json")
    @ResponseBody
    CmasControlResult<CmasGetArticleContentResult> getModuleIntroduce(@AutoJavadoc(name = "模块编码", desc = "")
                                                                      @PathVariable("moduleCode") String moduleCode) throws Exception;
}
