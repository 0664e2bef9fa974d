/*
 * List adapter for message article headers; each row shows the title, the article id and the
 * modification time. When readed is false, a red unread marker shows on every position whose
 * counter in reds is still 0. setRed increments a counter so that the marker hides the next time
 * that row is bound.
 */
package com.valtetor.conveniencemedical.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import mobi.zendetro.cma.R;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasArticleHeader;

/**
 * 消息
 */
public class MessAdapter extends android.widget.BaseAdapter {

    private List<CmasArticleHeader> list;
    private boolean readed;
    /**
     * One counter per list position. When readed is false, initRedStart must run before rows are
     * shown, and it sizes the array from the list current at that moment.
     */
    int[] reds; // 0 : no read

    public MessAdapter(Context context, List<CmasArticleHeader> list, boolean readed) {
        this.list = list;
        this.readed = readed;
    }

    public void initRedStart() {
        // Creates every counter at 0, so all rows start as unread.
        reds = new int[list.size()];
    }

    public void setRed(int position) {
        reds[position]++;
    }

    public void updateListView(List<CmasArticleHeader> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int arg0) {
        return list.get(arg0);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.notice_list_item,
                    null);
        }
        CmasArticleHeader bean = list.get(position);
        if (bean != null) {
            TextView txt_title = (TextView) convertView.findViewById(R.id.txt_title);
            txt_title.setText(bean.getArticleTitle());
            TextView yc = (TextView) convertView.findViewById(R.id.yc);
            yc.setText(bean.getArticleId());
            TextView txt_time = (TextView) convertView.findViewById(R.id.txt_time);
            txt_time.setText(bean.getModifyFullDateTime());

            // When readed is true, reds is never read, so initRedStart is not needed.
            if (!readed) {
                View redStart = convertView.findViewById(R.id.redStart);
                if (reds[position] == 0)
                    redStart.setVisibility(View.VISIBLE);
                else
                    redStart.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

}
