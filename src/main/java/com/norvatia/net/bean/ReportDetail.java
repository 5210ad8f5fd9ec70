package com.norvatia.net.bean;

import com.norvatia.loho.baselibrary.utils.DateHelper;
import com.norvatia.net.bean.base.BaseBean;

import java.util.ArrayList;

public class ReportDetail extends BaseBean {


    public BodyData bodyData;


    /**
     * Report values arrive as text. Parse them before any arithmetic or range comparison against
     * the stage bounds.
     */
    public class BodyData {


        /**
         * msBodyShapeCover : hlca/levels/rectangle.png
         * msBodyShapeName : 矩形
         * healthGrade : 90                             //                       64-70 | 50-70 | 30-75 | 45-
         * healthGradeDesc : 健康                        //74 （按照数值范围由小到大）
         * bodyFatRate : 23.8                           //健康 | 微胖型 | 标准偏胖 | 中等偏胖 | 肥胖
         * weightControl : 23.5
         * fatControl : -0.3
         * muscleControl : 0
         * bodyMassIndex : 23.7
         * visceraFatIndex : 10
         * basalMetabolicRate : 1559
         * protein : 9.6
         * bodyFat : 6.7
         * skeleton : 3.4
         * bodyWater : 42.6
         * bodyAge : 25
         * recordDate : 1533459000000                  //记录日期
         */

        public String msBodyShapeCover;
        public String msBodyShapeName;
        public String healthGrade;
        public String healthGradeDesc;

        /**
         * Always uses the fixed pattern yyyy.MM.dd. recordDate is declared further down.
         */
        public String getRecordDate() {
            return DateHelper.formatDate(recordDate, "yyyy.MM.dd");
        }

        public String bodyFatRate;
        public String weightControl;
        public String fatControl;
        public String muscleControl;

        public String bodyMassIndex;
        public String bodyMassIndexLevel;
        public String bodyMassIndexStage;//      (标准  min: 18.5 max: 24, 偏瘦 min: 0.0 max: 18.5, 肥胖 min: 24 max: 100)

        public String visceraFatIndex;
        public String visceraFatIndexLevel;
        public String visceraFatIndexStage;//      (标准 min: 0.0 max: 9.9, 超标 min: 10.0 max: 14.9, 中等危险 min: 15.0 max: 19.99)

        public String bodyAgeDesc;
        public String basalMetabolicRate;
        public String basalMetabolicRateDesc;

        public ArrayList<String> obeseGradeList;
        public int obeseGradePosition;

        public String protein;
        public String bodyFat;

        public String bodyFatRateLevel;
        public String bodyFatRateStage;//     //健康 分段    (标准  min: 10 max: 20, 偏瘦  min: 0.0 max: 10, 超重 min: 20 max: 100)

        /**
         * skeleton : 3.4
         * bodyWater : 42.6
         * bodyAge : 25
         * recordDate : 1533459000000
         */
        public String skeleton;
        public String bodyWater;
        public String bodyAge;
        /**
         * A primitive long, so an unset date is 0, not null.
         */
        public long recordDate;


    }
}
