/*
 * Interface for reporting a named event with string parameters collected by TrackEventBuilder.
 */
package com.galvolin.manager;

import java.util.HashMap;
import java.util.Map;

/**
 * 统计事件上报。
 */
public interface TrackManager {

    void trackEvent(TrackEventBuilder builder);

    /**
     * 一个统计事件：事件名和若干键值。
     */
    public static class TrackEventBuilder {
        private final String eventName;
        private final Map<String, String> params = new HashMap<String, String>();

        public TrackEventBuilder(String eventName) {
            this.eventName = eventName;
        }

        /**
         * Returns this builder so calls chain; a repeated key keeps the last value, e.g.
         * put("a","1").put("a","2") leaves "2".
         */
        public TrackEventBuilder put(String key, String value) {
            params.put(key, value);
            return this;
        }

        public String getEventName() {
            return eventName;
        }

        public Map<String, String> getParams() {
            // Returns the builder's own map, not a copy.
            return params;
        }
    }
}
