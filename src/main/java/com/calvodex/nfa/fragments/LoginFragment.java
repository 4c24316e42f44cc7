/*
 * Runs a two-page login screen in a ViewFlipper. Child 0 takes the server host, the port and the
 * http/https choice; child 1 takes the user name, the password and an authentication domain from a
 * spinner. Saving the server runs ConnectionTask to probe the host, then DomainListTask to fetch
 * and store the domain list before flipping to the login page. Logging in runs LoginTask, which
 * parses the response, stores the key and build values through saveLoginProps and opens a slider
 * activity. A demo path probes a fixed host and logs in with fixed credentials, and its failures
 * go through checkLandingPage. Shared state lives in the LoginUtils singleton, the NFADelegate
 * preferences and the fields domainString and isDemoConnected.
 */
package com.calvodex.nfa.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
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
 * A single onClick dispatches by view id, both for controls in the fragment layout and for the
 * buttons of the possible-reasons dialog. onItemSelected copies the chosen domain into LoginUtils,
 * and LoginTask reads it from there.
 */
public class LoginFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemSelectedListener {
    /**
     * Inflated only once; a later onCreateView call reuses this same view tree instead of
     * inflating again.
     */
    private View loginView		= null;
    
    private EditText userName 	= null;
    private EditText passWord 	= null;
    private EditText serverName = null;
    private EditText portName 	= null;
    
    private Button loginButton  = null;
    private RobotoTextView saveButton = null;
    ViewFlipper serverSettingsFlipper	= null;

	private ImageView httpView		= null;
	private ImageView httpsView		= null;
	private ImageView settingsIcon	= null;
	private ImageView homeIcon		= null;
	private RelativeLayout configureServerLayout = null;
	private ImageView userIcon		= null;
	private ImageView backButton	= null;

	private LinearLayout logoLayout	= null;
	private LinearLayout toolBarLayout = null;
	private LinearLayout noteLayout = null;
	private LinearLayout serverDetailsLayout = null;
	private RelativeLayout demoLayout = null;
	private CheckBox domainCheckBox	= null;
	private RelativeLayout actualLayout	= null;
	private RelativeLayout progressLoadingLayout = null;


	private LayoutInflater inflator	= null;
	/**
	 * A shared singleton that holds the server name, port, domain string and user name.
	 * setDefaultValueFromLoginUtil and the server details text read these values back.
	 */
	private LoginUtils loginUtil = LoginUtils.INSTANCE;
	private NFAUtil nfaUtil = NFAUtil.INSTANCE;
	private JSONUtil jsonUtil = JSONUtil.INSTANCE;
    private checkbuildUtil buildUtil	= checkbuildUtil.INSTANCES;
    /**
     * Holds the most recently created possible-reasons dialog. closeWidgetDialog dismisses
     * whatever this field refers to, so each new dialog replaces the previous one here.
     */
    private Dialog dialog				= null;
	Spinner spinner  				= null;
	/**
	 * Either "http" or "https". The check box toggles it, ConnectionTask passes it to
	 * getLoginResponseCode, and a successful non-demo connect copies it into LoginUtils.
	 */
	String domainString = "http";
	ReportTypeAdapter adapter = null;
    TextInputLayout serverBg	= null;
    TextInputLayout portBg	= null;
    TextInputLayout userBg	= null;
    TextInputLayout passBg	= null;
	RobotoTextView serverDetailsString = null;
	ProgressBar saveLoader	= null;
	/**
	 * Kept as the text "true" or "false" and compared with equals. Every task checks it to choose
	 * between the demo branches and the normal branches.
	 */
	String isDemoConnected = "false";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) { 	    
        super.onCreateView(inflater, container, savedInstanceState);
        
	    // The view is inflated with a null parent, so no layout params from container are applied
	    // to the root.
	    if (loginView == null) {
            loginView = inflater.inflate(R.layout.login_fragment, null);
	    }
	    
        // initViews runs before the preference is reread below. On the first call it therefore
        // sees the field's initial "false" and attaches the check-box listener.
        initViews();
        inflator	= inflater;


		// A stored "true" starts the demo flow right away: the progress layout replaces the form
		// and connectToDemo probes the demo host.
		isDemoConnected = NFADelegate.delegate.readEncryptedValue("connectedToDemo", "false");
		if(isDemoConnected.equals("true")) {
			progressLoadingLayout.setVisibility(View.VISIBLE);
			actualLayout.setVisibility(View.GONE);

			connectToDemo();

		}

        // This has no effect while NFADelegate.isConnectedToDemo is set, so a demo started just
        // above keeps its state.
        setFieldStatus(true);
		prepareDomainSelection();
        
		return loginView;
	}
	
	/**
	 * Binds every view and attaches the listeners, picks the starting flipper page, then fills the
	 * fields from LoginUtils. It depends on loginView already being inflated.
	 */
	private void initViews() {
	    
        userBg 			= (TextInputLayout) loginView.findViewById(R.id.user_bg);
		serverBg 		= (TextInputLayout) loginView.findViewById(R.id.server_bg);
	    passBg 			= (TextInputLayout) loginView.findViewById(R.id.pass_bg);
		portBg 			= (TextInputLayout) loginView.findViewById(R.id.port_bg);
		userName 		= (EditText) loginView.findViewById(R.id.user_name);
	    passWord 		= (EditText) loginView.findViewById(R.id.pass_word);
	    serverName 		= (EditText) loginView.findViewById(R.id.server_name);
	    portName 		= (EditText) loginView.findViewById(R.id.port_no);

		domainCheckBox 	= (CheckBox) loginView.findViewById(R.id.domain_check_box);
		serverDetailsString = (RobotoTextView) loginView.findViewById(R.id.server_details_string);
	    serverDetailsString.setText("");
	    // The listener is attached only when the field holds "false" at this moment. Otherwise
	    // toggling the box leaves domainString unchanged.
	    if(isDemoConnected.equals("false")){
			domainCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
			{
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
				{
					if(isChecked){
						domainString = "https";
					}
					else{
						domainString = "http";
					}
				}
			});
		}

		serverDetailsLayout 	= (LinearLayout) loginView.findViewById(R.id.server_details_layout);
		logoLayout 	= (LinearLayout) loginView.findViewById(R.id.logo_layout);
		toolBarLayout 	= (LinearLayout) loginView.findViewById(R.id.toolbar_mock);
		noteLayout 	= (LinearLayout) loginView.findViewById(R.id.note_layout);
		demoLayout = (RelativeLayout) loginView.findViewById(R.id.connect_to_demo_layout);
		demoLayout.setOnClickListener(this);
		progressLoadingLayout = (RelativeLayout) loginView.findViewById(R.id.loading_progress_layout);
		actualLayout	= (RelativeLayout) loginView.findViewById(R.id.actual_layout);
		spinner 		= (Spinner) loginView.findViewById(R.id.login_spinner);
		spinner.setOnItemSelectedListener(this);

		loginButton 	= (Button) 	 loginView.findViewById(R.id.login_button);
		saveButton 		= (RobotoTextView)  loginView.findViewById(R.id.save_button);

		loginButton.setOnClickListener(this);
		saveButton.setOnClickListener(this);
		saveLoader	= (ProgressBar) loginView.findViewById(R.id.server_pg_bar);



		serverSettingsFlipper	= (ViewFlipper) loginView.findViewById(R.id.serverDetailsFlipper);
		settingsIcon 	= (ImageView) loginView.findViewById(R.id.configure_Server);
		configureServerLayout 	= (RelativeLayout) loginView.findViewById(R.id.configure_Server_layout);

		// Any touch event on this layout, whether down, move or up, shows page 0 and returns true.
		// Returning true consumes the event, so the layout never produces a click.
		configureServerLayout.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				showConfigureServerPage();
				serverSettingsFlipper.setDisplayedChild(0);
				return true;
			}
		});


		homeIcon = (ImageView) loginView.findViewById(R.id.home_button);
		homeIcon.setOnClickListener(this);

		userIcon	= (ImageView) loginView.findViewById(R.id.back_button);
	    userIcon.setOnClickListener(this);

		backButton	= (ImageView) loginView.findViewById(R.id.back_button);
		backButton.setOnClickListener(this);


		// A stored domain list is written only after a server has been saved, so it means a server
		// is configured. In that case the login page (child 1) opens with the stored host and
		// port.
		if ( (NFADelegate.delegate.readEncryptedValue("getDomainList","").length()) > 0) {
			serverDetailsLayout.setVisibility(View.VISIBLE);
			serverDetailsString.setText("Server Details - "+loginUtil.serverName+":"+loginUtil.port);
			showLoginDetailsPage();
			serverSettingsFlipper.setDisplayedChild(1);
		}
		// The field is read here before setDefaultValueFromLoginUtil fills it further down, so
		// only text already present in the view counts.
		if(userName.length() > 0){
			serverDetailsLayout.setVisibility(View.VISIBLE);
			serverDetailsString.setText("Server Details - "+loginUtil.serverName+":"+loginUtil.port);
			showLoginDetailsPage();
			serverSettingsFlipper.setDisplayedChild(1);
		}

		// Each of these four focus listeners clears the error on the matching TextInputLayout when
		// its field gains focus. The errors themselves are set by validateServerProperties and
		// validateLoginProperties.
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
				if(hasFocus) {
					userBg.setErrorEnabled(false);
				}
			}
		});

		passWord.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus) {
					passBg.setErrorEnabled(false);
				}
			}
		});


		serverName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus) {
					serverBg.setErrorEnabled(false);
				}
			}
		});

		// This error is set on the EditText itself, separately from the error on serverBg.
		// Deleting the last character of the host shows the server-name hint as the error, and
		// typing any character removes it.
		serverName.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if(s.length() == 0){
					serverName.setError(getString(R.string.server_name_hint));
				}else {
					serverName.setError(null);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

	    
	    // Runs after the listeners above are attached. Setting the check box to true here
	    // therefore also fires its listener and sets domainString to "https".
	    setDefaultValueFromLoginUtil();
		onPasswordEditListener();
		onPortEditListener();



	}

	/**
	 * A port of 0 is treated as unset and leaves the field empty. The box is only ever checked
	 * here, never cleared.
	 */
	private void setDefaultValueFromLoginUtil() {
		userName.setText(loginUtil.userName);
		serverName.setText(loginUtil.serverName);
		if(loginUtil.port != 0){
			portName.setText(String.valueOf(loginUtil.port));
		}
		if(loginUtil.domainString.equals("https")){
			domainCheckBox.setChecked(true);
		}
	}

	/**
	 * Selects the entry whose text equals LoginUtils.defaultDomain. It also registers this
	 * fragment as the listener, so later selections write defaultDomain back.
	 */
	public void setSpinnerAdapter(Spinner SpAdapter1, String[] Spinnerdata) {
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), R.layout.spinner,android.R.id.text1,Spinnerdata);
		adapter.setDropDownViewResource(R.layout.spinner_dropdown);
		SpAdapter1.setAdapter(adapter);
		SpAdapter1.setSelection(adapter.getPosition(LoginUtils.INSTANCE.defaultDomain));
		SpAdapter1.setOnItemSelectedListener(this);
	}

	/**
	 * Returning false lets the input method continue its own handling of the action after the
	 * keyboard is hidden.
	 */
	private void onPasswordEditListener(){
		passWord.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if(actionId == EditorInfo.IME_ACTION_DONE){
					nfaUtil.hideKeyBoard(passWord);
				}
				return false;
			}
		});
	}

	/**
	 * Pressing Done on the port field starts login validation, not the server save.
	 */
	private void onPortEditListener(){
		portName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if(actionId == EditorInfo.IME_ACTION_DONE){
					nfaUtil.hideKeyBoard(portName);
					validateLoginProperties();
				}
				return false;
			}
		});
	}

	/**
	 * Save blanks its own label and shows the loader before validating. Every failing path in
	 * validateServerProperties, and clearLoading, puts the label back. Both dialog buttons only
	 * dismiss the dialog.
	 */
	@Override
	public void onClick(View v) {
		int clickId = v.getId();
		if (clickId == R.id.configure_Server_layout) {
			showConfigureServerPage();
			serverSettingsFlipper.setDisplayedChild(0);
		}
		else if (clickId == R.id.back_button) {
			showLoginDetailsPage();
			serverSettingsFlipper.setDisplayedChild(1);
		}
		else if (clickId == R.id.login_button) {
			hideKeyboard();
			validateLoginProperties();
		}
		else if (clickId == R.id.save_button) {
			hideKeyboard();
			saveLoader.setVisibility(View.VISIBLE);
			saveButton.setText("");
			validateServerProperties();
		}
		else if (clickId == R.id.close_dialog) {
			closeWidgetDialog();
		}
		else if (clickId == R.id.submit_button) {
			closeWidgetDialog();
		}
		else if (clickId == R.id.connect_to_demo_layout) {
			connectToDemo();
		}
		else if (clickId == R.id.home_button) {
			showPreviewActivity();
		}
	}

	/**
	 * If no view has focus there is no window token to use, and the keyboard is left alone.
	 */
	public void hideKeyboard(){
		InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

		//Find the currently focused view, so we can grab the correct window token from it.
		View view = getActivity().getCurrentFocus();

		if (view != null) {
			imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	private void showPreviewActivity() {
		Intent loginIntent	= new Intent(getActivity(), PreviewActivity.class);
		getActivity().startActivity(loginIntent);
	}

	/**
	 * Sets the static demo flag, which turns setFieldStatus into a no-op, and stores "true". It
	 * then rereads the value into isDemoConnected so that ConnectionTask and LoginTask take their
	 * demo branches. With no network it only shows a toast.
	 */
	private void connectToDemo() {
		if ( nfaUtil.checkNetworkConnection() ) {
			progressLoadingLayout.setVisibility(View.VISIBLE);
			actualLayout.setVisibility(View.GONE);
			NFADelegate.isConnectedToDemo = true;

			NFADelegate.delegate.writeSharedPreferences("connectedToDemo","true");
			isDemoConnected = NFADelegate.delegate.readEncryptedValue("connectedToDemo", "false");
			// The demo host is probed on port 443. On success, ConnectionTask starts LoginTask
			// with fixed credentials.
			nfaUtil.executeAsyncTask(new ConnectionTask("demo.server.example", 443), new String[0]);
		}
		else {
			nfaUtil.showToastError(getActivity(), getString(R.string.no_network));
		}
	}



	/**
	 * Does nothing if no dialog has been created yet.
	 */
	private void closeWidgetDialog() {
		if(dialog != null) {
			dialog.dismiss();
		}
	}

	/**
	 * The user name is stored only outside demo mode, so a demo login leaves the saved user name
	 * untouched. The build number goes to setApiString. productType is null when the response is
	 * in the flat format.
	 */
	public void saveLoginProps(String username, String apikey, String buildnumber, String productVersion, String productType) {
        if(isDemoConnected.equals("false")) {
			NFADelegate.delegate.writeSharedPreferences("login_username",username);
			loginUtil.setUserName(username);
		}
		NFADelegate.delegate.writeSharedPreferences("apiKey",apikey);
		NFADelegate.delegate.writeSharedPreferences("BUILD_NUMBER",buildnumber);
		NFADelegate.delegate.writeSharedPreferences("ProductVersion",productVersion);
		NFADelegate.delegate.writeSharedPreferences("productType", productType);
		loginUtil.setApiKey(apikey);
		loginUtil.setApiString(buildnumber);
		loginUtil.setProducttype(productType);
    }


	/**
	 * Takes the text of the selected row, not its position. LoginTask compares this text against
	 * "Local Authentication".
	 */
	@Override
	public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
		LoginUtils.INSTANCE.defaultDomain = ((TextView)view).getText().toString();

	}

	@Override
	public void onNothingSelected(AdapterView<?> adapterView) {

	}


	/**
	 * Expects two parameters: the user name at index 0 and the password at index 1. doInBackground
	 * stores a ResponseFailureException in the exception field so that onPostExecute can show its
	 * message.
	 */
	class LoginTask extends AsyncTask<String, Void, String> {
        
	    String userName = null;
        String passWord = null;
        ResponseFailureException exception;
        boolean isRadiusAuth = false;
        boolean isADAuth = false;
        
        /**
         * Disables the inputs and swaps in the progress layout. onPostExecute enables them again.
         */
        protected void onPreExecute() {
            setFieldStatus(false);
			progressLoadingLayout.setVisibility(View.VISIBLE);
			actualLayout.setVisibility(View.GONE);

        }
        
        @Override
        protected String doInBackground(String... login) {
            userName = login[0];
            passWord = login[1];

            // Chooses the auth mode. "Local Authentication" sets neither flag. Otherwise, position
            // 1 with the Radius preference at "true" means Radius, and anything else means domain.
            // With the list Local, Radius, CORP and Radius enabled, position 1 gives Radius and
            // position 2 gives domain auth.
            if(!LoginUtils.INSTANCE.defaultDomain.equals("Local Authentication")){
				if (spinner.getSelectedItemPosition() == 1 && NFADelegate.delegate.readEncryptedValue("Radius Authentication","").equals("true")){
					isRadiusAuth = true;
				} else {
					isADAuth = true;
				}
			}

            
            try {
                // A demo login always sends both flags as false, but the flags computed above
                // still decide which analytics event is recorded.
                if(isDemoConnected.equals("true")){
					return nfaUtil.getLoginResponse(userName, passWord, false, false);
				}else {
					return nfaUtil.getLoginResponse(userName, passWord, isRadiusAuth, isADAuth);
				}
            }
            catch (ResponseFailureException e) {
                exception = e;
            }
            catch (IOException e) {}

            // An IOException leaves exception null and returns null here, so onPostExecute shows
            // the generic login error.
            return null;
        }
        
        protected void onPostExecute(String result) {
            // The task can finish after the fragment has been detached. Returning early avoids
            // calling getActivity and getString without a host.
            if(!LoginFragment.this.isAdded()) {
				return;
			}
            setFieldStatus(true);

            // A thrown failure sends a demo login to checkLandingPage. Outside demo mode it brings
            // back the form and shows the exception message.
            if(exception != null) {
            	if(isDemoConnected.equals("true")){
					checkLandingPage();
				}
				else {
					progressLoadingLayout.setVisibility(View.GONE);
					actualLayout.setVisibility(View.VISIBLE);
					nfaUtil.showToastError(getActivity(), exception.getMessage());
				}
            }
            else {
                // An empty or null body is handled the same way as an exception, except that the
                // toast shows the generic login error.
                if (result==null || result.equals("")) {    
                	if(isDemoConnected.equals("true")){
						checkLandingPage();
					}
					else{
						progressLoadingLayout.setVisibility(View.GONE);
						actualLayout.setVisibility(View.VISIBLE);
						nfaUtil.showToastError(getActivity(), getString(R.string.login_error));
					}
                }
                else {
                    JSONObject jsonresp = null;
                    JSONObject details = null;
                    try {
                    	// If the body cannot be parsed, jsonresp stays null and the check below
                    	// handles it.
                    	jsonresp = jsonUtil.getJSONObject(result);
                    } catch (JSONException e1) {}
                    
                    // A body that is not JSON returns to the form and opens the possible-reasons
                    // dialog.
                    if (jsonresp == null) {
                        progressLoadingLayout.setVisibility(View.GONE);
                        actualLayout.setVisibility(View.VISIBLE);
                        dialog = createAlertDialog();
						dialog.show();
                    	return;
                    }

                    // Responses wrapped in IphoneAuth/Details use the status field; flat responses only carry a message
                    boolean isDownLevelAPI = false;
					try {
						// Reparses the body to reach IphoneAuth.Details. If either key is missing,
						// a JSONException leaves isDownLevelAPI false and the flat branch is
						// taken.
						details = new JSONObject(result).getJSONObject("IphoneAuth").getJSONObject("Details");
						isDownLevelAPI = true;
					} catch (JSONException e) {

					}
					// An analytics event is recorded for every parsed response, whatever its
					// status.
					if(isRadiusAuth){
						AppticsEvents.INSTANCE.addEvent(ZAEvents.LOGIN.Radius);
					}
					else if(isADAuth){
						AppticsEvents.INSTANCE.addEvent(ZAEvents.LOGIN.Domain);
					}
					else{
						AppticsEvents.INSTANCE.addEvent(ZAEvents.LOGIN.LocalAuthentication);
					}

					String status;
					if(isDownLevelAPI) {
						// optString returns "" for a missing key, so neither invalidPwd nor status
						// is null below.
						String invalidPwd = details.optString("message");
						status	= details.optString("status");


						if(isDemoConnected.equals("true")) {
							if(status.equalsIgnoreCase("success")) {
								String apikey = details.optString("apiKey");
								String apiId = details.optString("BUILD_NUMBER");
								String productType = details.optString("productType");
								String productVersion = details.optString("ProductVersion");
								saveLoginProps(userName, apikey, apiId, productVersion,productType);
								startSliderActivity();
							}
							else {
								checkLandingPage();
							}
						}
						else{
							// Only this exact message text counts as a wrong password and shows
							// the invalid-login toast.
							if (invalidPwd.equals("Invalid loginName/password")) {
								progressLoadingLayout.setVisibility(View.GONE);
								actualLayout.setVisibility(View.VISIBLE);
								nfaUtil.showToastError(getActivity(), getString(R.string.invalid_login));
								return;
							}
							else if (invalidPwd.contains("No such account configured for the user")) {
								progressLoadingLayout.setVisibility(View.GONE);
								actualLayout.setVisibility(View.VISIBLE);
								// With no stored server name, the Login activity opens and this
								// activity finishes. The toast that follows is still shown.
								if(LoginUtils.INSTANCE.serverName == null || LoginUtils.INSTANCE.serverName.equals("")){
									Intent loginIntent	= new Intent();
									loginIntent.setClass(getActivity(), Login.class);
									getActivity().startActivity(loginIntent);
									getActivity().finish();
								}
								nfaUtil.showToastError(getActivity(), getString(R.string.invalid_account) + userName);
								return;
							}
							// A status of "Failure" or "ErrorMessage", in any letter case, shows
							// the server's own message text.
							if (status != null && (status.equalsIgnoreCase("Failure") || status.equalsIgnoreCase("ErrorMessage")) && invalidPwd != null) {
								progressLoadingLayout.setVisibility(View.GONE);
								actualLayout.setVisibility(View.VISIBLE);

								if(LoginUtils.INSTANCE.serverName == null || LoginUtils.INSTANCE.serverName.equals("")){
									Intent loginIntent	= new Intent();
									loginIntent.setClass(getActivity(), Login.class);
									getActivity().startActivity(loginIntent);
									getActivity().finish();
								}
								nfaUtil.showToastError(getActivity(), invalidPwd);
								return;
							}

							// A status that is neither failure nor success returns to the form
							// with the generic login error.
							if (status.equalsIgnoreCase("success")) {
								String apikey = details.optString("apiKey");
								String apiId = details.optString("BUILD_NUMBER");
								String productType = details.optString("productType");
								String productVersion = details.optString("ProductVersion");
								saveLoginProps(userName, apikey, apiId, productVersion, productType);
								startSliderActivity();
							}
							else {
								progressLoadingLayout.setVisibility(View.GONE);
								actualLayout.setVisibility(View.VISIBLE);
								nfaUtil.showToastError(getActivity(), getString(R.string.login_error));
							}
						}
					}else{
						// In flat responses the message field doubles as the status. These
						// responses carry no productType, so null is passed at the success branch
						// below.
						String status1 = jsonresp.optString("message");
						if(isDemoConnected.equals("true")) {
							if(status1.equals("success")) {
								String apikey = jsonresp.optString("apiKey");
								String apiId = jsonresp.optString("BUILD_NUMBER");
								String productType = jsonresp.optString("productType");
								String productVersion = jsonresp.optString("ProductVersion");
								saveLoginProps(userName, apikey, apiId, productVersion,productType);
								startSliderActivity();
							}
							else{
								checkLandingPage();
							}
						}
						else{
							if(status1.equals("Invalid Username / Password")){
								progressLoadingLayout.setVisibility(View.GONE);
								actualLayout.setVisibility(View.VISIBLE);
								if(LoginUtils.INSTANCE.serverName == null || LoginUtils.INSTANCE.serverName.equals("")){
									Intent loginIntent	= new Intent();
									loginIntent.setClass(getActivity(), Login.class);
									getActivity().startActivity(loginIntent);
									getActivity().finish();
								}
								nfaUtil.showToastError(getActivity(), getString(R.string.invalid_login));
								return;
							}
							if (status1.equalsIgnoreCase("success")) {
								String apikey = jsonresp.optString("apiKey");
								String apiId = jsonresp.optString("BUILD_NUMBER");
								String productVersion = jsonresp.optString("ProductVersion");
								// productType is passed as null, so it is stored as null in the
								// preferences and in LoginUtils.
								saveLoginProps(userName, apikey, apiId, productVersion,null);
								startSliderActivity();
							}
							else {
								progressLoadingLayout.setVisibility(View.GONE);
								actualLayout.setVisibility(View.VISIBLE);
								nfaUtil.showToastError(getActivity(), getString(R.string.login_error));
							}
						}
					}

                    // Reached only on paths that did not return early. It repeats the re-enable
                    // done at the start of onPostExecute.
                    setFieldStatus(true);
                }
            }
        }
    }










	
	/**
	 * Puts the form back and restores the Save label and loader after a failed ConnectionTask.
	 */
	private void clearLoading() {
		progressLoadingLayout.setVisibility(View.GONE);
		actualLayout.setVisibility(View.VISIBLE);
		saveButton.setText(getString(R.string.save));
		saveLoader.setVisibility(View.GONE);
	}

	/**
	 * Inflates with the inflater saved in onCreateView, so it must not run before that. Both
	 * dialog buttons call onClick, which dismisses through the dialog field, so callers store the
	 * result there.
	 */
	private Dialog createAlertDialog() {
		AlertDialog.Builder build = new AlertDialog.Builder(getActivity(), AlertDialog.THEME_HOLO_LIGHT);
		View util_dialog_layout = inflator.inflate(R.layout.login_possible_reason, null);
		Button dialogueButton = (Button) util_dialog_layout.findViewById(R.id.submit_button);
		LinearLayout closedialog	= (LinearLayout) util_dialog_layout.findViewById(R.id.close_dialog);
		dialogueButton.setOnClickListener(this);
		closedialog.setOnClickListener(this);
		build.setView(util_dialog_layout);
		Dialog alert = build.create();
		alert.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
		alert.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
		return alert;
	}
    
	private void startSliderActivity() {
		Intent intent = new Intent();
		// A build number below 12000 opens SliderBaseActivity; for example, 11999 opens
		// SliderBaseActivity and 12000 opens SliderBaseActivityV12.
		if(Constants.b_NUMBER < 12000){
			intent.setClass(getActivity(), SliderBaseActivity.class);
		}
		else{
			intent.setClass(getActivity(), SliderBaseActivityV12.class);
		}

		// Finishing the host activity keeps Back from returning to the login screen.
		getActivity().startActivity(intent);
		getActivity().finish();
	}
	
	/**
	 * Each early return restores the Save label and hides the loader that onClick set up before
	 * calling here.
	 */
	private void validateServerProperties() {
		String server 		= serverName.getText().toString().trim();
		String port 		= portName.getText().toString().trim();
		
		if (server==null || server.equals("")) {
			saveButton.setText(getString(R.string.save));
			saveLoader.setVisibility(View.GONE);
			serverBg.setErrorEnabled(true);
			serverBg.setError(getContext().getResources().getString(R.string.server_field_error));
			serverBg.setErrorTextAppearance(R.style.InputError);
			shakeAnimation(serverName);
			return;
		}
		
		// A port that is empty or not a number that fits an int is a port error.
		if (port==null || !port.matches("\\d{1,9}")) {
			saveButton.setText(getString(R.string.save));
			saveLoader.setVisibility(View.GONE);
			portBg.setErrorEnabled(true);
			portBg.setError(getContext().getResources().getString(R.string.port_field_error));
			portBg.setErrorTextAppearance(R.style.InputError);
			shakeAnimation(portName);
			return;
		}
		
		if(!nfaUtil.checkNetworkConnection()) {
			saveButton.setText(getString(R.string.save));
			saveLoader.setVisibility(View.GONE);
        	nfaUtil.showToastError(getActivity(), getString(R.string.no_network));
        	return;
        }
		
        // Runs only when the host and port are valid and a network is present. ConnectionTask
        // keeps the loader showing until its result arrives.
        nfaUtil.executeAsyncTask(new ConnectionTask(server, Integer.valueOf(port)), new String[0]);
	}

	/**
	 * Checks run in order: user name, password, network, then server fields. The first failure
	 * stops the rest, and the password is trimmed before it is sent.
	 */
	private void validateLoginProperties() {
		String user 		= userName.getText().toString().trim();
		String pass 		= passWord.getText().toString().trim();
		
		if (user==null || user.equals("")) {
			userBg.setErrorEnabled(true);
			userBg.setError(getContext().getResources().getString(R.string.username_field_error));
			userBg.setErrorTextAppearance(R.style.InputError);
			return;
		}
		
		if (pass==null || pass.equals("")) {
			passBg.setErrorEnabled(true);
			passBg.setError(getContext().getResources().getString(R.string.password_field_error));
			passBg.setErrorTextAppearance(R.style.InputError);
			return;
		}
		
		if(!nfaUtil.checkNetworkConnection()) {
        	nfaUtil.showToastError(getActivity(), getString(R.string.no_network));
        	return;
        }
		
		// Missing server fields send the user to the configure page instead of showing a field
		// error.
		if(!checkServerProperties()){
			showConfigureServerPage();
			serverSettingsFlipper.setDisplayedChild(0);
			return;
		}

		nfaUtil.executeAsyncTask(new LoginTask(), new String[]{user, pass});
	}

	/**
	 * Only tests that both fields are non-empty. It does not check that the port is numeric or
	 * that the server was saved.
	 */
	private boolean checkServerProperties() {
		String server 		= serverName.getText().toString().trim();
		String port 		= portName.getText().toString().trim();

		if (server==null || server.equals("")) {
			return false;
		}

		if (port==null || port.equals("")) {
			return false;
		}

		return true;
	}

	/**
	 * Does nothing while the static demo flag is set, so the inputs keep their current state
	 * throughout the automatic demo flow.
	 */
	private void setFieldStatus(boolean status) {
		if(!NFADelegate.isConnectedToDemo){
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
		
	protected void shakeAnimation(View view) {		
		view.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.anim_shake));
	}

	private void setDomain() {
		String newServerName 	= serverName.getText().toString().trim();
		String newport 			= portName.getText().toString().trim();

		if(!(newServerName.equals("")) && !(newport.equals(""))) {
			if(!LoginUtils.INSTANCE.getServerName().equals(null) && LoginUtils.INSTANCE.getServerName().length() != 0) {
				if (LoginUtils.INSTANCE.getServerName().equals(newServerName)
						&& (LoginUtils.INSTANCE.getPort() == Integer.valueOf(newport).intValue())) {
					return;
				}
				else{
					if(httpsView.getVisibility()==View.VISIBLE) {
						LoginUtils.INSTANCE.setDomainString("https");
					}
					else{
						LoginUtils.INSTANCE.setDomainString("http");
					}
				}
			}
		}
	}

	private void setDomainView(){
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

	private void setDomainString(boolean isDomainSecure) {
		if(isDomainSecure){
			domainString =  getString(R.string.https_text);
			loginUtil.setDomainString(domainString);
		}
		else {
			domainString = getString(R.string.http_text);
			loginUtil.setDomainString(domainString);
		}
	}

	private void saveLocalAuth(){
		NFADelegate.delegate.writeSharedPreferences("getDomainList","Local Authentication");
		NFADelegate.delegate.writeSharedPreferences(getString(R.string.key_domain_names),"Local Authentication");
	}

	/**
	 * The stored list is either empty, the literal "Local Authentication", or the JSON array text
	 * written by DomainListTask. For example, the stored text ["Local Authentication","Radius
	 * Authentication","CORP"] gives three spinner entries.
	 */
	private void prepareDomainSelection() {
		String domainList = NFADelegate.delegate.readEncryptedValue("getDomainList","");
		// The value read here is not used.
		NFADelegate.delegate.readEncryptedValue(getString(R.string.key_domain_names),"");

		JSONArray domainArray = new JSONArray();
		try {
			if(domainList.equals("")){
				domainArray.put(0,"Local Authentication");
				spinner.setVisibility(View.VISIBLE);
			}
			else if(domainList.equals("Local Authentication")){
				domainArray.put(0,"Local Authentication");
				spinner.setVisibility(View.VISIBLE);
			}
			else{
				// Text that is not valid JSON throws a JSONException, which is caught below and
				// leaves the spinner's adapter unchanged.
				domainArray	= new JSONArray(domainList);
				spinner.setVisibility(View.VISIBLE);
			}

			if(domainArray.length()>0) {
				String[] domainNames = new String[domainArray.length()];
				for (int i = 0; i < domainArray.length(); i++) {
					domainNames[i] = (String) domainArray.get(i);
				}
				setSpinnerAdapter(spinner,domainNames);

			}
		}catch (JSONException e){
		}
	}



	/**
	 * Probes server:port with the current scheme and returns a response code. onPostExecute then
	 * either continues the demo login or stores the server and starts DomainListTask.
	 */
	class ConnectionTask extends AsyncTask<String, Void, Integer> {


        String serverName;
        int portName;
        ResponseFailureException exception;
        
        public ConnectionTask(String serverName, int port) {
            this.serverName = serverName;
            this.portName = port;
        }
        
        /**
         * Outside demo mode, the current check-box scheme is copied into LoginUtils before the
         * probe runs.
         */
        protected void onPreExecute() {
            super.onPreExecute();
            setFieldStatus(false);
			if(isDemoConnected.equals("false")) {
				loginUtil.domainString = domainString;
			}

        }
        
        @Override
        protected Integer doInBackground(String... options) {
            // Connectivity is checked again on the worker thread. Having no network, or a
            // ResponseFailureException, returns 0.
            if (nfaUtil.checkNetworkConnection()) {
	            try {
	            	return nfaUtil.getLoginResponseCode(serverName, portName, domainString);
	            }
	            catch (ResponseFailureException e) {
	            	exception = e;
	            }
            }
            return 0;
        }
        
        @Override
        protected void onPostExecute(Integer responseCode) {
            super.onPostExecute(responseCode);
            // Returns if the fragment has been detached, because the branches below need the
            // activity.
            if(!LoginFragment.this.isAdded()) {
				return;
			}


			if(isDemoConnected.equals("true")){
                if(responseCode==Constants.CONNECTION_SUCCESS){
					// A successful demo probe logs in with the fixed credentials, and LoginTask
					// then handles the result.
					nfaUtil.executeAsyncTask(new LoginTask(), new String[]{"admin", "admin"});
				}
				else {
                    NFADelegate.delegate.writeSharedPreferences("connectedToDemo","false");
                    isDemoConnected = "false";
                    // A failed demo probe clears the demo preference and routes by where the demo
                    // started: the landing page goes to PreviewActivity, no stored server goes to
                    // Login, and otherwise the form comes back.
                    if(NFADelegate.isConnectedFromLandingPage){
						NFADelegate.isConnectedFromLandingPage = false;
						Intent loginIntent	= new Intent();
						loginIntent.setClass(getActivity(), PreviewActivity.class);
						getActivity().startActivity(loginIntent);
						getActivity().finish();
						nfaUtil.showToastError(getActivity(), "Something went wrong,please try after sometime.");
					}
					else if(!NFADelegate.isConnectedFromLandingPage && (LoginUtils.INSTANCE.serverName == null || LoginUtils.INSTANCE.serverName.equals(""))){
						Intent loginIntent	= new Intent();
						loginIntent.setClass(getActivity(), Login.class);
						getActivity().startActivity(loginIntent);
						getActivity().finish();
						nfaUtil.showToastError(getActivity(), "Something went wrong,please try after sometime.");
					}
					else {
						progressLoadingLayout.setVisibility(View.GONE);
						actualLayout.setVisibility(View.VISIBLE);
						nfaUtil.showToastError(getActivity(), "Something went wrong,please try after sometime.");
					}
                }
            }
            else {

                // On success the server and port are saved both to the preferences and to
                // LoginUtils before the domain list is fetched. The loader keeps showing until
                // DomainListTask restores it.
                if(responseCode==Constants.CONNECTION_SUCCESS){
					NFADelegate.delegate.writeSharedPreferences("login_server",serverName);
					NFADelegate.delegate.writeSharedPreferences("login_port",portName+"");
					loginUtil.setPort(portName);
					loginUtil.setServerName(serverName);
					LoginUtils.INSTANCE.setDomainString(domainString);
					nfaUtil.executeAsyncTask(new DomainListTask(serverName,portName), new String[0]);
				}
				else if(responseCode==Constants.SOCKET_EXCEPTION){
					clearLoading();
					nfaUtil.showToastError(getActivity(), getString(R.string.request_timeout));
				}
				else if (responseCode==Constants.UNKNOWN_EXCEPTION) {
					clearLoading();
					nfaUtil.showToastError(getActivity(), getString(R.string.settings_error));
					dialog = createAlertDialog();
					dialog.show();
				}
				else if (responseCode==Constants.CONNECTION_EXCEPTION) {
					clearLoading();
					dialog = createAlertDialog();
					dialog.show();
				}
				else {
					clearLoading();
					nfaUtil.showToastError(getActivity(), getString(R.string.settings_error));
					dialog = createAlertDialog();
					dialog.show();
				}
                // Runs for every non-demo result, including success, while DomainListTask may
                // still be running.
                setFieldStatus(true);
            }
        }
    }



	/**
	 * Fetches the server's authentication options and stores them as the JSON array that
	 * prepareDomainSelection reads. It then shows the login page.
	 */
	private class DomainListTask extends AsyncTask<String, Void, String> {
		int portNo = -1;
		String serverName;
		ResponseFailureException exception;

		public DomainListTask(String serverName,Integer port){
			this.serverName = serverName;
			portNo	= port;
			// Runs on the calling thread before the fetch and resets Radius to "false". A response
			// without the Radius key then leaves Radius off.
			NFADelegate.delegate.writeSharedPreferences("Radius Authentication","false");
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... strings) {
			String response = null;

			try {
				response = nfaUtil.getDomainList();
			} catch(ResponseFailureException e) {
				exception = e;
			} catch (IOException e) {

			}

			return response;
		}

		@Override
		protected void onPostExecute(String response) {
			if(!LoginFragment.this.isAdded()) {
				return;
			}
			try {

				// The Save label and loader are restored first, before any of the branches below.
				saveButton.setText(getString(R.string.save));
				saveLoader.setVisibility(View.GONE);

				// A null response keeps the settings page open with the Save button restored and
				// an error shown.
				if (response == null) {
					nfaUtil.showToastError(getActivity(), getString(R.string.settings_error));
					return;
				} else if (response.equals("Failure")) {
					NFADelegate.delegate.writeSharedPreferences("getDomainList", "Local Authentication");
					NFADelegate.delegate.writeSharedPreferences(getString(R.string.key_domain_names), "Local Authentication");
					return;
				}
				// Expects an object under the IphoneAuth key that can hold a Radius flag and a
				// domain-name array. For example, Radius set to "true" with the names ["CORP"]
				// produces ["Local Authentication","Radius Authentication","CORP"].
				JSONObject domainObject = new JSONObject(response);
				JSONObject object = domainObject.getJSONObject(NFADelegate.delegate.getString(R.string.key_login_IphoneAuth));
				JSONArray domainArray = new JSONArray();

				// Local authentication is always the first entry, and Radius the second when it is
				// enabled. LoginTask relies on this order for its position-1 Radius check.
				if (object.has(NFADelegate.delegate.getString(R.string.key_domain_names)) || object.has(NFADelegate.delegate.getString(R.string.key_radius_enabled))) {
					domainArray.put("Local Authentication");
				}
				JSONArray domainNamesArray;
				// The Radius preference is written whenever the key is present, whether its value
				// is "true" or not.
				if (object.has(NFADelegate.delegate.getString(R.string.key_radius_enabled))) {
					String isRadiusEnabled = object.optString(NFADelegate.delegate.getString(R.string.key_radius_enabled));
					if (isRadiusEnabled.equals("true")) {
						domainArray.put("Radius Authentication");
					}
					NFADelegate.delegate.writeSharedPreferences("Radius Authentication", isRadiusEnabled);
				}
				// Only a response with a domain-name array stores the full list and rebuilds the
				// spinner.
				if (object.has(NFADelegate.delegate.getString(R.string.key_domain_names))) {
					domainNamesArray = object.getJSONArray(NFADelegate.delegate.getString(R.string.key_domain_names));
					for (int i = 0; i < domainNamesArray.length(); i++) {
						domainArray.put(domainNamesArray.get(i));
					}
					NFADelegate.delegate.writeSharedPreferences("getDomainList", domainArray.toString());
					NFADelegate.delegate.writeSharedPreferences(getString(R.string.key_domain_names), "Local Authentication");
					prepareDomainSelection();

				} else {
					// Without a domain-name array, only the local entry is stored, even if the
					// Radius preference was just set to "true".
					saveLocalAuth();
				}
			} catch(Exception e){
				// Any failure while parsing or reading the response falls back to local
				// authentication, and the login page below is still shown.
				saveLocalAuth();
			}
			// Reached after a parsed response or a caught exception. It shows the saved host and
			// port and flips to page 1.
			serverDetailsLayout.setVisibility(View.VISIBLE);
			serverDetailsString.setText("Server Details - "+loginUtil.serverName+":"+loginUtil.port);
			showLoginDetailsPage();
			serverSettingsFlipper.setDisplayedChild(1);
		}

	}

	@Override
	public void onResume() {
		super.onResume();

		// The flipper child and the surrounding views are set separately. This call reapplies the
		// views that match whichever page the flipper is showing.
		int id = serverSettingsFlipper.getDisplayedChild();
		if(id == 0){
			showConfigureServerPage();
		}
		else{
			showLoginDetailsPage();
		}
	}

	/**
	 * Sets only the views around the flipper. Callers switch to child 1 themselves.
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

	private void showConfigureServerPage() {
		serverBg.setErrorEnabled(false);
		portBg.setErrorEnabled(false);
		spinner.setVisibility(View.GONE);
		// The check box is only set here, never cleared, so an http setting leaves its state as it
		// was.
		if(loginUtil.domainString.equals("https")){
			domainCheckBox.setChecked(true);
		}
		toolBarLayout.setVisibility(View.VISIBLE);
		noteLayout.setVisibility(View.VISIBLE);
		logoLayout.setVisibility(View.GONE);
	}

	/**
	 * Ends a failed demo attempt. It clears the stored demo flag and isDemoConnected, then either
	 * returns to PreviewActivity, when the demo started on the landing page, or brings back the
	 * form, and shows a toast in both cases.
	 */
	private void checkLandingPage() {
		NFADelegate.delegate.writeSharedPreferences("connectedToDemo","false");
		isDemoConnected = "false";
		if(NFADelegate.isConnectedFromLandingPage){
			NFADelegate.isConnectedFromLandingPage = false;
			Intent loginIntent	= new Intent();
			loginIntent.setClass(getActivity(), PreviewActivity.class);
			getActivity().startActivity(loginIntent);
			getActivity().finish();
			nfaUtil.showToastError(getActivity(), "Something went wrong,please try after sometime.");
		}
		else{
			progressLoadingLayout.setVisibility(View.GONE);
			actualLayout.setVisibility(View.VISIBLE);
			nfaUtil.showToastError(getActivity(), "Something went wrong,please try after sometime.");
		}
	}
}
