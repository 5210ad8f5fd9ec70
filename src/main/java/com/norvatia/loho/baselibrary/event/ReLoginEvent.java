package com.norvatia.loho.baselibrary.event;

/**
 * 重新登录事件
 */
public class ReLoginEvent {
}
