/*
 * Wraps an inflated layout_actionbar_list view, rooted in a RelativeLayout, and exposes its
 * category name and category count text views as public final fields. The inflate overloads create
 * the tree and pass it to bind, which requires both ids and otherwise throws a
 * NullPointerException naming the first one missing.
 */
package com.calvodex.nfa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvodex.nfa.R;
import com.calvodex.nfa.customviews.RobotoTextView;

public final class LayoutActionbarListBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RobotoTextView categoryCount;

    @NonNull
    public final RobotoTextView categoryName;

    /**
     * Only bind calls this, after both text views have been found.
     */
    private LayoutActionbarListBinding(@NonNull RelativeLayout rootView,
            @NonNull RobotoTextView categoryCount, @NonNull RobotoTextView categoryName) {
        this.rootView = rootView;
        this.categoryCount = categoryCount;
        this.categoryName = categoryName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutActionbarListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutActionbarListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching; a given parent supplies layout params only, and
        // attachToParent true then adds the root, which needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_actionbar_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutActionbarListBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // category_count is checked before category_name, so when both are absent the message
            // names category_count.
            id = R.id.category_count;
            RobotoTextView categoryCount = ViewBindings.findChildViewById(rootView, id);
            if (categoryCount == null) {
                break missingId;
            }

            id = R.id.category_name;
            RobotoTextView categoryName = ViewBindings.findChildViewById(rootView, id);
            if (categoryName == null) {
                break missingId;
            }

            // The RelativeLayout cast comes after both lookups, so a root of another type throws
            // ClassCastException only once both views exist.
            return new LayoutActionbarListBinding((RelativeLayout) rootView, categoryCount,
                    categoryName);
        }
        // getResourceName turns the id left by the break into its package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
