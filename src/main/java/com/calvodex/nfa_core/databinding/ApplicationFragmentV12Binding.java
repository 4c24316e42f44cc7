/*
 * Binds the application_fragment_v12 layout, whose root is an ActionbarPullToRefresh, exposing a
 * nested report-type combo, a nested EmptyViewBinding, the conv_table TableLayout, a horizontal
 * scroller, a ScrollView, list and table containers and a two-button radio group. inflate creates
 * the tree and passes it to bind, which casts the root first and then resolves eleven children by
 * ID in a fixed order. The object is built only when all are found; any miss exits the labeled
 * block and the exception names the ID held in id at that moment.
 */
package com.calvodex.nfa_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvodex.nfa_core.R;
import com.calvodex.nfa.customviews.ActionbarPullToRefresh;

public final class ApplicationFragmentV12Binding implements ViewBinding {
  @NonNull
  private final ActionbarPullToRefresh rootView;

  @NonNull
  public final ActionbarPullToRefresh applicationPtr;

  @NonNull
  public final ReportTypeLayoutV12Binding combo;

  @NonNull
  public final TableLayout convTable;

  @NonNull
  public final EmptyViewBinding emptyView;

  @NonNull
  public final HorizontalScrollView horizontalView;

  @NonNull
  public final ScrollView layout_2;

  @NonNull
  public final LinearLayout listviewLayout;

  @NonNull
  public final RadioButton radioButton1;

  @NonNull
  public final RadioButton radioButton2;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final ListView tableDataList;

  @NonNull
  public final LinearLayout tableLayout;

  private ApplicationFragmentV12Binding(@NonNull ActionbarPullToRefresh rootView,
      @NonNull ActionbarPullToRefresh applicationPtr, @NonNull ReportTypeLayoutV12Binding combo,
      @NonNull TableLayout convTable, @NonNull EmptyViewBinding emptyView,
      @NonNull HorizontalScrollView horizontalView, @NonNull ScrollView layout_2,
      @NonNull LinearLayout listviewLayout, @NonNull RadioButton radioButton1,
      @NonNull RadioButton radioButton2, @NonNull RadioGroup radioGroup,
      @NonNull ListView tableDataList, @NonNull LinearLayout tableLayout) {
    this.rootView = rootView;
    this.applicationPtr = applicationPtr;
    this.combo = combo;
    this.convTable = convTable;
    this.emptyView = emptyView;
    this.horizontalView = horizontalView;
    this.layout_2 = layout_2;
    this.listviewLayout = listviewLayout;
    this.radioButton1 = radioButton1;
    this.radioButton2 = radioButton2;
    this.radioGroup = radioGroup;
    this.tableDataList = tableDataList;
    this.tableLayout = tableLayout;
  }

  @Override
  @NonNull
  public ActionbarPullToRefresh getRoot() {
    return rootView;
  }

  @NonNull
  public static ApplicationFragmentV12Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApplicationFragmentV12Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only to derive layout params; attaching is done once below, and
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.application_fragment_v12, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApplicationFragmentV12Binding bind(@NonNull View rootView) {
    // A missing child view breaks out to the exception naming its ID.
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not an ActionbarPullToRefresh throws
      // ClassCastException even when children are also missing.
      ActionbarPullToRefresh actionbarPullToRefresh = (ActionbarPullToRefresh) rootView;

      // Each lookup first stores its ID in id; after a break, id names the first absent view in
      // this order, e.g. a layout without listview_Layout reports that ID even if table_layout is
      // missing too.
      id = R.id.combo;
      View combo;
      combo = ViewBindings.findChildViewById(rootView, id);
      if (combo == null) {
        break missingId;
      }
      // The nested bind runs as soon as combo is found, before later children are checked.
      ReportTypeLayoutV12Binding binding_combo = ReportTypeLayoutV12Binding.bind(combo);

      id = R.id.conv_table;
      TableLayout convTable;
      // The variable's type drives the generic return, so a view with this ID that is not a
      // TableLayout throws ClassCastException instead of a missing-ID error.
      convTable = ViewBindings.findChildViewById(rootView, id);
      if (convTable == null) {
        break missingId;
      }

      id = R.id.emptyView;
      View emptyView;
      emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      EmptyViewBinding binding_emptyView = EmptyViewBinding.bind(emptyView);

      id = R.id.horizontalView;
      HorizontalScrollView horizontalView;
      horizontalView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalView == null) {
        break missingId;
      }

      id = R.id.layout;
      ScrollView layout2;
      layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.listview_Layout;
      LinearLayout listviewLayout;
      listviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (listviewLayout == null) {
        break missingId;
      }

      id = R.id.radioButton1;
      RadioButton radioButton1;
      radioButton1 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton1 == null) {
        break missingId;
      }

      id = R.id.radioButton2;
      RadioButton radioButton2;
      radioButton2 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton2 == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup;
      radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.table_data_list;
      ListView tableDataList;
      tableDataList = ViewBindings.findChildViewById(rootView, id);
      if (tableDataList == null) {
        break missingId;
      }

      id = R.id.table_layout;
      LinearLayout tableLayout;
      tableLayout = ViewBindings.findChildViewById(rootView, id);
      if (tableLayout == null) {
        break missingId;
      }

      return new ApplicationFragmentV12Binding((ActionbarPullToRefresh) rootView,
          actionbarPullToRefresh, binding_combo, convTable, binding_emptyView, horizontalView,
          layout2, listviewLayout, radioButton1, radioButton2, radioGroup, tableDataList,
          tableLayout);
    }
    // The resource name, not the raw integer, goes into the message; this NullPointerException is
    // how every absent child is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
