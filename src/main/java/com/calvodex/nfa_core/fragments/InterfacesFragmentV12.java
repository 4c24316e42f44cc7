/*
 * Loads interface traffic for one device and draws it as a line chart with a tappable legend, or
 * shows an empty-state layout instead. onCreate copies the device fields from the arguments.
 * onCreateView inflates once and calls initData, which starts GetInterfacesData with a report type
 * derived from the spinner text. The spinner, the IN/OUT radio group and setTimePeriod each update
 * shared state (selectedText, radioButton, timePeriod) and call initData again. The task fetches
 * and parses the response into graphDataSet and yAxesName off the UI thread. startGeneratingGraph
 * then builds the series, and createTopInchart lays out the chart, the axis titles and the legend
 * inside trafficLayout.
 */
package com.calvodex.nfa_core.fragments;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.calvodex.nfa_core.R;
import com.calvodex.nfa.customviews.ActionbarPullToRefresh;
import com.calvodex.nfa.customviews.ResponseFailureException;
import com.calvodex.nfa.customviews.RobotoTextView;
import com.calvodex.nfa_core.utils.ChartUtil;
import com.calvodex.nfa_core.utils.Constants;
import com.calvodex.nfa_core.utils.JSONUtil;
import com.calvodex.nfa_core.utils.NFAUtil;

import java.text.ParseException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InterfacesFragmentV12 extends BaseFragment implements View.OnTouchListener, AdapterView.OnItemSelectedListener, RadioGroup.OnCheckedChangeListener {
    public ViewGroup container = null;
    Spinner typeSpinner;
    /**
     * Set by onTouch on the spinner and cleared after a reload, so that onItemSelected acts only
     * on user-driven selections.
     */
    boolean flag = false;
    String selectedText;
    String deviceName = null, deviceId = null, deviceCategory = null, deviceIP = null, timeFrame = null;
    boolean isPullToRefresh = false;
    JSONUtil jUtil = JSONUtil.INSTANCE;
    JSONArray graphDataSet = new JSONArray();
    ArrayList<double[]> interfaceChartArray = new ArrayList<>();
    /**
     * Holds one flag per series: 1 when the series is drawn, 0 when it is hidden. The legend touch
     * handlers edit this array in place, so the flags persist between redraws.
     */
    int[] boolcolors = {0};
    String yAxesName = null;
    RadioGroup inoutRadio = null;
    LinearLayout trafficLayout = null, textandChartLayout = null;
    RobotoTextView yAxisTitle = null;
    /**
     * Sent with every request and also used to build the x-axis title. setTimePeriod replaces it.
     */
    String timePeriod = "hourly";

    ActionbarPullToRefresh actionbarPTR = null;
    LinearLayout emptyLayout = null, listviewLayout = null;
    String reportType = null;
    private ListView deviceListView = null;
    private View loadingView = null, parentView = null;
    /**
     * Holds the label of the checked IN/OUT radio button. The background task reads it as the
     * traffic direction.
     */
    private String radioButton = "IN";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is reused when the view is recreated, so it is first detached from its
        // old parent; a view with a parent cannot be added again.
        if (parentView == null) {
            parentView = inflater.inflate(
                    R.layout.interfaces_fragment_v12, null);
            initFragment(parentView);
            initData();
        } else {
            ViewGroup parentViewGroup = (ViewGroup) parentView.getParent();
            if (parentViewGroup != null) {
                parentViewGroup.removeView(parentView);
            }
        }

        // toastArrayList is cleared every time the view is returned, not only on the first
        // inflate.
        Constants.toastArrayList.clear();
        this.container = container;
        return parentView;
    }

    private void initData() {
        // Without network, the empty layout shows the no_network message and no request is made.
        if (!nfaUtil.checkNetworkConnection()) {
            constructEmptyLayout(emptyLayout, getString(R.string.no_network), R.drawable.ic_no_network);
            return;
        }
        // The report type is passed as the task's only argument and read back as args[0].
        nfaUtil.executeAsyncTask(new GetInterfacesData(), getReportType(selectedText));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        Bundle bundle = getArguments();
        if (bundle != null) {
            deviceId = bundle.getString("device_id");
            deviceName = bundle.getString("device_name");
            deviceCategory = bundle.getString("device_category");
            deviceIP = bundle.getString("device_ip");
            // selectedText starts as the speed label only when arguments exist. getReportType
            // still maps a null label to "speed".
            selectedText = getString(R.string.speed);
        }
        super.onCreate(bundle);
    }

    public void showdropdown(View view) {
        typeSpinner.performClick();
    }

    private void initFragment(View pFragView) {
        typeSpinner = (Spinner) pFragView.findViewById(R.id.report_spinner);
        inoutRadio = (RadioGroup) pFragView.findViewById(R.id.inout_radio);
        trafficLayout = (LinearLayout) pFragView.findViewById(R.id.traffic_linearlayout);
        yAxisTitle = (RobotoTextView) pFragView.findViewById(R.id.yaxis_title);
        String[] stringArray = getResources().getStringArray(R.array.device_interface_array);
        setReportSpinnerAdapter(typeSpinner, stringArray);
        // The touch listener sets flag. This lets onItemSelected ignore the selection callback the
        // spinner fires on its own during setup.
        typeSpinner.setOnTouchListener(this);
        typeSpinner.setOnItemSelectedListener(this);
        inoutRadio.setOnCheckedChangeListener(this);
        loadingView = pFragView.findViewById(R.id.pageLoadingView);
        emptyLayout = (LinearLayout) pFragView.findViewById(R.id.emptyView);
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // i is the id of the checked button. Its label, such as the default "IN", becomes the
        // direction for the next load, which starts at once.
        RadioButton radioButonValue = parentView.findViewById(i);
        radioButton = radioButonValue.getText().toString();
        initData();
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Returning false leaves the touch to the spinner's normal handling.
        flag = true;
        return false;
    }

    /**
     * Rebuilds the chart, the axis titles and the legend on every call. With i == 0, the plotted
     * list is built from volume, with a null slot for each series whose flag in add is 0;
     * otherwise out is cloned as given. colorLine must hold at least as many colours as intfc has
     * names, or System.arraycopy throws. A null chart from ChartUtil switches the screen to the
     * no-data empty layout.
     */
    private void createTopInchart(ArrayList<double[]> out, final double[] times1, ArrayList<String> intfc, final int[] add, final double[] xAxisValues, ArrayList<double[]> volume, int[] colorLine, int i, ArrayList<String> intf) throws ParseException, DeadObjectException {
        int[] colorsnew = new int[intfc.size()];
        System.arraycopy(colorLine, 0, colorsnew, 0, intfc.size());
        ArrayList<double[]> pointers = new ArrayList<>();
        if (i == 0) {
            for (int g = 0; g < intfc.size(); g++) {
                // Example: with add [1,0,1] and volumes v0, v1, v2, pointers becomes [v0,null,v2].
                // The null slot keeps each later series at its own index.
                if (add[g] == 0) {
                    pointers.add(null);
                } else
                    pointers.add(volume.get(g));
            }
        } else
            pointers = (ArrayList<double[]>) out.clone();

        final GridLayout gridLayout = new GridLayout(getActivity());

        // The earlier chart, titles and legend are removed first, so a redraw replaces them
        // instead of stacking below them.
        if (trafficLayout.getChildCount() != 0)
            trafficLayout.removeAllViews();
        View mchart = ChartUtil.INSTANCE.generateLinegraphZohoGraph(getActivity(), pointers, xAxisValues, colorsnew, intf, false);
        if (mchart == null) {
            yAxisTitle.setVisibility(View.GONE);
            setEmptyLayout(getString(R.string.no_data), R.drawable.ic_nodata);
            return;
        } else { // otherwise, make general empty layout gone
            emptyLayout.setVisibility(View.GONE);
            trafficLayout.setVisibility(View.VISIBLE);
            yAxisTitle.setVisibility(View.VISIBLE);
        }

        CardView linearLayout = getChartCard(mchart);

        trafficLayout.addView(linearLayout);
        RobotoTextView axesNames = setAxesNames();
        trafficLayout.addView(axesNames);

        // The legend is a two-column grid with one entry per interface: a 30px colour swatch
        // followed by the interface name.
        gridLayout.setPadding(50, 50, 0, 0);
        gridLayout.setColumnCount(2);
        for (int g = 0; g < intfc.size(); g++) {
            LinearLayout intfgrid = new LinearLayout(getActivity());
            intfgrid.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams layoutParams;
            View v = new View(getActivity());
            layoutParams = new LinearLayout.LayoutParams(30, 30);
            layoutParams.gravity = Gravity.CENTER;
            v.setLayoutParams(layoutParams);
            // A drawn series gets a filled circle in the COLORS_ARRAY colour at the same index.
            // Any other flag value shows the radio_circle outline and is reset to 0.
            if (add[g] == 1) {
                ShapeDrawable oval = new ShapeDrawable(new OvalShape());
                oval.getPaint().setColor(Constants.COLORS_ARRAY[g]);
                oval.getPaint().setStyle(Paint.Style.FILL);
                oval.getPaint().setStrokeWidth(5);
                oval.getPaint().setAntiAlias(true);
                v.setBackground(oval);
            } else {
                v.setBackgroundResource(R.drawable.radio_circle);
                add[g] = 0;
            }
            intfgrid.addView(v);
            TextView txt = new TextView(getActivity());
            txt.setPadding(20, 0, 200, 0);
            txt.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            txt.setText(intfc.get(g));
            txt.setTextColor(Color.BLACK);
            txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.previewcontent));
            intfgrid.addView(txt);
            final int finalI = g;
            final int[] finalColorsnew = colorsnew;
            // toggles the interface's series, keeping at least one series selected
            intfgrid.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    // Touching a hidden series sets its flag to 1 at once (status 0). Touching a
                    // shown series only marks it (status 1). Shown series are then counted: the
                    // redraw happens only when more than one is on, and only then is a marked
                    // series turned off. Example: with add [1,0,0], touching entry 0 changes
                    // nothing; touching entry 1 gives [1,1,0] and a redraw; touching entry 0 after
                    // that gives [0,1,0].
                    int status;
                    if (add[finalI] == 0) {
                        add[finalI] = 1;
                        status = 0;
                    } else {
                        status = 1;
                    }
                    int count = 0;
                    for (int e = 0; e < finalColorsnew.length; e++) {
                        if (add[e] == 1) {
                            count++;
                        }
                    }
                    if (count > 1) {

                        if (status != 0)
                            add[finalI] = 0;
                        ArrayList<double[]> ipbytfinal = new ArrayList<>();
                        for (int g = 0; g < intfc.size(); g++) {
                            if (add[g] == 0) {
                                ipbytfinal.add(null);
                            } else
                                ipbytfinal.add(volume.get(g));
                        }

                        // The rebuilt list is passed with i = 1 so it is drawn as is. xAxisValues
                        // fills both time-value positions.
                        try {
                            createTopInchart(ipbytfinal, xAxisValues, intfc, add, xAxisValues, volume, colorLine, 1, intf);
                        } catch (DeadObjectException | ParseException e) {
                        }
                    }
                    // Returning false means the touch event is not consumed.
                    return false;
                }
            });
            gridLayout.addView(intfgrid);
            gridLayout.setUseDefaultMargins(true);

        }

        trafficLayout.addView(gridLayout);

    }

    private void setEmptyLayout(String message, int resId) {

        // Hides the chart area and shows the shared empty view. A null message forces the no_data
        // text and icon, whatever resId was passed.
        trafficLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
        RobotoTextView emptyText = parentView.findViewById(R.id.emptyMessage);
        ImageView emptyImage = parentView.findViewById(R.id.emptyImage);
        if (message == null) {
            message = getString(R.string.no_data);
            resId = R.drawable.ic_nodata;
        }
        emptyText.setText(message);
        emptyImage.setImageResource(resId);

    }

    private CardView getChartCard(View chartView) {
        CardView linearLayout = getAllChartLayout();
        linearLayout.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // The chart spans the full width and takes the linegraph_height dimension as its height.
        // removeAllViews clears any earlier chart from the card returned by getAllChartLayout
        // before the new one is added.
        AbsListView.LayoutParams cardTopParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.linegraph_height));
        chartView.setLayoutParams(cardTopParams);
        linearLayout.removeAllViews();
        linearLayout.addView(chartView, cardTopParams);
        return linearLayout;
    }

    private RobotoTextView setAxesNames() {

        // The x-axis caption is derived from the current time period via jUtil.getGraphTitle. The
        // y-axis label reuses the yAxisTitle view and shows the yaxis text from the last parsed
        // response.
        final String graphTitle = jUtil.getGraphTitle(timePeriod);

        // set color for Yaxis name
        yAxisTitle.setText(yAxesName);
        yAxisTitle.setTextColor(getActivity().getResources().getColor(R.color.menu_selector));
        yAxisTitle.setTextSize(getResources().getDimensionPixelSize(R.dimen.axis_title));
        yAxisTitle.setTextSize(10);

        // x-axis title
        RobotoTextView xAxisTitle = new RobotoTextView(getActivity());
        xAxisTitle.setText(graphTitle);
        xAxisTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.axis_title));
        xAxisTitle.setTextColor(getActivity().getResources().getColor(R.color.menu_selector));
        xAxisTitle.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        xAxisTitle.setGravity(Gravity.CENTER_HORIZONTAL);

        return xAxisTitle;
    }

    private void constructEmptyLayout(LinearLayout emptyLayout, String message, int resId) {
        // Applies the same null fallback as setEmptyLayout, but works on the layout passed in and
        // leaves the y-axis title's visibility unchanged.
        emptyLayout.setVisibility(View.VISIBLE);

        RobotoTextView emptyText = (RobotoTextView) emptyLayout.findViewById(R.id.emptyMessage);
        ImageView emptyImage = (ImageView) emptyLayout.findViewById(R.id.emptyImage);
        if (message == null) {
            message = getString(R.string.no_data);
            resId = R.drawable.ic_nodata;
        }
        emptyText.setText(message);
        emptyImage.setImageResource(resId);

        trafficLayout.setVisibility(View.GONE);
    }


    // parse JSON object
    private void parseDeviceReport(String response) throws JSONException {

        // Runs on the background thread. graphDataSet and yAxesName are read later on the UI
        // thread by startGeneratingGraph and setAxesNames. A null parse result leaves both fields
        // as the previous load set them.
        JSONObject responseObj = jUtil.getJSONObject(response);
        if (responseObj == null) {
            return;
        }

        // An absent or empty dataset leaves graphDataSet empty, so no earlier series are
        // drawn again.
        JSONArray dataSetArray = responseObj.optJSONArray("dataset");
        graphDataSet = dataSetArray != null ? dataSetArray : new JSONArray();
        // optString returns "" when yaxis is absent, so the axis label becomes blank rather than
        // null.
        yAxesName = responseObj.optString("yaxis");
    }


    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {

        // flag becomes true only after a touch on the spinner, so selections without one are
        // ignored. Picking the same item again returns early below and skips the reset, which
        // leaves flag true.
        if (!flag) {
            return;
        }
        String currentSelectedText = (String) adapterView.getItemAtPosition(position);

        // if existing and new selected category are same, it does nothing
        if (selectedText.equals(currentSelectedText)) {
            return;
        }

        // sets selected text as current selected text
        selectedText = currentSelectedText;

        // For example, the utilization label stores "percentage". initData derives the value again
        // from selectedText.
        reportType = getReportType(currentSelectedText);
        setSelectedPosition(position);


        initData();
        flag = false;
    }

    /**
     * Maps the spinner label to the request value. The utilization label gives "percentage"; the
     * speed label, null or any other text gives "speed".
     */
    private String getReportType(String selectedText) {
        String reportType = "speed";
        if (selectedText != null){
            if (selectedText.equals(getString(R.string.utilization))) {
                reportType = "percentage";
            } else if (selectedText.equals(getString(R.string.speed))) {
                reportType = "speed";
            }
        }
        return reportType;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // Does Nothing
    }

    @Override
    public void setTimePeriod(String timePeriod) {
        // A new period triggers a reload at once. isPullToRefresh is set before the load, and
        // super.setTimePeriod runs only after the task has been started.
        this.timePeriod = timePeriod;
        isPullToRefresh = true;
        initData();
        super.setTimePeriod(timePeriod);
    }

    @Override
    public void clearMemory() {

        super.clearMemory();

        // These fields are nulled after super.clearMemory. Only parseDeviceReport assigns
        // graphDataSet again.
        deviceName = null;
        deviceId = null;
        deviceCategory = null;
        deviceIP = null;
        timeFrame = null;
        graphDataSet = null;
    }

    class GetInterfacesData extends AsyncTask<String, Void, String> {

        ResponseFailureException ex;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loadingView.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... args) {

            String reportType = args[0];
            // radioButton is read when the task runs on its worker thread, not when the task is
            // created.
            String IN_OUT = radioButton;

            String response = null;
            try {
                NFAUtil nfaUtil = NFAUtil.INSTANCE;
                response = nfaUtil.getDeviceInterfaceData(isDevice, deviceIP, timePeriod, reportType, IN_OUT, deviceId);

                // Parsing happens here to keep the JSON work off the UI thread. A JSONException
                // turns the whole result into null.
                parseDeviceReport(response);

            } catch (ResponseFailureException e) {
                ex = e;
            } catch (JSONException e) {
                response = null;
            }
            return response;
        }

        @Override
        protected void onPostExecute(String result) {

            // Once the fragment is detached, nothing is drawn and the loading view is left as it
            // is.
            if (!isAdded()) {
                return;
            }
            loadingView.setVisibility(View.GONE);

            // check whether response is failure
            if (ex != null) {
                constructEmptyLayout(emptyLayout, ex.getMessage(), R.drawable.ic_server_error);
                return;
            }
            // check whether response is null
            if (result == null) {
                constructEmptyLayout(emptyLayout, null, R.drawable.ic_nodata);
                return;
            }

            try {
                // A ParseException from charting is swallowed; the loading view is already hidden
                // and the earlier content stays on screen.
                startGeneratingGraph();
            } catch (ParseException e) {
            }
        }

        /**
         * Each dataset entry adds one series. The legend label is the series name before the first
         * '[', e.g. "Gi0/1 [WAN]" gives "Gi0/1 " with its trailing space. tip keeps the full name.
         * Column 0 of data goes to ipbyt1 and xAxisValues, which hold the last entry's values. Column 1
         * is the series.
         */
        private void startGeneratingGraph() throws ParseException {
            ArrayList<double[]> ipbyt = new ArrayList<>();
            ArrayList<String> ip = new ArrayList<>();
            ArrayList<String> tip = new ArrayList<>();
            double[] ipbyt1 = null, xAxisValues = null;
            for (int i = 0; i < graphDataSet.length(); i++) {

                JSONObject currObject = graphDataSet.optJSONObject(i);
                if (currObject != null) {
                    String sname = currObject.optString("seriesname");
                    String sname1[] = sname.split("\\[", 2);
                    String serie = sname1[0];
                    tip.add(sname);
                    ip.add(serie);
                    JSONArray dataArray = currObject.optJSONArray("data");
                    ipbyt1 = jUtil.parseTopIn(dataArray, 0);
                    xAxisValues = jUtil.parseTopIn(dataArray, 0);

                    interfaceChartArray.add(i, jUtil.parseTopIn(dataArray, 1));
                    ipbyt.add(i, jUtil.parseTopIn(dataArray, 1));
                }
            }

            // Only the first series starts visible; for example, three series give [1,0,0]. The
            // legend turns the others on.
            boolcolors = new int[ip.size()];
            for (int i = 0; i < ip.size(); i++) {
                if (i == 0) {
                    boolcolors[i] = 1;
                } else {
                    boolcolors[i] = 0;
                }
            }
            try {
                // i = 0 makes createTopInchart build the plotted list from ipbyt and boolcolors
                // rather than from interfaceChartArray.
                createTopInchart(interfaceChartArray, ipbyt1, ip, boolcolors, xAxisValues, ipbyt, Constants.COLORS_ARRAY, 0, tip);
            } catch (DeadObjectException ex) {
            }
        }
    }
}
