/*
 * Holds a food returned by a search: its id, name, cover, calories, per-nutrient amounts and a
 * list of quantity entries with weight, unit, size and calories.
 */
package com.norvatia.net.bean;

import java.util.ArrayList;

public class FoodDetail {

	public class Detail {
		/**
		 * Primitive fields read 0 when absent, so a missing value looks the same as a real zero.
		 */
		public double qfWeight;
		public String qfUnit;
		public double qfCalories;
		public int qfSize;
		public double qfEdibleWeight;
		public double qfEdibleCalories;
	}

	public class Food {
		public int recipeId;
		public String recipeName;
		public String recipeCover;
		public double recipeCalories;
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

	public Food recipesSearch;
}
