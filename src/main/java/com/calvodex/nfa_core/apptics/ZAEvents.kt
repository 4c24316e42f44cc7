/*
 * Holds string constants grouped in nested singleton objects, with no methods or logic. Each value
 * is the property name, a hyphen, then the name of the enclosing object, so Clear in Alarms reads
 * "Clear-Alarms". Callers read a constant when they need it. Because most properties are var, any
 * code that reassigns one changes what every later reader sees for the rest of the process. The
 * @JvmField marks decide whether Java reaches a value as a static field or through the object's
 * INSTANCE getter.
 */
package com.calvodex.nfa_core.apptics

/**
 * The abstract class declares no members of its own and is never instantiated here. Its nested
 * objects need no instance of it, so a caller writes ZAEvents.LOGIN.Demo directly.
 */
abstract class ZAEvents{
     /**
      * Every value in this object ends in "-LOGIN", even where the name mentions licenses or
      * troubleshooting. ZA_OPM_LICENSE_FREE_EDITION below gives
      * "ZA_OPM_LICENSE_FREE_EDITION-LOGIN", not the "-LICENSE" suffix used in LICENSE. The suffix
      * is written into each literal, so moving a property to another object does not change its
      * string.
      */
     object LOGIN {
          @JvmField var ZA_LOGIN_SAVE_BUTTON_CLICKED = "ZA_LOGIN_SAVE_BUTTON_CLICKED-LOGIN"
          @JvmField var ZA_LOGIN_SAVE_BUTTON_SUCCUESSFUL = "ZA_LOGIN_SAVE_BUTTON_SUCCUESSFUL-LOGIN"
          @JvmField var ZA_LOGIN_SAVE_BUTTON_FAILURE = "ZA_LOGIN_SAVE_BUTTON_FAILURE-LOGIN"
          @JvmField var ZA_LOGIN_LOGIN_BUTTON_CLICKED = "ZA_LOGIN_LOGIN_BUTTON_CLICKED-LOGIN"
          var ZA_LOGIN_UNIQUE_VALID_USER = "ZA_LOGIN_UNIQUE_VALID_USER-LOGIN"
          @JvmField var ZA_LOGIN_LOGIN_BUTTON_SUCCUESSFUL = "ZA_LOGIN_LOGIN_BUTTON_SUCCUESSFUL-LOGIN"
          @JvmField var ZA_LOGIN_LOGIN_BUTTON_FAILURE = "ZA_LOGIN_LOGIN_BUTTON_FAILURE-LOGIN"
          /**
           * Short names such as Domain, Radius and LocalAuthentication stay distinct from any
           * same-named constant in another object because of the "-LOGIN" suffix.
           */
          var Domain = "Domain-LOGIN"
          var Radius = "Radius-LOGIN"
          var LocalAuthentication = "LocalAuthentication-LOGIN"

          var ZA_LOGIN_ACTIVE_DEVICES = "ZA_LOGIN_ACTIVE_DEVICES-LOGIN"

          @JvmField var ZA_LOGIN_TFA_INVALID_OTP_ERROR = "ZA_LOGIN_TFA_INVALID_OTP_ERROR-LOGIN"
          @JvmField var ZA_LOGIN_TFA_UPDATE_APP_ERROR = "ZA_LOGIN_TFA_UPDATE_APP_ERROR-LOGIN"
          @JvmField var ZA_LOGIN_TFA_SESSION_EXPIRED_ERROR = "ZA_LOGIN_TFA_SESSION_EXPIRED_ERROR-LOGIN"
          @JvmField var ZA_LOGIN_TFA_ACCOUNT_LOCKED_ERROR = "ZA_LOGIN_TFA_ACCOUNT_LOCKED_ERROR-LOGIN"
          var ZA_LOGIN_TFA_CONFIGURE_TOTP_ERROR = "ZA_LOGIN_TFA_CONFIGURE_TOTP_ERROR-LOGIN"
          @JvmField var ZA_LOGIN_TFA_ACCOUNT_LOCKED_ALERT = "ZA_LOGIN_TFA_ACCOUNT_LOCKED_ALERT-LOGIN"
          @JvmField var TroubleShoot = "TroubleShoot-LOGIN"
          @JvmField var ZA_LOGIN_CHECKVPN_CLICKED = "ZA_LOGIN_CHECKVPN_CLICKED-LOGIN"
          @JvmField var visit_website_clicked = "visit_website_clicked-LOGIN"
          @JvmField var email_us_clicked = "email_us_clicked-LOGIN"
          @JvmField var ZA_LOGIN_PING_SUCCESSFUL = "ZA_LOGIN_PING_SUCCESSFUL-LOGIN"
          @JvmField var ZA_LOGIN_PING_FAILURE = "ZA_LOGIN_PING_FAILURE-LOGIN"
          /**
           * The initializer continues on the next line, but the value is still one string literal
           * ending in "-LOGIN".
           */
          var ZA_LOGIN_TROUBLESHOOT_CONTACTUS_CLICKED =
               "ZA_LOGIN_TROUBLESHOOT_CONTACTUS_CLICKED-LOGIN"
          @JvmField var Demo = "Demo-LOGIN"
          @JvmField var ZA_LOGIN_AUTO_LOGIN = "ZA_LOGIN_AUTO_LOGIN-LOGIN"
          @JvmField var ZA_LOGIN_DEMO_SUCCESSFUL = "ZA_LOGIN_DEMO_SUCCESSFUL-LOGIN"
          @JvmField var ZA_LOGIN_DEMO_FAILURE = "ZA_LOGIN_DEMO_FAILURE-LOGIN"
          var ZA_LOGIN_TROUBLESHOOT_LINK_CLICKED = "ZA_LOGIN_TROUBLESHOOT_LINK_CLICKED-LOGIN"
          @JvmField var ZA_LOGIN_SAML_AUTH_DETAILS_RECEIVED = "ZA_LOGIN_SAML_AUTH_DETAILS_RECEIVED-LOGIN"
          @JvmField var ZA_LOGIN_SAML_OTHER_AUTH_DISABLED = "ZA_LOGIN_SAML_OTHER_AUTH_DISABLED-LOGIN"
          @JvmField var ZA_LOGIN_SAML_AUTH_TOKEN_RECEIVED = "ZA_LOGIN_SAML_AUTH_TOKEN_RECEIVED-LOGIN"
          @JvmField var ZA_LOGIN_SAML_AUTH_TOKEN_SENT_VIA_API = "ZA_LOGIN_SAML_AUTH_TOKEN_SENT_VIA_API-LOGIN"
          @JvmField var ZA_LOGIN_SAML_AUTH_FAILURE_RESPONSE = "ZA_LOGIN_SAML_AUTH_FAILURE_RESPONSE-LOGIN"
          @JvmField var ZA_LOGIN_SAML_AUTH_FAILURE_UNKNOWN = "ZA_LOGIN_SAML_AUTH_FAILURE_UNKNOWN-LOGIN"

          /**
           * The five password-encryption constants form one group: a key-received step, a success,
           * and three failure kinds. All five are exposed as Java fields.
           */
          @JvmField var ZA_LOGIN_PASSWORD_ENCRYPTION_PUBLIC_KEY_RECEIVED =
               "ZA_LOGIN_PASSWORD_ENCRYPTION_PUBLIC_KEY_RECEIVED-LOGIN"
          @JvmField var ZA_LOGIN_PASSWORD_ENCRYPTION_SUCCESSFUL =
               "ZA_LOGIN_PASSWORD_ENCRYPTION_SUCCESSFUL-LOGIN"
          @JvmField var ZA_LOGIN_PASSWORD_ENCRYPTION_FAILURE_NOSUCHALGORITHM =
               "ZA_LOGIN_PASSWORD_ENCRYPTION_FAILURE_NOSUCHALGORITHM-LOGIN"
          @JvmField var ZA_LOGIN_PASSWORD_ENCRYPTION_FAILURE_INVALIDKEY =
               "ZA_LOGIN_PASSWORD_ENCRYPTION_FAILURE_INVALIDKEY-LOGIN"
          @JvmField var ZA_LOGIN_PASSWORD_ENCRYPTION_FAILURE_UNKNOWN =
               "ZA_LOGIN_PASSWORD_ENCRYPTION_FAILURE_UNKNOWN-LOGIN"

          var ZA_OPM_LICENSE_FREE_EDITION = "ZA_OPM_LICENSE_FREE_EDITION-LOGIN"

          //Security Recommendations
          @JvmField var https_security_recommendation_shown = "https_security_recommendation_shown-LOGIN"
          /**
           * This constant pairs with the shown constant above it; the two differ only in their
           * last word.
           */
          @JvmField var https_security_recommendation_closed = "https_security_recommendation_closed-LOGIN"
     }

     object LICENSE {
          var ZA_OPM_LICENSE_PROFESSIONAL_EDITION = "ZA_OPM_LICENSE_PROFESSIONAL_EDITION-LICENSE"
          var ZA_OPM_LICENSE_ESSENTIAL_EDITION = "ZA_OPM_LICENSE_ESSENTIAL_EDITION-LICENSE"
          var ZA_OPM_LICENSE_ENTERPRISE_EDITION = "ZA_OPM_LICENSE_ENTERPRISE_EDITION-LICENSE"
          var ZA_OPM_LICENSE_LEE_EDITION = "ZA_OPM_LICENSE_LEE_EDITION-LICENSE"
          var ZA_OPM_LICENSE_STANDARD_EDITION = "ZA_OPM_LICENSE_STANDARD_EDITION-LICENSE"
          var ZA_OPM_LICENSE_OPMPLUS_EDITION = "ZA_OPM_LICENSE_OPMPLUS_EDITION-LICENSE"
          var ZA_OPM_LICENSE_OPMMSP_EDITION = "ZA_OPM_LICENSE_OPMMSP_EDITION-LICENSE"
          var ZA_FIREWALL_LICENSE_STANDALONE = "ZA_FIREWALL_LICENSE_STANDALONE-LICENSE"
          var ZA_FIREWALL_LICENSE_DISTRIBUTED_EDITION =
               "ZA_FIREWALL_LICENSE_DISTRIBUTED_EDITION-LICENSE"
          var ZA_FIREWALL_LICENSE_STANDARD_EDITION = "ZA_FIREWALL_LICENSE_STANDARD_EDITION-LICENSE"
     }


     /**
      * These are val, so they cannot be reassigned, unlike the var constants elsewhere. Java sees
      * only getters on INSTANCE.
      */
     object PERSONALIZE{
          val THEME_DARK_APPLIED = "THEME_DARK_APPLIED-PERSONALIZE"
          val THEME_LIGHT_APPLIED = "THEME_LIGHT_APPLIED-PERSONALIZE"
          val THEME_AUTO_APPLIED = "THEME_AUTO_APPLIED-PERSONALIZE"
     }


     /**
      * This object mixes a reassignable var with a read-only val.
      */
     object Dashboard
     {
          var ZA_DropDown_Selection = "ZA_DropDown_Selection-Dashboard"
          val WIDGET_CLICKED = "WIDGET_CLICKED-Dashboard"
     }

     /**
      * Alarms and Alarms_ below declare the same nine property names but produce different
      * strings. Alarms.Clear is "Clear-Alarms" while Alarms_.Clear is "Clear-Alarms_", so an
      * equality check tells them apart, and using the wrong object yields the other string.
      */
     object Alarms
     {
          var Clear = "Clear-Alarms"
          var Delete = "Delete-Alarms"
          var AddNotes = "AddNotes-Alarms"
          var Ping="Ping-Alarms"
          var Traceroute="Traceroute-Alarms"
          var OpenFilter ="OpenFilter-Alarms"
          var Search ="Search-Alarms"
          var Acknowledge="Acknowledge-Alarms"
          var UnAcknowledge ="UnAcknowledge-Alarms"


     }

     object AlarmFilter{
          var FILTER_PAGE_OPENED = "FILTER_PAGE_OPENED-AlarmFilter"
          var FILTER_APPLIED = "FILTER_APPLIED-AlarmFilter"
          var FILTER_RESET = "FILTER_RESET-AlarmFilter"
     }

     /**
      * The trailing underscore in the object name also appears in every value, for example
      * "Ping-Alarms_".
      */
     object Alarms_
     {
          var Clear = "Clear-Alarms_"
          var Delete = "Delete-Alarms_"
          var AddNotes = "AddNotes-Alarms_"
          var Ping="Ping-Alarms_"
          var Traceroute="Traceroute-Alarms_"
          var OpenFilter ="OpenFilter-Alarms_"
          var Search ="Search-Alarms_"
          var Acknowledge="Acknowledge-Alarms_"
          var UnAcknowledge ="UnAcknowledge-Alarms_"


     }

     /**
      * This object holds two separate sets: short action names like Delete, and ZA_ALARMDETAILS_
      * names. The short names and the prefixed names are different strings, so
      * "Delete-AlarmDetails" never equals "ZA_ALARMDETAILS_DELETE_CLICKED-AlarmDetails".
      */
     object AlarmDetails {

          var Delete = "Delete-AlarmDetails"
          var Clear  ="Clear-AlarmDetails"
          var Share="Share-AlarmDetails"
          var AddNotes="AddNotes-AlarmDetails"
          var Ping="Ping-AlarmDetails"
          var Traceroute="Traceroute-AlarmDetails"
          var OpenDeviceDetails="OpenDeviceDetails-AlarmDetails"
          var AlarmDetailsPage="AlarmDetailsPage-AlarmDetails"
          var Workflow="Workflow-AlarmDetails"
          var Acknowledge="Acknowledge-AlarmDetails"
          var UnAcknowledge="UnAcknowledge-AlarmDetails"

          /**
           * The prefixed names come in triples of SUCCESFUL, FAILED and CLICKED for clear, delete,
           * ping, trace, add notes, ack and unack. DEVICE_DETAILS is the one entry outside that
           * pattern, giving 22 constants here.
           */
          var ZA_ALARMDETAILS_CLEAR_SUCCESFUL="ZA_ALARMDETAILS_CLEAR_SUCCESFUL-AlarmDetails"
          var ZA_ALARMDETAILS_CLEAR_FAILED="ZA_ALARMDETAILS_CLEAR_FAILED-AlarmDetails"
          var ZA_ALARMDETAILS_CLEAR_CLICKED="ZA_ALARMDETAILS_CLEAR_CLICKED-AlarmDetails"
          var ZA_ALARMDETAILS_DELETE_SUCCESFUL="ZA_ALARMDETAILS_DELETE_SUCCESFUL-AlarmDetails"
          var ZA_ALARMDETAILS_DELETE_FAILED="ZA_ALARMDETAILS_DELETE_FAILED-AlarmDetails"
          var ZA_ALARMDETAILS_DELETE_CLICKED="ZA_ALARMDETAILS_DELETE_CLICKED-AlarmDetails"
          var ZA_ALARMDETAILS_PING_SUCCESFUL="ZA_ALARMDETAILS_PING_SUCCESFUL-AlarmDetails"
          var ZA_ALARMDETAILS_PING_FAILED="ZA_ALARMDETAILS_PING_FAILED-AlarmDetails"
          var ZA_ALARMDETAILS_PING_CLICKED="ZA_ALARMDETAILS_PING_CLICKED-AlarmDetails"
          var ZA_ALARMDETAILS_TRACE_SUCCESFUL="ZA_ALARMDETAILS_TRACE_SUCCESFUL-AlarmDetails"
          var ZA_ALARMDETAILS_TRACE_FAILED="ZA_ALARMDETAILS_TRACE_FAILED-AlarmDetails"
          var ZA_ALARMDETAILS_TRACE_CLICKED="ZA_ALARMDETAILS_TRACE_CLICKED-AlarmDetails"
          var ZA_ALARMDETAILS_ADDNOTES_SUCCESFUL="ZA_ALARMDETAILS_ADDNOTES_SUCCESFUL-AlarmDetails"
          var ZA_ALARMDETAILS_ADDNOTES_FAILED="ZA_ALARMDETAILS_ADDNOTES_FAILED-AlarmDetails"
          var ZA_ALARMDETAILS_ADDNOTES_CLICKED="ZA_ALARMDETAILS_ADDNOTES_CLICKED-AlarmDetails"
          var ZA_ALARMDETAILS_DEVICE_DETAILS="ZA_ALARMDETAILS_DEVICE_DETAILS-AlarmDetails"
          var ZA_ALARMDETAILS_ACK_SUCCESFUL="ZA_ALARMDETAILS_ACK_SUCCESFUL-AlarmDetails"
          var ZA_ALARMDETAILS_ACK_FAILED="ZA_ALARMDETAILS_ACK_FAILED-AlarmDetails"
          var ZA_ALARMDETAILS_ACK_CLICKED="ZA_ALARMDETAILS_ACK_CLICKED-AlarmDetails"
          var ZA_ALARMDETAILS_UNACK_SUCCESFUL="ZA_ALARMDETAILS_UNACK_SUCCESFUL-AlarmDetails"
          var ZA_ALARMDETAILS_UNACK_FAILED="ZA_ALARMDETAILS_UNACK_FAILED-AlarmDetails"
          var ZA_ALARMDETAILS_UNACK_CLICKED="ZA_ALARMDETAILS_UNACK_CLICKED-AlarmDetails"

     }
     
     /**
      * Unacknowledge here has a lowercase a, giving "Unacknowledge-Alarms_LongPress". The other
      * objects use UnAcknowledge, and because string comparison is case-sensitive the two
      * spellings never match.
      */
     object Alarms_LongPress
     {
          var Unacknowledge = "Unacknowledge-Alarms_LongPress"
          var Acknowledge="Acknowledge-Alarms_LongPress"
          var Clear = "Clear-Alarms_LongPress"
          var Delete = "Delete-Alarms_LongPress"
          var AddNotes = "AddNotes-Alarms_LongPress"

     }
     
     /**
      * This is the only constant in its object, so its value is "Execute-AlarmDetails_Workflow".
      */
     object AlarmDetails_Workflow{
          var Execute="Execute-AlarmDetails_Workflow"

     }
     /**
      * OpenDeviceDetails here is "OpenDeviceDetails-AllDevices", distinct from
      * AlarmDetails.OpenDeviceDetails. Only this one is a Java field; Search is reached through a
      * getter.
      */
     object AllDevices{

          @JvmField var OpenDeviceDetails="OpenDeviceDetails-AllDevices"
          var Search="Search-AllDevices"
     }

     object Groups{
          @JvmField var OpenGroupDetails="OpenGroupDetails-Groups"
     }

     /**
      * Like AllDevices, this object pairs an open-details field exposed to Java with a Search
      * property reached only through INSTANCE.
      */
     object AllInterfaces
     {
          @JvmField var OpenInterfaceDetails="OpenInterfaceDetails-AllInterfaces"
          var Search="Search-AllInterfaces"

     }

     object Apps {

          @JvmField var OpenAppDetails="OpenAppDetails-Apps"

     }

     object WLC {
          @JvmField var OpenWLCDetails="OpenWLCDetails-WLC"

     }

     /**
      * All entries are val and read-only. The WLC property here is the string "WLC-NFA" and is
      * separate from the WLC object above, whose constant ends in "-WLC".
      */
     object NFA
     {
          val DASHBOARD= "DASHBOARD-NFA"
          val ALARMS= "ALARMS-NFA"
          val INVENTORY_Devices= "INVENTORY_Devices-NFA"
          val INVENTORY_Interfaces= "INVENTORY_Interfaces-NFA"
          val INVENTORY_Groups= "INVENTORY_Groups-NFA"
          val INVENTORY_Applications= "INVENTORY_Applications-NFA"
          val WLC = "WLC-NFA"
          val TOOLS= "TOOLS-NFA"
          val SETTINGS= "SETTINGS-NFA"
          val FEEDBACK= "FEEDBACK-NFA"
          val RATE_US= "RATE_US-NFA"

     }

     /**
      * These theme constants end in "-Theme" and are separate from the three PERSONALIZE values,
      * so "THEME_DARK_APPLIED-PERSONALIZE" and "Dark_Mode-Theme" are different strings.
      */
     object Theme
     {

          var Theme_Changed = "Theme_Changed-Theme"
          var Dark_Mode="Dark_Mode-Theme"
          var Light_Mode="Light_Mode-Theme"
     }

     object Logout
     {
          @JvmField var App_Logout = "App_Logout-Logout"

     }

     /**
      * The constants come in _On/_Off pairs. The first two pairs are Java fields, but the
      * ShakeToFeedback pair is reached from Java only through INSTANCE getters.
      */
     object Apptics
     {
          @JvmField var CrashReport_On = "CrashReport_On-Apptics"
          @JvmField var CrashReport_Off = "CrashReport_Off-Apptics"
          @JvmField var UsageStats_On = "UsageStats_On-Apptics"
          @JvmField var UsageStats_Off = "UsageStats_Off-Apptics"
          var ShakeToFeedback_On = "ShakeToFeedback_On-Apptics"
          var ShakeToFeedback_Off = "ShakeToFeedback_Off-Apptics"
     }

     /**
      * Both values are val, so unlike most constants here they cannot be reassigned at runtime.
      */
     object Installation
     {
          val FreshInstalled = "FreshInstalled-Installation"
          val Update = "Update-Installation"

     }

     object Product_Widget_Details{
          var WidgetDetails = "WidgetDetails-Product_Widget_Details"

     }

     /**
      * Allowed is a Java field while Cancel is reached only through a getter, so Java code handles
      * the two differently.
      */
     object SelfSigned{

          @JvmField var Allowed = "Allowed-SelfSigned"
          var Cancel ="Cancel-SelfSigned"
     }

     object TFA
     {
          @JvmField var TFA_Page_Opened = "TFA_Page_Opened-TFA"
          @JvmField var TFA_Failed = "TFA_Failed-TFA"
          @JvmField var TFA_Login_Success = "TFA_Login_Success-TFA"
          @JvmField var TFA_Configure_In_Web="TFA_Configure_In_Web-TFA"
     }

     /**
      * The eight fields cover every combination of two actions (login, save), two outcomes
      * (success, failure) and two VPN states (with, none): 2 × 2 × 2 = 8.
      */
     object ZA_VPN
     {
          //VPN related events
          @JvmField var ZA_LOGIN_SUCCESS_WITH_VPN="ZA_LOGIN_SUCCESS_WITH_VPN-ZA_VPN"
          @JvmField var ZA_LOGIN_FAILURE_WITH_VPN="ZA_LOGIN_FAILURE_WITH_VPN-ZA_VPN"
          @JvmField var ZA_LOGIN_SUCCESS_NO_VPN="ZA_LOGIN_SUCCESS_NO_VPN-ZA_VPN"
          @JvmField var ZA_LOGIN_FAILURE_NO_VPN="ZA_LOGIN_FAILURE_NO_VPN-ZA_VPN"
          @JvmField var ZA_SAVE_SUCCESS_WITH_VPN="ZA_SAVE_SUCCESS_WITH_VPN-ZA_VPN"
          @JvmField var ZA_SAVE_FAILURE_WITH_VPN="ZA_SAVE_FAILURE_WITH_VPN-ZA_VPN"
          @JvmField var ZA_SAVE_SUCCESS_NO_VPN="ZA_SAVE_SUCCESS_NO_VPN-ZA_VPN"
          @JvmField var ZA_SAVE_FAILURE_NO_VPN ="ZA_SAVE_FAILURE_NO_VPN-ZA_VPN"
     }
     /**
      * ExpiryAllowed is a Java field; SSLExpiry is a var reached only through INSTANCE accessors.
      */
     object SSL{
          @JvmField var ExpiryAllowed = "ExpiryAllowed-SSL"
          var SSLExpiry ="SSLExpiry-SSL"
     }

     /**
      * This object mixes a var Java field with a read-only val that Java reaches through a getter.
      */
     object LinkedIn
     {
          @JvmField var Linked_In_Url_Clicked = "Linked_In_Url_Clicked-LinkedIn"
          val LINKED_IN_BANNER_CLICKED_SETTINGS= "LINKED_IN_BANNER_CLICKED_SETTINGS-LinkedIn"
     }
     object Settings
     {
          @JvmField var TurnOnPasscodeLock = "TurnOnPasscodeLock-Settings"
     }
     
     /**
      * All four constants are var Java fields ending in "-OPMPLUS_ADVERTISEMENT", so Java code can
      * both read and reassign each of them directly.
      */
     object OPMPLUS_ADVERTISEMENT
     {
          @JvmField var SHOWN = "SHOWN-OPMPLUS_ADVERTISEMENT"
          @JvmField var CANCELLED =  "CANCELLED-OPMPLUS_ADVERTISEMENT"
          @JvmField var DO_NOT_SHOW_AGAIN =  "DO_NOT_SHOW_AGAIN-OPMPLUS_ADVERTISEMENT"
          @JvmField var LEARNMORE_CLICKED =  "LEARNMORE_CLICKED-OPMPLUS_ADVERTISEMENT"

     }

}
