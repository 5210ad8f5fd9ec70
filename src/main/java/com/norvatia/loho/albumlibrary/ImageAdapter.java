/*
 * Backs the image grid. Cells come from the images list; when showCamera is on, a camera tile
 * comes first at position 0 and every image index shifts by one. Selected images live in
 * selectedImages and show a checked icon and a mask; toggleImageSelection and selectImagesByPath
 * change that set and redraw. Cells are square and sized from imageSize, and pictures load only
 * once setImageSize has given a positive size.
 */
package com.norvatia.loho.albumlibrary;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片列表
 */
public class ImageAdapter extends BaseAdapter {

    private static final String TAG = "ImageAdapter";
    private static final int TYPE_CAMERA = 0;
    private static final int TYPE_IMAGE = 1;
    /**
     * Defaults to true, so the camera tile is present until setShowCamera(false) is called.
     */
    private boolean showCamera = true;
    private boolean showCheckBox = true;
    /**
     * 图片的尺寸
     */
    private int imageSize;
    private List<Image> images;
    /**
     * Membership goes through contains and remove, so matching depends on how Image compares.
     */
    private List<Image> selectedImages = new ArrayList<>();
    private LayoutInflater inflater;
    private Context context;
    private AbsListView.LayoutParams itemLayoutParams;
    private ImageConfig imageConfig;

    public ImageAdapter(Context context, List<Image> images, ImageConfig imageConfig) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.images = images;
        this.imageConfig = imageConfig;
        // Until setImageSize runs, cells fill their parent in both directions.
        itemLayoutParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public Object getItem(int position) {
        return getImage(position);
    }

    /**
     * 根据已选路径选中相应的图片
     * @param selectedPaths
     */
    public void selectImagesByPath(ArrayList<String> selectedPaths){
        // Paths with no matching image are skipped. The grid is redrawn only if the selection is
        // non-empty afterwards.
        for(String path : selectedPaths){
            Image image = findImageByPath(path);
            if(image != null){
                selectedImages.add(image);
            }
        }
        if(selectedImages.size() > 0) {
            notifyDataSetChanged();
        }
    }

    /**
     * 根据路径查找相应的图片并返回
     * @param path
     * @return
     */
    private Image findImageByPath(String path){
        if(images != null && images.size() > 0){
            for(Image image : images){
                // Paths match ignoring case, and the first hit is returned.
                if(image.path.equalsIgnoreCase(path)){
                    return image;
                }
            }
        }
        return null;
    }

    /**
     * 设置图片尺寸，用于重新设置GridView Item的大小
     *
     * @param imageSize
     */
    public void setImageSize(int imageSize) {
        if (this.imageSize != imageSize) {
            this.imageSize = imageSize;
            // The square layout params are rebuilt; for example, 240 gives 240x240 cells.
            itemLayoutParams = new AbsListView.LayoutParams(this.imageSize, this.imageSize);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        // With the camera tile, 10 images give 11 cells.
        return showCamera ? images.size() + 1 : images.size();
    }

    public Image getImage(int i) {
        if (showCamera) {
            // In camera mode cell 0 has no image and cell i maps to images[i - 1].
            return i == 0 ? null : images.get(i - 1);
        }
        return images.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        int type = getItemViewType(i);
        if (type == TYPE_CAMERA) {
            // The camera tile is inflated fresh on every call and given a null tag, so it is never
            // reused as an image cell.
            view = inflater.inflate(R.layout.imageselector_item_camera, viewGroup, false);
            view.setTag(null);
        } else if (type == TYPE_IMAGE) {
            ViewHolder holder;
            if (view == null) {
                view = inflater.inflate(R.layout.imageselector_item_image, viewGroup, false);
                holder = new ViewHolder(view);
            } else {
                holder = (ViewHolder) view.getTag();
                // A recycled camera tile carries no holder, so an image cell inflates a new view
                // rather than reuse it.
                if (holder == null) {
                    view = inflater.inflate(R.layout.imageselector_item_image, viewGroup, false);
                    holder = new ViewHolder(view);
                }
            }
            if (showCheckBox) {
                holder.photoCheck.setVisibility(View.VISIBLE);
                // The checked icon and the mask show only for images found in selectedImages;
                // otherwise the unchecked icon shows and the mask is hidden.
                if(selectedImages.contains(getImage(i))){
                    holder.photoCheck.setImageResource(R.drawable.ic_image_select_checked);
                    holder.photoMask.setVisibility(View.VISIBLE);
                }else{
                    holder.photoCheck.setImageResource(R.drawable.ic_image_select_uncheck);
                    holder.photoMask.setVisibility(View.GONE);
                }
            } else {
                holder.photoCheck.setVisibility(View.GONE);
            }
            //图片尺寸确定后才加载图片
            if (imageSize > 0) {
                // Skipped while imageSize is still 0, so nothing loads before setImageSize gives a
                // positive size.
                imageConfig.getImageLoader().displayImage(context, getImage(i).path, holder.photoImage);
            }
        }
        AbsListView.LayoutParams params = (AbsListView.LayoutParams) view.getLayoutParams();
        // Layout params are replaced only when the height differs from imageSize, which covers
        // fresh views and cells made before a size change.
        if (params.height != imageSize) {
            view.setLayoutParams(itemLayoutParams);
        }
        return view;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 (camera) happens only at position 0 with showCamera on; every other cell is an
        // image.
        return (showCamera ? (position == 0 ? TYPE_CAMERA : TYPE_IMAGE) : TYPE_IMAGE);
    }

    class ViewHolder {
        ImageView photoImage;
        View photoMask;
        ImageView photoCheck;

        ViewHolder(View view) {
            photoImage = (ImageView) view.findViewById(R.id.photo_image);
            photoMask = view.findViewById(R.id.photo_mask);
            photoCheck = (ImageView) view.findViewById(R.id.photo_check);
            view.setTag(this);
        }
    }

    public void setShowCheckBox(boolean showCheckBox) {
        // Does not redraw by itself; visible cells change on their next bind.
        this.showCheckBox = showCheckBox;
    }

    public void setShowCamera(boolean showCamera) {
        // Redraws only when the flag flips, since that shifts every image index by one.
        if (this.showCamera != showCamera) {
            this.showCamera = showCamera;
            notifyDataSetChanged();
        }
    }

    public void toggleImageSelection(Image image){
        // An image already selected is removed; any other is added.
        if(selectedImages.contains(image)){
            selectedImages.remove(image);
        }else{
            selectedImages.add(image);
        }
        notifyDataSetChanged();
    }

    public boolean isShowCamera() {
        return showCamera;
    }

}
