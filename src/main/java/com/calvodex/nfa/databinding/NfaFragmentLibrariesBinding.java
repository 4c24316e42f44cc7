/*
 * Gives typed access to a layout whose only bound view is its ScrollView root; inflate inflates
 * nfa_fragment_libraries and passes the root to bind.
 */
package com.calvodex.nfa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvodex.nfa.R;

public final class NfaFragmentLibrariesBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  private NfaFragmentLibrariesBinding(@NonNull ScrollView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static NfaFragmentLibrariesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NfaFragmentLibrariesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed so the ScrollView root comes back; it is added to the parent only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.nfa_fragment_libraries, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NfaFragmentLibrariesBinding bind(@NonNull View rootView) {
    // There are no child lookups that would fail on a null root, so this explicit check keeps bind
    // from returning a binding that wraps null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws a ClassCastException if the root is not a ScrollView.
    return new NfaFragmentLibrariesBinding((ScrollView) rootView);
  }
}
