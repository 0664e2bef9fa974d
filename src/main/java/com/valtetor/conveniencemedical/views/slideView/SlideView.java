package com.valtetor.conveniencemedical.views.slideView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.Scroller;

/**
 * 可侧滑的列表项
 * <p>
 * A horizontal LinearLayout whose first child fills the row and whose second child (the holder,
 * e.g. a delete button area of fixed width) lies just past the right edge. Sliding left scrolls
 * the holder into view, by at most the holder width. The hosting
 * {@link com.valtetor.conveniencemedical.views.listview.PullRefreshAndSlideListView} passes the
 * touch events of the row to {@link #onRequireTouchEvent(MotionEvent)} when sliding is enabled.
 */
public class SlideView extends LinearLayout {

    private final Scroller mScroller;
    private final int mTouchSlop;
    /**
     * 可滑出的宽度（px）
     */
    private int mHolderWidth;
    private int mDownX, mDownY;
    private int mLastX;
    private boolean mSliding;

    public SlideView(Context context) {
        this(context, null);
    }

    public SlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        mScroller = new Scroller(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * 设置可滑出部分的宽度（px）
     */
    public void setHolderWidth(int holderWidth) {
        this.mHolderWidth = Math.max(holderWidth, 0);
    }

    /**
     * 收起
     */
    public void shrink() {
        if (!mScroller.isFinished()) {
            mScroller.abortAnimation();
        }
        mSliding = false;
        if (getScrollX() != 0) {
            scrollTo(0, 0);
        }
    }

    /**
     * 处理列表传来的触摸事件
     *
     * @return 是否正在横向滑动（此时列表不再处理本次手势）
     */
    public boolean onRequireTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (!mScroller.isFinished()) {
                    mScroller.abortAnimation();
                }
                mDownX = x;
                mDownY = y;
                mLastX = x;
                mSliding = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mSliding) {
                    int dx = Math.abs(x - mDownX);
                    if (dx > mTouchSlop && dx > Math.abs(y - mDownY)) {
                        mSliding = true;
                    }
                }
                if (mSliding) {
                    int scrollX = getScrollX() - (x - mLastX);
                    scrollTo(Math.max(0, Math.min(scrollX, mHolderWidth)), 0);
                }
                mLastX = x;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean wasSliding = mSliding;
                mSliding = false;
                if (wasSliding) {
                    // 超过一半则完全打开，否则收起
                    smoothScrollTo(getScrollX() > mHolderWidth / 2 ? mHolderWidth : 0);
                }
                return wasSliding;
            default:
                break;
        }
        return mSliding;
    }

    private void smoothScrollTo(int destX) {
        int scrollX = getScrollX();
        int delta = destX - scrollX;
        mScroller.startScroll(scrollX, 0, delta, 0, Math.abs(delta) * 3);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            postInvalidate();
        }
    }
}
