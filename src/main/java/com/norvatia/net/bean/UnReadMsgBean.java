/*
 * Wraps a nested counts object with diet, reminder and total message numbers; totalMsgNum is read
 * as given, not summed from the other two.
 */
package com.norvatia.net.bean;

import com.norvatia.net.bean.base.BaseBean;

public class UnReadMsgBean extends BaseBean {

    public UnreadNums unreadNums;

    public class UnreadNums{
        public int dietMsgNum; //饮食消息数目
        public int remindMsgNum;  //业务消息数目
        public int totalMsgNum;
    }
}
