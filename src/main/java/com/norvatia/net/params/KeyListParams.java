/*
 * Request parameters holding one keyword plus the inherited userId.
 */
package com.norvatia.net.params;

public class KeyListParams extends BaseParams{

    private String keyWord;   // 搜索类型key-value

    public KeyListParams(String keyWord){
        this.keyWord = keyWord;
    }
}
