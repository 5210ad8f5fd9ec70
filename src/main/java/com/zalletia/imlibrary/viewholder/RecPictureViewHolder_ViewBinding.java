/*
 * Adds the picture view to the base binding and routes debounced clicks on it to pictureDetail.
 * unbind captures the target before the base unbind clears it, then nulls the picture field and
 * removes the click listener.
 */
package com.zalletia.imlibrary.viewholder;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.imlibrary.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class RecPictureViewHolder_ViewBinding<T extends RecPictureViewHolder> extends BaseChatViewHolder_ViewBinding<T> {
    private View clickView;

    @UiThread
    public RecPictureViewHolder_ViewBinding(final T target, View source) {
        super(target, source);

        View view;
        view = Utils.findRequiredView(source, R.id.iv_picture, "field 'mIvPicture' and method 'pictureDetail'");
        target.mIvPicture = Utils.castView(view, R.id.iv_picture, "field 'mIvPicture'", RoundedImageView.class);
        clickView = view;
        // The debouncing listener ignores a repeat tap in quick succession, so one tap opens only
        // one photo screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.pictureDetail();
            }
        });
    }

    @Override
    public void unbind() {
        T target = (T) this.target;

        super.unbind();

        target.mIvPicture = null;

        clickView.setOnClickListener(null);
        clickView = null;
    }
}
