/*
 * Holds typed references to the preview screen layout: a pager, a dot indicator, a footer with a
 * login button and two more containers. The inflate overloads build R.layout.preview_activity and
 * hand its root to bind. bind resolves seven child IDs in a fixed order and either returns a fully
 * populated holder or throws at the first ID it cannot find. A caller usually passes getRoot to
 * setContentView and then uses the public fields, which stay final for the life of the holder.
 */
package com.calvodex.nfa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.calvodex.nfa.R;
import com.calvodex.nfa.customviews.DotView;

public final class PreviewActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout dotLayout;

  @NonNull
  public final RelativeLayout footer;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final ImageView meImage;

  @NonNull
  public final LinearLayout meLayout;

  @NonNull
  public final DotView previewDot;

  @NonNull
  public final ViewPager previewPager;

  /**
   * Only reachable from bind, after all seven lookups have produced non-null views.
   */
  private PreviewActivityBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout dotLayout,
      @NonNull RelativeLayout footer, @NonNull Button loginButton, @NonNull ImageView meImage,
      @NonNull LinearLayout meLayout, @NonNull DotView previewDot,
      @NonNull ViewPager previewPager) {
    this.rootView = rootView;
    this.dotLayout = dotLayout;
    this.footer = footer;
    this.loginButton = loginButton;
    this.meImage = meImage;
    this.meLayout = meLayout;
    this.previewDot = previewDot;
    this.previewPager = previewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating without a parent and without attaching.
   */
  @NonNull
  public static PreviewActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true and a null parent, the addView call fails, so callers that attach
   * must pass a container.
   */
  @NonNull
  public static PreviewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so root is the layout's own RelativeLayout. If the
    // inflater attached it, it would return the parent instead. Attaching is done by hand on the
    // next lines.
    View root = inflater.inflate(R.layout.preview_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the RelativeLayout at the top of this layout, or the cast in the return
   * throws ClassCastException.
   */
  @NonNull
  public static PreviewActivityBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labelled block skips the return and drops to the error path, with id
    // still set to the last ID tried.
    missingId: {
      id = R.id.dot_layout;
      LinearLayout dotLayout = ViewBindings.findChildViewById(rootView, id);
      if (dotLayout == null) {
        break missingId;
      }

      id = R.id.footer;
      RelativeLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.login_button;
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.me_image;
      ImageView meImage = ViewBindings.findChildViewById(rootView, id);
      if (meImage == null) {
        break missingId;
      }

      id = R.id.me_layout;
      LinearLayout meLayout = ViewBindings.findChildViewById(rootView, id);
      if (meLayout == null) {
        break missingId;
      }

      id = R.id.preview_dot;
      DotView previewDot = ViewBindings.findChildViewById(rootView, id);
      if (previewDot == null) {
        break missingId;
      }

      id = R.id.preview_pager;
      // The ViewPager lookup is last, so if both it and dot_layout were missing, the error would
      // report dot_layout.
      ViewPager previewPager = ViewBindings.findChildViewById(rootView, id);
      if (previewPager == null) {
        break missingId;
      }

      return new PreviewActivityBinding((RelativeLayout) rootView, dotLayout, footer, loginButton,
          meImage, meLayout, previewDot, previewPager);
    }
    // Converts the numeric ID into its package:type/entry resource name so the exception message
    // shows which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
