package com.calvodex.nfa_core.adapters;

import android.content.Context;
import android.database.Cursor;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvodex.nfa_core.R;
import com.calvodex.nfa.customviews.RobotoTextView;

/**
 * AppsCursorAdapter class retrieve the 'Apps' cursor data and display the contents in 'Apps' listview data
 */
public class AppsCursorAdapterV12 extends RecyclerView.Adapter<AppsCursorAdapterV12.AppsViewHolder> {

    Context context;
    Cursor mCursor;
    public AppsCursorAdapterV12(Context ctx, Cursor cur) {
        context = ctx;
        mCursor = cur;
    }
    @Override
    public AppsViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        View itemView = LayoutInflater.from(context).inflate(R.layout.apps_list_item_v12, null);
        return new AppsViewHolder(itemView);
    }
    @Override
    public void onBindViewHolder(AppsViewHolder holder, int position){
        // The cursor is shared by every row, so it is moved to this position before any column is
        // read. The columns used are "app_name", "vol" and "util".
        mCursor.moveToPosition(position);
        String name = mCursor.getString(mCursor.getColumnIndex("app_name"));
        holder.appName.setText(name);
        String traffic = mCursor.getString(mCursor.getColumnIndex("vol"));
        holder.traffic.setText(traffic);
        String topTalkerPers = mCursor.getString(mCursor.getColumnIndex("util"));
        holder.traffic_pers.setText(topTalkerPers);
        // The "util" text drives both the percentage label and the icon tint.
        changeIconStatus(holder.appIcon, topTalkerPers);

    }

    /**
     * changeIconStatus sets the status colors on the device_icon
     * @param imageView, imageView
     * @param trafficPers, traffic percentage
     */
    private void changeIconStatus(ImageView imageView, String trafficPers){
        // Rows are recycled, so the previous row's tint is cleared before the new one is applied.
        imageView.clearColorFilter();
        imageView.setColorFilter(context.getResources().getColor(getStatusColour(trafficPers)), PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * getStatusColour converts a traffic percentage to a resource color
     * @param percentage,percentage
     * @return integer resource
     */
    private int getStatusColour(String percentage){
        // If the text cannot be parsed as a number, the value stays 0 and the row is tinted with
        // the success colour.
        float trafficPercent = 0;
        try{
            trafficPercent = Float.valueOf(percentage);
        }catch(NumberFormatException | NullPointerException nfe){}
        // The bands are: below 25 is success, below 50 is fifty, below 75 is seventy_five, 75 and
        // above is hundred. For example, "60" is tinted with seventy_five.
        int item = R.color.success;
        if (trafficPercent < 25){
            item = R.color.success;
        } else if (trafficPercent < 50){
            item = R.color.fifty;
        } else if (trafficPercent < 75){
            item = R.color.seventy_five;
        } else {
            item = R.color.hundred;
        }
        return item;
    }

    /**
     * Returns number of items displayed in the list view
     * @return cursor count
     */
    @Override
    public int getItemCount() {
        return mCursor.getCount();
    }

    /**
     * changeCursor method change the cursor data
     * @param cur, cursor object
     */
    public void changeCursor(Cursor cur){
        // A null cursor is ignored and the current cursor stays in use.
        if (cur == null)
            return;
        mCursor = cur;
        notifyDataSetChanged();
    }

    /**
     * getCursorAtPosition
     * @param position, datapoistion
     * @return cursor
     */
    public Cursor getCursorAtPosition(int position){
        // This moves the shared cursor and returns that same instance, so the next bind moves it
        // again.
        mCursor.moveToPosition(position);
        return mCursor;
    }

    public static final class AppsViewHolder extends RecyclerView.ViewHolder {
        RobotoTextView appName = null, traffic = null, traffic_pers = null;
        ImageView appIcon = null;

        public AppsViewHolder(View view) {
            super(view);
            appName =  view.findViewById(R.id.device_name);
            traffic =  view.findViewById(R.id.apps_traffic);
            traffic_pers =  view.findViewById(R.id.apps_traffic_percentage);
            appIcon = view.findViewById(R.id.device_icon);
            // The application icon is set once when the holder is created. Binding only changes
            // its tint.
            appIcon.setImageResource(R.drawable.ic_application);
        }
    }
}
