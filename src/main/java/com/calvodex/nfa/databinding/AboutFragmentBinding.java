/*
 * Holds typed references to the views of the about_fragment layout so callers can reach them
 * without repeated ID lookups. A caller either uses inflate, which inflates the layout and hands
 * the new root to bind, or calls bind on a root that is already inflated. bind resolves twelve
 * child views by ID in a fixed order. It builds the holder only when every one of them is found,
 * and otherwise throws an exception naming the first ID that is absent. getRoot returns the
 * RelativeLayout that the layout was inflated into.
 */
package com.calvodex.nfa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SlidingDrawer;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvodex.nfa.R;
import com.calvodex.nfa.customviews.RobotoTextView;

/**
 * Every field is final and set once in the private constructor, so a binding always reflects the
 * single root it was built from.
 */
public final class AboutFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RobotoTextView PrivacyPolicy;

  @NonNull
  public final SlidingDrawer SlidingDrawer;

  @NonNull
  public final RobotoTextView ThirdpartyLicense;

  @NonNull
  public final RobotoTextView ackTitle;

  @NonNull
  public final RobotoTextView acknowledgement;

  @NonNull
  public final ImageView appImage;

  @NonNull
  public final RobotoTextView appName;

  @NonNull
  public final LinearLayout appNameLayout;

  @NonNull
  public final ScrollView contentLayout;

  @NonNull
  public final RobotoTextView sendFeedback;

  @NonNull
  public final LinearLayout slideButton;

  @NonNull
  public final RobotoTextView version;

  /**
   * Only bind calls this constructor, and only after every lookup has succeeded, so none of the
   * arguments reaching it is null.
   */
  private AboutFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull RobotoTextView PrivacyPolicy, @NonNull SlidingDrawer SlidingDrawer,
      @NonNull RobotoTextView ThirdpartyLicense, @NonNull RobotoTextView ackTitle,
      @NonNull RobotoTextView acknowledgement, @NonNull ImageView appImage,
      @NonNull RobotoTextView appName, @NonNull LinearLayout appNameLayout,
      @NonNull ScrollView contentLayout, @NonNull RobotoTextView sendFeedback,
      @NonNull LinearLayout slideButton, @NonNull RobotoTextView version) {
    this.rootView = rootView;
    this.PrivacyPolicy = PrivacyPolicy;
    this.SlidingDrawer = SlidingDrawer;
    this.ThirdpartyLicense = ThirdpartyLicense;
    this.ackTitle = ackTitle;
    this.acknowledgement = acknowledgement;
    this.appImage = appImage;
    this.appName = appName;
    this.appNameLayout = appNameLayout;
    this.contentLayout = contentLayout;
    this.sendFeedback = sendFeedback;
    this.slideButton = slideButton;
    this.version = version;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root gets no layout params from a parent and is not attached to
   * anything.
   */
  @NonNull
  public static AboutFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. A non-null parent is still used to build layout
    // params. Attaching separately keeps root as the inflated view rather than the parent, and
    // bind needs the inflated view.
    View root = inflater.inflate(R.layout.about_fragment, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutFragmentBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so after a break it holds the ID of the first view that
    // was not found, and later IDs are never searched.
    int id;
    missingId: {
      id = R.id.PrivacyPolicy;
      RobotoTextView PrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (PrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.SlidingDrawer;
      SlidingDrawer SlidingDrawer = ViewBindings.findChildViewById(rootView, id);
      if (SlidingDrawer == null) {
        break missingId;
      }

      id = R.id.Thirdparty_License;
      RobotoTextView ThirdpartyLicense = ViewBindings.findChildViewById(rootView, id);
      if (ThirdpartyLicense == null) {
        break missingId;
      }

      id = R.id.ack_title;
      RobotoTextView ackTitle = ViewBindings.findChildViewById(rootView, id);
      if (ackTitle == null) {
        break missingId;
      }

      id = R.id.acknowledgement;
      RobotoTextView acknowledgement = ViewBindings.findChildViewById(rootView, id);
      if (acknowledgement == null) {
        break missingId;
      }

      id = R.id.app_image;
      ImageView appImage = ViewBindings.findChildViewById(rootView, id);
      if (appImage == null) {
        break missingId;
      }

      id = R.id.app_name;
      RobotoTextView appName = ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.app_name_layout;
      LinearLayout appNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (appNameLayout == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ScrollView contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.send_feedback;
      RobotoTextView sendFeedback = ViewBindings.findChildViewById(rootView, id);
      if (sendFeedback == null) {
        break missingId;
      }

      id = R.id.slideButton;
      LinearLayout slideButton = ViewBindings.findChildViewById(rootView, id);
      if (slideButton == null) {
        break missingId;
      }

      id = R.id.version;
      RobotoTextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a root of another type throws ClassCastException
      // even when every child was found.
      return new AboutFragmentBinding((RelativeLayout) rootView, PrivacyPolicy, SlidingDrawer,
          ThirdpartyLicense, ackTitle, acknowledgement, appImage, appName, appNameLayout,
          contentLayout, sendFeedback, slideButton, version);
    }
    // Reached only through a break. For example, if every view up to app_image is present but
    // app_name is not, id still holds R.id.app_name and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
