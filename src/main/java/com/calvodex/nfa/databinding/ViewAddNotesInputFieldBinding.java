/*
 * Gives typed access to the notes input layout, whose root is a text input layout wrapping an edit
 * text. Both inflate overloads end in bind. bind checks that the edit text exists below the root
 * and then builds the holder; if it is missing, bind throws a NullPointerException naming its id.
 */
package com.calvodex.nfa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.calvodex.nfa.R;

public final class ViewAddNotesInputFieldBinding implements ViewBinding {
  @NonNull
  private final TextInputLayout rootView;

  @NonNull
  public final TextInputEditText editText;

  /**
   * Holds the same object as the root, so this field and getRoot return one text input layout.
   */
  @NonNull
  public final TextInputLayout textInputLayout;

  private ViewAddNotesInputFieldBinding(@NonNull TextInputLayout rootView,
      @NonNull TextInputEditText editText, @NonNull TextInputLayout textInputLayout) {
    this.rootView = rootView;
    this.editText = editText;
    this.textInputLayout = textInputLayout;
  }

  @Override
  @NonNull
  public TextInputLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAddNotesInputFieldBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to take layout params from, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAddNotesInputFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from the
    // parent, while attaching is done separately below; when attachToParent is true, parent must
    // be non-null.
    View root = inflater.inflate(R.layout.view_add_notes_input_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAddNotesInputFieldBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    missingId: {
      id = R.id.edit_text;
      TextInputEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so a root of another type ends in a
      // ClassCastException instead of the missing-id message.
      TextInputLayout textInputLayout = (TextInputLayout) rootView;

      return new ViewAddNotesInputFieldBinding((TextInputLayout) rootView, editText,
          textInputLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
