/*
 * Drives a RecyclerView of dashboard cards, each showing a compact preview of one widget as a
 * chart, a table or a single-row grid. Binding a card starts a WidgetDataTask. In the background,
 * that task fetches the widget's data from the server only when the local widgets table has no row
 * for that widget or the global refresh flag is set. On the main thread it then reads the stored
 * row back and builds the preview. The chart layout's tag ties each running task to the item it
 * was started for. The shared Properties object maps raw names to display labels for titles and
 * column headers.
 */
package com.calvodex.nfa.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.calvodex.nfa.R;
import com.calvodex.nfa.activities.NFADelegate;
import com.calvodex.nfa.customviews.ResponseFailureException;
import com.calvodex.nfa.customviews.RobotoTextView;
import com.calvodex.nfa.db.DBContract;
import com.calvodex.nfa.db.DBUtil;
import com.calvodex.nfa_core.model.Inventory;
import com.calvodex.nfa.model.Widget;
import com.calvodex.nfa_core.utils.ChartUtil;
import com.calvodex.nfa.utils.Constants;
import com.calvodex.nfa.utils.NFAUtil;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.WeakHashMap;
import java.util.concurrent.Executor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adapter over widgetList whose cards are built from the widget_gridview_v12 layout; preview
 * building for charts and tables lives in the inner WidgetDataTask, while the grid builder sits on
 * the adapter itself.
 */
public class WidgetGridAdapterV12 extends RecyclerView.Adapter<WidgetGridAdapterV12.DashboardViewHolder> implements Executor {

    Context context = null;
    NFAUtil nfaUtil = NFAUtil.INSTANCE;
    ArrayList<Widget>  widgetList = null;
    public static int pos;
    public static int s;
    public static int i;
    /**
     * Running tasks keyed as "position&widgetId"; binding the same position and widget again
     * replaces the earlier entry, and callers reach the table through getAsyncTaskTable.
     */
    Hashtable<String, AsyncTask<Widget, Void, Integer>> asycTaskTable = new Hashtable<>();
    WeakHashMap<String, JSONArray> chartMaps = new WeakHashMap<String, JSONArray>();

    String widgetId = null;
    String widgetDesc = null;
    String widgetName = null;
    String widgetName_chart = null;
    String name = null;
    String period = null;
    String widgetname = null;
    String additionalWidgetType = null;
    String widgetType = null;
    JSONObject widgetDataDict = null;
    JSONObject obj = new JSONObject();
    JSONObject dataObj = new JSONObject();
    JSONArray dataArray = new JSONArray();
    JSONArray columnList = null;
    JSONArray chartData = null;
    JSONArray bySeverity = null;
    JSONArray list = null;
    String data = null;
    JSONArray columnModelist = null;
    JSONObject details = null;
    List<String> widgetIdlist = null;
    ArrayList<String> widgetId_arrayList = new ArrayList<String>();
    String id_check = null;
    String[] widgetIds = null;
    /**
     * Lookup from raw widget and column names to display labels, replaced with the delegate's
     * properties each time a view holder is created.
     */
    Properties properties = new Properties();


    /**
     * Binary size multiples: KB is 1024, MB is 1048576 and GB is 1073741824.
     */
    private static final double KB = 1024.0d;
    private static final double MB = KB * KB;
    private static final double GB = KB * KB * KB;
    private static final double BASE = 1024.0d;



    /**
     * The list is held by reference, so getItemCount and binding see whatever the caller's list
     * holds at the time.
     */
    public WidgetGridAdapterV12(Context context, ArrayList<Widget>  widgetList, String[] widgetIds) {
        this.context = context;
        this.widgetList = widgetList;
        this.widgetIds = widgetIds;
    }

    @NonNull
    @Override
    public DashboardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Refreshed on every holder creation so later bindings and tasks use the delegate's
        // current labels.
        properties = NFADelegate.delegate.getProperties();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.widget_gridview_v12, parent, false);
        widgetList.size();
        return new DashboardViewHolder(view);
    }

    /**
     * Resets the card, tags its chart layout with the item and starts a task that renders that
     * item's preview once data is available.
     */
    @Override
    public void onBindViewHolder(@NonNull DashboardViewHolder holder, int position) {
        Widget item = widgetList.get(position);
        // With no network the card shows only the no-network text. The tag is still set so any
        // older task bound to this recycled holder sees a different item and skips rendering.
        if(!nfaUtil.checkNetworkConnection()){
            holder.emptyTextView.setText(context.getString(R.string.no_network));
            holder.emptyTextView.setVisibility(View.VISIBLE);
            holder.chartLayout.setVisibility(View.GONE);
            holder.chartLayout.removeAllViews();
            holder.chartLayout.setTag(item);
            holder.chartTitle.setText("");
            return;
        }
        // Chart area stays hidden and empty until the task's onPostExecute decides what to show.
        holder.emptyTextView.setVisibility(View.GONE);
        holder.chartLayout.setVisibility(View.GONE);
        holder.chartLayout.removeAllViews();
        holder.chartLayout.setTag(item);
        item.getwid();
        String wid = item.getwid();
        // True when the widgets-data table needs an insert for this widgetID, meaning no cached
        // row exists yet; the task uses it to decide whether to hit the server.
        boolean isTableEmpty = DBUtil.INSTANCE.isInsertNeeded(DBContract.WIDGETS_DATA_URI, null, "widgetID =?", new String[]{wid});
        // The holder's itemView is the CardView the task searches for its progress bar, chart
        // layout and empty view.
        WidgetDataTask task = new WidgetDataTask(holder, (CardView) holder.itemView, position, holder.inventoryTitle, isTableEmpty);
        // The item becomes params[0] in doInBackground.
        nfaUtil.executeAsyncTask(task, item);
        asycTaskTable.put(position + "&" + item.getwid(), task);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

    }
    /**
     * Direct index into widgetList, so a position outside 0..size-1 throws
     * IndexOutOfBoundsException.
     */
    public Widget getObjectFromPosition(int position) {
        return widgetList.get(position);
    }
    public Hashtable<String, AsyncTask<Widget, Void, Integer>> getAsyncTaskTable() {
        return asycTaskTable;
    }


    /**
     * One-shot loader for a single card: onPreExecute prepares the views, doInBackground
     * optionally refreshes the server data, and onPostExecute draws from the locally stored row.
     */
    class WidgetDataTask extends AsyncTask<Widget, Void, Integer> {

        DashboardViewHolder viewHolder;
        CardView widgetLayout;
        int position;
        ProgressBar progressBar = null;
        RobotoTextView emptyText = null;
        LinearLayout chartLayout = null;
        Inventory inventory = null;
        ResponseFailureException exception = null;
        JSONObject object = null;
        JSONObject expectedobj = null;
        Widget widget = null;
        RobotoTextView inventoryTitle;
        boolean isTableEmpty = false;


        public WidgetDataTask(DashboardViewHolder viewHolder, CardView widgetLayout, int position, RobotoTextView inventoryTitle, boolean isTableEmpty){
            this.viewHolder = viewHolder;
            this.widgetLayout = widgetLayout;
            this.position = position;
            this.inventoryTitle = inventoryTitle;
            this.isTableEmpty = isTableEmpty;
        }

        /**
         * Runs on the main thread before the background work; it shows the spinner and caches the
         * card's chart layout and empty view for the later steps.
         */
        @Override
        protected void onPreExecute() {
            progressBar = (ProgressBar)widgetLayout.findViewById(R.id.progressBar);
            progressBar.setVisibility(View.VISIBLE);
            chartLayout = (LinearLayout)widgetLayout.findViewById(R.id.widget_chart_layout);
            chartLayout.removeAllViews();
            emptyText = (RobotoTextView)widgetLayout.findViewById(R.id.empty_view);

            super.onPreExecute();
        }

        /**
         * Every path returns -1. The real outcome is whether the server refresh ran and whether it
         * left an exception for onPostExecute to show.
         */
        @Override
        protected Integer doInBackground(Widget... params) {
            widget = params[0];
            // Stored in the adapter's shared widgetId field, which onPostExecute later passes to
            // createChartLayout.
            widgetId=widget.getwid();
            String id = widgetId + "&" + position;
            // Checked again here because the network can drop between binding and the task
            // running.
            if(!nfaUtil.checkNetworkConnection()){
                return -1;
            }
            // The server is called only when no cached row exists or a global refresh was
            // requested. Otherwise the card is drawn from whatever the database already holds.
            if (isTableEmpty || Constants.refreshFlag == 1) {
                try {
                    expectedobj = nfaUtil.getWidgetDataNew(widgetId, context, Constants.INSTANCE.selectedDashboardName);
                    // Cleared only after a successful fetch, so a failed call leaves the refresh
                    // request in place for the next card that loads.
                    Constants.refreshFlag = 0;
                } catch (ResponseFailureException e) {

                    // Kept so onPostExecute, which runs on the main thread, can put the failure
                    // message into the empty view.
                    exception = e;

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else {

                // Cached data is used as is; onPostExecute still runs and reads it from the
                // database.
                return -1;

            }

            return -1;
        }

        /**
         * Runs on the main thread: stops the spinner, confirms the holder still belongs to this
         * widget, then picks a title and builds the preview from the stored database row.
         */
        @Override
        protected void onPostExecute(Integer resultCode) {
            progressBar.setVisibility(View.GONE);
            Constants.refreshVal = 0;
            // Identity check against the tag set in onBindViewHolder; if the holder was recycled
            // for another item, this task's result is dropped so it cannot draw over the newer
            // card.
            if(viewHolder.chartLayout.getTag() != widget){
                return;
            }
            // Only the text is set here; the empty view becomes visible only if createChartLayout
            // later finds nothing to draw.
            if(exception != null){
                emptyText.setText(exception.getMessage());
            }
            // The widget name is the preferred title, mapped through properties when a label
            // exists; the description is the fallback title when the name is null or empty.
            widgetName_chart = widget.getwname();
            widgetName = widget.getwdesc();
            widget.getwid();
            String[] widget_from_db = DBUtil.INSTANCE.getWidgetData(widget.getwid(), context);
            try {
                if ((widgetName_chart != null) && (widgetName_chart != "") && (widgetName_chart.length() != 0)){
                    if (properties!=null && properties.getProperty(widgetName_chart) != null){
                        widgetName_chart = properties.getProperty(widgetName_chart);
                    }
                    viewHolder.chartTitle.setText(widgetName_chart);
                    createChartLayout(chartLayout, widgetId, widget_from_db, widgetName, widgetName_chart);
                } else if (widgetName_chart == null || widgetName_chart == "" || widgetName_chart.length() == 0) {
                    viewHolder.chartTitle.setText(widgetName);
                    createChartLayout(chartLayout, widgetId, widget_from_db, widgetName, widgetName_chart);
                }

            }catch(JSONException e){
                e.printStackTrace();
            }
        }

        private double convertValues(String[] input){
            double i=0.0d;
            double convertValue = Double.valueOf(input[0]);
            if(input.length<2)
                return  convertValue;
            String unit = input[1];
            if (unit == null || unit.equals("") || unit.equals("%")) {
                i = convertValue;
            } else if (unit.equalsIgnoreCase("bytes") || unit.equalsIgnoreCase("bps")) {
                i = (convertValue / KB);
            } else if (unit.equalsIgnoreCase("MB") || unit.equalsIgnoreCase("Mbps")) {
                i = convertValue * MB;
            } else if (unit.equalsIgnoreCase("GB")) {
                i = convertValue * GB;
            } else {
                i = convertValue;
            }
            return i;

        }
        /**
         * Chooses how to draw the stored row: index 5 holds the widget type, and "NFATable" and
         * "Grid" become text tables while every other type goes to ChartUtil as a chart.
         */
        private void createChartLayout(LinearLayout chartLayout, String widgetId, String[] widget_from_db, String widgetName, String widgetName_chart) throws JSONException {
            // No stored row means nothing to draw, so the empty view replaces the chart area.
            if(widget_from_db==null) {
                emptyText.setVisibility(View.VISIBLE);
                chartLayout.setVisibility(View.GONE);
                return;
            }
            else if(widget_from_db.length>0){
                String widget_type=widget_from_db[5];
                View generateView = null;
                // Fixed preview size from resources, applied to whatever view is produced.
                ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(((int) context.getResources().getDimension(R.dimen.chart_preview_width)), ((int) context.getResources().getDimension(R.dimen.chart_preview_height)));
                if (widget_type.equals("NFATable") || widget_type.equals("Grid")) {
                    if (widget_type.equals("NFATable")) {
                        generateView = getDashboardTableView(chartLayout, widget_from_db);
                    } else if (widget_type.equals("Grid")) {
                        generateView = getDashboardGridView(chartLayout, widget_from_db);
                    }
                    if (generateView == null) {
                        emptyText.setVisibility(View.VISIBLE);
                        chartLayout.setVisibility(View.GONE);
                        return;
                    }
                    // The table builders return the chart layout itself after adding the table and
                    // making it visible, so these params resize the card's chart area.
                    generateView.setLayoutParams(params);
                } else {
                    try {
                        // Passes the stored row with the description, a true flag, -1 and 0; a
                        // ParseException leaves generateView null and leads to the empty view
                        // below.
                        generateView = ChartUtil.INSTANCE.getDashboardChart(widget_from_db, widgetName, true, -1, widgetName_chart, 0, context);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    if (generateView == null) {
                        emptyText.setVisibility(View.VISIBLE);
                        chartLayout.setVisibility(View.GONE);
                        return;
                    }
                    generateView.setLayoutParams(params);
                    chartLayout.setVisibility(View.VISIBLE);
                    // Clears the area before adding, so only one chart view is ever shown per
                    // card.
                    chartLayout.removeAllViews();
                    chartLayout.removeAllViews();
                    chartLayout.addView(generateView);
                }
            }
        }
        /**
         * Builds a header row plus up to 4 data rows of at most 3 columns, from the stored row's
         * data at index 6 and configuration at index 4; it returns null whenever there is no data
         * to show.
         */
        private View getDashboardTableView(LinearLayout layout, String[] widget_from_db) throws JSONException{
            String final_order = null;
            // Both strings must hold JSON objects, or JSONException propagates up to
            // onPostExecute, where it is caught.
            JSONObject object = new JSONObject(widget_from_db[6]);
            JSONObject data_jsonObject = new JSONObject(widget_from_db[4]);
            // Optional string of digit positions that reorders array-shaped rows, one digit per
            // displayed column.
            if(data_jsonObject.has("displayColumnsList"))
                final_order = data_jsonObject.getString("displayColumnsList");
            // An empty object has nothing to draw.
            if(object.length() > 0) {
                // Rows sit under data.data and headers under columnList; these go into the
                // adapter's shared fields.
                dataObj = object.optJSONObject("data");
                if(dataObj == null)
                    return null;
                dataArray = dataObj.optJSONArray("data");
                columnList = object.optJSONArray("columnList");
            } else {
                return null;
            }
            if(dataArray == null || dataArray.length() == 0 )
                return null;
            TableLayout.LayoutParams tableParams = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.MATCH_PARENT);
            TableRow.LayoutParams rowParams = new TableRow.LayoutParams((int)context.getResources().getDimension(R.dimen.tablerow_width), TableRow.LayoutParams.MATCH_PARENT);
            rowParams.setMargins(5, 30, 0, 0);
            TableLayout tableLayout = new TableLayout(context);
            tableLayout.setHorizontalScrollBarEnabled(true);
            LinearLayout.LayoutParams tableLayoutParams = new LinearLayout.LayoutParams((int)context.getResources().getDimension(R.dimen.table_preview_width), (int)context.getResources().getDimension(R.dimen.table_preview_height));
            tableLayout.setLayoutParams(tableLayoutParams);
            tableLayout.setStretchAllColumns(true);
            // Caps the preview size: for example, 10 data rows and 5 columns become 1 header row
            // plus 4 data rows, each with 3 cells.
            int rowCount = dataArray.length();
            int columnCount = (columnList == null || columnList.length() <= 0) ? 0 : columnList.length();
            if(rowCount>4)
                rowCount=4;
            if(columnCount>3)
                columnCount=3;
            // Row 0 is the header, so data row i reads dataArray entry i-1.
            for(int i = 0; i < rowCount+1; i++){
                TableRow row = new TableRow(context);
                row.setLayoutParams(tableParams);
                for(int j = 0; j < columnCount; j++){
                    if(i==0) {
                        TextView tableText = new TextView(context);
                        tableText.setPadding(2,0,0,0);
                        tableText.setTextColor(context.getResources().getColor(R.color.if_header_text_color));
                        tableText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                        // Header text comes from columnList at the same index j, replaced by a
                        // properties label when one exists.
                        String column_name = columnList.get(j).toString();
                        if (properties != null && properties.getProperty(column_name) != null) {
                            column_name =  properties.getProperty(column_name);
                        }
                        tableText.setText(column_name);
                        tableText.setLayoutParams(rowParams);
                        tableText.setTextSize(context.getResources().getInteger(R.integer.row_header_text));
                        tableText.setTypeface(null, Typeface.BOLD);
                        tableText.setEllipsize(TextUtils.TruncateAt.MIDDLE);
                        row.addView(tableText);
                    }
                    else {
                        String row_data = null;
                        // A row may be a JSON array, read by position, or a JSON object, read by
                        // key order below.
                        JSONArray dataRow = dataArray.optJSONArray(i-1);
                        if(dataRow==null) {
                            JSONObject dataObject = dataArray.optJSONObject(i - 1);
                            String object_order = "402";
                            // Each digit of object_order is a key position in the iteration order
                            // of dataObject.keys(). With "402", column 0 shows the fifth key's
                            // value, column 1 the first, column 2 the third. The configured
                            // final_order stays for array rows.
                            // Character.getNumericValue limits positions to 0-9.
                            int index = Character.getNumericValue(object_order.charAt(j));
                            // count rises without consuming keys until it equals index; the inner
                            // loop then calls next() index+1 times, so key ends on the key at that
                            // position. For index 4, the fifth key is taken.
                            int count = 0;
                            Iterator<String> keys = dataObject.keys();
                            while(keys.hasNext()) {
                                String key = null;
                                // loop to get the dynamic key
                                if (count == index) {
                                    // get the next key if number of loops is equal to index
                                    for(int var = 0; var <= index; var++){
                                        if(keys.hasNext())
                                            key = (String) keys.next();
                                    }
                                    // get the value of the dynamic key
                                    row_data = dataObject.getString(key);
                                    break;
                                }
                                else{
                                    count++;
                                }
                            }
                        } else {
                            // With final_order "210", column 0 shows element 2 of the row, column
                            // 1 element 1 and column 2 element 0; without it, columns map to
                            // elements in order.
                            if (final_order != null)
                                row_data = dataRow.optString(Character.getNumericValue(final_order.charAt(j)));
                            else
                                row_data = dataRow.optString(j);
                        }
                        TextView tableText = new TextView(context);
                        tableText.setPadding(2,0,0,0);
                        tableText.setTextColor(Color.BLACK);
                        tableText.setText(row_data);
                        tableText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                        tableText.setLayoutParams(rowParams);
                        tableText.setTextSize(context.getResources().getInteger(R.integer.row_text));
                        tableText.setEllipsize(TextUtils.TruncateAt.MIDDLE);
                        row.addView(tableText);
                    }
                }
                tableLayout.addView(row);
            }
            // The table is added to the caller's layout, and that layout, not the table, is
            // returned.
            layout.addView(tableLayout);
            layout.setVisibility(View.VISIBLE);
            return layout;
        }

    }

    public class Pair {
        public JSONArray severityArray, listArray;

        public Pair(JSONArray severityArray, JSONArray listArray) {
            this.severityArray = severityArray;
            this.listArray = listArray;
        }
    }
    /**
     * One card per widget in the list.
     */
    @Override
    public int getItemCount() {
        return widgetList.size();
    }

    /**
     * Builds a two-row table, labels and then formatted values, from a stored row whose data at
     * index 6 is a JSON array of exactly one object; any other length, or no visible columns,
     * returns null.
     */
    private View getDashboardGridView(LinearLayout layout, String[] widget_from_db) throws JSONException{
        // Index 6 must hold a JSON array and index 4 a JSON object, or JSONException reaches the
        // caller.
        JSONArray dataArray = new JSONArray(widget_from_db[6]);
        JSONArray columnList = null;
        JSONArray columnModelist = null;
        JSONObject data_jsonObject = new JSONObject(widget_from_db[4]);
        columnList = data_jsonObject.optJSONArray("colNamesList");
        columnModelist = data_jsonObject.optJSONArray("colModelList");
        if(dataArray.length() > 0) {
            // Only a single-record grid is drawn; two or more records give null and the empty
            // view.
            if(dataArray.length() == 1) {
                ArrayList labels = new ArrayList<String>();
                ArrayList colModelNames = new ArrayList<String>();
                ArrayList columnsData = new ArrayList<>();
                ArrayList colValues = new ArrayList<String>();
                ArrayList formattedData = new ArrayList<String>();

                // colNamesList and colModelList are paired by index; a column is skipped when its
                // name is "{}", its model is missing or the model has a "hidden" key.
                if (columnList != null && columnModelist != null) {
                    for (int i = 0; i < columnList.length(); i++) {
                        JSONObject model = columnModelist.optJSONObject(i);
                        if (columnList.optString(i).equals("{}") || model == null || model.has("hidden")) {
                            continue;
                        }
                        // The model's name serves as both the header text and the key for reading
                        // the value from the data object.
                        labels.add(model.optString("name"));
                        colModelNames.add(model.optString("formatter"));
                        colValues.add(columnList.optString(i));
                    }
                }
                if (labels.size() > 0) {
                    // If the single record is missing or empty, formattedData stays empty and
                    // every value cell shows an empty string.
                    JSONObject data = dataArray.optJSONObject(0);
                    if (data != null && data.length() > 0) {
                        for (int i = 0; i < labels.size(); i++) {
                            String key = (String) labels.get(i);
                            String formatterKey = (String) colModelNames.get(i);
                            // Only these formatters produce a value. Columns with any other
                            // formatter get an empty cell, so formattedData holds one entry per
                            // label.
                            switch (formatterKey) {
                                case "setAvailBgr":
                                case "setValWithUnit":
                                    // Value and the record's unit field joined by a space, for
                                    // example 42 with unit ms gives "42 ms".
                                    Object value = data.optString(key);
                                    Object unit = data.opt("unit");
                                    String valueData = new StringBuilder(value.toString())
                                            .append(" " + unit).toString();
                                    formattedData.add(valueData);
                                    break;
                                case "setIPSLACallPath":
                                    // Value of the column joined to the record's TARGETNAME, for
                                    // example "a --> b".
                                    String sourceIp = data.optString(key);
                                    String targetIp = data.optString("TARGETNAME");
                                    String ipslaData = new StringBuilder(sourceIp).append(" --> ")
                                            .append(targetIp).toString();
                                    formattedData.add(ipslaData);
                                    break;
                                default:
                                    formattedData.add("");
                                    break;
                            }
                        }
                    }
                    TableLayout.LayoutParams tableParams = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.MATCH_PARENT);
                    TableRow.LayoutParams rowParams = new TableRow.LayoutParams((int) context.getResources().getDimension(R.dimen.tablerow_width), TableRow.LayoutParams.MATCH_PARENT);
                    rowParams.setMargins(5, 30, 0, 0);
                    TableLayout tableLayout = new TableLayout(context);
                    tableLayout.setHorizontalScrollBarEnabled(true);
                    ViewGroup.LayoutParams tableLayoutParams = new LinearLayout.LayoutParams((int)context.getResources().getDimension(R.dimen.table_preview_width), (int)context.getResources().getDimension(R.dimen.table_preview_height));
                    tableLayout.setLayoutParams(tableLayoutParams);
                    tableLayout.setStretchAllColumns(true);
                    // Despite its name, this is the number of columns, capped at 3, so with 5
                    // visible labels only the first 3 appear.
                    int rowCount = labels.size();
                    rowCount = rowCount>3 ? 3 : labels.size();
                    // The table is attached before its rows are filled; later addView calls still
                    // show up in the same table.
                    layout.addView(tableLayout);
                    layout.setVisibility(View.VISIBLE);
                    // Runs dataArray.length()+1 times, which here is 2: the header row and the
                    // single value row.
                    for (int i = 0; i < dataArray.length() + 1; i++) {
                        TableRow row = new TableRow(context);
                        row.setLayoutParams(tableParams);
                        for (int j = 0; j < rowCount; j++) {
                            if (i == 0) {
                                TextView tableText = new TextView(context);
                                tableText.setPadding(2,0,0,0);
                                tableText.setTextColor(context.getResources().getColor(R.color.if_header_text_color));
                                tableText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                                tableText.setText((String) labels.get(j));
                                tableText.setLayoutParams(rowParams);
                                tableText.setTextSize(context.getResources().getInteger(R.integer.row_header_text));
                                tableText.setTypeface(null, Typeface.BOLD);
                                tableText.setEllipsize(TextUtils.TruncateAt.MIDDLE);
                                row.addView(tableText);
                            } else {
                                TextView tableText = new TextView(context);
                                tableText.setPadding(2,0,0,0);
                                tableText.setTextColor(Color.BLACK);
                                // Guards against formattedData being shorter than the label count
                                // when the record is missing or empty.
                                tableText.setText(j < formattedData.size() ? formattedData.get(j).toString() : "");
                                tableText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                                tableText.setLayoutParams(rowParams);
                                tableText.setTextSize(context.getResources().getInteger(R.integer.row_text));
                                tableText.setEllipsize(TextUtils.TruncateAt.MIDDLE);
                                row.addView(tableText);
                            }
                        }
                        tableLayout.addView(row);
                    }
                    return layout;
                }
            }
        }
        return null;

    }
    @Override
    public void execute(Runnable command) {


    }

    /**
     * Holds the four card views looked up once by id, so binding does not search the tree again.
     */
    public static final class DashboardViewHolder extends RecyclerView.ViewHolder {
        RobotoTextView emptyTextView;
        RobotoTextView chartTitle;
        LinearLayout chartLayout;
        RobotoTextView inventoryTitle;

        public DashboardViewHolder(View itemView) {
            super(itemView);
            chartTitle = itemView.findViewById(R.id.chart_title);
            emptyTextView = itemView.findViewById(R.id.empty_view);
            chartLayout = itemView.findViewById(R.id.widget_chart_layout);
            inventoryTitle = itemView.findViewById(R.id.inventory_title);
        }
    }

}
