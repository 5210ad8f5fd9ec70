/*
 * Shows a fragment supplied by the subclass inside the fixed action-bar layout.
 * BaseActivity.onCreate sets that layout, then this onCreate calls initData, which puts the
 * fragment into fragment_container.
 */
package com.norvatia.loho.baselibrary.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.norvatia.loho.R;

/**
 * 使用 ActionBar 的 Activity 基类, 内容为 {@link #getContentFragment()} 返回的 Fragment,
 * 放在布局中 id 为 fragment_container 的容器里.
 */
public abstract class BaseAbstractActionBarActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate because the container only exists once the layout is set.
        initData();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_base_action_bar;
    }

    @Override
    protected void initData() {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, getContentFragment())
                .commit();
    }

    /**
     * 页面内容
     */
    protected abstract Fragment getContentFragment();
}
