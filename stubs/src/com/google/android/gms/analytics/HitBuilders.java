// Stand-in for Google Analytics v4's HitBuilders (play-services-analytics, not resolvable here):
// builders that produce the hit parameter map a Tracker sends (Measurement Protocol keys).
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

/**
 * Chained setters fill one parameter map per builder, each builder's constructor stores its hit
 * type under "&t", and build() returns a copy, so later setter calls leave earlier built maps
 * unchanged.
 */
public class HitBuilders {

    static final String HIT_TYPE = "&t";
    static final String SESSION_CONTROL = "&sc";
    static final String SCREEN_NAME = "&cd";
    static final String EVENT_CATEGORY = "&ec";
    static final String EVENT_ACTION = "&ea";
    static final String EVENT_LABEL = "&el";

    protected static class HitBuilder<T extends HitBuilder> {
        private final Map<String, String> mParams = new HashMap<>();

        @SuppressWarnings("unchecked")
        protected T set(String key, String value) {
            mParams.put(key, value);
            return (T) this;
        }

        public T setNewSession() {
            return set(SESSION_CONTROL, "start");
        }

        public Map<String, String> build() {
            return new HashMap<>(mParams);
        }
    }

    public static class ScreenViewBuilder extends HitBuilder<ScreenViewBuilder> {
        public ScreenViewBuilder() {
            set(HIT_TYPE, "screenview");
        }
    }

    public static class EventBuilder extends HitBuilder<EventBuilder> {
        public EventBuilder() {
            set(HIT_TYPE, "event");
        }

        public EventBuilder setCategory(String category) {
            return set(EVENT_CATEGORY, category);
        }

        public EventBuilder setAction(String action) {
            return set(EVENT_ACTION, action);
        }

        public EventBuilder setLabel(String label) {
            return set(EVENT_LABEL, label);
        }
    }
}
