/*
 * Shared binding for received-message rows. After the base header binding, it registers a status
 * callback while the message is still in progress. It shows the optional progress bar only in that
 * state and loads the adapter's avatar URL with Picasso, falling back to the default head image.
 * The callback lives in one field reused for every message the holder binds; on success or error
 * it moves to the UI thread and asks the adapter to redraw this row.
 */
package com.zalletia.imlibrary.viewholder;

import android.app.Activity;
import android.view.View;
import android.widget.ProgressBar;

import com.zalletia.imlibrary.R;
import com.zalletia.imlibrary.adapter.ChatAdapter;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMMessage;
import com.norvatia.loho.baselibrary.utils.StringHelper;
import com.norvatia.loho.baselibrary.utils.Utils;
import com.squareup.picasso.Picasso;

public class BaseRecChatViewHolder extends BaseChatViewHolder {
    /**
     * Not bound from the layout here; it stays null unless a subclass sets it, which is why
     * bindData checks it before use.
     */
    ProgressBar progressBar;

    /**
     * Created once per holder and reattached to each in-progress message it binds.
     */
    protected EMCallBack callback;

    public BaseRecChatViewHolder(View itemView, ChatAdapter adapter) {
        super(itemView, adapter);
    }

    @Override
    public void bindData(final EMMessage message) {
        super.bindData(message);
        if (message.status() == EMMessage.Status.INPROGRESS) {
            attachStatusCallback(message);
        }
        if (progressBar != null) {
            Utils.setGone(progressBar, message.status() != EMMessage.Status.INPROGRESS);
        }
        if(StringHelper.isNotEmpty(adapter.getAvatarUrl())){
            Picasso.with(adapter.getContext())
                    .load(adapter.getAvatarUrl())
                    .placeholder(adapter.isSendEnabled() ? R.mipmap.ic_im_default_head : R.mipmap.ic_im_default_head)
                    .into(mRivAvatar);
        }else{
            mRivAvatar.setImageResource(adapter.isSendEnabled() ? R.mipmap.ic_im_default_head : R.mipmap.ic_im_default_head);
        }
    }

    protected void attachStatusCallback(final EMMessage message) {
        if (callback == null) {
            callback = new EMCallBack() {
                @Override
                public void onSuccess() {
                    // The refresh is posted with runOnUiThread because RecyclerView updates must
                    // run on the UI thread; the cast requires the adapter's context to be an
                    // Activity.
                    if(adapter!=null && adapter.getContext()!=null){
                        ((Activity) adapter.getContext()).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Uses the holder's position at the moment the Runnable runs, so
                                // it redraws whatever row this holder shows then.
                                adapter.notifyItemChanged(getLayoutPosition());
                            }
                        });
                    }
                }

                @Override
                public void onProgress(int progress, String status) {

                }

                @Override
                public void onError(int code, String error) {
                    if(adapter!=null && adapter.getContext()!=null){
                        ((Activity) adapter.getContext()).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                adapter.notifyItemChanged(getLayoutPosition());
                            }
                        });
                    }
                }
            };
        }
        message.setMessageStatusCallback(callback);
    }
}
