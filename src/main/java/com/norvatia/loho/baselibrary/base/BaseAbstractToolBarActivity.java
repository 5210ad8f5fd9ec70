package com.norvatia.loho.baselibrary.base;

import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;

import com.norvatia.loho.baselibrary.base.mvp.IBasePresenter;

/**
 * 布局中自带 Toolbar 的 Activity 基类, 子类在 initData 中调用 {@link #setupToolbar(Toolbar)}.
 */
public abstract class BaseAbstractToolBarActivity<P extends IBasePresenter> extends BasePresenterActivity<P> {

    /**
     * 把 toolbar 设为 ActionBar 并显示返回键
     */
    protected void setupToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }
}
