// Stands in for the CMAS server's DiagnosisService (mobi...cmas.api.CmasDiagnosisService): the
// self-diagnosis diseases per body part and the yes/no question tree ending in advice.
package stub.cmas;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import mobi.zendetro.medical.convenience.cmas.api.enums.CmasDiagnosisAndserType;

public class DiagnosisService extends ServiceHandler {

	public JsonObject getDiseaseList(String bodyPartCode) {
		JsonArray diseases = new JsonArray();
		for (JsonElement e : list("diseases")) {
			if (bodyPartCode.equals(CmasStore.s(e.getAsJsonObject(), "bodyPartCode"))) {
				diseases.add(e);
			}
		}
		return result("diseases", diseases);
	}

	/** Each answer leads to a next question or ends in advice with departments to register at. */
	public JsonObject getIssueDetail(String issueCode) {
		JsonObject issue = CmasStore.find(list("issues"), "issueCode", issueCode);
		if (issue == null) {
			throw new Failure(ISSUE_NOT_FOUND);
		}
		JsonObject r = pick(issue, "issueCode", "issueDescription");
		JsonArray answers = new JsonArray();
		for (JsonElement e : CmasStore.arr(issue, "answers")) {
			JsonObject a = pick(e.getAsJsonObject(), "answerCode", "nextIssueCode", "suggestion");
			a.addProperty("issueCode", issueCode);
			a.addProperty("answerType", (a.has("nextIssueCode") ? CmasDiagnosisAndserType.NEXT_ISSUE : CmasDiagnosisAndserType.SUGGESTION).name());
			JsonArray departments = new JsonArray();
			for (JsonElement code : CmasStore.arr(e.getAsJsonObject(), "departmentCodes")) {
				JsonObject d = department(code.getAsString());
				if (d != null) {
					departments.add(d);
				}
			}
			a.add("departments", departments);
			a.addProperty("supportRegistration", departments.size() > 0);
			answers.add(a);
		}
		r.add("answers", answers);
		return r;
	}
}
