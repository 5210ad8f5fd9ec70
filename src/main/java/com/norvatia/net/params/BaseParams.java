/*
 * Base for request parameter objects; userId is captured once, at construction, and is not
 * refreshed later.
 */
package com.norvatia.net.params;

import com.norvatia.loho.baselibrary.utils.SharedPreferencesHelper;
import com.norvatia.net.app.GlobalUserInfo;
import com.norvatia.net.bean.base.BaseBean;

public class BaseParams extends BaseBean{
    public String userId;

    public BaseParams() {
        // Falls back to the value stored in preferences when no global user info instance exists.
        if(GlobalUserInfo.getInstance()!=null){
            this.userId = GlobalUserInfo.getInstance().userId;
        }else {
            this.userId = SharedPreferencesHelper.getInstance().getUserId();
        }
    }

}
