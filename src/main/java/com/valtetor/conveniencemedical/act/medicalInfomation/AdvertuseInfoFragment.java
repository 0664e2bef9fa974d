/*
 * A single page of the image pager. newInstance puts an image URL in the fragment's arguments, and
 * when the view is created that URL is loaded into a zoomable TouchImageView. advertuseImage is
 * used right after super.onCreateView, so the base class has to inject it during that call, and
 * getImageView returns null before then.
 */
package com.valtetor.conveniencemedical.act.medicalInfomation;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.valtetor.conveniencemedical.act.base.BaseFragment;
import com.valtetor.conveniencemedical.views.galleryImageView.TouchImageView;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.util.AutoInjecter;

/**
 * 一张医院形象图片，可缩放
 */
@AutoInjecter.ContentLayout(R.layout.fragment_advertuse_info)
public class AdvertuseInfoFragment extends BaseFragment {

    @AutoInjecter.ViewInject(R.id.advertuse_image)
    private TouchImageView advertuseImage;

    /**
     * The URL goes into the arguments rather than a field, so a fragment that the framework
     * recreates still has it.
     */
    public static AdvertuseInfoFragment newInstance(String imageUrl) {
        AdvertuseInfoFragment fragment = new AdvertuseInfoFragment();
        Bundle args = new Bundle();
        args.putString("imageUrl", imageUrl);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        hideBaseTitle();
        // One placeholder covers loading, an empty URL and a failed load. RGB_565 stores two bytes
        // per pixel instead of four and drops alpha, and the memory and disk caches spare a
        // refetch when the user swipes back.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.no_date)
                .showImageForEmptyUri(R.drawable.no_date)
                .showImageOnFail(R.drawable.no_date).cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true).build();
        // The load is asynchronous; the placeholder stays in the view until the image arrives.
        ImageLoader.getInstance().displayImage(getArguments().getString("imageUrl"), advertuseImage, options);
        return view;
    }

    /**
     * The page's image; GalleryViewPager asks it whether a swipe may turn the page.
     */
    public TouchImageView getImageView() {
        return advertuseImage;
    }
}
