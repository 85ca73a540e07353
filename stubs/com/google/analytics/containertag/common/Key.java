// Stand-in for com.google.analytics.containertag.common.Key (Google Tag Manager's parameter
// keys), with only the constants package unnamed names. toString() gives the name.
package com.google.analytics.containertag.common;

public enum Key {
    ARG0,
    ARG1,
    COMPONENT,
    CONVERSION_ID,
    DEFAULT_VALUE,
    NAME,
    VALUE
}
