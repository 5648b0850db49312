/*
 * Declares the chainable setters used to configure a received snap-message chat row: its identity
 * and span size, the values it shows, four slots for click and long-click listeners, and callbacks
 * for bind, unbind and visibility. Each listener slot has two setter forms, one for a plain View
 * listener and one typed on ReceiveSnapMsgModel_ and ReceiveSnapMsg. Every method returns the
 * builder so calls can be chained.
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
 * EpoxyBuildScope marks this builder for Epoxy's Kotlin build DSL, which keeps nested builder
 * blocks from calling the setters of an outer builder.
 */
@EpoxyBuildScope
public interface ReceiveSnapMsgModelBuilder {

  /**
   * Each id overload derives the row's single identity from its arguments; ids should be stable
   * and unique within one controller so diffing can match rows across updates.
   */
  ReceiveSnapMsgModelBuilder id(long id);

  ReceiveSnapMsgModelBuilder id(long id, long id2);

  ReceiveSnapMsgModelBuilder id(CharSequence key);

  ReceiveSnapMsgModelBuilder id(CharSequence key1, CharSequence... keys);

  ReceiveSnapMsgModelBuilder id(CharSequence key, long id);

  ReceiveSnapMsgModelBuilder id(Number... ids);

  /**
   * A null callback leaves span sizing to the model's own rule.
   */
  ReceiveSnapMsgModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  ReceiveSnapMsgModelBuilder hostApp(String hostApp);

  ReceiveSnapMsgModelBuilder type(FileType type);

  ReceiveSnapMsgModelBuilder name(CharSequence name);

  ReceiveSnapMsgModelBuilder avatar(String avatar);

  ReceiveSnapMsgModelBuilder isGroup(boolean isGroup);

  /**
   * Listener slots come in pairs: the plain View form is used as given, and the typed form also
   * receives the model and view.
   */
  ReceiveSnapMsgModelBuilder longClickListener(
      View.OnLongClickListener longClickListener);

  ReceiveSnapMsgModelBuilder longClickListener(
      OnModelLongClickListener<ReceiveSnapMsgModel_, ReceiveSnapMsg> longClickListener);

  ReceiveSnapMsgModelBuilder clickListener(View.OnClickListener clickListener);

  ReceiveSnapMsgModelBuilder clickListener(
      OnModelClickListener<ReceiveSnapMsgModel_, ReceiveSnapMsg> clickListener);

  ReceiveSnapMsgModelBuilder avatarLongListener(View.OnLongClickListener avatarLongListener);

  ReceiveSnapMsgModelBuilder avatarLongListener(
      OnModelLongClickListener<ReceiveSnapMsgModel_, ReceiveSnapMsg> avatarLongListener);

  ReceiveSnapMsgModelBuilder avatarListener(View.OnClickListener avatarListener);

  ReceiveSnapMsgModelBuilder avatarListener(
      OnModelClickListener<ReceiveSnapMsgModel_, ReceiveSnapMsg> avatarListener);

  /**
   * These four callbacks receive the model and view for bind, unbind and visibility events instead
   * of click events.
   */
  ReceiveSnapMsgModelBuilder onBind(
      OnModelBoundListener<ReceiveSnapMsgModel_, ReceiveSnapMsg> listener);

  ReceiveSnapMsgModelBuilder onUnbind(
      OnModelUnboundListener<ReceiveSnapMsgModel_, ReceiveSnapMsg> listener);

  ReceiveSnapMsgModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ReceiveSnapMsgModel_, ReceiveSnapMsg> listener);

  ReceiveSnapMsgModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<ReceiveSnapMsgModel_, ReceiveSnapMsg> listener);
}
