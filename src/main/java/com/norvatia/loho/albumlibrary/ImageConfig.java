/*
 * Holds the options for one image-selection session, set up through its Builder. The Builder
 * starts from defaults (camera shown, 9 images, single select, no crop, 1:1 aspect, 500x500
 * output, black toolbar with white text) and has chained setters. build copies every Builder field
 * into a new ImageConfig, which exposes them only through getters, and passes outputPath to
 * FileUtils.initAlbumDirectory. attachTo is the only step that touches views: it adds or reuses a
 * grid in a container and keeps that grid's SimpleImageAdapter for the config.
 */
package com.norvatia.loho.albumlibrary;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.GridView;

import com.norvatia.loho.albumlibrary.container.GridViewForScrollView;
import com.norvatia.loho.albumlibrary.container.SimpleImageAdapter;
import com.norvatia.loho.albumlibrary.utils.FileUtils;
import com.norvatia.loho.albumlibrary.utils.Utils;

import java.io.Serializable;
import java.util.ArrayList;

public class ImageConfig {

    private boolean showCamera;
    private ArrayList<String> selectedPaths;
    private String outputPath;
    private boolean multiSelect;
    private ImageLoader imageLoader;

    private int toolbarColor;
    private int toolbarTextColor;
    private int statusBarColor;
    private int backgroundColor;
    private boolean showPreview;

    private boolean crop;
    private int outputWidth;
    private int outputHeight;
    private int aspectX;
    private int aspectY;

    private int imageCount;

    private int requestCode;

    /**
     * Null unless attachTo was called on the Builder before build.
     */
    private SimpleImageAdapter imageAdapter;

    public SimpleImageAdapter getImageAdapter() {
        return imageAdapter;
    }

    public boolean isShowPreview() {
        return showPreview;
    }

    public boolean isCrop() {
        return crop;
    }

    public int getAspectX() {
        return aspectX;
    }

    public int getAspectY() {
        return aspectY;
    }

    public int getOutputWidth() {
        return outputWidth;
    }

    public int getOutputHeight() {
        return outputHeight;
    }

    public boolean isShowCamera() {
        return showCamera;
    }

    public int getImageCount() {
        return imageCount;
    }

    public boolean isMultiSelect() {
        return multiSelect;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public int getToolbarColor() {
        return toolbarColor;
    }

    public int getToolbarTextColor() {
        return toolbarTextColor;
    }

    public int getStatusBarColor() {
        return statusBarColor;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    /**
     * Returns the same list the Builder held, so changes made through it are seen by this config.
     */
    public ArrayList<String> getSelectedPaths() {
        return selectedPaths;
    }

    public String getOutputPath() {
        return outputPath;
    }

    public int getRequestCode() {
        return requestCode;
    }

    /**
     * Private, so configs come only from Builder.build.
     */
    private ImageConfig(Builder builder) {
        // 注意，在此处，需要把Builder中的变量重新赋值给ImageConfig中的变量。
        this.imageCount = builder.imageCount;
        this.multiSelect = builder.multiSelect;
        this.imageLoader = builder.imageLoader;
        this.showCamera = builder.showCamera;
        this.selectedPaths = builder.selectedPaths;
        this.outputPath = builder.outputPath;
        this.crop = builder.crop;
        this.aspectX = builder.aspectX;
        this.aspectY = builder.aspectY;
        this.outputWidth = builder.outputWidth;
        this.outputHeight = builder.outputHeight;
        this.requestCode = builder.requestCode;
        this.toolbarColor = builder.toolbarColor;
        this.toolbarTextColor = builder.toolbarTextColor;
        this.statusBarColor = builder.statusBarColor;
        this.backgroundColor = builder.backgroundColor;
        this.showPreview = builder.showPreview;
        this.imageAdapter = builder.adapter;
        // Runs on every build with the final outputPath, which defaults to /DCIM/loho.
        FileUtils.initAlbumDirectory(outputPath);
    }

    /**
     * Every setter returns this, so calls chain, e.g. new
     * Builder(loader).multiSelect().setImageCount(3).build().
     */
    public static class Builder implements Serializable {

        /**
         * 是否显示相机功能
         */
        private boolean showCamera = true;
        /**
         * 图片数量
         */
        private int imageCount = 9;
        /**
         * 是否多选
         */
        private boolean multiSelect = false;
        /**
         * 是否裁减图片
         */
        private boolean crop = false;

        /**
         * crop() alone keeps these 1:1 and 500x500 defaults, while setCropSize replaces all four.
         */
        private int aspectX = 1;
        private int aspectY = 1;
        private int outputWidth = 500;
        private int outputHeight = 500;
        /**
         * Request Code
         */
        private int requestCode = ImageSelector.REQUEST_CODE_IMAGE;
        /**
         * File storage path
         */
        private String outputPath = "/DCIM/loho";
        private int toolbarColor = Color.BLACK;
        private int toolbarTextColor = Color.WHITE;
        private int statusBarColor = Color.WHITE;
        private int backgroundColor = Color.BLACK;
        /**
         * Starts as an empty list and is null only if setSelectedPaths is given null.
         */
        private ArrayList<String> selectedPaths = new ArrayList<>();
        private ImageLoader imageLoader;
        private boolean showPreview = true;
        private SimpleImageAdapter adapter;

        public Builder(ImageLoader imageLoader) {
            // ImageSelector.open refuses a config whose loader is null, so this argument must not
            // be null.
            this.imageLoader = imageLoader;
        }

        public Builder showCamera() {
            // showCamera already defaults to true, so this only matters after hideCamera.
            this.showCamera = true;
            return this;
        }

        public Builder crop() {
            this.crop = true;
            return this;
        }

        public Builder setCropSize(int aspectX, int aspectY, int outputWidth, int outputHeight) {
            // Setting a crop size also turns cropping on, so crop() need not be called as well.
            this.crop = true;
            this.aspectX = aspectX;
            this.aspectY = aspectY;
            this.outputWidth = outputWidth;
            this.outputHeight = outputHeight;
            return this;
        }

        public Builder setRequestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public Builder setOutputPath(String outputPath) {
            this.outputPath = outputPath;
            return this;
        }

        public Builder setSelectedPaths(ArrayList<String> list) {
            this.selectedPaths = list;
            return this;
        }

        public Builder setToolbarColor(int toolbarColor) {
            this.toolbarColor = toolbarColor;
            return this;
        }

        public Builder setToolbarTextColor(int toolbarTextColor) {
            this.toolbarTextColor = toolbarTextColor;
            return this;
        }

        public Builder setStatusBarColor(int statusBarColor) {
            this.statusBarColor = statusBarColor;
            return this;
        }

        public Builder setBackgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public Builder hideCamera() {
            this.showCamera = false;
            return this;
        }

        public Builder setImageCount(int count) {
            this.imageCount = count;
            return this;
        }

        public Builder multiSelect() {
            this.multiSelect = true;
            return this;
        }

        public Builder hidePreview() {
            this.showPreview = false;
            return this;
        }

        public Builder attachTo(ViewGroup mRootLayout) {
            // Shortcut for four columns with no delete icons.
            return attachTo(mRootLayout, 4, false);
        }

        public Builder attachTo(ViewGroup root, int columns, boolean showDeleteIcon) {
            // An empty root gets a new grid. Otherwise its first child is taken as the grid added
            // earlier and must be a GridViewForScrollView, or the cast fails; repeated calls
            // therefore share one adapter.
            if (root.getChildCount() == 0) {
                //如果root没有子元素，就代表还没设置过图片gridview，那么就新建一个
                GridViewForScrollView gridView = new GridViewForScrollView(root.getContext());
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                gridView.setLayoutParams(params);
                // Spacing is 3 dp with delete icons and 10 dp without, converted to pixels for the
                // root's context.
                if (showDeleteIcon) {
                    gridView.setHorizontalSpacing(Utils.dp2px(root.getContext(), 3));
                    gridView.setVerticalSpacing(Utils.dp2px(root.getContext(), 3));
                } else {
                    gridView.setHorizontalSpacing(Utils.dp2px(root.getContext(), 10));
                    gridView.setVerticalSpacing(Utils.dp2px(root.getContext(), 10));
                }

                gridView.setNumColumns(columns);
                // Columns stretch to share the row width equally.
                gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
                adapter = new SimpleImageAdapter(root, showDeleteIcon, columns);
                gridView.setAdapter(adapter);
                root.addView(gridView);
            } else {
                //如果root有子元素，就代表设置过图片gridview，那么取出已有的adapter就行了
                adapter = (SimpleImageAdapter) ((GridViewForScrollView) root.getChildAt(0)).getAdapter();
            }
            return this;
        }

        public ImageConfig build() {
            return new ImageConfig(this);
        }
    }
}
