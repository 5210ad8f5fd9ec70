/*
 * Defines only a view, which receives a list of Media through onDiskResult.
 */
package com.norvatia.net.mvp;

import com.norvatia.loho.baselibrary.base.mvp.IBaseView;
import com.norvatia.net.bean.Media;

import java.util.List;

public interface DiskImageContract {

    interface View extends IBaseView {
        void onDiskResult(List<Media> diskFoods);
    }
}
