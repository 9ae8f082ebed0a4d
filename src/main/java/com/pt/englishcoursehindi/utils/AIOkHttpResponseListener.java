package com.pt.englishcoursehindi.utils;

/**
 * Receives the body of an AIOkHttpRequest answer, on the main thread.
 */
public interface AIOkHttpResponseListener {

    void callBackAIOKHttpResonse(String response);
}
