package com.norvatia.loho.ui.widget.surfaceView;

/**
 * 拍照结果回调
 */
public interface OnCaptureCallback {

    /**
     * @param success true when the JPEG was written to a file
     * @param path    the saved JPEG's absolute path; null when the capture failed
     */
    void onCapture(boolean success, String path);
}
