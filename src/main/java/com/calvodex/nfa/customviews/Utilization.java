/*
 * Draws a ring gauge: a full circle in summary_util color, with an arc in piechart_green over it
 * whose sweep is the given percentage of 360 degrees. The ring radius is given in dp and converted
 * to pixels once, at construction. Each draw centers the ring in the view.
 */
package com.calvodex.nfa.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import com.calvodex.nfa.R;

public class Utilization extends View {
	Paint greyPaint;
	Paint bluePaint;
	RectF rectf;
	int percentage;
	int outerWidth;

	public Utilization(Context context, AttributeSet attributeSet, int percentage, int outerWidth) {
		super(context, attributeSet);
		this.percentage = percentage;
		this.outerWidth = outerWidth;
		initPaints();
		initRects();
	}

	private void initPaints() {
		greyPaint = new Paint();
		greyPaint.setColor(Color.GRAY);
		greyPaint.setColor(getResources().getColor(R.color.summary_util));
		greyPaint.setAntiAlias(true);
		greyPaint.setStrokeWidth(10f);
		greyPaint.setStyle(Paint.Style.STROKE);

		bluePaint = new Paint();
		bluePaint.setColor(getResources().getColor(R.color.piechart_green));
		bluePaint.setAntiAlias(true);
		bluePaint.setStrokeWidth(10);
		bluePaint.setStyle(Paint.Style.STROKE);
	}

	private void initRects() {
		// onDraw replaces these bounds before anything is drawn.
		rectf = new RectF(getLeft(), getTop(), getRight(), getBottom());
		DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
		// applyDimension with COMPLEX_UNIT_DIP scales by display density, so 40 at density 2
		// becomes 80 pixels and the ring spans a 160-pixel square.
		outerWidth = convertToDp(outerWidth, displayMetrics);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		rectf.set(getWidth() / 2 - outerWidth, getHeight() / 2 - outerWidth,
				getWidth() / 2 + outerWidth, getHeight() / 2 + outerWidth);
		float fullcircle = 360;
		
		// Arc angles run clockwise from 3 o'clock, so 90 starts at the bottom. Percentage 25 gives
		// a 90-degree sweep that ends at the left.
		int startPoint = 90;
		float slice = (float) Math.round(convertToDegrees(percentage));
		
		canvas.drawArc(rectf, startPoint, fullcircle, false, greyPaint);
		canvas.drawArc(rectf, startPoint, slice, false, bluePaint);
		

	}

	public int convertToDp(int dp, DisplayMetrics displayMetrics) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				dp, displayMetrics);
	}

	private float convertToDegrees(float percentage) {
		// percentage arrives as a float, so 25 / 100 is 0.25 here, not integer 0.
		return percentage / 100 * 360;
	}

}
