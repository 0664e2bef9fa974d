// Stands in for the CMAS server's OrderService (mobi...cmas.api.CmasOrderService): the online
// payment orders of a patient, from the hospital's records and the payment platform stand-in.
package stub.cmas;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class OrderService extends ServiceHandler {

	/** WeChat Pay trade states and their texts. */
	static final String[][] STATUS = {{"SUCCESS", "支付成功"}, {"REFUND", "转入退款"}, {"NOTPAY", "未支付"}, {"CLOSED", "已关闭"},
			{"REVOKED", "已撤销"}, {"USERPAYING", "用户支付中"}, {"PAYERROR", "支付失败"}};

	/** The app sends a card id in the userId slot; a card id gives that card's orders, the user id all the user's. */
	public JsonObject getOrderList(String userId, Integer startIndex, Integer pageSize) {
		List<JsonObject> patients = new ArrayList<>();
		for (JsonElement b : bindings()) {
			if (userId.equals(CmasStore.s(b.getAsJsonObject(), "cardId")) || userId.equals(CmasStore.s(user, "userId"))) {
				patients.add(patientOf(b.getAsJsonObject()));
			}
		}
		if (patients.isEmpty()) {
			throw new Failure(CARD_NOT_BOUND);
		}
		List<JsonObject> orders = new ArrayList<>();
		for (JsonObject patient : patients) {
			for (JsonElement e : CmasStore.arr(patient, "orders")) {
				JsonObject o = e.getAsJsonObject();
				orders.add(order(patient, CmasStore.s(o, "orderTypeDesc"), CmasStore.i(o, "orderAmount"), CmasStore.s(o, "orderStatus"),
						CmasStore.daysAgo(o).format(CmasStore.DATE) + " " + CmasStore.s(o, "time")));
			}
			for (JsonObject o : store.payment.orders()) {
				if (hospitalCode.equals(CmasStore.s(o, "hospitalCode")) && CmasStore.s(patient, "patientId").equals(CmasStore.s(o, "patientId"))) {
					orders.add(order(patient, CmasStore.s(o, "orderTypeDesc"), CmasStore.i(o, "amount"), status(o), CmasStore.s(o, "createDateTime")));
				}
			}
		}
		orders.sort((a, b) -> CmasStore.s(b, "createDateTime").compareTo(CmasStore.s(a, "createDateTime")));
		JsonArray all = new JsonArray();
		orders.forEach(all::add);
		return result("detailResults", page(all, startIndex, pageSize));
	}

	/** Paid on the platform: SUCCESS; unpaid for a cancelled reservation: CLOSED; else NOTPAY. */
	private String status(JsonObject order) {
		if (store.payment.isPaid(CmasStore.s(order, "orderId"))) {
			return "SUCCESS";
		}
		JsonObject res = CmasStore.find(store.db.getAsJsonArray("reservations"), "reservationId", CmasStore.s(order, "reservationId"));
		return res != null && RegistrationService.cancelFlag(res) != mobi.zendetro.medical.convenience.cmas.api.enums.CmasOrderCancelFlag.RESERVATION_VALID
				? "CLOSED" : "NOTPAY";
	}

	private JsonObject order(JsonObject patient, String type, int amount, String status, String dateTime) {
		JsonObject r = new JsonObject();
		r.addProperty("patientName", CmasStore.s(patient, "patientName"));
		r.addProperty("hospitalLabel", CmasStore.s(hospital, "hospitalName"));
		r.addProperty("orderTypeDesc", type);
		r.addProperty("orderAmount", amount);
		r.addProperty("orderStatus", status);
		for (String[] s : STATUS) {
			if (s[0].equals(status)) {
				r.addProperty("orderStatusDesc", s[1]);
			}
		}
		r.addProperty("createDateTime", dateTime);
		return r;
	}
}
