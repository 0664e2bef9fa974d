package mobi.zendetro.medical.convenience.cmas.api;

import mobi.zendetro.javadoc.AutoJavadoc;
import mobi.zendetro.medical.convenience.cmas.api.access.AuthenticationAccess;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasDoctorEstimateResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetUserEstimateListResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasUserNoEstimateNumResult;

import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 医生评价服务
 */
@AutoJavadoc(name = "医生评价服务", desc = "")
@AuthenticationAccess
@RequestMapping("/rest/EstimateService/")
public interface CmasEstimateService {

	/**
	 * 获取医生评价列表
	 *
	 * @param doctorId
	 * @param starLevel
	 * @param startIndex
	 * @param pageSize
	 * @return
	 * @throws Exception
	 */
	@AutoJavadoc(name = "获取医生评价列表", desc = "")
	@RequestMapping(method = RequestMethod.GET, produces = "application/json", value = "doctorEstimateList/{doctorId}")
	@ResponseBody
	CmasControlResult< CmasDoctorEstimateResult > getDoctorEstimateList(
			@AutoJavadoc(name = "医生Id", desc = "") @PathVariable("doctorId") String doctorId,
			@AutoJavadoc(name = "星级", desc = "") @RequestParam(value = "starLevel", required = false) Integer starLevel,
			@AutoJavadoc(name = "排序字段", desc = "createDateTime:时间，startLevel :星级")
				@RequestParam(value = "sortField", defaultValue = "createDateTime", required = false) String sortField,
			@AutoJavadoc(name = "排序方式", desc = "desc:倒序，asc：正序")
				@RequestParam(value = "sortType", defaultValue = "desc", required = false) String sortType,
			@AutoJavadoc(name = "开始记录位置", desc = "分页用，默认值：0") @RequestParam(value = "startIndex", defaultValue = "0", required = false) Integer startIndex,
			@AutoJavadoc(name = "单页内记录数", desc = "分页用，默认值：100") @RequestParam(value = "pageSize", defaultValue = "100", required = false) Integer pageSize
	) throws Exception;


	/**
	 * 获取用户评价列表
	 *
	 * @param estimateStatus
	 * @param startIndex
	 * @param pageSize
	 * @return
	 * @throws Exception
	 */
	@AutoJavadoc(name = "获取用户评价列表", desc = "")
	@RequestMapping(method = RequestMethod.GET, produces = "application/json", value = "userEstimateList/{estimateStatus}")
	@ResponseBody
	CmasControlResult< CmasGetUserEstimateListResult > getUserEstimateList(
			@AutoJavadoc(name = "是否评价", desc = "") @PathVariable("estimateStatus") boolean estimateStatus,
			@AutoJavadoc(name = "开始记录位置", desc = "分页用，默认值：0") @RequestParam(value = "startIndex", defaultValue = "0", required = false) Integer startIndex,
			@AutoJavadoc(name = "单页内记录数", desc = "分页用，默认值：100") @RequestParam(value = "pageSize", defaultValue = "100", required = false) Integer pageSize
	) throws Exception;


	/**
	 * 获取用户未评价数量
	 *
	 * @return
	 * @throws Exception
	 */
	@AutoJavadoc(name = "获取用户未评价数量", desc = "")
	@RequestMapping(method = RequestMethod.GET, produces = "application/json", value = "userNoEstimateNum")
	@ResponseBody
	CmasControlResult< CmasUserNoEstimateNumResult > getUserNoEstimateNum() throws Exception;


	/**
	 * 添加评价
	 *
	 * @param estimateId 评价主键
	 * @param starLevel 星级
	 * @param estimateComment 评价内容
	 * @param estimateType 是否匿名
	 * @return
	 * @throws Exception
	 */
	@AutoJavadoc(name = "添加评价", desc = "")
	@RequestMapping(method = RequestMethod.POST, produces = "application/json", value = "estimate/{estimateId}/{starLevel}/{estimateType}/{estimateComment}")
	@ResponseBody
	CmasControlResult< ? > setEstimate(
			@AutoJavadoc(name = "评价主键", desc = "") @PathVariable("estimateId") String estimateId,
			@AutoJavadoc(name = "星级", desc = "") @PathVariable("starLevel") Integer starLevel,
			@AutoJavadoc(name = "是否匿名", desc = "") @PathVariable("estimateType") Boolean estimateType,
			@AutoJavadoc(name = "评价内容", desc = "") @PathVariable("estimateComment") String estimateComment
	) throws Exception;

}
