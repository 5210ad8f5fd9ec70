/*
 * Composes the chat input bar: a ChatInputView with an extension panel and an emote panel.
 * ChatInputView's callbacks decide which panel to show or hide, and each handler that opens one
 * panel hides the other. Text sends and voice touches go out through ChatInputMenuListener. Emote
 * taps are converted by EaseSmileUtils and appended to the input. Host code sets its listeners
 * after construction and calls hidePanelsIfShown to close the panels.
 */
package com.zalletia.imlibrary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalletia.imlibrary.R;
import com.zalletia.imlibrary.R2;
import com.zalletia.imlibrary.adapter.EmoteIconAdapter;
import com.zalletia.imlibrary.utils.EaseSmileUtils;
import com.norvatia.loho.baselibrary.utils.Utils;

public class ChatInputMenu extends LinearLayout {

    private ChatInputMenuListener listener;

    @BindView(R2.id.chat_input_view)
    ChatInputView mChatInputView;

    @BindView(R2.id.chat_extend_view)
    ChatExtendView mChatExtendView;

    @BindView(R2.id.chat_face_view)
    ChatEmoteView mChatEmoteView;

    public ChatInputMenu(Context context) {
        this(context, null);
    }

    public ChatInputMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatInputMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundResource(R.color.white);
        initView();
    }

    public void setChatInputMenuListener(ChatInputMenuListener listener) {
        this.listener = listener;
    }

    private void initView() {
        ButterKnife.bind(this, LayoutInflater.from(getContext()).inflate(R.layout.widget_chat_input_menu_view, this, true));

        mChatInputView.setOnChatInputClickListener(new ChatInputView.OnChatInputClickListener() {
            @Override
            public void onExtendClick2() {
                // The gone flag is true exactly when the extension panel is visible now, so
                // repeated taps flip it, while the emote panel always gets true.
                Utils.setGone(mChatExtendView, mChatExtendView.getVisibility() == View.VISIBLE);
                Utils.setGone(mChatEmoteView, true);
                mChatInputView.setEmoticonIcon(false);
            }

            @Override
            public void onFaceClick2() {
                // The icon is set from the emote panel's state before the next line changes that
                // state, so both lines read the same pre-tap visibility.
                mChatInputView.setEmoticonIcon(mChatEmoteView.getVisibility() != View.VISIBLE);
                Utils.setGone(mChatEmoteView, mChatEmoteView.getVisibility() == View.VISIBLE);
                Utils.setGone(mChatExtendView, true);
            }

            @Override
            public void onInputModeChanged() {
                // Switching between voice and keyboard closes both panels.
                Utils.setGone(mChatEmoteView, true);
                Utils.setGone(mChatExtendView, true);
            }

            @Override
            public boolean onVoiceTouch(View view, MotionEvent event) {
                // Without a listener the touch is reported as not handled.
                return listener != null && listener.onRecordTouch(view, event);
            }

            @Override
            public void onSendMessage(String msg) {
                if (listener != null) {
                    listener.onMessageSend(msg);
                }
            }

            @Override
            public void onEditFocused() {
                Log.e("___", "关闭了");
                // Touching the text field closes both panels; ChatInputView has already fired
                // onInputModeChanged just before this call.
                Utils.setGone(mChatExtendView, true);
                Utils.setGone(mChatEmoteView, true);
            }
        });

        mChatEmoteView.setOnEmoteClickListener(new EmoteIconAdapter.OnEmoteClickListener() {
            @Override
            public void onEmoteClick(String expression) {
                // The tapped name is looked up in EMOTE_MAP, and the converted text is added at
                // the end of the input field, not at the cursor.
                mChatInputView.appendText(EaseSmileUtils.getSmiledText(getContext(), EaseSmileUtils.EMOTE_MAP.get(expression)));
            }
        });

    }

    /**
     * Returns false after closing a shown panel and true when neither panel was visible, so the
     * caller can tell whether this call changed anything.
     */
    public boolean hidePanelsIfShown() {
        if (mChatExtendView.getVisibility() == View.VISIBLE || mChatEmoteView.getVisibility() == View.VISIBLE) {
            Utils.setGone(mChatExtendView, true);
            Utils.setGone(mChatEmoteView, true);
            mChatInputView.setEmoticonIcon(false);
            return false;
        }
        return true;
    }

    public void setPlanVisible(boolean visible) {
        mChatExtendView.setPlanVisible(visible);
    }

    public void setOnChatExtendClickListener(ChatExtendView.OnChatExtendClickListener listener) {
        mChatExtendView.setOnChatExtendClickListener(listener);
    }

    public void clearInput() {
        mChatInputView.clearInput();
    }

    public interface ChatInputMenuListener {
        void onInputChanged(CharSequence sequence);

        void onMessageSend(String msg);

        boolean onRecordTouch(View view, MotionEvent event);

        void onExpressionSelected(String expression);
    }
}
