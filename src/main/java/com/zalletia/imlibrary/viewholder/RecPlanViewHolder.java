/*
 * Shows a received text message whose body is JSON for a plan as a card with a cover image, title
 * and subtitle. Each bind parses the text with Gson into plan. When parsing yields null, the card
 * is reset to the default image and empty text. Tapping the card posts a PlanDetailEvent with the
 * parsed plan on the default EventBus.
 */
package com.zalletia.imlibrary.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalletia.imlibrary.R;
import com.zalletia.imlibrary.R2;
import com.zalletia.imlibrary.adapter.ChatAdapter;
import com.zalletia.imlibrary.event.PlanDetailEvent;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.norvatia.loho.baselibrary.utils.StringHelper;
import com.norvatia.net.bean.PlansList;
import com.squareup.picasso.Picasso;

import org.greenrobot.eventbus.EventBus;

public class RecPlanViewHolder extends BaseRecChatViewHolder {
    @BindView(R2.id.tv_name)
    TextView mTvName;

    @BindView(R2.id.tv_detail)
    TextView mTvDetail;

    @BindView(R2.id.iv_img)
    ImageView mIvImg;

    /**
     * Holds the plan of the message bound last; planDetail reads it when the card is tapped.
     */
    private PlansList.PlanDetail plan;

    public RecPlanViewHolder(View itemView, ChatAdapter adapter) {
        super(itemView, adapter);
    }

    @OnClick(R2.id.ll_commodity)
    void planDetail() {
        if (plan != null) {
            EventBus.getDefault().post(new PlanDetailEvent(plan));
        }
    }

    @Override
    public void bindData(EMMessage message) {
        super.bindData(message);
        EMTextMessageBody txtBody = (EMTextMessageBody) message.getBody();
        // Parsed again on every bind. Empty or malformed text gives null and clears the previous
        // card's views.
        plan = parsePlan(txtBody.getMessage());
        if (plan != null) {
            if (StringHelper.isNotEmpty(plan.planRecommendCover)) {
                Picasso.with(adapter.getContext()).load(plan.planRecommendCover)
                        .placeholder(R.drawable.ic_picture_default).into(mIvImg);
            } else {
                // Cancelled before the default image is set, or else a load started for a previous
                // message could overwrite it.
                Picasso.with(adapter.getContext()).cancelRequest(mIvImg);
                mIvImg.setImageResource(R.drawable.ic_picture_default);
            }
            StringHelper.setText(plan.planTitle, mTvName);
            StringHelper.setText(plan.planSubtitle, mTvDetail);
        } else {
            Picasso.with(adapter.getContext()).cancelRequest(mIvImg);
            mIvImg.setImageResource(R.drawable.ic_picture_default);
            mTvName.setText("");
            mTvDetail.setText("");
        }
    }

    private PlansList.PlanDetail parsePlan(String txt) {
        // Empty text returns null without parsing. Malformed JSON also returns null.
        try {
            // Only JsonSyntaxException is caught; a JSON object without the expected keys still
            // yields a plan with those fields unset.
            return StringHelper.isNotEmpty(txt) ? new Gson().fromJson(txt, PlansList.PlanDetail.class) : null;
        } catch (JsonSyntaxException e) {
            return null;
        }
    }
}
