/*
 * Tab label whose text colour switches between two fixed colours through setSelect, on a white
 * background. init also prepares an anti-aliased paint and a strip height in pixels.
 */
package com.valtetor.conveniencemedical.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * 
 * @ClassExplain 选项卡显示View类
 */
public class TabTextView extends TextView {

	private Paint mPaint;
	private int mStripHeight;
	private static final int STRIP_HEIGHT = 2;
	private  boolean select=false;

	public TabTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	public TabTextView(Context context) {
		super(context, null);
		init();
	}
	
	public boolean isSelect() {
		return select;
	}
	/**
	 * Recolours the text at once through refreshText.
	 */
	public void setSelect(boolean select) {
		this.select = select;
		this.refreshText();
	}
	
	private void init() {
		mPaint = new Paint();
		mPaint.setColor(0xffAAD7EC);
		mPaint.setAntiAlias(true);
		// Converts 2 dp to pixels, rounded to the nearest value: at density 1.5, (int)(3.0 + 0.5)
		// gives 3.
		mStripHeight = (int) (STRIP_HEIGHT * getResources().getDisplayMetrics().density + 0.5f);
		this.setBackgroundColor(Color.WHITE);
		this.refreshText();
	}

	private void refreshText(){
		if(select){
			this.setTextColor(0xff99CA54);
		}
		else{
			this.setTextColor(0xff9A9A9A);
		}
		this.invalidate();
	}
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}
	
}
