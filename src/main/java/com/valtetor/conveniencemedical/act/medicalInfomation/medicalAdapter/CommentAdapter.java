/*
 * Binds a list of CommenterBean objects to news_comment_item rows, keeping each row's child views
 * in a HolderView stored as the row's tag so recycled rows skip the lookups. Name, city and
 * comment text each fall back to a fixed placeholder string when MrCodeUtil.isEmpty reports the
 * value empty. The avatar URL goes to the shared Universal Image Loader instance with rounded,
 * uncached display options.
 */
package com.valtetor.conveniencemedical.act.medicalInfomation.medicalAdapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.valtetor.conveniencemedical.bean.CommenterBean;
import com.valtetor.conveniencemedical.util.MrCodeUtil;

import java.util.ArrayList;

import mobi.zendetro.cma.R;

public class CommentAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<CommenterBean> list;
    private LayoutInflater mLayoutInflater;
    private ImageLoader mImageLoader;
    private DisplayImageOptions options;

    public CommentAdapter(Context mContext, ArrayList<CommenterBean> list) {
        this.mContext = mContext;
        this.list = list;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mImageLoader = ImageLoader.getInstance();
        // Caching is off in memory and on disk, so each bind loads the avatar again. RGB_565 uses
        // two bytes per pixel and keeps no alpha. RoundedBitmapDisplayer(100) rounds corners with
        // a 100-pixel radius. new Handler() binds to the constructing thread's Looper, so the
        // adapter must be built on a Looper thread, normally the UI thread.
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(false)
                .cacheOnDisk(false)
                .considerExifParams(false)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new RoundedBitmapDisplayer(100))
                .handler(new Handler())
                .build();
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HolderView holderView = null;
        // A recycled view with no tag is treated like a missing one and inflated afresh, so the
        // cast in the else branch always sees a HolderView.
        if (convertView == null || convertView.getTag() == null) {
            convertView = mLayoutInflater.inflate(R.layout.news_comment_item, null);
            holderView = new HolderView();
            holderView.logo = (ImageView) convertView.findViewById(R.id.user_logo);
            holderView.name = (TextView) convertView.findViewById(R.id.user_name);
            holderView.city = (TextView) convertView.findViewById(R.id.user_frome);
            holderView.content = (TextView) convertView.findViewById(R.id.content_textView);
            convertView.setTag(holderView);
        } else {
            holderView = (HolderView) convertView.getTag();
        }
        // Each field is checked on its own. For example, a comment with a name but an empty city
        // shows the real name next to the city placeholder.
        if (!MrCodeUtil.isEmpty(list.get(position).getCommenterName())) {
            holderView.name.setText(list.get(position).getCommenterName());
        } else {
            holderView.name.setText("网友");
        }
        if (!MrCodeUtil.isEmpty(list.get(position).getCommentCity())) {
            holderView.city.setText(list.get(position).getCommentCity());
        } else {
            holderView.city.setText("火星");
        }
        if (!MrCodeUtil.isEmpty(list.get(position).getCommentInfo())) {
            holderView.content.setText(list.get(position).getCommentInfo());
        } else {
            holderView.content.setText("暂无数据");
        }
        // Runs on every bind, so a recycled row's ImageView is pointed at this comment's avatar
        // URL. The loader cancels any earlier request still tied to that same view.
        mImageLoader.displayImage(list.get(position).getCommentUrl(), holderView.logo, options);
        return convertView;
    }

    /**
     * Holds the four child views found once at inflation time.
     */
    private static class HolderView {
        public ImageView logo;
        public TextView name;
        public TextView city;
        public TextView content;
    }
}
