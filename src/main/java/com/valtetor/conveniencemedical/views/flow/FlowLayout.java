/*
 * Wrapping layout for children with margins. onMeasure walks the children left to right, wrapping
 * when the next one does not fit, to find the widest line and the sum of line heights; onLayout
 * repeats the same wrap rule with the measured sizes to place each child. Both passes must use the
 * same rule, or children would be placed outside the measured size. GONE children are skipped in
 * both, and the LayoutParams overrides give every child MarginLayoutParams, which both passes cast
 * to.
 */
package com.valtetor.conveniencemedical.views.flow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 流式布局
 * <p>
 * Places the children left to right and starts a new line when the next child (with its margins)
 * does not fit in the width. Each line is as high as its highest child (with margins).
 */
public class FlowLayout extends ViewGroup {

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int paddingH = getPaddingLeft() + getPaddingRight();
        int paddingV = getPaddingTop() + getPaddingBottom();
        // With no width limit nothing wraps and all children fall on one line.
        int maxLineWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : widthSize - paddingH;
        // 行是纵向排列的，子View的高度不受本布局高度限制
        int childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);

        int lineWidth = 0;
        int lineHeight = 0;
        int width = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int marginH = lp.leftMargin + lp.rightMargin;
            int marginV = lp.topMargin + lp.bottomMargin;
            // The width is bounded by the parent spec minus padding and margins, so a MATCH_PARENT
            // child fills a whole line.
            child.measure(getChildMeasureSpec(widthMeasureSpec, paddingH + marginH, lp.width),
                    getChildMeasureSpec(childHeightSpec, marginV, lp.height));
            int childWidth = child.getMeasuredWidth() + marginH;
            int childHeight = child.getMeasuredHeight() + marginV;
            // The lineWidth > 0 test puts a child wider than the line on its own line instead of
            // leaving an empty line before it. Example: limit 300 and children 120, 120, 100: the
            // third gives 340 > 300 and starts line two, so width is 240.
            if (lineWidth > 0 && lineWidth + childWidth > maxLineWidth) {
                // 换行
                width = Math.max(width, lineWidth);
                height += lineHeight;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }
        // The last line is never closed inside the loop, so it is added here; with no visible
        // children only the padding is measured.
        width = Math.max(width, lineWidth);
        height += lineHeight;

        // resolveSize uses the exact size under EXACTLY, caps the wanted size at the spec under
        // AT_MOST, and keeps it under UNSPECIFIED.
        setMeasuredDimension(resolveSize(width + paddingH, widthMeasureSpec),
                resolveSize(height + paddingV, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Right edge in this view's own coordinates, which is what child.layout expects.
        int maxRight = r - l - getPaddingRight();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // Same wrap rule as onMeasure: a new line only when the current one already holds a
            // child.
            if (left > getPaddingLeft() && left + childWidth > maxRight) {
                // 换行
                left = getPaddingLeft();
                top += lineHeight;
                lineHeight = 0;
            }
            int childLeft = left + lp.leftMargin;
            int childTop = top + lp.topMargin;
            child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(),
                    childTop + child.getMeasuredHeight());
            left += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Only MarginLayoutParams are accepted, so the casts in onMeasure and onLayout always
        // hold.
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Reads layout_margin and size attributes from XML into MarginLayoutParams.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        if (p instanceof MarginLayoutParams) {
            return new MarginLayoutParams((MarginLayoutParams) p);
        }
        // Params of another kind are converted with zero margins.
        return new MarginLayoutParams(p);
    }
}
