/*
 * Shows the privacy and security settings as a single-column list. Titles and descriptions come
 * from two string-array resources and are paired by index with an array of current toggle states,
 * read from the app-lock and usage-reporting settings. The resulting models feed a
 * SettingsAdapter, which also receives this fragment. Each time the fragment resumes, the adapter
 * re-checks the app-lock status.
 */
package com.calvodex.nfa.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvodex.commonsetting.utils.AppticsSettingsUtil;
import com.calvodex.commonsetting.utils.SettingUtil;
import com.calvodex.nfa.R;
import com.calvodex.nfa.activities.NFADelegate;
import com.calvodex.nfa.adapters.SettingsAdapter;
import com.calvodex.nfa.model.SettingsDataModel;

import java.util.ArrayList;

public class PrivacyAndSecurityFragment extends BaseFragment {
    View view;
    SettingsAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.privacy_settings_layout, null, false);
        RecyclerView recyclerView = view.findViewById(R.id.settingsRecyclerView);
        String[] titles = getResources().getStringArray(R.array.privacy_security_titles);
        String[] descriptions = getResources().getStringArray(R.array.privacy_security_descriptions);
        int passcodestatus = SettingUtil.INSTANCE.appLockInstance.getStatus();
        // Toggle states follow the order of the title array: app lock first, then usage tracking,
        // crash reporting and shake-for-feedback. A lock status of -1 or 0 counts as off, and any
        // other value counts as on.
        Boolean[] toggleCheckStatus = new Boolean[]{(passcodestatus == -1 || passcodestatus == 0)?false:true,AppticsSettingsUtil.INSTANCE.isUsageTrackingEnabled(),AppticsSettingsUtil.INSTANCE.isCrashReportingEnabled(),AppticsSettingsUtil.INSTANCE.isShakeForFeedbackEnabled()};
        ArrayList<SettingsDataModel> settingsDataModels = new ArrayList<>();

        // The loop runs over titles, so the descriptions and toggle arrays must hold at least as
        // many entries or indexing throws ArrayIndexOutOfBoundsException. Any extra entries in
        // those arrays are ignored.
        for (int data = 0; data < titles.length; data++) {
            SettingsDataModel settingsDataModel = new SettingsDataModel(titles[data], descriptions[data], toggleCheckStatus[data]);
            settingsDataModels.add(settingsDataModel);
        }
        // A GridLayoutManager with a span count of 1 lays the items out as a plain vertical list.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1, GridLayoutManager.VERTICAL, false));
        adapter = new SettingsAdapter(settingsDataModels, this);
        recyclerView.setAdapter(adapter);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // onCreateView has already created the adapter before the fragment resumes, so the
        // app-lock state is re-read each time the screen returns to the foreground.
        adapter.checkAppLockStatus();
    }
}
