/*
 * Holds one open Camera for the whole process behind a synchronized singleton, with its id,
 * whether its preview runs, and the application context used for storage and window lookups.
 * openCamera opens the back camera lazily, chooses the preview and picture sizes, sets the
 * orientation and starts the preview. tackPicture optionally focuses, then takePicture captures
 * and savePicture writes the JPEG before the callback is told the outcome. Each capture clears
 * isPreviewing, so startPreview must run before the next capture. releaseCamera is the only method
 * that frees the camera.
 */
package com.norvatia.loho.ui.widget.surfaceView;

import android.content.Context;
import android.hardware.Camera;
import android.os.Environment;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import com.norvatia.loho.ui.widget.scanner.DisplayUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * 相机操作的单例：打开相机、预览、拍照并保存 JPEG、释放相机。
 * <p>
 * MaskSurfaceView opens the camera when its surface is ready and releases it when the surface
 * goes away; the screen asks for pictures with tackPicture.
 */
public class CameraHelper {

    private static final String TAG = "CameraHelper";

    /**
     * Created lazily and never reset, so an open camera outlives any single screen until
     * releaseCamera runs.
     */
    private static CameraHelper helper;

    /**
     * Null whenever no camera is open.
     */
    private Camera camera;
    /**
     * -1 when the device reports no cameras. The value is kept after release.
     */
    private int cameraId = -1;
    /**
     * True only between a successful startPreview and the next stopPreview or capture. tackPicture
     * refuses to run while it is false.
     */
    private boolean isPreviewing;
    /**
     * The application context, so the singleton keeps no Activity. It is null until the first
     * openCamera, and savePicture returns null before then.
     */
    private Context context;

    private CameraHelper() {
    }

    /**
     * Synchronized so that two first calls cannot create two helpers.
     */
    public static synchronized CameraHelper getInstance() {
        if (helper == null) {
            helper = new CameraHelper();
        }
        return helper;
    }

    /**
     * Opens the back camera if needed, fits the preview and picture sizes to the view
     * (viewWidth x viewHeight pixels) and starts the preview on holder.
     */
    public synchronized void openCamera(Context context, SurfaceHolder holder, int viewWidth, int viewHeight) {
        this.context = context.getApplicationContext();
        // An already open camera is reused, and only its settings are reapplied for the new holder
        // and view size.
        if (camera == null) {
            cameraId = getBackCameraId();
            // -1 only when getNumberOfCameras returns 0.
            if (cameraId == -1) {
                return;
            }
            try {
                camera = Camera.open(cameraId);
            } catch (RuntimeException e) {
                // The camera is in use or the permission is missing.
                Log.e(TAG, "open camera failed", e);
                // camera stays null, so later captures report failure and startPreview does
                // nothing.
                camera = null;
                return;
            }
        }
        try {
            // The sizes are changed below, so a running preview is stopped first.
            if (isPreviewing) {
                camera.stopPreview();
                isPreviewing = false;
            }
            setParameters(viewWidth, viewHeight);
            camera.setDisplayOrientation(getDisplayOrientation());
            camera.setPreviewDisplay(holder);
            // startPreview acts only when isPreviewing is false, which the stop above guarantees.
            startPreview();
        } catch (IOException | RuntimeException e) {
            // The camera stays open. isPreviewing may still be false, in which case tackPicture
            // reports failure.
            Log.e(TAG, "start preview failed", e);
        }
    }

    /**
     * 拍照。The JPEG is saved under the app's picture folder and its path handed to callback;
     * the preview stays frozen until startPreview is called again.
     */
    public synchronized void tackPicture(final OnCaptureCallback callback) {
        if (camera == null || !isPreviewing) {
            // On this path the callback runs synchronously on the caller's thread.
            callback.onCapture(false, null);
            return;
        }
        // This is the mode chosen in setParameters. With continuous-picture focus, the explicit
        // focus step is skipped.
        String focusMode = camera.getParameters().getFocusMode();
        if (Camera.Parameters.FOCUS_MODE_AUTO.equals(focusMode) || Camera.Parameters.FOCUS_MODE_MACRO.equals(focusMode)) {
            // 先对焦再拍照; the picture is taken whether or not focus succeeded.
            try {
                camera.autoFocus(new Camera.AutoFocusCallback() {
                    @Override
                    public void onAutoFocus(boolean success, Camera camera) {
                        // takePicture checks camera again, because it may have been released while
                        // focusing.
                        takePicture(callback);
                    }
                });
            } catch (RuntimeException e) {
                // If autoFocus throws, the picture is taken without focusing.
                takePicture(callback);
            }
        } else {
            takePicture(callback);
        }
    }

    private synchronized void takePicture(final OnCaptureCallback callback) {
        if (camera == null) {
            callback.onCapture(false, null);
            return;
        }
        try {
            // Only the JPEG callback is passed. The shutter and raw callbacks are null.
            camera.takePicture(null, null, new Camera.PictureCallback() {
                @Override
                public void onPictureTaken(byte[] data, Camera camera) {
                    // The preview stops by itself once a picture is taken.
                    isPreviewing = false;
                    // The file is written inside the camera callback, before the caller hears
                    // back.
                    String path = savePicture(data);
                    // Success means exactly that a path was returned.
                    callback.onCapture(path != null, path);
                }
            });
        } catch (RuntimeException e) {
            Log.e(TAG, "take picture failed", e);
            callback.onCapture(false, null);
        }
    }

    /**
     * Writes the JPEG to e.g. .../Android/data/&lt;package&gt;/files/Pictures/IMG_1514764800000.jpg,
     * or to the internal files folder when external storage is not available. Returns null on
     * failure.
     */
    private String savePicture(byte[] data) {
        // context is null when openCamera never ran.
        if (data == null || context == null) {
            return null;
        }
        File dir = null;
        // External storage is used only when mounted. getExternalFilesDir can still return null,
        // which falls through to internal storage.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        }
        if (dir == null) {
            dir = context.getFilesDir();
        }
        if (!dir.exists()) {
            // The mkdirs result is ignored. A missing folder surfaces as an IOException from
            // FileOutputStream, and the method returns null.
            dir.mkdirs();
        }
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            fos.write(data);
            fos.flush();
            // The path is returned only after the write and flush succeed. The stream is closed in
            // finally either way.
            return file.getAbsolutePath();
        } catch (IOException e) {
            Log.e(TAG, "save picture failed", e);
            return null;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    // A failed close is only logged, and the path returned above still stands.
                    Log.e(TAG, "close failed", e);
                }
            }
        }
    }

    /**
     * Restarts the preview, e.g. after a capture; does nothing without an open camera.
     */
    public synchronized void startPreview() {
        // Does nothing while a preview already runs, so repeated calls do not restart it.
        if (camera != null && !isPreviewing) {
            try {
                camera.startPreview();
                // The flag is set only after startPreview returns without throwing.
                isPreviewing = true;
            } catch (RuntimeException e) {
                Log.e(TAG, "start preview failed", e);
            }
        }
    }

    /**
     * Stops the preview and frees the camera for other apps.
     */
    public synchronized void releaseCamera() {
        // A failing stopPreview does not prevent the release below.
        if (camera != null) {
            try {
                if (isPreviewing) {
                    camera.stopPreview();
                }
            } catch (RuntimeException e) {
                Log.e(TAG, "stop preview failed", e);
            }
            camera.release();
            camera = null;
        }
        // Reset even when no camera was open.
        isPreviewing = false;
    }

    private void setParameters(int viewWidth, int viewHeight) {
        Camera.Parameters parameters = camera.getParameters();
        // Sizes are listed in the sensor's landscape orientation.
        int longSide = Math.max(viewWidth, viewHeight);
        int shortSide = Math.min(viewWidth, viewHeight);
        // The zero check avoids dividing by zero before layout. For a 1080x1920 view, longSide is
        // 1920, shortSide is 1080 and the ratio is 1.777.
        double targetRatio = shortSide == 0 ? 0 : (double) longSide / shortSide;

        // For the preview, ties within 0.01 of the best ratio go to the size whose height is
        // nearest shortSide.
        Camera.Size previewSize = DisplayUtils.closestSize(parameters.getSupportedPreviewSizes(), targetRatio, shortSide);
        if (previewSize != null) {
            parameters.setPreviewSize(previewSize.width, previewSize.height);
        }
        // The picture size uses a different rule, favouring sizes that still cover shortSide.
        Camera.Size pictureSize = getPictureSize(parameters.getSupportedPictureSizes(), targetRatio, shortSide);
        if (pictureSize != null) {
            parameters.setPictureSize(pictureSize.width, pictureSize.height);
        }
        parameters.setPictureFormat(android.graphics.ImageFormat.JPEG);
        // 100 is the highest JPEG quality.
        parameters.setJpegQuality(100);
        // 照片方向与预览一致
        parameters.setRotation(getPictureRotation());
        // Continuous-picture focus is preferred, then auto. If neither is supported, the driver's
        // default is left, and tackPicture focuses only if that default is auto or macro.
        List<String> focusModes = parameters.getSupportedFocusModes();
        if (focusModes != null) {
            if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            } else if (focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            }
        }
        // All changes are applied in one call. If the driver rejects them, the RuntimeException is
        // caught in openCamera.
        camera.setParameters(parameters);
    }

    /**
     * Among the sizes with the ratio closest to targetRatio, the smallest whose short side still
     * covers the view's short side (the screen crop needs that many pixels), else the largest.
     */
    private Camera.Size getPictureSize(List<Camera.Size> sizes, double targetRatio, int shortSide) {
        // Null leaves the camera's default picture size in place.
        if (sizes == null || sizes.isEmpty()) {
            return null;
        }
        double bestRatioDiff = Double.MAX_VALUE;
        for (Camera.Size size : sizes) {
            // The first pass finds the best ratio difference. The second keeps only sizes within
            // 0.01 of it.
            bestRatioDiff = Math.min(bestRatioDiff, Math.abs((double) size.width / size.height - targetRatio));
        }
        Camera.Size smallestCovering = null;
        Camera.Size largest = null;
        for (Camera.Size size : sizes) {
            double ratioDiff = Math.abs((double) size.width / size.height - targetRatio);
            // For example, with 4000x3000, 1920x1080 and 3840x2160 and a target of 1.777,
            // 4000x3000 (difference about 0.44) is skipped here.
            if (ratioDiff > bestRatioDiff + 0.01) {
                continue;
            }
            if (largest == null || size.height > largest.height) {
                largest = size;
            }
            // Continuing the example with shortSide 1080, both 16:9 sizes cover it and 1920x1080
            // is smaller. With shortSide 1440, only 3840x2160 covers it.
            if (size.height >= shortSide && (smallestCovering == null || size.height < smallestCovering.height)) {
                smallestCovering = size;
            }
        }
        // If no size covers shortSide, the tallest candidate is returned.
        return smallestCovering != null ? smallestCovering : largest;
    }

    /**
     * Returns the first back-facing camera, else the last id checked, or -1 when there are none.
     */
    private int getBackCameraId() {
        int numberOfCameras = Camera.getNumberOfCameras();
        Camera.CameraInfo info = new Camera.CameraInfo();
        int id = -1;
        for (int i = 0; i < numberOfCameras; i++) {
            id = i;
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                return i;
            }
        }
        return id;
    }

    private int getDisplayRotationDegrees() {
        // context is set at the start of openCamera, before any path reaches this method.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        switch (wm.getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                return 0;
        }
    }

    /**
     * For a back camera mounted at 90 degrees, the result is 90 at display rotation 0 and 0 at
     * rotation 90. For a front camera at 270 degrees with rotation 0, (270 + 0) % 360 = 270 is
     * mirrored to 90.
     */
    private int getDisplayOrientation() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int degrees = getDisplayRotationDegrees();
        int result;
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            result = (info.orientation + degrees) % 360;
            result = (360 - result) % 360;
        } else {
            result = (info.orientation - degrees + 360) % 360;
        }
        return result;
    }

    /**
     * Same as getDisplayOrientation but without the mirror step for front cameras, so that front
     * case gives 270 instead of 90. This value goes to setRotation, which rotates the saved JPEG
     * or records the rotation in its EXIF data.
     */
    private int getPictureRotation() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int degrees = getDisplayRotationDegrees();
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            return (info.orientation + degrees) % 360;
        }
        return (info.orientation - degrees + 360) % 360;
    }
}
