/*
 * Single enum instance holding the signed-in session: API key, user name, server, port, time zone,
 * login domain and the REST path prefix, plus fixed demo-server settings. setApiString derives the
 * prefix from a build number and records that number in Constants.b_NUMBER; isNewBuild then reads
 * the result back. clearAppData tears the session down on logout and drops database tables when
 * asked to.
 */
package com.calvodex.nfa.utils;

import com.calvodex.nfa.activities.NFADelegate;
import com.calvodex.nfa.db.DBUtil;

import module.login.ui.utilities.LoginModuleUtil;

public enum  LoginUtils {
    INSTANCE;

    public String apiKey =null;
    public  String userName = null;
    public String serverName = null;
    /**
     * Starts with the text of Constants.PRODUCT_TYPE and keeps it until setProducttype stores
     * another value.
     */
    public String producttype = Constants.PRODUCT_TYPE;
    public String domainString = "http"; //default domain is http
    public  String defaultDomain = Constants.LOCAL_AUTH;
    public String apiString = Constants.API_STRING;
    /**
     * Has no initializer, so it reads 0 until setPort is called.
     */
    public int port;
    public String timeZone;


    public String getApiKey() {
        return apiKey;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setTimeZone(String timeZone){
        this.timeZone = timeZone;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public void setProducttype(String producttype) {
        this.producttype = producttype;
    }

    public String getProductType() {
        return this.producttype;
    }

    public void setDomainString(String domainString) {
        this.domainString = domainString;
    }

    /**
     * Chooses the path prefix from a build string. Null or "" gives api/ and leaves b_NUMBER
     * alone. Otherwise the string is parsed, so "11500" gives nfaapi/ and "12000" gives api/. A
     * non-numeric string makes Integer.parseInt throw NumberFormatException before apiString or
     * b_NUMBER change.
     */
    public void setApiString(String buildNo) {
        if(buildNo==null || buildNo.equals("")) {
            apiString = Constants.API_STRING;
        }
        else {
            Constants.b_NUMBER = Integer.parseInt(buildNo);
            if (Constants.b_NUMBER < 12000) {
                apiString = Constants.NFAAPI_STRING;
            } else {
                apiString = Constants.API_STRING;
            }
        }
    }

    public String getApiString() {
        return apiString;
    }

    /**
     * Returns true exactly when the prefix is nfaapi/, which happens only when the last parsed
     * build was below 12000.
     */
    public boolean isNewBuild(){
        if (apiString.equals(Constants.NFAAPI_STRING)) return true;
        else return false;
    }

    public String productName = Constants.PRODUCT_NAME;

    public String demoServer = "demo.product.example";
    public int demoPort = 443;
    public String demoUSer = "admin";
    public String demoPassword = "admin";
    public String demoDomain = "https";

    /**
     * Marks logout in the login module first, then clears preferences and the saved alarms tab,
     * and drops tables only when disconnecting from the server. After that it resets the shared
     * dashboard and refresh flags, the prefix, the API key and the user name. Server name, port,
     * time zone and domain settings keep their values.
     */
    public void clearAppData(boolean isDisconnectFromServer) {
        LoginModuleUtil.INSTANCE.setLogoutClicked(true);
        NFADelegate.delegate.deletePreference();
        NFADelegate.delegate.setLastSelectedAlarmsTab(0);
        if(isDisconnectFromServer) {
            DBUtil.INSTANCE.deleteTables();
        }
        Constants.INSTANCE.isDashboardFetched =false;
        Constants.INSTANCE.selectedDashboardIndex =-1;
        Constants.refreshFlag=0;
        setApiString(null);
        LoginUtils.INSTANCE.setApiKey(null);
        LoginUtils.INSTANCE.setUserName(null);
    }
}
