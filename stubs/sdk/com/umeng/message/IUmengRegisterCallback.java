package com.umeng.message;

/**
 * Stand-in for the Umeng push SDK's IUmengRegisterCallback: the outcome of registering the device.
 */
public interface IUmengRegisterCallback {

    void onSuccess(String deviceToken);

    void onFailure(String code, String description);
}
