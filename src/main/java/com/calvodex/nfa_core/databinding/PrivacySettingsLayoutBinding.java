/*
 * Wraps the privacy_settings_layout layout, whose one required child is settingsRecyclerView. The
 * inflate overloads inflate the layout unattached and pass the root to bind. bind finds the
 * RecyclerView by id and returns a binding holding it and the LinearLayout root.
 */
package com.calvodex.nfa_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvodex.nfa_core.R;

public final class PrivacySettingsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView settingsRecyclerView;

  private PrivacySettingsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView settingsRecyclerView) {
    this.rootView = rootView;
    this.settingsRecyclerView = settingsRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivacySettingsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivacySettingsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.privacy_settings_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivacySettingsLayoutBinding bind(@NonNull View rootView) {
    // With only one view to find, no labelled block is needed: a failed lookup throws right away
    // with that id's resource name.
    int id = R.id.settingsRecyclerView;
    RecyclerView settingsRecyclerView = ViewBindings.findChildViewById(rootView, id);
    if (settingsRecyclerView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    return new PrivacySettingsLayoutBinding((LinearLayout) rootView, settingsRecyclerView);
  }
}
