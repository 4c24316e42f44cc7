/*
 * Binds the interfaces screen: a ScrollView root holding an included empty-inventory layout, a
 * LinearLayout named trafficLinearlayout and a y-axis title text. bind finds the included layout
 * by id and hands it to EmptyInventoryBinding.bind. The nested binding is therefore built before
 * traffic_linearlayout and yaxis_title are checked.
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

public final class InterfacesFragmentV12Binding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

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
    // Inflating with attachToParent false leaves attaching to the code below; a true flag with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.interfaces_fragment_v12, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InterfacesFragmentV12Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.emptyView;
      // The included layout is fetched as a plain View because only its id is checked here; its
      // own children are checked by EmptyInventoryBinding.bind.
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // If the included layout lacks emptyImage or emptyMessage, the nested bind throws its own
      // NullPointerException, which leaves this method directly rather than through the missingId
      // block.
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

      // The root must be a ScrollView or the cast throws ClassCastException.
      return new InterfacesFragmentV12Binding((ScrollView) rootView, binding_emptyView,
          trafficLinearlayout, yaxisTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
