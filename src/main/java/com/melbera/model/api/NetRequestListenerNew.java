package com.melbera.model.api;

import retrofit2.Response;

/**
 * Receives the outcome of a server request: the reply, or the error text, with the request code and URL.
 */
public interface NetRequestListenerNew {
    void onReceiveResult(int requestCode, Response<?> response, String apiurl);

    void onReceiveError(int requestCode, String Error, String apiurl);
}
