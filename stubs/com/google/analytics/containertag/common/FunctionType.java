// Stand-in for com.google.analytics.containertag.common.FunctionType (Google Tag Manager's
// function names), with only the constants package unnamed names. toString() gives the name.
package com.google.analytics.containertag.common;

public enum FunctionType {
    ADVERTISER_ID,
    ADVERTISING_TRACKING_ENABLED,
    ADWORDS_CLICK_REFERRER,
    APP_ID,
    APP_NAME,
    APP_VERSION,
    CONSTANT,
    CONTAINER_VERSION,
    CONTAINS,
    CUSTOM_VAR
}
