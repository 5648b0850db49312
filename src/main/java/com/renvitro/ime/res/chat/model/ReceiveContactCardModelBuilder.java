/*
 * Sets out the chained setters for building a received contact-card row, where each call returns
 * the builder so calls can be chained. It offers six id overloads, bind, unbind and visibility
 * hooks typed to ReceiveContactCardModel_ and ReceiveContactCard, click and long-click listeners
 * in two forms each, the row's hostApp, index and needSendReceipt, the card's avatar, name and
 * member type, and a span-size override.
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

@EpoxyBuildScope
public interface ReceiveContactCardModelBuilder {
  ReceiveContactCardModelBuilder id(long id);

  ReceiveContactCardModelBuilder id(Number... ids);

  ReceiveContactCardModelBuilder id(long key1, long key2);

  ReceiveContactCardModelBuilder id(CharSequence id);

  ReceiveContactCardModelBuilder id(CharSequence key1, CharSequence... keys);

  ReceiveContactCardModelBuilder id(CharSequence key1, long key2);

  ReceiveContactCardModelBuilder onBind(
      OnModelBoundListener<ReceiveContactCardModel_, ReceiveContactCard> listener);

  ReceiveContactCardModelBuilder onUnbind(
      OnModelUnboundListener<ReceiveContactCardModel_, ReceiveContactCard> listener);

  ReceiveContactCardModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<ReceiveContactCardModel_, ReceiveContactCard> listener);

  ReceiveContactCardModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ReceiveContactCardModel_, ReceiveContactCard> listener);

  /**
   * One form takes a listener typed to the model and view classes, and the other takes a plain
   * View listener.
   */
  ReceiveContactCardModelBuilder clickListener(
      OnModelClickListener<ReceiveContactCardModel_, ReceiveContactCard> listener);

  ReceiveContactCardModelBuilder clickListener(
      View.OnClickListener listener);

  ReceiveContactCardModelBuilder longClickListener(
      OnModelLongClickListener<ReceiveContactCardModel_, ReceiveContactCard> listener);

  ReceiveContactCardModelBuilder longClickListener(
      View.OnLongClickListener listener);

  ReceiveContactCardModelBuilder hostApp(String hostApp);

  ReceiveContactCardModelBuilder index(String index);

  ReceiveContactCardModelBuilder needSendReceipt(boolean needSendReceipt);

  ReceiveContactCardModelBuilder cardAvatar(String cardAvatar);

  ReceiveContactCardModelBuilder cardName(String cardName);

  ReceiveContactCardModelBuilder cardMemberType(int cardMemberType);

  /**
   * The callback passed here decides how many grid spans this row uses.
   */
  ReceiveContactCardModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
