/*
 * Wraps one inflated wlc_list_item view tree, whose root is a CardView, and keeps direct
 * references to its named child views so callers avoid repeated id lookups. Both inflate overloads
 * load the layout and pass the root to bind. bind resolves 23 children by id in a fixed order. It
 * then either builds the binding through the private constructor or throws an exception naming the
 * first id it could not find. Every field is final and points into that one tree, so a binding
 * stays tied to the view it was built from.
 */
package com.calvodex.nfa_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvodex.nfa_core.R;
import com.calvodex.nfa.customviews.RobotoTextView;

/**
 * A view binding for the layout file R.layout.wlc_list_item.
 * <p>
 * Provides access to the views of the layout and methods to inflate or bind it.
 * <p>
 * The preferred ways to get an instance of this class are {@link WlcListItemBinding#inflate(LayoutInflater)},
 * {@link WlcListItemBinding#inflate(LayoutInflater, ViewGroup, boolean)}, or {@link WlcListItemBinding#bind(View)}.
 */
public final class WlcListItemBinding implements ViewBinding {

    /**
     * The root given to bind, returned by getRoot. It is the same object as cardView.
     */
    @org.jetbrains.annotations.NotNull
    private final CardView rootView;

    /**
     * Not looked up by id: bind fills it with the root itself cast to CardView, so this field and
     * getRoot return the same view.
     */
    @org.jetbrains.annotations.NotNull
    public final CardView cardView;

    /**
     * This field and each later public field hold a descendant of the root, found in bind by its
     * matching R.id. None is null once the constructor has run, because bind throws before
     * construction if any lookup fails.
     */
    @org.jetbrains.annotations.NotNull
    public final RobotoTextView countInterface;

    @org.jetbrains.annotations.NotNull
    public final RobotoTextView countPktcount;

    @org.jetbrains.annotations.NotNull
    public final LinearLayout dataLayout;

    @org.jetbrains.annotations.NotNull
    public final ImageView iconDevice;

    @org.jetbrains.annotations.NotNull
    public final RobotoTextView ipDevice;

    @org.jetbrains.annotations.NotNull
    public final LinearLayout ipFlowLayout;

    @org.jetbrains.annotations.NotNull
    public final RobotoTextView labelDevice;

    @org.jetbrains.annotations.NotNull
    public final RobotoTextView labelInterface;

    @org.jetbrains.annotations.NotNull
    public final RobotoTextView labelPktcount;

    @org.jetbrains.annotations.NotNull
    public final LinearLayout layoutIpaddress;

    @org.jetbrains.annotations.NotNull
    public final LinearLayout layoutName;

    @org.jetbrains.annotations.NotNull
    public final RobotoTextView nameDevice;

    @org.jetbrains.annotations.NotNull
    public final LinearLayout pktcountLayout;

    @org.jetbrains.annotations.NotNull
    public final LinearLayout speed1Layout;

    @org.jetbrains.annotations.NotNull
    public final LinearLayout speed2Layout;

    @org.jetbrains.annotations.NotNull
    public final RobotoTextView speedInTextview;

    @org.jetbrains.annotations.NotNull
    public final LinearLayout speedLayout;

    @org.jetbrains.annotations.NotNull
    public final RobotoTextView speedOutTextview;

    @org.jetbrains.annotations.NotNull
    public final LinearLayout util1Layout;

    @org.jetbrains.annotations.NotNull
    public final LinearLayout util2Layout;

    @org.jetbrains.annotations.NotNull
    public final RobotoTextView utilInTextview;

    @org.jetbrains.annotations.NotNull
    public final LinearLayout utilLayout;

    @org.jetbrains.annotations.NotNull
    public final RobotoTextView utilOutTextview;

    /**
     * Private so that instances come only from bind. bind passes the root twice, as rootView and
     * as cardView, then the 23 found views in the same order as the fields.
     */
    private WlcListItemBinding(
        @org.jetbrains.annotations.NotNull CardView rootView,
        @org.jetbrains.annotations.NotNull CardView cardView,
        @org.jetbrains.annotations.NotNull RobotoTextView countInterface,
        @org.jetbrains.annotations.NotNull RobotoTextView countPktcount,
        @org.jetbrains.annotations.NotNull LinearLayout dataLayout,
        @org.jetbrains.annotations.NotNull ImageView iconDevice,
        @org.jetbrains.annotations.NotNull RobotoTextView ipDevice,
        @org.jetbrains.annotations.NotNull LinearLayout ipFlowLayout,
        @org.jetbrains.annotations.NotNull RobotoTextView labelDevice,
        @org.jetbrains.annotations.NotNull RobotoTextView labelInterface,
        @org.jetbrains.annotations.NotNull RobotoTextView labelPktcount,
        @org.jetbrains.annotations.NotNull LinearLayout layoutIpaddress,
        @org.jetbrains.annotations.NotNull LinearLayout layoutName,
        @org.jetbrains.annotations.NotNull RobotoTextView nameDevice,
        @org.jetbrains.annotations.NotNull LinearLayout pktcountLayout,
        @org.jetbrains.annotations.NotNull LinearLayout speed1Layout,
        @org.jetbrains.annotations.NotNull LinearLayout speed2Layout,
        @org.jetbrains.annotations.NotNull RobotoTextView speedInTextview,
        @org.jetbrains.annotations.NotNull LinearLayout speedLayout,
        @org.jetbrains.annotations.NotNull RobotoTextView speedOutTextview,
        @org.jetbrains.annotations.NotNull LinearLayout util1Layout,
        @org.jetbrains.annotations.NotNull LinearLayout util2Layout,
        @org.jetbrains.annotations.NotNull RobotoTextView utilInTextview,
        @org.jetbrains.annotations.NotNull LinearLayout utilLayout,
        @org.jetbrains.annotations.NotNull RobotoTextView utilOutTextview
    ) {
        // Only stores references; no view is copied or changed, so state set later through a field
        // is visible in the layout.
        this.rootView = rootView;
        this.cardView = cardView;
        this.countInterface = countInterface;
        this.countPktcount = countPktcount;
        this.dataLayout = dataLayout;
        this.iconDevice = iconDevice;
        this.ipDevice = ipDevice;
        this.ipFlowLayout = ipFlowLayout;
        this.labelDevice = labelDevice;
        this.labelInterface = labelInterface;
        this.labelPktcount = labelPktcount;
        this.layoutIpaddress = layoutIpaddress;
        this.layoutName = layoutName;
        this.nameDevice = nameDevice;
        this.pktcountLayout = pktcountLayout;
        this.speed1Layout = speed1Layout;
        this.speed2Layout = speed2Layout;
        this.speedInTextview = speedInTextview;
        this.speedLayout = speedLayout;
        this.speedOutTextview = speedOutTextview;
        this.util1Layout = util1Layout;
        this.util2Layout = util2Layout;
        this.utilInTextview = utilInTextview;
        this.utilLayout = utilLayout;
        this.utilOutTextview = utilOutTextview;
    }

    /**
     * Meets ViewBinding with the narrower CardView return type, so callers can use card methods on
     * the root without a cast.
     */
    @Override
    @org.jetbrains.annotations.NotNull
    public CardView getRoot() {
        return rootView;
    }

    @org.jetbrains.annotations.NotNull
    public static WlcListItemBinding inflate(@org.jetbrains.annotations.NotNull LayoutInflater inflater) {
        // With no parent, the inflater has no container from which to build LayoutParams for the
        // root's layout_ attributes, so this form suits views that are placed somewhere else
        // later.
        return inflate(inflater, null, false);
    }

    @org.jetbrains.annotations.NotNull
    public static WlcListItemBinding inflate(@org.jetbrains.annotations.NotNull LayoutInflater inflater,
            @org.jetbrains.annotations.Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed but attach is always false. This lets the inflater create
        // LayoutParams that suit the parent type without adding the view yet. Attaching is done by
        // hand below, so bind still receives the inflated root instead of the parent that an
        // attaching inflate would return.
        View root = inflater.inflate(R.layout.wlc_list_item, parent, false);
        // attachToParent set to true with a null parent fails here with a NullPointerException, so
        // callers that attach must supply a parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each child in a fixed order. The first one missing leaves the labelled block
     * through break, which skips construction. The code after the block turns that id into the
     * error message.
     */
    @org.jetbrains.annotations.NotNull
    public static WlcListItemBinding bind(@org.jetbrains.annotations.NotNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        missingId: {
            // The cast fails with ClassCastException before any lookup if the view passed in is
            // not a CardView, for example when bind is given a child instead of the layout root.
            CardView cardView2 = (CardView) rootView;

            // findChildViewById searches the root's descendants and returns null when no view
            // carries this id; that null is what sends control out of the block.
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

            id = R.id.ip_flow_layout;
            LinearLayout ipFlowLayout = ViewBindings.findChildViewById(rootView, id);
            if (ipFlowLayout == null) {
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

            id = R.id.pktcount_layout;
            LinearLayout pktcountLayout = ViewBindings.findChildViewById(rootView, id);
            if (pktcountLayout == null) {
                break missingId;
            }

            id = R.id.speed1_layout;
            LinearLayout speed1Layout = ViewBindings.findChildViewById(rootView, id);
            if (speed1Layout == null) {
                break missingId;
            }

            id = R.id.speed2_layout;
            LinearLayout speed2Layout = ViewBindings.findChildViewById(rootView, id);
            if (speed2Layout == null) {
                break missingId;
            }

            id = R.id.speed_in_textview;
            RobotoTextView speedInTextview = ViewBindings.findChildViewById(rootView, id);
            if (speedInTextview == null) {
                break missingId;
            }

            id = R.id.speed_layout;
            LinearLayout speedLayout = ViewBindings.findChildViewById(rootView, id);
            if (speedLayout == null) {
                break missingId;
            }

            id = R.id.speed_out_textview;
            RobotoTextView speedOutTextview = ViewBindings.findChildViewById(rootView, id);
            if (speedOutTextview == null) {
                break missingId;
            }

            id = R.id.util1_layout;
            LinearLayout util1Layout = ViewBindings.findChildViewById(rootView, id);
            if (util1Layout == null) {
                break missingId;
            }

            id = R.id.util2_layout;
            LinearLayout util2Layout = ViewBindings.findChildViewById(rootView, id);
            if (util2Layout == null) {
                break missingId;
            }

            id = R.id.util_in_textview;
            RobotoTextView utilInTextview = ViewBindings.findChildViewById(rootView, id);
            if (utilInTextview == null) {
                break missingId;
            }

            id = R.id.util_layout;
            LinearLayout utilLayout = ViewBindings.findChildViewById(rootView, id);
            if (utilLayout == null) {
                break missingId;
            }

            id = R.id.util_out_textview;
            RobotoTextView utilOutTextview = ViewBindings.findChildViewById(rootView, id);
            if (utilOutTextview == null) {
                break missingId;
            }

            // Reached only when all 23 lookups succeeded. The root cast here is the same cast
            // already made for cardView2.
            return new WlcListItemBinding((CardView) rootView, cardView2, countInterface, countPktcount,
                    dataLayout, iconDevice, ipDevice, ipFlowLayout, labelDevice, labelInterface, labelPktcount,
                    layoutIpaddress, layoutName, nameDevice, pktcountLayout, speed1Layout, speed2Layout,
                    speedInTextview, speedLayout, speedOutTextview, util1Layout, util2Layout, utilInTextview,
                    utilLayout, utilOutTextview);
        }
        // Here id holds the first lookup that failed. For example, if only R.id.speed_layout were
        // absent, the first 16 lookups pass, the 17th breaks, and the message names speed_layout
        // in the resource's full package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        // An exception is thrown instead of returning null, so inflate and bind never return a
        // binding with a missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
