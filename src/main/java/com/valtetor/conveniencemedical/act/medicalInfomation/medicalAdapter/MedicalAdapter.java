/*
 * Feeds a list view in which position 0 is an advertisement carousel and every other position is a
 * plain text row, each built from one HashMap in the caller's list. getItemViewType splits
 * positions into these two types and getView switches on it. Because the list view recycles views
 * per type, the convertView handed to each branch was built by that same branch. The carousel row
 * reads an image-string list under "ad_url". Text rows read a String under "content" and open
 * NewsInfoActivity when tapped.
 */
package com.valtetor.conveniencemedical.act.medicalInfomation.medicalAdapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valtetor.conveniencemedical.act.medicalInfomation.NewsInfoActivity;
import com.valtetor.conveniencemedical.views.advertisementView.AdvertisementView;

import java.util.ArrayList;
import java.util.HashMap;

import mobi.zendetro.cma.R;

/**
 * 此Adapter第一个位置装载广告轮播布局，其他位置全部装载普通条目布局.
 * 因此需要用到getViewTypeCount()和getItemViewType(int position)这两个方法.
 * getViewTypeCount()方法（返回要装载的布局种类，这里共有两种）
 * getItemViewType(int position)方法（根据position的位置返回布局类型）
 */
@SuppressLint({
        "InflateParams", "NewApi"
})
public class MedicalAdapter extends BaseAdapter
{
    private Context mContent;
    private ArrayList<HashMap<String, Object>> list;
    private LayoutInflater mLayoutInflater;

    private final int TYPE_COUNT = 2;
    private final int FIRST_TYPE = 0;
    private final int OTHERS_TYPE = 1;
    // Scratch value set at the start of each getView call; it only holds the type of the most
    // recent bind.
    private int currentType;

    // Buffer reused for the carousel row. It is cleared and refilled on each bind of position 0,
    // so its contents mirror the latest "ad_url" list.
    private ArrayList<String> imgIdArray = new ArrayList<String>();  //轮播广告放的照片


    public MedicalAdapter(Context context, ArrayList<HashMap<String, Object>> list)
    {
        this.list = list;
        this.mContent = context;
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount()
    {
        return list.size();
    }

    @Override
    public Object getItem(int position)
    {
        return list.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    /*
     * 在Adapter中加载几个布局
     */
    @Override
    public int getViewTypeCount()
    {
        return TYPE_COUNT;
    }

    /**
     * 第一个位置为广告布局，其余位置为普通条目布局
     */
    @Override
    public int getItemViewType(int position)
    {
        // For example, position 0 gives FIRST_TYPE (0) and position 5 gives OTHERS_TYPE (1).
        // Values must stay within 0 to TYPE_COUNT - 1 because the list view uses them to pick a
        // recycle bin.
        return position == 0 ? FIRST_TYPE : OTHERS_TYPE;
    }

    @SuppressLint("ViewHolder")
	@Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        currentType = getItemViewType(position);
        switch (currentType)
        {
            case FIRST_TYPE:
                FirstItemViewHolder firstItemViewHolder = null;
                // A non-null convertView here can only be an earlier carousel row, so its tag is a
                // FirstItemViewHolder.
                if (convertView == null)
                {
                    firstItemViewHolder=new FirstItemViewHolder();
                    convertView = mLayoutInflater.inflate(R.layout.advertisement_item_layout, null);
                    firstItemViewHolder.advertisementView = (AdvertisementView) convertView
                            .findViewById(R.id.advertisement_view);
                    convertView.setTag(firstItemViewHolder);
                }else
                {
                    firstItemViewHolder=(FirstItemViewHolder) convertView.getTag();
                }
               
                imgIdArray.clear();
                // The first map must hold an ArrayList of String under "ad_url". Another type
                // there fails the cast with ClassCastException, and a missing key makes addAll
                // throw NullPointerException.
                imgIdArray.addAll((ArrayList<String>) list.get(position).get("ad_url"));
                firstItemViewHolder.advertisementView.setAutoPlay(false);
                firstItemViewHolder.advertisementView.init(imgIdArray);
                break;
            case OTHERS_TYPE:
                OthersViewHolder othersViewHolder = null;
                if (convertView == null)
                {
                    convertView = mLayoutInflater.inflate(R.layout.type1_item_layout, null);
                    othersViewHolder = new OthersViewHolder();
                    othersViewHolder.textView = (TextView) convertView.findViewById(R.id.item_content);
                    convertView.setTag(othersViewHolder);
                } else
                {
                    othersViewHolder = (OthersViewHolder) convertView.getTag();
                }
                // A new listener replaces the one from the row's previous position on every bind.
                // Every text row opens the same NewsInfoActivity with no extras, whichever item
                // was tapped.
                convertView.setOnClickListener(new OnClickListener()
                {  
                    @Override
                    public void onClick(View view)
                    {
                       Intent intent = new Intent(mContent, NewsInfoActivity.class);
                       mContent.startActivity(intent);
                    }
                });
                if (list != null && othersViewHolder.textView != null)
                {
                    // The "content" value must be a String or null; null leaves the TextView
                    // blank.
                    othersViewHolder.textView.setText((String) list.get(position).get("content"));
                }
                break;
            default:
                break;
        }
        return convertView;
    }

    private static class OthersViewHolder
    {
        TextView textView;
    }
    
    private static  class FirstItemViewHolder{
        AdvertisementView advertisementView;
    }
}
