/*
 * Loads the top application and protocol traffic of a device, or the IN/OUT traffic of an
 * interface, on a background task and shows it as a chart card above a table list. The field
 * isDevice comes from the base class and picks the path. The device path draws a pie chart and a
 * table from the same array. The interface path draws a line graph and a table from two arrays
 * parsed out of one response. onCreate reads the arguments, and onCreateView builds the views once
 * and calls initData. initData starts GetAppAndProtData, whose background step fills topApps and
 * topApplicationTableData before onPostExecute shows charts or an empty or error view.
 */
package com.calvodex.nfa.fragments;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.cardview.widget.CardView;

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

public class ApplicationFragment extends BaseFragment implements AdapterView.OnItemClickListener,
        AdapterView.OnItemSelectedListener{

    /**
     * onCreate fills these from the arguments. selectedText holds the spinner label now shown, and
     * onItemSelected compares against it to skip a repeated selection.
     */
    String deviceId = null, category = null, deviceIp = null, deviceName = null, selectedText = null;
    /**
     * reportType is the last data source passed to initData (topApp, topProt, IN or OUT), and
     * setTimePeriod reuses it; parseInterfaceData sets yAxisName from the response.
     */
    String timePeriod = "hourly", reportType = "IN", yAxisName = null;
    /**
     * setTimePeriod sets this, and onPreExecute clears it after one use, so that refetch shows the
     * refresh indicator instead of the full-page loading view.
     */
    boolean isPullToRefresh = false;
    /**
     * The inflated view is kept across onCreateView calls, so going back to the fragment does not
     * inflate it again or refetch.
     */
    View parentView = null;
    LinearLayout pieChartLayout = null;
    View loadingView = null;

    /**
     * The background thread writes these and the UI thread reads them later; the device path sets
     * only topApps and uses it for both chart and table.
     */
    JSONArray topApps = null, topApplicationTableData = null;

    ChartUtil chartUtil = ChartUtil.INSTANCE;
    NFAUtil nfaUtil = NFAUtil.INSTANCE;

    //UI
    LinearLayout loadingLayout = null;
    Button devTraffic = null, inSpeedButton = null, outSpeedButton = null;
    LinearLayout emptyLayout = null;

    Spinner spinner = null;
    ListView listview = null;
    ActionbarPullToRefresh actionbarPTR = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // On first creation the starting label and data source follow isDevice: a device starts at
        // the application label with "topApp", an interface at the in label with "IN".
        if(parentView == null){
            parentView = inflater.inflate(R.layout.application_fragment, null);
            initViews(parentView);

            selectedText = isDevice ? getString(R.string.application) : getString(R.string.in);
            initData(isDevice ? "topApp" : "IN");
        }
        else {
            // A reused view must be detached from its old parent before it is returned, because
            // Android throws when a view that already has a parent is added to a container.
            ViewGroup parent = (ViewGroup) parentView.getParent();
            if(parent != null){
                ((ViewGroup) parentView.getParent()).removeView(parentView);
            }
        }

        return parentView;
    }

    private void initViews(View parentView){
        loadingLayout = parentView.findViewById(R.id.pageLoadingView);
        spinner = parentView.findViewById(R.id.report_spinner);
        setReportSpinnerAdapter(spinner, getReportTypeAdapter());

        emptyLayout = parentView.findViewById(R.id.emptyView);

        listview = parentView.findViewById(R.id.table_data_list);
        actionbarPTR = parentView.findViewById(R.id.application_ptr);
        nfaUtil.setColorScheme(actionbarPTR);
        // The pull gesture is turned off, so the indicator is only driven by setRefreshing calls
        // in the task.
        actionbarPTR.setEnabled(false);
    }

    /**
     * These labels must match the strings onItemSelected compares against, or choosing them starts
     * no fetch.
     */
    private String[] getReportTypeAdapter(){
        if(isDevice){
            return getResources().getStringArray(R.array.top_app_array);
        }
        return getResources().getStringArray(R.array.in_out_array);
    }


    private void initData(String arg){
        // With no network no task runs and reportType keeps its previous value.
        if(!nfaUtil.checkNetworkConnection()){
            nfaUtil.showToastError(getActivity(), getString(R.string.no_network));
            constructEmptyLayout(emptyLayout, getString(R.string.no_network), R.drawable.ic_no_network);
            return;
        }
        this.reportType = arg;
        nfaUtil.executeAsyncTask(new GetAppAndProtData(), new String[]{arg});
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        Bundle args = getArguments();
        if(args != null){
            deviceId = args.getString("device_id");
            deviceName = args.getString("device_name");
            category = args.getString("device_category");
            deviceIp = args.getString("device_ip");
        }
        super.onCreate(savedInstanceState);
    }



    /**
     * Hiding the loading view shows the list but leaves emptyLayout alone; onPostExecute then
     * shows either the empty layout or the charts.
     */
    private void setLoadingVisibility(boolean showloading){
        if(showloading){
            loadingLayout.setVisibility(View.VISIBLE);
            listview.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.GONE);
        }else{
            loadingLayout.setVisibility(View.GONE);
            listview.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Position -1 draws the chart with no entry picked. The spinner listener is registered only
     * once the first charts exist.
     */
    private void generateCharts(){
        if(isDevice){
            startGeneratingDeviceGraph(topApps, -1);
        }
        else {
            startGeneratingInterfaceGraph(topApps, topApplicationTableData, -1);
        }
        spinner.setOnItemSelectedListener(this);
    }

    private void startGeneratingDeviceGraph(JSONArray values, int position){

        // A null chart means nothing could be drawn, so the generic no-data view is shown and the
        // table is not built.
        View chartView = chartUtil.getDashboardPieChart(values, deviceName, false, position, null, getActivity());
        if(chartView == null){
            constructEmptyLayout(emptyLayout, null, -1);
            return;
        }
        emptyLayout.setVisibility(View.GONE);

        AbsListView.LayoutParams listviewParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)getResources().getDimension(R.dimen.piechart_height));
        chartView.setLayoutParams(listviewParams);

        CardView cardView = getChartLayout();
        cardView.addView(chartView, listviewParams);

        // The view with id chart_layout is looked up in parentView and removed from the list
        // headers, then the new card is added as the header above the table rows.
        listview.removeHeaderView(parentView.findViewById(R.id.chart_layout));
        listview.addHeaderView(cardView);

        constructTableListView(values);
    }

    private void startGeneratingInterfaceGraph(JSONArray values,JSONArray tableData, int position){

        // The axis names are the time label and the yAxisName taken from the last interface
        // response.
        View chartView = chartUtil.generateLineGraph(values, selectedText, false, position, getAxesNames());
        if(chartView == null){
            constructEmptyLayout(emptyLayout, null, -1);
            return;
        }
        emptyLayout.setVisibility(View.GONE);

        chartView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)getResources().getDimension(R.dimen.piechart_height)));


        CardView cardView = getChartLayout();
        cardView.addView(chartView);

        listview.removeHeaderView(parentView.findViewById(R.id.chart_layout));
        listview.addHeaderView(cardView);

        constructTableListView(tableData);

    }

    private void constructTableListView(JSONArray jsonArray){
        if(jsonArray == null || jsonArray.length() == 0){
            listview.setVisibility(View.GONE);
        }

        // The adapter is rebuilt on each redraw, and row clicks go to onItemClick, which redraws
        // the chart with that row picked.
        TableDataAdapter tableDataAdapter = new TableDataAdapter(getActivity(), -1, jsonArray, true);
        listview.setOnItemClickListener(this);
        listview.setAdapter(tableDataAdapter);
        addFooterView(listview);
        listview.setVisibility(View.VISIBLE);
    }

    /**
     * A null message means the generic case: the text becomes no_data and the icon ic_nodata,
     * replacing resId. For example, the chart paths pass (null, -1) and get the no-data image.
     */
    private void constructEmptyLayout(LinearLayout emptyView, String errorMessage, int resId){
        emptyView.setVisibility(View.VISIBLE);


        RobotoTextView emptyMessage = emptyView.findViewById(R.id.emptyMessage);
        ImageView emptyImage = emptyView.findViewById(R.id.emptyImage);

        if(errorMessage == null){
            errorMessage = getString(R.string.no_data);
            resId = R.drawable.ic_nodata;
        }

        emptyMessage.setText(errorMessage);
        emptyImage.setImageResource(resId);

        listview.setVisibility(View.GONE);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Subtracting 1 skips the chart header at list position 0, so a click on position 3 picks
        // entry 2 of the data.
        if(isDevice){
            startGeneratingDeviceGraph(topApps, position - 1);
        }
        else {
            startGeneratingInterfaceGraph(topApps, topApplicationTableData, position - 1);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {}

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        String selectedItem = (String) parent.getItemAtPosition(position);
        // Picking the label already shown, including a selection fired when the listener is first
        // set, does nothing.
        if(selectedText.equals(selectedItem)){
            return;
        }

        // A label that matches none of the four strings still updates selectedText, but no fetch
        // starts.
        selectedText = selectedItem;
        if(selectedItem.equals(getString(R.string.protocol))){
            initData("topProt");
        }
        else if(selectedItem.equals(getString(R.string.application))){
            initData("topApp");
        }
        else if(selectedItem.equals(getString(R.string.in))){
            initData("IN");
        }
        else if(selectedItem.equals(getString(R.string.out))){
            initData("OUT");
        }
        setSelectedPosition(position);
    }


    /**
     * The data is taken from the array stored under the key named by dataSource, such as "topApp"
     * or "topProt". A null response or a no-data response gives null.
     */
    private JSONArray parseDeviceData(String response, String dataSource)throws JSONException{
        if(response == null){
            return null;
        }

        JSONObject jsonObject = jUtil.getJSONObject(response);
        if(nfaUtil.isDataNotAvailable(jsonObject)){
            return null;
        }

        JSONArray jsonArray = jsonObject.optJSONArray(dataSource);
        return nfaUtil.parseTopNObject(jsonArray);
    }

    /**
     * The same response string goes through this method and parseInterfaceTableData: the GraphData
     * object is wrapped into an array for the line graph, and the "result" array feeds the table.
     */
    private JSONArray parseInterfaceData(String response)throws JSONException{
        JSONObject jsonObject = jUtil.getJSONObject(response);
        if(nfaUtil.isDataNotAvailable(jsonObject)){
            return null;
        }
        yAxisName = jsonObject.optString("yAxis");
        JSONObject graphData = jsonObject.optJSONObject("GraphData");
        JSONArray jsonArray = JSONUtil.INSTANCE.putInJSONArray(graphData);
        return nfaUtil.parseTopNObject(jsonArray);
    }

    private JSONArray parseInterfaceTableData(String response)throws JSONException{
        JSONObject jsonObject = jUtil.getJSONObject(response);
        if(nfaUtil.isDataNotAvailable(jsonObject)){
            return null;
        }
        JSONArray jsonArray = jsonObject.optJSONArray("result");
        return nfaUtil.parseTopNObject(jsonArray);
    }


    /**
     * onPreExecute and onPostExecute run on the UI thread around doInBackground, which does the
     * network call and parsing and stores the results in the fragment fields.
     */
    class GetAppAndProtData extends AsyncTask<String, Void, String>{

        /**
         * This is set only on a server failure in the background, and onPostExecute checks it
         * first to show the server's message.
         */
        ResponseFailureException exception = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if(isPullToRefresh){
                actionbarPTR.setRefreshing(true);
                isPullToRefresh = false;
            }else {
                setLoadingVisibility(true);
            }
        }

        @Override
        protected String doInBackground(String... params) {

            String dataSource = params[0];
            String responseString = null;
            try{
                if(ApplicationFragment.this.isDevice){
                    // The current timePeriod and the chosen data source select the report; the
                    // parsed array goes straight into topApps.
                    responseString = nfaUtil.getDeviceTrafficData(isDevice, category, deviceIp, timePeriod, deviceId, dataSource, null);
                    topApps = parseDeviceData(responseString, dataSource);
                }else {
                    responseString = nfaUtil.getApplicationData(deviceId, dataSource, "volume", timePeriod, category);
                    topApps = parseInterfaceData(responseString);
                    topApplicationTableData = parseInterfaceTableData(responseString);
                }
            }
            catch (ResponseFailureException e){
                exception = e;
            } catch (JSONException e) {
                // On a parse error the raw response is dropped, so onPostExecute shows the error
                // view instead of charts.
                e.printStackTrace();
                responseString = null;
            }

            return responseString;
        }

        @Override
        protected void onPostExecute(String response) {
            // The fragment may have been detached while the request ran, and getString or view
            // updates would then fail, so nothing is shown.
            if(!ApplicationFragment.this.isAdded()){
                return;
            }
            if(actionbarPTR.isRefreshing()){
                actionbarPTR.setRefreshing(false);
            }
            setLoadingVisibility(false);
            // The checks run in order: a server failure shows its message, a null response (none
            // or a parse error) shows the data error, and anything else draws the charts.
            if(exception != null){
                constructEmptyLayout(emptyLayout, exception.getMessage(), R.drawable.ic_server_error);
                return;
            }
            if(response == null){
                constructEmptyLayout(emptyLayout, getString(R.string.error_data), R.drawable.ic_nodata);
                return;
            }
            generateCharts();
        }
    }


    private String[] getAxesNames(){
        return new String[]{getString(R.string.time), yAxisName};
    }

    @Override
    public void setTimePeriod(String timePeriod) {
        // A new period refetches the last report type, with the refresh indicator set through
        // isPullToRefresh before initData starts the task.
        this.timePeriod = timePeriod;
        isPullToRefresh = true;
        initData(reportType);
        super.setTimePeriod(timePeriod);
    }
}
