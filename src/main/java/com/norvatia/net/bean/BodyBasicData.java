package com.norvatia.net.bean;

import com.norvatia.loho.baselibrary.utils.DateHelper;
import com.norvatia.net.bean.base.BaseBean;

public class BodyBasicData extends BaseBean {

	public Integer isEdit; //1/可以编辑 其他不能编辑
	public Integer mirrorTestTimes; //三面镜测试次数
	public UserBodyBean userBody;

	/**
	 * 是否可以编辑
	 * @return <b>true:</b> 可以编辑 <blr/>
	 * <b>false:</b> 不能编辑
	 */
	public boolean canEdit() {
		// isEdit is a boxed Integer and stays null when the field is
		// absent. Only 1 means editable.
		return isEdit != null && isEdit == 1;
	}

	public class UserBodyBean {
		public int userId;
		public int dataFrom;

		public long thisRecordDate; //本次记录体重日期
		public String bodyWeight; //体重(kg)
		public String bodyHeight; //身高(cm)
		public String bodyBust; //胸围(cm)
		public String bodyWaist; //腰围(cm)
		public String bodyHipline; //臀围(cm)
		public String bodyFat; //体脂
		public String bodyFatRate; //体脂率
		public String bodyWater; //水含量
		public String visceraFatIndex; //内脏脂肪
		public String skeleton; //骨骼肌
		public String protein; //蛋白质
		public String basalMetabolicRate; //基础代谢率
		public String healthGrade; //健康等级
		public String standardWeight; //标准体重
		public String bodyMassIndex; //身体质量指数
		public String msBodyShape; //色形描述

		/**
		 * Boxed, so it stays null when the server omits it.
		 */
		public Double bodyWeightChange; //体重变化

		public long lastRecordDate; //上次记录时间(毫秒)

		public Integer hasTodayRecord; //1/有当天记录 其他没有当天记录

		/**
		 * 是否是三面镜数据
		 * @return <b>true:</b> 显示三面镜数据 <blr/>
		 * <b>false:</b> 显示手动输入的数据
		 */
		public boolean isMirrorData() {
			// dataFrom 1 means mirror data. Any other value is treated as manual input.
			return dataFrom == 1;
		}

		/**
		 * 返回格式化后的字符串日期
		 * @return 格式化后的字符串日期
		 */
		public String getThisRecordDate() {
			return DateHelper.formatDate(thisRecordDate, "yyyy-MM-dd HH:mm:ss");
		}

	}

}
