/*
 * Wraps an inflated layout_menu_response view, rooted in a RelativeLayout, exposing two text
 * views, a plain view and a ListView of workflow entries as public final fields. Both inflate
 * overloads build the tree and pass it to bind, which requires all four ids in order before
 * calling the private constructor. A missing id makes bind throw a NullPointerException naming the
 * first one not found, so callers never receive a binding with a null field.
 */
package com.calvodex.nfa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvodex.nfa.R;
import com.calvodex.nfa.customviews.RobotoTextView;

public final class LayoutMenuResponseBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RobotoTextView dispName;

    @NonNull
    public final RobotoTextView menuName;

    /**
     * Typed as plain View, so any widget carrying the view id satisfies the lookup.
     */
    @NonNull
    public final View view;

    @NonNull
    public final ListView workFlowList;

    /**
     * Only bind calls this, once all four lookups are non-null.
     */
    private LayoutMenuResponseBinding(@NonNull RelativeLayout rootView,
            @NonNull RobotoTextView dispName, @NonNull RobotoTextView menuName, @NonNull View view,
            @NonNull ListView workFlowList) {
        this.rootView = rootView;
        this.dispName = dispName;
        this.menuName = menuName;
        this.view = view;
        this.workFlowList = workFlowList;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutMenuResponseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutMenuResponseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached; a non-null parent only supplies layout params, and attachToParent
        // true needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.layout_menu_response, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutMenuResponseBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // disp_name is checked first and work_flow_list last, so if both are missing the
            // message names disp_name.
            id = R.id.disp_name;
            RobotoTextView dispName = ViewBindings.findChildViewById(rootView, id);
            if (dispName == null) {
                break missingId;
            }

            id = R.id.menu_name;
            RobotoTextView menuName = ViewBindings.findChildViewById(rootView, id);
            if (menuName == null) {
                break missingId;
            }

            id = R.id.view;
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            id = R.id.work_flow_list;
            ListView workFlowList = ViewBindings.findChildViewById(rootView, id);
            if (workFlowList == null) {
                break missingId;
            }

            // The RelativeLayout cast follows the lookups, so a root of another type throws
            // ClassCastException only after all four views were found.
            return new LayoutMenuResponseBinding((RelativeLayout) rootView, dispName, menuName,
                    view, workFlowList);
        }
        // Reached only through a break; getResourceName converts the failing id to its
        // package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
