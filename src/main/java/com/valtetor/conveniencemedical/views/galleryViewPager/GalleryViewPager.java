/*
 * A ViewPager that passes touch events to its own paging only when the current TouchImageView
 * allows it: either pagerCanScroll() is true, or the image reports a side flag and the drag moves
 * in the allowed direction. Drag direction is measured from the first pointer's last ACTION_DOWN.
 * mCurrentView must be set before any touch arrives, because both handlers read it on every event.
 */
package com.valtetor.conveniencemedical.views.galleryViewPager;

import android.content.Context;
import android.graphics.PointF;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.valtetor.conveniencemedical.views.galleryImageView.TouchImageView;

public class GalleryViewPager extends ViewPager
{

	public GalleryViewPager(Context context)
	{
		super(context);
	}
	
	public GalleryViewPager(Context context, AttributeSet attrs)
	{
		super(context,attrs);
	}
	
    public TouchImageView mCurrentView;
    /**
     * Set on ACTION_DOWN and read by the later MOVE and UP events of the same gesture.
     */
    PointF last;

    /**
     * Given a motion event, return an array of the difference in position between the
     * event and the last down event, or null for down and other events.
     */
    private float[] handleMotionEvent(MotionEvent event) {

        float[] diff = null;

        // Masking strips the pointer index bits, so a second finger going down is seen as
        // POINTER_DOWN whatever its index.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                last = new PointF(event.getX(0), event.getY(0));
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                PointF curr = new PointF(event.getX(0), event.getY(0));
                // The difference is taken from the down point, not the previous move. A down at
                // x=100 followed by a move to x=60 gives e[0] = -40, a leftward drag.
                diff = new float[]{curr.x - last.x, curr.y - last.y};
                break;
        }

        return diff;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // UP always reaches the pager first, so it can settle its scroll even when the checks
        // below reject the event.
        if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP)
        {
        	super.onTouchEvent(event);
        }

        boolean result=false;
        float[] e=handleMotionEvent(event);

        if (mCurrentView.pagerCanScroll()) {
            result = super.onTouchEvent(event);

        } else if (e != null && mCurrentView.onRightSide && e[0] < 0) {
            result = super.onTouchEvent(event);
    
        } else if (e != null && mCurrentView.onLeftSide && e[0] > 0) {
            result = super.onTouchEvent(event);
      
        } else if (e == null && (mCurrentView.onLeftSide || mCurrentView.onRightSide)) {
            result = super.onTouchEvent(event);
       
        }
        // Returning false leaves the event unconsumed by the pager.
        return result;

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {

        // Interception uses the same rules, so the pager takes the gesture from its child only in
        // the cases that onTouchEvent would also forward.
        if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
            super.onInterceptTouchEvent(event);
            
        }

        boolean result = false;
        float[] e = handleMotionEvent(event);

        if (mCurrentView.pagerCanScroll()) {
            result = super.onInterceptTouchEvent(event);
       
        } else if (e != null && mCurrentView.onRightSide && e[0] < 0) {
            result = super.onInterceptTouchEvent(event);

        } else if (e != null && mCurrentView.onLeftSide && e[0] > 0) {
            result = super.onInterceptTouchEvent(event);
       
        } else if (e == null && (mCurrentView.onLeftSide || mCurrentView.onRightSide)) {
            result = super.onInterceptTouchEvent(event);
        
        }
        return result;
    }
}
