package com.norvatia.loho.ui.widget.scanner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;


/**
 * 扫码控件的基类：下层是相机预览，上层是取景框。
 * <p>
 * The camera (android.hardware.Camera) is opened by startCamera() and released by stopCamera().
 * Each preview frame is delivered once, through a one-shot callback, to the subclass's
 * onPreviewFrame, which decodes it and re-arms the callback when nothing was found.
 */
public abstract class BarcodeScannerView extends FrameLayout implements Camera.PreviewCallback {

    private static final String TAG = "BarcodeScannerView";

    private Camera mCamera;
    private int mCameraId = -1;
    private CameraPreview mPreview;
    private IViewFinder mViewFinderView;
    private Rect mFramingRectInPreview;
    private boolean mAutofocusState = true;

    public BarcodeScannerView(Context context) {
        super(context);
    }

    public BarcodeScannerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * Rebuilds the children: the preview first, then the view finder above it.
     */
    private void setupLayout() {
        removeAllViews();
        setBackgroundColor(Color.BLACK);

        mPreview = new CameraPreview(getContext(), mCamera, mCameraId, this);
        addView(mPreview);

        mViewFinderView = createViewFinderView(getContext());
        if (mViewFinderView instanceof View) {
            addView((View) mViewFinderView);
        } else {
            throw new IllegalArgumentException("IViewFinder object returned by 'createViewFinderView()' should be instance of android.view.View");
        }
    }

    /**
     * <p>Method that creates view that represents visual appearance of a barcode scanner</p>
     * <p>Override it to provide your own view for visual appearance of a barcode scanner</p>
     *
     * @param context {@link Context}
     * @return {@link android.view.View} that implements {@link IViewFinder}
     */
    protected IViewFinder createViewFinderView(Context context) {
        return new ViewFinderView(context);
    }

    /**
     * Opens the first back-facing camera (or camera 0 when there is none) and starts the
     * preview. Does nothing when no camera can be opened.
     */
    public void startCamera() {
        if (mCamera != null) {
            return;
        }
        mCameraId = getDefaultCameraId();
        mCamera = getCameraInstance(mCameraId);
        if (mCamera != null) {
            setupLayout();
            mViewFinderView.setupViewFinder();
            setAutoFocus(mAutofocusState);
        }
    }

    /**
     * Stops the preview and releases the camera. Safe to call when the camera is already stopped.
     */
    public void stopCamera() {
        if (mCamera != null) {
            mPreview.stopCameraPreview();
            mPreview.setCamera(null);
            mCamera.release();
            mCamera = null;
        }
    }

    /**
     * Maps the view finder's framing rectangle into preview coordinates. For example, with a
     * 1080x1920 view finder and a 480x640 (rotated) preview, the left and right edges are scaled
     * by 480/1080 and the top and bottom by 640/1920. The result is computed once and kept;
     * null is returned while the view finder has no size yet.
     */
    public synchronized Rect getFramingRectInPreview(int previewWidth, int previewHeight) {
        if (mFramingRectInPreview == null) {
            if (mViewFinderView == null) {
                return null;
            }
            Rect framingRect = mViewFinderView.getFramingRect();
            int viewFinderViewWidth = mViewFinderView.getWidth();
            int viewFinderViewHeight = mViewFinderView.getHeight();
            if (framingRect == null || viewFinderViewWidth == 0 || viewFinderViewHeight == 0) {
                return null;
            }

            Rect rect = new Rect(framingRect);
            rect.left = rect.left * previewWidth / viewFinderViewWidth;
            rect.right = rect.right * previewWidth / viewFinderViewWidth;
            rect.top = rect.top * previewHeight / viewFinderViewHeight;
            rect.bottom = rect.bottom * previewHeight / viewFinderViewHeight;

            mFramingRectInPreview = rect;
        }
        return mFramingRectInPreview;
    }

    /**
     * Turns the periodic auto focus on or off. The setting is remembered and applied each time
     * the camera starts.
     */
    public void setAutoFocus(boolean state) {
        mAutofocusState = state;
        if (mPreview != null) {
            mPreview.setAutoFocus(state);
        }
    }

    private static int getDefaultCameraId() {
        int numberOfCameras = Camera.getNumberOfCameras();
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        int defaultCameraId = -1;
        for (int i = 0; i < numberOfCameras; i++) {
            defaultCameraId = i;
            Camera.getCameraInfo(i, cameraInfo);
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                return i;
            }
        }
        return defaultCameraId;
    }

    /**
     * Returns null when there is no camera or it cannot be opened (in use or not permitted).
     */
    private static Camera getCameraInstance(int cameraId) {
        Camera c = null;
        try {
            if (cameraId != -1) {
                c = Camera.open(cameraId);
            }
        } catch (Exception e) {
            Log.e(TAG, "Camera is not available (in use or does not exist)", e);
        }
        return c;
    }

    /**
     * 相机预览
     */
    private static class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {
        private static final long AUTO_FOCUS_DELAY = 1000L;

        private Camera mCamera;
        private final int mCameraId;
        private final Camera.PreviewCallback mPreviewCallback;
        private final Handler mAutoFocusHandler;
        private boolean mPreviewing = true;
        private boolean mAutoFocus = true;
        private boolean mSurfaceCreated = false;

        CameraPreview(Context context, Camera camera, int cameraId, Camera.PreviewCallback previewCallback) {
            super(context);
            mCamera = camera;
            mCameraId = cameraId;
            mPreviewCallback = previewCallback;
            mAutoFocusHandler = new Handler();
            getHolder().addCallback(this);
        }

        void setCamera(Camera camera) {
            mCamera = camera;
        }

        @Override
        public void surfaceCreated(SurfaceHolder surfaceHolder) {
            mSurfaceCreated = true;
        }

        @Override
        public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
            if (surfaceHolder.getSurface() == null) {
                return;
            }
            stopCameraPreview();
            showCameraPreview();
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
            mSurfaceCreated = false;
            stopCameraPreview();
        }

        void showCameraPreview() {
            if (mCamera != null) {
                try {
                    mPreviewing = true;
                    setupCameraParameters();
                    mCamera.setPreviewDisplay(getHolder());
                    mCamera.setDisplayOrientation(getDisplayOrientation());
                    mCamera.setOneShotPreviewCallback(mPreviewCallback);
                    mCamera.startPreview();
                    if (mAutoFocus) {
                        if (mSurfaceCreated) {
                            safeAutoFocus();
                        } else {
                            scheduleAutoFocus();
                        }
                    }
                } catch (Exception e) {
                    Log.e(TAG, e.toString(), e);
                }
            }
        }

        void stopCameraPreview() {
            if (mCamera != null) {
                try {
                    mPreviewing = false;
                    mCamera.cancelAutoFocus();
                    mCamera.setOneShotPreviewCallback(null);
                    mCamera.stopPreview();
                } catch (Exception e) {
                    Log.e(TAG, e.toString(), e);
                }
            }
        }

        void setAutoFocus(boolean state) {
            if (mCamera != null && mPreviewing) {
                if (state == mAutoFocus) {
                    return;
                }
                mAutoFocus = state;
                if (mAutoFocus) {
                    if (mSurfaceCreated) {
                        safeAutoFocus();
                    } else {
                        scheduleAutoFocus();
                    }
                } else {
                    mCamera.cancelAutoFocus();
                }
            }
        }

        private void safeAutoFocus() {
            try {
                mCamera.autoFocus(autoFocusCB);
            } catch (RuntimeException re) {
                // Focus can fail while the camera is busy; try again later.
                scheduleAutoFocus();
            }
        }

        private void scheduleAutoFocus() {
            mAutoFocusHandler.postDelayed(doAutoFocus, AUTO_FOCUS_DELAY);
        }

        private final Runnable doAutoFocus = new Runnable() {
            public void run() {
                if (mCamera != null && mPreviewing && mAutoFocus && mSurfaceCreated) {
                    safeAutoFocus();
                }
            }
        };

        // 对焦完成后一秒再次对焦
        private final Camera.AutoFocusCallback autoFocusCB = new Camera.AutoFocusCallback() {
            public void onAutoFocus(boolean success, Camera camera) {
                scheduleAutoFocus();
            }
        };

        /**
         * Picks the supported preview size whose aspect ratio is closest to the screen's.
         */
        private void setupCameraParameters() {
            Camera.Parameters parameters = mCamera.getParameters();
            Point screen = DisplayUtils.getScreenResolution(getContext());
            // Preview sizes are given in the sensor's landscape orientation.
            Camera.Size optimalSize = DisplayUtils.closestSize(parameters.getSupportedPreviewSizes(),
                    (double) Math.max(screen.x, screen.y) / Math.min(screen.x, screen.y), Math.min(screen.x, screen.y));
            if (optimalSize != null) {
                parameters.setPreviewSize(optimalSize.width, optimalSize.height);
                mCamera.setParameters(parameters);
            }
        }

        /**
         * The clockwise rotation that makes the preview upright for the current display rotation.
         */
        private int getDisplayOrientation() {
            if (mCameraId == -1) {
                return 0;
            }
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(mCameraId, info);
            WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            int rotation = wm.getDefaultDisplay().getRotation();
            int degrees = 0;
            switch (rotation) {
                case Surface.ROTATION_0:
                    degrees = 0;
                    break;
                case Surface.ROTATION_90:
                    degrees = 90;
                    break;
                case Surface.ROTATION_180:
                    degrees = 180;
                    break;
                case Surface.ROTATION_270:
                    degrees = 270;
                    break;
                default:
                    break;
            }

            int result;
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                result = (info.orientation + degrees) % 360;
                result = (360 - result) % 360;  // compensate the mirror
            } else {
                result = (info.orientation - degrees + 360) % 360;
            }
            return result;
        }
    }
}
