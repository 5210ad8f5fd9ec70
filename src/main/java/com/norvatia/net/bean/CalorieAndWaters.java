/*
 * Wraps a day's calorie, water and sleep summary with helpers that format it for display.
 */
package com.norvatia.net.bean;

import com.norvatia.loho.baselibrary.utils.DateHelper;
import com.norvatia.net.bean.base.BaseBean;

import java.util.ArrayList;

public class CalorieAndWaters {

	public Data myCalories;

	public class Data extends BaseBean{
		public ArrayList<Double> shouldCalories;
		public float calorieIntake;
		public float ccByExercise;
		public long sleepTime;
		public int durationSleep;
		public int shouldWater;
		public int waterIntake;
		public String planRecommendCover;
		public String planTitle;
		private long getUpTime;

		/**
		 * UI展示数据
		 */
		public int mPlcDay;
		public String mPlcTitle;

		/**
		 * Sets the two display fields from the caller, since they are not part of the parsed
		 * reply.
		 */
		public void addExtraData(int plcDay, String plcTitle) {
			mPlcDay = plcDay;
			mPlcTitle = plcTitle;
		}

		public int recomBreakfastCalories;//早餐卡路里推荐
		public int recomLunchCalories;//午餐卡路里推荐
		public int recomDinnerCalories;//晚餐卡路里推荐
		public int recomSportCalories;//运动减少卡路里推荐
		public int unreadMsgNum;


		public boolean hasUnReadMsg() {
			return unreadMsgNum > 0;
		}

		public String getSleepTime(String format) {
			return DateHelper.formatDate(sleepTime, format);
		}

		public float getCalorieIntake() {
			// Truncates to two decimals: 123.756 gives 123.75.
			return (int) (calorieIntake * 100) / 100f;
		}

		public String needDrink() {
			// Clamps the remainder at zero: shouldWater 2000 with waterIntake 2300 gives 0ml, and
			// 2000 with 1500 gives 500ml.
			return (shouldWater - waterIntake >= 0 ? (shouldWater - waterIntake) : 0) + "ml";
		}
	}
}
