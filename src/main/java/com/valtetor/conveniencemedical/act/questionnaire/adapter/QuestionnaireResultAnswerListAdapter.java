/*
 * Binds CmasSurveySheet records to questionnaire_result_answer_item_layout rows, with
 * DTCommonAdapter creating a NoticeListHolder for each row.
 */
package com.valtetor.conveniencemedical.act.questionnaire.adapter;

import android.content.Context;

import com.dt.base.common.adapter.DTCommonAdapter;

import mobi.zendetro.cma.R;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasSurveySheet;

/**
 * 问卷记录适配器
 */

public class QuestionnaireResultAnswerListAdapter extends DTCommonAdapter<CmasSurveySheet, NoticeListHolder> {

    public QuestionnaireResultAnswerListAdapter(Context context) {
        super(context, R.layout.questionnaire_result_answer_item_layout, NoticeListHolder.class);

    }

}
