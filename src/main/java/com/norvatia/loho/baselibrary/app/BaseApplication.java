package com.norvatia.loho.baselibrary.app;

import android.app.Application;
import android.content.Context;

/**
 * 全局 Application 基类: 保存全局上下文, 并在启动时调用 {@link #initImHelper()}.
 */
public class BaseApplication extends Application {

    /** 全局上下文, onCreate 之后即为本 Application */
    protected static Context mContext;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        initImHelper();
    }

    /**
     * 初始化 IM, 由子类实现
     */
    protected void initImHelper() {
    }

    /** 获取 全局上下文 */
    public static Context getContext() {
        return mContext;
    }
}
