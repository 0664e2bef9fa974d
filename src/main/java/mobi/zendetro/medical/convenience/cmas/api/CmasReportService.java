/*
 * Declares the Spring MVC contract for reading imaging and inspection reports under
 * /rest/ReportService/, arranged as list and detail pairs. List endpoints take a card or patient
 * identifier and detail endpoints take a report number. One further endpoint returns the count of
 * unprinted reports for a scanned barcode. Every method is a GET producing JSON and returns a
 * CmasControlResult wrapper.
 */
package mobi.zendetro.medical.convenience.cmas.api;

import mobi.zendetro.javadoc.AutoJavadoc;
import mobi.zendetro.medical.convenience.cmas.api.access.AuthenticationAccess;
import mobi.zendetro.medical.convenience.cmas.api.access.TerminalAccess;
import mobi.zendetro.medical.convenience.cmas.api.result.CmagGetReportStatusResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetImagingDetailResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetImagingListResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetInspectionDetailResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetInspectionListResult;

import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * getImagingList and getInspectionList have no access annotation of their own, so they carry only
 * this class-level marking.
 */
@AutoJavadoc(desc = "", name = "查检报告服务")
@AuthenticationAccess // 设备终端不可调用
@RequestMapping("/rest/ReportService/")
public interface CmasReportService {

    /**
     * The len of 20 in the parameter annotation only describes the identifier; nothing at this
     * layer checks or truncates its length.
     */
    @AutoJavadoc(desc = "查看化验结果", name = "获取影像报告详细")
    @TerminalAccess // 设备终端可调用
    @RequestMapping(value = "imaging/{reportNo}", method = RequestMethod.GET, produces = "application/json")
    @ResponseBody
    CmasControlResult<CmasGetImagingDetailResult> getImagingDetail(@AutoJavadoc(desc = "唯一标识", name = "申请序号", len = 20) @PathVariable("reportNo") String reportNo) throws Exception;

    /**
     * Unlike the detail call, this list keys on the card ID rather than a report number.
     */
    @AutoJavadoc(desc = "根据患者信息取得患者一个阶段时间内的检查报告列表", name = "获取影像报告列表")
    @RequestMapping(value = "imagings/{cardId}", method = RequestMethod.GET, produces = "application/json")
    @ResponseBody
    CmasControlResult<CmasGetImagingListResult> getImagingList(
            @AutoJavadoc(desc = "在问诊宝系统中的诊疗卡ID", name = "诊疗卡ID", len = 40) @PathVariable("cardId") String cardId
    ) throws Exception;

    /**
     * This has the same shape as getImagingDetail: one report number segment, with no length check
     * at this layer.
     */
    @AutoJavadoc(desc = "查看化验结果", name = "获取报告报告详细")
    @TerminalAccess // 设备终端可调用
    @RequestMapping(value = "inspection/{reportNo}", method = RequestMethod.GET, produces = "application/json")
    @ResponseBody
    CmasControlResult<CmasGetInspectionDetailResult> getInspectionDetail(@AutoJavadoc(desc = "唯一标识", name = "申请序号", len = 20) @PathVariable("reportNo") String reportNo) throws Exception;

    /**
     * The literal patient segment makes this a three-level path, so inspections/patient/P1 reaches
     * here while inspections/P1 goes to getInspectionList.
     */
    @AutoJavadoc(desc = "根据患者信息取得患者一个阶段时间内的检查报告列表", name = "获取检查报告列表")
    @TerminalAccess // 设备终端可调用
    @RequestMapping(value = "inspections/patient/{patientId}", method = RequestMethod.GET, produces = "application/json")
    @ResponseBody
    CmasControlResult<CmasGetInspectionListResult> getPatientInspectionList(@AutoJavadoc(desc = "患者ID", name = "患者ID", len = 40) @PathVariable("patientId") String patientId) throws Exception;


    /**
     * This takes the card ID, whereas the patient variant above takes a patient ID, and both
     * return the same result type.
     */
    @AutoJavadoc(desc = "根据患者信息取得患者一个阶段时间内的检查报告列表", name = "获取检查报告列表")
    @RequestMapping(value = "inspections/{cardId}", method = RequestMethod.GET, produces = "application/json")
    @ResponseBody
    CmasControlResult<CmasGetInspectionListResult> getInspectionList(
            @AutoJavadoc(desc = "在问诊宝系统中的诊疗卡ID", name = "诊疗卡ID", len = 40) @PathVariable("cardId") String cardId
    ) throws Exception;

    /**
     * The barcode is taken verbatim from one path segment; the 30 in its annotation is descriptive
     * and is not enforced here.
     */
    @AutoJavadoc(desc = "", name = "获取未打印报告的数目")
    @TerminalAccess // 设备终端可调用
    @RequestMapping(value = "reports/status/{scannedBarcode}", method = RequestMethod.GET, produces = "application/json")
    @ResponseBody
    CmasControlResult<CmagGetReportStatusResult> getReportsStatus(@AutoJavadoc(desc = "", name = "扫描的条形码", len = 30) @PathVariable("scannedBarcode") String scannedBarcode) throws Exception;

}
