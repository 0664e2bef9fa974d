/*
 * Fragment bound to the questionnaire_type_radio layout; it fills a NewRadioGroup with item rows
 * and logs changes in the selection.
 */
package com.valtetor.conveniencemedical.act.questionnaire.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.valtetor.conveniencemedical.act.base.BaseFragment;

import java.util.Calendar;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.util.AutoInjecter;

@AutoInjecter.ContentLayout(R.layout.questionnaire_type_radio)
public class TypeRadioFragment extends BaseFragment{
    @AutoInjecter.ViewInject(R.id.who_group)
    NewRadioGroup radioGroup;
    @AutoInjecter.ViewInject(R.id.questionName)
    TextView questionName;
    @AutoInjecter.ViewInject(R.id.questTitle)
    TextView questTitle;

    private Calendar mCalendar;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        hideBaseTitle();

        // Adds exactly three rows from questionnaire_type_radio_item, tagging each row's
        // radioButton with 0, 1 or 2 to mark its position.
        for(int i=0;i<3;i++){
            View radioItmeView = getActivity().getLayoutInflater().inflate(R.layout.questionnaire_type_radio_item,null);
            radioItmeView.findViewById(R.id.radioButton).setTag(i);
            radioGroup.addView(radioItmeView);
        }

        // The handler prints the group's own tag, not the checked button's tag or the checkedId it
        // receives.
        radioGroup.setOnCheckedChangeListener(new NewRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(NewRadioGroup radioGroup, int checkedId) {
                System.out.println("选择的是"+radioGroup.getTag());
            }
        });
    }
}
