/*
 * Gives typed access to a single-choice list dialog layout with a title section, a title text, a
 * nested scroll view and an items container. The inflate overloads inflate the layout and pass its
 * root to bind. bind requires all four children and casts the root to LinearLayout.
 */
package com.calvodex.nfa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvodex.nfa.R;

/**
 * A view binding for the {@code dialog_common_single_choice_list.xml} layout.
 */
public final class DialogCommonSingleChoiceListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout items;

  @NonNull
  public final NestedScrollView scrollview;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout titleSection;

  private DialogCommonSingleChoiceListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout items, @NonNull NestedScrollView scrollview, @NonNull TextView title,
      @NonNull LinearLayout titleSection) {
    this.rootView = rootView;
    this.items = items;
    this.scrollview = scrollview;
    this.title = title;
    this.titleSection = titleSection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonSingleChoiceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonSingleChoiceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params while attachToRoot stays false, so the layout root is
    // what gets returned and bound; attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_common_single_choice_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonSingleChoiceListBinding bind(@NonNull View rootView) {
    // The lookup order items, scrollview, title, title_section decides which id is reported when
    // several are absent. For example, with both title and items missing, items is reported
    // because it is checked first.
    int id;
    missingId: {
      id = R.id.items;
      LinearLayout items = ViewBindings.findChildViewById(rootView, id);
      if (items == null) {
        break missingId;
      }

      id = R.id.scrollview;
      NestedScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_section;
      LinearLayout titleSection = ViewBindings.findChildViewById(rootView, id);
      if (titleSection == null) {
        break missingId;
      }

      // The cast comes only after every lookup succeeds, so a root of another type that has all
      // four children fails here with ClassCastException.
      return new DialogCommonSingleChoiceListBinding((LinearLayout) rootView, items, scrollview,
          title, titleSection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
