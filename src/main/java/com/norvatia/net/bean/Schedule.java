/*
 * Holds one schedule response: a stage number, a title, a display flag and two lists of task
 * entries. Each inner Data entry turns its raw fields into display values: a description fallback,
 * an HH:mm time, a detail-or-time string and boolean flags.
 */
package com.norvatia.net.bean;

import com.norvatia.loho.baselibrary.utils.DateHelper;
import com.norvatia.loho.baselibrary.utils.StringHelper;
import com.norvatia.net.bean.base.BaseBean;

import java.util.ArrayList;

public class Schedule extends BaseBean {

	public int plcDay;  // 预定阶段
	public String plcTitle; // 预定标题
	/**
	 * Starts at -1 until a value is set; only -1, 0 and 1 are described.
	 */
	public int isInputData = -1;  // -1整个控件不显示，0需要显示去上传身体图像输入框，1显示单位显示栏
	public ArrayList<Data> mySchedule;     // 预定当天的任务
	public ArrayList<Data> mySchedulePassed;  // 已完成的预定任务


	public class Data {
		public String habitsDescribe;    // 预定任务文本
		public String habitsDetail;   //评估分数
		public int isKeyTask;           // 1 是重点任务
		public long habitsTime;      // 任务时间
		public int pudIsCompleted; // 1未完成，2已完成
		public String materialId;        // 视频ID
		public String habitsCover;        // 封面
		public int habitsType;       // 0餐前预约，1普通预约，-1食物拍照

		public String getHabitsDescribe() {
			// An empty or null description yields a single space rather than an empty string.
			return StringHelper.isEmpty(habitsDescribe) ? " " : habitsDescribe;
		}

		public String getHabitTime() {
			return DateHelper.formatDate(habitsTime, "HH:mm");
		}

		public String getHabitsDetail() {  // 或者HabitTime
			// Returns habitsDetail only when it carries one of the markers 毫升, 千卡, kg or cm. For
			// example, "250毫升" is returned as is, while "评估中" or null falls back to
			// getHabitTime(). The match is case-sensitive, so "KG" also falls back.
			return StringHelper.isNotEmpty(habitsDetail) &&
					(habitsDetail.contains("毫升") || habitsDetail.contains("千卡")
					|| habitsDetail.contains("kg") || habitsDetail.contains("cm")) ?
							habitsDetail:getHabitTime();
		}

		public boolean isAssess(){
			return StringHelper.isNotEmpty(habitsDetail)&&habitsDetail.contains("评估中");
		}
		/**
		 * 得到饮食任务当天的时间
		 * @return 时间戳
		 */
		public long getCurrentDrinkTime(){
			long currentTimeMills = System.currentTimeMillis();
			// Subtracts DateHelper.getMillisOfDay(now) from the current time, then adds eight
			// hours (28,800,000 ms) and habitsTime.
			long returnTime = currentTimeMills-DateHelper.getMillisOfDay(currentTimeMills) + 1000l * 3600 * 8  + habitsTime;
			return returnTime;
		}

		/**
		 * 任务是否已经完成
		 *
		 * @return true代表已完成
		 */
		public boolean isCompleted() {
			// Only 2 counts as completed; 1 or any other value reads as not done.
			return pudIsCompleted == 2;
		}

		/**
		 * 任务是否是重点任务
		 *
		 * @return true代表是重任
		 */

		public boolean isKeyTask() {
			return isKeyTask == 1;
		}

	}
}
