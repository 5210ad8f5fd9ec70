// Stands in for the Hyphenate SDK class EMCallBack (the SDK cannot be had here).
package com.hyphenate;

/**
 * Result of an asynchronous SDK call. The stand-in calls it on the thread that made the call.
 */
public interface EMCallBack {

    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
