/*
 * Binds the interfaces_fragment layout, whose root is a pull-to-refresh view wrapping a list view
 * and a linear layout. inflate creates the tree and bind fills the fields, throwing with the
 * resource name of the first required child it cannot find.
 */
package com.calvodex.nfa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvodex.nfa.R;
import com.calvodex.nfa.customviews.ActionbarPullToRefresh;

public final class InterfacesFragmentBinding implements ViewBinding {
  @NonNull
  private final ActionbarPullToRefresh rootView;

  @NonNull
  public final ListView interfaceList;

  /**
   * The root itself, cast in bind; rootView and this field hold the same object.
   */
  @NonNull
  public final ActionbarPullToRefresh interfacePtr;

  @NonNull
  public final LinearLayout listviewLayout;

  private InterfacesFragmentBinding(@NonNull ActionbarPullToRefresh rootView,
      @NonNull ListView interfaceList, @NonNull ActionbarPullToRefresh interfacePtr,
      @NonNull LinearLayout listviewLayout) {
    this.rootView = rootView;
    this.interfaceList = interfaceList;
    this.interfacePtr = interfacePtr;
    this.listviewLayout = listviewLayout;
  }

  @Override
  @NonNull
  public ActionbarPullToRefresh getRoot() {
    return rootView;
  }

  @NonNull
  public static InterfacesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InterfacesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached even when attachToParent is true, then added by hand; parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.interfaces_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InterfacesFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // interface_list is checked before the root cast, so a missing list is reported even when
      // the root type is also wrong.
      id = R.id.interface_list;
      ListView interfaceList = ViewBindings.findChildViewById(rootView, id);
      if (interfaceList == null) {
        break missingId;
      }

      // No lookup here: a root that is not an ActionbarPullToRefresh throws ClassCastException.
      ActionbarPullToRefresh interfacePtr = (ActionbarPullToRefresh) rootView;

      id = R.id.listview_Layout;
      LinearLayout listviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (listviewLayout == null) {
        break missingId;
      }

      return new InterfacesFragmentBinding((ActionbarPullToRefresh) rootView, interfaceList,
          interfacePtr, listviewLayout);
    }
    // Reached only through a break; id then holds interface_list or listview_Layout, whichever
    // failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
