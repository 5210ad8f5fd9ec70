/*
 * Gives every activity the same start-up order: read the launch intent, set the layout from
 * getLayoutResId, bind ButterKnife views, and show an up arrow when there is an action bar. The
 * title-bar home button acts as back, and onDestroy drops any EventBus registration the subclass
 * made.
 */
package com.norvatia.loho.baselibrary.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import butterknife.ButterKnife;

import org.greenrobot.eventbus.EventBus;

/**
 * Activity 基类: 读取 Intent, 加载 {@link #getLayoutResId()} 布局并绑定 ButterKnife.
 * initData 不在这里调用, 由子类决定何时调用.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView so a subclass can use what it read when getLayoutResId is
        // called.
        handleIntent(getIntent());
        setContentView(getLayoutResId());
        // Binding needs the inflated layout, so it must follow setContentView.
        ButterKnife.bind(this);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * 布局 id
     */
    protected abstract int getLayoutResId();

    /**
     * 读取启动参数, 在 setContentView 之前调用
     */
    protected void handleIntent(Intent intent) {
    }

    /**
     * 初始化数据
     */
    protected void initData() {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // 标题栏返回键与系统返回键相同
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            // Returning true marks the click as handled.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 子类自行 register, 这里统一 unregister
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
