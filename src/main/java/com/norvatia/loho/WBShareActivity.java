package com.norvatia.loho;

import com.umeng.socialize.media.WBShareCallBackActivity;

/**
 * 分享
 */
public class WBShareActivity extends WBShareCallBackActivity {

}
