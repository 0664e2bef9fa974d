/*
 * Fills a list with one row per CmasSurvey, showing its name, the current user's status and the
 * survey status. The user status sets the status colour. The row only gets a click listener when
 * IsCanMove passes and the survey status is "评测进行中". That listener opens QuestionnaireIntroduction
 * with the survey attached. Row views are cached in a QuestionnaireHodel tag so recycled rows skip
 * findViewById.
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
import com.valtetor.conveniencemedical.util.MrCodeUtil;

import java.io.Serializable;
import java.util.List;

import mobi.zendetro.cma.R;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasSurvey;

public class QuestionnaireListAdapter extends BaseAdapter {


    private Context mContext;
    /**
     * Replaced on every getView call. Listeners read this field at click time and set both class
     * and extra before starting, so the newest instance serves any row's click.
     */
    private Intent intent;
    private LayoutInflater mInflater;
    /**
     * Held by reference and read live by getCount and getView. Changes show up only after the
     * adapter is told the data changed.
     */
    private List<CmasSurvey> list;

    public QuestionnaireListAdapter(Context context, List<CmasSurvey> list) {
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
        // Every row reports id 0, so item ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        //取出这个Item的控件
        QuestionnaireHodel hodel;
        // First use of a row inflates the layout and caches its four views in the tag. Recycled
        // rows reuse that tag.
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
        // Drops any listener left by the row this view last showed, so a survey that no longer
        // qualifies cannot open an old target.
        hodel.question_item_layout.setOnClickListener(null);
        // A null or empty status skips the switch. The status colour then stays whatever the
        // inflated or recycled view already had.
        if (!MrCodeUtil.isEmpty(list.get(position).getCurrentUserStatusName())) {
            switch (list.get(position).getCurrentUserStatusName()) {
                // The three cases differ only in colour. Any other status string gets neither a
                // colour nor a listener.
                case "答题中":
                    hodel.txt_status.setTextColor(mContext.getResources().getColor(R.color.text_color_red));
                    // IsCanMove runs first, so its toasts appear whenever the row is drawn, even
                    // if the survey turns out not to be in progress.
                    if(IsCanMove(position)&& "评测进行中".equals(list.get(position).getStatusName())){
                        hodel.question_item_layout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                intent.setClass(mContext, QuestionnaireIntroduction.class);
                                // The cast throws ClassCastException unless the CmasSurvey
                                // instance is Serializable at runtime.
                                intent.putExtra("CmasSurvey", (Serializable) list.get(position));
                                mContext.startActivity(intent);
                            }
                        });
                    }
                    break;
                case "已参与":
                    hodel.txt_status.setTextColor(mContext.getResources().getColor(R.color.color_green_text_normal));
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
                case "未参与":
                    hodel.txt_status.setTextColor(mContext.getResources().getColor(R.color.color_light_gray));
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
        }


        hodel.txt_status.setText(list.get(position).getCurrentUserStatusName());
        hodel.txt_details.setText(list.get(position).getStatusName());
        return convertView;
    }

    /**
     * 判断是否可以点击进入评测
     */
    private boolean IsCanMove(int position){
        // All three checks always run, so one row can raise several toasts. A limit of 0 or less
        // turns its check off. With a times limit of 3 and 3 answers the result is false and
        // "答题次数已满" shows. Both limits are tested for equality with the current count.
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

    /**
     * Caches a row's views in the row's tag.
     */
    private class QuestionnaireHodel {
        TextView txt_title;
        TextView txt_status;
        TextView txt_details;
        RelativeLayout question_item_layout;
    }
}
