/*
 * Binds a layout_menu_response view: a RelativeLayout root with two RobotoTextViews, a plain View
 * and a ListView. Both inflate overloads inflate the layout without attaching, add it to the
 * parent if asked, and pass the root to bind. bind resolves disp_name, menu_name, view and
 * work_flow_list in that order and throws with the resource name of the first one absent. The
 * instance is built only when all four are found.
 */
package com.calvodex.nfa_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvodex.nfa_core.R;
import com.calvodex.nfa.customviews.RobotoTextView;

public final class LayoutMenuResponseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RobotoTextView dispName;

  @NonNull
  public final RobotoTextView menuName;

  /**
   * This field is typed only as View, so any widget with the id view satisfies bind, and callers
   * that need a specific subtype must cast it themselves.
   */
  @NonNull
  public final View view;

  @NonNull
  public final ListView workFlowList;

  private LayoutMenuResponseBinding(@NonNull RelativeLayout rootView,
      @NonNull RobotoTextView dispName, @NonNull RobotoTextView menuName, @NonNull View view,
      @NonNull ListView workFlowList) {
    this.rootView = rootView;
    this.dispName = dispName;
    this.menuName = menuName;
    this.view = view;
    this.workFlowList = workFlowList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMenuResponseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMenuResponseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_menu_response, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMenuResponseBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.disp_name;
      RobotoTextView dispName = ViewBindings.findChildViewById(rootView, id);
      if (dispName == null) {
        break missingId;
      }

      id = R.id.menu_name;
      RobotoTextView menuName = ViewBindings.findChildViewById(rootView, id);
      if (menuName == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.work_flow_list;
      // findChildViewById is generic, so the ListView type is applied at this assignment. A view
      // with this id but another type fails here with ClassCastException, not with the missing-id
      // message.
      ListView workFlowList = ViewBindings.findChildViewById(rootView, id);
      if (workFlowList == null) {
        break missingId;
      }

      return new LayoutMenuResponseBinding((RelativeLayout) rootView, dispName, menuName, view,
          workFlowList);
    }
    // If menu_name is missing, for example, id still holds its value when the break lands here.
    // The message then names menu_name even though view and work_flow_list were never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
