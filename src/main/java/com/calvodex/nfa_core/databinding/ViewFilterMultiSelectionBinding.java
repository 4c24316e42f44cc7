/*
 * Binds the view_filter_multi_selection layout: a LinearLayout root with a LinearLayout child
 * filter_list and a TextView title. bind looks up filter_list and then title, throwing
 * NullPointerException naming the first absent ID. inflate hands the inflated root to bind.
 */
package com.calvodex.nfa_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvodex.nfa_core.R;

public final class ViewFilterMultiSelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is a LinearLayout rather than a list widget, and bind only finds it and adds nothing to
   * it.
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
    View root = inflater.inflate(R.layout.view_filter_multi_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFilterMultiSelectionBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID for the error below.
    int id;
    missingId: {
      id = R.id.filter_list;
      LinearLayout filterList = ViewBindings.findChildViewById(rootView, id);
      if (filterList == null) {
        break missingId;
      }

      // Same ID name as the title in ViewFilterDropdownBinding, but the lookup searches only
      // within this layout's root.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ViewFilterMultiSelectionBinding((LinearLayout) rootView, filterList, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
