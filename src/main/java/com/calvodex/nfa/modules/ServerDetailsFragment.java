/*
 * Shows the connected server's name, port and a maskable user name, together with license details
 * fetched from the server in the background. onCreateView inflates the layout once, starts the
 * LicenseDetails task and binds the views; later calls detach the cached view from its old parent
 * and reuse it, so the task runs only on the first inflation. When the task finishes,
 * onPostExecute fills the license fields, or hides the product section when no response came back,
 * then fills the server fields, hides the loading view and reveals the about section. The
 * isTextMasked flag is shared by the touch handler, updateTextVisibility and toggleDrawableIcon to
 * keep the text and the end icon in step.
 */
package com.calvodex.nfa.modules;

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

import androidx.appcompat.app.AppCompatActivity;

import com.calvodex.nfa.R;
import com.calvodex.nfa.activities.NFADelegate;
import com.calvodex.nfa_core.NFACoreUtil;
import com.calvodex.nfa_core.fragments.BaseFragment;
import com.calvodex.nfa_core.utils.APIUtil;

import java.util.Objects;

import org.json.JSONObject;

public class ServerDetailsFragment extends BaseFragment {

    View parentView = null;
    private boolean isTextMasked = true;
    private String userNameString= "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built only once per fragment instance; a view kept from an earlier call must
        // leave its previous parent before it is returned again, or adding it to the new container
        // would fail.
        if (parentView == null) {
            parentView = inflater.inflate(R.layout.layout_settings, null, false);
            // The task's result arrives through onPostExecute on the main thread, after this
            // method has returned, so the view fields bound by initFragment are set before they
            // are used.
            StartLicenseTask();
            initFragment(parentView);
        } else {
            if (parentView.getParent() != null)
                ((ViewGroup) parentView.getParent()).removeView(parentView);
        }

        return parentView;
    }

    /**
     * Bound once in initFragment and written again by onPostExecute and populateServerDetails2UI.
     */
    TextView serverName, portNumber, userName, licenseType, licensedTo, licenseEdition, expiresOn, buildNo, supportEmail;
    LinearLayout loadingView, productDetailsLayout, aboutLayout;
    LinearLayout emptyView;


    private void initFragment(View view) {
        serverName = (TextView) view.findViewById(R.id.server_name);
        productDetailsLayout = (LinearLayout) view.findViewById(R.id.product_details_layout);
        aboutLayout = (LinearLayout) view.findViewById(R.id.about_layout);
        portNumber = (TextView) view.findViewById(R.id.port_number);
        userName = (TextView) view.findViewById(R.id.user_name);

        licenseType = (TextView) view.findViewById(R.id.license_Type);
        licensedTo = (TextView) view.findViewById(R.id.licensed_To);
        licenseEdition = (TextView) view.findViewById(R.id.license_edition);
        expiresOn = (TextView) view.findViewById(R.id.expires_On);
        buildNo = (TextView) view.findViewById(R.id.build_No);
        supportEmail = (TextView) view.findViewById(R.id.support_email);

        // These two ids come from the core library's resources, not this module's, so the included
        // loading and empty views must be present in the layout.
        loadingView = view.findViewById(com.calvodex.nfa_core.R.id.pageLoadingView);
        emptyView = view.findViewById(com.calvodex.nfa_core.R.id.emptyView);
        // Starting state: only the loading view shows until the license task completes.
        emptyView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        aboutLayout.setVisibility(View.GONE);
        // Opens a chooser of mail apps addressed to whatever address the support field currently
        // shows; if no app can handle it, the exception is swallowed and nothing happens.
        supportEmail.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_SENDTO,
                    Uri.fromParts("mailto", supportEmail.getText().toString(), null));
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            intent.putExtra(Intent.EXTRA_SUBJECT, "");
            intent.putExtra(Intent.EXTRA_TEXT, "");
            try {
                startActivity(Intent.createChooser(intent, "Choose an Email client :"));
            } catch (ActivityNotFoundException ex) {
            }
        });

        // Index 2 of getCompoundDrawables is the right-hand drawable, so only a release over the
        // icon's width at the end counts. For a 300 px wide field with a 48 px icon, a release at
        // x of 252 or more flips the mask; returning false elsewhere leaves other touches to the
        // TextView.
        userName.setOnTouchListener((v, event) -> {

            if (event.getAction() == MotionEvent.ACTION_UP) {
                // touch must land on the visibility icon at the end of the text
                if (event.getX() >= (userName.getWidth() - userName.getCompoundDrawables()[2].getBounds().width())) {
                    isTextMasked = !isTextMasked;
                    updateTextVisibility(userNameString);
                    toggleDrawableIcon();
                    return true;
                }
            }
            return false;
        });
    }

    /**
     * In demo mode, selected by the stored string "true", fixed sample values are shown. Otherwise
     * the user name comes from NFACoreUtil unless it is the literal string "null", in which case
     * the stored user_name value is used, falling back to an empty string.
     */
    private void populateServerDetails2UI() {
        if( NFADelegate.delegate.readEncryptedValue("connectedToDemo","false").equals("true")){
            userNameString="admin";
            serverName.setText("sample-server.example");
            portNumber.setText("443");
        }
        else {
            if (Objects.equals(NFACoreUtil.INSTANCE.getUserName(), "null")) {
                userNameString = NFADelegate.delegate.readEncryptedValue("user_name", "");
            } else {
                userNameString=NFACoreUtil.INSTANCE.getUserName();
            }

            serverName.setText(NFACoreUtil.INSTANCE.getServerName());
            portNumber.setText(NFACoreUtil.INSTANCE.getPort() + "");
        }
        // Applies the current mask state, so the name shows masked on first display.
        updateTextVisibility(userNameString);
    }

    /**
     * Masking keeps the first and last characters around five dots, so "operator" becomes
     * "o•••••r"; names of four characters or fewer, including empty ones, show just five dots.
     * Wider letter spacing is used only for masked text.
     */
    private void updateTextVisibility(String userNameString) {
        if (isTextMasked) {
            // Masking the text and showing the first and last characters
            if (userNameString.length() > 4) {
                String maskedText = userNameString.charAt(0) + "•••••" + userNameString.charAt(userNameString.length() - 1);
                userName.setText(maskedText);
            } else {
                userName.setText("•••••");
            }
            userName.setLetterSpacing(0.09f);
        } else {
            // Showing the full userNameString with proper spacing
            userName.setText(userNameString);
            userName.setLetterSpacing(0);
        }
    }

    // Toggle the drawable icon
    private void toggleDrawableIcon() {
        // Called after isTextMasked has flipped, so the icon matches the new state; ic_visibility
        // is shown while masked and ic_visibility_off while the name is visible.
        if (isTextMasked) {
            userName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_visibility, 0);
        } else {
            userName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_visibility_off, 0);
        }
    }

    @Override
    public void onResume() {
        // Any failure setting the title, such as the activity having no support action bar, is
        // ignored so onResume still completes.
        try {
            ((AppCompatActivity) requireActivity()).getSupportActionBar().setTitle("Server Details");
        } catch (Exception e) {

        }
        super.onResume();
    }

    LicenseDetails licenseDetails;

    @Override
    public void onDetach() {
        super.onDetach();
        // Cancelling stops onPostExecute from running for this task; the isAdded check in
        // onPostExecute covers a result that arrives after the fragment has gone.
        if (licenseDetails != null) {
            licenseDetails.cancel(true);
        }
    }

    /**
     * Any exception while building the URL or fetching the response yields null, which
     * onPostExecute treats as no license data.
     */
    private class LicenseDetails extends AsyncTask<Void, Void, String> {

        String response = null;

        @Override
        protected String doInBackground(Void... voids) {
            try {
                String url = APIUtil.INSTANCE.getLicenseURL();
                response = APIUtil.INSTANCE.getResponse(url);
            } catch (Exception e) {
                return null;
            }
            return response;
        }

        @Override
        protected void onPostExecute(String s) {
            if (!isAdded()) {
                return;
            }
            if (getContext() != null) {
                if (s != null) {
                    try {
                        JSONObject jobj = new JSONObject(s);
                        String userName;
                        String expiryDate;
                        String licenseType = jobj.optString("LicenseTypeString");
                        String edition = jobj.optString("Edition");
                        String buildNo = jobj.optString("BUILD_NUMBER");
                        // Dots are removed from the build number, so "12.3.4" is shown as "1234".
                        if (buildNo.length() > 0)
                            buildNo = buildNo.replace(".", "");
                        userName = jobj.optString("UserName");
                        // EvaluationExpiryDate wins when both keys are present; with neither, the
                        // expiry field is left empty.
                        if (jobj.has("EvaluationExpiryDate")) {
                            expiryDate = jobj.optString("EvaluationExpiryDate");
                        } else if (jobj.has("amsExpiry")) {
                            expiryDate = jobj.optString("amsExpiry");
                        } else {
                            expiryDate = "";
                        }
                        licenseEdition.setText(edition);
                        // The outer fragment must be named here because the local variables
                        // licenseType and buildNo hide its fields of the same name.
                        ServerDetailsFragment.this.licenseType.setText(licenseType);
                        licensedTo.setText(userName);
                        expiresOn.setText(expiryDate);
                        ServerDetailsFragment.this.buildNo.setText(buildNo);
                    } catch (Exception e) {
                    }
                } else {
                    // A null response hides the whole product section; a response that fails to
                    // parse leaves it visible with empty fields.
                    productDetailsLayout.setVisibility(View.GONE);
                }
                // Server fields are filled and the about section shown whether or not license
                // details were obtained.
                populateServerDetails2UI();
                loadingView.setVisibility(View.GONE);
                aboutLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    public void StartLicenseTask() {
        // The task is kept in licenseDetails so onDetach can cancel it.
        licenseDetails = new LicenseDetails();
        nfaUtil.executeAsyncTask( licenseDetails, new Void[0]);
    }
}
