/*
 * Binds a small form row: a text label and a Spinner for picking a report type. inflate builds
 * R.layout.report_type_layout and passes its root to bind. bind finds report_label, then
 * report_spinner, and builds the holder, or throws naming the first ID not found. The references
 * are final and tied to the one inflated view.
 */
package com.calvodex.nfa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvodex.nfa.R;
import com.calvodex.nfa.customviews.RobotoTextView;

public final class ReportTypeLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RobotoTextView reportLabel;

  @NonNull
  public final Spinner reportSpinner;

  /**
   * Private, so only bind creates holders, and only with both views found.
   */
  private ReportTypeLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RobotoTextView reportLabel, @NonNull Spinner reportSpinner) {
    this.rootView = rootView;
    this.reportLabel = reportLabel;
    this.reportSpinner = reportSpinner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent and no attachment; the caller places the view.
   */
  @NonNull
  public static ReportTypeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportTypeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps root as the layout's LinearLayout. Manual attachment follows when
    // requested, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.report_type_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws ClassCastException if rootView is not a LinearLayout, and NullPointerException if
   * either child ID is missing.
   */
  @NonNull
  public static ReportTypeLayoutBinding bind(@NonNull View rootView) {
    int id;
    // If report_label is missing, the break happens before report_spinner is searched, so only the
    // first absent ID is reported.
    missingId: {
      id = R.id.report_label;
      RobotoTextView reportLabel = ViewBindings.findChildViewById(rootView, id);
      if (reportLabel == null) {
        break missingId;
      }

      id = R.id.report_spinner;
      Spinner reportSpinner = ViewBindings.findChildViewById(rootView, id);
      if (reportSpinner == null) {
        break missingId;
      }

      return new ReportTypeLayoutBinding((LinearLayout) rootView, reportLabel, reportSpinner);
    }
    // Resolves the numeric ID to a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
