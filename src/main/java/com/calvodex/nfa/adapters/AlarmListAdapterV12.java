/*
 * Fills alarm list rows from a cursor with alarm_* columns. newView inflates an
 * alarm_list_item_v12 row, and bindView copies alarm_displayname, alarm_statusStr, alarm_essage,
 * alarm_deviceName and alarm_time into it. The status icon comes from NFAUtil.getAlarmIconNew, and
 * the second line joins status and device name. Views are reached through an AlarmViewHolder taken
 * from the view's tag when one is set.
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

public class AlarmListAdapterV12 extends CursorAdapter {

	Context context = null;
	long currentTime = System.currentTimeMillis();

	public AlarmListAdapterV12(Context context, Cursor c, boolean autoRequery) {
		// Auto-requery is always off for the base adapter, whatever the caller passes.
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
		String alarmName = cursor.getString(cursor.getColumnIndex("alarm_displayname"));
		alarmViewHolder.alarmName.setText(alarmName);

		String alarmStatus = cursor.getString(cursor.getColumnIndex("alarm_statusStr"));
		alarmViewHolder.alarmStatus.setImageResource(NFAUtil.INSTANCE.getAlarmIconNew(alarmStatus));

		String alarmMessage = cursor.getString(cursor.getColumnIndex("alarm_essage"));
		alarmViewHolder.alarmMessage.setText(alarmMessage);

		String alarmProfileName = cursor.getString(cursor.getColumnIndex("alarm_deviceName"));
		// Shown as status and device name joined by " - ", e.g. "Major" and "Router1" give "Major
		// - Router1".
		alarmViewHolder.alarmProfile.setText(getProfileName(alarmStatus, alarmProfileName));

		cursor.getLong(cursor.getColumnIndex("alarm_modTime"));
		String alarmTime = cursor.getString(cursor.getColumnIndex("alarm_time"));
		// The alarm_time text is shown as stored, with no reformatting.
		alarmViewHolder.alarmTime.setText(alarmTime);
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
		// Uses the stored context and no parent view, with the v12 row layout.
		return LayoutInflater.from(context).inflate(R.layout.alarm_list_item_v12, null);
	}

	private void setAlarmStatus(AlarmViewHolder alarmViewHolder, String alarmStatus) {

		// Alarm Status
		int statusIcon = NFAUtil.INSTANCE.getAlarmIconNew(alarmStatus);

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
		// Joins status and the second value with " - ", e.g. "Major" and "Edge" give "Major -
		// Edge".
		return new StringBuilder(alarmStatus).append(" - ").append(alarmProfile).toString();
	}

	private String getTime(String time) {
		// Returns the text before the first space, e.g. "09:05 AM" gives "09:05"; text without a
		// space comes back whole.
		return time.split(" ")[0];
	}

	/**
	 * Bundles the five child views of one alarm row for bindView.
	 */
	public static class AlarmViewHolder {

		TextView alarmName = null;
		ImageView alarmStatus = null;
		TextView alarmMessage = null;
		TextView alarmTime = null;
		TextView alarmProfile = null;
	}

}
