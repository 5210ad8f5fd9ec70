package com.umeng.socialize;

/**
 * Stand-in for the Umeng share SDK's Config: the debug switch the app sets at start.
 */
public class Config {

    public static boolean DEBUG = false;
}
