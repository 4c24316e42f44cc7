/*
 * Wraps an inflated layout_loadmore view, rooted in a FrameLayout, exposing the load-more text,
 * its container, a progress bar and a tap-to-load text as public final fields. Both inflate
 * overloads build the tree and pass it to bind, which resolves all four ids in order before
 * calling the private constructor. If any is missing, bind throws a NullPointerException naming
 * the first id not found, so a returned binding has every view.
 */
package com.calvodex.nfa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvodex.nfa.R;
import com.calvodex.nfa.customviews.RobotoTextView;

public final class LayoutLoadmoreBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RobotoTextView loadMore;

    @NonNull
    public final LinearLayout loadMoreLayout;

    @NonNull
    public final ProgressBar loadMoreProgress;

    @NonNull
    public final RobotoTextView tabToLoadMore;

    /**
     * Called only from bind, after loadMore, loadMoreLayout, loadMoreProgress and tabToLoadMore
     * have all been found.
     */
    private LayoutLoadmoreBinding(@NonNull FrameLayout rootView, @NonNull RobotoTextView loadMore,
            @NonNull LinearLayout loadMoreLayout, @NonNull ProgressBar loadMoreProgress,
            @NonNull RobotoTextView tabToLoadMore) {
        this.rootView = rootView;
        this.loadMore = loadMore;
        this.loadMoreLayout = loadMoreLayout;
        this.loadMoreProgress = loadMoreProgress;
        this.tabToLoadMore = tabToLoadMore;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutLoadmoreBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflate(inflater, null, false): no parent for layout params and no
        // attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutLoadmoreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated unattached; parent contributes layout params only, and attachToParent
        // true with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.layout_loadmore, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutLoadmoreBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // Lookups run loadMore, loadMoreLayout, loadMoreProgress, tabToLoadMore; with
            // loadMoreProgress and tabToLoadMore both absent, the message names loadMoreProgress.
            id = R.id.loadMore;
            RobotoTextView loadMore = ViewBindings.findChildViewById(rootView, id);
            if (loadMore == null) {
                break missingId;
            }

            id = R.id.loadMoreLayout;
            LinearLayout loadMoreLayout = ViewBindings.findChildViewById(rootView, id);
            if (loadMoreLayout == null) {
                break missingId;
            }

            id = R.id.loadMoreProgress;
            ProgressBar loadMoreProgress = ViewBindings.findChildViewById(rootView, id);
            if (loadMoreProgress == null) {
                break missingId;
            }

            id = R.id.tabToLoadMore;
            RobotoTextView tabToLoadMore = ViewBindings.findChildViewById(rootView, id);
            if (tabToLoadMore == null) {
                break missingId;
            }

            // The FrameLayout cast happens only after all four lookups, so a root of another type
            // throws ClassCastException at this point.
            return new LayoutLoadmoreBinding((FrameLayout) rootView, loadMore, loadMoreLayout,
                    loadMoreProgress, tabToLoadMore);
        }
        // Reached only through a break; getResourceName renders the failing id as
        // package:type/entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
