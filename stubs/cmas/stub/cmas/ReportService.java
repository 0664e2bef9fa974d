// Stands in for the CMAS server's ReportService (mobi...cmas.api.CmasReportService): lab and
// imaging reports of the hospital's patients, and the print status behind a report barcode.
package stub.cmas;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import mobi.zendetro.medical.convenience.cmas.api.enums.CmasReportStatus;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasResultStatus;

public class ReportService extends ServiceHandler {

	static final String SCAN_MODULE = "Scan-Query-Report-Status";

	public JsonObject getInspectionList(String cardId) {
		return result("reports", reports(patientOf(binding(cardId)), "inspections"));
	}

	/** By the number the user types: the patient id or the inpatient number. */
	public JsonObject getPatientInspectionList(String patientId) {
		for (JsonElement e : list("patients")) {
			JsonObject p = e.getAsJsonObject();
			if (patientId.equals(CmasStore.s(p, "patientId")) || patientId.equalsIgnoreCase(CmasStore.s(p, "inpatientNo"))) {
				return result("reports", reports(p, "inspections"));
			}
		}
		return result("reports", new JsonArray());
	}

	public JsonObject getInspectionDetail(String reportNo) {
		JsonObject[] found = report("inspections", reportNo);
		JsonArray details = new JsonArray();
		int order = 0;
		for (JsonElement e : CmasStore.arr(found[0], "details")) {
			JsonObject d = pick(e.getAsJsonObject(), "subItemName", "itemAbbreviationEn", "itemResultValue", "unit", "referenceRange");
			d.addProperty("auditReceiveFullDate", CmasStore.daysAgo(found[0]).format(CmasStore.DATE));
			d.addProperty("itemName", CmasStore.s(found[0], "reportName"));
			d.addProperty("sampleNo", CmasStore.s(found[0], "sampleNo"));
			d.addProperty("resultStatus", resultStatus(CmasStore.s(d, "itemResultValue"), CmasStore.s(d, "referenceRange")));
			d.addProperty("itemOrder", ++order);
			details.add(d);
		}
		return result("details", details);
	}

	public JsonObject getImagingList(String cardId) {
		return result("reports", reports(patientOf(binding(cardId)), "imagings"));
	}

	public JsonObject getImagingDetail(String reportNo) {
		JsonObject[] found = report("imagings", reportNo);
		JsonObject r = report(found[1], found[0]);
		for (String k : new String[] {"inspectionClass", "inspectionResultOpinion", "impression", "suggestion", "inspectionSubClass",
				"whetherPositive", "clinicalSymptom", "bodyFeature", "relativeAssayResult", "clinicalDiagnosis", "instrumentation",
				"inspectionWay", "operator", "reporter", "pictureUrl"}) {
			if (found[0].has(k)) {
				r.add(k, found[0].get(k));
			}
		}
		JsonObject doctor = doctorByCode(CmasStore.s(found[0], "requestDoctorCode"));
		r.addProperty("requestDoctorName", CmasStore.s(doctor, "doctorName"));
		r.addProperty("requestDepartmentName", departmentName(CmasStore.s(doctor, "departmentCode")));
		String date = CmasStore.daysAgo(found[0]).format(CmasStore.DATE);
		r.addProperty("requestFullDateTime", date + " " + CmasStore.s(found[0], "requestTime"));
		r.addProperty("inspectionFullDateTime", date + " " + CmasStore.s(found[0], "time") + ":00");
		return r;
	}

	/** Unprinted lab reports and imaging report states of the patient the barcode belongs to. */
	public JsonObject getReportsStatus(String scannedBarcode) {
		JsonObject barcodes = hospital == null ? null : hospital.getAsJsonObject("barcodes");
		if (barcodes == null || !barcodes.has(scannedBarcode)) {
			throw new Failure(REPORT_NOT_FOUND);
		}
		JsonObject patient = patient(barcodes.get(scannedBarcode).getAsString());
		int unprinted = 0;
		for (JsonElement e : CmasStore.arr(patient, "inspections")) {
			unprinted += CmasStore.b(e.getAsJsonObject(), "printed") ? 0 : 1;
		}
		JsonObject inspection = new JsonObject();
		inspection.addProperty("unprintedReportCount", unprinted);
		inspection.addProperty("unprintedReportMessage", unprinted > 0
				? String.valueOf(moduleConfig(SCAN_MODULE, "messageHasUnprintReport")).replace("{count}", String.valueOf(unprinted))
				: moduleConfig(SCAN_MODULE, "messageNoUnprintReport"));
		inspection.addProperty("printReportNote", moduleConfig(SCAN_MODULE, "notePrintReport"));
		JsonArray states = new JsonArray();
		for (JsonElement e : CmasStore.arr(patient, "imagings")) {
			JsonObject i = e.getAsJsonObject();
			CmasReportStatus status = CmasReportStatus.valueOf(CmasStore.s(i, "status"));
			JsonObject s = pick(i, "reportNo", "reportName");
			s.addProperty("reportStatus", status.name());
			s.addProperty("statusDescription", "报告" + status.label);
			s.addProperty("reportFullDate", CmasStore.daysAgo(i).format(CmasStore.DATE));
			s.addProperty("reportFullTime", CmasStore.s(i, "time"));
			states.add(s);
		}
		JsonObject imaging = new JsonObject();
		imaging.add("reports", states);
		imaging.addProperty("noImagingReportMessage", moduleConfig(SCAN_MODULE, "messageNoReport"));
		JsonObject r = new JsonObject();
		r.add("inspection", inspection);
		r.add("imaging", imaging);
		return r;
	}

	private JsonArray reports(JsonObject patient, String kind) {
		JsonArray list = new JsonArray();
		for (JsonElement e : CmasStore.arr(patient, kind)) {
			list.add(report(patient, e.getAsJsonObject()));
		}
		return list;
	}

	/** The report's fields shared by lab and imaging reports (CmasBaseReport and its subclasses). */
	private JsonObject report(JsonObject patient, JsonObject report) {
		JsonObject r = pick(report, "reportNo", "reportName", "sampleNo", "sampleTypeName", "inspectionCategory", "inspectionClass", "imageSerialNo");
		r.addProperty("departmentName", departmentName(CmasStore.s(report, "departmentCode")));
		r.addProperty("doctorName", CmasStore.s(doctorByCode(CmasStore.s(report, "doctorCode")), "doctorName"));
		r.addProperty("auditReceiveFullDate", CmasStore.daysAgo(report).format(CmasStore.DATE));
		r.addProperty("auditReceiveFullTime", CmasStore.s(report, "time"));
		addPatient(r, patient);
		r.remove("patientId");
		r.remove("idCardNo");
		return r;
	}

	/** {report, patient} with that number among the hospital's patients, else a failure. */
	private JsonObject[] report(String kind, String reportNo) {
		for (JsonElement p : list("patients")) {
			JsonObject r = CmasStore.find(CmasStore.arr(p.getAsJsonObject(), kind), "reportNo", reportNo);
			if (r != null) {
				return new JsonObject[] {r, p.getAsJsonObject()};
			}
		}
		throw new Failure(REPORT_NOT_FOUND);
	}

	/** HIGH or LOW against a reference range "a-b", "<b" or ">a"; null inside it or when not numeric. */
	static String resultStatus(String value, String range) {
		try {
			double v = Double.parseDouble(value);
			String r = range.trim();
			double low = r.startsWith("<") ? Double.NEGATIVE_INFINITY
					: Double.parseDouble(r.startsWith(">") ? r.substring(1) : r.substring(0, r.indexOf('-', 1)));
			double high = r.startsWith(">") ? Double.POSITIVE_INFINITY
					: Double.parseDouble(r.startsWith("<") ? r.substring(1) : r.substring(r.indexOf('-', 1) + 1));
			return v > high ? CmasResultStatus.HIGH.name() : v < low ? CmasResultStatus.LOW.name() : null;
		} catch (RuntimeException notNumeric) {
			return null;
		}
	}
}
