/*
 * Binds the traffic_fragment_v12 layout, whose root is a ScrollView. bind finds three included
 * sub-layouts by ID and wraps each in its own binding class: combo1 and combo2 as
 * ReportTypeLayoutV12Binding, emptyView as EmptyInventoryBinding. It then finds a LinearLayout and
 * a RobotoTextView directly. A miss at any step throws NullPointerException naming the first
 * absent ID, and inflate passes the inflated root to bind.
 */
package com.calvodex.nfa_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvodex.nfa_core.R;
import com.calvodex.nfa.customviews.RobotoTextView;

public final class TrafficFragmentV12Binding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * These fields hold bindings rather than views, so the included views are reached through the
   * fields of those bindings.
   */
  @NonNull
  public final ReportTypeLayoutV12Binding combo1;

  @NonNull
  public final ReportTypeLayoutV12Binding combo2;

  @NonNull
  public final EmptyInventoryBinding emptyView;

  @NonNull
  public final LinearLayout trafficLinearlayout;

  @NonNull
  public final RobotoTextView yaxisTitle;

  private TrafficFragmentV12Binding(@NonNull ScrollView rootView,
      @NonNull ReportTypeLayoutV12Binding combo1, @NonNull ReportTypeLayoutV12Binding combo2,
      @NonNull EmptyInventoryBinding emptyView, @NonNull LinearLayout trafficLinearlayout,
      @NonNull RobotoTextView yaxisTitle) {
    this.rootView = rootView;
    this.combo1 = combo1;
    this.combo2 = combo2;
    this.emptyView = emptyView;
    this.trafficLinearlayout = trafficLinearlayout;
    this.yaxisTitle = yaxisTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static TrafficFragmentV12Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrafficFragmentV12Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the ScrollView root rather than parent; addView below
    // attaches it when asked.
    View root = inflater.inflate(R.layout.traffic_fragment_v12, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrafficFragmentV12Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID for the error below.
    int id;
    missingId: {
      id = R.id.combo1;
      // The include is found as a plain View and only then handed to
      // ReportTypeLayoutV12Binding.bind, so that class checks what is inside combo1; combo2 and
      // emptyView follow the same pattern.
      View combo1 = ViewBindings.findChildViewById(rootView, id);
      if (combo1 == null) {
        break missingId;
      }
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

      // The cast requires the root to be a ScrollView. By this point the three nested bindings
      // have already been built.
      return new TrafficFragmentV12Binding((ScrollView) rootView, binding_combo1, binding_combo2,
          binding_emptyView, trafficLinearlayout, yaxisTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
