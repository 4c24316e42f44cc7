/*
 * Shows a title-less dialog that runs a ping or a trace for one device and lists the output one
 * line per row. onCreateView inflates the layout once, looks up the views, builds layout params
 * and starts DeviceMenuTask from the fragment arguments. The task calls performTask off the UI
 * thread, and performTask also sets the menu title and responseKey fields. Back on the UI thread,
 * the task fills the device and menu labels, then passes the response to setPingTraceDetails or
 * falls back to the empty view.
 */
package com.calvodex.nfa_core.fragments;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.calvodex.nfa_core.R;
import com.calvodex.nfa_core.adapters.PingTraceAdapter;
import com.calvodex.nfa.customviews.ResponseFailureException;
import com.calvodex.nfa_core.utils.NFAUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomDialogFragment extends DialogFragment {

    View parentView = null, loadView = null;
    NFAUtil nfaUtil = NFAUtil.INSTANCE;
    LinearLayout.LayoutParams seperatorLayoutParams, textLayoutParams;
    String responseKey = null, deviceName = null;
    View laodingView = null;
    TextView displayName = null, menuName = null;
    String menu = "";
    ListView pingTraceMenuListView = null;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept in parentView and reused when the view is recreated. A view
        // can have only one parent, so the reused view is first detached from its previous parent;
        // adding it again while attached would throw.
        if (parentView == null) {
            parentView = inflater.inflate(
                    R.layout.layout_menu_response, null);
            initFragment();
            setLayoutParams();
            initData();
        } else {
            ViewGroup parentViewGroup = (ViewGroup) parentView.getParent();
            if (parentViewGroup != null) {
                parentViewGroup.removeView(parentView);
            }
        }
        return parentView;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // requestFeature must run before the window receives any content, which is why the title
        // bar is removed here, before the fragment's view is attached.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    private void initData() {
        Bundle bundle = getArguments();
        // Without arguments nothing is loaded and the loading view is never shown.
        if (bundle == null) {
            return;
        }
        deviceName = bundle.getString(getString(R.string.key_dev_devicename));
        // The int stored under the key_dev_ip key is the action id that performTask compares with
        // R.id.action_ping and R.id.action_trace.
        int id = bundle.getInt(getString(R.string.key_dev_ip));
        // With no network the task is not started, so the dialog keeps its initial layout and
        // shows no message.
        if (!nfaUtil.checkNetworkConnection()) {
            return;
        }
        nfaUtil.executeAsyncTask(new DeviceMenuTask(id));
    }


    private void initFragment() {
        loadView = parentView.findViewById(R.id.pageLoadingView);
        displayName = (TextView) parentView.findViewById(R.id.disp_name);
        menuName = (TextView) parentView.findViewById(R.id.menu_name);
        pingTraceMenuListView = (ListView) parentView.findViewById(R.id.work_flow_list);

    }


    private void setLayoutParams() {
        // Text params get 15dp side margins and a 10dp top margin. Separator params are full width
        // and 1dp high, with the same margins. Each value is first passed through
        // nfaUtil.convertToDp with the screen's display metrics.
        textLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int intDp_15 = nfaUtil.convertToDp(15, getResources().getDisplayMetrics());
        int intDp_10 = nfaUtil.convertToDp(10, getResources().getDisplayMetrics());
        textLayoutParams.setMargins(intDp_15, intDp_10, intDp_15, 0);

        int intDp = nfaUtil.convertToDp(1, getResources().getDisplayMetrics());
        seperatorLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, intDp);
        int intDp_151 = nfaUtil.convertToDp(15, getResources().getDisplayMetrics());
        int intDp_101 = nfaUtil.convertToDp(10, getResources().getDisplayMetrics());
        seperatorLayoutParams.setMargins(intDp_151, intDp_101, intDp_151, 0);
    }


    private void setEmptyView() {
        View layoutEmpty = parentView.findViewById(R.id.emptyView);
        TextView empty = layoutEmpty.findViewById(R.id.emptyMessage);
        empty.setText(getString(R.string.no_data));
        // From here on, the list shows the emptyView layout with the no_data text whenever it has
        // no adapter or its adapter has no rows.
        pingTraceMenuListView.setEmptyView(layoutEmpty);
    }


    private class DeviceMenuTask extends AsyncTask<Void, Void, String> {

        int id;
        WeakReference<Fragment> weakReference = null;
        ResponseFailureException exception = null;


        DeviceMenuTask(int id) {
            this.id = id;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loadView.setVisibility(View.VISIBLE);
            // The reference is created on the UI thread before the background work starts.
            // onPostExecute checks it so that the views are not updated after the fragment is
            // gone.
            weakReference = new WeakReference<>(CustomDialogFragment.this);
        }

        @Override
        protected String doInBackground(Void... voids) {

            String response = null;
            // A ResponseFailureException is kept so onPostExecute can report it. Any other
            // exception only yields a null response, which shows the empty view without an error
            // dialog.
            try {
                response = performTask(id);
            } catch (ResponseFailureException e) {
                exception = e;
            } catch (Exception exception) {
                response = null;
            }
            return response;
        }

        @Override
        protected void onPostExecute(String response) {
            super.onPostExecute(response);
            if (weakReference.get() == null) {
                return;
            }
            // Views are touched only while the fragment is attached to an activity, because
            // getString and requireActivity need one.
            if (getActivity() == null || !isAdded()) {
                return;
            }
            loadView.setVisibility(View.GONE);
            displayName.setText(deviceName);
            // menu was set by performTask on the background thread. It stays "" when the id
            // matched neither action.
            menuName.setText(menu);
            if (response == null) {
                setEmptyView();
                if (exception != null) {
                    nfaUtil.handleException(exception.getTitle(), exception.getMessage(), requireActivity());
                }
                return;
            }

            setPingTraceDetails(response);
        }
    }

    /**
     * Both branches fetch by deviceName and record the title and response key that belong to the
     * result. Any other id returns null, so the empty view is shown and no exception is reported.
     */
    private String performTask(int id) throws ResponseFailureException {
        String response = null;
        if (id == R.id.action_ping){
            response = nfaUtil.getPingDetails(deviceName);
            responseKey = getString(R.string.key_ping_response);
            menu = getString(R.string.ping_title);
        } else if (id == R.id.action_trace){
            response = nfaUtil.getTraceDetails(deviceName);
            responseKey = getString(R.string.key_trace_response);
            menu = getString(R.string.trace_title);
        }
        return response;
    }

    private void setPingTraceDetails(String details) {
        String detailLine = null;
        JSONObject detailObject = null;
        ArrayList<JSONObject> pingTraceDetailsList = new ArrayList<>();
        try {
            detailObject = new JSONObject(details);
            detailObject.optJSONObject(responseKey);
            // When the details key is present, its text is split on "\n" and each non-empty line
            // becomes one row object keyed by key_details. For example, "a\n\nb" gives the two
            // rows "a" and "b". The adapter is rebuilt with the growing list each time a row is
            // added.
            if (detailObject.has(getString(R.string.key_details))) {
                detailLine = detailObject.optString(getString(R.string.key_details));
                String lineSeperator = "\n";
                String[] detailcontents = null;
                detailcontents = detailLine.split(lineSeperator);
                JSONObject arrayObject;
                for (int i = 0; i < detailcontents.length; i++) {
                    if (detailcontents[i].length() > 0) {
                        arrayObject = new JSONObject();
                        arrayObject.put(getString(R.string.key_details), detailcontents[i]);
                        pingTraceDetailsList.add(arrayObject);
                        pingTraceMenuListView.setAdapter(new PingTraceAdapter(getActivity(), pingTraceDetailsList));
                    }
                }
            } else {
                // Without details, the message of the error object is shown as a single row. If
                // there is no error object, the list is left as it was.
                JSONObject errorObject = detailObject.optJSONObject(getString(R.string.key_error));
                if (errorObject == null) {
                    return;
                }
                if (errorObject.has(getString(R.string.key_message))) {
                    JSONObject arrayObject = new JSONObject();
                    arrayObject.put(getString(R.string.key_details), errorObject.optString(getString(R.string.key_message)));
                    pingTraceDetailsList.add(arrayObject);
                    pingTraceMenuListView.setAdapter(new PingTraceAdapter(getActivity(), pingTraceDetailsList));
                }
            }
        } catch (JSONException e) {
            // A response that is not valid JSON shows the empty view.
            setEmptyView();
        }
    }
}
