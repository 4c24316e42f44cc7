/*
 * Binds the applied-filters strip: a HorizontalScrollView root holding a ChipGroup of active
 * filters and a TextView for their count. bind looks up the chip group and then the count text,
 * and throws on the first missing one with its resource name. The inflate overloads inflate
 * without attaching, optionally add the root to the parent, and then call bind.
 */
package com.calvodex.nfa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;
import com.calvodex.nfa.R;

public final class CommonAppliedFiltersLayoutBinding implements ViewBinding {
  @NonNull
  private final HorizontalScrollView rootView;

  @NonNull
  public final ChipGroup appliedFilters;

  /**
   * The same object as rootView, also exposed under this name alongside getRoot().
   */
  @NonNull
  public final HorizontalScrollView appliedFiltersSection;

  @NonNull
  public final TextView filtersCount;

  private CommonAppliedFiltersLayoutBinding(@NonNull HorizontalScrollView rootView,
      @NonNull ChipGroup appliedFilters, @NonNull HorizontalScrollView appliedFiltersSection,
      @NonNull TextView filtersCount) {
    this.rootView = rootView;
    this.appliedFilters = appliedFilters;
    this.appliedFiltersSection = appliedFiltersSection;
    this.filtersCount = filtersCount;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonAppliedFiltersLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonAppliedFiltersLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false applies the parent's layout params but returns the new
    // root rather than the parent.
    View root = inflater.inflate(R.layout.common_applied_filters_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonAppliedFiltersLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID for the error below.
    int id;
    missingId: {
      id = R.id.applied_filters;
      ChipGroup appliedFilters = ViewBindings.findChildViewById(rootView, id);
      if (appliedFilters == null) {
        break missingId;
      }

      // The root also serves as appliedFiltersSection. The cast throws ClassCastException if the
      // root is not a HorizontalScrollView, which is separate from the missing-view path.
      HorizontalScrollView appliedFiltersSection = (HorizontalScrollView) rootView;

      // Checked only after the chip group was found, so a missing count view is reported only when
      // applied_filters exists.
      id = R.id.filters_count;
      TextView filtersCount = ViewBindings.findChildViewById(rootView, id);
      if (filtersCount == null) {
        break missingId;
      }

      return new CommonAppliedFiltersLayoutBinding((HorizontalScrollView) rootView, appliedFilters,
          appliedFiltersSection, filtersCount);
    }
    // id holds whichever of applied_filters or filters_count failed, for example filters_count
    // when only the count text is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
