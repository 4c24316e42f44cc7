/*
 * Shows a multi-series line chart with a legend that hides or shows series, either for an
 * application's interface graphs or for a report described by a JSON parameter list. When the
 * constructor supplies a URL string, the params array drives the controls. Its combo entries fill
 * two spinners: the first combo fills one and later combos the other. Its radio entry fills a
 * two-button radio group. With no URL, fragment arguments name the app and a single in/out spinner
 * picks the report type. Every reload goes through initData, which rebuilds the request from the
 * current granularity, type and radio state and starts GetAppsInfGraphs. That task fetches and
 * parses in the background, then draws the chart or an empty view on the main thread.
 */
package com.calvodex.nfa_core.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.calvodex.nfa_core.NFACoreUtil;
import com.calvodex.nfa_core.R;
import com.calvodex.nfa_core.activities.InventoryDetails;
import com.calvodex.nfa_core.adapters.ReportTypeAdapter;
import com.calvodex.nfa_core.adapters.TableDataAdapterV12;
import com.calvodex.nfa.customviews.ResponseFailureException;
import com.calvodex.nfa.customviews.RobotoTextView;
import com.calvodex.nfa_core.utils.ChartUtil;
import com.calvodex.nfa_core.utils.Constants;
import com.calvodex.nfa_core.utils.JSONUtil;
import com.calvodex.nfa_core.utils.NFAUtil;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppIFGraphV12 extends BaseFragment implements AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener {
    RobotoTextView yAxisTitle = null;
    /**
     * Parsed y-value arrays, one per series, at the index of that series in the response. Items
     * are inserted by index and the list is not reset between reloads.
     */
    ArrayList<double[]> ifgraphChart = new ArrayList<>();
    /**
     * Per-series enabled flags, 1 for drawn and 0 for hidden. generateAppInfGraphs replaces the
     * array, and the legend touch handlers mutate it in place.
     */
    int[] boolcolors = {0};
    /**
     * Series objects from the last parsed response. It is set on the background thread and read
     * when drawing.
     */
    JSONArray ifGraphList = null;
    String yAxesName = null, urlString;
    Spinner spinner = null;
    String idParam = null;

    /**
     * Each map links a shown label to its request key. radioMap uses the button text as the label.
     * The spinner maps use the paramData "value" as the label.
     */
    HashMap<String, String> radioMap = new HashMap<>(),
            spinnerMap = new HashMap<>(),
            spinner2Map = new HashMap<>();
    private LinearLayout combo1, reportTypeLayout;
    LinearLayout combo2 = null;
    Spinner spinner2 = null;
    private String timePeriod = "hourly", appName = null, appId = null;
    private boolean isLayer7 = false;
    private View parentView = null;
    private String reportType = null;
    String wlcURL;
    private LinearLayout loadingLayout, trafficLayout;
    private ScrollView scrollView;
    private ListView listView;
    private LinearLayout emptyLayout;
    private RadioGroup radioGroup;
    private RadioButton radioButton1;
    private RadioButton radioButton2;
    private String type = "", granularity = "";
    /**
     * spinnerTouched and spinner2Touched record which spinner the user last touched, because both
     * spinners share one selection listener. The *Changed flags tell ConstructParameters that the
     * user changed a value.
     */
    private boolean spinnerTouched, isRadiobuttonchanged,spinner2Touched,spinnerItemChanged,spinner2ItemChanged;
    private RobotoTextView spinnerLabel,spinnerLabel2;
    private String selectedRadiovalue = null;
    Properties properties = new Properties();
    JSONArray params, infListForApp = null;
    String routerID;
    /**
     * Default keys and their matched list positions, captured while the spinners are built.
     * onResume reapplies the positions.
     */
    private String defaultSpinnerValue = "";
    private int spinnerSelectedPosition = 0;
    private String defaultSpinner2Value = "";
    private int spinner2SelectedPosition = 0;

    public AppIFGraphV12() {
    }

    /**
     * Constructor for the URL-driven mode. Its values are later passed unchanged to
     * NFAUtil.ConstructParameters, and the device id is kept as routerID.
     */
    public AppIFGraphV12(String urlString, JSONArray params, String deviceID,String idParam,String timePeriod) {

        this.urlString = urlString;
        this.params = params;
        this.routerID = deviceID;
        this.timePeriod = timePeriod;
        this.idParam = idParam;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        properties = NFACoreUtil.INSTANCE.getLocalizationStringProperties();
        Bundle args = getArguments();
        // Arguments mean app mode. In that mode reportType starts at "IN" and the request is keyed
        // by app id or name. Without arguments reportType starts at "speed".
        if (args != null) {
            appName = args.getString("app_name");
            appId = args.getString("app_id");
            isLayer7 = Boolean.valueOf(args.getString("is_layer_7"));
            reportType = "IN";
        } else {
            reportType = "speed";
        }
        // Empties the shared static toast list each time the fragment is created.
        Constants.toastArrayList.clear();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across view recreation, so views and data are built only once
        // per fragment instance.
        if (parentView == null) {
            parentView = inflater.inflate(R.layout.app_if_graphs_v12, null);
            initViews(parentView);
            initData();
        } else {
            // A reused view may still be attached to its old container. A view can have only one
            // parent, so it is detached before being returned for re-adding.
            if ((ViewGroup) parentView.getParent() != null) {
                ((ViewGroup) parentView.getParent()).removeView(parentView);
            }
        }
        return parentView;
    }

    private void initViews(View parentView) {
        loadingLayout = (LinearLayout) parentView.findViewById(R.id.pageLoadingView);
        trafficLayout = (LinearLayout) parentView.findViewById(R.id.traffic_linearlayout);
        yAxisTitle = (RobotoTextView) parentView.findViewById(R.id.yaxis_title);
        scrollView = new ScrollView(getActivity());
        scrollView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        combo1 = parentView.findViewById(R.id.combo1);
        combo2 = parentView.findViewById(R.id.combo2);
        spinner = combo1.findViewById(R.id.report_spinner);
        spinnerLabel = combo1.findViewById(R.id.report_label);
        spinner2 = combo2.findViewById(R.id.report_spinner);
        spinnerLabel2 = combo2.findViewById(R.id.report_label);
        spinner.setOnItemSelectedListener(this);
        spinner2.setOnItemSelectedListener(this);
        // Both touch listeners return false, so the spinner still handles the touch and opens
        // normally; they only mark which spinner is active.
        spinner.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                spinnerTouched = true;
                spinner2Touched = false;
                return false;
            }
        });
        spinner2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                spinner2Touched = true;
                spinnerTouched = false;
                return false;
            }
        });

        // URL mode builds a spinner for each combo entry: index 0 fills the first spinner, and
        // every later index refills the second.
        if (urlString != null) {
            int sizeOfcombo = getNumberOfComboBoxes();
            for (int x = 0; x < sizeOfcombo; x++) {
                if (x == 0) {
                    spinnerMap = getspinnerArray(x);
                    String[] sppnerStrings = new String[spinnerMap.size()];
                    int i = 0;
                    // Each label is localised through properties when a translation exists.
                    // HashMap iteration order is not insertion order, so spinner entries follow
                    // hash order rather than paramData order. The recorded position indexes this
                    // same order.
                    for (Map.Entry<String, String> entry : spinnerMap.entrySet()) {
                        if (properties != null) {
                            if (properties.getProperty(entry.getKey()) != null) {
                                sppnerStrings[i] = properties.getProperty(entry.getKey());
                            } else {
                                sppnerStrings[i] = entry.getKey();
                            }
                        } else {
                            sppnerStrings[i] = entry.getKey();
                        }
                        // The default is matched on the request key, the map value.
                        // getspinnerArray has just set defaultSpinnerValue for this combo. The
                        // null check on adapter1 covers the case where no adapter exists yet.
                        if ((entry.getValue()).equalsIgnoreCase(defaultSpinnerValue)) {
                            spinnerSelectedPosition = i;
                            spinner.setSelection(i, true);
                            spinner.setSelection(i);
                            if (adapter1 != null) {
                                adapter1.setSelectedPosition(i);
                            }
                            spinner.setOnItemSelectedListener(this);
                        }
                        i++;
                    }
                    combo1.setVisibility(View.VISIBLE);
                    // The adapter is created after the loop, so the recorded position refers to
                    // the array built above.
                    adapter1 = new ReportTypeAdapter(getActivity(), R.layout.dropdown_spinner_item, R.id.spinner_text, sppnerStrings);
                    spinner.setAdapter(adapter1);
                } else {
                    spinner2Map = getspinnerArray(x);
                    String[] sppnerStrings = new String[spinner2Map.size()];
                    int i = 0;
                    for (Map.Entry<String, String> entry : spinner2Map.entrySet()) {

                        if (properties != null) {
                            if (properties.getProperty(entry.getKey()) != null) {
                                sppnerStrings[i] = properties.getProperty(entry.getKey());
                            } else {
                                sppnerStrings[i] = entry.getKey();
                            }
                        } else {
                            sppnerStrings[i] = entry.getKey();
                        }
                        if ((entry.getValue()).equalsIgnoreCase(defaultSpinner2Value)) {
                            spinner2SelectedPosition = i;
                            spinner2.setSelection(i, true);
                            setSelectedPosition(i);
                            spinner2.setSelection(i);
                            spinner2.setOnItemSelectedListener(this);
                        }
                        i++;
                    }
                    combo2.setVisibility(View.VISIBLE);
                    setReportSpinnerAdapter(spinner2, sppnerStrings);
                }

            }
        } else {
            // Without a URL, the spinner offers the in/out report types from resources and starts
            // at the first entry.
            String[] dataArray = getResources().getStringArray(R.array.in_out_array);
            setReportSpinnerAdapter(spinner, dataArray);
            spinner.setSelection(0, false);
            spinner.setOnItemSelectedListener(this);
        }
        radioGroup = (RadioGroup) parentView.findViewById(R.id.radioGroup);
        radioButton1 = (RadioButton) parentView.findViewById(R.id.radioButton1);
        radioButton2 = (RadioButton) parentView.findViewById(R.id.radioButton2);
        emptyLayout = (LinearLayout) parentView.findViewById(R.id.emptyView);
        // The loading view stays up until GetAppsInfGraphs finishes.
        setLoadingVisibility(true);
    }

    private int getNumberOfComboBoxes() {
        int x = 0;
        // Counts params entries whose paramType is "combo", case-insensitively. For example,
        // [combo, radio, combo] gives 2.
        for (int i = 0; i < params.length(); i++) {
            JSONObject jObject = params.optJSONObject(i);
            if (jObject.has("paramType") && jObject.optString("paramType").equalsIgnoreCase("combo")) {
                x++;
            }
        }
        return x;
    }

    private HashMap<String, String> getspinnerArray(int arg) {
        HashMap<String, String> hashMap = new HashMap<>();
        // Every call walks all combo entries. The first combo's name labels the first spinner, and
        // each later name overwrites the second label, so with three combos the third name wins.
        boolean labelSet = false;
        int combox = 0;
        for (int i = 0; i < params.length(); i++) {
            JSONObject jObject = params.optJSONObject(i);
            if (jObject.has("paramType") && jObject.optString("paramType").equalsIgnoreCase("combo")) {
                String label = jObject.optString("name");
                if (properties != null) {
                    if (properties.getProperty(label) != null) {
                        label = properties.getProperty(label);
                    }
                }
                if (!labelSet) {
                    spinnerLabel.setText(label);
                    labelSet = true;
                } else {
                    spinnerLabel2.setText(label);
                }
                jObject.optString("paramType");
                String param = jObject.optString("param");
                // combox is the index of the current combo among combo entries only. Only the
                // combo at index arg sets a default and contributes items.
                if (arg == combox) {
                    if (arg == 0) {
                        defaultSpinnerValue = jObject.optString("value");
                        // A combo whose param is "granularity" also seeds the granularity sent in
                        // the request.
                        if (param.equalsIgnoreCase("granularity")) {
                            granularity = defaultSpinnerValue;
                        }
                    } else {
                        defaultSpinner2Value = jObject.optString("value");
                        if (param.equalsIgnoreCase("granularity")) {
                            granularity = defaultSpinner2Value;
                        }
                    }
                    JSONArray paramData = jObject.optJSONArray("paramData");
                    // Each option maps its "value" (shown) to its "key" (sent). For example,
                    // {key:"h", value:"Hourly"} becomes "Hourly" → "h". A repeated value keeps the
                    // last key.
                    for (int j = 0; j < paramData.length(); j++) {
                        JSONObject jObjectchild = paramData.optJSONObject(j);
                        String checkKey = jObjectchild.optString("key");
                        hashMap.put(jObjectchild.optString("value"), checkKey);
                    }
                }
                combox++;
            }
        }
        return hashMap;
    }


    private void setLoadingVisibility(boolean bln) {
        if (bln == true) {
            loadingLayout.setVisibility(View.VISIBLE);
        } else {
            loadingLayout.setVisibility(View.GONE);
        }
    }

    //Show the drop down when user clicks on the text
    public void showdropdown() {
        spinner.performClick();
    }


    private void initData() {
        // When offline, only a toast is shown and no request is started.
        if (!nfaUtil.checkNetworkConnection()) {
            nfaUtil.showToastError(getActivity(), getString(R.string.no_network));
            return;
        }
        if (urlString != null) {
            // The radio buttons are relabelled and their listener re-registered on every reload.
            // The request URL is then rebuilt from the current granularity, type, change flags and
            // selectedRadiovalue.
            setRadioButtons();
            wlcURL = NFAUtil.INSTANCE.ConstructParameters(params, urlString, routerID, type, spinner2ItemChanged,
                    granularity, spinnerItemChanged,idParam,isRadiobuttonchanged,selectedRadiovalue, timePeriod);
        }
        nfaUtil.executeAsyncTask(new GetAppsInfGraphs(), new String[0]);
    }

    private void setEmptyLayout(String msg, int image) {
        trafficLayout.removeAllViews();
        emptyLayout.setVisibility(View.VISIBLE);
        RobotoTextView emptyMessageTextView = (RobotoTextView) parentView.findViewById(R.id.emptyMessage);
        ImageView emptyImageView = (ImageView) parentView.findViewById(R.id.emptyImage);
        // A null message falls back to the generic no-data text and also replaces the image
        // argument.
        if (msg == null) {
            msg = getString(R.string.no_data);
            image = R.drawable.ic_nodata;
        }
        emptyMessageTextView.setText(msg);
        emptyImageView.setImageResource(image);

    }

    private String parseInfListForApp(String response) throws JSONException {
        // Interface list for app
        infListForApp = JSONUtil.INSTANCE.getJSONArray(response);
        StringBuilder deviceId = new StringBuilder();
        // Joins the first element of each inner array with a trailing comma. For example,
        // [["12","a"],["34","b"]] gives "12,34,".
        for (int i = 0; i < infListForApp.length(); i++) {
            JSONArray app = infListForApp.optJSONArray(i);
            deviceId.append(app.optString(0)).append(",");
        }
        return deviceId.toString();
    }

    private void parseAppGraphData(String response) throws JSONException {

        JSONObject appGraphObj = jUtil.getJSONObject(response);
        JSONArray appGraphArr = new JSONArray();
        // A response flagged as having no data leaves an empty series list, which
        // generateAppInfGraphs shows as no data. In that case yAxesName keeps its previous value.
        if(nfaUtil.isDataNotAvailable(appGraphObj)) {
            ifGraphList = new JSONArray();
            return;
        }
        appGraphArr = appGraphObj.optJSONArray("GraphData");
        // The series array is read under "GraphData" first and "graphData" second. If both are
        // missing, it becomes empty.
        if(appGraphArr==null){
        appGraphArr = appGraphObj.optJSONArray("graphData");
        }
        ifGraphList = appGraphArr != null ? appGraphArr : new JSONArray();
        yAxesName = appGraphObj.optString("yAxis");
    }


    private void generateAppInfGraphs() throws ParseException {
        ArrayList<double[]> chartdatanew = new ArrayList<>();
        ArrayList<String> exporterNames = new ArrayList<>();
        double xdoubleValue[] = null;
        double xdoubleValuecopy[] = null;
        // A missing or empty series list shows the no-data view instead of a chart.
        if (ifGraphList != null && ifGraphList.length() > 0) {
            for (int i = 0; i < ifGraphList.length(); i++) {
                JSONObject application = ifGraphList.optJSONObject(i);
                if (application != null) {
                    String exporterName = application.optString("seriesname");
                    // The series name is cut at the first "[" only. For example, "eth0 [In]"
                    // becomes "eth0 ".
                    String[] splitArray = exporterName.split("\\[", 2);
                    exporterName = splitArray[0];
                    exporterNames.add(exporterName);
                    JSONArray dataList = application.optJSONArray("data");
                    // Index 0 yields the values used for the x axis and index 1 the series values.
                    // Each array is parsed twice, so the chart list and the legend's source list
                    // hold separate arrays.
                    xdoubleValue = jUtil.parseTopIn(dataList, 0);
                    xdoubleValuecopy = jUtil.parseTopIn(dataList, 0);
                    double dataForChart[] = jUtil.parseTopIn(dataList, 1);
                    double dataForChartnew[] = jUtil.parseTopIn(dataList, 1);
                    ifgraphChart.add(i, dataForChart);
                    chartdatanew.add(i, dataForChartnew);
                }
            }
            // Only the first series starts enabled. With three series the flags are [1, 0, 0].
            boolcolors = new int[exporterNames.size()];
            for (int i=0;i<exporterNames.size();i++) {
                if (i == 0) {
                    boolcolors[i] = 1;
                } else {
                    boolcolors[i] = 0;
                }
            }
            ArrayList<double[]> allValue = ifgraphChart;
            // The x values are those of the last series parsed; all series are drawn against them.
            double[] xValues = xdoubleValue;
            ArrayList<String> names = exporterNames;
            int[] isEnabledArray = boolcolors;
            double[] xdoubleValueCopy = xdoubleValuecopy;
            ArrayList<double[]> chartDataNew = chartdatanew;
            int[] chartColorsArrayCopy = Constants.COLORS_ARRAY;
            // isUpdated 0 tells createTopInchart to rebuild the drawn list from the flags rather
            // than use allValue as given.
            createTopInchart(allValue,  xValues, names, isEnabledArray, xdoubleValueCopy, chartDataNew, chartColorsArrayCopy,0);
        } else {
            setEmptyLayout(getString(R.string.no_data), R.drawable.ic_nodata);
        }
    }

    private void createTopInchart(ArrayList<double[]> allValue, double[] xValues, final ArrayList<String> names, final int[] isEnabledArray, double[] xdoubleValueCopy, final ArrayList<double[]> chartDataNew,
                                  int[] chartColorsArrayCopy,int isUpdated) throws ParseException {
        // Colors are taken by series index, so chartColorsArrayCopy needs at least names.size()
        // entries.
        int[] chartColorsArray = new int[names.size()];
        int x = 0;
        for (int colorIndex = 0; colorIndex < names.size(); colorIndex++) {
            chartColorsArray[colorIndex] = chartColorsArrayCopy[x];
            x++;
        }

            // When isUpdated is 0, hidden series are placed in the list as null at their index, so
            // the remaining series keep their colors. Otherwise the given list is shallow-copied:
            // only the list is new, and the arrays are shared.
            if (isUpdated == 0) {
                ArrayList<double[]> filteredValue = new ArrayList<>();
                for (int a = 0; a < isEnabledArray.length; a++) {
                    if (isEnabledArray[a] == 0) {
                        filteredValue.add(null);
                    } else {
                        filteredValue.add(chartDataNew.get(a));
                    }
                }
                allValue = filteredValue;
            } else {
                allValue = (ArrayList<double[]>) allValue.clone();
            }

        GridLayout chartHeaderLayout = new GridLayout(getActivity());
        // Clears the previous chart, axis title and legend before drawing again.
        if(trafficLayout.getChildCount()!=0) {
            trafficLayout.removeAllViews();
        }

            // A null chart view means nothing could be drawn, so the y-axis title is hidden and
            // the no-data view shown.
            View report = ChartUtil.INSTANCE.generateLinegraphZohoGraph(getActivity(), allValue, xdoubleValueCopy, chartColorsArray, names,false);
            if (report != null) {
                emptyLayout.setVisibility(View.GONE);
                yAxisTitle.setVisibility(View.VISIBLE);
                CardView cardView = getChartCard(report);
                trafficLayout.addView(cardView);
                RobotoTextView txtAxes = setAxesNames();
                trafficLayout.addView(txtAxes);
            } else {
                yAxisTitle.setVisibility(View.GONE);
                setEmptyLayout(getString(R.string.no_data), R.drawable.ic_nodata);
                return;
            }
        // The legend is a two-column grid with one entry per series, enabled or not.
        chartHeaderLayout.setPadding(50, 50, 0, 0);
        chartHeaderLayout.setColumnCount(2);
        for (int j = 0; j < names.size(); j++) {
            final LinearLayout layoutInside = new LinearLayout(getActivity());
            layoutInside.setOrientation(LinearLayout.HORIZONTAL);
            View colorView = new View(getActivity());
            LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(30, 30);
            layoutParam.gravity = Gravity.CENTER;
            colorView.setLayoutParams(layoutParam);
            // Enabled series get a filled dot in Constants.COLORS_ARRAY[j], which matches the line
            // color when that array is the one passed in, as in the shown callers. Disabled series
            // show the radio_circle drawable.
            if (isEnabledArray[j] == 1) {
                ShapeDrawable circle = new ShapeDrawable(new OvalShape());
                circle.getPaint().setColor(Constants.COLORS_ARRAY[j]);
                circle.getPaint().setStyle(Paint.Style.FILL);
                circle.getPaint().setStrokeWidth(5);
                circle.getPaint().setAntiAlias(true);
                colorView.setBackground(circle);
            } else {
                colorView.setBackgroundResource(R.drawable.radio_circle);
                isEnabledArray[j] = 0;
            }
            layoutInside.addView(colorView);
            final TextView interfaceName = new TextView(getActivity());
            interfaceName.setPadding(20, 0, 100, 0);
            interfaceName.setEllipsize(TextUtils.TruncateAt.END);
            interfaceName.setLayoutParams(new RecyclerView.LayoutParams
                    (RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            interfaceName.setText(names.get(j));
            interfaceName.setTextColor(Color.BLACK);
            interfaceName.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.previewcontent));
            layoutInside.addView(interfaceName);
            // Final copies let the anonymous listener capture this entry's index and the shared
            // arrays.
            final int interfaceIndex = j;
            final    double[] xValuesCopy = xdoubleValueCopy;
            final int[] colorArray = chartColorsArray;
            final ArrayList<double[]> chartdatanewcopy = chartDataNew;
            // Tapping a legend entry toggles its series and redraws the chart while more than one is shown
            layoutInside.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Tapping a hidden series enables it at once. Tapping a shown series only
                    // marks it for hiding, and the hiding is applied below.
                    boolean isFilterApplied = false;
                    if (isEnabledArray[interfaceIndex] == 0) {
                        isEnabledArray[interfaceIndex] = 1;
                        isFilterApplied = false;
                    } else {
                        isFilterApplied = true;
                    }
                    // The count includes a series just enabled and one about to be hidden. Tapping
                    // the only shown series gives 1, so nothing changes and that series stays
                    // drawn. With flags [1,0,0], tapping index 1 gives [1,1,0], a count of 2, and
                    // a redraw.
                    int count = 0;
                    for (int i = 0; i < colorArray.length; i++) {
                        if (isEnabledArray[i] == 1) {
                            count++;
                        }
                        }
                    if (count > 1 ) {
                        if(isFilterApplied) {
                        isEnabledArray[interfaceIndex] = 0;
                        }
                        // The drawn list is rebuilt from the original series data, with null for
                        // hidden entries.
                        ArrayList<double[]> filteredValue = new ArrayList<>();
                        for (int a = 0; a < isEnabledArray.length; a++) {
                            if (isEnabledArray[a] == 0) {
                                filteredValue.add(null);
                            } else {
                                filteredValue.add(chartdatanewcopy.get(a));
                            }
                        }
                        try {
                            // Redraws with isUpdated 1, so filteredValue is used as given. The
                            // whole legend, including these listeners, is rebuilt around the same
                            // flag array. A ParseException is ignored, leaving the old chart.
                            createTopInchart(filteredValue, xValuesCopy, names, isEnabledArray, xValuesCopy, chartdatanewcopy, chartColorsArrayCopy,1);
                        } catch (ParseException e) {
                        }

                    }
                    // Returning false leaves the touch unconsumed.
                    return false;
                }
            });
                chartHeaderLayout.addView(layoutInside);
                chartHeaderLayout.setUseDefaultMargins(true);
        }
        trafficLayout.addView(chartHeaderLayout);
    }


    private CardView getChartCard(View chart) {
        // The chart is given the line-graph height. Any previous child of the card is removed
        // first, so the card holds only this chart.
        CardView cardLayout = getAllChartLayout();
        AbsListView.LayoutParams param = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                (int) getResources().getDimension(R.dimen.linegraph_height));
        chart.setLayoutParams(param);
        cardLayout.removeAllViews();
        cardLayout.addView(chart, param);
        return cardLayout;
    }

    private RobotoTextView setAxesNames() {
        // The x-axis title comes from the time period. The y-axis text is the yAxis value from the
        // last parsed response.
        String name = jUtil.getGraphTitle(timePeriod);
        yAxisTitle.setText(yAxesName);
        yAxisTitle.setTextColor(getActivity().getResources().getColor(R.color.menu_selector));
        yAxisTitle.setTextSize(getResources().getDimensionPixelSize(R.dimen.axis_title));
        // This call replaces the size set just above, so the final y-axis text size is 10 sp.
        yAxisTitle.setTextSize(10);
        RobotoTextView xAxisTitle = new RobotoTextView(getActivity());
        xAxisTitle.setText(name);
        xAxisTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.axis_title));
        xAxisTitle.setTextColor(getActivity().getResources().getColor(R.color.menu_selector));
        xAxisTitle.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        xAxisTitle.setGravity(Gravity.CENTER_HORIZONTAL);
        return xAxisTitle;
    }

    private void setIFGraph(int pos) {


        // Draws series pos of ifGraphList as a line graph. A null view switches to the no-data
        // view and hides the list.
        View graph = ChartUtil.INSTANCE.generateLineGraph(ifGraphList, reportType, false, pos, null);
        if (graph == null) {
            // Error Handling hide linegraph show error
            setEmptyLayout(getString(R.string.no_data), R.drawable.ic_nodata);
            listView.setVisibility(View.GONE);
            return;
        }
        AbsListView.LayoutParams param = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                (int) getResources().getDimension(R.dimen.piechart_height));
        graph.setLayoutParams(param);
        CardView layout = getChartLayout();
        layout.addView(graph, param);
        // Any header with the chart_layout id is removed before the new chart card is added, so
        // the list keeps one chart header.
        listView.removeHeaderView(parentView.findViewById(R.id.chart_layout));
        listView.addHeaderView(layout);
    }


    private void constructTableListView(JSONArray trafficArray) {
        // Builds the table rows from the traffic array. Nothing is shown when that conversion
        // returns null.
        JSONArray topTrafficArray = JSONUtil.INSTANCE.constructTopTrafficTableListView(trafficArray);
        if (topTrafficArray != null) {
            // This local list view, found by id, shadows the listView field. This method uses only
            // the local one.
            ListView listView = (ListView) parentView.findViewById(R.id.reports_list);
            TableDataAdapterV12 adapter = new TableDataAdapterV12(getActivity(), -1, topTrafficArray, true,reportType);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(this);
            addFooterView(listView);
            listView.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        parent.getId();
    }

    private void handleInterfaceClick(View view) {
        if (!nfaUtil.checkNetworkConnection()) {
            nfaUtil.showToastError(getActivity(), getString(R.string.no_network));
            return;
        }
        String deviceId = null;
        // The device id is stored as a view tag keyed by the row layout id. Rows without that tag
        // do not navigate.
        deviceId = (String) view.getTag(R.layout.interface_table_listview_v12);
        RobotoTextView deviceNameTV = (RobotoTextView) view.findViewById(R.id.interface_name);
        String deviceName = (String) deviceNameTV.getText();
        if (deviceId != null) {
            Intent inventoryIntent = new Intent();
            inventoryIntent.putExtra("device_name", deviceName);
            inventoryIntent.putExtra("device_id", deviceId);
            inventoryIntent.putExtra("device_category", "INTERFACE");
            InventoryDetails newFragment = new InventoryDetails();
            // The intent only carries the extras bundle, which becomes the arguments of the
            // inventory details fragment.
            newFragment.setArguments(inventoryIntent.getExtras());
            switchContentFragment(newFragment);
        }
    }


    @Override
    public void setTimePeriod(String timePeriod) {
        // The new period is stored before initData, so the reload and the x-axis title use it.
        this.timePeriod = timePeriod;
        initData();
        super.setTimePeriod(timePeriod);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Each selected label is mapped to a report type. If that matches the current reportType,
        // the selection is ignored.
        String reportSelected = (String) parent.getItemAtPosition(position);
        String reportType = JSONUtil.INSTANCE.getReportType(reportSelected);
        if (this.reportType.equals(reportType)) {
            return;
        } else {
            if (urlString != null) {
                // In URL mode, the touch flags decide which value changes. A selection with
                // neither flag set, such as one made from code, changes nothing.
                if (spinnerTouched) {
                    spinnerItemChanged = true;
                    // The direct lookup by label is a fallback. The loop replaces it with the key
                    // whose localised label matches case-insensitively; if several match, the last
                    // one in iteration order wins.
                    String value = spinnerMap.get(reportSelected);
                    for (Map.Entry<String, String> entry : spinnerMap.entrySet()) {
                        if (getDisplayText(entry.getKey()).equalsIgnoreCase(reportSelected)) {
                            value = entry.getValue();
                        }
                    }
                    granularity = value;
                    // The reload runs first, so the request uses the new granularity; the
                    // selection is then reapplied to the spinner and its adapter.
                    initData();
                    spinner.setSelection(position);
                    adapter1.setSelectedPosition(position);
                } else if (spinner2Touched) {
                    spinner2ItemChanged = true;
                    String value = spinner2Map.get(reportSelected);
                    if (urlString != null) {
                        for (Map.Entry<String, String> entry : spinner2Map.entrySet()) {
                            if (getDisplayText(entry.getKey()).equalsIgnoreCase(reportSelected)) {
                                value = entry.getValue();
                            }
                        }
                        // The second spinner's key is sent as type.
                        type = value;
                        initData();
                        setSelectedPosition(position);
                    }
                }
            } else {
                // Without a URL, the mapped report type itself is the request parameter and is
                // stored before reloading.
                this.reportType = reportType;
                initData();
                setSelectedPosition(position);
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    private String getDisplayText(String key) {
        // Returns the localised text for a key, or the key itself when no translation exists.
        if (properties != null && properties.getProperty(key) != null) {
            return properties.getProperty(key);
        }
        return key;
    }

    /**
     * Only two radio buttons exist. The first paramData entry labels radioButton1, and each later
     * entry relabels radioButton2. A change of selection stores the button's key and reloads.
     */
    private void setRadioButtons() {
        for (int i = 0; i < params.length(); i++) {
            JSONObject jObject = params.optJSONObject(i);
            if (jObject.has("paramType") && jObject.optString("paramType").equalsIgnoreCase("radio")) {
                String defaultValue = jObject.optString("value");
                JSONArray paramData = jObject.optJSONArray("paramData");
                for (int j = 0; j < paramData.length(); j++) {
                    JSONObject jObjectchild = paramData.optJSONObject(j);
                    String checkKey = jObjectchild.optString("key");
                    String checkValue = jObjectchild.optString("value");
                    // Each button's label maps back to its request key. The checked-change
                    // listener uses this map to find the selected key.
                    radioMap.put(checkValue, checkKey);
                    if (j == 0) {
                        radioButton1.setText(checkValue);
                        // The default from the params applies only until the user picks a button,
                        // so reloads do not undo a choice.
                        if (!isRadiobuttonchanged && defaultValue.equalsIgnoreCase(checkKey)) {
                            radioButton1.setChecked(true);
                        }
                    } else {
                        radioButton2.setText(checkValue);
                        if (!isRadiobuttonchanged && defaultValue.equalsIgnoreCase(checkKey)) {
                            radioButton2.setChecked(true);
                        }
                    }
                }
                radioGroup.setVisibility(View.VISIBLE);
                // On the first call, the listener is attached after the default is checked, so
                // that check does not start a reload.
                radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        isRadiobuttonchanged = true;
                        // find the radiobutton by the checked id
                        RadioButton pressedbtn = (RadioButton) group.findViewById(checkedId);
                        // The pressed button's label is mapped back to its key and sent as
                        // selectedRadiovalue on the reload.
                        selectedRadiovalue = radioMap.get(pressedbtn.getText().toString());
                        initData();
                    }

                });
            }
        }

    }

    private void setSpinnerValues() {
        // Builds one spinner from all combo entries, using keys as labels and matching the default
        // by key. It sets adapter1's position directly, so adapter1 must already exist.
        spinner.setVisibility(View.GONE);
        spinnerMap = getspinnerArray();
        String[] sppnerStrings = new String[spinnerMap.size()];
        int i = 0;
        for (Map.Entry<String, String> entry : spinnerMap.entrySet()) {
            sppnerStrings[i] = entry.getKey();
            if ((entry.getKey()).equalsIgnoreCase(defaultSpinnerValue)) {
                spinnerSelectedPosition = i;
                spinner.setSelection(i, true);
                setSelectedPosition(i);
                adapter1.setSelectedPosition(i);
                spinner.setSelection(i);
                spinner.setOnItemSelectedListener(this);
            }
            i++;
        }

        reportTypeLayout.setVisibility(View.VISIBLE);
        setReportSpinnerAdapter(spinner, sppnerStrings);
    }

    private HashMap<String, String> getspinnerArray() {
        HashMap<String, String> hashMap = new HashMap<>();
        for (int i = 0; i < params.length(); i++) {
            JSONObject jObject = params.optJSONObject(i);
            if (jObject.has("paramType") && jObject.optString("paramType").equalsIgnoreCase("combo")) {
                // Each combo entry overwrites the default, so the last combo's value wins. Every
                // option maps its key to itself.
                defaultSpinnerValue = jObject.optString("value");
                JSONArray paramData = jObject.optJSONArray("paramData");
                for (int j = 0; j < paramData.length(); j++) {
                    JSONObject jObjectchild = paramData.optJSONObject(j);
                    String checkKey = jObjectchild.optString("key");
                    hashMap.put(jObjectchild.optString("key"), checkKey);
                }
                reportTypeLayout.setVisibility(View.VISIBLE);
                spinner.setVisibility(View.VISIBLE);
            }
        }
        return hashMap;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reapplies the positions found for the default entries when the spinners were built.
        spinner.setSelection(spinnerSelectedPosition);
        spinner2.setSelection(spinner2SelectedPosition);
        if (adapter1 != null) {
            adapter1.setSelectedPosition(spinnerSelectedPosition);
        }
        setSelectedPosition(spinner2SelectedPosition);
    }


    /**
     * Runs one data load. A fresh task is created for every initData call.
     */
    class GetAppsInfGraphs extends AsyncTask<String, Void, String> {
        /**
         * Holds a request failure from the background thread so onPostExecute can show its
         * message.
         */
        ResponseFailureException ex = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            setLoadingVisibility(true);
        }

        @Override
        protected String doInBackground(String... params) {

            String response = null;

            try {
                if (urlString != null) {
                    response = NFAUtil.INSTANCE.getWLCInsideTabDetail(wlcURL);
                } else {
                    String appVal = null;
                    // Layer 7 apps are requested by id, and others by name.
                    if (isLayer7) {
                        appVal = appId;
                    } else {
                        appVal = appName;
                    }
                    response = NFAUtil.INSTANCE.getAppInfGraphs(timePeriod, isLayer7, appVal, reportType,null);
                }
                // Parsing runs here, off the main thread. A malformed body is treated as an
                // empty response.
                parseAppGraphData(response);
            } catch (ResponseFailureException rfe) {
                ex = rfe;
            } catch(JSONException je){
                // A JSONException also nulls the response, so onPostExecute shows the error view
                // instead of drawing.
                response = null;
            }

            return response;
        }

        @Override
        protected void onPostExecute(String s) {
            // A detached fragment cannot resolve strings or views, so results that arrive after
            // detach are dropped.
            if (!isAdded()) {
                return;
            }
            setLoadingVisibility(false);
            // A request failure takes precedence and shows its own message with the server-error
            // image. An empty or null body shows the generic error.
            if (ex != null) {
                setEmptyLayout(ex.getMessage(), R.drawable.ic_server_error);
            } else if (s == null || s.equals("")) {
                setEmptyLayout(getString(R.string.error_data), R.drawable.ic_nodata);
            } else {
                setLoadingVisibility(false);
                try {
                    // A ParseException while drawing is ignored, leaving the loading view hidden
                    // and nothing new drawn.
                    generateAppInfGraphs();
                } catch (ParseException e) {
                }
            }
        }
    }
}
