/*
 * Gives typed access to a toolbar layout whose root is an AppBarLayout holding one
 * MaterialToolbar. inflate inflates netflow_common_toolbar and passes its root to bind, which
 * returns a binding when the toolbar id is found and otherwise throws a NullPointerException
 * naming it.
 */
package com.calvodex.nfa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.calvodex.nfa.R;

public final class NetflowCommonToolbarBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  private NetflowCommonToolbarBinding(@NonNull AppBarLayout rootView,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NetflowCommonToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NetflowCommonToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed so that the AppBarLayout root comes back instead of the parent; it is
    // added to the parent by hand only when attachToParent is true.
    View root = inflater.inflate(R.layout.netflow_common_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NetflowCommonToolbarBinding bind(@NonNull View rootView) {
    // The id of the current lookup is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.toolbar;
      // The toolbar is searched for among the views under rootView, and null means it is absent.
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView must be an AppBarLayout, or this cast fails with a ClassCastException.
      return new NetflowCommonToolbarBinding((AppBarLayout) rootView, toolbar);
    }
    // The only id that can be missing here is the toolbar id, and its resource name goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
