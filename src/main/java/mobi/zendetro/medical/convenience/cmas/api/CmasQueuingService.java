/*
 * Declares the queue-calling REST contract under /rest/QueuingService/, marked
 * @AuthenticationAccess, with every method returning JSON in CmasControlResult.
 * getQueuingDepartment lists where a card's patient is queued. getQueuingStatus takes a POSTed
 * JSON array of department or doctor entries. Two getQueuingDetail routes return the patient's
 * queue position. The unversioned route passes most of its context as optional query parameters,
 * while the one documented as version 1.0 moves the department code into the path and keeps only
 * patientId optional.
 */
package mobi.zendetro.medical.convenience.cmas.api;

import mobi.zendetro.javadoc.AutoJavadoc;
import mobi.zendetro.medical.convenience.cmas.api.access.AuthenticationAccess;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasQueuingDepartmentDoctor;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasRegistrationType;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetQueuingDepartmentResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetQueuingDetailResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetQueuingStatusResult;

import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@AutoJavadoc(desc = "", name = "排队叫号服务")
@AuthenticationAccess
@RequestMapping("/rest/QueuingService/")
public interface CmasQueuingService {
    /**
     * Reads the card ID, documented as up to 40 characters, from the path. Per its description,
     * the result is the set of departments where the patient is currently queued.
     */
    @AutoJavadoc(name = "获取排队列表", desc = "取得患者当前排队科室")
    @RequestMapping(value = "queuingDepartment/{cardId}",
            method = RequestMethod.GET, produces = "application/json")
    @ResponseBody
    CmasControlResult<CmasGetQueuingDepartmentResult> getQueuingDepartment(@AutoJavadoc(name = "诊疗卡ID", desc = "在问诊宝系统中的诊疗卡ID", len = 40)
                                                                           @PathVariable("cardId") String cardId) throws Exception
            ;

    /**
     * The only POST in this interface: Spring deserializes the JSON request body into
     * CmasQueuingDepartmentDoctor[]. The body must be an array, and an empty array reaches the
     * method with length zero.
     */
    @AutoJavadoc(name = "获取排队状态", desc = "")
    @RequestMapping(value = "queuingStatus",
            method = RequestMethod.POST, produces = "application/json")
    @ResponseBody
    CmasControlResult<CmasGetQueuingStatusResult> getQueuingStatus
            (@AutoJavadoc(name = "部门/专家列表", desc = "")
             @RequestBody CmasQueuingDepartmentDoctor[] queuingDepartmentDoctors) throws Exception;


    /**
     * Only clinicSerialNo is required. The seven query parameters are optional and arrive as null
     * when omitted, and registrationType is converted to its enum by name. Each parameter is
     * documented as up to 30 characters.
     */
    @AutoJavadoc(name = "获取排队详细", desc = "取得患者当前排队位置")
    @RequestMapping(value = "queuingDetail/{clinicSerialNo}",
            method = RequestMethod.GET, produces = "application/json")
    @ResponseBody
    CmasControlResult<CmasGetQueuingDetailResult> getQueuingDetail(@AutoJavadoc(name = "就诊序号", desc = "", len = 30)
                                                                   @PathVariable("clinicSerialNo") String clinicSerialNo,
                                                                   @AutoJavadoc(name = "科室编号", desc = "", len = 30)
                                                                   @RequestParam(value = "departmentCode", required = false) String departmentCode,
                                                                   @AutoJavadoc(name = "科室名称", desc = "", len = 30)
                                                                   @RequestParam(value = "departmentName", required = false) String departmentName,
                                                                   @AutoJavadoc(name = "患者ID", desc = "", len = 30)
                                                                   @RequestParam(value = "patientId", required = false) String patientId,
                                                                   @AutoJavadoc(name = "患者姓名", desc = "", len = 30)
                                                                   @RequestParam(value = "patientName", required = false) String patientName,
                                                                   @AutoJavadoc(name = "医生编码", desc = "", len = 30)
                                                                   @RequestParam(value = "doctorCode", required = false) String doctorCode,
                                                                   @AutoJavadoc(name = "医生名称", desc = "", len = 30)
                                                                   @RequestParam(value = "doctorName", required = false) String doctorName,
                                                                   @AutoJavadoc(name = "挂号类型", desc = "", len = 30)
                                                                   @RequestParam(value = "registrationType", required = false) CmasRegistrationType registrationType)
            throws Exception;

    @AutoJavadoc(name = "获取排队详细", desc = "取得患者当前排队位置", version = "1.0")
    @RequestMapping(value = "queuingDetail/{clinicSerialNo}/{departmentCode}",
            method = RequestMethod.GET, produces = "application/json")
    @ResponseBody
    CmasControlResult<CmasGetQueuingDetailResult> getQueuingDetailV1_0(@PathVariable("clinicSerialNo") String clinicSerialNo,
                                                                       @PathVariable("departmentCode") String departmentCode,
                                                                       @RequestParam(value = "patientId", required = false) String patientId) throws Exception;
}
