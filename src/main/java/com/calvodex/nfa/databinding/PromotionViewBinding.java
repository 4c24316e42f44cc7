/*
 * Binds the promotion banner layout: a RelativeLayout container, an image, a close icon, two
 * descriptions, a dont_show text and a MaterialButton. The inflate overloads create
 * R.layout.promotion_view and pass the root to bind. bind resolves the seven children in field
 * order and fails on the first missing ID with an exception naming it. Callers wire listeners and
 * text through the public final fields, while getRoot returns the LinearLayout to add to a window
 * or container.
 */
package com.calvodex.nfa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.calvodex.nfa.R;

public final class PromotionViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Despite its name, this is a RelativeLayout container, not an ImageView; the image itself is
   * bannerImage1.
   */
  @NonNull
  public final RelativeLayout bannerImage;

  @NonNull
  public final ImageView bannerImage1;

  @NonNull
  public final ImageView closeBanner;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView description3;

  @NonNull
  public final TextView dontShow;

  @NonNull
  public final MaterialButton opmSiteClick;

  /**
   * Only bind calls this, after all seven lookups succeed.
   */
  private PromotionViewBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout bannerImage, @NonNull ImageView bannerImage1,
      @NonNull ImageView closeBanner, @NonNull TextView description,
      @NonNull TextView description3, @NonNull TextView dontShow,
      @NonNull MaterialButton opmSiteClick) {
    this.rootView = rootView;
    this.bannerImage = bannerImage;
    this.bannerImage1 = bannerImage1;
    this.closeBanner = closeBanner;
    this.description = description;
    this.description3 = description3;
    this.dontShow = dontShow;
    this.opmSiteClick = opmSiteClick;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Creates the banner with no parent and leaves it detached.
   */
  @NonNull
  public static PromotionViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since addView is called on it.
   */
  @NonNull
  public static PromotionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes root the banner's own LinearLayout. This is the view
    // bind casts and getRoot later returns.
    View root = inflater.inflate(R.layout.promotion_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws ClassCastException if rootView is not a LinearLayout, or NullPointerException naming
   * the first child ID that is missing.
   */
  @NonNull
  public static PromotionViewBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this block skips the return. Because id is set before each search, the error
    // path knows which view failed.
    missingId: {
      id = R.id.banner_image;
      RelativeLayout bannerImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      id = R.id.banner_image1;
      ImageView bannerImage1 = ViewBindings.findChildViewById(rootView, id);
      if (bannerImage1 == null) {
        break missingId;
      }

      id = R.id.close_banner;
      ImageView closeBanner = ViewBindings.findChildViewById(rootView, id);
      if (closeBanner == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.description3;
      TextView description3 = ViewBindings.findChildViewById(rootView, id);
      if (description3 == null) {
        break missingId;
      }

      id = R.id.dont_show;
      TextView dontShow = ViewBindings.findChildViewById(rootView, id);
      if (dontShow == null) {
        break missingId;
      }

      id = R.id.opm_site_click;
      MaterialButton opmSiteClick = ViewBindings.findChildViewById(rootView, id);
      if (opmSiteClick == null) {
        break missingId;
      }

      return new PromotionViewBinding((LinearLayout) rootView, bannerImage, bannerImage1,
          closeBanner, description, description3, dontShow, opmSiteClick);
    }
    // For example, if close_banner is missing, the message ends in :id/close_banner, and later IDs
    // are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
