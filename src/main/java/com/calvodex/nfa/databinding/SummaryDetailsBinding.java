/*
 * Connects the summary_details layout, rooted at a LinearLayout, to typed fields: RobotoTextView
 * values paired with the LinearLayout rows holding them, two DialChart views, a ScrollView and an
 * ActionbarPullToRefresh. inflate builds the view tree and hands its root to bind, which looks up
 * every view by id inside one labeled block and returns the binding only when all are found. The
 * first id whose lookup fails is turned into its resource name and thrown as a
 * NullPointerException, so callers never receive a partly filled binding.
 */
package com.calvodex.nfa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvodex.nfa.R;
import com.calvodex.nfa.customviews.ActionbarPullToRefresh;
import com.calvodex.nfa_core.customviews.DialChart;
import com.calvodex.nfa.customviews.RobotoTextView;

public final class SummaryDetailsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Text views and their rows come in pairs, alert with alertLayout, bandwidthIn with
     * bandwidthInLayout and so on; each member of a pair is looked up on its own, so the layout
     * must provide both ids.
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
     * Backed by the id chart_Name, with a capital N; unlike most value views it has no matching
     * row layout among these fields.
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
     * Found by id like the leaf views; bind records no parent-child relation between any of these
     * fields.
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
     * Both dials use DialChart from the com.calvodex.nfa_core package, while RobotoTextView and
     * ActionbarPullToRefresh come from com.calvodex.nfa.
     */
    @NonNull
    public final DialChart speedinChart;

    @NonNull
    public final DialChart speedoutChart;

    @NonNull
    public final LinearLayout summaryLayout;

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
     * Parameters follow the same alphabetical field order as the lookups in bind; many share the
     * RobotoTextView or LinearLayout type, so the compiler cannot catch two swapped arguments.
     */
    private SummaryDetailsBinding(@NonNull LinearLayout rootView, @NonNull RobotoTextView alert,
                                  @NonNull LinearLayout alertLayout, @NonNull RobotoTextView bandwidthIn,
                                  @NonNull LinearLayout bandwidthInLayout,
                                  @NonNull RobotoTextView bandwidthOut,
                                  @NonNull LinearLayout bandwidthOutLayout,
                                  @NonNull RobotoTextView chartName, @NonNull RobotoTextView interfaceType,
                                  @NonNull LinearLayout interfaceTypeLayout, @NonNull RobotoTextView name,
                                  @NonNull LinearLayout nameLayout, @NonNull RobotoTextView nbarCbqs,
                                  @NonNull LinearLayout nbarCbqsLayout,
                                  @NonNull RobotoTextView networkSampleRate,
                                  @NonNull LinearLayout networkSampleRateLayout,
                                  @NonNull RobotoTextView routerIp, @NonNull LinearLayout routerIpLayout,
                                  @NonNull ScrollView scrollView, @NonNull RobotoTextView speed,
                                  @NonNull RobotoTextView speedInSize, @NonNull LinearLayout speedLayout,
                                  @NonNull RobotoTextView speedOutSize, @NonNull DialChart speedinChart,
                                  @NonNull DialChart speedoutChart, @NonNull LinearLayout summaryLayout,
                                  @NonNull ActionbarPullToRefresh summaryPtr,
                                  @NonNull LinearLayout utilInLayout,
                                  @NonNull RobotoTextView utilInPercentage,
                                  @NonNull LinearLayout utilOutLayout,
                                  @NonNull RobotoTextView utilOutPercentage) {
        // Only stores references; nothing is checked here, so every null test has to happen in
        // bind before this call.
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
     * Returns the outer LinearLayout passed to bind, not summaryLayout, which is a separate
     * descendant found by id.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SummaryDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SummaryDetailsBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout parameters; attaching afterwards means bind always
        // sees the LinearLayout root, and parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.summary_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SummaryDetailsBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in alphabetical order of field name, which decides the reported view when
        // several are absent: if both speed_layout and summary_ptr are missing, id still holds
        // speed_layout at the break, so that one is named.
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

            // Each value is checked before its row, so a layout missing both bandwidth_in and
            // bandwidth_in_layout reports bandwidth_in.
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

            // The id keeps a capital N, chart_Name, unlike the lower-case ids around it; the field
            // name chartName does not show this.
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

            // speed, speedInSize, speedLayout and speedOutSize run in that order because
            // upper-case letters sort before lower-case, which is also why speedOutSize comes
            // before speedinChart.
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

            // The variable is typed DialChart; if the view under speedin_chart is of another
            // class, this assignment fails with ClassCastException rather than the missing-view
            // exception.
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

            // summaryPtr must be an ActionbarPullToRefresh; its lookup follows summaryLayout
            // because summary_layout sorts before summary_ptr.
            id = R.id.summary_ptr;
            ActionbarPullToRefresh summaryPtr = ViewBindings.findChildViewById(rootView, id);
            if (summaryPtr == null) {
                break missingId;
            }

            // The util rows are checked last, so utilOutPercentage is reported missing only when
            // every earlier view was found.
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

            // The root is cast to LinearLayout only now, after every lookup succeeded; a root of
            // another type therefore shows up as ClassCastException here, never as a missing-view
            // error.
            return new SummaryDetailsBinding((LinearLayout) rootView, alert, alertLayout, bandwidthIn,
                    bandwidthInLayout, bandwidthOut, bandwidthOutLayout, chartName, interfaceType,
                    interfaceTypeLayout, name, nameLayout, nbarCbqs, nbarCbqsLayout, networkSampleRate,
                    networkSampleRateLayout, routerIp, routerIpLayout, scrollView, speed, speedInSize,
                    speedLayout, speedOutSize, speedinChart, speedoutChart, summaryLayout, summaryPtr,
                    utilInLayout, utilInPercentage, utilOutLayout, utilOutPercentage);
        }
        // id still holds the failed lookup's id; getResourceName gives its package:type/entry
        // name, so a missing util_in_layout produces a message ending in id/util_in_layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
