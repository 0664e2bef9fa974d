// Stands in for the common part of the CMAS server's services: the caller's hospital and user,
// error replies, and the patient/card lookups that several services share.
package stub.cmas;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.Period;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mobi.zendetro.medical.convenience.cmas.api.enums.CmasWeekday;

/** Base of the handler classes; CmasServer sets the call's context before each call. */
abstract class ServiceHandler {

	/** One handler class per service interface, named like it without the "Cmas" prefix. */
	static final List<Class<? extends ServiceHandler>> HANDLERS = Collections.unmodifiableList(Arrays.asList(
			AuthenService.class, VerifyService.class, AccountService.class, HospitalService.class, AppService.class,
			ArticleService.class, CardService.class, RegistrationService.class, DoctorService.class,
			EstimateService.class, QueuingService.class, ReportService.class, PaymentService.class,
			OrderService.class, PrescriptionService.class, DiagnosisService.class, SurveyService.class));

	// Failures the interfaces document no code for; the documented ones take code and message
	// from the method's @AutoJavadocException.
	static final int NOT_LOGGED_IN = 1000001;
	static final int MOBILE_INVALID = 1001001;
	static final int MOBILE_UNKNOWN = 1001003;
	static final int VERIFY_SESSION_NOT_FOUND = 1002001;
	static final int VERIFY_SESSION_EXPIRED = 1002002;
	static final int VERIFY_CODE_WRONG = 1002003;
	static final int HOSPITAL_NOT_FOUND = 3000001;
	static final int CARD_NOT_BOUND = 4003001;
	static final int RESERVATION_NOT_FOUND = 5005001;
	static final int RESERVATION_PAID = 5005002;
	static final int RESERVATION_CANCELLED = 5005003;
	static final int ESTIMATE_NOT_FOUND = 6002001;
	static final int ESTIMATE_DONE = 6002002;
	static final int ESTIMATE_STAR_LEVEL = 6002003;
	static final int REPORT_NOT_FOUND = 7001001;
	static final int PRESCRIPTION_NOT_FOUND = 7002001;
	static final int ISSUE_NOT_FOUND = 8001001;
	static final int SURVEY_NOT_FOUND = 8101001;
	static final int SURVEY_ENDED = 8101002;
	static final int SURVEY_TIMES_FULL = 8101003;
	static final int SURVEY_COUNT_FULL = 8101004;
	static final int SHEET_NOT_FOUND = 8102001;
	static final int SHEET_FINISHED = 8102002;
	static final Map<Integer, String> UNDOCUMENTED = new HashMap<>();

	static {
		UNDOCUMENTED.put(NOT_LOGGED_IN, "请先登录");
		UNDOCUMENTED.put(MOBILE_INVALID, "手机号码格式错误");
		UNDOCUMENTED.put(MOBILE_UNKNOWN, "手机未注册，请注册");
		UNDOCUMENTED.put(VERIFY_SESSION_NOT_FOUND, "验证会话未找到");
		UNDOCUMENTED.put(VERIFY_SESSION_EXPIRED, "验证会话已过期，请重新发送验证码");
		UNDOCUMENTED.put(VERIFY_CODE_WRONG, "验证码错误");
		UNDOCUMENTED.put(HOSPITAL_NOT_FOUND, "医院不存在");
		UNDOCUMENTED.put(CARD_NOT_BOUND, "诊疗卡未绑定");
		UNDOCUMENTED.put(RESERVATION_NOT_FOUND, "预约未找到");
		UNDOCUMENTED.put(RESERVATION_PAID, "预约已支付，请到医院窗口办理退款");
		UNDOCUMENTED.put(RESERVATION_CANCELLED, "预约已取消");
		UNDOCUMENTED.put(ESTIMATE_NOT_FOUND, "评价未找到");
		UNDOCUMENTED.put(ESTIMATE_DONE, "已经评价过了");
		UNDOCUMENTED.put(ESTIMATE_STAR_LEVEL, "星级须为1到5星");
		UNDOCUMENTED.put(REPORT_NOT_FOUND, "报告未找到");
		UNDOCUMENTED.put(PRESCRIPTION_NOT_FOUND, "处方未找到");
		UNDOCUMENTED.put(ISSUE_NOT_FOUND, "问题未找到");
		UNDOCUMENTED.put(SURVEY_NOT_FOUND, "问卷未找到");
		UNDOCUMENTED.put(SURVEY_ENDED, "评测已结束");
		UNDOCUMENTED.put(SURVEY_TIMES_FULL, "答题次数已满");
		UNDOCUMENTED.put(SURVEY_COUNT_FULL, "答题人数已满");
		UNDOCUMENTED.put(SHEET_NOT_FOUND, "答题卡未找到");
		UNDOCUMENTED.put(SHEET_FINISHED, "答题卡已提交");
	}

	/** A business failure, answered as HTTP 200 with an error envelope. */
	static final class Failure extends RuntimeException {
		final int code;

		Failure(int code) {
			this(code, null);
		}

		Failure(int code, String message) {
			super(message, null, false, false);
			this.code = code;
		}
	}

	CmasStore store;
	/** The call's Hospital-Code header, its hospital (null when unknown) and its logged-in user (or null). */
	String hospitalCode;
	JsonObject hospital;
	JsonObject user;

	// ---- hospital data of the caller's hospital ----

	JsonArray list(String key) {
		return CmasStore.arr(hospital, key);
	}

	JsonObject department(String departmentCode) {
		for (JsonElement g : list("groups")) {
			JsonObject d = CmasStore.find(CmasStore.arr(g.getAsJsonObject(), "departments"), "departmentCode", departmentCode);
			if (d != null) {
				JsonObject out = d.deepCopy();
				out.addProperty("groupCode", CmasStore.s(g.getAsJsonObject(), "groupCode"));
				out.addProperty("groupName", CmasStore.s(g.getAsJsonObject(), "groupName"));
				return out;
			}
		}
		return null;
	}

	String departmentName(String departmentCode) {
		return CmasStore.s(department(departmentCode), "departmentName");
	}

	JsonObject doctorByCode(String doctorCode) {
		return CmasStore.find(list("doctors"), "doctorCode", doctorCode);
	}

	JsonObject patient(String patientId) {
		return CmasStore.find(list("patients"), "patientId", patientId);
	}

	/** An advance config value of a module of the caller's hospital, or null. */
	String moduleConfig(String moduleCode, String configCode) {
		for (JsonElement m : list("modules")) {
			JsonArray tuple = m.getAsJsonArray();
			if (tuple.get(0).getAsString().equals(moduleCode) && tuple.size() > 4) {
				JsonElement value = tuple.get(4).getAsJsonObject().get(configCode);
				return value == null ? null : value.getAsString();
			}
		}
		return null;
	}

	/** CmasDoctorSchedule of a schedule item. */
	JsonObject doctorSchedule(JsonObject item) {
		JsonObject s = pick(item, "scheduleItemCode", "scheduleDate", "registrationType", "clinicPeriod", "departmentCode",
				"clinicRoomName", "doctorCode", "doctorName", "availableCount");
		s.addProperty("departmentName", departmentName(CmasStore.s(item, "departmentCode")));
		JsonObject doctor = doctorByCode(CmasStore.s(item, "doctorCode"));
		if (doctor != null) {
			s.addProperty("doctorName", CmasStore.s(doctor, "doctorName"));
			s.addProperty("doctorTitleCode", CmasStore.s(doctor, "titleCode"));
			s.addProperty("doctorTitleName", CmasStore.s(doctor, "doctorPosition"));
			s.addProperty("doctorSpecialty", CmasStore.s(doctor, "specialty"));
		}
		return s;
	}

	// ---- cards ----

	/** The user's bindings in the caller's hospital. */
	JsonArray bindings() {
		JsonArray mine = new JsonArray();
		for (JsonElement e : store.db.getAsJsonArray("bindings")) {
			JsonObject b = e.getAsJsonObject();
			if (user != null && CmasStore.s(user, "userId").equals(CmasStore.s(b, "userId"))
					&& CmasStore.s(b, "hospitalCode").equals(hospitalCode)) {
				mine.add(b);
			}
		}
		return mine;
	}

	/** The user's binding with that card id, else a failure. */
	JsonObject binding(String cardId) {
		JsonObject b = CmasStore.find(bindings(), "cardId", cardId);
		if (b == null) {
			throw new Failure(CARD_NOT_BOUND);
		}
		return b;
	}

	/** The hospital's card record (type, number, patient) of a binding or of a type and number. */
	JsonObject card(String cardType, String cardNo) {
		for (JsonElement e : list("cards")) {
			JsonObject c = e.getAsJsonObject();
			if (c.get("cardType").getAsString().equals(cardType) && c.get("cardNo").getAsString().equals(cardNo)) {
				return c;
			}
		}
		return null;
	}

	JsonObject patientOf(JsonObject binding) {
		return patient(CmasStore.s(card(CmasStore.s(binding, "cardType"), CmasStore.s(binding, "cardNo")), "patientId"));
	}

	/** CmasMedicalCard of a binding. */
	JsonObject medicalCard(JsonObject binding) {
		JsonObject p = patientOf(binding);
		JsonObject card = new JsonObject();
		card.addProperty("hospitalCode", CmasStore.s(hospital, "hospitalCode"));
		card.addProperty("hospitalName", CmasStore.s(hospital, "hospitalName"));
		card.addProperty("hospitalAbbreviation", CmasStore.s(hospital, "hospitalAbbreviation"));
		card.addProperty("bindFullDate", CmasStore.s(binding, "bindFullDateTime").substring(0, 10));
		card.addProperty("bindFullDateTime", CmasStore.s(binding, "bindFullDateTime"));
		card.addProperty("cardId", CmasStore.s(binding, "cardId"));
		card.addProperty("cardType", CmasStore.s(binding, "cardType"));
		card.addProperty("cardNo", CmasStore.s(binding, "cardNo"));
		addPatient(card, p);
		return card;
	}

	/** patientId, patientName, idCardNo, patientGender and patientAge (gender and age read from the ID number). */
	static void addPatient(JsonObject into, JsonObject patient) {
		String id = CmasStore.s(patient, "idCardNo");
		into.addProperty("patientId", CmasStore.s(patient, "patientId"));
		into.addProperty("patientName", CmasStore.s(patient, "patientName"));
		into.addProperty("idCardNo", id);
		into.addProperty("patientGender", (id.charAt(16) - '0') % 2 == 1 ? "MALE" : "FEMALE");
		into.addProperty("patientAge", age(id));
	}

	static int age(String idCardNo) {
		LocalDate birth = LocalDate.parse(idCardNo.substring(6, 14), java.time.format.DateTimeFormatter.BASIC_ISO_DATE);
		return Period.between(birth, CmasStore.today()).getYears();
	}

	// ---- formatting ----

	static String weekdayName(LocalDate date) {
		return weekday(date).label;
	}

	static CmasWeekday weekday(LocalDate date) {
		return CmasWeekday.valueOf(date.getDayOfWeek().name());
	}

	/** Fen as yuan text, e.g. 1580 → "15.80". */
	static String yuan(int fen) {
		return String.format("%d.%02d", fen / 100, fen % 100);
	}

	static JsonArray page(JsonArray all, Integer startIndex, Integer pageSize) {
		int from = startIndex == null ? 0 : Math.max(0, startIndex);
		int to = pageSize == null ? all.size() : Math.min(all.size(), from + pageSize);
		JsonArray page = new JsonArray();
		for (int k = from; k < to; k++) {
			page.add(all.get(k));
		}
		return page;
	}

	static JsonObject result(String key, JsonElement value) {
		JsonObject o = new JsonObject();
		o.add(key, value);
		return o;
	}

	/** A shallow copy of the listed fields. */
	static JsonObject pick(JsonObject from, String... keys) {
		JsonObject o = new JsonObject();
		for (String k : keys) {
			if (from.has(k)) {
				o.add(k, from.get(k));
			}
		}
		return o;
	}
}
