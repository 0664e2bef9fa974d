/*
 * ViewPager whose swiping can be switched off. While noScroll is set, intercept and touch handling
 * both return false, so the pager neither takes gestures from its pages nor scrolls itself.
 */
package com.valtetor.conveniencemedical.views.noScrollViewPager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可禁止手势滑动的ViewPager
 * <p>
 * With setNoScroll(true) swipes are ignored and pages change only through setCurrentItem; the
 * touches still reach the page content.
 */
public class NoScrollViewPager extends ViewPager {

    private boolean noScroll = false;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    @Override
    public boolean onTouchEvent(MotionEvent arg0) {
        if (noScroll) {
            // Returning false declines the gesture, so it goes back to the parent instead of
            // scrolling the pages.
            return false;
        }
        return super.onTouchEvent(arg0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent arg0) {
        if (noScroll) {
            // Not intercepting lets the current page's children receive every touch.
            return false;
        }
        return super.onInterceptTouchEvent(arg0);
    }
}
