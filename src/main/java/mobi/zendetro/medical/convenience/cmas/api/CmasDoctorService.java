/*
 * Declares the REST contract under /rest/DoctorService/ for departments and doctors.
 * TerminalAccess is on the interface, so it applies to all three methods. The department list
 * supplies the codes that getDoctorList takes as its path segment. startIndex and pageSize are
 * optional Integers with no defaultValue, so an omitted one is bound as null. The noted defaults
 * of 0 and 100 are therefore not applied by this mapping, unlike CmasEstimateService, which sets
 * them through defaultValue. getDoctorDetail finds one doctor by either a hospital code or a
 * platform id.
 */
package mobi.zendetro.medical.convenience.cmas.api;

import mobi.zendetro.javadoc.AutoJavadoc;
import mobi.zendetro.javadoc.AutoJavadocException;
import mobi.zendetro.medical.convenience.cmas.api.access.TerminalAccess;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetDepartmentListResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetDoctorDetailResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetDoctorListResult;

import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 医生服务
 */
@AutoJavadoc(name = "医生服务", desc = "")
@TerminalAccess
@RequestMapping("/rest/DoctorService/")
public interface CmasDoctorService {

	/**
	 * 获取科室列表
	 *
	 * @return
	 * @throws Exception
	 */
	@AutoJavadoc(name = "获取科室列表", desc = "")
	@RequestMapping(method = RequestMethod.GET, produces = "application/json", value = "departments")
	@ResponseBody
	CmasControlResult< CmasGetDepartmentListResult > getDepartmentList() throws Exception;


	/**
	 * 获取医生列表
	 *
	 * @param departmentCode
	 * @param startIndex
	 * @param pageSize
	 * @return
	 * @throws Exception
	 */
	@AutoJavadoc(name = "获取医生列表", desc = "")
	@RequestMapping(method = RequestMethod.GET, produces = "application/json", value = "doctors/{departmentCode}")
	@ResponseBody
	CmasControlResult< CmasGetDoctorListResult > getDoctorList(
			@AutoJavadoc(name = "科室编码", desc = "") @PathVariable("departmentCode") String departmentCode,
			@AutoJavadoc(name = "开始记录位置", desc = "分页用，默认值：0") @RequestParam(value = "startIndex", required = false) Integer startIndex,
			@AutoJavadoc(name = "单页内记录数", desc = "分页用，默认值：100") @RequestParam(value = "pageSize", required = false) Integer pageSize
	) throws Exception;


	/**
	 * 获取医生详细信息
	 *
	 * @param hospitalDoctorCode
	 * @param doctorId
	 * @return
	 * @throws Exception
	 */
	@AutoJavadoc(name = "获取医生详细信息", desc = "")
	@AutoJavadocException({
		// 6001001 means no doctor was found. Both parameters are optional with defaultValue "-1",
		// so an omitted one arrives as the string "-1" rather than null. For example,
		// "doctor?doctorId=42" binds hospitalDoctorCode to "-1" and doctorId to "42".
		@AutoJavadoc(len = 6001001, desc = "未查询到医生", name = "")
	})
	@RequestMapping(method = RequestMethod.GET, produces = "application/json", value = "doctor")
	@ResponseBody
	CmasControlResult< CmasGetDoctorDetailResult > getDoctorDetail(
			@AutoJavadoc(name = "医院医生主键", desc = "") @RequestParam(value = "hospitalDoctorCode", defaultValue = "-1", required = false) String hospitalDoctorCode,
			@AutoJavadoc(name = "平台医生主键", desc = "") @RequestParam(value = "doctorId", defaultValue = "-1", required = false) String doctorId
	) throws Exception;

}
