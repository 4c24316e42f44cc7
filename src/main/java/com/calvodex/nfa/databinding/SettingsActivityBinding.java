/*
 * Connects the settings_activity layout to typed fields. Either inflate overload builds the view
 * tree and passes its root to bind, which finds the settings FrameLayout and the tool_bar Toolbar
 * by id and stores them with the root. Lookups run in a fixed order and stop by throwing at the
 * first absent view, so a returned binding never has a null field.
 */
package com.calvodex.nfa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvodex.nfa.R;

public final class SettingsActivityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout settings;

    @NonNull
    public final Toolbar toolBar;

    private SettingsActivityBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout settings,
                                    @NonNull Toolbar toolBar) {
        this.rootView = rootView;
        this.settings = settings;
        this.toolBar = toolBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SettingsActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SettingsActivityBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent goes to the inflater only for layout parameters and is attached by hand
        // below, so bind always receives the inflated root rather than the parent; with
        // attachToParent true the parent must not be null.
        View root = inflater.inflate(R.layout.settings_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SettingsActivityBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of this block with id still set to the id just tried, so the
        // throw below names the first missing view; a missing Toolbar, for instance, reports a
        // name ending in id/tool_bar.
        missingId: {
            id = R.id.settings;
            FrameLayout settings = ViewBindings.findChildViewById(rootView, id);
            if (settings == null) {
                break missingId;
            }

            id = R.id.tool_bar;
            Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
            if (toolBar == null) {
                break missingId;
            }

            // The root must itself be a LinearLayout; any other type throws ClassCastException
            // here.
            return new SettingsActivityBinding((LinearLayout) rootView, settings, toolBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
