// Stands in for the CMAS server's QueuingService (mobi...cmas.api.CmasQueuingService): today's
// queues of the clinics (number being called, numbers issued) and the patients' places in them.
package stub.cmas;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import mobi.zendetro.medical.convenience.cmas.api.domain.CmasQueuingDepartmentDoctor;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasOrderCancelFlag;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasQueuingStatus;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasRegistrationType;

public class QueuingService extends ServiceHandler {

	/** Today's registrations of the card: those made at the hospital and the reservations for today. */
	public JsonObject getQueuingDepartment(String cardId) {
		JsonObject binding = binding(cardId);
		JsonObject patient = patientOf(binding);
		JsonArray list = new JsonArray();
		for (JsonObject entry : entries(patient, cardId)) {
			list.add(place(patient, entry));
		}
		return result("queuingDepartments", list);
	}

	public JsonObject getQueuingDetail(String clinicSerialNo, String departmentCode, String departmentName, String patientId,
			String patientName, String doctorCode, String doctorName, CmasRegistrationType registrationType) {
		JsonObject patient = patient(patientId);
		JsonObject entry = null;
		for (JsonObject e : entries(patient, null)) {
			if (clinicSerialNo.equals(CmasStore.s(e, "clinicSerialNo")) && String.valueOf(departmentCode).equals(CmasStore.s(e, "departmentCode"))) {
				entry = e;
			}
		}
		if (entry == null) {
			entry = new JsonObject();
			entry.addProperty("clinicSerialNo", clinicSerialNo);
			entry.addProperty("departmentCode", departmentCode);
			entry.addProperty("doctorCode", doctorCode);
			entry.addProperty("registrationType", registrationType == null ? null : registrationType.name());
		}
		JsonObject place = place(patient, entry);
		JsonObject r = pick(place, "clinicSerialNo", "registrationFullDate", "registrationWeekday", "registrationWeekdayName",
				"queuingStatus", "cliniRoomName", "doctorName", "callingPosotion", "howManyInFront");
		r.addProperty("patientName", patient != null ? CmasStore.s(patient, "patientName") : patientName);
		return r;
	}

	public JsonObject getQueuingStatus(CmasQueuingDepartmentDoctor[] queuingDepartmentDoctors) {
		JsonArray positions = new JsonArray();
		for (CmasQueuingDepartmentDoctor d : queuingDepartmentDoctors) {
			if (d.getRegistrationType() == null) {
				continue;
			}
			JsonObject queue = queue(d.getDepartmentCode(), d.getRegistrationType().name(), d.getDoctorCode());
			if (queue != null) {
				JsonObject p = new JsonObject();
				p.addProperty("registrationType", d.getRegistrationType().name());
				p.addProperty("departmentCode", d.getDepartmentCode());
				p.addProperty("departmentName", d.getDepartmentName());
				p.addProperty("doctorCode", d.getDoctorCode());
				p.addProperty("doctorName", d.getDoctorName());
				p.addProperty("callingNumber", CmasStore.i(queue, "callingNumber"));
				p.addProperty("waitingCount", Math.max(0, issued(queue) - CmasStore.i(queue, "callingNumber")));
				positions.add(p);
			}
		}
		return result("queuingPositions", positions);
	}

	/** The patient's registrations for today: the hospital's records and the valid reservations for today (of that card, if given). */
	private List<JsonObject> entries(JsonObject patient, String cardId) {
		List<JsonObject> entries = new ArrayList<>();
		if (patient == null) {
			return entries;
		}
		CmasStore.arr(patient, "queue").forEach(e -> entries.add(e.getAsJsonObject()));
		String today = CmasStore.today().format(CmasStore.DATE);
		for (JsonObject res : RegistrationService.reservations(this)) {
			boolean ofPatient = cardId != null ? cardId.equals(CmasStore.s(res, "cardId"))
					|| (!res.has("cardId") && CmasStore.s(patient, "idCardNo").equalsIgnoreCase(CmasStore.s(res, "idCardNo")))
					: CmasStore.s(patient, "idCardNo").equalsIgnoreCase(CmasStore.s(res, "idCardNo"));
			if (ofPatient && today.equals(CmasStore.s(res, "clinicFullDate"))
					&& RegistrationService.cancelFlag(res) == CmasOrderCancelFlag.RESERVATION_VALID) {
				entries.add(res);
			}
		}
		return entries;
	}

	/** CmasQueuingDepartment: where the entry's number stands against the number being called. */
	private JsonObject place(JsonObject patient, JsonObject entry) {
		JsonObject p = pick(entry, "clinicSerialNo", "departmentCode", "doctorCode", "registrationType");
		p.addProperty("patientName", CmasStore.s(patient, "patientName"));
		JsonObject department = department(CmasStore.s(entry, "departmentCode"));
		p.addProperty("departmentName", CmasStore.s(department, "departmentName"));
		p.addProperty("departmentPosition", CmasStore.s(department, "departmentPosition"));
		p.addProperty("registrationFullDate", CmasStore.today().format(CmasStore.DATE));
		p.addProperty("registrationWeekday", weekday(CmasStore.today()).name());
		p.addProperty("registrationWeekdayName", weekdayName(CmasStore.today()));
		JsonObject item = todayItem(CmasStore.s(entry, "departmentCode"), CmasStore.s(entry, "registrationType"), CmasStore.s(entry, "doctorCode"));
		if (item != null) {
			p.addProperty("cliniRoomName", CmasStore.s(item, "clinicRoomName"));
			p.addProperty("doctorName", CmasStore.s(doctorSchedule(item), "doctorName"));
		}
		JsonObject queue = queue(CmasStore.s(entry, "departmentCode"), CmasStore.s(entry, "registrationType"), CmasStore.s(entry, "doctorCode"));
		CmasQueuingStatus status;
		int ahead = 0;
		if (queue == null) {
			status = CmasQueuingStatus.NO_QUEUING;
		} else {
			int serial = Integer.parseInt(CmasStore.s(entry, "clinicSerialNo"));
			int calling = CmasStore.i(queue, "callingNumber");
			p.addProperty("callingPosotion", calling);
			if (entry.has("queuingStatus")) {
				status = CmasQueuingStatus.valueOf(CmasStore.s(entry, "queuingStatus"));
			} else if (serial > calling) {
				status = CmasQueuingStatus.WAITING;
				ahead = serial - calling - 1;
			} else {
				status = serial == calling ? CmasQueuingStatus.CALLING : CmasQueuingStatus.CALLED;
			}
		}
		p.addProperty("howManyInFront", ahead);
		p.addProperty("queuingStatus", status.name());
		return p;
	}

	/** Today's queue of a clinic: department and type, and the doctor unless it is a general clinic. */
	private JsonObject queue(String departmentCode, String registrationType, String doctorCode) {
		for (JsonElement e : list("queues")) {
			JsonObject q = e.getAsJsonObject();
			if (q.get("departmentCode").getAsString().equals(departmentCode) && q.get("registrationType").getAsString().equals(registrationType)
					&& (CmasRegistrationType.GENERAL_OUTPATIENT.name().equals(registrationType) || q.get("doctorCode").getAsString().equals(doctorCode))) {
				return q;
			}
		}
		return null;
	}

	/** The last number issued today for the queue's clinic. */
	private int issued(JsonObject queue) {
		return CmasStore.i(todayItem(CmasStore.s(queue, "departmentCode"), CmasStore.s(queue, "registrationType"),
				CmasStore.s(queue, "doctorCode")), "lastSerial");
	}

	private JsonObject todayItem(String departmentCode, String registrationType, String doctorCode) {
		String today = CmasStore.today().format(CmasStore.DATE);
		for (JsonElement e : list("scheduleItems")) {
			JsonObject item = e.getAsJsonObject();
			if (today.equals(CmasStore.s(item, "scheduleDate")) && CmasStore.s(item, "departmentCode").equals(departmentCode)
					&& CmasStore.s(item, "registrationType").equals(registrationType)
					&& (CmasRegistrationType.GENERAL_OUTPATIENT.name().equals(registrationType) || CmasStore.s(item, "doctorCode").equals(doctorCode))) {
				return item;
			}
		}
		return null;
	}
}
