/*
 * Lists bound medical cards below a header. Position 0 returns the view given to setTopView, so
 * that must be called before the list is shown. Every later position wraps one card row in a
 * swipeable SlideView with a delete button. Each delete button carries its card as tag plus the
 * listener from setOnDeleteBtnClickListener, so the listener reads the card from the clicked view.
 * The management-type string decides whether a row's arrow is shown.
 */
package com.valtetor.conveniencemedical.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valtetor.conveniencemedical.views.slideView.SlideView;

import java.util.List;

import mobi.zendetro.cma.R;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasMedicalCard;

public class ClinicCardListAdapter extends android.widget.BaseAdapter {
    /**
     * 数据集合
     */
    private List<CmasMedicalCard> list;
    /**
     * ViewHolder
     */
    private ViewHolder viewHolder = null;
    /**
     * 顶部View
     */
    private View topView;

    /**
     * 管理卡类型
     */
    private String clinic_manage_use;

    /**
     * clinic_manage_use must be non-null because getView calls equals on it. The context argument
     * is not kept.
     */
    public ClinicCardListAdapter(Context context, List<CmasMedicalCard> list, String clinic_manage_use) {
        this.list = list;
        this.clinic_manage_use = clinic_manage_use;
    }

    /**
     * 监听
     */
    private View.OnClickListener onClickListener;

    /**
     * 按钮点击事件的监听器
     */
    public void setOnDeleteBtnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void updateListView(List<CmasMedicalCard> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // One extra row for the header: 3 cards give a count of 4.
        return list.size() + 1;
    }

    @Override
    public Object getItem(int arg0) {
        // Positions are shifted by one for the header, so position 2 returns card 1. Position 0 is
        // the header and has no card.
        return list.get(arg0 - 1);
    }

    @Override
    public long getItemId(int position) {
        // Uses the same shift as getItem, so the header row gets id -1.
        return position - 1;
    }

    public void setTopView(View topView) {
        this.topView = topView;
    }

    public View getTopView() {
        return topView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is treated as a card row only when its tag is a ViewHolder, which is the
        // tag set on rows built below.
        LinearLayout slide_view_merge = (convertView != null && convertView.getTag() instanceof ViewHolder)
                ? (LinearLayout) convertView : null;
        View itemView;
        if (position == 0) {
            itemView = topView;
        } else {
            int index = position - 1;
            // A recycled header view is not reused here; a new row is inflated instead.
            if (slide_view_merge == null) {
                viewHolder = new ViewHolder();
                slide_view_merge = (LinearLayout) View.inflate(parent.getContext(),
                        R.layout.slide_view_merge, null);
                LinearLayout slideViewLayout = (LinearLayout) slide_view_merge.findViewById(R.id.view_content);
                viewHolder.slideView = (SlideView) slide_view_merge
                        .findViewById(R.id.slideView);
                RelativeLayout holder = (RelativeLayout) slide_view_merge.findViewById(R.id.holder);
                // Passes the holder layout's declared width to the SlideView. The layout params
                // are read because the view has not been measured yet.
                viewHolder.slideView.setHolderWidth(holder.getLayoutParams().width);
                View content = View.inflate(parent.getContext(),
                        R.layout.clinic_card_list_item, null);
                viewHolder.content = content;
                viewHolder.txt_name = (TextView) content.findViewById(R.id.txt_name);
                viewHolder.txt_clinic_card = (TextView) content
                        .findViewById(R.id.txt_clinic_card);
                viewHolder.txt_bind_time = (TextView) content
                        .findViewById(R.id.txt_bind_time);
                viewHolder.ll_arrow = (LinearLayout) content.findViewById(R.id.ll_arrow);

                // The card content replaces whatever the content slot held from the merge layout.
                slideViewLayout.removeAllViews();
                slideViewLayout.addView(viewHolder.content);

                // This tag marks the view as a card row for the reuse check above.
                slide_view_merge.setTag(viewHolder);
            } else {
                // viewHolder is a field, so it always refers to the holder of the row bound most
                // recently.
                viewHolder = (ViewHolder) convertView.getTag();
            }
            CmasMedicalCard bean = list.get(index);
            if (bean != null) {
                // The patient gender must be non-null, since its label is read directly.
                viewHolder.txt_name.setText("卡主：" + bean.getPatientName() + "(" + bean.getPatientGender().label + ")");
                viewHolder.txt_clinic_card.setText("就诊卡号：" + bean.getCardNo());
                viewHolder.txt_bind_time.setText("绑定日期：" + bean.getBindFullDate());
                // "Card-Management" hides the arrow; any other value shows it.
                if (clinic_manage_use.equals("Card-Management")) {
                    viewHolder.ll_arrow.setVisibility(View.GONE);
                } else {
                    viewHolder.ll_arrow.setVisibility(View.VISIBLE);
                }
                Button delete = (Button) slide_view_merge.findViewById(R.id.delete);
                delete.setText("解除绑定");
                // The card travels in the button's tag, so one shared listener can tell which card
                // to unbind.
                delete.setTag(bean);
                delete.setOnClickListener(onClickListener);
                // Collapses the swipe state so that a recycled row is not shown already opened.
                viewHolder.slideView.shrink();
            }
            itemView = slide_view_merge;
        }
        return itemView;
    }

    public static final class ViewHolder {
        public SlideView slideView;
        public TextView txt_name;
        public TextView txt_clinic_card;
        public TextView txt_bind_time;
        public LinearLayout ll_arrow;
        public View content;
    }
}
