/*
 * Singleton helpers for the Android client. They build request URLs through APIUtil, fetch
 * responses, parse them with JSONUtil and store results through DBUtil, and they map codes to
 * labels, icons, menu ids and time periods. Most fetch methods follow one path: get a URL from
 * apiUtil, call getResponse, return null when the body is null or empty, and otherwise parse it
 * and often persist it before returning. The state they share is the typeface cache and the
 * NFADelegate captured in the constructor. Constants.b_NUMBER chooses between two sets of labels,
 * icons, URLs and response layouts. Failures go through handleException, which either restarts at
 * Login or shows a dialog on the current activity.
 */
package com.calvodex.nfa.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.calvodex.nfa.R;
import com.calvodex.nfa.activities.Login;
import com.calvodex.nfa.activities.NFADelegate;
import com.calvodex.nfa.activities.SliderBaseActivity;
import com.calvodex.nfa.activities.SliderBaseActivityV12;
import com.calvodex.nfa.customviews.ActionbarPullToRefresh;
import com.calvodex.nfa.customviews.ResponseFailureException;
import com.calvodex.nfa.db.DBUtil;
import com.calvodex.nfa_core.model.Inventory;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A single-element enum, so INSTANCE is the only instance and the JVM builds it once, on first use
 * of NFAUtil.
 */
public enum NFAUtil {

    INSTANCE;
    /**
     * Cache of typefaces keyed by asset path. Both getTypeFace overloads fill it lazily and read
     * from it, so each font file is loaded once per process.
     */
    private HashMap<String,Typeface> fonts;
    private APIUtil apiUtil;
    private JSONUtil jUtil;
    private DBUtil dbUtil;
    /**
     * Read once in the constructor and never reassigned. NFADelegate.delegate must therefore
     * already be set when INSTANCE is first touched, or every method that uses delegate will hit
     * null.
     */
    private NFADelegate delegate;
    private Context context;
    
        
    /**
     * Runs once, when INSTANCE is created. It only takes references to the other singletons and
     * starts with an empty font cache.
     */
    private NFAUtil() {
        fonts = new HashMap<String,Typeface>();
        apiUtil = APIUtil.INSTANCE;
        jUtil = JSONUtil.INSTANCE;
        dbUtil = DBUtil.INSTANCE;
        delegate = NFADelegate.delegate;
    }
    
    /**
     * Hiding uses the window token of the given field, so the field must be attached to a window.
     * Flag 0 hides the keyboard however it was opened.
     */
    public void hideKeyBoard(EditText et){
        InputMethodManager imm = (InputMethodManager) delegate.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
    }
    
    /**
     * Returns an unshown builder with the holo light theme. The caller adds buttons and calls
     * show.
     */
    public AlertDialog.Builder getAlertDialogBuilder(Activity activity){
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, AlertDialog.THEME_HOLO_LIGHT);
        return builder;
    }
    
    /**
     * A null title or message is not set, so the dialog simply has no title or body rather than
     * showing the text "null".
     */
    public AlertDialog.Builder getAlertDialogBuilder(Activity activity,String title,String msg){
        AlertDialog.Builder builder = getAlertDialogBuilder(activity);
        if(title != null)
           builder.setTitle(title);
        if(msg != null)
           builder.setMessage(msg);
        return builder;
    }
    
    /**
     * Looks up name as an asset path. Only the first call for a name reads assets, from the given
     * context; later calls return the cached object whatever context they pass.
     */
    public Typeface getTypeFace(String name,Context context){
        Typeface tf = fonts.get(name);
        if(tf == null){
            AssetManager mgr = context.getAssets();
            tf = Typeface.createFromAsset(mgr, name);
            fonts.put(name, tf);
        }
        return tf;
    }
    
    /**
     * Same lookup as the overload above, but it reads assets from the application delegate. It
     * shares the same cache, so a font loaded by either overload is returned by both.
     */
    public Typeface getTypeFace(String name){
        Typeface tf = fonts.get(name);
        if(tf == null){
            AssetManager mgr = NFADelegate.delegate.getAssets();
            tf = Typeface.createFromAsset(mgr, name);
            fonts.put(name, tf);
        }
        return tf;
    }
    
    /**
     * Hands the view four color resource ids, in the order the refresh indicator cycles through
     * them.
     */
    public void setColorScheme(ActionbarPullToRefresh view){
        view.setColorScheme(R.color.refresh_color1,
                R.color.refresh_color2,
                R.color.refresh_color3,
                R.color.refresh_color4);
    }
    
    /**
     * Treats value as density-independent pixels and returns device pixels, truncated by the int
     * cast. For example, 10 at density 1.5 gives 15.
     */
    public int convertToDp(int value,DisplayMetrics metrics){
        return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,value,metrics);
    }
    /**
     * Treats value as scaled pixels, so the user's font scale applies. For example, 12 at a scaled
     * density of 2.25 gives 27, after truncating from 27.0.
     */
    public int convertToSp(int value,DisplayMetrics metrics){
        return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,value,metrics);
    }

    /**
     * Returns true when any entry typed WIFI or MOBILE, compared case-insensitively, reports
     * connected. Entries of other types are ignored, and an empty array gives false.
     */
    public boolean checkNetworkConnection() {
        ConnectivityManager cm = (ConnectivityManager) NFADelegate.delegate.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo[] networks = cm.getAllNetworkInfo();
        boolean wifiConnected = false;
        boolean mobileConnected = false;
        for (NetworkInfo networkInfo : networks) {
            if (networkInfo.getTypeName().equalsIgnoreCase("WIFI"))
                if (networkInfo.isConnected()) {
                    wifiConnected = true;
                }
            if (networkInfo.getTypeName().equalsIgnoreCase("MOBILE"))
                if (networkInfo.isConnected())
                    mobileConnected = true;
        }
        return wifiConnected || mobileConnected;
    }
    
    /**
     * Uses the thread-pool executor, so several tasks run in parallel instead of queueing on the
     * serial default executor.
     */
    public <T>  void executeAsyncTask(AsyncTask<T, ?, ?> asyncTask, T ...params) {
        asyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
    }
    
    /**
     * Runs the task synchronously on the calling thread; no thread switch happens here.
     */
    public void execute(Runnable run){
        run.run();
    }

    /**
     * Returns severity type name by the severityValue
     * @param severityValue 0-all alarms, 12000- no all alarms
     * @return severity type name
     */
    public String getSeverityName(int severityValue) {
        String severityType = "";

        // The label set depends on Constants.b_NUMBER. For example, 2 gives "Trouble" when
        // b_NUMBER is at least 12000 and "major" otherwise. Code 0 gives "All Alarms" only in the
        // first branch; any other unlisted code falls to "All", so the initial empty string is
        // never returned.
        if (Constants.b_NUMBER >= 12000) {
            switch (severityValue) {
                case 0:
                    severityType = "All Alarms";
                    break;
                case 1:
                    severityType = "critical";
                    break;
                case 2:
                    severityType = "Trouble";
                    break;
                case 3:
                    severityType = "Attention";
                    break;
                case 4:
                    severityType = "Service Down";
                    break;
                default:
                    severityType = "All";
            }
        } else {
            switch (severityValue) {
                case 1:
                    severityType = "critical";
                    break;
                case 2:
                    severityType = "major";
                    break;
                case 3:
                    severityType = "warning";
                    break;
                default:
                    severityType = "All";
            }
        }
        return severityType;
    }

    /**
     * Maps ids 1 to 3 to capitalised older labels. Any other id returns null, so callers must
     * handle null before using the result.
     */
    public String getSeverityNameForDB(int severityID) {
        String severity = null;
        switch(severityID){
            case 1:
                severity = "Critical";
                break;
            case 2:
                severity = "Major";
                break;
            case 3:
                severity = "Warning";
                break;
        }
        return severity;
    }

    /*
     * Returns the severity name stored in the DB for the given severity id
     */
    public String getSeverityForDB(int severityID) {
        String severity = null;
        // Ids 1 to 4 map to the newer labels that getAlarmIconNew recognises. For example, 4 gives
        // "Service Down", which that method turns into the down icon. Any other id returns null.
        switch(severityID){
            case 1:
                severity = "Critical";
                break;
            case 2:
                severity = "Trouble";
                break;
            case 3:
                severity = "Attention";
                break;
            case 4:
                severity = "Service Down";
                break;
        }
        return severity;
    }
    
    /**
     * Does nothing when the activity is null, so background callers can pass an activity that may
     * already be gone.
     */
    public void showToastError(Activity activity,String msg){
        if(activity != null){
            Toast.makeText(activity,msg,Toast.LENGTH_SHORT).show();
        }
    }
    
    /**
     * Both credentials are URL-encoded and sent as a map under the keys "password" and "userName".
     * Note that postrequest receives shouldAppendUserParam before shouldShowUrl, the reverse of
     * this method's parameter order.
     */
    public String getLoginResponse(String user_name,String password,boolean shouldShowUrl,Boolean shouldAppendUserParam) throws ResponseFailureException,IOException{
        
        String username = encodeString(user_name);
        password = encodeString(password);
        HashMap<String ,String> object = new HashMap<>();
        object.put("password",password);
        object.put("userName",username);
        
        return apiUtil.postrequest(object,shouldAppendUserParam,shouldShowUrl);
    }

    /**
     * The domain input data from apiUtil is used directly as the request URL, and the raw body is
     * returned unparsed.
     */
    public String getDomainList() throws ResponseFailureException,IOException{
        String urlString = apiUtil.getDomainInputData();
        return apiUtil.getResponse(urlString);
    }
    
    /**
     * UTF-8 is a standard charset, so the catch branch is not reached in practice. A null argument
     * fails inside URLEncoder rather than returning null. For example, "a b&c" encodes to
     * "a+b%26c".
     */
    public String encodeString(String userName){
        String encodedString = null;
        try {
            encodedString = URLEncoder.encode(userName, "UTF-8");

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return encodedString;
    }
    
    /**
     * The server name is URL-encoded. The port goes through encodeInteger, which returns it
     * unchanged. The call is a POST with the shared request timeout and a null fourth argument.
     */
    public int getLoginResponseCode(String server,int port,String protocol) throws ResponseFailureException{
        String encodedServer = encodeString(server);
        int encodedPort = encodeInteger(port);
        String parameters = apiUtil.getDomainInputData();
        return apiUtil.getResponseCode(encodedServer, encodedPort, parameters, null,
                Constants.REQUEST_TIME_OUT, "POST",protocol);
    }
    
    /**
    *
    * @return response
    */
    public String getInventoryList(String urlString, String user_name, String domain_id, Context context) throws ResponseFailureException,IOException,JSONException{
    // A null or empty body returns null before anything is parsed or stored. Otherwise the list is
    // parsed with urlString, stored for this server and user, and the raw text is returned, so
    // callers get both the stored rows and the original JSON.
    String url = apiUtil.getInventoryListsUrl(urlString,user_name, domain_id);
    String response = apiUtil.getResponse(url);
    
    if(response == null || response.equals("")){
       return null;
    }
    ArrayList<Inventory>list =  jUtil.parseInventoryList(response,urlString);
    
    dbUtil.insertInventoryLists(list,urlString,user_name);
 return response;   
}
    
    /**
     * Same fetch, parse and store sequence as getInventoryList, with a JSONException from parsing
     * not declared in the throws clause.
     */
    public String getInventoryListNew(String urlString, String user_name, String domain_id) throws ResponseFailureException,IOException{
    String url = apiUtil.getInventoryListsUrl(urlString,user_name, domain_id);
    String response = apiUtil.getResponse(url);
    
    if(response == null || response.equals("")){
       return null;
    }
    ArrayList<Inventory>list =  jUtil.parseInventoryList(response,urlString);
    
    dbUtil.insertInventoryLists(list,urlString,user_name);
 return response;   
}

    /**
     * Returns null after a successful parse and store. It returns the raw value only when that
     * value was null or empty, so a non-null result can only be the empty string.
     */
    public String getAppsList(String urlString,boolean shouldAddApp) throws ResponseFailureException,JSONException{
       urlString = apiUtil.getAppsUrl(urlString,shouldAddApp,"");
       String response = apiUtil.getResponse(urlString);
       if(response != null && !response.equals("")){
           JSONArray appsList = jUtil.getJSONArray(response);
           dbUtil.insertApps(appsList,shouldAddApp);
           response = null;
       }

       return response;

    }

    /**
     * The apps filter is a URL-encoded JSON object naming Layer7 apps when shouldAddApp is true
     * and Layer4 apps otherwise.
     */
    public String getAppsList(String urlString,boolean shouldAddApp, Context context) throws ResponseFailureException,JSONException{
        String appsParam;
        if(shouldAddApp)
           appsParam = encodeString("{\"NFA_Apps\":[\"Layer7\"]}");
        else
            appsParam = encodeString("{\"NFA_Apps\":[\"Layer4\"]}");

        urlString = apiUtil.getAppsUrl(urlString,shouldAddApp,appsParam);
        String response = apiUtil.getResponse(urlString);
        JSONArray appsList = new JSONArray();
        if(response != null && !response.equals("")){
            // When Constants.b_NUMBER is at least 12300, the body is an object whose "data" array
            // holds the apps; otherwise the body itself is the array. Like the other overload, it
            // returns null once the apps are stored.
            if(Constants.b_NUMBER >= 12300) {
                JSONObject object = new JSONObject(response);
                appsList = object.optJSONArray("data");
            }
            else{
                appsList = jUtil.getJSONArray(response);
            }
            dbUtil.insertAppListNew(appsList, shouldAddApp, context);
            response = null;
        }
        return response;
    }
                  
   
    /**
     * The user name is URL-encoded before the URL is built. A null body is returned as null;
     * otherwise the "DBoardList" array is stored and the literal "success" is returned.
     */
    public String getDashboardList(String user_name) throws ResponseFailureException,JSONException{
            String user = encodeString(user_name);
            String url = apiUtil.getDashboardsUrl(user);    
            String response = apiUtil.getResponse(url);
            if(response == null)
               return response;  
            JSONObject object = jUtil.getJSONObject(response);
            JSONArray dashboardArray = object.optJSONArray("DBoardList");
            dbUtil.insertDashboardLists(dashboardArray,false);
            return "success";           
        }

    /**
     * The body must be JSON array text, or the JSONArray constructor throws JSONException. Nothing
     * is stored here.
     */
    public JSONArray getOverViewList() throws ResponseFailureException,JSONException {
        String url = apiUtil.getOverviewurl();
        String response = apiUtil.getResponse(url);
        JSONArray dashboardArray = new JSONArray(response);
        return dashboardArray;
    }
  
    /**
     * Merges three sources into one array, in this order: entries from insertedArray, then default
     * dashboards, then custom dashboards. For example, 1 inserted, 2 default and 1 custom give 4
     * entries. The user name is passed as given, without the encoding getDashboardList applies.
     */
    public JSONArray getDashboardListNew(String user_name,Context context, JSONArray insertedArray) throws ResponseFailureException,JSONException{
            String url = apiUtil.getDashboardsUrl(user_name);    
            JSONArray widgetDbArray = new JSONArray();
            JSONArray defaultArray = new JSONArray();
            JSONArray customArray = new JSONArray();
            
            String response = apiUtil.getResponse(url);
            if(insertedArray != null && insertedArray.length() > 0) {
                for(int i=0;i<insertedArray.length();i++){
                    widgetDbArray.put(insertedArray.get(i));
                }
            }
            // Without a server response, only the caller's inserted entries are stored, and only
            // if there are any; the method then returns null instead of the merged array.
            if(response == null){
                if(widgetDbArray.length() > 0)
                   dbUtil.insertDashboardNew(widgetDbArray, context);
               return null;

            }           
            JSONObject object = jUtil.getJSONObject(response);
            defaultArray = object.optJSONArray("defaultDashboards");
            customArray = object.optJSONArray("customDashboards");
            for(int i=0;i<defaultArray.length();i++){
                JSONObject widgetObject = defaultArray.optJSONObject(i);
                    widgetDbArray.put(defaultArray.get(i));
            }
        
            for(int i=0;i<customArray.length();i++){
                widgetDbArray.put(customArray.get(i));
            }
               
                // The whole merged array is stored in one call and also returned, so the caller
                // sees exactly what was written.
                dbUtil.insertDashboardNew(widgetDbArray, context);

            return widgetDbArray;           
        }

    /**
     * Reads the "WidgetList" key. JSON keys are case-sensitive, so this matches only responses
     * that use that capitalisation, unlike getWidgetListNew.
     */
    public String getWidgetList(String user_name) throws ResponseFailureException,JSONException{
            String url = apiUtil.getWidgetUrl(user_name);    
            String response = apiUtil.getResponse(url);
            if(response == null)
               return response;  
            JSONObject object = jUtil.getJSONObject(response);
            JSONArray widgetArray = object.optJSONArray("WidgetList");
            dbUtil.insertWidgetLists(widgetArray,user_name);
            return "success";           
        }
    
    /**
     * Reads the lowercase "widgetList" key and returns the array after storing it, or null when no
     * body came back.
     */
    public JSONArray getWidgetListNew(String user_name) throws ResponseFailureException,JSONException{
            String url = apiUtil.getWidgetUrl(user_name);    
            String response = apiUtil.getResponse(url);
            if(response == null)
               return null;  
            JSONObject object = jUtil.getJSONObject(response);
            JSONArray widgetArray = object.optJSONArray("widgetList");
            dbUtil.insertWidgetLists(widgetArray,user_name);
            return widgetArray;  
        }
    
    /**
     * Every argument is handed to apiUtil to form the URL. A null or empty body gives null; any
     * other body must parse as a JSON object.
     */
    public JSONObject getWidgetResponse(String widgetId,String maxRecords,int rollUpId,int entityId,String type,boolean shouldFormUrl) throws ResponseFailureException,JSONException{
        String urlString = apiUtil.getWidgetDataUrl(widgetId,maxRecords,rollUpId,entityId,type,shouldFormUrl);
        
        String response = apiUtil.getResponse(urlString);
        if(response == null || response.equals("")){
            return null;
        }
        JSONObject object = jUtil.getJSONObject(response);
        return object;
    }

    /**
     * Single-argument form of getWidgetResponse, with the same rule that a null or empty body
     * gives null.
     */
    public JSONObject getWidgetResponse_new(String widgetId) throws ResponseFailureException,JSONException{
        String urlString = apiUtil.getWidgetDataUrl_new(widgetId);

        String response = apiUtil.getResponse(urlString);
        if(response == null || response.equals("")){
            return null;
        }
        JSONObject object = jUtil.getJSONObject(response);
        return object;
    }
    
    /**
     * Returns null both when there is no body and when the body carries an "error" object, so
     * details are stored only for usable responses, keyed by widgetId.
     */
    public JSONObject getWidgetDataNew(String widgetId,Context context,String widgetName) throws ResponseFailureException,JSONException{
        JSONObject response = getWidgetResponse_new(widgetId);
        if(response == null || response.equals("")) {
            return null;
        }
        if(isResponseError(response)){
            return null;
        }
        widgetName = response.optString("WidgetName");
        dbUtil.insertWidgetDetails(response,widgetId,context);
        return response;
    }

    /**
     * After the same null and error checks as getWidgetDataNew, the object is turned into chart
     * rows by getWidgetChartArray, with the third argument true. Nothing is stored.
     */
    public JSONArray getWidgetData(String widgetName,String widgetId,String maxRecords,int rollUpId,int entityId,String type,boolean shouldFormUrl) throws ResponseFailureException,JSONException{
        JSONObject response = getWidgetResponse(widgetId,maxRecords,rollUpId,entityId,type,shouldFormUrl);
        if(response == null || response.equals("")) {
            return null;
        }
        if(isResponseError(response)){
            return null;
        }
        JSONArray widgetData = jUtil.getWidgetChartArray(response,widgetName,true);
        return widgetData;       
                                             
    }
    
    /**
     * Same conversion as getWidgetData, but the response comes from the single-argument widget
     * URL.
     */
    public JSONArray getWidgetData_new(String widgetName,String widgetId) throws ResponseFailureException,JSONException{
        JSONObject response = getWidgetResponse_new(widgetId);
        if(response == null || response.equals("")) {
            return null;
        }
        if(isResponseError(response)){
            return null;
        }
        JSONArray widgetData = jUtil.getWidgetChartArray(response,widgetName,true);
        return widgetData;

    }
    /**
     * True only when "error" holds a JSON object. A plain string or number under "error" is not
     * counted as an error.
     */
    public boolean isResponseError(JSONObject response){
        if(response.optJSONObject("error") != null)
           return true;
        else
           return false;
    }
    
    /**
     * Rows are stored for this page and server. "alarm_total" receives the "records" text, which
     * is an empty string when the key is missing, and "alarm_page" receives rollupId as text. It
     * always returns null, so callers read the results from the database and preferences.
     */
    public String getAlarmsList(String urlString,int rollupId,int page,int countPerPage) throws ResponseFailureException,JSONException {
        JSONObject alertJsonObject = getAlertJSONObject(urlString,rollupId,page,countPerPage);
        if(alertJsonObject == null){
            return null;
        }
        String totalAlarms = alertJsonObject.optString("records");
        JSONArray rowsArray = alertJsonObject.optJSONArray("rows");
        
        dbUtil.insertAlarmsLists(rowsArray,page,urlString);
        delegate.writeSharedPreferences("alarm_total",totalAlarms);
        delegate.writeSharedPreferences("alarm_page", rollupId+"");
        return null;                
    }

    /**
     * countPerPage is passed as the second argument of getAlarmJSONObject, which hands it to
     * getAlarmsUrlNew. The stored total is the number of rows in this response's "List", not a
     * server-side count. The whole object is returned to the caller.
     */
    public JSONObject getAlarmsListNew(String urlString,int page,int countPerPage,Context context,String severity) throws ResponseFailureException,JSONException {
        JSONObject alertJsonObject = getAlarmJSONObject(urlString,countPerPage,severity);
        if(alertJsonObject == null){
            return null;
        }
        JSONArray rowsArray = alertJsonObject.optJSONArray("List");
        int totalAlarms = rowsArray.length();
        dbUtil.insertAlarmsListsNew(rowsArray,page,countPerPage,context);
        String alarmTotalCount = String.valueOf(totalAlarms);

        delegate.writeSharedPreferences("alarm_total",alarmTotalCount);

        return alertJsonObject;
    }
    
    /**
     * Builds the URL from rollupId and countPerPage, and returns null for an empty body, so
     * callers need only one null check.
     */
    private JSONObject getAlertJSONObject(String urlString,int rollupId,int page,int countPerPage) throws ResponseFailureException,JSONException {
        urlString = apiUtil.getAlarmsUrl(urlString,rollupId,countPerPage);
        
        String response = apiUtil.getResponse(urlString);
        if(response == null || response.equals("")){
            return null;
        }
        JSONObject object = jUtil.getJSONObject(response);
        return object;
    }
    
    /**
     * Alarms filtered by device IP. It applies the same null-or-empty rule before parsing.
     */
    private JSONObject getAlertJSONObject(String urlString,String deviceIP) throws ResponseFailureException,JSONException {
        urlString = apiUtil.getAlarmsUrl(urlString,deviceIP);
        
        String response = apiUtil.getResponse(urlString);
        if(response == null || response.equals("")){
            return null;
        }
        JSONObject object = jUtil.getJSONObject(response);
        return object;
    }

    /**
     * severity is appended as a raw "&period=" value without encoding, and the base URL is
     * expected to already carry a query. A null severity adds no period filter.
     */
    private JSONObject getAlarmJSONObject(String urlString,int page,String severity) throws ResponseFailureException,JSONException {
        urlString = apiUtil.getAlarmsUrlNew(urlString,page);
        StringBuilder sb = new StringBuilder(urlString);

        if(severity != null)
            sb.append("&period="+severity);
        String url = sb.toString();

        String response = apiUtil.getResponse(url);
        if(response == null || response.equals("")){
            return null;
        }
        JSONObject object = jUtil.getJSONObject(response);
        return object;
    }

    /**
     * In single view, apiUtil builds the device URL. In other views, type defaults to "percentage"
     * and the group flags are appended. A null type in single view skips the report parameters
     * entirely.
     */
    public String getDeviceTrafficData(boolean isSingleView,String urlString, String isp, String timeframe,String timeDifference,String type, String ControllerID) throws ResponseFailureException{
        String url;
        if(isSingleView)
           url = apiUtil.getDeviceTrafficUrl(urlString, isp, timeframe, timeDifference,type);
        else{
            if(type == null)
               type = "percentage";
            url = apiUtil.getInterfaceTrafficUrl(timeframe, timeDifference,type);
            url = appendIPAndIFDataParams(urlString,url);
        }
        // The report type selects which key from delegate.reportUrl_parameters carries
        // timeDifference. For example, "topApp" and "topProt" both use the "Application" entry.
        // Later matches overwrite earlier ones, but the type values are distinct, so at most one
        // applies.
        if(isSingleView && type != null){
           url += "&ReportType="+type;
            String param = "";
            if(type.equalsIgnoreCase("devTraffic") && delegate.reportUrl_parameters.get("Traffic")!=null)
                param = delegate.reportUrl_parameters.get("Traffic");
            if((type.equalsIgnoreCase("topApp")||type.equalsIgnoreCase("topProt"))&& delegate.reportUrl_parameters.get("Application")!=null)
                param = delegate.reportUrl_parameters.get("Application");
            if(type.equalsIgnoreCase("source")&& delegate.reportUrl_parameters.get("Source")!=null)
                param = delegate.reportUrl_parameters.get("Source");
            if(type.equalsIgnoreCase("destination")&& delegate.reportUrl_parameters.get("Destination")!=null)
                param = delegate.reportUrl_parameters.get("Destination");
            if(type.equalsIgnoreCase("dscp")&& delegate.reportUrl_parameters.get("Qos")!=null)
                param = delegate.reportUrl_parameters.get("Qos");
           if(param != null)
               url += "&"+param+"="+timeDifference+"&TimeFrame="+timeframe;
        }
        // The ResolveDNS pair is added only in single view and only when ControllerID is non-null.
        if(isSingleView && ControllerID != null){
            url += "&ResolveDNS="+ControllerID;
        }
        
        String data = apiUtil.getResponse(url);
        return data;
    }

    /**
     * In single view, type must be non-null, because equalsIgnoreCase is called on it. Unlike
     * getDeviceTrafficData, "topProt" has no mapping here, and the non-single branch lowercases
     * the type before building the interface URL.
     */
    public String getDeviceTrafficDataNew(boolean isSingleView,String urlString, String isp, String timeframe,String timeDifference,String type, String ControllerID) throws ResponseFailureException{
        String url;
        if(isSingleView) {
            url = apiUtil.getDeviceTrafficUrl(urlString, isp, timeframe, timeDifference,type);
            url += "&ReportType="+type;
            String param = "";
            if(type.equalsIgnoreCase("devTraffic") && delegate.reportUrl_parameters.get("Traffic")!=null)
                param = delegate.reportUrl_parameters.get("Traffic");
            if(type.equalsIgnoreCase("topApp")&& delegate.reportUrl_parameters.get("Application")!=null)
                param = delegate.reportUrl_parameters.get("Application");
            if(type.equalsIgnoreCase("source")&& delegate.reportUrl_parameters.get("Source")!=null)
                param = delegate.reportUrl_parameters.get("Source");
            if(type.equalsIgnoreCase("destination")&& delegate.reportUrl_parameters.get("Destination")!=null)
                param = delegate.reportUrl_parameters.get("Destination");
            if(type.equalsIgnoreCase("dscp")&& delegate.reportUrl_parameters.get("Qos")!=null)
                param = delegate.reportUrl_parameters.get("Qos");
            if(param != null){
                if(param.equalsIgnoreCase("RouterID"))
                   url += "&"+param+"="+timeDifference+"&TimeFrame="+timeframe;
                else
                   url += "&"+param+"="+isp+"&TimeFrame="+timeframe;
            }
        }
        else{
            if(type == null)
                type = "percentage";
            url = apiUtil.getInterfaceTrafficUrl(timeframe, timeDifference,type.toLowerCase());
            url = appendIPAndIFDataParams(urlString,url);
        }

        String data = apiUtil.getResponse(url);
        return data;
    }
    
    
    /**
     * ReportType is appended after apiUtil builds the URL, so it lands after whatever query string
     * getWLCTrafficUrl produced.
     */
    public String getwlcTrafficData(String timeframe,String username,String type, String ControllerID) throws ResponseFailureException{
        String urlString = apiUtil.getWLCTrafficUrl(timeframe,username, type) + "&ReportType="+type;
        
        String data = apiUtil.getResponse(urlString);
        return data;
    }

    /**
     * Returns null without any request unless isSingleView is true, because only that case
     * produces a base URL.
     */
    public String getDeviceInterfaceData(boolean isSingleView,String controller, String TimeFrame,String Report_type,String entity,String Value) throws ResponseFailureException{
        String urlString = null;
        String param = "";
        
        // Only the single device view has an interface report URL
        if(isSingleView)
            urlString = apiUtil.getDeviceInterfaceUrl();

        if(delegate.reportUrl_parameters.get("Interface") != null)
            param = delegate.reportUrl_parameters.get("Interface");

        // A "RouterID" key carries Value, and any other key carries controller. For example,
        // RouterID with Value "5", TimeFrame "today", Report_type "in" and entity "e" gives
        // "...&RouterID=5&TimeFrame=today&Type=in&tablegridviewtype=Both&entity=e".
        if(urlString != null) {
            if (param != null) {
                if (param.equalsIgnoreCase("RouterID"))
                    urlString = urlString + "&" + param + "=" + Value;
                else
                    urlString = urlString + "&" + param + "=" + controller;
            }
            urlString = urlString + "&TimeFrame=" + TimeFrame + "&Type=" + Report_type + "&tablegridviewtype=Both&entity=" + entity;

            String response = apiUtil.getResponse(urlString);
            return response;
        }
        return null;
    }
    
    /**
     * apiUtil builds the whole URL from the entity and time range, and the raw body is returned
     * unparsed.
     */
    public String getAlarmData(String urlString,long entityId,String fromTime,String toTime) throws ResponseFailureException{
        
        urlString = apiUtil.getAlarmDataUrl(urlString, entityId, fromTime, toTime);
        
        String response = apiUtil.getResponse(urlString);
        return response;
    }
 
    /**
     * The entity id and the extra parameter go straight to getAlarmApplicationUrl, and the raw
     * body is returned.
     */
    public String getAlarmAppsV12(String urlString, long entityId,String getParam) throws ResponseFailureException{

        urlString = apiUtil.getAlarmApplicationUrl(urlString, entityId, getParam);

        String response = apiUtil.getResponse(urlString);
        return response;
    }

    /**
     * Uses the same URL builder as getAlarmAppsV12 with entity id 0, passing type as the extra
     * parameter.
     */
    public String getAlarmApps(String urlString, String type) throws ResponseFailureException{

        urlString = apiUtil.getAlarmApplicationUrl(urlString,0, type);

        String response = apiUtil.getResponse(urlString);
        return response;
    }
    /**
     * Returns the raw properties body, or whatever getResponse gives for an empty reply.
     */
    public String getAlarmproperties(String urlString) throws ResponseFailureException{

        urlString = apiUtil.getAlarmPropertiesUrl(urlString);

        String response = apiUtil.getResponse(urlString);
        return response;
    }


    /**
     * urlString here is a group marker, not a URL. For example, "IFGROUP" adds "&BussView=true",
     * "IPGROUP" adds "&IPGroup=true", and any other value, including null, leaves graphurl
     * unchanged.
     */
    public String appendIPAndIFDataParams(String urlString,String graphurl){
        StringBuilder sb = new StringBuilder(graphurl);
        if("IFGROUP".equals(urlString)){            
            sb.append("&BussView=true");
        }
        else if("IPGROUP".equals(urlString)){
            sb.append("&IPGroup=true");
        }
        return sb.toString();
    }
    
    /**
     * apiUtil builds the URL from the server, isp and time frame, and the raw text is returned.
     */
    public String getSummaryData(String urlString, String isp, String timeframe) throws ResponseFailureException{
       urlString = apiUtil.getSummaryUrl(urlString, isp, timeframe);
       
       String summaryData = apiUtil.getResponse(urlString);
       return summaryData;
    }
    
    /**
     * The source URL gets the group flags added from the urlString marker before the request.
     */
    public String getSourceData(String urlString,String timeframe,String timeDifference,String graphType,boolean shouldAddTypeParam) throws ResponseFailureException{
     String url = apiUtil.getSourceUrl(timeframe,timeDifference,graphType,shouldAddTypeParam);
     url = appendIPAndIFDataParams(urlString,url);
     String response = apiUtil.getResponse(url);
     return response;
    }
    
    /**
     * Built with getDstUrl, followed by the same group-flag step as getSourceData.
     */
    public String getDscpData(String urlString,String timeframe,String timeDifference,String graphType,boolean shouldAddTypeParam) throws ResponseFailureException{
        String url = apiUtil.getDstUrl(timeframe,timeDifference,graphType,shouldAddTypeParam);
        url = appendIPAndIFDataParams(urlString,url);
        String response = apiUtil.getResponse(url);
        return response;
    }
    
    /**
     * All four range and refresh arguments go to getDestinationUrl; no group flags are added here.
     */
    public String getDstData(String urlString,String fromTime,String toTime,boolean showRefreshEvent,String type) throws ResponseFailureException{
         urlString = apiUtil.getDestinationUrl(urlString, fromTime, toTime,showRefreshEvent,type);
         String response = apiUtil.getResponse(urlString);
         return response;
    }
    
    
    /**
     * typeParam goes into the URL builder, while graphType is used only as the group marker for
     * appendIPAndIFDataParams.
     */
    public String getApplicationData(String urlString,String timeframe,String typeParam,String timeDifference,String graphType) throws ResponseFailureException{
        urlString = apiUtil.getApplicationUrl(urlString,timeDifference,timeframe,typeParam);
        urlString = appendIPAndIFDataParams(graphType,urlString);
        String response = apiUtil.getResponse(urlString);
        return response;
    }

    /**
     * graphType fills both the builder's last argument and the group marker.
     */
    public String getApplicationDataNew(String urlString,String timeframe,String typeParam,String timeDifference,String graphType) throws ResponseFailureException{
        urlString = apiUtil.getApplicationUrl(urlString,timeDifference,timeframe,graphType);
        urlString = appendIPAndIFDataParams(graphType,urlString);
        String response = apiUtil.getResponse(urlString);
        return response;
    }

    /**
     * Overload selected by the boolean. It builds a protocol or application traffic URL and
     * returns the raw body.
     */
    public String getApplicationData(String urlString,boolean isProtocol,String typeParam,String timeDifference) throws ResponseFailureException{
        urlString = apiUtil.getApplicationTraffic(urlString,isProtocol,typeParam,timeDifference);
        
        String application = apiUtil.getResponse(urlString);
        return application;
    }
    
    /**
     * The returned body is the one from the second getResponse call on the same URL.
     */
    public String getAppInfGraphs(String urlString,boolean isProtocol,String timeframe,String timeDifference,String graphType) throws ResponseFailureException{       
        urlString = apiUtil.getAppInfTraffic(urlString, isProtocol, timeframe, timeDifference, graphType);
        apiUtil.getResponse(urlString);
        String response = apiUtil.getResponse(urlString);
        return response;
    }
    
    /**
     * isUploadTypeGraph and apptype go to getInfListForApp, and the raw list body is returned.
     */
    public String getAppInfList(String urlString,boolean isUploadTypeGraph,String apptype,String timeframe) throws ResponseFailureException{
        
        urlString = apiUtil.getInfListForApp(urlString,isUploadTypeGraph, apptype, timeframe);
        String response = apiUtil.getResponse(urlString);
        return response;
    }
    
    /**
     * Picks a drawable by finding a known image path inside the HTML fragment; the first match
     * wins. A null fragment or v_number gives the router icon. Without an image match, "IPGROUP"
     * and "IFGROUP" choose group icons, and anything else falls back to the router icon.
     */
    public int getInventoryImage(String imageUrl,String v_number){
        if(Constants.b_NUMBER < 12000) {
            if (imageUrl == null || v_number == null) {
                return R.drawable.ic_router;
            }
            if (imageUrl.contains("<img src='/netflow/apiclient/ember/images/v5v9.png")) {
                return R.drawable.ic_router;
            } else if (imageUrl.contains("<img src='/netflow/apiclient/ember/images/firewall.png")) {
                return R.drawable.ic_firewall;
            } else if (imageUrl.contains("<img src='/netflow/apiclient/ember/images/status5.gif")) {
                return R.drawable.ic_interface_up;
            } else if (imageUrl.contains("<img src='/netflow/apiclient/ember/images/status7.gif")) {
                return R.drawable.ic_interface_down;
            } else if (imageUrl.contains("<img src='/netflow/apiclient/ember/images/sflow.png")) {
                return R.drawable.ic_sflow;
            } else if (v_number.equals("IPGROUP"))
                return R.drawable.ic_ip_groups;
            else if (v_number.equals("IFGROUP"))
                return R.drawable.ic_interface_groups;
            else
                return R.drawable.ic_router;
        }
        else{
            // Same mapping for newer servers; only the image path prefix differs. For example, a
            // fragment containing "img src='../fluidicv2/img/status7.gif" gives the interface-down
            // icon.
            if (imageUrl == null || v_number == null) {
                return R.drawable.ic_router;
            }
            if (imageUrl.contains("img src='../fluidicv2/img/v5v9.png")) {
                return R.drawable.ic_router;
            } else if (imageUrl.contains("img src='../fluidicv2/img/firewall.png")) {
                return R.drawable.ic_firewall;
            } else if (imageUrl.contains("img src='../fluidicv2/img/status5.gif")) {
                return R.drawable.ic_interface_up;
            } else if (imageUrl.contains("img src='../fluidicv2/img/status7.gif")) {
                return R.drawable.ic_interface_down;
            } else if (imageUrl.contains("img src='../fluidicv2/img/sflow.png")) {
                return R.drawable.ic_sflow;
            } else if (v_number.equals("IPGROUP"))
                return R.drawable.ic_ip_groups;
            else if (v_number.equals("IFGROUP"))
                return R.drawable.ic_interface_groups;
            else
                return R.drawable.ic_router;
        }
    }

    /**
     * Asks DBUtil with only the URI, leaving the selection, its arguments and the last parameter
     * null.
     */
    public boolean isInsertNeededForResources(Uri uri){
        return dbUtil.isInsertNeeded(uri,null,null,null);
    }
    
    /**
     * Always asks for a dialog. The Login redirect still takes precedence for the authentication
     * message.
     */
    public void handleException(String title,String exceptionMessage){
        handleException(title,exceptionMessage,true);
    }
    
    public boolean handleException(String title,String exceptionMessage,boolean shouldShowDialog){
          // This exact server message, compared case-insensitively, clears the back stack and
          // opens Login with "show_alert" set. It returns false so callers can tell that the
          // session ended; otherwise it returns true.
          if("API key received is not associated to any user. Authentication failed.".equalsIgnoreCase(exceptionMessage)){
              Intent intent = new Intent(getCurrentActivity(),Login.class);
              intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
              intent.putExtra("show_alert", true);
              getCurrentActivity().startActivity(intent);
              return false;
          }
          // A null title is replaced by the app's error title before the dialog is queued.
          if(shouldShowDialog){
              if(title == null){
                 title = delegate.getString(R.string.error_title);
              }
              showAlertMessage(title,exceptionMessage);
          }
          return true;
      }
    
    public Activity getCurrentActivity(){
        // Prefers the live Login instance and falls back to the slider activity chosen by
        // Constants.b_NUMBER. Each instance must be a FragmentActivity, or the cast throws. The
        // result may still be null.
        Activity activity = (FragmentActivity)Login.getInstance();
        if(activity == null){
            if(Constants.b_NUMBER < 12000)
                activity = (FragmentActivity) SliderBaseActivity.getInstance();
            else
                activity = (FragmentActivity) SliderBaseActivityV12.getInstance();
        }
          return activity;
      }
      
    public void showAlertMessage(final String title,final String exceptionMessage){
          
          final Activity activity = getCurrentActivity();
          if(activity == null)
             return;
          try{
              // Posting to the UI thread lets background fetch code report errors, because dialogs
              // may only be shown from the main thread.
              activity.runOnUiThread(new Runnable() {
                  
                  @Override
                  public void run() {
                      showDialog(activity,title,exceptionMessage);
                  }
              });
          }catch(Exception exception){
              exception.printStackTrace();
          }
      }
      
      public void showDialog(Activity activity,String title, String msg){
          if(activity == null) {
              return;
          }
          // Must run on the UI thread. The dialog can be cancelled with back, and OK only
          // dismisses it.
          AlertDialog.Builder builder = new AlertDialog.Builder(activity,AlertDialog.THEME_HOLO_LIGHT);
          builder.setCancelable(true);
          builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int id) {
                  dialog.dismiss();
              }
          });
          AlertDialog dialog = builder.create();
          if(title != null)
             dialog.setTitle(title);
          dialog.setMessage(msg);
          dialog.show();
      }
      
    /**
     * severity must be non-null. The names are those from getSeverityForDB, plus "Service Went
     * Down". Any unrecognised name falls back to the warning icon, as "Attention" does.
     */
    public int getAlarmIconNew(String severity){
        int icon = 0;
        if(severity.equals("Critical"))
            icon = R.drawable.ic_critical;
        else if(severity.equals("Trouble"))
            icon = R.drawable.ic_major;
        else if(severity.equals("Attention"))
            icon = R.drawable.ic_warning;
        else if(severity.equals("Service Went Down") || severity.equals("Service Down"))
            icon = R.drawable.ic_down;
        else
            icon = R.drawable.ic_warning;

        return icon;
    }

    /**
     * Handles the older labels from getSeverityNameForDB. Anything other than "Critical" or
     * "Major" shows the warning icon.
     */
    public int getAlarmIcon(String severity){
        int icon = 0;
        if(severity.equals("Critical"))
            icon = R.drawable.ic_critical;
        else if(severity.equals("Major"))
            icon = R.drawable.ic_major;
        else if(severity.equals("Warning"))
            icon = R.drawable.ic_warning;
        else
            icon = R.drawable.ic_warning;

        return icon;
    }
    //hide the time frame menu items that don't apply
    public void setMenuVisibility(boolean flag,Menu menu){
        // A false flag changes nothing, so items hidden earlier stay hidden. The menu must contain
        // all six ids, or findItem returns null.
        if(flag){
            menu.findItem(R.id.last_15_minuts).setVisible(false);
            menu.findItem(R.id.last_30_minutes).setVisible(false);
            menu.findItem(R.id.yesterday).setVisible(false);
            menu.findItem(R.id.last_weak).setVisible(false);
            menu.findItem(R.id.last_month).setVisible(false);
            menu.findItem(R.id.last_quarter).setVisible(false);
        }  
    }
    
    public void setMenuSelectedColor(MenuItem item,int curId){
        SubMenu menu = item.getSubMenu();
        if(menu == null)
           return;
        // The submenu item matching curId gets the tick and every other item has its icon cleared,
        // so exactly one tick remains when curId is present and none when it is absent.
        for(int i=0;i<menu.size();i++){
            MenuItem subItem = menu.getItem(i);
            if(subItem.getItemId() == curId){
               subItem.setIcon(R.drawable.ic_tick_selected);
                continue;
            }
            subItem.setIcon(null);
        }
    }

    /**
     * Accepts both naming styles and matches case-sensitively, except that "yesterday" and
     * "Yesterday" are both listed. For example, "daily" gives last_24_hours, and an unknown value
     * gives last_hour. timeFrame must be non-null.
     */
    public int getMenuId(String timeFrame) {
        if(timeFrame.equals("today"))
            return R.id.today;
        else if(timeFrame.equals("LastHour") || timeFrame.equals("hourly"))
            return R.id.last_hour;
        else if(timeFrame.equals("Last6Hour") || timeFrame.equals("6Hour"))
            return R.id.last_6_hour;
        else if(timeFrame.equals("Last24Hour") || timeFrame.equals("daily"))
            return R.id.last_24_hours;
        else if(timeFrame.equals("yesterday"))
            return R.id.yesterday;
        else if(timeFrame.equals("Yesterday"))
            return R.id.yesterday;
        else if(timeFrame.equals("Last24Hour"))
            return R.id.last_24_hours;
        else if(timeFrame.equals("15Minute"))
            return R.id.last_15_minuts;
        else if(timeFrame.equals("30Minute"))
            return R.id.last_30_minutes;
        else if(timeFrame.equals("Weekly"))
            return R.id.last_weak;
        else if(timeFrame.equals("Monthly"))
            return R.id.last_month;
        else if(timeFrame.equals("Quarterly"))
            return R.id.last_quarter;
        else 
            return R.id.last_hour;
    }
    
    public boolean isFetchingTimeExpired(long lastUpdatedTime){
        // -1 marks data that was never fetched and always counts as expired.
        if(lastUpdatedTime == -1)
           return true;
        long currentTime = System.currentTimeMillis();
        long timeDiff = currentTime - lastUpdatedTime;
        // 600000 ms is 10 minutes. For example, an update 11 minutes ago gives true. A timestamp
        // in the future gives a negative difference, and so false.
        return timeDiff > 600000L;
    }
    
    public JSONArray parseTopNObject(JSONArray counterArray){
        
        if(counterArray == null){
           return null;
        }
        // Keeps at most the first 10 entries and then appends the last entry when there are more
        // than 10. For example, 15 entries give indices 0 to 9 plus 14, 11 in total, while exactly
        // 10 entries give all 10.
        int counter = counterArray.length() < 10 ? counterArray.length() : 10;
        JSONArray object = new JSONArray();
        try{
            for(int i=0;i<counter;i++){
                object.put(counterArray.get(i));
            }
            if(counterArray.length() > 10){
                object.put(counterArray.get(counterArray.length()-1));
            }
        }catch(Exception exception){
            exception.printStackTrace();
        }
        return object;
    }
    
   /**
    * A null object counts as no data. optString returns "" for a missing key, so only the two
    * exact server messages, which are case-sensitive, mark an empty result.
    */
   public boolean isDataNotAvailable(JSONObject object){
       if(object == null)
          return true;
       if(object != null){
          String message = null;
          message = object.optString("message");
          if(message != null && message.equals("No Data Available"))
             return true;
           if(message != null && message.equals("No data to display"))
               return true;
       }
       return false;
   }
    
    // Pass in the time in Millis
    public String getListviewTime(long timeInMillis,long curTimeInMillis){
        String time = "";
        
        long difference = curTimeInMillis - timeInMillis;
        // Buckets are computed in int milliseconds. The largest, 72 * 60 * 60 * 1000 =
        // 259,200,000, fits in an int, so none overflow. A future time gives a negative difference
        // and reads as "now". For example, a difference of 3 minutes gives the two-minutes-ago
        // string.
        if(difference < 60 * 1 * 1000){
            time = jUtil.getString(R.string.now);
        }else if(difference > 1 * 60 * 1000 && difference < 2 * 60 * 1000){
            time = jUtil.getString(R.string.one_min_ago);
        }else if(difference > 2 * 60 * 1000 && difference < 5 * 60 * 1000){
            time = jUtil.getString(R.string.two_min_ago);
        }else if(difference > 5 * 60 * 1000 && difference < 10 * 60 * 1000){
            time = jUtil.getString(R.string.five_min_ago);
        }else if(difference > 10 * 60 * 1000 && difference < 24 * 60 * 60 * 1000){
            time = jUtil.getString(R.string.today);
        }else if(difference > 24 * 60 * 60 * 1000 && difference < 48 * 60 * 60 * 1000){
            time = jUtil.getString(R.string.yesterday);
        }else if(difference > 48 * 60 * 60 * 1000 && difference < 72 * 60 * 60 * 1000){
            time = jUtil.getString(R.string.two_days_ago);
        }else{
            // Older entries show day, unpadded month, year and a 12-hour clock with no AM/PM
            // marker, formatted in the device's default zone.
            SimpleDateFormat sdf = new SimpleDateFormat("dd-M-yyyy hh:mm:ss");
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(timeInMillis);
            sdf.setTimeZone(getTimeZone());
            String strDate = sdf.format(calendar.getTime());
            time = strDate;
        }

        return time;
    }
    
    public TimeZone getTimeZone(){
        TimeZone tz = TimeZone.getDefault();
        
        return tz;
    }
    
    /**
     * Digits and '-' are unchanged by URL encoding, so the value parses back to itself. For
     * example, 8080 gives 8080.
     */
    public int encodeInteger(int value){
        String domainID = String.valueOf(value);
        try {
            domainID = URLEncoder.encode(domainID,"UTF-8");
            value = Integer.parseInt(domainID);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            value = 0;
        }
        return value;
    }

    public String getPingDetails(String string) throws ResponseFailureException{
        String urlString = apiUtil.getPingInputData(string);
        
        String response = null;
        // When Constants.b_NUMBER is at least 125556, the ping data goes by POST; otherwise it
        // goes by GET through getResponse. The argument is not URL-encoded here.
        if(Constants.b_NUMBER >= 125556)
            response = apiUtil.getResponseFromPost(urlString);
        else
        response = apiUtil.getResponse(urlString);
        return response;
    }
    
    public String getTraceDetails(String message) throws ResponseFailureException{
        String urlString = apiUtil.getTraceInputData(message);
        String response = null;
        if(Constants.b_NUMBER >= 125556)
            response = apiUtil.getResponseFromPost(urlString);
        else
           response = apiUtil.getResponse(urlString);
        return response;
    }
    /**
     * The message is URL-encoded first, and the acknowledgement is always sent by POST.
     */
    public String ackAlarm(String message) throws ResponseFailureException{
        String encodedString = encodeString(message);
        String urlString = apiUtil.getAlarmAckInputData(encodedString);
        
        String response = apiUtil.getResponseFromPost(urlString);
        return response;
    }
    /**
     * Mirrors ackAlarm: the message is encoded, then POSTed to the unacknowledge endpoint.
     */
    public String unAckAlarm(String message) throws ResponseFailureException{
        String encodedString = encodeString(message);
        String urlString = apiUtil.getAlarmUnAckInputData(encodedString);
        
        String response = apiUtil.getResponseFromPost(urlString);
        return response;
    }

    public String getAlarmsTimePeriod(int id) {
        String alarmsTimeperiod = null;

        // The all-alarms id and any unmatched id both give null. A null result is what
        // getAlarmJSONObject treats as no period parameter.
        if(id == R.id.all_alarms)
            alarmsTimeperiod = null;
        else if(id == R.id.last_hour)
            alarmsTimeperiod = "onehour";
        else if(id == R.id.last_2_hour)
            alarmsTimeperiod = "twohours";
        else if(id == R.id.last_4_hour)
            alarmsTimeperiod = "fourhours";
        else if(id == R.id.last_6_hour)
            alarmsTimeperiod = "sixhours";
        else if(id == R.id.last_12_hour)
            alarmsTimeperiod = "twelvehours";
        else if(id == R.id.last_24_hours)
            alarmsTimeperiod = "twfourhours";
        else if(id == R.id.today)
            alarmsTimeperiod = "Today";
        else if(id == R.id.yesterday)
            alarmsTimeperiod = "Yesterday";
        else if(id == R.id.seven_days)
            alarmsTimeperiod = "last_7_days";
        else if(id == R.id.thirty_days)
            alarmsTimeperiod = "last_30_days";
        else if(id == R.id.ninety_days)
            alarmsTimeperiod = "last_90_days";

        return alarmsTimeperiod;
    }

    public String getwlctabs() throws ResponseFailureException{
        // The resource string is passed through String.format with no arguments, so any '%' in it
        // is still read as a format specifier.
        String urlString = String.format(delegate.getString(R.string.get_wlc_tabs));
        urlString = apiUtil.appendApiString(urlString);
        urlString = apiUtil.appendApiKey(urlString);

        String response = apiUtil.getResponse(urlString);
        return response;
    }

    public String getwlcdetailstabs(String type, String username, String Id) throws ResponseFailureException {
        String urlString = "";
        // type is matched case-insensitively. Only CLIENTMAC also formats Id into the URL, and an
        // unmatched type leaves the URL empty before the API parts are appended.
        if (type.equalsIgnoreCase("Controllers"))
            urlString = String.format(delegate.getString(R.string.get_wlc_controller_tabs), username);
        else if (type.equalsIgnoreCase("APMAC_ID"))
            urlString = String.format(delegate.getString(R.string.get_wlc_ap_tabs), username);
        else if (type.equalsIgnoreCase("AccessPointGroups"))
            urlString = String.format(delegate.getString(R.string.get_wlc_apgrp_tabs), username);
        else if (type.equalsIgnoreCase("WIRELESS_SSID"))
            urlString = String.format(delegate.getString(R.string.get_wlc_ssid_tabs), username);
        else if (type.equalsIgnoreCase("SSIDGroups"))
            urlString = String.format(delegate.getString(R.string.get_wlc_ssidgrp_tabs), username);
        else if (type.equalsIgnoreCase("CLIENTIP"))
            urlString = String.format(delegate.getString(R.string.get_wlc_clientip_tabs), username);
        else if (type.equalsIgnoreCase("CLIENTMAC"))
            urlString = String.format(delegate.getString(R.string.get_wlc_clientmac_tabs), username, Id);


        // The API string is appended before the key, the same order used by getwlctabs and
        // getWLCListNew.
        urlString = apiUtil.appendApiString(urlString);
        urlString = apiUtil.appendApiKey(urlString);

        String response = apiUtil.getResponse(urlString);
        return response;
    }
    /**
     * Only the API key is added, so urlString must already be a complete endpoint with its query.
     */
    public String getwlcinsidetabDetail(String urlString) throws ResponseFailureException{
        urlString = apiUtil.appendApiKey(urlString);

        String response = apiUtil.getResponse(urlString);
        return response;
    }
    public String getWLCListNew(String module,String user_name) throws ResponseFailureException{
        String urlString = null;
        // The encoded empty JSON object, "%7B%7D", is the filter argument in every format below.
        String decodedStr = encodeString("{}");
        if (module.equalsIgnoreCase("Controllers"))
            urlString = String.format(delegate.getString(R.string.get_wlc_controller), user_name,decodedStr);
        else if (module.equalsIgnoreCase("APMAC_ID")) {
            // For APMAC_ID the access-point template depends on Constants.b_NUMBER: below 126113
            // the older template is used, otherwise the newer one.
            if(Constants.b_NUMBER < 126113)
                urlString = String.format(delegate.getString(R.string.get_wlc_ap), user_name, decodedStr);
            else
                urlString = String.format(delegate.getString(R.string.get_wlc_ap_new), user_name, decodedStr);
        }
        else if (module.equalsIgnoreCase("AccessPointGroups"))
            urlString = String.format(delegate.getString(R.string.get_wlc_ap_grp), user_name,decodedStr);
        else if (module.equalsIgnoreCase("WIRELESS_SSID"))
            urlString = String.format(delegate.getString(R.string.get_wlc_ssid), user_name,decodedStr);
        else if (module.equalsIgnoreCase("SSIDGroups"))
            urlString = String.format(delegate.getString(R.string.get_wlc_ssid_grp), user_name,decodedStr);
        else if (module.equalsIgnoreCase("CLIENTIP"))
            urlString = String.format(delegate.getString(R.string.get_wlc_client_ap), user_name,decodedStr);
        else if (module.equalsIgnoreCase("CLIENTMAC"))
            urlString = String.format(delegate.getString(R.string.get_wlc_client_mac), user_name,decodedStr);

        // An unmatched module leaves urlString null when it is handed to appendApiString.
        urlString = apiUtil.appendApiString(urlString);
        urlString = apiUtil.appendApiKey(urlString);

        String response = apiUtil.getResponse(urlString);
        return response;
    }

    /**
     * Builds "<url without /client>?<keyName>=<selectedGroup>" and then one "&param=value" pair
     * for each entry of paramArray, in array order. Some values are overridden. For "combo"
     * entries on the traffic overview, granularity and ReportType take selectedReportType.
     * Otherwise, for controllers, graphoption takes previousGroup. A "radio" entry takes maxValue
     * when keyValue is true, and an "nfatime" entry always takes defaultValue. Keys and values are
     * appended as given, with no URL encoding. For example, url "/api/client/x", keyName "group",
     * selectedGroup "g1" and one radio entry {param:"top", value:"10"} with keyValue true and
     * maxValue "50" give "/api/x?group=g1&top=50".
     */
    public  String ConstructParameters(JSONArray paramArray, String url, String selectedGroup, String previousGroup, boolean isController, String selectedReportType, boolean isTrafficOverView, String keyName, boolean keyValue, String maxValue, String defaultValue) {
        StringBuilder stringBuilder = new StringBuilder();

        // The group pair always comes first, even when paramArray is null, so the query is never
        // empty.
        stringBuilder.append(keyName).append("=").append(selectedGroup);

        if(paramArray != null) {
            for (int i = 0; i < paramArray.length(); i++) {
                JSONObject obj = paramArray.optJSONObject(i);

                // Entries without paramType are appended as given, exactly like entries whose
                // paramType is not recognised.
                if (obj.has("paramType")) {
                    String type = obj.optString("paramType");
                    if (type.equalsIgnoreCase("combo")) {
                        String key = obj.optString("param");
                        String value = obj.optString("value");

                        // Traffic overview takes precedence: the controller override of
                        // graphoption applies only when isTrafficOverView is false. For example,
                        // {paramType combo, param granularity, value hourly} with
                        // selectedReportType "daily" appends "&granularity=daily".
                        if (isTrafficOverView) {
                            if (key.equalsIgnoreCase("granularity")||key.equalsIgnoreCase("ReportType")) {
                                value = selectedReportType;
                            }
                        } else {
                            if (isController) {
                                if ((key.equalsIgnoreCase("graphoption"))) {
                                    value = previousGroup;
                                }
                            }
                        }
                        stringBuilder.append("&").append(key).append("=").append(value);
                    } else if (type.equalsIgnoreCase("radio")) {
                        // The server value is used unless keyValue is true, in which case maxValue
                        // replaces it.
                        String key = obj.optString("param");
                        String value = obj.optString("value");
                        if (keyValue)
                            value = maxValue;
                        stringBuilder.append("&").append(key).append("=").append(value);

                    } else if (type.equalsIgnoreCase("nfatime")){
                        // The value from the entry is read but always replaced by defaultValue
                        // before appending.
                        String key = obj.optString("param");
                        String value = obj.optString("value");
                        value = defaultValue;
                        stringBuilder.append("&").append(key).append("=").append(value);
                    }
                    else{
                        String key = obj.optString("param");
                        String value = obj.optString("value");
                        stringBuilder.append("&").append(key).append("=").append(value);
                    }
                } else {
                    String key = obj.optString("param");
                    String value = obj.optString("value");
                    stringBuilder.append("&").append(key).append("=").append(value);
                }
            }
        }
        // replace removes every "/client" occurrence in url, not only the first, before the '?'
        // and the query are added.
        String type = url.replace("/client","");
        StringBuilder finalUrl = new StringBuilder();
        finalUrl.append(type).append("?").append(stringBuilder);
        return finalUrl.toString();
    }

    /**
     * Returns the raw snapshot list, or null when the body is null or empty, so callers need only
     * one check.
     */
    public  String getSnapList(String user_name) throws  ResponseFailureException,IOException{
        String urlString = apiUtil.getsnapListUrl(user_name);
            String response = apiUtil.getResponse(urlString);

            if(response != null && !response.equals("")){
                return response;
            }
            return null;
    }
}
