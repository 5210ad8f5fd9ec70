/*
 * Renders the chat input row and switches it between keyboard mode, which shows a text field, and
 * voice mode, which shows a press-to-speak view. Taps on the mode, emote and more buttons change
 * visibility and the soft keyboard locally, then report through one OnChatInputClickListener; the
 * text field's send action goes out the same way. The more button's gone flag is set while text is
 * present in keyboard mode and cleared when the field is empty or in voice mode. Both onTextChange
 * and setVoiceMode keep this rule. Sending does not clear the field; clearInput does.
 */
package com.zalletia.imlibrary.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.OnTouch;

import com.zalletia.imlibrary.R;
import com.norvatia.loho.baselibrary.utils.StringHelper;
import com.norvatia.loho.baselibrary.utils.ToastHelper;
import com.norvatia.loho.baselibrary.utils.Utils;

public class ChatInputView extends LinearLayout implements TextView.OnEditorActionListener {

    /**
     * Toast text shown when send is pressed with an empty field.
     */
    @BindString(2131099716)
    String mToastMessageEmpty;

    private OnChatInputClickListener listener;

    @BindView(2131493021)
    ImageView mIvSetModeVoice;

    @BindView(2131493022)
    ImageView mIvSetModeKeyboard;

    @BindView(2131493026)
    TextView mTvPressToSpeak;

    @BindView(2131493025)
    ImageView mBtnEmoticons;

    @BindView(2131493027)
    ImageView mBtnMore;

    @BindView(2131493023)
    LinearLayout mLlMessage;

    @BindView(2131493024)
    AppCompatEditText mEtChatNewMsg;

    public ChatInputView(Context context) {
        this(context, null);
    }

    public ChatInputView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.HORIZONTAL);
        initView();
    }

    private void initView() {
        ButterKnife.bind(this, LayoutInflater.from(getContext()).inflate(R.layout.widget_chat_input_view, this, true));
        mEtChatNewMsg.setOnEditorActionListener(this);
    }

    public void setOnChatInputClickListener(OnChatInputClickListener listener) {
        this.listener = listener;
    }

    @OnTextChanged(2131493024)
    void onTextChange(CharSequence sequence, int start, int before, int count) {
        // Any text hides the more button, and an empty field brings it back.
        Utils.setGone(mBtnMore, !TextUtils.isEmpty(sequence));
    }

    @OnClick(2131493024)
    void onMessageEditClick() {
        // Going through onChangeModeKeyboard makes the listener receive onInputModeChanged before
        // onEditFocused.
        onChangeModeKeyboard();
        if (listener != null) {
            listener.onEditFocused();
        }
    }

    @OnClick(2131493021)
    void onChangeModeVoice() {
        // The layout is switched and the keyboard hidden before the listener is told, so its
        // handler sees the voice layout.
        setVoiceMode(true);
        setEmoticonIcon(false);
        toggleKeyboard(false);
        if (listener != null) {
            listener.onInputModeChanged();
        }
    }

    @OnClick(2131493022)
    void onChangeModeKeyboard() {
        setVoiceMode(false);
        setEmoticonIcon(false);
        toggleKeyboard(true);
        if (listener != null) {
            listener.onInputModeChanged();
        }
    }

    @OnClick(2131493027)
    void onExtendClick() {
        // With no listener set, the keyboard stays as it is and nothing else happens; onFaceClick
        // below behaves the same.
        if (listener != null) {
            toggleKeyboard(false);
            listener.onExtendClick2();
        }
    }

    @OnClick(2131493025)
    void onFaceClick() {
        if (listener != null) {
            toggleKeyboard(false);
            listener.onFaceClick2();
        }
    }

    public void setEmoticonIcon(boolean isKeyboard) {
        mBtnEmoticons.setImageResource((isKeyboard) ? R.mipmap.ic_im_face : R.mipmap.ic_im_face);
    }

    @OnTouch(2131493026)
    boolean onRecordingVoice(View v, MotionEvent event) {
        // Returning false when no listener is set leaves the touch unhandled.
        return listener != null && listener.onVoiceTouch(v, event);
    }

    private void setVoiceMode(boolean isVoice) {
        Utils.setGone(mIvSetModeVoice, isVoice);
        Utils.setGone(mIvSetModeKeyboard, !isVoice);
        Utils.setGone(mTvPressToSpeak, !isVoice);
        Utils.setGone(mLlMessage, isVoice);
        // In voice mode the more button's gone flag is always cleared; in keyboard mode it follows
        // the same empty-text rule as onTextChange.
        if (isVoice) {
            Utils.setGone(mBtnMore, false);
        } else {
            if (StringHelper.isEmpty(mEtChatNewMsg)) {
                Utils.setGone(mBtnMore, false);
            } else {
                Utils.setGone(mBtnMore, true);
            }
        }
    }

    public void clearInput() {
        // Setting empty text also fires onTextChange, which clears the more button's gone flag.
        mEtChatNewMsg.setText("");
    }

    public void toggleKeyboard(boolean toggleKeyboard) {
        if (toggleKeyboard) {
            Utils.showKeyboard(getContext(), mEtChatNewMsg);
        } else {
            Utils.hideKeyboard(getContext(), mEtChatNewMsg);
        }
    }

    public void appendText(CharSequence text) {
        mEtChatNewMsg.append(text);
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Only the send action is handled. An empty field shows a toast, otherwise the text goes
        // to the listener, and true is returned either way so the editor does not act on the send
        // itself.
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            if (StringHelper.isEmpty(mEtChatNewMsg)) {
                ToastHelper.show(mToastMessageEmpty);
            } else {
                if (listener != null) {
                    listener.onSendMessage(StringHelper.getText(mEtChatNewMsg));
                }
            }
            return true;
        }
        // Other actions return false and keep the editor's default behavior.
        return false;
    }

    /**
     * Callbacks to the owner of this row; ChatInputMenu implements all six.
     */
    public interface OnChatInputClickListener {
        void onExtendClick2();

        void onFaceClick2();

        void onInputModeChanged();

        boolean onVoiceTouch(View v, MotionEvent event);

        void onSendMessage(String message);

        void onEditFocused();
    }
}
