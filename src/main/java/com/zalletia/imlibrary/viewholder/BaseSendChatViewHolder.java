/*
 * Shared binding for sent-message rows. Each bind attaches a status callback, then maps the send
 * status to the indicators: the spinner shows only while INPROGRESS and the status icon only on
 * FAIL, and both are hidden for SUCCESS and any other status. The callback is built once per
 * holder and reused. mBoundMessage is overwritten on every bind, so the error handler checks
 * whichever message was bound last. Tapping the status icon reaches onResendMessage through the
 * binding class.
 */
package com.zalletia.imlibrary.viewholder;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.zalletia.imlibrary.R;
import com.zalletia.imlibrary.R2;
import com.zalletia.imlibrary.adapter.ChatAdapter;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMMessage;
import com.norvatia.loho.baselibrary.utils.StringHelper;
import com.norvatia.loho.baselibrary.utils.ToastHelper;
import com.norvatia.loho.baselibrary.utils.Utils;
import com.squareup.picasso.Picasso;

public class BaseSendChatViewHolder extends BaseChatViewHolder {
    @BindView(R2.id.progress_bar)
    ProgressBar mProgressBar;

    @BindView(R2.id.iv_status)
    ImageView mIvStatus;

    /**
     * Filled from resources by the binding class and shown as a toast when a send ends in FAIL.
     */
    @BindString(R2.string.toast_im_send_fail)
    String mToastSendFail;

    protected EMCallBack callback;
    /**
     * Holds the last message passed to attachStatusCallback; the error callback reads it on the UI
     * thread.
     */
    private EMMessage mBoundMessage;
    public BaseSendChatViewHolder(View itemView, ChatAdapter adapter) {
        super(itemView, adapter);
    }

    @OnClick(R2.id.iv_status)
    void onResendMessage() {
    }

    @Override
    public void bindData(EMMessage message) {
        super.bindData(message);
        // Attached for every status, not just INPROGRESS, so a later status change on this message
        // still refreshes the row.
        attachStatusCallback(message);
        switch (message.status()) {
            case SUCCESS:
                Utils.setGone(mProgressBar, true);
                Utils.setGone(mIvStatus, true);
                break;
            case FAIL:
                Utils.setGone(mProgressBar, true);
                Utils.setGone(mIvStatus, false);
                break;
            case INPROGRESS:
                Utils.setGone(mProgressBar, false);
                Utils.setGone(mIvStatus, true);
                break;
            default:
                Utils.setGone(mProgressBar, true);
                Utils.setGone(mIvStatus, true);
                break;
        }
        if(StringHelper.isNotEmpty(adapter.getNickName())){
            Picasso.with(adapter.getContext()).load(adapter.getNickName())
                    .placeholder(R.mipmap.ic_im_default_head).into(mRivAvatar);
        }else{
            mRivAvatar.setImageResource(R.mipmap.ic_im_default_head);
        }
    }

    /**
     * The message is recorded before the callback is attached, so the error handler never sees a
     * null mBoundMessage.
     */
    protected void attachStatusCallback(final EMMessage message) {
        mBoundMessage = message;
        if (callback == null) {
            callback = new EMCallBack() {
                @Override
                public void onSuccess() {
                    if(adapter!=null && adapter.getContext()!=null){
                        ((Activity) adapter.getContext()).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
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
                                // The toast shows only if the last-bound message has reached FAIL;
                                // the row is redrawn either way.
                                if (mBoundMessage.status() == EMMessage.Status.FAIL) {
                                    ToastHelper.show(mToastSendFail);
                                }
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
