/*
 * Wraps one search keyword string, which is set once through the constructor.
 */
package com.norvatia.net.bean;

public class SearchHistory {

    public String name;

    public SearchHistory(String str){
        name = str;
    }
}
