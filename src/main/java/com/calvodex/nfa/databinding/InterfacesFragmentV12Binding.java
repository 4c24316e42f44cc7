/*
 * Binds the interfaces_fragment_v12 layout: a scroll view holding an included empty-state layout,
 * a linear layout for traffic and a y-axis title text view. bind finds each child in order and
 * wraps the included layout in its own EmptyInventoryBinding. It then returns a complete binding
 * or throws naming the first absent id.
 */
package com.calvodex.nfa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvodex.nfa.R;
import com.calvodex.nfa.customviews.RobotoTextView;

public final class InterfacesFragmentV12Binding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * A nested binding over the included layout, not a single view; the included layout's children
   * are reached through this object.
   */
  @NonNull
  public final EmptyInventoryBinding emptyView;

  @NonNull
  public final LinearLayout trafficLinearlayout;

  @NonNull
  public final RobotoTextView yaxisTitle;

  private InterfacesFragmentV12Binding(@NonNull ScrollView rootView,
      @NonNull EmptyInventoryBinding emptyView, @NonNull LinearLayout trafficLinearlayout,
      @NonNull RobotoTextView yaxisTitle) {
    this.rootView = rootView;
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
  public static InterfacesFragmentV12Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InterfacesFragmentV12Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root; the manual addView below does that and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.interfaces_fragment_v12, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InterfacesFragmentV12Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.emptyView;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // Hands the included view to EmptyInventoryBinding.bind; this runs before
      // traffic_linearlayout and yaxis_title are looked up.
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

      // The ScrollView cast happens last, only after all three children were found.
      return new InterfacesFragmentV12Binding((ScrollView) rootView, binding_emptyView,
          trafficLinearlayout, yaxisTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
