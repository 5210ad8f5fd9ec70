/*
 * Recommended recipes, each with calories, a unit, per-quantity rows and nutrient amounts; plain
 * fields filled from a response.
 */
package com.norvatia.net.bean;

import java.util.ArrayList;

public class RecommendFood {


    public ArrayList<Food> recommendRecipes;


    public class Food {
        public int recipeId;
        public String recipeName;
        public String recipeCover;
        public double recipeCalories;
        public String basicUnit;
        /**
         * Elements are FoodDetail.Detail, not the Detail class declared in this file.
         */
        public ArrayList<FoodDetail.Detail> quantitativeFoodBar;


        /**
         * Nutrient amounts are primitives, so absent values read as 0.
         */
        public double rfCa;    //钙
        public double rfCu;    //铜
        public double rfP;   //磷
        public double rfFe;    //铁
        public double rfK;   //钾
        public double rfNa;    //钠
        public double rfMag;  //镁
        public double rfZn;    //锌
        public double rfMn;    //锰
        public double rfWater;  //水
        public double rfSe;   //硒
        public double rfRenieratene;  //胡萝卜素
        public double rfVitaminA;   //维生素A
        public double rfVitaminE;     //维生素E
        public double rfVitaminB1;   //   维生素B1
        public double rfVitaminB2;    //  维生素B2
        public double rfNiacin;       //   烟酸
        public double rfVitaminC;        //   维生素C
        public double rfCholesterol;        //   胆固醇
        public double rfProtein;  //   蛋白质
        public double rfCarbohydrate;        //   碳水
        public double rfFat;     //   脂肪
        public double rfDietaryFiber;        //   膳食纤维
    }

    /**
     * Boxed Doubles keep absent values as null rather than 0.
     */
    public class Detail {
        public Double qfEdibleCalories;
        public Double qfCalories;
        public String qfUnit;
        public Double qfWeight;
        public Double qfEdibleWeight;
    }
}
