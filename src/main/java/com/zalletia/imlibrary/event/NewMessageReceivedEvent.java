/*
 * Carries one received message; AppImHelper posts it for every incoming message.
 */
package com.zalletia.imlibrary.event;

import com.hyphenate.chat.EMMessage;

public class NewMessageReceivedEvent {
    public EMMessage message;

    public NewMessageReceivedEvent(EMMessage message) {
        this.message = message;
    }
}
