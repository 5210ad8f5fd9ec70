/*
 * Pages daily water records. Each record pairs recommended and actual intake with a date, which is
 * shown as a weekday name or as an M.d日 label.
 */
package com.norvatia.net.bean;

import com.norvatia.loho.baselibrary.utils.DateHelper;
import com.norvatia.net.bean.base.BasePageBean;

import java.util.ArrayList;
import java.util.Calendar;

public class DrinkListBean extends BasePageBean {

	public DrinkList drinkList;

	public class DrinkList extends BasePageBean {
		public ArrayList<DrinkDetail> list;

	}

	public class DrinkDetail {

		public int shouldWater; //推荐饮水量
		public int waterIntake; //饮水量
		public long recordDate;

		public String getWeek() {
			String[] mWeekDay = { "周日", "周一", "周二", "周三", "周四", "周五", "周六" };
			Calendar calendar = Calendar.getInstance();
			calendar.setTimeInMillis(recordDate);
			// DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting 1 indexes the array: a Monday
			// gives 1, which is 周一.
			int weekDay = calendar.get(Calendar.DAY_OF_WEEK) - 1;
			weekDay = weekDay < 0 ? 0 : weekDay;
			return mWeekDay[weekDay];
		}

		public String getMoonDay() {
			return DateHelper.formatDate(recordDate, "M.d") + "日";
		}
	}
}
