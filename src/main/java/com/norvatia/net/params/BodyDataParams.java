/*
 * Request parameters for body data on one record date, plus the inherited userId.
 */
package com.norvatia.net.params;

public class BodyDataParams extends BaseParams{

    public long recordDate;

}
