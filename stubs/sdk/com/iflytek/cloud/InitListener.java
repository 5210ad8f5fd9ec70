package com.iflytek.cloud;

/**
 * Stand-in for the iFlytek speech SDK's InitListener: told once a recogniser is ready; code 0 is
 * success.
 */
public interface InitListener {

    void onInit(int code);
}
