/*
 * Shows one dashboard widget full-screen, choosing its layout and renderer from the widget type
 * stored with its cached record. onCreate reads the widget id and title from the arguments.
 * onCreateView loads the record through DBUtil and builds a container tree for its type; LoadData
 * then fills that tree and initActionBar sets the title. GraphArea and lineGraph go through
 * startGeneratingGraph and createGraphAreachart into an inflated traffic layout. Every other type
 * gets its chart card from createChartLayout and its list, grid or heat map from
 * constructTableListView, while constructEmptyLayout swaps content for an icon and message when
 * data is missing or unreadable.
 */
package com.calvodex.nfa.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridLayout;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.calvodex.nfa.R;
import com.calvodex.nfa.activities.InventoryDetails;
import com.calvodex.nfa.activities.NFADelegate;
import com.calvodex.nfa.activities.SliderBaseActivityV12;
import com.calvodex.nfa.adapters.PiechartAdapterV12;
import com.calvodex.nfa.customviews.RobotoTextView;
import com.calvodex.nfa.db.DBUtil;
import com.calvodex.nfa_core.utils.ChartUtil;
import com.calvodex.nfa.utils.Constants;
import com.calvodex.nfa_core.fragments.TrafficFragmentV12;
import com.calvodex.nfa.utils.JSONUtil;
import com.calvodex.nfa.utils.NFAUtil;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WidgetDetailsV12 extends BaseFragment implements AdapterView.OnItemClickListener{

	/**
	 * Built once and cached; when the fragment's view is created again the same tree is detached
	 * from its old parent and returned, and nothing is reloaded.
	 */
	View parentView=null;
	ActionBar ab=null;
	private SliderBaseActivityV12 activity=null;
	/**
	 * parent is the returned root for non-graph types; chartLLayout holds the chart card above the
	 * type-specific list, grid or table.
	 */
	LinearLayout parent,loadingLayout=null,emptyLayout=null,linearLayout=null,chartLLayout=null;
	ScrollView sv=null;
	View loadingView=null;
	Spinner typeSpinner;
	RadioGroup inoutRadio=null;
	RobotoTextView yAxisTitle=null;
	LinearLayout trafficLayout=null;
	/**
	 * One y-value array per series, appended in startGeneratingGraph; it only reaches the chart
	 * when createGraphAreachart is called with a nonzero selection flag.
	 */
	ArrayList<double[]> topGraphareaArray=new ArrayList<>();
	/**
	 * Per-series legend flags, 1 for a drawn line and 0 for a hidden one; the legend touch
	 * listeners mutate this same array, so toggles carry over between redraws.
	 */
	int[] boolcolors={0};
	String yAxesName = null;
	String xAxesName = null;
	RecyclerView recyclerView = null;
	GridView gridView=null;
	GridLayout gridLayout=null;
	 TableLayout tableLayout=null;
	HorizontalScrollView horizontalScrollView=null;
	/**
	 * Shared by every TableRow in the NFATable and Grid tables.
	 */
	TableLayout.LayoutParams tableParams=new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT,
            TableLayout.LayoutParams.MATCH_PARENT);
	/**
	 * Every header and data cell is a fixed 550 px wide, so wide tables overflow into the
	 * horizontal scroll view; its margins are set when the table containers are built.
	 */
	TableRow.LayoutParams rowParams = new TableRow.LayoutParams(550,
	            TableRow.LayoutParams.WRAP_CONTENT);
	/**
	 * widgetType first comes from the arguments and is then replaced by the type stored in
	 * widgetData[5].
	 */
	String widgetId,widgetName,widgetTitle,widgetType;
	/**
	 * Cached widget record: index 4 holds the query element JSON used for table columns, index 5
	 * the widget type and index 6 the response JSON.
	 */
	String[]  widgetData;
	String tableData;
	/**
	 * Maps raw keys to display text for the action-bar title and the NFATable column headers.
	 */
	Properties properties = new Properties();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		properties = NFADelegate.delegate.getProperties();
		JSONException je = null;
		// initData leaves widgetData null when the network check fails, so the null check below
		// covers both no network and a lookup that returned nothing.
		try {
			initData();
		} catch (JSONException e) {
			je = e;
			e.printStackTrace();
		}
		// Without a record there is nothing to render, so no view is returned; the error view is
		// only filled when a JSONException was caught and an empty layout already exists from an
		// earlier creation.
		if(widgetData == null){
			if(je != null && emptyLayout != null){
				constructEmptyLayout(emptyLayout, je.getMessage(), R.drawable.ic_server_error, widgetType);
			}
			return null;
		}
		tableData = widgetData[6];
		widgetType = widgetData[5];
			// Only the first creation builds and loads the tree; later calls reuse parentView as
			// it stands.
			if(parentView == null){

                // Graph types use an inflated layout that already holds the chart area, y-axis
                // title and empty view; its report label, radio group and spinner are hidden since
                // a widget shows one fixed report.
                if(widgetType.equals("GraphArea") || widgetType.equals("lineGraph")) {
                    parentView = inflater.inflate(R.layout.interfaces_fragment_v12, container, false);
                    typeSpinner = (Spinner) parentView.findViewById(R.id.report_spinner);
                    inoutRadio = (RadioGroup) parentView.findViewById(R.id.inout_radio);
                    trafficLayout = (LinearLayout) parentView.findViewById(R.id.traffic_linearlayout);
                    yAxisTitle = (RobotoTextView) parentView.findViewById(R.id.yaxis_title);
                    loadingView = (View) parentView.findViewById(R.id.pageLoadingView);
                    emptyLayout = (LinearLayout) parentView.findViewById(R.id.emptyView);
                    RobotoTextView reportLabel = (RobotoTextView)parentView.findViewById(R.id.report_label);
                    reportLabel.setVisibility(View.GONE);
                    inoutRadio.setVisibility(View.GONE);
                    typeSpinner.setVisibility(View.GONE);
                }

                else {
				// Other types inflate a bare parent and add containers in code: a vertical scroll
				// view wrapping a vertical linear layout, with chartLLayout on top for the chart
				// card.
				parentView = inflater.inflate(R.layout.widget_details_v12, container, false);
				parent = (LinearLayout)parentView.findViewById(R.id.parent_linearlayout);
				sv = new ScrollView(getActivity());
				sv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
				linearLayout = new LinearLayout(getActivity());
				linearLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
				linearLayout.setOrientation(LinearLayout.VERTICAL);
				chartLLayout = new LinearLayout(getActivity());
				chartLLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));
				chartLLayout.setOrientation(LinearLayout.VERTICAL);
				chartLLayout.setPadding(10, 30, 10, 10);


                // pieTable adds the chart and grid straight to parent without the scroll view,
                // leaving the GridView to scroll its own items.
                if (widgetType.equals("pieTable")) {
					gridView = new GridView(getActivity());
					gridView.setLayoutParams(new GridView.LayoutParams(GridView.LayoutParams.MATCH_PARENT,GridView.LayoutParams.MATCH_PARENT));
					gridView.setClipToPadding(true);
					gridView.setPadding(20, 20, 20, 20);
					gridView.setGravity(4);
					parent.addView(chartLLayout);
					parent.addView(gridView);
				}

				else if (widgetType.equals("Heatmap")) {
					gridLayout = new GridLayout(getActivity());
					gridLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT));
					linearLayout.addView(chartLLayout);
					linearLayout.addView(gridLayout);
					sv.addView(linearLayout);
					parent.addView(sv);
				}

				else if(widgetType.equals("DeviceTree")){
					linearLayout.addView(chartLLayout);
					sv.addView(linearLayout);
					sv.setFillViewport(true);
					parent.addView(sv);
				}

				else if (widgetType.equals("NFASummary")) {
					// NFASummary uses a vertical GridLayout below the chart, which
					// constructTableListView fills with alarm rows.
					gridLayout = new GridLayout(getActivity());
					gridLayout.setOrientation(GridLayout.VERTICAL);
					linearLayout.addView(chartLLayout);
					linearLayout.addView(gridLayout);
					sv.addView(linearLayout);
					parent.addView(sv);
				}

				else if(widgetType.equals("NFATable") || widgetType.equals("Grid")){
					// The table sits in a horizontal scroll view nested in the vertical one so it
					// can scroll both ways; createChartLayout adds the rows to tableLayout.
					horizontalScrollView = new HorizontalScrollView(getActivity());
					tableLayout=new TableLayout(getActivity());
					tableLayout.setHorizontalScrollBarEnabled(true);
					tableLayout.setLayoutParams(tableParams);
					tableLayout.setStretchAllColumns(true);
					rowParams.setMargins(40, 70, 0, 0);
					horizontalScrollView.addView(tableLayout);
					sv.addView(horizontalScrollView);
					parent.addView(sv);
				}

                // Looked up after the type branches so constructEmptyLayout has a target for every
                // non-graph type.
                emptyLayout = (LinearLayout)parentView.findViewById(R.id.emptyView);
                LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
            }
                try {
                    // LoadData must run after the containers exist, since it writes into the
                    // fields assigned above.
                    LoadData();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                initActionBar();
			}
			else{
				// A cached view still attached to its previous container must be removed before
				// the framework can attach it again.
				if((ViewGroup)parentView.getParent() != null){
					((ViewGroup)parentView.getParent()).removeView(parentView);
				}
			}
		// Assigned after loading; the click listeners that call activity.lockDrawer only run
		// later, once it is set.
		activity=((SliderBaseActivityV12) getActivity());
		// Graph types return the whole inflated layout, others return the inner parent container.
		if(widgetType.equals("GraphArea") || widgetType.equals("lineGraph")) {
        return parentView;
    }
		return parent;
	}

	public void initActionBar() {
		ab =(((SliderBaseActivityV12) this.getActivity())).getSupportActionBar();
		ab.setDisplayShowTitleEnabled(true);
		ab.setDisplayHomeAsUpEnabled(true);
		ab.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
		ab.setBackgroundDrawable(getResources().getDrawable(R.drawable.actionbar_layer));
		// The title shows the properties text when widgetTitle is a key there, otherwise the raw
		// argument value.
		if(properties != null && properties.getProperty(widgetTitle) != null){
			widgetTitle = properties.getProperty(widgetTitle);
		}
		ab.setTitle(widgetTitle);
	}

	private void initData() throws JSONException{

		// When offline, widgetData stays null and isNetworkAvailable has already shown a toast.
		if(isNetworkAvailable()){
			widgetData = DBUtil.INSTANCE.getWidgetData(widgetId, getActivity());
		}
	}

	private void LoadData() throws JSONException {

		JSONArray chartData = new JSONArray();
		JSONArray xyTitles = new JSONArray();
		try{

        // Graph types parse axis titles and series from the response and draw a line chart. JSON
        // errors here are only logged, and the graph is built from whatever arrays were filled; an
        // empty array draws nothing.
        if(widgetType.equals("GraphArea") || widgetType.equals("lineGraph")) {

            try {
				String responseStr = widgetData[6];
				if(responseStr != null) {
					JSONObject responseJSON = new JSONObject(responseStr);
					if (widgetType.equals("GraphArea")) {
						// GraphArea expects top-level chartData and xyTitles, with xyTitles[0] as
						// the x title and xyTitles[1] as the y title; a one-element array leaves
						// the y title as an empty string.
						if (responseJSON.has("chartData")) {
							chartData = responseJSON.optJSONArray("chartData");
						}
						if (responseJSON.has("xyTitles")) {
							xyTitles = responseJSON.optJSONArray("xyTitles");
							if (xyTitles != null && xyTitles.length() > 0) {
								xAxesName = xyTitles.optString(0);
								yAxesName = xyTitles.optString(1);
							}
						}
					}
					else if(widgetType.equals("lineGraph")) {
						// lineGraph nests everything under data: data.yAxis gives the y title,
						// data.data the series, and the x title is always the localized time
						// label.
						if (responseJSON.has("data")){
							JSONObject dataOBJ = responseJSON.optJSONObject("data");
							yAxesName = dataOBJ.optString("yAxis");
							xAxesName = getResources().getString(R.string.time);
							if (dataOBJ.has("data")) {
								chartData = dataOBJ.optJSONArray("data");
							}
						}
					}
				}
			}catch (JSONException je) {
                je.printStackTrace();
            }
            try {
                    startGeneratingGraph(chartData);
                }catch (ParseException e) {
                    e.printStackTrace();
                }
            }
else{
		  // NFATable and Grid build their table as a side effect and return null, so only the
		  // other types add a card here.
		  CardView widgetChart = createChartLayout(widgetData,widgetType,-1);
			if(widgetChart != null) {
				widgetChart.setCardElevation(0);
				widgetChart.setPreventCornerOverlap(false);
				chartLLayout.addView(widgetChart);
			}
			// constructTableListView has branches for pieTable, DeviceTree, NFASummary and Heatmap
			// only.
			constructTableListView(tableData,widgetType);
		}
		}
		catch (ParseException e) {
			e.printStackTrace();
		}
	}

	private void startGeneratingGraph(JSONArray data) throws ParseException{
		LinearLayout pickTime = new LinearLayout(getContext());
		View fileChart = new View(getContext());
		ArrayList<double[]> dataBitsIn = new ArrayList<>();
		ArrayList<String> intfNames = new ArrayList<>();
		double[] seriesXvalues = null;
		double[] yAxesValues = null;
		ArrayList<double[]> dataChartIn = new ArrayList<>();
		// Each series object gives a name from seriesname and a data array; parseTopIn pulls
		// column 0 for x positions and column 1 for values. A null or empty array draws nothing.
		if (data != null && data.length() != 0) {
			for (int i = 0; i < data.length(); i++) {
				JSONObject onObject = data.optJSONObject(i);
				if(onObject != null) {
					intfNames.add(onObject.optString("seriesname"));
					JSONArray dataIn = onObject.optJSONArray("data");
					// Both arrays take column 0 and are reassigned on each pass, so the last
					// series' column 0 is what createGraphAreachart receives.
					seriesXvalues = JSONUtil.INSTANCE.parseTopIn(dataIn, 0);
					yAxesValues = JSONUtil.INSTANCE.parseTopIn(dataIn, 0);
					topGraphareaArray.add(JSONUtil.INSTANCE.parseTopIn(dataIn, 1));
					dataChartIn.add(JSONUtil.INSTANCE.parseTopIn(dataIn, 1));
				}
			}
			// One flag per series, all set to 1 so every line starts drawn; the new array replaces
			// the field so later toggles act on it.
			boolcolors = new int[intfNames.size()];
			for (int p = 0; p < intfNames.size(); p++)
				boolcolors[p] = 1;
			try {
				// Selection flag 0 makes createGraphAreachart build its series list from the flags
				// rather than from topGraphareaArray.
				createGraphAreachart(topGraphareaArray, seriesXvalues, intfNames, boolcolors, yAxesValues, dataChartIn, Constants.COLORS_ARRAY, 0, intfNames);

			}
			catch (DeadObjectException e){
				e.printStackTrace();
			}
		}
	}

	/*
This method constructs the zohoChart
 */
	private void createGraphAreachart(ArrayList<double[]> dataTraffic, double[] xValues, ArrayList<String> intfNames, int[] isdrawLine, double[] yVal, ArrayList<double[]> dataChartIn, int[] colorDraw, int isSelected, ArrayList<String> pos) throws ParseException,DeadObjectException {
		ArrayList<double[]> dataTrafficIn = null;
		// Colors are the first intfNames.size() entries of colorDraw, so colorDraw must hold at
		// least one color per series.
		int[] colors = new int[intfNames.size()];
		System.arraycopy(colorDraw, 0, colors, 0, intfNames.size());
		// Flag 0 rebuilds the drawn list from dataChartIn with a null slot per hidden series; any
		// other flag copies the caller's list. Example: flags {1,0,1} yield [s0, null, s2].
		if (isSelected == 0) {
			dataTrafficIn = new ArrayList<>();
			for (int i = 0; i < intfNames.size(); i++) {
				if (isdrawLine[i] == 0) {
					dataTrafficIn.add(null);
				} else {
					dataTrafficIn.add(dataChartIn.get(i));
				}
			}
		} else {
			dataTrafficIn = (ArrayList<double[]>) dataTraffic.clone();
		}

		GridLayout chartDetails = new GridLayout(getActivity());
		// Each redraw starts from an empty traffic layout, dropping the previous chart card,
		// x-axis title and legend.
		if (trafficLayout.getChildCount() != 0)
			trafficLayout.removeAllViews();

		final View widgetChart = ChartUtil.INSTANCE.generateLinegraphZohoGraph(getActivity(), dataTrafficIn, yVal, colors, pos, false);
		// A null chart from ChartUtil means nothing could be drawn, so the y title is hidden and
		// the no-data view takes its place.
		if(widgetChart == null){
			yAxisTitle.setVisibility(View.GONE);
			constructEmptyLayout(emptyLayout,getString(R.string.no_data),R.drawable.ic_nodata,widgetType);
		}
		else{
			emptyLayout.setVisibility(View.GONE);
			yAxisTitle.setVisibility(View.VISIBLE);
			CardView chartParent = getChartCard(widgetChart);
			// Children are added in this order: chart card, x-axis title via setAxesNames, then
			// the legend grid with two entries per row.
			trafficLayout.addView(chartParent);
			setAxesNames();
			chartDetails.setPadding(50,50,0,0);
			chartDetails.setColumnCount(2);

			// legend entry per series; touching one toggles its line
			for (int i = 0; i < intfNames.size(); i++) {

				LinearLayout intfLayout = new LinearLayout(getActivity());
				intfLayout.setOrientation(LinearLayout.HORIZONTAL);

				View colorView = new View(getActivity());
				LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(30, 30);
				lparams.gravity = Gravity.CENTER;
				colorView.setLayoutParams(lparams);
				// Drawn series get a filled dot in their palette color; hidden ones get the empty
				// radio circle.
				if (isdrawLine[i] == 1) {
					ShapeDrawable colorDrawable = new ShapeDrawable(new OvalShape());
					colorDrawable.getPaint().setColor(Constants.COLORS_ARRAY[i]);
					colorDrawable.getPaint().setStyle(Paint.Style.FILL);
					colorDrawable.getPaint().setStrokeWidth(5);
					colorDrawable.getPaint().setAntiAlias(true); // set this to TRUE - the circle will be smooth
					colorView.setBackground(colorDrawable);
				} else {
					colorView.setBackgroundResource(R.drawable.radio_circle);
					isdrawLine[i] = 0;
				}
				intfLayout.addView(colorView);
				TextView label = new TextView(getActivity());
				label.setPadding(20, 0, 200, 0);
				label.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT));
				label.setText(intfNames.get(i));
				label.setTextColor(Color.BLACK);
				int textSize = getResources().getDimensionPixelSize(R.dimen.previewcontent);
				label.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
				intfLayout.addView(label);
				final int finalI = i;
				// A one-element array lets the anonymous listener write the flag; it is set afresh
				// on every touch.
				final int[] finalIsSelected = {isSelected};
				final int[] finalColors = colors;
				intfLayout.setOnTouchListener(new View.OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						// Touching a hidden entry turns it on; touching a visible entry marks it
						// for hiding.
						if (isdrawLine[finalI] == 0) {
							isdrawLine[finalI] = 1;
							finalIsSelected[0] = 0;
						} else
							finalIsSelected[0] = 1;

						// m counts the lines that are drawn once the touched entry has been turned
						// on.
						int m = 0;
						for (int k = 0; k < finalColors.length; k++) {
							if (isdrawLine[k] == 1) {
								m++;
							}
						}
						// Redraws only while more than one line is drawn, so the last visible line
						// cannot be hidden. Example: flags {1,1,0} and a touch on entry 0 give
						// m=2, entry 0 is cleared and one line is redrawn; a touch on entry 1 then
						// gives m=1 and nothing changes.
						if (m > 1) {
							if (finalIsSelected[0] != 0) {
								isdrawLine[finalI] = 0;
							}
							ArrayList<double[]> dataTrafficIn = new ArrayList<double[]>();
							for (int i = 0; i < intfNames.size(); i++) {
								if (isdrawLine[i] == 0) {
									dataTrafficIn.add(null);
								} else {
									dataTrafficIn.add(dataChartIn.get(i));
								}
							}
							try {
								// Flag 1 makes the callee use this freshly built list as given;
								// yVal is passed as the x values too.
								createGraphAreachart(dataTrafficIn, yVal, intfNames, isdrawLine, yVal, dataChartIn, colorDraw, 1, pos);
							} catch (DeadObjectException e) {
								e.printStackTrace();
							} catch (ParseException e) {
								e.printStackTrace();
							}
						}
						// Returning false leaves the touch event unconsumed.
						return false;
					}
				});
				chartDetails.addView(intfLayout);
				chartDetails.setUseDefaultMargins(true);

			}
			trafficLayout.addView(chartDetails);
			trafficLayout.setVisibility(View.VISIBLE);
		}
	}

	private void setAxesNames() {
		// The y title goes into the fixed yAxisTitle view, while the x title is a new view
		// centered below the chart, so this must run after the chart card is added.
		yAxisTitle.setText(yAxesName);
		yAxisTitle.setTextColor(getActivity().getResources().getColor(R.color.menu_selector));
		int textSize = getResources().getDimensionPixelSize(R.dimen.axis_title);
		yAxisTitle.setTextSize(textSize);
		yAxisTitle.setTextSize(10);
		RobotoTextView xAxisTitle = new RobotoTextView(getActivity());
		xAxisTitle.setText(xAxesName);
		xAxisTitle.setTextSize(textSize);
		xAxisTitle.setTextColor(getActivity().getResources().getColor(R.color.menu_selector));
	 	LinearLayout.LayoutParams xAxisAlign = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		xAxisTitle.setLayoutParams(xAxisAlign);
		xAxisTitle.setGravity(Gravity.CENTER_HORIZONTAL);
		trafficLayout.addView(xAxisTitle);
	}

	private CardView getChartCard(View widgetChart){

		// The card gets a software layer and the chart a fixed height from linegraph_height; the
		// card is emptied first so it holds only this chart.
		CardView chartParent = getAllChartLayout();
		chartParent.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		AbsListView.LayoutParams chartParams = new AbsListView.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,(int) getResources().getDimension(R.dimen.linegraph_height));
		widgetChart.setLayoutParams(chartParams);
		chartParent.removeAllViews();
		chartParent.addView(widgetChart, chartParams);
		return chartParent;
	}

	private CardView createChartLayout(String[] responseData,String graphType, int drawbutton) throws JSONException, ParseException {

			// NFATable reads the response from index 6 and the query element from index 4, and
			// needs both data.data and columnList to build a table.
			if(graphType.equals("NFATable")){
				JSONObject responseObj = new JSONObject(responseData[6]);
				JSONObject queryEleObj = new JSONObject(responseData[4]);
				String displayColumnsList = null;
				if (queryEleObj.has("displayColumnsList")) {
					displayColumnsList = queryEleObj.getString("displayColumnsList");
				}
				if (responseObj.length() > 0 && responseObj.has("data") && responseObj.has("columnList")) {
					JSONObject datObj = responseObj.optJSONObject("data");
					JSONArray data = datObj.optJSONArray("data");
					JSONArray columnNames = responseObj.optJSONArray("columnList");
					if(data != null && data.length() > 0) {
						int rows = data.length();
						int columns = columnNames.length();
						// Row 0 is the header from columnList, mapped through properties; rows 1
						// to rows hold data entry i - 1.
						for (int i = 0; i < rows + 1; i++) {
							TableRow rowTable = new TableRow(getActivity());
							rowTable.setLayoutParams(tableParams);

							for (int j = 0; j < columns; j++) {

								if (i == 0) {
									TextView tableTextView = new TextView(getActivity());
									tableTextView.setPadding(4, 4, 4, 4);
									tableTextView.setTextColor(getResources().getColor(R.color.if_header_text_color));
									String columnName = columnNames.get(j).toString();
									if(properties != null && properties.getProperty(columnName) != null){
										columnName = properties.getProperty(columnName);
									}
									tableTextView.setText(columnName);
									tableTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
									tableTextView.setLayoutParams(rowParams);
									tableTextView.setTextSize(14);
									rowTable.addView(tableTextView);
								} else {
									String eachValue = null;
									JSONArray dataArray = new JSONArray();
									dataArray = data.optJSONArray(i - 1);
									JSONObject dataObject = new JSONObject();
									if (dataArray != null) {
										if (displayColumnsList != null) {
											String array = displayColumnsList;
											// Each character of displayColumnsList is a digit
											// picking the source column for display column j, so
											// "20" shows source column 2 then column 0. One
											// character only covers indexes 0 to 9, and the string
											// needs a character for every column.
											int columnvalue = Character.getNumericValue(array.charAt(j));
											eachValue = dataArray.optString(columnvalue);
										} else {
											eachValue = dataArray.optString(j);
										}
									} else {
										// Rows given as objects use the digit string below
										// instead: the cell shows the value of the key whose
										// position in key iteration order equals the digit.
										// displayColumnsList is then set to that string for later
										// array rows.
										dataObject = data.optJSONObject(i - 1);
										String array = "402";
										String eachColumn = null;
										Iterator<String> iter = dataObject.keys();
										int dvalue = Character.getNumericValue(array.charAt(j));
										int i1=0;
										while (iter.hasNext()) {
											eachColumn = iter.next();
											if(i1 ==dvalue) {
												eachValue = dataObject.getString(eachColumn);
												break;
											}
											i1++;
										}
										displayColumnsList = array;
									}
									TextView tableTextView = new TextView(getActivity());
									tableTextView.setPadding(4, 4, 4, 4);
									tableTextView.setTextColor(Color.BLACK);
									tableTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
									tableTextView.setText(eachValue);
									tableTextView.setLayoutParams(rowParams);
									tableTextView.setTextSize(12);
									rowTable.addView(tableTextView);
								}
							}
							tableLayout.addView(rowTable);
						}
						// The filled table is the content here; the method still ends at the final
						// return null.
						parent.setVisibility(View.VISIBLE);
					} else {
						constructEmptyLayout(emptyLayout,getString(R.string.no_data),R.drawable.ic_nodata,widgetType);
						return null;
					}
				}else {
					constructEmptyLayout(emptyLayout,null,-1,graphType);
					return null;
				}
			}
			else if(graphType.equals("Grid")){
				// Grid responses are a JSON array, and only a single-row response is drawn; any
				// other length shows the empty view.
				JSONArray responseObj = new JSONArray(responseData[6]);
				JSONObject queryEleObj = new JSONObject(responseData[4]);
				JSONArray colNamesList = queryEleObj.optJSONArray("colNamesList");
				JSONArray colModelList = queryEleObj.optJSONArray("colModelList");
				if (responseObj.length() > 0) {
					if (responseObj.length() == 1) {

						List<String> names = new ArrayList<>();
						List<String> formatters = new ArrayList<>();
						List<String> colName = new ArrayList<>();
						List<String> values = new ArrayList<>();
						// Columns named "{}" or whose colModel has hidden are skipped; the model's
						// name is both the JSON key and the header text.
						for (int i = 0; i < colNamesList.length(); i++) {
							JSONObject colModelObj = colModelList.optJSONObject(i);
							String mColName = colNamesList.optString(i);
							if(mColName.equals("{}") || colModelObj.has("hidden")){
								continue;
							}
							String colNameValue = colModelObj.optString("name");
							String formatterValue = colModelObj.optString("formatter");
							names.add(colNameValue);
							formatters.add(formatterValue);
							colName.add(mColName);
						}
						//data
						if(names.size() > 0) {
							JSONObject singleDataObj = responseObj.optJSONObject(0);
							if(singleDataObj != null && singleDataObj.length()>0) {
							for (int j = 0; j < names.size(); j++) {
								String column = names.get(j);
								String formatter = formatters.get(j);
								// The formatter decides the cell text: setAvailBgr and
								// setValWithUnit give the value, a space and the unit field;
								// setIPSLACallPath gives value --> TARGETNAME; any other formatter
								// an empty cell. A missing unit makes opt return null, which the
								// concatenation renders as the text null.
								switch (formatter) {
									case "setAvailBgr":
									case "setValWithUnit":
										Object value = singleDataObj.optString(column);
										Object unit = singleDataObj.opt("unit");
										values.add(new StringBuilder(value.toString()).append(" " + unit).toString());
										break;
									case "setIPSLACallPath":
										//call path
										String targetValue = singleDataObj.optString(column);
										String targetName = singleDataObj.optString("TARGETNAME");
										values.add(new StringBuilder(targetValue).append(" --> ").append(targetName).toString());
										break;
									default:
										values.add("");
										break;
								}
								}
							}
						}

							int columns = names.size();
							// This yields two rows, the bold header and the single data row; the
							// size check covers a data object that was empty.
							for (int i = 0; i < responseObj.length() + 1; i++) {
								TableRow rowTable = new TableRow(getActivity());
								rowTable.setLayoutParams(tableParams);

								for (int j = 0; j < columns; j++) {

									if (i == 0) {
										TextView tableTextView = new TextView(getActivity());
										tableTextView.setPadding(2, 0, 0, 0);
										tableTextView.setTextColor(getActivity().getResources().getColor(R.color.if_header_text_color));
										tableTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
										tableTextView.setText(names.get(j));
										tableTextView.setLayoutParams(rowParams);
										tableTextView.setTextSize(14);
										tableTextView.setTypeface(null, Typeface.BOLD);
										tableTextView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
										rowTable.addView(tableTextView);
									} else {
										TextView tableTextView = new TextView(getActivity());
										tableTextView.setPadding(2, 0, 0, 0);
										tableTextView.setTextColor(Color.BLACK);
										tableTextView.setText(j < values.size() ? values.get(j) : "");
										tableTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
										tableTextView.setLayoutParams(rowParams);
										tableTextView.setTextSize(12);
										tableTextView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
										rowTable.addView(tableTextView);
									}
								}
								tableLayout.addView(rowTable);
							}
							parent.setVisibility(View.VISIBLE);
						}
						else{
							constructEmptyLayout(emptyLayout,null,-1,graphType);
							return null;
					}
				}else {
					constructEmptyLayout(emptyLayout,null,-1,graphType);
					return null;
				}
			}

			else {

						// Chart types other than the two tables go through ChartUtil, with the
						// height taken per type from dimension resources.
						final View widgetChart = ChartUtil.INSTANCE.getDashboardChart(responseData, graphType,false, drawbutton, null, 1, getActivity());
						if (widgetChart == null) {
							constructEmptyLayout(emptyLayout, null, -1, graphType);
							return null;
						} else {
							CardView chartParent = getChartLayout();
							LinearLayout.LayoutParams chartParams = null;
							if (graphType.equals("Heatmap") || graphType.equals("NFASummary")) {
								chartParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.heatmap_height));
							}
							else if(graphType.equals("DeviceTree")){
								chartParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.barchart_height));
							}
							else {
								chartParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.piechart_height));
							}
							widgetChart.setLayoutParams(chartParams);
							widgetChart.setPadding(20,20,20,20);
							chartParent.removeAllViews();
							chartParent.addView(widgetChart, chartParams);
							return chartParent;
						}

		    }
			return null;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {

		// The up arrow enabled in initActionBar arrives as android.R.id.home.
		case android.R.id.home:
			onBackPressed();
			return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}
//method for constructing list view
	private void constructTableListView(String response, String widgetType) {
		JSONArray dataArray = new JSONArray();
		// A null or empty response shows the no-data view before any parsing.
		if( response == null || response.length() == 0){
			constructEmptyLayout(emptyLayout,getString(R.string.no_data),R.drawable.ic_nodata,widgetType);
			return;
		}
		JSONObject res = null;
		try {
			// Grid responses are arrays and fail to parse here, but no branch below handles that
			// type.
			res = new JSONObject(response);
		} catch (JSONException e) {
			e.printStackTrace();
		}
//for construction details table
		if(widgetType.equals("pieTable")) {
			// pieTable fills a two-column GridView through PiechartAdapterV12; without a data
			// object the adapter gets an empty array.
			JSONObject dataObj = res.optJSONObject("data");
			if(dataObj != null)
				dataArray = dataObj.optJSONArray("data");
				gridView.setColumnWidth(200);
				gridView.setNumColumns(2);
			gridView.setHorizontalSpacing(5);
			gridView.setVerticalSpacing(5);
			gridView.setPadding(20,20,20,20);
			gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
			PiechartAdapterV12 adapter = new PiechartAdapterV12(getActivity(), dataArray);
				gridView.setAdapter(adapter);
			}
//for construction device tree list view
			else if(widgetType.equals("DeviceTree")){
				// DeviceTree inflates one row per device into linearLayout; a missing or empty
				// list shows the no-data view.
				final JSONArray finalDataArray = res.optJSONArray("data");
			if (finalDataArray == null || finalDataArray.length() == 0) {
				constructEmptyLayout(emptyLayout, getString(R.string.no_data), R.drawable.ic_nodata, widgetType);
			}
			if (finalDataArray != null) {
				LayoutInflater inflater = LayoutInflater.from(getActivity());
				for (int i = 0; i < finalDataArray.length(); i++) {
					View itemView = inflater.inflate(R.layout.details_list_item_v12, null);
					RobotoTextView name = (RobotoTextView) itemView.findViewById(R.id.name_device);
					RobotoTextView ipAddress = (RobotoTextView) itemView.findViewById(R.id.ip_device);
					RobotoTextView labelDevice = (RobotoTextView) itemView.findViewById(R.id.label_device);
					RobotoTextView intfCount = (RobotoTextView) itemView.findViewById(R.id.count_interface);
					RobotoTextView labelInterface = (RobotoTextView) itemView.findViewById(R.id.label_interface);
					RobotoTextView pktCount = (RobotoTextView) itemView.findViewById(R.id.count_pktcount);
					RobotoTextView labelPktCount = (RobotoTextView) itemView.findViewById(R.id.label_pktcount);
					ImageView rImage = (ImageView) itemView.findViewById(R.id.icon_device);

					JSONObject onObje = finalDataArray.optJSONObject(i);
					String rName = onObje.optString("Name");
					String ip = onObje.optString("IP");
					String pkt = onObje.optString("PktCount");
					String intf = onObje.optString("IntfCount");
					String img = onObje.optString("rImg");
					final int wlcStatus = onObje.optInt("wlcStatus");

					intfCount.setText(intf);
					labelInterface.setText(R.string.interface_s);
					name.setText(rName);
					ipAddress.setText(ip);
					pktCount.setText(pkt);
					labelPktCount.setText(R.string.pktcount);

					// Only rImg "3" asks nfaUtil for an inventory image; any other value shows the
					// router icon.
					if (img.equals("3")) {
						rImage.setImageResource(nfaUtil.getInventoryImage(img,deviceCategory)); // getting routing image
					} else {
						rImage.setImageResource(R.drawable.ic_router);
					}

					// The row index is stored as the tag and read back on click to fetch that
					// device's object.
					itemView.setTag(i);
					itemView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							int index = (int) v.getTag();
							JSONObject onObject = finalDataArray.optJSONObject(index);

							// wlcStatus, captured per row, picks the target: 1 opens
							// TrafficFragmentV12 with name, ID and IP, any other value opens
							// InventoryDetails with category Device. Both pass wlcStatus as a
							// string and lock the drawer.
							if (wlcStatus == 1) {
								String displayName = onObject.optString("Name");
								String ipAddr = onObject.optString("IP");
								String teminalMac = onObject.optString("ID");
								Intent intent = new Intent();
								intent.putExtra("device_name", displayName);
								intent.putExtra("device_id", teminalMac);
								intent.putExtra("device_ip", ipAddr);
								intent.putExtra("wlcStatus", String.valueOf(wlcStatus));

								TrafficFragmentV12 trafficFragment = new TrafficFragmentV12();
								trafficFragment.setArguments(intent.getExtras());
								switchContentFragment(trafficFragment);
								activity.lockDrawer();
							} else {
								String displayName = onObject.optString("Name");
								String rName = onObject.optString("IP");
								String devCategory = "Device";
								String devId = onObject.optString("ID");
								String ip = onObject.optString("IP");
								Intent inventoryIntent = new Intent();
								inventoryIntent.putExtra("device_name", displayName);
								inventoryIntent.putExtra("device_rname", rName);
								inventoryIntent.putExtra("device_category", devCategory);
								inventoryIntent.putExtra("device_id", devId);
								inventoryIntent.putExtra("device_ip", ip);
								inventoryIntent.putExtra("wlcStatus", String.valueOf(wlcStatus));
								InventoryDetails inventoryFragment = new InventoryDetails();
								inventoryFragment.setArguments(inventoryIntent.getExtras());
								switchContentFragment(inventoryFragment);
								activity.lockDrawer();
							}
						}
					});
					linearLayout.addView(itemView);
				}
			}
		}
// for construction recent alarms
		else if(widgetType.equals("NFASummary")){
			// NFASummary turns each alarm in data.data into a row in gridLayout; severity supplies
			// both the profile text and the icon, and the time label is left blank.
			JSONObject dataObj = res.optJSONObject("data");
			if(dataObj != null)
				 dataArray = dataObj.optJSONArray("data");
			if (dataArray == null || dataArray.length() == 0) {
				constructEmptyLayout(emptyLayout, getString(R.string.no_data), R.drawable.ic_nodata, widgetType);
			}
			if (dataArray != null) {
				LayoutInflater inflater = LayoutInflater.from(getActivity());
				for (int i = 0; i < dataArray.length(); i++) {
					View itemView = inflater.inflate(R.layout.recent_alarms_layout_v12, null);
					ImageView severity_id = (ImageView) itemView.findViewById(R.id.alarm_status);
					RobotoTextView alarmName = (RobotoTextView) itemView.findViewById(R.id.alarm_name);
					RobotoTextView alarmTime = (RobotoTextView) itemView.findViewById(R.id.alarm_time);
					RobotoTextView alarmMessage = (RobotoTextView) itemView.findViewById(R.id.alarm_message);
					RobotoTextView alarmProfile = (RobotoTextView) itemView.findViewById(R.id.alarm_profile);

					JSONObject onObje = dataArray.optJSONObject(i);
					String deviceType = onObje.optString("Device_List");
					String message = onObje.optString("tooltipmessage");
					String profileName = onObje.optString("severity");

					alarmName.setText(deviceType);
					alarmTime.setText("");
					alarmProfile.setText(profileName);
					alarmMessage.setText(message);
					severity_id.setImageResource(NFAUtil.INSTANCE.getAlarmIconNew(profileName));
					itemView.setTag(i);
					final JSONArray finalDataArray = dataArray;
					final ArrayList<String> details = new ArrayList<>();
					itemView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Each click opens AlarmDetailsFragmentV12 with the tagged alarm's
							// fields, with the technician always Unassigned.
							int index = (int) v.getTag();
							JSONObject onObject = finalDataArray.optJSONObject(index);
							String deviceType = onObject.optString("Device_Type");
							String displayName = onObject.optString("Device_List");
							String severity = onObject.optString("severity");
							String message = onObject.optString("tooltipmessage");
							String time = onObject.optString("Event_Time");
							String entity = onObject.optString("entity");
							String technician ="Unassigned";
							details.add(0,displayName);
							details.add(1,severity);
							details.add(2,deviceType);
							details.add(3,message);
							details.add(4,entity);
							Intent intent = new Intent();
							intent.putExtra("alarm_displayname", displayName);
							intent.putExtra("alarm_statusStr", severity);
							intent.putExtra("alarm_category", deviceType);
							intent.putExtra("alarm_technician", technician);
							intent.putExtra("alarm_time", time);
							intent.putExtra("alarm_essage", message);
							intent.putExtra("alarm_entity", entity);
							AlarmDetailsFragmentV12 details = new AlarmDetailsFragmentV12();
							details.setArguments(intent.getExtras());
							switchContentFragment(details);
							activity.lockDrawer();
						}
					});
					gridLayout.addView(itemView);
					gridLayout.setVisibility(View.VISIBLE);
				}
			}
		}
//for construction heat map
else if (widgetType.equals("Heatmap")) {
	// Square tiles are sized so whole columns fill the display width, sharing the leftover pixels.
	// Example: width 1080 and heatmap_view 200 give 5 columns with 80 px left over, so each tile
	// grows by 16 to 216 px. The display must be at least one tile wide, or columnCount is 0.
	Display display = getActivity().getWindowManager().getDefaultDisplay();
	int w = display.getWidth();
	int h = display.getHeight();
	int viewSize = (int) getActivity().getResources().getDimension(R.dimen.heatmap_view);
	int columnCount, viewWidth, intialViewWidth;
	viewWidth = viewSize;
	columnCount = w / viewSize;
	intialViewWidth = w % viewSize;
	if (intialViewWidth != 0) {
		int addViewWidth = intialViewWidth / columnCount;
		viewWidth = viewWidth + addViewWidth;
	}
	gridLayout.setColumnCount(columnCount);
	gridLayout.setAlignmentMode(GridLayout.ALIGN_BOUNDS);
	gridLayout.setUseDefaultMargins(true);
	gridLayout.setClipChildren(true);

	// Each entry of List becomes one tile colored by its status through getHeatmapcolor.
	final JSONArray listArray = res.optJSONArray("List");
	LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(viewWidth, viewWidth);
	for (int i = 0; i < listArray.length(); i++) {
		JSONObject listObj = listArray.optJSONObject(i);
		String categoryStr = listObj.optString("category");
		int status = listObj.optInt("status");
		View colorView = new View(getActivity());
		GradientDrawable colorDrawable = new GradientDrawable();
		colorDrawable.setColor(getHeatmapcolor(status));
		colorDrawable.setCornerRadius(10.0f);
		colorDrawable.setStroke(2, Color.WHITE);
		colorView.setLayoutParams(params);
		colorView.setBackground(colorDrawable);
		colorView.setTag(i);
		colorView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A tap opens InventoryDetails for that tile; deviceName fills both device_id and
				// device_ip.
				int pos = (int) v.getTag();
				JSONObject listObj = listArray.optJSONObject(pos);
				String terminalMac = listObj.optString("deviceName");
				String displayName = listObj.optString("displayName");
				String category = listObj.optString("category");
				String ipAddress = listObj.optString("deviceName");
				Intent inventoryIntent = new Intent();
				inventoryIntent.putExtra("device_name", displayName);
				inventoryIntent.putExtra("device_id", terminalMac);
				inventoryIntent.putExtra("device_category", category);
				inventoryIntent.putExtra("device_ip", ipAddress);
				InventoryDetails inventoryFragment = new InventoryDetails();
				inventoryFragment.setArguments(inventoryIntent.getExtras());
				switchContentFragment(inventoryFragment);
				activity.lockDrawer();

			}
		});
		colorView.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				// A long press shows a toast with displayName, rName and statusStr, and returning
				// true consumes it so the tap handler does not also run.
				int pos = (int) v.getTag();
				JSONObject listObj = listArray.optJSONObject(pos);
				String ipName = listObj.optString("rName");
				String name = listObj.optString("displayName");
				String status = listObj.optString("statusStr");
				Toast.makeText(getActivity(), "Interface Name:  " + name + "\nRouter Name:  " + ipName + "\nStatus:  " + status, Toast.LENGTH_SHORT).show();
				return true;
			}
		});
		gridLayout.addView(colorView);
		gridLayout.setVisibility(View.VISIBLE);
	}
}
}
	/**
	 * Status 3, 4 and 5 map to palette entries 5, 3 and 4; 2, 7 and any other status fall through
	 * to entry 0.
	 */
	private int getHeatmapcolor(int id){
		int[] COLORS_ARRAY = {Color.rgb(255, 204, 128),Color.rgb(218, 218, 218),Color.rgb(239, 154, 154),Color.rgb(179, 157, 219),Color.rgb(165, 214, 167),Color.rgb(255, 248, 127),Color.rgb(241, 223, 183)};
		switch(id) {
			default:
			case 7:
				return COLORS_ARRAY[0];
			case 3:
				return COLORS_ARRAY[5];
			case 2:
				return COLORS_ARRAY[0];
			case 5:
				return COLORS_ARRAY[4];
			case 4:
				return COLORS_ARRAY[3];

		}

	}
	private void constructEmptyLayout(LinearLayout layout , String message , int image, String type) {
		// The icon is the image argument, or ic_nodata for -1. A null message with image -1
		// selects the default no-data text. The container for the given type is
		// hidden.
		layout.setVisibility(View.VISIBLE);
		ImageView emptyMessageImage = (ImageView)layout.findViewById(R.id.emptyImage);
			RobotoTextView emptyMessage = (RobotoTextView)layout.findViewById(R.id.emptyMessage);
			if(message == null && image == -1) {
				message = getString(R.string.no_data);
				image=R.drawable.ic_nodata;
			}
			emptyMessageImage.setImageResource(image != -1 ? image : R.drawable.ic_nodata);
			emptyMessage.setText(message);
			// Which container is hidden depends on type, so the fields for that type must already
			// have been created in onCreateView.
			if(type.equals("pieTable")){
				gridView.setVisibility(View.GONE);
			}
			else if(type.equals("Heatmap")){
				gridLayout.setVisibility(View.GONE);
			}
			else if(type.equals("NFATable") || type.equals("Grid")){
				tableLayout.setVisibility(View.GONE);
				horizontalScrollView.setVisibility(View.GONE);
			}
			else if(type.equals("GraphArea") || widgetType.equals("lineGraph")){
				trafficLayout.setVisibility(View.GONE);
		    }
		}

	private void setLoadingVisibility(boolean isVisible) {
		if (isVisible) {
			emptyLayout.setVisibility(View.GONE);
			recyclerView.setVisibility(View.GONE);
		} else {
			recyclerView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Returns the nfaUtil connection check; when offline it also shows the no-network toast, so
	 * callers need not report it.
	 */
	private boolean isNetworkAvailable() {
		if (nfaUtil.checkNetworkConnection()) {
			return true;
		}
		nfaUtil.showToastError(getActivity(),getString(R.string.no_network));
		return false;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Arguments are read before super.onCreate; wdesc is kept in widgetName and name becomes
		// the title key.
		Bundle bun = getArguments();
		if(bun != null) {
			widgetId = bun.getString("wid");
			widgetName = bun.getString("wdesc");
			widgetTitle = bun.getString("name");
			widgetType = bun.getString("widgetType");
		}
		super.onCreate(bun);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reapplies the action bar on every resume, not only when the view is first built.
		initActionBar();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}
}
