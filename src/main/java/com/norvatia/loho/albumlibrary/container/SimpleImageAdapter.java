/*
 * Backs the attached image grid with its own copy of image paths. Each cell is a frame holding a
 * center-cropped picture and a 20dp delete mark pinned to the top right. setPaths replaces the
 * copy and refreshes the grid. getView reuses cells through a ViewHolder kept in the view tag,
 * sizes each cell as a square and hands the path to the image loader of the current ImageSelector
 * config. Deleting removes a path only from this adapter's copy.
 */
package com.norvatia.loho.albumlibrary.container;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;

import com.norvatia.loho.albumlibrary.ImageLoader;
import com.norvatia.loho.albumlibrary.ImageSelector;
import com.norvatia.loho.albumlibrary.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the selected images as square cells in the grid that ImageConfig.Builder.attachTo adds
 * to a layout. With showDeleteIcon each cell gets a delete mark that removes it.
 */
public class SimpleImageAdapter extends BaseAdapter {

    private final ViewGroup root;
    private final boolean showDeleteIcon;
    private final int columns;
    /**
     * setPaths fills this list by copying, so later changes to the caller's list do not reach the
     * grid, and deletions here do not reach the caller.
     */
    private final List<String> paths = new ArrayList<>();

    public SimpleImageAdapter(ViewGroup root, boolean showDeleteIcon, int columns) {
        this.root = root;
        this.showDeleteIcon = showDeleteIcon;
        this.columns = columns;
    }

    /**
     * Replaces the shown images with paths, in order.
     */
    public void setPaths(List<String> paths) {
        this.paths.clear();
        // A null list leaves the grid empty.
        if (paths != null) {
            this.paths.addAll(paths);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public Object getItem(int position) {
        return paths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Context context = parent.getContext();
        ViewHolder holder;
        if (convertView == null) {
            FrameLayout cell = new FrameLayout(context);
            ImageView image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            ImageView delete = new ImageView(context);
            delete.setImageResource(android.R.drawable.ic_delete);
            int deleteSize = Utils.dp2px(context, 20);
            cell.addView(delete, new FrameLayout.LayoutParams(deleteSize, deleteSize, Gravity.TOP | Gravity.RIGHT));
            holder = new ViewHolder(image, delete);
            // The holder is kept in the tag so a recycled cell can skip building its two image
            // views again.
            cell.setTag(holder);
            convertView = cell;
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Square cells as wide as a column.
        int size = parent instanceof GridView ? ((GridView) parent).getColumnWidth() : 0;
        // When the grid reports no positive column width, as before its first layout, the cell
        // falls back to the root's width split by columns. For example, 900px over 3 columns gives
        // 300px squares. columns must be non-zero for this division.
        if (size <= 0) {
            size = root.getWidth() / columns;
        }
        convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));

        // With no config or no loader, no picture is loaded into the cell.
        ImageLoader loader = ImageSelector.getConfig() == null ? null : ImageSelector.getConfig().getImageLoader();
        if (loader != null) {
            loader.displayImage(context, paths.get(position), holder.image);
        }
        if (showDeleteIcon) {
            holder.delete.setVisibility(View.VISIBLE);
            // The listener is set again on every bind, so it removes the position this cell shows
            // now. The refresh then rebinds the remaining cells with their shifted positions.
            holder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    paths.remove(position);
                    notifyDataSetChanged();
                }
            });
        } else {
            holder.delete.setVisibility(View.GONE);
        }
        return convertView;
    }

    private static class ViewHolder {
        final ImageView image;
        final ImageView delete;

        ViewHolder(ImageView image, ImageView delete) {
            this.image = image;
            this.delete = delete;
        }
    }
}
