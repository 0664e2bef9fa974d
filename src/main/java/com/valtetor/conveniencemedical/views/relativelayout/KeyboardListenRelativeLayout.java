package com.valtetor.conveniencemedical.views.relativelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 监听软键盘弹出、收起的RelativeLayout
 * <p>
 * Meant as the root of a window that resizes for the soft keyboard: when its height shrinks at the
 * same width the keyboard is taken as shown, when it grows back as hidden. The first size it gets is reported
 * as {@link #KEYBOARD_STATE_INIT}.
 */
public class KeyboardListenRelativeLayout extends RelativeLayout {

    public static final int KEYBOARD_STATE_INIT = -1;
    public static final int KEYBOARD_STATE_HIDE = -2;
    public static final int KEYBOARD_STATE_SHOW = -3;

    private IOnKeyboardStateChangedListener onKeyboardStateChangedListener;

    public KeyboardListenRelativeLayout(Context context) {
        super(context);
    }

    public KeyboardListenRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnKeyboardStateChangedListener(IOnKeyboardStateChangedListener onKeyboardStateChangedListener) {
        this.onKeyboardStateChangedListener = onKeyboardStateChangedListener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int state;
        // An old height of 0 means the first layout. A listener set after that never gets
        // KEYBOARD_STATE_INIT.
        if (oldh == 0) {
            state = KEYBOARD_STATE_INIT;
        } else if (w != oldw || h == oldh) {
            // 宽度也变了（如旋转屏幕）不是键盘引起的
            return;
        } else if (h < oldh) {
            // A smaller height at the same width is read as the keyboard shown. This holds only
            // when the window resizes for the keyboard.
            state = KEYBOARD_STATE_SHOW;
        } else {
            state = KEYBOARD_STATE_HIDE;
        }
        if (onKeyboardStateChangedListener != null) {
            onKeyboardStateChangedListener.onKeyboardStateChanged(state);
        }
    }

    public interface IOnKeyboardStateChangedListener {
        void onKeyboardStateChanged(int state);
    }
}
