/*
 * Shows a JSON table as a list of rows, reading rows from its own tableData field rather than from
 * the ArrayAdapter's item list. getCount and getView both index tableData, and add replaces it and
 * refreshes the list. Each row is either a JSONArray of columns or a JSONObject read by key. The
 * widget flag set in the constructor changes two things: four-column rows also show an interface
 * name, and each row gets a colored status marker in place of its icon.
 */
package com.calvodex.nfa_core.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.calvodex.nfa_core.R;
import com.calvodex.nfa.customviews.RobotoTextView;

import org.json.JSONArray;
import org.json.JSONObject;

public  class TableDataAdapterV12 extends ArrayAdapter<JSONArray> {


	private Context context = null;

	/**
	 * Each entry is either a JSONArray of column values or a JSONObject; add swaps in a whole new
	 * array.
	 */
	JSONArray tableData = null;

	boolean isFromWidget = false;

	String reportType = "";

	/**
	 * Loaded only when isFromWidget is true, which is also the only case in which getView calls
	 * getColor to index it.
	 */
	String[] colorsArray = null;

	public TableDataAdapterV12(Context context, int textviewId, JSONArray dataList, boolean isFromWidget, String type) {
		super(context, R.layout.listview_table_item_v12);
		this.context = context;
		reportType = type;
		this.tableData = dataList;
		this.isFromWidget = isFromWidget;
		if(isFromWidget) {
			colorsArray = context.getResources().getStringArray(R.array.colors_array);
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		String timelabel = "", intrafficlabel = "", outtrafficlabel = "", interfaceName = "";
		// Only a newly inflated row gets a holder; a recycled row already carries one in its tag,
		// which is read just below.
		if (convertView == null) {

			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.listview_table_item_v12, null);

			initHolders(convertView);
		}

		holder = (ViewHolder) convertView.getTag();

		JSONArray dataList = null;
		// optJSONArray returns null when the entry is not an array, and that null sends the row to
		// the JSONObject branch.
		dataList = tableData.optJSONArray(position);

		int length = 0;

		if (dataList != null) {
			length = dataList.length();
			timelabel = dataList.optString(0);
			// Example: in widget mode a four-entry row such as [time, iface, in, out] fills all
			// four labels, while a three-entry row, or any row outside widget mode, takes in and
			// out from indices 1 and 2.
			if (length == 4 && isFromWidget) {
				// widget rows carry the interface name before the traffic columns
				interfaceName = dataList.optString(1);
				intrafficlabel = dataList.optString(2);
				outtrafficlabel = dataList.optString(3);
			} else {
				intrafficlabel = dataList.optString(1);
				outtrafficlabel = dataList.optString(2);
			}
		} else {

			// Object rows map Name to the first label, traffic to the in label and volume to the
			// out label.
			JSONObject object = tableData.optJSONObject(position);

			timelabel = object.optString("Name");
			intrafficlabel = object.optString("traffic");
			outtrafficlabel = object.optString("volume");
		}
		if (timelabel != null) {
			holder.timeLabel.setText(timelabel);
		}
		// The interface label is shown only in the four-column widget case and hidden otherwise,
		// so a recycled row never keeps the previous row's name.
		if(length == 4 && isFromWidget) {
			holder.interfaceName.setVisibility(View.VISIBLE);
			interfaceName = "[" + interfaceName + "]";
			holder.interfaceName.setText(interfaceName);
			holder.inLabel.setText(intrafficlabel);
			holder.outLabel.setText(outtrafficlabel);
		} else {
			holder.interfaceName.setVisibility(View.GONE);
			holder.inLabel.setText(intrafficlabel);
			holder.outLabel.setText(outtrafficlabel);
		}

		if(isFromWidget) {
			// mutate() gives this row's background its own drawable state, so coloring it does not
			// recolor other views sharing the same drawable.
			GradientDrawable drawable = (GradientDrawable) holder.statusView.getBackground().mutate();
			drawable.setColor(getColor(position));
		}
		return convertView;
	}

	public int getColor(int position) {
		// Positions past the end of colors_array use the status_down color; with a five-entry
		// array, rows 0 to 4 get their own colors and row 5 onward get status_down.
		if(position >= colorsArray.length) {
			return ContextCompat.getColor(context, R.color.status_down);
		} else {
			// Each entry must be a string Color.parseColor accepts, such as #RRGGBB, or the call
			// throws IllegalArgumentException.
			return Color.parseColor(colorsArray[position]);
		}
	}


	public static class ViewHolder {
		RobotoTextView timeLabel = null;
		RobotoTextView inLabel = null;
		RobotoTextView outLabel = null;
		ImageView statusIcon = null;
		View statusView = null;
		RobotoTextView interfaceName = null;
	}

	/**
	 * Finds every child view once and stores them in the view's tag, where getView reads them
	 * back; in widget mode it also hides the icon and shows the status marker.
	 */
	private void initHolders(View convertView) {
		ViewHolder holder = new ViewHolder();
		holder.timeLabel = (RobotoTextView) convertView.findViewById(R.id.source_name);
		holder.inLabel = (RobotoTextView) convertView.findViewById(R.id.in_traffic);
		holder.outLabel = (RobotoTextView) convertView.findViewById(R.id.out_traffic);
		holder.statusIcon = (ImageView) convertView.findViewById(R.id.icon);
		holder.statusView = (View) convertView.findViewById(R.id.status);
		holder.interfaceName = (RobotoTextView) convertView.findViewById(R.id.interface_name);
		if(isFromWidget) {
			holder.statusIcon.setVisibility(View.GONE);
			holder.statusView.setVisibility(View.VISIBLE);
		}
		convertView.setTag(holder);
	}

	@Override
	public int getCount() {
		return tableData.length();
	}

	/**
	 * Replaces the table with the given array, also appends it as one item to the superclass list,
	 * then redraws.
	 */
	@Override
	public void add(JSONArray tableData) {
		this.tableData = tableData;
		super.add(tableData);
		notifyDataSetChanged();
	}

	@Override
	public int getItemViewType(int position) {

		return position;
	}
}
