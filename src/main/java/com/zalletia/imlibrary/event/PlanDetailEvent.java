/*
 * Event holder that wraps one plan detail in a public field.
 */
package com.zalletia.imlibrary.event;

import com.norvatia.net.bean.PlansList;

public class PlanDetailEvent {
    public PlansList.PlanDetail plan;

    public PlanDetailEvent(PlansList.PlanDetail plan) {
        this.plan = plan;
    }
}
