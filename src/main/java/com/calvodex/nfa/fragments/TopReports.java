/*
 * Shows a top-N traffic report for one device or interface as a pie chart header above a table
 * list. Arguments read in onCreate pick the target and report type, and onCreateView builds the
 * view once and starts a GetTopNReports fetch through initData. The background step picks a device
 * or interface request by the inherited isDevice flag and parses the reply into the shared
 * topNReports array. onPostExecute then shows an empty state or calls generateChartGraph, which
 * adds the chart card as a list header and binds a table adapter, while spinner changes, row taps
 * and setTimePeriod rerun the fetch or redraw from that shared state.
 */
package com.calvodex.nfa.fragments;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.calvodex.nfa.R;
import com.calvodex.nfa.adapters.TableDataAdapter;
import com.calvodex.nfa.customviews.ActionbarPullToRefresh;
import com.calvodex.nfa.customviews.ResponseFailureException;
import com.calvodex.nfa.customviews.RobotoTextView;
import com.calvodex.nfa_core.utils.ChartUtil;
import com.calvodex.nfa.utils.JSONUtil;
import com.calvodex.nfa.utils.NFAUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TopReports extends BaseFragment implements AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener {
    String deviceName = null;
    String deviceId = null;
    String deviceCategory = null;
    String deviceIP = null;
    String timeFrame = null;
    String reportType = null;
    /**
     * Sent with every fetch; starts as "hourly" and is replaced through setTimePeriod.
     */
    String timePeriod = "hourly";
    /**
     * Spinner label last acted on; onItemSelected compares against it to skip refetching the
     * report already shown.
     */
    String selectedText = null;
    boolean isPullToRefresh = false;
    View parentView = null;
    ListView listView = null;
    LinearLayout loadingLayout = null;
    LinearLayout emptyLayout = null;
    Spinner spinner = null;
    ActionbarPullToRefresh actionbarPTR = null;
    /**
     * Written by the background task and read again by onPostExecute and onItemClick to draw the
     * chart.
     */
    JSONArray topNReports = null;
    /**
     * Last graph type passed to initData while the network was up, reused by setTimePeriod to
     * refetch the same view.
     */
    String graphType = null;
    JSONUtil jUtil = JSONUtil.INSTANCE;
    NFAUtil nfaUtil = NFAUtil.INSTANCE;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in a field, so a later onCreateView returns the same list and
        // chart without a new fetch.
        if(parentView == null) {
            parentView = inflater.inflate(R.layout.topreports_fragments, null);
            initViews(parentView);
            // The starting label and graph type go together: the IP label with "true" for devices,
            // the IN label with "IN" for interfaces.
            selectedText = isDevice ? getString(R.string.ip) : getString(R.string.in);
            initData(isDevice ? "true" : "IN");
        }
        else {
            // A View can have only one parent, so the cached view is detached from its old
            // container before being returned; adding it again would throw IllegalStateException.
            if((ViewGroup)parentView.getParent() != null) {
                ((ViewGroup)parentView.getParent()).removeView(parentView);
            }
        }
        return parentView;
    }

    private void initViews(View parentView) {
        loadingLayout = (LinearLayout) parentView.findViewById(R.id.pageLoadingView);
        listView = (ListView) parentView.findViewById(R.id.reports_list);
        addFooterView(listView);
        emptyLayout = (LinearLayout) parentView.findViewById(R.id.emptyView);
        spinner = (Spinner) parentView.findViewById(R.id.report_spinner);
        spinner.setOnItemSelectedListener(this);
        actionbarPTR = (ActionbarPullToRefresh) parentView.findViewById(R.id.reports_ptr);
        nfaUtil.setColorScheme(actionbarPTR);
        // The pull gesture is disabled; the widget is only used to show the refresh indicator when
        // setTimePeriod starts a fetch.
        actionbarPTR.setEnabled(false);
        setReportSpinnerAdapter(spinner, getReportTypeAdapter());
    }

    private String[] getReportTypeAdapter() {
        if(isDevice) {
            return getResources().getStringArray(R.array.ip_dns_array);
        }
        return getResources().getStringArray(R.array.in_out_array);
    }

    /**
     * Device fetches use "true" or "false" as the graph type and interface fetches use "IN" or
     * "OUT"; with no network the empty layout is shown and graphType is not updated.
     */
    private void initData(String graphType) {
        if (!nfaUtil.checkNetworkConnection()) {
            nfaUtil.showToastError(getActivity(), getString(R.string.no_network));
            constructEmptyLayout(emptyLayout, getString(R.string.no_network), R.drawable.ic_no_network);
            return;
        }
        this.graphType = graphType;
        // Order matters: doInBackground reads params[0] as the report type and params[1] as the
        // graph type.
        nfaUtil.executeAsyncTask(new GetTopNReports(), new String[]{reportType, graphType});
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // With no arguments the ids and reportType stay null; getInterfaceData calls equals on
        // reportType, so interface fetches need it set.
        Bundle bundle = getArguments();
        if(bundle != null) {
            deviceId = bundle.getString("device_id");
            deviceName = bundle.getString("device_name");
            deviceCategory = bundle.getString("device_category");
            deviceIP = bundle.getString("device_ip");

            reportType = bundle.getString("reportType");
        }
        super.onCreate(bundle);
    }

    /**
     * Hiding the loader shows the list but leaves the empty layout as it is; constructEmptyLayout
     * hides the list again when it is needed.
     */
    private void setLoadingLayoutVisibility(boolean show) {
        if(show) {
            loadingLayout.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.GONE);
            return;
        }
        loadingLayout.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
    }

    /**
     * A new task is created for each fetch, so ex starts null every time.
     */
    class GetTopNReports extends AsyncTask<String, Void, JSONArray> {
        ResponseFailureException ex;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A time-period change shows the refresh indicator over the current content instead of
            // swapping in the full loading layout.
            if(isPullToRefresh) {
                actionbarPTR.setRefreshing(true);
            }
            else {
                setLoadingLayoutVisibility(true);
            }

        }

        @Override
        protected JSONArray doInBackground(String... params) {
            String reportType = params[0];
            String gType = params[1];
            try {
                // Device replies are parsed with a key derived from reportType, for example
                // "source" gives "topSrc"; interface replies pass "result", which getReportsKey
                // maps to the fallback key "result".
                if(isDevice) {
                    String response = NFAUtil.INSTANCE.getDeviceTrafficData(isDevice, deviceCategory, deviceIP, timePeriod, deviceId, reportType, gType);
                    topNReports = parseTopNReports(response, reportType);

                }
                else {
                    String response = getInterfaceData(deviceId, timePeriod, gType, false);
                    topNReports = parseTopNReports(response, "result");
                }
            }
            catch (ResponseFailureException e) {
                // The stored exception is checked first in onPostExecute, so its message is shown
                // instead of a chart.
                ex = e;
            } catch (JSONException e) {
                e.printStackTrace();
                topNReports = null;
            }
            // After a JSONException the field is cleared, so no earlier fetch's report is
            // returned.
            return topNReports;
        }

        @Override
        protected void onPostExecute(JSONArray result) {
            setLoadingLayoutVisibility(false);
            // Later steps call getString and getResources, which need the fragment attached to an
            // activity.
            if(!isAdded())
                return;
            if(actionbarPTR.isRefreshing()) {
                actionbarPTR.setRefreshing(false);
            }
            // Checks run in order: server error message, then no data, then drawing.
            if(ex != null) {
                constructEmptyLayout(emptyLayout, ex.getMessage(), R.drawable.ic_server_error);
                return;
            }
            if(result == null || result.length() == 0) {
                constructEmptyLayout(emptyLayout, null, R.drawable.ic_nodata);
                return;
            }
            // The first draw uses -1 as the position; onItemClick passes the tapped row's index
            // instead.
            generateChartGraph(topNReports, -1);
        }
    }

    /**
     * Chooses the interface request by reportType; any value other than source, destination or
     * dscp returns null.
     */
    private String getInterfaceData(String interfaceId, String timePeriod, String graphType, boolean isPolledValue) throws ResponseFailureException {
        if(reportType.equals("source")) {
            return NFAUtil.INSTANCE.getSourceData(deviceCategory, interfaceId, timePeriod, graphType, isPolledValue);
        }
        if(reportType.equals("destination")) {
            return NFAUtil.INSTANCE.getDstData(interfaceId, timePeriod, graphType, isPolledValue, deviceCategory);
        }
        if(reportType.equals("dscp")) {
            return NFAUtil.INSTANCE.getDscpData(deviceCategory, interfaceId, timePeriod, graphType, isPolledValue);
        }
        return null;
    }

    private void generateChartGraph(JSONArray report, int position) {
        if(isDevice)
            generatePieChart(report, position);
        else
            generateInterfacePieChart(report, position);
    }

    private void generatePieChart(JSONArray report, int position) {
        View pieChart = ChartUtil.INSTANCE.getDashboardPieChart(report, reportType, false, position,
                null, getActivity());
        // A null chart from ChartUtil falls back to the no-data state instead of adding an empty
        // header.
        if(pieChart == null) {
            constructEmptyLayout(emptyLayout, null, R.drawable.ic_nodata);
            return;
        }
        emptyLayout.setVisibility(View.GONE);

        CardView chartLayout = getChartLayout();
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.piechart_height));
        pieChart.setLayoutParams(params);

        chartLayout.addView(pieChart, params);
        // Any header found by the chart_layout id is removed before the new card is added.
        listView.removeHeaderView(parentView.findViewById(R.id.chart_layout));
        listView.addHeaderView(chartLayout);
        constructTableListView(report);
    }

    private void generateInterfacePieChart(JSONArray report, int position) {
        View pieChart = ChartUtil.INSTANCE.getDashboardConvChart(report, reportType, false, position);
        if(pieChart == null) {
            constructEmptyLayout(emptyLayout, null, R.drawable.ic_nodata);
            return;
        }
        emptyLayout.setVisibility(View.GONE);

        CardView chartLayout = getChartLayout();
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.piechart_height));
        pieChart.setLayoutParams(params);

        chartLayout.addView(pieChart, params);
        // Same header swap as in generatePieChart, but interface reports use the conversation
        // chart and ConvDataAdapter.
        listView.removeHeaderView(parentView.findViewById(R.id.chart_layout));
        listView.addHeaderView(chartLayout);
        constructConvTableListView(report);
    }

    /**
     * A null error replaces both the text and the passed image with the no-data message and icon.
     */
    private void constructEmptyLayout(LinearLayout linearEmptyLayout, String error, int image) {
        linearEmptyLayout.setVisibility(View.VISIBLE);
        RobotoTextView emptyTextView = (RobotoTextView) linearEmptyLayout.findViewById(R.id.emptyMessage);
        ImageView emptyImageView = (ImageView) linearEmptyLayout.findViewById(R.id.emptyImage);
        if(error == null) {
            error = getString(R.string.no_data);
            image = R.drawable.ic_nodata;
        }
        emptyTextView.setText(error);
        emptyImageView.setImageResource(image);
        listView.setVisibility(View.GONE);
    }

    /**
     * optJSONArray gives null when the key is missing, and that null is handed to parseTopNObject.
     */
    private JSONArray parseTopNReports(String responseText, String reportType) throws JSONException {
        JSONObject resultsObject = jUtil.getJSONObject(responseText);
        return nfaUtil.parseTopNObject(resultsObject.optJSONArray(getReportsKey(reportType)));
    }

    private void constructTableListView(JSONArray response) {
        if(response == null || response.length() == 0) {
            listView.setVisibility(View.GONE);
        }
        TableDataAdapter customAdapter = new TableDataAdapter(getActivity(), -1, response, true);
        listView.setOnItemClickListener(this);
        listView.setAdapter(customAdapter);
        listView.setVisibility(View.VISIBLE);
    }

    private void constructConvTableListView(JSONArray response) {
        if(response == null || response.length() == 0) {
            listView.setVisibility(View.GONE);
        }
        ConvDataAdapter customAdapter = new ConvDataAdapter(getActivity(), -1, response, true);
        listView.setOnItemClickListener(this);
        listView.setAdapter(customAdapter);
        addFooterView(listView);
        listView.setVisibility(View.VISIBLE);

    }

    /**
     * Maps a report type to its JSON key, for example "Conversation" gives "topConv"; unknown
     * types fall back to "result".
     */
    private String getReportsKey(String reportType) {
        if(reportType.equals("source")) {
            return "topSrc";
        }
        else if(reportType.equals("Conversation")) {
            return "topConv";
        }
        else if(reportType.equals("destination")) {
            return "topDst";
        }
        else if(reportType.equals("dscp")) {
            return "topDscp";
        }
        return "result";
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // A Spinner also reports its first selection; when that label equals selectedText the
        // method returns, so the fetch from onCreateView is not repeated.
        String item = (String) parent.getItemAtPosition(position);
        if(selectedText.equals(item))
            return;
        selectedText = item;
        startReportFetching();
        setSelectedPosition(position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    /**
     * Maps the spinner label to a graph type: In to "IN", Out to "OUT", IP to "true", DNS to
     * "false".
     */
    private void startReportFetching() {
        if(selectedText.equals(getString(R.string.in))) {
            initData("IN");
        }
        else if(selectedText.equals(getString(R.string.out))) {
            initData("OUT");
        }
        if(selectedText.equals(getString(R.string.ip))) {
            initData("true");
        }
        else if(selectedText.equals(getString(R.string.dns))) {
            initData("false");
        }
    }

    /**
     * Row adapter for interface reports; rows and count come from tableData rather than
     * ArrayAdapter's own list, and the resource argument is not used.
     */
    class ConvDataAdapter extends ArrayAdapter<JSONArray> {
        private Context context;
        JSONArray tableData = null;
        boolean isFromWidget = false;
        String[] colorsArray = null;

        public ConvDataAdapter(Context context, int resource, JSONArray objects, boolean isFromWidget) {
            super(context, R.layout.listview_table_item);
            this.context = context;
            this.tableData = objects;
            this.isFromWidget = isFromWidget;
            // Row colours are only loaded in widget mode; getColor reads this array and is only
            // called in that mode.
            if(isFromWidget) {
                colorsArray = context.getResources().getStringArray(R.array.colors_array);
            }
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // New rows get a ViewHolder stored as the tag; recycled rows reuse the holder from
            // getTag.
            if(convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.listview_table_item, null);
                initHolders(convertView);
            }
            ViewHolder holder = (ViewHolder) convertView.getTag();
            JSONObject object = tableData.optJSONObject(position);
            // Each row shows the entry's "Name", "traffic" and "volume" values.
            String timeText = object.optString("Name");
            String inPrimary = object.optString("traffic");
            String outPrimary = object.optString("volume");

            if(timeText != null) {
                holder.timeLabel.setText(timeText);
            }
            holder.inLabel.setText(inPrimary);
            holder.outLabel.setText(outPrimary);
            if(isFromWidget) {
                // mutate gives this row its own drawable, so setColor does not recolour other rows
                // that share the same background state.
                GradientDrawable draw = (GradientDrawable) holder.statusView.getBackground().mutate();
                draw.setColor(getColor(position));
            }
            return convertView;
        }

        /**
         * Rows past the colour list get the status_down colour, for example row 10 when the array
         * holds ten colours.
         */
        public int getColor(int position) {
            if(position >= colorsArray.length)
                return ContextCompat.getColor(context, R.color.status_down);
            return Color.parseColor(colorsArray[position]);
        }

        @SuppressWarnings("hiding")
        class ViewHolder {
            RobotoTextView timeLabel = null;
            RobotoTextView inLabel = null;
            RobotoTextView outLabel = null;
            ImageView statusIcon = null;
            View statusView = null;
            RobotoTextView interfaceName = null;

        }

        private void initHolders(View view) {
            ViewHolder holder = new ViewHolder();
            holder.timeLabel = (RobotoTextView) view.findViewById(R.id.source_name);
            holder.inLabel = (RobotoTextView) view.findViewById(R.id.in_traffic);
            holder.outLabel = (RobotoTextView) view.findViewById(R.id.out_traffic);

            holder.statusIcon = (ImageView) view.findViewById(R.id.icon);
            holder.statusView = view.findViewById(R.id.status);
            holder.interfaceName = (RobotoTextView) view.findViewById(R.id.interface_name);
            if(isFromWidget) {
                holder.statusIcon.setVisibility(View.GONE);
                holder.statusView.setVisibility(View.VISIBLE);
            }
            view.setTag(holder);
        }

        @Override
        public int getCount() {
            return tableData.length();
        }

        @Override
        public void add(JSONArray object) {
            this.tableData = object;
            super.add(object);
            notifyDataSetChanged();
        }
    }

    /**
     * The chart header takes list position 0, so a tap on the first data row, position 1, passes
     * index 0; a tap on the header passes -1.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        generateChartGraph(topNReports, position - 1);
    }

    /**
     * Saves the new period, switches to the refresh indicator and refetches with the last graph
     * type before passing the period to the base class.
     */
    @Override
    public void setTimePeriod(String timePeriod) {
        this.timePeriod = timePeriod;
        isPullToRefresh = true;
        initData(graphType);
        super.setTimePeriod(timePeriod);
    }
}
