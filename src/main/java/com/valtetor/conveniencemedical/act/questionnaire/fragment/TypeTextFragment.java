/*
 * Fragment for a free-text question, bound to the same questionnaire_type_text layout as the date
 * fragment. It types questionEditText as an EditText, where that fragment uses a TextView.
 */
package com.valtetor.conveniencemedical.act.questionnaire.fragment;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.valtetor.conveniencemedical.act.base.BaseFragment;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.util.AutoInjecter;

@AutoInjecter.ContentLayout(R.layout.questionnaire_type_text)
public class TypeTextFragment extends BaseFragment{

    @AutoInjecter.ViewInject(R.id.questionEditText)
    EditText questionEditText;
    @AutoInjecter.ViewInject(R.id.questionName)
    TextView questionName;
    @AutoInjecter.ViewInject(R.id.questTitle)
    TextView questTitle;

    /**
     * Only hides the base title after the base class setup.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        hideBaseTitle();
    }
}
