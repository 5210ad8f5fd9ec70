package com.norvatia.net.params;

public class VesselParams extends BaseParams{

//  杯子名称|杯子图片|杯子容量(ml)|杯子ID

    public String cupName;      // 杯子名称
    public String cupCover;     // 杯子图片
    public int cupVolume;       // 杯子容量(ml)
    /**
     * Left null when a new cup is uploaded, so no id is sent; set it to modify an existing cup.
     */
    public Integer cupId;       // 杯子ID
}
