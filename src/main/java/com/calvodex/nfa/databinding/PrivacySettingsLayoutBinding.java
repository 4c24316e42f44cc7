/*
 * Binds the privacy settings screen layout, whose only required child is a RecyclerView. inflate
 * builds R.layout.privacy_settings_layout and passes its root to bind. bind returns a holder with
 * the root LinearLayout and the list, or throws if the list ID is not found below the root.
 */
package com.calvodex.nfa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvodex.nfa.R;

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

  /**
   * Same as the three-argument overload with a null parent and no attachment.
   */
  @NonNull
  public static PrivacySettingsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivacySettingsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached, so root is this layout's LinearLayout and not the parent. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.privacy_settings_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The single lookup either finds settingsRecyclerView or sends control to the exception below.
   * rootView must be a LinearLayout for the cast to succeed.
   */
  @NonNull
  public static PrivacySettingsLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.settingsRecyclerView;
      RecyclerView settingsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (settingsRecyclerView == null) {
        break missingId;
      }

      return new PrivacySettingsLayoutBinding((LinearLayout) rootView, settingsRecyclerView);
    }
    // The message names the settingsRecyclerView ID in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
