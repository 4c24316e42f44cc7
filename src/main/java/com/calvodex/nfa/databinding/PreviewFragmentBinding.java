/*
 * Binds the views of a single preview page layout: a header text, a subtext and an image. inflate
 * builds R.layout.preview_fragment and passes its root to bind. bind finds the three children by
 * ID and returns a holder whose root is a LinearLayout. If any child is missing, binding stops
 * with an exception naming the first absent ID. All fields are final and set only in the private
 * constructor.
 */
package com.calvodex.nfa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvodex.nfa.R;
import com.calvodex.nfa.customviews.RobotoTextView;

public final class PreviewFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RobotoTextView previewHeader;

  @NonNull
  public final RobotoTextView previewSubtext;

  @NonNull
  public final ImageView slideImage;

  private PreviewFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull RobotoTextView previewHeader, @NonNull RobotoTextView previewSubtext,
      @NonNull ImageView slideImage) {
    this.rootView = rootView;
    this.previewHeader = previewHeader;
    this.previewSubtext = previewSubtext;
    this.slideImage = slideImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attachment, so the page is left detached for the caller to
   * place.
   */
  @NonNull
  public static PreviewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps root as the LinearLayout from the layout file. When attachToParent
    // is set, the view is added to parent on the next line, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.preview_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The children are searched for below rootView. The root is then cast to LinearLayout, which
   * throws ClassCastException for any other view type.
   */
  @NonNull
  public static PreviewFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so after a break it holds the ID that failed.
    missingId: {
      id = R.id.preview_header;
      RobotoTextView previewHeader = ViewBindings.findChildViewById(rootView, id);
      if (previewHeader == null) {
        break missingId;
      }

      id = R.id.preview_subtext;
      RobotoTextView previewSubtext = ViewBindings.findChildViewById(rootView, id);
      if (previewSubtext == null) {
        break missingId;
      }

      id = R.id.slide_image;
      ImageView slideImage = ViewBindings.findChildViewById(rootView, id);
      if (slideImage == null) {
        break missingId;
      }

      return new PreviewFragmentBinding((LinearLayout) rootView, previewHeader, previewSubtext,
          slideImage);
    }
    // For example, a missing slide image produces a message ending in :id/slide_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
