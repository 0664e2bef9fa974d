// Stands in for the CMAS server's PaymentService (mobi...cmas.api.CmasPaymentService): the
// patients' pending bills and settled payments, and paying a bill through the payment platform
// stand-in of CmasStore.
package stub.cmas;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import mobi.zendetro.medical.convenience.cmas.api.enums.CmasCardType;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasPaymentPlatformType;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasPaymentStatus;

public class PaymentService extends ServiceHandler {

	public JsonObject getNonPayment(CmasCardType cardType, String cardNo, String patientId) {
		JsonObject patient = patientOf(boundCard(cardType.name(), cardNo));
		JsonArray bills = new JsonArray();
		for (JsonElement e : CmasStore.arr(patient, "bills")) {
			JsonObject bill = e.getAsJsonObject();
			if (!CmasStore.b(bill, "paid")) {
				bills.add(nonPaymentBill(bill));
			}
		}
		return result("nonpaymentBills", bills);
	}

	/** The app sends the card id where the card number belongs; both are accepted. */
	public JsonObject getPrescriptionInfo(String prescriptionCode, CmasCardType cardType, String cardNo) {
		JsonObject binding = CmasStore.find(bindings(), "cardId", cardNo);
		JsonObject patient = patientOf(binding != null ? binding : boundCard(cardType.name(), cardNo));
		JsonArray items = new JsonArray();
		for (JsonElement b : CmasStore.arr(patient, "bills")) {
			for (JsonElement p : CmasStore.arr(b.getAsJsonObject(), "prescriptions")) {
				if (prescriptionCode.equals(CmasStore.s(p.getAsJsonObject(), "prescriptionCode"))) {
					for (JsonElement i : CmasStore.arr(p.getAsJsonObject(), "items")) {
						JsonObject item = pick(i.getAsJsonObject(), "itemName", "itemCount", "itemUnit", "itemType");
						item.addProperty("itemPrice", String.valueOf(CmasStore.i(i.getAsJsonObject(), "itemPrice")));
						items.add(item);
					}
				}
			}
		}
		return result("prescriptionInfo", items);
	}

	/** Settled payments, newest first: the hospital's records and the bills paid online. */
	public JsonObject getPaymentList(String cardId) {
		JsonObject patient = patientOf(binding(cardId));
		List<JsonObject> payments = new ArrayList<>();
		for (JsonElement e : CmasStore.arr(patient, "payments")) {
			JsonObject p = e.getAsJsonObject();
			JsonObject inventory = new JsonObject();
			inventory.addProperty("departmentCode", CmasStore.s(p, "departmentCode"));
			inventory.addProperty("paymentFullDate", CmasStore.daysAgo(p).format(CmasStore.DATE));
			inventory.addProperty("paymentFullTime", CmasStore.s(p, "time"));
			inventory.add("items", CmasStore.arr(p, "items"));
			payments.add(inventory);
		}
		for (JsonElement e : CmasStore.arr(patient, "bills")) {
			JsonObject bill = e.getAsJsonObject();
			if (CmasStore.b(bill, "paid")) {
				JsonObject inventory = new JsonObject();
				inventory.addProperty("departmentCode", CmasStore.s(bill, "departmentCode"));
				inventory.addProperty("paymentFullDate", CmasStore.s(bill, "paidDateTime").substring(0, 10));
				inventory.addProperty("paymentFullTime", CmasStore.s(bill, "paidDateTime").substring(11, 16));
				JsonArray items = new JsonArray();
				for (JsonElement p : CmasStore.arr(bill, "prescriptions")) {
					for (JsonElement i : CmasStore.arr(p.getAsJsonObject(), "items")) {
						JsonObject item = pick(i.getAsJsonObject(), "itemName", "itemPrice", "itemUnit");
						item.addProperty("itemAmount", CmasStore.i(i.getAsJsonObject(), "itemCount"));
						items.add(item);
					}
				}
				inventory.add("items", items);
				payments.add(inventory);
			}
		}
		payments.sort((a, b) -> (CmasStore.s(b, "paymentFullDate") + CmasStore.s(b, "paymentFullTime"))
				.compareTo(CmasStore.s(a, "paymentFullDate") + CmasStore.s(a, "paymentFullTime")));
		JsonArray inventories = new JsonArray();
		for (JsonObject p : payments) {
			int total = 0;
			JsonArray items = new JsonArray();
			for (JsonElement e : CmasStore.arr(p, "items")) {
				JsonObject i = e.getAsJsonObject();
				int fee = CmasStore.i(i, "itemPrice") * CmasStore.i(i, "itemAmount");
				total += fee;
				JsonObject item = pick(i, "itemName", "itemUnit");
				item.addProperty("itemPrice", yuan(CmasStore.i(i, "itemPrice")));
				item.addProperty("itemAmount", String.valueOf(CmasStore.i(i, "itemAmount")));
				item.addProperty("totalFee", yuan(fee));
				items.add(item);
			}
			JsonObject inventory = pick(p, "paymentFullDate", "paymentFullTime");
			inventory.addProperty("departmentName", departmentName(CmasStore.s(p, "departmentCode")));
			inventory.addProperty("totalFee", yuan(total));
			inventory.addProperty("paymentStatus", CmasPaymentStatus.BEEN_PAID.name());
			inventory.addProperty("paymentStatusName", CmasPaymentStatus.BEEN_PAID.label);
			inventory.add("items", items);
			inventories.add(inventory);
		}
		return result("inventories", inventories);
	}

	public JsonObject paymentBill(String billCode, Integer billTotalPrice, CmasPaymentPlatformType paymentPlatformType) {
		JsonObject[] found = bill(billCode);
		if (found == null) {
			throw new Failure(5109002);
		}
		JsonObject bill = found[0];
		if (CmasStore.b(bill, "paid") || settleIfPaid(bill, null)) {
			throw new Failure(5109004);
		}
		if (billTotalPrice == null || billTotalPrice != total(bill)) {
			throw new Failure(5109002);
		}
		JsonObject order = RegistrationService.newPaymentOrder(this, billTotalPrice, paymentPlatformType, "门诊缴费",
				CmasStore.s(found[1], "patientId"), CmasStore.s(found[1], "patientName"), CmasStore.s(found[2], "cardId"));
		order.addProperty("billCode", billCode);
		return RegistrationService.prepay(order);
	}

	/** 0 once the platform reports the bill's order paid; the bill is then settled. */
	public JsonObject getPaymentStatus(String billId, CmasPaymentPlatformType paymentPlatformType, String paymentPlatformId) {
		JsonObject[] found = bill(billId);
		if (found == null) {
			throw new Failure(5009002);
		}
		if (CmasStore.b(found[0], "paid")) {
			return null;
		}
		JsonObject order = RegistrationService.paymentOrder(store, "billCode", billId, paymentPlatformId);
		if (order == null) {
			throw new Failure(5009002);
		}
		if (!settleIfPaid(found[0], order)) {
			throw new Failure(5009001);
		}
		return null;
	}

	/** Settles the bill when the given order (or any of the bill's orders) is paid on the platform. */
	private boolean settleIfPaid(JsonObject bill, JsonObject order) {
		for (JsonObject o : store.payment.orders()) {
			if ((order == null || o == order) && CmasStore.s(bill, "billCode").equals(CmasStore.s(o, "billCode"))
					&& store.payment.isPaid(CmasStore.s(o, "orderId"))) {
				bill.addProperty("paid", true);
				bill.addProperty("paidDateTime", CmasStore.now());
				return true;
			}
		}
		return false;
	}

	/** The bill with that code among the patients of the user's cards: {bill, patient, binding}. */
	private JsonObject[] bill(String billCode) {
		for (JsonElement b : bindings()) {
			JsonObject patient = patientOf(b.getAsJsonObject());
			JsonObject bill = CmasStore.find(CmasStore.arr(patient, "bills"), "billCode", billCode);
			if (bill != null) {
				return new JsonObject[] {bill, patient, b.getAsJsonObject()};
			}
		}
		return null;
	}

	private JsonObject boundCard(String cardType, String cardNo) {
		for (JsonElement b : bindings()) {
			if (cardType.equals(CmasStore.s(b.getAsJsonObject(), "cardType")) && cardNo.equals(CmasStore.s(b.getAsJsonObject(), "cardNo"))) {
				return b.getAsJsonObject();
			}
		}
		throw new Failure(CARD_NOT_BOUND);
	}

	private JsonObject nonPaymentBill(JsonObject bill) {
		JsonObject r = pick(bill, "billCode", "billTotalType", "billPayType", "departmentCode", "doctorCode");
		r.addProperty("patTime", CmasStore.daysAgo(bill).format(CmasStore.DATE) + " " + CmasStore.s(bill, "time"));
		r.addProperty("departmentName", departmentName(CmasStore.s(bill, "departmentCode")));
		r.addProperty("doctorName", CmasStore.s(doctorByCode(CmasStore.s(bill, "doctorCode")), "doctorName"));
		JsonArray prescriptions = new JsonArray();
		for (JsonElement e : CmasStore.arr(bill, "prescriptions")) {
			JsonObject p = pick(e.getAsJsonObject(), "prescriptionCode", "prescriptionName", "prescriptionType");
			p.addProperty("prescriptionPrice", total(e.getAsJsonObject()));
			prescriptions.add(p);
		}
		r.addProperty("billTotalPrice", total(bill));
		r.add("prescriptions", prescriptions);
		return r;
	}

	/** Fen total of a bill or of one of its prescriptions: unit price × count over the items. */
	private static int total(JsonObject billOrPrescription) {
		int total = 0;
		for (JsonElement p : CmasStore.arr(billOrPrescription, "prescriptions")) {
			total += total(p.getAsJsonObject());
		}
		for (JsonElement i : CmasStore.arr(billOrPrescription, "items")) {
			total += CmasStore.i(i.getAsJsonObject(), "itemPrice") * CmasStore.i(i.getAsJsonObject(), "itemCount");
		}
		return total;
	}
}
