package com.calvodex.nfa_core.utils;

import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calvodex.nfa_core.NFACoreUtil;
import com.calvodex.nfa_core.R;
import com.zoho.charts.model.data.ChartData;
import com.zoho.charts.model.data.DataSet;
import com.zoho.charts.model.data.Entry;
import com.zoho.charts.model.datasetoption.LineRadarDataSetOption;
import com.zoho.charts.model.highlights.Highlight;
import com.zoho.charts.plot.charts.ZChart;
import com.zoho.charts.plot.components.AxisBase;
import com.zoho.charts.plot.components.Description;
import com.zoho.charts.plot.components.XAxis;
import com.zoho.charts.plot.components.YAxis;
import com.zoho.charts.plot.container.ChartContainer;
import com.zoho.charts.plot.formatter.ValueFormatter;
import com.zoho.charts.plot.handlers.ChartEventHandler;
import com.zoho.charts.plot.helper.PieHelper;
import com.zoho.charts.plot.legend.LegendView;
import com.zoho.charts.plot.plotdata.PiePlotOptions;
import com.zoho.charts.plot.recognizer.EventRecognizer;
import com.zoho.charts.plot.utils.FSize;
import com.zoho.charts.plot.utils.Utils;
import com.zoho.charts.shape.AbstractShape;
import com.zoho.charts.shape.IShape;
import com.zoho.charts.shape.MarkerShape;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Single-element enum, so INSTANCE carries the shared fields below across every chart built and
 * every handler created.
 */
public enum  ChartUtil {
    INSTANCE;

    /**
     * Binary byte-size multiples: 1024, 1024² = 1048576 and 1024³ = 1073741824.
     */
    private static final double BASE = 1024.0;
    private static final double GB = 1.073741824E09;
    private static final double KB = 1024.0;
    private static final double MB = 1.048576E06;
    private static int i = 0;
    /**
     * LinePanHandler has no toast field of its own, so it reads and replaces this one; that lets
     * each pan cancel the previous pan's toast.
     */
    Toast toast;
    LinearLayout trafficLayout;
    /**
     * Captured once when the enum is first initialised, so NFACoreUtil must already hold the
     * application by then. createRecentAlarms, createHeatmap, getDashboardConvChart, PieTapHandler
     * and LinePanHandler use this context rather than a caller's.
     */
    Application context = NFACoreUtil.INSTANCE.getApplication();
    NFAUtil nfaUtil = NFAUtil.INSTANCE;
    JSONUtil jsonUtil = JSONUtil.INSTANCE;
    ArrayList<Date[]> topNDates = new ArrayList<>();
    ArrayList<double[]> topNValues = new ArrayList<>();
    ArrayList<String> topDeviceNames = new ArrayList<>();
    /**
     * setGraphAreaChart inserts every series' second column here at the series index without
     * clearing, so the list keeps rows from earlier calls.
     */
    ArrayList<double[]> topGraphareaArray = new ArrayList<>();
    /**
     * Per-series visibility flags: 1 passes the series to the line chart, 0 replaces it with null
     * so generateLinegraphZohoGraph skips it.
     */
    int[] boolcolors = null;

    /**
     * Returns null when strings[6] is null or not valid JSON, when the object is empty, when the
     * type in strings[5] is unknown, or when the expected key is missing. pieTable and lineGraph
     * read data.data, GraphArea reads chartData, DeviceTree reads chartData, Heatmap reads
     * bySeverity, and NFASummary reads data.details.
     */
    public View getDashboardChart(String[] strings, String title, boolean isWidget, int orientation, String dataPointName, int theme, Context context) throws JSONException, ParseException {
        JSONObject dashboardDataObj = new JSONObject();
        JSONArray dashboardDataArray = new JSONArray();
        JSONArray flowdataobj = new JSONArray();
        JSONArray nfadashArray = new JSONArray();
        JSONObject jsonObject = null;
        // strings[5] holds the chart type, strings[6] the chart data as JSON
        try{
            if (strings[6] == null)
                return null;
            // A parse failure is swallowed and leaves jsonObject null, which the next check turns
            // into a null result.
            jsonObject = new JSONObject(strings[6]);
        }catch (JSONException je){
        }
        if (jsonObject != null && jsonObject.length() > 0) {
            if (strings[5].equals("pieTable")) {
                if(jsonObject.has("data"))
                    return getDashboardPieChart(jsonObject.optJSONObject("data").optJSONArray("data"), title, isWidget, orientation, dataPointName,context);
                return null;
            }else if(strings[5].equals("GraphArea")){
                if(jsonObject.has("chartData"))
                    return setGraphAreaChart(jsonObject.optJSONArray("chartData"), context, isWidget);
                return null;
            }else if(strings[5].equals("lineGraph")){
                // lineGraph sends the same series layout as GraphArea, one level deeper. If data
                // or data.data is missing, control falls through to the final return null.
                if(jsonObject.has("data")) {
                    JSONObject dataObj = jsonObject.optJSONObject("data");
                    if (dataObj.has("data"))
                        return setGraphAreaChart(dataObj.optJSONArray("data"), context, isWidget);
                }
            }else if(strings[5].equals("DeviceTree")){
                if(jsonObject.has("chartData"))
                    return getDashboardBarChart(jsonObject.optJSONArray("chartData"), title, isWidget, orientation, dataPointName);
                return null;
            }else if(strings[5].equals("Heatmap")){
                if(jsonObject.has("bySeverity"))
                    return getDashboardHeatmap(jsonObject.optJSONArray("bySeverity"), theme);
                return null;
            }else if(strings[5].equals("NFASummary")){
                if(jsonObject.has("data")) {
                    JSONObject jsonObject1 = jsonObject.optJSONObject("data");
                    JSONObject jsonObjectAlarm = jsonObject1.optJSONObject("details");
                    JSONArray jsonArray1 = jsonObject1.optJSONArray("data");
                    // An empty details object means there are no alarm counts to draw, so no view
                    // is returned.
                    if (jsonObjectAlarm.length() == 0) {
                        return null;
                    }
                    return getDashboardRecentAlarms(jsonObjectAlarm, theme);
                }
            }
        }
        return null;
    }

    /**
     * Each array element is an object holding a seriesname and a data array of rows. parseTopIn is
     * called with 0 for the x column and 1 for the y column. Null elements are skipped. Returns
     * null for a null or empty array; otherwise it returns the line chart built by
     * generateLinegraphZohoGraph.
     */
    private View setGraphAreaChart(JSONArray jsonArray, Context context, boolean isWidget) throws ParseException {
        double[] x = null;
        LinearLayout linearLayout = new LinearLayout(context);
        View view = new View(context);
        ArrayList<double[]> axisValues = new ArrayList<double[]>();
        ArrayList<String> name = new ArrayList<String>();
        if(jsonArray==null||jsonArray.length()==0)
            return null;
        for(int i=0;i<jsonArray.length();i++){
            JSONObject jsonObject = jsonArray.optJSONObject(i);
            if(jsonObject==null){
                continue;
            }
            name.add(jsonObject.optString("seriesname"));
            JSONArray data = jsonObject.optJSONArray("data");
            double[] parseIn = JSONUtil.INSTANCE.parseTopIn(data, 0);
            // x is overwritten on each pass, so every series is plotted against the x column of
            // the last non-null element.
            x = JSONUtil.INSTANCE.parseTopIn(data, 0);
            topGraphareaArray.add(i, JSONUtil.INSTANCE.parseTopIn(data, 1));
            axisValues.add(i,JSONUtil.INSTANCE.parseTopIn(data, 1));
        }
        // Every flag is set to 1, so no series is hidden by the loop further down.
        boolcolors = new int[name.size()];
        for (int i = 0; i < name.size(); i++) {
            boolcolors[i] = 1;
        }
        int[] intcolors = new int[name.size()];
        // Takes the first name.size() palette colours. COLORS_ARRAY must hold at least one colour
        // per series, or arraycopy throws an IndexOutOfBoundsException.
        System.arraycopy(Constants.COLORS_ARRAY, 0, intcolors, 0, name.size());

        ArrayList<double[]> npcharts = new ArrayList<double[]>();
        // Keeps one slot per series so list indexes still match the names and colours; hidden
        // series become null.
        for (int i = 0; i < name.size(); i++) {
            if (boolcolors[i] == 0) {
                npcharts.add(null);
            } else {
                npcharts.add(axisValues.get(i));
            }
        }
        return ChartUtil.INSTANCE.generateLinegraphZohoGraph(context,npcharts,x,intcolors,name, isWidget);
    }

    /**
     * Each element is an object with Name, traffic and volume. The first token of traffic becomes
     * the slice value (for example "12.5 MB" gives 12.5), and volume is kept as label text. At
     * most 12 slices are drawn. If there are fewer slices than orientation, orientation becomes
     * -1.
     */
    public View getDashboardConvChart(JSONArray flowDataObject, String title, boolean isWidget, int orientation) {
        double total = 0;
        if(flowDataObject==null || flowDataObject.length()==0){
            return null;
        }
        int len = flowDataObject.length();
        if (len > 12)
            len = 12;
        if (len < orientation)
            orientation = -1;
        String[] names = new String[len];
        String[] flowData = new String[len];
        double[] traffic = new double[len];
        for (int k = 0; k < len; k++) {
            JSONObject jsonObject = flowDataObject.optJSONObject(k);
            String name = jsonObject.optString("Name");
            String volume = jsonObject.optString("traffic");
            String trafficval = jsonObject.optString("volume");

            names[k] = name;
            flowData[k] = trafficval;
            String trafficArr[] = volume.split(" ");
            try {
                // A traffic string with no leading number gives a zero-sized slice instead of
                // failing the chart.
                traffic[k] = Double.parseDouble(trafficArr[0]);
            } catch (Exception e) {
                traffic[k] = 0;
            }
            total += traffic[k];
        }
        // the last slot always shows the last element of the whole array
        JSONObject jsonObject = flowDataObject.optJSONObject(flowDataObject.length() - 1);
        String name = jsonObject.optString("Name");
        String volume = jsonObject.optString("traffic");

        // Example with 15 elements: len is 12, slots 0 to 10 come from elements 0 to 10, and slot
        // 11 takes its name and value from element 14. flowData[11] keeps element 11's volume.
        names[len - 1] = name;
        String trafficArr[] = volume.split(" ");
        // Unlike the loop, this parse has no fallback, so a non-numeric traffic on the last
        // element throws NumberFormatException.
        traffic[len - 1] = Double.valueOf(trafficArr[0]);

        return createPieChartZohoGraphs(len, orientation, names, traffic, flowData, isWidget, title, context);
    }


    /**
     * Each element is an array [name, traffic text, numeric value]. The value sizes the slice, and
     * PieTapHandler shows it with a % sign. Values that don't parse count as 0. Example: rows with
     * values "0" and "x" both give 0, so ndtraffic stays -1 and null is returned instead of an
     * empty pie.
     */
    public View getDashboardPieChart(JSONArray jsonArray, String title, boolean isWidget, int orientation, String type, Context context) {
        if(jsonArray==null || jsonArray.length()==0){
            return null;
        }
        int noOfEntries = jsonArray.length();
        double[] values = new double[noOfEntries];
        String[] names = new String[noOfEntries];
        String[] traffic = new String[noOfEntries];
        double ndtraffic = -1;
        for (int k = 0; k < noOfEntries; k++) {
            JSONArray eachData = jsonArray.optJSONArray(k);
            names[k] = eachData.optString(0);
            traffic[k] = eachData.optString(1);
            String trafficval = eachData.optString(2);
            try {
                values[k] = Double.parseDouble(trafficval);
                if (values[k] > 0) {
                    ndtraffic = values[k];

                }

            } catch (Exception e) {
                values[k] = 0;
            }
        }
        if (ndtraffic == -1) {
            return null;
        }
        return createPieChartZohoGraphs(noOfEntries, orientation, names, values, traffic, isWidget, title, context);
    }

    /**
     * Reads the Warning, Critical and Major counts as strings and turns them into a donut. data is
     * sized by the number of keys, so details needs at least three keys; any extra keys leave
     * trailing zero slots. A missing key gives an empty string, and parseFloat throws on it.
     * Example: 2, 1 and 4 give a centre text of "7\n Alarms".
     */
    private View getDashboardRecentAlarms(JSONObject detailsobj, int theme) {
        if(detailsobj==null||detailsobj.length()==0){
            return null;
        }
        int len = detailsobj.length();
        String warning = detailsobj.optString("Warning");
        String critical = detailsobj.optString("Critical");
        String major = detailsobj.optString("Major");

        float[] data = new float[len];
        data[0] = Float.parseFloat(warning);
        data[1] = Float.parseFloat(critical);
        data[2] = Float.parseFloat(major);
        float total = data[0] + data[1] + data[2];
        String[] legends = {"Warning","Critical","Major"};

        return createRecentAlarms(data, legends, (int) total,theme);
    }

    /**
     * Each element is an object with title, status and value. status picks the slice colour
     * through getColors, and getInt throws JSONException when status is absent or not an int.
     * Example: values 3, 0 and 5 give total 8 and a centre text of "8\nInterfaces". If no value is
     * positive, null is returned.
     */
    public View getDashboardHeatmap(JSONArray bySeverity, int theme) throws JSONException {
        if(bySeverity==null||bySeverity.length()==0){
            return null;
        }
        int len = bySeverity.length();
        String[] names = new String[len];
        int[] status = new int[len];
        float[] data = new float[len];
        float total = 0;
        double nnotraffic = -1;
        for (int i = 0; i < len; i++) {
            JSONObject jsonObject = bySeverity.optJSONObject(i);
            names[i] = jsonObject.optString("title");
            status[i] = jsonObject.getInt("status");
            String currentobj = jsonObject.optString("value");
            String value = jsonObject.optString("value");
            total += Float.parseFloat(currentobj);
            data[i] = Float.parseFloat(value);
            if (data[i] > 0) {
                nnotraffic = data[i];
            }
        }
        if(nnotraffic==-1){
            return null;
        }
        return createHeatmap(data, names, theme, status, (int) total);
    }

    /**
     * Each element supplies displayName and count. A count that is missing or non-numeric makes
     * parseFloat throw. Null is returned when no count is positive; otherwise the arrays go to
     * createBarChart.
     */
    public View getDashboardBarChart(JSONArray deviceTreeObj, String title, boolean isWidget, int orientation, String dataPointName) {
        if(deviceTreeObj==null || deviceTreeObj.length()==0){
            return null;
        }
        int len = deviceTreeObj.length();
        String[] names = new String[len];
        float[] data = new float[len];
        double nnotraffic = -1;

        for (int i = 0; i < len; i++) {
            JSONObject jsonObject = deviceTreeObj.optJSONObject(i);
            names[i] = jsonObject.optString("displayName");
            String value = jsonObject.optString("count");
            data[i] = Float.parseFloat(value);
            if (data[i] > 0) {
                nnotraffic = data[i];
            }
        }
        if(nnotraffic==-1){
            return null;
        }
        return createBarChart(data, names, isWidget);
    }


    /**
     * Builds a plain pie: outer ring, inner ring and centre circle are all turned off, and value
     * labels are hidden. Slice colours come from Constants.getColorsArray. Returns the ZChart
     * itself rather than its container, and returns null when values is empty. Only non-widget
     * charts get the tap handler; both kinds play a 700 ms opening animation.
     */
    public View createPieChartZohoGraphs(int noOfEntries, int orientation, String[] names, double[] values, String[] traffic, boolean isWidget, String title, Context context) {
        ChartContainer containerView = new ChartContainer(context);
        ZChart lineChart = containerView.chart.getChartInstance();
        int[] colors = Constants.getColorsArray(noOfEntries);
        ArrayList<Entry> entries = new ArrayList<Entry>();
        if (values == null || values.length <= 0) return null;
        for (int i = 0; i < values.length; i++) {
            // PieTapHandler casts entry.getX() to int to index names and traffic, so slices must
            // be added in the same order as those arrays.
            entries.add(new Entry(""+i, values[i]));
        }
        DataSet dataSet = new DataSet(entries, "", ZChart.ChartType.PIE);
        dataSet.setColors(colors);
        dataSet.setValueTextSize(0);
        ChartData chartData = new ChartData(dataSet);
        chartData.setDrawValues(false);
        lineChart.setData(chartData,true);
        lineChart.setRotated(false);
        PiePlotOptions piePlotOptions = (PiePlotOptions) lineChart.getPlotOptions().get(ZChart.ChartType.PIE);
        piePlotOptions.setOuterRingEnabled(false);
        piePlotOptions.setInnerRingEnabled(false);
        piePlotOptions.setCenterCircleEnabled(false);
        Description description = new Description();
        description.setText("");
        lineChart.setDescription(description);
        lineChart.setContentDescription("");
        int count = lineChart.getChildCount();

        if (!isWidget) {
            lineChart.setClickable(true);
            lineChart.tapEventListener.handler = new PieTapHandler(title,entries,names,traffic,lineChart);
        } else {
            lineChart.setClickable(false);
        }
        PieHelper.performInitialAnimation(lineChart,null,700);
        return lineChart;
    }

    /**
     * Draws the alarm counts as a donut, 500 px high with 5 px margins. The hole is 80% of the
     * radius for theme 1 and 70% otherwise. Slice colours come from getalarmscolor by legend name.
     * The centre text shows the total until RecentAlarmsTapHandler replaces it.
     */
    public View createRecentAlarms(float[] yarray, String[] xarray, int totAlarms,int theme) {
        ChartContainer containerView = new ChartContainer(context);
        ZChart pieChart = containerView.chart.getChartInstance();
        ArrayList<Entry> entries = new ArrayList<Entry>();
        for (int i = 0; i < yarray.length; i++) {
            // RecentAlarmsTapHandler finds a tapped slice's label by this entry's position in the
            // list, so entries and xarray must stay in the same order.
            entries.add(new Entry(yarray[i],i));
        }

        DataSet pieData = new DataSet(entries, "", ZChart.ChartType.PIE);
        pieData.setDrawValues(false);
        int warncolor = Color.rgb(239, 154, 154);
        int clearcolor = Color.rgb(255, 204, 128);
        int downcolor = Color.rgb(255, 191, 38);
        int criticalcolor = Color.rgb(255, 204, 128);
        int[] barchartcolor = getalarmscolor(xarray);
        pieData.setColors(barchartcolor);
        ChartData data = new ChartData(pieData);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,500);
        layoutParams.setMargins(5,5,5,5);
        pieChart.setLayoutParams(layoutParams);

        // The options object is fetched before setData and changed afterwards. The hole size and
        // centre text set below land on this same instance.
        PiePlotOptions piePlotOptions = (PiePlotOptions) pieChart.getPlotOptions(ZChart.ChartType.PIE);

        pieChart.setData(data,true);
        if (theme == 1) {
            piePlotOptions.setmHoleRadiusPercent(80);
        } else {
            piePlotOptions.setmHoleRadiusPercent(70);
        }
        LegendView legend = new LegendView(context);
        legend.setEnable(false);

        Description description = new Description();
        description.setText("");
        pieChart.setDescription(description);
        String centmesg1 = totAlarms + "\n Alarms";
        piePlotOptions.setCenterText(centmesg1);
        pieChart.tapEventListener.handler = new RecentAlarmsTapHandler(piePlotOptions, entries, xarray);
        return pieChart;
    }

    /**
     * Matches names case-insensitively: Critical, Major, Warning, Down and Clear each get a
     * colour, and any other name gets the Warning colour. Example: {"Warning","Critical","Major"}
     * gives the colours at palette indexes 3, 1 and 2.
     */
    private int[] getalarmscolor(String[] pienames) {
        int[] colors = new int[]{0, Color.rgb(239, 154, 154), Color.rgb(239, 174, 76),
                Color.rgb(255, 204, 128), Color.rgb(179, 157, 219), Color.rgb(165, 214, 167),
                Color.rgb(218, 218, 218)};
        int[] newcolors = new int[pienames.length];
        for (int i = 0; i < pienames.length; i++) {
            if (pienames[i].equalsIgnoreCase("Clear")) {
                newcolors[i] = colors[5];
            } else if (pienames[i].equalsIgnoreCase("Major")) {
                newcolors[i] = colors[2];
            } else if (pienames[i].equalsIgnoreCase("Down")) {
                newcolors[i] = colors[4];
            } else if (pienames[i].equalsIgnoreCase("Warning")) {
                newcolors[i] = colors[3];
            } else if (pienames[i].equalsIgnoreCase("Critical")) {
                newcolors[i] = colors[1];
            } else {
                newcolors[i] = colors[3];
            }
        }
        return newcolors;
    }


    /**
     * Same donut layout as createRecentAlarms. The slice colours follow the status codes in
     * sevvalues, and the centre text is the interface total. HeatMapTapHandler restores that total
     * 2.5 s after each tap.
     */
    public View createHeatmap(float[] yarray, String[] xarray, int theme, int[] sevvalues, int totalinterface) {
        ChartContainer containerView = new ChartContainer(context);
        ZChart pieChart = containerView.chart.getChartInstance();
        ArrayList<Entry> yvalues = new ArrayList<Entry>();
        for (int i = 0; i < yarray.length; i++) {
            yvalues.add(new Entry(yarray[i],i));
        }

        DataSet pieData = new DataSet(yvalues, "", ZChart.ChartType.PIE);
        pieData.setDrawValues(false);
        int[] barchartcolorfull = getColors(sevvalues);
        pieData.setColors(barchartcolorfull);
        ArrayList<String> xvalues = new ArrayList<String>();
        for (int i = 0; i < xarray.length; i++) {
            xvalues.add(xarray[i]);
        }
        ChartData data = new ChartData(pieData);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,500);
        layoutParams.setMargins(5,5,5,5);
        pieChart.setLayoutParams(layoutParams);
        PiePlotOptions piePlotOptions = (PiePlotOptions) pieChart.getPlotOptions(ZChart.ChartType.PIE);

        pieChart.setData(data,true);
        if (theme == 1) {
            piePlotOptions.setmHoleRadiusPercent(80);
        } else {
            piePlotOptions.setmHoleRadiusPercent(70);
        }
        LegendView legend = new LegendView(context);
        legend.setEnable(false);

        Description description = new Description();
        description.setText("");
        pieChart.setDescription(description);
        String centmesg2 = totalinterface + "\nInterfaces";
        piePlotOptions.setCenterText(centmesg2);
        pieChart.tapEventListener.handler = new HeatMapTapHandler(piePlotOptions, xarray, yvalues, totalinterface);
        return pieChart;
    }

    /**
     * Maps status codes to colours: 5 is green, 4 is magenta, 3 is yellow, and 2 or any other code
     * is amber. Example: statuses [5, 1, 3] give green, amber and yellow.
     */
    private int[] getColors(int[] yvalues) {
        int iAmber = Color.rgb(255, 204, 128);
        int iGray = Color.rgb(218, 218, 218);
        int iRed = Color.rgb(239, 154, 154);
        int iMagenta = Color.rgb(179, 157, 219);
        int iGreen = Color.rgb(165, 214, 167);
        int iYellow = Color.rgb(255, 248, 127);
        int iBrown = Color.rgb(241, 223, 183);
        int colors[] = new int[]{iAmber, iGray, iRed, iMagenta, iGreen, iYellow, iBrown};

        int[] ncolors = new int[yvalues.length];
        for (int i = 0; i < yvalues.length; i++) {
            if (yvalues[i] == 5) {
                ncolors[i] = colors[4];
            } else if (yvalues[i] == 2) {
                ncolors[i] = colors[0];
            } else if (yvalues[i] == 4) {
                ncolors[i] = colors[3];
            } else if (yvalues[i] == 3) {
                ncolors[i] = colors[5];
            } else {
                ncolors[i] = colors[0];
            }
        }
        return ncolors;

    }

    /**
     * Draws one line per non-null series against the shared x array, with date labels on the
     * bottom axis and a left y axis. Null entries in npcharts are skipped. Each series takes
     * COLORS_ARRAY at its original index, so skipping a series doesn't shift the colours of the
     * others. Returns null when x is null or empty. No series may be longer than x.
     */
    public View generateLinegraphZohoGraph(Context contextval,final ArrayList<double[]> npcharts, double[] x, int[] intcolors, ArrayList<String> nlegend,boolean isWidget) {

        ChartContainer containerView = new ChartContainer(contextval);
        ZChart lineChart = containerView.chart.getChartInstance();
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setAxisIndex(0);
        xAxis.setLabelCount(4, AxisBase.LabelCountType.AUTO);
        xAxis.setLabelRotationAngle(0);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setScaleType(AxisBase.ScaleType.LINEAR);

        YAxis yAxis = lineChart.createYAxis(YAxis.AxisDependency.LEFT);
        yAxis.setAxisIndex(0);
        yAxis.setLabelRotationAngle(0);
        yAxis.setLabelCount(8, AxisBase.LabelCountType.AUTO);
        yAxis.setScaleType(AxisBase.ScaleType.LINEAR);


        // half-alpha variants of the series colours for the point markers
        int[] transparent = new int[intcolors.length];
        for (int i = 0 ; i < intcolors.length; i++) {
            // Halves each colour's alpha for the marker fill; an opaque colour with alpha 255
            // gives round(127.5) = 128.
            int alpha = Math.round(Color.alpha(intcolors[i]) * .5f);
            final int red = Color.red(intcolors[i]);
            final int blue = Color.blue(intcolors[i]);
            final int green = Color.green(intcolors[i]);
            int transparentColor =  Color.argb(alpha, red, green, blue);
            transparent[i] = transparentColor;
        }
        int color = R.color.app_bg;
        if (x == null || x.length == 0) {
            return null;
        }
        ArrayList<DataSet> nchartzohovalues = new ArrayList<DataSet>();
        double maxval = 0;
        for (int j = 0; j < npcharts.size(); j++) {
            double[] yvalues = npcharts.get(j);
            List<Double> yList = new ArrayList();
            if (yvalues != null) {
                for (int i = 0; i < yvalues.length; i++) {
                    yList.add(yvalues[i]);
                }
                // Collections.max throws NoSuchElementException on an empty list, so every
                // non-null series needs at least one value.
                double maxforid = Collections.max(yList);
                if(maxforid>maxval){
                    maxval = maxforid;
                }
            }
            ArrayList<Entry> entries = new ArrayList<Entry>();
            if (yvalues != null) {
                for (int i = 0; i < yvalues.length; i++) {
                    // A float keeps 24 significant bits, so epoch-millisecond x values near 1.7e12
                    // are stored in steps of 131072 ms.
                    float fxval = (float) x[i];
                    String sval = String.valueOf(yvalues[i]);
                    entries.add(new Entry(fxval, (float) yvalues[i]));
                }
                DataSet areaDataSet = new DataSet(entries, "yaxis", ZChart.ChartType.LINE);
                nchartzohovalues.add(areaDataSet);
                areaDataSet.setColor(Constants.COLORS_ARRAY[j]);
                areaDataSet.setDrawValues(false);
                areaDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);

                LineRadarDataSetOption lineRadarDataSetOption = new LineRadarDataSetOption();
                lineRadarDataSetOption.lineWidth = 4;
                lineRadarDataSetOption.mode = LineRadarDataSetOption.Mode.LINEAR;
                lineRadarDataSetOption.getShapeProperties().setFillColor(transparent[j]);
                lineRadarDataSetOption.getShapeProperties().setType(MarkerShape.MarkerType.CIRCLE);
                float size = Utils.convertDpToPixel(2);
                lineRadarDataSetOption.getShapeProperties().setSize(FSize.getInstance(size, size));
                lineRadarDataSetOption.drawFilled = true;
                lineRadarDataSetOption.areaFllAlpha = 50;

                areaDataSet.setDataSetOption(lineRadarDataSetOption);
            }
        }
        ChartData data = new ChartData(nchartzohovalues);
        lineChart.setData(data,true);
        lineChart.invalidate();
        Description description = new Description();
        description.setText("");
        lineChart.setDescription(description);
        lineChart.getXAxis().setDrawAxisLine(true);
        lineChart.getXAxis().setDrawLabels(true);
        // Widgets get only three x labels, so the date-time labels fit in the smaller view.
        if (isWidget) {
            lineChart.getXAxis().setLabelCount(3);
        }
        lineChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        lineChart.getXAxis().setDrawGridLines(false);
        lineChart.getXAxis().setEnabled(true);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(double value, AxisBase axis) {
                // DateFormat.format(Object) treats a Number as epoch milliseconds. The x values
                // are therefore read as timestamps and printed in the default time zone and
                // locale.
                return new SimpleDateFormat("dd MMM HH:mm").format(value);
            }
        });

        // The tap handler and the scroll handler build the same tooltip. The scroll handler reuses
        // the enum's shared toast and context.
        lineChart.tapEventListener.handler = new LineTapHandler(contextval,nlegend,lineChart);
        lineChart.scrollEventListener.handler = new LinePanHandler(lineChart,nlegend);
        return lineChart;

    }


    /**
     * getDashboardBarChart returns the view this method returns, and getDashboardChart passes it
     * straight on to its caller.
     */
    public View createBarChart(float[] yarray,String[] xarray,boolean isWidget){
        return null;
    }

    public View generateLineGraph(JSONArray graphAreaArray, String title, boolean isWidget, int orientation, String[] genrateChartValues) {
        return null;
    }

    public View generateSingleChart(ArrayList<double[]> traffic, String name, int color, boolean isWidget, String[] genrateChartValues) {
        return null;
    }

    /**
     * Keeps at most one highlighted slice in highlightedData. A first tap highlights the slice,
     * shows a custom toast and schedules a clear after 3000 ms. Tapping the same slice again
     * cancels the clear, removes the highlight and hides the toast. Tapping a different slice
     * swaps the highlight and the toast. A tap that hits no slice changes nothing.
     */
    class PieTapHandler implements ChartEventHandler {


        Toast toast;
        String title;
        ArrayList<Entry> entries;
        String[] names;
        String[] traffic;
        /**
         * The no-argument Handler binds to the looper of the thread that builds the chart, so the
         * delayed clear runs on that thread.
         */
        Handler handler = new Handler();
        ZChart pieChart;
        ArrayList<Entry> highlightedData = new ArrayList<Entry>();

        public PieTapHandler(String title, ArrayList<Entry> entries, String[] names, String[] traffic, ZChart lineChart) {
            this.title = title;
            this.entries = entries;
            this.names = names;
            this.traffic = traffic;
            this.pieChart = lineChart;
        }

        // clears the highlight and the toast a while after a tap
        Runnable my_runnable = new Runnable() {
            @Override
            public void run() {
                // The user may already have cleared the highlight by tapping the same slice, so
                // the clear only acts while something is still highlighted.
                if (highlightedData.size() != 0) {
                    toast.cancel();
                    highlightedData.clear();
                    pieChart.highlightEntries(null);
                }
            }
        };

        @Override
        public void execute(MotionEvent e, IShape shape, ZChart pieChart, EventRecognizer eventRecognizer) {
            try {

                final float x = e.getX(), y = e.getY();
                Entry entry = pieChart.getEntryByTouchPoint(x, y);
                LayoutInflater inflater = LayoutInflater.from(context);
                // The layout is inflated with the enum's application context, not the chart's
                // context, and is rebuilt on each tap.
                View view = inflater.inflate(R.layout.wlctoast, null);
                view.setBackgroundColor(Color.argb(200, 0, 0, 0));
                TextView tv = (TextView) view.findViewById(R.id.toastText);
                if (entry != null && highlightedData.isEmpty()) {

                    toast = new Toast(context);
                    highlightedData.add(entry);
                    pieChart.highlightEntries(highlightedData);
                    // Example: title "Top Apps", names[2] "http", traffic[2] "1.2 MB" and y 35.27
                    // give "Top Apps: http\nTraffic: 1.2 MB\nTraffic%: 35.3%".
                    tv.setText(title + ": " + names[(int) entry.getX()] + "\nTraffic: " + traffic[(int) entry.getX()] + "\nTraffic%: " + String.format("%.1f", entry.getY()) + "%");
                    toast.setView(view);
                    // Every toast shown is also added to Constants.toastArrayList, so code
                    // elsewhere can reach it.
                    Constants.toastArrayList.add(toast);
                    toast.show();
                    handler.postDelayed(my_runnable, 3000);
                } else if (entry != null && highlightedData.get(0) == entry) {
                    handler.removeCallbacks(my_runnable);
                    highlightedData.clear();
                    pieChart.highlightEntries(null);
                    toast.cancel();
                } else if (entry != null && highlightedData.get(0) != entry) {
                    handler.removeCallbacks(my_runnable);
                    highlightedData.clear();
                    highlightedData.add(entry);
                    pieChart.highlightEntries(highlightedData);
                    if (toast != null)
                        toast.cancel();
                    toast = new Toast(context);
                    tv.setText(title + ": " + names[(int) entry.getX()] + "\nTraffic: " + traffic[(int) entry.getX()] + "\nTraffic%: " + String.format("%.1f", entry.getY()) + "%");
                    toast.setView(view);
                    Constants.toastArrayList.add(toast);
                    toast.show();
                    handler.postDelayed(my_runnable, 3000);
                }
            } catch (Exception e1) {

            }


        }
    }

    /**
     * Responds to a tap on a line shape. It converts the touch pixel to data values and finds the
     * nearest entry in the tapped data set. It then highlights the entries at that x in every
     * visible line series and shows a toast with the time, the value and the series name. Nothing
     * happens when the selection is unchanged, and exceptions are swallowed.
     */
    class LineTapHandler implements ChartEventHandler {

        Context context;
        Toast toast;
        ArrayList<String> interfaces;
        ZChart lineChart;

        public LineTapHandler(Context context, ArrayList<String> nlegend, ZChart lineChart) {
            this.context = context;
            this.interfaces = nlegend;
            this.lineChart = lineChart;
        }

        @Override
        public void execute(MotionEvent e, IShape shape, ZChart pieChart, EventRecognizer eventRecognizer) {
            try
            {
                final float x = e.getX(), y = e.getY();
                Entry entry = pieChart.getEntryByTouchPoint(x, y);
                ArrayList<Entry> highlightedData = new ArrayList<Entry>();
                if (entry != null && shape != null) {
                    Highlight highlight = pieChart.getHighlightByTouchPoint(x, y);
                    // When no highlight is found, the tooltip falls back to the first series name.
                    int highLightedIndex = 0;
                    if (highlight != null) {
                        highLightedIndex = highlight.getDataSetIndex();
                    }
                    DataSet dataSet = (DataSet) ((AbstractShape) shape).getData();
                    int axisIndex = dataSet.getAxisIndex();
                    ArrayList<Double> valArr = new ArrayList<Double>();
                    // Both axes convert the touch pixel to a value; the y conversion uses the
                    // tapped data set's own axis transformer.
                    valArr.add(lineChart.getXTransformer().getValueForPixel(e.getX()));
                    valArr.add(lineChart.getYTransformer(axisIndex).getValueForPixel(e.getY()));
                    Entry tempEntry = dataSet.getEntryForXValue(valArr.get(0), valArr.get(1));

                    ArrayList<Entry> visibleEntries = new ArrayList<Entry>();
                    List<DataSet> lineDataSets = pieChart.getData().getDataSetByType(ZChart.ChartType.LINE);
                    for (DataSet tempDataSet : lineDataSets) {
                        if (tempDataSet.isVisible()) {
                            visibleEntries.addAll(tempDataSet.getVisibleEntriesForXValue(tempEntry.getX()));
                        }
                    }
                    String tooltipText;
                    highlightedData.add(entry);
                    if (interfaces != null) {
                        String interfaceName = interfaces.get(highLightedIndex);
                        tooltipText = "Time:" + new Date(Math.round(entry.getX())) + "\nTraffic:" + entry.getY() + "\nValue:" + interfaceName;
                    } else {
                        tooltipText = "Time:" + new Date(Math.round(entry.getX())) + "\nTraffic:" + entry.getY();
                    }
                    // highlightedData is rebuilt on every call, so this compares the list contents
                    // with the chart's last selection. Repeated taps on the same point don't
                    // re-show the toast.
                    if (pieChart.getLastSelectedEntries() == null || !pieChart.getLastSelectedEntries().equals(highlightedData)) {
                        if (toast != null){
                            toast.cancel();
                        }
                        pieChart.highlightShapes.clear();
                        pieChart.highlightShapes.add(LineChartSetupGraphKt.getHighLightedShapes(visibleEntries, lineChart));
                        pieChart.selectEntry(highlightedData);
                        pieChart.invalidate();
                        toast = Toast.makeText(context, tooltipText, Toast.LENGTH_SHORT);
                        toast.show();
                    }
                }
            }catch (Exception e1){

            }
        }
    }

    /**
     * Replaces the donut's centre text with the tapped slice's count and label. The text stays
     * until the next tap. A tap that hits no slice leaves it unchanged. An entry missing from the
     * list makes indexOf return -1, which throws here because there is no catch.
     */
    static class RecentAlarmsTapHandler implements ChartEventHandler {
        PiePlotOptions piePlotOptions;
        ArrayList<Entry> entries;
        String[] labels;

        public RecentAlarmsTapHandler(PiePlotOptions piePlotOptions, ArrayList<Entry> entries, String[] labels) {
            this.piePlotOptions = piePlotOptions;
            this.entries = entries;
            this.labels = labels;
        }

        @Override
        public void execute(MotionEvent e, IShape shape, ZChart pieChart, EventRecognizer eventRecognizer) {
            final float x = e.getX(), y = e.getY();
            Entry entry = pieChart.getEntryByTouchPoint(x, y);
            if (entry != null) {
                String centertext = (int) entry.getY() + "\n" + labels[entries.indexOf(entry)];
                piePlotOptions.setCenterText(centertext);
            }
        }
    }

    /**
     * Like RecentAlarmsTapHandler, but it puts "total\nInterfaces" back 2500 ms after each tap.
     * Exceptions, including the NullPointerException from a tap that hits no slice, are swallowed,
     * so such taps do nothing.
     */
    private class HeatMapTapHandler implements ChartEventHandler {

        PiePlotOptions piePlotOptions;
        String[] names;
        ArrayList<Entry> entries;
        int total;

        public HeatMapTapHandler(PiePlotOptions piePlotOptions, String[] names, ArrayList<Entry> entries, int total) {
            this.piePlotOptions = piePlotOptions;
            this.names = names;
            this.entries = entries;
            this.total = total;
        }

        @Override
        public void execute(MotionEvent e, IShape shape, ZChart pieChart, EventRecognizer eventRecognizer) {
            try {
                final float x = e.getX(), y = e.getY();
                Entry entry = pieChart.getEntryByTouchPoint(x, y);
                String centertext = (int) entry.getY() + "\n" + names[entries.indexOf(entry)];
                piePlotOptions.setCenterText(centertext);

                // restore the total count after a short delay
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        piePlotOptions.setCenterText(total + "\nInterfaces");
                    }
                }, 2500);
            } catch (Exception e1){

            }

        }
    }

    /**
     * Runs the same lookup, highlight and tooltip steps as LineTapHandler, but on scroll events.
     * It has no catch, so exceptions reach the chart library. It has no toast or context of its
     * own, so it uses the enum's shared toast and application context.
     */
    private class LinePanHandler implements ChartEventHandler {

        ZChart lineChart;
        ArrayList<String> interfaces;

        public LinePanHandler(ZChart lineChart, ArrayList<String> nlegend) {
            this.lineChart = lineChart;
            this.interfaces = nlegend;
        }

        @Override
        public void execute(MotionEvent e, IShape shape, ZChart pieChart, EventRecognizer eventRecognizer) {
            final float x = e.getX(), y = e.getY();
            Entry entry = pieChart.getEntryByTouchPoint(x, y);
            ArrayList<Entry> highlightedData = new ArrayList<Entry>();
            if (entry != null && shape != null) {
                Highlight highlight = pieChart.getHighlightByTouchPoint(x, y);
                int highLightedIndex = 0;
                if (highlight != null) {
                    highLightedIndex = highlight.getDataSetIndex();
                }
                DataSet dataSet = (DataSet) ((AbstractShape) shape).getData();
                int axisIndex = dataSet.getAxisIndex();
                ArrayList<Double> valArr = new ArrayList<Double>();
                valArr.add(lineChart.getXTransformer().getValueForPixel(e.getX()));
                valArr.add(lineChart.getYTransformer(axisIndex).getValueForPixel(e.getY()));
                Entry tempEntry = dataSet.getEntryForXValue(valArr.get(0), valArr.get(1));
                ArrayList<Entry> visibleEntries = new ArrayList<Entry>();
                List<DataSet> lineDataSets = pieChart.getData().getDataSetByType(ZChart.ChartType.LINE);
                for (DataSet tempDataSet : lineDataSets) {
                    if (tempDataSet.isVisible()) {
                        visibleEntries.addAll(tempDataSet.getVisibleEntriesForXValue(tempEntry.getX()));
                    }
                }
                String tooltipText;
                highlightedData.add(entry);
                if (interfaces != null) {
                    String interfaceName = interfaces.get(highLightedIndex);
                    tooltipText = "Time:" + new Date(Math.round(entry.getX())) + "\nTraffic:" + entry.getY() + "\nValue:" + interfaceName;
                } else {
                    tooltipText = "Time:" + new Date(Math.round(entry.getX())) + "\nTraffic:" + entry.getY();
                }
                // When the selection under the finger is unchanged, the toast isn't re-shown on
                // every scroll event.
                if (pieChart.getLastSelectedEntries() == null || !pieChart.getLastSelectedEntries().equals(highlightedData)) {
                    if (toast != null)
                        toast.cancel();
                    pieChart.highlightShapes.clear();
                    pieChart.highlightShapes.add(LineChartSetupGraphKt.getHighLightedShapes(visibleEntries, lineChart));
                    pieChart.selectEntry(highlightedData);
                    pieChart.invalidate();
                    toast = Toast.makeText(context, tooltipText, Toast.LENGTH_SHORT);
                    toast.show();
                }
            }

        }
    }
}
