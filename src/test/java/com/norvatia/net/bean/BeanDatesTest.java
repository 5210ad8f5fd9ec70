/*
 * Parses minimal server JSON with Gson into HealthInfo and DrinkListBean and checks the date
 * strings their getters format from a recordDate in epoch milliseconds.
 */
package com.norvatia.net.bean;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;

import org.junit.Test;

import java.util.Calendar;

/** The dates the beans show, as the server's JSON reaches them through Gson. */
public class BeanDatesTest {

    private static long time(int year, int month, int day, int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        // clear() zeroes the milliseconds and every unset field. The month is converted to
        // Calendar's zero-based form. The second is fixed at 5, so the formats show whether they
        // include seconds.
        calendar.clear();
        calendar.set(year, month - 1, day, hour, minute, 5);
        return calendar.getTimeInMillis();
    }

    @Test
    public void historyAndDrinkDatesFollowTheirFormats() {
        // This is 5 March 2017 08:07:05 in the default time zone, which was a Sunday (周日).
        long time = time(2017, 3, 5, 8, 7);
        Gson gson = new Gson();
        HealthInfo history = gson.fromJson(
                "{\"pageInfo\":{\"list\":[{\"recordDate\":" + time + "}]}}", HealthInfo.class);
        HealthInfo.Info info = history.pageInfo.list.get(0);
        assertEquals("2017.03.05 08:07:05", info.getRecordDate());
        assertEquals("2017-03-05", info.getRecordDate1());
        assertEquals("03.05", info.getMoonAndDate());
        assertEquals("17", info.getYear());

        DrinkListBean drinks = gson.fromJson(
                "{\"drinkList\":{\"list\":[{\"recordDate\":" + time + "}]}}", DrinkListBean.class);
        DrinkListBean.DrinkDetail day = drinks.drinkList.list.get(0);
        assertEquals("3.5日", day.getMoonDay());
        assertEquals("周日", day.getWeek());
    }
}
