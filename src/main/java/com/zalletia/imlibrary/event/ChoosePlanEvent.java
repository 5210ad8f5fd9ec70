/*
 * Event holder that wraps one plan detail in a public field.
 */
package com.zalletia.imlibrary.event;

import com.norvatia.net.bean.PlansList;

public class ChoosePlanEvent {
    public PlansList.PlanDetail plan;

    public ChoosePlanEvent(PlansList.PlanDetail plan) {
        this.plan = plan;
    }
}
