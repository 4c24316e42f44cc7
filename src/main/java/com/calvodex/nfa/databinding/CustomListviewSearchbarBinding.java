/*
 * Binds the search bar layout: a LinearLayout root holding a text field, clear, dropdown and
 * filter icons with their containers, a separator and a section. bind resolves ten ids in a fixed
 * order and returns only when every one is found. The first absent id ends the search with a
 * NullPointerException naming it. The root itself is exposed twice, as rootView and as container.
 * The swipe-to-refresh list binding calls bind on a nested view, so these checks also run inside
 * that one.
 */
package com.calvodex.nfa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvodex.nfa.R;

// Generated class from ViewBinding for R.layout.custom_listview_searchbar
public final class CustomListviewSearchbarBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  public final ImageView clearTextIcon;

  public final LinearLayout clearTextIconContainer;

  /**
   * Not looked up by id: bind assigns the root here, so it is the same object getRoot returns.
   */
  public final LinearLayout container;

  public final ImageView dropDownIcon;

  public final LinearLayout dropDownIconContainer;

  /**
   * Typed only as View, so any view class under dropdown_separator passes the lookup.
   */
  public final View dropdownSeparator;

  public final LinearLayout filterContainer;

  public final ImageView filterIcon;

  public final LinearLayout searchContainer;

  /**
   * The search input. The binding only holds it; no listeners are attached here.
   */
  public final EditText searchTextInputEditText;

  public final LinearLayout section;

  private CustomListviewSearchbarBinding(@NonNull LinearLayout rootView,
                                         ImageView clearTextIcon, LinearLayout clearTextIconContainer,
                                         LinearLayout container, ImageView dropDownIcon,
                                         LinearLayout dropDownIconContainer, View dropdownSeparator,
                                         LinearLayout filterContainer, ImageView filterIcon,
                                         LinearLayout searchContainer, EditText searchTextInputEditText,
                                         LinearLayout section) {
    this.rootView = rootView;
    this.clearTextIcon = clearTextIcon;
    this.clearTextIconContainer = clearTextIconContainer;
    this.container = container;
    this.dropDownIcon = dropDownIcon;
    this.dropDownIconContainer = dropDownIconContainer;
    this.dropdownSeparator = dropdownSeparator;
    this.filterContainer = filterContainer;
    this.filterIcon = filterIcon;
    this.searchContainer = searchContainer;
    this.searchTextInputEditText = searchTextInputEditText;
    this.section = section;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomListviewSearchbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomListviewSearchbarBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
    // Created detached so bind operates on the layout's own root. attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.custom_listview_searchbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomListviewSearchbarBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below with its id.
    int id;
    // Ids are checked in the order below. A layout missing both filterIcon and section reports
    // filterIcon, the earlier one.
    missingId: {
      id = R.id.clear_text_icon;
      ImageView clearTextIcon = ViewBindings.findChildViewById(rootView, id);
      if (clearTextIcon == null) {
        break missingId;
      }

      id = R.id.clear_text_icon_container;
      LinearLayout clearTextIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (clearTextIconContainer == null) {
        break missingId;
      }

      // The container is the root view itself.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.dropDownIcon;
      ImageView dropDownIcon = ViewBindings.findChildViewById(rootView, id);
      if (dropDownIcon == null) {
        break missingId;
      }

      id = R.id.dropDownIconContainer;
      LinearLayout dropDownIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (dropDownIconContainer == null) {
        break missingId;
      }

      id = R.id.dropdown_separator;
      View dropdownSeparator = ViewBindings.findChildViewById(rootView, id);
      if (dropdownSeparator == null) {
        break missingId;
      }

      id = R.id.filter_container;
      LinearLayout filterContainer = ViewBindings.findChildViewById(rootView, id);
      if (filterContainer == null) {
        break missingId;
      }

      id = R.id.filterIcon;
      ImageView filterIcon = ViewBindings.findChildViewById(rootView, id);
      if (filterIcon == null) {
        break missingId;
      }

      id = R.id.searchContainer;
      LinearLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.searchTextInputEditText;
      EditText searchTextInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchTextInputEditText == null) {
        break missingId;
      }

      id = R.id.section;
      // Unlike container, section is looked up by id rather than taken from the root, so it must
      // exist as its own view in the tree.
      LinearLayout section = ViewBindings.findChildViewById(rootView, id);
      if (section == null) {
        break missingId;
      }

      // Argument order must match the private constructor's parameters. Several share the type
      // LinearLayout, so a swap would still compile.
      return new CustomListviewSearchbarBinding((LinearLayout) rootView, clearTextIcon,
          clearTextIconContainer, container, dropDownIcon, dropDownIconContainer, dropdownSeparator,
          filterContainer, filterIcon, searchContainer, searchTextInputEditText, section);
    }
    // Only a break reaches this point, so id names the lookup that failed, turned into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
