/*
 * Shows a top-N traffic report for a device or an interface (isDevice, from BaseFragment): a pie
 * chart as the list header, with a table of rows below it. onCreate reads the arguments, and
 * onCreateView inflates the layout once and starts the first fetch through initData. initData runs
 * GetTopNReports off the UI thread; its parsed JSONArray goes to generateChartGraph, which builds
 * the chart and the list adapter for the chosen mode. The spinner switches direction (IN/OUT for
 * interfaces, IP/DNS for devices), and setTimePeriod refetches with the last graphType. Loading,
 * empty and error states all work by toggling progressLayout, emptyViewLayout and listView.
 */
package com.calvodex.nfa_core.fragments;

import android.content.Context;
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

import com.calvodex.nfa_core.R;
import com.calvodex.nfa_core.adapters.DeviceApplicationAdapterV12;
import com.calvodex.nfa.customviews.ActionbarPullToRefresh;
import com.calvodex.nfa.customviews.ResponseFailureException;
import com.calvodex.nfa.customviews.RobotoTextView;
import com.calvodex.nfa_core.utils.ChartUtil;
import com.calvodex.nfa_core.utils.Constants;
import com.calvodex.nfa_core.utils.JSONUtil;
import com.calvodex.nfa_core.utils.NFAUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TopReportsV12 extends BaseFragment implements AdapterView.OnItemSelectedListener {
    /**
     * Column labels for the table adapters. Both chart generators fill these before the adapter is
     * built: the report type, then "Traffic", then "Traffic %".
     */
    public String[] header = new String[3];
    RobotoTextView name, traffic, trafficpercent;
    String deviceName = null, deviceId = null, deviceCategory = null, deviceIP = null, timeFrame = null;
    /**
     * Read from the "reportType" argument. onCreateView, getInterfaceData and getReportsKey call
     * equals on it, so the argument must be supplied.
     */
    String reportType = null;
    /**
     * timePeriod starts as "hourly" and is sent with every request. selectedText holds the spinner
     * label last acted on, so a repeated selection is ignored.
     */
    String timePeriod = "hourly", selectedText = null;
    /**
     * Only setTimePeriod sets this, and nothing here clears it. After the first period change,
     * every later fetch shows the pull-to-refresh spinner instead of the full-page loading view.
     */
    boolean isPullToRefresh = false;
    View v = null, headerView = null;
    ListView listView = null;
    LinearLayout progressLayout = null, emptyViewLayout = null;
    Spinner spinner = null;
    ActionbarPullToRefresh actionbarPTR = null;

    /**
     * Written in doInBackground on the worker thread and read again in onPostExecute on the UI
     * thread.
     */
    JSONArray topNReports = null;
    /**
     * The last direction value requested: "IN" or "OUT" for interfaces, "false" (IP) or "true"
     * (DNS) for devices.
     */
    String graphType = null;
    JSONUtil jUtil = JSONUtil.INSTANCE;
    NFAUtil nfaUtil = NFAUtil.INSTANCE;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across calls, so returning to the fragment reuses it without a
        // refetch. In the else branch the view is detached from its old parent, because a view can
        // have only one parent.
        if (v == null) {
            v = inflater.inflate(R.layout.topreports_fragments_v12, null);
            // hide direction for dscp for device
            if (isDevice && reportType.equals("dscp")) {
                ((LinearLayout) v.findViewById(R.id.ipdns_dropdown)).setVisibility(View.GONE);
            }
            initViews(v);
            // Set to the label that matches the default request on the next line, so a spinner
            // callback for that same label does not start a second fetch.
            selectedText = isDevice ? getString(R.string.ip) : getString(R.string.in);
            // Devices default to "false", which startReportFetching maps from the IP label;
            // interfaces default to "IN".
            initData(isDevice ? "false" : "IN");
        } else {
            ViewGroup vg = (ViewGroup) v.getParent();
            if (vg != null)
                vg.removeView(v);
        }
        Constants.toastArrayList.clear();
        return v;
    }

    private void initViews(View v) {
        progressLayout = (LinearLayout) v.findViewById(R.id.pageLoadingView);

        listView = (ListView) v.findViewById(R.id.reports_list);

        addFooterView(listView);

        emptyViewLayout = (LinearLayout) v.findViewById(R.id.emptyView);

        spinner = (Spinner) v.findViewById(R.id.report_spinner);

        spinner.setOnItemSelectedListener(this);

        actionbarPTR = (ActionbarPullToRefresh) v.findViewById(R.id.reports_ptr);

        nfaUtil.setColorScheme(actionbarPTR);

        // The pull gesture is turned off. actionbarPTR is only used as a busy indicator, switched
        // on and off by GetTopNReports.
        actionbarPTR.setEnabled(false);

        // The entries depend on mode: IP/DNS labels for a device, IN/OUT labels for an interface.
        setReportSpinnerAdapter(spinner, getReportTypeAdapter());
    }

    private String[] getReportTypeAdapter() {
        return isDevice ? getResources().getStringArray(R.array.ip_dns_array) : getResources().getStringArray(R.array.in_out_array);
    }

    private void initData(String graphType) {
        // graphType is recorded even when no request can be sent, so setTimePeriod reuses the
        // last requested value.
        this.graphType = graphType;
        // With no connection, no task is started, so the loading view is never shown; the toast
        // and the no-network empty layout are shown instead.
        if (!nfaUtil.checkNetworkConnection()) {
            nfaUtil.showToastError(getActivity(), getString(R.string.no_network));
            constructEmptyLayout(emptyViewLayout, getString(R.string.no_network), R.drawable.ic_no_network);
            return;
        }
        // The order matters: doInBackground reads reportType as params[0] and the direction as
        // params[1].
        nfaUtil.executeAsyncTask(new GetTopNReports(), new String[]{reportType, graphType});
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle b = getArguments();
        if (b != null) {
            deviceId = b.getString("device_id");
            deviceName = b.getString("device_name");
            deviceCategory = b.getString("device_category");
            deviceIP = b.getString("device_ip");
            reportType = b.getString("reportType");
        }
        super.onCreate(b);
    }

    public void showdropdown() {
        spinner.performClick();
    }

    /**
     * Passing true hides both the list and the empty view. Passing false shows the list but leaves
     * the empty view as it is, and onPostExecute may then hide the list again through
     * constructEmptyLayout.
     */
    private void setLoadingLayoutVisibility(boolean visible) {
        if (visible) {
            progressLayout.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            emptyViewLayout.setVisibility(View.GONE);
        } else {
            progressLayout.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Picks the fetch by reportType. Any value other than source, destination or dscp leaves data
     * null.
     */
    private String getInterfaceData(String interfaceId, String timeFrame, String direction, boolean sourceRequest) throws ResponseFailureException {
        String data = null;
        if (reportType.equals("source")) {
            data = NFAUtil.INSTANCE.getSourceData(deviceCategory, interfaceId, timeFrame, direction, sourceRequest);
        } else if (reportType.equals("destination")) {
            data = NFAUtil.INSTANCE.getDstData(interfaceId, timeFrame, direction, sourceRequest, deviceCategory);
        } else if (reportType.equals("dscp")) {
            data = NFAUtil.INSTANCE.getDscpData(deviceCategory, interfaceId, timeFrame, direction, sourceRequest);
        }
        return data;
    }

    /**
     * Devices get the dashboard pie chart with DeviceApplicationAdapterV12. Interfaces get the
     * conversation chart with ConvDataAdapter.
     */
    private void generateChartGraph(JSONArray jsonArray, int currentPosition) {
        if (isDevice)
            generatePieChart(jsonArray, currentPosition);
        else
            generateInterfacePieChart(jsonArray, currentPosition);
    }

    /**
     * Each element of jsonArray is read as a JSONArray, with the title at index 0 and a key at
     * index 1. If the chart cannot be built, the no-data layout is shown and the table is skipped.
     */
    private void generatePieChart(JSONArray jsonArray, int currentPosition) {
        String[] legendArr = null;
        String[] keysArr = null;
        View chartView = ChartUtil.INSTANCE.getDashboardPieChart(jsonArray, reportType, false, currentPosition, null, getActivity());
        if (chartView == null) {
            constructEmptyLayout(emptyViewLayout, null, R.drawable.ic_nodata);
            return;
        }
        if (jsonArray != null) {
            legendArr = new String[jsonArray.length()];
            keysArr = new String[jsonArray.length()];
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONArray jsonArr = jsonArray.optJSONArray(i);
                String title = jsonArr.optString(0);
                keysArr[i] = jsonArr.optString(1);
                legendArr[i] = title;
            }
        }
        emptyViewLayout.setVisibility(View.GONE);
        CardView chartLayout = getChartLayout();
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.piechart_height));
        chartView.setLayoutParams(layoutParams);
        chartLayout.addView(chartView, layoutParams);
        // A header with the chart_layout id left by an earlier fetch is removed before the new
        // chart card is added.
        listView.removeHeaderView(v.findViewById(R.id.chart_layout));
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        listView.addHeaderView(chartLayout);
        getReportsKey(reportType);
        header[0] = reportType;
        header[1] = "Traffic";
        header[2] = "Traffic %";
        constructTableListView(jsonArray);
    }

    /**
     * Rows here are JSONObjects carrying Name, traffic and volume, which ConvDataAdapter reads.
     */
    private void generateInterfacePieChart(JSONArray jsonArray, int currentPosition) {
        View pieChartView = ChartUtil.INSTANCE.getDashboardConvChart(jsonArray, reportType, false, currentPosition);
        if (pieChartView == null) {
            constructEmptyLayout(emptyViewLayout, null, R.drawable.ic_nodata);
            return;
        }
        emptyViewLayout.setVisibility(View.GONE);
        CardView chartLayout = getChartLayout();
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.piechart_height));
        pieChartView.setLayoutParams(layoutParams);
        chartLayout.addView(pieChartView, layoutParams);
        header[0] = reportType;
        header[1] = "Traffic";
        header[2] = "Traffic %";
        listView.removeHeaderView(v.findViewById(R.id.chart_layout));
        listView.addHeaderView(chartLayout);
        constructConvTableListView(jsonArray);
    }

    /**
     * A null message forces the default no-data text and the ic_nodata icon, whatever resourceId
     * was passed. For example, onPostExecute passes null for an empty result and gets both
     * defaults. The list is hidden in every case.
     */
    private void constructEmptyLayout(LinearLayout emptyLayout, String emptyMessage, int resourceId) {
        emptyLayout.setVisibility(View.VISIBLE);
        RobotoTextView msgTV = (RobotoTextView) emptyLayout.findViewById(R.id.emptyMessage);
        ImageView imageView = (ImageView) emptyLayout.findViewById(R.id.emptyImage);
        if (emptyMessage == null) {
            emptyMessage = getString(R.string.no_data);
            resourceId = R.drawable.ic_nodata;
        }
        msgTV.setText(emptyMessage);
        imageView.setImageResource(resourceId);
        listView.setVisibility(View.GONE);
    }

    /**
     * A null or empty response object gives null. onPostExecute then shows that as no data.
     * Otherwise the array under the key from getReportsKey is passed through
     * nfaUtil.parseTopNObject.
     */
    private JSONArray parseTopNReports(String response, String req_type) throws JSONException {
        JSONObject responseObj = jUtil.getJSONObject(response);
        JSONArray result = null;
        if (responseObj != null && responseObj.length() > 0) {
            result = nfaUtil.parseTopNObject(responseObj.optJSONArray(getReportsKey(req_type)));
        }
        return result;
    }

    private void constructTableListView(JSONArray jsonArray) {
        if (jsonArray == null || jsonArray.length() == 0) {
            listView.setVisibility(View.GONE);
        }
        DeviceApplicationAdapterV12 interfaceAdapter = new DeviceApplicationAdapterV12(getActivity(),
                -1, jsonArray, header);
        listView.setAdapter(interfaceAdapter);
        listView.setVisibility(View.VISIBLE);
    }

    private void constructConvTableListView(JSONArray jsonArray) {
        if (jsonArray == null || jsonArray.length() == 0) {
            listView.setVisibility(View.GONE);
        }
        ConvDataAdapter interfaceAdapter = new ConvDataAdapter(getActivity(),
                -1, jsonArray, true);
        listView.setAdapter(interfaceAdapter);
        addFooterView(listView);
        listView.setVisibility(View.VISIBLE);
    }

    /**
     * Maps a request type to the JSON key of its array. For example, "dscp" gives "topDscp", and
     * "result" or any unknown type gives "result". Every branch overwrites the initial "topSrc".
     */
    private String getReportsKey(String req_type) {
        String key = "topSrc";
        if (req_type.equals("source")) {
            key = "topSrc";
        } else if (req_type.equals("Conversation")) {
            key = "topConv";
        } else if (req_type.equals("destination")) {
            key = "topDst";
        } else if (req_type.equals("dscp")) {
            key = "topDscp";
        } else {
            key = "result";
        }
        return key;
    }

    /**
     * Returns early when the label equals selectedText. This stops the spinner's initial
     * selection, or a reselection, from refetching.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        String text = (String) parent.getItemAtPosition(position);
        if (selectedText.equals(text))
            return;

        selectedText = text;
        startReportFetching();
        setSelectedPosition(position);
    }

    /**
     * Labels are compared with string resources: in maps to IN, out to OUT, ip to "false" and dns
     * to "true". A label that matches none of these starts no fetch.
     */
    private void startReportFetching() {
        if (selectedText.equals(getString(R.string.in))) {
            initData("IN");
        } else if (selectedText.equals(getString(R.string.out))) {
            initData("OUT");
        }
        if (selectedText.equals(getString(R.string.ip))) {
            initData("false");
        } else if (selectedText.equals(getString(R.string.dns))) {
            initData("true");
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Stores the new period and marks later loads as refreshes. It then refetches with the last
     * graphType before handing the period to the base class.
     */
    @Override
    public void setTimePeriod(String timePeriod) {
        this.timePeriod = timePeriod;
        isPullToRefresh = true;
        initData(graphType);
        super.setTimePeriod(timePeriod);
    }

    /**
     * onPreExecute shows a busy state on the UI thread. doInBackground fetches and parses on a
     * worker thread. onPostExecute draws the result, or an empty or error layout, back on the UI
     * thread.
     */
    class GetTopNReports extends AsyncTask<String, Void, JSONArray> {
        /**
         * Records a server failure in the background so that onPostExecute can show its message.
         */
        ResponseFailureException ex = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (isPullToRefresh) {
                actionbarPTR.setRefreshing(true);
            } else {
                setLoadingLayoutVisibility(true);
            }
        }

        @Override
        protected JSONArray doInBackground(String... params) {
            String json = null;
            String req_type = params[0];
            String direction = params[1];
            try {
                // Device requests parse with the report type's own key, such as topDst. Interface
                // responses are always read under "result".
                if (isDevice) {
                    json = NFAUtil.INSTANCE.getDeviceTrafficData(isDevice, deviceCategory, deviceIP, timePeriod, deviceId, req_type, direction);
                    topNReports = parseTopNReports(json, req_type);
                } else {
                    json = getInterfaceData(deviceId, timePeriod, direction, false);
                    topNReports = parseTopNReports(json, "result");
                }
            } catch (ResponseFailureException e) {
                ex = e;
            } catch (JSONException e) {
                topNReports = null;
            }
            return topNReports;
        }

        @Override
        protected void onPostExecute(JSONArray topNreports) {
            // The loading view is hidden before the isAdded check. After that, a fragment no
            // longer attached to an activity skips all further UI work.
            setLoadingLayoutVisibility(false);
            if (!isAdded()) {
                return;
            }
            if (actionbarPTR.isRefreshing()) {
                actionbarPTR.setRefreshing(false);
            }
            // A server failure wins over the data checks: its message is shown with the
            // server-error icon.
            if (ex != null) {
                constructEmptyLayout(emptyViewLayout, ex.getMessage(), R.drawable.ic_server_error);
                return;
            }
            if (topNreports == null || topNreports.length() == 0) {
                constructEmptyLayout(emptyViewLayout, null, R.drawable.ic_nodata);
                return;
            }
            generateChartGraph(topNReports, -1);
        }

    }

    /**
     * The rows come from tableData, not from ArrayAdapter's own list. Position 0 is a header row
     * built from header, and position n shows tableData element n-1.
     */
    class ConvDataAdapter extends ArrayAdapter<JSONArray> {
        private Context context;
        JSONArray tableData;
        boolean isFromWidget;
        int[] colorsArray = null;

        public ConvDataAdapter(Context context, int textViewResourceId, JSONArray tabledata, boolean isFromWidget) {
            super(context, R.layout.listview_table_item_v12);
            this.context = context;
            this.tableData = tabledata;
            this.isFromWidget = isFromWidget;
            // Colors are set only when isFromWidget is true; constructConvTableListView always
            // passes true.
            if (isFromWidget) {
                colorsArray = Constants.COLORS_ARRAY;
            }
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = null;
            if (convertView == null) {
                view = LayoutInflater.from(context).inflate(R.layout.interface_table_listview_v12, null);
                initHolders(view);
            } else {
                view = convertView;
            }
            ViewHolder holder = (ViewHolder) view.getTag();
            // The header row uses the tab background color. The status icon takes that same color,
            // so it blends into the row.
            if (position == 0) {
                holder.interfaceName.setText(header[0]);
                holder.inLabel.setText(header[1]);
                holder.outLabel.setText(header[2]);
                holder.interfaceName.setBackgroundColor(context.getResources().getColor(R.color.slider_tabs_bg));
                holder.inLabel.setBackgroundColor(context.getResources().getColor(R.color.slider_tabs_bg));
                holder.outLabel.setBackgroundColor(context.getResources().getColor(R.color.slider_tabs_bg));
                holder.interfaceName.setTextColor(context.getResources().getColor(R.color.if_header_text_color));
                holder.inLabel.setTextColor(context.getResources().getColor(R.color.if_header_text_color));
                holder.outLabel.setTextColor(context.getResources().getColor(R.color.if_header_text_color));
                holder.statusIcon.setBackground(null);
                holder.statusIcon.setBackgroundColor(context.getResources().getColor(R.color.slider_tabs_bg));
                holder.statusIcon.setColorFilter(context.getResources().getColor(R.color.slider_tabs_bg));
                view.setBackgroundColor(context.getResources().getColor(R.color.slider_tabs_bg));
            } else {
                // Example: position 3 reads tableData element 2 and shows its Name, traffic and
                // volume in the name, in and out columns.
                JSONObject jsonObject = tableData.optJSONObject(position - 1);
                String interfaceName = jsonObject.optString("Name");
                String in = jsonObject.optString("traffic");
                String out = jsonObject.optString("volume");
                holder.interfaceName.setText(interfaceName);
                holder.inLabel.setText(in);
                holder.outLabel.setText(out);
                holder.interfaceName.setBackgroundColor(context.getResources().getColor(R.color.app_bg));
                holder.inLabel.setBackgroundColor(context.getResources().getColor(R.color.app_bg));
                holder.outLabel.setBackgroundColor(context.getResources().getColor(R.color.app_bg));
                holder.interfaceName.setTextColor(context.getResources().getColor(R.color.listview_item_text));
                holder.inLabel.setTextColor(context.getResources().getColor(R.color.listview_item_text));
                holder.outLabel.setTextColor(context.getResources().getColor(R.color.listview_item_text));
                holder.statusIcon.setBackground(context.getDrawable(R.drawable.status_circle));
                // The index is position-1 so the first data row gets the first color.
                holder.statusIcon.setColorFilter(getColor(position - 1));
                view.setBackgroundColor(context.getResources().getColor(R.color.app_bg));
            }
            return view;
        }

        /**
         * Any index at or past colorsArray.length gets status_down. For example, if there are n
         * colors, rows n-1 and later share that color. Lower indexes are read from
         * Constants.getColorsArray sized to that length.
         */
        public int getColor(int position) {
            if (position >= colorsArray.length) {
                return context.getResources().getColor(R.color.status_down);
            }
            return Constants.getColorsArray(colorsArray.length)[position];
        }

        class ViewHolder {
            RobotoTextView interfaceName = null, timeLabel = null, inLabel = null, outLabel = null;
            ImageView statusIcon = null;
            View statusView = null;
        }

        /**
         * The holder is stored as the view's tag, so a recycled convertView skips these
         * findViewById lookups in getView.
         */
        private void initHolders(View v) {
            ViewHolder holder = new ViewHolder();
            holder.interfaceName = (RobotoTextView) v.findViewById(R.id.interface_name);
            holder.inLabel = (RobotoTextView) v.findViewById(R.id.in_traffic);
            holder.outLabel = (RobotoTextView) v.findViewById(R.id.out_traffic);
            holder.statusIcon = (ImageView) v.findViewById(R.id.icon);
            holder.statusView = v.findViewById(R.id.status);
            v.setTag(holder);
        }

        @Override
        public int getCount() {
            // One extra row for the header: for example, 5 entries give 6 rows.
            return tableData.length() + 1;
        }

        @Override
        public void add(JSONArray tableData) {
            this.tableData = tableData;
            super.add(tableData);
            notifyDataSetChanged();
        }
    }
}
