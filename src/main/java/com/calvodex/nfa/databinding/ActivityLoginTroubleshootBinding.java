/*
 * Binds the activity_login_troubleshoot layout, a LinearLayout root holding a scroll view, a
 * toolbar, the toolbar's title text and a server URL text. inflate produces the root and passes it
 * to bind. bind looks up the four children in order and either builds the holder or throws naming
 * the first missing ID. Callers reach the views through the public final fields and the root
 * through getRoot.
 */
package com.calvodex.nfa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvodex.nfa.R;
import com.calvodex.nfa.customviews.RobotoTextView;

public final class ActivityLoginTroubleshootBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final RobotoTextView serverUrl;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final RobotoTextView toolbarTitle;

  private ActivityLoginTroubleshootBinding(@NonNull LinearLayout rootView, @NonNull ScrollView scroll,
      @NonNull RobotoTextView serverUrl, @NonNull Toolbar toolBar,
      @NonNull RobotoTextView toolbarTitle) {
    this.rootView = rootView;
    this.scroll = scroll;
    this.serverUrl = serverUrl;
    this.toolBar = toolBar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginTroubleshootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginTroubleshootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done with addView rather than by the inflater, so the value passed on to bind
    // is always the inflated root and not the parent.
    View root = inflater.inflate(R.layout.activity_login_troubleshoot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginTroubleshootBinding bind(@NonNull View rootView) {
    // The labelled block lets any failed lookup jump straight to the error path with id still set
    // to the absent view. For example, a missing tool_bar leaves id equal to R.id.tool_bar, and
    // toolbar_title is never searched.
    int id;
    missingId: {
      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.server_url;
      RobotoTextView serverUrl = ViewBindings.findChildViewById(rootView, id);
      if (serverUrl == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      RobotoTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups returned views. The cast requires the root to be a
      // LinearLayout.
      return new ActivityLoginTroubleshootBinding((LinearLayout) rootView, scroll, serverUrl,
          toolBar, toolbarTitle);
    }
    // getResourceName turns the numeric ID into its resource name, so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
