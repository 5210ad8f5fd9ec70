// Stands in for the Hyphenate SDK class EMConnectionListener (the SDK cannot be had here).
package com.hyphenate;

/**
 * Told when the client connects (on login) or is disconnected, with an EMError code.
 */
public interface EMConnectionListener {

    void onConnected();

    void onDisconnected(int error);
}
