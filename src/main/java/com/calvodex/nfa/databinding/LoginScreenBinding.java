/*
 * Holds typed references to the views of the login_screen layout, whose root is a RelativeLayout.
 * inflate inflates the layout, optionally adds it to a parent, and calls bind. bind checks each
 * required id in order and throws a NullPointerException naming the first one missing. The divider
 * child is not kept as a raw view: bind wraps it with DividerBinding.bind, so it is exposed
 * through a nested binding object.
 */
package com.calvodex.nfa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvodex.nfa.R;
import com.calvodex.nfa.customviews.RobotoTextView;

public final class LoginScreenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout configureServer;

  @NonNull
  public final RelativeLayout connectToDemoLayout;

  /**
   * Callers reach the divider's contents through this nested binding object rather than through a
   * View field.
   */
  @NonNull
  public final DividerBinding divider;

  @NonNull
  public final ImageView meImage;

  @NonNull
  public final RobotoTextView prodName;

  @NonNull
  public final RobotoTextView zoho;

  private LoginScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout configureServer, @NonNull RelativeLayout connectToDemoLayout,
      @NonNull DividerBinding divider, @NonNull ImageView meImage,
      @NonNull RobotoTextView prodName, @NonNull RobotoTextView zoho) {
    this.rootView = rootView;
    this.configureServer = configureServer;
    this.connectToDemoLayout = connectToDemoLayout;
    this.divider = divider;
    this.meImage = meImage;
    this.prodName = prodName;
    this.zoho = zoho;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.login_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginScreenBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id still in "id".
    int id;
    missingId: {
      // Here configure_Server must be a RelativeLayout, while LoginFragmentBinding expects an
      // ImageView at the same id name. Each binding checks the type only against its own layout.
      id = R.id.configure_Server;
      RelativeLayout configureServer = ViewBindings.findChildViewById(rootView, id);
      if (configureServer == null) {
        break missingId;
      }

      id = R.id.connect_to_demo_layout;
      RelativeLayout connectToDemoLayout = ViewBindings.findChildViewById(rootView, id);
      if (connectToDemoLayout == null) {
        break missingId;
      }

      id = R.id.divider;
      // Looked up as a plain View because the field holds the nested binding, not a widget. The
      // null check runs first, so a missing divider is reported under its own id.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      // Runs before me_image, prod_name and zoho are checked. If DividerBinding.bind throws, that
      // error surfaces before any later missing id is reported.
      DividerBinding dividerBinding = DividerBinding.bind(divider);

      id = R.id.me_image;
      ImageView meImage = ViewBindings.findChildViewById(rootView, id);
      if (meImage == null) {
        break missingId;
      }

      id = R.id.prod_name;
      RobotoTextView prodName = ViewBindings.findChildViewById(rootView, id);
      if (prodName == null) {
        break missingId;
      }

      id = R.id.zoho;
      RobotoTextView zoho = ViewBindings.findChildViewById(rootView, id);
      if (zoho == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root, which matches the narrowed return type of
      // getRoot.
      return new LoginScreenBinding((RelativeLayout) rootView, configureServer, connectToDemoLayout,
          dividerBinding, meImage, prodName, zoho);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
