/*
 * Binds the application_fragment layout, whose root is an ActionbarPullToRefresh containing a
 * ListView with id table_data_list. bind exposes the root twice, as the private root and as the
 * public applicationPtr field. It then looks up the list and throws a NullPointerException naming
 * the id if the list is absent.
 */
package com.calvodex.nfa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvodex.nfa.R;
import com.calvodex.nfa.customviews.ActionbarPullToRefresh;

public final class ApplicationFragmentBinding implements ViewBinding {
  @NonNull
  private final ActionbarPullToRefresh rootView;

  /**
   * Same object as rootView; bind fills both from one cast.
   */
  @NonNull
  public final ActionbarPullToRefresh applicationPtr;

  @NonNull
  public final ListView tableDataList;

  private ApplicationFragmentBinding(@NonNull ActionbarPullToRefresh rootView,
      @NonNull ActionbarPullToRefresh applicationPtr, @NonNull ListView tableDataList) {
    this.rootView = rootView;
    this.applicationPtr = applicationPtr;
    this.tableDataList = tableDataList;
  }

  @Override
  @NonNull
  public ActionbarPullToRefresh getRoot() {
    return rootView;
  }

  @NonNull
  public static ApplicationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApplicationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.application_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApplicationFragmentBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root of another type fails with ClassCastException
    // before the missing-id check can report anything.
    ActionbarPullToRefresh applicationPtr = (ActionbarPullToRefresh) rootView;

    int id;
    missingId: {
      // The only child lookup; when it fails, id still holds R.id.table_data_list, which the
      // message below names.
      id = R.id.table_data_list;
      ListView tableDataList = ViewBindings.findChildViewById(rootView, id);
      if (tableDataList == null) {
        break missingId;
      }

      return new ApplicationFragmentBinding((ActionbarPullToRefresh) rootView, applicationPtr,
          tableDataList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
