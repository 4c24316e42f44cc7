/*
 * Shows a summary of one device's traffic for a chosen time period: bandwidth, interface and
 * router details, plus in and out speed dials and utilization bars. The device identity arrives in
 * the fragment arguments. The view is built once and cached, and each load runs a GetSummaryTask
 * whose JSON result is split between top-level fields and the first entry of a traffic array.
 * Loads start on first display, on a pull-to-refresh and on a time-period change. The
 * isPullToRefresh and isExceptionTraced flags decide whether a load shows the full-page loading
 * view or only the refresh spinner.
 */
package com.calvodex.nfa.fragments;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.calvodex.nfa.R;
import com.calvodex.nfa.activities.SliderBaseActivity;
import com.calvodex.nfa.customviews.ActionbarPullToRefresh;
import com.calvodex.nfa_core.customviews.DialChart;
import com.calvodex.nfa.customviews.ResponseFailureException;
import com.calvodex.nfa.customviews.RobotoTextView;
import com.calvodex.nfa.customviews.Utilization;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SummaryFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, ActionbarPullToRefresh.PullActionListener {
    /**
     * Device fields come from the arguments in onCreate. timePeriod starts as "today" and is
     * replaced by setTimePeriod before each reload that it triggers.
     */
    String deviceId = null, deviceName = null, deviceCategory = null, deviceIP = null, timePeriod = "today";
    /**
     * Set by a swipe refresh or a time-period change and never cleared here. After that, every
     * later load takes the spinner path unless the previous load failed.
     */
    boolean isPullToRefresh = false;
    LinearLayout utilInLayout = null, utilOutLayout = null, loadingLayout = null, summaryLayout = null, emptyLayout = null;
    ScrollView scrollView = null;
    DialChart speedin_chart = null, speedout_chart = null;
    RobotoTextView bandwidthIn = null, bandwidthOut = null, interface_type = null, samplingRate = null, nBar_cbqs = null, router_ip = null, utilInPercentage = null, utilOutPercentage = null, name = null, speed = null, alert = null, speedInSize = null, speedOutSize = null;
    ActionBar actionbar = null;
    ActionbarPullToRefresh actionbarPullToRefresh = null;
    View parentView = null;
    /**
     * True when the last load ended in an error. The next load then shows the full loading view
     * and swaps it back for the summary when done.
     */
    boolean isExceptionTraced = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        setHasOptionsMenu(true);
        // The cached view keeps its data between re-creations, so the views and the first load are
        // set up only once. A reused view is detached from its old container because a view can
        // have only one parent.
        if (parentView == null) {
            parentView = inflater.inflate(R.layout.summary_details, null);
            initViews(parentView);
            initData();
        } else {
            if ((ViewGroup) parentView.getParent() != null) {
                ((ViewGroup) parentView.getParent()).removeView(parentView);
            }
        }
        // Runs on every view creation, including when the cached view is reused.
        initActionBar();
        return parentView;
    }


    public void initActionBar() {
        // The host must be a SliderBaseActivity with a support action bar.
        actionbar = ((SliderBaseActivity) getActivity()).getSupportActionBar();
        actionbar.setDisplayShowTitleEnabled(true);
        actionbar.setDisplayHomeAsUpEnabled(true);
        actionbar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        actionbar.setBackgroundDrawable(getResources().getDrawable(R.drawable.actionbar_layer));

    }

    /**
     * Initialize views
     */
    private void initViews(View parentView) {

        actionbarPullToRefresh = parentView.findViewById(R.id.summary_ptr);

        nfaUtil.setColorScheme(actionbarPullToRefresh);

        // The pull-to-refresh view starts disabled. This fragment listens for both its pull
        // actions and its refresh event.
        actionbarPullToRefresh.setEnabled(false);
        actionbarPullToRefresh.setPullActionListener(this);
        actionbarPullToRefresh.setOnRefreshListener(this);

        scrollView = (ScrollView) parentView.findViewById(R.id.scroll_view);

        utilInLayout = (LinearLayout) parentView.findViewById(R.id.util_in_layout);
        utilOutLayout = (LinearLayout) parentView.findViewById(R.id.util_out_layout);

        loadingLayout = (LinearLayout) parentView.findViewById(R.id.pageLoadingView);
        summaryLayout = (LinearLayout) parentView.findViewById(R.id.summary_layout);
        emptyLayout = (LinearLayout) parentView.findViewById(R.id.emptyView);
        speedInSize = (RobotoTextView) parentView.findViewById(R.id.speed_in_size);
        speedOutSize = (RobotoTextView) parentView.findViewById(R.id.speed_out_size);

        speedin_chart = (DialChart) parentView.findViewById(R.id.speedin_chart);
        speedout_chart = (DialChart) parentView.findViewById(R.id.speedout_chart);

        bandwidthIn = (RobotoTextView) parentView.findViewById(R.id.bandwidth_in);
        bandwidthOut = (RobotoTextView) parentView.findViewById(R.id.bandwidth_out);
        interface_type = (RobotoTextView) parentView.findViewById(R.id.interface_type);
        samplingRate = (RobotoTextView) parentView.findViewById(R.id.network_sample_rate);
        nBar_cbqs = (RobotoTextView) parentView.findViewById(R.id.nbar_cbqs);
        router_ip = (RobotoTextView) parentView.findViewById(R.id.router_ip);

        speed = (RobotoTextView) parentView.findViewById(R.id.speed);
        alert = (RobotoTextView) parentView.findViewById(R.id.alert);
        name = (RobotoTextView) parentView.findViewById(R.id.name);

        utilInPercentage = (RobotoTextView) parentView.findViewById(R.id.util_in_percentage);
        utilOutPercentage = (RobotoTextView) parentView.findViewById(R.id.util_out_percentage);

    }

    /**
     * Trigger Async task
     */
    private void initData() {
        // Without a network, the load is abandoned: an error toast appears, the spinner stops and
        // the empty layout shows the no-network message and icon.
        if (!nfaUtil.checkNetworkConnection()) {
            nfaUtil.showToastError(getActivity(), getString(R.string.no_network));
            actionbarPullToRefresh.setRefreshing(false);
            constructEmptyLayout(emptyLayout, getString(R.string.no_network), R.drawable.ic_no_network);
            return;
        }
        // A new task instance is created for each load, since an AsyncTask can execute only once.
        nfaUtil.executeAsyncTask(new GetSummaryTask(), new Void[0]);
    }

    /**
     * Update Visibility for details layout
     */
    private void setVisibility(boolean isLoading) {
        // Switches between the full-page loading view and the summary. The pull-to-refresh
        // container is hidden while loading and shown again afterwards.
        if (isLoading) {
            summaryLayout.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.VISIBLE);
            actionbarPullToRefresh.setVisibility(View.GONE);
        } else {
            loadingLayout.setVisibility(View.GONE);
            summaryLayout.setVisibility(View.VISIBLE);
            actionbarPullToRefresh.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Arguments are read before super.onCreate, and any missing key leaves its field null.
        // deviceId and deviceCategory are later passed to the summary request.
        Bundle summaryBundle = getArguments();
        if (summaryBundle != null) {
            deviceId = summaryBundle.getString("device_id");
            deviceName = summaryBundle.getString("device_name");
            deviceCategory = summaryBundle.getString("device_category");
            deviceIP = summaryBundle.getString("device_ip");
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * Shows the empty layout with a message and icon and hides the pull-to-refresh container. A
     * null message, such as from an exception without one, falls back to the no-data text and
     * icon, replacing the given image.
     */
    private void constructEmptyLayout(LinearLayout emptyLayout, String message, int imageId) {
        emptyLayout.setVisibility(View.VISIBLE);

        RobotoTextView emptyTextView = (RobotoTextView) emptyLayout.findViewById(R.id.emptyMessage);
        ImageView emptyImg = (ImageView) emptyLayout.findViewById(R.id.emptyImage);

        if (message == null) {
            message = getString(R.string.no_data);
            imageId = R.drawable.ic_nodata;

        }
        emptyTextView.setText(message);
        emptyImg.setImageResource(imageId);
        actionbarPullToRefresh.setVisibility(View.GONE);
    }

    /**
     * Top-level fields fill the detail rows, while only the first traffic entry feeds the dials,
     * bars and traffic rows. A missing or empty traffic array leaves those as they were.
     */
    private void parseSummaryReport(String response) throws JSONException {
        JSONObject jObject = jUtil.getJSONObject(response);
        setSummaryValues(jObject);

        JSONArray trafficArray = jObject.optJSONArray("traffic");
        if (trafficArray != null && trafficArray.length() != 0) {
            setSummaryGraph(trafficArray.optJSONObject(0));
            setSummaryTrafficValues(trafficArray.optJSONObject(0));
        }

    }

    private void setSummaryGraph(JSONObject innerObject) {

        String IN = innerObject.optString("IN");
        String OUT = innerObject.optString("OUT");
        String UTILIN = innerObject.optString("UtilIN");
        String UTILOUT = innerObject.optString("UtilOUT");

        // Dial targets come from the numeric prefix of each speed string, so "12.6 Mbps" gives 13.
        speedin_chart.setTargetValue(getChartTargetValue(IN), "");
        speedout_chart.setTargetValue(getChartTargetValue(OUT), "");

        Utilization utilIn = new Utilization(getActivity(), null, parseUtilization(UTILIN), 60);
        Utilization utilOut = new Utilization(getActivity(), null, parseUtilization(UTILOUT), 60);

        speedInSize.setText(IN);
        speedOutSize.setText(OUT);

        // Old bars are removed first so that each load replaces the bar views rather than stacking
        // them.
        utilInLayout.removeAllViews();
        utilInLayout.addView(utilIn);
        utilOutLayout.removeAllViews();
        utilOutLayout.addView(utilOut);

        // The percentage labels show the raw strings with a percent sign, not the rounded values
        // used for the bars.
        utilInPercentage.setText(UTILIN + " %");
        utilOutPercentage.setText(UTILOUT + " %");

        return;
    }

    /**
     * Rounds half up through Math.round, so "45.5" becomes 46. Empty or non-numeric text returns
     * 0.
     */
    private int parseUtilization(String value) {
        try {
            return Math.round(Float.parseFloat(value));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private float getChartTargetValue(String targetValue) {
        // Only the text before the first space is parsed. An empty string splits to a single empty
        // token, which fails to parse and yields 0.
        String[] value = targetValue.split(" ");

        float floatValue;
        try {
            floatValue = Float.valueOf(value[0]);
        } catch (NumberFormatException e) {
            floatValue = 0f;
        }
        // Rounding the float value to the nearest integer value
        floatValue = Math.round(floatValue);
        // Math.round returns an int that is widened back to float, so "12.4 Mbps" gives 12.0 and
        // "12.5 Mbps" gives 13.0.
        return floatValue;
    }

    private void setSummaryTrafficValues(JSONObject innerObject) {
        // Each row becomes visible only when its value is non-empty, and nothing here hides a row
        // again. A row shown by an earlier load therefore stays visible, with its earlier text,
        // when a later load lacks the value.
        String alerts = innerObject.optString("alert", "");

        if (alerts.length() != 0) {
            alert.setText(alerts);
            parentView.findViewById(R.id.alert_layout).setVisibility(View.VISIBLE);
        }

        String nameValue = innerObject.optString("Name", "");

        if (nameValue.length() != 0) {
            name.setText(nameValue);
            parentView.findViewById(R.id.name_layout).setVisibility(View.VISIBLE);
        }

        // Speed is looked up under "speed" first, and under "Speed" when that is empty or absent.
        String speedValue = innerObject.optString("speed", "");
        if (speedValue.length() == 0) {
            speedValue = innerObject.optString("Speed", "");
        }

        if (speedValue.length() != 0) {
            speed.setText(speedValue);
            parentView.findViewById(R.id.speed_layout).setVisibility(View.VISIBLE);
        }
    }


    /**
     * Follows the same pattern for the top-level rows: each key that is present and non-empty
     * fills its label and reveals its row.
     */
    private void setSummaryValues(JSONObject parentObject) {

        String ispeed = parentObject.optString("iSpeed", "");
        if (ispeed.length() != 0) {
            bandwidthIn.setText(ispeed);
            parentView.findViewById(R.id.bandwidth_in_layout).setVisibility(View.VISIBLE);
        }

        String ospeed = parentObject.optString("0Speed", "");
        if (ospeed.length() != 0) {
            bandwidthOut.setText(ospeed);
            parentView.findViewById(R.id.bandwidth_out_layout).setVisibility(View.VISIBLE);
        }

        String itype = parentObject.optString("iType", "");
        if (itype.length() != 0) {
            interface_type.setText(itype);
            parentView.findViewById(R.id.interface_type_layout).setVisibility(View.VISIBLE);
        }

        // The local string shadows the field of the same name, so the label is reached through
        // this.
        String samplingRate = parentObject.optString("samplingRate", "");
        if (samplingRate.length() != 0) {
            this.samplingRate.setText(samplingRate);
            parentView.findViewById(R.id.network_sample_rate_layout).setVisibility(View.VISIBLE);
        }

        String nbarVal = parentObject.optString("isNBAR", "");
        if (nbarVal.length() != 0) {
            nBar_cbqs.setText(nbarVal);
            parentView.findViewById(R.id.nbar_cbqs_layout).setVisibility(View.VISIBLE);
        }

        String routerIp = parentObject.optString("rDispName", "");
        if (routerIp.length() != 0) {
            router_ip.setText(routerIp);
            parentView.findViewById(R.id.router_ip_layout).setVisibility(View.VISIBLE);
        }

    }

    @Override
    public boolean onPullDownAction() {
        return false;
    }

    @Override
    public boolean onPullUpAction() {
        return false;
    }

    @Override
    public void onRefresh() {
        // Marks the load as a refresh, so onPreExecute shows only the spinner unless the previous
        // load failed.
        isPullToRefresh = true;
        initData();
    }

    @Override
    public void setTimePeriod(String timePeriod) {
        // Stores the new period before loading so the background request uses it. Also shows the
        // pull-to-refresh container, which the loading or empty views may have hidden.
        this.timePeriod = timePeriod;
        isPullToRefresh = true;
        actionbarPullToRefresh.setVisibility(View.VISIBLE);
        initData();
        super.setTimePeriod(timePeriod);
    }

    @Override
    public void clearMemory() {
        // Drops the device identity and clears the inherited adapter, if there is one.
        super.clearMemory();
        deviceName = null;
        deviceId = null;
        deviceCategory = null;
        deviceIP = null;
        if (adapter != null) adapter.clear();
        adapter = null;
    }

    // To Get Summary report
    class GetSummaryTask extends AsyncTask<Void, Void, String> {
        /**
         * Failure caught on the background thread and read by onPostExecute on the main thread.
         */
        ResponseFailureException ex;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // A refresh after a successful load keeps the current content and spins the refresh
            // indicator. A first load, or any load after an error, shows the full-page loading
            // view instead.
            if (isPullToRefresh && !isExceptionTraced) {
                actionbarPullToRefresh.setRefreshing(true);
            } else setVisibility(true);

        }

        @Override
        protected String doInBackground(Void... voids) {
            String response = null;
            try {
                // Only ResponseFailureException is caught. When it is, the response stays null and
                // the stored exception drives the error path.
                response = nfaUtil.getSummaryData(timePeriod, deviceId, deviceCategory);
            } catch (ResponseFailureException e) {
                ex = e;
            }

            return response;
        }

        @Override
        protected void onPostExecute(String response) {
            super.onPostExecute(response);
            // Skips all view updates if the fragment was removed while the request ran.
            if (!isAdded()) return;


            actionbarPullToRefresh.setRefreshing(false);
            // Mirrors onPreExecute, so the full loading view is swapped back only when it was the
            // one shown. isExceptionTraced still holds the previous load's value at this point.
            if (!isPullToRefresh || isExceptionTraced) {
                setVisibility(false);
            }


            // On failure, the empty layout shows the exception's message, or the no-data text when
            // it has none. The flag makes the next load use the full loading view.
            if (ex != null) {
                constructEmptyLayout(emptyLayout, ex.getMessage(), R.drawable.ic_server_error);
                loadingLayout.setVisibility(View.GONE);
                isExceptionTraced = true;
                return;
            }
            // Success clears the error flag and hides any earlier empty layout before parsing.
            isExceptionTraced = false;
            emptyLayout.setVisibility(View.GONE);
            try {
                parseSummaryReport(response);
            } catch (JSONException e) {
                // Malformed JSON is handled like a response failure: the error message is shown in
                // the empty layout and the flag is set.
                e.printStackTrace();
                constructEmptyLayout(emptyLayout, e.getMessage(), R.drawable.ic_server_error);
                isExceptionTraced = true;
            }
        }
    }

}
