/*
 * Wraps the spinner_dropdown layout, whose root is a single CheckedTextView, so text1 and
 * getRoot() both return that one view; bind performs no child lookup, only a null check and a
 * cast.
 */
package com.calvodex.nfa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvodex.nfa.R;

public final class SpinnerDropdownBinding implements ViewBinding {
    @NonNull
    private final CheckedTextView rootView;

    @NonNull
    public final CheckedTextView text1;

    private SpinnerDropdownBinding(@NonNull CheckedTextView rootView,
                                   @NonNull CheckedTextView text1) {
        this.rootView = rootView;
        this.text1 = text1;
    }

    @Override
    @NonNull
    public CheckedTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static SpinnerDropdownBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SpinnerDropdownBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching keeps the CheckedTextView as the returned root; attaching
        // afterwards needs a non-null parent.
        View root = inflater.inflate(R.layout.spinner_dropdown, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SpinnerDropdownBinding bind(@NonNull View rootView) {
        // A null root would pass the cast below unnoticed, so it is rejected here with the message
        // rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Any root that is not a CheckedTextView throws ClassCastException; a plain TextView is
        // not enough.
        CheckedTextView text1 = (CheckedTextView) rootView;

        return new SpinnerDropdownBinding((CheckedTextView) rootView, text1);
    }
}
