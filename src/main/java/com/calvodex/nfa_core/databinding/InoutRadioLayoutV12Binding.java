/*
 * Binds the in/out radio layout: a RadioGroup and two RadioButtons named in and out under a
 * LinearLayout root. bind finds in, inoutRadio and out by id in that order, and fails with a
 * NullPointerException naming the first missing one. The binding only hands out the views and adds
 * no selection logic.
 */
package com.calvodex.nfa_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvodex.nfa_core.R;

public final class InoutRadioLayoutV12Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton in;

  @NonNull
  public final RadioGroup inoutRadio;

  @NonNull
  public final RadioButton out;

  private InoutRadioLayoutV12Binding(@NonNull LinearLayout rootView, @NonNull RadioButton in,
      @NonNull RadioGroup inoutRadio, @NonNull RadioButton out) {
    this.rootView = rootView;
    this.in = in;
    this.inoutRadio = inoutRadio;
    this.out = out;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InoutRadioLayoutV12Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InoutRadioLayoutV12Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; when it is true, the root is added afterwards,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.inout_radio_layout_v12, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InoutRadioLayoutV12Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.in;
      // The lookups search below the root, so in and out are found wherever they sit, whether or
      // not they are inside inoutRadio.
      RadioButton in = ViewBindings.findChildViewById(rootView, id);
      if (in == null) {
        break missingId;
      }

      id = R.id.inout_radio;
      RadioGroup inoutRadio = ViewBindings.findChildViewById(rootView, id);
      if (inoutRadio == null) {
        break missingId;
      }

      id = R.id.out;
      RadioButton out = ViewBindings.findChildViewById(rootView, id);
      if (out == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after all three ids were
      // found.
      return new InoutRadioLayoutV12Binding((LinearLayout) rootView, in, inoutRadio, out);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
