// Stands in for the Hyphenate SDK class EMMessageBody (the SDK cannot be had here).
package com.hyphenate.chat;

/**
 * Base of the message bodies; EMMessage.getBody returns one.
 */
public abstract class EMMessageBody {
}
