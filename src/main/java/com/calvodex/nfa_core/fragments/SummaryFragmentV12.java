/*
 * Shows a summary screen for one device. It reads the device identifiers from the fragment
 * arguments, fetches summary data for the selected time period on a background task, and fills
 * text rows, two dial charts and two utilization bars from the JSON reply. onCreateView inflates
 * and wires the views once and starts the first load; later calls reuse the same view tree.
 * isPullToRefresh and isExceptionTraced together decide whether a load shows the full-page loading
 * layout or only the refresh spinner. Both a missing network and a server failure end in the empty
 * layout, which shows a message and an icon.
 */
package com.calvodex.nfa_core.fragments;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.calvodex.nfa_core.R;
import com.calvodex.nfa.customviews.ActionbarPullToRefresh;
import com.calvodex.nfa_core.customviews.DialChart;
import com.calvodex.nfa.customviews.ResponseFailureException;
import com.calvodex.nfa.customviews.RobotoTextView;
import com.calvodex.nfa.customviews.Utilization;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself in initViews as both the refresh listener and the pull-action listener of the
 * pull-to-refresh view.
 */
public class SummaryFragmentV12 extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, ActionbarPullToRefresh.PullActionListener{

	String deviceId         =  null;
	String deviceName       =  null;
	String deviceCategory   =  null;
	String deviceIP         =  null;
	/**
	 * Read by the background task each time it runs, so setTimePeriod must change it before
	 * starting a load.
	 */
	String timePeriod       =  "today";

	/**
	 * Starts false and is set true by onRefresh and setTimePeriod; nothing here sets it back, so
	 * only loads before the first refresh use the full loading layout (unless a load failed).
	 */
	boolean isPullToRefresh  = false;
	LinearLayout utilInLayout               = null;
	LinearLayout utilOutLayout              = null;
	LinearLayout loadingLayout              = null;
    LinearLayout summaryLayout              = null;
    LinearLayout emptyLayout                = null;
    ScrollView scrollView                   = null;
    DialChart speedin_chart                 = null;
    DialChart speedout_chart                = null;
    RobotoTextView bandwidthIn              = null;
    RobotoTextView bandwidthOut             = null;
    RobotoTextView interface_type           = null;
    RobotoTextView samplingRate             = null;
    RobotoTextView nBar_cbqs                = null;
    RobotoTextView router_ip                = null;
    RobotoTextView utilInPercentage         = null;
    RobotoTextView utilOutPercentage        = null;
    RobotoTextView name                     = null;
    RobotoTextView speed                    = null;
    RobotoTextView alert                    = null;
    RobotoTextView speedInSize              = null;
    RobotoTextView speedOutSize             = null;

    ActionBar actionbar                     = null;
	ActionbarPullToRefresh actionbarPullToRefresh = null;
	/**
	 * Kept across onCreateView calls so the inflated views and their data are reused instead of
	 * rebuilt.
	 */
	View parentView                         = null;
	/**
	 * Set when the last load failed and cleared when a load succeeds; it sends the next load
	 * through the full loading layout so the summary is shown again afterwards.
	 */
	boolean isExceptionTraced               = false;


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        // The first call inflates, binds and loads. Later calls find the cached view may still
        // belong to its old container, and a view with a parent cannot be added to another
        // ViewGroup, so it is detached first.
        if (parentView == null) {
            parentView = inflater.inflate(R.layout.summary_details_v12, null);
            initViews(parentView);
            initData();
        } else {
            ViewGroup parent = (ViewGroup) parentView.getParent();
            if (parent != null) {
                parent.removeView(parentView);
            }
        }

        // Runs on every call, including when the cached view is reused.
        initActionBar();
        return parentView;

	}

    public void initActionBar(){
        actionbar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        actionbar.setDisplayShowTitleEnabled(true);
        actionbar.setDisplayHomeAsUpEnabled(true);
        actionbar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        actionbar.setBackgroundDrawable(getResources().getDrawable(R.drawable.actionbar_layer));
    }
	
	private void initViews(View view) {

        actionbarPullToRefresh      = (ActionbarPullToRefresh) view.findViewById(R.id.summary_ptr);
        nfaUtil.setColorScheme(actionbarPullToRefresh);
        // Starts with the pull gesture disabled; refreshes come through onRefresh and
        // setTimePeriod.
        actionbarPullToRefresh.setEnabled(false);
        actionbarPullToRefresh.setPullActionListener(this);
        actionbarPullToRefresh.setOnRefreshListener(this);
        scrollView                  = (ScrollView)view.findViewById(R.id.scroll_view);
		utilInLayout                = (LinearLayout) view.findViewById(R.id.util_in_layout);
		utilOutLayout               = (LinearLayout) view.findViewById(R.id.util_out_layout);
		loadingLayout               = (LinearLayout) view.findViewById(R.id. pageLoadingView);
        summaryLayout               = (LinearLayout) view.findViewById(R.id.summary_layout);
        emptyLayout                 = (LinearLayout)view.findViewById(R.id.emptyView);
        speedInSize                 = (RobotoTextView) view.findViewById(R.id.speed_in_size);
        speedOutSize                = (RobotoTextView) view.findViewById(R.id.speed_out_size);
        speedin_chart               = (DialChart) view.findViewById(R.id.speedin_chart);
        speedout_chart              = (DialChart) view.findViewById(R.id.speedout_chart);
        bandwidthIn                 = (RobotoTextView) view.findViewById(R.id.bandwidth_in);
        bandwidthOut                = (RobotoTextView) view.findViewById(R.id.bandwidth_out);
        interface_type              = (RobotoTextView) view.findViewById(R.id.interface_type);
        samplingRate                = (RobotoTextView) view.findViewById(R.id.network_sample_rate);
        nBar_cbqs                   = (RobotoTextView) view.findViewById(R.id.nbar_cbqs);
        router_ip                   = (RobotoTextView) view.findViewById(R.id.router_ip);
        speed                       = (RobotoTextView) view.findViewById(R.id.speed);
        alert                       = (RobotoTextView) view.findViewById(R.id.alert);
        name                        = (RobotoTextView) view.findViewById(R.id.name);
        utilInPercentage            = (RobotoTextView) view.findViewById(R.id.util_in_percentage);
        utilOutPercentage           = (RobotoTextView) view.findViewById(R.id.util_out_percentage);

	}

    /**
     * With no connection it stops any spinner and shows the no-network empty layout without
     * starting a task; otherwise it hands a new GetSummaryTask to nfaUtil with no parameters.
     */
    private void initData() {
        if (!nfaUtil.checkNetworkConnection()) {
            nfaUtil.showToastError(getActivity(), getString(R.string.no_network));
            actionbarPullToRefresh.setRefreshing(false);
            constructEmptyLayout(emptyLayout, getString(R.string.no_network), R.drawable.ic_no_network);
            return;
        }

        nfaUtil.executeAsyncTask(new GetSummaryTask(), new Void[0]);
    }

    /**
     * true shows the loading layout and hides the summary and the refresh container; false
     * reverses this. The empty layout is left to the callers.
     */
    private void setVisibility(boolean isRequestStatus) {
        if (isRequestStatus) {
            summaryLayout.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.VISIBLE);
            actionbarPullToRefresh.setVisibility(View.GONE);
        } else {
            loadingLayout.setVisibility(View.GONE);
            summaryLayout.setVisibility(View.VISIBLE);
            actionbarPullToRefresh.setVisibility(View.VISIBLE);
        }
    }

    /**
     * doInBackground cannot touch views, so a fetch failure is kept in the exception field for
     * onPostExecute to read on the UI thread.
     */
    class GetSummaryTask extends AsyncTask<Void, Void, String>{

        ResponseFailureException exception;

        @Override
		protected void onPreExecute() {
			super.onPreExecute();
            // Only a refresh after a successful load shows the spinner alone. For example, the
            // first load (isPullToRefresh false) or a pull after a failure (isExceptionTraced
            // true) both show the full loading layout.
            if (isPullToRefresh && !isExceptionTraced) {
                actionbarPullToRefresh.setRefreshing(true);
            } else {
                setVisibility(true);
            }
		}

    	@Override
    	protected String doInBackground(Void... params) {
            String response = null;
            try {
                // response stays null when this throws, and the exception is reported instead.
                response = nfaUtil.getSummaryData(timePeriod, deviceId, deviceCategory);
            } catch (ResponseFailureException exp) {
                this.exception = exp;
            }
    		return response;
    	}

        @Override
        protected void onPostExecute(String response) {
            super.onPostExecute(response);
            // The fragment may have been detached while the task ran; the steps below need its
            // views, resources and activity.
            if(!isAdded())
                return;
            actionbarPullToRefresh.setRefreshing(false);
            // Same test as in onPreExecute, with isExceptionTraced still holding the previous
            // load's result, so the summary is restored only when the loading layout was shown.
            if (!isPullToRefresh || isExceptionTraced) {
                setVisibility(false);
            }

            // A failure shows the exception message with the server-error icon and sets the flag,
            // so the next load uses the full loading path.
            if (exception != null) {
                constructEmptyLayout(emptyLayout, exception.getMessage(), R.drawable.ic_server_error);
                loadingLayout.setVisibility(View.GONE);
                isExceptionTraced = true;
                return;
            } else {
                // A success clears the flag and hides any empty layout left by an earlier failure
                // or missing network.
                isExceptionTraced = false;
                emptyLayout.setVisibility(View.GONE);
            }

            try {
                // A JSONException here is dropped, and the fields keep whatever was set before the
                // error.
                parseSummaryReport(response);
            } catch (JSONException ex) {
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate. Any key missing from the arguments leaves its field null.
        Bundle safeArgs = getArguments();
        if (safeArgs != null) {
            deviceId = safeArgs.getString("device_id");
            deviceName = safeArgs.getString("device_name");
            deviceCategory = safeArgs.getString("device_category");
            deviceIP = safeArgs.getString("device_ip");
        }
        super.onCreate(savedInstanceState);

    }

    /**
     * A null message falls back to the no-data text and icon and ignores resId. For example, an
     * exception whose message is null shows the no-data image, not the server-error one. It always
     * hides the refresh container; setVisibility(false) or setTimePeriod shows it again.
     */
    private void constructEmptyLayout(LinearLayout emptyLayout, String message, int resId) {
        emptyLayout.setVisibility(View.VISIBLE);
        RobotoTextView emptyMsg                     = (RobotoTextView) emptyLayout.findViewById(R.id.emptyMessage);
        ImageView emptyImage                        = (ImageView) emptyLayout.findViewById(R.id.emptyImage);
        if (message != null) {
            emptyMsg.setText(message);
            emptyImage.setImageResource(resId);
        } else {
            emptyMsg.setText(getString(R.string.no_data));
            emptyImage.setImageResource(R.drawable.ic_nodata);
        }
        actionbarPullToRefresh.setVisibility(View.GONE);
    }

    /**
     * Empty input, or a null result from jUtil, returns without changing the views. Only the first
     * element of "traffic" is used for the graph and traffic rows.
     */
    private void parseSummaryReport(String response) throws JSONException{
		if(response == null || response.length()==0){
            return;
        }
        JSONObject jsonResponse = jUtil.getJSONObject(response);
        if (jsonResponse == null)
        	return;
		setSummaryValues(jsonResponse);
        JSONArray trafficArray = jsonResponse.optJSONArray("traffic");
        if(trafficArray != null && trafficArray.length() != 0){
            setSummaryGraph(trafficArray.optJSONObject(0));
            setSummaryTrafficValues(trafficArray.optJSONObject(0));
        }

	}

	/**
	 * "IN" and "OUT" are shown as text in full, while their leading number drives the dials.
	 * Missing keys come back as empty strings from optString.
	 */
	private void setSummaryGraph(JSONObject traffic_data) {
		String interface_name           = traffic_data.optString("IN");
		String interface_name_out       = traffic_data.optString("OUT");
		String UtilIN                   = traffic_data.optString("UtilIN");
		String UtilOUT                  = traffic_data.optString("UtilOUT");
        speedin_chart.setTargetValue(getChartTargetValue(interface_name),"");
        speedout_chart.setTargetValue(getChartTargetValue(interface_name_out),"");
        // The infinity sign is replaced with "0" so the bar and the percentage text both show 0.
        if (UtilIN.equals("\u221e")) {
            UtilIN = "0";
        }
        if (UtilOUT.equals("\u221e")) {
            UtilOUT = "0";
        }
        // New bars are built on each load, and the old ones are removed below so they do not pile
        // up in the layouts.
        Utilization utilIn = new Utilization(getActivity(),null,getUtilValue(UtilIN),60);
        Utilization utilOut = new Utilization(getActivity(),null,getUtilValue(UtilOUT),60);
        speedInSize.setText(interface_name);
        speedOutSize.setText(interface_name_out);
        utilInLayout.removeAllViews();
        utilInLayout.addView(utilIn);
        utilOutLayout.removeAllViews();
        utilOutLayout.addView(utilOut);
        utilInPercentage.setText(UtilIN + " %");
        utilOutPercentage.setText(UtilOUT + " %");
	}

    /**
     * Parses the first space-separated token and rounds it. For example, "12.6 Mbps" gives 12.6,
     * then 13. An empty string splits to one empty token, which fails to parse and gives 0.
     */
    private float getChartTargetValue(String str) {
        String values[] = str.split(" ");
        float value = 0.0f;
        try {
            value = Float.valueOf(values[0]);
        } catch (NumberFormatException e) {
            value = 0.0f;
        }
        return Math.round(value);
    }

    /**
     * Truncates toward zero, so "45.9" gives 45; text that does not parse, including an empty
     * string, gives 0.
     */
    private int getUtilValue(String str) {
        try {
            return (int) Double.parseDouble(str);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Each row is made visible only when its key has a non-empty value. Nothing here hides a row
     * again, so a row shown by an earlier load keeps its old text if a later reply leaves the key
     * out.
     */
    private void setSummaryTrafficValues(JSONObject json_object) {
        String value = json_object.optString("alert", "");
        if (value.length() != 0) {
            alert.setText(value);
            parentView.findViewById(R.id.alert_layout).setVisibility(View.VISIBLE);
        }
        value = json_object.optString("Name", "");
        if (value.length() != 0) {
            name.setText(value);
            parentView.findViewById(R.id.name_layout).setVisibility(View.VISIBLE);
        }
        // Lowercase "speed" is tried first, with "Speed" as the fallback.
        value = json_object.optString("speed", "");
        if (value.length() == 0)
            value = json_object.optString("Speed", "");
        if (value.length() != 0) {
            speed.setText(value);
            parentView.findViewById(R.id.speed_layout).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Uses the same show-if-present rule as setSummaryTrafficValues, on the top-level keys of the
     * reply.
     */
    private void setSummaryValues(JSONObject summary_value){
        String value = summary_value.optString("iSpeed","");
		if (value.length() != 0) {
            bandwidthIn.setText(value);
			parentView.findViewById(R.id.bandwidth_in_layout).setVisibility(View.VISIBLE);
		}
        value = summary_value.optString("0Speed","");
		if (value.length() != 0) {
            bandwidthOut.setText(value);
            parentView.findViewById(R.id.bandwidth_out_layout).setVisibility(View.VISIBLE);
        }

		value = summary_value.optString("iType","");
		if (value.length() != 0) {
            interface_type.setText(value);
			parentView.findViewById(R.id.interface_type_layout).setVisibility(View.VISIBLE);
		}

        value = summary_value.optString("samplingRate","");
		if (value.length() != 0) {
            samplingRate.setText(value);
			parentView.findViewById(R.id.network_sample_rate_layout).setVisibility(View.VISIBLE);
		}

        value = summary_value.optString("isNBAR","");
        if (value.length() != 0) {
            nBar_cbqs.setText(value);
            parentView.findViewById(R.id.nbar_cbqs_layout).setVisibility(View.VISIBLE);
        }
		value= summary_value.optString("rDispName","");
		if (value.length() != 0) {
            router_ip.setText(value);
            parentView.findViewById(R.id.router_ip_layout).setVisibility(View.VISIBLE);
		}
        
	}

    /**
     * Marks this and every later load as refresh-driven, which decides between spinner and loading
     * layout in GetSummaryTask.
     */
    @Override
    public void onRefresh() {
        isPullToRefresh = true;
        initData();//calling the data refresh
    }

    /**
     * Stores the period before initData so the task fetches the new period. It also shows the
     * refresh container again in case an empty layout hid it, then calls the base class after the
     * load has started.
     */
    @Override
    public void setTimePeriod(String timePeriod) {
        this.timePeriod = timePeriod;
        isPullToRefresh = true;
        actionbarPullToRefresh.setVisibility(View.VISIBLE);
        initData();//calling the data refresh
        super.setTimePeriod(timePeriod);
    }

    /**
     * Drops the device identifiers; any load after this passes null ids to getSummaryData.
     */
    @Override
    public void clearMemory() {
        super.clearMemory();
        this.deviceName   =  null;
        this.deviceId          =  null;
        this.deviceCategory  =  null;
        this.deviceIP     = null;
        this.adapter = null;
        if(this.adapter != null)
            this.adapter.clear();
    }

    /**
     * Both pull directions report false.
     */
    @Override
    public boolean onPullDownAction() {
        return false;
    }

    @Override
    public boolean onPullUpAction() {
        return false;
    }

}
