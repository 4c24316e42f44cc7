/*
 * Fills a RecyclerView grid with dashboard widget cards and loads each card's data off the UI
 * thread. Binding a card sets its title and, when the network is up, starts a WidgetDataTask that
 * reads the adapter's in-memory caches or fetches through nfaUtil and DBUtil, then draws the
 * result into the card on the UI thread. The card's chart layout is tagged with the bound Widget,
 * and a finished task draws only if that tag still holds its own widget, so a result for a
 * recycled card is dropped. Only "Recent Alerts" widgets get rendered rows; any other widget shows
 * the empty view. Every started task is recorded in a table that getAsyncTaskTable exposes.
 */
package com.calvodex.nfa.adapters;

import android.content.Context;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.calvodex.nfa.R;
import com.calvodex.nfa.customviews.ResponseFailureException;
import com.calvodex.nfa.customviews.RobotoTextView;
import com.calvodex.nfa.db.DBUtil;
import com.calvodex.nfa_core.model.Inventory;
import com.calvodex.nfa.model.Widget;
import com.calvodex.nfa.utils.JSONUtil;
import com.calvodex.nfa.utils.NFAUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.WeakHashMap;

import org.json.JSONArray;
import org.json.JSONException;

public class WidgetGridAdapter extends RecyclerView.Adapter<WidgetGridAdapter.DashboardViewHolder> {
    
    /**
     * Used both for the offline message string in onBindViewHolder and for inflating alert rows in
     * getAlarmListView.
     */
    Context context = null;

    NFAUtil nfaUtil = NFAUtil.INSTANCE;
    ArrayList<Widget> widgetList = null;
    /**
     * Holds the latest task started per key of position, "&" and widget id, so rebinding the same
     * position and widget replaces the earlier entry; getAsyncTaskTable returns this same table
     * object.
     */
    Hashtable<String, AsyncTask<Widget, Void, Integer>> asycTaskTable = new Hashtable<>();
    // Cached widget data, keyed by "widgetId&position"
    WeakHashMap<String, JSONArray> chartMaps = new WeakHashMap<>();
    // Inventory behind each cached entry, keyed by the same key object as chartMaps
    WeakHashMap<String, Inventory> inventoryMaps = new WeakHashMap<>();

    public WidgetGridAdapter(Context context1, ArrayList<Widget> widgetList) {
        
        context = context1;
        // The list is stored by reference, so getItemCount and binding read whatever the caller's
        // list holds at that moment.
        this.widgetList = widgetList;
    }

    @Override
    public WidgetGridAdapter.DashboardViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.widget_gridview, viewGroup, false);
        return new DashboardViewHolder(v);
    }

    @Override
    public void onBindViewHolder(DashboardViewHolder viewHolder, int i) {

        Widget widget = widgetList.get(i);
        String widgetName = widget.getWidgetName();

        viewHolder.chartTitle.setText(widgetName);


        // Offline: the no-network text goes into the empty view, the chart is hidden and cleared,
        // and no task starts; the tag is still set so a task started earlier for a different
        // widget will not draw here.
        if (!nfaUtil.checkNetworkConnection()) {
            String errorText = context.getString(R.string.no_network);
            viewHolder.emptyTextView.setText(errorText);
            viewHolder.emptyTextView.setVisibility(View.VISIBLE);
            viewHolder.chartLayout.setVisibility(View.GONE);
            viewHolder.chartLayout.removeAllViews();
            viewHolder.chartLayout.setTag(widget);
            viewHolder.inventoryTitle.setText("");
            return;
        }

        // Resets the recycled holder before loading: both views hidden, rows from the previous
        // binding removed, and the tag set to this widget for onPostExecute to compare against.
        viewHolder.emptyTextView.setVisibility(View.GONE);
        viewHolder.chartLayout.setVisibility(View.GONE);
        viewHolder.chartLayout.removeAllViews();
        viewHolder.chartLayout.setTag(widget);


        // The item view is passed as the card; the task looks up its progress bar, chart layout
        // and empty view inside it.
        WidgetDataTask task = new WidgetDataTask((CardView)viewHolder.itemView, i, viewHolder.inventoryTitle);
        nfaUtil.executeAsyncTask(task, new Widget[]{widget});

        // Position comes first here, e.g. position 3 with widget "12" gives "3&12".
        String key = i+"&"+widget.getWidgetId();
        asycTaskTable.put(key,task);
    }

    public Widget getObjectFromPosition(int position) {
        return (Widget) widgetList.get(position);
    }


    public Hashtable<String, AsyncTask<Widget,Void,Integer>> getAsyncTaskTable() {
        return asycTaskTable;
    }
    @Override
    public int getItemCount() {
        return widgetList.size();
    }



    public static final class DashboardViewHolder extends RecyclerView.ViewHolder {
        RobotoTextView chartTitle;
        RobotoTextView emptyTextView;
        LinearLayout chartLayout;
        RobotoTextView inventoryTitle;

        public DashboardViewHolder(View v) {
            super(v);
            chartTitle          = (RobotoTextView)v.findViewById(R.id.chart_title);
            emptyTextView       = (RobotoTextView)v.findViewById(R.id.empty_view);
            chartLayout         = (LinearLayout) v.findViewById(R.id.widget_chart_layout);
            inventoryTitle      = (RobotoTextView)v.findViewById(R.id.inventory_title);
        }
    }
    

    /**
     * Runs in three AsyncTask phases: view lookup on the UI thread, loading in the background,
     * then drawing on the UI thread. The fields set in doInBackground (widget, dataArray,
     * inventory, exception) are what onPostExecute reads. The Integer result is always -1 and is
     * not used.
     */
    class WidgetDataTask extends AsyncTask<Widget, Void, Integer> {
        CardView widgetLayout = null;
        ProgressBar progressBar = null;
        RobotoTextView emptyText = null;
        LinearLayout chartLayout = null;
        Inventory inventory = null;
        ResponseFailureException exception = null;
        JSONArray dataArray =  null;
        Widget widget = null;
        int position = 0;
        RobotoTextView inventoryTitle = null;

        public WidgetDataTask(CardView view, int position, RobotoTextView inventoryTitle ) {
            widgetLayout = view;
            this.position = position;
            this.inventoryTitle = inventoryTitle;
        }

        @Override
        protected void onPreExecute() {
            // Clears any rows left from an earlier load and shows the spinner before background
            // work begins.
            progressBar = (ProgressBar) widgetLayout.findViewById(R.id.progressBar);
            progressBar.setVisibility(View.VISIBLE);
            chartLayout = (LinearLayout) widgetLayout.findViewById(R.id.widget_chart_layout);
            chartLayout.removeAllViews();
            emptyText = (RobotoTextView) widgetLayout.findViewById(R.id.empty_view);
            super.onPreExecute();
        }

        @Override
        protected Integer doInBackground(Widget... params) {
            widget = params[0];
            int category = widget.getCategory();
            String widgetId = widget.getWidgetId();
            // The cache key puts the widget id first, e.g. widget "12" at position 3 gives "12&3".
            String key = widgetId+"&"+position;
            dataArray = chartMaps.get(key);
            if (dataArray != null) {
                // On a cache hit, the inventory stored with the data supplies the inventory title
                // in onPostExecute.
                inventory = inventoryMaps.get(key);
                return -1;
            }
            try {
                // Category 0 widgets need no inventory and pass a null ID. Other categories take
                // the first inventory of that category from the local DB, and if there is none
                // they refresh the list from the server with "hourly" once and retry.
                if (category == 0) {
                    dataArray = nfaUtil.getWidgetData(widget.widgetName, widgetId, "LastHour", category, 5, null, false);
                } else {
                    inventory = DBUtil.INSTANCE.getFirstInventoryObject(category, 1);
                    if (inventory == null) {
                        nfaUtil.getInventoryListNew(JSONUtil.INSTANCE.getInventoryCategory(category), null,"hourly");
                        inventory = DBUtil.INSTANCE.getFirstInventoryObject(category, 1);
                    }
                    // Still no inventory: no data request is made and nothing is cached, so
                    // dataArray stays null and the card shows its empty view.
                    if (inventory == null) {
                        return -1;
                    }
                    dataArray = nfaUtil.getWidgetData(widget.widgetName, widgetId, "LastHour", category, 5, inventory.getID(), false);
                }
                // Results are cached only after a successful fetch, so a failed load is retried on
                // the next bind.
                chartMaps.put(key, dataArray);
                inventoryMaps.put(key, inventory);
            } catch (ResponseFailureException ex) {
                // The ResponseFailureException is kept so its message can be shown; IO and JSON
                // failures are only logged and leave dataArray null.
                exception = ex;
            } catch (IOException | JSONException ex) {
                ex.printStackTrace();
            }
            return -1;
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            progressBar.setVisibility(View.GONE);
            // Identity comparison: if the holder was rebound to another widget while this task
            // ran, the tag differs and the result is discarded, though the spinner is still
            // hidden.
            if (widget == chartLayout.getTag()) {
                if (exception != null) {
                    // Only the text is set here; createChartLayout decides whether the empty view
                    // becomes visible.
                    emptyText.setText(exception.getMessage());
                }
                chartLayout.removeAllViews();
                String title = getTitle(inventory);
                inventoryTitle.setText(title);

                createChartLayout(chartLayout, dataArray, widget.widgetName, title);
            }
        }
        
        /**
         * Prefers the rName form, e.g. rName "core" and name "sw1" give "core[sw1]"; with a null
         * rName just the name is returned, and a null inventory gives null.
         */
        private String getTitle(Inventory inventory) {
            if (inventory == null) {
                return null;
            }
            String deviceName = inventory.getName();
            String rName = inventory.getrName();
            if (rName != null) {
                deviceName = rName + "[" + inventory.getName() + "]";
            }
            return deviceName;
        }

        private void createChartLayout( LinearLayout chartLayout, JSONArray data, String widgetType, String title) {

            // Any widget name other than "Recent Alerts" falls through to showing the empty view.
            if (widgetType.equals("Recent Alerts")) {
                getAlarmListView(chartLayout, data);
                return;
            }
            emptyText.setVisibility(View.VISIBLE);
            chartLayout.setVisibility(View.GONE);
        }

        private void getAlarmListView(LinearLayout chartLayout, JSONArray data) {
            // Null or empty data, from a failed or skipped load, shows the empty view instead of
            // rows.
            if (data == null || data.length() == 0) {
                emptyText.setVisibility(View.VISIBLE);
                chartLayout.setVisibility(View.GONE);
                return;
            }
            int length = data.length();
            LayoutInflater mInflater = (LayoutInflater) LayoutInflater.from(context);

            // Show at most five alerts
            if (length > 5) {
                length = 5;
            }
            JSONArray innerArray = null;
            for (int index = 0; index < length; index++) {
                // In each entry, index 0 holds the device name and index 3 the alarm value that
                // getAlarmIcon maps to a drawable.
                innerArray = data.optJSONArray(index);
                String deviceName = innerArray.optString(0);
                String alarmImg = innerArray.optString(3);
                View alarmView = (View) mInflater.inflate(R.layout.dashboard_alarm_item, null);
                ImageView alaramImage = (ImageView) alarmView.findViewById(R.id.status_view);
                alaramImage.setBackgroundResource(nfaUtil.getAlarmIcon(alarmImg));
                RobotoTextView monName = (RobotoTextView) alarmView.findViewById(R.id.device_name);
                monName.setText(deviceName);
                // Rows are added at their index so they keep the data order; e.g. 8 entries yield
                // rows for entries 0 to 4.
                chartLayout.addView(alarmView, index);
                chartLayout.setVisibility(View.VISIBLE);
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // setMargins takes pixels, and these params replace the layout's existing ones on
            // every render.
            params.setMargins(5, 5, 5, 5);
            chartLayout.setLayoutParams(params);
        }
        

    }

}
