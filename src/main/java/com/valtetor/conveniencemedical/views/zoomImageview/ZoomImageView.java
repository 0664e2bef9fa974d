/*
 * Shows a drawable fitted into the view and centred, then lets the user pinch-zoom and drag it.
 * The drawn scale is fitScale() times mScale, with mScale held between 1 and MAX_SCALE, and
 * mTransX/mTransY hold the image's top-left corner in view pixels. Pinches reach zoom() through
 * the detector and drags come from onTouchEvent; both end in applyMatrix, which clamps the
 * offsets, sets the matrix and calls onMatrixApplied. A new drawable or a size change goes through
 * resetZoom back to the fitted state.
 */
package com.valtetor.conveniencemedical.views.zoomImageview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 可双指缩放的图片
 * <p>
 * The image is first fitted into the view and centred. Two fingers zoom it (up to
 * {@link #MAX_SCALE} times the fitted size, around the point between the fingers); one finger
 * moves a zoomed image, never past its edges.
 */
public class ZoomImageView extends ImageView {

    /**
     * Upper bound for mScale, with the fitted size counted as 1.
     */
    private static final float MAX_SCALE = 3f;

    /**
     * Reused for every layout; it is still null while the ImageView constructor runs, which
     * setImageDrawable checks for.
     */
    private Matrix mMatrix;
    private ScaleGestureDetector mScaleDetector;
    /**
     * 相对适应大小的缩放倍数
     */
    protected float mScale = 1f;
    /**
     * May be negative when zoomed; applyMatrix rewrites both into the allowed range.
     */
    private float mTransX, mTransY;
    private float mLastX, mLastY;
    /**
     * INVALID_POINTER_ID between gestures makes findPointerIndex return -1, so stray moves are
     * skipped.
     */
    private int mActivePointerId = MotionEvent.INVALID_POINTER_ID;

    public ZoomImageView(Context context) {
        this(context, null);
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mMatrix = new Matrix();
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Returning true makes the detector measure the next factor from this event, so
                // each factor is a step multiplied onto mScale.
                zoom(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        // Without MATRIX the ImageView ignores setImageMatrix.
        setScaleType(ScaleType.MATRIX);
        resetZoom();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // 父类构造方法中也会调用，此时还没有初始化
        if (mMatrix != null) {
            resetZoom();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The fitted scale depends on the view size, so a resize drops back to mScale 1 and
        // recentres.
        resetZoom();
    }

    private void resetZoom() {
        mScale = 1f;
        mTransX = 0;
        mTransY = 0;
        applyMatrix();
    }

    /**
     * Takes the smaller of the two ratios so the whole image fits: a 540x480 image in a 1080x1920
     * view gives min(2, 4) = 2, drawn 1080x960.
     */
    private float fitScale() {
        Drawable d = getDrawable();
        if (d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0
                || getWidth() == 0 || getHeight() == 0) {
            return 1f;
        }
        return Math.min((float) getWidth() / d.getIntrinsicWidth(), (float) getHeight() / d.getIntrinsicHeight());
    }

    /**
     * Keeps the point under the fingers fixed. From mScale 1 and mTransX 0, a factor of 1.5 at
     * focusX 500 gives 500 - 500 * 1.5 = -250. At the limit the ratio is 1 and nothing moves.
     */
    private void zoom(float factor, float focusX, float focusY) {
        float scale = Math.max(1f, Math.min(mScale * factor, MAX_SCALE));
        float ratio = scale / mScale;
        mTransX = focusX - (focusX - mTransX) * ratio;
        mTransY = focusY - (focusY - mTransY) * ratio;
        mScale = scale;
        applyMatrix();
    }

    /**
     * 限制平移范围后设置矩阵：图片小于View时居中，大于View时不露出边缘
     */
    private void applyMatrix() {
        Drawable d = getDrawable();
        if (d == null) {
            return;
        }
        float scale = fitScale() * mScale;
        float imageWidth = d.getIntrinsicWidth() * scale;
        float imageHeight = d.getIntrinsicHeight() * scale;
        mTransX = limit(mTransX, imageWidth, getWidth());
        mTransY = limit(mTransY, imageHeight, getHeight());
        // Scale first, then postTranslate, so the offsets are in view pixels and are not scaled
        // themselves.
        mMatrix.setScale(scale, scale);
        mMatrix.postTranslate(mTransX, mTransY);
        setImageMatrix(mMatrix);
        onMatrixApplied(mTransX, imageWidth);
    }

    /**
     * 图片位置改变后调用：transX为图片左边缘的位置，imageWidth为图片显示宽度
     */
    protected void onMatrixApplied(float transX, float imageWidth) {
    }

    /**
     * A smaller image is centred and the offset ignored; a larger one stays between viewSize -
     * imageSize and 0. With view 1080 and image 1620, 100 becomes 0 and -700 becomes -540.
     */
    private static float limit(float trans, float imageSize, float viewSize) {
        if (imageSize <= viewSize) {
            return (viewSize - imageSize) / 2;
        }
        return Math.max(viewSize - imageSize, Math.min(trans, 0));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees each event first, so isInProgress is current for ACTION_MOVE.
        mScaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mActivePointerId = event.getPointerId(0);
                mLastX = event.getX();
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP: {
                // 抬起的是拖动的手指时换用另一根手指
                int index = event.getActionIndex();
                if (event.getPointerId(index) == mActivePointerId) {
                    // ACTION_POINTER_UP has at least two pointers, so the other index is valid;
                    // taking its position avoids a jump.
                    int newIndex = index == 0 ? 1 : 0;
                    mActivePointerId = event.getPointerId(newIndex);
                    mLastX = event.getX(newIndex);
                    mLastY = event.getY(newIndex);
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                int index = event.findPointerIndex(mActivePointerId);
                if (index < 0) {
                    break;
                }
                float x = event.getX(index);
                float y = event.getY(index);
                // The last point is updated even when not dragging, so a drag after a pinch starts
                // where the finger is.
                if (!mScaleDetector.isInProgress() && mScale > 1f) {
                    mTransX += x - mLastX;
                    mTransY += y - mLastY;
                    applyMatrix();
                }
                mLastX = x;
                mLastY = y;
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mActivePointerId = MotionEvent.INVALID_POINTER_ID;
                break;
            default:
                break;
        }
        // Returning true for ACTION_DOWN keeps the rest of the gesture coming to this view.
        return true;
    }
}
