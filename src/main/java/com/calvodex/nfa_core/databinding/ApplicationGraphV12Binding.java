/*
 * Binds the application_graph_v12 layout, rooted in a ScrollView, to a nested
 * EmptyInventoryBinding, a traffic LinearLayout and a y-axis title. inflate builds the tree and
 * hands it to bind, which looks up the three children in order and builds the object only if all
 * are present; otherwise id still holds the failed ID and the exception names it.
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

public final class ApplicationGraphV12Binding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EmptyInventoryBinding emptyView;

  @NonNull
  public final LinearLayout trafficLinearlayout;

  @NonNull
  public final RobotoTextView yaxisTitle;

  private ApplicationGraphV12Binding(@NonNull ScrollView rootView,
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
  public static ApplicationGraphV12Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApplicationGraphV12Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent; the inflater gets false so addView below
    // performs the single attach.
    View root = inflater.inflate(R.layout.application_graph_v12, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApplicationGraphV12Binding bind(@NonNull View rootView) {
    // A missing child view breaks out to the exception naming its ID.
    int id;
    missingId: {
      id = R.id.emptyView;
      View emptyView;
      emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // The nested binding is created from the emptyView subtree before the other two children are
      // checked.
      EmptyInventoryBinding binding_emptyView = EmptyInventoryBinding.bind(emptyView);

      id = R.id.traffic_linearlayout;
      LinearLayout trafficLinearlayout;
      trafficLinearlayout = ViewBindings.findChildViewById(rootView, id);
      if (trafficLinearlayout == null) {
        break missingId;
      }

      id = R.id.yaxis_title;
      RobotoTextView yaxisTitle;
      // The target type of this assignment fixes the generic lookup, so a view with this ID that
      // is not a RobotoTextView throws ClassCastException.
      yaxisTitle = ViewBindings.findChildViewById(rootView, id);
      if (yaxisTitle == null) {
        break missingId;
      }

      // The root is cast to ScrollView only here, after every lookup succeeded.
      return new ApplicationGraphV12Binding((ScrollView) rootView, binding_emptyView,
          trafficLinearlayout, yaxisTitle);
    }
    // Names the ID of the first view not found, e.g. traffic_linearlayout when only that one is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
