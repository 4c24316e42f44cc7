/*
 * Holds state and helpers shared by the app's fragments, set up in onCreate: the activity's
 * fragment manager, 5-unit header layout params, the device category from the arguments and a
 * placeholder loader. onCreate must run before switchContentFragment or getHeaderView, which use
 * those fields. clearMemory drops them again. Content changes go through replace on
 * R.id.container, with back-stack entries added only when Constants.refreshFlag is 0.
 */
package com.calvodex.nfa.fragments;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.appcompat.app.ActionBar;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.loader.content.AsyncTaskLoader;

import com.calvodex.nfa.R;
import com.calvodex.nfa.activities.SliderBaseActivity;
import com.calvodex.nfa.activities.SliderBaseActivityV12;
import com.calvodex.nfa.adapters.ReportTypeAdapter;
import com.calvodex.nfa.utils.Constants;
import com.calvodex.nfa.utils.JSONUtil;
import com.calvodex.nfa.utils.NFAUtil;

import java.util.Map;

/**
 * Base for the app's fragments. It provides fragment replacement, header and footer views,
 * keyboard hiding and action bar helpers. It extends the nfa_core base, so the older tab screens
 * can hold these pages and the nfa_core V12 pages under one type.
 */
public class BaseFragment extends com.calvodex.nfa_core.fragments.BaseFragment {
    /**
     * Placeholder loader whose loadInBackground always returns null.
     */
    AsyncTaskLoader<Cursor> loader;

    ActionBarListener actionBarListener = null;

    /**
     * Set in onCreate and nulled by clearMemory; both switch methods need it to be non-null.
     */
    FragmentManager fgManager = null;

    /**
     * Full-width params whose height comes from convertToDp(5, ...); shared by each header view.
     */
    AbsListView.LayoutParams headerParams = null;

    NFAUtil nfaUtil = NFAUtil.INSTANCE;
    JSONUtil jUtil = JSONUtil.INSTANCE;

    /**
     * Set true only when the arguments carry device_category equal to "Device"; it is never reset
     * here.
     */
    boolean isDevice = false;

    String deviceCategory = null;

    /**
     * Report spinner adapter; setSelectedPosition acts on it and clearMemory drops it.
     */
    ReportTypeAdapter adapter = null;

    ReportTypeAdapter adapter1 = null;

    String timePeriod = null;

    /**
     * Needs an attached activity, since the fragment manager and resources are read before
     * super.onCreate runs.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        fgManager = getActivity().getSupportFragmentManager();

        headerParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, NFAUtil.INSTANCE.convertToDp(5, getResources().getDisplayMetrics()));

        Bundle bundle = getArguments();
        if (bundle != null) {
            deviceCategory = bundle.getString("device_category");
            checkIsForDevice();
        }
        loader = new AsyncTaskLoader<Cursor>(getActivity()) {
            @Override
            public Cursor loadInBackground() {

                return null;
            }
        };
        super.onCreate(savedInstanceState);
    }

    public void checkIsForDevice() {
        if (deviceCategory != null && deviceCategory.equals("Device")) {
            isDevice = true;
        }
    }

    public void setActionBarListener(ActionBarListener listener) {
        actionBarListener = listener;
    }

    public ActionBarListener getActionBarListner() {
        return actionBarListener;
    }

    public void onBackPressed() {
        Activity activity = getActivity();

        if (activity != null) {
            activity.onBackPressed();
        }
    }

    /**
     * Adds a back-stack entry only when Constants.refreshFlag is 0, so with any other value Back
     * cannot return to the old fragment. executePendingTransactions applies the replacement before
     * the method returns.
     */
    public synchronized void switchContentFragment(Fragment fragment) {
        FragmentTransaction fragmentTransaction = fgManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.nav_default_enter_anim, R.anim.nav_default_exit_anim);
        if (Constants.refreshFlag == 0) {
            fragmentTransaction.addToBackStack(null);
        }
        fragmentTransaction.replace(R.id.container, fragment);
        fragmentTransaction.commit();
        fgManager.executePendingTransactions();
    }

    /**
     * Replaces the content in the same way as switchContentFragment, under the same back-stack
     * rule.
     */
    public synchronized void switchContentFragmentWithSharedelement(Fragment fragment, Map<View, String> sharedElements) {
        FragmentTransaction fragmentTransaction = fgManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.nav_default_enter_anim, R.anim.nav_default_exit_anim);

        if (Constants.refreshFlag == 0) {
            fragmentTransaction.addToBackStack(null);
        }
        fragmentTransaction.replace(R.id.container, fragment);

        fragmentTransaction.commit();
        fgManager.executePendingTransactions();
    }

    /**
     * Builds a new spacer view on each call, using the shared headerParams and the app background
     * colour.
     */
    public View getHeaderView() {
        View headerView = new View(getActivity());
        headerView.setLayoutParams(headerParams);
        headerView.setBackgroundResource(R.color.app_bg);
        return headerView;
    }

    public interface ActionBarListener {
        public void setActionBarTitle(String title, boolean isToShowMenuTabs, boolean isHome);
    }

    /**
     * Replaces the adapter field each time, so setSelectedPosition then affects the latest
     * spinner.
     */
    public void setReportSpinnerAdapter(Spinner spinner, String[] items) {
        adapter = new ReportTypeAdapter(getActivity(), R.layout.dropdown_spinner_item, R.id.spinner_text, items);
        spinner.setAdapter(adapter);
    }

    public void setSelectedPosition(int position) {
        if (adapter != null) {
            adapter.setSelectedPosition(position);
        }
    }

    public void setTimePeriod(String period) {
        this.timePeriod = period;
    }

    public String getTimePeriod() {
        return timePeriod;
    }

    /**
     * Adds a footer only when none exists, so repeated calls do not stack footers.
     */
    public void addFooterView(ListView listView) {
        if (listView == null) {
            return ;
        }

        if (listView.getFooterViewsCount() == 0) {
            View footerView = new View(getActivity());
            listView.addFooterView(footerView);
        }
    }

    /**
     * Does nothing when no view has focus.
     */
    public void hideKeyboard() {
        InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        View currentFocus = getActivity().getCurrentFocus();
        if (currentFocus != null) {
            inputManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Inflated without a parent; the caller must add the card to a layout.
     */
    public CardView getChartLayout() {
        LayoutInflater inflater = getLayoutInflater(getArguments());
        CardView inflate = (CardView) inflater.inflate(R.layout.chart_layout, null);
        return inflate;
    }

    public CardView getAllChartLayout() {
        LayoutInflater inflater = getLayoutInflater(getArguments());
        CardView inflate = (CardView) inflater.inflate(R.layout.allchart_layout_v12, null);
        return inflate;
    }

    /**
     * Casts the activity to SliderBaseActivity below build number 12000 and to
     * SliderBaseActivityV12 otherwise, so the host must match.
     */
    public void cleanSubtitle() {
        ActionBar actionBar = (Constants.b_NUMBER < 12000) ? ((SliderBaseActivity)getActivity()).getSupportActionBar() : ((SliderBaseActivityV12)getActivity()).getSupportActionBar();
        actionBar.setSubtitle(null);
    }

    /**
     * After this call, both switch methods fail because fgManager is null, until onCreate runs
     * again.
     */
    public void clearMemory() {
        actionBarListener = null;
        fgManager = null;
        headerParams = null;
        deviceCategory = null;
        timePeriod = null;
        adapter = null;
    }
}
