/*
 * Drives a login screen whose ViewFlipper switches between a server-configuration page (child 0)
 * and a credentials page (child 1). Saving the server runs ConnectionTask, which on a success code
 * persists server, port and protocol and chains into DomainListTask; that task stores the
 * authentication choices shown in the spinner. Logging in validates the fields and runs LoginTask,
 * which parses the JSON reply, stores the API key and build data through saveLoginProps and opens
 * the slider activity. The demo path reuses the same tasks with a fixed host and admin
 * credentials, steered by the connectedToDemo preference mirrored in isDemoConnected. The
 * LoginUtils singleton holds the current server, port, protocol and selected domain shared across
 * these steps.
 */
package com.calvodex.nfa.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputLayout;
import com.calvodex.nfa.R;
import com.calvodex.nfa.activities.Login;
import com.calvodex.nfa.activities.LoginTroubleshootActivity;
import com.calvodex.nfa.activities.NFADelegate;
import com.calvodex.nfa.activities.PreviewActivity;
import com.calvodex.nfa.activities.SliderBaseActivity;
import com.calvodex.nfa.activities.SliderBaseActivityV12;
import com.calvodex.nfa.adapters.ReportTypeAdapter;
import com.calvodex.nfa.customviews.ResponseFailureException;
import com.calvodex.nfa.customviews.RobotoTextView;
import com.calvodex.nfa.utils.Constants;
import com.calvodex.nfa.utils.JSONUtil;
import com.calvodex.nfa.utils.LoginUtils;
import com.calvodex.nfa.utils.NFAUtil;
import com.calvodex.nfa.utils.checkbuildUtil;
import com.zoho.apptics.analytics.AppticsEvents;
import com.zoho.apptics.analytics.ZAEvents;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as its own click and spinner-selection listener, so onClick dispatches on view ids and
 * onItemSelected records the chosen authentication domain. The three AsyncTask inner classes are
 * non-static and read and write this fragment's fields and views directly from their callbacks.
 */
public class LoginFragmentV12 extends Fragment implements View.OnClickListener, AdapterView.OnItemSelectedListener {

    /**
     * Inflated once and kept, so when the framework calls onCreateView again the same view tree,
     * with its typed text, is reused and initViews binds its listeners to it again.
     */
    private View loginView = null;
    private EditText userName = null, passWord = null, serverName = null, portName = null;
    private Button loginButton = null;
    private RobotoTextView saveButton = null;
    ViewFlipper serverSettingsFlipper = null;
    private ImageView httpView = null, httpsView = null;
    private ImageView settingsIcon = null, homeIcon = null;
    private RelativeLayout configureServerLayout = null;
    private ImageView userIcon = null,backButton = null;
    private LinearLayout logoLayout = null,toolBarLayout = null,noteLayout = null,serverDetailsLayout = null;
    private RelativeLayout demoLayout = null;
    private CheckBox domainCheckBox = null;

    private RelativeLayout actualLayout = null,progressLoadingLayout = null;

    private LayoutInflater inflator = null;

    /**
     * Shared singletons: loginUtil carries server, port, protocol, user name and API data between
     * this fragment and the rest of the app, so writes made here are seen elsewhere.
     */
    private LoginUtils loginUtil = LoginUtils.INSTANCE;
    private NFAUtil nfaUtil = NFAUtil.INSTANCE;
    private JSONUtil jsonUtil = JSONUtil.INSTANCE;
    private checkbuildUtil buildUtil = checkbuildUtil.INSTANCES;

    /**
     * Holds the latest troubleshooting dialog built by createAlertDialog so closeWidgetDialog can
     * dismiss it; null until the first failure that shows one.
     */
    private Dialog dialog = null;

    Spinner spinner = null;
    /**
     * Protocol for the server being configured, toggled by the checkbox listener between "http"
     * and "https" and passed to ConnectionTask and to the troubleshooting screen.
     */
    String domainString = "http";
    ReportTypeAdapter adapter = null;

    TextInputLayout serverBg = null,portBg = null,userBg = null,passBg = null;
    RobotoTextView serverDetailsString = null;
    ProgressBar saveLoader = null;

    /**
     * Mirror of the connectedToDemo preference as the text "true" or "false"; the code compares it
     * with equals against those two strings, so any other value matches neither branch.
     */
    String isDemoConnected = "false";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflator, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflator,container,savedInstanceState);


        // Inflated only on the first call; later calls reuse loginView and run initViews on the
        // same views again.
        if (loginView == null) {
            loginView = inflator.inflate(R.layout.login_fragment, null);
        }

        // initViews runs before isDemoConnected is reloaded below, so its check on that field sees
        // the value left by the field initializer or an earlier pass, not the stored preference.
        initViews();
        this.inflator = inflator;

        // Read after initViews; a "true" here means a demo session was started earlier, so the
        // form is hidden behind the progress layout and the demo connection is started again at
        // once.
        isDemoConnected = NFADelegate.delegate.readEncryptedValue("connectedToDemo","false");

        if(isDemoConnected.equals("true")) {
            progressLoadingLayout.setVisibility(View.VISIBLE);
            actualLayout.setVisibility(View.GONE);
            connectToDemo();
        }

        // Enables the inputs; while NFADelegate.isConnectedToDemo is set, which connectToDemo
        // above does, setFieldStatus changes nothing.
        setFieldStatus(true);

        // Builds the spinner from the stored domain list, or a single Local Authentication entry
        // when none is stored yet.
        prepareDomainSelection();

        return loginView;
    }

    /**
     * Binds every view, installs focus, text and editor listeners, chooses the starting page of
     * the flipper and finally fills the fields from loginUtil. Later steps read views bound by
     * earlier lookups, so a new view must be bound before any code that uses it.
     */
    private void initViews() {

        userBg = (TextInputLayout) loginView.findViewById(R.id.user_bg);
        serverBg = (TextInputLayout) loginView.findViewById(R.id.server_bg);
        passBg = (TextInputLayout) loginView.findViewById(R.id.pass_bg);
        portBg = (TextInputLayout) loginView.findViewById(R.id.port_bg);

        userName = (EditText) loginView.findViewById(R.id.user_name);
        passWord = (EditText) loginView.findViewById(R.id.pass_word);
        serverName = (EditText) loginView.findViewById(R.id.server_name);
        portName = (EditText) loginView.findViewById(R.id.port_no);
        domainCheckBox = (CheckBox) loginView.findViewById(R.id.domain_check_box);

        serverDetailsString = (RobotoTextView) loginView.findViewById(R.id.server_details_string);
        serverDetailsString.setText("");

        // The protocol listener is attached only when the field reads "false"; setChecked calls
        // made later in setDefaultValueFromLoginUtil and the touch handler then also update
        // domainString through it.
        if(isDemoConnected.equals("false")) {
            domainCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        domainString = "https";
                    } else {
                        domainString = "http";
                    }
                }
            });
        }

        serverDetailsLayout = (LinearLayout) loginView.findViewById(R.id.server_details_layout);
        logoLayout = (LinearLayout) loginView.findViewById(R.id.logo_layout);
        toolBarLayout = (LinearLayout) loginView.findViewById(R.id.toolbar_mock);
        noteLayout = (LinearLayout) loginView.findViewById(R.id.note_layout);

        demoLayout = (RelativeLayout) loginView.findViewById(R.id.connect_to_demo_layout);
        demoLayout.setOnClickListener(this);

        progressLoadingLayout = (RelativeLayout) loginView.findViewById(R.id.loading_progress_layout);
        actualLayout = (RelativeLayout) loginView.findViewById(R.id.actual_layout);

        spinner = (Spinner)loginView. findViewById(R.id.login_spinner);
        spinner.setOnItemSelectedListener(this);

        loginButton = (Button) loginView.findViewById(R.id.login_button);
        saveButton = (RobotoTextView) loginView.findViewById(R.id.save_button);
        loginButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        saveLoader = (ProgressBar) loginView. findViewById(R.id.server_pg_bar);

        serverSettingsFlipper = (ViewFlipper) loginView. findViewById(R.id.serverDetailsFlipper);
        settingsIcon = (ImageView) loginView.findViewById(R.id.configure_Server);
        configureServerLayout = (RelativeLayout) loginView.findViewById(R.id.configure_Server_layout);
        // Consumes every touch on the configure area by returning true, so each event of a
        // gesture, not just a tap, switches to page 0 and reloads server, port and protocol from
        // loginUtil, discarding unsaved edits in those fields.
        configureServerLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                showConfigureServerPage();
                serverName.setText(loginUtil.serverName);
                // A stored port of 0 or less is shown as an empty field, so the box never shows 0
                // or a negative value.
                if(loginUtil.port > 0) {
                    portName.setText(String.valueOf(loginUtil.port));
                } else {
                    portName.setText("");
                }

                if (loginUtil.domainString.equals("https")) {
                    domainCheckBox.setChecked(true);
                } else {
                    domainCheckBox.setChecked(false);
                }

                serverSettingsFlipper.setDisplayedChild(0);
                return true;
            }
        });

        homeIcon = (ImageView) loginView.findViewById(R.id.home_button);
        homeIcon.setOnClickListener(this);

        userIcon = (ImageView) loginView.findViewById(R.id.back_button);
        userIcon.setOnClickListener(this);

        backButton = (ImageView) loginView.findViewById(R.id.back_button);
        backButton.setOnClickListener(this);

        if(NFADelegate.delegate.readEncryptedValue("getDomainList","").length() > 0) {
            serverDetailsLayout.setVisibility(View.VISIBLE);
            serverDetailsString.setText("Server Details - " + loginUtil.domainString + "://" + loginUtil.serverName + ":" + loginUtil.port);

            showLoginDetailsPage();
            serverSettingsFlipper.setDisplayedChild(1);
        }

        // Checked before setDefaultValueFromLoginUtil fills the field, so this reacts only to text
        // already present in a reused view; it sets up the same credentials page as the branch
        // above.
        if (userName.length() > 0) {
            serverDetailsLayout.setVisibility(View.VISIBLE);
            serverDetailsString.setText("Server Details - " + loginUtil.domainString + "://" + loginUtil.serverName + ":" + loginUtil.port);
            showLoginDetailsPage();
            serverSettingsFlipper.setDisplayedChild(1);
        }

        // Each focus listener clears the error on its own TextInputLayout when the user enters
        // that field, so a shown validation error disappears on the next attempt to edit.
        portName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus) {
                    portBg.setErrorEnabled(false);
                }
            }
        });

        userName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    userBg.setErrorEnabled(false);
                }
            }
        });

        passWord.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    passBg.setErrorEnabled(false);
                }
            }
        });

        serverName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    serverBg.setErrorEnabled(false);
                }
            }
        });

        // Only the server watcher sets an error while typing: emptying the field puts the server
        // hint on the EditText itself, and typing again clears both that and the layout error. The
        // other three watchers only clear their layout error.
        serverName.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {

            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

                if(s.length()==0) {
                    serverName.setError(getString(R.string.server_name_hint));
                } else {
                    serverName.setError(null);
                    serverBg.setErrorEnabled(false);
                }
            }
        });

        portName.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {

            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

                portBg.setErrorEnabled(false);

            }

        });

        userName.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {

            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

                userBg.setErrorEnabled(false);

            }

        });
        passWord.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {

            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

                passBg.setErrorEnabled(false);

            }

        });


        // Runs last so the listeners above already exist; setting the checkbox here fires the
        // protocol listener and brings domainString in line with loginUtil.
        setDefaultValueFromLoginUtil();

        onPasswordEditListener();

        onPortEditListener();
    }

    /**
     * Copies user name, server, port and protocol from loginUtil into the inputs.
     */
    private void setDefaultValueFromLoginUtil() {
        userName.setText(loginUtil.userName);

        serverName.setText(loginUtil.serverName);
        // A port of 0 leaves the field unchanged rather than writing "0", while the touch handler
        // clears the field for any port not above 0.
        if(loginUtil.port != 0) {
            portName.setText(String.valueOf(loginUtil.port));
        }

        // setChecked notifies the listener only when the state changes; if the box is already
        // unchecked, domainString keeps its current value, which starts as "http".
        if (loginUtil.domainString.equals("https")) {
            domainCheckBox.setChecked(true);
        } else {
            domainCheckBox.setChecked(false);
        }
    }

    /**
     * Fills the spinner from the domain names using the app's spinner layouts and preselects the
     * entry equal to LoginUtils.defaultDomain, so a rebuild keeps the user's earlier choice.
     */
    public void setSpinnerAdapter(Spinner spinner, String[] domains) {

        ArrayAdapter spinnerAdapter = new ArrayAdapter<CharSequence>(getContext(),
                R.layout.spinner,
                android.R.id.text1,
                domains);
        spinnerAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
        spinner.setAdapter(spinnerAdapter);
        // ArrayAdapter.getPosition gives the index of the equal string; with defaultDomain "Radius
        // Authentication" and entries Local Authentication, Radius Authentication, D1 it selects
        // position 1.
        spinner.setSelection(spinnerAdapter.getPosition(LoginUtils.INSTANCE.defaultDomain));
        spinner.setOnItemSelectedListener(this);
    }

    /**
     * The Done key on the password field only hides the keyboard; returning false lets the default
     * editor action run too, and no login is started from here.
     */
    private void onPasswordEditListener() {
        passWord.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE){
                    NFAUtil.INSTANCE.hideKeyBoard(passWord);
                }
                return false;
            }
        });
    }

    /**
     * The Done key on the port field hides the keyboard and starts the login checks, not the
     * server save, so an incomplete form shows the credential errors.
     */
    private void onPortEditListener() {
        portName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE){
                    NFAUtil.INSTANCE.hideKeyBoard(portName);
                    validateLoginProperties();
                }
                return false;
            }
        });
    }

    /**
     * Dispatches by view id for both flipper pages; close_dialog and submit_button both just
     * dismiss the stored dialog.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.configure_Server_layout) {
            showConfigureServerPage();
            serverSettingsFlipper.setDisplayedChild(0);
        } else if (v.getId() == R.id.back_button) {
            showLoginDetailsPage();
            serverSettingsFlipper.setDisplayedChild(1);
        } else if (v.getId() == R.id.login_button) {
            hideKeyboard();
            validateLoginProperties();
        } else if (v.getId() == R.id.save_button) {
            hideKeyboard();

            // The loader replaces the Save label before validation; each failing branch of
            // validateServerProperties, clearLoading and DomainListTask put the label back.
            saveLoader.setVisibility(View.VISIBLE);
            saveButton.setText("");
            validateServerProperties();
        } else if (v.getId() == R.id.close_dialog) {
            closeWidgetDialog();
        } else if (v.getId() == R.id.submit_button) {
            closeWidgetDialog();
        } else if (v.getId() == R.id.connect_to_demo_layout) {
            connectToDemo();
        } else if (v.getId() == R.id.home_button) {
            showPreviewActivity();
        }
    }

    /**
     * Hides the soft keyboard for whichever view has focus; with no focused view nothing is done.
     */
    public void hideKeyboard() {
        InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // check if no view has focus:
        View view = this.getActivity().getCurrentFocus();
        if (view != null) {
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
    private void showPreviewActivity() {
        Intent intent = new Intent(getActivity(),PreviewActivity.class);
        startActivity(intent);
    }

    /**
     * Starts the demo flow: marks the demo in memory and in preferences, reads the flag back so
     * the tasks see "true", then runs ConnectionTask against the fixed demo host on port 443 over
     * https. Without a network only a toast is shown and no flag is set.
     */
    private void connectToDemo() {
        if (nfaUtil.checkNetworkConnection()) {
            progressLoadingLayout.setVisibility(View.VISIBLE);
            actualLayout.setVisibility(View.GONE);

            // Setting the static flag makes setFieldStatus do nothing from here on, so the form is
            // neither disabled nor re-enabled during the demo tasks.
            NFADelegate.isConnectedToDemo = true;
            NFADelegate.delegate.writeSharedPreferences("connectedToDemo","true");

            // Read back through readEncryptedValue rather than assigned directly, so
            // isDemoConnected holds what the preference store returns for the key just written.
            isDemoConnected = NFADelegate.delegate.readEncryptedValue("connectedToDemo","false");

            nfaUtil.executeAsyncTask(new ConnectionTask("showcase.example", 443, "https"), new String[]{});
        } else {
            nfaUtil.showToastError(getActivity(), getString(R.string.no_network));
        }
    }

    /**
     * Does nothing when no dialog has been created yet.
     */
    private void closeWidgetDialog() {
        if(dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Persists the login result and mirrors it into loginUtil. The user name is stored only
     * outside the demo, so the demo's admin account does not replace the saved user;
     * productVersion goes only to preferences, and the build number is passed to setApiString.
     */
    public void saveLoginProps(String userName1,String apikey,String buildnumber,String productVersion,String productType) {
        if(isDemoConnected.equals("false")) {
            NFADelegate.delegate.writeSharedPreferences("login_username", userName1);
            loginUtil.setUserName(userName1);
        }

        NFADelegate.delegate.writeSharedPreferences("apiKey", apikey);
        NFADelegate.delegate.writeSharedPreferences("BUILD_NUMBER", buildnumber);
        NFADelegate.delegate.writeSharedPreferences("ProductVersion", productVersion);
        NFADelegate.delegate.writeSharedPreferences("productType", productType);

        loginUtil.setApiKey(apikey);
        loginUtil.setApiString(buildnumber);
        loginUtil.setProducttype(productType);
    }

    /**
     * The selected row's text becomes LoginUtils.defaultDomain, which LoginTask reads to pick the
     * authentication mode and setSpinnerAdapter uses to restore the selection.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        TextView selectedText = (TextView) view;
        LoginUtils.INSTANCE.defaultDomain = selectedText.getText().toString();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    /**
     * Sends the credentials on a background thread and routes the JSON reply to one outcome: open
     * the slider activity, show an error toast or dialog, go back to the Login or Preview
     * activity, or end the demo. It is executed with the user name and password as its two string
     * arguments.
     */
    class LoginTask extends AsyncTask<String, Void, String> {

        ResponseFailureException exception;
        String userName = null, passWord = null;
        boolean isRadiusAuth = false,isADAuth = false;

        /**
         * Disables the inputs and covers the form with the progress layout until onPostExecute
         * restores it.
         */
        @Override
        protected void onPreExecute() {

            setFieldStatus(false);
            progressLoadingLayout.setVisibility(View.VISIBLE);
            actualLayout.setVisibility(View.GONE);
        }

        @Override
        protected String doInBackground(String... urls) {
            userName = urls[0];
            passWord = urls[1];

            // Any selection other than Local Authentication picks a remote mode: Radius only when
            // position 1 is selected and the stored Radius flag is "true", otherwise isADAuth. For
            // entries Local Authentication and D1 with D1 selected, position is 1 but the flag is
            // "false", so isADAuth is set.
            if (!(LoginUtils.INSTANCE.defaultDomain.equals("Local Authentication"))) {
                if ((spinner.getSelectedItemPosition() == 1)
                        &&(NFADelegate.delegate.readEncryptedValue("Radius Authentication","").equals("true"))
                        ){
                    isRadiusAuth = true;
                } else {
                    isADAuth = true;
                }
            }
            try {
                // The demo always logs in with both auth flags false, whatever the spinner shows.
                if(isDemoConnected.equals("true")) {
                    return (nfaUtil.getLoginResponse(userName, passWord, false, false));
                } else {
                    return (nfaUtil.getLoginResponse(userName, passWord, isRadiusAuth, isADAuth));
                }
            } catch (ResponseFailureException responseFailureException) {
                exception = responseFailureException;
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            // Stops if the fragment was detached while the request ran, since the views, getString
            // and getActivity below need an attached fragment.
            if (!isAdded()) {
                return;
            }

            setFieldStatus(true);

            // A failure exception outranks any result: in the demo it ends the demo via
            // checkLandingPage, otherwise it reveals the form and shows the exception message.
            if(exception != null) {
                if(isDemoConnected.equals("true")) {
                    checkLandingPage();
                } else {
                    progressLoadingLayout.setVisibility(View.GONE);
                    actualLayout.setVisibility(View.VISIBLE);
                    nfaUtil.showToastError(getActivity(), exception.getMessage());
                }
            } else {
                if (result != null && !result.equals("")) {
                    int isIphoneAuth = 0;
                    JSONObject productAuthObject = null, actionObject = null;

                    String status = null, message = null, apikey = null, buildnumber = null, productVersion = null, productType = null;

                    try {
                        // jsonUtil decides whether the text is usable; when it yields no object
                        // the troubleshooting dialog at the end of this branch is shown.
                        productAuthObject = jsonUtil.getJSONObject(result);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (productAuthObject != null) {

                        try {
                            JSONObject response = new JSONObject(result);
                            // When "IphoneAuth" exists but has no "Details", productAuthObject
                            // becomes null and the login is treated as failed below.
                            actionObject = response.optJSONObject("IphoneAuth");
                            if (actionObject != null) {
                                productAuthObject = actionObject.optJSONObject("Details");
                                isIphoneAuth = 1;
                            }

                        } catch (JSONException e) {
                        }

                        // The analytics event is recorded for every parsed reply, before the
                        // status is checked, so failed attempts are counted under the same mode as
                        // successful ones.
                        if (isRadiusAuth) {
                            AppticsEvents.INSTANCE.addEvent(ZAEvents.LOGIN.Radius);
                        } else if (isADAuth) {
                            AppticsEvents.INSTANCE.addEvent(ZAEvents.LOGIN.Domain);
                        } else {
                            AppticsEvents.INSTANCE.addEvent(ZAEvents.LOGIN.LocalAuthentication);
                        }
                        // Wrapped replies carry status and message separately; optString returns
                        // an empty string for a missing key, so an absent field reads as "".
                        if (isIphoneAuth == 1 && productAuthObject != null) {
                            message = productAuthObject.optString("message");
                            status = productAuthObject.optString("status");
                            productType = productAuthObject.optString("productType");
                            boolean isEnglishProduct = false;

                            // Only these three product types, compared without case, count as a
                            // supported product; for example "netflow" passes, and any other type
                            // reaches the mismatch dialog or, in the demo, checkLandingPage.
                            if (productType.equalsIgnoreCase("NFA") || productType.equalsIgnoreCase("NFADE") || productType.equalsIgnoreCase("NETFLOW")) {
                                isEnglishProduct = true;
                            }

                            // In the demo any outcome other than success with a supported product
                            // ends the demo through checkLandingPage instead of showing a specific
                            // error.
                            if (isDemoConnected.equals("true")) {
                                if (status.equalsIgnoreCase("success")) {
                                    if (isEnglishProduct) {
                                        apikey = productAuthObject.optString("apiKey");
                                        buildnumber = productAuthObject.optString("BUILD_NUMBER");
                                        productVersion = productAuthObject.optString("ProductVersion");
                                        saveLoginProps(userName, apikey, buildnumber, productVersion, productType);

                                        startSliderActivity();
                                    } else {
                                        checkLandingPage();
                                    }
                                } else {
                                    checkLandingPage();
                                }
                            } else {


                                // The checks run in order and the first match wins: the exact
                                // invalid-credentials message, then a message containing the
                                // no-account text, then a Failure or ErrorMessage status, then
                                // success; anything else shows the message, or login_error when it
                                // is empty.
                                if (message.equals("Invalid loginName/password")) {
                                    progressLoadingLayout.setVisibility(View.GONE);
                                    actualLayout.setVisibility(View.VISIBLE);
                                    nfaUtil.showToastError(getActivity(), getString(R.string.invalid_login));
                                    return;
                                } else if (message.contains("No such account configured for the user")) {
                                    progressLoadingLayout.setVisibility(View.GONE);
                                    actualLayout.setVisibility(View.VISIBLE);
                                    // With no server stored in loginUtil the Login activity is
                                    // started and this one finished; the toast is still raised on
                                    // the finishing activity.
                                    if (loginUtil.serverName == null || loginUtil.serverName.equals("")) {
                                        Intent intent = new Intent();
                                        intent.setClass(getActivity(), Login.class);
                                        getActivity().startActivity(intent);
                                        getActivity().finish();
                                    }
                                    nfaUtil.showToastError(getActivity(), getString(R.string.invalid_account) + userName);

                                    return;
                                } else if (status != null && (status.equalsIgnoreCase("Failure") || status.equalsIgnoreCase("ErrorMessage")) && message != null) {
                                    progressLoadingLayout.setVisibility(View.GONE);
                                    actualLayout.setVisibility(View.VISIBLE);
                                    if (loginUtil.serverName == null || loginUtil.serverName.equals("")) {
                                        Intent intent = new Intent();
                                        intent.setClass(getActivity(), Login.class);
                                        getActivity().startActivity(intent);
                                        getActivity().finish();
                                    }
                                    nfaUtil.showToastError(getActivity(), message);

                                    return;
                                } else if (status != null && status.equalsIgnoreCase("success")) {
                                    if (isEnglishProduct) {
                                        apikey = productAuthObject.optString("apiKey");
                                        buildnumber = productAuthObject.optString("BUILD_NUMBER");
                                        productVersion = productAuthObject.optString("ProductVersion");
                                        saveLoginProps(userName, apikey, buildnumber, productVersion, productType);

                                        startSliderActivity();
                                    } else {
                                        progressLoadingLayout.setVisibility(View.GONE);
                                        actualLayout.setVisibility(View.VISIBLE);

                                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext());
                                        alertDialog.setTitle(getString(R.string.login_failed));
                                        alertDialog.setMessage(getString(R.string.product_mismatch_error));
                                        alertDialog.setCancelable(true);
                                        alertDialog.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.cancel();
                                            }
                                        });

                                        AlertDialog dialog = alertDialog.create();
                                        dialog.show();
                                    }
                                } else {
                                    progressLoadingLayout.setVisibility(View.GONE);
                                    actualLayout.setVisibility(View.VISIBLE);
                                    nfaUtil.showToastError(getActivity(), message.isEmpty() ? getString(R.string.login_error) : message);
                                }
                            }
                        } else if (productAuthObject != null) {
                            // Unwrapped replies have no separate status field: the message itself
                            // carries "success" or an error text.
                            productType = productAuthObject.optString("productType");
                            message = productAuthObject.optString("message");
                            boolean isEnglishProduct = false;

                            if (productType.equalsIgnoreCase("NFA") || productType.equalsIgnoreCase("NFADE") || productType.equalsIgnoreCase("NETFLOW")) {
                                isEnglishProduct = true;
                            }

                            if (isDemoConnected.equals("true")) {
                                // The demo compares the message with exact case, so "Success" ends
                                // the demo here, while the non-demo check below ignores case.
                                if (message.equals("success")) {
                                    if (isEnglishProduct) {
                                        apikey = productAuthObject.optString("apiKey");
                                        buildnumber = productAuthObject.optString("BUILD_NUMBER");
                                        productVersion = productAuthObject.optString("ProductVersion");
                                        saveLoginProps(userName, apikey, buildnumber, productVersion, productType);
                                        startSliderActivity();
                                    } else {
                                        checkLandingPage();
                                    }
                                } else {
                                    checkLandingPage();
                                }
                            } else {
                                // Only this exact message maps to the invalid-login string; as on
                                // the wrapped path, a missing stored server sends the user back to
                                // the Login activity first.
                                if (message.equals("Invalid Username / Password")) {
                                    progressLoadingLayout.setVisibility(View.GONE);
                                    actualLayout.setVisibility(View.VISIBLE);
                                    if (loginUtil.serverName == null || loginUtil.serverName.equals("")) {
                                        Intent intent = new Intent();
                                        intent.setClass(getActivity(), Login.class);
                                        getActivity().startActivity(intent);
                                        getActivity().finish();
                                    }
                                    nfaUtil.showToastError(getActivity(), getString(R.string.invalid_login));

                                    return;
                                } else if (message.equalsIgnoreCase("success")) {
                                    if (isEnglishProduct) {
                                        apikey = productAuthObject.optString("apiKey");
                                        buildnumber = productAuthObject.optString("BUILD_NUMBER");
                                        productVersion = productAuthObject.optString("ProductVersion");
                                        saveLoginProps(userName, apikey, buildnumber, productVersion, productType);
                                        startSliderActivity();
                                    } else {
                                        progressLoadingLayout.setVisibility(View.GONE);
                                        actualLayout.setVisibility(View.VISIBLE);

                                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext());
                                        alertDialog.setTitle(getString(R.string.login_failed));
                                        alertDialog.setMessage(getString(R.string.product_mismatch_error));
                                        alertDialog.setCancelable(true);
                                        alertDialog.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.cancel();
                                            }
                                        });

                                        AlertDialog dialog = alertDialog.create();
                                        dialog.show();
                                    }
                                } else {
                                    progressLoadingLayout.setVisibility(View.GONE);
                                    actualLayout.setVisibility(View.VISIBLE);
                                    nfaUtil.showToastError(getActivity(), message.isEmpty() ? getString(R.string.login_error) : message);
                                }

                            }
                        } else if (isDemoConnected.equals("true")) {
                            // The demo again ends through checkLandingPage; otherwise the generic
                            // login error is shown.
                            checkLandingPage();
                        } else {
                            progressLoadingLayout.setVisibility(View.GONE);
                            actualLayout.setVisibility(View.VISIBLE);
                            nfaUtil.showToastError(getActivity(), getString(R.string.login_error));
                        }
                        setFieldStatus(true);


                    } else {
                        // Response could not be parsed; offer troubleshooting help
                        progressLoadingLayout.setVisibility(View.GONE);
                        actualLayout.setVisibility(View.VISIBLE);
                        dialog = createAlertDialog();
                        dialog.show();
                    }

                } else {
                    // An empty or null reply, including one left by an IOException, ends the demo
                    // or shows the generic login error.
                    if (isDemoConnected.equals("true")) {
                        checkLandingPage();
                    } else {
                        progressLoadingLayout.setVisibility(View.GONE);
                        actualLayout.setVisibility(View.VISIBLE);
                        nfaUtil.showToastError(getActivity(), getString(R.string.login_error));
                    }
                }
            }

        }
    }

    /**
     * Builds, but does not show, the troubleshooting dialog from the login_possible_reason layout;
     * callers store it in dialog and show it. It uses the inflator saved in onCreateView, so
     * onCreateView must have run first.
     */
    private Dialog createAlertDialog(){
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity(), AlertDialog.THEME_HOLO_LIGHT);
        View dialog = inflator.inflate(R.layout.login_possible_reason, null);
        alertDialog.setPositiveButton(getString(R.string.login_troubleshooting_title), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                // The positive button passes the values now in the server and port fields and the
                // current domainString, not the ones stored in loginUtil, so the troubleshooting
                // screen checks what the user typed.
                Intent intent = new Intent(getActivity(), LoginTroubleshootActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("server", serverName.getText().toString());
                bundle.putString("port", portName.getText().toString());
                bundle.putString("domain", domainString);
                intent.putExtras(bundle);
                getActivity().startActivity(intent);

            }
        });
        alertDialog.setNegativeButton(getString(R.string.login_troubleshoot_dismiss), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        alertDialog.setView(dialog);
        Dialog dialog1 =  alertDialog.create();
        // Window settings are applied after create so the dialog has a window: a custom enter and
        // exit animation and no blur behind it.
        dialog1.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
        dialog1.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
        return dialog1;
    }

    /**
     * Chooses the next screen from Constants.b_NUMBER: below 12000 SliderBaseActivity, 12000 and
     * above SliderBaseActivityV12; for example 11950 opens SliderBaseActivity. The current
     * activity is finished so Back does not return here.
     */
    private void startSliderActivity() {
        Intent intent = new Intent();
        if(Constants.b_NUMBER < 12000 ) {
            intent.setClass(getActivity(), SliderBaseActivity.class);
        } else {
            intent.setClass(getActivity(), SliderBaseActivityV12.class);
        }
        getActivity().startActivity(intent);
        getActivity().finish();
    }

    /**
     * Checks the configure page and either reports the first problem or starts ConnectionTask; one
     * error is shown per tap, in the order server, port, network.
     */
    private void validateServerProperties() {
        String serveName = serverName.getText().toString().trim();
        String portno = portName.getText().toString().trim();

        if (serveName.equals("")) {

            saveButton.setText(getString(R.string.save));
            saveLoader.setVisibility(View.GONE);
            serverBg.setErrorEnabled(true);
            serverBg.setError(getResources().getString(R.string.server_field_error));
            serverBg.setErrorTextAppearance(R.style.InputError);
            shakeAnimation(serverName);
        } else if (!portno.matches("\\d{1,9}")) { // empty, or not a number that fits an int

            // The pattern accepts 1 to 9 digits, so Integer.parseInt below cannot overflow: "8080"
            // passes, while "80a" and the ten-digit "1234567890" fail; "0" also passes the
            // pattern.
            saveButton.setText(getString(R.string.save));
            saveLoader.setVisibility(View.GONE);
            portBg.setErrorEnabled(true);
            portBg.setError(getResources().getString(R.string.port_field_error));
            portBg.setErrorTextAppearance(R.style.InputError);
            shakeAnimation(portName);

        } else if (!nfaUtil.checkNetworkConnection()) {

            saveButton.setText(getString(R.string.save));
            saveLoader.setVisibility(View.GONE);
            nfaUtil.showToastError(getActivity(), getString(R.string.no_network));
        } else {
            // Passes the trimmed server, the parsed port and the checkbox protocol; nothing is
            // saved until ConnectionTask gets a success code.
            nfaUtil.executeAsyncTask(new ConnectionTask(serveName, Integer.parseInt(portno), domainString), new String[]{});

        }
    }

    /**
     * Called from the login button and the port field's Done key. Checks user name, password,
     * network and then that the server fields are filled, and only then starts LoginTask with both
     * values.
     */
    private void validateLoginProperties() {
        String username = userName.getText().toString().trim();
        // Both values are trimmed, so leading or trailing spaces in the password are not sent.
        String password = passWord.getText().toString().trim();

        if (username.equals("")) {
            userBg.setErrorEnabled(true);
            userBg.setError(getContext().getResources().getString(R.string.username_field_error));
            userBg.setErrorTextAppearance(R.style.InputError);
        } else if (password.equals("")) {
            passBg.setErrorEnabled(true);
            passBg.setError(getContext().getResources().getString(R.string.password_field_error));
            passBg.setErrorTextAppearance(R.style.InputError);
        } else if (!nfaUtil.checkNetworkConnection()) {
            nfaUtil.showToastError(getActivity(), getString(R.string.no_network));
        } else if (!checkServerProperties()) {
            // With an empty server or port the user is sent to the configure page instead of
            // seeing an error.
            showConfigureServerPage();
            serverSettingsFlipper.setDisplayedChild(0);
        } else {
            nfaUtil.executeAsyncTask(new LoginTask(), username, password);
        }
    }

    /**
     * Only checks that both fields are non-empty after trimming; the port format is checked on
     * save, so a port such as "abc" still passes here.
     */
    private boolean checkServerProperties() {
        String serveName = serverName.getText().toString().trim();
        String protNo = portName.getText().toString().trim();
        if (serveName.equals("")) {
            return false;
        } else if (protNo.equals("")) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Enables or disables all inputs and buttons together; skipped entirely once
     * NFADelegate.isConnectedToDemo is set.
     */
    private void setFieldStatus(boolean status){
        if (!NFADelegate.isConnectedToDemo) {
            userName.setEnabled(status);
            passWord.setEnabled(status);
            loginButton.setEnabled(status);
            serverName.setEnabled(status);
            portName.setEnabled(status);
            saveButton.setEnabled(status);
            settingsIcon.setEnabled(status);
            userIcon.setEnabled(status);
            homeIcon.setEnabled(status);
            demoLayout.setEnabled(status);
        }
    }

    /**
     * Plays the anim_shake resource on the field that failed validation.
     */
    protected void shakeAnimation(View view) {
        Animation shakeAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_shake);
        view.startAnimation(shakeAnim);
    }

    // Stores the protocol in LoginUtils when the entered server differs from the saved one
    private void setDomain() {
        String serveName = serverName.getText().toString().trim();
        String portno = portName.getText().toString().trim();

        // Acts only when both fields are filled, a server is already stored, and the entered
        // server or port differs from it. The port is parsed only when the server names match:
        // stored host1:8080 with entered host1 and 9090 updates the protocol, and entered host2
        // updates it without parsing.
        if (!serveName.equals("") && !portno.equals("") && LoginUtils.INSTANCE.getServerName() != null
                && LoginUtils.INSTANCE.getServerName().length() != 0
                && (!LoginUtils.INSTANCE.getServerName().equals(serveName)
                || LoginUtils.INSTANCE.getPort() != Integer.parseInt(portno))) {
            // The protocol is taken from which of the two images is visible, the state kept by
            // setDomainView.
            if (httpsView.getVisibility() == View.VISIBLE) {
                LoginUtils.INSTANCE.setDomainString("https");
            } else {
                LoginUtils.INSTANCE.setDomainString("http");
            }
        }
    }

    /**
     * Flips between the http and https images and records the matching protocol, so two calls in a
     * row return to the starting state.
     */
    private void setDomainView() {
        if (httpView.getVisibility() == View.VISIBLE) {
            setDomainString(true);
            httpView.setVisibility(View.GONE);
            httpsView.setVisibility(View.VISIBLE);
        } else {
            setDomainString(false);
            httpView.setVisibility(View.VISIBLE);
            httpsView.setVisibility(View.GONE);
        }
    }

    /**
     * Takes the protocol text from string resources rather than the literals used by the checkbox
     * listener, and pushes it to loginUtil as well as domainString.
     */
    private void setDomainString(boolean isHttps) {
        if (isHttps) {
            domainString = getString(R.string.https_text);
        } else {
            domainString = getString(R.string.http_text);
        }
        loginUtil.setDomainString(domainString);
    }

    /**
     * Checks that a server answers on the given host, port and protocol, and reacts by code: in
     * the demo it starts the admin login or ends the demo; otherwise it saves the server and asks
     * for the domain list, or shows the matching error. Its fields shadow the fragment's
     * serverName and portName views, so inside this class those names mean the task's String and
     * int.
     */
    class ConnectionTask extends AsyncTask<String, Void, Integer> {
        ResponseFailureException exception;
        String serverName, domain;
        int portName;

        public ConnectionTask(String serveName, int portno, String domain) {
            serverName = serveName;
            portName = portno;
            this.domain = domain;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            setFieldStatus(false);
        }

        @Override
        protected Integer doInBackground(String... urls) {

            // Without a network, or when the check throws, the task returns 0, and onPostExecute
            // handles it in whichever branch compares equal to 0.
            if (nfaUtil.checkNetworkConnection()) {
                try {

                    return (nfaUtil.getLoginResponseCode(serverName, portName, domain));
                } catch (ResponseFailureException rfe) {
                    exception = rfe;
                }
            }
            return 0;
        }

        @Override
        protected void onPostExecute(final Integer responseCode) {
            super.onPostExecute(responseCode);
            if (!isAdded()) {
                return;
            }

            if (isDemoConnected.equals("true")) {
                // A reachable demo server leads straight to LoginTask; isDemoConnected is still
                // "true", so that task also follows the demo rules.
                if (responseCode == Constants.CONNECTION_SUCCESS) {
                    // Http Connection is successful. Make a login request. Use admin for both username and password for demo purposes
                    nfaUtil.executeAsyncTask(new LoginTask(), "admin", "admin");
                } else {
                    // Any other code ends the demo: preference and field are reset, then the user
                    // goes to PreviewActivity if the demo started from the landing page, to Login
                    // if no server is stored, or back to this form, each with a common error
                    // toast. This matches checkLandingPage plus the Login case.
                    NFADelegate.delegate.writeSharedPreferences("connectedToDemo", "false");
                    isDemoConnected = "false";
                    if (NFADelegate.isConnectedFromLandingPage) {
                        NFADelegate.isConnectedFromLandingPage = false;
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), PreviewActivity.class);
                        getActivity().startActivity(intent);
                        getActivity().finish();
                        nfaUtil.showToastError(getActivity(), getString(R.string.common_error));
                    } else if ((!NFADelegate.isConnectedFromLandingPage) && (loginUtil.serverName == null || loginUtil.serverName.equals(""))) {
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), Login.class);
                        getActivity().startActivity(intent);
                        getActivity().finish();
                        nfaUtil.showToastError(getActivity(), getString(R.string.common_error));
                    } else {
                        progressLoadingLayout.setVisibility(View.GONE);
                        actualLayout.setVisibility(View.VISIBLE);
                        nfaUtil.showToastError(getActivity(), getString(R.string.common_error));
                    }
                }
            } else {
                if (responseCode == Constants.CONNECTION_SUCCESS) {
                    // Http Connection is successful. Make a request to retrieve the domains
                    NFADelegate.delegate.writeSharedPreferences("login_server", serverName);
                    // The server is saved only after it answered; the port is stored as text, so
                    // 8080 becomes "8080", and loginUtil is updated before DomainListTask so the
                    // summary line it writes uses the new values.
                    NFADelegate.delegate.writeSharedPreferences("login_port", portName + "");
                    NFADelegate.delegate.writeSharedPreferences("domain_string", domain);

                    loginUtil.setPort(portName);
                    loginUtil.setServerName(serverName);
                    LoginUtils.INSTANCE.setDomainString(domain);
                    nfaUtil.executeAsyncTask(new DomainListTask(serverName, portName), new String[]{});
                } else if (responseCode == Constants.SOCKET_EXCEPTION) {
                    // Each failure code restores the form and Save button; the unknown, connection
                    // and unmatched codes also open the troubleshooting dialog, while the socket
                    // code only shows a timeout toast.
                    clearLoading();
                    nfaUtil.showToastError(getActivity(), getString(R.string.request_timeout));
                } else if (responseCode == Constants.UNKNOWN_EXCEPTION) {
                    clearLoading();
                    nfaUtil.showToastError(getActivity(), getString(R.string.settings_error));
                    dialog = createAlertDialog();
                    dialog.show();
                } else if (responseCode == Constants.CONNECTION_EXCEPTION) {
                    clearLoading();
                    dialog = createAlertDialog();
                    dialog.show();
                } else {
                    clearLoading();
                    nfaUtil.showToastError(getActivity(), getString(R.string.settings_error));

                    dialog = createAlertDialog();
                    dialog.show();
                }
                // Only the non-demo branch re-enables the fields here; the demo branch leaves that
                // to the LoginTask it starts or to the activity change.
                setFieldStatus(true);
            }

        }
    }

    /**
     * Undoes both loading states: the full-screen progress layout and the loader that replaced the
     * Save label.
     */
    private void clearLoading() {
        progressLoadingLayout.setVisibility(View.GONE);
        actualLayout.setVisibility(View.VISIBLE);
        saveButton.setText(getString(R.string.save));
        saveLoader.setVisibility(View.GONE);
    }

    /**
     * Fetches the authentication choices of the newly saved server, stores them as the
     * getDomainList preference that prepareDomainSelection reads, then moves to the credentials
     * page.
     */
    private class DomainListTask extends AsyncTask<String, Void, String> {

        ResponseFailureException exception;
        String serverName = null;
        int portNo = -1;

        public DomainListTask(String serveName, Integer portName) {
            serverName = serveName;
            portNo = portName;
            // Resets the stored Radius flag as soon as the task is built, on the main thread, so a
            // flag from an earlier server does not survive unless this reply enables it again.
            NFADelegate.delegate.writeSharedPreferences("Radius Authentication", "false");
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... urls) {
            try {

                // A failure exception or an IOException both end with a null result.
                return (nfaUtil.getDomainList());
            } catch (ResponseFailureException rfe) {
                exception = rfe;
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            if (!isAdded()) {
                return;
            }

            try {
                // The Save label comes back first, before any early return below.
                saveButton.setText(getString(R.string.save));

                saveLoader.setVisibility(View.GONE);

                // A null result (request failed) restores the Save button above, leaves the
                // configure page showing and shows an error.
                if (result == null) {
                    nfaUtil.showToastError(getActivity(), getString(R.string.settings_error));
                    return;
                }

                // A literal Failure reply stores Local Authentication as the only choice and
                // returns before the page switch at the end, so the user stays on the configure
                // page and the spinner is not rebuilt here.
                if (result.equals("Failure")) {
                    NFADelegate.delegate.writeSharedPreferences("getDomainList", "Local Authentication");
                    NFADelegate.delegate.writeSharedPreferences(getString(R.string.key_domain_names), "Local Authentication");
                    return;
                } else {
                    JSONArray domains = null;
                    JSONArray jsArr = null;

                    // getJSONObject throws when the wrapper key is missing; the catch below then
                    // stores Local Authentication and still moves to the credentials page.
                    JSONObject domainObject = new JSONObject(result).getJSONObject(NFADelegate.delegate.getString(R.string.key_login_IphoneAuth));

                    domains = new JSONArray();
                    // The order built here is what LoginTask relies on: Local Authentication
                    // first, then Radius Authentication when enabled, then the server's domain
                    // names. For a reply with the radius key "true" and names D1 and D2 the list
                    // is Local Authentication, Radius Authentication, D1, D2, so position 1 is
                    // Radius.
                    if (domainObject.has(NFADelegate.delegate.getString(R.string.key_domain_names)) || domainObject.has(NFADelegate.delegate.getString(R.string.key_radius_enabled))) {
                        domains.put("Local Authentication");
                    }
                    if (domainObject.has(NFADelegate.delegate.getString(R.string.key_radius_enabled))) {
                        String radiusString = domainObject.optString(NFADelegate.delegate.getString(R.string.key_radius_enabled));
                        if (radiusString.equals("true")) {
                            domains.put("Radius Authentication");
                        }
                        // The raw radius value is stored whether or not it is "true"; LoginTask
                        // needs this flag to be "true" to treat position 1 as Radius.
                        NFADelegate.delegate.writeSharedPreferences("Radius Authentication", radiusString);
                    }

                    if (domainObject.has(NFADelegate.delegate.getString(R.string.key_domain_names))) {
                        jsArr = domainObject.getJSONArray(NFADelegate.delegate.getString(R.string.key_domain_names));

                        for (int len = 0; len < jsArr.length(); len++) {
                            domains.put(jsArr.get(len));
                        }

                        // The whole list, Radius entry included, is saved as JSON text and the
                        // spinner rebuilt from it at once.
                        NFADelegate.delegate.writeSharedPreferences("getDomainList", (domains.toString()));

                        NFADelegate.delegate.writeSharedPreferences(getString(R.string.key_domain_names), "Local Authentication");
                        prepareDomainSelection();
                    } else {
                        // Without domain names the assembled list, even with a Radius entry, is
                        // not saved; only Local Authentication is stored, while the Radius flag
                        // written above stays.
                        saveLocalAuth();
                    }
                }

            } catch (Exception e) {
                // Any parse error falls back to Local Authentication only and, unlike the null and
                // Failure cases, goes on to the page switch below.
                saveLocalAuth();
                e.printStackTrace();

            }
            serverDetailsLayout.setVisibility(View.VISIBLE);
            serverDetailsString.setText("Server Details - " + loginUtil.domainString + "://" + loginUtil.serverName + ":" + loginUtil.port);
            showLoginDetailsPage();
            serverSettingsFlipper.setDisplayedChild(1);
        }
    }


    /**
     * Same two writes as the Failure branch, leaving Local Authentication as the only stored
     * choice.
     */
    private void saveLocalAuth() {
        NFADelegate.delegate.writeSharedPreferences("getDomainList", "Local Authentication");
        NFADelegate.delegate.writeSharedPreferences(getString(R.string.key_domain_names), "Local Authentication");
    }

    /**
     * Turns the stored domain list into the spinner's entries: an empty value or Local
     * Authentication gives one entry, anything else is parsed as a JSON array. A stored value that
     * is not valid JSON is printed and leaves the spinner as it was.
     */
    private void prepareDomainSelection() {
        String domainList = NFADelegate.delegate.readEncryptedValue("getDomainList", "");
        NFADelegate.delegate.readEncryptedValue(getString(R.string.key_domain_names),"");
        JSONArray array = new JSONArray();
        try {
            if (domainList.equals("")) {
                array.put(0, "Local Authentication");
                spinner.setVisibility(View.VISIBLE);
            } else {
                if (domainList.equals("Local Authentication")) {
                    array.put(0, "Local Authentication");
                    spinner.setVisibility(View.VISIBLE);
                } else {
                    array = new JSONArray(domainList);
                    spinner.setVisibility(View.VISIBLE);
                }
            }

            // A stored empty array "[]" gives length 0, so the adapter is left unchanged.
            if (array.length() > 0) {
                String domains[] = new String[array.length()];
                for (int i = 0; i < array.length(); i++) {
                    domains[i] = (String) array.get(i);
                }
                setSpinnerAdapter(spinner, domains);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();


        // Re-applies the page-level visibility for whichever flipper child is showing, so toolbar,
        // note, logo and spinner match the page when the screen resumes.
        if (serverSettingsFlipper.getDisplayedChild() == 0) {
            showConfigureServerPage();
        } else {
            showLoginDetailsPage();
        }
    }

    /**
     * Sets the parts outside the flipper for the credentials page; it does not move the flipper,
     * so callers pair it with setDisplayedChild(1).
     */
    private void showLoginDetailsPage() {
        userBg.setErrorEnabled(false);
        portBg.setErrorEnabled(false);
        toolBarLayout.setVisibility(View.GONE);
        noteLayout.setVisibility(View.GONE);
        spinner.setVisibility(View.VISIBLE);
        logoLayout.setVisibility(View.VISIBLE);
        saveButton.setTextScaleX(1);
        saveLoader.setVisibility(View.GONE);
    }

    /**
     * Counterpart for the configure page, paired with setDisplayedChild(0); the spinner is hidden
     * so the domain choice only shows on the credentials page.
     */
    private void showConfigureServerPage() {
        serverBg.setErrorEnabled(false);
        portBg.setErrorEnabled(false);
        spinner.setVisibility(View.GONE);
        toolBarLayout.setVisibility(View.VISIBLE);
        noteLayout.setVisibility(View.VISIBLE);
        logoLayout.setVisibility(View.GONE);
    }

    /**
     * Ends a demo attempt: clears the stored and in-memory demo flag, then either returns to
     * PreviewActivity when the demo was started from the landing page, clearing that flag too, or
     * reveals the login form, with a common error toast in both cases.
     */
    private void checkLandingPage() {

        NFADelegate.delegate.writeSharedPreferences("connectedToDemo", "false");
        isDemoConnected = "false";

        if (NFADelegate.isConnectedFromLandingPage) {
            NFADelegate.isConnectedFromLandingPage = false;
            Intent intent = new Intent();
            intent.setClass(getActivity(), PreviewActivity.class);
            getActivity().startActivity(intent);
            getActivity().finish();

            nfaUtil.showToastError(getActivity(), getString(R.string.common_error));
        } else {
            progressLoadingLayout.setVisibility(View.GONE);
            actualLayout.setVisibility(View.VISIBLE);
            nfaUtil.showToastError(getActivity(), getString(R.string.common_error));
        }
    }


}
