/*
 * Holds a sent time and a reply time, both starting at 0.
 */
package com.zalletia.imlibrary.param;

public class FirstMessageTime {
    public long sentTime = 0;
    public long replyTime = 0;
}
