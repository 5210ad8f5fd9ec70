package com.umeng.socialize.weixin.view;

import android.app.Activity;

/**
 * Stand-in for the Umeng share SDK's WXCallbackActivity: the screen WeChat returns to after sign-in
 * or a share. The app's wxapi.WXEntryActivity extends it and adds nothing; the stand-in is a plain
 * Activity.
 */
public class WXCallbackActivity extends Activity {
}
