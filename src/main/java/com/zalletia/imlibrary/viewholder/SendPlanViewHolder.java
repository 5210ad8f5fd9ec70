/*
 * Shows a sent plan card whose data travels as JSON in the message's text body. bindData parses
 * the JSON with Gson into the plan field, then fills the image, title and subtitle from it or
 * clears them. A tap on the card posts a PlanDetailEvent carrying that same plan on the default
 * EventBus.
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
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.norvatia.loho.baselibrary.utils.StringHelper;
import com.norvatia.net.bean.PlansList;
import com.squareup.picasso.Picasso;

import org.greenrobot.eventbus.EventBus;

public class SendPlanViewHolder extends BaseSendChatViewHolder {

    @BindView(R2.id.tv_name)
    TextView mTvName;
    @BindView(R2.id.tv_detail)
    TextView mTvDetail;
    @BindView(R2.id.iv_img)
    ImageView mIvImg;

    /**
     * Replaced on every bind with a non-null message, and null when the body is empty; planDetail
     * posts nothing while it is null.
     */
    private PlansList.PlanDetail plan;

    public SendPlanViewHolder(View itemView, ChatAdapter adapter) {
        super(itemView, adapter);
    }

    @OnClick(R2.id.ll_commodity)
    void planDetail(){
        if (plan != null)
            EventBus.getDefault().post(new PlanDetailEvent(plan));
    }

    @Override
    public void bindData(EMMessage message) {
        super.bindData(message);
        if (message != null){
            EMTextMessageBody body = (EMTextMessageBody) message.getBody();
            plan = parsePlan(body.getMessage());
            // Both branches set every view, so a recycled row never keeps the previous plan's
            // image or text.
            if (plan != null){
                if (StringHelper.isNotEmpty(plan.planRecommendCover)){
                    Picasso.with(adapter.getContext())
                            .load(plan.planRecommendCover)
                            .placeholder(R.drawable.ic_picture_default)
                            .into(mIvImg);
                }else{
                    // As in the no-plan branch, cancelling keeps an earlier load from landing on
                    // top of the default image.
                    Picasso.with(adapter.getContext()).cancelRequest(mIvImg);
                    mIvImg.setImageResource(R.drawable.ic_picture_default);
                }
                StringHelper.setText(plan.planTitle, mTvName);
                StringHelper.setText(plan.planSubtitle, mTvDetail);
            }else{
                Picasso.with(adapter.getContext()).cancelRequest(mIvImg);
                mIvImg.setImageResource(R.drawable.ic_picture_default);
                mTvName.setText("");
                mTvDetail.setText("");
            }
        }
    }

    /**
     * Returns null for an empty string without calling Gson. A non-empty string that is not valid
     * JSON makes fromJson throw, and nothing here catches it.
     */
    private PlansList.PlanDetail parsePlan(String jsonString){
        PlansList.PlanDetail plan = null;

        if (StringHelper.isNotEmpty(jsonString)){
            Gson gson = new Gson();
            plan = gson.fromJson(jsonString, PlansList.PlanDetail.class);
        }

        return plan;
    }
}
