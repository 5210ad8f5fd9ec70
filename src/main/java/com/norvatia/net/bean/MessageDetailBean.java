/*
 * Holds one diet record delivered as a message and turns its coded fields into display text. The
 * outer object wraps a single DietBean. That bean's getters read its numeric codes for calculation
 * state, meal and fullness, plus its dietSet list, and return fixed labels, formatted dates or
 * joined names. The fullness labels come from ReduceState.FUULTYPE, so that array's order must
 * follow codes 1 to 5.
 */
package com.norvatia.net.bean;

import com.norvatia.loho.baselibrary.utils.DateHelper;
import com.norvatia.loho.baselibrary.utils.StringHelper;

import java.util.ArrayList;

public class MessageDetailBean {

    /**
     * barCode : null
     * dietRecordId : 414
     * dietSet : [{"dietRecordId":4503,"recipeCover":"","recipeName":"猪油鸡翅根"},{"dietRecordId":4503,"recipeCover":"","recipeName":"猪油鸡翅根"}]
     * recipeCover : 8689442_092654187000_2.jpg
     * recipeName : 个人录入只保存主食：清蒸鲈鱼
     * recipeId : null
     * calorieCalComplete : 3
     * mqfWeight : 221.0
     * mqfSize : 一碗
     * mqfCalories : 73.0
     * judge : 未使用量化碗，需控制在一碗
     * dietRecordId : 4520
     * mealClassify : 1
     * dataCategory : 3
     * mealDate : 1574667696400
     * numOfMeals : 1
     * fullAbdomenFeel : 0
     * keyword : 猪油鸡翅根
     */

    public DietBean diet;


    /**
     * True when there is no diet, no dietSet, or at most one entry, so an empty list also counts
     * as one food.
     */
    public boolean isOneFood() {
        return diet == null || diet.dietSet == null || diet.dietSet.size() <= 1;
    }


    public class DietBean {
        public Object barCode;
        public int dietRecordId;
        public String recipeCover;
        public String recipeName;
        public Object recipeId;
        public int calorieCalComplete;   //  0未完成  1解析成功  2未识别    3无法识别
        public double mqfWeight;
        public String mqfSize;
        public double mqfCalories;
        public String judge;
        public int mealClassify;           //1早餐  2中餐  3晚餐   4加餐
        public int dataCategory;             //1是自定义录入 2外卖，3量化碗 4二维码
        private long mealDate;

        /**
         * Formats the epoch-millisecond mealDate with the caller's pattern through DateHelper.
         */
        public String getMealDate(String format) {
            return DateHelper.formatDate(mealDate, format);
        }

        public int numOfMeals;
        public int fullAbdomenFeel;     //1还是饿  2五分饱  3八分饱  4吃撑了  5非常撑了
        public String keyword;

        public ArrayList<DietSetBean> dietSet;

        /**
         * Puts "+" between every pair of entries even when a name is empty, so names A, empty, B
         * give "A++B". The fallback label replaces the result only when the builder stays empty,
         * as with an empty list or one nameless entry; a null dietSet gets the same label.
         */
        public String getFoodName() {
            String name = "";
            if (dietSet != null) {
                StringBuilder nameSbuilt = new StringBuilder();
                for (int i = 0; i < dietSet.size(); i++) {
                    DietSetBean setBean = dietSet.get(i);
                    if (StringHelper.isNotEmpty(setBean.recipeName)) {
                        nameSbuilt.append(setBean.recipeName);
                    }
                    if (i != dietSet.size() - 1) {
                        nameSbuilt.append("+");
                    }
                }
                if (StringHelper.isEmpty(nameSbuilt.toString())) {
                    nameSbuilt.append("未命名");
                }
                name = nameSbuilt.toString();

            } else {
                name = "未命名";
            }
            return name;
        }

        /**
         * Codes outside 0 to 3 return the empty string. For code 1 the cast to int truncates, so
         * 73.9 becomes "73kcal".
         */
        public String getCalories() {
            String calories = "";
            switch (calorieCalComplete) {
                case 0:
                    calories = "未完成";
                    break;
                case 1:
                    calories = (int) mqfCalories + "kcal";
                    break;
                case 2:
                    calories = "未识别";
                    break;
                case 3:
                    calories = "无法识别";
                    break;
            }
            return calories;
        }

        /**
         * Codes 1 to 5 index FUULTYPE at code minus one, so 3 reads the third label; any other
         * value returns an empty string.
         */
        public String getFullAbdomenFeel() {
            String fullabde = "";
            if (fullAbdomenFeel >= 1 && fullAbdomenFeel <= 5) {
                fullabde = ReduceState.FUULTYPE[fullAbdomenFeel - 1];
            }
            return fullabde;
        }

        /**
         * Meal codes 1 to 4 map to fixed labels; other values give an empty string.
         */
        public String getMealType() {
            String type = "";
            switch (mealClassify) {
                case 1:
                    type = "早餐";
                    break;
                case 2:
                    type = "中餐";
                    break;
                case 3:
                    type = "晚餐";
                    break;
                case 4:
                    type = "加餐";
                    break;
            }
            return type;
        }

        public boolean isNoDiscern() {
            return calorieCalComplete == 2 ? true : false;
        }

        public boolean isCanNotDiscern() {
            return calorieCalComplete == 3 ? true : false;
        }
        public boolean isSuccess(){return calorieCalComplete==1?true:false;}


        /**
         * Only code 2 gets the first message; every other code, including 1 for success, gets the
         * retake message.
         */
        public String getStateMessage() {

            String message = "";

            if (calorieCalComplete == 2) {
                message = "您好，我们营养师未识别出您上传的照片，请您在下面列表中确认您选的食物";
            } else {
                message = "对不起，您上传的内容无法识别，请重新拍照上传";
            }

            return message;
        }


        /**
         * Returns 0 for a null or empty list, otherwise its size.
         */
        public int getDietSize() {
            return dietSet != null && dietSet.size() != 0 ? dietSet.size() : 0;
        }
    }

    public class DietSetBean {

        public int dietRecordId;
        public String recipeCover;
        public String recipeName;

    }
}
