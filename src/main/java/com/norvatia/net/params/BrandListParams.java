/*
 * Paging request for one brand that holds userId as JSON text rather than extending BaseParams.
 */
package com.norvatia.net.params;

public class BrandListParams {

    public int brandId;
    public int pageNo = 1;
    public int pageSize = 20;
    public String userIdJson = new BaseParams().toJson();

    public BrandListParams(int brandId){
        this.brandId = brandId;
    }
}
