// Stands in for the CMAS server's database and for the outside services it talks to. Stand-ins:
// - SMS gateway (CmasStore.SmsGateway): sends nothing; each verification code goes to an outbox
//   that tests and the start read through CmasServer.smsCode(mobile).
// - Payment platform (CmasStore.PaymentPlatform, in the place of WeChat Pay / UnionPay): creates
//   prepay orders and answers "not paid" until a test marks the order paid (CmasServer.markPaid).
package stub.cmas;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Date;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.UUID;

/** State of the replacement server: the seed (stubs/cmas-data/cmas-seed.json) plus what calls add. */
final class CmasStore {

	static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd");
	static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

	final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping()
			.registerTypeAdapter(Date.class, new DateAdapter()).create();
	final String downloadUrl;
	final Random random = new Random();
	JsonObject db;
	SmsGateway sms;
	PaymentPlatform payment;
	private final JsonObject seed;

	CmasStore(String downloadUrl) throws IOException {
		this.downloadUrl = downloadUrl;
		try (InputStream in = CmasStore.class.getResourceAsStream("/cmas-seed.json")) {
			seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
		}
		reset();
	}

	/** Back to the seed; schedules are laid out from today. */
	void reset() {
		db = seed.deepCopy();
		for (String list : new String[] {"reservations", "sheets", "ratings", "suggestions"}) {
			db.add(list, new JsonArray());
		}
		db.add("sessions", new JsonObject());
		db.add("verifySessions", new JsonObject());
		sms = new SmsGateway();
		payment = new PaymentPlatform();
		LocalDate today = today();
		for (JsonElement b : db.getAsJsonArray("bindings")) {
			JsonObject binding = b.getAsJsonObject();
			binding.addProperty("bindFullDateTime", daysAgo(binding).format(DATE) + " " + s(binding, "time"));
		}
		for (JsonElement h : db.getAsJsonArray("hospitals")) {
			JsonArray items = new JsonArray();
			for (JsonElement t : arr(h.getAsJsonObject(), "schedules")) {
				JsonObject template = t.getAsJsonObject();
				for (JsonElement day : arr(template, "days")) {
					LocalDate date = today.plusDays(day.getAsInt());
					JsonObject item = template.deepCopy();
					item.remove("days");
					item.remove("fullDays");
					item.addProperty("scheduleItemCode", s(template, "code") + "-" + date.format(DateTimeFormatter.BASIC_ISO_DATE));
					item.addProperty("scheduleDate", date.format(DATE));
					if (arr(template, "fullDays").contains(day)) {
						item.addProperty("availableCount", 0);
					}
					item.addProperty("lastSerial", i(item, "totalCount") - i(item, "availableCount"));
					items.add(item);
				}
			}
			h.getAsJsonObject().add("scheduleItems", items);
		}
	}

	// ---- lookups ----

	JsonObject hospital(String code) {
		return find(db.getAsJsonArray("hospitals"), "hospitalCode", code);
	}

	JsonObject schedule(String scheduleItemCode) {
		for (JsonElement h : db.getAsJsonArray("hospitals")) {
			JsonObject item = find(arr(h.getAsJsonObject(), "scheduleItems"), "scheduleItemCode", scheduleItemCode);
			if (item != null) {
				return item;
			}
		}
		return null;
	}

	JsonObject account(String key, String value) {
		return find(db.getAsJsonArray("accounts"), key, value);
	}

	JsonObject sessionUser(String session, String userId) {
		if (session == null || userId == null || !db.getAsJsonObject("sessions").has(session)) {
			return null;
		}
		String owner = db.getAsJsonObject("sessions").get(session).getAsString();
		return owner.equals(userId) ? account("userId", owner) : null;
	}

	String newSession(JsonObject account) {
		String session = UUID.randomUUID().toString().replace("-", "");
		db.getAsJsonObject("sessions").addProperty(session, s(account, "userId"));
		return session;
	}

	/** Only the files the seed refers to (alone or in a comma-separated list) are served under APP_DOWNLOAD_URL. */
	boolean downloadable(String name) {
		return java.util.regex.Pattern.compile("[\",]" + java.util.regex.Pattern.quote(name) + "[\",]").matcher(db.toString()).find();
	}

	// ---- the stand-ins ----

	/** Keeps every text it is asked to send; nothing leaves the JVM. */
	final class SmsGateway {
		private final JsonArray outbox = new JsonArray();

		String sendCode(String mobile) {
			String code = String.format("%06d", random.nextInt(1000000));
			JsonObject message = new JsonObject();
			message.addProperty("mobile", mobile);
			message.addProperty("code", code);
			message.addProperty("text", "您的验证码是" + code + "，10分钟内有效。");
			message.addProperty("sentDateTime", now());
			outbox.add(message);
			return code;
		}

		String latestCode(String mobile) {
			String code = null;
			for (JsonElement m : outbox) {
				if (mobile.equals(s(m.getAsJsonObject(), "mobile"))) {
					code = s(m.getAsJsonObject(), "code");
				}
			}
			return code;
		}
	}

	/** Prepay orders of the payment platform; an order is paid only after markPaid. */
	final class PaymentPlatform {
		private final JsonArray orders = new JsonArray();

		/** Signs like WeChat Pay: MD5 over the sorted parameters and the merchant key, upper case. */
		JsonObject createOrder(int amount, String platform) {
			JsonObject config = db.getAsJsonObject("payment");
			Map<String, String> sign = new TreeMap<>();
			sign.put("appid", s(config, "appId"));
			sign.put("partnerid", s(config, "partnerId"));
			sign.put("prepayid", "wx" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss"))
					+ String.format("%010d", random.nextInt(Integer.MAX_VALUE)));
			sign.put("package", "Sign=WXPay");
			sign.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
			sign.put("timestamp", String.valueOf(LocalDateTime.now().atZone(ZoneId.systemDefault()).toEpochSecond()));
			StringBuilder text = new StringBuilder();
			for (Map.Entry<String, String> e : sign.entrySet()) {
				text.append(e.getKey()).append('=').append(e.getValue()).append('&');
			}
			text.append("key=").append(s(config, "apiKey"));
			JsonObject order = new JsonObject();
			order.addProperty("orderId", "PO" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss"))
					+ String.format("%04d", orders.size() + 1));
			order.addProperty("appId", sign.get("appid"));
			order.addProperty("partnerId", sign.get("partnerid"));
			order.addProperty("prepayId", sign.get("prepayid"));
			order.addProperty("packageValue", sign.get("package"));
			order.addProperty("nonceStr", sign.get("noncestr"));
			order.addProperty("timeStamp", sign.get("timestamp"));
			order.addProperty("sign", md5(text.toString()).toUpperCase());
			order.addProperty("amount", amount);
			order.addProperty("platform", platform);
			order.addProperty("paid", false);
			orders.add(order);
			return order;
		}

		JsonObject order(String orderIdOrPrepayId) {
			JsonObject o = find(orders, "orderId", orderIdOrPrepayId);
			return o != null ? o : find(orders, "prepayId", orderIdOrPrepayId);
		}

		java.util.List<JsonObject> orders() {
			java.util.List<JsonObject> list = new java.util.ArrayList<>();
			orders.forEach(o -> list.add(o.getAsJsonObject()));
			return list;
		}

		boolean isPaid(String orderId) {
			JsonObject o = order(orderId);
			return o != null && o.get("paid").getAsBoolean();
		}

		void markPaid(String orderId) {
			JsonObject o = order(orderId);
			if (o == null) {
				throw new IllegalArgumentException("no payment order " + orderId);
			}
			o.addProperty("paid", true);
		}

		String latestOrderId() {
			return orders.size() == 0 ? null : s(orders.get(orders.size() - 1).getAsJsonObject(), "orderId");
		}
	}

	// ---- small helpers ----

	static LocalDate today() {
		return LocalDate.now();
	}

	static String now() {
		return LocalDateTime.now().format(DATE_TIME);
	}

	/** The record's date: "daysAgo" days before today. */
	static LocalDate daysAgo(JsonObject o) {
		return today().minusDays(i(o, "daysAgo"));
	}

	static String s(JsonObject o, String key) {
		JsonElement e = o == null ? null : o.get(key);
		return e == null || e.isJsonNull() ? null : e.getAsString();
	}

	static int i(JsonObject o, String key) {
		JsonElement e = o == null ? null : o.get(key);
		return e == null || e.isJsonNull() ? 0 : e.getAsInt();
	}

	static boolean b(JsonObject o, String key) {
		JsonElement e = o == null ? null : o.get(key);
		return e != null && !e.isJsonNull() && e.getAsBoolean();
	}

	static JsonArray arr(JsonObject o, String key) {
		JsonElement e = o == null ? null : o.get(key);
		return e == null || e.isJsonNull() ? new JsonArray() : e.getAsJsonArray();
	}

	static JsonObject find(Iterable<? extends JsonElement> list, String key, String value) {
		if (value == null) {
			return null;
		}
		for (JsonElement e : list) {
			if (value.equals(s(e.getAsJsonObject(), key))) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	static String md5(String text) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	/** java.util.Date as "yyyy-MM-dd HH:mm:ss", the app's wire form. */
	private static final class DateAdapter extends TypeAdapter<Date> {
		@Override
		public void write(JsonWriter out, Date value) throws IOException {
			if (value == null) {
				out.nullValue();
			} else {
				out.value(LocalDateTime.ofInstant(value.toInstant(), ZoneId.systemDefault()).format(DATE_TIME));
			}
		}

		@Override
		public Date read(JsonReader in) throws IOException {
			if (in.peek() == JsonToken.NULL) {
				in.nextNull();
				return null;
			}
			return Date.from(LocalDateTime.parse(in.nextString(), DATE_TIME).atZone(ZoneId.systemDefault()).toInstant());
		}
	}
}
