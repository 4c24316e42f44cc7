/*
 * Binds a reports layout: a relative layout root holding one list view. Both inflate overloads end
 * in bind, which requires reports_list below the root. If it is missing, bind throws a
 * NullPointerException naming that id.
 */
package com.calvodex.nfa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvodex.nfa.R;

public final class WidgetsDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found by id below the root, not the root itself.
   */
  @NonNull
  public final ListView reportsList;

  private WidgetsDetailsBinding(@NonNull RelativeLayout rootView, @NonNull ListView reportsList) {
    this.rootView = rootView;
    this.reportsList = reportsList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetsDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetsDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params while inflating; addView attaches afterwards when
    // asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.widgets_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetsDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    missingId: {
      // With a single required child, any failure message can only name reports_list.
      id = R.id.reports_list;
      ListView reportsList = ViewBindings.findChildViewById(rootView, id);
      if (reportsList == null) {
        break missingId;
      }

      // The root is cast only after the list is found, so a root that is not a RelativeLayout
      // fails here with a ClassCastException.
      return new WidgetsDetailsBinding((RelativeLayout) rootView, reportsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
