package mobi.zendetro.medical.convenience.cmas.api;

import mobi.zendetro.javadoc.AutoJavadoc;
import mobi.zendetro.medical.convenience.cmas.api.access.TerminalAccess;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetBodyPartListResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetDiseaseListResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetIssueDetailResult;

import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 诊断服务
 */
@AutoJavadoc(name = "诊断服务", desc = "")
@TerminalAccess
@RequestMapping("/rest/DiagnosisService/")
public interface CmasDiagnosisService {

	/**
	 * 获取身体部位列表
	 */
	@AutoJavadoc(name = "获取身体部位列表", desc = "")
	@RequestMapping(method = RequestMethod.GET, produces = "application/json", value = "parts")
	@ResponseBody
	CmasControlResult< CmasGetBodyPartListResult > getBodyPartList() throws Exception;


	/**
	 * 获取病症列表
	 *
	 * @param bodyPartCode
	 * @return
	 * @throws Exception
	 */
	@AutoJavadoc(name = "获取病症列表", desc = "")
	@RequestMapping(method = RequestMethod.GET, produces = "application/json", value = "diseases/{bodyPartCode}")
	@ResponseBody
	CmasControlResult< CmasGetDiseaseListResult > getDiseaseList(
			@AutoJavadoc(name = "身体部位编码", desc = "") @PathVariable("bodyPartCode") String bodyPartCode
	) throws Exception;


	/**
	 * 获取问题详细
	 *
	 * @return
	 * @throws Exception
	 */
	@AutoJavadoc(name = "获取问题详细", desc = "")
	@RequestMapping(method = RequestMethod.GET, produces = "application/json", value = "issue/{issueCode}")
	@ResponseBody
	CmasControlResult< CmasGetIssueDetailResult > getIssueDetail(
			@AutoJavadoc(name = "问题编码", desc = "") @PathVariable("issueCode") String issueCode
	) throws Exception;

}
