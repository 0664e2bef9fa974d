// Stands in for the CMAS server's PrescriptionService (mobi...cmas.api.CmasPrescriptionService):
// the doctors' prescriptions in the hospital's patient records.
package stub.cmas;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class PrescriptionService extends ServiceHandler {

	public JsonObject getPrescriptionList(String cardId) {
		JsonArray list = new JsonArray();
		for (JsonElement e : CmasStore.arr(patientOf(binding(cardId)), "prescriptions")) {
			JsonObject p = e.getAsJsonObject();
			JsonObject doctor = doctorByCode(CmasStore.s(p, "doctorCode"));
			JsonObject o = pick(p, "prescriptionNo");
			o.addProperty("doctorName", CmasStore.s(doctor, "doctorName"));
			o.addProperty("doctorTitle", CmasStore.s(doctor, "doctorPosition"));
			o.addProperty("departmentName", departmentName(CmasStore.s(p, "departmentCode")));
			o.addProperty("clinicFullDate", CmasStore.daysAgo(p).format(CmasStore.DATE));
			list.add(o);
		}
		return result("prescriptions", list);
	}

	public JsonObject getPrescriptionDetail(String cardId, String prescriptionNo) {
		JsonObject patient = patientOf(binding(cardId));
		JsonObject p = CmasStore.find(CmasStore.arr(patient, "prescriptions"), "prescriptionNo", prescriptionNo);
		if (p == null) {
			throw new Failure(PRESCRIPTION_NOT_FOUND);
		}
		JsonObject doctor = doctorByCode(CmasStore.s(p, "doctorCode"));
		JsonObject r = pick(p, "clinicRoomCode", "clinicRoomName", "departmentCode", "doctorCode", "clinicalDiagnosis", "items");
		addPatient(r, patient);
		r.addProperty("patientAge", age(CmasStore.s(patient, "idCardNo")) + "岁");
		r.remove("patientId");
		r.remove("idCardNo");
		r.addProperty("departmentName", departmentName(CmasStore.s(p, "departmentCode")));
		r.addProperty("outpaintFullDate", CmasStore.daysAgo(p).format(CmasStore.DATE));
		r.addProperty("doctorName", CmasStore.s(doctor, "doctorName"));
		r.addProperty("doctorTitle", CmasStore.s(doctor, "doctorPosition"));
		return r;
	}
}
