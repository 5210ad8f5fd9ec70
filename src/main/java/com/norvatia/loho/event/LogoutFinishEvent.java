/*
 * Empty class with no data; instances differ from others only by type.
 */
package com.norvatia.loho.event;

public class LogoutFinishEvent {
}
