/*
 * The chainable setters for a snap-message row model. They cover ids, lifecycle and visibility
 * listeners, display values (host app, group flag, file type, avatar, message state, name) and
 * several click and long-click handlers. Every method returns the builder, so calls can be
 * chained. The EpoxyBuildScope annotation marks the interface as a building scope for Epoxy's
 * model DSL.
 */
package com.renvitro.ime.res.chat.model;

import android.view.View;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelLongClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.renvitro.ime.data.cross.file.FileType;

/**
 * Builder interface for {@link SendSnapMsgModel_}.
 */
@EpoxyBuildScope
public interface SendSnapMsgModelBuilder {
  /**
   * The id overloads take a single number, a pair, text, text with a numeric or text suffix, or a
   * list of numbers.
   */
  SendSnapMsgModelBuilder id(long id);

  SendSnapMsgModelBuilder id(long id1, long id2);

  SendSnapMsgModelBuilder id(CharSequence id);

  SendSnapMsgModelBuilder id(CharSequence id1, long id2);

  SendSnapMsgModelBuilder id(CharSequence id1, CharSequence... idSuffixes);

  SendSnapMsgModelBuilder id(Number... ids);

  SendSnapMsgModelBuilder onBind(
      OnModelBoundListener<SendSnapMsgModel_, SendSnapMsg> listener);

  SendSnapMsgModelBuilder onUnbind(
      OnModelUnboundListener<SendSnapMsgModel_, SendSnapMsg> listener);

  SendSnapMsgModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<SendSnapMsgModel_, SendSnapMsg> listener);

  SendSnapMsgModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<SendSnapMsgModel_, SendSnapMsg> listener);

  /**
   * Display values: hostApp, avatar and msgState are object types and can take null, while group
   * takes a plain boolean.
   */
  SendSnapMsgModelBuilder hostApp(String hostApp);

  SendSnapMsgModelBuilder group(boolean group);

  SendSnapMsgModelBuilder type(FileType type);

  SendSnapMsgModelBuilder avatar(String avatar);

  SendSnapMsgModelBuilder msgState(Integer msgState);

  SendSnapMsgModelBuilder name(CharSequence name);

  /**
   * Each handler has two forms: one receives the model-aware Epoxy callback, the other a plain
   * Android view listener.
   */
  SendSnapMsgModelBuilder taskStateClickListener(OnModelClickListener<SendSnapMsgModel_, SendSnapMsg> taskStateClickListener);

  SendSnapMsgModelBuilder taskStateClickListener(View.OnClickListener taskStateClickListener);

  SendSnapMsgModelBuilder clickListener(OnModelClickListener<SendSnapMsgModel_, SendSnapMsg> clickListener);

  SendSnapMsgModelBuilder clickListener(View.OnClickListener clickListener);

  SendSnapMsgModelBuilder longClickListener(OnModelLongClickListener<SendSnapMsgModel_, SendSnapMsg> longClickListener);

  SendSnapMsgModelBuilder longClickListener(View.OnLongClickListener longClickListener);

  /**
   * The avatar has its own click and long-click handlers, separate from the handlers for the whole
   * row.
   */
  SendSnapMsgModelBuilder avatarLongListener(OnModelLongClickListener<SendSnapMsgModel_, SendSnapMsg> avatarLongListener);

  SendSnapMsgModelBuilder avatarLongListener(View.OnLongClickListener avatarLongListener);

  SendSnapMsgModelBuilder avatarListener(OnModelClickListener<SendSnapMsgModel_, SendSnapMsg> avatarListener);

  SendSnapMsgModelBuilder avatarListener(View.OnClickListener avatarListener);

  /**
   * Lets the caller supply a callback that decides the row's span in a grid layout.
   */
  SendSnapMsgModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
