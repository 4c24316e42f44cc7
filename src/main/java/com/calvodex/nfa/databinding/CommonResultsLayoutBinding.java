/*
 * Binds the common_results_layout tree, a LinearLayout root with three TextViews and a nested
 * loading section, into one object. bind looks up btn_ok, message, progress and
 * title_of_the_dialog in that order and wraps progress in its own CommonLoadingLayoutBinding. It
 * throws naming the first id it cannot find. The inflate overloads only create the tree and
 * delegate to bind.
 */
package com.calvodex.nfa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvodex.nfa.R;

// Generated class from ViewBinding for R.layout.common_results_layout
public final class CommonResultsLayoutBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  public final TextView btnOk;

  public final TextView message;

  /**
   * Wraps the view with id progress. As CommonLoadingLayoutBinding.bind requires, that view must
   * itself be a LinearLayout holding a loader.
   */
  public final CommonLoadingLayoutBinding progress;

  public final TextView titleOfTheDialog;

  private CommonResultsLayoutBinding(@NonNull LinearLayout rootView, TextView btnOk,
                                     TextView message, CommonLoadingLayoutBinding progress,
                                     TextView titleOfTheDialog) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.message = message;
    this.progress = progress;
    this.titleOfTheDialog = titleOfTheDialog;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonResultsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonResultsLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is created without attaching, so bind runs on the detached root. With
    // attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.common_results_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonResultsLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below with its id.
    int id;
    // Checks run in order and stop at the first miss: if btn_ok and message are both absent, the
    // error names btn_ok only.
    missingId: {
      id = R.id.btn_ok;
      TextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.progress;
      View progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      // A failure inside this nested bind throws its own error naming the loader id, before
      // title_of_the_dialog is ever checked.
      CommonLoadingLayoutBinding binding_progress = CommonLoadingLayoutBinding.bind(progress);

      id = R.id.title_of_the_dialog;
      TextView titleOfTheDialog = ViewBindings.findChildViewById(rootView, id);
      if (titleOfTheDialog == null) {
        break missingId;
      }

      return new CommonResultsLayoutBinding((LinearLayout) rootView, btnOk, message,
          binding_progress, titleOfTheDialog);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
