/*
 * Holds typed references into the common_loading_layout view tree, whose root must be a
 * LinearLayout with a ProgressBar under the id loader. The inflate overloads build the tree and
 * pass it to bind. bind looks up the loader and reuses the root as section. If the loader is
 * missing, it throws with that id's resource name.
 */
package com.calvodex.nfa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvodex.nfa.R;

// Generated class from ViewBinding for R.layout.common_loading_layout
public final class CommonLoadingLayoutBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  public final ProgressBar loader;

  /**
   * Same object as rootView: bind casts the root and passes it for both parameters.
   */
  public final LinearLayout section;

  private CommonLoadingLayoutBinding(@NonNull LinearLayout rootView, ProgressBar loader, LinearLayout section) {
    this.rootView = rootView;
    this.loader = loader;
    this.section = section;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the parent supply layout parameters.
    // Attaching happens separately below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.common_loading_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonLoadingLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      LinearLayout section = (LinearLayout) rootView;

      return new CommonLoadingLayoutBinding((LinearLayout) rootView, loader, section);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
