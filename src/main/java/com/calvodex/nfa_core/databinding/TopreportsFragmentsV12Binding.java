/*
 * Binds the topreports_fragments_v12 layout, whose root is an ActionbarPullToRefresh holding a
 * ListView with the ID reports_list. inflate inflates that layout and passes its root to bind.
 * bind finds the list by ID and uses the root itself as reportsPtr; it throws NullPointerException
 * naming reports_list if the list is absent.
 */
package com.calvodex.nfa_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvodex.nfa_core.R;
import com.calvodex.nfa.customviews.ActionbarPullToRefresh;

public final class TopreportsFragmentsV12Binding implements ViewBinding {
  @NonNull
  private final ActionbarPullToRefresh rootView;

  @NonNull
  public final ListView reportsList;

  /**
   * Same object as the root, so reportsPtr and getRoot() return one view.
   */
  @NonNull
  public final ActionbarPullToRefresh reportsPtr;

  private TopreportsFragmentsV12Binding(@NonNull ActionbarPullToRefresh rootView,
      @NonNull ListView reportsList, @NonNull ActionbarPullToRefresh reportsPtr) {
    this.rootView = rootView;
    this.reportsList = reportsList;
    this.reportsPtr = reportsPtr;
  }

  @Override
  @NonNull
  public ActionbarPullToRefresh getRoot() {
    return rootView;
  }

  @NonNull
  public static TopreportsFragmentsV12Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopreportsFragmentsV12Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the inflated root instead of parent. Attaching happens
    // just after through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.topreports_fragments_v12, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopreportsFragmentsV12Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID for the error below.
    int id;
    missingId: {
      id = R.id.reports_list;
      ListView reportsList = ViewBindings.findChildViewById(rootView, id);
      if (reportsList == null) {
        break missingId;
      }

      // There is no lookup here: the root is cast directly, so a root of another type fails with
      // ClassCastException. Once the list has been found, no ID check can fail.
      ActionbarPullToRefresh reportsPtr = (ActionbarPullToRefresh) rootView;

      return new TopreportsFragmentsV12Binding((ActionbarPullToRefresh) rootView, reportsList,
          reportsPtr);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
