package com.norvatia.net.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.norvatia.loho.baselibrary.utils.StringHelper;
import com.norvatia.net.bean.base.BaseBean;

import java.util.ArrayList;

/**
 * 该类作用:方案配置信息
 */
public class PlanConfigureInfo extends BaseBean {


    /**
     * plan : {"puStage":"1/21天","planDays":21,"planThemeCover":"theme_pic","planSubtitle":"眼睛的音疲劳全科科技的进取济","planTitle":"精准控糖","paymentCommon":"限免中","planId":20001,"planIntroduction":"75 Challengemakes you fit and mentally …"}
     * planConfigure : [{"plcTitle":"逐日打卡","plcDay":1,"plcId":30000,"planId":20000},{"plcTitle":"实时运动监测","plcDay":1,"plcId":30001,"planId":20000},{"plcTitle":"记录重要事件","plcDay":1,"plcId":30002,"planId":20000}]
     * executingPlanNo : 1       //0未进行制定, 1进行中
     * executingPlanName : 体重控制约搭嘎岁经话股吧语加框架然后哪关弄制该卫国民给二哥无二哪狗女盖尔这架鬼怪鬼 (
     * executingPlanPuId : 20000
     */

    public Plan plan;
    public int executingPlanNo;
    public String executingPlanName;
    public int executingPlanPuId;
    public ArrayList<Configure> planConfigure;

    public class Plan {
        /**
         * puStage : 1/21天
         * planDays : 21
         * planThemeCover : theme_pic
         * planSubtitle : 眼睛的音疲劳全科科技的进取济
         * planTitle : 精准控糖
         * paymentCommon : 限免中
         * planId : 20001
         * planIntroduction : 75 Challengemakes you fit and mentally …
         */

        public String puStage;  //puStage	string	方案进度
        public int planDays;   //planDays	string	方案天数
        public String planThemeCover;  //planThemeCover	string	方案主题封面
        public String planSubtitle;   //planSubtitle	string	方案副标题
        public String planTitle;     //planTitle	string	方案主标题
        public String paymentCommon;    //paymentCommon	string	是否付费字段
        public int planId;    //planId	int	方案ID
        public String planIntroduction;    //planIntroduction	string	方案简介
        public int puId;           //puId	int	方案udID
        /**
         * Boxed, so an unset status is null rather than 0.
         */
        public Integer planStatus;//planStatus  1 已配置

        /**
         * Takes the number before the first "/", so "1/21天" gives 1. A null puStage or a
         * non-numeric prefix throws.
         */
        public int getPuStage() {
            return Integer.valueOf(puStage.split("/")[0]);
        }

        /**
         * A null planStatus concatenates to the text "null". -1 is returned when StringHelper.a
         * accepts that text. Otherwise planStatus is unboxed, and a null value there throws.
         */
        public int getPlanStatus() {
            return StringHelper.isEmpty(planStatus + "") ? -1 : planStatus;
        }
    }

    /**
     * Only the fields written in writeToParcel travel through a parcel. The others come back at
     * their defaults.
     */
    public static class Configure implements Parcelable {
        /**
         * plcTitle : 逐日打卡
         * plcDay : 1
         * plcId : 30000
         * planId : 20000
         */

        public int puId;
        public String plcTitle;  //plcTitle	string	方案配置标题
        public int plcDay;      // plcDay	int	天数
        public int plcId;      //plcId	int	方案配置ID
        public int planId;   //planId	int	方案Id
        public int pudIsCompleted; //0，未完成，1，已完成

        /**
         * Reads in the order writeToParcel writes: plcId, planId, plcTitle, plcDay. Change both
         * together.
         */
        protected Configure(Parcel in) {
            plcId = in.readInt();
            planId = in.readInt();
            plcTitle = in.readString();
            plcDay = in.readInt();
        }

        public static final Creator<Configure> CREATOR = new Creator<Configure>() {
            @Override
            public Configure createFromParcel(Parcel in) {
                return new Configure(in);
            }

            @Override
            public Configure[] newArray(int size) {
                return new Configure[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeInt(plcId);
            parcel.writeInt(planId);
            parcel.writeString(plcTitle);
            parcel.writeInt(plcDay);
        }
    }
}
