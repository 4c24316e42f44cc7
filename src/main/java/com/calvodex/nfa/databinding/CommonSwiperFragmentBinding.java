/*
 * Wraps a layout whose entire tree is a single ViewPager2, so the one exposed field and the root
 * are the same object. bind needs no child lookups and fails only on a null root or a root of
 * another type.
 */
package com.calvodex.nfa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.calvodex.nfa.R;

// Generated class from ViewBinding for R.layout.common_swiper_fragment
public final class CommonSwiperFragmentBinding implements ViewBinding {

  @NonNull
  private final ViewPager2 rootView;

  public final ViewPager2 viewPager;

  private CommonSwiperFragmentBinding(@NonNull ViewPager2 rootView, ViewPager2 viewPager) {
    this.rootView = rootView;
    this.viewPager = viewPager;
  }

  @NonNull
  @Override
  public ViewPager2 getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonSwiperFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonSwiperFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_swiper_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonSwiperFragmentBinding bind(@NonNull View rootView) {
    // Nothing here is searched by id, so this explicit null check is the only guard before the
    // cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ViewPager2 throws ClassCastException here.
    ViewPager2 viewPager = (ViewPager2) rootView;

    return new CommonSwiperFragmentBinding((ViewPager2) rootView, viewPager);
  }
}
