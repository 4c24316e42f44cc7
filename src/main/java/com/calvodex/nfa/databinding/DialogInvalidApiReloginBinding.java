/*
 * Binds the dialog_invalid_api_relogin layout, a LinearLayout root with a message TextView, an OK
 * Button and a title TextView. bind looks them up in the order message, ok_button, title and
 * throws with the first missing id's resource name. The inflate overloads create the tree detached
 * and then delegate to bind.
 */
package com.calvodex.nfa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvodex.nfa.R;

// Generated class from ViewBinding for R.layout.dialog_invalid_api_relogin
public final class DialogInvalidApiReloginBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  public final TextView message;

  /**
   * Typed as Button, so the view with id ok_button must be a Button or subclass, or a
   * ClassCastException arises in bind.
   */
  public final Button okButton;

  public final TextView title;

  private DialogInvalidApiReloginBinding(@NonNull LinearLayout rootView, TextView message,
                                         Button okButton, TextView title) {
    this.rootView = rootView;
    this.message = message;
    this.okButton = okButton;
    this.title = title;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInvalidApiReloginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInvalidApiReloginBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, the view is added after inflation, so parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.dialog_invalid_api_relogin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInvalidApiReloginBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.ok_button;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A root that is not a LinearLayout throws
      // ClassCastException even after all three children were found.
      return new DialogInvalidApiReloginBinding((LinearLayout) rootView, message, okButton, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
