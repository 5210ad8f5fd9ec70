/*
 * Drinking plan response with a daily water target and body data.
 */
package com.norvatia.net.bean;

import com.norvatia.net.bean.base.BaseBean;

public class MyDrinkPlan extends BaseBean {


    public DrinkPlan myDrinkPlan;

    public class DrinkPlan {
        public String planTitle;
        public int shouldWater;
        public int gender;
        public String bodyHeight;

        public String bodyWeight;


        /**
         * Any gender value other than 1, including 0, yields the female label.
         */
        public String getSex() {
            //1男性    2女性
            return gender == 1 ? "男" : "女";
        }
    }
}
