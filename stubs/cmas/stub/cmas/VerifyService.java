// Stands in for the CMAS server's VerifyService (mobi...cmas.api.CmasVerifyService): SMS
// verification codes, sent through the SMS gateway stand-in of CmasStore.
package stub.cmas;

import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.UUID;

import mobi.zendetro.medical.convenience.cmas.api.enums.CmasVerifyCodeUsage;

/**
 * Code sessions and validated sessions share the store's verifySessions object and are told apart
 * by their validated flag. checkVerifyCode replaces a matching code session with a validated one
 * under a new id. session removes an entry only when an expired one is looked up.
 */
public class VerifyService extends ServiceHandler {

	static final int CODE_MINUTES = 10;
	static final int VALIDATED_MINUTES = 30;

	public JsonObject sendVerifySms(String mobile, CmasVerifyCodeUsage usage) {
		if (!mobile.matches("1[3-9]\\d{9}")) {
			throw new Failure(MOBILE_INVALID);
		}
		boolean registered = store.account("mobile", mobile) != null;
		if (!registered && usage == CmasVerifyCodeUsage.RESET_PASSWORD) {
			throw new Failure(MOBILE_UNKNOWN);
		}
		JsonObject session = new JsonObject();
		session.addProperty("mobile", mobile);
		session.addProperty("usage", usage.name());
		session.addProperty("code", store.sms.sendCode(mobile));
		session.addProperty("expires", LocalDateTime.now().plusMinutes(CODE_MINUTES).format(CmasStore.DATE_TIME));
		String id = UUID.randomUUID().toString().replace("-", "");
		store.db.getAsJsonObject("verifySessions").add(id, session);
		return result("verifySession", new com.google.gson.JsonPrimitive(id));
	}

	public JsonObject checkVerifyCode(String verifySession, String verifyCode) {
		JsonObject session = session(store, verifySession, false, VERIFY_SESSION_NOT_FOUND, VERIFY_SESSION_EXPIRED);
		if (!verifyCode.equals(CmasStore.s(session, "code"))) {
			throw new Failure(VERIFY_CODE_WRONG);
		}
		store.db.getAsJsonObject("verifySessions").remove(verifySession);
		JsonObject validated = new JsonObject();
		validated.addProperty("mobile", CmasStore.s(session, "mobile"));
		validated.addProperty("usage", CmasStore.s(session, "usage"));
		validated.addProperty("validated", true);
		validated.addProperty("expires", LocalDateTime.now().plusMinutes(VALIDATED_MINUTES).format(CmasStore.DATE_TIME));
		String id = UUID.randomUUID().toString().replace("-", "");
		store.db.getAsJsonObject("verifySessions").add(id, validated);
		return result("validatedSession", new com.google.gson.JsonPrimitive(id));
	}

	/** A live (validated or code) session, else the given failures. */
	static JsonObject session(CmasStore store, String id, boolean validated, int notFound, int expired) {
		JsonObject all = store.db.getAsJsonObject("verifySessions");
		JsonObject session = id == null || !all.has(id) ? null : all.getAsJsonObject(id);
		if (session == null || CmasStore.b(session, "validated") != validated) {
			throw new Failure(notFound);
		}
		if (LocalDateTime.parse(CmasStore.s(session, "expires"), CmasStore.DATE_TIME).isBefore(LocalDateTime.now())) {
			all.remove(id);
			throw new Failure(expired);
		}
		return session;
	}

	/** Whether a code session for that mobile exists, is live and carries that code. */
	static boolean codeMatches(CmasStore store, String verifySession, String verifyCode, String mobile) {
		try {
			JsonObject s = session(store, verifySession, false, VERIFY_SESSION_NOT_FOUND, VERIFY_SESSION_EXPIRED);
			return mobile.equals(CmasStore.s(s, "mobile")) && CmasStore.s(s, "code").equals(verifyCode);
		} catch (Failure f) {
			return false;
		}
	}
}
