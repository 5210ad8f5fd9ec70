/*
 * Binds ChatMessageFragment's four views and its file-error string from the inflated layout.
 * unbind later sets the four view fields back to null.
 */
package com.zalletia.imlibrary.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.imlibrary.R;
import com.zalletia.imlibrary.widget.ChatInputMenu;
import com.zalletia.imlibrary.widget.VoiceRecorderView;

public class ChatMessageFragment_ViewBinding<T extends ChatMessageFragment> implements Unbinder {
  protected T target;



  @UiThread
  public ChatMessageFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mChatInputMenu = Utils.findRequiredViewAsType(source, R.id.chat_input_menu, "field 'mChatInputMenu'", ChatInputMenu.class);
    target.mVoiceRecorderView = Utils.findRequiredViewAsType(source, R.id.voice_recorder_view, "field 'mVoiceRecorderView'", VoiceRecorderView.class);
    target.mToastFileError = source.getResources().getString(R.string.toast_file_error);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.mChatInputMenu = null;
    target.mVoiceRecorderView = null;
    
    this.target = null;
  }
}
