/*
 * Shows rows of a database cursor in a RecyclerView list. Each row's app_name, vol and util
 * columns are shown as text, and the util text also sets the colour tint of the app icon. The item
 * count comes from the cursor. Binding and getCursorAtPosition both move the same cursor before
 * reading it, so its position is whatever was requested last. changeCursor swaps in a new cursor
 * and redraws every row, but ignores null.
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

public class AppsCursorAdapter extends RecyclerView.Adapter<AppsCursorAdapter.AppsViewHolder> {

    /**
     * The one cursor every method here reads. Its current row is the last position moved to, so
     * each reader moves it first.
     */
    Cursor mCursor;
    NFAUtil nfaUtil = NFAUtil.INSTANCE;
    Context context;
	
	public AppsCursorAdapter(Context context, Cursor cursor) {
         this.context = context;
         this.mCursor = cursor;
     }

	/**
	 * Looks up the row's views once per holder. The icon always starts as the generic application
	 * drawable, and only its tint changes from row to row.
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
		// RecyclerView passes the view type as the second argument, not an adapter position. Every
		// holder gets the same apps_list_item layout.
		View view = LayoutInflater.from(context).inflate(R.layout.apps_list_item, null);
		AppsViewHolder appsViewHolder = new AppsViewHolder(view);
        return appsViewHolder;
	}

	@Override
	public void onBindViewHolder(AppsViewHolder appsViewHolder, int position) {
		// Moves the shared cursor to the row being bound, so the three column reads below all come
		// from that row.
		mCursor.moveToPosition(position);
		
        String appName = mCursor.getString(mCursor.getColumnIndex("app_name"));
        appsViewHolder.appName.setText(appName);
        
        String appTraffic = mCursor.getString(mCursor.getColumnIndex("vol"));
        appsViewHolder.traffic.setText(appTraffic);
        
        // The util text is shown as it is stored and is then parsed again for the tint.
        String appUtil = mCursor.getString(mCursor.getColumnIndex("util"));
        appsViewHolder.traffic_pers.setText(appUtil);
        
        changeIconStatus(appsViewHolder.appIcon, appUtil);
	}
	
	private void changeIconStatus(ImageView icon, String status) {
        // Resets the filter on this possibly recycled icon, then tints with SRC_ATOP so only the
        // icon's opaque pixels take the colour.
        icon.clearColorFilter();
        // getStatusColour returns a colour resource id, which getColor turns into the actual
        // colour value.
        icon.setColorFilter(context.getResources().getColor(getStatusColour(status)), PorterDuff.Mode.SRC_ATOP);
    }
	
	 /**
	  * Picks the tint from util: below 25 gives success, 25 to under 50 fifty, 50 to under 75
	  * seventy_five, and 75 or more hundred. NaN falls through to success.
	  * An unparsable value stays 0, so it also gives success. For example "62.5" gives
	  * seventy_five.
	  */
	 private int getStatusColour(String status) {
        	float traficStatus = 0;
        	
        	try {
        		
        		// A null util from the cursor makes this throw NullPointerException, which is
        		// caught below along with bad number text.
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
         // The list has exactly as many items as the cursor has rows.
         return mCursor.getCount();
     }
     
     public void changeCursor(Cursor cursor) {
         // On null the current cursor and list stay as they were.
         if (cursor == null) {
              return;
          }

          mCursor = cursor;
          // Every row is rebound, because no per-row change is worked out.
          notifyDataSetChanged();
      }
     
     public Cursor getCursorAtPosition(int position) {
          // Returns the adapter's own cursor moved to that row, so the next bind moves it again.
          Cursor cr = mCursor;
          cr.moveToPosition(position);
          return cr;
      }
    
}
