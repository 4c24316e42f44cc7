/*
 * Gives typed, non-null access to the views of the fragment_alarm_details layout, so callers read
 * fields instead of looking each view up by ID. A caller gets an instance from one of the two
 * inflate methods, which build the view tree and pass its root to bind, or calls bind on a root it
 * already has. bind searches for every required child in one fixed order and wraps the two
 * included sub-layouts in their own binding objects. It either returns a complete binding or
 * throws an exception naming the first ID it could not find. All fields are final, so the
 * references stay the same for the life of the object.
 */
package com.calvodex.nfa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.calvodex.nfa.R;
import com.calvodex.nfa_core.customviews.ExpandableTextView;

/**
 * The class is final and its constructor private, so bind is the only way to get an instance, and
 * every instance it returns has all fields filled.
 */
public final class FragmentAlarmDetailsBinding implements ViewBinding {
  /**
   * Root of the inflated layout, exposed through getRoot; the same object is also published as
   * swipe2Refresh.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  /**
   * Each public field holds the view bind found under the matching ID, for example
   * R.id.Frame_data_list here and R.id.alarmDetail_mainLayout for alarmDetailMainLayout, and none
   * is null after bind returns.
   */
  @NonNull
  public final FrameLayout FrameDataList;

  @NonNull
  public final LinearLayout FrameLoader;

  @NonNull
  public final LinearLayout FrameNetflow;

  @NonNull
  public final LinearLayout additionalData;

  @NonNull
  public final LinearLayout additionalDataContainer;

  @NonNull
  public final ImageView additionalDataDropdown;

  @NonNull
  public final LinearLayout additionalTitleContainer;

  @NonNull
  public final TextView alarmCategory;

  @NonNull
  public final LinearLayout alarmDetailMainLayout;

  @NonNull
  public final TextView alarmSeverity;

  @NonNull
  public final TextView alarmTechnician;

  @NonNull
  public final TextView alarmTime;

  /**
   * Declared as the project's ExpandableTextView, as is message, so a view of another class under
   * R.id.alert_message would make the assignment in bind throw a ClassCastException instead of
   * returning null.
   */
  @NonNull
  public final ExpandableTextView alertMessage;

  /**
   * Held as the LinearLayout container, with its ImageView and TextView bound separately as
   * btnAddNoteImage and btnAddNoteText; btnDelete and its two children follow the same shape.
   */
  @NonNull
  public final LinearLayout btnAddNote;

  @NonNull
  public final ImageView btnAddNoteImage;

  @NonNull
  public final TextView btnAddNoteText;

  @NonNull
  public final LinearLayout btnDelete;

  @NonNull
  public final ImageView btnDeleteImage;

  @NonNull
  public final TextView btnDeleteText;

  @NonNull
  public final ConstraintLayout btnGroup;

  @NonNull
  public final ImageView btnOpenLinked;

  @NonNull
  public final TextView categoryLabel;

  /**
   * Not a raw view but a nested binding that bind builds with CommonErrorInfoLayoutBinding.bind
   * over the view found at R.id.common_error, so the included layout's own children are reached
   * through this object.
   */
  @NonNull
  public final CommonErrorInfoLayoutBinding commonError;

  /**
   * Nested binding over the view found at R.id.common_loader, built the same way as commonError.
   */
  @NonNull
  public final CommonLoadingLayoutBinding commonLoader;

  @NonNull
  public final NestedScrollView content;

  @NonNull
  public final TextView criteria;

  @NonNull
  public final TextView criticality;

  @NonNull
  public final LinearLayout dataList;

  @NonNull
  public final TextView dataListEmptyView;

  @NonNull
  public final TextView dateNTime;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final TextView lastTriggered;

  @NonNull
  public final ExpandableTextView message;

  @NonNull
  public final TextView notificationStatus;

  @NonNull
  public final TextView profileName;

  @NonNull
  public final TextView queryInterval;

  @NonNull
  public final TextView reportType;

  @NonNull
  public final TextView selectedDevices;

  @NonNull
  public final TextView source;

  /**
   * The only public field typed as a plain View, so callers get just the View API on it without a
   * cast.
   */
  @NonNull
  public final View statusColor;

  @NonNull
  public final TextView statusLabel;

  /**
   * Same instance as rootView and getRoot; bind fills it by casting the root, not by an ID search.
   */
  @NonNull
  public final SwipeRefreshLayout swipe2Refresh;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final TextView threshold;

  @NonNull
  public final TextView thresholdValue;

  @NonNull
  public final LinearLayout toBeHidden;

  /**
   * Reached only from bind, which passes views it has already checked for null; the constructor
   * stores them as given, with no checks of its own.
   */
  private FragmentAlarmDetailsBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull FrameLayout FrameDataList, @NonNull LinearLayout FrameLoader,
      @NonNull LinearLayout FrameNetflow, @NonNull LinearLayout additionalData,
      @NonNull LinearLayout additionalDataContainer, @NonNull ImageView additionalDataDropdown,
      @NonNull LinearLayout additionalTitleContainer, @NonNull TextView alarmCategory,
      @NonNull LinearLayout alarmDetailMainLayout, @NonNull TextView alarmSeverity,
      @NonNull TextView alarmTechnician, @NonNull TextView alarmTime,
      @NonNull ExpandableTextView alertMessage, @NonNull LinearLayout btnAddNote,
      @NonNull ImageView btnAddNoteImage, @NonNull TextView btnAddNoteText,
      @NonNull LinearLayout btnDelete, @NonNull ImageView btnDeleteImage,
      @NonNull TextView btnDeleteText, @NonNull ConstraintLayout btnGroup,
      @NonNull ImageView btnOpenLinked, @NonNull TextView categoryLabel,
      @NonNull CommonErrorInfoLayoutBinding commonError, @NonNull CommonLoadingLayoutBinding commonLoader,
      @NonNull NestedScrollView content, @NonNull TextView criteria, @NonNull TextView criticality,
      @NonNull LinearLayout dataList, @NonNull TextView dataListEmptyView,
      @NonNull TextView dateNTime, @NonNull FloatingActionButton fab, @NonNull TextView lastTriggered,
      @NonNull ExpandableTextView message, @NonNull TextView notificationStatus,
      @NonNull TextView profileName, @NonNull TextView queryInterval, @NonNull TextView reportType,
      @NonNull TextView selectedDevices, @NonNull TextView source, @NonNull View statusColor,
      @NonNull TextView statusLabel, @NonNull SwipeRefreshLayout swipe2Refresh,
      @NonNull TabLayout tabs, @NonNull TextView threshold, @NonNull TextView thresholdValue,
      @NonNull LinearLayout toBeHidden) {
    this.rootView = rootView;
    this.FrameDataList = FrameDataList;
    this.FrameLoader = FrameLoader;
    this.FrameNetflow = FrameNetflow;
    this.additionalData = additionalData;
    this.additionalDataContainer = additionalDataContainer;
    this.additionalDataDropdown = additionalDataDropdown;
    this.additionalTitleContainer = additionalTitleContainer;
    this.alarmCategory = alarmCategory;
    this.alarmDetailMainLayout = alarmDetailMainLayout;
    this.alarmSeverity = alarmSeverity;
    this.alarmTechnician = alarmTechnician;
    this.alarmTime = alarmTime;
    this.alertMessage = alertMessage;
    this.btnAddNote = btnAddNote;
    this.btnAddNoteImage = btnAddNoteImage;
    this.btnAddNoteText = btnAddNoteText;
    this.btnDelete = btnDelete;
    this.btnDeleteImage = btnDeleteImage;
    this.btnDeleteText = btnDeleteText;
    this.btnGroup = btnGroup;
    this.btnOpenLinked = btnOpenLinked;
    this.categoryLabel = categoryLabel;
    this.commonError = commonError;
    this.commonLoader = commonLoader;
    this.content = content;
    this.criteria = criteria;
    this.criticality = criticality;
    this.dataList = dataList;
    this.dataListEmptyView = dataListEmptyView;
    this.dateNTime = dateNTime;
    this.fab = fab;
    this.lastTriggered = lastTriggered;
    this.message = message;
    this.notificationStatus = notificationStatus;
    this.profileName = profileName;
    this.queryInterval = queryInterval;
    this.reportType = reportType;
    this.selectedDevices = selectedDevices;
    this.source = source;
    this.statusColor = statusColor;
    this.statusLabel = statusLabel;
    this.swipe2Refresh = swipe2Refresh;
    this.tabs = tabs;
    this.threshold = threshold;
    this.thresholdValue = thresholdValue;
    this.toBeHidden = toBeHidden;
  }

  /**
   * Returns the outermost view typed as SwipeRefreshLayout rather than View, so callers can use
   * its refresh methods without a cast.
   */
  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere; the caller must add it to a view tree itself.
   */
  @NonNull
  public static FragmentAlarmDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to LayoutInflater with attachToRoot false, which uses it only to build layout
   * params for the root, and attaches the root separately when attachToParent is true; in that
   * case parent must be non-null.
   */
  @NonNull
  public static FragmentAlarmDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_alarm_details, parent, false);
    // addView with a single argument appends the root as the parent's last child, keeping the
    // layout params built during inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any ID absent from the inflated layout surfaces here as the exception bind throws.
    return bind(root);
  }

  /**
   * Binds a root already inflated from this layout. Each ID is stored in id before its search, and
   * the first null result breaks out of the labeled block. Because a full set of views returns
   * from inside the block, the code after it runs only on failure and always ends in a throw.
   */
  @NonNull
  public static FragmentAlarmDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break skips the return and lands at the throw below, with id still holding the ID whose
    // search came back null. For example, if additional_data is present but
    // additional_data_container is absent, the fifth search breaks and the message names
    // additional_data_container.
    missingId: {
      id = R.id.Frame_data_list;
      // ViewBindings.findChildViewById searches the views beneath rootView, not rootView itself,
      // and the result is cast to the declared local type.
      FrameLayout FrameDataList = ViewBindings.findChildViewById(rootView, id);
      if (FrameDataList == null) {
        break missingId;
      }

      id = R.id.Frame_loader;
      LinearLayout FrameLoader = ViewBindings.findChildViewById(rootView, id);
      if (FrameLoader == null) {
        break missingId;
      }

      id = R.id.Frame_Netflow;
      LinearLayout FrameNetflow = ViewBindings.findChildViewById(rootView, id);
      if (FrameNetflow == null) {
        break missingId;
      }

      id = R.id.additional_data;
      LinearLayout additionalData = ViewBindings.findChildViewById(rootView, id);
      if (additionalData == null) {
        break missingId;
      }

      id = R.id.additional_data_container;
      LinearLayout additionalDataContainer = ViewBindings.findChildViewById(rootView, id);
      if (additionalDataContainer == null) {
        break missingId;
      }

      id = R.id.additional_data_dropdown;
      ImageView additionalDataDropdown = ViewBindings.findChildViewById(rootView, id);
      if (additionalDataDropdown == null) {
        break missingId;
      }

      id = R.id.additional_title_container;
      LinearLayout additionalTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (additionalTitleContainer == null) {
        break missingId;
      }

      id = R.id.alarm_category;
      TextView alarmCategory = ViewBindings.findChildViewById(rootView, id);
      if (alarmCategory == null) {
        break missingId;
      }

      id = R.id.alarmDetail_mainLayout;
      LinearLayout alarmDetailMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (alarmDetailMainLayout == null) {
        break missingId;
      }

      id = R.id.alarm_severity;
      TextView alarmSeverity = ViewBindings.findChildViewById(rootView, id);
      if (alarmSeverity == null) {
        break missingId;
      }

      id = R.id.alarm_technician;
      TextView alarmTechnician = ViewBindings.findChildViewById(rootView, id);
      if (alarmTechnician == null) {
        break missingId;
      }

      id = R.id.alarm_time;
      TextView alarmTime = ViewBindings.findChildViewById(rootView, id);
      if (alarmTime == null) {
        break missingId;
      }

      id = R.id.alert_message;
      ExpandableTextView alertMessage = ViewBindings.findChildViewById(rootView, id);
      if (alertMessage == null) {
        break missingId;
      }

      id = R.id.btn_add_note;
      LinearLayout btnAddNote = ViewBindings.findChildViewById(rootView, id);
      if (btnAddNote == null) {
        break missingId;
      }

      id = R.id.btn_add_note_image;
      ImageView btnAddNoteImage = ViewBindings.findChildViewById(rootView, id);
      if (btnAddNoteImage == null) {
        break missingId;
      }

      id = R.id.btn_add_note_text;
      TextView btnAddNoteText = ViewBindings.findChildViewById(rootView, id);
      if (btnAddNoteText == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      LinearLayout btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_delete_image;
      ImageView btnDeleteImage = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteImage == null) {
        break missingId;
      }

      id = R.id.btn_delete_text;
      TextView btnDeleteText = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteText == null) {
        break missingId;
      }

      id = R.id.btn_group;
      ConstraintLayout btnGroup = ViewBindings.findChildViewById(rootView, id);
      if (btnGroup == null) {
        break missingId;
      }

      id = R.id.btn_open_linked;
      ImageView btnOpenLinked = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenLinked == null) {
        break missingId;
      }

      id = R.id.category_label;
      TextView categoryLabel = ViewBindings.findChildViewById(rootView, id);
      if (categoryLabel == null) {
        break missingId;
      }

      id = R.id.common_error;
      // Kept as a plain View, because it is handed to the nested binding on the next step rather
      // than stored directly.
      View commonError = ViewBindings.findChildViewById(rootView, id);
      if (commonError == null) {
        break missingId;
      }
      // Wraps the included layout right away, so its children are bound by
      // CommonErrorInfoLayoutBinding.bind; how a missing child inside that layout is reported is
      // decided in that method, not here.
      CommonErrorInfoLayoutBinding binding_commonError = CommonErrorInfoLayoutBinding.bind(commonError);

      id = R.id.common_loader;
      View commonLoader = ViewBindings.findChildViewById(rootView, id);
      if (commonLoader == null) {
        break missingId;
      }
      // Same pattern as commonError: the included loader view is wrapped in its own binding before
      // the remaining searches run.
      CommonLoadingLayoutBinding binding_commonLoader = CommonLoadingLayoutBinding.bind(commonLoader);

      id = R.id.content;
      NestedScrollView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.criteria;
      TextView criteria = ViewBindings.findChildViewById(rootView, id);
      if (criteria == null) {
        break missingId;
      }

      id = R.id.criticality;
      TextView criticality = ViewBindings.findChildViewById(rootView, id);
      if (criticality == null) {
        break missingId;
      }

      id = R.id.data_list;
      LinearLayout dataList = ViewBindings.findChildViewById(rootView, id);
      if (dataList == null) {
        break missingId;
      }

      id = R.id.data_list_empty_view;
      TextView dataListEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (dataListEmptyView == null) {
        break missingId;
      }

      id = R.id.date_n_time;
      TextView dateNTime = ViewBindings.findChildViewById(rootView, id);
      if (dateNTime == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.last_triggered;
      TextView lastTriggered = ViewBindings.findChildViewById(rootView, id);
      if (lastTriggered == null) {
        break missingId;
      }

      id = R.id.message;
      ExpandableTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.notification_status;
      TextView notificationStatus = ViewBindings.findChildViewById(rootView, id);
      if (notificationStatus == null) {
        break missingId;
      }

      id = R.id.profile_name;
      TextView profileName = ViewBindings.findChildViewById(rootView, id);
      if (profileName == null) {
        break missingId;
      }

      id = R.id.query_interval;
      TextView queryInterval = ViewBindings.findChildViewById(rootView, id);
      if (queryInterval == null) {
        break missingId;
      }

      id = R.id.report_type;
      TextView reportType = ViewBindings.findChildViewById(rootView, id);
      if (reportType == null) {
        break missingId;
      }

      id = R.id.selected_devices;
      TextView selectedDevices = ViewBindings.findChildViewById(rootView, id);
      if (selectedDevices == null) {
        break missingId;
      }

      id = R.id.source;
      TextView source = ViewBindings.findChildViewById(rootView, id);
      if (source == null) {
        break missingId;
      }

      id = R.id.status_color;
      View statusColor = ViewBindings.findChildViewById(rootView, id);
      if (statusColor == null) {
        break missingId;
      }

      id = R.id.status_label;
      TextView statusLabel = ViewBindings.findChildViewById(rootView, id);
      if (statusLabel == null) {
        break missingId;
      }

      // No search for this one: the root itself is the SwipeRefreshLayout. If the layout's root
      // were another class, this cast would throw a ClassCastException, which bypasses the
      // missing-ID message.
      SwipeRefreshLayout swipe2Refresh = (SwipeRefreshLayout) rootView;

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.threshold;
      TextView threshold = ViewBindings.findChildViewById(rootView, id);
      if (threshold == null) {
        break missingId;
      }

      id = R.id.threshold_value;
      TextView thresholdValue = ViewBindings.findChildViewById(rootView, id);
      if (thresholdValue == null) {
        break missingId;
      }

      id = R.id.toBeHidden;
      LinearLayout toBeHidden = ViewBindings.findChildViewById(rootView, id);
      if (toBeHidden == null) {
        break missingId;
      }

      // Reached only when every search succeeded. The arguments must follow the constructor's
      // parameter order exactly, because many neighbouring parameters share a type, such as
      // TextView or LinearLayout, and a swap would still compile.
      return new FragmentAlarmDetailsBinding((SwipeRefreshLayout) rootView, FrameDataList, FrameLoader,
          FrameNetflow, additionalData, additionalDataContainer, additionalDataDropdown,
          additionalTitleContainer, alarmCategory, alarmDetailMainLayout, alarmSeverity,
          alarmTechnician, alarmTime, alertMessage, btnAddNote, btnAddNoteImage, btnAddNoteText,
          btnDelete, btnDeleteImage, btnDeleteText, btnGroup, btnOpenLinked, categoryLabel,
          binding_commonError, binding_commonLoader, content, criteria, criticality, dataList,
          dataListEmptyView, dateNTime, fab, lastTriggered, message, notificationStatus, profileName,
          queryInterval, reportType, selectedDevices, source, statusColor, statusLabel, swipe2Refresh,
          tabs, threshold, thresholdValue, toBeHidden);
    }
    // Turns the numeric ID left in id into its full resource name in package:type/entry form, so
    // the message shows a readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException even though no null reference was dereferenced;
    // only the message, built from the name above, tells which view was absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
