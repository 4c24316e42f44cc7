/*
 * Gives typed access to the views of the summary_details_v12 layout, whose root must be a
 * LinearLayout. Either inflate overload inflates that layout and passes its root to bind. bind
 * looks up thirty named descendants by resource ID, one after another. It either returns a binding
 * that holds all of them or throws NullPointerException naming the first ID it could not find. The
 * binding keeps no state beyond these final view references, and the views stay part of the
 * inflated hierarchy.
 */
package com.calvodex.nfa_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvodex.nfa_core.R;
import com.calvodex.nfa.customviews.ActionbarPullToRefresh;
import com.calvodex.nfa_core.customviews.DialChart;
import com.calvodex.nfa.customviews.RobotoTextView;

/**
 * The constructor is private, so an instance can only come from bind, and since every field is
 * final a binding always holds the views found at bind time.
 */
public final class SummaryDetailsV12Binding implements ViewBinding {
  /**
   * Exposed through getRoot; bind fills it by casting the view it was given to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field from here on is set once by the constructor. bind constructs only after
   * finding every one of them, so none is null in a returned binding.
   */
  @NonNull
  public final RobotoTextView alert;

  @NonNull
  public final LinearLayout alertLayout;

  @NonNull
  public final RobotoTextView bandwidthIn;

  @NonNull
  public final LinearLayout bandwidthInLayout;

  @NonNull
  public final RobotoTextView bandwidthOut;

  @NonNull
  public final LinearLayout bandwidthOutLayout;

  /**
   * Found under the ID chart_Name, whose capital N differs from the field's casing, so renaming
   * the ID means changing the lookup in bind too.
   */
  @NonNull
  public final RobotoTextView chartName;

  @NonNull
  public final RobotoTextView interfaceType;

  @NonNull
  public final LinearLayout interfaceTypeLayout;

  @NonNull
  public final RobotoTextView name;

  @NonNull
  public final LinearLayout nameLayout;

  @NonNull
  public final RobotoTextView nbarCbqs;

  @NonNull
  public final LinearLayout nbarCbqsLayout;

  @NonNull
  public final RobotoTextView networkSampleRate;

  @NonNull
  public final LinearLayout networkSampleRateLayout;

  @NonNull
  public final RobotoTextView routerIp;

  @NonNull
  public final LinearLayout routerIpLayout;

  /**
   * This ScrollView is a child found by ID and not the root; the root is the LinearLayout returned
   * by getRoot.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final RobotoTextView speed;

  @NonNull
  public final RobotoTextView speedInSize;

  @NonNull
  public final LinearLayout speedLayout;

  @NonNull
  public final RobotoTextView speedOutSize;

  /**
   * speedinChart and speedoutChart are both DialChart views, found under speedin_chart and
   * speedout_chart.
   */
  @NonNull
  public final DialChart speedinChart;

  @NonNull
  public final DialChart speedoutChart;

  @NonNull
  public final LinearLayout summaryLayout;

  /**
   * This pull-to-refresh view is found by ID as a descendant, whereas in
   * TopreportsFragmentsV12Binding the pull-to-refresh view is the root itself.
   */
  @NonNull
  public final ActionbarPullToRefresh summaryPtr;

  @NonNull
  public final LinearLayout utilInLayout;

  @NonNull
  public final RobotoTextView utilInPercentage;

  @NonNull
  public final LinearLayout utilOutLayout;

  @NonNull
  public final RobotoTextView utilOutPercentage;

  /**
   * Only bind calls this. Many parameters share a type, so a swapped argument would still compile;
   * the parameter order must stay in step with the argument list in bind.
   */
  private SummaryDetailsV12Binding(@NonNull LinearLayout rootView, @NonNull RobotoTextView alert,
      @NonNull LinearLayout alertLayout, @NonNull RobotoTextView bandwidthIn,
      @NonNull LinearLayout bandwidthInLayout, @NonNull RobotoTextView bandwidthOut,
      @NonNull LinearLayout bandwidthOutLayout, @NonNull RobotoTextView chartName,
      @NonNull RobotoTextView interfaceType, @NonNull LinearLayout interfaceTypeLayout,
      @NonNull RobotoTextView name, @NonNull LinearLayout nameLayout,
      @NonNull RobotoTextView nbarCbqs, @NonNull LinearLayout nbarCbqsLayout,
      @NonNull RobotoTextView networkSampleRate, @NonNull LinearLayout networkSampleRateLayout,
      @NonNull RobotoTextView routerIp, @NonNull LinearLayout routerIpLayout,
      @NonNull ScrollView scrollView, @NonNull RobotoTextView speed,
      @NonNull RobotoTextView speedInSize, @NonNull LinearLayout speedLayout,
      @NonNull RobotoTextView speedOutSize, @NonNull DialChart speedinChart,
      @NonNull DialChart speedoutChart, @NonNull LinearLayout summaryLayout,
      @NonNull ActionbarPullToRefresh summaryPtr, @NonNull LinearLayout utilInLayout,
      @NonNull RobotoTextView utilInPercentage, @NonNull LinearLayout utilOutLayout,
      @NonNull RobotoTextView utilOutPercentage) {
    this.rootView = rootView;
    this.alert = alert;
    this.alertLayout = alertLayout;
    this.bandwidthIn = bandwidthIn;
    this.bandwidthInLayout = bandwidthInLayout;
    this.bandwidthOut = bandwidthOut;
    this.bandwidthOutLayout = bandwidthOutLayout;
    this.chartName = chartName;
    this.interfaceType = interfaceType;
    this.interfaceTypeLayout = interfaceTypeLayout;
    this.name = name;
    this.nameLayout = nameLayout;
    this.nbarCbqs = nbarCbqs;
    this.nbarCbqsLayout = nbarCbqsLayout;
    this.networkSampleRate = networkSampleRate;
    this.networkSampleRateLayout = networkSampleRateLayout;
    this.routerIp = routerIp;
    this.routerIpLayout = routerIpLayout;
    this.scrollView = scrollView;
    this.speed = speed;
    this.speedInSize = speedInSize;
    this.speedLayout = speedLayout;
    this.speedOutSize = speedOutSize;
    this.speedinChart = speedinChart;
    this.speedoutChart = speedoutChart;
    this.summaryLayout = summaryLayout;
    this.summaryPtr = summaryPtr;
    this.utilInLayout = utilInLayout;
    this.utilInPercentage = utilInPercentage;
    this.utilOutLayout = utilOutLayout;
    this.utilOutPercentage = utilOutPercentage;
  }

  /**
   * Returns the same LinearLayout that bind received.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument overload with a null parent and no attaching, so the root gets no
   * layout params from a container.
   */
  @NonNull
  public static SummaryDetailsV12Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates, optionally attaches, then binds; attaching calls addView on parent, so passing true
   * needs a non-null parent.
   */
  @NonNull
  public static SummaryDetailsV12Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout's own root rather than
    // parent, and bind needs that root; parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.summary_details_v12, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind can still throw if a required ID is absent, and by then the root has already been added
    // to parent when attachToParent was true.
    return bind(root);
  }

  /**
   * The view passed in should be the root inflated from summary_details_v12; it must be a
   * LinearLayout and contain every required ID.
   */
  @NonNull
  public static SummaryDetailsV12Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID for the error below.
    int id;
    // Each lookup writes its ID into id before searching, so on a null result the break leaves id
    // naming that exact view. Lookups stop at the first miss, and later IDs go unchecked. Example:
    // if alert is found but alert_layout is absent, id holds R.id.alert_layout when control
    // reaches the error.
    missingId: {
      id = R.id.alert;
      RobotoTextView alert = ViewBindings.findChildViewById(rootView, id);
      if (alert == null) {
        break missingId;
      }

      id = R.id.alert_layout;
      LinearLayout alertLayout = ViewBindings.findChildViewById(rootView, id);
      if (alertLayout == null) {
        break missingId;
      }

      id = R.id.bandwidth_in;
      RobotoTextView bandwidthIn = ViewBindings.findChildViewById(rootView, id);
      if (bandwidthIn == null) {
        break missingId;
      }

      id = R.id.bandwidth_in_layout;
      LinearLayout bandwidthInLayout = ViewBindings.findChildViewById(rootView, id);
      if (bandwidthInLayout == null) {
        break missingId;
      }

      id = R.id.bandwidth_out;
      RobotoTextView bandwidthOut = ViewBindings.findChildViewById(rootView, id);
      if (bandwidthOut == null) {
        break missingId;
      }

      id = R.id.bandwidth_out_layout;
      LinearLayout bandwidthOutLayout = ViewBindings.findChildViewById(rootView, id);
      if (bandwidthOutLayout == null) {
        break missingId;
      }

      id = R.id.chart_Name;
      RobotoTextView chartName = ViewBindings.findChildViewById(rootView, id);
      if (chartName == null) {
        break missingId;
      }

      id = R.id.interface_type;
      RobotoTextView interfaceType = ViewBindings.findChildViewById(rootView, id);
      if (interfaceType == null) {
        break missingId;
      }

      id = R.id.interface_type_layout;
      LinearLayout interfaceTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (interfaceTypeLayout == null) {
        break missingId;
      }

      id = R.id.name;
      RobotoTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.name_layout;
      LinearLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.nbar_cbqs;
      RobotoTextView nbarCbqs = ViewBindings.findChildViewById(rootView, id);
      if (nbarCbqs == null) {
        break missingId;
      }

      id = R.id.nbar_cbqs_layout;
      LinearLayout nbarCbqsLayout = ViewBindings.findChildViewById(rootView, id);
      if (nbarCbqsLayout == null) {
        break missingId;
      }

      id = R.id.network_sample_rate;
      RobotoTextView networkSampleRate = ViewBindings.findChildViewById(rootView, id);
      if (networkSampleRate == null) {
        break missingId;
      }

      id = R.id.network_sample_rate_layout;
      LinearLayout networkSampleRateLayout = ViewBindings.findChildViewById(rootView, id);
      if (networkSampleRateLayout == null) {
        break missingId;
      }

      id = R.id.router_ip;
      RobotoTextView routerIp = ViewBindings.findChildViewById(rootView, id);
      if (routerIp == null) {
        break missingId;
      }

      id = R.id.router_ip_layout;
      LinearLayout routerIpLayout = ViewBindings.findChildViewById(rootView, id);
      if (routerIpLayout == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.speed;
      RobotoTextView speed = ViewBindings.findChildViewById(rootView, id);
      if (speed == null) {
        break missingId;
      }

      id = R.id.speed_in_size;
      RobotoTextView speedInSize = ViewBindings.findChildViewById(rootView, id);
      if (speedInSize == null) {
        break missingId;
      }

      id = R.id.speed_layout;
      LinearLayout speedLayout = ViewBindings.findChildViewById(rootView, id);
      if (speedLayout == null) {
        break missingId;
      }

      id = R.id.speed_out_size;
      RobotoTextView speedOutSize = ViewBindings.findChildViewById(rootView, id);
      if (speedOutSize == null) {
        break missingId;
      }

      id = R.id.speedin_chart;
      DialChart speedinChart = ViewBindings.findChildViewById(rootView, id);
      if (speedinChart == null) {
        break missingId;
      }

      id = R.id.speedout_chart;
      DialChart speedoutChart = ViewBindings.findChildViewById(rootView, id);
      if (speedoutChart == null) {
        break missingId;
      }

      id = R.id.summary_layout;
      LinearLayout summaryLayout = ViewBindings.findChildViewById(rootView, id);
      if (summaryLayout == null) {
        break missingId;
      }

      id = R.id.summary_ptr;
      ActionbarPullToRefresh summaryPtr = ViewBindings.findChildViewById(rootView, id);
      if (summaryPtr == null) {
        break missingId;
      }

      id = R.id.util_in_layout;
      LinearLayout utilInLayout = ViewBindings.findChildViewById(rootView, id);
      if (utilInLayout == null) {
        break missingId;
      }

      id = R.id.util_in_percentage;
      RobotoTextView utilInPercentage = ViewBindings.findChildViewById(rootView, id);
      if (utilInPercentage == null) {
        break missingId;
      }

      id = R.id.util_out_layout;
      LinearLayout utilOutLayout = ViewBindings.findChildViewById(rootView, id);
      if (utilOutLayout == null) {
        break missingId;
      }

      id = R.id.util_out_percentage;
      RobotoTextView utilOutPercentage = ViewBindings.findChildViewById(rootView, id);
      if (utilOutPercentage == null) {
        break missingId;
      }

      // Reached only when all thirty lookups succeeded. The cast still throws ClassCastException
      // if the root is not a LinearLayout.
      return new SummaryDetailsV12Binding((LinearLayout) rootView, alert, alertLayout, bandwidthIn,
          bandwidthInLayout, bandwidthOut, bandwidthOutLayout, chartName, interfaceType,
          interfaceTypeLayout, name, nameLayout, nbarCbqs, nbarCbqsLayout, networkSampleRate,
          networkSampleRateLayout, routerIp, routerIpLayout, scrollView, speed, speedInSize,
          speedLayout, speedOutSize, speedinChart, speedoutChart, summaryLayout, summaryPtr,
          utilInLayout, utilInPercentage, utilOutLayout, utilOutPercentage);
    }
    // getResourceName returns the full package:type/entry form, so a missing alert gives a message
    // ending in id/alert.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never gets a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
