/*
 * Shows the data of one dashboard widget for a chosen time period, row count, DNS mode and, for
 * non-zero categories, a chosen inventory item, and lets the user change those settings in an edit
 * dialog. onCreate reads the widget identity from the arguments, and onCreateView inflates the
 * layout once and starts WidgetDataTask, which fetches the widget response off the main thread and
 * then updates the loading and empty views, the menu highlight and the subtitle. Both the period
 * menu and the dialog's submit button write the shared fields (timePeriod, count, dns, inventory
 * and the chart* spinner positions) and then rerun WidgetDataTask. When the local inventory list
 * for the category is empty, FetchInventory first requests it from the server, and the dialog's
 * fields are filled in after it returns.
 */
package com.calvodex.nfa.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.appcompat.app.ActionBar;
import androidx.cardview.widget.CardView;

import com.calvodex.nfa.R;
import com.calvodex.nfa.activities.SliderBaseActivity;
import com.calvodex.nfa.adapters.ReportTypeAdapter;
import com.calvodex.nfa.adapters.TableDataAdapter;
import com.calvodex.nfa.adapters.WidgetTableAdapter;
import com.calvodex.nfa.customviews.ResponseFailureException;
import com.calvodex.nfa.customviews.RobotoTextView;
import com.calvodex.nfa.db.DBUtil;
import com.calvodex.nfa_core.model.Inventory;
import com.calvodex.nfa.utils.JSONUtil;
import com.calvodex.nfa.utils.NFAUtil;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment is its own click, spinner-selection and list-click listener, so each handler tells
 * its sources apart by view id.
 */
@SuppressWarnings("deprecation")
public class WidgetDetails extends BaseFragment implements View.OnClickListener,
		AdapterView.OnItemSelectedListener, AdapterView.OnItemClickListener {

	/**
	 * Cached across onCreateView calls so the layout and its loaded data survive view recreation;
	 * it is inflated only while still null.
	 */
	View parentView = null;
	LinearLayout loadingLayout = null;
	LinearLayout emptyLayout = null;
	ListView listView = null;
	ActionBar ab = null;

	LayoutInflater inflater = null;
	Dialog dialog = null;

	/**
	 * widgetId, widgetName, widgetCategory and dashboardId are filled from the fragment arguments
	 * in onCreate, before any view exists.
	 */
	String widgetId = null;
	String widgetName = null;
	int widgetCategory = 0;
	String dashboardId = null;
	/**
	 * Starts as "LastHour" to match chartPeriod 0; callWidgetDetails compares against it to skip a
	 * fetch for the period already shown.
	 */
	String timePeriod = "LastHour";
	String deviceId = null;
	String interfaceId = null;
	/**
	 * Set from the DNS spinner on submit: true for any choice other than the ip_address label.
	 */
	boolean dns = false;
	int count = 10;

	/**
	 * Spinner positions saved on submit (chartPeriod also by the menu) and reapplied when the
	 * dialog is rebuilt, so reopening it shows the previous choices.
	 */
	int chartPeriod = 0;
	int chartCount = 0;
	int chartDevice = 0;
	int chartDNS = 0;
	int chartInterface = 0;
	JSONArray chartArray = null;

	DeviceSpinnerAdapter deviceAdapter = null;
	/**
	 * The item the data is requested for; null until the first fetch picks the first stored item
	 * or the user submits a device or interface.
	 */
	Inventory inventory = null;
	/**
	 * Kept so the period highlight can be reapplied after each fetch; null until
	 * onCreateOptionsMenu runs.
	 */
	Menu menu = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Without this, onCreateOptionsMenu is not called for this fragment.
		setHasOptionsMenu(true);

		if (parentView == null) {
			parentView = inflater.inflate(R.layout.widgets_details, null);
			initViews(parentView);
			initData();
		} else {
			// A View can have only one parent, so the cached view is detached from its previous
			// container before being returned again; adding it while still attached throws
			// IllegalStateException.
			ViewGroup parent = (ViewGroup) parentView.getParent();
			if (parent != null) {
				parent.removeView(parentView);
			}
		}
		// Runs on every view creation, not only the first, so the activity's action bar is set up
		// again whenever this fragment returns.
		initActionBar();

		return parentView;
	}

	private void initViews(View view) {

		loadingLayout = (LinearLayout) view.findViewById(R.id.pageLoadingView);
		listView = (ListView) view.findViewById(R.id.reports_list);
		addFooterView(listView);
		emptyLayout = (LinearLayout) view.findViewById(R.id.emptyView);
		inflater = LayoutInflater.from(getActivity());
		// The page starts in the loading state; WidgetDataTask switches it off when it finishes.
		setLoadingVisibility(true);
	}

	/**
	 * Loading hides both the list and the empty view; not loading shows the list but leaves the
	 * empty view as it is, so constructEmptyLayout, called afterwards, decides whether it appears.
	 */
	private void setLoadingVisibility(boolean isLoading) {

		if (isLoading) {
			loadingLayout.setVisibility(View.VISIBLE);
			emptyLayout.setVisibility(View.GONE);
			listView.setVisibility(View.GONE);
		} else {
			loadingLayout.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Without a network only a toast is shown and no task starts, so the view keeps its current
	 * state.
	 */
	private void initData() {
		if (isNetworkAvailable()) {
			nfaUtil.executeAsyncTask(new WidgetDataTask(), new Void[0]);
		}
	}

	/**
	 * Shows the no-network toast itself, so callers just return on false.
	 */
	private boolean isNetworkAvailable() {

		if (nfaUtil.checkNetworkConnection()) {
			return true;
		} else {
			nfaUtil.showToastError(getActivity(),
					getString(R.string.no_network));
			return false;
		}
	}

	public void initActionBar() {
		ab = ((SliderBaseActivity) getActivity()).getSupportActionBar();
		ab.setDisplayShowTitleEnabled(true);
		ab.setDisplayHomeAsUpEnabled(true);
		ab.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
		ab.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.actionbar_layer));
		// Only the widget name is set here; the subtitle comes later from setWidgetTitle once the
		// inventory is known.
		ab.setTitle(widgetName);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Bundle args = getArguments();
		if (args != null) {
			widgetId = args.getString("widget_id");
			widgetName = args.getString("widget_name");
			widgetCategory = args.getInt("widget_category");
			dashboardId = args.getString("dash_id");
		}
		super.onCreate(args);
	}

	/**
	 * For an interface chosen in the dialog, rName holds the parent device name, giving a subtitle
	 * such as "Router1[Gi0/1]"; when rName is null only the item name is shown.
	 */
	private void setWidgetTitle() {
		if (inventory != null) {
			String rName = inventory.getrName();
			String name = inventory.getName();
			if (rName != null) {
				String subtitle = inventory.getrName() + "["
						+ inventory.getName() + "]";
				ab.setSubtitle(subtitle);
			} else {
				ab.setSubtitle(name);
			}
		}
	}

	/**
	 * An empty or null array hides the list, but an adapter is still installed; the adapter type
	 * depends on whether DBUtil flags the widget as newly added.
	 */
	private void constructTableListView(JSONArray tableArray) {

		if (tableArray == null || tableArray.length() == 0) {
			listView.setVisibility(ListView.INVISIBLE);
		}

		if (DBUtil.INSTANCE.checkIsNewlyAddedWidget(widgetId)) {
			WidgetTableAdapter adapter = new WidgetTableAdapter(getActivity(), -1, tableArray,
					widgetName);
			listView.setAdapter(adapter);
		} else {
			TableDataAdapter adapter = new TableDataAdapter(getActivity(), -1, tableArray, true);
			listView.setAdapter(adapter);
		}
		listView.setOnItemClickListener(this);
	}

	/**
	 * Both defaults apply only when the message is null and the image is -1; e.g. (null, -1) gives
	 * the no_data text with ic_nodata, while ("Timeout", -1) keeps the text and falls back only to
	 * ic_nodata. The list is hidden either way.
	 */
	private void constructEmptyLayout(LinearLayout emptyLayout,
			String emptyMessage, int emptyImage) {

		emptyLayout.setVisibility(LinearLayout.VISIBLE);
		ImageView imageView = (ImageView) emptyLayout
				.findViewById(R.id.emptyImage);

		RobotoTextView messageTextView = (RobotoTextView) emptyLayout
				.findViewById(R.id.emptyMessage);
		if (emptyMessage == null && emptyImage == -1) {
			emptyMessage = getString(R.string.no_data);
			emptyImage = R.drawable.ic_nodata;
		}
		imageView.setImageResource(emptyImage != -1 ? emptyImage : R.drawable.ic_nodata);
		messageTextView.setText(emptyMessage);
		listView.setVisibility(View.GONE);
	}

	private CardView createChartLayout(JSONArray chartArray,
			String chartTitle, int position) {
		constructEmptyLayout(emptyLayout, null, -1);
		return null;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Menu ids map to server period strings. chartPeriod keeps the period spinner index in
		// step with the menu choice.
		// if/else, not switch: the app's R ids are not compile-time constants
		int id = item.getItemId();
		if (id == android.R.id.home) {
			onBackPressed();
			return true;
		} else if (id == R.id.last_hour) {
			callWidgetDetails("LastHour");
			chartPeriod = 0;
		} else if (id == R.id.last_6_hour) {
			callWidgetDetails("Last6Hour");
			chartPeriod = 1;
		} else if (id == R.id.yesterday) {
			callWidgetDetails("Yesterday");
		} else if (id == R.id.today) {
			callWidgetDetails("today");
			chartPeriod = 2;
		} else if (id == R.id.last_24_hours) {
			callWidgetDetails("Last24Hour");
			chartPeriod = 3;
		} else if (id == R.id.edit_widget) {
			showEditWidgetDialog();
		}
		// Period choices fall through to the superclass result; only Home returns true directly.
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Category 0 widgets need no inventory list, so their dialog is built directly. For category 1
	 * the stored list of category index 0 is counted instead, the same list getDevicesCursor uses
	 * for the device spinner.
	 */
	private void showEditWidgetDialog() {

		int checkCategory = widgetCategory;
		if (widgetCategory == 0) {
			dialog = createAlertDialog(false, checkCategory);
		} else {
			if (widgetCategory == 1) {
				checkCategory = 0;
			}

			Cursor inventoryCursor = DBUtil.INSTANCE
					.getInventoryLists(JSONUtil.INSTANCE
							.getInventoryCategory(checkCategory));

			int inventoryCount = inventoryCursor.getCount();
			// Only the count is needed, so the cursor is closed at once.
			inventoryCursor.close();
			// An empty local list means the dialog must first fetch the inventory, which needs a
			// network; offline, a toast is shown and no dialog opens.
			if (inventoryCount == 0) {
				if (NFAUtil.INSTANCE.checkNetworkConnection()) {
					dialog = createAlertDialog(true, checkCategory);
				} else {
					NFAUtil.INSTANCE.showToastError(getActivity(), getString(R.string.no_network));
					return;
				}
			} else {
				dialog = createAlertDialog(false, widgetCategory);
			}
		}
		// The dialog is kept in the field so the close and submit handlers can dismiss it.
		dialog.show();
	}

	/**
	 * The parameter shadows the field. In refresh mode the view is left empty here and
	 * FetchInventory fills it after the request, while the dialog already shows its loading view.
	 */
	private Dialog createAlertDialog(boolean isWidgetRefresh, int widgetCategory) {

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(),
				AlertDialog.THEME_HOLO_LIGHT);

		View editWidgetView = getDialogView();
		LinearLayout closeWidget = (LinearLayout) editWidgetView
				.findViewById(R.id.close_widget);
		closeWidget.setOnClickListener(this);

		if (isWidgetRefresh) {
			NFAUtil.INSTANCE.executeAsyncTask(new FetchInventory(editWidgetView),
					new Integer[] { widgetCategory });
		} else {
			editWidgetView = setWidgetProperties(editWidgetView);
		}

		builder.setView(editWidgetView);
		Dialog dialog = builder.create();

		// The window attributes are changed before the caller shows the dialog, so the animation
		// applies to its first appearance.
		dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
		dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
		return dialog;
	}

	private View getDialogView() {

		// Inflated with no parent; the dialog supplies the layout container when the view is set
		// on the builder.
		return inflater.inflate(R.layout.edit_widget, null);
	}

	/**
	 * Returns the same view it was given, after filling in the name, category text and the spinner
	 * sections.
	 */
	private View setWidgetProperties(View dialogView) {

		RobotoTextView chartName = (RobotoTextView) dialogView
				.findViewById(R.id.chart_name);
		chartName.setText(widgetName);
		chartName.setSelected(true);

		EditText chartCategory = (EditText) dialogView
				.findViewById(R.id.chart_category);
		chartCategory.setText(JSONUtil.INSTANCE.getInventoryCategory(widgetCategory));
		setDevicesProperties(dialogView);
		return dialogView;
	}

	private void setDevicesProperties(View dialogView) {

		// The local Spinner shadows the int field chartPeriod, hence this.chartPeriod for the
		// saved position.
		Spinner chartPeriod = (Spinner) dialogView
				.findViewById(R.id.chart_period);
		chartPeriod.setOnItemSelectedListener(this);
		setReportSpinnerAdapter(chartPeriod,
				getResources().getStringArray(R.array.period_array));
		chartPeriod.setSelection(this.chartPeriod);
		setSelectedPosition(this.chartPeriod);

		Spinner countTime = (Spinner) dialogView.findViewById(R.id.chart_count);
		countTime.setOnItemSelectedListener(this);
		setReportSpinnerAdapter(countTime,
				getResources().getStringArray(R.array.count_array));
		countTime.setSelection(chartCount);
		setSelectedPosition(chartCount);

		Button submitButton = (Button) dialogView
				.findViewById(R.id.submit_button);
		submitButton.setOnClickListener(this);
		GradientDrawable drawable = (GradientDrawable) submitButton
				.getBackground();
		drawable.setColor(getResources().getColor(R.color.success));

		// Category 0 stops here, so its dialog has no device, interface or DNS section.
		if (widgetCategory == 0) {
			return;
		}

		Spinner widgetDevices = (Spinner) dialogView
				.findViewById(R.id.chart_device);
		widgetDevices.setOnItemSelectedListener(this);

		RobotoTextView noDeviceLabel = (RobotoTextView) dialogView
				.findViewById(R.id.chart_device_label);
		noDeviceLabel.setText(JSONUtil.INSTANCE.getInventoryCategory(widgetCategory));
		// For category 1 this also relabels the section with category 0's name.
		Cursor deviceCursor = getDevicesCursor(widgetCategory, noDeviceLabel);

		// A non-empty cursor becomes the adapter's data source; an empty one shows a "No
		// <category>" text in place of the spinner and its arrow.
		if (deviceCursor.getCount() != 0) {
			setDeviceSpinnerAdapter(widgetDevices, deviceCursor, widgetCategory);
			widgetDevices.setSelection(chartDevice);
			setDeviceAdapterSelectedPosition(chartDevice);
		} else {
			EditText noDevices = (EditText) dialogView
					.findViewById(R.id.chart_no_device);
			noDevices.setText(getString(R.string.no) + " "
					+ JSONUtil.INSTANCE.getInventoryCategoryFromIndex(widgetCategory));
			noDevices.setVisibility(EditText.VISIBLE);
			widgetDevices.setVisibility(Spinner.GONE);
			View arrowView = dialogView.findViewById(R.id.spinner_arrow);
			if (arrowView != null) {
				arrowView.setVisibility(View.INVISIBLE);
			}
		}
		dialogView.findViewById(R.id.device_layout)
				.setVisibility(LinearLayout.VISIBLE);

		// Interfaces of the first device are listed only when a device exists
		if (widgetCategory == 1 && deviceCursor.moveToFirst()) {
			setInterfaceSpinner(
					deviceCursor.getString(deviceCursor
							.getColumnIndex("device_id")),
					dialogView);
		}
		// A non-empty cursor is left open because the device adapter reads rows from it lazily
		// when drawing.
		if (deviceCursor.getCount() == 0) {
			deviceCursor.close();
		}

		// The DNS row appears only for widgets JSONUtil reports as DNS-capable, restored from
		// this.chartDNS.
		if (JSONUtil.INSTANCE.isWidgetSupportedDNS(widgetId)) {
			Spinner chartDNS = (Spinner) dialogView.findViewById(R.id.chart_dns);
			chartDNS.setOnItemSelectedListener(this);
			setReportSpinnerAdapter(chartDNS,
					getResources().getStringArray(R.array.dns_array));
			chartDNS.setSelection(this.chartDNS);
			setSelectedPosition(this.chartDNS);
			dialogView.findViewById(R.id.dns_layout)
					.setVisibility(LinearLayout.VISIBLE);
		}
	}

	/**
	 * Category 1 widgets pick an interface under a device, so their device spinner lists the
	 * category 0 items; the reassignment changes only the local copy.
	 */
	private Cursor getDevicesCursor(int widgetCategory, RobotoTextView textView) {

		if (widgetCategory == 1) {
			textView.setText(JSONUtil.INSTANCE.getInventoryCategory(0));
			widgetCategory = 0;
		}
		return DBUtil.INSTANCE.getInventoryLists(JSONUtil.INSTANCE
				.getInventoryCategory(widgetCategory));
	}

	/**
	 * A repeated period causes no fetch. timePeriod changes only when a network is present, so an
	 * offline choice keeps the old period.
	 */
	private void callWidgetDetails(String timePeriod) {

		if (this.timePeriod.equals(timePeriod)) {
			return;
		}

		if (isNetworkAvailable()) {
			this.timePeriod = timePeriod;
			nfaUtil.executeAsyncTask(new WidgetDataTask(), new Void[0]);
		}
	}

	/**
	 * menu.getItem(0) is the first item of time_period, the menu inflated first, and is
	 * highlighted with the current period.
	 */
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.time_period, menu);
		inflater.inflate(R.menu.edit_widget_menu, menu);
		this.menu = menu;
		nfaUtil.setMenuVisibility(true, menu);
		nfaUtil.setMenuSelectedColor(menu.getItem(0),
				nfaUtil.getMenuId(timePeriod));
		updateOptionMenu();
	}

	/**
	 * Reapplies menu state directly through onPrepareOptionsMenu; does nothing before the menu
	 * exists.
	 */
	private void updateOptionMenu() {

		if (menu != null) {
			onPrepareOptionsMenu(menu);
		}
	}

	/**
	 * Failures are stored in fields during the background call and turned into views in
	 * onPostExecute, because views may be touched only on the main thread.
	 */
	class WidgetDataTask extends AsyncTask<Void, Void, JSONObject> {

		ResponseFailureException exception = null;
		JSONException parseError = null;

		@Override
		protected void onPreExecute() {

			super.onPreExecute();
			setLoadingVisibility(true);
		}

		@Override
		protected JSONObject doInBackground(Void... params) {

			// For a non-zero category with no stored item, the response stays null without setting
			// either error field.
			JSONObject responseObject = null;
			try {
				if (widgetCategory == 0) {
					responseObject = nfaUtil.getWidgetResponse(widgetId,
							timePeriod, widgetCategory, count, null, dns);
				} else {
					// The first fetch uses the first stored item of the category; later fetches
					// reuse the inventory chosen in the dialog.
					if (inventory == null) {
						inventory = DBUtil.INSTANCE.getFirstInventoryObject(
								widgetCategory, 1);
					}

					if (inventory != null) {
						responseObject = nfaUtil.getWidgetResponse(widgetId,
								timePeriod, widgetCategory, count,
								inventory.getID(), dns);
					}
				}
			} catch (ResponseFailureException exp) {
				exception = exp;
			} catch (JSONException e) {
				parseError = e;
				e.printStackTrace();
			}
			return responseObject;
		}

		@Override
		protected void onPostExecute(JSONObject responseObject) {
			super.onPostExecute(responseObject);

			// The request can outlast the fragment; once detached, getString and other
			// context-backed calls would throw IllegalStateException.
			if (!isAdded()) {
				return;
			}

			setLoadingVisibility(false);
			// A server failure is checked before a parse failure; both show their message with the
			// server-error icon.
			if (exception != null) {
				constructEmptyLayout(emptyLayout, exception.getMessage(),
						R.drawable.ic_server_error);
			} else if (parseError != null) {
				constructEmptyLayout(emptyLayout, parseError.getMessage(),
						R.drawable.ic_server_error);
			} else {
				chartArray = JSONUtil.INSTANCE
						.getWidgetChartArray(responseObject, widgetName, false);

				// The period may have changed through the dialog, so the highlight is reapplied
				// after every successful fetch.
				if (menu != null) {
					nfaUtil.setMenuSelectedColor(menu.getItem(0),
							nfaUtil.getMenuId(timePeriod));
					updateOptionMenu();
				}

				CardView chartView = createChartLayout(chartArray, widgetName,
						-1);
				setWidgetTitle();

				if (chartView != null) {
					JSONArray tableArray = JSONUtil.INSTANCE.getWidgetTableArray(
							responseObject, widgetName);

					listView.removeHeaderView(parentView
							.findViewById(R.id.chart_layout));
					listView.addHeaderView(chartView);
					constructTableListView(tableArray);
				}
			}
		}
	}

	/**
	 * Runs inside the edit dialog: the view given is the dialog's own, so every lookup here
	 * targets dialog widgets, not the fragment layout.
	 */
	class FetchInventory extends AsyncTask<Integer, Void, String> {

		ResponseFailureException exception = null;
		IOException ioError = null;
		private View view = null;

		public FetchInventory(View view) {
			this.view = view;
		}

		@Override
		protected void onPreExecute() {

			view.findViewById(R.id.edit_container).setVisibility(LinearLayout.GONE);
			view.findViewById(R.id.pageLoadingView).setVisibility(View.VISIBLE);
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(Integer... arg1) {

			// Receives the category from createAlertDialog, which is 0 for interface widgets, so
			// the device list is requested.
			int category = arg1[0];
			try {
				// The returned value is not used; the task only records failures, and on success
				// the form is rebuilt from the local lists.
				NFAUtil.INSTANCE.getInventoryListNew(
						JSONUtil.INSTANCE.getInventoryCategory(category), null,
						"hourly");
			} catch (ResponseFailureException exp) {
				exception = exp;
			} catch (IOException e) {
				ioError = e;
				e.printStackTrace();
			}

			return null;
		}

		@Override
		protected void onPostExecute(String result) {

			super.onPostExecute(result);
			this.view.findViewById(R.id.pageLoadingView).setVisibility(View.GONE);
			// The ioError message is used only when there is no ResponseFailureException.
			if (exception != null || ioError != null) {
				this.view.findViewById(R.id.edit_container).setVisibility(View.GONE);
				((RobotoTextView) this.view.findViewById(R.id.emptyMessage)).setText(
						exception != null ? exception.getMessage() : ioError.getMessage());
				((ImageView) this.view.findViewById(R.id.emptyImage)).setImageResource(R.drawable.ic_server_error);
				this.view.findViewById(R.id.emptyView).setVisibility(View.VISIBLE);
			} else {
				this.view.findViewById(R.id.edit_container).setVisibility(
						LinearLayout.VISIBLE);
				// Fills the now visible form with the spinners and local lists, as in the
				// non-refresh path.
				setWidgetProperties(this.view);
			}
		} // End of onPostExecute
	}

	/**
	 * The device and interface spinners share the deviceAdapter field, so
	 * setDeviceAdapterSelectedPosition affects whichever adapter was installed last.
	 */
	public void setDeviceSpinnerAdapter(Spinner widgetDeviceView, Cursor cursor,
			int widgetCategory) {

		deviceAdapter = new DeviceSpinnerAdapter(getActivity(),
				R.layout.editwidget_dropdown_spinner, R.id.spinner_text,
				cursor, widgetCategory);
		widgetDeviceView.setAdapter(deviceAdapter);
	}

	public void setDeviceAdapterSelectedPosition(int position) {
		if (deviceAdapter != null) {
			deviceAdapter.setSelectedPosition(position);
		}
	}

	@Override
	public void onClick(View view) {

		if (view.getId() == R.id.close_widget) {
			closeWidgetDialog();
		} else if (view.getId() == R.id.submit_button) {
			// The clicked view is the submit button, whose root view gives access to all dialog
			// fields.
			getWidgetProperties(view);
		}
	}

	/**
	 * Period, count and DNS are saved before the category checks, so they are kept even when the
	 * dialog later closes without a fetch.
	 */
	private void getWidgetProperties(View view) {

		if (dialog == null) {
			return;
		}

		if (!isNetworkAvailable()) {
			return;
		}

		// The root view is the dialog window's top view, so every spinner of the edit form can be
		// found from it.
		view = view.getRootView();
		Spinner periodTime = (Spinner) view.findViewById(R.id.chart_period);
		Spinner countTime = (Spinner) view.findViewById(R.id.chart_count);

		String periodText = (String) periodTime.getSelectedItem();
		// The stored position lets setDevicesProperties restore the spinner when the dialog is
		// rebuilt.
		timePeriod = jUtil.getWidgetTimePeriod(periodText);
		chartPeriod = periodTime.getSelectedItemPosition();
		String countText = (String) countTime.getSelectedItem();
		chartCount = countTime.getSelectedItemPosition();
		count = jUtil.getCount(countText);

		if (JSONUtil.INSTANCE.isWidgetSupportedDNS(widgetId)) {
			Spinner chartDNS = (Spinner) view.findViewById(R.id.chart_dns);
			dns = isIPAddress((String) chartDNS.getSelectedItem());
			this.chartDNS = chartDNS.getSelectedItemPosition();
		}

		if (widgetCategory == 0) {
			initData();
			closeWidgetDialog();
			return;
		}

		Spinner deviceName = (Spinner) view.findViewById(R.id.chart_device);
		View selectedDevice = (View) deviceName.getSelectedView();

		// No selected row view, as when the device spinner is hidden for lack of devices, closes
		// the dialog without a fetch; the saved period and count take effect on the next fetch.
		if (selectedDevice == null) {
			closeWidgetDialog();
			return;
		}

		chartDevice = deviceName.getSelectedItemPosition();
		// The id comes from the row tag, which getCustomView sets from the device_id column; the
		// name from the row text.
		String selectedId = (String) selectedDevice.getTag();
		String selectedName = (String) ((RobotoTextView) selectedDevice
				.findViewById(R.id.spinner_text)).getText();

		String parentId = null;
		String parentName = null;
		if (widgetCategory == 1) {
			Spinner interfaces = (Spinner) view
					.findViewById(R.id.chart_interface);
			View selectedInterface = (View) interfaces.getSelectedView();
			if (selectedInterface == null) {
				closeWidgetDialog();
				return;
			}

			chartInterface = interfaces.getSelectedItemPosition();
			// The selected device becomes the parent of the selected interface
			parentId = selectedId;
			parentName = selectedName;
			selectedName = (String) ((RobotoTextView) selectedInterface
					.findViewById(R.id.spinner_text)).getText();
			selectedId = (String) selectedInterface.getTag();
		}

		// A new Inventory replaces the old selection; for categories other than 1 parentId and
		// rName stay null, so the subtitle shows only the name.
		inventory = new Inventory();
		inventory.setID(selectedId);
		inventory.setParentId(parentId);
		inventory.setName(selectedName);
		inventory.setrName(parentName);
		// The fetch starts before the dialog is dismissed, both on the main thread.
		initData();
		closeWidgetDialog();
	}

	/**
	 * Returns true for every choice except the ip_address label; the result is stored in the dns
	 * field.
	 */
	private boolean isIPAddress(String dns) {
		return !dns.equals(getString(R.string.ip_address));
	}

	private void closeWidgetDialog() {
		if (dialog != null) {
			dialog.dismiss();
		}
	}

	@Override
	public void onItemSelected(AdapterView<?> adapterView, View view,
			int position, long arg3) {

		// Returns when no row view is supplied, since the device tag below is read from that view.
		if (view == null) {
			return;
		}

		int viewId = adapterView.getId();

		// The adapter is cast by spinner id: device and interface spinners hold a
		// DeviceSpinnerAdapter, the rest are treated as ReportTypeAdapter.
		if (viewId == R.id.chart_interface || viewId == R.id.chart_device) {
			if (adapterView.getAdapter() != null) {
				((DeviceSpinnerAdapter) adapterView.getAdapter())
						.setSelectedPosition(position);
			}
		} else {
			if (adapterView.getAdapter() != null) {
				((ReportTypeAdapter) adapterView.getAdapter())
						.setSelectedPosition(position);
			}
		}

		// Choosing a device for an interface widget reloads the interface spinner for that device,
		// using the id from the row tag.
		if (viewId == R.id.chart_device && widgetCategory == 1) {
			String deviceId = (String) view.getTag();
			setInterfaceSpinner(deviceId, view.getRootView());
		}
	}

	/**
	 * Each DeviceSpinnerAdapter keeps its cursor open, so the previous interface adapter's cursor
	 * is closed before a new adapter replaces it; an empty result is closed here and a "No
	 * <category>" text replaces the spinner.
	 */
	private void setInterfaceSpinner(String id, View view) {

		Spinner interfaces = (Spinner) view.findViewById(R.id.chart_interface);
		interfaces.setOnItemSelectedListener(this);
		Cursor interfaceCursor = DBUtil.INSTANCE.getInventoryListCursor(
				JSONUtil.INSTANCE.getInventoryCategory(widgetCategory), id);

		if (interfaceCursor.getCount() != 0) {
			if (interfaces.getAdapter() instanceof DeviceSpinnerAdapter) {
				((DeviceSpinnerAdapter) interfaces.getAdapter()).cursor.close();
			}
			setDeviceSpinnerAdapter(interfaces, interfaceCursor, widgetCategory);
			// The saved interface position is reapplied to the new list.
			interfaces.setSelection(chartInterface);
			setDeviceAdapterSelectedPosition(chartInterface);
		} else {
			interfaceCursor.close();
			EditText noInterface = (EditText) view
					.findViewById(R.id.chart_no_interface);
			noInterface.setText(getString(R.string.no) + " "
					+ JSONUtil.INSTANCE.getInventoryCategoryFromIndex(widgetCategory));
			noInterface.setVisibility(EditText.VISIBLE);
			interfaces.setVisibility(Spinner.GONE);
		}
		view.findViewById(R.id.interfaces_layout).setVisibility(
				LinearLayout.VISIBLE);
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {

	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View view, int position,
			long arg3) {

		// ListView positions count the header row, so position - 1 is the tapped row's table
		// index; e.g. the first data row arrives as 1 and becomes 0.
		CardView chartView = createChartLayout(chartArray, widgetName,
				(position - 1));
		if (chartView != null) {
			listView.removeHeaderView(parentView
					.findViewById(R.id.chart_layout));
			listView.addHeaderView(chartView);
		}
	}

	/**
	 * Backed by a cursor, not ArrayAdapter's own list: getCount and every row read the cursor,
	 * which the adapter keeps open. Rows show device_name and carry device_id as their tag, for
	 * interfaces as well as devices.
	 */
	class DeviceSpinnerAdapter extends ArrayAdapter<Cursor> {

		private int layoutResourceId;
		private LayoutInflater layoutInflator;
		int widgetCategory;
		private Cursor cursor;
		int selectedPosition = 0;

		public DeviceSpinnerAdapter(Context context, int resource,
				int textViewResourceId, Cursor cursor, int widgetCategory) {
			super(context, resource, textViewResourceId);

			this.layoutResourceId = resource;
			this.cursor = cursor;
			this.widgetCategory = widgetCategory;
			layoutInflator = (LayoutInflater) getContext().getSystemService(
					Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public View getDropDownView(int position, View convertView,
				ViewGroup parent) {

			// In the open dropdown only the row at selectedPosition shows its selector mark.
			View row = getCustomView(position, convertView, parent);
			if (selectedPosition == position) {
				row.findViewById(R.id.dropdown_selector).setVisibility(
						View.VISIBLE);
			} else {
				row.findViewById(R.id.dropdown_selector).setVisibility(
						View.GONE);
			}
			return row;
		}

		private View getCustomView(int position, View convertView,
				ViewGroup parent) {

			if (convertView == null) {
				convertView = layoutInflator.inflate(layoutResourceId, parent,
						false);
			}

			// The shared cursor is moved to the row's position on each call, so its position
			// changes with every row drawn.
			this.cursor.moveToPosition(position);
			String interfaceName = cursor.getString(cursor
					.getColumnIndex("device_name"));
			String interfaceId = cursor.getString(cursor
					.getColumnIndex("device_id"));
			((RobotoTextView) convertView.findViewById(R.id.spinner_text))
					.setText(interfaceName);
			convertView.setTag(interfaceId);

			return convertView;
		}

		/**
		 * notifyDataSetChanged redraws the dropdown so the selector mark moves to the new row.
		 */
		public void setSelectedPosition(int position) {
			selectedPosition = position;
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return cursor.getCount();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// The closed spinner shows the same row, recoloured with list_item_main.
			View row = getCustomView(position, convertView, parent);
			RobotoTextView deviceName = (RobotoTextView) row
					.findViewById(R.id.spinner_text);
			deviceName.setTextColor(getResources().getColor(
					R.color.list_item_main));

			return row;
		}

	}

}
