/*
 * Wraps the edit_widget layout in a typed holder. inflate builds the view tree from
 * R.layout.edit_widget and hands its root to bind. bind finds twenty-eight required children by id
 * and passes them, with the root, to the private constructor. Callers then reach the form's
 * spinners, text fields, labels, containers and submit button through the public final fields, and
 * the whole tree through getRoot. bind also accepts any tree with the same ids under a
 * LinearLayout root, and stops with a NullPointerException naming the first id it cannot find.
 */
package com.calvodex.nfa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvodex.nfa.R;
import com.calvodex.nfa.customviews.RobotoTextView;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot; every field is final
 * and set once in the constructor, so a view replaced in the hierarchy later is not reflected
 * here.
 */
public final class EditWidgetBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed only through getRoot with its LinearLayout
   * type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout categoryLayout;

  @NonNull
  public final EditText chartCategory;

  @NonNull
  public final RobotoTextView chartCategoryLabel;

  /**
   * The Spinner fields (chartCount, chartDevice, chartDns, chartInterface, chartPeriod) are handed
   * over as found; this class sets no adapters or selections on them.
   */
  @NonNull
  public final Spinner chartCount;

  @NonNull
  public final RobotoTextView chartCountLabel;

  @NonNull
  public final Spinner chartDevice;

  @NonNull
  public final RobotoTextView chartDeviceLabel;

  @NonNull
  public final Spinner chartDns;

  @NonNull
  public final RobotoTextView chartDnsLabel;

  @NonNull
  public final Spinner chartInterface;

  @NonNull
  public final RobotoTextView chartInterfaceLabel;

  /**
   * chartName is typed as RobotoTextView, unlike the EditText fields chartCategory, chartNoDevice
   * and chartNoInterface, so callers reading or writing it use the TextView API.
   */
  @NonNull
  public final RobotoTextView chartName;

  @NonNull
  public final RobotoTextView chartNameLabel;

  @NonNull
  public final EditText chartNoDevice;

  @NonNull
  public final EditText chartNoInterface;

  @NonNull
  public final Spinner chartPeriod;

  @NonNull
  public final RobotoTextView chartPeriodLabel;

  @NonNull
  public final LinearLayout closeWidget;

  /**
   * countLabel is a LinearLayout container, not a text view; the count caption itself is
   * chartCountLabel.
   */
  @NonNull
  public final LinearLayout countLabel;

  @NonNull
  public final LinearLayout deviceLayout;

  @NonNull
  public final LinearLayout dnsLayout;

  @NonNull
  public final LinearLayout editContainer;

  @NonNull
  public final LinearLayout interfacesLayout;

  @NonNull
  public final LinearLayout nameLayout;

  @NonNull
  public final LinearLayout periodLayout;

  @NonNull
  public final RobotoTextView reportLabel;

  @NonNull
  public final ImageView spinnerArrow;

  @NonNull
  public final Button submitButton;

  /**
   * Private, so instances come only from bind, which has already found every argument; the
   * constructor only stores references and does no lookups or casts.
   */
  private EditWidgetBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout categoryLayout, @NonNull EditText chartCategory,
      @NonNull RobotoTextView chartCategoryLabel, @NonNull Spinner chartCount,
      @NonNull RobotoTextView chartCountLabel, @NonNull Spinner chartDevice,
      @NonNull RobotoTextView chartDeviceLabel, @NonNull Spinner chartDns,
      @NonNull RobotoTextView chartDnsLabel, @NonNull Spinner chartInterface,
      @NonNull RobotoTextView chartInterfaceLabel, @NonNull RobotoTextView chartName,
      @NonNull RobotoTextView chartNameLabel, @NonNull EditText chartNoDevice,
      @NonNull EditText chartNoInterface, @NonNull Spinner chartPeriod,
      @NonNull RobotoTextView chartPeriodLabel, @NonNull LinearLayout closeWidget,
      @NonNull LinearLayout countLabel, @NonNull LinearLayout deviceLayout,
      @NonNull LinearLayout dnsLayout, @NonNull LinearLayout editContainer,
      @NonNull LinearLayout interfacesLayout, @NonNull LinearLayout nameLayout,
      @NonNull LinearLayout periodLayout, @NonNull RobotoTextView reportLabel,
      @NonNull ImageView spinnerArrow, @NonNull Button submitButton) {
    this.rootView = rootView;
    this.categoryLayout = categoryLayout;
    this.chartCategory = chartCategory;
    this.chartCategoryLabel = chartCategoryLabel;
    this.chartCount = chartCount;
    this.chartCountLabel = chartCountLabel;
    this.chartDevice = chartDevice;
    this.chartDeviceLabel = chartDeviceLabel;
    this.chartDns = chartDns;
    this.chartDnsLabel = chartDnsLabel;
    this.chartInterface = chartInterface;
    this.chartInterfaceLabel = chartInterfaceLabel;
    this.chartName = chartName;
    this.chartNameLabel = chartNameLabel;
    this.chartNoDevice = chartNoDevice;
    this.chartNoInterface = chartNoInterface;
    this.chartPeriod = chartPeriod;
    this.chartPeriodLabel = chartPeriodLabel;
    this.closeWidget = closeWidget;
    this.countLabel = countLabel;
    this.deviceLayout = deviceLayout;
    this.dnsLayout = dnsLayout;
    this.editContainer = editContainer;
    this.interfacesLayout = interfacesLayout;
    this.nameLayout = nameLayout;
    this.periodLayout = periodLayout;
    this.reportLabel = reportLabel;
    this.spinnerArrow = spinnerArrow;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same object bind received and cast, not a new view.
    return rootView;
  }

  @NonNull
  public static EditWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has no container to build LayoutParams from, so the
    // root's layout_ attributes from the XML are not applied until some container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's own root rather than the
    // parent; a non-null parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.edit_widget, parent, false);
    if (attachToParent) {
      // Attaching is done by hand after inflation; passing true for attachToParent needs a
      // non-null parent, since parent is dereferenced here.
      parent.addView(root);
    }
    // Delegates to bind, so a layout lacking any required id fails here with bind's
    // NullPointerException.
    return bind(root);
  }

  @NonNull
  public static EditWidgetBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by id.
    int id;
    // The labelled block lets any failed lookup jump past the constructor to the error path with
    // id still holding the lookup that failed, so one throw covers all twenty-eight cases.
    missingId: {
      // Lookups run in field order and id is overwritten before each one. Example: if chart_dns
      // were absent, the first seven lookups succeed, the eighth returns null, and the message
      // names chart_dns even when later ids are missing too.
      id = R.id.category_layout;
      // Each null check relies on findChildViewById returning null when no view has the id. A view
      // with the id but another type fails instead with ClassCastException at the assignment.
      LinearLayout categoryLayout = ViewBindings.findChildViewById(rootView, id);
      if (categoryLayout == null) {
        break missingId;
      }

      id = R.id.chart_category;
      EditText chartCategory = ViewBindings.findChildViewById(rootView, id);
      if (chartCategory == null) {
        break missingId;
      }

      id = R.id.chart_category_label;
      RobotoTextView chartCategoryLabel = ViewBindings.findChildViewById(rootView, id);
      if (chartCategoryLabel == null) {
        break missingId;
      }

      id = R.id.chart_count;
      Spinner chartCount = ViewBindings.findChildViewById(rootView, id);
      if (chartCount == null) {
        break missingId;
      }

      id = R.id.chart_count_label;
      RobotoTextView chartCountLabel = ViewBindings.findChildViewById(rootView, id);
      if (chartCountLabel == null) {
        break missingId;
      }

      id = R.id.chart_device;
      Spinner chartDevice = ViewBindings.findChildViewById(rootView, id);
      if (chartDevice == null) {
        break missingId;
      }

      id = R.id.chart_device_label;
      RobotoTextView chartDeviceLabel = ViewBindings.findChildViewById(rootView, id);
      if (chartDeviceLabel == null) {
        break missingId;
      }

      id = R.id.chart_dns;
      Spinner chartDns = ViewBindings.findChildViewById(rootView, id);
      if (chartDns == null) {
        break missingId;
      }

      id = R.id.chart_dns_label;
      RobotoTextView chartDnsLabel = ViewBindings.findChildViewById(rootView, id);
      if (chartDnsLabel == null) {
        break missingId;
      }

      id = R.id.chart_interface;
      Spinner chartInterface = ViewBindings.findChildViewById(rootView, id);
      if (chartInterface == null) {
        break missingId;
      }

      id = R.id.chart_interface_label;
      RobotoTextView chartInterfaceLabel = ViewBindings.findChildViewById(rootView, id);
      if (chartInterfaceLabel == null) {
        break missingId;
      }

      id = R.id.chart_name;
      RobotoTextView chartName = ViewBindings.findChildViewById(rootView, id);
      if (chartName == null) {
        break missingId;
      }

      id = R.id.chart_name_label;
      RobotoTextView chartNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (chartNameLabel == null) {
        break missingId;
      }

      id = R.id.chart_no_device;
      EditText chartNoDevice = ViewBindings.findChildViewById(rootView, id);
      if (chartNoDevice == null) {
        break missingId;
      }

      id = R.id.chart_no_interface;
      EditText chartNoInterface = ViewBindings.findChildViewById(rootView, id);
      if (chartNoInterface == null) {
        break missingId;
      }

      id = R.id.chart_period;
      Spinner chartPeriod = ViewBindings.findChildViewById(rootView, id);
      if (chartPeriod == null) {
        break missingId;
      }

      id = R.id.chart_period_label;
      RobotoTextView chartPeriodLabel = ViewBindings.findChildViewById(rootView, id);
      if (chartPeriodLabel == null) {
        break missingId;
      }

      id = R.id.close_widget;
      LinearLayout closeWidget = ViewBindings.findChildViewById(rootView, id);
      if (closeWidget == null) {
        break missingId;
      }

      id = R.id.count_label;
      LinearLayout countLabel = ViewBindings.findChildViewById(rootView, id);
      if (countLabel == null) {
        break missingId;
      }

      id = R.id.device_layout;
      LinearLayout deviceLayout = ViewBindings.findChildViewById(rootView, id);
      if (deviceLayout == null) {
        break missingId;
      }

      id = R.id.dns_layout;
      LinearLayout dnsLayout = ViewBindings.findChildViewById(rootView, id);
      if (dnsLayout == null) {
        break missingId;
      }

      id = R.id.edit_container;
      LinearLayout editContainer = ViewBindings.findChildViewById(rootView, id);
      if (editContainer == null) {
        break missingId;
      }

      id = R.id.interfaces_layout;
      LinearLayout interfacesLayout = ViewBindings.findChildViewById(rootView, id);
      if (interfacesLayout == null) {
        break missingId;
      }

      id = R.id.name_layout;
      LinearLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.period_layout;
      LinearLayout periodLayout = ViewBindings.findChildViewById(rootView, id);
      if (periodLayout == null) {
        break missingId;
      }

      id = R.id.report_label;
      RobotoTextView reportLabel = ViewBindings.findChildViewById(rootView, id);
      if (reportLabel == null) {
        break missingId;
      }

      id = R.id.spinner_arrow;
      ImageView spinnerArrow = ViewBindings.findChildViewById(rootView, id);
      if (spinnerArrow == null) {
        break missingId;
      }

      // Last lookup; getting past it means all twenty-eight children were found.
      id = R.id.submit_button;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a tree whose root is another type throws
      // ClassCastException here even after every child was found.
      return new EditWidgetBinding((LinearLayout) rootView, categoryLayout, chartCategory,
          chartCategoryLabel, chartCount, chartCountLabel, chartDevice, chartDeviceLabel,
          chartDns, chartDnsLabel, chartInterface, chartInterfaceLabel, chartName,
          chartNameLabel, chartNoDevice, chartNoInterface, chartPeriod, chartPeriodLabel,
          closeWidget, countLabel, deviceLayout, dnsLayout, editContainer, interfacesLayout,
          nameLayout, periodLayout, reportLabel, spinnerArrow, submitButton);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry form, such as a name ending in id/submit_button, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as NullPointerException, so callers catching another exception type
    // will not intercept a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
