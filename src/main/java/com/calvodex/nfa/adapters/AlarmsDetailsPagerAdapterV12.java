/*
 * Builds alarm detail pages for a ViewPager from one of two sources. A cursor with alarm_* columns
 * gives one page per row, and a list of strings describing a single alarm gives exactly one page.
 * Each method checks mCursor first and uses the list only when no cursor was given.
 * instantiateItem inflates alarm_details_pager_v12, fills name, status text and icon, category,
 * technician, time and message, and adds the page to the container. getPageTitle and getAlarmId
 * move the shared cursor before reading it.
 */
package com.calvodex.nfa.adapters;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.calvodex.nfa.R;
import com.calvodex.nfa.customviews.RobotoTextView;
import com.calvodex.nfa.utils.Constants;
import com.calvodex.nfa.utils.NFAUtil;

import java.util.ArrayList;

public class AlarmsDetailsPagerAdapterV12 extends PagerAdapter {

	LayoutInflater mInflater = null;
	Context mContext = null;
	Cursor mCursor = null;
	/**
	 * Values for the single-alarm mode, read by fixed index: 0 name, 1 status, 2 category, 3
	 * technician, 4 time, 5 message, 6 alarm id. instantiateItem needs six entries and getAlarmId
	 * needs seven.
	 */
	ArrayList<String> mdetails = null;
	/**
	 * Points at the technician view of the most recently built cursor page, which need not be the
	 * page on screen; list mode does not set it.
	 */
	public RobotoTextView eventTechnicianView;

	public AlarmsDetailsPagerAdapterV12(Context mContext, ArrayList<String> mResponseData) {
		this.mContext = mContext;
		this.mdetails = mResponseData;
		mInflater = (LayoutInflater) mContext.getApplicationContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
	}

	public AlarmsDetailsPagerAdapterV12(Context mContext, Cursor mCursor) {
		this.mContext = mContext;
		this.mCursor = mCursor;
		mInflater = (LayoutInflater) mContext.getApplicationContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		if (mCursor != null) {
			return mCursor.getCount();
		}
		// List mode shows exactly one page.
		return 1;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {

		if (mCursor != null) {
			// The cursor is shared with getPageTitle and getAlarmId, so it is positioned before
			// every read.
			mCursor.moveToPosition(position);
			View mView = mInflater.inflate(R.layout.alarm_details_pager_v12, null);

			RobotoTextView alarmTitle = (RobotoTextView) mView.findViewById(R.id.alarm_device_type);
			alarmTitle.setText(mCursor.getString(mCursor.getColumnIndex("alarm_displayname")));

			RobotoTextView alarmStatus = (RobotoTextView) mView.findViewById(R.id.alarm_status);
			String sSeverity = mCursor.getString(mCursor.getColumnIndex("alarm_statusStr"));
			alarmStatus.setText(sSeverity);

			ImageView alarmStatusIcon = (ImageView) mView.findViewById(R.id.alarm_status_view);
			alarmStatusIcon.setImageResource(NFAUtil.INSTANCE.getAlarmIconNew(sSeverity));

			RobotoTextView alarmProfile = (RobotoTextView) mView.findViewById(R.id.alarm_category);
			alarmProfile.setText(mCursor.getString(mCursor.getColumnIndex("alarm_category")));
			eventTechnicianView = (RobotoTextView) mView.findViewById(R.id.alarm_technician);
			String assignedTo = mCursor.getString(mCursor.getColumnIndex("alarm_technician"));
			eventTechnicianView.setText(assignedTo);
			RobotoTextView alarmTime = (RobotoTextView) mView.findViewById(R.id.alarm_time);
			alarmTime.setText(mCursor.getString(mCursor.getColumnIndex("alarm_time")));

			RobotoTextView alarmMessage = (RobotoTextView) mView.findViewById(R.id.alarm_message);
			alarmMessage.setText(mCursor.getString(mCursor.getColumnIndex("alarm_message")));

			container.addView(mView);

			return mView;
		}
		// In list mode each field comes from its fixed index in mdetails.
		View mView = mInflater.inflate(R.layout.alarm_details_pager_v12, null);

		RobotoTextView alarmTitle = (RobotoTextView) mView.findViewById(R.id.alarm_device_type);

		alarmTitle.setText(mdetails.get(0));

		RobotoTextView alarmStatus = (RobotoTextView) mView.findViewById(R.id.alarm_status);
		String sSeverity = mdetails.get(1);
		alarmStatus.setText(sSeverity);

		ImageView alarmStatusIcon = (ImageView) mView.findViewById(R.id.alarm_status_view);
		alarmStatusIcon.setImageResource(NFAUtil.INSTANCE.getAlarmIconNew(sSeverity));

		RobotoTextView alarmProfile = (RobotoTextView) mView.findViewById(R.id.alarm_category);
		alarmProfile.setText(mdetails.get(2));

		RobotoTextView alarmTechnician = (RobotoTextView) mView.findViewById(R.id.alarm_technician);
		alarmTechnician.setText(mdetails.get(3));

		RobotoTextView alarmTime = (RobotoTextView) mView.findViewById(R.id.alarm_time);
		alarmTime.setText(mdetails.get(4));

		RobotoTextView alarmMessage = (RobotoTextView) mView.findViewById(R.id.alarm_message);
		alarmMessage.setText(mdetails.get(5));

		container.addView(mView);

		return mView;
	}

	/**
	 * Removes the page view that instantiateItem returned as its key.
	 */
	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view.equals(object);
	}

	@Override
	public CharSequence getPageTitle(int position) {
		if (mCursor != null) {
			mCursor.moveToPosition(position);
			return mCursor.getString(mCursor.getColumnIndex("alarm_displayname"));
		}
		// In list mode the title is entry 0, regardless of position.
		return mdetails.get(0);
	}

	public String getAlarmId(int position) {
		if (mCursor != null) {
			mCursor.moveToPosition(position);

			// Builds from 12300 on identify the alarm by its entity
			if (Constants.b_NUMBER >= 12300) {
				// The entity value is returned as the id when b_NUMBER is at least 12300; for
				// example, 12299 still reads alarm_id.
				return mCursor.getString(mCursor.getColumnIndex("alarm_entity"));
			} else {
				return mCursor.getString(mCursor.getColumnIndex("alarm_id"));
			}
		}
		// List mode returns entry 6, whatever the position.
		return mdetails.get(6);
	}

	private int getDeviceTypeIcon(String deviceType) {

		// Case-insensitive match, e.g. "IFGROUP" gives ic_interface_groups; unmatched types fall
		// back to ic_interface.
		if (deviceType.equalsIgnoreCase("INTERFACE"))
			return R.drawable.ic_interface;
		else if (deviceType.equalsIgnoreCase("IPGROUP"))
			return R.drawable.ic_ip_groups;
		else if (deviceType.equalsIgnoreCase("IFGROUP"))
			return R.drawable.ic_interface_groups;
		else
			return R.drawable.ic_interface;
	}

	public String getEventType(int position) {

		// Reads only the cursor, so it needs an adapter built with the Cursor constructor.
		mCursor.moveToPosition(position);
		return mCursor.getString(mCursor.getColumnIndex("alarm_event_type"));

	}

}
