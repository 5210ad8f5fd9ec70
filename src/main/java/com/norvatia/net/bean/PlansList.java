package com.norvatia.net.bean;

import com.norvatia.loho.baselibrary.utils.StringHelper;
import com.norvatia.net.bean.base.BaseBean;

import java.util.ArrayList;

public class PlansList extends BaseBean {


    /**
     * plans : Object
     isLastPage: false                  //全部数据是否加载完成
     list: Array(2)
     0: Object
     paymentCommon:  "1"               //付费字段 1是收费 2是不收费
     planDays:  21                   //计划天数
     planId:  20001                  //计划Id
     planRecommendCover:  "goodsOrder_2045413505986-png-e61ae42f67e84f7190f4c255d388df64.png"
     planStatus:  1                 //计划状态是启用还是禁用
     planSubtitle:  "需要及时记录你服药情况需要及时记录你服药情况肮脏肮"    //计划副标题
     planThemeCover:  "rotation_1998551326379-jpg-0_0305fa0ca3f25a7877f1d7782f2ed510.jpg"   //计划主题封面
     planTitle:  "减重十斤3"                                                                //计划主标题  如果name为空就显示planTitle
     plcTitle:                           //检测到的计划配置name
     plcDay:                            //检测到的计划配置day
     pudIsCompleted:                    //0，未完成，1，已完成
     puId: 20000                        //方案udID
     pudIsQualified：：平台需要判断是否计算合格达标失败字段

     */

    public Plans plans;

    /**
     * One page of plans. isLastPage tells whether more pages remain to be loaded.
     */
    public class Plans {
        public boolean isLastPage;
        public ArrayList<PlanDetail> list;
    }

    public class PlanDetail extends BaseBean {


        /**
         * paymentCommon :
         * planDays : 21
         * planId : 20001
         * planRecommendCover : theme_pic
         * planStatus : 1
         * planSubtitle : 眼睛的音疲劳全科科技的进取济
         * planThemeCover : theme_pic
         * planTitle : 精准控糖
         * plcDay :
         * plcTitle :
         * pudIsCompleted :
         * puId : 20002
         puStage：进度  后台返回1/21天
         */

        public String paymentCommon;
        public int planDays;
        public int planId;
        public String planRecommendCover;
        /**
         * Boxed, so an unset value is null. Read it through getPlanStatus.
         */
        private Integer planStatus; //1    //计划状态是启用还是禁用
        public String planSubtitle;
        public String planThemeCover;
        public String planTitle;
        public int plcDay;
        public String plcTitle;
        /**
         * Boxed for the same reason. Read it through getPuId.
         */
        private Integer puId;
        /**
         * Holds text such as "1/21天". Unlike the other plan beans, this class has no getPuStage to
         * parse it.
         */
        public String puStage;
        public int pudIsCompleted;
        public int pudIsQualified;

        /**
         * A null puId concatenates to the text "null". -1 is returned when StringHelper.a accepts
         * that text. Otherwise puId is unboxed, and a null value there throws.
         */
        public int getPuId() {
            return StringHelper.isEmpty(puId+"")?-1:puId;
        }

        /**
         * Same rule as getPuId, applied to planStatus.
         */
        public  int getPlanStatus(){
            return StringHelper.isEmpty(planStatus+"")?-1:planStatus;
        }
    }
}
