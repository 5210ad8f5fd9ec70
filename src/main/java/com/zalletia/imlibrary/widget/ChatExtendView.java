/*
 * Shows the chat extension menu, a horizontal row with picture, photo and plan entries, and
 * forwards each click to one OnChatExtendClickListener. The null checks drop any click that
 * arrives before a listener is set. setPlanVisible lets the host hide the plan entry, which is the
 * only entry held in a field.
 */
package com.zalletia.imlibrary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalletia.imlibrary.R;
import com.zalletia.imlibrary.R2;
import com.norvatia.loho.baselibrary.utils.ViewHelper;

public class ChatExtendView extends LinearLayout {

    private OnChatExtendClickListener listener;

    @BindView(R2.id.tv_plan)
    TextView mTvPlan;

    public void setOnChatExtendClickListener(OnChatExtendClickListener listener) {
        this.listener = listener;
    }

    public ChatExtendView(Context context) {
        this(context, null);
    }

    public ChatExtendView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatExtendView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        initView();
    }

    private void initView() {
        ButterKnife.bind(this, LayoutInflater.from(getContext()).inflate(R.layout.widget_chat_extend_menu_view, this, true));
    }

    @OnClick(R2.id.tv_picture)
    void onChoosePhoto() {
        if (listener != null) {
            listener.onChoosePhoto2();
        }
    }

    @OnClick(R2.id.tv_photo)
    void onTakePhoto() {
        if (listener != null) {
            listener.onTakePhoto2();
        }
    }

    @OnClick(R2.id.tv_plan)
    void onChoosePlan() {
        if (listener != null) {
            listener.onChoosePlan2();
        }
    }

    public void setPlanVisible(boolean visible){
        // The gone flag is the inverse of visible, so passing false hides the plan entry and
        // passing true shows it.
        ViewHelper.setGone(mTvPlan, !visible);
    }

    /**
     * Callbacks for the three entries, with each method matching one click handler above.
     */
    public interface OnChatExtendClickListener {
        void onChoosePhoto2();

        void onTakePhoto2();

        void onChoosePlan2();
    }
}
