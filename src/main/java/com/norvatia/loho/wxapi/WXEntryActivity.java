package com.norvatia.loho.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * @描述: 友盟社会化分享库
 */
public class WXEntryActivity extends WXCallbackActivity{
}
