// Stands in for the Hyphenate SDK class EMVoiceMessageBody (the SDK cannot be had here).
package com.hyphenate.chat;

import java.io.File;

public class EMVoiceMessageBody extends EMFileMessageBody {

    /**
     * Length of the recording in seconds.
     */
    private final int length;

    public EMVoiceMessageBody(File voiceFile, int length) {
        super(voiceFile);
        this.length = length;
    }

    public int getLength() {
        return length;
    }
}
