/*
 * Decides loading with three flags. The visibility hint and onActivityCreated each call lazyLoad,
 * and whichever of them arrives last triggers the single load. onDestroyView clears the prepared
 * and loaded flags, so a recreated view loads again.
 */
package com.norvatia.loho.baselibrary.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

/**
 * ViewPager 中的 Fragment 基类: 视图已创建且对用户可见时才调用一次 {@link #loadData()} (懒加载).
 * {@link #setLoaded(boolean)} 传 false 后, 下次可见时重新加载.
 */
public abstract class BaseViewPagerFragment extends BaseFragment {

    /** 是否对用户可见, 只由 ViewPager 通过 setUserVisibleHint 设置 */
    private boolean isVisibleToUser;
    /** 视图是否已创建 */
    private boolean isPrepared;
    /** 数据是否已加载 */
    private boolean isLoaded;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        lazyLoad();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isPrepared = false;
        isLoaded = false;
    }

    /**
     * 视图已创建, 可见且未加载时加载数据
     */
    protected void lazyLoad() {
        // A hint that arrives before the view exists returns here; onActivityCreated then tries
        // again.
        if (!isPrepared || !isVisibleToUser || isLoaded) {
            return;
        }
        // Set before loadData so a call made during loading cannot start a second load.
        isLoaded = true;
        loadData();
    }

    /**
     * 加载数据
     */
    protected abstract void loadData();

    public void setLoaded(boolean loaded) {
        isLoaded = loaded;
    }
}
