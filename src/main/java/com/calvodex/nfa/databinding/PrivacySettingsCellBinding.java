/*
 * Binds one row of a privacy settings list: a title, a description and a Switch. The inflate
 * overloads create R.layout.privacy_settings_cell and hand the root to bind. bind resolves
 * setting_description, setting_switch and setting_title in that order and throws at the first that
 * is missing. The holder keeps final references, so one instance serves one inflated row for as
 * long as the row lives.
 */
package com.calvodex.nfa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvodex.nfa.R;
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

  /**
   * Private, so holders are only built by bind once all three views are found.
   */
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

  /**
   * Uses no parent, so the row's root LayoutParams come only from whatever container later adds
   * it.
   */
  @NonNull
  public static PrivacySettingsCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * For list rows, callers typically pass the list as parent with attachToParent false, since the
   * list adds rows itself. Passing true here would add the row immediately.
   */
  @NonNull
  public static PrivacySettingsCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps root as the row's LinearLayout; with true, LayoutInflater would return the
    // parent instead.
    View root = inflater.inflate(R.layout.privacy_settings_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException for a missing child, and ClassCastException if rootView is not a
   * LinearLayout.
   */
  @NonNull
  public static PrivacySettingsCellBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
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

      return new PrivacySettingsCellBinding((LinearLayout) rootView, settingDescription,
          settingSwitch, settingTitle);
    }
    // id still holds the failed lookup, for example setting_switch if the Switch is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
