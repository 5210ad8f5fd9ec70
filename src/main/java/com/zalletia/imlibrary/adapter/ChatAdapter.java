/*
 * Shows a conversation's EMMessage list in a RecyclerView, picking one of ten sent or received row
 * layouts for text, image, voice, face and plan messages. getItemViewType sorts each message into
 * a MESSAGE_TYPE and returns its ordinal. onCreateViewHolder turns that ordinal back into the
 * matching holder and layout, and onBindViewHolder hands the message to the holder according to
 * its class. Every holder receives the adapter itself, so it can read the conversation id and the
 * avatar, name and chat id kept on the ImMsgExtendParam singleton.
 */
package com.zalletia.imlibrary.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.zalletia.imlibrary.R;
import com.zalletia.imlibrary.param.ImMsgExtendParam;
import com.zalletia.imlibrary.viewholder.RecFaceViewHolder;
import com.zalletia.imlibrary.viewholder.RecPictureViewHolder;
import com.zalletia.imlibrary.viewholder.RecPlanViewHolder;
import com.zalletia.imlibrary.viewholder.RecTextViewHolder;
import com.zalletia.imlibrary.viewholder.RecVoiceViewHolder;
import com.zalletia.imlibrary.viewholder.SendFaceViewHolder;
import com.zalletia.imlibrary.viewholder.SendPictureViewHolder;
import com.zalletia.imlibrary.viewholder.SendPlanViewHolder;
import com.zalletia.imlibrary.viewholder.SendTextViewHolder;
import com.zalletia.imlibrary.viewholder.SendVoiceViewHolder;
import com.hyphenate.chat.EMMessage;
import com.norvatia.loho.baselibrary.adapter.BaseAbstractAdapter;

public class ChatAdapter extends BaseAbstractAdapter<EMMessage> {

    /**
     * Set only through setConversationId and read back by getConversationId; it stays null until
     * set.
     */
    private String conversationId;

    /**
     * Redraws every row so that holders bind again and pick up the current values from the
     * ImMsgExtendParam singleton.
     */
    public void updateExtendParam(ImMsgExtendParam imMsgExtendParam) {
        notifyDataSetChanged();
    }

    /**
     * Row kinds, whose ordinals serve as the RecyclerView view types, so getItemViewType and
     * onCreateViewHolder must test the same constants; UNKNOWN covers messages that match no rule.
     */
    public enum MESSAGE_TYPE {
        REC_TXT,
        SENT_TXT,
        SENT_IMAGE,
        REC_IMAGE,
        REC_VOICE,
        SENT_VOICE,
        REC_FACE,
        SENT_FACE,
        REC_COMMODITY,
        SENT_COMMODITY,
        UNKNOWN;
    }

    public ChatAdapter(Context context) {
        super(context);
    }

    /**
     * Gives the id of the message at position 0, or an empty string when getItem(0) yields null.
     */
    public String getFirstMsgId() {
        EMMessage message = getItem(0);
        return message != null ? message.getMsgId() : "";
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    /**
     * These getters read the ImMsgExtendParam singleton on every call, so values set there after
     * construction appear on the next bind.
     */
    public String getAvatarUrl() {
        return ImMsgExtendParam.getInstance().memberAvatar;
    }

    public String getNickName() {
        return ImMsgExtendParam.getInstance().avatar;
    }


    public String getConversationId() {
        return conversationId;
    }





    public String getExtendParamValue() {
        return ImMsgExtendParam.getInstance().chatId;
    }


    /**
     * Always returns true.
     */
    public boolean isSendEnabled() {
        return true;
    }

    @Override
    public int getItemViewType(int position) {
        // This default is kept for null items, for text messages flagged as voice calls and for
        // any message type other than text, image or voice.
        MESSAGE_TYPE type = MESSAGE_TYPE.UNKNOWN;
        EMMessage message = getItem(position);
        if (message != null) {
            // RYFACE is tested before planInfo and before the message type, so a flagged message
            // becomes a face row whatever its type; for example, a received TXT message with
            // RYFACE true becomes REC_FACE, ordinal 6.
            if (message.getBooleanAttribute("RYFACE", false)) {//表情特殊属性
                type = (message.direct() == EMMessage.Direct.RECEIVE) ? MESSAGE_TYPE.REC_FACE : MESSAGE_TYPE.SENT_FACE;
            } else if (message.getBooleanAttribute("planInfo", false)) {//方案特殊属性
                type = (message.direct() == EMMessage.Direct.RECEIVE) ? MESSAGE_TYPE.REC_COMMODITY : MESSAGE_TYPE.SENT_COMMODITY;
            } else {
                if (message.getType() == EMMessage.Type.TXT) {
                    // Text messages that carry is_voice_call get no text row and stay UNKNOWN.
                    if (!message.getBooleanAttribute("is_voice_call", false)) {
                        type = (message.direct() == EMMessage.Direct.RECEIVE) ? MESSAGE_TYPE.REC_TXT : MESSAGE_TYPE.SENT_TXT;
                    }
                } else if (message.getType() == EMMessage.Type.IMAGE) {
                    type = (message.direct() == EMMessage.Direct.RECEIVE) ? MESSAGE_TYPE.REC_IMAGE : MESSAGE_TYPE.SENT_IMAGE;
                } else if (message.getType() == EMMessage.Type.VOICE) {
                    type = (message.direct() == EMMessage.Direct.RECEIVE) ? MESSAGE_TYPE.REC_VOICE : MESSAGE_TYPE.SENT_VOICE;
                }
            }
        }
        // Ordinals follow declaration order, so reordering the enum renumbers the view types, but
        // both methods still agree because both compare ordinals.
        return type.ordinal();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each ordinal selects a layout and holder; any value not matched, including UNKNOWN
        // (ordinal 10), falls through to a sent text holder.
        return (viewType == MESSAGE_TYPE.REC_TXT.ordinal())
                ? new RecTextViewHolder(inflater.inflate(R.layout.item_rec_text_view, parent, false), ChatAdapter.this)
                : (viewType == MESSAGE_TYPE.SENT_TXT.ordinal())
                ? new SendTextViewHolder(inflater.inflate(R.layout.item_send_text_view, parent, false), ChatAdapter.this)
                : (viewType == MESSAGE_TYPE.REC_IMAGE.ordinal())
                ? new RecPictureViewHolder(inflater.inflate(R.layout.item_rec_picture_view, parent, false), ChatAdapter.this)
                : (viewType == MESSAGE_TYPE.SENT_IMAGE.ordinal())
                ? new SendPictureViewHolder(inflater.inflate(R.layout.item_send_picture_view, parent, false), ChatAdapter.this)
                : (viewType == MESSAGE_TYPE.REC_VOICE.ordinal())
                ? new RecVoiceViewHolder(inflater.inflate(R.layout.item_rec_voice_view, parent, false), ChatAdapter.this)
                : (viewType == MESSAGE_TYPE.SENT_VOICE.ordinal())
                ? new SendVoiceViewHolder(inflater.inflate(R.layout.item_send_voice_view, parent, false), ChatAdapter.this)
                : (viewType == MESSAGE_TYPE.REC_FACE.ordinal())
                ? new RecFaceViewHolder(inflater.inflate(R.layout.item_rec_face_view, parent, false), ChatAdapter.this)
                : (viewType == MESSAGE_TYPE.SENT_FACE.ordinal())
                ? new SendFaceViewHolder(inflater.inflate(R.layout.item_send_face_view, parent, false), ChatAdapter.this)
                : (viewType == MESSAGE_TYPE.REC_COMMODITY.ordinal())
                ? new RecPlanViewHolder(inflater.inflate(R.layout.item_rec_plan_view, parent, false), ChatAdapter.this)
                : (viewType == MESSAGE_TYPE.SENT_COMMODITY.ordinal())
                ? new SendPlanViewHolder(inflater.inflate(R.layout.item_send_plan_view, parent, false), ChatAdapter.this)
                : new SendTextViewHolder(inflater.inflate(R.layout.item_send_text_view, parent, false), ChatAdapter.this);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch goes by holder class, not by view type, so a message given the UNKNOWN fallback
        // holder is bound as sent text.
        if (holder instanceof RecTextViewHolder) {
            ((RecTextViewHolder) holder).bindData(getItem(position));
        } else if (holder instanceof SendTextViewHolder) {
            ((SendTextViewHolder) holder).bindData(getItem(position));
        } else if (holder instanceof RecPictureViewHolder) {
            ((RecPictureViewHolder) holder).bindData(getItem(position));
        } else if (holder instanceof SendPictureViewHolder) {
            ((SendPictureViewHolder) holder).bindData(getItem(position));
        } else if (holder instanceof RecVoiceViewHolder) {
            ((RecVoiceViewHolder) holder).bindData(getItem(position));
        } else if (holder instanceof SendVoiceViewHolder) {
            ((SendVoiceViewHolder) holder).bindData(getItem(position));
        } else if (holder instanceof RecFaceViewHolder) {
            ((RecFaceViewHolder) holder).bindData(getItem(position));
        } else if (holder instanceof SendFaceViewHolder) {
            ((SendFaceViewHolder) holder).bindData(getItem(position));
        } else if (holder instanceof RecPlanViewHolder) {
            ((RecPlanViewHolder) holder).bindData(getItem(position));
        } else if (holder instanceof SendPlanViewHolder) {
            ((SendPlanViewHolder) holder).bindData(getItem(position));
        }
    }

}
