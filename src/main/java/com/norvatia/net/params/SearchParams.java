package com.norvatia.net.params;

public class SearchParams extends BaseParams{

    public int searchClassification;  // 搜索分类  0-早 1-午 2-晚 3-黄金
    public int searchType;          // 搜索类型  0-全部 1-美食 2-品牌 3-套餐
    /**
     * Paging starts at page 1 with 20 items. userIdJson repeats the inherited userId as JSON, and
     * both are taken at construction.
     */
    public int pageNo = 1;
    public int pageSize = 20;
    public String userIdJson = new BaseParams().toJson();

    public SearchParams(int searchClassification, int searchType){
        this.searchClassification = searchClassification;
        this.searchType = searchType;
    }
}
