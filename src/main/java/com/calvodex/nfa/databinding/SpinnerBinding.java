/*
 * Wraps the spinner layout, whose root is a lone TextView, in a binding where text1 is that same
 * view; bind does no id lookup, only a null check and a cast.
 */
package com.calvodex.nfa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvodex.nfa.R;

public final class SpinnerBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView text1;

    private SpinnerBinding(@NonNull TextView rootView, @NonNull TextView text1) {
        this.rootView = rootView;
        this.text1 = text1;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static SpinnerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SpinnerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                         boolean attachToParent) {
        // Attaching is done separately so bind gets the TextView itself; parent must be non-null
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.spinner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SpinnerBinding bind(@NonNull View rootView) {
        // Casting null would not fail, so this check is what keeps a null root out of the binding.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other type throws ClassCastException; text1 and getRoot() then return the
        // same object.
        TextView text1 = (TextView) rootView;

        return new SpinnerBinding((TextView) rootView, text1);
    }
}
