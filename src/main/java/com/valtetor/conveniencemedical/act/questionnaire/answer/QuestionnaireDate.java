/*
 * Process-wide questionnaire state is kept here in static fields: the sheet id, page counters, the
 * season list, every question, dependent question ids, the answers to upload, answered entries and
 * the page fragments. Every screen reads and writes the same lists, so a change made by one screen
 * is seen by all others until ClearnDate empties them.
 */
package com.valtetor.conveniencemedical.act.questionnaire.answer;

import com.valtetor.conveniencemedical.act.questionnaire.QuestionnaireFragment;

import java.util.ArrayList;

import mobi.zendetro.medical.convenience.cmas.api.domain.CmasSurveyQuestion;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasSurveySeason;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasSurveySheetValue;

public class QuestionnaireDate {

    private static String sheetId = null;

    public static String getSheetId() {
        return sheetId;
    }

    public static void setSheetId(String sheetId) {
        QuestionnaireDate.sheetId = sheetId;
    }

    //显示总的页数
    public static int QuestionNum=0;

    //存储测试Id的list集合
    public static ArrayList<CmasSurveySeason> list = new ArrayList<>();
    //存储全部问题
    public static ArrayList<CmasSurveyQuestion> AllQuestion = new ArrayList<>();
    //存储所依赖的问题id
    public static ArrayList<String> removerQuestionId_list = new ArrayList<>();
    //存储答案上传后台
    public static ArrayList<CmasSurveySheetValue> myAnswer_list = new ArrayList<>();
    //问卷答案
    public static ArrayList<String>  DoneQuestion = new ArrayList<>();
    //问卷自定义范围当前页数
    public static int questionPosition=0;

    //问卷显示到第几页的list集合
    public static ArrayList<String>  DoneQuestionPage = new ArrayList<>();
    //去除隐藏后问卷有几页
    public static ArrayList<QuestionnaireFragment> fragments = new ArrayList<>();

    //删除选择的问题id
    public static void removeMyAnsert(int po) {
        // The index steps back after each removal, so the entry that shifts into its place
        // is checked as well.
        for (int i = 0; i < QuestionnaireDate.myAnswer_list.size(); i++) {
            // po indexes AllQuestion, so it must be in range whenever any answer exists. With
            // answers [A, A, B] and po pointing at A, both A entries are removed and B stays.
            if (QuestionnaireDate.myAnswer_list.get(i).getQuestionId().equals(AllQuestion.get(po).getQuestionId())) {
                QuestionnaireDate.myAnswer_list.remove(i);
                i--;
            }
        }
    }

    /**
     * Empties five lists only; sheetId, QuestionNum, questionPosition, DoneQuestion and
     * DoneQuestionPage keep their values.
     */
    public static void ClearnDate() {
        list.clear();
        AllQuestion.clear();
        removerQuestionId_list.clear();
        myAnswer_list.clear();
        fragments.clear();
    }
}
