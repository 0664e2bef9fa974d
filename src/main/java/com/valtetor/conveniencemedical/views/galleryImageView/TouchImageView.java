package com.valtetor.conveniencemedical.views.galleryImageView;

import android.content.Context;
import android.util.AttributeSet;

import com.valtetor.conveniencemedical.views.zoomImageview.ZoomImageView;

/**
 * 图片浏览中可缩放的图片
 * <p>
 * A ZoomImageView whose hosting GalleryViewPager reads {@link #pagerCanScroll()},
 * {@link #onLeftSide} and {@link #onRightSide} to decide whether a swipe turns the page.
 */
public class TouchImageView extends ZoomImageView {

    /**
     * 图片左边缘已在View左边（不能再向右拖动）
     */
    public boolean onLeftSide = true;
    /**
     * 图片右边缘已在View右边（不能再向左拖动）
     */
    public boolean onRightSide = true;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMatrixApplied(float transX, float imageWidth) {
        // One pixel of slack lets float rounding at an edge still count as being at that side.
        onLeftSide = transX >= -1f;
        onRightSide = transX + imageWidth <= getWidth() + 1f;
    }

    /**
     * 未放大时ViewPager可以翻页
     */
    public boolean pagerCanScroll() {
        // ZoomImageView never lets mScale fall below 1, so this is true only at the fitted size.
        return mScale <= 1f;
    }
}
