package com.norvatia.net.bean;

//睡眠音频专家寄语图文信息
public class SleepBean {
    public Data soulSoother;//内容
    /**
     * Inner class, so each Data belongs to a SleepBean instance.
     */
    public class Data{
        public String author;//作者
        public String content;//寄语内容
    }
}
