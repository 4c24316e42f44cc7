/*
 * Wraps the app_bar_main layout, a LinearLayout that must contain a common_toolbar include. bind
 * finds that include and turns it into a NetflowCommonToolbarBinding, so failures inside the
 * toolbar's own bind also surface here. A missing include throws a NullPointerException carrying
 * its resource name, and both inflate overloads inflate without attaching before binding.
 */
package com.calvodex.nfa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvodex.nfa.R;

public final class AppBarMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NetflowCommonToolbarBinding commonToolbar;

  /**
   * Private, so bind is the only way to get an instance, which guarantees commonToolbar is set.
   */
  private AppBarMainBinding(@NonNull LinearLayout rootView,
      @NonNull NetflowCommonToolbarBinding commonToolbar) {
    this.rootView = rootView;
    this.commonToolbar = commonToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppBarMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.app_bar_main, parent, false);
    // addView dereferences parent, so passing true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppBarMainBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID for the error below.
    int id;
    missingId: {
      id = R.id.common_toolbar;
      View commonToolbar = ViewBindings.findChildViewById(rootView, id);
      if (commonToolbar == null) {
        break missingId;
      }
      NetflowCommonToolbarBinding binding_commonToolbar = NetflowCommonToolbarBinding.bind(commonToolbar);

      // The cast requires the layout root to be a LinearLayout.
      return new AppBarMainBinding((LinearLayout) rootView, binding_commonToolbar);
    }
    // Only reached when the toolbar lookup failed, because that is the single break in the block,
    // so id is always R.id.common_toolbar here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
