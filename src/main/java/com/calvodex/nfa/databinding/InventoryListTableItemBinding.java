/*
 * Wraps one inflated inventory_list_table_item row, rooted in a LinearLayout, and exposes its
 * application name, icon, traffic and traffic-percent views as public final fields. Both inflate
 * overloads produce the tree and pass it to bind, which finds the four required ids in order and
 * builds the binding through the private constructor. bind throws a NullPointerException naming
 * the first id it cannot find, so a returned binding has every view set.
 */
package com.calvodex.nfa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvodex.nfa.R;
import com.calvodex.nfa.customviews.RobotoTextView;

public final class InventoryListTableItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RobotoTextView application;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final RobotoTextView traffic;

    @NonNull
    public final RobotoTextView trafficPercent;

    /**
     * Called only from bind after all four lookups are non-null.
     */
    private InventoryListTableItemBinding(@NonNull LinearLayout rootView,
            @NonNull RobotoTextView application, @NonNull ImageView icon,
            @NonNull RobotoTextView traffic, @NonNull RobotoTextView trafficPercent) {
        this.rootView = rootView;
        this.application = application;
        this.icon = icon;
        this.traffic = traffic;
        this.trafficPercent = trafficPercent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InventoryListTableItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InventoryListTableItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Never attaches during inflation; parent, if given, only supplies layout params, and
        // attachToParent true with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.inventory_list_table_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InventoryListTableItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // The id is recorded before each lookup so a break leaves the missing one for the
            // message; application is checked first, so if it and icon are both absent,
            // application is named.
            id = R.id.application;
            RobotoTextView application = ViewBindings.findChildViewById(rootView, id);
            if (application == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.traffic;
            RobotoTextView traffic = ViewBindings.findChildViewById(rootView, id);
            if (traffic == null) {
                break missingId;
            }

            id = R.id.traffic_percent;
            RobotoTextView trafficPercent = ViewBindings.findChildViewById(rootView, id);
            if (trafficPercent == null) {
                break missingId;
            }

            // Unlike the card bindings, the root is cast only here, so a root that is not a
            // LinearLayout fails with ClassCastException only after all four views were found.
            return new InventoryListTableItemBinding((LinearLayout) rootView, application, icon,
                    traffic, trafficPercent);
        }
        // Reached only through a break; getResourceName gives the package:type/entry form of the
        // missing id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
