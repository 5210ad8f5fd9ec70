// Stands in for the Hyphenate SDK class EMImageMessageBody (the SDK cannot be had here).
package com.hyphenate.chat;

import java.io.File;

public class EMImageMessageBody extends EMFileMessageBody {

    public EMImageMessageBody(File imageFile) {
        super(imageFile);
    }
}
