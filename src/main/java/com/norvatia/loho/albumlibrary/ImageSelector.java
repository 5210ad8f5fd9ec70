/*
 * Starts the image-selection activity from an Activity or a support Fragment. The given
 * ImageConfig is kept in a static field, which the activity can read back through getConfig. Both
 * open methods make the same checks and launch with the config's request code.
 */
package com.norvatia.loho.albumlibrary;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.norvatia.loho.albumlibrary.utils.Utils;

/**
 * 负责开启图片选择界面
 */
public class ImageSelector {

    public static final int REQUEST_CODE_IMAGE = 1002;
    public static final int REQUEST_CODE_CAMERA = 1003;

    // 静态变量。
    private static ImageConfig config;

    public static ImageConfig getConfig() {
        return config;
    }

    /**
     * A null config does nothing. Otherwise it is stored before the checks, so getConfig returns
     * it even when a toast cancels the launch: a missing image loader shows open_camera_fail, and
     * missing external storage shows empty_sdcard.
     */
    public static void open(Activity activity, ImageConfig config_) {
        //需要先检查配置是否存在
        if (config_ != null) {
            // 等同于 ImageSelector.config = config_;
            config = config_;
            if (config.getImageLoader() == null) {
                Toast.makeText(activity, R.string.open_camera_fail, Toast.LENGTH_SHORT).show();
                return;
            } else if (!Utils.hasSdcard()) {
                Toast.makeText(activity, R.string.empty_sdcard, Toast.LENGTH_SHORT).show();
                return;
            }
            // The result comes back to onActivityResult with the config's request code, which is
            // 1002 unless setRequestCode changed it.
            activity.startActivityForResult(new Intent(activity, ImageSelectorActivity.class), config.getRequestCode());
        }
    }

    /**
     * 打开多选界面
     *
     * @param fragment
     * @param config_
     */
    public static void open(Fragment fragment, ImageConfig config_) {
        //需要先检查配置是否存在
        if (config_ != null) {
            // 等同于 ImageSelector.config = config_;
            config = config_;
            if (config.getImageLoader() == null) {
                Toast.makeText(fragment.getActivity(), R.string.open_camera_fail, Toast.LENGTH_SHORT).show();
                return;
            } else if (!Utils.hasSdcard()) {
                Toast.makeText(fragment.getActivity(), R.string.empty_sdcard, Toast.LENGTH_SHORT).show();
                return;
            }
            // Launching through the fragment sends the result to the fragment's own
            // onActivityResult instead of the activity's.
            fragment.startActivityForResult(new Intent(fragment.getActivity(), ImageSelectorActivity.class), config.getRequestCode());
        }
    }
}
