/*
 * Binds a list of SettingsDataModel rows into a RecyclerView for the privacy and security screen,
 * each with a title, an optional description and a switch. The switch listener acts according to
 * the row's position, so the list order decides which setting a row controls. Row 0 opens the app
 * lock settings screen, and rows 1 to 3 toggle usage tracking, crash reporting and
 * shake-for-feedback through AppticsSettingsUtil. checkAppLockStatus later re-reads the lock state
 * into row 0 and rebinds that row.
 */
package com.calvodex.nfa.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;

import androidx.recyclerview.widget.RecyclerView;

import com.calvodex.commonsetting.utils.AppticsSettingsUtil;
import com.calvodex.commonsetting.utils.SettingUtil;
import com.calvodex.nfa.R;
import com.calvodex.nfa.activities.NFADelegate;
import com.calvodex.nfa.customviews.RobotoTextView;
import com.calvodex.nfa.fragments.PrivacyAndSecurityFragment;
import com.calvodex.nfa.model.SettingsDataModel;
import com.zoho.apptics.analytics.AppticsEvents;
import com.zoho.apptics.analytics.ZAEvents;

import java.util.ArrayList;

public class SettingsAdapter extends RecyclerView.Adapter<SettingsAdapter.ViewHolder> {

    /**
     * Held by reference, not copied; entries 0 to 3 must stay in the order the switch handler
     * below expects.
     */
    private ArrayList<SettingsDataModel> settingsDataModel;
    private PrivacyAndSecurityFragment fragment;

    public SettingsAdapter(ArrayList<SettingsDataModel> data, PrivacyAndSecurityFragment fragment) {
        this.settingsDataModel = data;
        this.fragment = fragment;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.privacy_settings_cell, null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final int finalPosition = position;
        final SettingsDataModel data = settingsDataModel.get(position);
        holder.titleTV.setText(data.title);
        // Detaching the old listener first stops setChecked below from firing the listener left
        // over from this holder's previous row. For row 0 that stray call would open the app lock
        // screen during a plain rebind.
        holder.statusSwitch.setOnCheckedChangeListener(null);
        holder.statusSwitch.setChecked(data.status);
        holder.statusSwitch.setVisibility(View.VISIBLE);
        holder.statusSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // The position captured at bind time picks the setting; rows past index 3 match no
                // case and do nothing.
                switch (finalPosition) {
                    case 0:
                        // Row 0 ignores the new checked value and hands control to the app lock
                        // settings activity; the switch is brought back in line with the real
                        // state through checkAppLockStatus.
                        SettingUtil.INSTANCE.appLockInstance.startSettingsActivity(fragment.getActivity());
                        break;
                    case 1:
                        if (b) {
                            AppticsSettingsUtil.INSTANCE.setUsageTrackingEnabled(true);
                            AppticsEvents.INSTANCE.addEvent(ZAEvents.Settings.TurnOnPasscodeLock);
                        } else {
                            AppticsSettingsUtil.INSTANCE.setUsageTrackingEnabled(false);
                        }
                        break;
                    case 2:
                        AppticsSettingsUtil.INSTANCE.setCrashReportingEnabled(b);
                        break;
                    case 3:
                        AppticsSettingsUtil.INSTANCE.setShakeForFeedbackEnabled(b);
                        break;

                }
            }
        });
        // An empty description hides the text view, so only the title and switch stay visible.
        if (data.description.equals("")) {
            holder.descriptionTV.setVisibility(View.GONE);
        } else {
            holder.descriptionTV.setText(data.description);
            holder.descriptionTV.setVisibility(View.VISIBLE);
        }
    }

    public void checkAppLockStatus() {
        // A status of -1 or 0 counts as unlocked and any other value as locked, so a status of 1
        // gives a checked switch. notifyItemChanged then rebinds row 0, and its listener is
        // detached while setChecked runs. Needs at least one row.
        int value = SettingUtil.INSTANCE.appLockInstance.getStatus();
        settingsDataModel.get(0).status = (value != -1 && value != 0);
        notifyItemChanged(0);
    }

    @Override
    public int getItemCount() {
        return settingsDataModel.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        View cellView;
        RobotoTextView titleTV;
        RobotoTextView descriptionTV;
        Switch statusSwitch;

        public ViewHolder(View view) {
            super(view);
            this.cellView = view;
            this.titleTV = view.findViewById(R.id.setting_title);
            this.descriptionTV = view.findViewById(R.id.setting_description);
            this.statusSwitch = view.findViewById(R.id.setting_switch);
        }
    }
}
