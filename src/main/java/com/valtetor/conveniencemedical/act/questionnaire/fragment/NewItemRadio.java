/*
 * Custom FrameLayout that lists survey options as a vertical RadioGroup of RadioButtons. init
 * inflates the layout and adds a new grey RadioGroup into the radioGroup_layout container. It then
 * appends one button per option, each followed by a 2dp white divider view, and records every
 * button in btnList. setSelectItem checks a button by its position through btnList rather than
 * through the group.
 */
package com.valtetor.conveniencemedical.act.questionnaire.fragment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.valtetor.conveniencemedical.util.MrCodeUtil;

import java.util.ArrayList;

import mobi.zendetro.cma.R;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasSurveyOption;

public class NewItemRadio extends FrameLayout {
private Context mContext;
    private RadioGroup radioGroup;
    private LinearLayout main;
    /**
     * Public so callers can read the buttons in option order.
     */
    public ArrayList<RadioButton> btnList = new ArrayList<RadioButton>();


    private int with;
    private int mar5,textSize;
    private int SelectItem = -1;


    public NewItemRadio(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
    }

    public NewItemRadio(Context context) {
        this(context, null);
        this.mContext = context;
    }

    public NewItemRadio(Context context, AttributeSet attrs) {
        this(context, attrs,0);
        this.mContext = context;
    }

    public void init(ArrayList<CmasSurveyOption> list){
        LayoutInflater.from(mContext).inflate(R.layout.new_item_radio, this, true);
        main = (LinearLayout) findViewById(R.id.radioGroup_layout);
        radioGroup = new RadioGroup(mContext);
        radioGroup.setBackgroundColor(getResources().getColor(R.color.bg_grey));
        radioGroup.setOrientation(RadioGroup.VERTICAL);
        radioGroup.setLayoutParams(new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT));
        main.addView(radioGroup);

        // Sizes are converted from dp. Both buttons and dividers span the group's width, and only
        // the buttons get 5dp side margins.
        with = MrCodeUtil.dip2px(mContext,35);
        mar5 = MrCodeUtil.dip2px(mContext,5);
        textSize = MrCodeUtil.dip2px(mContext,5);
        Params = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT);
        ParamsLine = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, MrCodeUtil.dip2px(mContext,2));
        Params.leftMargin=mar5;
        Params.rightMargin=mar5;
        radioGroup.removeAllViews();
        btnList.clear();
        for (int i = 0; i < list.size(); i++) {
            final int finalI = i;
            RadioButton btn =new RadioButton (mContext);
            btn.setText(""+list.get(finalI).getOptionName());
            btn.setTextColor(getResources().getColor(R.color.text_black));
            btn.setTextSize(textSize);
            btn.setGravity(Gravity.CENTER|Gravity.LEFT);
            // The view id equals the option's position. For options Yes and No the group holds
            // button 0, a divider, button 1 and a divider, so a checked id maps straight to its
            // option index.
            btn.setId(i);
            View view1=new View(mContext);
            view1.setBackgroundColor(getResources().getColor(R.color.white));

            radioGroup.addView(btn,Params);
            radioGroup.addView(view1,ParamsLine);

            btnList.add(btn);
        }

    }

    private RadioGroup.LayoutParams Params;
    private RadioGroup.LayoutParams ParamsLine;

    /**
     * Positions at or past the list size are ignored; a negative position matches no button, so
     * every button is unchecked.
     */
    public void setSelectItem(int posion) {
        if(posion<btnList.size()){
            for(int i=0;i<btnList.size();i++){
                if(posion==i){
                    btnList.get(posion).setChecked(true);
                }else{
                    btnList.get(i).setChecked(false);
                }
            }
        }

    }
    public RadioGroup getRadioGroup() {
        return radioGroup;
    }

    /**
     * Only replaces the field; the group that init added stays in the layout.
     */
    public void setRadioGroup(RadioGroup radioGroup) {
        this.radioGroup = radioGroup;
    }
}
