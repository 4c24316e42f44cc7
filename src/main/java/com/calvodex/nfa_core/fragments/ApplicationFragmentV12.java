/*
 * Shows top-traffic reports in one of three forms: a pie chart above a ranked list for a device or
 * a tab URL built from params, a table for the Conversation tab, or a line chart with a tappable
 * legend for an interface. onCreateView inflates and caches the layout for the mode, then calls
 * initData, which prepares the request and starts GetAppAndProtData. That task's background step
 * fetches and parses the reply into topApps, and onPostExecute hands control to generateCharts,
 * which draws for the mode. Spinner choices, radio changes and setTimePeriod each call initData
 * again with a report key. Every view helper works out the mode again from isDevice, urlString and
 * tabPosition, so these must keep the values they had when the view was built.
 */
package com.calvodex.nfa_core.fragments;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.calvodex.nfa_core.NFACoreUtil;
import com.calvodex.nfa_core.R;
import com.calvodex.nfa_core.adapters.DeviceApplicationAdapterV12;
import com.calvodex.nfa_core.adapters.TableDataAdapterV12;
import com.calvodex.nfa.customviews.ActionbarPullToRefresh;
import com.calvodex.nfa.customviews.ResponseFailureException;
import com.calvodex.nfa.customviews.RobotoTextView;
import com.calvodex.nfa_core.utils.ChartUtil;
import com.calvodex.nfa_core.utils.Constants;
import com.calvodex.nfa_core.utils.NFAUtil;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listens for list row clicks, which are wired only for the interface adapter, and for report
 * spinner selections; the spinner listener is attached once a default combo entry is found or a
 * load has finished.
 */
public class ApplicationFragmentV12 extends BaseFragment implements AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener {

    /**
     * Column titles for the device list adapter, refilled by initData on every load; the first
     * title depends on whether a tab URL is set.
     */
    public String[] header = new String[3];
    /**
     * The device fields come from the arguments bundle in onCreate. reportType is the key of the
     * last load that passed the network check, and yAxisName is written by parseInterfaceData on
     * the background thread.
     */
    String deviceId = null, category = null, deviceIp = null, deviceName = null, selectedText = null, timePeriod = "hourly", reportType = "IN", yAxisName = null;
    boolean isPullToRefresh = false;
    /**
     * parentView is inflated once and reused by later onCreateView calls, so the views and their
     * drawn data outlive a recreated fragment view.
     */
    View parentView = null, headerView = null;
    LinearLayout pieChartLayout = null;
    View loadingView = null ;
    /**
     * Both maps are keyed by the shown label and give the request key: spinnerMap for combo
     * entries from params, radioMap for radio entries.
     */
    HashMap<String , String> spinnerMap = new HashMap<>();
    HashMap<String , String> radioMap = new HashMap<>();
    public ApplicationFragmentV12(){

    }

    /**
     * Sets up a tab-URL fragment; tabPosition stays empty here, so the list layout is chosen
     * rather than the Conversation table.
     */
    public ApplicationFragmentV12(String wlcURL, JSONArray params, String routerID, String idParam, String timePeriodParam){
        this.urlString = wlcURL;
        this.params = params;
        this.routerID = routerID;
        this.idParam = idParam;
        this.timePeriod = timePeriodParam;

    }

    /**
     * Like the previous constructor, but tabPosition picks between the Conversation table and the
     * list, and colNamesList supplies the table's columns.
     */
    public ApplicationFragmentV12(String wlcURL, JSONArray params, String routerID, String idParam, String timePeriodParam, String tabPosition, JSONArray colNamesList){
        this.urlString = wlcURL;
        this.params = params;
        this.routerID = routerID;
        this.idParam = idParam;
        this.timePeriod = timePeriodParam;
        this.tabPosition= tabPosition;
        this.colNamesList= colNamesList;

    }
    LinearLayout loadingLayout = null, listViewLayout = null ;

    Button devTraffic= null, inSpeedButton= null, outSpeedButton= null ;

    LinearLayout emptyLayout = null ;
    Spinner spinner = null ;
    ListView listview = null ;
    RadioGroup radioGroup=null;
    RadioButton radioButton1=null,radioButton2=null;

    ActionbarPullToRefresh actionbarPTR = null ;
    String inYAxesName = null ;

    /**
     * topApps holds the parsed rows or series of the last reply in every mode;
     * topApplicationTableData is filled only in interface mode. Both are written on the background
     * thread and read on the UI thread after onPostExecute.
     */
    JSONArray topApps = null ;
    JSONArray topApplicationTableData = null ;

    ChartUtil chartUtil = ChartUtil.INSTANCE;
    NFAUtil nfaUtil = NFAUtil.INSTANCE;
    Properties properties;
    /**
     * Stays false until the user touches the spinner, so onItemSelected ignores the selection
     * events that setSelection calls in code also raise.
     */
    private boolean spinnerTouched ;


    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        // Localization map used to turn combo labels and column names into shown text; the code
        // below treats a null map as no translation.
        properties = NFACoreUtil.INSTANCE.getLocalizationStringProperties();

        // Only the first call inflates and starts a load; later calls reuse the cached view tree
        // and whatever it already shows.
        if( parentView == null) {

            // Tab-URL and device modes share the list or table layouts; the else branch is
            // interface mode, which uses the line chart layout.
            if( isDevice || urlString != null){

                if (tabPosition.equalsIgnoreCase("webclient.snapshot.name.Conversation")) {
                    parentView = inflater.inflate(R.layout.conv_chart, null);
                } else {
                    parentView = inflater.inflate(R.layout.application_fragment_v12, null);
                }
                initViews(parentView);
            }else {
                // Interface mode binds its chart views here directly instead of going through
                // initViews.
                parentView = inflater.inflate(R.layout.traffic_fragment_v12, null);
                loadingLayout = (LinearLayout) parentView.findViewById(R.id.pageLoadingView);
                spinner = (Spinner) parentView.findViewById(R.id.report_spinner);
                setReportSpinnerAdapter(spinner, getReportTypeAdapter());
                emptyLayout = (LinearLayout) parentView.findViewById(R.id.emptyView);
                trafficLayout = (LinearLayout) parentView.findViewById(R.id.traffic_linearlayout);
                yAxisTitle = (RobotoTextView) parentView.findViewById(R.id.yaxis_title);
            }
            // Runs after initViews, so it replaces any label setSpinnerValues stored; device mode
            // starts on the application report and the other modes on the inbound one.
            selectedText = isDevice ? getString(R.string.application) : getString(R.string.in) ;
            String reportTypeParam = isDevice ? "topApp" : "IN" ;
            initData(reportTypeParam);

        }else{
            // Do not inflate the layout again, only detach it from its previous parent
            if ((ViewGroup) parentView.getParent() != null) {

                ((ViewGroup) parentView.getParent()).removeView(parentView);
            }

        }

        // Runs on every view creation, whether the view was newly inflated or reused.
        Constants.toastArrayList.clear();

        return parentView;
    }

    /**
     * Binds the views of the list or Conversation layout; which of them exist depends on
     * tabPosition, so only the matching set is looked up.
     */
    private void initViews(View parentView) {

        loadingLayout = (LinearLayout) parentView.findViewById(R.id.pageLoadingView);

        spinner = (Spinner) parentView.findViewById(R.id.report_spinner);
        // Returns false so the spinner still handles the touch and opens as usual.
        spinner.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                spinnerTouched = true ;
                return false;
            }
        });


        reportTypeLayout=parentView.findViewById(R.id.combo);
        radioGroup= (RadioGroup) parentView.findViewById(R.id.radioGroup);
        radioButton1=(RadioButton)parentView.findViewById(R.id.radioButton1);
        radioButton2=(RadioButton)parentView.findViewById(R.id.radioButton2);

        if (!tabPosition.equalsIgnoreCase("webclient.snapshot.name.Conversation")) {
            listViewLayout = (LinearLayout) parentView.findViewById(R.id.listview_Layout);
        } else {
            tableLayout = (TableLayout) parentView.findViewById(R.id.conv_table);
            layout_2 = (ScrollView) parentView.findViewById(R.id.layout);
        }

        // initViews is reached only when isDevice or urlString is set, so a null URL here means
        // device mode with its fixed report types; with a URL the choices come from params.
        if( urlString == null){
            String[] reportTypes = getReportTypeAdapter();
            setReportSpinnerAdapter(spinner, reportTypes);
        }else{
            // Hidden here; getspinnerArray shows it again only when params contains a combo entry.
            reportTypeLayout.setVisibility(View.GONE);
            setSpinnerValues();
            setRadioButtons();
        }

        emptyLayout = (LinearLayout) parentView.findViewById(R.id.emptyView);
        listview = (ListView) parentView.findViewById(R.id.table_data_list);

        actionbarPTR = (ActionbarPullToRefresh) parentView.findViewById(R.id.application_ptr);
        NFAUtil.INSTANCE.setColorScheme(actionbarPTR);
        /*Pull to refresh is not currently implemented */
        actionbarPTR.setEnabled(false);

    }


    /**
     * Opens the report dropdown from code, as a click on the spinner would.
     */
    public void showdropdown(){

        spinner.performClick();
    }

    /**
     * Returns the fixed spinner labels, one resource array for devices and another for interfaces;
     * onItemSelected maps these labels back to request keys.
     */
    private String[] getReportTypeAdapter() {
        String[] reportTypes ;

        if (isDevice) {
            reportTypes = getResources().getStringArray(R.array.top_app_array);
        } else {
            reportTypes = getResources().getStringArray(R.array.in_out_array);
        }
        return reportTypes ;
    }

    /**
     * Starts one load for the given report key. The tab URL is built first from the current radio
     * state and timePeriod, and reportType is updated only after the network check, so a failed
     * check leaves the previous key for setTimePeriod.
     */
    private void initData(String interfaceParam) {

        String startTimestamp = null ;

        if( urlString != null){
            // Only tab-URL mode needs a prepared URL; the device and interface calls in
            // doInBackground take their fields directly.
            wlcURL = NFAUtil.INSTANCE.ConstructParameters(params,urlString,routerID,interfaceParam,true,startTimestamp,false,idParam,isRadiobuttonchanged,selectedRadiovalue,timePeriod);

        }
        // With no connection no task starts, so the loading view is never shown and the empty view
        // gives the reason.
        if (!nfaUtil.checkNetworkConnection()) {
            NFAUtil.INSTANCE.showToastError(getActivity(), getString(R.string.no_network));
            constructEmptyLayout(emptyLayout, getString(R.string.no_network), R.drawable.ic_no_network);

            return;
        }

        reportType = interfaceParam ;
        // Tab-URL lists get a fixed first column title; otherwise the current spinner label is
        // used, such as the inbound label for an interface.
        if (urlString != null) {
            header[0] = "Name";
        } else {
            header[0] = selectedText ;
        }
        header[1] = "Traffic" ;
        header[2] = "Traffic %";

        // The key reaches doInBackground as args[0]; the reply is handled in onPostExecute.
        nfaUtil.executeAsyncTask(new GetAppAndProtData(), new String[]{interfaceParam});
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Reads the device identity before calling super.onCreate, so the fields are in place when
        // the base class runs.
        Bundle bundle = this.getArguments();

        if (bundle != null) {
            deviceId = bundle.getString("device_id");
            deviceName = bundle.getString("device_name");
            category = bundle.getString("device_category");
            deviceIp = bundle.getString("device_ip");
        }

        super.onCreate(savedInstanceState);
    }

    /**
     * Swaps the loading view with the current mode's content: the chart layout for interfaces, the
     * table scroll view for the Conversation tab, or the list otherwise. Showing also hides the
     * empty view; hiding leaves it alone so constructEmptyLayout can reveal it afterwards.
     */
    private void setLoadingVisibility(boolean shouldShow ){

        if( shouldShow ){
            loadingLayout.setVisibility(View.VISIBLE);
            if (!isDevice && urlString == null) {
                trafficLayout.setVisibility(View.GONE);
            } else {
                if (!tabPosition.equalsIgnoreCase("webclient.snapshot.name.Conversation")) {
                    listViewLayout.setVisibility(View.GONE);
                } else {
                    layout_2.setVisibility(View.GONE);
                }
            }
            emptyLayout.setVisibility(View.GONE);

        }else{
            loadingLayout.setVisibility(View.GONE);
            if (!isDevice && urlString == null) {
                trafficLayout.setVisibility(View.VISIBLE);
            } else {
                if (!tabPosition.equalsIgnoreCase("webclient.snapshot.name.Conversation")) {
                    listViewLayout.setVisibility(View.VISIBLE);
                } else {
                    layout_2.setVisibility(View.VISIBLE);
                }
            }

        }
    }

    /**
     * Called from onPostExecute once a reply arrived; draws with no segment selected (-1), then
     * attaches the spinner listener again, so later user choices reload data.
     */
    private void generateCharts() throws ParseException {

        if (isDevice || urlString != null){
            if (tabPosition.equalsIgnoreCase("webclient.snapshot.name.Conversation")) {
                layout_2.setVisibility(View.VISIBLE);
                // Old rows go first because createConvTable only appends rows to tableLayout.
                tableLayout.removeAllViews();
                createConvTable(topApps);
            } else {
                listViewLayout.setVisibility(View.VISIBLE);
                startGeneratingDeviceGraph(topApps, -1); /* Method to construct dash board for device IP */
            }

        }else{
            startGeneratingInterfaceGraph(topApps, topApplicationTableData, -1 );
        }
        spinner.setOnItemSelectedListener(this);
    }
    /**
     * Draws the device or tab-URL view: a pie chart of topApps, whose elements are arrays of name
     * and value, placed in a card as the list header, with the same rows listed below it.
     * selectedSegmentIndex goes to the chart helper, with -1 on the first draw and the clicked row
     * minus one afterwards.
     */
    private void startGeneratingDeviceGraph(JSONArray topApps, int selectedSegmentIndex) {

        String title = getResources().getString(R.string.application);
        View pieChartView = chartUtil.getDashboardPieChart( topApps, title, false, selectedSegmentIndex,null,getActivity());

        // A null chart means nothing to draw; constructEmptyLayout turns the null message into the
        // default no-data text and image.
        if (pieChartView == null) {
            constructEmptyLayout(emptyLayout, null, -1);
            return;
        }

        String[] xAxes = new String[topApps.length()];
        String[] yAxes = new String[topApps.length()];

        for (int i = 0; i < topApps.length(); i++) {
            JSONArray pieData = topApps.optJSONArray(i);
            String name = pieData.optString(0);
            String value = pieData.optString(1);
            yAxes[i] = value;
            xAxes[i] = name;
        }

        // Chart height comes from a dimension resource, truncated to whole pixels.
        int graphHeight = (int) getResources().getDimension(R.dimen.piechart_height);

        // Add the pie chart to its card
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, graphHeight);
        pieChartView.setLayoutParams(layoutParams);

        CardView pieParent = getChartLayout();
        pieParent.addView(pieChartView, layoutParams);
        // Removes the header found by the chart_layout id before adding the new card; onItemClick
        // subtracts one from positions because the chart card sits in front of the rows as a
        // header.
        listview.removeHeaderView(parentView.findViewById(R.id.chart_layout));
        listview.setOverScrollMode(View.OVER_SCROLL_NEVER);
        listview.addHeaderView(pieParent);

        constructTableListView(topApps);

    }
    // for interface data
    ArrayList<double[]> interfaceINchartArray = new ArrayList<double[]>();

    /**
     * Turns topRouterData, a list of objects each with a seriesname and a data array, into one
     * legend label and one y-value array per series, then draws the line chart with only the first
     * series shown. Column 1 of each data array gives the y values; the x values come from column
     * 0 of the last series read.
     */
    private void startGeneratingInterfaceGraph(JSONArray topRouterData, JSONArray topApplicationTableData, int selectedSegmentIndex) throws ParseException {
        JSONObject innerObject1=null;
        JSONArray barGraphData=null;
        ArrayList<String> legendArray = new ArrayList<>();
        ArrayList<double[]> chartArray = new ArrayList<double[]>();
        double[] xAxisValue = null;

        // A reply without GraphData arrives here as null and shows the no-data view.
        if(topRouterData == null){
            constructEmptyLayout(emptyLayout, getString(R.string.no_data), R.drawable.ic_nodata);
            return;
        }
        int len = topRouterData.length();
        for (int i = 0; i < len; i++) {
            innerObject1 = topRouterData.optJSONObject(i);
            // Elements that are not objects are skipped.
            if (null != innerObject1) {
                legendArray.add(innerObject1.optString("seriesname"));
                barGraphData = innerObject1.optJSONArray("data");
                xAxisValue = jUtil.parseTopIn(barGraphData, 0);
                interfaceINchartArray.add(i, jUtil.parseTopIn(barGraphData, 1));
                chartArray.add(i, jUtil.parseTopIn(barGraphData, 1));

            }

        }
        // Keeps the y-axis title parsed from the same reply.
        inYAxesName = yAxisName;
        // Per-series visibility flags, 1 shown and 0 hidden, which the legend's touch handlers
        // change in place. With three series the start state is [1, 0, 0].
        boolcolors = new int[legendArray.size()];

        for (int mi = 0; mi < legendArray.size(); mi++) {
            if (mi == 0) {
                boolcolors[mi] = 1;
            } else {
                boolcolors[mi] = 0;
            }
        }
        int lineChartLegendColors[] = {
                Color.rgb(239, 154, 154),
                Color.rgb(255, 204, 128),
                Color.rgb(230, 238, 156),
                Color.rgb(179, 157, 219),
                Color.rgb(128, 222, 234),
                Color.rgb(128, 203, 196),
                Color.rgb(241, 223, 183)
        };

        // Status 0 tells createInterfacesChart to build the drawn list from chartArray and the
        // flags.
        createInterfacesChart(interfaceINchartArray, xAxisValue, legendArray, boolcolors, xAxisValue, chartArray, Constants.COLORS_ARRAY, 0);
    }

    int boolcolors[] = null;
    RobotoTextView yAxisTitle = null;
    LinearLayout trafficLayout = null;

    /**
     * Draws the line chart and its tappable legend into trafficLayout, replacing what was there.
     * Colors are the first legendArray.size() entries of lineChartLegendColors, so that array
     * needs at least one color per series or arraycopy throws. Hidden series go to the chart
     * helper as null entries, keeping the list the same length as the legend and color arrays.
     */
    private void createInterfacesChart(ArrayList<double[]> interfaceINchartArray, double[] xAxisValue, ArrayList<String> legendArray, final int[] boolcolors, double[] xAXisarray, ArrayList<double[]> chartArray, int[] lineChartLegendColors, int status) throws ParseException {
        View lineGraphView = null;

        int lineChartLegendColors1[] = new int[legendArray.size()];
        System.arraycopy(lineChartLegendColors, 0, lineChartLegendColors1, 0, legendArray.size());

        ArrayList<double[]> tmpinterfaceINchartArray = new ArrayList<double[]>();
        // Status 0 is the first draw and builds the list from the flags; status 1 is a redraw
        // after a legend tap, whose caller has already put in nulls for hidden series, so its list
        // is copied as it is.
        if (status == 0) {
            for (int l = 0; l < legendArray.size(); l++) {
                if (boolcolors[l] == 0) {
                    tmpinterfaceINchartArray.add(null);
                } else {

                    tmpinterfaceINchartArray.add(chartArray.get(l));
                }
            }
        } else {
            tmpinterfaceINchartArray = (ArrayList<double[]>) interfaceINchartArray.clone();
        }
        GridLayout gridLayout = new GridLayout(getActivity());

        // Clears the chart, axis title and legend this method added last time, since each legend
        // tap calls it again.
        if (trafficLayout.getChildCount() != 0) {
            clearListView();
        }
        // LineGraph
        lineGraphView = chartUtil.generateLinegraphZohoGraph(getActivity(), tmpinterfaceINchartArray, xAXisarray, lineChartLegendColors1, legendArray, false);

        // A null graph hides the y-axis title and shows the no-data view instead.
        if (lineGraphView == null) {
            yAxisTitle.setVisibility(View.GONE);
            constructEmptyLayout(emptyLayout, getString(R.string.no_data), R.drawable.ic_nodata);
            return;
        }
        emptyLayout.setVisibility(View.GONE);
        yAxisTitle.setVisibility(View.VISIBLE);
        CardView lineGraphParent = getChartCard(lineGraphView);
        trafficLayout.addView(lineGraphParent);

        RobotoTextView axesNamesContainer = setAxesNames();
        trafficLayout.addView(axesNamesContainer);

        gridLayout.setPadding(50, 50, 0, 0);
        // The legend is laid out two entries per row.
        gridLayout.setColumnCount(2);

        for (int index = 0; index < legendArray.size(); index++) {

            final LinearLayout linearLayout = new LinearLayout(getActivity());
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            View view = new View(getActivity());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(30, 30);
            layoutParams.gravity = Gravity.CENTER;
            view.setLayoutParams(layoutParams);
            // Shown series get a filled dot in their palette color; hidden ones get the empty
            // circle drawable.
            if (boolcolors[index] == 1) {
                ShapeDrawable sd = new ShapeDrawable(new OvalShape());
                sd.getPaint().setColor(Constants.COLORS_ARRAY[index]);
                sd.getPaint().setStyle(Paint.Style.FILL); //default
                sd.getPaint().setStrokeWidth(5f);
                sd.getPaint().setAntiAlias(true);
                view.setBackground(sd);
            } else {
                view.setBackgroundResource(R.drawable.radio_circle);
                boolcolors[index] = 0;
            }
            linearLayout.addView(view);

            TextView textView = new TextView(getActivity());
            textView.setPadding(20, 0, 200, 0);
            textView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            textView.setText(legendArray.get(index));
            textView.setTextColor(Color.BLACK);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.previewcontent));
            linearLayout.addView(textView);
            // Copies for the listener below, which runs later and needs this entry's index and the
            // colors.
            final int finalI = index;
            final int[] finalLineChartLegendColors = lineChartLegendColors1;
            // Toggles this series on tap but never hides the last shown one. With flags [1, 0, 0],
            // tapping entry 0 counts one shown series and does nothing; tapping entry 1 gives [1,
            // 1, 0] and redraws; tapping entry 0 then gives [0, 1, 0] and redraws.
            linearLayout.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    int temp = 0;
                    boolean visblestausFlag = false;
                    // A hidden series is switched on at once; a shown one is switched off only
                    // after the count below finds more than one series on.
                    if (boolcolors[finalI] == 0) {
                        boolcolors[finalI] = 1;
                        visblestausFlag = true;
                    } else {
                        visblestausFlag = false;
                    }

                    for (int i = 0; i < finalLineChartLegendColors.length; i++) {
                        if (boolcolors[i] == 1) {
                            temp = temp + 1;
                        }
                    }

                    // Redraws only when more than one series is on, counting the tapped one.
                    if (temp > 1) {
                        if (!visblestausFlag) {
                            boolcolors[finalI] = 0;
                        }

                        int arraylen = chartArray.get(finalI).length;
                        double[] tempaarray = new double[arraylen];

                        for (int i = 0; i < arraylen; i++) {
                            tempaarray[i] = 00.00;

                        }
                        // Rebuilds the drawn list from the updated flags, with null for each
                        // hidden series, and redraws with status 1 so that list is used as it is.
                        ArrayList<double[]> tmpinterfaceINchartArray = new ArrayList<double[]>();

                        for (int l = 0; l < legendArray.size(); l++) {
                            if (boolcolors[l] == 0) {
                                tmpinterfaceINchartArray.add(null);
                            } else {

                                tmpinterfaceINchartArray.add(chartArray.get(l));
                            }
                        }


                        try {
                            createInterfacesChart(tmpinterfaceINchartArray, xAXisarray, legendArray, boolcolors, xAXisarray, chartArray, lineChartLegendColors, 1);
                        } catch (ParseException e) {
                        }
                    }
                    // Returns false, so the legend entry does not consume the touch.
                    return false;
                }
            });
            gridLayout.addView(linearLayout);
            gridLayout.setUseDefaultMargins(true);
        }
        trafficLayout.addView(gridLayout);
        trafficLayout.setVisibility(View.VISIBLE);

    }

    /**
     * Sets the shared y-axis title from yAxisName and returns a new x-axis title for the time
     * period, which the caller adds below the chart. Of the two setTextSize calls on the y title,
     * the second one (10 scaled pixels) is what takes effect.
     */
    private RobotoTextView setAxesNames() {

        String graphTitle = jUtil.getGraphTitle(timePeriod);
        yAxisTitle.setText(yAxisName);
        yAxisTitle.setTextColor(getActivity().getResources().getColor(R.color.menu_selector));
        yAxisTitle.setTextSize(getResources().getDimensionPixelSize(R.dimen.axis_title));
        yAxisTitle.setTextSize(10);

        RobotoTextView xAxisTitle = new RobotoTextView(getActivity());
        xAxisTitle.setText(graphTitle);
        xAxisTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.axis_title));
        xAxisTitle.setTextColor(getActivity().getResources().getColor(R.color.menu_selector));
        xAxisTitle.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        xAxisTitle.setGravity(Gravity.CENTER_HORIZONTAL);
        return xAxisTitle;
    }

    /**
     * Removes everything from the interface chart layout, including the legend grid.
     */
    private void clearListView() {
        trafficLayout.removeAllViews();
    }

    /**
     * Puts the graph in the card from getAllChartLayout after removing the card's old content, so
     * only this graph remains; the height comes from the line graph dimension.
     */
    private CardView getChartCard(View graphView) {

        CardView chartParent = getAllChartLayout();
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.linegraph_height));

        graphView.setLayoutParams(layoutParams);
        chartParent.removeAllViews();
        chartParent.addView(graphView, layoutParams);

        return chartParent;
    }
    ScrollView layout_2;
    private TableLayout tableLayout;
    /**
     * Fills tableLayout with a header row and one row per element of topApps, each element being
     * an array read by column position, so cell i shows value i and a missing value shows as an
     * empty string through optString. Columns come from colNamesList without empty names and names
     * containing showgraph; when none remain, nothing is drawn.
     */
    private void createConvTable(JSONArray topApps) {

        TableLayout table=new TableLayout(getContext());

        TableLayout.LayoutParams tlp = new TableLayout.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.MATCH_PARENT);

        TableRow.LayoutParams trp = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.MATCH_PARENT);
        trp.setMarginEnd(20);
        trp.setMarginStart(20);

        int size = (int) getResources().getDimension(R.dimen.previewcontent);

        table.setLayoutParams(tlp);
        table.setHorizontalScrollBarEnabled(true);

        // Density turns dp into pixels below; at density 2.0 the 15dp top and bottom padding
        // becomes 30 px and the 10dp end padding 20 px.
        DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
        float dp = metrics.density;

        columnNamesList.clear();
        for(int i = 0; i< colNamesList.length(); i++){
            if( !colNamesList.optString(i).equals("") && !colNamesList.optString(i).contains("showgraph")){
                columnNamesList.add(colNamesList.optString(i));
            }
        }

        if (columnNamesList.size() > 0) {

            // Row -1 is the header and rows 0 to length-1 are data; a null topApps draws only the
            // header.
            for (int row = -1; row < (topApps != null ? topApps.length() : 0); row++) {
                if(row == -1){
                    TableRow tableRow = new TableRow(getContext());
                    TableLayout.LayoutParams tR = new TableLayout.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
                    tableRow.setLayoutParams(tR);
                    tableRow.setBackgroundColor(getContext().getResources().getColor(R.color.app_background));
                    for(int col = 0; col < columnNamesList.size(); col++){
                        RobotoTextView headertextCell = new RobotoTextView(getContext());

                        headertextCell.setLayoutParams(trp);
                        headertextCell.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
                        // Header titles go through properties when a translation exists; otherwise
                        // the raw column name is shown.
                        if( properties != null){
                            if( properties.getProperty(columnNamesList.get(col)) != null) {
                                headertextCell.setText(properties.getProperty(columnNamesList.get(col)));
                            } else{
                                headertextCell.setText(columnNamesList.get(col));
                            }
                        }else{
                            headertextCell.setText(columnNamesList.get(col));
                        }
                        int leftRowMargin = (int) (15 * dp);
                        headertextCell.setPaddingRelative(0, leftRowMargin, (int) (10 * dp), leftRowMargin);
                        // Replaces the pixel size set above with 16 scaled pixels; data cells
                        // likewise end at 14.
                        headertextCell.setTextSize(16);
                        headertextCell.setTextColor(getContext().getResources().getColor(R.color.tools_header_textcolor));
                        headertextCell.setTypeface(Typeface.createFromAsset(getContext().getAssets(),"fonts/Roboto-Medium.ttf"));
                        tableRow.addView(headertextCell);
                    }
                    tableLayout.addView(tableRow);
                }
                else {
                    if (topApps != null) {
                        JSONArray sourceArray = topApps.optJSONArray(row);
                        // Null or empty row arrays add no row.
                        if (sourceArray != null && sourceArray.length() > 0) {
                            TableRow tableRow = new TableRow(getContext());
                            TableLayout.LayoutParams tR = new TableLayout.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
                            tableRow.setLayoutParams(tR);

                            // Stripes the data rows: odd rows use the text box color, and even
                            // rows use the same background as the header.
                            if (row % 2 != 0) {
                                tableRow.setBackgroundColor(getContext().getResources().getColor(R.color.theme_textbox));
                            } else {
                                tableRow.setBackgroundColor(getContext().getResources().getColor(R.color.app_background));
                            }

                            for (int col = 0; col < columnNamesList.size(); col++) {
                                TextView textCell = new TextView(getContext());

                                LinearLayout.LayoutParams PA = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.MATCH_PARENT);
                                PA.rightMargin = 20;
                                PA.leftMargin = 20;

                                textCell.setLayoutParams(PA);
                                textCell.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
                                textCell.setText(sourceArray.optString(col));
                                int leftRowMargin = (int) (15 * dp);
                                textCell.setPaddingRelative(0, leftRowMargin, (int) (10 * dp), leftRowMargin);
                                textCell.setTextColor(Color.parseColor("#000000"));
                                textCell.setTextSize(14);
                                textCell.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/Roboto-Regular.ttf"));
                                tableRow.addView(textCell);
                            }
                            tableLayout.addView(tableRow);
                        }
                    }
                }
            }
        }
    }
    /**
     * Fills the list under the chart: tab-URL and device rows use the device adapter with the
     * header titles, while the interface adapter also routes row clicks to onItemClick.
     */
    private void constructTableListView(JSONArray tableData) {
        if( tableData == null || tableData.length() == 0 )
            listViewLayout.setVisibility(View.GONE);

        TableDataAdapterV12 tda = null ;

        if( isDevice || urlString != null) {
            DeviceApplicationAdapterV12 dda = new DeviceApplicationAdapterV12(getActivity(), -1, tableData, header);
            listview.setAdapter(dda);

        }else{
            tda = new TableDataAdapterV12(getActivity(), -1, tableData, true, reportType);
            listview.setOnItemClickListener(this);
            listview.setAdapter(tda);
        }
        addFooterView(listview);
        listViewLayout.setVisibility(View.VISIBLE);

    }

    /**
     * Shows the empty view with the given message and image and hides the current mode's content:
     * the chart layout in interface mode, otherwise the list when this layout has one, otherwise
     * the Conversation table. A null message also replaces the image, so callers pass -1 along
     * with null.
     */
    private void constructEmptyLayout(LinearLayout emptyLayout, String emptyMessage, int imageResourceId) {
        emptyLayout.setVisibility(View.VISIBLE);
        RobotoTextView text = (RobotoTextView) emptyLayout.findViewById(R.id.emptyMessage);
        ImageView emptyImage = (ImageView) emptyLayout.findViewById(R.id.emptyImage);

        if (emptyMessage == null) {
            emptyMessage = getString(R.string.no_data);
            imageResourceId = R.drawable.ic_nodata;
        }
        text.setText(emptyMessage);
        emptyImage.setImageResource(imageResourceId);

        if (!isDevice && urlString == null) {
            trafficLayout.setVisibility(View.GONE);
        } else if (listViewLayout != null) {
            listViewLayout.setVisibility(View.GONE);
        } else {
            layout_2.setVisibility(View.GONE);
        }
    }

    /* Parse the device data; returns null when no data is available */
    private JSONArray parseDeviceData(String response, String reportTypeParam) throws JSONException {

        // No reply gives no rows, and the caller stores null in topApps.
        if( response == null )
            return null ;

        JSONObject jsonObject = jUtil.getJSONObject(response);

        // Replies that NFAUtil reports as having no data also give null.
        if (nfaUtil.isDataNotAvailable(jsonObject))
            return null;

        JSONArray topAppObject = null ;
        // Tab-URL replies keep their rows under resultdata; device replies keep them under the
        // report key itself, such as topApp.
        if( urlString != null)
            topAppObject = jsonObject.optJSONArray("resultdata");
        else
            topAppObject = jsonObject.optJSONArray(reportTypeParam);

        // Converts the raw rows into the form that the chart helper and the adapters read.
        JSONArray tableData = nfaUtil.parseTopNObject(topAppObject);
        return tableData ;
    }

    /* Parse the interface graph data; returns null when no data is available */
    private JSONArray parseInterfaceData(String response) throws JSONException {

        // Reads the chart part of an interface reply and, as a side effect, sets yAxisName, so the
        // y-axis title follows the latest reply parsed this far.
        JSONArray GraphDataArray = null ;

        JSONObject jsonObject = jUtil.getJSONObject(response);

        // A null or empty object gives null; a reply without GraphData also gives null through
        // optJSONArray.
        if ( jsonObject == null || jsonObject.length() <= 0 )
            return null;

        if (nfaUtil.isDataNotAvailable(jsonObject)) {
            return null;
        }

        yAxisName = jsonObject.optString("yAxis");

        GraphDataArray = jsonObject.optJSONArray("GraphData");
        return GraphDataArray ;
    }

    // parsing interface Table data
    private JSONArray parseInterfaceTableData(String response) throws JSONException {

        // Reads the table part of the same interface reply from its result array, with the same
        // null rules as the chart part.
        JSONArray tableDataArray = null ;

        JSONObject jsonObject = jUtil.getJSONObject(response);

        if ( jsonObject == null || jsonObject.length() <= 0 )
            return null;

        if (nfaUtil.isDataNotAvailable(jsonObject)) {
            return null;
        }

        tableDataArray = jsonObject.optJSONArray("result");

        tableDataArray = nfaUtil.parseTopNObject(tableDataArray);

        return tableDataArray ;
    }

    /**
     * Redraws the chart for the clicked row; in the pie chart the index picks the segment to
     * select.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, final View view, int i, long l) {

        // As the first position is header. Fix the selectedIndex here
        int selectedIndex = i - 1 ;

        if( isDevice || urlString != null) {
            startGeneratingDeviceGraph(topApps, selectedIndex); /* Method to construct dash board for device IP */

        }else{
            try {
                startGeneratingInterfaceGraph(topApps, topApplicationTableData, selectedIndex);
            } catch (ParseException e) {
            }
        }
    }

    /**
     * Reloads data for a new spinner choice made by the user; selections made while spinnerTouched
     * is false, and reselecting the current label, do nothing.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        if (spinnerTouched) {
            String selected = (String) parent.getItemAtPosition(position);
            if (selectedText.equals(selected)) return;

            selectedText = selected;
            setSelectedPosition(position);

            // Tab-URL labels are resolved through spinnerMap, which maps shown values to keys. The
            // lookups run in order and the last match wins: a direct get on the label, then a key
            // equal to the label ignoring case, then a translated value equal to the label.
            if (urlString != null) {

                String key = spinnerMap.get(selected);
                Iterator<Map.Entry<String, String>> it = spinnerMap.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry<String, String> next = it.next();
                    if (next.getValue().equalsIgnoreCase(selected)) {
                        key = next.getValue();
                    }
                }

                Iterator<Map.Entry<String, String>> entries = spinnerMap.entrySet().iterator();
                while (entries.hasNext()) {
                    Map.Entry<String, String> entry = entries.next();
                    // Example: spinnerMap holds label A with key k1, and properties translates
                    // label A into label B. Choosing label B finds no direct or key match, and
                    // this loop sets key to k1.
                    if (properties != null && selected.equals(properties.getProperty(entry.getKey()))) {
                        key = entry.getValue();
                    }
                }
                // A label that matches nothing passes null on as the report key.
                initData(key);
            } else {

                // Other modes map the fixed labels back to request keys; an unknown label loads
                // nothing but still becomes selectedText.
                if (selected.equals(getString(R.string.protocol))) {
                    initData("topProt");
                } else if (selected.equals(getString(R.string.application))) {
                    initData("topApp");
                } else if (selected.equals(getString(R.string.in))) {
                    initData("IN");
                } else if (selected.equals(getString(R.string.out))) {
                    initData("OUT");
                }

            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Loads one report off the UI thread: shows the loading view, fetches and parses in the
     * background, then draws the result or an error view.
     */
    class GetAppAndProtData extends AsyncTask<String, Void, String> {

        /**
         * Set in the background when the request fails, then read in onPostExecute to show its
         * message.
         */
        ResponseFailureException exception = null ;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            setLoadingVisibility(true);
        }

        @Override
        protected String doInBackground(String... args){

            String response = null ;
            String reportTypeParam = args[0] ;
            try {

                // The source follows the mode: the prepared tab URL, the device traffic call with
                // the device fields, or the interface application call by volume, whose one reply
                // supplies both the chart series and the table rows.
                if( urlString != null) {
                    response =  NFAUtil.INSTANCE.getWLCInsideTabDetail(wlcURL);
                    topApps = parseDeviceData(response, reportTypeParam);

                }else if( isDevice ) {
                    response = nfaUtil.getDeviceTrafficData(isDevice, category, deviceIp, timePeriod, deviceId, reportTypeParam, null);
                    topApps  = parseDeviceData(response, reportTypeParam);

                } else {
                    response = nfaUtil.getApplicationDataNew(deviceId, reportTypeParam, "volume", timePeriod, category);
                    topApps = parseInterfaceData(response);
                    // to get the tableview data.
                    topApplicationTableData = parseInterfaceTableData(response);
                }

            } catch (ResponseFailureException e) {
                exception = e ;
            } catch (JSONException e) {
                // The reply is dropped so onPostExecute shows the error view.
                response = null;
            }

            return response;
        }

        @Override
        protected void onPostExecute(String result) {

            // If the fragment was detached during the load, nothing is drawn and no resources are
            // read.
            if( !ApplicationFragmentV12.this.isAdded()){
                return ;
            }

            // Loading ends before any of the three outcomes is shown.
            setLoadingVisibility(false);
            if( exception != null ){
                constructEmptyLayout(emptyLayout, exception.getMessage(), R.drawable.ic_server_error);
                return ;
            }

            // A missing or unparsable reply shows the error view; the spinner listener is attached
            // here too, because generateCharts, which normally attaches it, is skipped.
            if( result == null){
                constructEmptyLayout(emptyLayout, getString(R.string.error_data), R.drawable.ic_nodata);
                spinner.setOnItemSelectedListener(ApplicationFragmentV12.this);
                return ;
            }
            try {
                // A reply that parsed to no data still reaches generateCharts with topApps null,
                // and the interface branch then shows the no-data view.
                generateCharts();
            } catch (ParseException e) {
            }
        }
    }

    /**
     * Reloads the current report for the new period; timePeriod is set first because initData
     * builds the request from it.
     */
    @Override
    public void setTimePeriod(String periodName) {
        timePeriod = periodName;
        isPullToRefresh = true;
        String reportType = this.reportType;
        initData(reportType);
        super.setTimePeriod(periodName) ;
    }
    String routerID,idParam;
    JSONArray params = null ;
    String urlString=null;
    String wlcURL = null;
    LinearLayout reportTypeLayout;
    /**
     * Empty by default, so the Conversation checks never see null when the no-argument constructor
     * was used.
     */
    private String tabPosition = "";
    /**
     * Column names for the Conversation table as given by the caller; columnNamesList holds the
     * filtered copy built on each draw.
     */
    private JSONArray colNamesList = new JSONArray();
    private ArrayList<String> columnNamesList = new ArrayList<>();
    // maps each combo entry's value to its key
    private HashMap<String, String> getspinnerArray(){

        HashMap<String, String> spinnerArray = new HashMap<String, String>();

        // Scans every param; each combo param stores its value as defaultSpinnerValue and adds its
        // rows, so with several combos the last default wins and the rows are merged.
        for( int i=0 ; i < params.length() ; i++ ) {

            JSONObject paramObject = params.optJSONObject(i);
            String paramType = null;

            if (paramObject.has("paramType")) {

                paramType = paramObject.optString("paramType");

                if (paramType.equalsIgnoreCase("combo")) {
                    defaultSpinnerValue = paramObject.optString("value");
                    JSONArray paramData = paramObject.optJSONArray("paramData");
                    for (int j = 0; j < paramData.length(); j++) {
                        JSONObject rowObject = paramData.optJSONObject(j);
                        String key = rowObject.optString("key");
                        String value = rowObject.optString("value");
                        spinnerArray.put(value, key);
                    }
                    // make the layout visible..
                    reportTypeLayout.setVisibility(View.VISIBLE);
                    // Shows the combo row and the spinner that initViews and setSpinnerValues hid.
                    spinner.setVisibility(View.VISIBLE);
                }
            }
        }
        return spinnerArray;
    }
    /**
     * Index of the default combo entry, applied again in onResume; stays 0 when no entry matches.
     */
    private int spinnerSelectedPosition = 0 ;
    String defaultSpinnerValue="";
    /**
     * Fills the spinner from the combo params. Labels follow HashMap iteration order, which need
     * not match the order in params, and the default position is counted in that same order so it
     * lines up with the label array. A label is its translation when properties has one, else the
     * raw value.
     */
    private void setSpinnerValues(){
        // Stays hidden unless getspinnerArray finds a combo param.
        spinner.setVisibility(View.GONE);
        spinnerMap = getspinnerArray();
        Iterator<Map.Entry<String, String>> entries = spinnerMap.entrySet().iterator();
        int j = 0 ;
        String []spinnerListArray = new String [spinnerMap.size()];
        while (entries.hasNext()) {
            Map.Entry<String, String> entry = entries.next();
            if (properties != null) {
                if (properties.getProperty(entry.getKey()) != null) {
                    spinnerListArray[j] = properties.getProperty(entry.getKey());
                    if(entry.getValue().equalsIgnoreCase(defaultSpinnerValue)){
                        selectedText = properties.getProperty(entry.getKey());
                    }

                } else {
                    spinnerListArray[j] = entry.getKey();
                }
            } else {
                spinnerListArray[j] = entry.getKey();
            }
            // The entry whose key matches the combo default, ignoring case, becomes the selection;
            // attaching the listener here lets user changes work before the first load ends.
            if(entry.getValue().equalsIgnoreCase(defaultSpinnerValue)){
                spinnerSelectedPosition = j ;
                spinner.setSelection(j,true);
                setSelectedPosition(j);
                spinner.setSelection(j);
                spinner.setOnItemSelectedListener(this);

            }
            j++;
        }
        // The adapter is set after the selection calls above; onResume applies
        // spinnerSelectedPosition again once the adapter is in place.
        setReportSpinnerAdapter(spinner, spinnerListArray);
    }
    //to setup radio buttons
    private boolean isRadiobuttonchanged=false;
    /**
     * Key of the checked radio button; initData passes it and the changed flag into the tab URL.
     */
    private String selectedRadiovalue=null;
    /**
     * Fills two radio buttons from each radio param: the first row goes to radioButton1 and every
     * later row to radioButton2, so a third row overwrites the second one's text. The button whose
     * key equals the param default is checked before the listener is set, so that check starts no
     * load.
     */
    private void setRadioButtons(){
        for( int i=0 ; i < params.length() ; i++ ){

            JSONObject paramObject = params.optJSONObject(i);
            String paramType = null ;

            if (paramObject.has("paramType")) {

                paramType = paramObject.optString("paramType");

                if(paramType.equalsIgnoreCase("radio")){

                    String defaultRadioValue = paramObject.optString("value");
                    JSONArray paramData = paramObject.optJSONArray("paramData");

                    for (int j = 0; j < paramData.length(); j++) {

                        JSONObject rowObject = paramData.optJSONObject(j);
                        String key = rowObject.optString("key");
                        String value = rowObject.optString("value");
                        radioMap.put(value,key);
                        if(j==0){
                            radioButton1.setText(value);
                            if(defaultRadioValue.equalsIgnoreCase(key))
                                radioButton1.setChecked(true);
                        }else{
                            radioButton2.setText(value);
                            if(defaultRadioValue.equalsIgnoreCase(key))
                                radioButton2.setChecked(true);
                        }
                    }
                    radioGroup.setVisibility(View.VISIBLE);
                    // A change shows the loading view, marks the radio state as changed, looks up
                    // the key by the button's text in radioMap, and reloads the inbound report
                    // with it.
                    radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                            loadingLayout.setVisibility(View.VISIBLE);
                            isRadiobuttonchanged =true;
                            RadioButton radioButton = (RadioButton) radioGroup.findViewById(checkedId);
                            selectedRadiovalue=radioMap.get(radioButton.getText().toString());
                            String inval="IN";
                            initData(inval);
                        }
                    });

                }
            }
        }
    }
    /**
     * Restores the combo default position found by setSpinnerValues each time the fragment
     * resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        spinner.setSelection(spinnerSelectedPosition);
        setSelectedPosition(spinnerSelectedPosition);
    }


}
