/*
 * Paged keyword search request; userId is held both in the inherited field and inside userIdJson.
 */
package com.norvatia.net.params;

public class KeyWordParams extends BaseParams{

    public int pageNo = 1;
    public int pageSize = 20;
    public String userIdJson = new BaseParams().toJson();
    private String keyWord;

    public KeyWordParams(String keyWord){
        this.keyWord = keyWord;
    }
}
