package com.norvatia.loho.ui.widget.DatePicker;

import android.view.Gravity;

import com.norvatia.loho.R;

/**
 * 用于显示PickerView进出动画的工具类
 */
public class PickerViewAnimateUtil {
    private static final int INVALID = -1;

    /**
     * 获取appear和disappear动画资源
     *
     * @param gravity  仅支持 Gravity.BOTTOM
     * @param isInAnim true: appear，false：disappear
     * @return 动画资源id，不支持的gravity返回-1
     */
    public static int getAnimationResource(int gravity, boolean isInAnim) {
        // Only Gravity.BOTTOM has animations. Callers must check for -1 before using the result as
        // a resource id.
        switch (gravity) {
            case Gravity.BOTTOM:
                return isInAnim ? R.anim.popshow_anim : R.anim.pophidden_anim;
        }
        return INVALID;
    }
}
