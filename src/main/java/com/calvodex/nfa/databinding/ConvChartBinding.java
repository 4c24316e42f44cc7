/*
 * Binds the conv_chart layout, rooted in an ActionbarPullToRefresh, to typed fields for its table,
 * scroll containers, radio group and buttons, plus two nested bindings. bind resolves each child
 * by id in a fixed order. The views under combo and emptyView are handed to
 * ReportTypeLayoutV12Binding.bind and EmptyViewBinding.bind, so those nested layouts are bound as
 * part of this call. Any id missing at this level stops the walk and is reported by resource name
 * in a NullPointerException. The inflate overloads feed freshly inflated roots into the same path.
 */
package com.calvodex.nfa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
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

public final class ConvChartBinding implements ViewBinding {
  @NonNull
  private final ActionbarPullToRefresh rootView;

  /**
   * The same object as the root; bind assigns the cast root here.
   */
  @NonNull
  public final ActionbarPullToRefresh applicationPtr;

  /**
   * The nested binding over the included view with id combo, not the raw view.
   */
  @NonNull
  public final ReportTypeLayoutV12Binding combo;

  @NonNull
  public final TableLayout convTable;

  @NonNull
  public final EmptyViewBinding emptyView;

  @NonNull
  public final HorizontalScrollView horizontalView;

  /**
   * The field name layout_2 differs from the constructor parameter layout and from the id
   * R.id.layout; code that reaches the ScrollView must use layout_2.
   */
  @NonNull
  public final ScrollView layout_2;

  @NonNull
  public final RadioButton radioButton1;

  @NonNull
  public final RadioButton radioButton2;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final LinearLayout tableLayout;

  private ConvChartBinding(@NonNull ActionbarPullToRefresh rootView,
      @NonNull ActionbarPullToRefresh applicationPtr,
      @NonNull ReportTypeLayoutV12Binding combo, @NonNull TableLayout convTable,
      @NonNull EmptyViewBinding emptyView, @NonNull HorizontalScrollView horizontalView,
      @NonNull ScrollView layout, @NonNull RadioButton radioButton1,
      @NonNull RadioButton radioButton2, @NonNull RadioGroup radioGroup,
      @NonNull LinearLayout tableLayout) {
    this.rootView = rootView;
    this.applicationPtr = applicationPtr;
    this.combo = combo;
    this.convTable = convTable;
    this.emptyView = emptyView;
    this.horizontalView = horizontalView;
    this.layout_2 = layout;
    this.radioButton1 = radioButton1;
    this.radioButton2 = radioButton2;
    this.radioGroup = radioGroup;
    this.tableLayout = tableLayout;
  }

  @Override
  @NonNull
  public ActionbarPullToRefresh getRoot() {
    return rootView;
  }

  @NonNull
  public static ConvChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConvChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.conv_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConvChartBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of the wrong type throws ClassCastException
      // rather than the missing-id exception.
      ActionbarPullToRefresh applicationPtr = (ActionbarPullToRefresh) rootView;

      id = R.id.combo;
      View combo = ViewBindings.findChildViewById(rootView, id);
      if (combo == null) {
        break missingId;
      }
      // The nested bind runs here, before conv_table is looked up, so anything it rejects surfaces
      // ahead of the later ids in this layout.
      ReportTypeLayoutV12Binding bindingCombo = ReportTypeLayoutV12Binding.bind(combo);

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
      // emptyView is wrapped the same way; the field stores the nested binding, not the View.
      EmptyViewBinding bindingEmptyView = EmptyViewBinding.bind(emptyView);

      id = R.id.horizontalView;
      HorizontalScrollView horizontalView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalView == null) {
        break missingId;
      }

      // The lookup uses the id named layout; it is a view id, not a layout resource.
      id = R.id.layout;
      ScrollView layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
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

      id = R.id.table_layout;
      LinearLayout tableLayout = ViewBindings.findChildViewById(rootView, id);
      if (tableLayout == null) {
        break missingId;
      }

      return new ConvChartBinding((ActionbarPullToRefresh) rootView, applicationPtr, bindingCombo,
          convTable, bindingEmptyView, horizontalView, layout, radioButton1, radioButton2,
          radioGroup, tableLayout);
    }
    // Reached only through a break, with id set to the failed lookup. For example, a layout that
    // lacks radioButton2 produces a message ending in that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
