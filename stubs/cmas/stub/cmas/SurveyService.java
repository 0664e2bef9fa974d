// Stands in for the CMAS server's SurveyService (mobi...cmas.api.CmasSurveyService): health
// questionnaires, the users' answer sheets, and results computed from the answers by the
// questionnaire's score rules.
package stub.cmas;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import mobi.zendetro.medical.convenience.cmas.api.domain.CmasSurveySheetValue;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasSurveyAnswerType;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasSurveySheetStatus;

public class SurveyService extends ServiceHandler {

	public JsonObject setAnswerValue(String answerSheetId, CmasSurveySheetValue... values) {
		JsonObject sheet = openSheet(answerSheetId);
		JsonObject survey = survey(CmasStore.s(sheet, "surveyCode"));
		for (CmasSurveySheetValue v : values) {
			JsonArray stored = sheet.getAsJsonArray("values");
			for (int k = stored.size() - 1; k >= 0; k--) {
				JsonObject old = stored.get(k).getAsJsonObject();
				if (String.valueOf(v.getQuestionId()).equals(CmasStore.s(old, "questionId"))
						&& String.valueOf(v.getAnswerId()).equals(String.valueOf(CmasStore.s(old, "answerId")))) {
					stored.remove(k);
				}
			}
			stored.add(store.gson.toJsonTree(v));
			for (JsonElement season : CmasStore.arr(survey, "seasons")) {
				for (JsonElement q : CmasStore.arr(season.getAsJsonObject(), "questions")) {
					if (String.valueOf(v.getQuestionId()).equals(CmasStore.s(q.getAsJsonObject(), "questionId"))) {
						sheet.addProperty("lastSeasonSortOrder", CmasStore.i(season.getAsJsonObject(), "sortOrder"));
						sheet.addProperty("lastQuestionSortOrder", CmasStore.i(q.getAsJsonObject(), "sortOrder"));
					}
				}
			}
		}
		sheet.addProperty("modifyDateTime", CmasStore.now());
		return null;
	}

	/** Stores the values (an empty list keeps those stored) and evaluates the sheet when the questionnaire has score rules. */
	public JsonObject finishAnswerValue(String answerSheetId, CmasSurveySheetValue... values) {
		JsonObject sheet = sheet(answerSheetId);
		CmasSurveySheetStatus status = CmasSurveySheetStatus.valueOf(CmasStore.s(sheet, "sheetStatus"));
		if (values.length > 0) {
			if (status != CmasSurveySheetStatus.NEW) {
				throw new Failure(SHEET_FINISHED);
			}
			JsonArray stored = new JsonArray();
			for (CmasSurveySheetValue v : values) {
				stored.add(store.gson.toJsonTree(v));
			}
			sheet.add("values", stored);
		}
		if (status == CmasSurveySheetStatus.NEW) {
			sheet.addProperty("sheetStatus", CmasSurveySheetStatus.FINISH.name());
			sheet.addProperty("modifyDateTime", CmasStore.now());
		}
		if (status != CmasSurveySheetStatus.RESPONSED) {
			evaluate(sheet);
		}
		return null;
	}

	public JsonObject getResultContent(String answerSheetId) {
		return pick(sheet(answerSheetId), "resultContentInHtml");
	}

	public JsonObject getSurveyDetail(String surveyCode) {
		JsonObject survey = survey(surveyCode);
		int questions = 0;
		for (JsonElement season : CmasStore.arr(survey, "seasons")) {
			questions += CmasStore.arr(season.getAsJsonObject(), "questions").size();
		}
		JsonObject r = pick(survey, "surveyDescription");
		r.addProperty("seasonCount", String.valueOf(CmasStore.arr(survey, "seasons").size()));
		r.addProperty("questionCount", questions);
		return r;
	}

	public JsonObject getSurveyList(Integer startIndex, Integer pageSize) {
		JsonArray surveys = new JsonArray();
		for (JsonElement e : list("surveys")) {
			surveys.add(survey(e.getAsJsonObject()));
		}
		return result("surveys", page(surveys, startIndex, pageSize));
	}

	public JsonObject getMySurveyList(Integer startIndex, Integer pageSize) {
		JsonArray surveys = new JsonArray();
		for (JsonElement e : list("surveys")) {
			if (!sheets(CmasStore.s(e.getAsJsonObject(), "surveyCode"), true).isEmpty()) {
				surveys.add(survey(e.getAsJsonObject()));
			}
		}
		return result("surveys", page(surveys, startIndex, pageSize));
	}

	public JsonObject getMyAnswerList(String surveyCode, Integer startIndex, Integer pageSize) {
		JsonArray list = new JsonArray();
		List<JsonObject> sheets = sheets(surveyCode, true);
		for (int k = sheets.size() - 1; k >= 0; k--) {
			JsonObject s = sheets.get(k);
			JsonObject o = pick(s, "sheetId", "sheetStatus");
			o.addProperty("createFullDate", CmasStore.s(s, "createDateTime").substring(0, 10));
			o.addProperty("createFullTime", CmasStore.s(s, "createDateTime").substring(11, 16));
			o.addProperty("modifyFullDate", CmasStore.s(s, "modifyDateTime").substring(0, 10));
			o.addProperty("modifyFullTime", CmasStore.s(s, "modifyDateTime").substring(11, 16));
			list.add(o);
		}
		return result("surveys", page(list, startIndex, pageSize));
	}

	/** The user's unfinished sheet of the questionnaire, or a new one within its limits. */
	public JsonObject getAnswerSheet(String surveyCode) {
		JsonObject survey = survey(surveyCode);
		if (!running(survey)) {
			throw new Failure(SURVEY_ENDED);
		}
		JsonObject sheet = null;
		for (JsonObject s : sheets(surveyCode, true)) {
			if (CmasSurveySheetStatus.NEW.name().equals(CmasStore.s(s, "sheetStatus"))) {
				sheet = s;
			}
		}
		if (sheet == null) {
			if (CmasStore.i(survey, "limitAnswerSheetTimes") > 0 && finished(sheets(surveyCode, true)) >= CmasStore.i(survey, "limitAnswerSheetTimes")) {
				throw new Failure(SURVEY_TIMES_FULL);
			}
			if (CmasStore.i(survey, "limitAnswerSheetCount") > 0 && finished(sheets(surveyCode, false)) >= CmasStore.i(survey, "limitAnswerSheetCount")) {
				throw new Failure(SURVEY_COUNT_FULL);
			}
			sheet = new JsonObject();
			sheet.addProperty("sheetId", UUID.randomUUID().toString());
			sheet.addProperty("surveyCode", surveyCode);
			sheet.addProperty("hospitalCode", hospitalCode);
			sheet.addProperty("userId", CmasStore.s(user, "userId"));
			sheet.addProperty("sheetStatus", CmasSurveySheetStatus.NEW.name());
			sheet.add("values", new JsonArray());
			sheet.addProperty("lastSeasonSortOrder", 0);
			sheet.addProperty("lastQuestionSortOrder", 0);
			sheet.addProperty("createDateTime", CmasStore.now());
			sheet.addProperty("modifyDateTime", CmasStore.now());
			store.db.getAsJsonArray("sheets").add(sheet);
		}
		JsonObject r = pick(sheet, "sheetId", "values", "lastSeasonSortOrder", "lastQuestionSortOrder");
		r.add("seasons", CmasStore.arr(survey, "seasons"));
		return r;
	}

	// ---- evaluation ----

	/**
	 * Score = the chosen options' scores plus, for number answers, the score of the range the number
	 * falls in; the result is the rule whose score range holds it, with the answers listed.
	 */
	private void evaluate(JsonObject sheet) {
		JsonObject survey = survey(CmasStore.s(sheet, "surveyCode"));
		if (CmasStore.arr(survey, "resultRules").size() == 0) {
			return;
		}
		int score = 0;
		StringBuilder answers = new StringBuilder();
		for (JsonElement season : CmasStore.arr(survey, "seasons")) {
			for (JsonElement q : CmasStore.arr(season.getAsJsonObject(), "questions")) {
				JsonObject question = q.getAsJsonObject();
				for (JsonElement a : CmasStore.arr(question, "answers")) {
					JsonObject answer = a.getAsJsonObject();
					JsonObject value = value(sheet, CmasStore.s(question, "questionId"), CmasStore.s(answer, "answerId"));
					if (value == null) {
						continue;
					}
					String text = CmasStore.s(value, "value");
					if (CmasSurveyAnswerType.RADIO.name().equals(CmasStore.s(answer, "answerType"))) {
						JsonObject option = option(answer, value);
						score += CmasStore.i(option, "score");
						text = option == null ? text : CmasStore.s(option, "optionName");
					} else if (CmasSurveyAnswerType.INT_SLIDE.name().equals(CmasStore.s(answer, "answerType"))
							|| CmasSurveyAnswerType.INT_ITEM.name().equals(CmasStore.s(answer, "answerType"))) {
						score += rangeScore(answer, text);
					}
					answers.append("<li>").append(CmasStore.s(question, "questionName")).append("：").append(text == null ? "" : text).append("</li>");
				}
			}
		}
		for (JsonElement e : CmasStore.arr(survey, "resultRules")) {
			JsonObject rule = e.getAsJsonObject();
			if (score >= CmasStore.i(rule, "minScore") && score <= CmasStore.i(rule, "maxScore")) {
				sheet.addProperty("resultContentInHtml", "<h3>" + CmasStore.s(survey, "surveyName") + "结果</h3><p>评估得分：" + score + "分</p>"
						+ CmasStore.s(rule, "content") + "<h4>您的回答</h4><ul>" + answers + "</ul>");
				sheet.addProperty("sheetStatus", CmasSurveySheetStatus.RESPONSED.name());
				sheet.addProperty("modifyDateTime", CmasStore.now());
				return;
			}
		}
	}

	private static JsonObject value(JsonObject sheet, String questionId, String answerId) {
		for (JsonElement e : CmasStore.arr(sheet, "values")) {
			JsonObject v = e.getAsJsonObject();
			if (questionId.equals(CmasStore.s(v, "questionId")) && (CmasStore.s(v, "answerId") == null || answerId.equals(CmasStore.s(v, "answerId")))) {
				return v;
			}
		}
		return null;
	}

	/** The option named by the value's optionId, or whose id, name, default value or order equals the value. */
	private static JsonObject option(JsonObject answer, JsonObject value) {
		for (JsonElement e : CmasStore.arr(answer, "options")) {
			JsonObject o = e.getAsJsonObject();
			String v = CmasStore.s(value, "value");
			if (CmasStore.s(o, "optionId").equals(CmasStore.s(value, "optionId"))
					|| (v != null && (v.equals(CmasStore.s(o, "optionId")) || v.equals(CmasStore.s(o, "optionName"))
					|| v.equals(CmasStore.s(o, "defaultValue")) || v.equals(CmasStore.s(o, "sortOrder"))))) {
				return o;
			}
		}
		return null;
	}

	private static int rangeScore(JsonObject answer, String text) {
		try {
			int n = Integer.parseInt(text.trim());
			for (JsonElement e : CmasStore.arr(answer, "scores")) {
				JsonObject range = e.getAsJsonObject();
				if (n >= CmasStore.i(range, "min") && n <= CmasStore.i(range, "max")) {
					return CmasStore.i(range, "score");
				}
			}
		} catch (RuntimeException notANumber) {
			// an unanswered or free-text value scores nothing
		}
		return 0;
	}

	// ---- lookups ----

	private JsonObject survey(String surveyCode) {
		JsonObject survey = CmasStore.find(list("surveys"), "surveyCode", surveyCode);
		if (survey == null) {
			throw new Failure(SURVEY_NOT_FOUND);
		}
		return survey;
	}

	/** CmasSurvey, with the caller's own state when logged in. */
	private JsonObject survey(JsonObject survey) {
		JsonObject r = pick(survey, "surveyCode", "surveyName", "limitAnswerSheetCount", "limitDurationInSecond",
				"limitAnswerSheetTimes", "showLastOnly");
		r.addProperty("createDateTime", created(survey).format(CmasStore.DATE_TIME));
		r.addProperty("expiredDateTime", expires(survey).format(CmasStore.DATE_TIME));
		r.addProperty("statusName", running(survey) ? "评测进行中" : "评测已结束");
		r.addProperty("hasResult", CmasStore.arr(survey, "resultRules").size() > 0);
		String code = CmasStore.s(survey, "surveyCode");
		r.addProperty("hasAnswerSheetCount", finished(sheets(code, false)));
		List<JsonObject> mine = sheets(code, true);
		r.addProperty("currentUserAnswerTimes", finished(mine));
		boolean answering = false;
		for (JsonObject s : mine) {
			answering |= CmasSurveySheetStatus.NEW.name().equals(CmasStore.s(s, "sheetStatus"));
		}
		if (!mine.isEmpty()) {
			JsonObject last = mine.get(mine.size() - 1);
			r.addProperty("sheetId", CmasStore.s(last, "sheetId"));
			r.addProperty("currentUserLastAnswerFinished", !CmasSurveySheetStatus.NEW.name().equals(CmasStore.s(last, "sheetStatus")));
		}
		r.addProperty("currentUserStatusName", answering ? "答题中" : finished(mine) > 0 ? "已参与" : "未参与");
		return r;
	}

	private static LocalDateTime created(JsonObject survey) {
		return CmasStore.today().minusDays(CmasStore.i(survey, "createdDaysAgo")).atTime(8, 0);
	}

	private static LocalDateTime expires(JsonObject survey) {
		return CmasStore.today().plusDays(CmasStore.i(survey, "expiresInDays")).atTime(23, 59, 59);
	}

	private static boolean running(JsonObject survey) {
		LocalDateTime now = LocalDateTime.now();
		return !now.isBefore(created(survey)) && !now.isAfter(expires(survey));
	}

	/** The questionnaire's sheets, oldest first: the caller's own, or everyone's. */
	private List<JsonObject> sheets(String surveyCode, boolean mine) {
		List<JsonObject> list = new ArrayList<>();
		for (JsonElement e : store.db.getAsJsonArray("sheets")) {
			JsonObject s = e.getAsJsonObject();
			if (surveyCode.equals(CmasStore.s(s, "surveyCode")) && CmasStore.s(s, "hospitalCode").equals(hospitalCode)
					&& (!mine || (user != null && CmasStore.s(user, "userId").equals(CmasStore.s(s, "userId"))))) {
				list.add(s);
			}
		}
		return list;
	}

	private static int finished(List<JsonObject> sheets) {
		int n = 0;
		for (JsonObject s : sheets) {
			n += CmasSurveySheetStatus.NEW.name().equals(CmasStore.s(s, "sheetStatus")) ? 0 : 1;
		}
		return n;
	}

	/** The caller's sheet, else a failure. */
	private JsonObject sheet(String sheetId) {
		JsonObject sheet = CmasStore.find(store.db.getAsJsonArray("sheets"), "sheetId", sheetId);
		if (sheet == null || !CmasStore.s(user, "userId").equals(CmasStore.s(sheet, "userId"))) {
			throw new Failure(SHEET_NOT_FOUND);
		}
		return sheet;
	}

	private JsonObject openSheet(String sheetId) {
		JsonObject sheet = sheet(sheetId);
		if (!CmasSurveySheetStatus.NEW.name().equals(CmasStore.s(sheet, "sheetStatus"))) {
			throw new Failure(SHEET_FINISHED);
		}
		return sheet;
	}
}
