/*
 * Paging metadata from a list response: row bounds, page number and size, page count and total,
 * all plain ints.
 */
package com.norvatia.net.bean.base;

public class BasePageBean extends BaseBean {
    public int startRow;
    public int size;
    public int endRow;
    public int pageNum;
    public int pageSize;
    public int pages;
    public int total;
}
