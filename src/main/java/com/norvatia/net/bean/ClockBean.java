/*
 * Lists the user's habit check-ins. Each entry's raw timestamp is private and is exposed only as
 * an HH:mm string through getHabitTime.
 */
package com.norvatia.net.bean;

import com.norvatia.loho.baselibrary.utils.DateHelper;
import com.norvatia.net.bean.base.BaseBean;

import java.util.ArrayList;

public class ClockBean extends BaseBean {

	public ArrayList<Bean> myHabits;

	public class Bean {
		public int habitsId;
		public int habitsType;
		public double habitsAmount; //打卡量
		public String habitsCover; //打卡图标
		public String habitsDescribe; //打卡描述
		private long habitsTime; //打卡时间

		public String getHabitTime() {
			return DateHelper.formatDate(habitsTime, "HH:mm");
		}
	}
}
