/*
 * Shows up to ten media items as photo thumbnails and, on a tap, opens the photo editor for the
 * tapped item's path. The photos list given to the constructor is not used for display. It is
 * passed on to EditPhotoActivity together with the tapped path.
 */
package com.norvatia.loho.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvatia.loho.R;
import com.norvatia.loho.baselibrary.adapter.BaseAbstractAdapter;
import com.norvatia.loho.baselibrary.adapter.BaseViewHolder;
import com.norvatia.loho.baselibrary.utils.ImageDisplayHelper;
import com.norvatia.loho.ui.activity.EditPhotoActivity;
import com.norvatia.net.bean.Media;
import com.norvatia.net.bean.PhotoBean;

import java.util.ArrayList;

public class AlbumAdapter extends BaseAbstractAdapter {

    public final ArrayList<PhotoBean> photos;

    public AlbumAdapter(Context context, ArrayList<PhotoBean> list) {
        super(context);
        photos = list;
    }

    @Override
    public int getItemCount() {
        // Caps the row count at ten: 4 items give 4 rows and 15 items give 10, so items past the
        // tenth are never shown.
        return items.size() <= 10 ? items.size() : 10;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_album_list, parent, false);

        return new AlbumHolder(itemView, this);
    }

    static class AlbumHolder extends BaseViewHolder<Media> {

        @BindView(R.id.iv_photo)
        ImageView mIvPhoto;

        /**
         * Stored in bindData so that selectPhoto knows which file was tapped.
         */
        private Media media;

        AlbumAdapter adapter;

        AlbumHolder(View itemView, AlbumAdapter adapter) {
            super(itemView);
            this.adapter = adapter;
        }

        @OnClick(R.id.iv_photo)
        void selectPhoto() {
            EditPhotoActivity.start(adapter.context, media.path, adapter.photos);
        }

        @Override
        public void bindData(Media data) {
            media = data;
            // Loads the thumbnail from the local file path, with the loading image passed as the
            // placeholder.
            ImageDisplayHelper.displayFile(data.path, R.mipmap.ic_loading, mIvPhoto);
        }
    }
}
