/*
 * Declares the chainable setter contract for a GroupSendTextModel_ Epoxy model bound to a
 * GroupSendText view. It carries the message text, the ellipsis and expanded flags, a quoted
 * record and rich-text callbacks. Every method returns this builder, so one chain can set the id,
 * hooks, data and listeners. As in the other Epoxy builders, most listener slots accept either a
 * View listener or a model-aware Epoxy listener.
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

@EpoxyBuildScope
public interface GroupSendTextModelBuilder {

    /**
     * The id overloads all collapse their keys into one model id. Duplicate ids within a single
     * build break Epoxy's diffing.
     */
    GroupSendTextModelBuilder id(long key1, long key2);

    GroupSendTextModelBuilder id(CharSequence key);

    GroupSendTextModelBuilder id(CharSequence key, CharSequence... keyFormatArgs);

    GroupSendTextModelBuilder id(CharSequence key, long seed);

    GroupSendTextModelBuilder id(Number... objects);

    GroupSendTextModelBuilder id(long id);

    GroupSendTextModelBuilder onBind(OnModelBoundListener<GroupSendTextModel_, GroupSendText> listener);

    GroupSendTextModelBuilder onUnbind(OnModelUnboundListener<GroupSendTextModel_, GroupSendText> listener);

    GroupSendTextModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<GroupSendTextModel_, GroupSendText> listener);

    GroupSendTextModelBuilder onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<GroupSendTextModel_, GroupSendText> listener);

    GroupSendTextModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

    GroupSendTextModelBuilder hostApp(String hostApp);

    /**
     * The text arrives as a String here, whereas the plain-text model takes a CharSequence.
     */
    GroupSendTextModelBuilder content(String content);

    /**
     * ellipsis and expanded are two independent flags. Per Epoxy, changing either between builds
     * makes the model differ from its previous build, so the row is rebound.
     */
    GroupSendTextModelBuilder ellipsis(boolean ellipsis);

    GroupSendTextModelBuilder expanded(boolean expanded);

    GroupSendTextModelBuilder name(CharSequence name);

    GroupSendTextModelBuilder avatar(String avatar);

    /**
     * index is passed as a String and is not interpreted by this builder.
     */
    GroupSendTextModelBuilder index(String index);

    GroupSendTextModelBuilder msgState(Integer msgState);

    GroupSendTextModelBuilder contactShownInfoProvider(ContactShownInfoProvider contactShownInfoProvider);

    /**
     * Like the other data attributes, needSendReceipt takes part in Epoxy's change detection
     * between builds.
     */
    GroupSendTextModelBuilder needSendReceipt(boolean needSendReceipt);

    /**
     * The quoted record is passed as a ChatRecordQuote entity. Taps on it are reported through
     * quoteRecordClickListener.
     */
    GroupSendTextModelBuilder quoteRecord(ChatRecordQuote quoteRecord);

    /**
     * These three slots take purpose-specific listener types with no Epoxy-typed overload, so they
     * never receive the model or the adapter position.
     */
    GroupSendTextModelBuilder richTextClickListener(OnRichClickListener richTextClickListener);

    GroupSendTextModelBuilder ellipsesListener(EllipsisTextView.EllipsisListener ellipsesListener);

    GroupSendTextModelBuilder quoteRecordClickListener(OnChatRecordQuoteClickListener quoteRecordClickListener);

    GroupSendTextModelBuilder longClickListener(View.OnLongClickListener longClickListener);

    GroupSendTextModelBuilder longClickListener(
            OnModelLongClickListener<GroupSendTextModel_, GroupSendText> longClickListener);

    /**
     * expandClickListener is the tap slot paired with the expanded flag. Its Epoxy-typed form also
     * supplies the model and the position.
     */
    GroupSendTextModelBuilder expandClickListener(View.OnClickListener expandClickListener);

    GroupSendTextModelBuilder expandClickListener(
            OnModelClickListener<GroupSendTextModel_, GroupSendText> expandClickListener);

    GroupSendTextModelBuilder avatarLongListener(View.OnLongClickListener avatarLongListener);

    GroupSendTextModelBuilder avatarLongListener(OnModelLongClickListener<GroupSendTextModel_, GroupSendText> avatarLongListener);

    GroupSendTextModelBuilder avatarListener(View.OnClickListener avatarListener);

    GroupSendTextModelBuilder avatarListener(OnModelClickListener<GroupSendTextModel_, GroupSendText> avatarListener);

    /**
     * The task-state slot, like the avatar slots, is separate from the row's long-click slot.
     */
    GroupSendTextModelBuilder taskStateClickListener(View.OnClickListener taskStateClickListener);

    GroupSendTextModelBuilder taskStateClickListener(
            OnModelClickListener<GroupSendTextModel_, GroupSendText> taskStateClickListener);

}
