/*
 * Shows a swipeable pager of alarm detail pages and runs actions on the alarm currently on screen.
 * onCreate copies the alarm fields out of the fragment arguments. onCreateView builds the views,
 * starts a background fetch of the alarm's modification time and restarts a cursor loader keyed by
 * the selected category. onLoadFinished then builds the pager adapter from that cursor or from a
 * one-page list of the argument fields, and wires the share button. The page index kept in
 * position decides which alarm id the traffic, application, acknowledge and unacknowledge actions
 * use.
 */
package com.calvodex.nfa.fragments;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.calvodex.nfa.R;
import com.calvodex.nfa.activities.SliderBaseActivityV12;
import com.calvodex.nfa.activities.WidgetDetailsActivity;
import com.calvodex.nfa.activities.WidgetDetailsActivityV12;
import com.calvodex.nfa_core.fragments.TrafficFragmentV12;
import com.calvodex.nfa.adapters.AlarmsDetailsPagerAdapterV12;
import com.calvodex.nfa.customviews.ResponseFailureException;
import com.calvodex.nfa_core.customviews.ZoomOutPageTransformer;
import com.calvodex.nfa.db.DBUtil;
import com.calvodex.nfa.utils.LoginUtils;
import com.calvodex.nfa.utils.NFAUtil;
import com.zoho.apptics.analytics.AppticsEvents;
import com.zoho.apptics.analytics.ZAEvents;

import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listens to pager page changes to track the visible alarm, and receives the alarm cursor through
 * the loader callbacks.
 */
public class AlarmDetailsFragmentV12 extends BaseFragment implements ViewPager.OnPageChangeListener,
        LoaderManager.LoaderCallbacks<Cursor> {
    /** View to show all the alarm details */
    View parentView = null;

    /** To show the alarm in adapter */
    ViewPager alarmDetailsPager = null;

    /** To show the image of empty list*/
    View emptyView = null;

    /**
     * Taken from the host activity in onCreate and used to show the ping and traceroute dialog.
     */
    FragmentManager fragmentManager = null;
    /**
     * When non-null, onCreateLoader runs a search with this text instead of listing alarms by
     * severity.
     */
    String searchString = null;

    /**
     * Set to true once an acknowledge or unacknowledge response carries a message.
     */
    private boolean isToReloadAlarms;

    /** Contains values to construct detailed view*/
    String displayName = null, entity = null, eventType = null, severity = null, time = null, category = null,
            technician = null, message = null;

    /**
     * Filled in a fixed order (display name, severity, category, technician, time, message,
     * entity) and handed to the adapter whenever cursor rows are not used.
     */
    ArrayList<String> details = new ArrayList<String>();

    /** Current index of view pager*/
    int position = 0;
    /** Category selected for filter*/
    int selectedCategory = 0;
    /**
     * Filled from the "modTime" field of the alarm properties response and passed on as the
     * "eventtime" extra; stays 0 until that fetch has finished.
     */
    long eventTime;
    long alarmTime;

    /** Database util to work with DB*/
    DBUtil dbUtil = DBUtil.INSTANCE;

    ActionBar actionBar = null;

    /** Adapter supplying the alarm detail pages*/
    AlarmsDetailsPagerAdapterV12 pagerAdapter = null;
    /**
     * Title of the page at position; refreshed on page selection and before opening the traffic or
     * application screen.
     */
    String alarmTitle = null;

    /** To get the alarmId for particular alarm*/
    String alarmId = null;
    FloatingActionButton shareFAB;
    /**
     * Holds the fragment arguments bundle, not a saved state; initActionBar and onLoadFinished
     * read its "from" key to choose their path.
     */
    private Bundle savedInstanceState = null;
    private String shareMessage;
    /**
     * Entity value appended to the alarm details route when building the share link.
     */
    private String urlString = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Needed so onCreateOptionsMenu and onOptionsItemSelected are called for this fragment.
        setHasOptionsMenu(true);
        parentView = inflater.inflate(R.layout.alarm_details, null);
        initViews(parentView);
        initActionBar();
        // The selected category doubles as the loader id, and onCreateLoader turns it into a
        // severity filter; restarting drops any earlier loader with that id so the query runs
        // again.
        getLoaderManager().restartLoader(selectedCategory, null, this);
        return parentView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // Traffic alarms get the traffic/application menu, and every other event type gets ping
        // and traceroute; with no event type the alarm menu is used.
        if (eventType != null) {
            if (eventType.equals(getString(R.string.alarm_event_traffic))) {
                //alarm type is traffic
                inflater.inflate(R.menu.alarm_menu, menu);
            } else {
                //other than traffic
                inflater.inflate(R.menu.ping_trace_menu, menu);
            }

        } else {
            inflater.inflate(R.menu.alarm_menu, menu);

        }
    }

    /**
     * Event Listener for Action Menu Item. Called when application/traffic/ping/traceroute/Ack/UnAck action
     * performed.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each id is tested in its own if, and only the last pair is an else-if, so home is
        // handled only when the id is not unacknowledge. Only home inside WidgetDetailsActivity
        // returns true; other handled items still return false.
        int id = item.getItemId();

        if (id == R.id.alarm_traffic) {
            startAlarmTrafficFragment();
        }
        if (id == R.id.alarm_application) {
            startAlarmApplicationFragment();

        }
        if (id == R.id.action_ping) {
            AppticsEvents.INSTANCE.addEvent(ZAEvents.AlarmDetails.Ping);
            // The menu item id is passed on so the one dialog can serve both ping and traceroute.
            showResponseDialog(id);
        }
        if (id == R.id.action_trace) {
            AppticsEvents.INSTANCE.addEvent(ZAEvents.AlarmDetails.Traceroute);
            showResponseDialog(id);
        }
        if (id == R.id.action_ack) {
            AppticsEvents.INSTANCE.addEvent(ZAEvents.AlarmDetails.Acknowledge);
            runtask(id);
        }
        if (id == R.id.action_unack) {
            AppticsEvents.INSTANCE.addEvent(ZAEvents.AlarmDetails.UnAcknowledge);
            runtask(id);
        } else if (id == android.R.id.home) {
            Activity activity = getActivity();
            if (activity != null) {
                if (activity instanceof WidgetDetailsActivity) {
                    activity.onBackPressed();
                    return true;
                }
            }

        }

        return false;
    }

    private void runtask(int id) {
        // The acknowledge task starts only when the network check passes; otherwise the menu tap
        // does nothing.
        if (nfaUtil.checkNetworkConnection()) {
            nfaUtil.executeAsyncTask(new AlarmDetailsMenuTask(id), new Void[0]);
        }
    }

    /**
     * Show Response of actions ping/traceroute on Alert Dialog View
     *
     * @param id
     */
    private void showResponseDialog(int id) {
        CustomDialogFragment cus = new CustomDialogFragment();
        Bundle args = new Bundle();
        args.putString(getString(R.string.key_dev_devicename), displayName);
        // The menu item id, not an address, is stored under the key_dev_ip key.
        args.putInt(getString(R.string.key_dev_ip), id);
        cus.setArguments(args);
        cus.show(fragmentManager, "nn");
    }

    /**
     * initiate Alarm Application Fragment
     */
    private void startAlarmApplicationFragment() {
        // Title and id come from the page currently shown, so the new screen refers to the alarm
        // the user is looking at.
        alarmTitle = (String) pagerAdapter.getPageTitle(position);
        alarmId = pagerAdapter.getAlarmId(position);
        // The Intent is used only to collect extras; getExtras turns them into the new fragment's
        // arguments.
        Intent intent = new Intent();
        intent.putExtra("eventId", alarmId);
        intent.putExtra("alarmTitle", alarmTitle);
        // Is 0 if the properties fetch has not completed yet.
        intent.putExtra("eventtime", eventTime);
        intent.putExtra("isFromAlarm", true);

        AlarmAppsFragmentV12 appFragment = new AlarmAppsFragmentV12();
        appFragment.setArguments(intent.getExtras());
        appFragment.setActionBarListener(getActionBarListner());
        // The new fragment gets this fragment as its target, with request code 100.
        appFragment.setTargetFragment(this, 100);
        switchContentFragment(appFragment);
    }

    /**
     * This method initiate the Traffic Fragment
     */
    private void startAlarmTrafficFragment() {
        alarmTitle = (String) pagerAdapter.getPageTitle(position);
        alarmId = pagerAdapter.getAlarmId(position);
        Intent intent = new Intent();
        intent.putExtra("eventId", alarmId);
        intent.putExtra("alarmTitle", alarmTitle);
        intent.putExtra("eventtime", eventTime);
        intent.putExtra("isFromAlarm", true);
        TrafficFragmentV12 trafficFragment = new TrafficFragmentV12();
        trafficFragment.setArguments(intent.getExtras());
        // The lambda forwards title updates to this fragment's listener, which is looked up each
        // time a title is set.
        trafficFragment.setActionBarListener((title, isDevice, isLayer2) -> getActionBarListner().setActionBarTitle(title, isDevice, isLayer2));
        trafficFragment.setTargetFragment(this, 100);
        switchContentFragment(trafficFragment);
    }

    /**
     * initialize the Views
     *
     * @param parentView
     */
    private void initViews(View parentView) {
        alarmDetailsPager = ((ViewPager) parentView.findViewById(R.id.alarm_details_pager));
        // Keeps up to three pages on each side of the current one built, so swiping nearby alarms
        // does not recreate them.
        alarmDetailsPager.setOffscreenPageLimit(3);
        alarmDetailsPager.setOnPageChangeListener(this);
        emptyView = parentView.findViewById(R.id.emptyView);
        shareFAB = parentView.findViewById(R.id.share_fab);
        alarmDetailsPager.setPageTransformer(true, new ZoomOutPageTransformer());
        // Relies on onCreate having read entity from the arguments first; the result arrives in
        // GetAlarmProperties.onPostExecute.
        nfaUtil.executeAsyncTask(new GetAlarmProperties(), new String[]{entity});


    }

    /**
     * initialize Action Bar
     */
    private void initActionBar() {
        BaseFragment.ActionBarListener actionBarListener = getActionBarListner();
        if (actionBarListener != null)
            actionBarListener.setActionBarTitle(getString(R.string.action_bar_alarm_details), false, true);
        // With a "from" argument, the activity's support action bar gets a one-line custom view.
        // Otherwise the action bar comes from WidgetDetailsActivityV12 or from
        // SliderBaseActivityV12, which also hides its drawer, and is set to standard navigation
        // with the title shown.
        if (savedInstanceState.getString("from") != null) {
            actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            actionBar.setCustomView(android.R.layout.simple_list_item_1);
            actionBar.setTitle(getString(R.string.action_bar_alarm_details));
        } else {
            if ((AppCompatActivity) getActivity() instanceof WidgetDetailsActivityV12) {
                actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            } else {
                actionBar = ((SliderBaseActivityV12) getActivity()).getSupportActionBar();
                ((SliderBaseActivityV12) getActivity()).hideDrawer();
            }
            actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setTitle(getString(R.string.action_bar_alarm_details));
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle bundle = this.getArguments();
        // The fragment manager is captured here so the dialog can be shown later without looking
        // it up again.
        fragmentManager = getActivity().getSupportFragmentManager();
        if (bundle != null) {
            // Kept so initActionBar and onLoadFinished can check the "from" key later.
            this.savedInstanceState = getArguments();
            displayName = bundle.getString("alarm_displayname");
            severity = bundle.getString("alarm_statusStr");
            category = bundle.getString("alarm_category");
            technician = bundle.getString("alarm_technician");
            time = bundle.getString("alarm_time");
            // The message is read from the key exactly as spelled here, so callers must put it
            // under the same key.
            message = bundle.getString("alarm_essage");
            eventType = bundle.getString("alarm_event_type");
            entity = bundle.getString("alarm_entity");
            // pagerSelectedPosition becomes the loader id and severity filter; position is the
            // page shown first.
            selectedCategory = bundle.getInt("pagerSelectedPosition");
            position = bundle.getInt("position");
            searchString = bundle.getString("searchString");
        }
        super.onCreate(bundle);
    }

    /**
     * called when a pager page is selected; stores that page's alarm title.
     */
    @Override
    public void onPageSelected(int position) {
        // Stored so later menu actions and share use the alarm on this page.
        this.position = position;
        alarmTitle = (String) pagerAdapter.getPageTitle(position);
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle bundle) {

        String severity = null;
        // Id 0 means no severity filter. For example, restartLoader(0) gives severity null, so all
        // alarms are listed or searched.
        if (id != 0) {
            severity = NFAUtil.INSTANCE.getSeverityForDB(id);
        }
        if (searchString != null)
            return dbUtil.searchAlarmList(severity, searchString);
        else
            return dbUtil.getAlarmsListNew(severity);
    }


    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // A "from" argument ignores the cursor and shows one page built from the argument fields.
        // Otherwise a cursor with rows feeds the adapter. An empty or null cursor falls back to
        // the same one-page list.
        if (savedInstanceState.getString("from") != null) {
            // Adding at explicit indexes 0 to 6 builds the list in order when it starts empty.
            details.add(0, displayName);
            details.add(1, severity);
            details.add(2, category);
            details.add(3, technician);
            details.add(4, time);
            details.add(5, message);
            details.add(6, entity);

            pagerAdapter = new AlarmsDetailsPagerAdapterV12(getActivity(), details);
        } else if (cursor != null && cursor.getCount() > 0) {
            pagerAdapter = new AlarmsDetailsPagerAdapterV12(getActivity(), cursor);
        } else {
            details.add(0, displayName);
            details.add(1, severity);
            details.add(2, category);
            details.add(3, technician);
            details.add(4, time);
            details.add(5, message);
            details.add(6, entity);
            pagerAdapter = new AlarmsDetailsPagerAdapterV12(getActivity(), details);
        }

        // The entity serves both as the properties request parameter and as the last segment of
        // the share link.
        urlString = entity;

        // The share text is built from the argument fields, not from the page shown, so it
        // describes the alarm the fragment was opened with.
        shareMessage = " \nMessage" + " : " + message + ". \nTime" + ": " + time + "." + "\nSeverity" + " : " + severity + ".\n" +
                "Category" + " : " + category;
        alarmDetailsPager.setAdapter(pagerAdapter);
        // Shows the page whose index came from the arguments or from the latest page selection.
        alarmDetailsPager.setCurrentItem(position);


        shareFAB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String shareItem = "";

                // The link is scheme, "://", server name, ":", port, this route and then the
                // entity, all taken from the stored login values.
                String route = "/" + "apiclient/ember/index.jsp#/Alarms/Alarm/Details/";

                shareItem = LoginUtils.INSTANCE.domainString + "://" + LoginUtils.INSTANCE.serverName + ":" + LoginUtils.INSTANCE.port + route + urlString;
                URL urlChos = null;
                try {
                    // new URL throws MalformedURLException for a scheme Java does not recognise;
                    // the catch then skips sharing with no message to the user.
                    urlChos = new URL(shareItem);
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.putExtra(Intent.EXTRA_TEXT, urlChos.toString() + "\n" + shareMessage);
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.sharealarm_mail_subject));
                    sendIntent.setType("text/plain");
                    // A chooser with a null title lets the user pick which app sends the text.
                    Intent shareIntent = Intent.createChooser(sendIntent, null);
                    startActivity(shareIntent);
                } catch (MalformedURLException e) {
                }
            }
        });
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }

    /**
     * Runs on the background thread and uses the page index at that moment; any id other than
     * acknowledge or unacknowledge returns null.
     */
    private String getMenuActionResponse(int id) throws ResponseFailureException {
        String response = null;
        if (id == R.id.action_ack) {
            response = nfaUtil.ackAlarm(pagerAdapter.getAlarmId(position));
        } else if (id == R.id.action_unack) {
            response = nfaUtil.unAckAlarm(pagerAdapter.getAlarmId(position));
        }
        return response;
    }

    /**
     * AsyncTask to acknowledge or unacknowledge the current alarm
     */
    private class AlarmDetailsMenuTask extends AsyncTask<Void, Void, String> {

        WeakReference<Fragment> weakReference = null;
        ResponseFailureException exception = null;
        int id;

        public AlarmDetailsMenuTask(int id) {
            this.id = id;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The weak reference is taken before the background work so onPostExecute can tell if
            // the fragment is gone.
            weakReference = new WeakReference<Fragment>(AlarmDetailsFragmentV12.this);

            ((SliderBaseActivityV12) getActivity()).supportInvalidateOptionsMenu();
        }

        @Override
        protected String doInBackground(Void... params) {
            String result = null;
            try {
                // The failure is kept in a field so onPostExecute can report it on the UI thread.
                result = getMenuActionResponse(id);
            } catch (ResponseFailureException e1) {
                exception = e1;
            }
            return result;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Skips all UI work if the fragment was collected or is no longer attached, since
            // getActivity and the dialogs need an attached fragment.
            if (weakReference.get() != null && isAdded()) {
                ((SliderBaseActivityV12) getActivity()).supportInvalidateOptionsMenu();
                if (exception != null) {
                    nfaUtil.handleException(exception.getTitle(), exception.getMessage());
                    nfaUtil.showDialog(getActivity(), "Message", exception.getMessage());
                } else {
                    String message = null;
                    // A null response with no exception means nothing came back for the selected
                    // alarm.
                    if (s == null) {
                        nfaUtil.showDialog(getActivity(), "Message", "selected alarm is not acknowledged");
                        return;
                    }
                    try {
                        JSONObject jsonResponse = new JSONObject(s);
                        // An "error" object in the response is shown through its "message" field,
                        // and the method stops there.
                        if (jsonResponse.has("error")) {
                            String errorMessage = jsonResponse.getJSONObject("error").getString("message");
                            nfaUtil.showDialog(getActivity(), "Message", errorMessage);
                            return;
                        }

                        // getString throws JSONException if the message key is missing, which
                        // drops into the catch and shows no dialog.
                        message = jsonResponse.getString(getString(R.string.key_ack_message));
                        isToReloadAlarms = true;
                        // Only the acknowledge success message puts the current user's name in the
                        // technician view; the unacknowledge success message leaves the page
                        // unchanged.
                        if (message.equals(getString(R.string.ack_success_message))) {
                            pagerAdapter.eventTechnicianView.setText(LoginUtils.INSTANCE.userName);
                            pagerAdapter.notifyDataSetChanged();
                        } else if (message.equals(getString(R.string.unack_success_message))) {

                        }
                        ((SliderBaseActivityV12) getActivity()).supportInvalidateOptionsMenu();
                        nfaUtil.showDialog(getActivity(), "Message", message);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

    }


    /**
     * Fetches the properties of the alarm named by its entity and keeps the modification time for
     * the traffic and application screens.
     */
    class GetAlarmProperties extends AsyncTask<String, Void, String> {
        ResponseFailureException ex = null;


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            String strModTime = null;
            try {
                // params[0] is the entity passed from initViews.
                strModTime = NFAUtil.INSTANCE.getAlarmproperties(params[0]);
            } catch (ResponseFailureException e) {

                ex = e;
            }
            return strModTime;
        }

        @Override
        protected void onPostExecute(String result) {
            // Ignores the result if the fragment has been detached in the meantime.
            if (!isAdded())
                return;
            // A failed request, null or empty result leaves eventTime unchanged.
            if (ex == null && result != null && !result.equals("") && result.length() != 0) {
                try {
                    JSONObject json = new JSONObject(result);

                    // optLong returns 0 when "modTime" is absent or not a number.
                    eventTime = json.optLong("modTime");

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                return;
            }

        }

    }

}
