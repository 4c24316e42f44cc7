/*
 * Wraps one inflated inventory_list_item layout, whose root is a CardView, and exposes the root
 * plus twelve descendant views as public final fields so callers read them directly instead of
 * searching by id each time. Both inflate overloads build the view tree and pass it to bind, which
 * looks up each required id in a fixed order and hands the results to the private constructor. If
 * a view is missing, bind throws a NullPointerException naming the first missing id, so a binding
 * that is returned has every field set. The object holds no other state, and getRoot supplies the
 * view to place in a container.
 */
package com.calvodex.nfa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvodex.nfa.R;
import com.calvodex.nfa.customviews.RobotoTextView;

public final class InventoryListItemBinding implements ViewBinding {
    /**
     * Kept private; callers reach the same CardView through getRoot() or through the public
     * cardView field, which bind fills with this very object.
     */
    @NonNull
    private final CardView rootView;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final RobotoTextView countLabel;

    @NonNull
    public final LinearLayout dataLayout;

    @NonNull
    public final ImageView deviceIcon;

    @NonNull
    public final RobotoTextView deviceIp;

    @NonNull
    public final RobotoTextView deviceLabel;

    @NonNull
    public final RobotoTextView deviceName;

    @NonNull
    public final RobotoTextView interfaceCount;

    @NonNull
    public final LinearLayout ipLayout;

    @NonNull
    public final RobotoTextView speedInTextview;

    @NonNull
    public final RobotoTextView speedOutTextview;

    @NonNull
    public final RobotoTextView utilInTextview;

    @NonNull
    public final RobotoTextView utilOutTextview;

    /**
     * Only bind calls this, and only after every lookup has returned non-null, so no field of a
     * built binding is null.
     */
    private InventoryListItemBinding(@NonNull CardView rootView, @NonNull CardView cardView,
            @NonNull RobotoTextView countLabel, @NonNull LinearLayout dataLayout,
            @NonNull ImageView deviceIcon, @NonNull RobotoTextView deviceIp,
            @NonNull RobotoTextView deviceLabel, @NonNull RobotoTextView deviceName,
            @NonNull RobotoTextView interfaceCount, @NonNull LinearLayout ipLayout,
            @NonNull RobotoTextView speedInTextview, @NonNull RobotoTextView speedOutTextview,
            @NonNull RobotoTextView utilInTextview, @NonNull RobotoTextView utilOutTextview) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.countLabel = countLabel;
        this.dataLayout = dataLayout;
        this.deviceIcon = deviceIcon;
        this.deviceIp = deviceIp;
        this.deviceLabel = deviceLabel;
        this.deviceName = deviceName;
        this.interfaceCount = interfaceCount;
        this.ipLayout = ipLayout;
        this.speedInTextview = speedInTextview;
        this.speedOutTextview = speedOutTextview;
        this.utilInTextview = utilInTextview;
        this.utilOutTextview = utilOutTextview;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so any layout_* attributes on the root have no container to resolve
     * against; same as inflate(inflater, null, false).
     */
    @NonNull
    public static InventoryListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InventoryListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false here, so parent is used only to build the root's layout params;
        // attaching, when requested, happens in the next step through addView.
        View root = inflater.inflate(R.layout.inventory_list_item, parent, false);
        // With attachToParent true, parent must be non-null, otherwise addView is called on null
        // and throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind checks the fresh tree, so a layout lacking any required id makes inflate throw as
        // well.
        return bind(root);
    }

    @NonNull
    public static InventoryListItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // Throws ClassCastException before any lookup when rootView is not a CardView; on
            // success cardView and rootView are the same object.
            CardView cardView = (CardView) rootView;

            // id is assigned before each lookup so that after a break it still holds the id that
            // failed; lookups run in this order, so if data_layout and device_icon are both absent
            // the message names data_layout.
            id = R.id.count_label;
            RobotoTextView countLabel = ViewBindings.findChildViewById(rootView, id);
            if (countLabel == null) {
                break missingId;
            }

            id = R.id.data_layout;
            LinearLayout dataLayout = ViewBindings.findChildViewById(rootView, id);
            if (dataLayout == null) {
                break missingId;
            }

            id = R.id.device_icon;
            ImageView deviceIcon = ViewBindings.findChildViewById(rootView, id);
            if (deviceIcon == null) {
                break missingId;
            }

            id = R.id.device_ip;
            RobotoTextView deviceIp = ViewBindings.findChildViewById(rootView, id);
            if (deviceIp == null) {
                break missingId;
            }

            id = R.id.device_label;
            RobotoTextView deviceLabel = ViewBindings.findChildViewById(rootView, id);
            if (deviceLabel == null) {
                break missingId;
            }

            id = R.id.device_name;
            RobotoTextView deviceName = ViewBindings.findChildViewById(rootView, id);
            if (deviceName == null) {
                break missingId;
            }

            id = R.id.interface_count;
            RobotoTextView interfaceCount = ViewBindings.findChildViewById(rootView, id);
            if (interfaceCount == null) {
                break missingId;
            }

            id = R.id.ip_layout;
            LinearLayout ipLayout = ViewBindings.findChildViewById(rootView, id);
            if (ipLayout == null) {
                break missingId;
            }

            id = R.id.speed_in_textview;
            RobotoTextView speedInTextview = ViewBindings.findChildViewById(rootView, id);
            if (speedInTextview == null) {
                break missingId;
            }

            id = R.id.speed_out_textview;
            RobotoTextView speedOutTextview = ViewBindings.findChildViewById(rootView, id);
            if (speedOutTextview == null) {
                break missingId;
            }

            id = R.id.util_in_textview;
            RobotoTextView utilInTextview = ViewBindings.findChildViewById(rootView, id);
            if (utilInTextview == null) {
                break missingId;
            }

            id = R.id.util_out_textview;
            RobotoTextView utilOutTextview = ViewBindings.findChildViewById(rootView, id);
            if (utilOutTextview == null) {
                break missingId;
            }

            // The root goes in twice: once as the private rootView behind getRoot() and once as
            // the public cardView field.
            return new InventoryListItemBinding((CardView) rootView, cardView, countLabel, dataLayout,
                    deviceIcon, deviceIp, deviceLabel, deviceName, interfaceCount, ipLayout,
                    speedInTextview, speedOutTextview, utilInTextview, utilOutTextview);
        }
        // Reached only through a break; getResourceName turns the numeric id into its
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Callers see a missing required view as this NullPointerException, not as a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
