/*
 * Binds the app_if_graphs_v12 layout, whose root is a ScrollView, to typed fields: two radio
 * buttons and their group, a linear layout, a RobotoTextView and three included sub-layouts. The
 * included views combo1, combo2 and emptyView are found as plain views and wrapped in
 * ReportTypeLayoutV12Binding or EmptyInventoryBinding, so callers reach their children through
 * nested bindings. Both inflate overloads end in bind, which runs the lookups in a fixed order and
 * throws on the first missing id.
 */
package com.calvodex.nfa.databinding;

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

import com.calvodex.nfa.R;
import com.calvodex.nfa.customviews.RobotoTextView;

public final class AppIfGraphsV12Binding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * combo1 and combo2 share one binding type, so the same include appears twice under different
   * ids and each copy gets its own binding.
   */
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
    // Inflating against parent but attaching only through addView gives the root layout params
    // from parent in both cases. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.app_if_graphs_v12, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppIfGraphsV12Binding bind(@NonNull View rootView) {
    int id;
    // The labeled block turns every failed lookup into a jump to the throw below, while each
    // success falls through to the next id. Reaching the return means all eight views were found.
    missingId: {
      id = R.id.combo1;
      View combo1 = ViewBindings.findChildViewById(rootView, id);
      if (combo1 == null) {
        break missingId;
      }
      // The nested binding is built as soon as its include root is found, before later ids are
      // checked. A later missing id therefore discards the nested bindings already built, along
      // with everything else.
      ReportTypeLayoutV12Binding binding_combo1 = ReportTypeLayoutV12Binding.bind(combo1);

      id = R.id.combo2;
      View combo2 = ViewBindings.findChildViewById(rootView, id);
      if (combo2 == null) {
        break missingId;
      }
      ReportTypeLayoutV12Binding binding_combo2 = ReportTypeLayoutV12Binding.bind(combo2);

      id = R.id.emptyView;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      EmptyInventoryBinding binding_emptyView = EmptyInventoryBinding.bind(emptyView);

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

      id = R.id.traffic_linearlayout;
      LinearLayout trafficLinearlayout = ViewBindings.findChildViewById(rootView, id);
      if (trafficLinearlayout == null) {
        break missingId;
      }

      id = R.id.yaxis_title;
      RobotoTextView yaxisTitle = ViewBindings.findChildViewById(rootView, id);
      if (yaxisTitle == null) {
        break missingId;
      }

      return new AppIfGraphsV12Binding((ScrollView) rootView, binding_combo1, binding_combo2,
          binding_emptyView, radioButton1, radioButton2, radioGroup, trafficLinearlayout,
          yaxisTitle);
    }
    // getResourceName turns the numeric id into its full resource name, so the message reads as a
    // name rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
