/*
 * Keeps at most one RadioButton checked among the RadioButtons found, at any depth, in each view
 * handed to addView. addView walks the new subtree, gives every button it finds one shared
 * listener, and adopts any button that is already checked. When a button becomes checked,
 * setCheckedButton unchecks the previous one under a guard flag and reports the new button's id to
 * the group listener. Buttons are picked up only when their subtree is added to this group, not
 * when added later to a nested layout.
 */
package com.valtetor.conveniencemedical.act.questionnaire.fragment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * 单选组，RadioButton可以嵌套在子布局中
 * <p>
 * A vertical LinearLayout that keeps one RadioButton checked among all RadioButtons inside the
 * views added to it, at any depth. The buttons are told apart by instance, so several may share
 * an id (as inflated option items do); checkedId is the id of the newly checked button.
 */
public class NewRadioGroup extends LinearLayout {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(NewRadioGroup group, int checkedId);
    }

    /**
     * The single checked button, matched by instance; null until some button is checked.
     */
    private RadioButton mCheckedButton;
    /**
     * True only while setCheckedButton unchecks the previous button, so the child listener ignores
     * that callback.
     */
    private boolean mProtectFromCheckedChange = false;
    private OnCheckedChangeListener mOnCheckedChangeListener;

    /**
     * One instance is shared by every tracked button; uncheck events are dropped, so only a newly
     * checked button moves the selection.
     */
    private final CompoundButton.OnCheckedChangeListener mChildListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (mProtectFromCheckedChange || !isChecked) {
                return;
            }
            // The cast holds because this listener is installed only on RadioButtons in
            // attachRadioButtons.
            setCheckedButton((RadioButton) buttonView);
        }
    };

    public NewRadioGroup(Context context) {
        this(context, null);
    }

    public NewRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Set after super, so any orientation given in XML is overridden.
        setOrientation(VERTICAL);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.mOnCheckedChangeListener = listener;
    }

    /**
     * The other addView overloads, including those used by layout inflation, end up in this one,
     * so every direct child is scanned.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        // Scanned after the child is attached.
        attachRadioButtons(child);
    }

    /**
     * 监听子布局中的所有RadioButton
     */
    private void attachRadioButtons(View view) {
        if (view instanceof RadioButton) {
            RadioButton button = (RadioButton) view;
            button.setOnCheckedChangeListener(mChildListener);
            // A pre-checked button is adopted; if several are pre-checked, the last in depth-first
            // order stays checked and the others are cleared. A listener set after inflation hears
            // none of this.
            if (button.isChecked()) {
                setCheckedButton(button);
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Depth-first, by child index.
            for (int i = 0; i < group.getChildCount(); i++) {
                attachRadioButtons(group.getChildAt(i));
            }
        }
    }

    private void setCheckedButton(RadioButton button) {
        // Checking the current button again changes nothing and sends no notification.
        if (button == mCheckedButton) {
            return;
        }
        if (mCheckedButton != null) {
            mProtectFromCheckedChange = true;
            mCheckedButton.setChecked(false);
            mProtectFromCheckedChange = false;
        }
        // The field is updated before the listener runs.
        mCheckedButton = button;
        if (mOnCheckedChangeListener != null) {
            mOnCheckedChangeListener.onCheckedChanged(this, button.getId());
        }
    }
}
