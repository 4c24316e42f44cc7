/*
 * Wraps one inflated inventory_list_item_v12 layout, whose root is a CardView, and exposes that
 * root plus sixteen descendant views as public final fields. The views cover device name, address
 * and icon, interface and packet counts with their labels, and the in and out speed and
 * utilisation text. Both inflate overloads create the tree and pass it to bind, which resolves
 * every required id in a fixed order and then calls the private constructor. A missing view stops
 * bind with a NullPointerException carrying the resource name of the first id not found, so a
 * returned binding never has a null field. Apart from these references the class keeps no state.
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

public final class InventoryListItemV12Binding implements ViewBinding {
    /**
     * Private copy of the root; getRoot() returns it, and the public cardView field refers to the
     * same CardView.
     */
    @NonNull
    private final CardView rootView;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final RobotoTextView countInterface;

    @NonNull
    public final RobotoTextView countPktcount;

    @NonNull
    public final LinearLayout dataLayout;

    @NonNull
    public final ImageView iconDevice;

    @NonNull
    public final RobotoTextView ipDevice;

    @NonNull
    public final RobotoTextView labelDevice;

    @NonNull
    public final RobotoTextView labelInterface;

    @NonNull
    public final RobotoTextView labelPktcount;

    @NonNull
    public final LinearLayout layoutIpaddress;

    @NonNull
    public final LinearLayout layoutName;

    @NonNull
    public final RobotoTextView nameDevice;

    @NonNull
    public final LinearLayout pktcountLayout;

    @NonNull
    public final RobotoTextView speedInTextview;

    @NonNull
    public final RobotoTextView speedOutTextview;

    @NonNull
    public final RobotoTextView utilInTextview;

    @NonNull
    public final RobotoTextView utilOutTextview;

    /**
     * Reached only from bind once all sixteen lookups have succeeded, so each argument is
     * non-null.
     */
    private InventoryListItemV12Binding(@NonNull CardView rootView, @NonNull CardView cardView,
            @NonNull RobotoTextView countInterface, @NonNull RobotoTextView countPktcount,
            @NonNull LinearLayout dataLayout, @NonNull ImageView iconDevice,
            @NonNull RobotoTextView ipDevice, @NonNull RobotoTextView labelDevice,
            @NonNull RobotoTextView labelInterface, @NonNull RobotoTextView labelPktcount,
            @NonNull LinearLayout layoutIpaddress, @NonNull LinearLayout layoutName,
            @NonNull RobotoTextView nameDevice, @NonNull LinearLayout pktcountLayout,
            @NonNull RobotoTextView speedInTextview, @NonNull RobotoTextView speedOutTextview,
            @NonNull RobotoTextView utilInTextview, @NonNull RobotoTextView utilOutTextview) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.countInterface = countInterface;
        this.countPktcount = countPktcount;
        this.dataLayout = dataLayout;
        this.iconDevice = iconDevice;
        this.ipDevice = ipDevice;
        this.labelDevice = labelDevice;
        this.labelInterface = labelInterface;
        this.labelPktcount = labelPktcount;
        this.layoutIpaddress = layoutIpaddress;
        this.layoutName = layoutName;
        this.nameDevice = nameDevice;
        this.pktcountLayout = pktcountLayout;
        this.speedInTextview = speedInTextview;
        this.speedOutTextview = speedOutTextview;
        this.utilInTextview = utilInTextview;
        this.utilOutTextview = utilOutTextview;
    }

    /**
     * Returns the CardView that bind received, which is the view an adapter or parent should add.
     */
    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    /**
     * Convenience form that inflates without a parent and does not attach, so the root's layout_*
     * attributes have no container to resolve against.
     */
    @NonNull
    public static InventoryListItemV12Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InventoryListItemV12Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach; a non-null parent only supplies layout
        // params, and attaching is done explicitly below.
        View root = inflater.inflate(R.layout.inventory_list_item_v12, parent, false);
        // Passing true with a null parent makes addView throw NullPointerException, so true
        // requires a real parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // Validation happens in bind, so inflating a layout that lacks any required id throws here
        // too.
        return bind(root);
    }

    @NonNull
    public static InventoryListItemV12Binding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // The root must be a CardView; otherwise this cast throws ClassCastException before
            // any child lookup runs.
            CardView cardView = (CardView) rootView;

            // Each id is stored before its lookup so a break leaves the failing id in place; with
            // both name_device and util_out_textview absent, the exception names name_device
            // because it is checked first.
            id = R.id.count_interface;
            RobotoTextView countInterface = ViewBindings.findChildViewById(rootView, id);
            if (countInterface == null) {
                break missingId;
            }

            id = R.id.count_pktcount;
            RobotoTextView countPktcount = ViewBindings.findChildViewById(rootView, id);
            if (countPktcount == null) {
                break missingId;
            }

            id = R.id.data_layout;
            LinearLayout dataLayout = ViewBindings.findChildViewById(rootView, id);
            if (dataLayout == null) {
                break missingId;
            }

            id = R.id.icon_device;
            ImageView iconDevice = ViewBindings.findChildViewById(rootView, id);
            if (iconDevice == null) {
                break missingId;
            }

            id = R.id.ip_device;
            RobotoTextView ipDevice = ViewBindings.findChildViewById(rootView, id);
            if (ipDevice == null) {
                break missingId;
            }

            id = R.id.label_device;
            RobotoTextView labelDevice = ViewBindings.findChildViewById(rootView, id);
            if (labelDevice == null) {
                break missingId;
            }

            id = R.id.label_interface;
            RobotoTextView labelInterface = ViewBindings.findChildViewById(rootView, id);
            if (labelInterface == null) {
                break missingId;
            }

            id = R.id.label_pktcount;
            RobotoTextView labelPktcount = ViewBindings.findChildViewById(rootView, id);
            if (labelPktcount == null) {
                break missingId;
            }

            id = R.id.layout_ipaddress;
            LinearLayout layoutIpaddress = ViewBindings.findChildViewById(rootView, id);
            if (layoutIpaddress == null) {
                break missingId;
            }

            id = R.id.layout_name;
            LinearLayout layoutName = ViewBindings.findChildViewById(rootView, id);
            if (layoutName == null) {
                break missingId;
            }

            id = R.id.name_device;
            RobotoTextView nameDevice = ViewBindings.findChildViewById(rootView, id);
            if (nameDevice == null) {
                break missingId;
            }

            // pktcount_layout is checked after name_device and before the speed and utilisation
            // views, which decides the reported id when several of these are missing.
            id = R.id.pktcount_layout;
            LinearLayout pktcountLayout = ViewBindings.findChildViewById(rootView, id);
            if (pktcountLayout == null) {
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

            // The same root object fills both the private rootView and the public cardView field.
            return new InventoryListItemV12Binding((CardView) rootView, cardView, countInterface,
                    countPktcount, dataLayout, iconDevice, ipDevice, labelDevice, labelInterface,
                    labelPktcount, layoutIpaddress, layoutName, nameDevice, pktcountLayout,
                    speedInTextview, speedOutTextview, utilInTextview, utilOutTextview);
        }
        // Runs only after a break; getResourceName maps the numeric id to its package:type/entry
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        // A layout without a required view fails here with NullPointerException instead of
        // returning a binding with a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
