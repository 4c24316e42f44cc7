/*
 * Loads and displays per-interface traffic for one application: a line chart with a list of
 * top-traffic rows beneath it, and a separate interface table that the toggle icon swaps in.
 * onCreate reads the app identity from the arguments, and onCreateView inflates the layout once
 * and calls initData, which checks connectivity and starts GetAppsInfGraphs. That task fetches the
 * interface list, then fetches graphs for those interface IDs, and on the main thread builds the
 * chart, the top-traffic list and the interface table. The spinner and setTimePeriod change
 * reportType or timePeriod and rerun initData. Tapping a list row redraws the chart for that row,
 * and tapping a table row opens InventoryDetails.
 */
package com.calvodex.nfa.fragments;

import android.content.Context;
import android.content.Intent;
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

import com.calvodex.nfa.R;
import com.calvodex.nfa.activities.InventoryDetails;
import com.calvodex.nfa.adapters.TableDataAdapter;
import com.calvodex.nfa.customviews.ResponseFailureException;
import com.calvodex.nfa.customviews.RobotoTextView;
import com.calvodex.nfa_core.utils.ChartUtil;
import com.calvodex.nfa.utils.JSONUtil;
import com.calvodex.nfa.utils.NFAUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/***
 * This screen shows the traffic statistics details for all the interfaces of the selected Application.
 * This reterives the data from the server and sets the line graph for corresponding interface.
 * This also shows the table list view of the interfaces for the respective applications which on click shows the details of the interface.
 */

public class AppIFGraph extends BaseFragment implements AdapterView.OnItemClickListener, View.OnClickListener, AdapterView.OnItemSelectedListener {
    /**
     * Default period for every request until setTimePeriod replaces it and reloads.
     */
    private String timePeriod = "hourly";
    private String appName = null;
    private String appId = null;
    /**
     * Selects the request key: appId when true, appName otherwise.
     */
    private boolean isLayer7 = false;
    private View parentView = null;
    private String reportType = null;
    private LinearLayout loadingLayout = null;
    private ListView listView = null;
    private LinearLayout emptyLayout = null;
    private LinearLayout tableListLayout = null;
    private ListView tableListView = null;

    /**
     * Assigned on the worker thread in doInBackground and read on the main thread afterwards; null
     * when the server reports no data.
     */
    JSONArray ifGraphList = null;
    /**
     * Raw interface rows; element 0 of each row is the interface ID used for the graph request,
     * and the whole array feeds the table adapter.
     */
    JSONArray infListForApp = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if(bundle != null) {
            appName = bundle.getString("app_name");
            appId = bundle.getString("app_id");
            // Boolean.valueOf yields true only for the string "true" in any letter case; null or
            // any other text gives false.
            isLayer7 = Boolean.valueOf(bundle.getString("is_layer_7"));
            // When the spinner's first selection maps to this same type, onItemSelected returns
            // early, so the initial callback triggers no second load.
            reportType = "IN";
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached, so returning to this fragment shows the old data without
        // refetching. A reused view must be detached from its previous parent, because a View can
        // have only one parent and adding it again would throw.
        if(parentView == null) {
            parentView = inflater.inflate(R.layout.app_if_graphs, null);
            initViews(parentView);
            initData();
        } else
        if((ViewGroup)parentView.getParent() != null) {
            ((ViewGroup)parentView.getParent()).removeView(parentView);
        }

        return parentView;
    }

    private void initViews(View parentView) {
        loadingLayout = (LinearLayout) parentView.findViewById(R.id.pageLoadingView);
        listView = (ListView) parentView.findViewById(R.id.reports_list);;
        addFooterView(listView);

        Spinner spinner = (Spinner)parentView.findViewById(R.id.report_spinner);
        String[] time = getResources().getStringArray(R.array.in_out_array);
        setReportSpinnerAdapter(spinner, time);
        spinner.setOnItemSelectedListener(this);

        emptyLayout = (LinearLayout) parentView.findViewById(R.id.emptyView);

        // The Boolean tag records the toggle state: true means the chart list is showing and the
        // next click shows the table.
        ImageView tableListView = (ImageView) parentView.findViewById(R.id.toggle_view);
        tableListView.setTag(true);
        tableListView.setOnClickListener(this);

        this.tableListLayout = (LinearLayout) parentView.findViewById(R.id.table_listview_layout);
        this.tableListView = (ListView) parentView.findViewById(R.id.interface_list);

        setLoadingVisibility(true);
    }

    /**
     * Hiding the loader never re-shows emptyLayout; only setEmptyLayout makes it visible.
     */
    private void setLoadingVisibility(boolean isShow) {
        if(isShow) {
            loadingLayout.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        } else {
            loadingLayout.setVisibility(View.GONE);
        }
    }

    private void initData() {
        // When offline, no task is started and the no-network empty state replaces the loader.
        if(!nfaUtil.checkNetworkConnection()) {
            nfaUtil.showToastError(getActivity(), getString(R.string.no_network));
            setLoadingVisibility(false);
            setEmptyLayout(getString(R.string.no_network), R.drawable.ic_no_network);
            return;
        }

        nfaUtil.executeAsyncTask(new GetAppsInfGraphs());
    }

    private void setEmptyLayout(String message, int resourceID) {
        emptyLayout.setVisibility(View.VISIBLE);
        RobotoTextView emptyView = parentView.findViewById(R.id.emptyMessage);
        ImageView emptyImage = parentView.findViewById(R.id.emptyImage);
        // A null message, such as from an exception without one, falls back to the generic no-data
        // text and icon and overrides the resourceID that was passed in.
        if(message == null) {
            message = getString(R.string.no_data);
            resourceID = R.drawable.ic_nodata;
        }
        emptyView.setText(message);
        emptyImage.setImageResource(resourceID);
    }

    /**
     * onPreExecute and onPostExecute run on the main thread and doInBackground runs on a worker;
     * ex carries a server failure from the worker to onPostExecute.
     */
    class GetAppsInfGraphs extends AsyncTask<String, Void, String> {
        ResponseFailureException ex = null;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            setLoadingVisibility(true);
        }

        @Override
        protected String doInBackground(String... params) {
            String jsonString = null;
            try {
                // Layer 7 applications are queried by ID and all others by name.
                String key = appId;
                if(!isLayer7) {
                    key = appName;
                }
                jsonString = NFAUtil.INSTANCE.getAppInfList(timePeriod, isLayer7, key, reportType);
                // The two requests run in sequence because the second one needs the comma-joined
                // IDs taken from the first response.
                String interfacesIDList = parseInfListForApp(jsonString);
                jsonString = NFAUtil.INSTANCE.getAppInfGraphs(timePeriod, isLayer7, key, reportType, interfacesIDList);
                ifGraphList = parseAppGraphData(jsonString);
            } catch(ResponseFailureException e) {
                ex = e;
            } catch (JSONException e) {
                e.printStackTrace();
                jsonString = null;
            }
            return jsonString;
        }

        @Override
        protected void onPostExecute(String jsonData) {
            // The task can finish after the fragment is detached; getString and view updates need
            // an attached host, so the result is dropped.
            if(!isAdded()) {
                return;
            }
            // A server failure takes precedence over any partial JSON. Invalid JSON is logged and
            // treated like an empty response by the checks below.
            setLoadingVisibility(false);
            if(ex != null) {
                setEmptyLayout(ex.getMessage(), R.drawable.ic_server_error);
                return;
            } else if(jsonData == null || jsonData.equals("")) {
                setEmptyLayout(getString(R.string.error_data), R.drawable.ic_nodata);
                return;
            }
            setLoadingVisibility(false);
            // The chart and list come from ifGraphList, and the table comes from infListForApp.
            generateAppInfGraphs();
            updateTableData(infListForApp);
        }
    }

    /**
     * Example: [["12","eth0",...],["15","eth1",...]] returns "12,15," with a trailing comma, and
     * an empty array returns "".
     */
    private String parseInfListForApp(String jsonData) throws JSONException {
        infListForApp = JSONUtil.INSTANCE.getJSONArray(jsonData);
        StringBuilder idBuilder = new StringBuilder();
        for(int index= 0; index < infListForApp.length(); index++) {
            String ifId = infListForApp.optJSONArray(index).optString(0);
            idBuilder.append(ifId + ",");
        }

        return idBuilder.toString();
    }

    /**
     * Returns null when the server flags no data; otherwise the object is wrapped into an array
     * for the chart and table builders.
     */
    private JSONArray parseAppGraphData(String jsonData) throws JSONException {
        JSONObject jObject = jUtil.getJSONObject(jsonData);
        if(nfaUtil.isDataNotAvailable(jObject)) {
            return null;
        }
        return JSONUtil.INSTANCE.putInJSONArray(jObject);
    }

    private void generateAppInfGraphs() {
        // -1 is the same value a click on the header row produces after the offset in onItemClick.
        setIFGraph(-1);
        constructTableListView(ifGraphList);
    }

    private void setIFGraph(int position) {
        boolean clearFlows = false;
        // A null chart means there is nothing to plot, so the no-data state is shown and the list
        // is hidden.
        View view = ChartUtil.INSTANCE.generateLineGraph(ifGraphList, reportType, clearFlows, position, null);
        if(view == null) {
            setEmptyLayout(getString(R.string.no_data), R.drawable.ic_nodata);
            listView.setVisibility(View.GONE);
            return;
        }

        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.piechart_height));
        view.setLayoutParams(layoutParams);
        CardView cardView = getChartLayout();
        cardView.addView(view, layoutParams);
        // The previous chart header, looked up by R.id.chart_layout, is removed before the new
        // card is added, so a redraw replaces it rather than stacking headers.
        listView.removeHeaderView(parentView.findViewById(R.id.chart_layout));
        listView.addHeaderView(cardView);
        this.tableListLayout.setVisibility(View.GONE);
    }

    private void constructTableListView(JSONArray graphList) {
        // When the builder returns null, the list keeps its previous adapter.
        JSONArray tableListArray = JSONUtil.INSTANCE.constructTopTrafficTableListView(graphList);

        if(tableListArray != null) {
            ListView listView = (ListView) parentView.findViewById(R.id.reports_list);
            TableDataAdapter adapter = new TableDataAdapter(getActivity(), -1, tableListArray, true);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(this);
            addFooterView(listView);
            listView.setVisibility(View.VISIBLE);
        }
    }

    private void updateTableData(JSONArray interfaceList) {
        AppsTableAdapter appsTableAdapter = new AppsTableAdapter(getActivity(), -1, interfaceList);
        tableListView.setAdapter(appsTableAdapter);
        tableListView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if(adapterView.getId() == R.id.reports_list) {
            // The chart header sits at adapter position 0, so rows shift down by one. Tapping the
            // first data row (position 1) passes 0, and tapping the header passes -1.
            position = position - 1;
            setIFGraph(position);
        } else {
            handleInterfaceClick(view);
        }
    }

    private void handleInterfaceClick(View view) {
        if(!nfaUtil.checkNetworkConnection()) {
            nfaUtil.showToastError(getActivity(), getString(R.string.no_network));
            return;
        }
        // The interface ID is stored by AppsTableAdapter.getView under this layout key; when the
        // ID is null, no navigation happens.
        String id = (String) view.getTag(R.layout.interface_table_listview);
        String name = (String) ((RobotoTextView)view.findViewById(R.id.interface_name)).getText();

        if(id != null) {
            Intent details = new Intent();
            details.putExtra("device_name", name);
            details.putExtra("device_id", id);
            details.putExtra("device_category",  "INTERFACE");
            InventoryDetails inventoryDevicesFragment = new InventoryDetails();
            inventoryDevicesFragment.setArguments(details.getExtras());
            switchContentFragment(inventoryDevicesFragment);
        }
    }

    @Override
    public void setTimePeriod(String timePeriod) {
        // The period is stored before initData, so the new task reads the updated value.
        this.timePeriod = timePeriod;
        initData();
        super.setTimePeriod(timePeriod);
    }

    @Override
    public void onClick(View view) {
        showTableListView((ImageView) view);
    }

    private void showTableListView(ImageView view) {
        // true hides the chart list, shows the table and switches the icon to a chart; false does
        // the reverse.
        boolean showTable = (boolean) view.getTag();
        if(showTable) {
            listView.setVisibility(View.GONE);
            tableListLayout.setVisibility(View.VISIBLE);
            view.setTag(false);
            view.setImageResource(R.drawable.ic_chart);
        } else {
            listView.setVisibility(View.VISIBLE);
            tableListLayout.setVisibility(View.GONE);
            view.setTag(true);
            view.setImageResource(R.drawable.ic_table);
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // The row label is mapped to a report type, and an unchanged type returns early to avoid a
        // duplicate reload.
        String report = (String) adapterView.getItemAtPosition(position);
        String type = JSONUtil.INSTANCE.getReportType(report);
        if(reportType.equals(type)) {
            return;
        }
        reportType = type;
        initData();
        setSelectedPosition(position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    /**
     * Row layout: element 0 is the ID, 1 the name, 2 the inbound traffic and 3 the outbound
     * traffic. The ID argument is ignored, and the superclass is given no list, so getCount reads
     * tableData directly.
     */
    class AppsTableAdapter extends ArrayAdapter<JSONArray> {
        private Context context;
        JSONArray tableData;
        String[] colorsArray = null;

        public AppsTableAdapter(Context context, int illegal_id, JSONArray jsonArray) {
            super(context, R.layout.interface_table_listview);
            this.context = context;
            this.tableData = jsonArray;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Only freshly inflated rows get a holder; recycled rows reuse the one in their plain
            // tag. The keyed tag set below sits beside that holder without replacing it.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.interface_table_listview, null);
                initHolders(convertView);
            }
            ViewHolder holder = (ViewHolder) convertView.getTag();
            JSONArray data = tableData.optJSONArray(position);
            String id = data.optString(0);
            String name = data.optString(1);
            String inTraffic = data.optString(2);
            String outTraffic = data.optString(3);

            holder.interfaceName.setText(name);
            holder.inLabel.setText(inTraffic);
            holder.outLabel.setText(outTraffic);
            // handleInterfaceClick reads this keyed tag back to find the interface ID.
            convertView.setTag(R.layout.interface_table_listview, id);
            return convertView;
        }

        private void initHolders(View view) {
            ViewHolder holder = new ViewHolder();
            holder.interfaceName = (RobotoTextView) view.findViewById(R.id.interface_name);
            holder.inLabel = (RobotoTextView) view.findViewById(R.id.in_traffic);
            holder.outLabel = (RobotoTextView) view.findViewById(R.id.out_traffic);
            holder.statusIcon = (ImageView) view.findViewById(R.id.icon);
            view.setTag(holder);
        }

        @Override
        public int getCount() {
            // The count comes from tableData rather than the ArrayAdapter's internal list.
            return tableData.length();
        }

        @Override
        public void add(JSONArray array) {
            // Replaces the whole data set instead of appending one row, then refreshes the views.
            tableData = array;
            super.add(array);
            notifyDataSetChanged();
        }

        class ViewHolder {
            RobotoTextView interfaceName = null;
            RobotoTextView inLabel = null;
            RobotoTextView outLabel = null;
            ImageView statusIcon = null;
        }
    }
}
