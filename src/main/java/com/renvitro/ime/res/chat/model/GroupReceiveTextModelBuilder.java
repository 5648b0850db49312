/*
 * Declares the chainable setters that configure one received group text row before it joins an
 * Epoxy list, and each setter returns the same builder so calls can be strung together in any
 * order. The @EpoxyBuildScope marker keeps a nested Kotlin build lambda from silently calling an
 * enclosing builder's setters. Epoxy expects an id to be set before the model is added to a
 * controller.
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
 * A builder interface to generate {@link GroupReceiveTextModel_} */
@EpoxyBuildScope
public interface GroupReceiveTextModelBuilder {
  /**
   * Epoxy diffs rows by this id, so it must be unique among the rows built in one pass and stay
   * the same for the same message across rebuilds, or the row is rebound and animated as if it
   * were new.
   */
  GroupReceiveTextModelBuilder id(long id);

  GroupReceiveTextModelBuilder id(long id1, long id2);

  GroupReceiveTextModelBuilder id(CharSequence key);

  GroupReceiveTextModelBuilder id(CharSequence key1, long id1);

  /**
   * All keys are folded into the single long id the model keeps, so the same key sequence always
   * yields the same id.
   */
  GroupReceiveTextModelBuilder id(CharSequence key1, CharSequence... otherKeys);

  GroupReceiveTextModelBuilder id(Number... ids);

  GroupReceiveTextModelBuilder onBind(
      OnModelBoundListener<GroupReceiveTextModel_, GroupReceiveText> onModelBoundListener);

  GroupReceiveTextModelBuilder onUnbind(
      OnModelUnboundListener<GroupReceiveTextModel_, GroupReceiveText> onModelUnboundListener);

  /**
   * Visibility callbacks fire only while an Epoxy visibility tracker is attached to the
   * RecyclerView; without one this listener is stored but never called.
   */
  GroupReceiveTextModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<GroupReceiveTextModel_, GroupReceiveText> onModelVisibilityStateChangedListener);

  GroupReceiveTextModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<GroupReceiveTextModel_, GroupReceiveText> onModelVisibilityChangedListener);

  GroupReceiveTextModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  GroupReceiveTextModelBuilder content(String content);

  GroupReceiveTextModelBuilder name(CharSequence name);

  GroupReceiveTextModelBuilder ellipsis(boolean ellipsis);

  GroupReceiveTextModelBuilder ellipsesListener(EllipsisTextView.EllipsisListener ellipsesListener);

  /**
   * A bare null matches both expandClickListener overloads, so a Java caller clearing the listener
   * must cast null to one of the two listener types.
   */
  GroupReceiveTextModelBuilder expandClickListener(View.OnClickListener expandClickListener);

  /**
   * The model-aware form receives the model, the bound view, the clicked child and the adapter
   * position, so the handler can read this row's values from the model instead of capturing them
   * when the row is built.
   */
  GroupReceiveTextModelBuilder expandClickListener(
      OnModelClickListener<GroupReceiveTextModel_, GroupReceiveText> expandClickListener);

  GroupReceiveTextModelBuilder expanded(boolean expanded);

  GroupReceiveTextModelBuilder longClickListener(View.OnLongClickListener longClickListener);

  GroupReceiveTextModelBuilder longClickListener(
      OnModelLongClickListener<GroupReceiveTextModel_, GroupReceiveText> longClickListener);

  GroupReceiveTextModelBuilder avatar(String avatar);

  GroupReceiveTextModelBuilder avatarListener(View.OnClickListener avatarListener);

  GroupReceiveTextModelBuilder avatarListener(
      OnModelClickListener<GroupReceiveTextModel_, GroupReceiveText> avatarListener);

  GroupReceiveTextModelBuilder avatarLongListener(View.OnLongClickListener avatarLongListener);

  GroupReceiveTextModelBuilder avatarLongListener(
      OnModelLongClickListener<GroupReceiveTextModel_, GroupReceiveText> avatarLongListener);

  GroupReceiveTextModelBuilder index(String index);

  GroupReceiveTextModelBuilder quoteRecord(ChatRecordQuote quoteRecord);

  GroupReceiveTextModelBuilder quoteRecordClickListener(
      OnChatRecordQuoteClickListener quoteRecordClickListener);

  GroupReceiveTextModelBuilder hostApp(String hostApp);

  GroupReceiveTextModelBuilder contactShownInfoProvider(
      ContactShownInfoProvider contactShownInfoProvider);

  GroupReceiveTextModelBuilder richTextClickListener(
      OnRichClickListener richTextClickListener);

  GroupReceiveTextModelBuilder needSendReceipt(boolean needSendReceipt);
}
