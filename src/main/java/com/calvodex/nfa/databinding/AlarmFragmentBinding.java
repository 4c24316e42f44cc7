/*
 * Binds the alarm fragment layout, a LinearLayout root holding a ViewPager and a TabLayout.
 * inflate creates the tree from R.layout.alarm_fragment and bind resolves both children by ID.
 * bind throws if either child is absent.
 */
package com.calvodex.nfa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.calvodex.nfa.R;

public final class AlarmFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager alarmListPager;

  @NonNull
  public final TabLayout tabs;

  private AlarmFragmentBinding(@NonNull LinearLayout rootView, @NonNull ViewPager alarmListPager,
      @NonNull TabLayout tabs) {
    this.rootView = rootView;
    this.alarmListPager = alarmListPager;
    this.tabs = tabs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlarmFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the root is left unattached and without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlarmFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attachment happens through addView
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.alarm_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlarmFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The pager is checked before the tabs, so if both IDs are missing the exception names
    // alarm_list_pager.
    missingId: {
      id = R.id.alarm_list_pager;
      ViewPager alarmListPager = ViewBindings.findChildViewById(rootView, id);
      if (alarmListPager == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout, otherwise ClassCastException is
      // thrown.
      return new AlarmFragmentBinding((LinearLayout) rootView, alarmListPager, tabs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
