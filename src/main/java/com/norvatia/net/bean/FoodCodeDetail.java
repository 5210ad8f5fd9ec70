/*
 * Holds a food found by bar code: its name, cover, calories, per-nutrient amounts and a list of
 * quantity entries. Each quantity entry gives weight, unit and calories, in total and for the
 * edible part. Every nested type implements Serializable. As inner classes, they also hold a
 * reference to the enclosing FoodCodeDetail, which is Serializable too.
 */
package com.norvatia.net.bean;

import com.norvatia.net.bean.base.BaseBean;

import java.io.Serializable;
import java.util.ArrayList;

public class FoodCodeDetail extends BaseBean implements Serializable{

	public class Detail implements Serializable {
		/**
		 * Boxed Doubles stay null when a field is absent, unlike the primitive fields of FoodInfo,
		 * which default to 0.
		 */
		public Double qfWeight;
		public String qfUnit;
		public Double qfCalories;
		public Double qfEdibleWeight;
		public Double qfEdibleCalories;
	}

	public class FoodInfo implements Serializable {
		public String recipeName;
		public String recipeCover;
		public double recipeCalories;
		public String barCode;
		public double rfWater;
		public double rfProtein;
		public double rfFat;
		public double rfCarbohydrate;
		public double rfDietaryFiber;
		public double rfRenieratene;
		public double rfVitaminA;
		public double rfVitaminC;
		public double rfVitaminE;
		public double rfVitaminB1;
		public double rfVitaminB2;
		public double rfNiacin;
		public double rfNa;
		public double rfK;
		public double rfMn;
		public double rfMag;
		public double rfFe;
		public double rfSe;
		public double rfCu;
		public double rfCa;
		public double rfZn;
		public double rfP;
		public double rfCholesterol;
		public ArrayList<Detail> quantitativeFoodBar;
	}

	public FoodInfo recipesBar;
}
