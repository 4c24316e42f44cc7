/*
 * Binds the fragment_libraries layout, whose root is a ScrollView holding one required
 * RobotoTextView under R.id.dns. inflate builds the view tree and passes its root to bind, which
 * does the single search and either returns the binding or throws an exception naming the missing
 * ID.
 */
package com.calvodex.nfa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvodex.nfa.R;
import com.calvodex.nfa.customviews.RobotoTextView;

public final class FragmentLibrariesBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RobotoTextView dns;

  private FragmentLibrariesBinding(@NonNull ScrollView rootView, @NonNull RobotoTextView dns) {
    this.rootView = rootView;
    this.dns = dns;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLibrariesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLibrariesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_libraries, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return FragmentLibrariesBinding.bind(root);
  }

  /**
   * With one search, the labeled block breaks only when dns is absent, so the thrown message
   * always names that ID. A root that is not a ScrollView fails instead with a ClassCastException
   * at the constructor call.
   */
  @NonNull
  public static FragmentLibrariesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.dns;
      RobotoTextView dns = ViewBindings.findChildViewById(rootView, id);
      if (dns == null) {
        break missingId;
      }

      return new FragmentLibrariesBinding((ScrollView) rootView, dns);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
