/*
 * SMS URI prefix, SMS body extra key and prompt text used by the caller tune dialog.
 */
package com.brabelor.automation.fragments.callertune.constants;

public interface ICallertuneConstants {

    String SMS = "sms:";
    String SELECT_SERVICE_PROVIDER = "Please select service provider";
    String SMS_BODY = "sms_body";

}
