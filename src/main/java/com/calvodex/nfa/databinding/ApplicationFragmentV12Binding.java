/*
 * Binds the application_fragment_v12 layout, rooted at an ActionbarPullToRefresh, to twelve public
 * fields. The root doubles as applicationPtr, and combo and emptyView are wrapped in
 * ReportTypeLayoutV12Binding and EmptyViewBinding. The rest are direct views: a table, two scroll
 * views, a list view, radio controls and linear layouts. bind checks eleven ids in a fixed order
 * and throws on the first missing one; both inflate overloads route through it.
 */
package com.calvodex.nfa.databinding;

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

import com.calvodex.nfa.R;
import com.calvodex.nfa.customviews.ActionbarPullToRefresh;

public final class ApplicationFragmentV12Binding implements ViewBinding {
  @NonNull
  private final ActionbarPullToRefresh rootView;

  /**
   * Refers to the same view as rootView, obtained by the single cast at the start of bind.
   */
  @NonNull
  public final ActionbarPullToRefresh applicationPtr;

  @NonNull
  public final ReportTypeLayoutV12Binding combo;

  @NonNull
  public final TableLayout convTable;

  /**
   * Bound as EmptyViewBinding, whereas the V12 graph layouts bind their emptyView include as
   * EmptyInventoryBinding. The same id therefore maps to different binding types depending on the
   * layout.
   */
  @NonNull
  public final EmptyViewBinding emptyView;

  @NonNull
  public final HorizontalScrollView horizontalView;

  /**
   * Filled from the lookup of R.id.layout, so the field name and its resource id do not match.
   */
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
    // Inflated against parent only for layout params, leaving attachToParent alone to decide
    // attachment. A true attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.application_fragment_v12, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApplicationFragmentV12Binding bind(@NonNull View rootView) {
    // Cast before the lookups, so a root of the wrong type fails with ClassCastException rather
    // than a missing-id message.
    ActionbarPullToRefresh applicationPtr = (ActionbarPullToRefresh) rootView;

    int id;
    // Each found view falls through to the next id, and each missing one breaks to the throw with
    // id still set. For example, if only radioGroup is absent, the first eight lookups succeed and
    // the message names R.id.radioGroup.
    missingId: {
      id = R.id.combo;
      View combo = ViewBindings.findChildViewById(rootView, id);
      if (combo == null) {
        break missingId;
      }
      ReportTypeLayoutV12Binding binding_combo = ReportTypeLayoutV12Binding.bind(combo);

      id = R.id.conv_table;
      TableLayout convTable = ViewBindings.findChildViewById(rootView, id);
      if (convTable == null) {
        break missingId;
      }

      id = R.id.emptyView;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      EmptyViewBinding binding_emptyView = EmptyViewBinding.bind(emptyView);

      id = R.id.horizontalView;
      HorizontalScrollView horizontalView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalView == null) {
        break missingId;
      }

      id = R.id.layout;
      ScrollView layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      // Resource ids are case-sensitive Java identifiers, so this lookup depends on the exact
      // spelling listview_Layout.
      id = R.id.listview_Layout;
      LinearLayout listviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (listviewLayout == null) {
        break missingId;
      }

      id = R.id.radioButton1;
      RadioButton radioButton1 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton1 == null) {
        break missingId;
      }

      id = R.id.radioButton2;
      RadioButton radioButton2 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton2 == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.table_data_list;
      ListView tableDataList = ViewBindings.findChildViewById(rootView, id);
      if (tableDataList == null) {
        break missingId;
      }

      id = R.id.table_layout;
      LinearLayout tableLayout = ViewBindings.findChildViewById(rootView, id);
      if (tableLayout == null) {
        break missingId;
      }

      return new ApplicationFragmentV12Binding((ActionbarPullToRefresh) rootView, applicationPtr,
          binding_combo, convTable, binding_emptyView, horizontalView, layout2, listviewLayout,
          radioButton1, radioButton2, radioGroup, tableDataList, tableLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
