package com.norvatia.net.bean;

import java.util.ArrayList;

public class DayMainTask {

	public MajorTask keyTask; //主任务

	public class MajorTask {
		public String title;
		public String subtitle;
		public ArrayList<Task> task;
	}

	public class Task {
		public String plcTitle;
		public int pudIsCompleted; //1：任务已经设置数据但没有完成 2：任务已完成

		/**
		 * 任务是否完成了
		 * @return <b>true:</b> 完成了<blr/>
		 * <b>false:</b> 未完成
		 */
		public boolean isFinish() {
			// Only 2 counts as finished. 1 means data is set but the task is not done.
			return pudIsCompleted == 2;
		}
	}

}
