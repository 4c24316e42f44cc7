package com.calvodex.nfa_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvodex.nfa_core.R;

/**
 * A view binding for the layout file R.layout.wlctoast.
 * <p>
 * Provides access to the views of the layout and methods to inflate or bind it.
 * <p>
 * The preferred ways to get an instance of this class are {@link WlctoastBinding#inflate(LayoutInflater)},
 * {@link WlctoastBinding#inflate(LayoutInflater, ViewGroup, boolean)}, or {@link WlctoastBinding#bind(View)}.
 */
public final class WlctoastBinding implements ViewBinding {

    @org.jetbrains.annotations.NotNull
    private final LinearLayout rootView;

    @org.jetbrains.annotations.NotNull
    public final LinearLayout customToastLayout;

    @org.jetbrains.annotations.NotNull
    public final TextView toastText;

    private WlctoastBinding(
        @org.jetbrains.annotations.NotNull LinearLayout rootView,
        @org.jetbrains.annotations.NotNull LinearLayout customToastLayout,
        @org.jetbrains.annotations.NotNull TextView toastText
    ) {
        this.rootView = rootView;
        this.customToastLayout = customToastLayout;
        this.toastText = toastText;
    }

    @Override
    @org.jetbrains.annotations.NotNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @org.jetbrains.annotations.NotNull
    public static WlctoastBinding inflate(@org.jetbrains.annotations.NotNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @org.jetbrains.annotations.NotNull
    public static WlctoastBinding inflate(@org.jetbrains.annotations.NotNull LayoutInflater inflater,
            @org.jetbrains.annotations.Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so the layout's own root comes back. attachToParent
        // true with a null parent throws in addView.
        View root = inflater.inflate(R.layout.wlctoast, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @org.jetbrains.annotations.NotNull
    public static WlctoastBinding bind(@org.jetbrains.annotations.NotNull View rootView) {
        // The lookup records its id so a missing view can be reported by name.
        int id;
        missingId: {
            // The layout root must be a LinearLayout. It also fills customToastLayout, so that
            // field and getRoot() return the same view.
            LinearLayout linearLayout = (LinearLayout) rootView;

            // toastText is the only child looked up; a layout without this id falls through to the
            // throw below.
            id = R.id.toastText;
            TextView toastText = ViewBindings.findChildViewById(rootView, id);
            if (toastText == null) {
                break missingId;
            }

            return new WlctoastBinding((LinearLayout) rootView, linearLayout, toastText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
