/*
 * Holds one date string, set by the constructor and read through getDate.
 */
package com.norvatia.loho.event;

public class AddDateEvent {
    private String date;

    public String getDate() {
        return this.date;
    }

    public AddDateEvent(String date) {
        this.date = date;
    }
}
