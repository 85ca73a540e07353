/*
 * Holds the two analytics messages the downloaded fragment logs when it starts and stops.
 */
package com.brabelor.automation.fragments.downloaded.constants;

public interface IDownloadedConstant {
    String FRAGMENT_STARTED = "Downloaded Fragment Started";
    String FRAGMENT_STOPPED = "Downloaded Fragment Stopped";
}
