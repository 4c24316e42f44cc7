package com.calvodex.nfa.customviews;

import androidx.viewpager.widget.ViewPager;

/**
 * Extends OnPageChangeListener so that an indicator can be registered directly for page events as
 * well as being bound to a pager.
 */
public interface PageIndicator extends ViewPager.OnPageChangeListener
{

	/**
	 * Bind the indicator to a ViewPager.
	 *
	 * @param view
	 */
	void setViewPager(ViewPager view);

	/**
	 * Bind the indicator to a ViewPager.
	 *
	 * @param view
	 * @param initialPosition

	 */
	void setViewPager(ViewPager view, int initialPosition);

	/**
	 * Set the current page of both the ViewPager and indicator.
	 *
	 * @param item
	 */
	void setCurrentItem(int item);

	/**
	 * Set a page change listener which will receive forwarded events.
	 *
	 * @param listener
	 *            Will receive forwarded events.
	 */
	void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);

	/**
	 * Notify the indicator that the fragment list has changed.
	 */
	void notifyDataSetChanged();


}
