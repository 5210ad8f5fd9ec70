/*
 * Marker event with no fields, so its type alone carries the meaning.
 */
package com.zalletia.imlibrary.event;

public class GotoChoosePlanEvent {
}
