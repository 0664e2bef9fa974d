// Stands in for the CMAS server's AuthenService (mobi...cmas.api.CmasAuthenService): login by
// mobile and MD5 password, and login by a bound WeChat account.
package stub.cmas;

import com.google.gson.JsonObject;

import mobi.zendetro.medical.convenience.cmas.api.enums.CmasThirdAccountType;
import mobi.zendetro.medical.convenience.cmas.api.params.ThirdAccountInfo;

public class AuthenService extends ServiceHandler {

	/** Consecutive failed logins after which an SMS code is required (3001003). */
	static final int MAX_FAILED_LOGINS = 5;

	public JsonObject login(String mobile, String password, String terminalOsVersion, String terminalModel,
			String verifySession, String verifyCode) {
		JsonObject account = store.account("mobile", mobile);
		if (account == null) {
			throw new Failure(3001001);
		}
		if (CmasStore.b(account, "locked")) {
			throw new Failure(3001103);
		}
		// The app puts its version name into verifySession; it only counts once the account needs a code.
		if (CmasStore.i(account, "failedLogins") >= MAX_FAILED_LOGINS
				&& !VerifyService.codeMatches(store, verifySession, verifyCode, mobile)) {
			throw new Failure(3001003);
		}
		if (!password.equalsIgnoreCase(CmasStore.s(account, "password"))) {
			account.addProperty("failedLogins", CmasStore.i(account, "failedLogins") + 1);
			throw new Failure(3001002);
		}
		account.addProperty("failedLogins", 0);
		return loginResult(store, account, true);
	}

	public JsonObject thirdLogin(CmasThirdAccountType thirdAccountType, String openId, ThirdAccountInfo thirdAccountInfo) {
		JsonObject account = boundAccount(store, thirdAccountType, openId);
		if (account == null) {
			throw new Failure(3003001);
		}
		return loginResult(store, account, true);
	}

	static JsonObject boundAccount(CmasStore store, CmasThirdAccountType type, String openId) {
		for (com.google.gson.JsonElement e : store.db.getAsJsonArray("accounts")) {
			for (com.google.gson.JsonElement id : CmasStore.arr(e.getAsJsonObject(), "thirdAccounts")) {
				if ((type.name() + ":" + openId).equals(id.getAsString())) {
					return e.getAsJsonObject();
				}
			}
		}
		return null;
	}

	/** CmasLoginResult; with a new session when logging in. */
	static JsonObject loginResult(CmasStore store, JsonObject account, boolean doLogin) {
		JsonObject r = pick(account, "userId", "realName", "mobile");
		if (doLogin) {
			r.addProperty("session", store.newSession(account));
		}
		return r;
	}
}
