/*
 * Holds one shared set of helpers for an Android client of a traffic-reporting server, reached
 * through the single INSTANCE constant. Most methods build a request URL with APIUtil, sometimes
 * add query pairs from NFACoreUtil's report-parameter map or the group flags from
 * appendIPAndIFDataParams, and return the raw string from getResponse or getResponseFromPost.
 * getInventoryListNew and getAppsList also parse the reply and write it through DBUtil. The rest
 * is UI support: a typeface cache kept for the whole process, dialogs and toasts, mapping
 * time-frame strings to menu ids, and trimming top-N JSON arrays.
 */
package com.calvodex.nfa_core.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.widget.Toast;

import com.calvodex.nfa_core.NFACoreUtil;
import com.calvodex.nfa_core.R;
import com.calvodex.nfa.customviews.ActionbarPullToRefresh;
import com.calvodex.nfa.customviews.ResponseFailureException;
import com.calvodex.nfa_core.db.DBUtil;
import com.calvodex.nfa_core.model.Inventory;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public enum NFAUtil
{
	INSTANCE;

	/**
	 * Cache of loaded typefaces keyed by asset path; both getTypeFace overloads read and fill this
	 * same map, so a font loaded by one is reused by the other.
	 */
	private HashMap<String, Typeface> fonts = new HashMap<String, Typeface>();
	private APIUtil apiUtil = APIUtil.INSTANCE;
	private JSONUtil jUtil = JSONUtil.INSTANCE;
	private DBUtil dbUtil = DBUtil.INSTANCE;

	public AlertDialog.Builder getAlertDialogBuilder(Activity activity)
	{
		AlertDialog.Builder builder;
		// Every dialog built here uses the Holo light theme, so dialogs from this class look the
		// same.
		builder = new AlertDialog.Builder(activity, AlertDialog.THEME_HOLO_LIGHT);
		return builder;
	}


	public AlertDialog.Builder getAlertDialogBuilder(Activity activity, String captionText, String messageText)
	{
		AlertDialog.Builder alertDialogBuilder = getAlertDialogBuilder(activity);
		// A null caption or message is skipped, so the builder keeps no title or message rather
		// than showing "null".
		if (captionText != null)
			alertDialogBuilder.setTitle(captionText);
		if (messageText != null)
			alertDialogBuilder.setMessage(messageText);
		return alertDialogBuilder;
	}

	public Typeface getTypeFace(String fontName, Context context)
	{
		// The first request for a path loads it with createFromAsset and stores it; later requests
		// with the same path return the cached object without touching the assets.
		Typeface tf = fonts.get(fontName);
		if (tf == null)
		{
			tf = Typeface.createFromAsset(context.getAssets(), fontName);
			fonts.put(fontName, tf);
		}
		return tf;
	}

	public Typeface getTypeFace(String fontName)
	{
		Typeface tf = fonts.get(fontName);
		if (tf == null)
		{
			// Uses the application's assets instead of a passed Context, so this overload only
			// works once NFACoreUtil holds the application.
			tf = Typeface.createFromAsset(NFACoreUtil.INSTANCE.getApplication().getAssets(), fontName);
			fonts.put(fontName, tf);
		}
		return tf;
	}

	public void setColorScheme(ActionbarPullToRefresh actionbarPullToRefresh)
	{
		// Passes the four refresh color resource ids in order; the widget cycles through them
		// while refreshing.
		actionbarPullToRefresh.setColorScheme(R.color.refresh_color1, R.color.refresh_color2, R.color.refresh_color3, R.color.refresh_color4);
	}


	public int convertToDp(int pixels, DisplayMetrics displayMetrics)
	{
		// Treats the argument as a density-independent value and returns pixels for the given
		// density, cut down to an int. For example, 10 at density 2.0 gives 20, and 3 at density
		// 1.5 gives 4 after 4.5 is truncated.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, pixels, displayMetrics);
	}

	public boolean checkNetworkConnection()
	{
		ConnectivityManager conMgr = (ConnectivityManager) NFACoreUtil.INSTANCE.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo[] netInfo = conMgr.getAllNetworkInfo();
		boolean wifi = false, mobile = false;

		// Only networks whose type name is WIFI or MOBILE, ignoring case, count; any other
		// connected type leaves both flags false.
		for (NetworkInfo net : netInfo)
		{
			if (net.getTypeName().equalsIgnoreCase("WIFI"))
				if (net.isConnected())
					wifi = true;
			if (net.getTypeName().equalsIgnoreCase("MOBILE"))
				if (net.isConnected())
					mobile = true;
		}
		// Returns true when at least one Wi-Fi or mobile network is connected.
		if (wifi || mobile)
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	public <T> void executeAsyncTask(AsyncTask<T, ?, ?> task, T... objects)
	{
		// Runs on the shared thread pool, so several tasks can run at once instead of waiting in
		// line on the serial executor that plain execute() uses.
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, objects);
	}

	public void showToastError(Activity activity, String message)
	{
		// A null activity means nothing is shown, so callers whose screen has closed get no toast
		// and no exception.
		if (activity != null)
		{
			Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
		}
	}


	public String encodeString(String value)
	{
		String encodeddata = null;
		try
		{
			// Encodes for a URL query in UTF-8. For example, {"NFA_Apps":["Layer7"]} becomes
			// %7B%22NFA_Apps%22%3A%5B%22Layer7%22%5D%7D. If the encoding exception is caught, the
			// method returns null.
			encodeddata = URLEncoder.encode(value,"UTF-8");
		}
		catch (UnsupportedEncodingException e)
		{
		}
		return encodeddata;
	}



	public String getInventoryListNew(String deviceip, String deviceId, String category)
			throws ResponseFailureException, IOException
	{
		String inventoryListUrl = apiUtil.getInventoryListsUrl(deviceip, deviceId, category);
		String inventoryDetail = apiUtil.getResponse(inventoryListUrl);
		// A null or empty reply returns null before any parsing, so the database keeps its
		// previous inventory.
		if (inventoryDetail == null || inventoryDetail.isEmpty())
		{
			return null;
		}
		else
		{
			// The reply is parsed against deviceip and then stored for that device, in that order.
			// The raw JSON text is returned so the caller can use it directly.
			ArrayList<Inventory> inventoryList = jUtil.parseInventoryList(inventoryDetail, deviceip);
			dbUtil.insertInventoryLists(inventoryList, deviceip, deviceId);
			return inventoryDetail;
		}
	}

	public String getAppsList(String deviceIp, boolean isLayer7, Context context)
			throws ResponseFailureException, JSONException
	{
		String jsonArrayString;
		// The request body names one app layer, Layer7 or Layer4, and is URL-encoded before it
		// goes into the query string.
		if (isLayer7)
		{
			jsonArrayString = encodeString("{\"NFA_Apps\":[\"Layer7\"]}");
		}
		else
		{
			jsonArrayString = encodeString("{\"NFA_Apps\":[\"Layer4\"]}");
		}
		String applicationUrl = apiUtil.getAppsUrl(deviceIp, isLayer7, jsonArrayString);
		String appsResponse = apiUtil.getResponse(applicationUrl);
		JSONArray appjson = new JSONArray();

		// A null or empty reply is passed back unchanged and nothing is stored.
		if (appsResponse == null || appsResponse.isEmpty())
		{
			return appsResponse;
		}
		// When Constants.b_NUMBER is at least 12300 the reply is an object whose "data" array
		// holds the apps. Otherwise the whole reply is read as an array by JSONUtil. optJSONArray
		// gives null when "data" is missing.
		if (Constants.b_NUMBER >= 12300)
		{
			JSONObject jsonObject = new JSONObject(appsResponse);
			appjson = jsonObject.optJSONArray("data");
		}
		else
		{
			appjson = jUtil.getJSONArray(appsResponse);
		}

		// The parsed apps are written to the database for the chosen layer. The method then
		// returns null, so callers must read the apps from the database and not from the return
		// value.
		dbUtil.insertAppListNew(appjson, isLayer7, context);
		appsResponse = null;
		return appsResponse;
	}

	public String getDeviceTrafficData(boolean isDevice, String deviceId, String interfaceId, String timeFrame, String value, String reportType,
			String resolveDns) throws ResponseFailureException
	{
		String url = null;
		if (isDevice)
		{
			url = apiUtil.getDeviceTrafficUrl(deviceId, interfaceId, timeFrame, value, reportType);
			// With a null reportType, none of ReportType, the per-report parameter or TimeFrame is
			// appended; only the URL from getDeviceTrafficUrl and the optional ResolveDNS are
			// used.
			if (reportType != null)
			{
				url = url + "&ReportType=" + reportType;
				String parameter = "";
				// Each report type is checked against its own key in the report-parameter map:
				// devTraffic uses Traffic, topApp and topProt use Application, source uses Source,
				// destination uses Destination, and dscp uses Qos. A reportType matches at most
				// one branch.
				if (reportType.equalsIgnoreCase("devTraffic") && NFACoreUtil.INSTANCE.getReportUrl_parameters().get("Traffic") != null)
				{
					parameter = NFACoreUtil.INSTANCE.getReportUrl_parameters().get("Traffic");
				}
				if ((reportType.equalsIgnoreCase("topApp") || reportType.equalsIgnoreCase("topProt")) && NFACoreUtil.INSTANCE.getReportUrl_parameters().get("Application") != null)
				{
					parameter = NFACoreUtil.INSTANCE.getReportUrl_parameters().get("Application");
				}
				if (reportType.equalsIgnoreCase("source") && NFACoreUtil.INSTANCE.getReportUrl_parameters().get("Source") != null)
				{
					parameter = NFACoreUtil.INSTANCE.getReportUrl_parameters().get("Source");
				}
				if (reportType.equalsIgnoreCase("destination") && NFACoreUtil.INSTANCE.getReportUrl_parameters().get("Destination") != null)
				{
					parameter = NFACoreUtil.INSTANCE.getReportUrl_parameters().get("Destination");
				}
				if (reportType.equalsIgnoreCase("dscp") && NFACoreUtil.INSTANCE.getReportUrl_parameters().get("Qos") != null)
				{
					parameter = NFACoreUtil.INSTANCE.getReportUrl_parameters().get("Qos");
				}
				// If the map gives a name, for example Source mapped to N with value 7 and
				// timeFrame today, the URL gets &N=7&TimeFrame=today. Otherwise only
				// &TimeFrame=today is added.
				if (parameter != null && !parameter.isEmpty())
				{
					url = url + "&" + parameter + "=" + value + "&TimeFrame=" + timeFrame;
				}
				else
				{
					url = url + "&TimeFrame=" + timeFrame;
				}
			}
			if (resolveDns != null)
				url = url + "&ResolveDNS=" + resolveDns;
		}
		else
		{
			// The interface URL needs a report type, so percentage is used when none is given.
			// deviceId then decides whether the interface-group or IP-group flag is added.
			if (reportType == null)
				reportType = "percentage";
			url = apiUtil.getInterfaceTrafficUrl(timeFrame, value, reportType);
			url = appendIPAndIFDataParams(deviceId, url);
		}
		return apiUtil.getResponse(url);
	}


	public String getDeviceTrafficDataNew(boolean isDevice, String deviceId, String interfaceId, String timeFrame, String value, String reportType,
			String resolveDns) throws ResponseFailureException
	{
		String url = null;
		if (isDevice)
		{
			url = apiUtil.getDeviceTrafficUrl(deviceId, interfaceId, timeFrame, value, reportType);
			// reportType must not be null in this branch: "&ReportType=null" would be appended and
			// then the equalsIgnoreCase call throws. Unlike getDeviceTrafficData, topProt has no
			// mapping here.
			url = url + "&ReportType=" + reportType;
			String parameter = "";
			if (reportType.equalsIgnoreCase("devTraffic") && NFACoreUtil.INSTANCE.getReportUrl_parameters().get("Traffic") != null
					)
			{
				parameter = NFACoreUtil.INSTANCE.getReportUrl_parameters().get("Traffic");
			}
			if (reportType.equalsIgnoreCase("topApp") && NFACoreUtil.INSTANCE.getReportUrl_parameters().get("Application") != null
					)
			{
				parameter = NFACoreUtil.INSTANCE.getReportUrl_parameters().get("Application");
			}
			if (reportType.equalsIgnoreCase("source") && NFACoreUtil.INSTANCE.getReportUrl_parameters().get("Source") != null
					)
			{
				parameter = NFACoreUtil.INSTANCE.getReportUrl_parameters().get("Source");
			}
			if (reportType.equalsIgnoreCase("destination") && NFACoreUtil.INSTANCE.getReportUrl_parameters().get("Destination") != null
					)
			{
				parameter = NFACoreUtil.INSTANCE.getReportUrl_parameters().get("Destination");
			}
			if (reportType.equalsIgnoreCase("dscp") && NFACoreUtil.INSTANCE.getReportUrl_parameters().get("Qos") != null
					)
			{
				parameter = NFACoreUtil.INSTANCE.getReportUrl_parameters().get("Qos");
			}
			if (parameter != null && !parameter.isEmpty())
			{
				// The mapped parameter name decides which id is sent. RouterID takes value, and
				// any other name takes interfaceId. For example, Traffic mapped to RouterID with
				// value 12 adds &RouterID=12.
				if (parameter.equalsIgnoreCase("RouterID"))
				{
					url = url + "&" + parameter + "=" + value + "&TimeFrame=" + timeFrame;
				}
				else
				{
					url = url + "&" + parameter + "=" + interfaceId + "&TimeFrame=" + timeFrame;
				}
			}
			else
			{
				url = url + "&TimeFrame=" + timeFrame;
			}
		}
		else
		{
			if (reportType == null)
				reportType = "percentage";
			// The report type is lower-cased before it reaches the interface URL, so "Percentage"
			// and "percentage" build the same request.
			url = apiUtil.getInterfaceTrafficUrl(timeFrame, value, reportType.toLowerCase());
			url = appendIPAndIFDataParams(deviceId, url);
		}
		return apiUtil.getResponse(url);
	}

	public String getWLCTrafficData(String routerId, String interfaceId, String timeFrame, String value) throws ResponseFailureException
	{
		String url = null;
		url = apiUtil.getWLCTrafficUrl(routerId, interfaceId, timeFrame);
		// Only the ReportType pair is added here; the URL from getWLCTrafficUrl supplies the rest.
		url = url + "&ReportType=" + timeFrame;
		return apiUtil.getResponse(url);
	}



	public String getDeviceInterfaceData(boolean isIncoming, String deviceId, String timeFrame, String intfType, String isDevice, String value) throws ResponseFailureException
	{
		String url = null;
		// A URL is built only for the incoming direction. Otherwise url stays null and the method
		// returns null without any request.
		if (isIncoming)
		{
			url = apiUtil.getDeviceInterfaceUrl();
		}
		String parameter = "";
		if (NFACoreUtil.INSTANCE.getReportUrl_parameters().get("Interface") != null
				)
		{
			parameter = NFACoreUtil.INSTANCE.getReportUrl_parameters().get("Interface");
		}
		if (url != null)
		{
			if (parameter != null)
			{
				// If the Interface mapping is RouterID, value is sent under that name. Any other
				// mapped name is sent with deviceId.
				if (parameter.equalsIgnoreCase("RouterID"))
				{
					url = url + "&" + parameter + "=" + value;
				}
				else
				{
					url = url + "&" + parameter + "=" + deviceId;
				}
			}
			// Time frame, interface type and the entity flag come last, and the grid view type is
			// always Both.
			url = url + "&TimeFrame=" + timeFrame + "&Type=" + intfType + "&tablegridviewtype=Both&entity=" + isDevice;
			return apiUtil.getResponse(url);
		}
		else
		{
			return null;
		}
	}



	public String getAlarmData(String deviceId, long startTime, String timeFrame, String interfaceId)
			throws ResponseFailureException
	{
		// The alarm URL carries everything here, with startTime passed as the numeric start of the
		// window.
		String url = apiUtil.getAlarmDataUrl(deviceId, startTime, timeFrame, interfaceId);
		return apiUtil.getResponse(url);
	}

	public String appendIPAndIFDataParams(String devId, String url)
	{
		StringBuilder builder = new StringBuilder(url);
		// The constant comes first in each equals call, so a null devId adds nothing. IFGROUP adds
		// &BussView=true, IPGROUP adds &IPGroup=true, and any other id returns the URL unchanged.
		if("IFGROUP".equals(devId))
		{  /* Interface group */
			builder.append("&BussView=true");
		}
		else if("IPGROUP".equals(devId))
		{/* IP group */
			builder.append("&IPGroup=true");
		}
		return builder.toString();
	}

	public String getSummaryData(String deviceId, String timeFrame, String summaryType) throws ResponseFailureException
	{
		String url = apiUtil.getSummaryUrl(deviceId, timeFrame, summaryType);
		return apiUtil.getResponse(url);
	}

	public String getSourceData(String sourceType, String deviceId, String timeFrame, String value, boolean isFetch) throws ResponseFailureException
	{
		String url = apiUtil.getSourceUrl(deviceId, timeFrame, value, isFetch);
		// sourceType, not deviceId, decides the group flag, so the same device id can be asked for
		// as a plain device or as a group.
		url = appendIPAndIFDataParams(sourceType, url);
		return apiUtil.getResponse(url);
	}

	public String getDscpData(String dscpType, String deviceId, String timeFrame, String value, boolean isFetch) throws ResponseFailureException
	{
		String url = apiUtil.getDstUrl(deviceId, timeFrame, value, isFetch);
		// The URL comes from getDstUrl, and dscpType selects the group flag the same way
		// sourceType does in getSourceData.
		url = appendIPAndIFDataParams(dscpType, url);
		return apiUtil.getResponse(url);
	}

	public String getDstData(String dstType, String deviceId, String timeFrame, boolean isFetch, String value) throws ResponseFailureException
	{
		String url = apiUtil.getDestinationUrl(dstType, deviceId, timeFrame, isFetch, value);
		return apiUtil.getResponse(url);
	}

	public String getApplicationDataNew(String appType, String deviceId, String timeFrame, String value, String appId) throws ResponseFailureException
	{
		String url;
		url = apiUtil.getApplicationUrl(appType, value, deviceId, appId);
		// appId is the value checked for IFGROUP or IPGROUP here, so group flags follow the app id
		// argument.
		url = appendIPAndIFDataParams(appId, url);
		return apiUtil.getResponse(url);
	}

	public String getApplicationData(String deviceId, boolean isLayer7, String valueQuery, String timeFrame) throws ResponseFailureException
	{
		String url = apiUtil.getApplicationTraffic(deviceId, isLayer7, valueQuery, timeFrame);
		return apiUtil.getResponse(url);
	}


	public String getAppInfGraphs(String deviceId, boolean isLayer7, String valueQuery, String timeFrame, String apptId) throws ResponseFailureException
	{
		String url = apiUtil.getAppInfTraffic(deviceId, isLayer7, valueQuery, timeFrame, apptId);
		apiUtil.getResponse(url);
		return apiUtil.getResponse(url);
	}

	public int getInventoryImage(String intfStatus, String entity)
	{
		if (intfStatus != null && entity != null)
		{
			// Status strings are scanned for embedded image tags in a fixed order and the first
			// match wins. The entity checks run only when no image tag matches.
			if (intfStatus.contains("img src='../fluidicv2/img/v5v9.png"))
			{
				return R.drawable.ic_router;
			}
			else if (intfStatus.contains("img src='../fluidicv2/img/firewall.png"))
			{
				return R.drawable.ic_firewall;
			}
			else if (intfStatus.contains("img src='../fluidicv2/img/status5.gif"))
			{
				return R.drawable.ic_interface_up;
			}
			else if (intfStatus.contains("img src='../fluidicv2/img/status7.gif"))
			{
				return R.drawable.ic_interface_down;
			}
			else if (intfStatus.contains("img src='../fluidicv2/img/sflow.png"))
			{
				return R.drawable.ic_sflow;
			}
			else if(entity.equals("IPGROUP"))
			{
				return R.drawable.ic_ip_groups;
			}
			else if(entity.equals("IFGROUP"))
			{
				return R.drawable.ic_interface_groups;
			}
			// Any status or entity that matches nothing, and a null in either argument, falls back
			// to the router icon.
			return R.drawable.ic_router;
		}
		return R.drawable.ic_router;
	}

	public void handleException(String caption, String message, Activity activity)
	{
		handleException(caption, message, true, activity);
	}

	public boolean handleException(String caption, String message, boolean showDialog, Activity activity)
	{
		// Only this exact server message, compared ignoring case, counts as an expired key. It
		// hands control to onAPIKeyExpired, shows no dialog and returns false, so the caller can
		// tell the session ended.
		if("API key received is not associated to any user. Authentication failed.".equalsIgnoreCase(message))
		{
			NFACoreUtil.INSTANCE.onAPIKeyExpired();
			return false;
		}
		else
		{
			if (showDialog)
			{
				// A null caption is replaced with the error title from resources before the alert
				// is shown.
				caption = caption != null ? caption : NFACoreUtil.INSTANCE.getApplication().getString(R.string.error_title);
				showAlertMessage(caption, message, activity);
			}
			return true;
		}
	}

	public void showAlertMessage(final String caption, final String message, final Activity activity)
	{
		try
		{
			// Dialogs must be shown on the main thread, so the work is posted there. Any
			// exception, including the one from a null activity, is caught and no dialog appears.
			activity.runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					showDialog(activity, caption, message);
				}
			});
		}
		catch (Exception e)
		{
		}
	}
	public void showDialog(Context context, String caption, String message)
	{
		AlertDialog.Builder builder;

		// Must run on the UI thread. The dialog can be cancelled with back, and its single OK
		// button just dismisses it.
		builder = new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_LIGHT);
		builder.setCancelable(true);
		builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				dialog.dismiss();
			}
		});
		AlertDialog dialog = builder.create();
		// The title is set only when a caption exists, while the message is set even when it is
		// null.
		if (caption != null)
			dialog.setTitle(caption);
		dialog.setMessage(message);
		dialog.show();
	}

	public void setMenuVisibility(boolean isInterface, Menu menu)
	{
		if (isInterface)
		{
			// The menu must contain all six ids, because findItem returns null for a missing item
			// and setVisible would then throw. Interface screens hide these frames and keep the
			// others.
			menu.findItem(R.id.last_15_minuts).setVisible(false);
			menu.findItem(R.id.last_30_minutes).setVisible(false);
			menu.findItem(R.id.yesterday).setVisible(false);
			menu.findItem(R.id.last_weak).setVisible(false);
			menu.findItem(R.id.last_month).setVisible(false);
			menu.findItem(R.id.last_quarter).setVisible(false);
		}
	}

	public void setMenuSelectedColor(MenuItem itemSelect, int id_time)
	{
		SubMenu subMenu = itemSelect.getSubMenu();
		if (subMenu == null)
		{
			return;
		}
		else
		{
			// Every item in the submenu is visited, so the tick moves to the chosen frame and any
			// earlier tick is cleared in the same pass. An item without a submenu is left alone.
			for (int i = 0; i < subMenu.size(); i++)
			{
				MenuItem mi = subMenu.getItem(i);
				if (mi.getItemId() == id_time)
				{
					mi.setIcon(R.drawable.ic_tick_selected);
				}
				else
				{
					mi.setIcon(null);
				}
			}
		}
	}

	public int getMenuId(String timeFrame)
	{
		// Matching is case-sensitive apart from the explicit pairs. For example, hourly and
		// LastHour both give last_hour, and yesterday and Yesterday both give yesterday. A null
		// timeFrame throws.
		if (timeFrame.equals("today"))
		{
			return R.id.today;
		}
		else if (timeFrame.equals("LastHour") || timeFrame.equals("hourly"))
		{
			return R.id.last_hour;
		}
		else if (timeFrame.equals("Last6Hour") || timeFrame.equals("6Hour"))
		{
			return R.id.last_6_hour;
		}
		else if (timeFrame.equals("Last24Hour") || timeFrame.equals("daily"))
		{
			return R.id.last_24_hours;
		}
		else if (timeFrame.equals("yesterday"))
		{
			return R.id.yesterday;
		}
		else if (timeFrame.equals("Yesterday"))
		{
			return R.id.yesterday;
		}
		else if (timeFrame.equals("15Minute"))
		{
			return R.id.last_15_minuts;
		}
		else if (timeFrame.equals("30Minute"))
		{
			return R.id.last_30_minutes;
		}
		else if (timeFrame.equals("Weekly"))
		{
			return R.id.last_weak;
		}
		else if (timeFrame.equals("Monthly"))
		{
			return R.id.last_month;
		}
		else if (timeFrame.equals("Quarterly"))
		{
			return R.id.last_quarter;
		}
		// Any unknown string selects the last-hour item, the same as an hourly frame.
		return R.id.last_hour;
	}



	public JSONArray parseTopNObject(JSONArray jsonArr)
	{
		if (jsonArr == null)
		{
			return null;
		}
		// Keeps at most the first ten entries. For more than ten, the last entry is also added, so
		// 15 entries give indices 0 to 9 plus 14, while exactly 10 give 10 entries.
		int len = jsonArr.length() < 10 ? jsonArr.length() : 10;
		JSONArray jsonarr = new JSONArray();
		try
		{
			for (int j = 0; j < len; j++)
			{
				jsonarr.put(jsonArr.get(j));
			}
			if (jsonArr.length() > 10)
			{
				jsonarr.put(jsonArr.get(jsonArr.length() - 1));
			}
		}
		catch (Exception e)
		{
		}

		return jsonarr;
	}
	public boolean isDataNotAvailable(JSONObject jsonObject)
	{
		if (jsonObject == null)
		{
			return true;
		}
		if (jsonObject != null)
		{
			// optString returns an empty string for a missing key, so the null checks never fire.
			// Only these two exact, case-sensitive messages mark the data as missing.
			String message = jsonObject.optString("message");
			if (message != null && message.equals("No Data Available"))
			{
				return true;
			}
			else if (message != null && message.equals("No data to display"))
			{
				return true;
			}
			return false;
		}
		return false;
	}

	public String getPingDetails(String pingAddr) throws ResponseFailureException
	{
		String url=apiUtil.getPingInputData(pingAddr);
		// Builds with Constants.b_NUMBER at or above 125556 send the ping request as a POST; older
		// ones use GET.
		if(Constants.b_NUMBER >= 125556L)
		{
			return apiUtil.getResponseFromPost(url);
		}
		return apiUtil.getResponse(url);
	}

	public String getTraceDetails(String traceAddr) throws ResponseFailureException
	{
		String url=apiUtil.getTraceInputData(traceAddr);
		// Uses the same build threshold as getPingDetails to choose POST or GET for trace
		// requests.
		if(Constants.b_NUMBER >= 125556L)
		{
			return apiUtil.getResponseFromPost(url);
		}
		return apiUtil.getResponse(url);
	}

	public String getWLCTabs() throws ResponseFailureException
	{
		// The template is formatted with no arguments, so only format escapes such as %% change.
		// The API string is appended first and the API key after it.
		String getwlctabs = String.format(NFACoreUtil.INSTANCE.getApplication().getString(R.string.get_wlc_tabs));
		getwlctabs = apiUtil.appendApiString(getwlctabs);
		getwlctabs = apiUtil.appendApiKey(getwlctabs);
		return apiUtil.getResponse(getwlctabs);
	}

	public String getwlcdetailstabs(String router, String deviceId, String  wifiId) throws ResponseFailureException
	{
		String getwlctabs = "";
		// The router type is matched ignoring case, and each type fills its own template with
		// deviceId. CLIENTMAC also passes wifiId as a second argument. An unmatched type leaves
		// the URL empty before the API parts are appended, and a null router throws.
		if (router.equalsIgnoreCase("Controllers"))
		{
			getwlctabs = String.format(NFACoreUtil.INSTANCE.getApplication().getString(R.string.get_wlc_controller_tabs),
					deviceId);
		}
		else if (router.equalsIgnoreCase("APMAC_ID"))
		{
			getwlctabs = String.format(NFACoreUtil.INSTANCE.getApplication().getString(R.string.get_wlc_ap_tabs),
					deviceId);
		}
		else if (router.equalsIgnoreCase("AccessPointGroups"))
		{
			getwlctabs = String.format(NFACoreUtil.INSTANCE.getApplication().getString(R.string.get_wlc_apgrp_tabs),
					deviceId);
		}
		else if (router.equalsIgnoreCase("WIRELESS_SSID"))
		{
			getwlctabs = String.format(NFACoreUtil.INSTANCE.getApplication().getString(R.string.get_wlc_ssid_tabs),
					deviceId);
		}
		else if (router.equalsIgnoreCase("SSIDGroups"))
		{
			getwlctabs = String.format(NFACoreUtil.INSTANCE.getApplication().getString(R.string.get_wlc_ssidgrp_tabs),
					deviceId);
		}
		else if (router.equalsIgnoreCase("CLIENTIP"))
		{
			getwlctabs = String.format(NFACoreUtil.INSTANCE.getApplication().getString(R.string.get_wlc_clientip_tabs),
					deviceId);

		}
		else if (router.equalsIgnoreCase("CLIENTMAC"))
		{
			getwlctabs = String.format(NFACoreUtil.INSTANCE.getApplication().getString(R.string.get_wlc_clientmac_tabs),
					deviceId, wifiId);

		}
		getwlctabs = apiUtil.appendApiString(getwlctabs);
		getwlctabs = apiUtil.appendApiKey(getwlctabs);
		return apiUtil.getResponse(getwlctabs);
	}

	public String getWLCInsideTabDetail(String getwlctabs) throws ResponseFailureException
	{
		// Only the API key is added, so the caller passes a URL that already includes the API
		// string, such as one taken from a tab reply.
		getwlctabs = apiUtil.appendApiKey(getwlctabs);
		return apiUtil.getResponse(getwlctabs);
	}

	public String getWLCListNew(String router, String deviceId)throws ResponseFailureException
	{
		// An empty JSON object, URL-encoded to %7B%7D, is passed as the second argument of every
		// list template.
		String t = encodeString("{}");
		String getwlc = null;
		if (router.equalsIgnoreCase("Controllers"))
		{
			getwlc = String.format(NFACoreUtil.INSTANCE.getApplication().getString(R.string.get_wlc_controller),
					deviceId ,t);
		}
		else if (router.equalsIgnoreCase("APMAC_ID"))
		{
			// For access points the template depends on the build number: below 126113 the older
			// get_wlc_ap is used, otherwise get_wlc_ap_new.
			if(Constants.b_NUMBER < 126113L)
			{
				getwlc = String.format(NFACoreUtil.INSTANCE.getApplication().getString(R.string.get_wlc_ap),
						deviceId,t);
			}
			else
			{
				getwlc = String.format(NFACoreUtil.INSTANCE.getApplication().getString(R.string.get_wlc_ap_new),
						deviceId,t);
			}
		}
		else if (router.equalsIgnoreCase("AccessPointGroups"))
		{
			getwlc = String.format(NFACoreUtil.INSTANCE.getApplication().getString(R.string.get_wlc_ap_grp),
					deviceId, t);
		}
		else if (router.equalsIgnoreCase("WIRELESS_SSID"))
		{
			getwlc = String.format(NFACoreUtil.INSTANCE.getApplication().getString(R.string.get_wlc_ssid),
					deviceId,t);
		}
		else if (router.equalsIgnoreCase("SSIDGroups"))
		{
			getwlc = String.format(NFACoreUtil.INSTANCE.getApplication().getString(R.string.get_wlc_ssid_grp),
					deviceId,t);
		}
		else if (router.equalsIgnoreCase("CLIENTIP"))
		{
			getwlc = String.format(NFACoreUtil.INSTANCE.getApplication().getString(R.string.get_wlc_client_ap),
					deviceId ,t);

		}
		else if (router.equalsIgnoreCase("CLIENTMAC"))
		{
			getwlc = String.format(NFACoreUtil.INSTANCE.getApplication().getString(R.string.get_wlc_client_mac),
					deviceId, t);

		}
		getwlc = apiUtil.appendApiString(getwlc);
		getwlc = apiUtil.appendApiKey(getwlc);
		return apiUtil.getResponse(getwlc);
	}


	/**
	 * Builds "urlPart?resolveDNS=groupcriteria" plus "&param=value" for every entry, with nothing
	 * URL-encoded. For example, urlPart "/client/api/x", resolveDNS "ResolveDNS", groupcriteria
	 * "true" and params [{"param":"a","value":"1"}] give "/api/x?ResolveDNS=true&a=1". Every
	 * element of params must be a JSON object, or optJSONObject yields null and has() throws.
	 */
	public String ConstructParameters(JSONArray params,String urlPart,String groupcriteria,String graphoption,boolean forGraphOption, String combo, boolean forGranularity, String resolveDNS,boolean forInterfaceGrp, String interfaceselect, String interfaceTime)
	{
		StringBuilder sb = new StringBuilder();
		// The first pair has no leading ampersand because it follows the question mark added at
		// the end; every later pair starts with one.
		sb.append(resolveDNS + "=" + groupcriteria);
		JSONObject jsonObject;
		if (params != null)
		{
			for (int i = 0; i < params.length(); i++)
			{
				jsonObject = params.optJSONObject(i);
				if (jsonObject.has("paramType"))
				{
					String paramType = jsonObject.optString("paramType");
					if (paramType.equalsIgnoreCase("combo"))
					{
						String param = jsonObject.optString("param");
						String value = jsonObject.optString("value");
						// forGranularity is checked before forGraphOption, so when both are true
						// the graphoption entry keeps its stored value and only granularity or
						// ReportType take combo.
						if (forGranularity)
						{
							if (param.equalsIgnoreCase("granularity") || param.equalsIgnoreCase("ReportType"))
							{
								value = combo;
							}
						}
						else if (forGraphOption)
						{
							if (param.equalsIgnoreCase("graphoption"))
							{
								value = graphoption;
							}
						}
						sb.append("&" + param + "=" + value);
					}
					else if (paramType.equalsIgnoreCase("radio"))
					{
						String param = jsonObject.optString("param");
						String value = jsonObject.optString("value");
						// When forInterfaceGrp is set, every radio entry sends interfaceselect in
						// place of its stored value.
						if (forInterfaceGrp)
						{
							value = interfaceselect;
						}
						sb.append("&" + param + "=" + value);
					}
					else if (paramType.equalsIgnoreCase("nfatime"))
					{
						String param = jsonObject.optString("param");
						String value = jsonObject.optString("value");
						// An nfatime entry always sends interfaceTime and ignores its stored
						// value.
						sb.append("&" + param + "=" + interfaceTime);
					}
					else
					{
						String param = jsonObject.optString("param");
						String value = jsonObject.optString("value");
						sb.append("&" + param + "=" + value);
					}
				}
				else
				{
					// Entries without a paramType are copied as stored, the same as unknown types.
					String param = jsonObject.optString("param");
					String value = jsonObject.optString("value");
					sb.append("&" + param + "=" + value);
				}
			}
		}
		// replace removes every "/client" in urlPart, not only a leading one.
		return urlPart.replace("/client", "") + "?" + sb;
	}



	public String getSnapList(String deviceIp) throws ResponseFailureException, IOException {
		String snapshotListUrl = apiUtil.getsnapListUrl(deviceIp);

		String snapList = apiUtil.getResponse(snapshotListUrl);

		// A null or empty snapshot reply is turned into null, so callers only need a null check.
		if (snapList == null || snapList.isEmpty()) {
			return null;
		} else {
			return snapList;
		}
	}
}
