/*
 * Carries statistics for one body metric by day, week and month. Each set has a min, max, average,
 * unit and a trend of chart points. Tips, a suggestion, a term note, a level list and an
 * integrated measurement summary come alongside. The helpers turn trend timestamps into labels,
 * parse string values to numbers, and round axis bounds to a multiple of a base.
 */
package com.norvatia.net.bean;

import com.norvatia.loho.baselibrary.utils.DateHelper;
import com.norvatia.loho.baselibrary.utils.StringHelper;

import java.util.ArrayList;

public class BodyDetails {

	public int dataStatus; //1无数据 2隐藏数据
	public String tips; //顶部提示
	public String suggestion; //底部建议
	public String terminology; //底部专业术语写

	public DetailsData statisticsByDay;
	public DetailsData statisticsByMonth;
	public DetailsData statisticsByWeek;
	public ComprehensiveContent integratedContent;
	public ArrayList<String> myLevelList;

	public int myLevelPosition;

	/**
	 * 是否要隐藏数据
	 * @return <b>true:</b> 隐藏数据 <blr/>
	 * <b>false:</b> 显示数据
	 */
	public boolean isHideData() {
		// Only status 2 hides the data; status 1 (no data) returns false here.
		return dataStatus == 2;
	}

	public class DetailsData {
		public Double max;
		public Double min;
		public Double avg;
		public String unit;
		public ArrayList<ChartData> trend;

		public String getMax(int base) {
			// Rounds max up to the next multiple of base, even when max is already a multiple.
			// With base 10, max 73.2 gives 80 and max 70 also gives 80. max must be non-null.
			return String.valueOf((((int) (max / base)) + 1) * base);
		}

		public String getMin(int base) {
			// Truncates min to a multiple of base: min 47.8 with base 10 gives 40. min must be
			// non-null.
			return String.valueOf(((int) (min / base)) * base);
		}

		/**
		 * 是否显示空的数据
		 * @return <b>true:</b> 显示空数据 <blr/>
		 * <b>false:</b> 显示真实数据
		 */
		public boolean isNullDate() {
			// True when the trend is null or empty, or when no point has a non-empty yVal.
			return null == trend || trend.size() == 0 || checkTrend();
		}

		private boolean checkTrend() {
			for (ChartData item : trend) {
				if (StringHelper.isNotEmpty(item.yVal)) {
					return false;
				}
			}
			return true;
		}
	}

	public class ChartData {
		public long xVal;
		public String yVal;

		/**
		 * 返回当前数据的月、日格式
		 * @return 例如：  M.d
		 */
		public String getMoonDay(boolean isMonth) {
			// isMonth picks a month label such as 3月; otherwise the label is M.d, such as 3.15.
			return isMonth ? getMood() : DateHelper.formatDate(xVal, "M.d");
		}


		/**
		 * 返回当前数据的月格式
		 * @return 例如：  M月
		 */
		public String getMood() {
			return DateHelper.formatDate(xVal, "M") + "月";
		}

		/**
		 * 返回当前数据的年格式
		 * @return 例如： yyyy
		 */
		public String getYear() {
			return DateHelper.formatDate(xVal, "yyyy");
		}


		/**
		 * 获取当前数据double类型值
		 * @return double值
		 */
		public double getyDouble() {
			// A null or empty yVal counts as 0; any other text must parse as a double, or valueOf
			// throws.
			if (StringHelper.isEmpty(yVal)) {
				return 0;
			}
			return Double.valueOf(yVal);
		}
	}

	public class ComprehensiveContent {
		public String fatControl;
		public String muscleControl;
		public String bodyWeight;
		public String bodyHeight;
		public String bodyBust;
		public String bodyWaist;
		public String bodyHipline;
		public String bodyWater;
		public String protein;
		public String bodyFat;
		public String skeleton;
		public String shoulderWidth; //肩宽
		public String legLength;
		public String muscle; //肌肉
		public String targetWeight;
		public String bodyShapeCover; //色形封面
		public String msBodyShape; //色形描述

		/**
		 * 返回当前数据转化成float/int类型的值
		 * @return float（int）值
		 */
		public float getFloatProtein() {
			// An empty value reads as 0, and non-numeric text throws NumberFormatException. The
			// three getters below follow the same rule.
			return StringHelper.isNotEmpty(protein) ? Float.valueOf(protein) : 0;
		}

		/**
		 * 返回当前数据转化成float/int类型的值
		 * @return float（int）值
		 */
		public float getFloatBodyWater() {
			return StringHelper.isNotEmpty(bodyWater) ? Float.valueOf(bodyWater) : 0;
		}

		/**
		 * 返回当前数据转化成float/int类型的值
		 * @return float（int）值
		 */
		public float getFloatBodyFat() {
			return StringHelper.isNotEmpty(bodyFat) ? Float.valueOf(bodyFat) : 0;
		}

		/**
		 * 返回当前数据转化成float/int类型的值
		 * @return float（int）值
		 */
		public float getFloatSkeleton() {
			return StringHelper.isNotEmpty(skeleton) ? Float.valueOf(skeleton) : 0;
		}

	}
}
