/*
 * Binds the drawer_user_details layout: a separator, text views, a login info layout and a logout
 * image, with the root RelativeLayout itself exposed as userDetails. The inflate overloads
 * delegate to bind. bind resolves six children in order and casts the root between the server_name
 * and user_name lookups. Any missing child aborts with a NullPointerException naming its id.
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

/**
 * A view binding for the {@code drawer_user_details.xml} layout.
 */
public final class DrawerUserDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as plain View, so a view of any class with this id satisfies the lookup.
   */
  @NonNull
  public final View drawerMenuSeperator;

  @NonNull
  public final RobotoTextView loggedText;

  @NonNull
  public final RelativeLayout loginInfoLayout;

  @NonNull
  public final ImageView logoutButton;

  @NonNull
  public final RobotoTextView serverName;

  /**
   * Not a child: bind stores the root here, so this field and getRoot() return the same view.
   */
  @NonNull
  public final RelativeLayout userDetails;

  @NonNull
  public final RobotoTextView userName;

  private DrawerUserDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull View drawerMenuSeperator, @NonNull RobotoTextView loggedText,
      @NonNull RelativeLayout loginInfoLayout, @NonNull ImageView logoutButton,
      @NonNull RobotoTextView serverName, @NonNull RelativeLayout userDetails,
      @NonNull RobotoTextView userName) {
    this.rootView = rootView;
    this.drawerMenuSeperator = drawerMenuSeperator;
    this.loggedText = loggedText;
    this.loginInfoLayout = loginInfoLayout;
    this.logoutButton = logoutButton;
    this.serverName = serverName;
    this.userDetails = userDetails;
    this.userName = userName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerUserDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerUserDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params while attachToRoot stays false, so the RelativeLayout
    // root is returned; attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.drawer_user_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerUserDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If drawer_menu_seperator is found but logged_text is missing, the break leaves id at
      // R.id.logged_text, the message names that entry, and the remaining children are not
      // checked.
      id = R.id.drawer_menu_seperator;
      View drawerMenuSeperator = ViewBindings.findChildViewById(rootView, id);
      if (drawerMenuSeperator == null) {
        break missingId;
      }

      id = R.id.logged_text;
      RobotoTextView loggedText = ViewBindings.findChildViewById(rootView, id);
      if (loggedText == null) {
        break missingId;
      }

      id = R.id.login_info_layout;
      RelativeLayout loginInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginInfoLayout == null) {
        break missingId;
      }

      id = R.id.logout_button;
      ImageView logoutButton = ViewBindings.findChildViewById(rootView, id);
      if (logoutButton == null) {
        break missingId;
      }

      id = R.id.server_name;
      RobotoTextView serverName = ViewBindings.findChildViewById(rootView, id);
      if (serverName == null) {
        break missingId;
      }

      // The root is cast rather than looked up because the child lookup searches only below the
      // root; a root that is not a RelativeLayout fails here, after five lookups have already
      // succeeded.
      RelativeLayout userDetails = (RelativeLayout) rootView;

      id = R.id.user_name;
      RobotoTextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      return new DrawerUserDetailsBinding((RelativeLayout) rootView, drawerMenuSeperator,
          loggedText, loginInfoLayout, logoutButton, serverName, userDetails, userName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
