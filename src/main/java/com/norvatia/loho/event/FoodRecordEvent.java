/*
 * Pairs a MainTaskBean with two flags. The two-argument constructor leaves extraFlag at its
 * default of false, and hasTask reports whether the bean reaches a non-empty nested task list.
 */
package com.norvatia.loho.event;

import com.norvatia.net.bean.MainTaskBean;

public class FoodRecordEvent {
    public MainTaskBean task;
    public boolean recordFlag;
    public boolean extraFlag;

    public FoodRecordEvent(boolean recordFlag, MainTaskBean task) {
        this.task = task;
        this.recordFlag = recordFlag;
    }

    public FoodRecordEvent(boolean recordFlag, boolean extraFlag, MainTaskBean task) {
        this.task = task;
        this.recordFlag = recordFlag;
        this.extraFlag = extraFlag;
    }

    /**
     * Returns false at the first null along task, keyTask and keyTask.task, or when that list is
     * empty, so callers can read the list without null checks.
     */
    public boolean hasTask() {
        if (this.task == null || this.task.keyTask == null || this.task.keyTask.task == null || this.task.keyTask.task.size() == 0) {
            return false;
        }
        return true;
    }
}
