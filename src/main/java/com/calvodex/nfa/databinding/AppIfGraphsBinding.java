/*
 * Wraps the app_if_graphs layout so callers get its five required child views as typed final
 * fields instead of repeated lookups. A caller either inflates the layout through an inflate
 * overload, both of which end in bind, or passes an already inflated view straight to bind. bind
 * casts the root to RelativeLayout and fills every field once. No field changes afterward, and a
 * missing child aborts construction with a NullPointerException naming the absent id.
 */
package com.calvodex.nfa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvodex.nfa.R;

public final class AppIfGraphsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final ListView interfaceList;

  @NonNull
  public final ListView reportsList;

  @NonNull
  public final LinearLayout tableListviewLayout;

  @NonNull
  public final ImageView toggleView;

  /**
   * Private so that every instance comes from bind, which has already checked each child argument
   * for null.
   */
  private AppIfGraphsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout headerLayout, @NonNull ListView interfaceList,
      @NonNull ListView reportsList, @NonNull LinearLayout tableListviewLayout,
      @NonNull ImageView toggleView) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.interfaceList = interfaceList;
    this.reportsList = reportsList;
    this.tableListviewLayout = tableListviewLayout;
    this.toggleView = toggleView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppIfGraphsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppIfGraphsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToParent is false lets the inflater build layout params suited to
    // the parent without attaching. The explicit addView then attaches only when asked, so parent
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.app_if_graphs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppIfGraphsBinding bind(@NonNull View rootView) {
    // id always holds the last id looked up, so when a break leaves the labeled block the message
    // below names exactly the view that was absent. For example, a layout lacking reports_list
    // breaks with id equal to R.id.reports_list.
    int id;
    missingId: {
      id = R.id.header_layout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.interface_list;
      ListView interfaceList = ViewBindings.findChildViewById(rootView, id);
      if (interfaceList == null) {
        break missingId;
      }

      id = R.id.reports_list;
      ListView reportsList = ViewBindings.findChildViewById(rootView, id);
      if (reportsList == null) {
        break missingId;
      }

      id = R.id.table_listview_layout;
      LinearLayout tableListviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (tableListviewLayout == null) {
        break missingId;
      }

      id = R.id.toggle_view;
      ImageView toggleView = ViewBindings.findChildViewById(rootView, id);
      if (toggleView == null) {
        break missingId;
      }

      return new AppIfGraphsBinding((RelativeLayout) rootView, headerLayout, interfaceList,
          reportsList, tableListviewLayout, toggleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
