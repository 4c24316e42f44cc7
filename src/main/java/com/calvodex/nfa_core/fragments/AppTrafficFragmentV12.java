/*
 * Shows one application's traffic as a line chart for a chosen time period and direction, with a
 * tappable legend that shows or hides each series. Arguments read in onCreate pick the application
 * and whether it is addressed by id or by name. The view is inflated once, and initData starts
 * GetAppsGraph, which fetches and parses the response into graphData and yAxesName on a background
 * thread and then either shows an error view or draws the chart. The direction spinner and
 * setTimePeriod change the request fields and call initData again, so every reload goes through
 * the same task.
 */
package com.calvodex.nfa_core.fragments;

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
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.calvodex.nfa_core.R;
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

public class AppTrafficFragmentV12 extends BaseFragment implements AdapterView.OnItemSelectedListener {
    LinearLayout trafficLayout = null;
    RobotoTextView yAxisTitle = null;
    boolean isPullToRefresh = false;
    JSONArray graphData = new JSONArray();
    /**
     * One flag per series: 1 means the series is drawn and its legend dot is filled, 0 means it is
     * hidden.
     */
    int[] boolcolors = {0};
    String yAxesName = null;
    String appName = null;
    /**
     * Decides which identifier the request sends: appId when true, appName when false.
     */
    boolean isLayer7 = true;
    String timePeriod = "hourly";
    String appId = null;
    /**
     * Set to "IN" only when arguments are present; the spinner then switches it between
     * directions.
     */
    String reportType = null;
    ArrayList<double[]> appTrafChart = new ArrayList<>();
    private View parentView = null;
    private LinearLayout loadingLayout = null;
    private Spinner spinner = null;
    private CardView chartCard = null;
    private LinearLayout emptyLayout = null;


    public void onCreate(Bundle savedInstanceState) {
        Bundle savedBundle = this.getArguments();
        if (savedBundle != null) {
            appName = savedBundle.getString("app_name");
            // Boolean.valueOf(String) is true only for "true" in any letter case, so a missing or
            // other value gives false and the request uses the application name.
            isLayer7 = Boolean.valueOf(savedBundle.getString("is_layer_7"));
            appId = savedBundle.getString("app_id");
            reportType = "IN";
        }
        Constants.toastArrayList.clear();
        super.onCreate(savedBundle);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        // The inflated view is kept and reused when the fragment's view is recreated. A view may
        // have only one parent, so it is detached from its old container first, and data is
        // fetched only on the first inflation.
        if (parentView == null) {
            parentView = inflater.inflate(R.layout.application_graph_v12, null);
            initViews(parentView);
            initData();
        } else {
            ViewGroup parent = (ViewGroup) parentView.getParent();
            if (parent != null)
                parent.removeView(parentView);
        }
        return parentView;
    }

    private void initViews(View parentView) {
        loadingLayout = (LinearLayout) parentView.findViewById(R.id.pageLoadingView);
        spinner = (Spinner) parentView.findViewById(R.id.report_spinner);
        trafficLayout = (LinearLayout) parentView.findViewById(R.id.traffic_linearlayout);
        yAxisTitle = (RobotoTextView) parentView.findViewById(R.id.yaxis_title);
        setReportSpinnerAdapter(spinner, getResources().getStringArray(R.array.in_out_array));
        spinner.setOnItemSelectedListener(this);
        emptyLayout = parentView.findViewById(R.id.emptyView);
    }

    private void initData() {
        // Without a connection no request is made and the empty view shows the network message
        // instead.
        if (!nfaUtil.checkNetworkConnection()) {
            nfaUtil.showToastError(getActivity(), getString(R.string.no_network));
            setEmptyLayout(getString(R.string.no_network), R.drawable.ic_no_network);
            return;
        }
        // The task takes no parameters; it reads timePeriod, isLayer7, appId or appName, and
        // reportType from the fragment's fields when it runs.
        nfaUtil.executeAsyncTask(new GetAppsGraph(), new String[0]);
    }


    public void showdropdown() {
        spinner.performClick();
    }


    private void setEmptyLayout(String msg, int icon) {
        trafficLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
        RobotoTextView emptyMessage = (RobotoTextView) parentView.findViewById(R.id.emptyMessage);
        ImageView emptyImage = (ImageView) parentView.findViewById(R.id.emptyImage);
        // A null message, for example a failure exception with no message, is replaced by the
        // generic no-data text, and the icon passed in is ignored.
        if (msg == null) {
            msg = getString(R.string.no_data);
            icon = R.drawable.ic_nodata;
        }
        emptyMessage.setText(msg);
        emptyImage.setImageResource(icon);
    }


    private void setLoadingLayoutVisibility(boolean isVisible) {
        if (isVisible) {
            loadingLayout.setVisibility(View.VISIBLE);
        } else
            loadingLayout.setVisibility(View.GONE);
    }

    //reading the graph data and the yAxis name from the response
    private void parseDeviceReport(String response) throws JSONException {
        // When the response reports no data, graphData is emptied but yAxesName keeps its previous
        // value.
        JSONObject jsonResponse = jUtil.getJSONObject(response);
        if (nfaUtil.isDataNotAvailable(jsonResponse)) {
            graphData = new JSONArray();
            return;
        }
        // An empty or missing GraphData array clears the previously loaded series, while yAxis is
        // always overwritten, with an empty string when absent.
        JSONArray data = jsonResponse.optJSONArray("GraphData");
        graphData = data != null ? data : new JSONArray();
        yAxesName = jsonResponse.optString("yAxis");
    }

    class GetAppsGraph extends AsyncTask<String, Void, String> {
        /**
         * Set on the background thread when the server call fails and read in onPostExecute to
         * pick the error view.
         */
        ResponseFailureException ex = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            setLoadingLayoutVisibility(true);
        }


        @Override
        protected String doInBackground(String... params) {
            String response = null;
            try {
                String id = appId;
                // Layer-7 applications are requested by id, others by name.
                if (!isLayer7) {
                    id = appName;
                }
                response = NFAUtil.INSTANCE.getApplicationData(timePeriod, isLayer7, id, reportType);
                parseDeviceReport(response);
            } catch (ResponseFailureException re) {
                ex = re;
            } catch (JSONException je) {
                // A response that cannot be parsed is reported as null, which onPostExecute shows
                // as the data error message.
                response = null;
            }
            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            // The fragment may have been detached while the request ran; getString and the views
            // would not be usable then.
            if (!isAdded()) {
                return;
            }
            setLoadingLayoutVisibility(false);
            // Checked before the result, because a failed call also leaves the result null and
            // would otherwise show the generic error instead of the server's message.
            if (ex != null) {
                setEmptyLayout(ex.getMessage(), R.drawable.ic_server_error);
                return;
            }
            if (result == null || result.equals("")) {
                setEmptyLayout(getString(R.string.error_data), R.drawable.ic_nodata);
                return;
            }
            try {
                generateAppTraffic();
            } catch (ParseException pe) {

            }

        }
    }

    private void clearGraphLayout() {
        if (chartCard != null) {
            chartCard.removeAllViews();
        }
    }

    //calling the graphutil to draw the Application Traffic
    private void generateAppTraffic() throws ParseException {
        ArrayList<double[]> chartValues = new ArrayList<>();
        ArrayList<String> legendArrayList = new ArrayList<>();
        double[] xAxesValues = null;
        double[] xAxesValues1 = null;
        // Each series object gives a legend name and a data array; column 0 of the data is read as
        // x values and column 1 as y values. The x values kept are those of the last series read.
        for (int i = 0; i < graphData.length(); i++) {
            JSONObject jsonObjInner = graphData.optJSONObject(i);
            if (jsonObjInner != null) {
                String LegendName = jsonObjInner.optString("seriesname");
                // Only the text before the first "[" is kept, so "HTTP [80]" becomes "HTTP ".
                String[] LegendNames = LegendName.split("\\[", 2);
                LegendName = LegendNames[0];
                legendArrayList.add(LegendName);
                JSONArray dataObject = jsonObjInner.optJSONArray("data");
                xAxesValues = jUtil.parseTopIn(dataObject, 0);
                xAxesValues1 = jUtil.parseTopIn(dataObject, 0);
                appTrafChart.add(i, jUtil.parseTopIn(dataObject, 1));
                chartValues.add(i, jUtil.parseTopIn(dataObject, 1));
            }
        }
        // Only the first series starts visible; with three series the flags are {1, 0, 0}.
        boolcolors = new int[legendArrayList.size()];
        for (int i = 0; i < legendArrayList.size(); i++) {
            if (i == 0) {
                boolcolors[i] = 1;
            } else {
                boolcolors[i] = 0;
            }
        }
        int nodcolor1 = Color.rgb(239, 154, 154);
        int nodcolor2 = Color.rgb(255, 204, 128);
        int nodcolor3 = Color.rgb(230, 238, 156);
        int nodcolor4 = Color.rgb(179, 157, 219);
        int nodcolor5 = Color.rgb(128, 222, 234);
        int nodcolor6 = Color.rgb(128, 203, 196);
        int nodcolor7 = Color.rgb(241, 223, 183);
        createTopInchart(appTrafChart, xAxesValues, legendArrayList, boolcolors, xAxesValues1, chartValues, Constants.COLORS_ARRAY, 0);
    }

    /**
     * Draws the chart and rebuilds the legend. With cl 0 the visible list is built here from
     * chartValues and the flags; with any other cl the list passed as appTrafChart is taken as
     * already filtered and copied as is. chartValues always holds every series so later toggles
     * can restore them.
     */
    private void createTopInchart(ArrayList<double[]> appTrafChart, double[] xAxesValues, ArrayList<String> legendArrayList, int[] s, double[] xAxesValues1, ArrayList<double[]> chartValues, int[] colors, int cl) throws ParseException {
        final int[] selected = s;
        final double[] xAxesValues3 = xAxesValues1;
        final ArrayList<String> legendArrayList1 = legendArrayList;
        final ArrayList<double[]> chartValues1 = chartValues;
        final int[] colors1 = colors;
        int[] colors3 = new int[legendArrayList.size()];
        // Colors are matched to series by index, so Constants.COLORS_ARRAY needs at least as many
        // entries as there are legends, otherwise arraycopy throws.
        System.arraycopy(colors, 0, colors3, 0, legendArrayList.size());
        ArrayList<double[]> chartValues2 = new ArrayList<>();
        if (cl == 0) {
            for (int i = 0; i < legendArrayList.size(); i++) {
                if (selected[i] == 0) {
                    // A null entry stands for a hidden series and keeps the indices of values,
                    // colors and legends aligned.
                    chartValues2.add(null);
                } else {
                    chartValues2.add(chartValues.get(i));
                }
            }
        } else {
            chartValues2 = (ArrayList<double[]>) appTrafChart.clone();
        }
        GridLayout location_layout = new GridLayout(getActivity());
        // Each legend tap redraws into this same container, so the previous chart, axis title and
        // legend are removed first.
        if (trafficLayout.getChildCount() != 0) {
            trafficLayout.removeAllViews();
        }
        View chart = ChartUtil.INSTANCE.generateLinegraphZohoGraph(getActivity(), chartValues2, xAxesValues1, colors3, legendArrayList, false);
        if (chart != null) {
            emptyLayout.setVisibility(View.GONE);
            trafficLayout.setVisibility(View.VISIBLE);
            yAxisTitle.setVisibility(View.VISIBLE);
            CardView mainContainer = getChartCard(chart);
            trafficLayout.addView(mainContainer);
            RobotoTextView xAxisTitle = setAxesNames();
            trafficLayout.addView(xAxisTitle);
            location_layout.setPadding(50, 50, 00, 00);
            // Legend entries wrap into rows of two.
            location_layout.setColumnCount(2);
            for (int j = 0; j < legendArrayList.size(); j++) {
                final LinearLayout locationlegend_layout = new LinearLayout(getActivity());
                locationlegend_layout.setOrientation(LinearLayout.HORIZONTAL);
                final View legendViewLocation = new View(getActivity());
                LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(30, 30);
                params1.gravity = Gravity.CENTER;
                legendViewLocation.setLayoutParams(params1);
                // Visible series get a filled circle in their series color; hidden ones get the
                // outlined circle drawable.
                if (selected[j] == 1) {
                    ShapeDrawable circle = new ShapeDrawable(new OvalShape());
                    circle.getPaint().setColor(Constants.COLORS_ARRAY[j]);
                    circle.getPaint().setStyle(Paint.Style.FILL);
                    circle.getPaint().setStrokeWidth(5f);
                    circle.getPaint().setAntiAlias(true);
                    legendViewLocation.setBackground(circle);
                } else {
                    legendViewLocation.setBackgroundResource(R.drawable.radio_circle);
                    // Any value other than 1 is stored back as 0, keeping the flags two-valued.
                    selected[j] = 0;
                }
                locationlegend_layout.addView(legendViewLocation);
                //Legend for location dimension
                TextView top10LocationText = new TextView(getActivity());
                top10LocationText.setPadding(20, 0, 100, 0);
                top10LocationText.setEllipsize(TextUtils.TruncateAt.END);
                RecyclerView.LayoutParams param = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                top10LocationText.setLayoutParams(param);
                top10LocationText.setText(legendArrayList.get(j));
                top10LocationText.setTextColor(Color.BLACK);
                top10LocationText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.previewcontent));
                locationlegend_layout.addView(top10LocationText);
                // Every listener captures the same selected array, and redraws pass that array on,
                // so the visibility state survives each redraw.
                final int index = j;
                final int[] legendsize = colors3;
                locationlegend_layout.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // True when the touched series was visible before this touch.
                        boolean selected1;
                        // A hidden series is shown at once. A visible one is hidden only if at
                        // least one other series stays visible, since nothing changes when the
                        // count is 1. For example, {1,0,0} with the second entry touched becomes
                        // {1,1,0} and redraws; touching the first then gives {0,1,0}; touching the
                        // second after that leaves {0,1,0} unchanged.
                        if (selected[index] == 0) {
                            selected[index] = 1;
                            selected1 = false;
                        } else {
                            selected1 = true;
                        }
                        int count = 0;
                        for (int i = 0; i < legendsize.length; i++) {
                            if (selected[i] == 1) {
                                count++;
                            }
                        }
                        if (count > 1) {
                            if (selected1)
                                selected[index] = 0;
                            ArrayList<double[]> chartValues = new ArrayList<>();
                            for (int i = 0; i < legendArrayList1.size(); i++) {
                                if (selected[i] == 0) {
                                    chartValues.add(null);
                                } else {
                                    chartValues.add(chartValues1.get(i));
                                }
                            }
                            try {
                                // Passes the filtered list with cl 1 so it is drawn as given,
                                // while chartValues1 and colors1 keep the full data for later
                                // toggles.
                                createTopInchart(chartValues, xAxesValues3, legendArrayList1, selected, xAxesValues3, chartValues1, colors1, 1);
                            } catch (ParseException pe) {

                            }
                        }
                        // Returning false leaves the touch event unconsumed.
                        return false;
                    }
                });
                location_layout.addView(locationlegend_layout);
                location_layout.setUseDefaultMargins(true);
            }
            trafficLayout.addView(location_layout);
        } else {
            // A null chart from the chart utility is shown as the no-data view, with the y-axis
            // title hidden.
            yAxisTitle.setVisibility(View.GONE);
            setEmptyLayout(getString(R.string.no_data), R.drawable.ic_nodata);
        }
        return;
    }

    //setting the graph card view
    private CardView getChartCard(View chart) {
        CardView mainContainer = getAllChartLayout();
        // The chart gets the full width and a fixed height taken from a dimension resource.
        int height = (int) getResources().getDimension(R.dimen.linegraph_height);
        AbsListView.LayoutParams params_graph = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        chart.setLayoutParams(params_graph);
        // Clears whatever the card held before, so only the new chart is shown in it.
        mainContainer.removeAllViews();
        mainContainer.addView(chart, params_graph);
        return mainContainer;
    }

    //setting up the xAxis (timeperiod) & yAxis labels
    private RobotoTextView setAxesNames() {
        // The x-axis label is derived from the current time period, such as "hourly".
        String timePeriodName = jUtil.getGraphTitle(timePeriod);
        yAxisTitle.setText(yAxesName);
        yAxisTitle.setTextColor(getActivity().getResources().getColor(R.color.menu_selector));
        yAxisTitle.setTextSize(getResources().getDimensionPixelSize(R.dimen.axis_title));
        // This second call sets the size that is finally shown, 10 sp, replacing the one set just
        // above.
        yAxisTitle.setTextSize(10f);
        RobotoTextView xAxisTitle = new RobotoTextView(getActivity());
        xAxisTitle.setText(timePeriodName);
        xAxisTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.axis_title));
        xAxisTitle.setTextColor(getActivity().getResources().getColor(R.color.menu_selector));
        xAxisTitle.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        xAxisTitle.setGravity(Gravity.CENTER_HORIZONTAL);
        return xAxisTitle;
    }

    @Override
    public void setTimePeriod(String timePeriod) {
        // The field is set before initData because the background request reads timePeriod when it
        // runs.
        this.timePeriod = timePeriod;
        initData();
        super.setTimePeriod(timePeriod);
    }

    //callback of In and out Spinner
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        String selectedOption = (String) parent.getItemAtPosition(position);
        // The spinner label is mapped to a report type; if it matches the current one, nothing is
        // fetched, which also covers the callback a Spinner makes for its initial selection.
        String reportType = JSONUtil.INSTANCE.getReportType(selectedOption);
        if (this.reportType.equals(reportType))
            return;
        this.reportType = reportType;
        initData();
        // Records the chosen position after starting the new request.
        setSelectedPosition(position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

}
