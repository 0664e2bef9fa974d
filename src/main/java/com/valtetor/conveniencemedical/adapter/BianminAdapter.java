/*
 * List adapter for convenience-service article headers. Each row shows the article title, the
 * article id in a second text view, and an icon chosen from the article type. The list is held by
 * reference and replaced as a whole by updateListView, which then refreshes the view.
 */
package com.valtetor.conveniencemedical.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import mobi.zendetro.cma.R;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasArticleHeader;

/**
 * 便民服务
 */
public class BianminAdapter extends android.widget.BaseAdapter {
    private List<CmasArticleHeader> list;

    public BianminAdapter(Context context, List<CmasArticleHeader> list) {
        this.list = list;
    }

    public void updateListView(List<CmasArticleHeader> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The list must be non-null, because count, item lookup and row binding all read it
        // directly.
        return list.size();
    }

    @Override
    public Object getItem(int arg0) {
        return list.get(arg0);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they do not follow an item when updateListView changes the
        // list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when no recycled view is supplied; the child views are looked up
        // by id on every call.
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.yyfw,
                    null);
        }
        CmasArticleHeader bean = list.get(position);
        if (bean != null) {
            TextView txt_title = (TextView) convertView.findViewById(R.id.yy_bt);
            TextView yc = (TextView) convertView.findViewById(R.id.yy_yc);
            ImageView image_head = (ImageView) convertView.findViewById(R.id.image_head);
            txt_title.setText(bean.getArticleTitle());
            yc.setText(bean.getArticleId());
            // Maps each known article type to its drawable. Types not listed fall to default and
            // leave the image view as it is.
            switch (bean.getArticleType()) {
                case ATM_MACHINE:
                    image_head.setImageResource(R.drawable.fw6);
                    break;
                case AUTOMATIC_REGISTRATION_MACHINE:
                    image_head.setImageResource(R.drawable.fw5);
                    break;
                case ELEVATOR:
                    image_head.setImageResource(R.drawable.fw9);
                    break;
                case PRE_TRIAGE:
                    image_head.setImageResource(R.drawable.fw2);
                    break;
                case PUBLIC_TELEPHONE:
                    image_head.setImageResource(R.drawable.fw8);
                    break;
                case REGISTERED_FEE:
                    image_head.setImageResource(R.drawable.fw4);
                    break;
                case SUPERMARKET_VENDING_MACHINE:
                    image_head.setImageResource(R.drawable.fw7);
                    break;
                case WHEELCHAI:
                    image_head.setImageResource(R.drawable.fw10);
                    break;
                case HOSPITAL_ADDRESS:
                    image_head.setImageResource(R.drawable.fw12);
                    break;
                case HOSPITAL_INTRODUCE:
                    image_head.setImageResource(R.drawable.fw11);
                    break;
                case DISTRIBUTION_DEPARTMENT:
                    image_head.setImageResource(R.drawable.fw09);
                    break;
                case INTERROGATION_PROCESS:
                    image_head.setImageResource(R.drawable.fw13);
                    break;
                default:
                    break;
            }
        }
        return convertView;
    }
}
