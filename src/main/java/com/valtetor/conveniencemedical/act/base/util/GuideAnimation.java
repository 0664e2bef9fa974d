/*
 * Starts one-off move and fade animations on a view. Each method builds a fresh AnimationSet
 * holding a single animation and starts it on the given view right away; no state is kept between
 * calls. Translation values are RELATIVE_TO_SELF, so 1.0 means one full width (for x) or height
 * (for y) of the view itself, and 0 is its laid-out position. These are view animations: they
 * change only what is drawn, while the view's layout position and touch area stay where they were.
 */
package com.valtetor.conveniencemedical.act.base.util;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

public class GuideAnimation {
	
	/**
	 * 往下移动的动画
	 */
	public static void downAnimation(View textView){
		// true makes child animations use the set's interpolator instead of their own.
		AnimationSet animationSet = new AnimationSet(true);
		// x stays at 0 while y goes from -1.0 to 0.45, so a 200px tall view starts 200px above its
		// place and ends 90px below it.
		TranslateAnimation translateAnimation = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, -1.0f,
				Animation.RELATIVE_TO_SELF, 0.45f);
		// setDuration takes milliseconds, so the move lasts two seconds.
		translateAnimation.setDuration(2000);
		animationSet.addAnimation(translateAnimation);

		// Without fill-after, the view would snap back to its laid-out position when the animation
		// ends.
		animationSet.setFillAfter(true);
		textView.startAnimation(animationSet);
	}
	
	/**
	 * 从左往右移动的动画
	 */
	public static void liftAnimation(View textView){
		AnimationSet animationSet = new AnimationSet(true);
		// x goes from -1.0 to 0.8 with y fixed, so a 100px wide view starts one width to its left
		// and stops 80px to its right.
		TranslateAnimation translateAnimation = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF,
				0.8f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f);
		translateAnimation.setDuration(2000);
		animationSet.addAnimation(translateAnimation);

		animationSet.setFillAfter(true);
		textView.startAnimation(animationSet);
	}

	/**
	 * 从右往左移动的动画
	 */
	public static void rightAnimation(View textView){
		AnimationSet animationSet = new AnimationSet(true);
		// This mirrors liftAnimation: it starts one width to the right and ends 0.8 of a width to
		// the left.
		TranslateAnimation translateAnimation = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF,
				-0.8f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f);
		translateAnimation.setDuration(2000);
		animationSet.addAnimation(translateAnimation);

		animationSet.setFillAfter(true);
		textView.startAnimation(animationSet);
	}

    /**
     * 渐现动画
     */
    public static void alphaAnimation(View textView){

        AnimationSet animationSet = new AnimationSet(true);
        //渐现的效果动画
        AlphaAnimation al = new AlphaAnimation(0f, 1f);
        // Fades from fully transparent to fully opaque over three seconds.
        al.setDuration(3000);
        animationSet.addAnimation(al);
         textView.startAnimation(animationSet);
    }

	/**
	 * 步骤02的动画
	 */
	public static void Guide02Animation(View textView,float x,int time){
		AnimationSet animationSet = new AnimationSet(true);
		// Starts one width to the right and ends at -x widths, so x = 0.5 stops half a width left
		// of the laid-out spot; time is in milliseconds.
		TranslateAnimation translateAnimation = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF,
				-x, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f);
		translateAnimation.setDuration(time);
		animationSet.addAnimation(translateAnimation);

		animationSet.setFillAfter(true);
		textView.startAnimation(animationSet);
	}
	
	/**
	 * 步骤03的动画
	 */
	public static void Guide03DownAnimation(View textView,float y,int time){
		AnimationSet animationSet = new AnimationSet(true);
		// Drops from one height above to y heights below; y = 0 ends exactly at the laid-out
		// position.
		TranslateAnimation translateAnimation = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, -1.0f,
				Animation.RELATIVE_TO_SELF, y);
		translateAnimation.setDuration(time);
		animationSet.addAnimation(translateAnimation);

		animationSet.setFillAfter(true);
		textView.startAnimation(animationSet);
	}
	
	/**
	 * 步骤03的向上动画
	 */
	public static void Guide03UpAnimation(View textView,float y,int time){
		AnimationSet animationSet = new AnimationSet(true);
		// This mirrors Guide03DownAnimation: it rises from one height below to y heights above, so
		// giving both the same y makes their paths symmetric.
		TranslateAnimation translateAnimation = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, 1.0f,
				Animation.RELATIVE_TO_SELF, -y);
		translateAnimation.setDuration(time);
		animationSet.addAnimation(translateAnimation);

		animationSet.setFillAfter(true);
		textView.startAnimation(animationSet);
	}
	
	/**
	 * 步骤04imgCount01的动画
	 */
	public static void Guide0401Animation(View textView){
		AnimationSet animationSet = new AnimationSet(true);
		// Moves diagonally from one width left and one height up to one width right and one height
		// down, crossing the laid-out spot halfway.
		TranslateAnimation translateAnimation = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF,
				1.0f, Animation.RELATIVE_TO_SELF, -1.0f,
				Animation.RELATIVE_TO_SELF, 1.0f);
		translateAnimation.setDuration(2000);
		animationSet.addAnimation(translateAnimation);

		animationSet.setFillAfter(true);
		textView.startAnimation(animationSet);
	}
	
	/**
	 * 步骤04imgCount02的动画
	 */
	public static void Guide0402Animation(View textView){
		AnimationSet animationSet = new AnimationSet(true);
		// Moves along x only, from one width left to one width right.
		TranslateAnimation translateAnimation = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF,
				1.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f);
		translateAnimation.setDuration(2000);
		animationSet.addAnimation(translateAnimation);

		animationSet.setFillAfter(true);
		textView.startAnimation(animationSet);
	}
	
	/**
	 * 步骤04imgCount03的动画
	 */
	public static void Guide0403Animation(View textView){
		AnimationSet animationSet = new AnimationSet(true);
		// Moves from one width left and one height down to one width right and one height up.
		TranslateAnimation translateAnimation = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF,
				1.0f, Animation.RELATIVE_TO_SELF, 1.0f,
				Animation.RELATIVE_TO_SELF, -1.0f);
		translateAnimation.setDuration(2000);
		animationSet.addAnimation(translateAnimation);

		animationSet.setFillAfter(true);
		textView.startAnimation(animationSet);
	}
	
	/**
	 * 步骤04imgCount04的动画
	 */
	public static void Guide0404Animation(View textView){
		AnimationSet animationSet = new AnimationSet(true);
		// Moves from upper right to lower left, the reverse of Guide0403Animation's diagonal.
		TranslateAnimation translateAnimation = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF,
				-1.0f, Animation.RELATIVE_TO_SELF, -1.0f,
				Animation.RELATIVE_TO_SELF, 1.0f);
		translateAnimation.setDuration(2000);
		animationSet.addAnimation(translateAnimation);

		animationSet.setFillAfter(true);
		textView.startAnimation(animationSet);
	}
	
	/**
	 * 步骤04imgCount05的动画
	 */
	public static void Guide0405Animation(View textView){
		AnimationSet animationSet = new AnimationSet(true);
		// This reverses Guide0402Animation, moving right to left along x only.
		TranslateAnimation translateAnimation = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF,
				-1.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f);
		translateAnimation.setDuration(2000);
		animationSet.addAnimation(translateAnimation);

		animationSet.setFillAfter(true);
		textView.startAnimation(animationSet);
	}
	
	/**
	 * 步骤04imgCount06的动画
	 */
	public static void Guide0406Animation(View textView){
		AnimationSet animationSet = new AnimationSet(true);
		// Moves from lower right to upper left, the reverse of Guide0401Animation.
		TranslateAnimation translateAnimation = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF,
				-1.0f, Animation.RELATIVE_TO_SELF, 1.0f,
				Animation.RELATIVE_TO_SELF, -1.0f);
		translateAnimation.setDuration(2000);
		animationSet.addAnimation(translateAnimation);

		animationSet.setFillAfter(true);
		textView.startAnimation(animationSet);
	}
	
	/**
	 * 步骤04imgCount07的动画
	 */
	public static void Guide0407Animation(View textView){
		AnimationSet animationSet = new AnimationSet(true);
		// Moves along y only, from one height below to two heights above, so a 50px tall view
		// travels 150px in two seconds.
		TranslateAnimation translateAnimation = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, 1.0f,
				Animation.RELATIVE_TO_SELF, -2.0f);
		translateAnimation.setDuration(2000);
		animationSet.addAnimation(translateAnimation);

		animationSet.setFillAfter(true);
		textView.startAnimation(animationSet);
	}
}
