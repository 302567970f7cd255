package com.alterel.widerpay.myutils.listeners;

/**
 * Answer of a NetworkUtils request, delivered on the main thread. Java, so Kotlin implementers may
 * declare the texts as String or String?.
 */
public interface MyCallBackListener {
    void onProcessComplete(String result, int callCode);

    void onErrorOccur(String error, int callCode);
}
