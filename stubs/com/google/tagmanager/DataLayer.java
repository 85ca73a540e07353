// Stand-in for com.google.tagmanager.DataLayer (Google Tag Manager's data layer): keeps the
// values pushed into it and answers get with them.
package com.google.tagmanager;

import java.util.HashMap;
import java.util.Map;

public class DataLayer {
    /** Listener told of each update pushed to the data layer. */
    public interface b {
        void a(Map<Object, Object> update);
    }

    private final Map<String, Object> values = new HashMap<>();

    public void push(String key, Object value) {
        values.put(key, value);
    }

    public Object get(String key) {
        return values.get(key);
    }
}
