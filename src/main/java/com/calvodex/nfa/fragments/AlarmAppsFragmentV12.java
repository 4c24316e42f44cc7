/*
 * Shows the applications recorded for one alarm event as a three-column list of name, traffic and
 * packets, fetched off the main thread. onCreate reads the event id and time from the arguments
 * and starts with direction "IN" and report type "percentage". onCreateView then wires the views
 * and, if the network is up, runs GetAppList, whose result drives one of several empty states or
 * an AlarmAppsAdapter. The spinner switches the direction and the options menu switches the report
 * type. Each change rewrites the shared evenId/graphType/data fields and runs a fresh GetAppList
 * only when the value actually changed.
 */
package com.calvodex.nfa.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

import com.calvodex.nfa.R;
import com.calvodex.nfa.customviews.ResponseFailureException;
import com.calvodex.nfa.customviews.RobotoTextView;
import com.calvodex.nfa.utils.JSONUtil;
import com.calvodex.nfa.utils.NFAUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AlarmAppsFragmentV12 extends BaseFragment implements AdapterView.OnItemSelectedListener {
    private View parentView = null;
    private LinearLayout loadingLayout = null;
    private ListView listView = null;
    private LinearLayout emptyLayout = null;
    private Menu optionsMenu = null;
    /**
     * Holds the report type key from getReportType; it is passed in the task parameters and
     * compared in onOptionsItemSelected.
     */
    private String evenId = null;
    private String graphType = null;
    /**
     * Holds the traffic direction, "IN" or "OUT", and is sent to the server with each request.
     */
    private String data = null;
    /**
     * GetAppList reads this field directly from the enclosing fragment rather than receiving it
     * through the task parameters.
     */
    private long eventTime;


    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, which is why InflateParams is suppressed; the view is kept so
        // setEmptyLayout can look up its children later.
        parentView = inflater.inflate(R.layout.alarm_apps_layout_v12, null);
        initViews(parentView);
        // initViews must run first, because initData's error path and the task's callbacks use the
        // layout fields it assigns.
        initData();
        return parentView;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Without arguments, evenId, graphType and data all stay null.
        Bundle bun = getArguments();
        if (bun != null) {
            evenId = bun.getString("eventId");
            eventTime = bun.getLong("eventtime");
            data = "IN";
            // The utilization label maps to "percentage", so the first request is a percentage
            // report.
            graphType = getReportType(getString(R.string.utilization));
        }
    }

    private void setActionbarSubTitle(String reportTitle) {
        ((AppCompatActivity)getActivity()).getSupportActionBar().setSubtitle(reportTitle);
    }

    private void initViews(View parentView) {
        loadingLayout = parentView.findViewById(R.id.pageLoadingView);
        listView = parentView.findViewById(R.id.apps_listview);
        addFooterView(listView);
        ((RobotoTextView)parentView.findViewById(R.id.interface_name)).setText(getString(R.string.application));
        ((RobotoTextView)parentView.findViewById(R.id.in_traffic)).setText(getString(R.string.traffic));
        ((RobotoTextView)parentView.findViewById(R.id.out_traffic)).setText(getString(R.string.packets));
        Spinner spinner = parentView.findViewById(R.id.report_spinner);
        // The spinner entries come from in_out_array, and onItemSelected matches them against
        // R.string.in and R.string.out.
        setReportSpinnerAdapter(spinner, getResources().getStringArray(R.array.in_out_array));
        // If the spinner reports an initial "in" selection, onItemSelected returns early because
        // data is already "IN", so no second request is made.
        spinner.setOnItemSelectedListener(this);
        RobotoTextView reportLabel = parentView.findViewById(R.id.report_label);
        emptyLayout = parentView.findViewById(R.id.emptyView);
        // Until a task finishes, only the loading view is visible and the list and empty view are
        // hidden.
        setLoadingVisibility(true);
    }

    private void initData() {
        // Without a connection, no request is made and the no-network message and icon are shown
        // instead.
        if(!nfaUtil.checkNetworkConnection()){
            nfaUtil.showToastError(getActivity(), getString(R.string.no_network));
            setEmptyLayout(getString(R.string.no_network), R.drawable.ic_no_network);
            return;
        }

        // The order of these values must match the indices that doInBackground reads from params.
        String [] array = new String[]{evenId, "application", graphType, data};
        nfaUtil.executeAsyncTask(new GetAppList(), array);
    }

    private void setEmptyLayout(String emptyMessage, int icon) {
        RobotoTextView emptyMessageText = parentView.findViewById(R.id.emptyMessage);
        ImageView emptyMessageImage = parentView.findViewById(R.id.emptyImage);
        // A null message, for example from an exception without one, replaces both the text and
        // the passed icon with the no-data pair.
        if(emptyMessage == null){
            emptyMessage = getString(R.string.no_data);
            icon = R.drawable.ic_nodata;
        }
        emptyMessageText.setText(emptyMessage);
        emptyMessageImage.setImageResource(icon);
        emptyLayout.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
    }

    /**
     * A new instance is created for every request, so the ex field never carries over from an
     * earlier run.
     */
    class GetAppList extends AsyncTask<String, Void, JSONArray> {
        /**
         * Set on the background thread and read in onPostExecute, where it takes precedence over
         * any result.
         */
        ResponseFailureException ex = null;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            setLoadingVisibility(true);
        }
        @Override
        protected JSONArray doInBackground(String... params) {
            final String eventId = params[0];
            final String category = params[1];
            final String timeRange = params[2];
            final String data = params[3];

            String result = null;
            try {
                // Only the event id, the event time and the direction reach the server call.
                result = NFAUtil.INSTANCE.getAlarmAppsV12(eventId, eventTime, data);
                return parseAlarmApps(result);
            } catch (ResponseFailureException responseFailure) {
                ex = responseFailure;
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(JSONArray result) {
            // The fragment may already be detached when the task ends, and getString and view
            // access need it attached.
            if(!isAdded()) return;

            // The list is shown first, and any empty state chosen below hides it again.
            setLoadingVisibility(false);
            if(ex != null){
                setEmptyLayout(ex.getMessage(), R.drawable.ic_server_error);
                return;
            }
            // A null result here comes from a JSON error, an empty response, or a missing "data"
            // array.
            if(result == null || result.equals("")){
                setEmptyLayout(getString(R.string.error_data), R.drawable.ic_nodata);
                return;
            }
            // An empty array is a valid answer with no apps, so it gets the no-data message rather
            // than the error message.
            if(result.length() == 0){
                setEmptyLayout(getString(R.string.no_data), R.drawable.ic_nodata);
                return;
            }
            AlarmAppsAdapter adapter = new AlarmAppsAdapter(getActivity(), -1, result);
            listView.setAdapter(adapter);
        }
    }

    private JSONArray parseAlarmApps(String result) throws JSONException{
        // An empty or null response yields null, which the UI treats as an error rather than as
        // zero apps.
        if(result == null || result.equals("")) return null;

        JSONObject jsonObject = JSONUtil.INSTANCE.getJSONObject(result);
        // optJSONArray returns null when "data" is absent or is not an array.
        return jsonObject.optJSONArray("data");
    }

    /**
     * Passing false does not touch emptyLayout, so an empty state shown earlier stays visible.
     */
    private void setLoadingVisibility(boolean isVisible){
        if(isVisible) {
            loadingLayout.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.GONE);
        }else{
            loadingLayout.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Maps a displayed label to the request key, for example the speed label gives "speed", and
     * any unrecognised label falls back to "percentage".
     */
    private String getReportType(String currentReport){
        if(currentReport.equals(getString(R.string.utilization))){
            return "percentage";
        }else if(currentReport.equals(getString(R.string.speed))){
            return "speed";
        }else if(currentReport.equals(getString(R.string.volume))){
            return "volume";
        }else if(currentReport.equals(getString(R.string.packets))){
            return "packets";
        }else{
            return "percentage";
        }
    }

    /**
     * Rows are read from tableData rather than from ArrayAdapter's own list, so getCount is
     * overridden to match.
     */
    class AlarmAppsAdapter extends ArrayAdapter<JSONArray>{
        private Context context;
        String [] colorsArray = null;
        JSONArray tableData;
        public AlarmAppsAdapter(Context context, int textViewResourceId,
                                 JSONArray reportData) {
            super(context, R.layout.alarm_apps_listitem_v12);
            this.context = context;
            tableData = reportData;
        }

        @SuppressLint("InflateParams")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Only newly inflated rows get a holder; recycled rows reuse the holder stored in
            // their tag.
            if(convertView == null){
                convertView = LayoutInflater.from(context).inflate(R.layout.alarm_apps_listitem_v12, null);
                initHolders(convertView);
            }
            ViewHolder holder = (ViewHolder) convertView.getTag();
            // Each element is expected to be an object with the keys "app", "traffic" and "pkts".
            JSONObject itemData = tableData.optJSONObject(position);
            String itemName = itemData.optString("app");
            String inTraffic = itemData.optString("traffic");
            String outTraffic = itemData.optString("pkts");
            holder.appName.setText(itemName);
            holder.traffic.setText(inTraffic);
            holder.packets.setText(outTraffic);
            return convertView;
        }

        /**
         * Uses the same view ids as the header row, so each value lines up under its header.
         */
        private void initHolders(View itemView){
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.appName = itemView.findViewById(R.id.interface_name);
            viewHolder.traffic = itemView.findViewById(R.id.in_traffic);
            viewHolder.packets = itemView.findViewById(R.id.out_traffic);
            itemView.setTag(viewHolder);
        }

        @Override
        public int getCount() {
            // The row count equals the JSON array length, for example 5 for an array of five app
            // objects.
            return tableData.length();
        }

        class ViewHolder{
            RobotoTextView appName = null;
            RobotoTextView traffic = null;
            RobotoTextView packets = null;
            ImageView appIcon = null;
        }

        @Override
        public void add(JSONArray result) {
            // Replaces the whole data set rather than appending to it, then refreshes the list.
            this.tableData = result;
            super.add(result);
            notifyDataSetChanged();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        inflater.inflate(R.menu.report_type_menu, menu);
        this.optionsMenu = menu;
        // Passes the utilization id, which matches the "percentage" default set in onCreate.
        nfaUtil.setMenuSelectedColor(menu.getItem(0), R.id.utilization);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position,
                               long id) {
        String dataType = null;
        // Without a connection, the direction is not changed, so a later selection of the same
        // value still triggers a load.
        if(!nfaUtil.checkNetworkConnection()){
            nfaUtil.showToastError(getActivity(), getString(R.string.no_network));
            setEmptyLayout(getString(R.string.no_network), R.drawable.ic_no_network);
            return;
        }
        String item = (String)parent.getItemAtPosition(position);
        // An item that is neither in nor out leaves dataType null.
        if (item.equals(getString(R.string.in))) {
            dataType = "IN";
        } else if (item.equals(getString(R.string.out))) {
            dataType = "OUT";
        }


        // Re-selecting the current direction does nothing, so no duplicate request is sent.
        if(data.equals(dataType)) return;
        data = dataType;
        String[] array = new String[]{evenId, "application", graphType, data};
        nfaUtil.executeAsyncTask(new GetAppList(), array);
        setSelectedPosition(position);
    }
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.report_type_menu) {
        } else if (item.getItemId() == android.R.id.home) {
                getActivity().onBackPressed();
                return true;
        } else {
                if(!nfaUtil.checkNetworkConnection()){
                    nfaUtil.showToastError(getActivity(), getString(R.string.no_network));
                    setEmptyLayout(getString(R.string.no_network), R.drawable.ic_no_network);
                    return true;
                }
                // The item's title decides the report type, so menu titles must equal the
                // utilization, speed, volume or packets strings.
                String selectedGraphType = (String) item.getTitle();
                String tempGraphType = getReportType(selectedGraphType);
                // Choosing the active report type returns without a reload.
                if(graphType.equals(tempGraphType)) return false;

                graphType = tempGraphType;
                String [] array = new String[]{evenId, "application", graphType, data};
                nfaUtil.executeAsyncTask(new GetAppList(), array);
                // Shows the chosen report as the subtitle; onDestroy clears it.
                setActionbarSubTitle(selectedGraphType);
                nfaUtil.setMenuSelectedColor(optionsMenu.getItem(0), item.getItemId());
                return super.onOptionsItemSelected(item);
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ((AppCompatActivity) getActivity()).getSupportActionBar().setSubtitle(null);
    }
}
