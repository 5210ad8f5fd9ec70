// Stands in for the Hyphenate SDK class EMGroupManager (the SDK cannot be had here).
package com.hyphenate.chat;

/**
 * Groups live only as conversation ids in this stand-in; there is no group list to load.
 */
public class EMGroupManager {

    EMGroupManager() {
    }

    /**
     * Nothing to load: group conversations are kept in memory by EMChatManager.
     */
    public void loadAllGroups() {
    }
}
