/*
 * Builds a diet record request: a list of meal records, each of which may hold a set of foods.
 */
package com.norvatia.net.params;

import java.util.ArrayList;

public class FoodRecordParams extends BaseParams{

    public ArrayList<Record> dietRecord;

    public FoodRecordParams(){
        dietRecord = new ArrayList<>();
    }

    /**
     * Record is an inner class, so it needs an enclosing instance; this creates one but does not
     * add it to dietRecord.
     */
    public Record newRecord(){
        return new Record();
    }

    public class Record{

        public String recipeCover;
        public String recipeName;
        /**
         * Defaults to 1 when not set.
         */
        public int numOfMeals = 1;  // 餐次 ：1-早 2-中 3-晚 4-夜宵
        public int mealClassify;    // 餐饭分类
        public int fullAbdomenFeel; // 饱腹感
        public int recipeId;        // 食物id
        public long mealDate;     // 用餐时间
        public double mqfWeight;    // 质量
        public double mqfCalories;  // 热量
        public String mqfSize;          // 份量
        public String barCode;      // 条形码
        public ArrayList<Food> dietSet;       // 套餐

        /**
         * Creates dietSet on first use; each call appends one food, and duplicates are kept.
         */
        public void setFoodData(String name, String cover){
            if(dietSet==null) dietSet = new ArrayList<>();
            Food food = new Food();
            food.recipeName = name;
            food.recipeCover = cover;
            dietSet.add(food);

        }
    }

    public Food newFood(){
        return new Food();
    }

    public class Food{
        public String recipeCover;
        public String recipeName;
    }
}
