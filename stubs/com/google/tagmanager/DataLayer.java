// Stand-in for com.google.tagmanager.DataLayer (Google Tag Manager's data layer). Nothing is
// pushed into this stand-in, so get answers null unless a subclass supplies values.
package com.google.tagmanager;

import java.util.Map;

public class DataLayer {
    /** Listener told of each update pushed to the data layer. */
    public interface b {
        void a(Map<Object, Object> update);
    }

    public Object get(String key) {
        return null;
    }
}
