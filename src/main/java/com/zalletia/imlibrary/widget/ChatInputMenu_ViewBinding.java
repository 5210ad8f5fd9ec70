/*
 * Fills ChatInputMenu's three child-view fields from the source view and clears them on unbind.
 * The emote field is bound to the chat_face_view id and typed as ChatEmoteView.
 */
package com.zalletia.imlibrary.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.imlibrary.R;

public class ChatInputMenu_ViewBinding<T extends ChatInputMenu> implements Unbinder {
    protected T target;

    @UiThread
    public ChatInputMenu_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup fails if the id is missing or the view has a different type, so the layout
        // must provide all three.
        target.mChatInputView = Utils.findRequiredViewAsType(source, R.id.chat_input_view, "field 'mChatInputView'", ChatInputView.class);
        target.mChatExtendView = Utils.findRequiredViewAsType(source, R.id.chat_extend_view, "field 'mChatExtendView'", ChatExtendView.class);
        target.mChatEmoteView = Utils.findRequiredViewAsType(source, R.id.chat_face_view, "field 'mChatEmoteView'", ChatEmoteView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mChatInputView = null;
        target.mChatExtendView = null;
        target.mChatEmoteView = null;

        this.target = null;
    }
}
