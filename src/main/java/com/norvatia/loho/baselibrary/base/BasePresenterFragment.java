package com.norvatia.loho.baselibrary.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.norvatia.loho.baselibrary.base.mvp.IBasePresenter;

/**
 * MVP Fragment 基类: onCreate 中在 initData 之后创建 presenter, onDestroy 中取消 presenter 的订阅.
 */
public abstract class BasePresenterFragment<P extends IBasePresenter> extends BaseViewPagerFragment {

    protected P presenter;

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = (P) createPresenter();
    }

    /**
     * 创建 presenter, 可以返回 null. 返回类型不是 P: 子类可以声明更宽的返回类型 (如 BasePresenter),
     * 返回的对象须是 P 的实例.
     */
    public abstract IBasePresenter createPresenter();

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.unsubscribe();
        }
        super.onDestroy();
    }
}
