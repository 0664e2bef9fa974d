package mobi.zendetro.medical.convenience.cmas.api;

import mobi.zendetro.javadoc.AutoJavadoc;
import mobi.zendetro.medical.convenience.cmas.api.access.AgentAccess;
import mobi.zendetro.medical.convenience.cmas.api.access.AuthenticationAccess;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasSurveySheetValue;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetAnswerSheetResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetMyAnswerListResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetResultContentResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetSurveyDetailtResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetSurveyListResult;

import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 评估问卷
 */
@AutoJavadoc(desc = "", name = "评估问卷")
@AuthenticationAccess
@RequestMapping("/rest/SurveyService/")
public interface CmasSurveyService {

    /**
     * 获取评估问卷内容
     */
    @AutoJavadoc(desc = "", name = "获取评估问卷内容")
    @RequestMapping(value = "answer/value/{answerSheetId}", method = {RequestMethod.POST}, produces = "application/json")
    @ResponseBody
    public CmasControlResult<?> setAnswerValue(@AutoJavadoc(desc = "", name = "答题卡ID") @PathVariable("answerSheetId") String answerSheetId,
            @AutoJavadoc(desc = "", name = "问卷答案值") @RequestBody CmasSurveySheetValue... values) throws Exception;

    /**
     * 获取评估问卷内容
     */
    @AutoJavadoc(desc = "", name = "获取评估问卷内容")
    @RequestMapping(value = "answer/finish/{answerSheetId}", method = {RequestMethod.POST}, produces = "application/json")
    @ResponseBody
    public CmasControlResult<?> finishAnswerValue(@AutoJavadoc(desc = "", name = "答题卡ID") @PathVariable("answerSheetId") String answerSheetId,
            @AutoJavadoc(desc = "", name = "问卷答案值") @RequestBody CmasSurveySheetValue... values) throws Exception;

    /**
     * 获取评估问卷结果
     */
    @AutoJavadoc(desc = "", name = "获取评估问卷结果")
    @RequestMapping(value = "result/{answerSheetId}", method = {RequestMethod.GET}, produces = "application/json")
    @ResponseBody
    public CmasControlResult<CmasGetResultContentResult> getResultContent(@AutoJavadoc(desc = "", name = "答题卡ID") @PathVariable("answerSheetId") String answerSheetId) throws Exception;

    /**
     * 获取评估问卷简介内容
     */
    @AutoJavadoc(desc = "", name = "获取评估问卷简介内容")
    @AgentAccess
    @RequestMapping(value = "survey/{surveyCode}", method = {RequestMethod.GET}, produces = "application/json")
    @ResponseBody
    public CmasControlResult<CmasGetSurveyDetailtResult> getSurveyDetail(@AutoJavadoc(desc = "", name = "评估问卷ID") @PathVariable("surveyCode") String surveyCode) throws
            Exception;

    /**
     * 获取评估问卷列表
     */
    @AutoJavadoc(desc = "", name = "获取评估问卷列表")
    @AgentAccess
    @RequestMapping(value = "surveys", method = {RequestMethod.GET}, produces = "application/json")
    @ResponseBody
    public CmasControlResult<CmasGetSurveyListResult> getSurveyList(
            @AutoJavadoc(desc = "分页用，默认值：0", name = "开始记录位置") @RequestParam(value = "startIndex", required = false) Integer startIndex,
            @AutoJavadoc(desc = "分页用，默认值：20", name = "单页内记录数") @RequestParam(value = "pageSize", required = false) Integer pageSize)
            throws Exception;

    /**
     * 获取评估问卷列表
     */
    @AutoJavadoc(desc = "", name = "获取评估问卷列表")
    @RequestMapping(value = "mine/surveys", method = {RequestMethod.GET}, produces = "application/json")
    @ResponseBody
    public CmasControlResult<CmasGetSurveyListResult> getMySurveyList(
            @AutoJavadoc(desc = "分页用，默认值：0", name = "开始记录位置") @RequestParam(value = "startIndex", required = false) Integer startIndex,
            @AutoJavadoc(desc = "分页用，默认值：20", name = "单页内记录数") @RequestParam(value = "pageSize", required = false) Integer pageSize)
            throws Exception;

    /**
     * 获取评估问卷列表
     */
    @AutoJavadoc(desc = "", name = "获取评估问卷列表")
    @RequestMapping(value = "mine/answers/{surveyCode}", method = {RequestMethod.GET}, produces = "application/json")
    @ResponseBody
    public CmasControlResult<CmasGetMyAnswerListResult> getMyAnswerList(
            @AutoJavadoc(desc = "", name = "评估问卷ID") @PathVariable("surveyCode") String surveyCode,
            @AutoJavadoc(desc = "分页用，默认值：0", name = "开始记录位置") @RequestParam(value = "startIndex", required = false) Integer startIndex,
            @AutoJavadoc(desc = "分页用，默认值：20", name = "单页内记录数") @RequestParam(value = "pageSize", required = false) Integer pageSize)
            throws Exception;

    /**
     * 获取评估问卷答题卡
     */
    @AutoJavadoc(desc = "", name = "获取评估问卷答题卡")
    @RequestMapping(value = "answer/{surveyCode}", method = {RequestMethod.GET}, produces = "application/json")
    @ResponseBody
    public CmasControlResult<CmasGetAnswerSheetResult> getAnswerSheet(@AutoJavadoc(desc = "", name = "评估问卷ID") @PathVariable("surveyCode") String surveyCode) throws Exception;

}
