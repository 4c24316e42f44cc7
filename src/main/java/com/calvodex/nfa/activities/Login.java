/*
 * Entry screen that either goes straight to MainActivity when an API key is already stored, or
 * shows the login module's welcome fragment and waits for its callbacks. On the direct path,
 * onCreate reloads domain, server and port from encrypted login storage when ApiService is not yet
 * initialised, then fetches configuration and finishes. On the login path, initListener registers
 * this activity as LoginModuleUtil's success and event callback before the fragment is added.
 * onSuccessFulLogin then copies the module's values into LoginUtils and shared preferences,
 * initialises ApiService and opens MainActivity. Most remaining overrides forward login, TFA,
 * SAML, VPN and encryption outcomes to AppticsEvents.
 */
package com.calvodex.nfa.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.calvodex.nfa.R;
import com.calvodex.nfa_core.modules.common.api.ApiService;
import com.calvodex.nfa.utils.Constants;
import com.calvodex.nfa.utils.GetConfigurationInfoKt;
import com.calvodex.nfa.utils.LoginUtils;
import com.calvodex.nfa_core.NFACoreUtil;
import com.zoho.apptics.analytics.AppticsEvents;
import com.zoho.apptics.analytics.ZAEvents;
import com.zoho.apptics.analytics.ZAEvents.LOGIN;

import module.login.ui.login.interfaces.EventsMonitoring;
import module.login.ui.login.interfaces.SuccessfulLoginInterface;
import module.login.ui.main.LoginModuleWelcomeScreenFragment;
import module.login.ui.utilities.LoginHelper;
import module.login.ui.utilities.LoginModuleUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance serves as both the success callback and the event callback that initListener hands
 * to LoginModuleUtil, so the login module reports everything back to this activity.
 */
public class Login extends AppCompatActivity implements SuccessfulLoginInterface, EventsMonitoring {

    /**
     * Static and set in onResume to the most recently resumed Login; it keeps pointing at that
     * instance after it finishes, until another Login resumes.
     */
    static Activity currentActivtiy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-null, non-empty API key from NFACoreUtil is taken as an earlier login and skips
        // the login UI; null or "" shows the login screen instead.
        String apikey = NFACoreUtil.INSTANCE.getApiKey();
        Window w = getWindow();
        // The system-bar background flag must be set and translucent status cleared, or
        // setStatusBarColor has no visible effect.
        w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        w.setStatusBarColor(getResources().getColor(R.color.statusbar_color));
        if (apikey != null && !apikey.equals("")) {
            // The saved connection values are reloaded only when ApiService is not already
            // initialised. They are pushed into NFACoreUtil before initialize is called.
            if(!ApiService.INSTANCE.isServiceInitialized()){
                try {String encrypteddomain =LoginHelper.INSTANCE.readEncryptedValueForLogin(getApplicationContext(), "domain_string","");
                    String encryptedServerName =LoginHelper.INSTANCE.readEncryptedValueForLogin(getApplicationContext(),"login_server_name","");
                    String enCryptedPort =LoginHelper.INSTANCE.readEncryptedValueForLogin(getApplicationContext(),"login_port_name","");
                    NFACoreUtil.INSTANCE.setDomainString(encrypteddomain);
                    NFACoreUtil.INSTANCE.setServerName(encryptedServerName);
                    // If the stored port is not a valid integer, parseInt throws. The empty catch
                    // then skips setPort and initialize, with domain and server already set, and
                    // the method still continues to MainActivity.
                    NFACoreUtil.INSTANCE.setPort(Integer.parseInt(enCryptedPort));
                    ApiService.INSTANCE.initialize();
                 } catch (Exception e) {
                }
            }
            // Configuration fetch and navigation run whether or not the block above succeeded.
            // finish removes Login so that Back from MainActivity does not return here.
            GetConfigurationInfoKt.getConfigInfo();
            Intent intent = new Intent();
            intent.setClass(this, MainActivity.class);
            startActivity(intent);
            finish();
        } else {
            // Without a key, the layout is shown and callbacks are registered before the welcome
            // fragment is attached to content_frame.
            setContentView(R.layout.activity_login);
            initListener();
            initLoginFragment();
        }
    }

    /**
     * Gives LoginModuleUtil this activity as callback and event callback, and sets its product
     * name and header. The header is "NFA_ANDROID_" followed by the installed versionName, with a
     * fixed literal used when the package lookup throws NameNotFoundException.
     */
    private void initListener() {
        LoginModuleUtil.INSTANCE.setCallback(this);
        try {
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            LoginModuleUtil.INSTANCE.productHeader = "NFA_ANDROID_"+versionName;
        } catch (PackageManager.NameNotFoundException e) {
            LoginModuleUtil.INSTANCE.productHeader = "NFA_ANDROID_2.2.1";
        }
        LoginModuleUtil.INSTANCE.productName = "nfa";
        LoginModuleUtil.INSTANCE.setEventcallback(this);
    }

    private void initLoginFragment() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        // replace drops any fragment already in content_frame. commit schedules the transaction
        // rather than running it at once.
        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
        LoginModuleWelcomeScreenFragment loginModuleWelcomeScreenFragment = new LoginModuleWelcomeScreenFragment();
        fragmentTransaction.replace(R.id.content_frame, loginModuleWelcomeScreenFragment);
        fragmentTransaction.commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The settings item is consumed by returning true with no further action; any other item
        // falls through to the superclass.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /** Opens Login in a new task after a logout, closing the screens before it. */
    public static void onLogoutNavigateToLoginActivity(Activity activity) {
        Intent intent = new Intent(activity, Login.class);
        // FLAG_ACTIVITY_CLEAR_TASK only takes effect together with FLAG_ACTIVITY_NEW_TASK, so both
        // are set for the task to be emptied before Login starts.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }

    /**
     * Returns null until some Login has resumed in this process.
     */
    public static Activity getInstance() {
        return currentActivtiy;
    }

    @Override
    protected void onResume() {
        super.onResume();
        currentActivtiy = this;
    }

    @Override
    public void onSuccessFulLogin() {
        // Login values and the build number are written first, so the credential update, service
        // initialisation and configuration fetch that follow run with this login's values.
        setLoginValues();
        // The order after setLoginValues is credential refresh, ApiService initialisation, then
        // configuration fetch, all before MainActivity replaces this screen.
        NFADelegate.delegate.updateCred();
        ApiService.INSTANCE.initialize();
        GetConfigurationInfoKt.getConfigInfo();
        Intent intent = new Intent();
        intent.setClass(this, MainActivity.class);
        startActivity(intent);
        finish();

    }
    /**
     * Both branches fill LoginUtils and shared preferences with server, port, domain and user
     * name. The demo branch takes the module's demo values; the other takes the entered values and
     * also stores the user name from the saved login response. Both then store the API key, build
     * number and product type.
     */
    private void setLoginValues() {
        if(LoginModuleUtil.INSTANCE.isDemoSelected()){
            LoginUtils.INSTANCE.setServerName(LoginModuleUtil.INSTANCE.getDemoServername());
            NFADelegate.delegate.writeSharedPreferences("login_server",LoginModuleUtil.INSTANCE.getDemoServername());
            // The demo port arrives as a String. It is parsed for LoginUtils but written to
            // preferences as text, and a non-numeric value throws NumberFormatException out of
            // onSuccessFulLogin.
            LoginUtils.INSTANCE.setPort(Integer.parseInt(LoginModuleUtil.INSTANCE.getDemoPortNumber()));
            NFADelegate.delegate.writeSharedPreferences("login_port", LoginModuleUtil.INSTANCE.getDemoPortNumber());
            LoginUtils.INSTANCE.setDomainString(LoginModuleUtil.INSTANCE.getDemoDomain());
            NFADelegate.delegate.writeSharedPreferences("domain_string", LoginModuleUtil.INSTANCE.getDemoDomain());
            LoginUtils.INSTANCE.setUserName(LoginModuleUtil.INSTANCE.getDemoUserName());
            NFADelegate.delegate.writeSharedPreferences("login_username", LoginModuleUtil.INSTANCE.getDemoUserName());
            // The time zone is applied only when the module supplied one; otherwise NFACoreUtil
            // and the time_zone preference keep their earlier values.
            if(LoginModuleUtil.INSTANCE.getTimeZone()!=null) {
                NFACoreUtil.INSTANCE.setTimeZone(LoginModuleUtil.INSTANCE.getTimeZone());
                NFADelegate.delegate.writeSharedPreferences("time_zone", LoginModuleUtil.INSTANCE.getTimeZone());
            }
        }else {
            // The saved login response supplies a separate user_name preference, distinct from
            // login_username below. If the userName field is missing or the JSON is malformed,
            // user_name is left unchanged.
            String response = LoginHelper.INSTANCE.readEncryptedValue(this.getApplicationContext(), "login_response", "");
            if (response != "") {
                try {
                    JSONObject obj = new JSONObject(
                            response);
                    if (obj.has("userName")) {
                        String userName = obj
                                .optString("userName");
                        NFADelegate.delegate.writeSharedPreferences("user_name", userName);
                    }
                } catch (JSONException e) {

                }
            }
            LoginUtils.INSTANCE.setServerName(LoginModuleUtil.INSTANCE.getServerName());
            NFADelegate.delegate.writeSharedPreferences("login_server",LoginModuleUtil.INSTANCE.getServerName());
            LoginUtils.INSTANCE.setPort(LoginModuleUtil.INSTANCE.getPort());
            NFADelegate.delegate.writeSharedPreferences("login_port", LoginModuleUtil.INSTANCE.getPort());
            LoginUtils.INSTANCE.setDomainString(LoginModuleUtil.INSTANCE.getDomainString());
            NFADelegate.delegate.writeSharedPreferences("domain_string", LoginModuleUtil.INSTANCE.getDomainString());
            LoginUtils.INSTANCE.setUserName(LoginModuleUtil.INSTANCE.getUserName());
            NFADelegate.delegate.writeSharedPreferences("login_username", LoginModuleUtil.INSTANCE.getUserName());
            if(LoginModuleUtil.INSTANCE.getTimeZone()!=null) {
                NFACoreUtil.INSTANCE.setTimeZone(LoginModuleUtil.INSTANCE.getTimeZone());
                NFADelegate.delegate.writeSharedPreferences("time_zone", LoginModuleUtil.INSTANCE.getTimeZone());
            }
            }
        // The API key is written whichever branch ran.
        LoginUtils.INSTANCE.setApiKey(LoginModuleUtil.INSTANCE.getApikey());
        NFADelegate.delegate.writeSharedPreferences("apiKey", LoginModuleUtil.INSTANCE.getApikey());

        // A build number from the login module is saved under BUILD_NUMBER, set as the API string
        // and parsed into Constants.b_NUMBER. Without one, the value read back under BUILD_NUMBER
        // is used, or the default literal passed to readEncryptedValue. Both branches throw if the
        // value is not an integer.
        if(LoginModuleUtil.INSTANCE.getBuildNo()!=null) {
            NFADelegate.delegate.writeSharedPreferences("BUILD_NUMBER", LoginModuleUtil.INSTANCE.getBuildNo());
            LoginUtils.INSTANCE.setApiString(LoginModuleUtil.INSTANCE.getBuildNo());
            Constants.b_NUMBER = Integer.parseInt(LoginModuleUtil.INSTANCE.getBuildNo());
        }else {
            String buildno = NFADelegate.delegate.readEncryptedValue("BUILD_NUMBER", "125520");
            LoginUtils.INSTANCE.setApiString(buildno);
            Constants.b_NUMBER = Integer.parseInt(buildno);
        }
        // The product type is fixed to NFA for both demo and normal logins.
        LoginUtils.INSTANCE.setProducttype("NFA");

    }

    /**
     * From here on, most overrides do nothing but add one AppticsEvents entry. String arguments
     * such as authType and message are not passed on.
     */
    @Override
    public void onDemoTried() {
        AppticsEvents.INSTANCE.addEvent(LOGIN.Demo);
    }

    @Override
    public void onSSLExpiryAllowed() {
        AppticsEvents.INSTANCE.addEvent(ZAEvents.SSL.ExpiryAllowed);
    }

    @Override
    public void onSelfSignedAllowed() {
        AppticsEvents.INSTANCE.addEvent(ZAEvents.SelfSigned.Allowed);
    }

    @Override
    public void onTroubleshoot() {
        AppticsEvents.INSTANCE.addEvent(LOGIN.TroubleShoot);
    }

    @Override
    public void configureTOTP() {
        AppticsEvents.INSTANCE.addEvent(ZAEvents.TFA.TFA_Configure_In_Web);
    }

    @Override
    public void onTFAFailed() {
        AppticsEvents.INSTANCE.addEvent(ZAEvents.TFA.TFA_Failed);
    }

    @Override
    public void onTFAOpened(String authType) {
        AppticsEvents.INSTANCE.addEvent(ZAEvents.TFA.TFA_Page_Opened);
    }

    @Override
    public void onTFASuccess(String authType) {
        AppticsEvents.INSTANCE.addEvent(ZAEvents.TFA.TFA_Login_Success);
    }

    @Override
    public void onDemoSuccessful() {
        AppticsEvents.INSTANCE.addEvent(LOGIN.ZA_LOGIN_DEMO_SUCCESSFUL);
    }

    @Override
    public void onDemoFailure() {
        AppticsEvents.INSTANCE.addEvent(LOGIN.ZA_LOGIN_DEMO_FAILURE);
    }

    @Override
    public void accountLockedinTFA() {
        // Locked accounts log different constants depending on where the lock surfaced: the _ERROR
        // one during TFA here, and the _ALERT one during the login step below.
        AppticsEvents.INSTANCE.addEvent(LOGIN.ZA_LOGIN_TFA_ACCOUNT_LOCKED_ERROR);
    }

    @Override
    public void sessionExpiredTFA() {
        AppticsEvents.INSTANCE.addEvent(LOGIN.ZA_LOGIN_TFA_SESSION_EXPIRED_ERROR);
    }

    @Override
    public void accountLockedinLogin() {
        AppticsEvents.INSTANCE.addEvent(LOGIN.ZA_LOGIN_TFA_ACCOUNT_LOCKED_ALERT);
    }

    @Override
    public void invalidOTPinTFA() {
        AppticsEvents.INSTANCE.addEvent(LOGIN.ZA_LOGIN_TFA_INVALID_OTP_ERROR);
    }

    @Override
    public void updateAppTFA() {
        AppticsEvents.INSTANCE.addEvent(LOGIN.ZA_LOGIN_TFA_UPDATE_APP_ERROR);
    }

    @Override
    public void serverSaved() {
        AppticsEvents.INSTANCE.addEvent(LOGIN.ZA_LOGIN_SAVE_BUTTON_CLICKED);
    }

    @Override
    public void serverSavedSuccessful() {
        AppticsEvents.INSTANCE.addEvent(LOGIN.ZA_LOGIN_SAVE_BUTTON_SUCCUESSFUL);
    }

    @Override
    public void serverSavedFailure(String message) {
        // The failure message is dropped; only the failure event itself is recorded.
        AppticsEvents.INSTANCE.addEvent(LOGIN.ZA_LOGIN_SAVE_BUTTON_FAILURE);
    }

    @Override
    public void loginClicked() {
        AppticsEvents.INSTANCE.addEvent(LOGIN.ZA_LOGIN_LOGIN_BUTTON_CLICKED);
    }

    @Override
    public void loginSuccessful() {
        AppticsEvents.INSTANCE.addEvent(LOGIN.ZA_LOGIN_LOGIN_BUTTON_SUCCUESSFUL);
    }

    @Override
    public void loginFailure(String message) {
        AppticsEvents.INSTANCE.addEvent(LOGIN.ZA_LOGIN_LOGIN_BUTTON_FAILURE);
    }

    @Override
    public void autoLogin() {
        AppticsEvents.INSTANCE.addEvent(LOGIN.ZA_LOGIN_AUTO_LOGIN);
    }

    @Override
    public void connectVPN() {
        AppticsEvents.INSTANCE.addEvent(LOGIN.ZA_LOGIN_CHECKVPN_CLICKED);
    }

    @Override
    public void loginPingSuccessful() {
        AppticsEvents.INSTANCE.addEvent(LOGIN.ZA_LOGIN_PING_SUCCESSFUL);
    }

    @Override
    public void loginPingfailure() {
        AppticsEvents.INSTANCE.addEvent(LOGIN.ZA_LOGIN_PING_FAILURE);
    }

    /**
     * Only delegates to the superclass; no event is recorded.
     */
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    /**
     * License messages from the login module are accepted, but nothing is done with them.
     */
    @Override
    public void opmLicense(String message) {

    }

    @Override
    public void saveSuccessWithVPN() {
        // VPN events come in pairs: save and login outcomes are each split into with-VPN and
        // no-VPN variants, every one with its own ZA_VPN constant.
        AppticsEvents.INSTANCE.addEvent(ZAEvents.ZA_VPN.ZA_SAVE_SUCCESS_WITH_VPN);
    }
    @Override
    public void saveSuccessNoVPN() {
        AppticsEvents.INSTANCE.addEvent(ZAEvents.ZA_VPN.ZA_SAVE_SUCCESS_NO_VPN);
    }

    @Override
    public void loginSuccessWithVPN() {
        AppticsEvents.INSTANCE.addEvent(ZAEvents.ZA_VPN.ZA_LOGIN_SUCCESS_WITH_VPN);

    }

    @Override
    public void loginSuccessNoVPN() {
        AppticsEvents.INSTANCE.addEvent(ZAEvents.ZA_VPN.ZA_LOGIN_SUCCESS_NO_VPN);
    }

    @Override
    public void saveErrorWithVPN() {
        AppticsEvents.INSTANCE.addEvent(ZAEvents.ZA_VPN.ZA_SAVE_FAILURE_WITH_VPN);
    }

    @Override
    public void saveErrorNoVPN() {
        AppticsEvents.INSTANCE.addEvent(ZAEvents.ZA_VPN.ZA_SAVE_FAILURE_NO_VPN);
    }

    @Override
    public void loginErrorWithVPN() {
        AppticsEvents.INSTANCE.addEvent(ZAEvents.ZA_VPN.ZA_LOGIN_FAILURE_WITH_VPN);
    }

    @Override
    public void loginErrorNoVPN() {
        AppticsEvents.INSTANCE.addEvent(ZAEvents.ZA_VPN.ZA_LOGIN_FAILURE_NO_VPN);
    }

	 @Override
    public void emailUsClicked() {
        AppticsEvents.INSTANCE.addEvent(LOGIN.email_us_clicked);
    }

    @Override
    public void httpsSecurityAlertClosed() {
        AppticsEvents.INSTANCE.addEvent(LOGIN.https_security_recommendation_closed);
    }

    @Override
    public void httpsSecurityAlertShown() {
        AppticsEvents.INSTANCE.addEvent(LOGIN.https_security_recommendation_shown);
    }

    @Override
    public void visitWebsiteClicked() {
        AppticsEvents.INSTANCE.addEvent(LOGIN.visit_website_clicked);
    }

    @Override
    public void passWordEncryptionFailureNoSuchAlgorithm() {
        // Password encryption outcomes are tracked per failure kind, namely missing algorithm,
        // unknown error and invalid key, next to key-received and success events.
        AppticsEvents.INSTANCE.addEvent(LOGIN.ZA_LOGIN_PASSWORD_ENCRYPTION_FAILURE_NOSUCHALGORITHM);
    }

    @Override
    public void passWordEncryptionFailureUnknown() {
        AppticsEvents.INSTANCE.addEvent(LOGIN.ZA_LOGIN_PASSWORD_ENCRYPTION_FAILURE_UNKNOWN);
    }

    @Override
    public void passWordEncryptionInvalidKey() {
        AppticsEvents.INSTANCE.addEvent(LOGIN.ZA_LOGIN_PASSWORD_ENCRYPTION_FAILURE_INVALIDKEY);
    }

    @Override
    public void passWordEncryptionKeyReceived() { AppticsEvents.INSTANCE.addEvent(LOGIN.ZA_LOGIN_PASSWORD_ENCRYPTION_PUBLIC_KEY_RECEIVED); }

    @Override
    public void passWordEncryptionSuccessful() {
        AppticsEvents.INSTANCE.addEvent(LOGIN.ZA_LOGIN_PASSWORD_ENCRYPTION_SUCCESSFUL);
    }

    @Override
    public void SAMLAuthDetailsReceived() {
        // The SAML steps each log their own event, so details received, token received, token sent
        // and the failure kinds can be told apart in analytics.
        AppticsEvents.INSTANCE.addEvent(LOGIN.ZA_LOGIN_SAML_AUTH_DETAILS_RECEIVED);
    }

    @Override
    public void SAMLAuthFailureResponse() {
        AppticsEvents.INSTANCE.addEvent(LOGIN.ZA_LOGIN_SAML_AUTH_FAILURE_RESPONSE);
    }

    @Override
    public void SAMLAuthFailureUnknown() {
        AppticsEvents.INSTANCE.addEvent(LOGIN.ZA_LOGIN_SAML_AUTH_FAILURE_UNKNOWN);
    }

    @Override
    public void SAMLAuthTokenReceived() {
        AppticsEvents.INSTANCE.addEvent(LOGIN.ZA_LOGIN_SAML_AUTH_TOKEN_RECEIVED);
    }

    @Override
    public void SAMLAuthTokenSentViaAPI() {
        AppticsEvents.INSTANCE.addEvent(LOGIN.ZA_LOGIN_SAML_AUTH_TOKEN_SENT_VIA_API);
    }
	
	@Override
    public void SAML_OtherAuthDisabled() {
        AppticsEvents.INSTANCE.addEvent(LOGIN.ZA_LOGIN_SAML_OTHER_AUTH_DISABLED);
    }
}
