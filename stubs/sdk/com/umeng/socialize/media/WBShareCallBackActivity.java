package com.umeng.socialize.media;

import android.app.Activity;

/**
 * Stand-in for the Umeng share SDK's WBShareCallBackActivity: the screen Weibo returns to after a
 * share. The app's WBShareActivity extends it and adds nothing; the stand-in is a plain Activity.
 */
public class WBShareCallBackActivity extends Activity {
}
