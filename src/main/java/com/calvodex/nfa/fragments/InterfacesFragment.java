/*
 * Shows a device's interfaces as a list, choosing between a top-by-speed list and a
 * top-by-utilization list with a spinner. The device details come from the fragment arguments in
 * onCreate, and onCreateView then builds the view once and starts a background load.
 * GetInterfacesData fetches the traffic report for the current time period and parses both arrays
 * into fields, then switches between the loading view, an empty or error layout and the list on
 * the UI thread. Tapping a row opens an InventoryDetails fragment for that interface, and a
 * time-period change reloads the data with the pull-to-refresh indicator.
 */
package com.calvodex.nfa.fragments;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;

import com.calvodex.nfa.R;
import com.calvodex.nfa.activities.InventoryDetails;
import com.calvodex.nfa.activities.SliderBaseActivity;
import com.calvodex.nfa.adapters.DeviceInterfaceAdapter;
import com.calvodex.nfa.customviews.ActionbarPullToRefresh;
import com.calvodex.nfa.customviews.ResponseFailureException;
import com.calvodex.nfa.customviews.RobotoTextView;
import com.calvodex.nfa.utils.JSONUtil;
import com.calvodex.nfa.utils.NFAUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InterfacesFragment extends BaseFragment implements AdapterView.OnItemClickListener ,AdapterView.OnItemSelectedListener
{
    private ListView deviceListView=null;
    private View loadingView=null;
    String deviceName=null;
    String deviceId=null;
    String deviceCategory=null;
    String deviceIP=null;
    String timeFrame=null;
    boolean isPullToRefresh=false;
    NFAUtil nfaUtil=NFAUtil.INSTANCE;
    JSONUtil jUtil=JSONUtil.INSTANCE;
    JSONArray topSpeedIntf=null,topUtilIntf=null;
    Spinner typeSpinner;
    DeviceInterfaceAdapter adapter=null;
    /**
     * Sent with each traffic request; setTimePeriod replaces it and reloads.
     */
    String timePeriod="today";
    ActionbarPullToRefresh actionbarPTR=null;
    LinearLayout emptyLayout=null,listviewLayout=null;
    private View parentView=null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The inflated view is kept across view recreation, so the first load runs only once. A
        // reused view is detached from its old parent first, because Android throws if a view that
        // already has a parent is added to a new one.
        if(parentView==null)
        {
            parentView=inflater.inflate(R.layout.interfaces_fragment, null);
            initFragment(parentView);
            initData();
        }
        else
        {
            ViewGroup parent=(ViewGroup)parentView.getParent();
            if(parent!=null)
                parent.removeView(parentView);
        }
        return parentView;
    }

    private void initData()
    {
        // With no connection the empty layout shows the no-network message and no task starts, so
        // the loading view stays as the layout left it.
        if (!nfaUtil.checkNetworkConnection())
        {
            constructEmptyLayout(emptyLayout, getString(R.string.no_network), R.drawable.ic_no_network);
            return;
        }
        nfaUtil.executeAsyncTask(new GetInterfacesData(), new String[0]);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // These keys must match what the caller put in the arguments; a missing key leaves its
        // field null, and that null is passed to the traffic request.
        Bundle bundle=getArguments();
        if(bundle!=null)
        {
            deviceId=bundle.getString("device_id");
            deviceName=bundle.getString("device_name");
            deviceCategory=bundle.getString("device_category");
            deviceIP=bundle.getString("device_ip");

        }
        super.onCreate(bundle);
    }

    private void initFragment(View view)
    {
        deviceListView=(ListView)view.findViewById(R.id.interface_list);
        listviewLayout=(LinearLayout)view.findViewById(R.id.listview_Layout);
        typeSpinner=(Spinner)view.findViewById(R.id.report_spinner);
        String interfaces[]=getResources().getStringArray(R.array.device_interface_array);
        setReportSpinnerAdapter(typeSpinner, interfaces);
        typeSpinner.setOnItemSelectedListener(this);
        deviceListView.setOnItemClickListener(this);
        loadingView=view.findViewById(R.id.pageLoadingView);
        emptyLayout=(LinearLayout)view.findViewById(R.id.emptyView);
        actionbarPTR=(ActionbarPullToRefresh)view.findViewById(R.id.interface_ptr);
        nfaUtil.setColorScheme(actionbarPTR);
        // Kept disabled so the user cannot swipe to refresh; it serves only as an indicator during
        // reloads started by setTimePeriod.
        actionbarPTR.setEnabled(false);
    }
    private void constructEmptyLayout(LinearLayout layout, String msg, int resId)
    {
        layout.setVisibility(View.VISIBLE);
        RobotoTextView message=(RobotoTextView)layout.findViewById(R.id.emptyMessage);
        ImageView image=(ImageView)layout.findViewById(R.id.emptyImage);
        // A null message replaces both the text and the passed icon. For example, a server failure
        // whose getMessage() is null shows the no-data message and icon, not the server-error
        // icon.
        if(msg==null)
        {
            msg=getString(R.string.no_data);
            resId=R.drawable.ic_nodata;
        }
        message.setText(msg);
        image.setImageResource(resId);
    }
    private void parseDeviceReport(String strResponse) throws JSONException
    {
        JSONObject jObj=jUtil.getJSONObject(strResponse);
        topSpeedIntf=jObj.optJSONArray("topIntfSpd");
        topUtilIntf=jObj.optJSONArray("topIntfUtil");
        jObj.optString("devName");

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int pos, long arg3)
    {
        if (!nfaUtil.checkNetworkConnection())
        {
            nfaUtil.showToastError(getActivity(), getString(R.string.no_network));
            return;
        }
        // The interface id comes from the row's tag under this layout key, and the title from the
        // row's name view; a row without that tag ignores the tap.
        String interfaceValue=(String)view.getTag(R.layout.interface_table_listview);
        RobotoTextView name=(RobotoTextView)view.findViewById(R.id.interface_name);
        String title=(String)name.getText();
        if(interfaceValue!=null)
        {
            Intent intent=new Intent();
            intent.putExtra("device_name",title);
            intent.putExtra("device_id",interfaceValue);
            intent.putExtra("device_category","INTERFACE");
            // The action bar title is passed on as the resource name for the details screen.
            intent.putExtra("device_rname", (String)((SliderBaseActivity)getActivity()).getSupportActionBar().getTitle());
            InventoryDetails fragment=new InventoryDetails();
            fragment.setArguments(intent.getExtras());
            switchContentFragment(fragment);
        }

    }

    class GetInterfacesData extends AsyncTask<String, Void, String>
    {
        ResponseFailureException ex;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A reload started by setTimePeriod uses the pull-to-refresh indicator; the first load
            // uses the full-page loading view.
            if(isPullToRefresh)
                actionbarPTR.setRefreshing(true);
            else
                loadingView.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... params)
        {
            String responseString=null;
            try
            {
                responseString=nfaUtil.getDeviceTrafficData (isDevice, deviceCategory, deviceIP, timePeriod, deviceId, null, null);
                parseDeviceReport(responseString);
            } catch (ResponseFailureException e)
            {
                // The failure is kept and reported in onPostExecute, because views may only be
                // touched on the UI thread.
                ex=e;
            }catch (JSONException e) {
                // Both arrays are cleared so a parse failure falls through to the no-data layout
                // instead of showing stale results.
                topSpeedIntf=null;
                topUtilIntf=null;
                e.printStackTrace();
            }
            return responseString;
        }

        @Override
        protected void onPostExecute(String result)
        {
            // The fragment may have been detached while the request ran; getResources and
            // getActivity below need it attached.
            if(!isAdded())
                return;
            // After a refresh the spinner adapter is rebuilt from the same string array.
            if(actionbarPTR.isRefreshing())
            {
                actionbarPTR.setRefreshing(false);
                String interfaces[]=getResources().getStringArray(R.array.device_interface_array);
                setReportSpinnerAdapter(typeSpinner, interfaces);
            }
            loadingView.setVisibility(View.GONE);
            if(ex!=null)
            {
                listviewLayout.setVisibility(View.GONE);
                constructEmptyLayout(emptyLayout, ex.getMessage(), R.drawable.ic_server_error);
            }
            else if(result==null||topSpeedIntf==null||topSpeedIntf.length()==0)
            {
                listviewLayout.setVisibility(View.GONE);
                constructEmptyLayout(emptyLayout,null,R.drawable.ic_nodata);
            }

            else
            {
                // The list always starts with the speed array; the utilization array is shown only
                // after the spinner selects it.
                adapter=new DeviceInterfaceAdapter(getActivity(), -1, topSpeedIntf);
                deviceListView.setAdapter(adapter);
                emptyLayout.setVisibility(View.GONE);
                listviewLayout.setVisibility(View.VISIBLE);
            }
        }

    }
    private void changeAdapter(JSONArray interfaceArray)
    {
        // Before the first successful load the adapter is null, so a spinner selection at that
        // point changes nothing.
        if(adapter!=null)
        {
            adapter.clear();
            adapter.add(interfaceArray);
            adapter.notifyDataSetChanged();
        }
    }
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long ids)
    {
        // Position 0 shows the speed array and position 1 shows the utilization array; any other
        // position is ignored and does not update the selected position.
        switch (position)
        {
            case 0:
                changeAdapter(topSpeedIntf);
                setSelectedPosition(position);
                break;
            case 1:
                changeAdapter(topUtilIntf);
                setSelectedPosition(position);
                break;
            default:
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
    @Override
    public void setTimePeriod(String timePeriod)
    {
        this.timePeriod=timePeriod;
        // The flag makes this reload and any later one use the pull-to-refresh indicator instead
        // of the full-page loading view.
        isPullToRefresh=true;
        initData();
        super.setTimePeriod(timePeriod);
    }

    @Override
    public void clearMemory() {
        super.clearMemory();
        // Drops references to the device details, the parsed arrays, the adapter and the refresh
        // view.
        deviceName =null;
        deviceId =null;
        deviceCategory =null;
        deviceIP=null;
        timeFrame=null;
        topSpeedIntf=topUtilIntf=null;
        adapter=null;
        actionbarPTR=null;
           }
}
