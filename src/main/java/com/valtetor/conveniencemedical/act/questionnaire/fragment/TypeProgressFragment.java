/*
 * Fragment bound to the questionnaire_type_progress layout, with a question field, name and title
 * injected by annotation.
 */
package com.valtetor.conveniencemedical.act.questionnaire.fragment;

import android.os.Bundle;
import android.widget.TextView;

import com.valtetor.conveniencemedical.act.base.BaseFragment;

import java.util.Calendar;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.util.AutoInjecter;

@AutoInjecter.ContentLayout(R.layout.questionnaire_type_progress)
public class TypeProgressFragment extends BaseFragment{
    @AutoInjecter.ViewInject(R.id.questionEditText)
    TextView questionEditText;
    @AutoInjecter.ViewInject(R.id.questionName)
    TextView questionName;
    @AutoInjecter.ViewInject(R.id.questTitle)
    TextView questTitle;

    private Calendar mCalendar;

    /**
     * Does no setup beyond the base class call and hiding the base title, so the injected views
     * show only what the layout gives them.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        hideBaseTitle();
    }
}
