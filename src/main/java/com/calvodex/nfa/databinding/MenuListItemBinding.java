/*
 * Holds typed references to the icon, name and selector views of the menu_list_item layout, whose
 * root is a LinearLayout. inflate inflates the layout, attaches it to a parent only when asked,
 * and passes the root to bind. bind then checks menu_icon, menu_name and menu_selector in that
 * order. It throws a NullPointerException naming the first id it cannot find.
 */
package com.calvodex.nfa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvodex.nfa.R;
import com.calvodex.nfa.customviews.RobotoTextView;

public final class MenuListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView menuIcon;

  @NonNull
  public final RobotoTextView menuName;

  /**
   * Held as a plain View, so any view class at menu_selector satisfies bind. Only View methods are
   * available on it without a cast.
   */
  @NonNull
  public final View menuSelector;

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
    // Passing the row's container as parent with attachToParent false gives the row that
    // container's layout params without adding it. The container can then add the row itself
    // without hitting the error for a view that already has a parent.
    View root = inflater.inflate(R.layout.menu_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuListItemBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id still in "id".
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

      // Reached only when all three views were found. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new MenuListItemBinding((LinearLayout) rootView, menuIcon, menuName, menuSelector);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
