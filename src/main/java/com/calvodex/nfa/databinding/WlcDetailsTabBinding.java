/*
 * Wraps a layout whose only view is a scroll view root, with no child lookups. bind checks for
 * null and casts; both inflate overloads end there.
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

public final class WlcDetailsTabBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  private WlcDetailsTabBinding(@NonNull ScrollView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static WlcDetailsTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WlcDetailsTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params during inflation; when attachToParent is true, parent must
    // be non-null for addView.
    View root = inflater.inflate(R.layout.wlc_details_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WlcDetailsTabBinding bind(@NonNull View rootView) {
    // A null root would cast without error and be stored, so it is rejected here with the message
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new WlcDetailsTabBinding((ScrollView) rootView);
  }
}
