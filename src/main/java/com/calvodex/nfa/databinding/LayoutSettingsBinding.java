/*
 * Gives typed access to the views of the settings screen layout: a RelativeLayout root and 22
 * views under it that show license, server, user, support and build details. A caller either calls
 * inflate, which inflates the layout and passes its root to bind, or calls bind on a root it
 * already has. bind looks up every id in a fixed order and returns a binding only when all of them
 * are found. The fields are final and set once by the private constructor, so a binding never
 * points at a different view later.
 */
package com.calvodex.nfa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvodex.nfa.R;

public final class LayoutSettingsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout aboutLayout;

  @NonNull
  public final LinearLayout buildLayout;

  @NonNull
  public final TextView buildNo;

  @NonNull
  public final TextView expiresOn;

  @NonNull
  public final LinearLayout expiryLayout;

  @NonNull
  public final LinearLayout leditionLayout;

  @NonNull
  public final TextView licenseEdition;

  @NonNull
  public final TextView licenseType;

  @NonNull
  public final TextView licensedTo;

  @NonNull
  public final LinearLayout ltoLayout;

  @NonNull
  public final LinearLayout ltypeLayout;

  @NonNull
  public final TextView portNumber;

  @NonNull
  public final LinearLayout portnoLayout;

  @NonNull
  public final LinearLayout productDetailsLayout;

  @NonNull
  public final LinearLayout serverDetailsLayout;

  @NonNull
  public final TextView serverName;

  @NonNull
  public final LinearLayout serverNameLayout;

  @NonNull
  public final LinearLayout suppEmailLayout;

  @NonNull
  public final TextView supportEmail;

  @NonNull
  public final TextView userName;

  @NonNull
  public final LinearLayout usernameLayout;

  @NonNull
  public final TextView version;

  /**
   * Private, so bind is the only way to get an instance; it stores each argument as given and does
   * no checks of its own, relying on bind to pass only views it has found.
   */
  private LayoutSettingsBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout aboutLayout,
      @NonNull LinearLayout buildLayout, @NonNull TextView buildNo, @NonNull TextView expiresOn,
      @NonNull LinearLayout expiryLayout, @NonNull LinearLayout leditionLayout,
      @NonNull TextView licenseEdition, @NonNull TextView licenseType,
      @NonNull TextView licensedTo, @NonNull LinearLayout ltoLayout,
      @NonNull LinearLayout ltypeLayout, @NonNull TextView portNumber,
      @NonNull LinearLayout portnoLayout, @NonNull LinearLayout productDetailsLayout,
      @NonNull LinearLayout serverDetailsLayout, @NonNull TextView serverName,
      @NonNull LinearLayout serverNameLayout, @NonNull LinearLayout suppEmailLayout,
      @NonNull TextView supportEmail, @NonNull TextView userName,
      @NonNull LinearLayout usernameLayout, @NonNull TextView version) {
    this.rootView = rootView;
    this.aboutLayout = aboutLayout;
    this.buildLayout = buildLayout;
    this.buildNo = buildNo;
    this.expiresOn = expiresOn;
    this.expiryLayout = expiryLayout;
    this.leditionLayout = leditionLayout;
    this.licenseEdition = licenseEdition;
    this.licenseType = licenseType;
    this.licensedTo = licensedTo;
    this.ltoLayout = ltoLayout;
    this.ltypeLayout = ltypeLayout;
    this.portNumber = portNumber;
    this.portnoLayout = portnoLayout;
    this.productDetailsLayout = productDetailsLayout;
    this.serverDetailsLayout = serverDetailsLayout;
    this.serverName = serverName;
    this.serverNameLayout = serverNameLayout;
    this.suppEmailLayout = suppEmailLayout;
    this.supportEmail = supportEmail;
    this.userName = userName;
    this.usernameLayout = usernameLayout;
    this.version = version;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false, even when attaching, so the inflater returns the layout's own
    // root and not the parent; the parent is still passed so the root can get layout parameters
    // from it, and attachment is done by hand below.
    View root = inflater.inflate(R.layout.layout_settings, parent, false);
    if (attachToParent) {
      // Precondition: when attachToParent is true, parent must be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSettingsBinding bind(@NonNull View rootView) {
    // The id of the current lookup is kept so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out of this labelled block, and the only normal exit is the return
    // inside it, so the code after the block runs only when a view is missing.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss; if both build_No and version
      // were absent, the exception would name build_No, because it is looked up first.
      id = R.id.about_layout;
      // findChildViewById returns null when no view under rootView has the id; a view with the
      // right id but another class would fail the assignment with a ClassCastException, not a
      // null.
      LinearLayout aboutLayout = ViewBindings.findChildViewById(rootView, id);
      if (aboutLayout == null) {
        break missingId;
      }

      id = R.id.build_layout;
      LinearLayout buildLayout = ViewBindings.findChildViewById(rootView, id);
      if (buildLayout == null) {
        break missingId;
      }

      id = R.id.build_No;
      TextView buildNo = ViewBindings.findChildViewById(rootView, id);
      if (buildNo == null) {
        break missingId;
      }

      id = R.id.expires_On;
      TextView expiresOn = ViewBindings.findChildViewById(rootView, id);
      if (expiresOn == null) {
        break missingId;
      }

      id = R.id.expiry_layout;
      LinearLayout expiryLayout = ViewBindings.findChildViewById(rootView, id);
      if (expiryLayout == null) {
        break missingId;
      }

      id = R.id.ledition_layout;
      LinearLayout leditionLayout = ViewBindings.findChildViewById(rootView, id);
      if (leditionLayout == null) {
        break missingId;
      }

      id = R.id.license_edition;
      TextView licenseEdition = ViewBindings.findChildViewById(rootView, id);
      if (licenseEdition == null) {
        break missingId;
      }

      id = R.id.license_Type;
      TextView licenseType = ViewBindings.findChildViewById(rootView, id);
      if (licenseType == null) {
        break missingId;
      }

      id = R.id.licensed_To;
      TextView licensedTo = ViewBindings.findChildViewById(rootView, id);
      if (licensedTo == null) {
        break missingId;
      }

      id = R.id.lto_layout;
      LinearLayout ltoLayout = ViewBindings.findChildViewById(rootView, id);
      if (ltoLayout == null) {
        break missingId;
      }

      id = R.id.ltype_layout;
      LinearLayout ltypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (ltypeLayout == null) {
        break missingId;
      }

      id = R.id.port_number;
      TextView portNumber = ViewBindings.findChildViewById(rootView, id);
      if (portNumber == null) {
        break missingId;
      }

      id = R.id.portno_layout;
      LinearLayout portnoLayout = ViewBindings.findChildViewById(rootView, id);
      if (portnoLayout == null) {
        break missingId;
      }

      id = R.id.product_details_layout;
      LinearLayout productDetailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (productDetailsLayout == null) {
        break missingId;
      }

      id = R.id.server_details_layout;
      LinearLayout serverDetailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (serverDetailsLayout == null) {
        break missingId;
      }

      id = R.id.server_name;
      TextView serverName = ViewBindings.findChildViewById(rootView, id);
      if (serverName == null) {
        break missingId;
      }

      id = R.id.server_name_layout;
      LinearLayout serverNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (serverNameLayout == null) {
        break missingId;
      }

      id = R.id.supp_email_layout;
      LinearLayout suppEmailLayout = ViewBindings.findChildViewById(rootView, id);
      if (suppEmailLayout == null) {
        break missingId;
      }

      id = R.id.support_email;
      TextView supportEmail = ViewBindings.findChildViewById(rootView, id);
      if (supportEmail == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.username_layout;
      LinearLayout usernameLayout = ViewBindings.findChildViewById(rootView, id);
      if (usernameLayout == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      // All 22 locals are non-null here, because each was checked before control could reach this
      // point.
      return new LayoutSettingsBinding((RelativeLayout) rootView, aboutLayout, buildLayout, buildNo,
          expiresOn, expiryLayout, leditionLayout, licenseEdition, licenseType, licensedTo,
          ltoLayout, ltypeLayout, portNumber, portnoLayout, productDetailsLayout,
          serverDetailsLayout, serverName, serverNameLayout, suppEmailLayout, supportEmail,
          userName, usernameLayout, version);
    }
    // id still holds the id of the lookup that failed; getResourceName turns it into a readable
    // name of the form package:id/entry, such as com.calvodex.nfa:id/version.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException whose message carries the resource name,
    // so a layout that lacks a view fails at bind time and not later on first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
