/*
 * Binds the menu_list_item layout's icon, name text and selector view to typed fields on one
 * object whose root is a LinearLayout. Both inflate overloads inflate the layout and hand its root
 * to bind. A caller can also pass bind a view inflated elsewhere. bind looks up each view by id
 * and throws as soon as one is absent.
 */
package com.calvodex.nfa_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvodex.nfa_core.R;
import com.calvodex.nfa.customviews.RobotoTextView;

public final class MenuListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView menuIcon;

  @NonNull
  public final RobotoTextView menuName;

  @NonNull
  public final View menuSelector;

  /**
   * Private, so every instance comes from bind with all three views already found.
   */
  private MenuListItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView menuIcon,
      @NonNull RobotoTextView menuName, @NonNull View menuSelector) {
    this.rootView = rootView;
    this.menuIcon = menuIcon;
    this.menuName = menuName;
    this.menuSelector = menuSelector;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's own root rather than the parent, which
    // bind needs; the parent only supplies layout params and attaching is done by hand below.
    View root = inflater.inflate(R.layout.menu_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuListItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.menu_icon;
      ImageView menuIcon = ViewBindings.findChildViewById(rootView, id);
      if (menuIcon == null) {
        break missingId;
      }

      id = R.id.menu_name;
      RobotoTextView menuName = ViewBindings.findChildViewById(rootView, id);
      if (menuName == null) {
        break missingId;
      }

      id = R.id.menu_selector;
      View menuSelector = ViewBindings.findChildViewById(rootView, id);
      if (menuSelector == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException instead of the
      // missing-view error.
      return new MenuListItemBinding((LinearLayout) rootView, menuIcon, menuName, menuSelector);
    }
    // id holds the first lookup that failed; for example, with the icon found but the name absent,
    // it is R.id.menu_name and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
