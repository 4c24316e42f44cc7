/*
 * Binds the inout_radio_layout_v12 layout: a LinearLayout root containing a RadioGroup and two
 * RadioButtons, all three required. inflate builds the view tree and passes it to bind, which
 * finds the three views by ID in order and returns a binding holding them, or throws naming the
 * first ID not found.
 */
package com.calvodex.nfa.databinding;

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

import com.calvodex.nfa.R;

public final class InoutRadioLayoutV12Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * in and out are each found separately beneath the root. bind checks only that each one exists,
   * not that they sit inside inoutRadio, which is what makes a RadioGroup keep just one of its
   * RadioButton children checked.
   */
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

  /**
   * Inflates without attaching, so the parent only supplies layout params, then attaches
   * explicitly when asked; attachToParent true therefore needs a non-null parent.
   */
  @NonNull
  public static InoutRadioLayoutV12Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.inout_radio_layout_v12, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InoutRadioLayoutV12Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search so that, after a break, it names the failing view. For example,
    // if in and inout_radio exist but out does not, the third search breaks and the message names
    // out.
    missingId: {
      id = R.id.in;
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

      return new InoutRadioLayoutV12Binding((LinearLayout) rootView, in, inoutRadio, out);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
