/*
 * Lets the user reorder grid items by long-pressing a cell and dragging it. dispatchTouchEvent
 * records the finger and schedules startDrag after the long-press timeout; once isDrag is set
 * every event goes to onTouchEvent, which moves the item through the adapter whenever the finger
 * crosses another cell and ends the drag on up or cancel. dispatchDraw paints a bitmap copy of the
 * picked cell under the finger. mDragPosition, isDrag and the finger coordinates are the state
 * these steps share.
 */
package com.valtetor.conveniencemedical.views.dragdropgrid;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.GridView;
import android.widget.ListAdapter;

/**
 * 可长按拖动排序的GridView
 * <p>
 * Works with an adapter that implements {@link DragGridBaseAdapter}. A long press on a cell picks
 * it up: the cell is hidden (setHideItem) and a copy of it follows the finger. Moving over another
 * cell moves the item there (reorderItems); lifting the finger puts it down (setHideItem(-1)).
 */
public class DragGridView extends GridView {

    /**
     * Distance in pixels the finger may move before a pending long press is given up.
     */
    private final int mTouchSlop;

    private int mDownX, mDownY;
    private int mMoveX, mMoveY;
    private int mDragPosition = INVALID_POSITION;
    private boolean isDrag = false;
    private Bitmap mDragBitmap;
    /**
     * 按下点相对于拖动项左上角的偏移
     */
    private int mOffsetX, mOffsetY;

    /**
     * Posted on ACTION_DOWN and removed when the finger moves past the slop, lifts, is cancelled,
     * or the view is detached.
     */
    private final Runnable mLongClickRunnable = new Runnable() {
        @Override
        public void run() {
            startDrag();
        }
    };

    public DragGridView(Context context) {
        this(context, null);
    }

    public DragGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private DragGridBaseAdapter getDragAdapter() {
        ListAdapter adapter = getAdapter();
        return adapter instanceof DragGridBaseAdapter ? (DragGridBaseAdapter) adapter : null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = (int) ev.getX();
                mDownY = (int) ev.getY();
                mMoveX = mDownX;
                mMoveY = mDownY;
                // pointToPosition gives INVALID_POSITION over a gap between cells, and then no
                // drag is scheduled.
                mDragPosition = pointToPosition(mDownX, mDownY);
                if (mDragPosition != INVALID_POSITION && getDragAdapter() != null) {
                    postDelayed(mLongClickRunnable, ViewConfiguration.getLongPressTimeout());
                }
                break;
            case MotionEvent.ACTION_MOVE:
                mMoveX = (int) ev.getX();
                mMoveY = (int) ev.getY();
                // 移动超出范围则不是长按
                if (!isDrag && (Math.abs(mMoveX - mDownX) > mTouchSlop || Math.abs(mMoveY - mDownY) > mTouchSlop)) {
                    removeCallbacks(mLongClickRunnable);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                removeCallbacks(mLongClickRunnable);
                break;
            default:
                break;
        }
        if (isDrag) {
            // While dragging, events bypass GridView's own dispatch, so the grid neither scrolls
            // nor clicks children.
            return onTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    private void startDrag() {
        // Children are indexed from the first visible position: position 12 with 10 first visible
        // is child 2; a null child means the cell scrolled off before the timeout.
        View child = getChildAt(mDragPosition - getFirstVisiblePosition());
        DragGridBaseAdapter adapter = getDragAdapter();
        if (child == null || adapter == null || child.getWidth() == 0 || child.getHeight() == 0) {
            return;
        }
        mDragBitmap = Bitmap.createBitmap(child.getWidth(), child.getHeight(), Bitmap.Config.ARGB_8888);
        child.draw(new Canvas(mDragBitmap));
        // The finger's offset inside the cell keeps the floating copy where the cell was instead
        // of snapping its corner to the finger.
        mOffsetX = mDownX - child.getLeft();
        mOffsetY = mDownY - child.getTop();
        // 取消GridView自身对本次手势的处理（按下状态、点击）
        long now = SystemClock.uptimeMillis();
        MotionEvent cancel = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, mMoveX, mMoveY, 0);
        // A synthetic cancel sent to the superclass before isDrag is set makes GridView drop its
        // pressed state and pending click for this gesture.
        super.dispatchTouchEvent(cancel);
        cancel.recycle();
        if (getParent() != null) {
            // Keeps a scrolling parent from taking over the gesture while the item is dragged.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        isDrag = true;
        adapter.setHideItem(mDragPosition);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isDrag) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                swapItem();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                stopDrag();
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * 拖到另一项上时把拖动项移到该位置
     */
    private void swapItem() {
        int position = pointToPosition(mMoveX, mMoveY);
        DragGridBaseAdapter adapter = getDragAdapter();
        if (position == INVALID_POSITION || position == mDragPosition || adapter == null) {
            return;
        }
        // The item moves in the adapter's data and is then hidden at its new place, so the gap
        // follows the finger; mDragPosition must follow too, or the next move would reorder from
        // the old position.
        adapter.reorderItems(mDragPosition, position);
        adapter.setHideItem(position);
        mDragPosition = position;
    }

    private void stopDrag() {
        isDrag = false;
        DragGridBaseAdapter adapter = getDragAdapter();
        if (adapter != null) {
            adapter.setHideItem(-1);
        }
        if (mDragBitmap != null) {
            // A new bitmap is made for each drag; nulling it lets dispatchDraw's check skip
            // drawing.
            mDragBitmap.recycle();
            mDragBitmap = null;
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // 拖动项的图像跟随手指
        if (isDrag && mDragBitmap != null) {
            // Drawn after the children so the copy lies on top of them.
            canvas.drawBitmap(mDragBitmap, mMoveX - mOffsetX, mMoveY - mOffsetY, null);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Ends a pending long press and any drag, so the adapter shows the hidden item again and
        // the bitmap is released.
        removeCallbacks(mLongClickRunnable);
        if (isDrag) {
            stopDrag();
        }
        super.onDetachedFromWindow();
    }
}
