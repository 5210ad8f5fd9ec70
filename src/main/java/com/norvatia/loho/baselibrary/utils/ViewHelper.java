package com.norvatia.loho.baselibrary.utils;

import android.view.View;

/**
 * 控件显示/隐藏辅助，参数为 true 时隐藏
 */
public class ViewHelper {

    /**
     * @param gone true: GONE, false: VISIBLE
     */
    public static void setGone(View view, boolean gone) {
        view.setVisibility(gone ? View.GONE : View.VISIBLE);
    }

    /**
     * @param hidden true: GONE, false: VISIBLE
     */
    public static void setHidden(View view, boolean hidden) {
        view.setVisibility(hidden ? View.GONE : View.VISIBLE);
    }

    /**
     * @param invisible true: INVISIBLE（仍占位）, false: VISIBLE
     */
    public static void setInvisible(View view, boolean invisible) {
        view.setVisibility(invisible ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * 与其它方法一样，参数为 true 时隐藏（GONE），false 时显示；
     * 调用方以此切换：传入 "当前是否可见" 即得到相反的状态
     */
    public static void setVisible(View view, boolean gone) {
        setGone(view, gone);
    }

    /**
     * 条件成立时隐藏所有控件，否则全部显示
     */
    public static void hideIf(boolean condition, View... views) {
        setAllGone(condition, views);
    }

    public static void hideViews(boolean hide, View... views) {
        setAllGone(hide, views);
    }

    public static void setAllGone(boolean gone, View... views) {
        for (View view : views) {
            setGone(view, gone);
        }
    }
}
