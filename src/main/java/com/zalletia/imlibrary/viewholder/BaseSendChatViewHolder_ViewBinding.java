/*
 * Extends the base binding for sent rows. It looks up the progress bar and status icon, wires a
 * debounced click on the status icon to onResendMessage, and copies the send-failure string from
 * resources into the holder. unbind reads target before the base unbind nulls it, then clears
 * these fields and removes the click listener.
 */
package com.zalletia.imlibrary.viewholder;

import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.imlibrary.R;

public class BaseSendChatViewHolder_ViewBinding<T extends BaseSendChatViewHolder> extends BaseChatViewHolder_ViewBinding<T> {
    private View statusView;

    @UiThread
    public BaseSendChatViewHolder_ViewBinding(final T target, View source) {
        super(target, source);

        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_status, "field 'mIvStatus' and method 'onResendMessage'");
        target.mIvStatus = Utils.castView(view, R.id.iv_status, "field 'mIvStatus'", ImageView.class);
        statusView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onResendMessage();
            }
        });

        Resources res = source.getResources();
        target.mToastSendFail = res.getString(R.string.toast_im_send_fail);
    }

    @Override
    public void unbind() {
        // Captured first because super.unbind sets this.target to null.
        T target = (T) this.target;

        super.unbind();

        target.mProgressBar = null;
        target.mIvStatus = null;

        // Removing the listener drops the anonymous listener's reference to the holder.
        statusView.setOnClickListener(null);
        statusView = null;
    }
}
