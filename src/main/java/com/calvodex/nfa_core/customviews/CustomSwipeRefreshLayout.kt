package com.calvodex.nfa_core.customviews

import android.content.Context
import android.util.AttributeSet
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * The pull-to-refresh container of the list layouts.
 */
class CustomSwipeRefreshLayout(context: Context, attrs: AttributeSet? = null) :
    SwipeRefreshLayout(context, attrs) {

    /**
     * Detaching resets SwipeRefreshLayout, whose layout request the window then drops while its
     * children still wait for layout (a ViewPager2 page detached during a scroll); asking again
     * here lays them out once the page is back.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        requestLayout()
    }
}
