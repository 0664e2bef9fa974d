// Stands in for the CMAS server's AppService (mobi...cmas.api.CmasAppService): the app's latest
// version and feedback.
package stub.cmas;

import com.google.gson.JsonObject;

import mobi.zendetro.medical.convenience.cmas.api.enums.CmasNewVersionStatus;

public class AppService extends ServiceHandler {

	/** Forced below the seed's minimum version code, recommended below its latest, else latest. */
	public JsonObject checkNewVersion(int versionCode, String versionName, String distributionChannel) {
		JsonObject version = store.db.getAsJsonObject("version");
		JsonObject latest = version.getAsJsonObject("latest");
		CmasNewVersionStatus status = versionCode < CmasStore.i(version, "minimumCode") ? CmasNewVersionStatus.FORCED_VERSION
				: versionCode < CmasStore.i(latest, "code") ? CmasNewVersionStatus.RECOMMENDED_VERSION
				: CmasNewVersionStatus.LATEST_VERSION;
		JsonObject r = status == CmasNewVersionStatus.LATEST_VERSION ? new JsonObject()
				: pick(latest, "code", "name", "introduce", "downloadUrl");
		r.addProperty("status", status.name());
		r.addProperty("distributionChannel", distributionChannel);
		return r;
	}

	public JsonObject submitSuggestion(String suggestion) {
		JsonObject s = new JsonObject();
		s.addProperty("suggestion", suggestion);
		s.addProperty("userId", CmasStore.s(user, "userId"));
		s.addProperty("hospitalCode", hospitalCode);
		s.addProperty("createDateTime", CmasStore.now());
		store.db.getAsJsonArray("suggestions").add(s);
		return null;
	}
}
