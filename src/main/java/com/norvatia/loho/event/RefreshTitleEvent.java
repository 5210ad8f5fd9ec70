/*
 * Carries a single title string in a public field, set by the constructor.
 */
package com.norvatia.loho.event;

public class RefreshTitleEvent {
    public String title;

    public RefreshTitleEvent(String title) {
        this.title = title;
    }
}
