/*
 * Binds the conversation_table_row layout, a TableRow holding a single RobotoTextView, for use as
 * one row of a table. inflate loads the row and bind finds rowTextView1 by id. If that view is
 * absent, a NullPointerException names the id; if the root is not a TableRow, the cast in bind
 * throws instead.
 */
package com.calvodex.nfa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvodex.nfa.R;
import com.calvodex.nfa.customviews.RobotoTextView;

public final class ConversationTableRowBinding implements ViewBinding {
  @NonNull
  private final TableRow rootView;

  /**
   * The only child that is bound; the row's text is reached through this field.
   */
  @NonNull
  public final RobotoTextView rowTextView1;

  private ConversationTableRowBinding(@NonNull TableRow rootView,
      @NonNull RobotoTextView rowTextView1) {
    this.rootView = rootView;
    this.rowTextView1 = rowTextView1;
  }

  @Override
  @NonNull
  public TableRow getRoot() {
    return rootView;
  }

  @NonNull
  public static ConversationTableRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConversationTableRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the row by hand only when asked, so the returned binding is the
    // same whether or not the row sits in parent.
    View root = inflater.inflate(R.layout.conversation_table_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConversationTableRowBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.rowTextView1;
      RobotoTextView rowTextView1 = ViewBindings.findChildViewById(rootView, id);
      if (rowTextView1 == null) {
        break missingId;
      }

      // The cast comes after the lookup, so a missing child is reported before a wrong root type.
      return new ConversationTableRowBinding((TableRow) rootView, rowTextView1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
