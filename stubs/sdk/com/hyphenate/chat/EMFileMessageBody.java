// Stands in for the Hyphenate SDK class EMFileMessageBody (the SDK cannot be had here).
package com.hyphenate.chat;

import java.io.File;

/**
 * Body that carries a file: a local path and, for received files, the remote URL.
 */
public abstract class EMFileMessageBody extends EMMessageBody {

    private String localUrl;
    private String remoteUrl;

    EMFileMessageBody(File localFile) {
        this.localUrl = localFile != null ? localFile.getAbsolutePath() : null;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }

    /**
     * Set by the sending side (a server or a test) on a message it delivers.
     */
    public void setRemoteUrl(String remoteUrl) {
        this.remoteUrl = remoteUrl;
    }
}
