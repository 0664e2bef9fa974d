/*
 * Shows one survey question as a page. create() stores the question. The first build while the
 * page is visible fills the section title, the optional section description and the numbered
 * question text from the shared QuestionnaireDate.list, then hands the question's answers to a
 * QuestionnaireAnswerListAdapter. The isBuild flag limits that build to the first visibility hint
 * that arrives after the view exists. isCanUp() passes the adapter's per-answer flags on to the
 * hosting activity.
 */
package com.valtetor.conveniencemedical.act.questionnaire;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.valtetor.conveniencemedical.act.base.BaseFragment;
import com.valtetor.conveniencemedical.act.questionnaire.adapter.QuestionnaireAnswerListAdapter;
import com.valtetor.conveniencemedical.act.questionnaire.answer.QuestionnaireDate;
import com.valtetor.conveniencemedical.util.MrCodeUtil;

import java.util.ArrayList;
import java.util.Arrays;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.util.AutoInjecter;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasSurveyAnswer;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasSurveyQuestion;

@AutoInjecter.ContentLayout(R.layout.questionnaire_fragment)
public class QuestionnaireFragment extends BaseFragment {

    @AutoInjecter.ViewInject(R.id.questionnaire_listview)
    private ListView questionnaire_listview;
    @AutoInjecter.ViewInject(R.id.questTitle)
    private TextView questTitle;
    @AutoInjecter.ViewInject(R.id.questDescription)
    private TextView questDescription;
    @AutoInjecter.ViewInject(R.id.questionName)
    private TextView questionName;
    /**
     * Stays null until initUser runs while the page is visible, and isCanUp() dereferences it, so
     * callers must only ask a page that has already been built.
     */
    public QuestionnaireAnswerListAdapter adapter;
    /**
     * This is the backing list handed to the adapter; data() clears and refills it, so a rebuild
     * does not duplicate answers.
     */
    private ArrayList<CmasSurveyAnswer> list = new ArrayList<>();
    private CmasSurveyQuestion SQ;

    public Boolean getIsBuild() {
        return isBuild;
    }

    public void setIsBuild(Boolean isBuild) {
        this.isBuild = isBuild;
    }

    /**
     * setUserVisibleHint clears this after the first hint that arrives once the view exists,
     * whether that hint is visible or not, so later hints leave the page as it was built.
     */
    private Boolean isBuild = true;//是否重新加载视图

    public static QuestionnaireFragment create(CmasSurveyQuestion SQ) {
        QuestionnaireFragment myPageFrament = new QuestionnaireFragment();
        myPageFrament.SQ = SQ;
        return myPageFrament;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inherited view is kept across calls, so inflation, hiding the base title and the
        // first initUser happen once per instance.
        if (view == null) {
            view = super.onCreateView(inflater, container, savedInstanceState);
            hideBaseTitle();
            initUser();
        }
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (view != null) {
            initUser();
            setIsBuild(false);
        }
    }

    private void initUser() {
        if (getIsBuild()) {//判断是否重新加载视图
            if (this.getUserVisibleHint()) {
                isVisible = true;
                data();
                adapter = new QuestionnaireAnswerListAdapter(getActivity(), list);
                questionnaire_listview.setAdapter(adapter);
            } else {
                isVisible = false;
            }
        }
    }

    private void data() {
        for (int z = 0; z < QuestionnaireDate.list.size(); z++) {
            for (int i = 0; i < QuestionnaireDate.list.get(z).getQuestions().length; i++) {
                // Every season is scanned, so if the same question ID appears in more than one
                // season, the last matching season sets the title and description.
                if (QuestionnaireDate.list.get(z).getQuestions()[i].getQuestionId().equals(SQ.getQuestionId())) {
                    // For example, sort-order name 2 and season name Sleep give "第2部分   Sleep".
                    questTitle.setText("第" + QuestionnaireDate.list.get(z).getSortOrderName() + "部分" + "   " + QuestionnaireDate.list.get(z).getSeasonName());
                    if (MrCodeUtil.isEmpty(QuestionnaireDate.list.get(z).getSeasonDescription())) {
                        questDescription.setVisibility(View.GONE);
                    } else {
                        questDescription.setVisibility(View.VISIBLE);
                        questDescription.setText(QuestionnaireDate.list.get(z).getSeasonDescription());
                    }
                }
            }
        }
        // For example, sortOrder 3, name "Pain" and an empty description give "3.Pain".
        questionName.setText(SQ.getSortOrder() + "." + SQ.getQuestionName() + SQ.getQuestionDescription());
        list.clear();
        list.addAll(Arrays.asList(SQ.getAnswers()));
    }

    public ArrayList<Boolean> isCanUp() {
        return adapter.isCanUp();
    }


}
