package unnamed;

import com.google.analytics.containertag.proto.Debug.EventInfo;

/**
 * Told of each debug event as it happens.
 */
interface DebugEventListener {
    void onEvent(EventInfo eventInfo);
}
