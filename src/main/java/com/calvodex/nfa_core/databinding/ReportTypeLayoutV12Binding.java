/*
 * Binds the report_type_layout_v12 layout to an object that exposes its LinearLayout root twice,
 * as ipdnsDropdown and through getRoot. It also holds the label and Spinner found inside that
 * root. The inflate overloads inflate the layout unattached and pass its root to bind. bind looks
 * up the two children by id and throws, naming the first one missing.
 */
package com.calvodex.nfa_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvodex.nfa_core.R;
import com.calvodex.nfa.customviews.RobotoTextView;

public final class ReportTypeLayoutV12Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same object as rootView, so changes made through either field affect one view.
   */
  @NonNull
  public final LinearLayout ipdnsDropdown;

  @NonNull
  public final RobotoTextView reportLabel;

  @NonNull
  public final Spinner reportSpinner;

  private ReportTypeLayoutV12Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout ipdnsDropdown, @NonNull RobotoTextView reportLabel,
      @NonNull Spinner reportSpinner) {
    this.rootView = rootView;
    this.ipdnsDropdown = ipdnsDropdown;
    this.reportLabel = reportLabel;
    this.reportSpinner = reportSpinner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportTypeLayoutV12Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportTypeLayoutV12Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.report_type_layout_v12, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportTypeLayoutV12Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The root view itself is the ipdns dropdown.
      LinearLayout ipdnsDropdown = (LinearLayout) rootView;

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

      return new ReportTypeLayoutV12Binding((LinearLayout) rootView, ipdnsDropdown, reportLabel,
          reportSpinner);
    }
    // id is only assigned for the label and the spinner, so the message can only name one of those
    // two.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
