/*
 * Shows a promotional dialog that reports the user's choice back to its host through the Callback
 * interface. onCreateDialog inflates the layout into an AlertDialog, wires the learn-more button,
 * the "don't show" link and the close icon, and then sizes the window. The learn-more button opens
 * a web page and calls onCustomize. The link and the close icon call onCancel, and the link also
 * stores a preference flag first. setCallback must run before any of these taps, since each
 * handler calls callback directly.
 */
package com.calvodex.nfa.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.calvodex.nfa.R;
import com.calvodex.nfa.activities.NFADelegate;
import com.zoho.apptics.analytics.AppticsEvents;
import com.zoho.apptics.analytics.ZAEvents;

public class PromotionView extends DialogFragment {

      ImageView close_banner;
      Button review_Action;

    /**
     * Assigned only through setCallback. If it is still null when a button is tapped, the handler
     * throws NullPointerException.
     */
    private Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = getLayoutInflater().inflate(R.layout.promotion_view, null);
        Button tapButton = view.findViewById(R.id.opm_site_click);
        ImageView close_banner = view.findViewById(R.id.close_banner);
        tapButton.setTypeface(Typeface.createFromAsset(requireContext().getAssets(), "fonts/Roboto-Medium.ttf"));
        builder.setView(view);
        AlertDialog alertDialog = builder.create();
        alertDialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.promotion_border));
        alertDialog.show();
        tapButton.setOnClickListener(v -> {
            AppticsEvents.INSTANCE.addEvent(ZAEvents.OPMPLUS_ADVERTISEMENT.LEARNMORE_CLICKED);
            Uri uri = Uri.parse("https://www.vendor.example/it-operations-management/?plink=NetFlowAndroidApp");
            Intent store = new Intent(Intent.ACTION_VIEW, uri);
            // Any failure to start a viewer, such as no installed app being able to open the page,
            // is swallowed so that onCustomize below still runs.
            try {
                startActivity(store);
             } catch (Exception e) {}
            callback.onCustomize();
          });
        TextView dont_show_again = view.findViewById(R.id.dont_show);
        dont_show_again.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NFADelegate.delegate.writeSharedPreferences("DONT_SHOW_OPMPLUS_AD", "true");
                AppticsEvents.INSTANCE.addEvent(ZAEvents.OPMPLUS_ADVERTISEMENT.DO_NOT_SHOW_AGAIN);
                callback.onCancel();
            }
        });

        // On the first display the stored flag reads "false", so the "don't show" link is hidden
        // and the flag is written as "true". From the next display on, the link is visible.
        String temp = "OPMPLUS_SHOWN_ONCE";
        if (NFADelegate.delegate.readEncryptedValue(temp, "false").equals("false")) {
            dont_show_again.setVisibility(View.GONE);
            NFADelegate.delegate.writeSharedPreferences(temp, "true");
        }
        try {
            // Uses the local close_banner found in the inflated view, not the field of the same
            // name.
            close_banner.setOnClickListener(v -> callback.onCancel());
        } catch (Exception e) {}
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(alertDialog.getWindow().getAttributes());
        // The width is 85% of the full screen width in pixels, truncated toward zero; a 1080-pixel
        // screen gives 918. Copying the current attributes first keeps every other window setting
        // unchanged.
        layoutParams.width = (int) (Resources.getSystem().getDisplayMetrics().widthPixels * 0.85F);
        alertDialog.getWindow().setAttributes(layoutParams);
        return alertDialog;
    }

    public interface Callback {
        public void onCancel();
        public void onCustomize();
    }
}
