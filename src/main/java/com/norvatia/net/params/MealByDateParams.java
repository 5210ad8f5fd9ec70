/*
 * Request parameters for the meals recorded on one day, given as text.
 */
package com.norvatia.net.params;

public class MealByDateParams extends BaseParams{

    public String recordDay;

    public MealByDateParams(String recordDay){
        this.recordDay = recordDay;
    }
}
