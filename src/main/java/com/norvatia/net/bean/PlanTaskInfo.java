/*
 * Plan summary plus a list of tasks; each Task formats its epoch-millisecond time for display.
 */
package com.norvatia.net.bean;

import com.norvatia.loho.baselibrary.utils.DateHelper;
import com.norvatia.net.bean.base.BaseBean;

import java.util.ArrayList;

public class PlanTaskInfo extends BaseBean {

    public Plan plan;
    public ArrayList<Task> task;



    public class Plan {
        public String paymentCommon;
        public int planId;
        public String planIntroduction;
        public String planSubtitle;
        public String planThemeCover;
        public String planTitle;
    }

    public class Task {
        public String ptDescribe;
        public long ptTime;
        /**
         * Uses the 24-hour "HH:mm" pattern, so only hour and minute are shown.
         */
        public String getPtTime(){
            return DateHelper.formatDate(ptTime,"HH:mm");
        }
    }
}
