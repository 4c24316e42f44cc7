/*
 * Wraps the app_if_graphs_v12 layout, rooted in a ScrollView, in a binding that holds two nested
 * ReportTypeLayoutV12Binding combos, a nested EmptyInventoryBinding, a two-button radio group, a
 * traffic LinearLayout and a y-axis title. inflate creates the view tree and hands it to bind,
 * which looks up each child by ID in a fixed order and builds the object only when all eight are
 * found. A failed lookup jumps out of the labeled block with id still holding the ID that failed,
 * so the error names exactly that view.
 */
package com.calvodex.nfa_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvodex.nfa_core.R;
import com.calvodex.nfa.customviews.RobotoTextView;

public final class AppIfGraphsV12Binding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ReportTypeLayoutV12Binding combo1;

  @NonNull
  public final ReportTypeLayoutV12Binding combo2;

  @NonNull
  public final EmptyInventoryBinding emptyView;

  @NonNull
  public final RadioButton radioButton1;

  @NonNull
  public final RadioButton radioButton2;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final LinearLayout trafficLinearlayout;

  @NonNull
  public final RobotoTextView yaxisTitle;

  private AppIfGraphsV12Binding(@NonNull ScrollView rootView,
      @NonNull ReportTypeLayoutV12Binding combo1, @NonNull ReportTypeLayoutV12Binding combo2,
      @NonNull EmptyInventoryBinding emptyView, @NonNull RadioButton radioButton1,
      @NonNull RadioButton radioButton2, @NonNull RadioGroup radioGroup,
      @NonNull LinearLayout trafficLinearlayout, @NonNull RobotoTextView yaxisTitle) {
    this.rootView = rootView;
    this.combo1 = combo1;
    this.combo2 = combo2;
    this.emptyView = emptyView;
    this.radioButton1 = radioButton1;
    this.radioButton2 = radioButton2;
    this.radioGroup = radioGroup;
    this.trafficLinearlayout = trafficLinearlayout;
    this.yaxisTitle = yaxisTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AppIfGraphsV12Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppIfGraphsV12Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent only for layout params; attachToParent true requires a non-null
    // parent, since addView is called on it directly.
    View root = inflater.inflate(R.layout.app_if_graphs_v12, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppIfGraphsV12Binding bind(@NonNull View rootView) {
    // A missing child view breaks out to the exception naming its ID.
    int id;
    missingId: {
      // id is overwritten before every lookup so that, after a break, it identifies the first
      // child not found, e.g. a layout lacking radioGroup reports that ID even if later views are
      // also absent.
      id = R.id.combo1;
      View combo1;
      combo1 = ViewBindings.findChildViewById(rootView, id);
      if (combo1 == null) {
        break missingId;
      }
      ReportTypeLayoutV12Binding binding_combo1 = ReportTypeLayoutV12Binding.bind(combo1);

      id = R.id.combo2;
      View combo2;
      combo2 = ViewBindings.findChildViewById(rootView, id);
      if (combo2 == null) {
        break missingId;
      }
      ReportTypeLayoutV12Binding binding_combo2 = ReportTypeLayoutV12Binding.bind(combo2);

      id = R.id.emptyView;
      View emptyView;
      emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      EmptyInventoryBinding binding_emptyView = EmptyInventoryBinding.bind(emptyView);

      id = R.id.radioButton1;
      RadioButton radioButton1;
      // findChildViewById returns a generic type inferred from this variable, so a view with this
      // ID but of another class fails with ClassCastException rather than a missing-view error.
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

      id = R.id.traffic_linearlayout;
      LinearLayout trafficLinearlayout;
      trafficLinearlayout = ViewBindings.findChildViewById(rootView, id);
      if (trafficLinearlayout == null) {
        break missingId;
      }

      id = R.id.yaxis_title;
      RobotoTextView yaxisTitle;
      yaxisTitle = ViewBindings.findChildViewById(rootView, id);
      if (yaxisTitle == null) {
        break missingId;
      }

      // The ScrollView cast is made only after all lookups succeed, so when a child is also
      // missing, the missing-ID error is thrown first.
      return new AppIfGraphsV12Binding((ScrollView) rootView, binding_combo1, binding_combo2,
          binding_emptyView, radioButton1, radioButton2, radioGroup, trafficLinearlayout,
          yaxisTitle);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
