/*
 * Draws one dot per page of a bound ViewPager and highlights the current page. It draws nothing
 * until setViewPager is called, and it reads the page count and current item again on every draw.
 */
package com.calvodex.nfa.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.calvodex.nfa.R;

public class DotView extends View {

    ViewPager viewPager;
    int pagerCount;
    int currentPage;
    Paint paint;
    Paint[] paintArray = new Paint[10];
    int dotSelected;
    int dotUnSelected;

    public DotView(Context context) {
        super(context);
        init(context);
    }

    public DotView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public DotView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public void init(Context context) {
        paint = new Paint();
        dotSelected = context.getResources().getColor(R.color.dot_selected);
        dotUnSelected = context.getResources().getColor(R.color.dot_unselected);
    }

    @Override
    protected void onDraw(Canvas cvs) {
        if (viewPager == null) {return;}
        pagerCount = viewPager.getAdapter().getCount();
        currentPage = viewPager.getCurrentItem();
        int availWidth = cvs.getWidth();
        // Dot centers are spaced one radius apart, and each dot is drawn with radius/4. With width
        // 400 and 5 pages, radius is 20 and origin is (400 - 100 + 20) / 2 = 160 in integer math.
        // Centers then fall at x 160 to 240 and y 5, each dot of radius 5.
        int radius = availWidth / 20;
        float originPoint = 0;
        originPoint = (availWidth - (pagerCount * radius) + radius) / 2;
        int ypoint = radius / 4;

        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < pagerCount; i++) {
            paint.setColor(dotUnSelected);
            if (currentPage == i) {
                paint.setColor(dotSelected);
            }
            cvs.drawCircle(originPoint + (i * radius), ypoint, ypoint, paint);
        }
        viewPager.getCurrentItem();
    }


    /**
     * Only stores the pager; the dots change on the view's next draw.
     */
    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
    }


}
