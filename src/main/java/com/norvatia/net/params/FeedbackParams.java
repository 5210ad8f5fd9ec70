/*
 * Request parameters for three kinds of food feedback, one per constructor.
 */
package com.norvatia.net.params;

import java.util.ArrayList;

public class FeedbackParams extends BaseParams{


    public double mqfCalories;      // 热量
    public String foodFeedback;     // 用户对食物评价
    public ArrayList<String> judgeFeedback;     // 用户选择一句话评论ID
    public String recipeName;



    /**
     * Leaves foodFeedback and judgeFeedback null; each constructor fills only its own fields, and
     * the rest keep Java defaults.
     */
    public FeedbackParams(double mqfCalories, String recipeName){
        this.mqfCalories = mqfCalories;
        this.recipeName = recipeName;
    }
    public FeedbackParams(String foodFeedback) {
        this.foodFeedback = foodFeedback;
    }

    public FeedbackParams(ArrayList<String> judgeFeedback){
        this.judgeFeedback = judgeFeedback;
    }
}
