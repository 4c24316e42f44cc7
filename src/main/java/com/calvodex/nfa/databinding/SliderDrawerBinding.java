/*
 * Connects the slider_drawer layout, rooted at a DrawerLayout, to typed fields: a content
 * container, the drawer panel, a LinkedIn card with its texts and icon, the menu list, logout,
 * version text and two included sub-layouts. inflate builds the tree and hands the root to bind,
 * which looks up each view by id in a fixed order and throws on the first one it cannot find. The
 * two included sections are not exposed as raw views but wrapped by their own bindings,
 * ToolbarLayoutBinding and DrawerUserDetailsBinding, whose bind methods take over inside those
 * subtrees.
 */
package com.calvodex.nfa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.calvodex.nfa.R;
import com.calvodex.nfa.customviews.RobotoTextView;

public final class SliderDrawerBinding implements ViewBinding {
    @NonNull
    private final DrawerLayout rootView;

    @NonNull
    public final FrameLayout container;

    /**
     * Holds the same object as rootView: bind casts the root itself rather than looking it up, so
     * drawerLayout and getRoot() are interchangeable.
     */
    @NonNull
    public final DrawerLayout drawerLayout;

    @NonNull
    public final LinearLayout drawerView;

    @NonNull
    public final MaterialCardView followLinkedIn;

    @NonNull
    public final TextView followText;

    @NonNull
    public final TextView getupdatesFromLinkedIn;

    @NonNull
    public final ConstraintLayout linkedInContainer;

    @NonNull
    public final ImageView linkedinIcon;

    @NonNull
    public final RobotoTextView logout;

    @NonNull
    public final ListView menuListview;

    @NonNull
    public final TextView navDrawerAppVersion;

    /**
     * Nested binding for the included toolbar subtree; its inner views are reached through that
     * object's fields, not through this class.
     */
    @NonNull
    public final ToolbarLayoutBinding toolbar;

    /**
     * Nested binding for the included user_details subtree, built the same way as toolbar.
     */
    @NonNull
    public final DrawerUserDetailsBinding userDetails;

    private SliderDrawerBinding(@NonNull DrawerLayout rootView, @NonNull FrameLayout container,
                                @NonNull DrawerLayout drawerLayout, @NonNull LinearLayout drawerView,
                                @NonNull MaterialCardView followLinkedIn, @NonNull TextView followText,
                                @NonNull TextView getupdatesFromLinkedIn,
                                @NonNull ConstraintLayout linkedInContainer, @NonNull ImageView linkedinIcon,
                                @NonNull RobotoTextView logout, @NonNull ListView menuListview,
                                @NonNull TextView navDrawerAppVersion, @NonNull ToolbarLayoutBinding toolbar,
                                @NonNull DrawerUserDetailsBinding userDetails) {
        this.rootView = rootView;
        this.container = container;
        this.drawerLayout = drawerLayout;
        this.drawerView = drawerView;
        this.followLinkedIn = followLinkedIn;
        this.followText = followText;
        this.getupdatesFromLinkedIn = getupdatesFromLinkedIn;
        this.linkedInContainer = linkedInContainer;
        this.linkedinIcon = linkedinIcon;
        this.logout = logout;
        this.menuListview = menuListview;
        this.navDrawerAppVersion = navDrawerAppVersion;
        this.toolbar = toolbar;
        this.userDetails = userDetails;
    }

    @Override
    @NonNull
    public DrawerLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SliderDrawerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SliderDrawerBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching lets bind receive the DrawerLayout root itself; attaching
        // afterwards requires a non-null parent.
        View root = inflater.inflate(R.layout.slider_drawer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SliderDrawerBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup that returns null breaks out of this block with id still holding the failed
        // id, so the exception names the first missing view in this order; a missing logout is
        // reported even if menu_listview is also absent.
        missingId: {
            id = R.id.container;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            // The root is cast only after container is found, so a wrong root type with container
            // present throws ClassCastException here, while a missing container still gives the
            // missing-view exception.
            DrawerLayout drawerLayout = (DrawerLayout) rootView;

            id = R.id.drawer_view;
            LinearLayout drawerView = ViewBindings.findChildViewById(rootView, id);
            if (drawerView == null) {
                break missingId;
            }

            id = R.id.follow_linked_in;
            MaterialCardView followLinkedIn = ViewBindings.findChildViewById(rootView, id);
            if (followLinkedIn == null) {
                break missingId;
            }

            id = R.id.follow_text;
            TextView followText = ViewBindings.findChildViewById(rootView, id);
            if (followText == null) {
                break missingId;
            }

            id = R.id.getupdates_from_linked_in;
            TextView getupdatesFromLinkedIn = ViewBindings.findChildViewById(rootView, id);
            if (getupdatesFromLinkedIn == null) {
                break missingId;
            }

            id = R.id.linked_in_container;
            ConstraintLayout linkedInContainer = ViewBindings.findChildViewById(rootView, id);
            if (linkedInContainer == null) {
                break missingId;
            }

            id = R.id.linkedin_icon;
            ImageView linkedinIcon = ViewBindings.findChildViewById(rootView, id);
            if (linkedinIcon == null) {
                break missingId;
            }

            id = R.id.logout;
            RobotoTextView logout = ViewBindings.findChildViewById(rootView, id);
            if (logout == null) {
                break missingId;
            }

            id = R.id.menu_listview;
            ListView menuListview = ViewBindings.findChildViewById(rootView, id);
            if (menuListview == null) {
                break missingId;
            }

            id = R.id.nav_drawer_app_version;
            TextView navDrawerAppVersion = ViewBindings.findChildViewById(rootView, id);
            if (navDrawerAppVersion == null) {
                break missingId;
            }

            id = R.id.toolbar;
            // The include is found as a plain View because only its root id matters here; only the
            // presence of that root is checked, and everything inside it is left to
            // ToolbarLayoutBinding.bind.
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            ToolbarLayoutBinding binding_toolbar = ToolbarLayoutBinding.bind(toolbar);

            id = R.id.user_details;
            // Same pattern as toolbar; being the last check, a missing user_details is reported
            // only when every earlier view was found.
            View userDetails = ViewBindings.findChildViewById(rootView, id);
            if (userDetails == null) {
                break missingId;
            }
            DrawerUserDetailsBinding binding_userDetails = DrawerUserDetailsBinding.bind(userDetails);

            // The root is passed twice, as rootView and as drawerLayout; many parameters share a
            // type, so the argument order must match the constructor exactly, since swapping two
            // TextViews would still compile.
            return new SliderDrawerBinding((DrawerLayout) rootView, container, drawerLayout, drawerView,
                    followLinkedIn, followText, getupdatesFromLinkedIn, linkedInContainer, linkedinIcon,
                    logout, menuListview, navDrawerAppVersion, binding_toolbar, binding_userDetails);
        }
        // getResourceName turns the numeric id into a package:type/entry string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
