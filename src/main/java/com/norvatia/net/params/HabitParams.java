/*
 * Habit request built from either an id or a time text; the other field keeps its default.
 */
package com.norvatia.net.params;

public class HabitParams extends BaseParams{

    private int habitsId;     // 喝水或运动时间点ID

    private String habitsTime;    //喝水时间段

    public HabitParams(int habitsId){
        this.habitsId = habitsId;
    }

    public HabitParams(String habitsTime){
        this.habitsTime = habitsTime;
    }
}
