/*
 * A SwipeRefreshLayout whose choice to start the refresh gesture can be handed to a listener.
 */
package com.calvodex.nfa.customviews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class ActionbarPullToRefresh extends SwipeRefreshLayout
{
    private PullActionListener pullListener;

    public ActionbarPullToRefresh(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public ActionbarPullToRefresh(Context context)
    {
        super(context);
    }

    @Override
    public boolean canChildScrollUp()
    {
        // Returning true means the content can still scroll up, which blocks the refresh pull.
        // When a listener is set, its onPullDownAction answers this instead of the default child
        // check.
        return pullListener != null ? pullListener.onPullDownAction() : super.canChildScrollUp();
    }

    public void setPullActionListener(PullActionListener pullListener) {
        this.pullListener = pullListener;

    }

    public interface PullActionListener
    {
        boolean onPullDownAction();

        boolean onPullUpAction();
    }

    public void setPullDownListener(){

    }
}
