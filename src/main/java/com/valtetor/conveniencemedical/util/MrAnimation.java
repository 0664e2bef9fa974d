/*
 * Starts one-shot view animations on a given view: a slide down with fade in, a zoom that grows
 * and returns, and one full turn. Each method builds its animation afresh and starts it at once,
 * and none keeps any state between calls.
 */
package com.valtetor.conveniencemedical.util;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

/**
 * 视图动画：下拉出现、点赞放大、收藏旋转。
 */
public class MrAnimation {

    /**
     * 从自身高度之上滑下并渐显（排序标签弹窗的内容）
     */
    public static void addDownAnimation(View view) {
        // The true argument makes the translate and the alpha share one interpolator, and the
        // set's 300 ms duration is handed to both, so they finish together.
        AnimationSet set = new AnimationSet(true);
        // The Y offset runs from -1.0 of the view's own height to 0, so a 200 px high view starts
        // 200 px above its place and slides into it.
        TranslateAnimation translate = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        set.addAnimation(translate);
        set.addAnimation(new AlphaAnimation(0.0f, 1.0f));
        set.setDuration(300);
        view.startAnimation(set);
    }

    /**
     * 以中心放大到1.5倍再缩回
     */
    public static void addZoomAnimation(View view) {
        ScaleAnimation scale = new ScaleAnimation(1.0f, 1.5f, 1.0f, 1.5f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scale.setDuration(200);
        // One repeat in REVERSE mode plays the scale back down, so the whole pulse lasts 2 × 200 =
        // 400 ms and ends at normal size.
        scale.setRepeatCount(1);
        scale.setRepeatMode(Animation.REVERSE);
        view.startAnimation(scale);
    }

    /**
     * 绕中心匀速旋转一周
     */
    public static void addRotateAnimation(View view) {
        RotateAnimation rotate = new RotateAnimation(0.0f, 360.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(500);
        // LinearInterpolator keeps the turn at a steady 0.72 degrees per ms instead of speeding up
        // and slowing down.
        rotate.setInterpolator(new LinearInterpolator());
        view.startAnimation(rotate);
    }
}
