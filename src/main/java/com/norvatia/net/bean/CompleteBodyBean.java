package com.norvatia.net.bean;

import com.norvatia.net.bean.base.BaseBean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 *	社区体测数据对应的bean
 */
public class CompleteBodyBean extends BaseBean {
	public ArrayList<BodyComp> bodyComp; //单个体测数据
	public KeyTask keyTask; //主任务列表

	public class KeyTask {
		public String title; //主任务标题
		public String subtitle; //副标题
		public ArrayList<Task> task; //任务列表
	}

	/**
	 * Separate from the Task types in DayMainTask and MainTaskBean, though the fields match.
	 */
	public class Task {
		public String plcTitle; //任务标题
		public int pudIsCompleted; //任务是否完成 0 没有数据 1 数据设置完成 2 任务完成
	}

	/**
	 * An inner (non-static) class, so each instance holds a reference to its enclosing
	 * CompleteBodyBean.
	 */
	public class BodyComp implements Serializable {
		public String value; //当前数据的真是值
		public String comp; //体测项目的类型 例如 体脂
		public String type; //类型描述 例如 体脂率
		public String week; //当前日期在星期内的位置
	}

}
