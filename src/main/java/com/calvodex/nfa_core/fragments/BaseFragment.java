/*
 * Common base for the app's content fragments. onCreate fills shared state from the host activity
 * and the arguments: the fragment manager, header layout parameters and a device flag taken from
 * the "device_category" argument. Subclasses then call its helpers to replace the content area
 * with another fragment, fill report drop-downs, hide the keyboard, inflate chart cards and clear
 * the action-bar subtitle. clearMemory drops the held references, so switchContentFragment cannot
 * run afterwards until onCreate sets fgManager again.
 */
package com.calvodex.nfa_core.fragments;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.loader.content.AsyncTaskLoader;

import com.calvodex.nfa_core.R;
import com.calvodex.nfa_core.adapters.ReportTypeAdapter;
import com.calvodex.nfa_core.utils.Constants;
import com.calvodex.nfa_core.utils.JSONUtil;
import com.calvodex.nfa_core.utils.NFAUtil;

public class BaseFragment extends Fragment {
    public FragmentManager fgManager = null;
    public NFAUtil nfaUtil = NFAUtil.INSTANCE;
    ActionBarListener actionBarListener = null;
    AbsListView.LayoutParams headerParams = null;
    JSONUtil jUtil = JSONUtil.INSTANCE;
    boolean isDevice = false;
    String deviceCategory = null;
    ReportTypeAdapter adapter = null;
    ReportTypeAdapter adapter1 = null;
    AsyncTaskLoader<Cursor> loader;
    String timePeriod = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        fgManager = requireActivity().getSupportFragmentManager();
        // A row height of 5, converted with the display metrics, used as header layout parameters
        // by subclasses.
        headerParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, NFAUtil.INSTANCE.convertToDp(5, getResources().getDisplayMetrics()));
        Bundle args = getArguments();
        if (args != null) {
            deviceCategory = args.getString("device_category");
            // isDevice only ever becomes true, and only when the category is exactly "Device". A
            // missing or different category leaves it false.
            checkIsForDevice();
        }
        // A placeholder loader whose background load always returns a null cursor.
        loader = new AsyncTaskLoader<Cursor>(requireActivity()) {
            @Override
            public Cursor loadInBackground() {
                return null;
            }
        };
        super.onCreate(savedInstanceState);
    }


    public void checkIsForDevice() {
        if (deviceCategory != null && deviceCategory.equals("Device"))
            isDevice = true;
    }


    public void setActionBarListener(ActionBarListener actionBarListener) {
        this.actionBarListener = actionBarListener;
    }

    public void onBackPressed() {
        Activity activity = getActivity();
        if (activity != null)
            activity.onBackPressed();
    }

    public synchronized void switchContentFragment(Fragment fragment) {
        FragmentTransaction transaction = fgManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.nav_default_enter_anim, R.anim.nav_default_exit_anim);
        // The previous page is kept on the back stack only while Constants.refreshFlag is 0.
        // Otherwise back does not return to it.
        if (Constants.refreshFlag == 0)
            transaction.addToBackStack(null);
        transaction.replace(R.id.container, fragment);
        // The page switched in becomes the primary navigation fragment, so that back and
        // popBackStack() close it rather than a NavHostFragment's screen under it.
        transaction.setPrimaryNavigationFragment(fragment);
        transaction.commit();
        // Runs the commit at once instead of queuing it, so the new fragment is in place when this
        // method returns.
        fgManager.executePendingTransactions();
    }

    public void setReportSpinnerAdapter(Spinner spinner, String[] reportTypes) {
        adapter = new ReportTypeAdapter(getActivity(), R.layout.dropdown_spinner_item, R.id.spinner_text, reportTypes);
        spinner.setAdapter(adapter);
    }

    /**
     * Has no effect until setReportSpinnerAdapter has created the adapter.
     */
    public void setSelectedPosition(int selectedPosition) {
        if (adapter != null)
            adapter.setSelectedPosition(selectedPosition);
    }

    public String getTimePeriod() {
        return timePeriod;
    }

    public void setTimePeriod(String timePeriod) {
        this.timePeriod = timePeriod;
    }

    public void addFooterView(ListView emptyView) {
        if (emptyView == null) {
            return;
        }
        int footerViews = emptyView.getFooterViewsCount();
        // At most one empty footer is added, whatever the number of calls. A list that already has
        // any footer is left unchanged.
        if (footerViews == 0) {
            View view = new View(getActivity());
            emptyView.addFooterView(view);
        }
    }

    public void hideKeyboard() {
        // Only hide when some view has focus
        InputMethodManager imm = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = getActivity().getCurrentFocus();
        if (view != null) {

            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public CardView getChartLayout() {
        // Inflated with no parent, so the caller has to add the card to a container itself.
        return (CardView) getLayoutInflater(getArguments()).inflate(R.layout.chart_layout, null);
    }

    public CardView getAllChartLayout() {
        return (CardView) getLayoutInflater(getArguments()).inflate(R.layout.allchart_layout_v12, null);
    }

    public void cleanSubtitle() {
        AppCompatActivity x = (AppCompatActivity)requireActivity();
        x.getSupportActionBar().setSubtitle(null);
    }

    /**
     * After this call fgManager is null. switchContentFragment would then throw until onCreate
     * runs again.
     */
    public void clearMemory(){
        actionBarListener = null;
        fgManager = null;
        headerParams = null;
        deviceCategory = null;
        timePeriod = null;
        adapter = null;

    }

    public interface ActionBarListener {
        /**
         * Implemented by the host, which receives the title and flags describing what the page
         * shows.
         */
        void setActionBarTitle(String title, boolean isDevice, boolean isLayer2);
    }
}
