/*
 * Builds one detail page per alarm cursor row for a ViewPager. instantiateItem moves the shared
 * cursor to the page position and inflates alarm_details_pager. It fills device name, severity
 * text and icon, profile, event time, device type with its icon, and message, then adds the page
 * to the container. The page view itself is the key, so isViewFromObject compares by equality and
 * destroyItem removes it. getPageTitle and getAlarmId also reposition the same cursor before
 * reading, so the cursor sits wherever the last call left it.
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
import com.calvodex.nfa.utils.NFAUtil;

public class AlarmsDetailsPagerAdapter extends PagerAdapter {

	LayoutInflater mInflater = null;
	Context mContext = null;
	Cursor mCursor = null;

	public AlarmsDetailsPagerAdapter(Context mContext, Cursor mCursor) {
		this.mContext = mContext;
		this.mCursor = mCursor;
		// The inflater comes from the application context, not the passed context.
		mInflater = (LayoutInflater) mContext.getApplicationContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// One page per cursor row, so an empty cursor gives no pages.
		return mCursor.getCount();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Reposition first, because the other methods move the same cursor.
		mCursor.moveToPosition(position);
		View mView = mInflater.inflate(R.layout.alarm_details_pager, null);

		RobotoTextView alarmTitle = (RobotoTextView) mView.findViewById(R.id.alarm_device_type);
		alarmTitle.setText(mCursor.getString(mCursor.getColumnIndex("device_list")));

		RobotoTextView alarmStatus = (RobotoTextView) mView.findViewById(R.id.alarm_status);
		String sSeverity = mCursor.getString(mCursor.getColumnIndex("severity"));
		alarmStatus.setText(sSeverity);

		ImageView alarmStatusIcon = (ImageView) mView.findViewById(R.id.alarm_status_view);
		alarmStatusIcon.setImageResource(NFAUtil.INSTANCE.getAlarmIcon(sSeverity));

		RobotoTextView alarmProfile = (RobotoTextView) mView.findViewById(R.id.profile_name);
		alarmProfile.setText(mCursor.getString(mCursor.getColumnIndex("profile_name")));

		RobotoTextView alarmTime = (RobotoTextView) mView.findViewById(R.id.alarm_event_time);
		alarmTime.setText(mCursor.getString(mCursor.getColumnIndex("event_time")));

		RobotoTextView alarmType = (RobotoTextView) mView.findViewById(R.id.device_type);
		String sDeviceType = mCursor.getString(mCursor.getColumnIndex("device_type"));
		alarmType.setText(sDeviceType);

		ImageView alarmIcon = (ImageView) mView.findViewById(R.id.alarm_device_icon);
		alarmIcon.setImageResource(getDeviceTypeIcon(sDeviceType));

		RobotoTextView alarmMessage = (RobotoTextView) mView.findViewById(R.id.alarm_message);
		alarmMessage.setText(mCursor.getString(mCursor.getColumnIndex("message")));

		// The adapter itself must add the page to the container; the pager only receives the
		// returned object.
		container.addView(mView);

		return mView;
	}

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
		mCursor.moveToPosition(position);
		return mCursor.getString(mCursor.getColumnIndex("device_list"));
	}

	public String getAlarmId(int position) {
		mCursor.moveToPosition(position);
		// The position is a page index, and the cursor is left on that row afterward.
		return mCursor.getString(mCursor.getColumnIndex("alarm_id"));
	}

	private int getDeviceTypeIcon(String deviceType) {

		// Matched ignoring case, e.g. "ipgroup" gives ic_ip_groups; any other type, including
		// INTERFACE, gets ic_interface.
		if (deviceType.equalsIgnoreCase("INTERFACE"))
			return R.drawable.ic_interface;
		else if (deviceType.equalsIgnoreCase("IPGROUP"))
			return R.drawable.ic_ip_groups;
		else if (deviceType.equalsIgnoreCase("IFGROUP"))
			return R.drawable.ic_interface_groups;
		else
			return R.drawable.ic_interface;
	}

}
