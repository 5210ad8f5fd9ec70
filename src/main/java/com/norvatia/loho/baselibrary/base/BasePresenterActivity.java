/*
 * Adds a presenter to BaseActivity. onCreate creates it after the layout is bound and then calls
 * initData, so initData can already use it. onDestroy unsubscribes it before the activity is torn
 * down.
 */
package com.norvatia.loho.baselibrary.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.norvatia.loho.baselibrary.base.mvp.IBasePresenter;
import com.norvatia.loho.baselibrary.utils.SharedPreferencesHelper;

/**
 * MVP Activity 基类: onCreate 中创建 presenter 后调用 initData, onDestroy 中取消 presenter 的订阅.
 */
public abstract class BasePresenterActivity<P extends IBasePresenter> extends BaseActivity {

    protected P presenter;

    /**
     * Taken when the activity is constructed, which needs BaseApplication's global context to be
     * set already.
     */
    protected SharedPreferencesHelper sharedPreferencesHelper = SharedPreferencesHelper.getInstance();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
        initData();
    }

    /**
     * 创建 presenter, 可以返回 null
     */
    public abstract P createPresenter();

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.unsubscribe();
        }
        super.onDestroy();
    }
}
