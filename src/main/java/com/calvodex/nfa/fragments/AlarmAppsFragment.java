/*
 * Shows a per-application table of traffic and packet counts for one event, taken from the
 * "eventId" argument. onCreate starts with direction "IN" and report type "percentage".
 * onCreateView builds the views and, if the network is up, starts a GetAppList task. The spinner
 * switches the direction between IN and OUT, and the options menu switches the report type. Each
 * change starts a new task with the current event, type and direction. The task's result leads to
 * one of three screens: a list backed by AlarmAppsAdapter, an empty screen with a message, or an
 * error screen.
 */
package com.calvodex.nfa.fragments;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

import com.calvodex.nfa.R;
import com.calvodex.nfa.customviews.ResponseFailureException;
import com.calvodex.nfa.customviews.RobotoTextView;
import com.calvodex.nfa.utils.JSONUtil;
import com.calvodex.nfa.utils.NFAUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AlarmAppsFragment extends BaseFragment
		implements
			AdapterView.OnItemSelectedListener {

	private View parentView = null;
	private LinearLayout loadingLayout = null;
	private ListView listView = null;
	private LinearLayout emptyLayout = null;
	private Menu menu = null;
	/**
	 * These three fields hold the current request state. Every GetAppList launch reads them, and
	 * the spinner and menu handlers update them.
	 */
	private String evenId = null;
	private String graphType = null;
	private String data = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		setHasOptionsMenu(true);
		parentView = inflater.inflate(R.layout.alarm_apps_layout, null);
		initViews(parentView);
		initData();
		setActionbarSubTitle(getString(R.string.utilization));
		return parentView;
	}

	@Override
	public void onCreate(Bundle savedInstance) {
		super.onCreate(savedInstance);
		// The defaults are set only when arguments exist, so without arguments the direction and
		// report type stay null.
		Bundle bundle = getArguments();
		if (bundle != null) {
			evenId = bundle.getString("eventId");
			this.data = "IN";
			this.graphType = getReportType(getString(R.string.utilization));
		}
	}

	private void setActionbarSubTitle(String title) {
		AppCompatActivity activity = (AppCompatActivity) getActivity();
		activity.getSupportActionBar().setSubtitle(title);
	}

	private void initViews(View parentView) {

		loadingLayout = (LinearLayout) parentView
				.findViewById(R.id.pageLoadingView);
		listView = (ListView) parentView.findViewById(R.id.apps_listview);
		// The table's shared row layout is reused as the header, so its three columns are
		// relabelled here as application, traffic and packets.
		addFooterView(listView);
		RobotoTextView headerIfaceName = (RobotoTextView) parentView
				.findViewById(R.id.interface_name);
		headerIfaceName.setText(getString(R.string.application));
		RobotoTextView headerInTraffic = (RobotoTextView) parentView
				.findViewById(R.id.in_traffic);
		headerInTraffic.setText(getString(R.string.traffic));
		RobotoTextView headerOutTraffic = (RobotoTextView) parentView
				.findViewById(R.id.out_traffic);
		headerOutTraffic.setText(getString(R.string.packets));
		Spinner spinner = (Spinner) parentView.findViewById(R.id.report_spinner);
		String [] reportData = getResources().getStringArray(R.array.in_out_array);
		setReportSpinnerAdapter(spinner, reportData);
		spinner.setOnItemSelectedListener(this);
		emptyLayout = (LinearLayout) parentView.findViewById(R.id.emptyView);
		// Starts in the loading state, which hides both the list and the empty view until the
		// first result arrives.
		setLoadingVisibility(true);
	}

	private void initData() {
		// With no connection, no task is started and the empty view shows the no-network message
		// and icon instead.
		if (!nfaUtil.checkNetworkConnection()) {
			nfaUtil.showToastError(getActivity(), getString(R.string.no_network));
			setEmptyLayout(getString(R.string.no_network), R.drawable.ic_no_network);
			return;
		}
		nfaUtil.executeAsyncTask(new GetAppList(),
				new String[]{evenId, "application", graphType, data});
	}

	private void setEmptyLayout(String message, int imageId) {
		RobotoTextView emptyMessage = (RobotoTextView) parentView
				.findViewById(R.id.emptyMessage);
		ImageView emptyImage = (ImageView) parentView
				.findViewById(R.id.emptyImage);
		// A null message, such as from an exception without a message, falls back to the no-data
		// text and icon, which overrides the image that was passed in.
		if(message == null){
			message = getString(R.string.no_data);
			imageId = R.drawable.ic_nodata;
		}
		emptyMessage.setText(message);
		emptyImage.setImageResource(imageId);
		emptyLayout.setVisibility(View.VISIBLE);
		listView.setVisibility(View.GONE);
	}

	/**
	 * Returns null for a null or empty response. Otherwise it returns the "data" array, which is
	 * null when that key is missing. A parse failure is thrown to the caller.
	 */
	private JSONArray parseAlarmApps(String response) throws JSONException {
		JSONArray jsonArray = null;
		if (response != null && !response.equals("")) {
			JSONObject jObject = JSONUtil.INSTANCE.getJSONObject(response);
			jsonArray = jObject.optJSONArray("data");
			return jsonArray;
		}
		return null;
	}

	private void setLoadingVisibility(boolean isLoading) {
		if (isLoading) {
			loadingLayout.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
			emptyLayout.setVisibility(View.GONE);
		} else {
			// Leaving the loading state shows the list but does not touch the empty view. The
			// caller then calls setEmptyLayout if there is nothing to show, and that hides the
			// list again.
			loadingLayout.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
		}
	}

	class GetAppList extends AsyncTask<String, Void, JSONArray> {
		/**
		 * Holds a server failure from the background thread so onPostExecute can show its message
		 * on the UI thread.
		 */
		ResponseFailureException ex = null;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			setLoadingVisibility(true);
		}

		@Override
		protected JSONArray doInBackground(String... params) {
			String response = null;
			JSONArray result = null;
			String evenId = params[0];
			String category = params[1];
			String graphType = params[2];
			String data = params[3];
			try {
				// Only the event id and direction reach the request; the other parameters are read
				// but not sent.
				response = NFAUtil.INSTANCE.getAlarmApps(evenId, data);
				result = parseAlarmApps(response);
				return result;
			} catch (ResponseFailureException e) {
				ex = e;
			} catch (JSONException e) {
				// A JSON error leaves ex null and result null, so onPostExecute shows the
				// error-data message.
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(JSONArray result) {
			// The task can finish after the fragment is detached. In that case it stops here,
			// before getString or any view is used.
			if (!isAdded()) {
				return;
			}
			setLoadingVisibility(false);
			// The checks run in this order: a server failure shows its message, a null result
			// shows the error-data text, and an empty array shows no-data. Only a non-empty array
			// reaches the adapter.
			if (ex != null) {
				setEmptyLayout(ex.getMessage(), R.drawable.ic_server_error);
				return;
			}
			if (result == null || result.equals("")) {

				setEmptyLayout(getString(R.string.error_data),
						R.drawable.ic_nodata);

			} else {
				if (result.length() == 0) {
					setEmptyLayout(getString(R.string.no_data),
							R.drawable.ic_nodata);
					return;
				}

				AlarmAppsAdapter adapter = new AlarmAppsAdapter(getActivity(),
						-1, result);
				listView.setAdapter(adapter);

			}
		}
	}
	/**
	 * Rows are read straight from tableData by position, since the superclass list is built empty;
	 * getCount therefore reports the JSON array's length.
	 */
	class AlarmAppsAdapter extends ArrayAdapter<JSONArray> {
		private Context context;
		JSONArray tableData;
		String[] colorsArray = null;

		public AlarmAppsAdapter(Context context, int resource, JSONArray data) {

			super(context, R.layout.alarm_apps_listitem);
			this.context = context;
			this.tableData = data;
		}

		class ViewHolder {
			RobotoTextView appName = null;
			RobotoTextView traffic = null;
			RobotoTextView packets = null;
			ImageView appIcon = null;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			// A new row is inflated only when there is no recycled view. A recycled row already
			// carries its ViewHolder tag, so lookups by id happen once per row.
			if (convertView == null) {
				LayoutInflater inflater = LayoutInflater.from(context);
				convertView = inflater.inflate(R.layout.alarm_apps_listitem,
						null);
				initHolders(convertView);

			}
			ViewHolder holders = (ViewHolder) convertView.getTag();
			// Each row reads "app", "traffic" and "pkts"; a missing key shows as an empty string.
			JSONObject appData = tableData.optJSONObject(position);
			String app = appData.optString("app");
			String traffic = appData.optString("traffic");
			String packets = appData.optString("pkts");
			holders.appName.setText(app);
			holders.traffic.setText(traffic);
			holders.packets.setText(packets);

			return convertView;
		}

		private void initHolders(View convertView) {
			ViewHolder tempHolder = new ViewHolder();
			tempHolder.appName = (RobotoTextView) convertView.findViewById(R.id.interface_name);
			tempHolder.traffic = (RobotoTextView) convertView.findViewById(R.id.in_traffic);
			tempHolder.packets = (RobotoTextView) convertView.findViewById(R.id.out_traffic);
			tempHolder.appIcon = (ImageView) convertView.findViewById(R.id.icon);
			// Every row shows the same icon, so it is set once when the row is created rather than
			// on each bind.
			tempHolder.appIcon.setImageResource(R.drawable.ic_application_menu);
			convertView.setTag(tempHolder);
		}

		@Override
		public int getCount() {
			return tableData.length();
		}

		@Override
		public void add(JSONArray object) {
			this.tableData = object;
			super.add(tableData);
			notifyDataSetChanged();
		}
	}
	/**
	 * Maps a menu title to the report type sent with requests. For example, the speed title gives
	 * "speed", and any unrecognised title falls back to "percentage".
	 */
	private String getReportType(String title) {
		if (title.equals(getString(R.string.utilization))) {
			return "percentage";
		} else if (title.equals(getString(R.string.speed))) {
			return "speed";
		} else if (title.equals(getString(R.string.volume))) {
			return "volume";
		} else if (title.equals(getString(R.string.packets))) {
			return "packets";
		}
		return "percentage";
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.report_type_menu, menu);
		this.menu = menu;
		// Keeps the menu so later selections can move the highlight. Utilization is highlighted
		// first because the starting report type is "percentage".
		nfaUtil.setMenuSelectedColor(menu.getItem(0), R.id.utilization);
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// The spinner also reports its first selection. Comparing with the current direction stops
		// that first call, or a repeat pick, from reloading the same data.
		if (!nfaUtil.checkNetworkConnection()) {
			nfaUtil.showToastError(getActivity(), getString(R.string.no_network));
			setEmptyLayout(getString(R.string.no_network), R.drawable.ic_no_network);
			return;
		}
		String item = (String) parent.getItemAtPosition(position);
		String type = null;

		if (item.equals(getString(R.string.in))) {
			type = "IN";
		} else if (item.equals(getString(R.string.out))) {
			type = "OUT";
		}
		if (this.data.equals(type)) {
			return;
		}
		this.data = type;
		nfaUtil.executeAsyncTask(new GetAppList(),
				new String[]{evenId, "application", graphType, type});
		setSelectedPosition(position);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Returning false for the report-type item lets normal menu handling continue for it.
		if (item.getItemId() == R.id.report_type_menu) {
			return false;
		}

		if (item.getItemId() == android.R.id.home) {
			getActivity().onBackPressed();
			return true;
		}

		if (!nfaUtil.checkNetworkConnection()){
			nfaUtil.showToastError(getActivity(), getString(R.string.no_network));
			setEmptyLayout(getString(R.string.no_network), R.drawable.ic_no_network);
			return true;
		}
		String title = (String) item.getTitle();
		String reportType = getReportType(title);

		// Choosing the report type already shown returns without a reload. Otherwise a new fetch
		// runs with the current direction, then the subtitle and highlight change to the chosen
		// item.
		if (graphType.equals(reportType)) {
			return false;
		}

		this.graphType = reportType;
		nfaUtil.executeAsyncTask(new GetAppList(),
				new String[]{evenId, "application", graphType, data});
		setActionbarSubTitle(title);
		nfaUtil.setMenuSelectedColor(menu.getItem(0), item.getItemId());
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		AppCompatActivity activity = (AppCompatActivity) this.getActivity();
		// Clears the subtitle this fragment set, so it does not remain on the activity's shared
		// action bar.
		activity.getSupportActionBar().setSubtitle(null);
	}
}
