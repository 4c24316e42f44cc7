/*
 * Supplies analytics event identifiers as string constants, grouped into nested singleton objects,
 * one per screen or feature area. Each value is an event name followed by a hyphen and the name of
 * the object that holds it. So "Ping-AlarmDetails", "Ping-Alarms" and "Ping-Alarms_" stay distinct
 * even though their property names match. Callers read a property and pass its string on; the code
 * holds no logic, shared buffers or required call order. Every property is a mutable var, so an
 * assignment anywhere changes the string that all later readers get.
 */
package com.zoho.apptics.analytics

/**
 * The class is abstract and has no members of its own, so it is never instantiated; it only serves
 * as the outer name, as in ZAEvents.LOGIN.Demo.
 */
abstract class ZAEvents {

    /**
     * Property names vary in case and style from group to group, so each must be referenced
     * exactly as declared.
     */
    object Apptics{
        @JvmField var UsageStats_On: String = "UsageStats_On-Apptics"
        var ShakeToFeedback_Off: String = "ShakeToFeedback_Off-Apptics"
        @JvmField var UsageStats_Off: String = "UsageStats_Off-Apptics"
        @JvmField var CrashReport_On: String = "CrashReport_On-Apptics"
        @JvmField var CrashReport_Off: String = "CrashReport_Off-Apptics"
        var ShakeToFeedback_On: String = "ShakeToFeedback_On-Apptics"
    }

    /**
     * A single entry; the pattern "<name>-<group>" still applies, giving "App_Logout-Logout".
     */
    object Logout{
        @JvmField var App_Logout: String = "App_Logout-Logout"
    }

    object LICENSE{
        var ZA_FIREWALL_LICENSE_STANDALONE: String = "ZA_FIREWALL_LICENSE_STANDALONE-LICENSE"
        var ZA_OPM_LICENSE_OPMMSP_EDITION: String = "ZA_OPM_LICENSE_OPMMSP_EDITION-LICENSE"
        var ZA_OPM_LICENSE_LEE_EDITION: String = "ZA_OPM_LICENSE_LEE_EDITION-LICENSE"
        var ZA_OPM_LICENSE_PROFESSIONAL_EDITION: String = "ZA_OPM_LICENSE_PROFESSIONAL_EDITION-LICENSE"
        var ZA_OPM_LICENSE_STANDARD_EDITION: String = "ZA_OPM_LICENSE_STANDARD_EDITION-LICENSE"
        var ZA_OPM_LICENSE_ESSENTIAL_EDITION: String = "ZA_OPM_LICENSE_ESSENTIAL_EDITION-LICENSE"
        var ZA_OPM_LICENSE_ENTERPRISE_EDITION: String = "ZA_OPM_LICENSE_ENTERPRISE_EDITION-LICENSE"
        var ZA_OPM_LICENSE_OPMPLUS_EDITION: String = "ZA_OPM_LICENSE_OPMPLUS_EDITION-LICENSE"
        var ZA_FIREWALL_LICENSE_DISTRIBUTED_EDITION: String = "ZA_FIREWALL_LICENSE_DISTRIBUTED_EDITION-LICENSE"
        var ZA_FIREWALL_LICENSE_STANDARD_EDITION: String = "ZA_FIREWALL_LICENSE_STANDARD_EDITION-LICENSE"
    }

    /**
     * LOGIN is the largest group. It mixes short names such as Radius and Domain with ZA_LOGIN_*
     * names, and all of them end in "-LOGIN".
     */
    object LOGIN{
        @JvmField var Radius: String = "Radius-LOGIN"
        @JvmField var ZA_LOGIN_SAVE_BUTTON_SUCCUESSFUL: String = "ZA_LOGIN_SAVE_BUTTON_SUCCUESSFUL-LOGIN"
        var ZA_LOGIN_TROUBLESHOOT_LINK_CLICKED: String = "ZA_LOGIN_TROUBLESHOOT_LINK_CLICKED-LOGIN"
        var ZA_LOGIN_UNIQUE_VALID_USER: String = "ZA_LOGIN_UNIQUE_VALID_USER-LOGIN"
        @JvmField var https_security_recommendation_shown: String = "https_security_recommendation_shown-LOGIN"
        var ZA_LOGIN_ACTIVE_DEVICES: String = "ZA_LOGIN_ACTIVE_DEVICES-LOGIN"
        @JvmField var ZA_LOGIN_TFA_UPDATE_APP_ERROR: String = "ZA_LOGIN_TFA_UPDATE_APP_ERROR-LOGIN"
        @JvmField var ZA_LOGIN_PING_SUCCESSFUL: String = "ZA_LOGIN_PING_SUCCESSFUL-LOGIN"
        @JvmField var ZA_LOGIN_PING_FAILURE: String = "ZA_LOGIN_PING_FAILURE-LOGIN"
        @JvmField var ZA_LOGIN_TFA_ACCOUNT_LOCKED_ALERT: String = "ZA_LOGIN_TFA_ACCOUNT_LOCKED_ALERT-LOGIN"
        @JvmField var ZA_LOGIN_SAVE_BUTTON_FAILURE: String = "ZA_LOGIN_SAVE_BUTTON_FAILURE-LOGIN"
        @JvmField var ZA_LOGIN_TFA_INVALID_OTP_ERROR: String = "ZA_LOGIN_TFA_INVALID_OTP_ERROR-LOGIN"
        @JvmField var ZA_LOGIN_DEMO_SUCCESSFUL: String = "ZA_LOGIN_DEMO_SUCCESSFUL-LOGIN"
        @JvmField var ZA_LOGIN_AUTO_LOGIN: String = "ZA_LOGIN_AUTO_LOGIN-LOGIN"
        var ZA_LOGIN_TFA_CONFIGURE_TOTP_ERROR: String = "ZA_LOGIN_TFA_CONFIGURE_TOTP_ERROR-LOGIN"
        /**
         * The suffix always comes from the enclosing object, not from the property name, so this
         * one ends in "-LOGIN".
         */
        var ZA_OPM_LICENSE_FREE_EDITION: String = "ZA_OPM_LICENSE_FREE_EDITION-LOGIN"
        @JvmField var ZA_LOGIN_LOGIN_BUTTON_FAILURE: String = "ZA_LOGIN_LOGIN_BUTTON_FAILURE-LOGIN"
        var ZA_LOGIN_TROUBLESHOOT_CONTACTUS_CLICKED: String = "ZA_LOGIN_TROUBLESHOOT_CONTACTUS_CLICKED-LOGIN"
        @JvmField var Demo: String = "Demo-LOGIN"
        @JvmField var LocalAuthentication: String = "LocalAuthentication-LOGIN"
        @JvmField var ZA_LOGIN_CHECKVPN_CLICKED: String = "ZA_LOGIN_CHECKVPN_CLICKED-LOGIN"
        @JvmField var https_security_recommendation_closed: String = "https_security_recommendation_closed-LOGIN"
        @JvmField var ZA_LOGIN_LOGIN_BUTTON_CLICKED: String = "ZA_LOGIN_LOGIN_BUTTON_CLICKED-LOGIN"
        @JvmField var ZA_LOGIN_DEMO_FAILURE: String = "ZA_LOGIN_DEMO_FAILURE-LOGIN"
        @JvmField var ZA_LOGIN_LOGIN_BUTTON_SUCCUESSFUL: String = "ZA_LOGIN_LOGIN_BUTTON_SUCCUESSFUL-LOGIN"
        @JvmField var email_us_clicked: String = "email_us_clicked-LOGIN"
        @JvmField var visit_website_clicked: String = "visit_website_clicked-LOGIN"
        @JvmField var ZA_LOGIN_SAVE_BUTTON_CLICKED: String = "ZA_LOGIN_SAVE_BUTTON_CLICKED-LOGIN"
        @JvmField var ZA_LOGIN_TFA_SESSION_EXPIRED_ERROR: String = "ZA_LOGIN_TFA_SESSION_EXPIRED_ERROR-LOGIN"
        @JvmField var TroubleShoot: String = "TroubleShoot-LOGIN"
        @JvmField var Domain: String = "Domain-LOGIN"
        @JvmField var ZA_LOGIN_TFA_ACCOUNT_LOCKED_ERROR: String = "ZA_LOGIN_TFA_ACCOUNT_LOCKED_ERROR-LOGIN"
        @JvmField var ZA_LOGIN_SAML_AUTH_DETAILS_RECEIVED: String = "ZA_LOGIN_SAML_AUTH_DETAILS_RECEIVED-LOGIN"
        @JvmField var ZA_LOGIN_SAML_OTHER_AUTH_DISABLED: String = "ZA_LOGIN_SAML_OTHER_AUTH_DISABLED-LOGIN"
        @JvmField var ZA_LOGIN_SAML_AUTH_TOKEN_RECEIVED: String = "ZA_LOGIN_SAML_AUTH_TOKEN_RECEIVED-LOGIN"
        @JvmField var ZA_LOGIN_SAML_AUTH_TOKEN_SENT_VIA_API: String = "ZA_LOGIN_SAML_AUTH_TOKEN_SENT_VIA_API-LOGIN"
        @JvmField var ZA_LOGIN_SAML_AUTH_FAILURE_RESPONSE: String = "ZA_LOGIN_SAML_AUTH_FAILURE_RESPONSE-LOGIN"
        @JvmField var ZA_LOGIN_SAML_AUTH_FAILURE_UNKNOWN: String = "ZA_LOGIN_SAML_AUTH_FAILURE_UNKNOWN-LOGIN"
        @JvmField var ZA_LOGIN_PASSWORD_ENCRYPTION_PUBLIC_KEY_RECEIVED: String = "ZA_LOGIN_PASSWORD_ENCRYPTION_PUBLIC_KEY_RECEIVED-LOGIN"
        @JvmField var ZA_LOGIN_PASSWORD_ENCRYPTION_SUCCESSFUL: String = "ZA_LOGIN_PASSWORD_ENCRYPTION_SUCCESSFUL-LOGIN"
        @JvmField var ZA_LOGIN_PASSWORD_ENCRYPTION_FAILURE_NOSUCHALGORITHM: String = "ZA_LOGIN_PASSWORD_ENCRYPTION_FAILURE_NOSUCHALGORITHM-LOGIN"
        @JvmField var ZA_LOGIN_PASSWORD_ENCRYPTION_FAILURE_INVALIDKEY: String = "ZA_LOGIN_PASSWORD_ENCRYPTION_FAILURE_INVALIDKEY-LOGIN"
        @JvmField var ZA_LOGIN_PASSWORD_ENCRYPTION_FAILURE_UNKNOWN: String = "ZA_LOGIN_PASSWORD_ENCRYPTION_FAILURE_UNKNOWN-LOGIN"
    }

    /**
     * Single-entry groups like this one still need the object wrapper, because the group name is
     * part of the value.
     */
    object WLC{
        @JvmField var OpenWLCDetails: String = "OpenWLCDetails-WLC"
    }

    object Theme{
        var Theme_Changed: String = "Theme_Changed-Theme"
        var Dark_Mode: String = "Dark_Mode-Theme"
        var Light_Mode: String = "Light_Mode-Theme"
    }

    object SelfSigned{
        var Cancel: String = "Cancel-SelfSigned"
        @JvmField var Allowed: String = "Allowed-SelfSigned"
    }

    /**
     * Search exists here and in AllDevices. The values "Search-AllInterfaces" and
     * "Search-AllDevices" differ, so the two screens are counted separately.
     */
    object AllInterfaces{
        @JvmField var OpenInterfaceDetails: String = "OpenInterfaceDetails-AllInterfaces"
        var Search: String = "Search-AllInterfaces"
    }

    object SSL{
        var SSLExpiry: String = "SSLExpiry-SSL"
        @JvmField var ExpiryAllowed: String = "ExpiryAllowed-SSL"
    }

    /**
     * These TFA values end in "-TFA" and are separate from the ZA_LOGIN_TFA_* entries in LOGIN,
     * which end in "-LOGIN".
     */
    object TFA{
        @JvmField var TFA_Page_Opened: String = "TFA_Page_Opened-TFA"
        @JvmField var TFA_Login_Success: String = "TFA_Login_Success-TFA"
        @JvmField var TFA_Configure_In_Web: String = "TFA_Configure_In_Web-TFA"
        @JvmField var TFA_Failed: String = "TFA_Failed-TFA"
    }

    object OPMPLUS_ADVERTISEMENT{
        @JvmField var CANCELLED: String = "CANCELLED-OPMPLUS_ADVERTISEMENT"
        @JvmField var SHOWN: String = "SHOWN-OPMPLUS_ADVERTISEMENT"
        @JvmField var LEARNMORE_CLICKED: String = "LEARNMORE_CLICKED-OPMPLUS_ADVERTISEMENT"
        @JvmField var DO_NOT_SHOW_AGAIN: String = "DO_NOT_SHOW_AGAIN-OPMPLUS_ADVERTISEMENT"
    }

    object Apps{
        @JvmField var OpenAppDetails: String = "OpenAppDetails-Apps"
    }

    object Product_Widget_Details{
        var WidgetDetails: String = "WidgetDetails-Product_Widget_Details"
    }

    object LinkedIn{
        @JvmField var Linked_In_Url_Clicked: String = "Linked_In_Url_Clicked-LinkedIn"
    }

    object Dashboard{
        var ZA_DropDown_Selection: String = "ZA_DropDown_Selection-Dashboard"
    }

    object AllDevices{
        @JvmField var OpenDeviceDetails: String = "OpenDeviceDetails-AllDevices"
        var Search: String = "Search-AllDevices"
    }

    object AlarmFilter{
        var FILTER_APPLIED: String = "FILTER_APPLIED-AlarmFilter"
        var FILTER_RESET: String = "FILTER_RESET-AlarmFilter"
        var FILTER_PAGE_OPENED: String = "FILTER_PAGE_OPENED-AlarmFilter"
    }

    object AlarmDetails_Workflow{
        var Execute: String = "Execute-AlarmDetails_Workflow"
    }

    /**
     * The eight entries cover every combination of save or login, success or failure, and with or
     * without VPN, since 2 × 2 × 2 = 8. For example, a failed login without VPN maps to
     * "ZA_LOGIN_FAILURE_NO_VPN-ZA_VPN".
     */
    object ZA_VPN{
        @JvmField var ZA_SAVE_SUCCESS_NO_VPN: String = "ZA_SAVE_SUCCESS_NO_VPN-ZA_VPN"
        @JvmField var ZA_SAVE_FAILURE_NO_VPN: String = "ZA_SAVE_FAILURE_NO_VPN-ZA_VPN"
        @JvmField var ZA_LOGIN_SUCCESS_WITH_VPN: String = "ZA_LOGIN_SUCCESS_WITH_VPN-ZA_VPN"
        @JvmField var ZA_SAVE_FAILURE_WITH_VPN: String = "ZA_SAVE_FAILURE_WITH_VPN-ZA_VPN"
        @JvmField var ZA_LOGIN_FAILURE_WITH_VPN: String = "ZA_LOGIN_FAILURE_WITH_VPN-ZA_VPN"
        @JvmField var ZA_LOGIN_FAILURE_NO_VPN: String = "ZA_LOGIN_FAILURE_NO_VPN-ZA_VPN"
        @JvmField var ZA_LOGIN_SUCCESS_NO_VPN: String = "ZA_LOGIN_SUCCESS_NO_VPN-ZA_VPN"
        @JvmField var ZA_SAVE_SUCCESS_WITH_VPN: String = "ZA_SAVE_SUCCESS_WITH_VPN-ZA_VPN"
    }

    /**
     * Two naming styles live side by side here. Short action names such as Ping give
     * "Ping-AlarmDetails", while ZA_ALARMDETAILS_PING_CLICKED, _SUCCESFUL and _FAILED give longer,
     * separate strings. Each is a distinct event.
     */
    object AlarmDetails{
        var Delete: String = "Delete-AlarmDetails"
        var ZA_ALARMDETAILS_PING_FAILED: String = "ZA_ALARMDETAILS_PING_FAILED-AlarmDetails"
        @JvmField var Traceroute: String = "Traceroute-AlarmDetails"
        @JvmField var UnAcknowledge: String = "UnAcknowledge-AlarmDetails"
        var Clear: String = "Clear-AlarmDetails"
        var ZA_ALARMDETAILS_DELETE_SUCCESFUL: String = "ZA_ALARMDETAILS_DELETE_SUCCESFUL-AlarmDetails"
        var ZA_ALARMDETAILS_UNACK_SUCCESFUL: String = "ZA_ALARMDETAILS_UNACK_SUCCESFUL-AlarmDetails"
        var ZA_ALARMDETAILS_CLEAR_CLICKED: String = "ZA_ALARMDETAILS_CLEAR_CLICKED-AlarmDetails"
        var ZA_ALARMDETAILS_PING_CLICKED: String = "ZA_ALARMDETAILS_PING_CLICKED-AlarmDetails"
        var ZA_ALARMDETAILS_CLEAR_SUCCESFUL: String = "ZA_ALARMDETAILS_CLEAR_SUCCESFUL-AlarmDetails"
        var ZA_ALARMDETAILS_UNACK_FAILED: String = "ZA_ALARMDETAILS_UNACK_FAILED-AlarmDetails"
        var ZA_ALARMDETAILS_ACK_CLICKED: String = "ZA_ALARMDETAILS_ACK_CLICKED-AlarmDetails"
        var ZA_ALARMDETAILS_PING_SUCCESFUL: String = "ZA_ALARMDETAILS_PING_SUCCESFUL-AlarmDetails"
        var ZA_ALARMDETAILS_TRACE_FAILED: String = "ZA_ALARMDETAILS_TRACE_FAILED-AlarmDetails"
        var AlarmDetailsPage: String = "AlarmDetailsPage-AlarmDetails"
        var ZA_ALARMDETAILS_ADDNOTES_SUCCESFUL: String = "ZA_ALARMDETAILS_ADDNOTES_SUCCESFUL-AlarmDetails"
        var ZA_ALARMDETAILS_TRACE_SUCCESFUL: String = "ZA_ALARMDETAILS_TRACE_SUCCESFUL-AlarmDetails"
        @JvmField var Acknowledge: String = "Acknowledge-AlarmDetails"
        var OpenDeviceDetails: String = "OpenDeviceDetails-AlarmDetails"
        var ZA_ALARMDETAILS_UNACK_CLICKED: String = "ZA_ALARMDETAILS_UNACK_CLICKED-AlarmDetails"
        var ZA_ALARMDETAILS_ACK_FAILED: String = "ZA_ALARMDETAILS_ACK_FAILED-AlarmDetails"
        var Workflow: String = "Workflow-AlarmDetails"
        var ZA_ALARMDETAILS_ACK_SUCCESFUL: String = "ZA_ALARMDETAILS_ACK_SUCCESFUL-AlarmDetails"
        var ZA_ALARMDETAILS_ADDNOTES_FAILED: String = "ZA_ALARMDETAILS_ADDNOTES_FAILED-AlarmDetails"
        var ZA_ALARMDETAILS_CLEAR_FAILED: String = "ZA_ALARMDETAILS_CLEAR_FAILED-AlarmDetails"
        var ZA_ALARMDETAILS_ADDNOTES_CLICKED: String = "ZA_ALARMDETAILS_ADDNOTES_CLICKED-AlarmDetails"
        var ZA_ALARMDETAILS_DELETE_CLICKED: String = "ZA_ALARMDETAILS_DELETE_CLICKED-AlarmDetails"
        @JvmField var Ping: String = "Ping-AlarmDetails"
        var ZA_ALARMDETAILS_TRACE_CLICKED: String = "ZA_ALARMDETAILS_TRACE_CLICKED-AlarmDetails"
        var Share: String = "Share-AlarmDetails"
        var ZA_ALARMDETAILS_DELETE_FAILED: String = "ZA_ALARMDETAILS_DELETE_FAILED-AlarmDetails"
        var AddNotes: String = "AddNotes-AlarmDetails"
        var ZA_ALARMDETAILS_DEVICE_DETAILS: String = "ZA_ALARMDETAILS_DEVICE_DETAILS-AlarmDetails"
    }

    object Alarms{
        var Delete: String = "Delete-Alarms"
        var Acknowledge: String = "Acknowledge-Alarms"
        var Traceroute: String = "Traceroute-Alarms"
        var Search: String = "Search-Alarms"
        var Ping: String = "Ping-Alarms"
        var UnAcknowledge: String = "UnAcknowledge-Alarms"
        @JvmField var OpenFilter: String = "OpenFilter-Alarms"
        var Clear: String = "Clear-Alarms"
        var AddNotes: String = "AddNotes-Alarms"
    }

    /**
     * This object holds five of the actions that Alarms also has, with the suffix
     * "-Alarms_LongPress". The property here is spelled Unacknowledge, so code written against
     * Alarms.UnAcknowledge will not compile against this object.
     */
    object Alarms_LongPress{
        var Delete: String = "Delete-Alarms_LongPress"
        var Acknowledge: String = "Acknowledge-Alarms_LongPress"
        var Unacknowledge: String = "Unacknowledge-Alarms_LongPress"
        var AddNotes: String = "AddNotes-Alarms_LongPress"
        var Clear: String = "Clear-Alarms_LongPress"
    }

    object Settings{
        @JvmField var TurnOnPasscodeLock: String = "TurnOnPasscodeLock-Settings"
    }

    object Groups{
        @JvmField var OpenGroupDetails: String = "OpenGroupDetails-Groups"
    }

    object Alarms_{
        var Delete: String = "Delete-Alarms_"
        var Traceroute: String = "Traceroute-Alarms_"
        var Acknowledge: String = "Acknowledge-Alarms_"
        var Search: String = "Search-Alarms_"
        var Ping: String = "Ping-Alarms_"
        var UnAcknowledge: String = "UnAcknowledge-Alarms_"
        var OpenFilter: String = "OpenFilter-Alarms_"
        var Clear: String = "Clear-Alarms_"
        var AddNotes: String = "AddNotes-Alarms_"
    }


}
