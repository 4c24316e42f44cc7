/*
 * Fetches and draws a traffic chart for one application, for a selectable time period and in/out
 * report type. Each change of period or report type ends in initData, which checks the network and
 * runs the GetAppsGraph task. The task fetches the raw response off the main thread. Back on the
 * main thread, it parses the response into devTrafficList as an [x, y] pair of arrays and hands
 * that to ChartUtil. Three views share the screen (loading, chart card and empty layout), and
 * every failed step ends on the empty layout with a message.
 */
package com.calvodex.nfa.fragments;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.cardview.widget.CardView;

import com.calvodex.nfa.R;
import com.calvodex.nfa.customviews.ResponseFailureException;
import com.calvodex.nfa.customviews.RobotoTextView;
import com.calvodex.nfa_core.utils.ChartUtil;
import com.calvodex.nfa.utils.JSONUtil;
import com.calvodex.nfa.utils.NFAUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppGraphFragment extends BaseFragment implements AdapterView.OnItemSelectedListener {

    // Declarations
    private View parentView = null;

    private LinearLayout loadingLayout = null;
    private Spinner spinner = null;
    private CardView chartCard = null;
    private LinearLayout emptyLayout = null;

    boolean isPullToRefresh = false;

    String appName = null;
    boolean isLayer7 = true;
    String timePeriod = "hourly";
    String appId = null;
    String reportType = null;

    ArrayList<double[]> devTrafficList = new ArrayList<double[]>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Arguments are read before super.onCreate. is_layer_7 is a string parsed with
        // Boolean.valueOf, so only "true" in any letter case gives true, and a missing value gives
        // false. The report type starts as "IN". Without arguments, isLayer7 keeps its default of
        // true and the other fields stay null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            appName = bundle.getString("app_name");
            isLayer7 = Boolean.valueOf(bundle.getString("is_layer_7"));
            appId = bundle.getString("app_id");
            reportType = "IN";
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        // The view is built and the first request started only once. Later calls detach the cached
        // view from its previous parent so it can be returned again.
        if (parentView == null) {
            parentView = inflater.inflate(R.layout.application_graph, null);
            initViews(parentView);
            initData();

        } else {
            ViewGroup parent = (ViewGroup) parentView.getParent();
            if (parent != null)
                parent.removeView(parentView);
        }
        return parentView;
    }

    private void initViews(View view) {
        loadingLayout = (LinearLayout) view.findViewById(R.id.pageLoadingView);
        spinner = (Spinner) view.findViewById(R.id.report_spinner);
        // The spinner entries come from in_out_array; onItemSelected maps each label back to a
        // report type.
        setReportSpinnerAdapter(spinner, getResources().getStringArray(R.array.in_out_array));
        spinner.setOnItemSelectedListener(this);
        chartCard = (CardView) view.findViewById(R.id.chart_layout);
        emptyLayout = (LinearLayout) view.findViewById(R.id.emptyView);
    }

    private void initData() {
        // Check Network Connection
        if (!nfaUtil.checkNetworkConnection()) {
            nfaUtil.showToastError(getActivity(), getString(R.string.no_network));
            setEmptyLayout(getString(R.string.no_network), R.drawable.ic_no_network);
            return;
        }

        // The task takes no parameters; it reads appName, appId, isLayer7, timePeriod and
        // reportType from the fragment when it runs.
        nfaUtil.executeAsyncTask(new GetAppsGraph(), new String[0]);
    }

    // Empty Layout
    private void setEmptyLayout(String message, int resId) {
        loadingLayout.setVisibility(View.GONE);
        chartCard.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
        RobotoTextView emptyTextView = (RobotoTextView) parentView.findViewById(R.id.emptyMessage);
        ImageView emptyImageView = (ImageView) parentView.findViewById(R.id.emptyImage);
        // A null message selects the default no-data text and icon in place of resId, so callers
        // such as generateAppTraffic can pass -1.
        if (message == null) {
            message = getString(R.string.no_data);
            resId = R.drawable.ic_nodata;
        }
        emptyTextView.setText(message);
        emptyImageView.setImageResource(resId);
    }

    // Loading Layout
    private void setLoadingLayoutVisibility(boolean isVisible) {
        if (isVisible) {
            loadingLayout.setVisibility(View.VISIBLE);
            chartCard.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.GONE);
        } else {
            // Hiding the loading view shows the chart card but leaves the empty layout as it was;
            // generateAppTraffic hides it once a chart is built.
            loadingLayout.setVisibility(View.GONE);
            chartCard.setVisibility(View.VISIBLE);
        }
    }

    // Response Parsing
    private void parseDeviceReport(String response) throws JSONException {
        JSONObject rootObject = jUtil.getJSONObject(response);
        // The series is looked up under appName, even for layer-7 apps whose request used appId.
        // If that key is absent, the list stays empty.
        JSONArray deviceObject = rootObject.optJSONArray(appName);
        devTrafficList.clear();
        if (deviceObject != null) {
            // The list is cleared first and then holds only the new x and y arrays, as [x, y].
            devTrafficList.add(0, jUtil.parseDeviceTraffic(deviceObject, "x"));
            devTrafficList.add(1, jUtil.parseDeviceTraffic(deviceObject, "y"));
        }
    }

    private void clearGraphLayout() {
        if (chartCard != null)
            chartCard.removeAllViews();
    }


    private void generateAppTraffic() {
        // Old chart views are removed first so repeated loads do not stack charts in the card.
        clearGraphLayout();
        View chartView = ChartUtil.INSTANCE.generateSingleChart(devTrafficList, reportType, 6, false, null);
        if (chartView != null) {
            chartCard.addView(chartView);
            emptyLayout.setVisibility(View.GONE);
        } else {
            // A null chart view falls back to the default no-data layout.
            setEmptyLayout(null, -1);
        }
    }

    // Async Task
    class GetAppsGraph extends AsyncTask<String, Void, String> {

        /**
         * Set on the worker thread and read in onPostExecute, because views may only be touched on
         * the main thread.
         */
        ResponseFailureException ex = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            setLoadingLayoutVisibility(true);
        }

        @Override
        protected String doInBackground(String... params) {
            String response = null;
            try {
                // Layer-7 apps are requested by appId, others by appName.
                String appName = (isLayer7) ? appId : AppGraphFragment.this.appName;
                response = NFAUtil.INSTANCE.getApplicationData(timePeriod, isLayer7, appName, reportType);
            } catch (ResponseFailureException e) {
                ex = e;
            }
            return response;
        }

        @SuppressWarnings("deprecation")
        @Override
        protected void onPostExecute(String response) {

            // The fragment may have been detached while the request ran; getString and the view
            // updates would then fail, so the result is dropped.
            if (!AppGraphFragment.this.isAdded())
                return;

            // A request failure shows its message with the server-error icon. A non-empty response
            // is parsed and charted, with a JSON error showing error_data, and a null or empty
            // response also shows error_data.
            if (ex != null) {
                setEmptyLayout(ex.getMessage(), R.drawable.ic_server_error);
                return;
            } else if (response != null && !response.equals("")) {
                try {
                    parseDeviceReport(response);
                } catch (JSONException je) {
                    je.printStackTrace();
                    setEmptyLayout(getString(R.string.error_data), R.drawable.ic_nodata);
                    return;
                }
                setLoadingLayoutVisibility(false);
                generateAppTraffic();
            } else {
                setEmptyLayout(getString(R.string.error_data), R.drawable.ic_nodata);
            }
        }
    }


    @Override
    public void setTimePeriod(String timePeriod) {
        // The period is stored before initData so the new request uses it.
        this.timePeriod = timePeriod;
        initData();
        super.setTimePeriod(timePeriod);
    }


    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        String reportType = (String) parent.getItemAtPosition(position);
        String requiredReport = JSONUtil.INSTANCE.getReportType(reportType);
        // An entry that maps to the current report type returns before any request, so reselecting
        // it does not fetch again.
        if (this.reportType.equals(requiredReport))
            return;

        this.reportType = requiredReport;
        initData();
        setSelectedPosition(position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
