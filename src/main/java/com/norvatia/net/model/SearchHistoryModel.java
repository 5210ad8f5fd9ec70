/*
 * Keeps the search-keyword history on the device as one Gson JSON string under the "searchHistory"
 * preference key. getSearchHistory decodes it and gives an empty KeyListBean when nothing is
 * stored; putOne rereads the list, adds the entry via addOneHistory and writes the whole list
 * back; removeAll deletes the key.
 */
package com.norvatia.net.model;

import com.google.gson.Gson;
import com.norvatia.loho.baselibrary.utils.SharedPreferencesHelper;
import com.norvatia.loho.baselibrary.utils.StringHelper;
import com.norvatia.net.bean.KeyListBean;
import com.norvatia.net.mvp.SearchKeyContract;

public class SearchHistoryModel implements SearchKeyContract.HistoryModel{

    @Override
    public KeyListBean getSearchHistory() {
        String history = SharedPreferencesHelper.getInstance().getStringWithDefault("searchHistory",  "");
        KeyListBean bean =new KeyListBean();
        if (StringHelper.isNotEmpty(history)) {
            bean = new Gson().fromJson(history, KeyListBean.class);
        }
        return bean;
    }

    @Override
    public void putOne(KeyListBean.Data data) {
        // A null entry is ignored and nothing is written.
        if (data != null) {
            KeyListBean bean = getSearchHistory();
            bean.addOneHistory(data);
            SharedPreferencesHelper.getInstance().putString( "searchHistory",new Gson().toJson(bean));
        }
    }

    @Override
    public void removeAll() {
        SharedPreferencesHelper.getInstance().removeKey( "searchHistory");
    }
}
