/*
 * Gives typed access to a filter block made of a title text view and a linear layout list inside a
 * linear layout root. Both inflate overloads end in bind, which requires filter_list and then
 * title and otherwise throws with the first id that is missing. The root has no public field and
 * is reached only through getRoot.
 */
package com.calvodex.nfa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvodex.nfa.R;

public final class ViewFilterMultiSelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A child found by id, not the root; the layout must contain both this list and the title below
   * the root.
   */
  @NonNull
  public final LinearLayout filterList;

  @NonNull
  public final TextView title;

  private ViewFilterMultiSelectionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout filterList, @NonNull TextView title) {
    this.rootView = rootView;
    this.filterList = filterList;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFilterMultiSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFilterMultiSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent gives the root layout params without attaching; a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_filter_multi_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFilterMultiSelectionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    missingId: {
      id = R.id.filter_list;
      LinearLayout filterList = ViewBindings.findChildViewById(rootView, id);
      if (filterList == null) {
        break missingId;
      }

      // Example: a layout with filter_list but no title leaves id as R.id.title, so the exception
      // names title rather than filter_list.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only after both children are found, so a root of the wrong type surfaces
      // as a ClassCastException here.
      return new ViewFilterMultiSelectionBinding((LinearLayout) rootView, filterList, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
