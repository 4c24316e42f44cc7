/*
 * Holds typed references to the views of the login_fragment layout, so callers read public fields
 * instead of looking each view up. The inflate methods inflate R.layout.login_fragment, optionally
 * add the result to a parent, and pass the root to bind. bind can also be called directly on a
 * view already inflated from that layout. bind looks up each required child id in a fixed order
 * and builds the binding only if every view is found. Otherwise it turns the first missing id into
 * its resource name and throws a NullPointerException.
 */
package com.calvodex.nfa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.calvodex.nfa.R;
import com.calvodex.nfa.customviews.RobotoTextView;

/**
 * Every field is final and set once by the private constructor, which only bind calls, so each
 * field is non-null for the life of the instance. The views themselves remain part of the view
 * hierarchy, and a binding kept after its root is discarded still points at those old views.
 */
public final class LoginFragmentBinding implements ViewBinding {
  /**
   * Private so the root is read through getRoot, whose return type is narrowed to FrameLayout;
   * bind casts the incoming root to this type.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each field's declared type is the type bind asks findChildViewById to return. Because that
   * method is generic, a view at this id whose class does not fit the field makes bind throw
   * ClassCastException instead of returning null.
   */
  @NonNull
  public final RelativeLayout actualLayout;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView configureServer;

  @NonNull
  public final RelativeLayout configureServerLayout;

  @NonNull
  public final TextView connectToDemo;

  @NonNull
  public final RelativeLayout connectToDemoLayout;

  @NonNull
  public final AppCompatCheckBox domainCheckBox;

  @NonNull
  public final ImageView homeButton;

  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final RelativeLayout loadingProgressLayout;

  @NonNull
  public final TextView loadingText;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final Spinner loginSpinner;

  @NonNull
  public final LinearLayout loginView;

  @NonNull
  public final RobotoTextView logo;

  @NonNull
  public final LinearLayout logoLayout;

  @NonNull
  public final RobotoTextView note1;

  @NonNull
  public final RobotoTextView note2;

  @NonNull
  public final LinearLayout noteLayout;

  @NonNull
  public final TextInputLayout passBg;

  @NonNull
  public final EditText passWord;

  @NonNull
  public final TextInputLayout portBg;

  @NonNull
  public final EditText portNo;

  @NonNull
  public final RobotoTextView saveButton;

  @NonNull
  public final TextInputLayout serverBg;

  @NonNull
  public final ViewFlipper serverDetailsFlipper;

  @NonNull
  public final LinearLayout serverDetailsLayout;

  @NonNull
  public final RobotoTextView serverDetailsString;

  /**
   * Typed as the Material TextInputEditText, while passWord, portNo and userName are held as plain
   * EditText, so only this field exposes the TextInputEditText API without a cast.
   */
  @NonNull
  public final TextInputEditText serverName;

  @NonNull
  public final ProgressBar serverPgBar;

  @NonNull
  public final LinearLayout toolbarMock;

  @NonNull
  public final TextInputLayout userBg;

  @NonNull
  public final EditText userName;

  @NonNull
  public final RobotoTextView zoho;

  /**
   * The parameter order must match the argument order in bind's return statement. Many parameters
   * share a type, such as the four TextInputLayout and six RobotoTextView parameters, so a swap
   * would still compile but wire the wrong view to a field.
   */
  private LoginFragmentBinding(@NonNull FrameLayout rootView, @NonNull RelativeLayout actualLayout,
      @NonNull ImageView backButton, @NonNull ImageView configureServer,
      @NonNull RelativeLayout configureServerLayout, @NonNull TextView connectToDemo,
      @NonNull RelativeLayout connectToDemoLayout, @NonNull AppCompatCheckBox domainCheckBox,
      @NonNull ImageView homeButton, @NonNull ProgressBar loadingProgressBar,
      @NonNull RelativeLayout loadingProgressLayout, @NonNull TextView loadingText,
      @NonNull Button loginButton, @NonNull Spinner loginSpinner, @NonNull LinearLayout loginView,
      @NonNull RobotoTextView logo, @NonNull LinearLayout logoLayout,
      @NonNull RobotoTextView note1, @NonNull RobotoTextView note2,
      @NonNull LinearLayout noteLayout, @NonNull TextInputLayout passBg,
      @NonNull EditText passWord, @NonNull TextInputLayout portBg, @NonNull EditText portNo,
      @NonNull RobotoTextView saveButton, @NonNull TextInputLayout serverBg,
      @NonNull ViewFlipper serverDetailsFlipper, @NonNull LinearLayout serverDetailsLayout,
      @NonNull RobotoTextView serverDetailsString, @NonNull TextInputEditText serverName,
      @NonNull ProgressBar serverPgBar, @NonNull LinearLayout toolbarMock,
      @NonNull TextInputLayout userBg, @NonNull EditText userName, @NonNull RobotoTextView zoho) {
    this.rootView = rootView;
    this.actualLayout = actualLayout;
    this.backButton = backButton;
    this.configureServer = configureServer;
    this.configureServerLayout = configureServerLayout;
    this.connectToDemo = connectToDemo;
    this.connectToDemoLayout = connectToDemoLayout;
    this.domainCheckBox = domainCheckBox;
    this.homeButton = homeButton;
    this.loadingProgressBar = loadingProgressBar;
    this.loadingProgressLayout = loadingProgressLayout;
    this.loadingText = loadingText;
    this.loginButton = loginButton;
    this.loginSpinner = loginSpinner;
    this.loginView = loginView;
    this.logo = logo;
    this.logoLayout = logoLayout;
    this.note1 = note1;
    this.note2 = note2;
    this.noteLayout = noteLayout;
    this.passBg = passBg;
    this.passWord = passWord;
    this.portBg = portBg;
    this.portNo = portNo;
    this.saveButton = saveButton;
    this.serverBg = serverBg;
    this.serverDetailsFlipper = serverDetailsFlipper;
    this.serverDetailsLayout = serverDetailsLayout;
    this.serverDetailsString = serverDetailsString;
    this.serverName = serverName;
    this.serverPgBar = serverPgBar;
    this.toolbarMock = toolbarMock;
    this.userBg = userBg;
    this.userName = userName;
    this.zoho = zoho;
  }

  /**
   * Returns the same FrameLayout that bind received. A view that already has a parent cannot be
   * added again, so the caller should add this root itself only when inflate was called without
   * attaching.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root gets no layout params from a container, and the caller must
   * attach it to a hierarchy itself.
   */
  @NonNull
  public static LoginFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent supplies layout params even when attachToParent is false. When
   * attachToParent is true the parent must be non-null, because addView is called on it directly.
   */
  @NonNull
  public static LoginFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // the parent, and that root is what bind needs. Attaching is done separately below.
    View root = inflater.inflate(R.layout.login_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws here, the root has already been added to parent when attachToParent was true,
    // and it stays attached.
    return bind(root);
  }

  /**
   * Works on any view inflated from login_fragment. The view must be a FrameLayout containing
   * every required id, or this method throws.
   */
  @NonNull
  public static LoginFragmentBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id still in "id".
    int id;
    // Each lookup stores its id before searching, so a break carries the id of the view that
    // failed. The lookup order decides which id is reported when several are missing. For example,
    // if both back_button and zoho are absent, the search stops at back_button and never reaches
    // zoho.
    missingId: {
      // findChildViewById searches the root's children, not the root itself. If an id repeats, the
      // first match in child order is returned.
      id = R.id.actual_layout;
      RelativeLayout actualLayout = ViewBindings.findChildViewById(rootView, id);
      if (actualLayout == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.configure_Server;
      ImageView configureServer = ViewBindings.findChildViewById(rootView, id);
      if (configureServer == null) {
        break missingId;
      }

      id = R.id.configure_Server_layout;
      RelativeLayout configureServerLayout = ViewBindings.findChildViewById(rootView, id);
      if (configureServerLayout == null) {
        break missingId;
      }

      id = R.id.connect_to_demo;
      TextView connectToDemo = ViewBindings.findChildViewById(rootView, id);
      if (connectToDemo == null) {
        break missingId;
      }

      id = R.id.connect_to_demo_layout;
      RelativeLayout connectToDemoLayout = ViewBindings.findChildViewById(rootView, id);
      if (connectToDemoLayout == null) {
        break missingId;
      }

      id = R.id.domain_check_box;
      AppCompatCheckBox domainCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (domainCheckBox == null) {
        break missingId;
      }

      id = R.id.home_button;
      ImageView homeButton = ViewBindings.findChildViewById(rootView, id);
      if (homeButton == null) {
        break missingId;
      }

      id = R.id.loading_progress_bar;
      ProgressBar loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.loading_progress_layout;
      RelativeLayout loadingProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressLayout == null) {
        break missingId;
      }

      id = R.id.loading_text;
      TextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      id = R.id.login_button;
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.login_spinner;
      Spinner loginSpinner = ViewBindings.findChildViewById(rootView, id);
      if (loginSpinner == null) {
        break missingId;
      }

      id = R.id.login_view;
      LinearLayout loginView = ViewBindings.findChildViewById(rootView, id);
      if (loginView == null) {
        break missingId;
      }

      id = R.id.logo;
      RobotoTextView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.logo_layout;
      LinearLayout logoLayout = ViewBindings.findChildViewById(rootView, id);
      if (logoLayout == null) {
        break missingId;
      }

      id = R.id.note_1;
      RobotoTextView note1 = ViewBindings.findChildViewById(rootView, id);
      if (note1 == null) {
        break missingId;
      }

      id = R.id.note_2;
      RobotoTextView note2 = ViewBindings.findChildViewById(rootView, id);
      if (note2 == null) {
        break missingId;
      }

      id = R.id.note_layout;
      LinearLayout noteLayout = ViewBindings.findChildViewById(rootView, id);
      if (noteLayout == null) {
        break missingId;
      }

      id = R.id.pass_bg;
      TextInputLayout passBg = ViewBindings.findChildViewById(rootView, id);
      if (passBg == null) {
        break missingId;
      }

      id = R.id.pass_word;
      EditText passWord = ViewBindings.findChildViewById(rootView, id);
      if (passWord == null) {
        break missingId;
      }

      id = R.id.port_bg;
      TextInputLayout portBg = ViewBindings.findChildViewById(rootView, id);
      if (portBg == null) {
        break missingId;
      }

      id = R.id.port_no;
      EditText portNo = ViewBindings.findChildViewById(rootView, id);
      if (portNo == null) {
        break missingId;
      }

      id = R.id.save_button;
      RobotoTextView saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.server_bg;
      TextInputLayout serverBg = ViewBindings.findChildViewById(rootView, id);
      if (serverBg == null) {
        break missingId;
      }

      id = R.id.serverDetailsFlipper;
      ViewFlipper serverDetailsFlipper = ViewBindings.findChildViewById(rootView, id);
      if (serverDetailsFlipper == null) {
        break missingId;
      }

      id = R.id.server_details_layout;
      LinearLayout serverDetailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (serverDetailsLayout == null) {
        break missingId;
      }

      id = R.id.server_details_string;
      RobotoTextView serverDetailsString = ViewBindings.findChildViewById(rootView, id);
      if (serverDetailsString == null) {
        break missingId;
      }

      id = R.id.server_name;
      TextInputEditText serverName = ViewBindings.findChildViewById(rootView, id);
      if (serverName == null) {
        break missingId;
      }

      id = R.id.server_pg_bar;
      ProgressBar serverPgBar = ViewBindings.findChildViewById(rootView, id);
      if (serverPgBar == null) {
        break missingId;
      }

      id = R.id.toolbar_mock;
      LinearLayout toolbarMock = ViewBindings.findChildViewById(rootView, id);
      if (toolbarMock == null) {
        break missingId;
      }

      id = R.id.user_bg;
      TextInputLayout userBg = ViewBindings.findChildViewById(rootView, id);
      if (userBg == null) {
        break missingId;
      }

      id = R.id.user_name;
      EditText userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.zoho;
      RobotoTextView zoho = ViewBindings.findChildViewById(rootView, id);
      if (zoho == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. A root that is not a FrameLayout throws
      // ClassCastException here, even though every child was found.
      return new LoginFragmentBinding((FrameLayout) rootView, actualLayout, backButton,
          configureServer, configureServerLayout, connectToDemo, connectToDemoLayout,
          domainCheckBox, homeButton, loadingProgressBar, loadingProgressLayout, loadingText,
          loginButton, loginSpinner, loginView, logo, logoLayout, note1, note2, noteLayout, passBg,
          passWord, portBg, portNo, saveButton, serverBg, serverDetailsFlipper, serverDetailsLayout,
          serverDetailsString, serverName, serverPgBar, toolbarMock, userBg, userName, zoho);
    }
    // Reached only through a break, so id holds the id that failed. getResourceName turns it into
    // a name of the form package:id/entry, for example one ending in id/login_button when that
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull promise of bind and of both inflate
    // methods.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
