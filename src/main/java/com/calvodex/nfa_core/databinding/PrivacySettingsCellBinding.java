/*
 * Binds the privacy_settings_cell layout's title, description and Switch to fields on an object
 * rooted at a LinearLayout. Inflating goes through the inflate overloads, which end in bind. bind
 * can also wrap a view inflated elsewhere, as long as that view contains all three ids.
 */
package com.calvodex.nfa_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvodex.nfa_core.R;
import com.calvodex.nfa.customviews.RobotoTextView;

public final class PrivacySettingsCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RobotoTextView settingDescription;

  @NonNull
  public final Switch settingSwitch;

  @NonNull
  public final RobotoTextView settingTitle;

  private PrivacySettingsCellBinding(@NonNull LinearLayout rootView,
      @NonNull RobotoTextView settingDescription, @NonNull Switch settingSwitch,
      @NonNull RobotoTextView settingTitle) {
    this.rootView = rootView;
    this.settingDescription = settingDescription;
    this.settingSwitch = settingSwitch;
    this.settingTitle = settingTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivacySettingsCellBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument inflate with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivacySettingsCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.privacy_settings_cell, parent, false);
    // The view is added by hand after inflating unattached, so the root passed to bind is the cell
    // itself, not the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivacySettingsCellBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Views are checked in the order description, switch, title; that order decides which id the
      // error reports when several are missing.
      id = R.id.setting_description;
      RobotoTextView settingDescription = ViewBindings.findChildViewById(rootView, id);
      if (settingDescription == null) {
        break missingId;
      }

      id = R.id.setting_switch;
      Switch settingSwitch = ViewBindings.findChildViewById(rootView, id);
      if (settingSwitch == null) {
        break missingId;
      }

      id = R.id.setting_title;
      RobotoTextView settingTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new PrivacySettingsCellBinding((LinearLayout) rootView, settingDescription,
          settingSwitch, settingTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
