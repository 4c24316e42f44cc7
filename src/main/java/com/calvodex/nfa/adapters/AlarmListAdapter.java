/*
 * Fills alarm list rows from a cursor. CursorAdapter calls newView to inflate an alarm_list_item
 * row, then bindView to copy the current row's device_list, severity, message, profile_name and
 * event time into it. Views are reached through an AlarmViewHolder, taken from the view's tag when
 * one is set. Row times are formatted against currentTime, which is fixed when the adapter is
 * built, so all rows share one reference instant.
 */
package com.calvodex.nfa.adapters;

import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cursoradapter.widget.CursorAdapter;

import com.calvodex.nfa.R;
import com.calvodex.nfa.utils.NFAUtil;

public class AlarmListAdapter extends CursorAdapter {

	Context context = null;
	/**
	 * Reference instant for relative row times. The constructor sets it again, and nothing here
	 * refreshes it after that.
	 */
	long currentTime = System.currentTimeMillis();

	public AlarmListAdapter(Context context, Cursor c, boolean autoRequery) {
		// Passes false for auto-requery whatever the caller gives, so the base adapter does not
		// requery on content changes.
		super(context, c, false);
		this.context = context;
		currentTime = System.currentTimeMillis();
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		AlarmViewHolder alarmViewHolder = (AlarmViewHolder) view.getTag();
		// Built from the row's child views when the view carries no holder tag.
		if (alarmViewHolder == null) {
			alarmViewHolder = initViewHolder(view);
		}

		// Alarm Details
		String alarmName = cursor.getString(cursor.getColumnIndex("device_list"));
		alarmViewHolder.alarmName.setText(alarmName);

		String alarmStatus = cursor.getString(cursor.getColumnIndex("severity"));
		alarmViewHolder.alarmStatus.setImageResource(NFAUtil.INSTANCE.getAlarmIcon(alarmStatus));

		String alarmMessage = cursor.getString(cursor.getColumnIndex("message"));
		alarmViewHolder.alarmMessage.setText(alarmMessage);

		String alarmProfileName = cursor.getString(cursor.getColumnIndex("profile_name"));
		alarmViewHolder.alarmProfile.setText(getProfileName(alarmStatus, alarmProfileName));

		long createTimeLong = cursor.getLong(cursor.getColumnIndex("event_time_long"));
		// Zero counts as no numeric time; then the event_time text is shown, cut to its first
		// space-separated word by getTime.
		if (createTimeLong != 0) {
			alarmViewHolder.alarmTime.setText(NFAUtil.INSTANCE.getListviewTime(createTimeLong, currentTime));
		} else {
			String alarmTime = cursor.getString(cursor.getColumnIndex("event_time"));
			alarmTime = getTime(alarmTime);
			alarmViewHolder.alarmTime.setText(alarmTime);
		}
	}

	private AlarmViewHolder initViewHolder(View view) {
		AlarmViewHolder alarmViewHolder = new AlarmViewHolder();

		alarmViewHolder.alarmStatus = (ImageView) view.findViewById(R.id.alarm_status);
		alarmViewHolder.alarmName = (TextView) view.findViewById(R.id.alarm_name);
		alarmViewHolder.alarmTime = (TextView) view.findViewById(R.id.alarm_time);
		alarmViewHolder.alarmMessage = (TextView) view.findViewById(R.id.alarm_message);
		alarmViewHolder.alarmProfile = (TextView) view.findViewById(R.id.alarm_profile);

		return alarmViewHolder;
	}

	@Override
	public View newView(Context ctx, Cursor cursor, ViewGroup parent) {
		// Inflates from the stored context, not ctx, and with no parent view.
		return LayoutInflater.from(context).inflate(R.layout.alarm_list_item, null);
	}

	private void setAlarmStatus(AlarmViewHolder alarmViewHolder, String alarmStatus) {

		// Alarm Status
		int statusIcon = NFAUtil.INSTANCE.getAlarmIcon(alarmStatus);

		GradientDrawable bgShape = (GradientDrawable) alarmViewHolder.alarmStatus.getBackground().mutate();
		bgShape.setColor(getColor(statusIcon));
	}

	private String getString(int resource) {
		return context.getString(resource);
	}

	private int getColor(int id) {
		return context.getResources().getColor(id);
	}

	private String getProfileName(String alarmStatus, String alarmProfile) {
		// Joins the two values with " - ", e.g. "Critical" and "Core" give "Critical - Core".
		return new StringBuilder(alarmStatus).append(" - ").append(alarmProfile).toString();
	}

	private String getTime(String time) {
		// Keeps the text before the first space, e.g. "12:30 PM" becomes "12:30"; text without a
		// space is returned whole.
		return time.split(" ")[0];
	}

	/**
	 * Bundles the five child views of one alarm row so bindView can set them through one object.
	 */
	public static class AlarmViewHolder {

		TextView alarmName = null;
		ImageView alarmStatus = null;
		TextView alarmMessage = null;
		TextView alarmTime = null;
		TextView alarmProfile = null;
	}

}
