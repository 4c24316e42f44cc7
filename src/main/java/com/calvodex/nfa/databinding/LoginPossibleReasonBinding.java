/*
 * Holds typed references to the four required children of the login_possible_reason layout, plus
 * its LinearLayout root. inflate inflates that layout and passes the root to bind. bind checks
 * chart_name_label, close_dialog, report_label and submit_button in that order. If one is missing,
 * bind throws a NullPointerException naming the first absent id; otherwise it returns a binding
 * whose fields are all non-null.
 */
package com.calvodex.nfa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvodex.nfa.R;
import com.calvodex.nfa.customviews.RobotoTextView;

public final class LoginPossibleReasonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RobotoTextView chartNameLabel;

  @NonNull
  public final LinearLayout closeDialog;

  @NonNull
  public final RobotoTextView reportLabel;

  @NonNull
  public final Button submitButton;

  private LoginPossibleReasonBinding(@NonNull LinearLayout rootView,
      @NonNull RobotoTextView chartNameLabel, @NonNull LinearLayout closeDialog,
      @NonNull RobotoTextView reportLabel, @NonNull Button submitButton) {
    this.rootView = rootView;
    this.chartNameLabel = chartNameLabel;
    this.closeDialog = closeDialog;
    this.reportLabel = reportLabel;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginPossibleReasonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginPossibleReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation makes the inflater return the layout root that bind needs.
    // attachToParent set to true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.login_possible_reason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginPossibleReasonBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id still in "id".
    int id;
    // The checks run in field order, so if both report_label and submit_button are absent, only
    // report_label appears in the error.
    missingId: {
      id = R.id.chart_name_label;
      RobotoTextView chartNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (chartNameLabel == null) {
        break missingId;
      }

      id = R.id.close_dialog;
      LinearLayout closeDialog = ViewBindings.findChildViewById(rootView, id);
      if (closeDialog == null) {
        break missingId;
      }

      id = R.id.report_label;
      RobotoTextView reportLabel = ViewBindings.findChildViewById(rootView, id);
      if (reportLabel == null) {
        break missingId;
      }

      id = R.id.submit_button;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout. Any other root class throws ClassCastException here, even
      // after all four children were found.
      return new LoginPossibleReasonBinding((LinearLayout) rootView, chartNameLabel, closeDialog,
          reportLabel, submitButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
