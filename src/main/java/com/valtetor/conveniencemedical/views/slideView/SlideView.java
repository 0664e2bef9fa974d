package com.valtetor.conveniencemedical.views.slideView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 可侧滑的列表项
 * <p>
 * A horizontal LinearLayout whose first child fills the row and whose second child (the holder,
 * e.g. a delete button area of fixed width) lies just past the right edge, hidden while the row
 * is shrunk. The hosting list keeps sliding off, so the row only ever needs shrinking.
 */
public class SlideView extends LinearLayout {

    /**
     * 可滑出的宽度（px）
     */
    private int mHolderWidth;

    public SlideView(Context context) {
        this(context, null);
    }

    public SlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * 设置可滑出部分的宽度（px）
     */
    public void setHolderWidth(int holderWidth) {
        // A negative width counts as 0.
        this.mHolderWidth = Math.max(holderWidth, 0);
    }

    /**
     * 收起
     */
    public void shrink() {
        // A scrollX of 0 is the shrunk state, where the holder past the right edge is out of view.
        if (getScrollX() != 0) {
            scrollTo(0, 0);
        }
    }
}
