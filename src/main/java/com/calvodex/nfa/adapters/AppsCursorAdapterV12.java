/*
 * Shows rows of a database cursor in a RecyclerView using the apps_list_item_v12 layout. For each
 * row, the app_name, vol and util columns go into text views, and util also chooses the colour
 * tint for the app icon. onBindViewHolder and getCursorAtPosition share a single cursor and
 * reposition it each time, and the list length is the cursor's row count. Passing a new cursor to
 * changeCursor redraws every row, while null is ignored.
 */
package com.calvodex.nfa.adapters;

import android.content.Context;
import android.database.Cursor;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvodex.nfa.R;
import com.calvodex.nfa.customviews.RobotoTextView;
import com.calvodex.nfa.utils.NFAUtil;

public class AppsCursorAdapterV12 extends RecyclerView.Adapter<AppsCursorAdapterV12.AppsViewHolder> {

    /**
     * Shared by binding, counting and getCursorAtPosition. Its row pointer moves with every bind.
     */
    Cursor mCursor;
    NFAUtil nfaUtil = NFAUtil.INSTANCE;
    Context context;
	
	public AppsCursorAdapterV12(Context context, Cursor cursor) {
         this.context = context;
         this.mCursor = cursor;
     }

	/**
	 * Holds the views found once per inflated row. The icon image is fixed to ic_application, and
	 * binding only recolours it.
	 */
	public static final class AppsViewHolder extends RecyclerView.ViewHolder {
        RobotoTextView appName = null;
        RobotoTextView traffic = null;
        RobotoTextView traffic_pers = null;
        ImageView appIcon = null;
        public AppsViewHolder(View view) {
            super(view);
            appName = (RobotoTextView) view.findViewById(R.id.device_name);
            traffic = (RobotoTextView) view.findViewById(R.id.apps_traffic);
            traffic_pers = (RobotoTextView) view.findViewById(R.id.apps_traffic_percentage);
            appIcon = (ImageView) view.findViewById(R.id.device_icon);
            appIcon.setImageResource(R.drawable.ic_application);  
        }
    }
	
	@Override
	public AppsViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
		// The int argument is the view type supplied by RecyclerView. Every holder is built from
		// apps_list_item_v12.
		View view = LayoutInflater.from(context).inflate(R.layout.apps_list_item_v12, null);
		AppsViewHolder appsViewHolder = new AppsViewHolder(view);
        return appsViewHolder;
	}

	@Override
	public void onBindViewHolder(AppsViewHolder appsViewHolder, int position) {
		// Points the cursor at this position before any column is read.
		mCursor.moveToPosition(position);
		
        String appName = mCursor.getString(mCursor.getColumnIndex("app_name"));
        appsViewHolder.appName.setText(appName);
        
        String appTraffic = mCursor.getString(mCursor.getColumnIndex("vol"));
        appsViewHolder.traffic.setText(appTraffic);
        
        // The same util string feeds both the percentage text and the icon tint.
        String appUtil = mCursor.getString(mCursor.getColumnIndex("util"));
        appsViewHolder.traffic_pers.setText(appUtil);
        
        changeIconStatus(appsViewHolder.appIcon, appUtil);
	}
	
	private void changeIconStatus(ImageView icon, String status) {
        // Removes the previous row's tint from a recycled holder. SRC_ATOP then recolours only the
        // opaque pixels of the icon.
        icon.clearColorFilter();
        // The resource id from getStatusColour is turned into a colour value through the context's
        // resources.
        icon.setColorFilter(context.getResources().getColor(getStatusColour(status)), PorterDuff.Mode.SRC_ATOP);
    }
	
	 /**
	  * Colour bands on util: under 25 success, then 25 to 50, 50 to 75 and 75 or more, each with
	  * the lower bound inclusive. NaN, or text that fails to parse (left
	  * at 0) gives success. For example "80" gives hundred.
	  */
	 private int getStatusColour(String status) {
        	float traficStatus = 0;
        	
        	try {
        		
        		// A null util throws NullPointerException here. It is caught together with
        		// NumberFormatException, so both leave the value at 0.
        		traficStatus = Float.valueOf(status);
        	} catch (NumberFormatException | NullPointerException e) {
			}
        	
        	if(traficStatus < 25) {
        		return R.color.success;
        	} else if((traficStatus >= 25) && (traficStatus < 50)) {
        		return R.color.fifty;
        	} else if((traficStatus >= 50) && (traficStatus < 75)) {
        		return R.color.seventy_five;
        	} else if(traficStatus >= 75) {
        		return R.color.hundred;
        	}
        	return R.color.success;
        }
	     
    @Override
    public int getItemCount() {
         // The row count of the current cursor sets the list length.
         return mCursor.getCount();
     }
     
     public void changeCursor(Cursor cursor) {
         // A null cursor returns early, so the previous one keeps being shown.
         if (cursor == null) {
              return;
          }

          mCursor = cursor;
          // Rebinds all rows, since no per-row difference is computed.
          notifyDataSetChanged();
      }
     
     public Cursor getCursorAtPosition(int position) {
          // Returns the shared cursor itself, positioned at the given row, not a separate copy.
          Cursor cr = mCursor;
          cr.moveToPosition(position);
          return cr;
      }
    
}
