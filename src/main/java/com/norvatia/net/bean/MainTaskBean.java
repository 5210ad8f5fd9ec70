/*
 * Holds the day's main task with a title, a subtitle and a list of tasks. hasData is false unless
 * the list has at least one task.
 */
package com.norvatia.net.bean;

import com.norvatia.net.bean.base.BaseBean;

import java.io.Serializable;
import java.util.ArrayList;

public class MainTaskBean extends BaseBean implements Serializable{

	public Task keyTask;

	/**
	 * 判断是否有主任务数据
	 * @return <b>true:</b> 有数据 <blr/>
	 * <b>false:</b> 没有数据
	 */
	public boolean hasData() {
		return keyTask != null && keyTask.task != null && keyTask.task.size() != 0;
	}

	public class Task implements Serializable{
		public String title;
		public String subtitle;
		public ArrayList<TaskInfo> task;
	}

	public class TaskInfo implements Serializable {
		public String plcTitle;
		public int pudIsCompleted;

		/**
		 * 判断任务是否完成
		 * @return <b>true:</b> 完成了 <blr/>
		 * <b>false:</b> 未完成
		 */
		public boolean hasComplete() {
			// Only status 2 counts as complete; any other value, such as 1, does not.
			return pudIsCompleted == 2;
		}
	}
}
