/*
 * Wraps an inflated layout_loading view whose root LinearLayout is itself exposed as
 * pageLoadingView, together with its one required ProgressBar. The inflate overloads create the
 * tree and hand it to bind, which finds the progress bar or throws a NullPointerException naming
 * its id.
 */
package com.calvodex.nfa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvodex.nfa.R;

public final class LayoutLoadingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Same object as the private root, so hiding or showing it affects the whole loading layout.
     */
    @NonNull
    public final LinearLayout pageLoadingView;

    @NonNull
    public final ProgressBar progressBar;

    private LayoutLoadingBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout pageLoadingView, @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.pageLoadingView = pageLoadingView;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutLoadingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Never attaches during inflation; attaching with attachToParent true goes through addView
        // and needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutLoadingBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // The root is cast before the lookup, so a root that is not a LinearLayout throws
            // ClassCastException even if a progressBar exists.
            LinearLayout pageLoadingView = (LinearLayout) rootView;

            // progressBar is the only lookup, so it is the only id a failure message can name.
            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            return new LayoutLoadingBinding((LinearLayout) rootView, pageLoadingView, progressBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
