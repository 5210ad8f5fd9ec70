package com.norvatia.net.bean;

import com.norvatia.net.bean.base.BaseBean;

/**
 * weightChange is text, so compare it with "1", "2" or "3", not with ints. recomCalories and
 * recomCaloriesDiff are text as well.
 */
public class PlanPrepareBean extends BaseBean {

    /**
     * weightChange : 3              //体重分类:1.偏重  2：偏轻  3：正常
     * bodyHeight : 10              //身高
     * bodyWeight : 10              //体重
     * planSuggestion : 字符串         //计划建议
     * weightChangeDesc : 字符串       //体重描述
     * recomCalories : 10             //推荐热量
     * recomCaloriesDiff : 10        //推荐热量差
     */

    public String weightChange;
    public double bodyHeight;
    public double bodyWeight;
    public String planSuggestion;
    public String weightChangeDesc;
    public String recomCalories;
    public String recomCaloriesDiff;
}
