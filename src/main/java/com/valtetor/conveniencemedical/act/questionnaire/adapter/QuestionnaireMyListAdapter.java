/*
 * Shows the user's surveys in the same row layout and under the same IsCanMove gate as
 * QuestionnaireListAdapter. Here the click target also depends on enterEntrance. With "home",
 * in-progress rows open the introduction and joined rows open QuestionnaireResultActivity for the
 * survey's sheet. With any other value, including null, both kinds open
 * QuestionnaireResultAnswerListActivity with the survey code and survey. Unjoined rows always open
 * the introduction.
 */
package com.valtetor.conveniencemedical.act.questionnaire.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valtetor.conveniencemedical.act.questionnaire.QuestionnaireIntroduction;
import com.valtetor.conveniencemedical.act.questionnaire.QuestionnaireResultActivity;
import com.valtetor.conveniencemedical.act.questionnaire.QuestionnaireResultAnswerListActivity;
import com.valtetor.conveniencemedical.util.MrCodeUtil;

import java.io.Serializable;
import java.util.List;

import mobi.zendetro.cma.R;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasSurvey;

public class QuestionnaireMyListAdapter extends BaseAdapter {


    private Context mContext;
    private Intent intent;
    private LayoutInflater mInflater;
    private List<CmasSurvey> list;
    /**
     * Null until setEnterEntrance is called, which sends clicks down the non-home branches.
     * Listeners read it at click time, so a later change affects rows already drawn.
     */
    private String enterEntrance;

    public void setEnterEntrance(String enterEntrance) {
        this.enterEntrance = enterEntrance;
    }

    public QuestionnaireMyListAdapter(Context context, List<CmasSurvey> list) {
        this.mContext = context;
        this.list = list;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Unlike the survey list adapter, the row position doubles as the item id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        //取出这个Item的控件
        QuestionnaireHodel hodel;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.questionnaire_list_item, null);
            hodel = new QuestionnaireHodel();
            hodel.txt_title = (TextView) convertView.findViewById(R.id.txt_title);
            hodel.txt_status = (TextView) convertView.findViewById(R.id.txt_status);
            hodel.txt_details = (TextView) convertView.findViewById(R.id.txt_details);
            hodel.question_item_layout = (RelativeLayout) convertView.findViewById(R.id.question_item_layout);
            convertView.setTag(hodel);
        } else {
            hodel = (QuestionnaireHodel) convertView.getTag();
        }

        hodel.txt_title.setText(list.get(position).getSurveyName());
        intent = new Intent();
        // A null status name becomes a string that matches no case, so the row stays unclickable.
        // The survey list adapter checks for empty first.
        hodel.question_item_layout.setOnClickListener(null);
        // Setting a listener later makes the view clickable again, so only rows that get a
        // listener respond to taps.
        hodel.question_item_layout.setClickable(false);
        switch (String.valueOf(list.get(position).getCurrentUserStatusName())) {
            case "答题中":
                hodel.txt_status.setTextColor(mContext.getResources().getColor(R.color.text_color_red));
                if(IsCanMove(position)&& "评测进行中".equals(list.get(position).getStatusName())){
                    hodel.question_item_layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Calling equals on the literal keeps a null enterEntrance from
                            // throwing.
                            if("home".equals(enterEntrance)){//首页进入
                                intent.setClass(mContext, QuestionnaireIntroduction.class);
                                intent.putExtra("CmasSurvey", (Serializable) list.get(position));
                                mContext.startActivity(intent);
                            }else{//评测我的页面进入
                                intent.setClass(mContext, QuestionnaireResultAnswerListActivity.class);
                                // Uses the keys SURVERCODE and CMASSURVEY rather than the
                                // "CmasSurvey" key the introduction screen receives.
                                intent.putExtra("SURVERCODE", list.get(position).getSurveyCode());
                                intent.putExtra("CMASSURVEY", (Serializable) list.get(position));
                                mContext.startActivity(intent);
                            }

                        }
                    });
                }
                break;
            case "已参与":
                hodel.txt_status.setTextColor(mContext.getResources().getColor(R.color.color_green_text_normal));
                // Joined rows only need IsCanMove, not "评测进行中". Results stay reachable after the
                // survey pauses, but not once it is "评测已结束".
                if(IsCanMove(position)){
                    hodel.question_item_layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if("home".equals(enterEntrance)){//首页进入
                                intent.setClass(mContext, QuestionnaireResultActivity.class);
                                // Sends the sheet id under "answerSheetId", the same key
                                // QuestionnaireShowActivity uses when it opens the result screen.
                                intent.putExtra("answerSheetId",list.get(position).getSheetId());
                                mContext.startActivity(intent);
                            }else{//评测我的页面进入
                                intent.setClass(mContext, QuestionnaireResultAnswerListActivity.class);
                                intent.putExtra("SURVERCODE", list.get(position).getSurveyCode());
                                intent.putExtra("CMASSURVEY", (Serializable) list.get(position));
                                mContext.startActivity(intent);
                            }

                        }
                    });
                }
                break;
            case "未参与":
                hodel.txt_status.setTextColor(mContext.getResources().getColor(R.color.color_light_gray));
                // The in-progress test keeps unjoined users from starting a survey that is not
                // running.
                if(IsCanMove(position)&& "评测进行中".equals(list.get(position).getStatusName())){
                hodel.question_item_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        intent.setClass(mContext, QuestionnaireIntroduction.class);
                        intent.putExtra("CmasSurvey", (Serializable) list.get(position));
                        mContext.startActivity(intent);
                    }
                });
                }
                break;
        }

        // Set whether or not any case matched. A null status name shows as empty text.
        hodel.txt_status.setText(list.get(position).getCurrentUserStatusName());
        hodel.txt_details.setText(list.get(position).getStatusName());
        return convertView;
    }

    /**
     * 判断是否可以点击进入评测
     */
    private boolean IsCanMove(int position){
        // Runs the same three checks as QuestionnaireListAdapter.IsCanMove, toasts included. With
        // a count limit of 100 and 100 sheets answered it returns false and shows "答题人数已满".
        boolean iscan=true;
        if(list.get(position).getStatusName().equals("评测已结束")){
            iscan=false;
            MrCodeUtil.showToastShort(mContext,"评测已结束");
        }
        if(list.get(position).getLimitAnswerSheetTimes()>0){
            if(list.get(position).getLimitAnswerSheetTimes()==list.get(position).getCurrentUserAnswerTimes()){
                iscan=false;
                MrCodeUtil.showToastShort(mContext,"答题次数已满");
            }
        }
        if(list.get(position).getLimitAnswerSheetCount()>0){
            if(list.get(position).getLimitAnswerSheetCount()==list.get(position).getHasAnswerSheetCount()){
                iscan=false;
                MrCodeUtil.showToastShort(mContext,"答题人数已满");
            }
        }
        return iscan;
    }

    private class QuestionnaireHodel {
        TextView txt_title;
        TextView txt_status;
        TextView txt_details;
        RelativeLayout question_item_layout;
    }
}
