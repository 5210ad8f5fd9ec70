/*
 * Feeds a folder picker list whose first row is an all-images entry, with each later row mapped to
 * a folder shifted by one. getView draws names, image counts and covers through the ImageLoader
 * taken from ImageConfig, and shows the indicator on the row equal to selectedIndex. Position 0
 * has no Folder object, so getFolder and getItem return null there.
 */
package com.norvatia.loho.albumlibrary;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件夹列表
 */
public class FolderAdapter extends BaseAdapter {

    private static final String TAG = "FolderAdapter";
    private List<Folder> folders = new ArrayList<>();

    private LayoutInflater inflater;
    private Context context;
    private ImageConfig imageConfig;

    private int selectedIndex = 0;

    public FolderAdapter(Context context, ImageConfig imageConfig) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.imageConfig = imageConfig;
    }

    /**
     * 设置数据集
     *
     * @param folders
     */
    public void setFolders(List<Folder> folders) {
        // A non-empty list is appended to the current folders, while null or empty clears them. In
        // both cases the list is redrawn.
        if (folders != null && folders.size() > 0) {
            this.folders.addAll(folders);
        } else {
            this.folders.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // One extra row for the all-images entry, so an empty folder list still gives a count of
        // 1.
        return folders.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return getFolder(position);
    }

    public Folder getFolder(int i) {
        if (i == 0) {
            return null;
        }
        // Row i shows folders[i - 1], so row 1 is the first folder.
        return folders.get(i - 1);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.imageselector_item_folder, viewGroup, false);
            holder = new ViewHolder(view);
        } else {
            // Reused views carry their ViewHolder as a tag, which the ViewHolder constructor sets.
            holder = (ViewHolder) view.getTag();
        }

        if (holder != null) {
            if (i == 0) {
                holder.folderName.setText(R.string.all_folder);
                // The count is the sum of every folder's image count, followed by the sheet unit
                // string. For example, folders of 3 and 5 images show 8.
                holder.imageNumText.setText("" + countAllImages() + context.getResources().getText(R.string.sheet));
                // The all-images cover is the first folder's cover, and it is skipped when there
                // are no folders.
                if (folders.size() > 0) {
                    Folder folder = folders.get(0);
                    imageConfig.getImageLoader().displayImage(context, folder.cover.path, holder.folderImage);
                }
            } else {
                Folder folder = getFolder(i);
                holder.folderName.setText(folder.name);
                holder.imageNumText.setText("" + folder.images.size() + context.getResources().getText(R.string.sheet));
                imageConfig.getImageLoader().displayImage(context, folder.cover.path, holder.folderImage);
            }
            if (selectedIndex == i) {
                holder.indicator.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the indicator's space, so rows do not shift
                // when the selection moves.
                holder.indicator.setVisibility(View.INVISIBLE);
            }
        }
        return view;
    }

    class ViewHolder {
        ImageView folderImage;
        ImageView indicator;
        TextView folderName;
        TextView imageNumText;

        ViewHolder(View view) {
            folderImage = (ImageView) view.findViewById(R.id.folder_image);
            folderName = (TextView) view.findViewById(R.id.folder_name_text);
            imageNumText = (TextView) view.findViewById(R.id.image_num_text);
            indicator = (ImageView) view.findViewById(R.id.indicator);

            view.setTag(this);
        }

    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    private int countAllImages() {
        int imageNum = 0;
        if (this.folders != null && this.folders.size() > 0) {
            for (Folder folder : this.folders) {
                imageNum += folder.images.size();
            }
        }
        return imageNum;
    }

    /**
     * Redraws only when the index actually changes.
     */
    public void setSelectedIndex(int i) {
        if (selectedIndex != i) {
            selectedIndex = i;
            notifyDataSetChanged();
        }
    }

}
