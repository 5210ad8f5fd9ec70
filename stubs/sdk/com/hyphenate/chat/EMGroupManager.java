// Stands in for the Hyphenate SDK class EMGroupManager (the SDK cannot be had here).
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The groups of the in-memory IM server: their members by group id. A message sent to a group
 * reaches each of them (EMChatManager.sendMessage).
 */
public class EMGroupManager {

    private final Map<String, Set<String>> members = new HashMap<String, Set<String>>();

    EMGroupManager() {
    }

    /**
     * Nothing to load: group conversations are kept in memory by EMChatManager.
     */
    public void loadAllGroups() {
    }

    /**
     * Not a call of the app: the IM server's side, which the app's server (the API stand-in) uses
     * to make a group of these users. A group that is there already keeps its members and gains
     * the new ones.
     */
    public synchronized void createGroup(String groupId, String... users) {
        Set<String> group = members.get(groupId);
        if (group == null) {
            group = new LinkedHashSet<String>();
            members.put(groupId, group);
        }
        for (String user : users) {
            group.add(user);
        }
    }

    /**
     * The group's members; none for a group the server never made.
     */
    synchronized List<String> members(String groupId) {
        Set<String> group = members.get(groupId);
        return group == null ? new ArrayList<String>() : new ArrayList<String>(group);
    }
}
