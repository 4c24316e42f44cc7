/*
 * Holds typed references to the views of the alarm details layout, taken from an object array that
 * the data-binding mapper fills. The constructor casts each slot to its view type and wraps the
 * three slots that are included layouts in their own bindings. inflate goes through
 * ViewDataBinding with the default binding component and no parent.
 */
package com.calvodex.nfa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.calvodex.nfa.R;
import com.calvodex.nfa_core.customviews.CustomSwipeRefreshLayout;

/**
 * Base binding for fragment_alarm_details_new; FragmentAlarmDetailsNewBindingImpl fills it.
 */
public abstract class FragmentAlarmDetailsNewBinding extends ViewDataBinding {
  /**
   * The fields are sorted by name, but their slot numbers follow the layout order set in the
   * constructor.
   */
  @NonNull public final ProgressBar ackProgress;
  @NonNull public final TextView addNotes;
  @NonNull public final TextView alarmTechnician;
  @NonNull public final TextView alarmTime;
  @NonNull public final ImageView btnAcknowledgeImage;
  @NonNull public final TextView btnAddNote;
  @NonNull public final TextView btnClear;
  @NonNull public final TextView btnDelete;
  @NonNull public final ConstraintLayout btnGroup;
  @NonNull public final LinearLayout btnMore;
  @NonNull public final ImageView btnMoreImage;
  @NonNull public final TextView btnMoreText;
  @NonNull public final TextView btnPing;
  @NonNull public final TextView btnTraceroute;
  @NonNull public final CommonErrorInfoLayoutBinding commonError;
  @NonNull public final CommonLoadingLayoutBinding commonLoader;
  @NonNull public final NestedScrollView content;
  @NonNull public final LinearLayout eventsList;
  @NonNull public final TextView eventsTitle;
  @NonNull public final FloatingActionButton fab;
  @NonNull public final TextView message;
  @NonNull public final LinearLayout notesList;
  @NonNull public final TextView notesListEmptyView;
  @NonNull public final CommonLoadingLayoutBinding notesLoading;
  @NonNull public final TextView notesTitle;
  @NonNull public final TextView source;
  @NonNull public final View statusColor;
  @NonNull public final CustomSwipeRefreshLayout swipe2Refresh;

  /** b holds the views in the slots FragmentAlarmDetailsNewBindingImpl maps them to. */
  protected FragmentAlarmDetailsNewBinding(Object _bindingComponent, View _root, Object[] b) {
    // The last argument is the count of observable local fields; zero means none are tracked.
    super(_bindingComponent, _root, 0);
    // Slots start at 1 because slot 0 holds the root. Each index must match the number the Impl
    // gives that view id, or the cast fails or binds the wrong view.
    swipe2Refresh = (CustomSwipeRefreshLayout) b[1];
    // An included layout arrives as its root View and is wrapped, so its children are reached
    // through commonLoader and commonError.
    commonLoader = CommonLoadingLayoutBinding.bind((View) b[2]);
    commonError = CommonErrorInfoLayoutBinding.bind((View) b[3]);
    content = (NestedScrollView) b[4];
    statusColor = (View) b[5];
    message = (TextView) b[6];
    source = (TextView) b[7];
    alarmTime = (TextView) b[8];
    alarmTechnician = (TextView) b[9];
    btnAcknowledgeImage = (ImageView) b[10];
    ackProgress = (ProgressBar) b[11];
    btnGroup = (ConstraintLayout) b[12];
    btnClear = (TextView) b[13];
    btnPing = (TextView) b[14];
    btnTraceroute = (TextView) b[15];
    btnMore = (LinearLayout) b[16];
    btnMoreImage = (ImageView) b[17];
    btnMoreText = (TextView) b[18];
    btnAddNote = (TextView) b[19];
    btnDelete = (TextView) b[20];
    eventsTitle = (TextView) b[21];
    eventsList = (LinearLayout) b[22];
    notesTitle = (TextView) b[23];
    // Reuses the same loading layout as commonLoader, bound from a separate include.
    notesLoading = CommonLoadingLayoutBinding.bind((View) b[24]);
    notesList = (LinearLayout) b[25];
    notesListEmptyView = (TextView) b[26];
    addNotes = (TextView) b[27];
    // fab is slot 28, the last of the 29 slots the Impl counts.
    fab = (FloatingActionButton) b[28];
  }

  @NonNull
  public static FragmentAlarmDetailsNewBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null and attachToParent false, so the root's layout params are not resolved
    // against a container, and the caller must add the root to its hierarchy.
    return ViewDataBinding.<FragmentAlarmDetailsNewBinding>inflateInternal(inflater, R.layout.fragment_alarm_details_new, null, false, DataBindingUtil.getDefaultComponent());
  }
}
