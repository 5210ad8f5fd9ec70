/*
 * Reminder switch state for diet records.
 */
package com.norvatia.net.bean;

import com.norvatia.net.bean.base.BaseBean;

/**
 * 饮食记录提醒
 */
public class Reminder extends BaseBean {


    /**
     * reminderStatus : 1                  //1表示勾选  2表示不勾选
     */

    public int reminderStatus;

    /**
     * Only status 1 is open; 2 and any other value read as closed.
     */
    public boolean isOpen(){
        return reminderStatus == 1?true:false;
    }
}
