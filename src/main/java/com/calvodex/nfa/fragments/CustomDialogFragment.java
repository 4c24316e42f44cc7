/*
 * Shows the ping or trace output for one device inside a dialog. The arguments supply a device
 * name and an action id, and initData starts DeviceMenuTask. The task calls performTask off the
 * main thread, which fetches the text through NFAUtil and records which response key and title
 * apply. Back on the main thread, setPingTraceDetails turns each non-empty line of the details
 * text into one list row; when there are no details it shows the error message as a single row.
 * The fields menu and responseKey are written by the background step and read only after it
 * finishes.
 */
package com.calvodex.nfa.fragments;

import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.calvodex.nfa.R;
import com.calvodex.nfa.adapters.PingTraceAdapter;
import com.calvodex.nfa.customviews.ResponseFailureException;
import com.calvodex.nfa.utils.NFAUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomDialogFragment extends DialogFragment {


    View parentView = null;
    View loadView = null;
    NFAUtil nfaUtil = NFAUtil.INSTANCE;
    String responseKey = null;
    String deviceName = null;
    View laodingView = null;
    TextView displayName = null;
    TextView menuName = null;
    String menu = "";
    ListView pingTraceMenuListView = null;
    LinearLayout.LayoutParams textLayoutParams;
    LinearLayout.LayoutParams seperatorLayoutParams;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated once and cached; when the dialog is recreated, the same view is
        // detached from its old parent first, because a View with a parent cannot be added to
        // another one.
        if (parentView == null) {
            parentView = inflater.inflate(R.layout.layout_menu_response, null);
            // Views must be looked up before initData runs, because the task's onPreExecute
            // already uses loadView.
            initFragment();
            setLayoutParams();
            initData();
        } else {
            if ((ViewGroup) parentView.getParent() != null) {
                ViewGroup vg = (ViewGroup) parentView.getParent();
                vg.removeView(parentView);
            }
        }
        return parentView;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog =  super.onCreateDialog(savedInstanceState);
        // requestFeature has to run before the dialog's content is set, so the title bar is
        // removed here rather than after the view is created.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    private void initData() {
        Bundle bundle = getArguments();
        if(bundle == null)
            return;
        String dName = bundle.getString(getString(R.string.key_dev_devicename));
        deviceName = dName;
        // The int stored under this key is compared in performTask against the ping and trace
        // action ids, not used as an address.
        int id = bundle.getInt(getString(R.string.key_dev_ip));
        // Without a connection the task is never started, so the list is never filled.
        if(!nfaUtil.checkNetworkConnection())
            return;
        nfaUtil.executeAsyncTask(new DeviceMenuTask(id));
    }

    private void initFragment(){
        loadView = parentView.findViewById(R.id.pageLoadingView);
        displayName = parentView.findViewById(R.id.disp_name);
        menuName = parentView.findViewById(R.id.menu_name);
        pingTraceMenuListView = parentView.findViewById(R.id.work_flow_list);

    }

    /**
     * Builds wrap-content text margins (15 left and right, 10 top, 0 bottom) and a 1-unit-high
     * full-width separator with the same margins, all converted through convertToDp with the
     * current display metrics.
     */
    private void setLayoutParams() {
        textLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        int left = nfaUtil.convertToDp(15, getResources().getDisplayMetrics());
        int top = nfaUtil.convertToDp(10, getResources().getDisplayMetrics());
        int right = left;
        int bottom = 0;
        textLayoutParams.setMargins(left, top, right, bottom);
        int height = nfaUtil.convertToDp(1, getResources().getDisplayMetrics());
        seperatorLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
        left = nfaUtil.convertToDp(15, getResources().getDisplayMetrics());
        top = nfaUtil.convertToDp(10, getResources().getDisplayMetrics());
        right = left;
        bottom = 0;
        seperatorLayoutParams.setMargins(left, top, right, bottom);
    }

    private void setEmptyView()
    {
        View emptyView = parentView.findViewById(R.id.emptyView);
        TextView emptyMessage = emptyView.findViewById(R.id.emptyMessage);
        emptyMessage.setText(getString(R.string.no_data));
        // ListView shows this view whenever its adapter is missing or empty.
        pingTraceMenuListView.setEmptyView(emptyView);
    }

    private class DeviceMenuTask extends AsyncTask<Void, Void,String>
    {
        int id  = -1;
        WeakReference<Fragment> weakReference = null;
        ResponseFailureException exception = null;

        DeviceMenuTask(int id)
        {
            this.id = id;
        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loadView.setVisibility(View.VISIBLE);
            // Holds the fragment weakly so onPostExecute can tell whether the fragment is still
            // reachable before touching its views.
            weakReference = new WeakReference<>((Fragment) CustomDialogFragment.this);
        }

        @Override
        protected String doInBackground(Void... params) {

            try {
                return performTask(id);
            }catch(ResponseFailureException e)
            {
                // Only ResponseFailureException is kept for display; any other exception is just
                // printed, and the null result leads to an empty view with no message.
                exception = e;
            }catch(Exception e)
            {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String response) {
            super.onPostExecute(response);
            if(weakReference.get() == null)
                return;
            // The fragment may have been detached while the request ran, and then getString and
            // view updates must not run.
            if(getActivity() == null || !isAdded())
                return;

            loadView.setVisibility(View.GONE);
            displayName.setText(deviceName);
            // menu was set by performTask; if the id matched neither action, it stays "" and the
            // response is null.
            menuName.setText(menu);
            if(response==null)
            {
                setEmptyView();
                if(exception != null)
                    nfaUtil.handleException(exception.getTitle(),exception.getMessage());
                return;
            }
            setPingTraceDetails(response);
        }
    }

    /**
     * Chooses the request by action id: for R.id.action_ping it returns the ping details and sets
     * the ping response key and title; for R.id.action_trace the trace equivalents; any other id
     * returns null and leaves both fields unchanged.
     */
    private String performTask(int id) throws ResponseFailureException
    {
        String response = null;
        if(id == R.id.action_ping)
        {
            response = nfaUtil.getPingDetails(deviceName);
            responseKey = getString(R.string.key_ping_response);
            menu = getString(R.string.ping_title);
        }
        else if(id == R.id.action_trace)
        {
            response = nfaUtil.getTraceDetails(deviceName);
            responseKey = getString(R.string.key_trace_response);
            menu = getString(R.string.trace_title);
        }
        return response;
    }

    private void setPingTraceDetails(String response)
    {
        ArrayList<JSONObject> pingList = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONObject responseObject = jsonObject.optJSONObject(responseKey);
            if(jsonObject.has(getString(R.string.key_details)))
            {
                String details = jsonObject.optString(getString(R.string.key_details));
                // Blank lines are skipped, so "a\n\nb" produces two rows.
                String line[] = details.split("\n");
                for(String l : line)
                {
                    if(l.length() > 0)
                    {
                        JSONObject object = new JSONObject();
                        object.put(getString(R.string.key_details),l);
                        pingList.add(object);
                        // Each added line sets a fresh adapter over the same growing list, so
                        // after the loop the list shows every non-empty line.
                        PingTraceAdapter pingTraceAdapter = new PingTraceAdapter(getActivity(),pingList);
                        pingTraceMenuListView.setAdapter(pingTraceAdapter);
                    }
                }
            }else
            {
                // Without a details entry, the error object's message is stored under the details
                // key so the adapter reads the same field; if there is no error message either, no
                // adapter is set.
                JSONObject errorObject = jsonObject.optJSONObject(getString(R.string.key_error));
                if(errorObject != null)
                {
                    if(errorObject.has(getString(R.string.key_message)))
                    {
                        JSONObject object  = new JSONObject();
                        object.put(getString(R.string.key_details),errorObject.optString(getString(R.string.key_message)));
                        pingList.add(object);
                        PingTraceAdapter pingTraceAdapter = new PingTraceAdapter(getActivity(),pingList);
                        pingTraceMenuListView.setAdapter(pingTraceAdapter);
                    }

                }
            }

        }catch (JSONException e)
        {
            e.printStackTrace();
            // A response that is not valid JSON falls back to the empty view.
            setEmptyView();
        }
    }
}
