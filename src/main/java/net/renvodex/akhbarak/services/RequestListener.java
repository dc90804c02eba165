package net.renvodex.akhbarak.services;

/**
 * Callback for sending the result of a request back to its caller.
 */
public interface RequestListener<T> {
    void onSuccess(T result, String apiName);
    void onFail(String error);
}
