// Stands in for the CMAS server's DoctorService (mobi...cmas.api.CmasDoctorService): the
// hospital's departments and doctor profiles.
package stub.cmas;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashSet;
import java.util.Set;

import mobi.zendetro.medical.convenience.cmas.api.enums.CmasClinicPeriod;

public class DoctorService extends ServiceHandler {

	static final String EXPERTS_MODULE = "Experts-Introduction";

	public JsonObject getDepartmentList() {
		JsonArray groups = new JsonArray();
		for (JsonElement e : list("groups")) {
			JsonObject g = pick(e.getAsJsonObject(), "groupCode", "groupName");
			JsonArray departments = new JsonArray();
			for (JsonElement d : CmasStore.arr(e.getAsJsonObject(), "departments")) {
				departments.add(department(CmasStore.s(d.getAsJsonObject(), "departmentCode")));
			}
			g.add("departments", departments);
			groups.add(g);
		}
		return result("groups", groups);
	}

	public JsonObject getDoctorList(String departmentCode, Integer startIndex, Integer pageSize) {
		JsonArray doctors = new JsonArray();
		for (JsonElement e : list("doctors")) {
			if (departmentCode.equals(CmasStore.s(e.getAsJsonObject(), "departmentCode"))) {
				doctors.add(cacheDoctor(this, e.getAsJsonObject()));
			}
		}
		return result("doctors", page(doctors, startIndex, pageSize));
	}

	/** By the hospital's doctor code or the platform's doctor id; "-1" means not given. */
	public JsonObject getDoctorDetail(String hospitalDoctorCode, String doctorId) {
		JsonObject doctor = CmasStore.find(list("doctors"), "doctorId", doctorId);
		if (doctor == null) {
			doctor = doctorByCode(hospitalDoctorCode);
		}
		if (doctor == null) {
			throw new Failure(6001001);
		}
		JsonObject r = new JsonObject();
		r.add("cmasCacheHospitalDoctor", cacheDoctor(this, doctor));
		r.add("keywordValues", CmasStore.arr(doctor, "keywords"));
		r.addProperty("estimateNum", EstimateService.doctorEstimates(this, CmasStore.s(doctor, "doctorId")).size());
		r.addProperty("invisibleDoctorKeyword", "true".equals(moduleConfig(EXPERTS_MODULE, "invisibleDoctorKeyword")));
		r.addProperty("invisibleEstimateNumber", "true".equals(moduleConfig(EXPERTS_MODULE, "invisibleEstimateNumber")));
		return r;
	}

	/** CmasCacheHospitalDoctor; the clinic introduction lists the doctor's coming clinics. */
	static JsonObject cacheDoctor(ServiceHandler call, JsonObject doctor) {
		JsonObject d = pick(doctor, "doctorId", "doctorName", "doctorPosition", "doctorImgUrl", "doctorAge", "doctorIntroduction");
		JsonObject department = call.department(CmasStore.s(doctor, "departmentCode"));
		d.addProperty("departmentName", CmasStore.s(department, "departmentName"));
		d.addProperty("departmentGroupName", CmasStore.s(department, "groupName"));
		d.addProperty("hospitalName", CmasStore.s(call.hospital, "hospitalName"));
		d.addProperty("hospitalAddress", CmasStore.s(call.hospital, "address"));
		Set<String> clinics = new LinkedHashSet<>();
		for (JsonElement e : call.list("scheduleItems")) {
			JsonObject item = e.getAsJsonObject();
			if (CmasStore.s(doctor, "doctorCode").equals(CmasStore.s(item, "doctorCode"))) {
				clinics.add(CmasStore.s(item, "scheduleDate") + " " + weekdayName(RegistrationService.date(item))
						+ CmasClinicPeriod.valueOf(CmasStore.s(item, "clinicPeriod")).label);
			}
		}
		d.addProperty("clinicIntroduce", clinics.isEmpty() ? "近期无出诊安排" : "出诊时间：" + String.join("，", new java.util.TreeSet<>(clinics)));
		return d;
	}
}
