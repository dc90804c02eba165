package com.huawei.hms.dtm.core.tracker;

import android.text.TextUtils;

import java.util.concurrent.ConcurrentHashMap;

/**
 * A singleton registry for listeners.
 */
public class ListenerRegistry {
    /**
     * Holds one listener per activity class name. Registering again under the same key replaces
     * the previous listener.
     */
    private ConcurrentHashMap<String, XPathUpdateListener> listeners;
    private static volatile ListenerRegistry instance;

    private ListenerRegistry() {
        listeners = new ConcurrentHashMap<String, XPathUpdateListener>();
    }

    /**
     * This method is to get the singleton instance of Listener registry.
     *
     * @return ListenerRegistry
     */
    public static ListenerRegistry getInstance() {
        // Lazy initialization; the lock is taken only while the instance is still null.
        if (instance == null) {
            synchronized (ListenerRegistry.class) {
                if (instance == null) {
                    instance = new ListenerRegistry();
                }
            }
        }
        return instance;
    }

    /**
     * Register the given listener to the registry.
     *
     * @param key      Activity name
     * @param listener XPathUpdateListener
     */
    void register(String key, XPathUpdateListener listener) {
        if (listeners == null) {
            return;
        }

        // Empty keys and null listeners are ignored silently, since ConcurrentHashMap rejects null
        // keys and values.
        if (TextUtils.isEmpty(key) || listener == null) {
            return;
        }

        listeners.put(key, listener);
    }

    /**
     * Unregisters the listener for the given key if present.
     *
     * @param key Activity name
     * @return XPathUpdateListener if present; null, otherwise
     */
    XPathUpdateListener unregister(String key) {
        if (TextUtils.isEmpty(key) || listeners == null) {
            return null;
        }
        // Returns the removed listener, or null if the key was absent.
        return listeners.remove(key);
    }

    /**
     * This returns the listener for the given input from the registry else null.
     *
     * @param key Activity name
     * @return XPathUpdateListener if present; null, otherwise
     */
    public XPathUpdateListener getListener(String key) {
        if (TextUtils.isEmpty(key) || listeners == null) {
            return null;
        }

        // Returns null when no listener is registered under the key.
        return listeners.get(key);
    }
}
