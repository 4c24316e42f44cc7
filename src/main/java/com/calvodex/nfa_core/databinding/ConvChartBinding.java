/*
 * Binds the conv_chart layout, rooted in an ActionbarPullToRefresh, to a nested report-type combo,
 * a nested EmptyViewBinding, the conv_table TableLayout, horizontal and vertical scroll
 * containers, a table LinearLayout and a two-button radio group. inflate builds the tree and
 * passes it to bind, which casts the root first and then resolves nine children by ID in a fixed
 * order. All must be present for the object to be built; the first absent one ends the labeled
 * block, and the NullPointerException names the ID left in id.
 */
package com.calvodex.nfa_core.databinding;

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

import com.calvodex.nfa_core.R;
import com.calvodex.nfa.customviews.ActionbarPullToRefresh;

public final class ConvChartBinding implements ViewBinding {
  @NonNull
  private final ActionbarPullToRefresh rootView;

  /**
   * Holds the same object as rootView, since bind passes the cast root twice.
   */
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

  /**
   * Assigned from the view whose ID is layout.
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
      @NonNull ActionbarPullToRefresh applicationPtr, @NonNull ReportTypeLayoutV12Binding combo,
      @NonNull TableLayout convTable, @NonNull EmptyViewBinding emptyView,
      @NonNull HorizontalScrollView horizontalView, @NonNull ScrollView layout_2,
      @NonNull RadioButton radioButton1, @NonNull RadioButton radioButton2,
      @NonNull RadioGroup radioGroup, @NonNull LinearLayout tableLayout) {
    this.rootView = rootView;
    this.applicationPtr = applicationPtr;
    this.combo = combo;
    this.convTable = convTable;
    this.emptyView = emptyView;
    this.horizontalView = horizontalView;
    this.layout_2 = layout_2;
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
    // The parent supplies layout params only; attachToParent true requires it to be non-null, and
    // addView below attaches once.
    View root = inflater.inflate(R.layout.conv_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConvChartBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the exception naming its ID.
    int id;
    missingId: {
      // Casting before the lookups means a wrong root type raises ClassCastException ahead of any
      // missing-ID error.
      ActionbarPullToRefresh actionbarPullToRefresh = (ActionbarPullToRefresh) rootView;

      // Every lookup first writes its ID into id, so after a break, e.g. a missing radioGroup, the
      // exception reports radioGroup and not a later one.
      id = R.id.combo;
      View combo;
      combo = ViewBindings.findChildViewById(rootView, id);
      if (combo == null) {
        break missingId;
      }
      ReportTypeLayoutV12Binding binding_combo = ReportTypeLayoutV12Binding.bind(combo);

      id = R.id.conv_table;
      TableLayout convTable;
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
      // The nested binding is created as soon as its view is found, before the remaining children
      // are checked.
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

      id = R.id.table_layout;
      LinearLayout tableLayout;
      // The variable's type determines the generic lookup's result type, so a view with this ID
      // that is not a LinearLayout throws ClassCastException.
      tableLayout = ViewBindings.findChildViewById(rootView, id);
      if (tableLayout == null) {
        break missingId;
      }

      return new ConvChartBinding((ActionbarPullToRefresh) rootView, actionbarPullToRefresh, binding_combo, convTable, binding_emptyView, horizontalView, layout2, radioButton1, radioButton2, radioGroup, tableLayout);
    }
    // Converts the numeric ID to its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
