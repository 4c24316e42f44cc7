/*
 * Binds the common error panel: a LinearLayout with an image, an information text and a refresh
 * button. bind resolves imageView, infoText and refreshButton in that order, reuses the root as
 * section, and throws a NullPointerException naming the first absent child. Other bindings, such
 * as CommonFilterListFragmentBinding, call bind on an already inflated included view, while
 * inflate reaches bind after the optional attach.
 */
package com.calvodex.nfa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvodex.nfa.R;

public final class CommonErrorInfoLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final Button refreshButton;

  /**
   * Points to the root view itself, not to a separate child.
   */
  @NonNull
  public final LinearLayout section;

  private CommonErrorInfoLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView,
      @NonNull TextView infoText, @NonNull Button refreshButton, @NonNull LinearLayout section) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.infoText = infoText;
    this.refreshButton = refreshButton;
    this.section = section;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonErrorInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonErrorInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_error_info_layout, parent, false);
    // Attaching needs a non-null parent; the one-argument inflate never attaches.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonErrorInfoLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID for the error below.
    int id;
    missingId: {
      // If all three children are missing, the exception names only imageView, because the block
      // exits at the first failure.
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.infoText;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.refreshButton;
      Button refreshButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshButton == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so it cannot trigger the missing-view error; a root
      // that is not a LinearLayout fails the cast instead.
      LinearLayout section = (LinearLayout) rootView;

      return new CommonErrorInfoLayoutBinding((LinearLayout) rootView, imageView, infoText,
          refreshButton, section);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
