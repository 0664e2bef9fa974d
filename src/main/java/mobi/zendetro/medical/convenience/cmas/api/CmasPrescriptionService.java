/*
 * Declares two authenticated GET routes under /rest/PrescriptionService/ for a card's
 * prescriptions: a list keyed by card ID, and one prescription keyed by card ID plus prescription
 * number. Both return JSON wrapped in CmasControlResult.
 */
package mobi.zendetro.medical.convenience.cmas.api;

import mobi.zendetro.javadoc.AutoJavadoc;
import mobi.zendetro.medical.convenience.cmas.api.access.AuthenticationAccess;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetPrescriptionDetailResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetPrescriptionListResult;

import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

@AutoJavadoc(desc = "", name = "处方医嘱服务")
@AuthenticationAccess
@RequestMapping("/rest/PrescriptionService/")
public interface CmasPrescriptionService {
    /**
     * Shares the prescription/ prefix with getPrescriptionList, and Spring tells the two apart by
     * segment count: prescription/C1/P1 lands here and prescription/C1 goes there. Both IDs are
     * documented as up to 40 characters.
     */
    @AutoJavadoc(name = "获取处方详细", desc = "根据处方号查询具体处方信息")
    @RequestMapping(value = "prescription/{cardId}/{prescriptionNo}",
            method = RequestMethod.GET, produces = "application/json")
    @ResponseBody
    CmasControlResult<CmasGetPrescriptionDetailResult> getPrescriptionDetail(@AutoJavadoc(name = "诊疗卡ID", desc = "在问诊宝系统中的诊疗卡ID", len = 40)
                                                                             @PathVariable("cardId") String cardId,
                                                                             @AutoJavadoc(name = "处方号", desc = "", len = 40)
                                                                             @PathVariable("prescriptionNo") String prescriptionNo) throws Exception
            ;

    /**
     * The card ID is the only input, documented as the card's ID within this system, up to 40
     * characters.
     */
    @AutoJavadoc(name = "获取处方列表", desc = "根据日期获取医嘱信息列表")
    @RequestMapping(value = "prescription/{cardId}",
            method = RequestMethod.GET, produces = "application/json")
    @ResponseBody
    CmasControlResult<CmasGetPrescriptionListResult> getPrescriptionList(@AutoJavadoc(name = "诊疗卡ID", desc = "在问诊宝系统中的诊疗卡ID", len = 40)
                                                                         @PathVariable("cardId") String cardId) throws Exception;
}
