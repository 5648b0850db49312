/*
 * Declares the chainable setters for building a received-text chat row model of type
 * ReceiveTextModel_ that is shown by a ReceiveText view. Each call returns the builder, so a
 * caller chains an id, the message fields and its listeners in one expression before the model is
 * added. The id overloads give the stable identity Epoxy uses to tell rows apart when diffing, and
 * the other setters carry the text, its ellipsis and expanded flags, a quoted record, mention
 * handling and a receipt flag. Several listeners come in two forms: a plain Android View listener,
 * or an Epoxy model listener that also receives the model.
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
import com.renvitro.ime.common.view.mention.ContactShownInfoProvider;
import com.renvitro.ime.common.view.mention.OnRichClickListener;
import com.renvitro.ime.res.chat.EllipsisTextView;
import com.renvitro.ime.res.chat.OnChatRecordQuoteClickListener;
import com.renvitro.ime.res.chat.entity.ChatRecordQuote;

/**
 * A builder interface to generate {@link ReceiveTextModel_} objects.
 */
@EpoxyBuildScope
public interface ReceiveTextModelBuilder {
  ReceiveTextModelBuilder id(CharSequence id);

  /**
   * Joins a text id with a numeric suffix, so two rows sharing the prefix "msg" stay distinct with
   * suffixes 1 and 2.
   */
  ReceiveTextModelBuilder id(CharSequence id, long suffix);

  ReceiveTextModelBuilder id(CharSequence id, CharSequence... otherIds);

  ReceiveTextModelBuilder id(long id);

  ReceiveTextModelBuilder id(long id1, long id2);

  /**
   * Varargs form builds one id from several numbers, for rows whose identity spans more than one
   * key.
   */
  ReceiveTextModelBuilder id(Number... ids);

  ReceiveTextModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  ReceiveTextModelBuilder hostApp(String hostNickName);

  ReceiveTextModelBuilder index(String index);

  ReceiveTextModelBuilder content(String content);

  ReceiveTextModelBuilder ellipsis(boolean isEllipsis);

  ReceiveTextModelBuilder expanded(boolean isExpanded);

  ReceiveTextModelBuilder quoteRecord(ChatRecordQuote record);

  ReceiveTextModelBuilder quoteRecordClickListener(
      OnChatRecordQuoteClickListener quoteRecordClickListener);

  ReceiveTextModelBuilder contactShownInfoProvider(
      ContactShownInfoProvider contactShownInfoProvider);

  ReceiveTextModelBuilder richTextClickListener(
      OnRichClickListener richTextClickListener);

  ReceiveTextModelBuilder ellipsesListener(EllipsisTextView.EllipsisListener ellipsesListener);

  ReceiveTextModelBuilder expandClickListener(View.OnClickListener expandClickListener);

  ReceiveTextModelBuilder needSendReceipt(boolean needSendReceipt);

  ReceiveTextModelBuilder longClickListener(View.OnLongClickListener longClickListener);

  /**
   * Model-aware overload: Epoxy passes the ReceiveTextModel_, the bound ReceiveText and the
   * clicked view, so the handler can tell which row was tapped.
   */
  ReceiveTextModelBuilder expandClickListener(
      OnModelClickListener<ReceiveTextModel_, ReceiveText> expandClickListener);

  ReceiveTextModelBuilder longClickListener(
      OnModelLongClickListener<ReceiveTextModel_, ReceiveText> longClickListener);

  /**
   * Runs after Epoxy binds this model to a ReceiveText view; onUnbind runs when that view is
   * released, so work started here can be undone there.
   */
  ReceiveTextModelBuilder onBind(
      OnModelBoundListener<ReceiveTextModel_, ReceiveText> onModelBoundListener);

  ReceiveTextModelBuilder onUnbind(
      OnModelUnboundListener<ReceiveTextModel_, ReceiveText> onModelUnboundListener);

  /**
   * Visibility callbacks report how much of the row is on screen as the list scrolls.
   */
  ReceiveTextModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ReceiveTextModel_, ReceiveText> onModelVisibilityStateChangedListener);

  ReceiveTextModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<ReceiveTextModel_, ReceiveText> onModelVisibilityChangedListener);
}
