// Stands in for the CMAS server's EstimateService (mobi...cmas.api.CmasEstimateService): ratings
// of the doctors a user's patients saw (one per visit in the hospital's records), and the
// doctors' reviews.
package stub.cmas;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class EstimateService extends ServiceHandler {

	public JsonObject getDoctorEstimateList(String doctorId, Integer starLevel, String sortField, String sortType,
			Integer startIndex, Integer pageSize) {
		List<JsonObject> list = new ArrayList<>();
		for (JsonObject e : doctorEstimates(this, doctorId)) {
			if (starLevel == null || starLevel == 0 || starLevel == CmasStore.i(e, "starLevel")) {
				list.add(e);
			}
		}
		Comparator<JsonObject> order = sortField != null && sortField.startsWith("st")
				? Comparator.comparingInt((JsonObject e) -> CmasStore.i(e, "starLevel"))
				: Comparator.comparing((JsonObject e) -> CmasStore.s(e, "modifyDateTime"));
		list.sort("asc".equalsIgnoreCase(sortType) ? order : order.reversed());
		JsonArray all = new JsonArray();
		list.forEach(all::add);
		return result("doctorEstimates", page(all, startIndex, pageSize));
	}

	public JsonObject getUserEstimateList(boolean estimateStatus, Integer startIndex, Integer pageSize) {
		JsonArray all = new JsonArray();
		for (JsonObject visit : visits()) {
			JsonObject estimate = estimate(visit);
			if (estimate.get("estimateStatus").getAsBoolean() == estimateStatus) {
				JsonObject e = new JsonObject();
				e.add("doctor", DoctorService.cacheDoctor(this, CmasStore.find(list("doctors"), "doctorId", CmasStore.s(visit, "doctorId"))));
				e.add("estimate", estimate);
				all.add(e);
			}
		}
		return result("estimateList", page(all, startIndex, pageSize));
	}

	public JsonObject getUserNoEstimateNum() {
		int count = 0;
		for (JsonObject visit : visits()) {
			count += estimate(visit).get("estimateStatus").getAsBoolean() ? 0 : 1;
		}
		JsonObject r = new JsonObject();
		r.addProperty("noEstimateNum", count);
		return r;
	}

	/** estimateType is the anonymous flag. */
	public JsonObject setEstimate(String estimateId, Integer starLevel, Boolean estimateType, String estimateComment) {
		JsonObject visit = null;
		for (JsonObject v : visits()) {
			if (estimateId.equals(CmasStore.s(v, "estimateId"))) {
				visit = v;
			}
		}
		if (visit == null) {
			throw new Failure(ESTIMATE_NOT_FOUND);
		}
		if (rating(estimateId) != null) {
			throw new Failure(ESTIMATE_DONE);
		}
		if (starLevel == null || starLevel < 1 || starLevel > 5) {
			throw new Failure(ESTIMATE_STAR_LEVEL);
		}
		String name = CmasStore.s(user, "realName");
		JsonObject rating = new JsonObject();
		rating.addProperty("estimateId", estimateId);
		rating.addProperty("doctorId", CmasStore.s(visit, "doctorId"));
		rating.addProperty("hospitalCode", hospitalCode);
		rating.addProperty("userId", CmasStore.s(user, "userId"));
		rating.addProperty("starLevel", starLevel);
		rating.addProperty("estimateComment", estimateComment);
		rating.addProperty("anonymous", Boolean.TRUE.equals(estimateType));
		rating.addProperty("operatorName", Boolean.TRUE.equals(estimateType) || name == null || name.isEmpty() ? "匿名用户" : name.charAt(0) + "**");
		rating.addProperty("modifyDateTime", CmasStore.now());
		store.db.getAsJsonArray("ratings").add(rating);
		return null;
	}

	/** The visits of the patients of the user's cards, newest first. */
	private List<JsonObject> visits() {
		List<JsonObject> visits = new ArrayList<>();
		for (JsonElement b : bindings()) {
			for (JsonElement v : CmasStore.arr(patientOf(b.getAsJsonObject()), "visits")) {
				if (!visits.contains(v.getAsJsonObject())) {
					visits.add(v.getAsJsonObject());
				}
			}
		}
		visits.sort(Comparator.comparingInt(v -> CmasStore.i(v, "daysAgo")));
		return visits;
	}

	private JsonObject rating(String estimateId) {
		return CmasStore.find(store.db.getAsJsonArray("ratings"), "estimateId", estimateId);
	}

	/** CmasDoctorEstimate of a visit: rated or not. */
	private JsonObject estimate(JsonObject visit) {
		JsonObject rating = rating(CmasStore.s(visit, "estimateId"));
		if (rating != null) {
			return doctorEstimate(rating);
		}
		JsonObject e = pick(visit, "estimateId");
		e.addProperty("estimateStatus", false);
		e.addProperty("modifyDateTime", CmasStore.daysAgo(visit).format(CmasStore.DATE) + " " + CmasStore.s(visit, "time"));
		return e;
	}

	/** The doctor's reviews: the hospital's earlier ones and the ratings made here. */
	static List<JsonObject> doctorEstimates(ServiceHandler call, String doctorId) {
		List<JsonObject> list = new ArrayList<>();
		for (JsonElement e : call.list("estimates")) {
			JsonObject seed = e.getAsJsonObject();
			if (doctorId.equals(CmasStore.s(seed, "doctorId"))) {
				JsonObject estimate = doctorEstimate(seed);
				estimate.addProperty("modifyDateTime", CmasStore.daysAgo(seed).format(CmasStore.DATE) + " " + CmasStore.s(seed, "time"));
				list.add(estimate);
			}
		}
		for (JsonElement e : call.store.db.getAsJsonArray("ratings")) {
			JsonObject rating = e.getAsJsonObject();
			if (doctorId.equals(CmasStore.s(rating, "doctorId")) && call.hospitalCode.equals(CmasStore.s(rating, "hospitalCode"))) {
				list.add(doctorEstimate(rating));
			}
		}
		return list;
	}

	private static JsonObject doctorEstimate(JsonObject rating) {
		JsonObject e = pick(rating, "estimateId", "operatorName", "starLevel", "estimateComment", "modifyDateTime");
		e.addProperty("estimateStatus", true);
		return e;
	}
}
