/*
 * Binds a label and a Spinner for a report type, plus a reference to the root LinearLayout under
 * the name ipdnsDropdown. inflate builds R.layout.report_type_layout_v12 and passes its root to
 * bind. bind casts the root, then looks up report_label and report_spinner in that order, throwing
 * at the first missing one. ipdnsDropdown and getRoot therefore return the same object.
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

public final class ReportTypeLayoutV12Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same instance as rootView, so layout changes made through either reference affect
   * the whole view.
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

  /**
   * Inflates detached with no parent.
   */
  @NonNull
  public static ReportTypeLayoutV12Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportTypeLayoutV12Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps root as this layout's LinearLayout. If attachToParent is true,
    // parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.report_type_layout_v12, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast before any lookup, so a non-LinearLayout root fails with ClassCastException
   * before any ID is checked.
   */
  @NonNull
  public static ReportTypeLayoutV12Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ipdns_dropdown view is the root layout itself.
      LinearLayout ipdnsDropdown = (LinearLayout) rootView;

      // ViewBindings.findChildViewById only searches the root's children, which is why the root's
      // own ID is not looked up this way.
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
    // The message names report_label or report_spinner, whichever was missing first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
