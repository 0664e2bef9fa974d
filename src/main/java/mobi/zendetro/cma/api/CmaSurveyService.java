/*
 * Declares the asynchronous survey calls: each method takes a CmaResult callback first, then
 * exactly the arguments of the same-named method on the service named in TargetCmasApi.
 * CmaServiceHandler looks that method up and calls it on a worker thread.
 */
package mobi.zendetro.cma.api;

import mobi.zendetro.cma.api.client.CmaResult;
import mobi.zendetro.cma.api.client.TargetCmasApi;
import mobi.zendetro.medical.convenience.cmas.api.CmasSurveyService;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasSurveySheetValue;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetAnswerSheetResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetMyAnswerListResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetResultContentResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetSurveyDetailtResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetSurveyListResult;

@TargetCmasApi(CmasSurveyService.class)
public interface CmaSurveyService {

	/**
	 * Returns at once; whatever the target method returns arrives later through
	 * cmaResult.onResult.
	 */
	void getAnswerSheet(CmaResult<CmasControlResult<CmasGetAnswerSheetResult>> cmaResult, String answerSheetId);

	void getMyAnswerList(CmaResult<CmasControlResult<CmasGetMyAnswerListResult>> cmaResult, String surveyId, Integer pageIndex,
			Integer pageSize);

	void getMySurveyList(CmaResult<CmasControlResult<CmasGetSurveyListResult>> cmaResult, Integer pageIndex, Integer pageSize);

	void getResultContent(CmaResult<CmasControlResult<CmasGetResultContentResult>> cmaResult, String resultId);

	void getSurveyDetail(CmaResult<CmasControlResult<CmasGetSurveyDetailtResult>> cmaResult, String surveyId);

	void getSurveyList(CmaResult<CmasControlResult<CmasGetSurveyListResult>> cmaResult, Integer pageIndex, Integer pageSize);

	/**
	 * The varargs becomes a CmasSurveySheetValue[] parameter type, so the target method must take
	 * that array (or varargs) after the sheet id for the lookup to match.
	 */
	void finishAnswerValue(CmaResult<CmasControlResult<?>> cmaResult, String answerSheetId, CmasSurveySheetValue... sheetValue);

	void setAnswerValue(CmaResult<CmasControlResult<?>> cmaResult, String answerSheetId, CmasSurveySheetValue... sheetValue);

}
