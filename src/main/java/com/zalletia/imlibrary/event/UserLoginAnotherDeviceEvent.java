package com.zalletia.imlibrary.event;

/**
 * 在另一台设备上登录
 */
public class UserLoginAnotherDeviceEvent {
}
