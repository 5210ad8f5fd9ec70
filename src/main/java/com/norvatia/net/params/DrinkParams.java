/*
 * Request parameters for one drink record: time and amount are set by the constructor, and userId
 * is inherited.
 */
package com.norvatia.net.params;

public class DrinkParams extends BaseParams{

//  饮水时间|饮用量(ml)|

    public long drinkTime;      // 饮水时间
    public int drinkNum;        // 饮水数量

    public DrinkParams(long drinkTime, int drinkNum){
        this.drinkTime = drinkTime;
        this.drinkNum = drinkNum;
    }
}
