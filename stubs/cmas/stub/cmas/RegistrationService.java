// Stands in for the CMAS server's RegistrationService (mobi...cmas.api.CmasRegistrationService):
// departments, schedules laid out from today, time slots, reservations (locking a slot takes it
// from the schedule's remaining numbers, cancelling gives it back) and their online payment.
package stub.cmas;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import mobi.zendetro.medical.convenience.cmas.api.domain.CmasLockRegistrationParams;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasClinicPeriod;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasOrderCancelFlag;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasOrderStatus;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasPaymentPlatformType;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasRegistrationType;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasReservationStatus;

public class RegistrationService extends ServiceHandler {

	/** Departments with schedules today (real time) or after today (reservation). */
	public JsonObject getRegistrationDepartment(Boolean realTime) {
		boolean today = Boolean.TRUE.equals(realTime);
		JsonObject r = new JsonObject();
		JsonArray groups = new JsonArray();
		for (JsonElement g : list("groups")) {
			JsonArray codes = new JsonArray();
			for (JsonElement d : CmasStore.arr(g.getAsJsonObject(), "departments")) {
				codes.add(d.getAsJsonObject().get("departmentCode"));
			}
			addGroup(groups, g.getAsJsonObject(), codes, today);
		}
		JsonArray shortcuts = new JsonArray();
		for (JsonElement g : list("shortcuts")) {
			addGroup(shortcuts, g.getAsJsonObject(), CmasStore.arr(g.getAsJsonObject(), "departmentCodes"), today);
		}
		r.add("groups", groups);
		r.add("shortcuts", shortcuts);
		return r;
	}

	private void addGroup(JsonArray into, JsonObject group, JsonArray departmentCodes, boolean today) {
		JsonArray departments = new JsonArray();
		for (JsonElement code : departmentCodes) {
			for (JsonObject item : items()) {
				LocalDate date = date(item);
				if (code.getAsString().equals(CmasStore.s(item, "departmentCode"))
						&& (today ? date.equals(CmasStore.today()) : date.isAfter(CmasStore.today()))) {
					departments.add(department(code.getAsString()));
					break;
				}
			}
		}
		if (departments.size() > 0) {
			JsonObject g = pick(group, "groupCode", "groupName");
			g.add("departments", departments);
			into.add(g);
		}
	}

	/** One row per date, period and type after today, with the remaining numbers summed. */
	public JsonObject getAvailableDate(String departmentCode) {
		Map<String, JsonObject> dates = new LinkedHashMap<>();
		for (JsonObject item : sorted(items())) {
			if (departmentCode.equals(CmasStore.s(item, "departmentCode")) && date(item).isAfter(CmasStore.today())) {
				String key = CmasStore.s(item, "scheduleDate") + CmasStore.s(item, "clinicPeriod") + CmasStore.s(item, "registrationType");
				JsonObject d = dates.get(key);
				if (d == null) {
					d = new JsonObject();
					d.addProperty("availableFullDate", CmasStore.s(item, "scheduleDate"));
					d.addProperty("clinicPeriod", CmasStore.s(item, "clinicPeriod"));
					d.addProperty("availableDay", weekday(date(item)).name());
					d.addProperty("availableCount", 0);
					d.addProperty("registrationType", CmasStore.s(item, "registrationType"));
					dates.put(key, d);
				}
				d.addProperty("availableCount", CmasStore.i(d, "availableCount") + CmasStore.i(item, "availableCount"));
			}
		}
		JsonArray list = new JsonArray();
		dates.values().forEach(list::add);
		return result("availableDates", list);
	}

	public JsonObject getDoctorSchedule(CmasRegistrationType registrationType, String registrationFullDate,
			CmasClinicPeriod clinicPeriod, String departmentCode) {
		JsonArray schedules = new JsonArray();
		for (JsonObject item : sorted(items())) {
			if (departmentCode.equals(CmasStore.s(item, "departmentCode"))
					&& registrationFullDate.equals(CmasStore.s(item, "scheduleDate"))
					&& (registrationType == CmasRegistrationType.ALL || registrationType.name().equals(CmasStore.s(item, "registrationType")))
					&& (clinicPeriod == CmasClinicPeriod.ALL || clinicPeriod.name().equals(CmasStore.s(item, "clinicPeriod")))) {
				schedules.add(doctorSchedule(item));
			}
		}
		return result("schedules", schedules);
	}

	/** The slot's clinic times not yet taken; none when the slot is full. */
	public JsonObject getDoctorTime(String scheduleItemCode, String doctorCode) {
		JsonObject item = item(scheduleItemCode);
		JsonArray times = new JsonArray();
		if (item != null && doctorCode.equals(CmasStore.s(item, "doctorCode"))) {
			freeTimes(item).forEach(times::add);
		}
		return result("scheduleShortTimes", times);
	}

	public JsonObject lockRegistration(String scheduleItemCode, CmasLockRegistrationParams params) {
		return lock(scheduleItemCode, params, false);
	}

	public JsonObject realTimeLockRegistration(String scheduleItemCode, CmasLockRegistrationParams params) {
		return lock(scheduleItemCode, params, true);
	}

	public JsonObject getRealTimeRegistration_OldUrlPath(String departmentCode, CmasRegistrationType... registrationTypes) {
		if (department(departmentCode) == null) {
			throw new Failure(5007001);
		}
		List<CmasRegistrationType> types = Arrays.asList(registrationTypes);
		JsonArray schedules = new JsonArray();
		int count = 0;
		java.util.Set<String> periods = new java.util.TreeSet<>();
		java.util.Set<String> kinds = new java.util.TreeSet<>();
		for (JsonObject item : sorted(items())) {
			if (departmentCode.equals(CmasStore.s(item, "departmentCode")) && date(item).equals(CmasStore.today())
					&& (types.contains(CmasRegistrationType.ALL)
					|| types.contains(CmasRegistrationType.valueOf(CmasStore.s(item, "registrationType"))))) {
				schedules.add(doctorSchedule(item));
				count += CmasStore.i(item, "availableCount");
				periods.add(CmasStore.s(item, "clinicPeriod"));
				kinds.add(CmasStore.s(item, "registrationType"));
			}
		}
		JsonObject r = new JsonObject();
		if (schedules.size() > 0) {
			JsonObject today = new JsonObject();
			today.addProperty("availableFullDate", CmasStore.today().format(CmasStore.DATE));
			today.addProperty("clinicPeriod", periods.size() == 1 ? periods.iterator().next() : CmasClinicPeriod.ALL.name());
			today.addProperty("availableDay", weekday(CmasStore.today()).name());
			today.addProperty("availableCount", count);
			today.addProperty("registrationType", kinds.size() == 1 ? kinds.iterator().next() : CmasRegistrationType.ALL.name());
			r.add("todayAvailableDate", today);
		}
		r.add("doctorSchedules", schedules);
		JsonArray cards = new JsonArray();
		for (JsonElement b : bindings()) {
			cards.add(medicalCard(b.getAsJsonObject()));
		}
		r.add("medicalCards", cards);
		return r;
	}

	/** The card's reservations between the dates (default: 91 days either side of today). */
	public JsonObject getReservation(String cardId, String beginFullDate, String endFullDate) {
		JsonObject binding = binding(cardId);
		String idCardNo = CmasStore.s(patientOf(binding), "idCardNo");
		String begin = beginFullDate != null ? beginFullDate : CmasStore.today().minusDays(91).format(CmasStore.DATE);
		String end = endFullDate != null ? endFullDate : CmasStore.today().plusDays(91).format(CmasStore.DATE);
		List<JsonObject> found = new ArrayList<>();
		for (JsonObject res : reservations(this)) {
			String date = CmasStore.s(res, "clinicFullDate");
			boolean ofCard = cardId.equals(CmasStore.s(res, "cardId"))
					|| (!res.has("cardId") && idCardNo.equalsIgnoreCase(CmasStore.s(res, "idCardNo")));
			if (ofCard && date.compareTo(begin) >= 0 && date.compareTo(end) <= 0) {
				found.add(res);
			}
		}
		found.sort(Comparator.comparing((JsonObject o) -> CmasStore.s(o, "clinicFullDate")).thenComparing(o -> CmasStore.s(o, "clinicPeriod")));
		JsonArray list = new JsonArray();
		for (JsonObject res : found) {
			list.add(reservation(res));
		}
		return result("reservations", list);
	}

	/** Only unpaid reservations; the slot goes back to the schedule. */
	public JsonObject cancelReservation(String orderNo) {
		JsonObject res = own(CmasStore.find(reservations(this), "orderNo", orderNo));
		if (CmasOrderCancelFlag.RESERVATION_VALID != cancelFlag(res)) {
			throw new Failure(RESERVATION_CANCELLED);
		}
		if (CmasOrderStatus.PAYED_REGISTRATION.name().equals(CmasStore.s(res, "orderStatus"))) {
			throw new Failure(RESERVATION_PAID);
		}
		res.addProperty("orderCancelFlag", CmasOrderCancelFlag.RESERVATION_CANEL.name());
		JsonObject item = item(CmasStore.s(res, "scheduleItemCode"));
		item.addProperty("availableCount", CmasStore.i(item, "availableCount") + 1);
		return null;
	}

	public JsonObject createPreviousOrder(String reservationRegistrationId, Integer totalFee, CmasPaymentPlatformType paymentPlatformType) {
		JsonObject res = CmasStore.find(reservations(this), "reservationId", reservationRegistrationId);
		if (res == null || !CmasStore.s(res, "userId").equals(CmasStore.s(user, "userId"))
				|| cancelFlag(res) != CmasOrderCancelFlag.RESERVATION_VALID
				|| !CmasOrderStatus.NOT_PAYED.name().equals(CmasStore.s(res, "orderStatus"))
				|| totalFee == null || totalFee != CmasStore.i(res, "totalFee") || totalFee <= 0) {
			throw new Failure(5008001);
		}
		JsonObject order = newPaymentOrder(this, totalFee, paymentPlatformType, "挂号费", CmasStore.s(res, "patientId"),
				CmasStore.s(res, "patientName"), CmasStore.s(res, "cardId"));
		order.addProperty("reservationId", reservationRegistrationId);
		return prepay(order);
	}

	/** 0 once the platform reports the reservation's order paid; the reservation is then paid. */
	public JsonObject getPaymentStatus(String reservationRegistrationId, CmasPaymentPlatformType paymentPlatformType, String paymentPlatformId) {
		JsonObject res = CmasStore.find(reservations(this), "reservationId", reservationRegistrationId);
		if (res == null || !CmasStore.s(res, "userId").equals(CmasStore.s(user, "userId"))) {
			throw new Failure(5009002);
		}
		if (CmasOrderStatus.PAYED_REGISTRATION.name().equals(CmasStore.s(res, "orderStatus"))) {
			return null;
		}
		JsonObject order = paymentOrder(store, "reservationId", reservationRegistrationId, paymentPlatformId);
		if (order == null) {
			throw new Failure(5009002);
		}
		if (!store.payment.isPaid(CmasStore.s(order, "orderId"))) {
			throw new Failure(5009001);
		}
		res.addProperty("orderStatus", CmasOrderStatus.PAYED_REGISTRATION.name());
		return null;
	}

	// ---- locking ----

	private JsonObject lock(String scheduleItemCode, CmasLockRegistrationParams params, boolean realTime) {
		JsonObject item = item(scheduleItemCode);
		if (item == null || (realTime ? !date(item).equals(CmasStore.today()) : !date(item).isAfter(CmasStore.today()))) {
			throw new Failure(5004101);
		}
		JsonObject res = new JsonObject();
		if (params.getCardId() != null || params.getCardNo() != null) {
			JsonObject binding = params.getCardId() != null ? CmasStore.find(bindings(), "cardId", params.getCardId()) : null;
			for (JsonElement b : bindings()) {
				if (binding == null && params.getCardType() != null
						&& params.getCardType().name().equals(CmasStore.s(b.getAsJsonObject(), "cardType"))
						&& params.getCardNo().equals(CmasStore.s(b.getAsJsonObject(), "cardNo"))) {
					binding = b.getAsJsonObject();
				}
			}
			if (binding == null) {
				throw new Failure(5004102, "诊疗卡未绑定，请先绑定诊疗卡");
			}
			JsonObject patient = patientOf(binding);
			res.addProperty("cardId", CmasStore.s(binding, "cardId"));
			res.addProperty("cardNo", CmasStore.s(binding, "cardNo"));
			res.addProperty("patientId", CmasStore.s(patient, "patientId"));
			res.addProperty("patientName", CmasStore.s(patient, "patientName"));
			res.addProperty("idCardNo", CmasStore.s(patient, "idCardNo"));
			res.addProperty("mobile", params.getMobile() != null ? params.getMobile() : CmasStore.s(user, "mobile"));
		} else {
			if (params.getIdCardNo() == null || !validIdCardNo(params.getIdCardNo())) {
				throw new Failure(5004001);
			}
			if (params.getMobile() == null || !params.getMobile().matches("1[3-9]\\d{9}")) {
				throw new Failure(5004002);
			}
			if (params.getPatientName() == null || params.getPatientName().trim().isEmpty()) {
				throw new Failure(5004102, "请填写就诊人姓名");
			}
			res.addProperty("patientName", params.getPatientName().trim());
			res.addProperty("idCardNo", params.getIdCardNo().toUpperCase());
			res.addProperty("mobile", params.getMobile());
		}
		for (JsonObject other : reservations(this)) {
			if (scheduleItemCode.equals(CmasStore.s(other, "scheduleItemCode")) && cancelFlag(other) == CmasOrderCancelFlag.RESERVATION_VALID
					&& CmasStore.s(other, "idCardNo").equalsIgnoreCase(CmasStore.s(res, "idCardNo"))) {
				throw new Failure(5004102, "该就诊人已预约此号源，请勿重复预约");
			}
		}
		String time = params.getScheduleShortTime();
		if (CmasStore.i(item, "availableCount") <= 0 || (time != null && !time.isEmpty() && !freeTimes(item).contains(time))) {
			throw new Failure(5004101);
		}
		item.addProperty("availableCount", CmasStore.i(item, "availableCount") - 1);
		item.addProperty("lastSerial", CmasStore.i(item, "lastSerial") + 1);

		JsonObject schedule = doctorSchedule(item);
		JsonObject department = department(CmasStore.s(item, "departmentCode"));
		int count = store.db.getAsJsonArray("reservations").size() + 1;
		res.addProperty("reservationId", UUID.randomUUID().toString());
		res.addProperty("orderNo", "YY" + CmasStore.today().format(java.time.format.DateTimeFormatter.BASIC_ISO_DATE) + String.format("%04d", count));
		res.addProperty("orderFullDate", CmasStore.today().format(CmasStore.DATE));
		res.addProperty("userId", CmasStore.s(user, "userId"));
		res.addProperty("hospitalCode", hospitalCode);
		res.addProperty("scheduleItemCode", scheduleItemCode);
		res.addProperty("registrationType", CmasStore.s(item, "registrationType"));
		res.addProperty("clinicFullDate", CmasStore.s(item, "scheduleDate"));
		res.addProperty("clinicPeriod", CmasStore.s(item, "clinicPeriod"));
		res.addProperty("departmentCode", CmasStore.s(item, "departmentCode"));
		res.addProperty("departmentName", CmasStore.s(department, "departmentName"));
		res.addProperty("doctorCode", CmasStore.s(item, "doctorCode"));
		res.addProperty("doctorName", CmasStore.s(schedule, "doctorName"));
		res.addProperty("doctorTitle", CmasStore.s(schedule, "doctorTitleName"));
		res.addProperty("clinicAddress", CmasStore.s(department, "departmentPosition") + " " + CmasStore.s(item, "clinicRoomName"));
		res.addProperty("registrationFee", CmasStore.i(item, "fee"));
		res.addProperty("checkupFee", 0);
		res.addProperty("totalFee", CmasStore.i(item, "fee"));
		res.addProperty("clinicSerialNo", String.valueOf(CmasStore.i(item, "lastSerial")));
		res.addProperty("scheduleShortTime", time == null || time.isEmpty() ? null : time);
		res.addProperty("orderStatus", CmasOrderStatus.NOT_PAYED.name());
		res.addProperty("orderCancelFlag", CmasOrderCancelFlag.RESERVATION_VALID.name());
		store.db.getAsJsonArray("reservations").add(res);

		JsonObject r = pick(res, "orderNo", "clinicPeriod", "clinicAddress", "clinicSerialNo");
		r.addProperty("reservationRegistrationId", CmasStore.s(res, "reservationId"));
		r.addProperty("outpatientNo", CmasStore.s(res, "patientId"));
		r.addProperty("registrationFee", String.valueOf(CmasStore.i(res, "registrationFee")));
		r.addProperty("checkupFee", "0");
		r.addProperty("totalFee", String.valueOf(CmasStore.i(res, "totalFee")));
		return r;
	}

	/** 18 digits (the last may be X) with a valid check digit. */
	static boolean validIdCardNo(String id) {
		if (!id.matches("\\d{17}[\\dXx]")) {
			return false;
		}
		int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
		int sum = 0;
		for (int k = 0; k < 17; k++) {
			sum += (id.charAt(k) - '0') * weights[k];
		}
		return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
	}

	// ---- shared with other services ----

	List<JsonObject> items() {
		List<JsonObject> items = new ArrayList<>();
		for (JsonElement e : list("scheduleItems")) {
			items.add(e.getAsJsonObject());
		}
		return items;
	}

	JsonObject item(String scheduleItemCode) {
		return CmasStore.find(list("scheduleItems"), "scheduleItemCode", scheduleItemCode);
	}

	static LocalDate date(JsonObject item) {
		return LocalDate.parse(CmasStore.s(item, "scheduleDate"), CmasStore.DATE);
	}

	private static List<JsonObject> sorted(List<JsonObject> items) {
		items.sort(Comparator.comparing((JsonObject o) -> CmasStore.s(o, "scheduleDate"))
				.thenComparing(o -> CmasClinicPeriod.valueOf(CmasStore.s(o, "clinicPeriod")))
				.thenComparing(o -> CmasRegistrationType.valueOf(CmasStore.s(o, "registrationType")))
				.thenComparing(o -> CmasStore.s(o, "scheduleItemCode")));
		return items;
	}

	/** The hospital's clinic times of the slot's period (both for DAY) less those booked; none when full. */
	List<String> freeTimes(JsonObject item) {
		List<String> times = new ArrayList<>();
		if (CmasStore.i(item, "availableCount") <= 0) {
			return times;
		}
		JsonObject clinicTimes = hospital.getAsJsonObject("clinicTimes");
		String period = CmasStore.s(item, "clinicPeriod");
		for (String p : new String[] {"AM", "PM"}) {
			if (clinicTimes != null && (p.equals(period) || "DAY".equals(period))) {
				CmasStore.arr(clinicTimes, p).forEach(t -> times.add(t.getAsString()));
			}
		}
		for (JsonObject res : reservations(this)) {
			if (CmasStore.s(item, "scheduleItemCode").equals(CmasStore.s(res, "scheduleItemCode"))
					&& cancelFlag(res) == CmasOrderCancelFlag.RESERVATION_VALID) {
				times.remove(CmasStore.s(res, "scheduleShortTime"));
			}
		}
		return times;
	}

	/** The reservations made in the caller's hospital. */
	static List<JsonObject> reservations(ServiceHandler call) {
		List<JsonObject> list = new ArrayList<>();
		for (JsonElement e : call.store.db.getAsJsonArray("reservations")) {
			if (e.getAsJsonObject().get("hospitalCode").getAsString().equals(call.hospitalCode)) {
				list.add(e.getAsJsonObject());
			}
		}
		return list;
	}

	static CmasOrderCancelFlag cancelFlag(JsonObject res) {
		return CmasOrderCancelFlag.valueOf(CmasStore.s(res, "orderCancelFlag"));
	}

	/** A reservation the caller made or made for one of the caller's cards, else a failure. */
	private JsonObject own(JsonObject res) {
		if (res == null || (!CmasStore.s(res, "userId").equals(CmasStore.s(user, "userId"))
				&& CmasStore.find(bindings(), "cardId", CmasStore.s(res, "cardId")) == null)) {
			throw new Failure(RESERVATION_NOT_FOUND);
		}
		return res;
	}

	/** CmasReservation; past ones are expired, or taken when paid. */
	private static JsonObject reservation(JsonObject res) {
		JsonObject r = pick(res, "orderNo", "orderFullDate", "orderStatus", "orderCancelFlag", "patientName", "registrationType",
				"clinicFullDate", "clinicPeriod", "departmentName", "doctorName", "doctorTitle", "clinicAddress", "clinicSerialNo",
				"departmentCode", "doctorCode", "scheduleShortTime");
		r.addProperty("patientNo", CmasStore.s(res, res.has("cardNo") ? "cardNo" : "idCardNo"));
		r.addProperty("outpatientNo", CmasStore.s(res, "patientId"));
		r.addProperty("reservationId", CmasStore.s(res, "reservationId"));
		r.addProperty("registrationFee", String.valueOf(CmasStore.i(res, "registrationFee")));
		r.addProperty("checkupFee", String.valueOf(CmasStore.i(res, "checkupFee")));
		r.addProperty("totalFee", String.valueOf(CmasStore.i(res, "totalFee")));
		boolean paid = CmasOrderStatus.PAYED_REGISTRATION.name().equals(CmasStore.s(res, "orderStatus"));
		boolean past = CmasStore.s(res, "clinicFullDate").compareTo(CmasStore.today().format(CmasStore.DATE)) < 0;
		r.addProperty("reservationStatus", (past ? (paid ? CmasReservationStatus.TAKEN : CmasReservationStatus.EXPIRED)
				: CmasReservationStatus.WAITING).name());
		return r;
	}

	// ---- payment orders, shared with PaymentService and OrderService ----

	/** A platform prepay order, with what the hospital keeps about it. */
	static JsonObject newPaymentOrder(ServiceHandler call, int amount, CmasPaymentPlatformType platform, String orderTypeDesc,
			String patientId, String patientName, String cardId) {
		JsonObject order = call.store.payment.createOrder(amount, platform.name());
		order.addProperty("hospitalCode", call.hospitalCode);
		order.addProperty("userId", CmasStore.s(call.user, "userId"));
		order.addProperty("orderTypeDesc", orderTypeDesc);
		order.addProperty("patientId", patientId);
		order.addProperty("patientName", patientName);
		order.addProperty("cardId", cardId);
		order.addProperty("createDateTime", CmasStore.now());
		return order;
	}

	/** The order with that platform id (order or prepay id) for the reference, else its latest one. */
	static JsonObject paymentOrder(CmasStore store, String refKey, String refValue, String platformId) {
		JsonObject byId = store.payment.order(platformId);
		if (byId != null) {
			return refValue.equals(CmasStore.s(byId, refKey)) ? byId : null;
		}
		JsonObject latest = null;
		for (JsonObject o : store.payment.orders()) {
			if (refValue.equals(CmasStore.s(o, refKey))) {
				latest = o;
			}
		}
		return latest;
	}

	/** CmasCreatePreviousOrderResult. */
	static JsonObject prepay(JsonObject order) {
		return pick(order, "orderId", "appId", "partnerId", "prepayId", "packageValue", "nonceStr", "timeStamp", "sign");
	}
}
