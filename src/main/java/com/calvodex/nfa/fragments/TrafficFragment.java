/*
 * Loads a traffic report for one device or one interface on a background task and draws it as a
 * chart card placed in a list header, with a table below for some report types. GetTrafficData
 * fetches the report and, still off the UI thread, parseResult stores it in fields:
 * devTrafficList, topInSpeed and topOutSpeed in device mode, graphData in interface mode;
 * onPostExecute then calls generateGraphs. In device mode the report spinner only redraws from
 * those stored fields, while in interface mode each new choice triggers a fresh fetch with a
 * matching report type. selectedText holds the current label so a repeated selection does nothing.
 */
package com.calvodex.nfa.fragments;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.appcompat.app.ActionBar;
import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;

import com.calvodex.nfa.R;
import com.calvodex.nfa.activities.SliderBaseActivity;
import com.calvodex.nfa.adapters.ReportTypeAdapter;
import com.calvodex.nfa.adapters.TableDataAdapter;
import com.calvodex.nfa.customviews.ActionbarPullToRefresh;
import com.calvodex.nfa.customviews.ResponseFailureException;
import com.calvodex.nfa.customviews.RobotoTextView;
import com.calvodex.nfa_core.utils.ChartUtil;
import com.calvodex.nfa.utils.JSONUtil;
import com.calvodex.nfa.utils.NFAUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TrafficFragment extends BaseFragment implements AdapterView.OnItemSelectedListener,
		AdapterView.OnItemClickListener {

	private View parentView = null;
	JSONArray trafficData = null;
	DrawerLayout drawerLayout = null;

	String deviceName = null, deviceId = null, deviceCategory = null;
	String deviceIP = null, timeFrame = null, reportType = null;
	String evenId = null;
	String alarmTitle = null;
	boolean isFromAlarm = false;
	/**
	 * Period sent with device and interface requests; setTimePeriod replaces it.
	 */
	String timePeriod = "hourly";
	/**
	 * When true the task shows the pull-to-refresh indicator instead of the full-page loading
	 * view; nothing in this class sets it back to false.
	 */
	boolean isPullToRefresh = false;

	LinearLayout loadingLayout = null;
	Button devTraffic = null, inSpeedButton = null, outSpeedButton = null;
	ListView listview = null;
	Spinner spinner = null;
	ReportTypeAdapter reportTypeAdapter = null;
	/**
	 * Axis labels from the device report; generateDevTraffic, setTopInGraph and setTopOutGraph
	 * copy one of them into yAxesName, which getAxesNames reads.
	 */
	String yAxesName = null, inYAxesName = null, outYAxesName = null, trafficeYAxesName = null;
	String selectedText = null;
	/**
	 * Device traffic series: index 0 holds the x values and index 1 the y values, or the list is
	 * empty when the report lacks them.
	 */
	ArrayList<double[]> devTrafficList = new ArrayList<>();
	JSONArray topInSpeed = null, topOutSpeed = null;
	JSONArray graphData = null;
	ActionBar actionbar = null;
	ActionbarPullToRefresh actionbarPullToRefresh = null;
	LinearLayout emptyLayout = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Values come from the fragment arguments, and that same bundle, not savedInstanceState,
		// is handed to super.onCreate.
		Bundle bundle = getArguments();
		// Starts as the device traffic label so a spinner callback for that label is treated as
		// already shown.
		selectedText = getString(R.string.device_traffic);
		if (bundle != null) {
			deviceId = bundle.getString("device_id");
			deviceName = bundle.getString("device_name");
			deviceCategory = bundle.getString("device_category");
			deviceIP = bundle.getString("device_ip");
			isFromAlarm = bundle.getBoolean("isFromAlarm");
			evenId = bundle.getString("eventId");
			alarmTitle = bundle.getString("alarmTitle");
		}
		super.onCreate(bundle);
		// When not in device mode, the speed label is the starting report type.
		if (!isDevice) {

			reportType = getString(R.string.speed);
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		setHasOptionsMenu(true);
		// The inflated view is kept across view re-creation; data is fetched only on the first
		// inflation, and later calls just detach the view from its old parent, since a view can
		// have only one parent.
		if (parentView == null) {
			parentView = inflater.inflate(R.layout.traffic_fragment, null);
			initViews(parentView);
			initData(null);
		} else {
			ViewGroup parent = (ViewGroup) parentView.getParent();
			if (parent != null)
				parent.removeView(parentView);
		}

		return parentView;

	}

	public void initActionBar() {
		actionbar = ((SliderBaseActivity) getActivity()).getSupportActionBar();
		actionbar.setDisplayShowTitleEnabled(true);
		actionbar.setDisplayHomeAsUpEnabled(true);
		actionbar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
		actionbar.setBackgroundDrawable(getResources().getDrawable(R.drawable.actionbar_layer));

	}

	private void initViews(View v) {

		actionbarPullToRefresh = (ActionbarPullToRefresh) v.findViewById(R.id.traffic_ptr);
		nfaUtil.setColorScheme(actionbarPullToRefresh);
		// Disabled so the user can't pull; it only serves as an indicator when isPullToRefresh is
		// set.
		actionbarPullToRefresh.setEnabled(false);

		loadingLayout = (LinearLayout) v.findViewById(R.id.pageLoadingView);
		spinner = (Spinner) v.findViewById(R.id.report_spinner);
		setReportSpinnerAdapter(spinner, getReportTypeAdapter());
		emptyLayout = (LinearLayout) v.findViewById(R.id.emptyView);
		listview = (ListView) v.findViewById(R.id.reports_list);
	}

	private String[] getReportTypeAdapter() {

		if (isDevice) {
			return getResources().getStringArray(R.array.device_traffic_array);
		} else {
			return getResources().getStringArray(R.array.interface_traffic_array);
		}
	}

	/**
	 * A null reportType is passed on to the request as is, except in the alarm path where the task
	 * turns it into "percentage". Without a network the empty view shows the no-network message
	 * and no task starts.
	 */
	private void initData(String reportType) {

		if (!nfaUtil.checkNetworkConnection()) {
			nfaUtil.showToastError(getActivity(), getString(R.string.no_network));
			setEmptyLayout(getString(R.string.no_network), R.drawable.ic_no_network);
			return;
		}

		nfaUtil.executeAsyncTask(new GetTrafficData(), new String[]{reportType});
	}

	/**
	 * Showing the loading view always hides the empty view; hiding it leaves the empty view as it
	 * is.
	 */
	private void setLoadingLayoutVisibility(boolean isVisible) {

		if (isVisible) {
			loadingLayout.setVisibility(View.VISIBLE);
			emptyLayout.setVisibility(View.GONE);
		} else
			loadingLayout.setVisibility(View.GONE);
	}

	private void setEmptyLayout(String message, int imageId) {

		listview.setVisibility(View.GONE);
		emptyLayout.setVisibility(View.VISIBLE);
		RobotoTextView errorMessage = (RobotoTextView) parentView.findViewById(R.id.emptyMessage);
		ImageView errorImage = (ImageView) parentView.findViewById(R.id.emptyImage);

		// A null message replaces both text and image with the no-data defaults, so the -1 image
		// id callers pass with null is never used.
		if (message == null) {
			message = getString(R.string.no_data);
			imageId = R.drawable.ic_nodata;
		}
		errorMessage.setText(message);
		errorImage.setImageResource(imageId);
	}

	public void parseResult(String result) throws JSONException {
		if (isDevice)
			parseDeviceReport(result);
		else
			parseInterfaceReport(result);
	}

	private void generateGraphs() {
		// The listener is attached only after a successful load, so spinner selections before the
		// first data arrive do not reach onItemSelected.
		spinner.setOnItemSelectedListener(this);

		if (isDevice)
			generateDevTraffic();
		else
			generateInterfaceTraffic();
	}

	private void generateInterfaceTraffic() {

		// A null chart means nothing could be drawn and leads to the no-data empty view; the
		// adapter over an empty JSONArray gives the list no rows, so only the chart header shows.
		View chart = ChartUtil.INSTANCE.generateLineGraph(graphData, null, false, -1, getAxesNames());
		if (chart != null) {
			emptyLayout.setVisibility(View.GONE);
			clearListView();
			CardView cv = getChartCard(chart);

			listview.setVisibility(View.VISIBLE);
			listview.addHeaderView(cv);
			listview.setAdapter(new TableDataAdapter(getActivity(), -1, new JSONArray(), true));
		} else {
			setEmptyLayout(null, -1);
		}
	}

	private String[] getAxesNames() {

		return new String[]{getString(R.string.time), yAxesName};
	}

	private void clearListView() {
		// Removes the header found by the chart_layout id; every draw path calls this before
		// adding a new chart card.
		listview.removeHeaderView(parentView.findViewById(R.id.chart_layout));
	}

	private CardView getChartCard(View v) {
		CardView cv = getChartLayout();
		// The chart fills the width and takes the piechart_height dimension as its height; the
		// card is emptied first so it holds only this chart.
		AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
				(int) getResources().getDimension(R.dimen.piechart_height));
		v.setLayoutParams(lp);
		cv.removeAllViews();
		cv.addView(v, lp);
		return cv;
	}

	private void generateDevTraffic() {

		// Switches the y-axis label back to the device traffic axis, since the top-in and top-out
		// graphs may have replaced it.
		yAxesName = trafficeYAxesName;
		View traffic = ChartUtil.INSTANCE.generateSingleChart(devTrafficList, null, 6, false, getAxesNames());
		if (traffic != null) {
			emptyLayout.setVisibility(View.GONE);
			clearListView();
			CardView cv = getChartCard(traffic);

			listview.addHeaderView(cv);
			listview.setAdapter(new TableDataAdapter(getActivity(), -1, new JSONArray(), true));
			listview.setVisibility(View.VISIBLE);
		} else {
			setEmptyLayout(null, -1);
		}
	}

	private void parseDeviceReport(String result) throws JSONException {

		String devName;

		JSONObject inputObject = jUtil.getJSONObject(result);
		inYAxesName = inputObject.optString("inYAxis");
		outYAxesName = inputObject.optString("outYAxis");
		trafficeYAxesName = inputObject.optString("YAxis");
		devName = inputObject.optString("devName");

		JSONArray tempArray = null;
		// The devTraffic object keys its series by the device name from the same response, e.g.
		// devName "core1" reads devTraffic.core1.
		JSONObject temp = inputObject.optJSONObject("devTraffic");
		if (temp != null)
			tempArray = temp.optJSONArray(devName);

		// Cleared before refilling so an earlier report's series do not survive a response without
		// them.
		devTrafficList.clear();
		if (tempArray != null) {

			devTrafficList.add(0, jUtil.parseDeviceTraffic(tempArray, "x"));
			devTrafficList.add(1, jUtil.parseDeviceTraffic(tempArray, "y"));
		}

		JSONObject jobject = inputObject.optJSONObject("outGraph");
		JSONObject inObject = inputObject.optJSONObject("inGraph");
		topInSpeed = JSONUtil.INSTANCE.putInJSONArray(inObject);

		topOutSpeed = JSONUtil.INSTANCE.putInJSONArray(jobject);
	}

	private void parseInterfaceReport(String result) throws JSONException {

		JSONObject inputObject = jUtil.getJSONObject(result);
		JSONObject jobject = null;
		// Reports opened from an alarm carry their series under "dataset" instead of "GraphData".
		if (!isFromAlarm) {
			jobject = inputObject.optJSONObject("GraphData");
		} else {
			jobject = inputObject.optJSONObject("dataset");
		}
		graphData = JSONUtil.INSTANCE.putInJSONArray(jobject);
		yAxesName = inputObject.optString("yAxis");
	}

	@Override
	public void onItemSelected(AdapterView<?> adapter, View view, int pos, long id) {
		String currentText = (String) adapter.getItemAtPosition(pos);

		if (isDevice)
			startGeneratingDeviceGraph(currentText, pos);
		else
			startGeneratingInterfaceGraph(currentText, pos);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

	private void startGeneratingDeviceGraph(String currentText, int pos) {

		// Device mode makes no request: each choice redraws from the fields filled by the last
		// parse.
		if (selectedText.equals(currentText))
			return;

		selectedText = currentText;
		reportType = currentText;

		if (currentText.equals(getString(R.string.top_interface_in))) {

			// The chart is drawn first, then a table of the same top-interface data replaces the
			// list adapter.
			setTopInGraph(currentText, -1);

			constructTableListView(topInSpeed);
		} else if (currentText.equals(getString(R.string.top_interface_out))) {

			setTopOutGraph(currentText, -1);

			constructTableListView(topOutSpeed);
		} else {

			generateDevTraffic();

		}

		this.setSelectedPosition(pos);
	}

	private void setTopInGraph(String currentText, int listPosition) {

		yAxesName = inYAxesName;
		// listPosition is -1 from the spinner path or the tapped table row from onItemClick.
		// Unlike the other draw paths this one neither hides the empty view nor makes the list
		// visible.
		View traffic = ChartUtil.INSTANCE.generateLineGraph(topInSpeed, null, false, listPosition, getAxesNames());
		if (traffic != null) {
			CardView cv = getChartCard(traffic);

			clearListView();
			listview.addHeaderView(cv);
		} else {
			setEmptyLayout(getString(R.string.no_data), R.drawable.ic_nodata);
		}
	}

	private void setTopOutGraph(String currentText, int listPosition) {

		yAxesName = outYAxesName;
		View traffic = ChartUtil.INSTANCE.generateLineGraph(topOutSpeed, null, false, listPosition, getAxesNames());
		if (traffic != null) {
			CardView cv = getChartCard(traffic);

			clearListView();
			listview.addHeaderView(cv);
		} else {
			setEmptyLayout(getString(R.string.no_data), R.drawable.ic_nodata);
		}
	}

	private void startGeneratingInterfaceGraph(String currentText, int pos) {

		// The network check comes before selectedText is updated, so an item picked while offline
		// can be picked again later and still fetch.
		if (!nfaUtil.checkNetworkConnection()) {
			nfaUtil.showToastError(getActivity(), getString(R.string.no_network));
			return;

		}

		if (selectedText.equals(currentText))
			return;

		selectedText = currentText;
		// The spinner label becomes the request value, e.g. the volume label gives "volume".
		reportType = getReportType(currentText);

		initData(reportType);

		this.setSelectedPosition(pos);
	}

	private String getReportType(String currentText) {

		// Any label not matched falls back to "percentage", the same value as utilization.
		if (currentText.equals(getString(R.string.utilization)))
			return "percentage";
		else if (currentText.equals(getString(R.string.speed)))
			return "speed";
		else if (currentText.equals(getString(R.string.volume)))
			return "volume";
		else if (currentText.equals(getString(R.string.packets)))
			return "packets";
		else
			return "percentage";
	}

	// Construct List View
	private void constructTableListView(JSONArray jsonarray) {
		JSONArray data = JSONUtil.INSTANCE.constructTopTrafficTableListView(jsonarray);
		// When the helper returns null the previous adapter and click listener stay as they were.
		if (data != null) {
			TableDataAdapter listAdapter = new TableDataAdapter(getActivity(), -1, data, true);
			listview.setAdapter(listAdapter);
			listview.setOnItemClickListener(this);
			addFooterView(listview);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {

		if (selectedText.equals(getString(R.string.top_interface_in))) {
			// The chart card sits in the list as the header at position 0, so the first table row
			// arrives as position 1 and is passed on as 0.
			setTopInGraph(selectedText, position - 1);
		} else if (selectedText.equals(getString(R.string.top_interface_out))) {
			setTopOutGraph(selectedText, position - 1);
		}
	}

	@Override
	public void setTimePeriod(String timePeriod) {
		// The new period is stored for the next request, and the reload uses the pull-to-refresh
		// indicator and no report type.
		this.timePeriod = timePeriod;
		super.setTimePeriod(timePeriod);
		isPullToRefresh = true;
		initData(null);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		int itemId = item.getItemId();
		if (itemId == android.R.id.home) {
			this.getActivity().onBackPressed();
			return true;
		}
		return false;
	}

	@Override
	public void clearMemory() {

		super.clearMemory();
		// Drops device identifiers and parsed report data; devTrafficList is emptied rather than
		// replaced.
		deviceName = null;
		deviceId = null;
		deviceCategory = null;
		deviceIP = null;
		timeFrame = null;
		adapter = null;
		if (adapter != null)
			adapter.clear();
		trafficData = null;
		if (reportTypeAdapter != null)
			reportTypeAdapter.clear();

		if (devTrafficList != null)
			devTrafficList.clear();

		topInSpeed = null;
		topOutSpeed = null;
		graphData = null;
	}

	/**
	 * Runs one report request; ex carries a server failure from doInBackground to onPostExecute.
	 */
	class GetTrafficData extends AsyncTask<String, Void, String> {
		ResponseFailureException ex = null;

		@Override
		protected void onPreExecute() {

			super.onPreExecute();
			if (isPullToRefresh)
				actionbarPullToRefresh.setRefreshing(true);
			else
				setLoadingLayoutVisibility(true);
		}

		@Override
		protected String doInBackground(String... params) {
			String input = null;
			String resultString = null;
			try {

				// params[0] is the report type from initData and may be null.
				String repType = params[0];
				if (isFromAlarm) {
					if (repType == null)
						repType = "percentage";
					resultString = NFAUtil.INSTANCE.getAlarmData(evenId, 0L, "traffic", repType);
				} else {

					// input is always null here.
					resultString = NFAUtil.INSTANCE.getDeviceTrafficData(isDevice, deviceCategory, deviceIP, timePeriod,
							deviceId, repType, input);
				}
				if (resultString == null || resultString.equals(""))
					return null;
				// Parsing runs on the background thread, so the report fields are filled before
				// onPostExecute draws from them.
				parseResult(resultString);

			} catch (ResponseFailureException e) {
				ex = e;

			} catch (JSONException e) {
				// On a parse failure null is returned, and onPostExecute shows the error_data
				// layout.
				e.printStackTrace();
				resultString = null;
			}

			return resultString;
		}

		@Override
		protected void onPostExecute(String result) {
			// The fragment may have been detached while the request ran; its views and resources
			// must not be touched then.
			if(!isAdded()) {
				return;
			}
			if (actionbarPullToRefresh.isRefreshing())
				actionbarPullToRefresh.setRefreshing(false);
			setLoadingLayoutVisibility(false);

			// A server failure takes precedence over the result and shows its message with the
			// server-error image.
			if (ex != null) {
				setEmptyLayout(ex.getMessage(), R.drawable.ic_server_error);

			} else if (result != null && !result.equals("")) {
				setLoadingLayoutVisibility(false);
				generateGraphs();
			} else {
				setEmptyLayout(getString(R.string.error_data), R.drawable.ic_nodata);
			}
		}
	}

}
