/*
 * Fetches a traffic report for a device, interface, alarm or parameter-driven URL on a background
 * task, parses the JSON into fields, and draws it as a line chart card with either a stats grid or
 * a tappable series legend. onCreate reads the arguments and picks the first report type;
 * onCreateView inflates the layout once, builds the report spinners and calls initData, which runs
 * GetTrafficData, whose background step calls parseResult and whose UI step calls generateGraphs
 * to route to one chart builder. Spinner selections, list item clicks and time-period changes come
 * back through initData to refetch, or, when Constants.b_NUMBER is below 12300, redraw from arrays
 * already parsed. The parsed arrays, axis titles, speedvalues and the boolcolors selection flags
 * are fields shared by the parse and draw steps, so parsing must finish before a builder runs.
 */
package com.calvodex.nfa_core.fragments;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.calvodex.nfa_core.R;
import com.calvodex.nfa_core.adapters.ReportTypeAdapter;
import com.calvodex.nfa.customviews.ResponseFailureException;
import com.calvodex.nfa.customviews.RobotoTextView;
import com.calvodex.nfa_core.utils.ChartUtil;
import com.calvodex.nfa_core.utils.Constants;
import com.calvodex.nfa_core.utils.NFAUtil;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the item-selected listener for both spinners; onItemSelected tells them apart by
 * comparing the parent with the spinner and spinner2 fields.
 */
public class TrafficFragmentV12 extends BaseFragment implements AdapterView.OnItemSelectedListener, AdapterView.OnItemClickListener {

    /**
     * Holds the arguments bundle, not a saved state; initActionBar reads its "from" key, and it is
     * non-null there because wlcStatus can only become 1 when onCreate found arguments.
     */
    private Bundle savedInstanceState;
    /**
     * A non-null urlString puts the fragment in parameter mode: spinners are built from params,
     * initData rebuilds wlcURL from params and the current selections, and the response is parsed
     * as a device report.
     */
    String wlcURL, urlString;
    /**
     * Parameter descriptors; entries with a "paramType" are read for "name", "param", "value" and
     * "paramData", and those whose paramType is "combo" in any case become spinners.
     */
    JSONArray params;
    String routerID;
    /**
     * Value chosen on spinner2 in parameter mode and passed to ConstructParameters; GetTrafficData
     * fetches nothing while it is null, which happens when spinner2Map has no entry for the chosen
     * label.
     */
    private String type = "";
    JSONArray trafficData = null;
    DrawerLayout drawerLayout = null;
    String deviceName = null;
    String deviceId = null;
    String deviceCategory = null;
    String deviceIP = null;
    String timeFrame = null;
    /**
     * Sent to GetTrafficData and compared by generateGraphs against string resources; depending on
     * the path it holds a display string or, from getReportType, a server word such as "speed".
     */
    String reportType = null;
    String evenId = null;
    int wlc = 0, wlcStatus = 0;
    long eventTime;
    String alarmTitle = null;
    boolean isFromAlarm = false;
    BaseFragment fragment = null;
    /**
     * Defaults to "hourly" and is replaced by the constructor and setTimePeriod; it goes with each
     * fetch and setAxesNames turns it into the x-axis title.
     */
    String idParam = null, timePeriod = "hourly";
    boolean isPullToRefresh = false;
    Menu menu = null;
    LinearLayout loadingLayout = null;
    Button devTraffic = null, inSpeedButton = null, outSpeedButton = null;
    ListView listview = null;
    Spinner spinner = null, spinner2 = null;
    LinearLayout combo1 = null, combo2 = null;
    ReportTypeAdapter reportTypeAdapter = null;
    String yAxesName = null, inYAxesName = null, outYAxesName = null, trafficeYAxesName = null, selectedText = null;
    JSONArray devTrafficArray = null, topInSpeed = null, topOutSpeed = null, graphData = null;
    ActionBar actionbar = null;
    /**
     * Set by the spinners' touch listeners, together with spinnerTouched below; onItemSelected
     * ignores a spinner until its flag is true, so selections made from code in initViews and
     * onResume do not start a refetch.
     */
    boolean spinner2Touched = false;
    LinearLayout emptyLayout = null;
    boolean spinnerTouched = false;
    /**
     * Filled by parseDeviceReport and cleared at the start of each parse: index 0 holds the x
     * values and index 1 the y values of the single series drawn by generateDevTraffic.
     */
    ArrayList<double[]> devTrafficList = new ArrayList<>();
    ArrayList<double[]> topInchartArray = new ArrayList<>(), topOutchartArray = new ArrayList<>(), interfaceINchartArray = new ArrayList<>();
    /**
     * Maps each label shown in a spinner to the value sent to the server, built by
     * getspinnerArray; onItemSelected looks the chosen label up to set granularity or type.
     */
    HashMap<String, String> spinnerMap = new HashMap<>(), spinner2Map = new HashMap<>();
    /**
     * One 0/1 flag per series of the current multi-series chart, 1 meaning drawn; the legend touch
     * listeners change this array in place, so the flags hold across redraws until a builder makes
     * a new array.
     */
    int[] boolcolors = null;
    LinearLayout trafficLayout = null;
    RobotoTextView yAxisTitle = null, xAxisTitle = null, spinnerLabel, spinnerLabel2;
    /**
     * Max speed, average speed and volume strings from the last device report, shown in that order
     * in the three-column grid under the device chart.
     */
    String[] speedvalues = new String[3];
    /**
     * Inflated view kept across onCreateView calls, so spinners and chart survive when the
     * fragment's view is recreated.
     */
    private View parentView = null;
    /**
     * Become true once the user changes the matching spinner and are passed to ConstructParameters
     * with each later URL build.
     */
    private boolean spinnerItemChanged = false, spinner2ItemChanged = false;
    /**
     * Defaults read from the "value" of the first and second combo parameters; the spinner entry
     * whose value matches, ignoring case, becomes the initial selection.
     */
    private String defaultSpinnerValue = "", defaultSpinner2Value = "";
    /**
     * Positions chosen in initViews from the defaults and reapplied in onResume.
     */
    private int spinnerSelectedPosition = 0, spinner2SelectedPosition = 0;
    /**
     * Value of the combo whose "param" is "granularity", seeded from its default and replaced when
     * the first spinner changes; passed to ConstructParameters.
     */
    private String granularity = "";

    /**
     * Leaves urlString null, so the fragment runs in argument mode and takes its data source from
     * the arguments read in onCreate.
     */
    public TrafficFragmentV12() {
        super();
        this.savedInstanceState = null;
        idParam = null;
    }

    /**
     * Parameter-mode constructor; a non-null url makes initViews build the spinners from params
     * and makes every fetch go to the URL built from it.
     */
    public TrafficFragmentV12(String url, JSONArray params, String routerId, String idparams, String timePeriod) {
        this.urlString = url;
        this.params = params;
        this.routerID = routerId;
        this.timePeriod = timePeriod;
        this.idParam = idparams;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Every value comes from the arguments bundle; with no arguments wlcStatus stays 0 and the
        // device fields stay null.
        Bundle extras = getArguments();
        if (extras != null) {
            this.savedInstanceState = extras;
            deviceId = extras.getString("device_id");
            deviceName = extras.getString("device_name");
            deviceCategory = extras.getString("device_category");
            deviceIP = extras.getString("device_ip");
            wlcStatus = extras.getInt("wlcStatus", 0);
            // wlc mirrors wlcStatus as read from the arguments.
            wlc = wlcStatus;
            isFromAlarm = extras.getBoolean("isFromAlarm");
            evenId = extras.getString("eventId");
            eventTime = extras.getLong("eventtime");
            alarmTitle = extras.getString("alarmTitle");
        }
        // selectedText starts as the label of the report first shown, so the startGenerating
        // methods ignore a later selection of that same label.
        if (wlcStatus == 1) {
            selectedText = getString(R.string.graph);
        } else {
            selectedText = getString(R.string.device_traffic);
        }
        // Empties the shared Constants.toastArrayList before the fragment is set up.
        Constants.toastArrayList.clear();
        // super.onCreate is given the arguments bundle rather than the saved state; isDevice, a
        // BaseFragment field, is read only after this call.
        super.onCreate(extras);
        // Picks the first report: a device with wlcStatus 0 gets the device traffic report, a
        // non-device with 0 gets speed, and wlcStatus 1 gets speed when Constants.b_NUMBER is at
        // least 12300 and graph below it. For example isDevice false, wlcStatus 1, b_NUMBER 12000
        // gives the graph string. The last two branches run only when wlcStatus is neither 0 nor
        // 1; there, with urlString set and b_NUMBER below 12300, reportType stays null.
        if (isDevice && wlcStatus == 0) {
            reportType = getResources().getString(R.string.device_traffic_report);
        } else if (isDevice == false && wlcStatus == 1) {
            if (Constants.b_NUMBER >= 12300) {
                reportType = getString(R.string.speed);
            } else {
                reportType = getString(R.string.graph);
            }
        } else if (isDevice == false && wlcStatus == 0) {
            reportType = getString(R.string.speed);
        } else if (isDevice && wlcStatus == 1) {
            if (Constants.b_NUMBER >= 12300) {
                reportType = getString(R.string.speed);
            } else {
                reportType = getString(R.string.graph);
            }
        } else if (urlString != null) {
            if (Constants.b_NUMBER >= 12300) {
                reportType = getString(R.string.speed);
            }
        } else {
            reportType = getResources().getString(R.string.device_traffic_report);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs on every call, including when the cached view is returned.
        setHasOptionsMenu(true);
        // The first call inflates with no parent, sets up the action bar for WLC views, wires the
        // views and starts the first fetch; later calls reuse parentView.
        if (parentView == null) {
            parentView = inflater.inflate(R.layout.traffic_fragment_v12, null);
            if (wlcStatus == 1) {
                initActionBar();
            }
            initViews(parentView);
            initData(reportType);
        } else {
            // A view can have only one parent and Android throws when a view that has one is added
            // elsewhere, so the cached view is detached from its old container before being
            // returned.
            ViewGroup parent = (ViewGroup) parentView.getParent();
            if (parent != null) {
                parent.removeView(parentView);
            }
        }
        return parentView;
    }

    public void initActionBar() {
        // With a "from" argument only a custom view and the title are set; otherwise the bar also
        // gets the up arrow, standard navigation and the actionbar_layer background.
        if (savedInstanceState.getString("from") != null) {
            actionbar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            actionbar.setCustomView(android.R.layout.simple_list_item_1);
            actionbar.setTitle(deviceName);
        } else {
            actionbar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            actionbar.setTitle(deviceName);
            actionbar.setDisplayShowTitleEnabled(true);
            actionbar.setDisplayHomeAsUpEnabled(true);
            actionbar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
            actionbar.setBackgroundDrawable(getResources().getDrawable(R.drawable.actionbar_layer));
        }
    }

    private void initViews(View view) {
        loadingLayout = (LinearLayout) view.findViewById(R.id.pageLoadingView);
        combo1 = (LinearLayout) view.findViewById(R.id.combo1);
        combo1.setVisibility(View.GONE);
        combo2 = (LinearLayout) view.findViewById(R.id.combo2);
        // Both combo containers use the same ids, so each spinner and label is looked up inside
        // its own container rather than in the whole view.
        spinner = (Spinner) combo1.findViewById(R.id.report_spinner);
        spinnerLabel = (RobotoTextView) combo1.findViewById(R.id.report_label);
        spinner2 = (Spinner) combo2.findViewById(R.id.report_spinner);
        spinnerLabel2 = (RobotoTextView) combo2.findViewById(R.id.report_label);
        // The listeners only record the touch; returning false lets the spinner handle it and open
        // its dropdown.
        spinner.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                spinnerTouched = true;
                return false;
            }
        });
        spinner2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                spinner2Touched = true;
                return false;
            }
        });
        // Parameter mode builds one spinner per combo parameter: the first combo fills spinner and
        // adapter1, every later one fills spinner2 and shows combo2, so with three or more combos
        // spinner2 ends up with the last one.
        if (urlString != null) {
            int compBoxCount = getNumberOfComboBoxes();
            for (int i = 0; i < compBoxCount; i++) {
                if (i == 0) {
                    spinnerMap = getspinnerArray(i);
                    String[] staticSpinnerArray = new String[spinnerMap.size()];
                    int j = 0;
                    // Labels are laid out in HashMap iteration order, and the same loop fills the
                    // adapter's array, so array index j is the selection position j. The listener
                    // is attached only inside the match test, so a spinner whose values never
                    // match the default gets no listener.
                    for (Map.Entry<String, String> staticSpinner : spinnerMap.entrySet()) {
                        staticSpinnerArray[j] = staticSpinner.getKey();
                        if (staticSpinner.getValue().equalsIgnoreCase(defaultSpinnerValue)) {
                            spinnerSelectedPosition = j;
                            spinner.setSelection(j, true);
                            spinner.setSelection(j);
                            if (adapter1 != null) {
                                adapter1.setSelectedPosition(j);
                            }
                            spinner.setOnItemSelectedListener(this);
                        }
                        j++;
                    }
                    // adapter1 is a BaseFragment field; onItemSelected and onResume mark selected
                    // positions on it.
                    adapter1 = new ReportTypeAdapter(getActivity(), R.layout.dropdown_spinner_item, R.id.spinner_text, staticSpinnerArray);
                    spinner.setAdapter(adapter1);
                } else {
                    spinner2Map = getspinnerArray(i);
                    String[] staticSpinnerArray = new String[spinner2Map.size()];
                    int j = 0;
                    for (Map.Entry<String, String> staticSpinner2 : spinner2Map.entrySet()) {
                        staticSpinnerArray[j] = staticSpinner2.getKey();
                        if (staticSpinner2.getValue().equalsIgnoreCase(defaultSpinner2Value)) {
                            spinner2SelectedPosition = j;
                            spinner2.setSelection(j, true);
                            setSelectedPosition(j);
                            spinner2.setSelection(j);
                            spinner2.setOnItemSelectedListener(this);
                        }
                        j++;
                    }
                    combo2.setVisibility(View.VISIBLE);
                    setReportSpinnerAdapter(spinner2, staticSpinnerArray);
                }
            }
        } else {
            // Argument mode fills spinner from the array getReportTypeAdapter picks; the listener
            // is attached after setSelection(0, false), and the touch flag keeps any selection
            // event before a user touch from doing anything.
            setReportSpinnerAdapter(spinner, getReportTypeAdapter());
            spinner.setSelection(0, false);
            spinner.setOnItemSelectedListener(this);
        }
        // Alarm views show a fixed report, so the first spinner and the label found by
        // report_label are hidden.
        RobotoTextView spinnerLabel = (RobotoTextView) view.findViewById(R.id.report_label);
        if (isFromAlarm) {
            spinner.setVisibility(View.GONE);
            spinnerLabel.setVisibility(View.GONE);
        }
        emptyLayout = (LinearLayout) view.findViewById(R.id.emptyView);
        trafficLayout = (LinearLayout) view.findViewById(R.id.traffic_linearlayout);
        yAxisTitle = (RobotoTextView) view.findViewById(R.id.yaxis_title);
    }

    /**
     * Counts params entries whose paramType is "combo" in any case; for [text, combo, combo] it
     * returns 2, the number of spinners initViews builds.
     */
    private int getNumberOfComboBoxes() {
        int compBoxCount = 0;
        for (int k = 0; k < params.length(); k++) {
            JSONObject field = params.optJSONObject(k);
            if (field.has("paramType")) {
                String uiComp = field.optString("paramType");
                if (uiComp.equalsIgnoreCase("combo")) {
                    compBoxCount += 1;
                }
            }
        }
        return compBoxCount;
    }

    /**
     * Returns the label-to-value map for the index-th combo among params, counting combos only:
     * for [text, combo A, combo B], index 1 gives B. It also records that combo's default in
     * defaultSpinnerValue or defaultSpinner2Value and, when its param is "granularity", seeds
     * granularity.
     */
    private HashMap<String, String> getspinnerArray(int index) {
        HashMap<String, String> spinnerArray = new HashMap<>();
        int comboBoxCount = 0;
        for (int i = 0; i < params.length(); i++) {
            JSONObject field = params.optJSONObject(i);
            if (field.has("paramType")) {
                // Every field with a paramType sets a label: one named "webclient.map.type" sets
                // spinnerLabel to "type", any other sets spinnerLabel2 to "datapoints", so later
                // fields overwrite what earlier ones wrote.
                if (field.optString("name").equalsIgnoreCase("webclient.map.type")) {
                    spinnerLabel.setText("type");
                } else {
                    spinnerLabel2.setText("datapoints");
                }
                String uiComp = field.optString("paramType");
                String param = field.optString("param");
                if (uiComp.equalsIgnoreCase("combo")) {
                    if (index == comboBoxCount) {
                        if (index == 0) {
                            defaultSpinnerValue = field.optString("value");
                            if (param.equalsIgnoreCase("granularity")) {
                                granularity = defaultSpinnerValue;
                            }
                        } else {
                            defaultSpinner2Value = field.optString("value");
                            if (param.equalsIgnoreCase("granularity")) {
                                granularity = defaultSpinner2Value;
                            }
                        }
                        // Both the key and the value stored come from the item's "key", so the
                        // spinner shows that key and sends it back unchanged; items with the same
                        // key collapse into one entry.
                        JSONArray array = field.optJSONArray("paramData");
                        for (int j = 0; j < array.length(); j++) {
                            JSONObject comboItem = array.optJSONObject(j);
                            String value = comboItem.optString("key");
                            spinnerArray.put(comboItem.optString("key"), value);
                        }
                    }
                    comboBoxCount++;
                }
            }
        }
        return spinnerArray;
    }

    /**
     * Picks the spinner entries: wlc_traffic_array when b_NUMBER is at least 12300 and the view is
     * WLC or parameter mode, wlc_array for WLC below 12300, then device_traffic_array or
     * interface_traffic_array by isDevice. A parameter-mode view with b_NUMBER below 12300 and
     * wlcStatus 0 falls through to the isDevice test.
     */
    private String[] getReportTypeAdapter() {
        if (Constants.b_NUMBER >= 12300 && (wlcStatus == 1 || urlString != null)) {
            return getResources().getStringArray(R.array.wlc_traffic_array);
        } else if (Constants.b_NUMBER < 12300 && (wlcStatus == 1)) {
            return getResources().getStringArray(R.array.wlc_array);
        } else if (isDevice) {
            return getResources().getStringArray(R.array.device_traffic_array);
        } else {
            return getResources().getStringArray(R.array.interface_traffic_array);
        }

    }

    private void initData(String reportType) {
        // The URL is rebuilt on every call so the current type, granularity and change flags reach
        // the server; GetTrafficData reads wlcURL in the background.
        if (urlString != null) {
            wlcURL = NFAUtil.INSTANCE.ConstructParameters(params, urlString, routerID, type, spinner2ItemChanged, granularity, spinnerItemChanged, idParam, false, null, timePeriod);
        }
        // Without a network the task is not started, and setEmptyLayout hides the chart area and
        // shows the no-network message.
        if (!nfaUtil.checkNetworkConnection()) {
            nfaUtil.showToastError(getActivity(), getString(R.string.no_network));
            setEmptyLayout(getString(R.string.no_network), R.drawable.ic_no_network);
            return;
        }
        // The report type is the task's only argument; doInBackground reads it as params[0].
        nfaUtil.executeAsyncTask(new GetTrafficData(), new String[]{reportType});
    }

    /**
     * Showing the loading view also hides the empty view; hiding it leaves the empty and chart
     * views as they are, since onPostExecute sets them next.
     */
    private void setLoadingLayoutVisibility(boolean status) {
        if (status) {
            if (loadingLayout != null) {
                loadingLayout.setVisibility(View.VISIBLE);
            }
            if (emptyLayout != null) {
                emptyLayout.setVisibility(View.GONE);
            }
        } else {
            if (loadingLayout != null) {
                loadingLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Hides the chart area and y title and shows the empty view; a null message, such as an
     * exception without a message, falls back to no_data with ic_nodata in place of the resourceId
     * passed in.
     */
    private void setEmptyLayout(String emptyMessage, int resourceId) {
        trafficLayout.setVisibility(View.GONE);
        yAxisTitle.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
        RobotoTextView headingTextView = (RobotoTextView) parentView.findViewById(R.id.emptyMessage);
        ImageView imageView = (ImageView) parentView.findViewById(R.id.emptyImage);
        if (emptyMessage == null) {
            emptyMessage = getString(R.string.no_data);
            resourceId = R.drawable.ic_nodata;
        }
        headingTextView.setText(emptyMessage);
        imageView.setImageResource(resourceId);
    }


    /**
     * Called from doInBackground on the worker thread; device, WLC and parameter-mode responses go
     * to parseDeviceReport, and only the plain interface view uses parseInterfaceReport.
     */
    public void parseResult(String result) throws JSONException {
        if (isDevice || wlcStatus == 1) {
            parseDeviceReport(result, deviceIP);
        } else if (urlString != null) {
            parseDeviceReport(result, deviceIP);
        } else {
            parseInterfaceReport(result);
        }
    }

    /**
     * Routes on the same conditions as parseResult, so each builder reads the fields its parser
     * filled. With b_NUMBER at least 12300 the device and WLC branch chooses by reportType: the in
     * and out report strings give the multi-series top charts, any other value the single device
     * chart.
     */
    private void generateGraphs() throws ParseException {
        if (Constants.b_NUMBER >= 12300) {
            if (isDevice || wlcStatus == 1) {
                if (reportType.equals(getString(R.string.device_traffic_report))) {
                    generateDevTraffic();
                } else if (reportType.equals(getString(R.string.device_traffic_in))) {
                    setTopInGraph(reportType, 1);
                } else if (reportType.equals(getString(R.string.device_traffic_out))) {
                    setTopOutGraph(reportType, 2);
                } else {
                    generateDevTraffic();
                }
            } else if (urlString != null) {
                generateDevTraffic();
            } else {
                generateInterfaceTraffic();
            }
        } else {
            if (Constants.b_NUMBER < 12300 && wlcStatus == 1) {
                generateDevTraffic();
            } else if (isDevice || wlcStatus == 1) {
                generateDevTraffic();
            } else {
                generateInterfaceTraffic();
            }
        }
    }

    /**
     * Reads graphData from parseInterfaceReport; each series object gives a name from "seriesname"
     * and, through parseTopIn, x values from column 0 and y values from column 1 of its "data"
     * array. The x axis drawn is the one from the last series read.
     */
    private void generateInterfaceTraffic() throws ParseException {
        ArrayList<String> names = new ArrayList<>();
        ArrayList<double[]> chartValues = new ArrayList<>();
        double[] xAxes = null, xAxes2 = null;
        if (graphData == null) {
            setEmptyLayout(getString(R.string.no_data), R.drawable.ic_nodata);
            return;
        }
        for (int i = 0; i < graphData.length(); i++) {
            JSONObject object = graphData.optJSONObject(i);
            if (object != null) {
                names.add(object.optString("seriesname"));
                JSONArray seriesData = object.optJSONArray("data");
                xAxes = jUtil.parseTopIn(seriesData, 0);
                xAxes2 = jUtil.parseTopIn(seriesData, 0);
                interfaceINchartArray.add(i, jUtil.parseTopIn(seriesData, 1));
                chartValues.add(i, jUtil.parseTopIn(seriesData, 1));
            }
        }
        // The interface y title set by parseInterfaceReport is the one setAxesNames shows.
        inYAxesName = yAxesName;
        boolcolors = new int[names.size()];
        // only the first series is selected initially
        for (int i = 0; i < names.size(); i++) {
            if (i == 0) {
                boolcolors[i] = 1;
            } else {
                boolcolors[i] = 0;
            }
        }
        int mRed = Color.rgb(239, 154, 154),
                mYellow = Color.rgb(255, 204, 128),
                mBlue = Color.rgb(230, 238, 156),
                mPurple = Color.rgb(179, 157, 219),
                mGreen = Color.rgb(128, 222, 234),
                mRemaining = Color.rgb(128, 203, 196),
                mStatus = Color.rgb(241, 223, 183);

        createInterfacesChart(interfaceINchartArray, xAxes, names, boolcolors, xAxes2, chartValues, Constants.COLORS_ARRAY, 0);
    }

    /**
     * Serves the first build (clickstatus 0) and legend redraws (clickstatus 1). On the first
     * build the list sent to the chart holds the values of series flagged 1 in boolCol and null
     * for the rest; on a redraw the caller's already masked list is used as given. colors must
     * hold at least one entry per name, or the arraycopy throws.
     */
    private void createInterfacesChart(ArrayList<double[]> chartValuess, double[] xAxessss, ArrayList<String> namess, int[] boolCol, double[] xAxess, ArrayList<double[]> chartValuesSS, int[] colors, int clickstatus) throws ParseException {
        ArrayList<double[]> chartValues = new ArrayList<>();
        int[] seriesColors = new int[namess.size()];
        System.arraycopy(colors, 0, seriesColors, 0, namess.size());
        if (clickstatus == 0) {
            for (int i = 0; i < namess.size(); i++) {
                if (boolCol[i] == 0) {
                    chartValues.add(null);
                } else {
                    chartValues.add(chartValuesSS.get(i));
                }
            }
        } else {
            chartValues = (ArrayList<double[]>) chartValuess.clone();
        }
        // Everything in trafficLayout is removed before the chart card, x-axis title and
        // two-column legend are added, so a redraw replaces the old chart instead of stacking a
        // second one.
        GridLayout gridLayout = new GridLayout(getActivity());
        if (trafficLayout.getChildCount() != 0) {
            clearListView();
        }
        View chartView = ChartUtil.INSTANCE.generateLinegraphZohoGraph(getActivity(), chartValues, xAxess, seriesColors, namess, false);
        // A null chart means nothing could be drawn, so the empty view takes its place.
        if (chartView == null) {
            yAxisTitle.setVisibility(View.GONE);
            setEmptyLayout(getString(R.string.no_data), R.drawable.ic_nodata);
            return;
        }
        emptyLayout.setVisibility(View.GONE);
        CardView chartCardView = getChartCard(chartView);
        trafficLayout.addView(chartCardView);
        RobotoTextView xaxis = setAxesNames();
        trafficLayout.addView(xaxis);
        gridLayout.setPadding(50, 50, 0, 0);
        gridLayout.setColumnCount(2);
        for (int i = 0; i < namess.size(); i++) {
            LinearLayout linearL = new LinearLayout(getActivity());
            linearL.setOrientation(LinearLayout.HORIZONTAL);
            View viewcolor = new View(getActivity());
            LinearLayout.LayoutParams lParam = new LinearLayout.LayoutParams(30, 30);
            lParam.gravity = Gravity.CENTER;
            viewcolor.setLayoutParams(lParam);
            // Selected series show a filled dot in their colour, the others an empty radio_circle.
            if (boolCol[i] == 1) {
                ShapeDrawable oval = new ShapeDrawable(new OvalShape());
                oval.getPaint().setColor(Constants.COLORS_ARRAY[i]);
                oval.getPaint().setStyle(Paint.Style.FILL);
                oval.getPaint().setStrokeWidth(5);
                oval.getPaint().setAntiAlias(true);
                viewcolor.setBackground(oval);
            } else {
                viewcolor.setBackgroundResource(R.drawable.radio_circle);
                boolCol[i] = 0;
            }
            linearL.addView(viewcolor);
            TextView desc = new TextView(getActivity());
            desc.setPadding(20, 0, 200, 0);
            desc.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            desc.setText(namess.get(i));
            desc.setTextColor(Color.BLACK);
            desc.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.previewcontent));
            linearL.addView(desc);
            // finalI captures the loop index so each legend row toggles its own series.
            final int finalI = i;
            // toggles the series; the last selected series cannot be deselected
            linearL.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Example: with flags [1,0,0], touching row 1 gives [1,1,0], count 2, and a
                    // redraw of series 0 and 1; touching row 0 then gives [0,1,0] and redraws;
                    // touching row 1 now counts 1, so nothing changes.
                    int selected = 0;
                    if (boolCol[finalI] == 0) {
                        boolCol[finalI] = 1;
                    } else {
                        selected = 1;
                    }
                    int selectedCount = 0;
                    for (int i = 0; i < seriesColors.length; i++) {
                        if (boolCol[i] == 1) {
                            selectedCount++;
                        }
                    }
                    if (selectedCount > 1) {
                        if (selected == 1) {
                            boolCol[finalI] = 0;
                        }
                        int pos = chartValuesSS.get(finalI).length;
                        double[] nullArray = new double[pos];
                        for (int value = 0; value < pos; value++) {
                            nullArray[value] = 0.0;
                        }
                        // The masked list is rebuilt from the full values in chartValuesSS, so a
                        // hidden series comes back with its data when chosen again.
                        ArrayList<double[]> passArray = new ArrayList<>();
                        for (int i = 0; i < namess.size(); i++) {
                            if (boolCol[i] == 0) {
                                passArray.add(null);
                            } else {
                                passArray.add(chartValuesSS.get(i));
                            }
                        }
                        try {
                            createInterfacesChart(passArray, xAxess, namess, boolCol, xAxess, chartValuesSS, colors, 1);
                        } catch (ParseException e) {
                        }
                    }
                    // Returning false leaves the touch unconsumed.
                    return false;
                }
            });
            gridLayout.addView(linearL);
            gridLayout.setUseDefaultMargins(true);
        }
        trafficLayout.addView(gridLayout);
        trafficLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Sets the y title from yAxesName, so callers assign yAxesName first, and returns a new
     * centred x-axis title from jUtil.getGraphTitle(timePeriod), blank for alarm views. Of the two
     * setTextSize calls on the y title, the later one with 10 sets the size in effect.
     */
    private RobotoTextView setAxesNames() {
        String duration = jUtil.getGraphTitle(timePeriod);
        yAxisTitle.setText(yAxesName);
        yAxisTitle.setTextColor(getActivity().getResources().getColor(R.color.menu_selector));
        yAxisTitle.setTextSize(getResources().getDimensionPixelSize(R.dimen.axis_title));
        yAxisTitle.setTextSize(10);
        RobotoTextView xAxisTitle = new RobotoTextView(getActivity());
        if (isFromAlarm) {
            xAxisTitle.setText("");
        } else {
            xAxisTitle.setText(duration);
        }
        xAxisTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.axis_title));
        xAxisTitle.setTextColor(getActivity().getResources().getColor(R.color.menu_selector));
        xAxisTitle.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        xAxisTitle.setGravity(Gravity.CENTER_HORIZONTAL);
        return xAxisTitle;
    }

    private void clearListView() {
        trafficLayout.removeAllViews();
    }

    /**
     * getChartLayout comes from BaseFragment; the card is emptied before the chart is added so it
     * holds one chart, full width and linegraph_height tall.
     */
    public CardView getChartCard(View chartView) {
        CardView cv = getChartLayout();
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.linegraph_height));
        chartView.setLayoutParams(layoutParams);
        cv.removeAllViews();
        cv.addView(chartView, layoutParams);
        return cv;
    }

    /**
     * Draws the single device series from devTrafficList in the timechart colour with no legend
     * names, then a three-column grid of max speed, average speed and volume under it.
     */
    private void generateDevTraffic() {
        if (trafficLayout.getChildCount() != 0) {
            clearListView();
        }
        yAxesName = trafficeYAxesName;
        // parseDeviceReport adds the x and y entries as a pair, so the list is either empty, which
        // shows no data, or holds both.
        if (devTrafficList.size() != 0 && devTrafficList.get(0) != null && devTrafficList.get(1) != null) {
            ArrayList<double[]> chartValues = new ArrayList<>();
            double[] xAxes = devTrafficList.get(0);
            chartValues.add(0, devTrafficList.get(1));
            int[] seriesColors = {getActivity().getResources().getColor(R.color.timechart)};
            View chartView = ChartUtil.INSTANCE.generateLinegraphZohoGraph(getActivity(), chartValues, xAxes, seriesColors, null, false);
            if (chartView == null) {
                yAxisTitle.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.GONE);
                setEmptyLayout(getString(R.string.no_data), R.drawable.ic_nodata);
                return;
            }
            emptyLayout.setVisibility(View.GONE);
            CardView chartCardView = getChartCard(chartView);
            trafficLayout.addView(chartCardView);
            RobotoTextView xaxis = setAxesNames();
            trafficLayout.addView(xaxis);
            GridLayout gridLayout = new GridLayout(getActivity());
            gridLayout.setPadding(50, 50, 0, 0);
            gridLayout.setColumnCount(3);
            String[] desc = {"Max Speed", "Avg Speed", "Volume"};
            // An empty string stops the loop and hides the grid; optString yields "" for a missing
            // key, so one missing value hides it. For example ["10", "", "5"] adds the max cell,
            // then hides the grid at index 1.
            for (int i = 0; i < 3; i++) {
                if (speedvalues[i] != null && speedvalues[i].isEmpty()) {
                    gridLayout.setVisibility(View.GONE);
                    break;
                }
                LinearLayout linearLayout = new LinearLayout(getActivity());
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                linearLayout.setDividerPadding(40);
                TextView desc1 = new TextView(getActivity());
                desc1.setPadding(20, 0, 150, 0);
                desc1.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                desc1.setText(desc[i]);
                desc1.setTextColor(Color.BLACK);
                desc1.setTextSize(15);
                desc1.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.devicetrafficheader));
                linearLayout.addView(desc1);
                TextView desc2 = new TextView(getActivity());
                desc2.setPadding(20, 20, 150, 0);
                desc2.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                desc2.setText(speedvalues[i]);
                desc2.setTextColor(getResources().getColor(R.color.listview_subtext));
                desc2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.devicetraffic));
                linearLayout.addView(desc2);
                gridLayout.addView(linearLayout);
            }
            trafficLayout.addView(gridLayout);
            emptyLayout.setVisibility(View.GONE);
            trafficLayout.setVisibility(View.VISIBLE);
        } else {
            setEmptyLayout(getString(R.string.no_data), R.drawable.ic_nodata);
            loadingLayout.setVisibility(View.GONE);
        }
    }

    /**
     * onPreExecute shows the loading view on the UI thread, doInBackground fetches and parses on a
     * worker thread, and onPostExecute draws on the UI thread. As an inner class it reads and
     * writes the fragment's fields directly.
     */
    class GetTrafficData extends AsyncTask<String, Void, String> {
        /**
         * Holds a server failure from doInBackground for onPostExecute, which shows its message
         * ahead of any result.
         */
        ResponseFailureException ex = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            setLoadingLayoutVisibility(true);
        }

        @Override
        protected String doInBackground(String... params) {
            String reportType = params[0];
            String result = null;
            try {
                // Sources are tried in order: parameter URL, alarm data, WLC traffic, then device
                // or interface traffic. In parameter mode a null type leaves result null, which
                // ends in the error_data view.
                if (urlString != null) {
                    if (type != null) {
                        result = NFAUtil.INSTANCE.getWLCInsideTabDetail(wlcURL);
                    }
                } else {
                    if (isFromAlarm) {
                        result = NFAUtil.INSTANCE.getAlarmData(evenId, eventTime, "traffic", "volume");
                    } else {
                        if (wlcStatus == 1) {
                            result = NFAUtil.INSTANCE.getWLCTrafficData(deviceId, timePeriod, reportType, null);
                        } else {
                            result = NFAUtil.INSTANCE.getDeviceTrafficDataNew(isDevice, deviceCategory, deviceIP, timePeriod, deviceId, reportType, null);
                        }
                    }
                }
                // Null or empty responses skip parsing and end in the error_data view.
                if (result == null || result.equals("")) {
                    return null;
                }
                // Parsing runs here, off the UI thread, so onPostExecute only builds views from
                // fields already filled.
                parseResult(result);
            } catch (ResponseFailureException e) {
                // The failure is stored and shown from onPostExecute, since views cannot be
                // changed on this thread.
                ex = e;
            } catch (JSONException e) {
                // an unparsable response is shown as the error_data state
                return null;
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            // Once the fragment is detached, getString and the views can no longer be used, so a
            // late result is dropped.
            if (!isAdded()) {
                return;
            }
            setLoadingLayoutVisibility(false);
            if (ex != null) {
                setEmptyLayout(ex.getMessage(), R.drawable.ic_server_error);
            } else if (result == null || result.equals("")) {
                setEmptyLayout(getString(R.string.error_data), R.drawable.ic_nodata);
            } else {
                setLoadingLayoutVisibility(false);
                try {
                    generateGraphs();
                } catch (ParseException e) {
                }
            }
        }
    }

    /**
     * With b_NUMBER at least 12300 the series come from "devTraffic", else "GraphData", else
     * "graphData", checked in that order, and one "YAxis" value serves all three titles; below it
     * the series come from "devTraffic" and the in and out titles and "inGraph"/"outGraph" arrays
     * have their own keys. parseDeviceTraffic column 0 gives x values and column 1 y values;
     * devTrafficArray is kept because the top in and out charts read it at 12300 and above.
     */
    private void parseDeviceReport(String result, String devIP) throws JSONException {
        devTrafficList.clear();
        if (Constants.b_NUMBER >= 12300) {
            JSONObject devObject = jUtil.getJSONObject(result);
            // A response that does not parse to an object leaves every field as it was.
            if (devObject == null) {
                return;
            }
            if (devObject.has("devTraffic")) {
                devTrafficArray = devObject.optJSONArray("devTraffic");
            } else if (devObject.has("GraphData")) {
                devTrafficArray = devObject.optJSONArray("GraphData");
            } else if (devObject.has("graphData")) {
                devTrafficArray = devObject.optJSONArray("graphData");
            }
            trafficeYAxesName = devObject.optString("YAxis");
            inYAxesName = devObject.optString("YAxis");
            outYAxesName = devObject.optString("YAxis");
            String maxSpeed = devObject.optString("max");
            String avgSpeed = devObject.optString("avgSpeed");
            String volume = devObject.optString("volume");
            speedvalues[0] = maxSpeed;
            speedvalues[1] = avgSpeed;
            speedvalues[2] = volume;
            // An absent or empty series array returns with devTrafficList empty, which
            // generateDevTraffic shows as no data; speedvalues are updated either way.
            if (devTrafficArray != null && devTrafficArray.length() > 0) {
                if (devTrafficArray.length() > 0) {
                    devTrafficList.add(0, jUtil.parseDeviceTraffic(devTrafficArray, 0));
                    devTrafficList.add(1, jUtil.parseDeviceTraffic(devTrafficArray, 1));
                }
            } else {
                return;
            }
        } else {
            JSONObject devObject = jUtil.getJSONObject(result);
            String maxSpeed = devObject.optString("max");
            String avgSpeed = devObject.optString("avgSpeed");
            String volume = devObject.optString("volume");
            inYAxesName = devObject.optString("inYAxis");
            outYAxesName = devObject.optString("outYAxis");
            trafficeYAxesName = devObject.optString("YAxis");
            String devName = devObject.optString("devName");
            JSONArray trafficGraph = devObject.optJSONArray("devTraffic");
            speedvalues[0] = maxSpeed;
            speedvalues[1] = avgSpeed;
            speedvalues[2] = volume;

            if (trafficGraph == null || trafficGraph.length() <= 0) {
                return;
            }
            if (trafficGraph.length() > 0) {
                devTrafficList.add(0, jUtil.parseDeviceTraffic(trafficGraph, 0));
                devTrafficList.add(1, jUtil.parseDeviceTraffic(trafficGraph, 1));
            }
            topInSpeed = devObject.optJSONArray("inGraph");
            topOutSpeed = devObject.optJSONArray("outGraph");
        }
    }

    /**
     * Alarm responses keep their series under "dataset" and the unit under "yaxis", and the title
     * becomes the traffic label followed by the unit in brackets, so a unit of Mbps adds "
     * (Mbps)"; other responses use "GraphData" and "yAxis". An empty or unparsable object leaves
     * graphData unchanged.
     */
    private void parseInterfaceReport(String result) throws JSONException {
        JSONObject device = jUtil.getJSONObject(result);
        if (device != null && device.length() > 0) {
            JSONArray trafficGraph;
            if (!isFromAlarm) {
                trafficGraph = device.optJSONArray("GraphData");
                yAxesName = device.optString("yAxis");
            } else {
                trafficGraph = device.optJSONArray("dataset");
                yAxesName = getString(R.string.traffic) + " (" + device.optString("yaxis") + ")";
            }
            graphData = trafficGraph;
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Spinner entries are strings, so the item is cast back to its label.
        String selItem = (String) parent.getItemAtPosition(position);
        // The touch flags filter out selections made from code.
        if (parent == spinner && spinnerTouched) {
            spinnerItemChanged = true;
            if (urlString != null) {
                // The chosen label is mapped to its server value before it is used as granularity.
                granularity = spinnerMap.get(selItem);
                try {
                    startGeneratingDeviceGraph(granularity, position);
                } catch (ParseException e) {
                }
                adapter1.setSelectedPosition(position);
            }
            // Device and parameter views go through startGeneratingDeviceGraph with the label;
            // interface views through startGeneratingInterfaceGraph.
            if (isDevice || urlString != null) {
                try {
                    startGeneratingDeviceGraph(selItem, position);
                } catch (ParseException e) {
                }
            } else {
                startGeneratingInterfaceGraph(selItem, position);
            }
        } else if (parent == spinner2 && spinner2Touched) {
            // The second spinner acts only in parameter mode, where its label maps to type for the
            // next URL build.
            spinner2ItemChanged = true;
            if (urlString != null) {
                type = spinner2Map.get(selItem);
                try {
                    startGeneratingDeviceGraph(selItem, position);
                } catch (ParseException e) {
                }
            }
        }
    }

    /**
     * WLC and parameter views refetch, mapping the label through getReportType. Other device views
     * map the in and out labels to device_traffic_in and device_traffic_out and anything else to
     * the device traffic report; at b_NUMBER 12300 and above they refetch, below it they redraw
     * from the parsed inGraph, outGraph or devTraffic data with no network check. A label equal to
     * selectedText returns at once.
     */
    private void startGeneratingDeviceGraph(String selItem, int position) throws ParseException {
        if (wlcStatus == 1 || urlString != null) {
            if (!nfaUtil.checkNetworkConnection()) {
                nfaUtil.showToastError(getActivity(), getString(R.string.no_network));
                return;
            }
            if (selectedText.equals(selItem)) {
                return;
            }
            selectedText = selItem;
            reportType = getReportType(selectedText);
            initData(reportType);
            setSelectedPosition(position);
        } else {
            if (selectedText.equals(selItem)) {
                return;
            }
            selectedText = selItem;
            reportType = selectedText;
            if (selectedText.equals(getString(R.string.top_interface_in))) {
                if (Constants.b_NUMBER >= 12300) {
                    reportType = getString(R.string.device_traffic_in);
                    initData(reportType);
                } else {
                    enableLoadingLayout();
                    setTopInGraph(selectedText, -1);
                    disableLoadingLayout();
                }
            } else if (selectedText.equals(getString(R.string.top_interface_out))) {
                if (Constants.b_NUMBER >= 12300) {
                    reportType = getString(R.string.device_traffic_out);
                    initData(reportType);
                } else {
                    enableLoadingLayout();
                    setTopOutGraph(selectedText, -1);
                    disableLoadingLayout();
                }
            } else {
                if (Constants.b_NUMBER >= 12300) {
                    reportType = getString(R.string.device_traffic_report);
                    initData(reportType);
                } else {
                    enableLoadingLayout();
                    generateDevTraffic();
                    disableLoadingLayout();
                }
            }
            setSelectedPosition(position);
        }
    }

    /**
     * getHandler returns null while the view is detached, so loadingLayout must be attached; the
     * show runs on the main thread after the current call returns.
     */
    private void enableLoadingLayout() {
        loadingLayout.getHandler().post(new Runnable() {
            public void run() {
                loadingLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Both runnables wait for the current main-thread work, so around a synchronous redraw the
     * loading view appears after the chart is built and is hidden 50 ms later.
     */
    private void disableLoadingLayout() {
        loadingLayout.postDelayed(new Runnable() {
            public void run() {
                loadingLayout.setVisibility(View.GONE);
            }
        }, 50);
    }

    /**
     * Draws the inbound multi-series chart with inYAxesName as y title; at b_NUMBER 12300 and
     * above the series come from devTrafficArray of the last report, below it from "inGraph". Each
     * object gives a name, x values from column 0 and y values from column 1 of its data, and only
     * the first series starts selected.
     */
    private void setTopInGraph(String name, int itemPosition) throws ParseException {
        yAxesName = inYAxesName;
        ArrayList<double[]> chartValues = new ArrayList<>();
        ArrayList<String> names = new ArrayList<>();
        double[] xAxes = null, xAxes2 = null;
        if (Constants.b_NUMBER >= 12300) {
            topInSpeed = devTrafficArray;
        }
        if (topInSpeed == null || topInSpeed.length() == 0) {
            setEmptyLayout(getString(R.string.no_data), R.drawable.ic_nodata);
            loadingLayout.setVisibility(View.GONE);
            return;
        }
        for (int i = 0; i < topInSpeed.length(); i++) {
            JSONObject object = topInSpeed.optJSONObject(i);
            if (object != null) {
                names.add(object.optString("seriesname"));
                JSONArray seriesData = object.optJSONArray("data");
                xAxes = jUtil.parseTopIn(seriesData, 0);
                xAxes2 = jUtil.parseTopIn(seriesData, 0);
                topInchartArray.add(i, jUtil.parseTopIn(seriesData, 1));
                chartValues.add(i, jUtil.parseTopIn(seriesData, 1));
            }
        }
        boolcolors = new int[names.size()];
        for (int i = 0; i < names.size(); i++) {
            if (i == 0) {
                boolcolors[i] = 1;
            } else {
                boolcolors[i] = 0;
            }
        }
        int mHeart = Color.rgb(239, 154, 154),
                mStep = Color.rgb(255, 204, 128),
                mSleep = Color.rgb(230, 238, 156),
                mActivity = Color.rgb(179, 157, 219),
                mDistance = Color.rgb(128, 222, 234),
                mCalories = Color.rgb(128, 203, 196),
                mAvgSpeed = Color.rgb(241, 223, 183);

        createTopInchart(topInchartArray, xAxes, names, boolcolors, xAxes2, chartValues, Constants.COLORS_ARRAY, 0);
    }

    /**
     * Follows createInterfacesChart, except the y title is made visible, a null chart also hides
     * the loading view, and legend dots use seriesColors; legend touches redraw through this
     * method with clickStatus 1.
     */
    private void createTopInchart(ArrayList<double[]> chartValuess, double[] xAxessss, ArrayList<String> namess, int[] boolCol, double[] xAxess, ArrayList<double[]> chartValuesSS, int colors[], int clickStatus) throws ParseException {
        ArrayList<double[]> chartValues = new ArrayList<>();
        int[] seriesColors = new int[namess.size()];
        System.arraycopy(colors, 0, seriesColors, 0, namess.size());
        if (clickStatus == 0) {
            for (int i = 0; i < namess.size(); i++) {
                if (boolCol[i] == 0) {
                    chartValues.add(null);
                } else {
                    chartValues.add(chartValuesSS.get(i));
                }
            }
        } else {
            chartValues = (ArrayList<double[]>) chartValuess.clone();
        }
        GridLayout gridLayout = new GridLayout(getActivity());
        if (trafficLayout.getChildCount() != 0) {
            clearListView();
        }
        View chartView = ChartUtil.INSTANCE.generateLinegraphZohoGraph(getActivity(), chartValues, xAxess, seriesColors, namess, false);
        if (chartView == null) {
            yAxisTitle.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.GONE);
            setEmptyLayout(getString(R.string.no_data), R.drawable.ic_nodata);
            return;
        }
        emptyLayout.setVisibility(View.GONE);
        yAxisTitle.setVisibility(View.VISIBLE);
        CardView chartCardView = getChartCard(chartView);
        trafficLayout.addView(chartCardView);
        RobotoTextView xaxis = setAxesNames();
        trafficLayout.addView(xaxis);
        gridLayout.setPadding(50, 50, 0, 0);
        gridLayout.setColumnCount(2);
        for (int i = 0; i < namess.size(); i++) {
            LinearLayout linearL = new LinearLayout(getActivity());
            linearL.setOrientation(LinearLayout.HORIZONTAL);
            View viewcolor = new View(getActivity());
            LinearLayout.LayoutParams lParam = new LinearLayout.LayoutParams(30, 30);
            lParam.gravity = Gravity.CENTER;
            viewcolor.setLayoutParams(lParam);
            if (boolCol[i] == 1) {
                ShapeDrawable oval = new ShapeDrawable(new OvalShape());
                oval.getPaint().setColor(seriesColors[i]);
                oval.getPaint().setStyle(Paint.Style.FILL);
                oval.getPaint().setStrokeWidth(5);
                oval.getPaint().setAntiAlias(true);
                viewcolor.setBackground(oval);
            } else {
                viewcolor.setBackgroundResource(R.drawable.radio_circle);
                boolCol[i] = 0;
            }
            linearL.addView(viewcolor);
            TextView desc = new TextView(getActivity());
            desc.setPadding(20, 0, 200, 0);
            desc.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            desc.setText(namess.get(i));
            desc.setTextColor(Color.BLACK);
            desc.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.previewcontent));
            linearL.addView(desc);
            final int finalI = i;
            linearL.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    int selected = 0;
                    if (boolCol[finalI] == 0) {
                        boolCol[finalI] = 1;
                    } else {
                        selected = 1;
                    }
                    int selectedCount = 0;
                    for (int i = 0; i < seriesColors.length; i++) {
                        if (boolCol[i] == 1) {
                            selectedCount++;
                        }
                    }
                    if (selectedCount > 1) {
                        if (selected == 1) {
                            boolCol[finalI] = 0;
                        }
                        ArrayList<double[]> passArray = new ArrayList<>();
                        for (int i = 0; i < namess.size(); i++) {
                            if (boolCol[i] == 0) {
                                passArray.add(null);
                            } else {
                                passArray.add(chartValuesSS.get(i));
                            }
                        }
                        try {
                            createTopInchart(passArray, xAxess, namess, boolCol, xAxess, chartValuesSS, colors, 1);
                        } catch (ParseException e) {
                        }
                    }
                    return false;
                }
            });
            gridLayout.addView(linearL);
            gridLayout.setUseDefaultMargins(true);
        }
        trafficLayout.addView(gridLayout);
    }

    /**
     * Mirrors setTopInGraph for outbound series, using outYAxesName and, below b_NUMBER 12300, the
     * "outGraph" array.
     */
    private void setTopOutGraph(String name, int itemPosition) throws ParseException {
        yAxesName = outYAxesName;
        ArrayList<double[]> chartValues = new ArrayList<>();
        ArrayList<String> names = new ArrayList<>();
        double[] xAxes = null, xAxes2 = null;
        if (Constants.b_NUMBER >= 12300) {
            topOutSpeed = devTrafficArray;
        }
        if (topOutSpeed == null || topOutSpeed.length() == 0) {
            loadingLayout.setVisibility(View.GONE);
            setEmptyLayout(getString(R.string.no_data), R.drawable.ic_nodata);
            return;
        }
        for (int i = 0; i < topOutSpeed.length(); i++) {
            JSONObject object = topOutSpeed.optJSONObject(i);
            if (object != null) {
                names.add(object.optString("seriesname"));
                JSONArray seriesData = object.optJSONArray("data");
                xAxes = jUtil.parseTopIn(seriesData, 0);
                xAxes2 = jUtil.parseTopIn(seriesData, 0);
                topOutchartArray.add(i, jUtil.parseTopIn(seriesData, 1));
                chartValues.add(i, jUtil.parseTopIn(seriesData, 1));
            }
        }
        boolcolors = new int[names.size()];
        for (int i = 0; i < names.size(); i++) {
            if (i == 0) {
                boolcolors[i] = 1;
            } else {
                boolcolors[i] = 0;
            }
        }
        createTopOutchart(topOutchartArray, xAxes, names, boolcolors, xAxes2, chartValues, Constants.COLORS_ARRAY, 0);
    }

    /**
     * Builds the outbound chart the same way; a legend touch redraws through createTopInchart with
     * the masked list, so the redraw follows that method's rules.
     */
    private void createTopOutchart(ArrayList<double[]> chartValuess, double[] xAxessss, ArrayList<String> namess, int[] boolCol, double[] xAxess, ArrayList<double[]> chartValuesSS, int colors[], int clickstatus) throws ParseException {
        ArrayList<double[]> chartValues = new ArrayList<>();
        int[] seriesColors = new int[namess.size()];
        System.arraycopy(colors, 0, seriesColors, 0, namess.size());
        if (clickstatus == 0) {
            for (int i = 0; i < namess.size(); i++) {
                if (boolCol[i] == 0) {
                    chartValues.add(null);
                } else {
                    chartValues.add(chartValuesSS.get(i));
                }
            }
        } else {
            chartValues = (ArrayList<double[]>) topInchartArray.clone();
        }
        GridLayout gridLayout = new GridLayout(getActivity());
        if (trafficLayout.getChildCount() != 0) {
            clearListView();
        }
        View chartView = ChartUtil.INSTANCE.generateLinegraphZohoGraph(getActivity(), chartValues, xAxess, seriesColors, namess, false);
        if (chartView == null) {
            yAxisTitle.setVisibility(View.GONE);
            setEmptyLayout(getString(R.string.no_data), R.drawable.ic_nodata);
            return;
        }
        emptyLayout.setVisibility(View.GONE);
        CardView chartCardView = getChartCard(chartView);
        trafficLayout.addView(chartCardView);
        RobotoTextView xaxis = setAxesNames();
        trafficLayout.addView(xaxis);
        gridLayout.setPadding(50, 50, 0, 0);
        gridLayout.setColumnCount(2);
        for (int i = 0; i < namess.size(); i++) {
            LinearLayout linearL = new LinearLayout(getActivity());
            linearL.setOrientation(LinearLayout.HORIZONTAL);
            View viewcolor = new View(getActivity());
            LinearLayout.LayoutParams lParam = new LinearLayout.LayoutParams(30, 30);
            lParam.gravity = Gravity.CENTER;
            viewcolor.setLayoutParams(lParam);
            if (boolCol[i] == 1) {
                ShapeDrawable oval = new ShapeDrawable(new OvalShape());
                oval.getPaint().setColor(seriesColors[i]);
                oval.getPaint().setStyle(Paint.Style.FILL);
                oval.getPaint().setStrokeWidth(5);
                oval.getPaint().setAntiAlias(true);
                viewcolor.setBackground(oval);
            } else {
                viewcolor.setBackgroundResource(R.drawable.radio_circle);
                boolCol[i] = 0;
            }
            linearL.addView(viewcolor);
            TextView desc = new TextView(getActivity());
            desc.setPadding(20, 0, 200, 0);
            desc.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            desc.setText(namess.get(i));
            desc.setTextColor(Color.BLACK);
            desc.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.previewcontent));
            linearL.addView(desc);
            final int finalI = i;
            linearL.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    int selected = 0;
                    if (boolCol[finalI] == 0) {
                        boolCol[finalI] = 1;
                    } else {
                        selected = 1;
                    }
                    int selectedCount = 0;
                    for (int i = 0; i < seriesColors.length; i++) {
                        if (boolCol[i] == 1) {
                            selectedCount++;
                        }
                    }
                    if (selectedCount > 1) {
                        if (selected == 1) {
                            boolCol[finalI] = 0;
                        }

                        ArrayList<double[]> passArray = new ArrayList<>();
                        for (int i = 0; i < namess.size(); i++) {
                            if (boolCol[i] == 0) {
                                passArray.add(null);
                            } else {
                                passArray.add(chartValuesSS.get(i));
                            }
                        }
                        try {
                            createTopInchart(passArray, xAxess, namess, boolCol, xAxess, chartValuesSS, colors, 1);
                        } catch (ParseException e) {
                        }
                    }
                    return false;
                }
            });
            gridLayout.addView(linearL);
            gridLayout.setUseDefaultMargins(true);
        }
        trafficLayout.addView(gridLayout);
    }

    /**
     * Interface views refetch: the label is mapped to a server report word and sent through
     * initData, unless the network is down or the label is already shown.
     */
    private void startGeneratingInterfaceGraph(String selItem, int position) {
        if (!nfaUtil.checkNetworkConnection()) {
            nfaUtil.showToastError(getActivity(), getString(R.string.no_network));
            return;
        }
        if (selectedText.equals(selItem)) {
            return;
        }
        selectedText = selItem;
        reportType = getReportType(selectedText);
        initData(reportType);
        setSelectedPosition(position);
    }

    /**
     * Compares without case; an unknown label falls back to "percentage", the same word
     * utilization maps to.
     */
    private String getReportType(String selItem) {
        if (selItem.equalsIgnoreCase(getString(R.string.utilization))) {
            return "percentage";
        } else if (selItem.equalsIgnoreCase(getString(R.string.speed))) {
            return "speed";
        } else if (selItem.equalsIgnoreCase(getString(R.string.volume))) {
            return "volume";
        } else if (selItem.equalsIgnoreCase(getString(R.string.packets))) {
            return "packets";
        }
        return "percentage";
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
        // do nothing
    }

    /**
     * List clicks act only while the top in or out report is shown: at b_NUMBER 12300 and above
     * they refetch that report, below it they redraw from the parsed arrays.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (selectedText.equals(getString(R.string.top_interface_in))) {
            if (Constants.b_NUMBER >= 12300) {
                reportType = getString(R.string.device_traffic_in);
                initData(reportType);
            } else {
                try {
                    enableLoadingLayout();
                    setTopInGraph(selectedText, position - 1);
                    disableLoadingLayout();
                } catch (ParseException e) {
                }
            }
        } else if (selectedText.equals(getString(R.string.top_interface_out))) {
            if (Constants.b_NUMBER >= 12300) {
                reportType = getString(R.string.device_traffic_out);
                initData(reportType);
            } else {
                try {
                    enableLoadingLayout();
                    setTopOutGraph(selectedText, position - 1);
                    disableLoadingLayout();
                } catch (ParseException e) {
                }
            }
        }
    }

    /**
     * The new period is stored before the reload so initData and the fetch use it; the current
     * reportType is kept.
     */
    @Override
    public void setTimePeriod(String period) {
        timePeriod = period;
        super.setTimePeriod(period);
        isPullToRefresh = true;
        initData(reportType);
    }

    /**
     * Drops the device identifiers and parsed report data, so a fetch made after this sends null
     * device fields.
     */
    @Override
    public void clearMemory() {
        super.clearMemory();
        deviceName = null;
        deviceId = null;
        deviceCategory = null;
        deviceIP = null;
        timeFrame = null;
        adapter = null;
        if (adapter != null) {
            adapter.clear();
        }
        trafficData = null;
        if (reportTypeAdapter != null) {
            reportTypeAdapter.clear();
        }
        if (devTrafficList != null) {
            devTrafficList.clear();
        }
        topInSpeed = null;
        topOutSpeed = null;
        graphData = null;
    }

    /**
     * These selections come from code, so onItemSelected ignores them until a spinner has been
     * touched, and after that a label equal to selectedText still returns early.
     */
    @Override
    public void onResume() {
        super.onResume();
        spinner.setSelection(spinnerSelectedPosition);
        spinner2.setSelection(spinner2SelectedPosition);
        if (adapter1 != null) {
            adapter1.setSelectedPosition(spinnerSelectedPosition);
        }
        setSelectedPosition(spinnerSelectedPosition);
    }
}
