/*
 * A day's calorie summary: total, intake and per-meal Data groups. Each group holds EatDrink
 * records, and each record lists Food dishes. Data, EatDrink and Food are static Parcelables; each
 * pairs writeToParcel with a Parcel constructor that reads in the same order. Display getters turn
 * fullness and entry-method codes into labels from the shared FUULTYPE array and cast calories to
 * whole numbers.
 */
package com.norvatia.net.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.norvatia.loho.baselibrary.utils.DateHelper;
import com.norvatia.loho.baselibrary.utils.StringHelper;
import com.norvatia.net.bean.base.BaseBean;

import java.util.ArrayList;

public class ReduceState extends BaseBean {

    public double calorieTotal;
    public double calorieIntake;
    public ArrayList<Data> myDiets;

    /**
     * Checks only the first Data group: true when the list is non-empty and that group's diet list
     * is non-null and non-empty; later groups are ignored.
     */
    public boolean hasEat() {

        return myDiets != null && myDiets.size() != 0 && myDiets.get(0).diet != null && myDiets.get(0).diet.size() != 0;
    }

    public static class Data implements Parcelable {

        public String judge;
        public String recomCalories;
        public String totalCalories;
        public Integer fullAbdomenFeel;
        public Integer numOfMeals;
        public String showTitle;
        public String showImg;
        public ArrayList<EatDrink> diet;
        public int isOverflow;//0没有超标   1超标1200  2超标1800


        /**
         * Prefixes the meal count, so 2 meals with feeling 3 give "2人/" plus the third label;
         * fullAbdomenFeel is unboxed in the index helper, so it must be set.
         */
        public String getFullAbdomenFeel() {
            return numOfMeals+"人/"+ReduceState.FUULTYPE[fullAbdomenFeel()];
        }

        /**
         * Clamps to a valid index: 1 to 5 map to 0 to 4 and anything else to 0, so 0 or 7 both
         * show the first label instead of throwing.
         */
        private int fullAbdomenFeel() {
            return fullAbdomenFeel > 0 && fullAbdomenFeel <= 5 ? fullAbdomenFeel - 1 : 0;
        }

        /**
         * Concatenates recipe names with no separator. A null or empty list gives the add-prompt
         * label; a non-empty list whose names join to an empty string gives the unnamed label.
         */
        public String getFoodString() {
            String name = "";

            if (diet != null && diet.size() != 0) {
                StringBuilder builder = new StringBuilder();
                for (EatDrink food : diet) {
                    builder.append(food.recipeName);
                }
                name = builder.toString();
                if (StringHelper.isEmpty(name)) {
                    name = "未命名";
                }
            } else {
                name = "点击添加";
            }
            return name;
        }

        /**
         * Returns 0 for a null or empty list, otherwise its size.
         */
        public int getDietSize() {
            return diet != null && diet.size() != 0 ? diet.size() : 0;
        }


        public String getRecomCalories() {
            return StringHelper.isEmpty(recomCalories) ? "" : recomCalories;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes image, title, the two calorie strings, then the diet list as a typed list of
         * EatDrink; the Parcel constructor reads them back in this order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.showImg);
            dest.writeString(this.showTitle);
            dest.writeString(this.recomCalories);
            dest.writeString(this.totalCalories);
            dest.writeTypedList(this.diet);
        }

        public Data() {
        }

        /**
         * createTypedArrayList uses EatDrink.CREATOR, matching writeTypedList on the write side.
         */
        protected Data(Parcel in) {
            this.showImg = in.readString();
            this.showTitle = in.readString();
            this.recomCalories = in.readString();
            this.totalCalories = in.readString();
            this.diet = in.createTypedArrayList(EatDrink.CREATOR);
        }

        public static final Parcelable.Creator<Data> CREATOR = new Parcelable.Creator<Data>() {
            @Override
            public Data createFromParcel(Parcel source) {
                return new Data(source);
            }

            @Override
            public Data[] newArray(int size) {
                return new Data[size];
            }
        };
    }

    /**
     * One diet record inside a meal group, carrying calories, status codes and its dishes.
     */
    public static class EatDrink implements Parcelable {
        public double mqfCalories;
        public String recipeName;
        public String recipeCover;
        public int calorieCalComplete;
        public String judge;
        public int dietRecordId;
        private long mealDate;
        public String getMealDate(String format) {
            return DateHelper.formatDate(mealDate, format);
        }

        public int numOfMeals;
        public int fullAbdomenFeel;
        public int dataCategory;//饮食类型  录入方式 1是自定义录入 2外卖，3量化碗 4二维码

        public ArrayList<Food> dietSet;

        public String mqfSize;


        /**
         * Status 0 shows the assessing label; any other status shows calories truncated to an int,
         * so 221.7 gives "221千卡".
         */
        public String getFoodCalories() {
            return calorieCalComplete == 0 ? "评估中" : (int) mqfCalories + "千卡";
        }


        public int getDietSize() {
            return dietSet != null && dietSet.size() != 0 ? dietSet.size() : 0;
        }

        /**
         * Chooses text by entry method: 1 gives meal count and fullness label, 2 gives meal count
         * with the group-meal text, 3 gives the bowl size string, and 4 or unknown codes give "".
         */
        public String getFullAbdomenFeel() {
            String fullabde = "";
            switch (dataCategory) {
                case 1:
                    fullabde = numOfMeals + "人/" + ReduceState.FUULTYPE[fullAbdomenFeel()];
                    break;
                case 2:
                    fullabde = numOfMeals + "人聚餐";
                    break;
                case 3:
                    fullabde = mqfSize;
                    break;
                case 4:
                    break;
            }
            return fullabde;
        }

        /**
         * Same clamping as in Data: 1 to 5 map to index 0 to 4, others to 0.
         */
        private int fullAbdomenFeel() {
            return fullAbdomenFeel > 0 && fullAbdomenFeel <= 5 ? fullAbdomenFeel - 1 : 0;
        }


        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * This order must match the Parcel constructor field for field; dietSet goes last through
         * writeList, which stores each Food as a Parcelable.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.recipeName);
            dest.writeString(this.recipeCover);
            dest.writeDouble(this.mqfCalories);
            dest.writeInt(this.calorieCalComplete);
            dest.writeInt(this.fullAbdomenFeel);
            dest.writeInt(this.numOfMeals);
            dest.writeLong(this.mealDate);
            dest.writeString(this.judge);
            dest.writeInt(this.dataCategory);
            dest.writeInt(this.dietRecordId);
            dest.writeString(this.mqfSize);
            dest.writeList(this.dietSet);
        }

        public EatDrink() {
        }

        /**
         * The list is created first because readList appends into an existing list; Food's class
         * loader lets it resolve Food.CREATOR.
         */
        protected EatDrink(Parcel in) {
            this.recipeName = in.readString();
            this.recipeCover = in.readString();
            this.mqfCalories = in.readDouble();
            this.calorieCalComplete = in.readInt();
            this.fullAbdomenFeel = in.readInt();
            this.numOfMeals = in.readInt();
            this.mealDate = in.readLong();
            this.judge = in.readString();
            this.dataCategory = in.readInt();
            this.dietRecordId = in.readInt();
            this.mqfSize = in.readString();
            this.dietSet = new ArrayList<Food>();
            in.readList(this.dietSet, ReduceState.Food.class.getClassLoader());
        }

        public static final Parcelable.Creator<EatDrink> CREATOR = new Parcelable.Creator<EatDrink>() {
            @Override
            public EatDrink createFromParcel(Parcel source) {
                return new EatDrink(source);
            }

            @Override
            public EatDrink[] newArray(int size) {
                return new EatDrink[size];
            }
        };
    }

    /**
     * Minimal dish entry: name and cover, parcelled in that order.
     */
    public static class Food implements Parcelable {
        public String recipeName;
        public String recipeCover;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.recipeName);
            dest.writeString(this.recipeCover);
        }

        public Food() {
        }

        protected Food(Parcel in) {
            this.recipeName = in.readString();
            this.recipeCover = in.readString();
        }

        public static final Parcelable.Creator<Food> CREATOR = new Parcelable.Creator<Food>() {
            @Override
            public Food createFromParcel(Parcel source) {
                return new Food(source);
            }

            @Override
            public Food[] newArray(int size) {
                return new Food[size];
            }
        };
    }


    /**
     * Fullness labels indexed by feeling code minus one; a mutable static read by
     * MessageDetailBean as well as this class.
     */
    public static String[] FUULTYPE = new String[]{"还是饿", "5分饱", "8分饱", "吃撑了","非常撑了"};
}
