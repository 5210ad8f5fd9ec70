/*
 * Lays out the fragment lifecycle. initData runs in onCreate, before any view exists, and
 * initViews runs in onCreateView once the layout is inflated and ButterKnife has bound it. The
 * Unbinder from that bind is released in onDestroyView, so bound fields are meant for use only
 * between those two calls.
 */
package com.norvatia.loho.baselibrary.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment 基类: onCreate 中调用 initData, onCreateView 中加载布局, 绑定 ButterKnife 后调用 initViews.
 */
public abstract class BaseFragment extends Fragment {

    private Unbinder unbinder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutResId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            // Cleared so a repeated onDestroyView does not unbind twice.
            unbinder = null;
        }
    }

    /**
     * 布局 id
     */
    protected abstract int getLayoutResId();

    /**
     * 初始化数据 (如读取 arguments)
     */
    protected void initData() {
    }

    /**
     * 初始化控件
     */
    protected abstract void initViews();
}
