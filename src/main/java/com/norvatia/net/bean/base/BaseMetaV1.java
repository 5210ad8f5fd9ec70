package com.norvatia.net.bean.base;

import com.norvatia.loho.baselibrary.utils.StringHelper;

/**
 * Meta数据
 */
public class BaseMetaV1 extends BaseBean {
    /**
     * Starts as "-1" so a response without a returnCode never counts as success.
     */
    public String returnCode = "-1"; //返回码 0 成功,其它 失败
    public String errorMsg; //返回码描述

    /**
     * 返回码是否是成功的，这里只要等于0就说明成功了
     * @return 是否成功
     */
    public boolean isSuccess() {
        // The constant is on the left, so a null returnCode gives false rather than throwing.
        return "0".equals(returnCode);
    }

    /**
     * 返回码是否等于1004
     * @return 是否为1004
     */
    public boolean isRenew() {
        // Exact string match; "01004" or similar values do not match.
        return "1004".equals(returnCode);
    }

    /**
     * 返回码是否是超时的，这里判断返回码是否等于0
     * @return 返回码是否等于0
     */
    public boolean isOverTime() {
        return "0".equals(returnCode);
    }

    /**
     * 返回token是否是超时的，返回码等于1005即为超时
     * @return 是否超时
     */
    public boolean isOverdueToken() {
        return "1005".equals(returnCode);
    }

    /**
     * 得到错误码对应的消息
     * @return 错误码对应的消息
     */
    public String getMsg() {
        // Never returns errorMsg when StringHelper.a reports true for it; "" is returned instead.
        return StringHelper.isEmpty(errorMsg) ? "" : errorMsg;
    }
}
