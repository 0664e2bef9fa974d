// Stands in for the CMAS server's AccountService (mobi...cmas.api.CmasAccountService): accounts
// with the MD5 passwords the app sends, password reset and change, real name change, WeChat binding.
package stub.cmas;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.UUID;

import mobi.zendetro.medical.convenience.cmas.api.enums.CmasThirdAccountType;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasVerifyCodeUsage;
import mobi.zendetro.medical.convenience.cmas.api.params.ThirdAccountInfo;

public class AccountService extends ServiceHandler {

	public JsonObject registerAccount(String validatedSession, String realName, String pwd, String repeatPwd, Boolean doLogin,
			String terminalOsVersion, String terminalModel, String appVersion) {
		JsonObject session = validated(validatedSession, CmasVerifyCodeUsage.REGISTRATION, 2001001, 2001002);
		String mobile = CmasStore.s(session, "mobile");
		if (store.account("mobile", mobile) != null) {
			throw new Failure(2001003);
		}
		if (repeatPwd != null && !repeatPwd.equalsIgnoreCase(pwd)) {
			throw new Failure(2001011);
		}
		store.db.getAsJsonObject("verifySessions").remove(validatedSession);
		JsonObject account = newAccount(store, mobile, realName);
		account.addProperty("password", pwd.toLowerCase());
		return AuthenService.loginResult(store, account, Boolean.TRUE.equals(doLogin));
	}

	public JsonObject resetPassword(String verifiedSession, String pwd, String repeatPwd) {
		JsonObject session = validated(verifiedSession, CmasVerifyCodeUsage.RESET_PASSWORD, 2005001, 2005002);
		if (!pwd.equalsIgnoreCase(repeatPwd)) {
			throw new Failure(2005003);
		}
		JsonObject account = store.account("mobile", CmasStore.s(session, "mobile"));
		if (account == null) {
			throw new Failure(2005004);
		}
		store.db.getAsJsonObject("verifySessions").remove(verifiedSession);
		account.addProperty("password", pwd.toLowerCase());
		account.addProperty("failedLogins", 0);
		return null;
	}

	public JsonObject bindThirdAccount(CmasThirdAccountType thirdAccountType, String openId, String verifySession,
			String verifyCode, ThirdAccountInfo thirdAccountInfo) {
		JsonObject session = VerifyService.session(store, verifySession, false, 2008001, 2008002);
		if (!CmasVerifyCodeUsage.BIND_THIRD_ACCOUNT.name().equals(CmasStore.s(session, "usage"))) {
			throw new Failure(2008001);
		}
		if (!verifyCode.equals(CmasStore.s(session, "code"))) {
			throw new Failure(VERIFY_CODE_WRONG);
		}
		store.db.getAsJsonObject("verifySessions").remove(verifySession);
		String mobile = CmasStore.s(session, "mobile");
		JsonObject account = store.account("mobile", mobile);
		if (account == null) {
			account = newAccount(store, mobile, thirdAccountInfo == null ? mobile : thirdAccountInfo.getNickname());
		}
		JsonPrimitive id = new JsonPrimitive(thirdAccountType.name() + ":" + openId);
		for (JsonElement other : store.db.getAsJsonArray("accounts")) {
			CmasStore.arr(other.getAsJsonObject(), "thirdAccounts").remove(id);
		}
		if (!account.has("thirdAccounts")) {
			account.add("thirdAccounts", new JsonArray());
		}
		account.getAsJsonArray("thirdAccounts").add(id);
		return AuthenService.loginResult(store, account, true);
	}

	public JsonObject modifyPassword(String oldPwd, String newPwd, String repeatNewPwd) {
		if (!oldPwd.equalsIgnoreCase(CmasStore.s(user, "password"))) {
			throw new Failure(2004002);
		}
		if (!newPwd.equalsIgnoreCase(repeatNewPwd)) {
			throw new Failure(2004003);
		}
		user.addProperty("password", newPwd.toLowerCase());
		return null;
	}

	public JsonObject modifyRealName(String realName) {
		user.addProperty("realName", realName);
		return null;
	}

	private JsonObject validated(String id, CmasVerifyCodeUsage usage, int notFound, int expired) {
		JsonObject session = VerifyService.session(store, id, true, notFound, expired);
		if (!usage.name().equals(CmasStore.s(session, "usage"))) {
			throw new Failure(notFound);
		}
		return session;
	}

	static JsonObject newAccount(CmasStore store, String mobile, String realName) {
		JsonObject account = new JsonObject();
		account.addProperty("userId", UUID.randomUUID().toString());
		account.addProperty("mobile", mobile);
		account.addProperty("realName", realName);
		store.db.getAsJsonArray("accounts").add(account);
		return account;
	}
}
