/*
 * Shows the connected server's address, port and user name together with its license details. The
 * first view creation starts a background license request and wires up the view fields. The
 * request's result fills the license labels; populateServerDetails2UI then writes server, port and
 * user name from either the demo settings or the login state, and the loading view gives way to
 * the about layout. The user name is masked by default, and a tap on its end icon toggles masking
 * through the isTextMasked and userNameString fields. Detaching cancels a pending request.
 */
package com.calvodex.nfa.fragments;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calvodex.nfa.R;
import com.calvodex.nfa.activities.NFADelegate;
import com.calvodex.nfa.activities.SliderBaseActivityV12;
import com.calvodex.nfa.utils.APIUtil;
import com.calvodex.nfa.utils.LoginUtils;

import java.util.Objects;

import org.json.JSONObject;

public class ServerDetailsFragment extends BaseFragment {

    TextView serverName, portNumber, userName, licenseType, licensedTo, licenseEdition, expiresOn, buildNo, supportEmail;
    LinearLayout productDetailsLayout, loadingView, emptyView, aboutLayout;
    /**
     * The running license request, kept so onDetach can cancel it.
     */
    LicenseDetails licenseDetails;
    /**
     * Cached root view, reused across view re-creations so the license request and the view setup
     * run once per fragment instance.
     */
    View parentView = null;
    private boolean isTextMasked = true; // Masked by default
    /**
     * Full user name as read from settings. The label may show a masked form, so toggling
     * re-renders from this field rather than from the label's text.
     */
    private String userNameString = "";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The task starts before initFragment assigns the view fields. This works because
        // AsyncTask delivers onPostExecute on the main thread, which cannot run until this call
        // returns.
        if (parentView == null) {
            parentView = inflater.inflate(R.layout.layout_settings, null, false);
            StartLicenseTask();
            initFragment(parentView);
        } else {
            // A view can have only one parent, so the cached view is detached from its old
            // container before it is returned. Otherwise, attaching it again throws
            // IllegalStateException.
            if (parentView.getParent() != null) {
                ((ViewGroup) parentView.getParent()).removeView(parentView);
            }
        }
        return parentView;
    }

    private void initFragment(View view) {
        serverName = view.findViewById(R.id.server_name);
        productDetailsLayout = view.findViewById(R.id.product_details_layout);
        aboutLayout = view.findViewById(R.id.about_layout);
        portNumber = view.findViewById(R.id.port_number);
        userName = view.findViewById(R.id.user_name);
        licenseType = view.findViewById(R.id.license_Type);
        licensedTo = view.findViewById(R.id.licensed_To);
        licenseEdition = view.findViewById(R.id.license_edition);
        expiresOn = view.findViewById(R.id.expires_On);
        buildNo = view.findViewById(R.id.build_No);
        supportEmail = view.findViewById(R.id.support_email);
        loadingView = view.findViewById(R.id.pageLoadingView);
        emptyView = view.findViewById(R.id.emptyView);
        // Initial state: the loading indicator is visible, and the empty view and content stay
        // hidden until the license request completes.
        emptyView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        aboutLayout.setVisibility(View.GONE);

        supportEmail.setOnClickListener(v -> {
            // ACTION_SENDTO with a mailto URI limits the chooser to apps that handle email,
            // addressed to whatever text the support label shows.
            Intent email = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", supportEmail.getText().toString(), null));
            email.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            email.putExtra(Intent.EXTRA_SUBJECT, "");
            email.putExtra(Intent.EXTRA_TEXT, "");
            // If no app can handle the intent, the exception is swallowed and the tap does
            // nothing.
            try {
                startActivity(Intent.createChooser(email, "Choose an Email client :"));
            } catch (ActivityNotFoundException ex) {
            }
        });
        userName.setOnTouchListener((v, event) -> {

            // Only a release is handled. Index 2 of getCompoundDrawables is the right-hand
            // drawable, and its width marks a strip at the label's right edge. On a 300 px wide
            // label with a 48 px icon, a release at x of 252 or more toggles masking, re-renders
            // the name and swaps the icon.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // Calculate the actual width of the drawable dynamically
                int drawableWidth = userName.getCompoundDrawables()[2].getBounds().width();

                // Check if the touch event is around the drawable icon
                if (event.getX() >= userName.getWidth() - drawableWidth) {
                    isTextMasked = !isTextMasked; // Toggle visibility
                    updateTextVisibility(userNameString);
                    toggleDrawableIcon();
                    // Returning true consumes the release inside the icon strip; touches elsewhere
                    // return false and reach the label's normal handling.
                    return true;
                }
            }
            return false;
        });

    }

    private void populateServerDetails2UI() {
        // Demo mode is stored as the encrypted string "true". A missing value defaults to "false"
        // and takes the regular branch.
        if (NFADelegate.delegate.readEncryptedValue("connectedToDemo", "false").equals("true")) {
            String defaultServer = LoginUtils.INSTANCE.demoServer;
            String defaultPort = LoginUtils.INSTANCE.demoPort + "";
            String defaultUsernamePwd = LoginUtils.INSTANCE.demoUSer;
            userNameString = defaultUsernamePwd;
            serverName.setText(defaultServer);
            portNumber.setText(defaultPort);
        } else {
            // The login state can hold the literal string "null" as its user name. In that case
            // the encrypted stored user name is used instead, defaulting to empty.
            if (Objects.equals(LoginUtils.INSTANCE.userName, "null")) {
                userNameString = NFADelegate.delegate.readEncryptedValue("user_name", "");
            } else {
                userNameString = LoginUtils.INSTANCE.userName;
            }

            serverName.setText(LoginUtils.INSTANCE.serverName);
            portNumber.setText(LoginUtils.INSTANCE.port + "");
        }
        // Renders the user name according to the current mask state, which starts out masked.
        updateTextVisibility(userNameString);
    }
    /**
     * Names longer than four characters keep their first and last characters around five bullets,
     * so "admin" shows as "a•••••n". Names of four or fewer characters show only five bullets,
     * which hides both content and length. Bullets get extra letter spacing, and the plain form
     * resets it to 0.
     */
    private void updateTextVisibility(String userName1) {
        if (isTextMasked) {
            // Masked text
            if (userName1.length() > 4) {
                String maskedText = userName1.charAt(0)+"\u2022\u2022\u2022\u2022\u2022"+userName1.charAt(userName1.length()-1);
                userName.setText(maskedText);
            } else {
                userName.setText("\u2022\u2022\u2022\u2022\u2022");
            }
            userName.setLetterSpacing(0.09f);
        } else {
            // Showing full text
            userName.setText(userName1);
            userName.setLetterSpacing(0);
        }
    }

    /**
     * Masked text shows ic_visibility and plain text shows ic_visibility_off. The icon stays in
     * the right-hand slot, where the touch handler's hit test looks for it.
     */
    private void toggleDrawableIcon() {
        if (isTextMasked) {
            userName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_visibility, 0);
        } else {
            userName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_visibility_off, 0);
        }
    }

    @Override
    public void onResume() {
        try{
            // Sets the title only when the host is a SliderBaseActivityV12 with an action bar. Any
            // exception, including a failed cast, is ignored and the title is left unchanged.
            SliderBaseActivityV12 sliderBaseActivity = (SliderBaseActivityV12)requireActivity();
            sliderBaseActivity.getSupportActionBar().setTitle("Server Details");
        }
        catch(Exception ignore){

        }


        super.onResume();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (licenseDetails != null) {
            // cancel(true) may interrupt the background request. A cancelled AsyncTask skips
            // onPostExecute, so no views are touched after detaching.
            licenseDetails.cancel(true);
        }
    }

    public void StartLicenseTask() {
        licenseDetails = new LicenseDetails();
        nfaUtil.executeAsyncTask(licenseDetails, new Void[0]);

    }

    private class LicenseDetails extends AsyncTask<Void, Void, String> {

        /**
         * Any exception while fetching, including one from building the URL, yields a null
         * response, which onPostExecute treats as no license data.
         */
        String response = null;

        @Override
        protected String doInBackground(Void... params) {
            try {
                String url = APIUtil.INSTANCE.getLicenseURL();
                response = APIUtil.INSTANCE.getResponse(url);
            } catch (Exception e) {
                response = null;
            }
            return response;
        }

        @Override
        protected void onPostExecute(String response) {

            // The fragment may have been removed while the request ran, so views are updated only
            // while it is still added.
            if (!isAdded()) {
                return;
            }
            if (getContext() != null) {
                if (response != null) {
                    try {

                        JSONObject licenseObj = new JSONObject(response);
                        String userName = licenseObj.optString("UserName");
                        String expiringOn;
                        // Expiry prefers EvaluationExpiryDate, falls back to amsExpiry, and is
                        // otherwise shown empty.
                        if (licenseObj.has("EvaluationExpiryDate")) {
                            expiringOn = licenseObj.optString("EvaluationExpiryDate");
                        } else if (licenseObj.has("amsExpiry")) {
                            expiringOn = licenseObj.optString("amsExpiry");
                        } else {
                            expiringOn = "";
                        }
                        String license = licenseObj.optString("LicenseTypeString");
                        String edition = licenseObj.optString("Edition");
                        String buildNo = licenseObj.optString("BUILD_NUMBER");
                        // Dots are stripped before storing, so "12.3.0" becomes "1230". A value
                        // that parses to zero is shown but not stored. A non-numeric value makes
                        // parseInt throw; the catch below absorbs it, and none of the license
                        // labels get set.
                        if (buildNo.length() > 0) {
                            buildNo = buildNo.replace(".", "");
                            if (Integer.parseInt(buildNo) != 0)
                                NFADelegate.delegate.writeSharedPreferences("BUILD_NUMBER", buildNo);

                        }
                        licenseEdition.setText(edition);
                        licenseType.setText(license);
                        licensedTo.setText(userName);
                        expiresOn.setText(expiringOn);
                        ServerDetailsFragment.this.buildNo.setText(buildNo);
                    } catch (Exception e) {
                    }
                } else {
                    // With no response the license section is hidden, but the server details are
                    // still filled in and shown below.
                    productDetailsLayout.setVisibility(View.GONE);
                }
                // Runs in every case once the context is present, so the about layout appears with
                // server details whether or not the license request succeeded.
                populateServerDetails2UI();
                loadingView.setVisibility(View.GONE);
                aboutLayout.setVisibility(View.VISIBLE);
            }
        }
    }


}
