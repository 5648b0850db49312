/*
 * Declares the chainable setters for an outgoing text message row in a chat list built with the
 * Epoxy library. Each call sets one attribute or listener and returns the builder, so a whole row
 * can be configured in a single expression. The generic listener types tie the builder to its
 * implementing model SendTextModel_ and to the SendText view it binds. Attributes cover the
 * message text, an optional quoted record, send state and receipt, and the ellipsis and expanded
 * display flags. Listeners cover bind and unbind, visibility changes and several click targets.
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
 * In Kotlin, EpoxyBuildScope limits builder scope, so code inside a nested model-building lambda
 * cannot silently call an outer builder's methods.
 */
@EpoxyBuildScope
public interface SendTextModelBuilder {
    /**
     * Each id overload sets the model's identity, which Epoxy uses to match rows between rebuilds
     * when diffing. Ids should therefore be unique among the models of one build.
     */
    SendTextModelBuilder id(long id);

    SendTextModelBuilder id(long id1, long id2);

    SendTextModelBuilder id(CharSequence key);

    SendTextModelBuilder id(
            CharSequence key,
            long id2);

    SendTextModelBuilder id(CharSequence key, CharSequence... otherKeys);

    SendTextModelBuilder id(Number... ids);

    SendTextModelBuilder hostApp(String hostApp);

    SendTextModelBuilder content(String content);

    SendTextModelBuilder contactShownInfoProvider(ContactShownInfoProvider contactShownInfoProvider);

    SendTextModelBuilder quoteRecord(ChatRecordQuote quoteRecord);

    SendTextModelBuilder quoteRecordClickListener(OnChatRecordQuoteClickListener quoteRecordClickListener);

    /**
     * msgState is a boxed Integer, so callers may pass null, unlike the primitive boolean flags.
     */
    SendTextModelBuilder msgState(Integer msgState);

    SendTextModelBuilder index(String index);

    SendTextModelBuilder needSendReceipt(boolean needSendReceipt);

    SendTextModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback);

    SendTextModelBuilder richTextClickListener(OnRichClickListener richTextClickListener);

    SendTextModelBuilder ellipsesListener(EllipsisTextView.EllipsisListener ellipsesListener);

    SendTextModelBuilder ellipsis(boolean isTextMax);

    SendTextModelBuilder expanded(boolean isExpanded);

    /**
     * Bind and unbind listeners receive both the model and the SendText view it is attached to.
     */
    SendTextModelBuilder onBind(
            OnModelBoundListener<SendTextModel_, SendText> onModelBoundListener);

    SendTextModelBuilder onUnbind(
            OnModelUnboundListener<SendTextModel_, SendText> onModelUnboundListener);

    SendTextModelBuilder onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<SendTextModel_, SendText>
                    onModelVisibilityStateChangedListener);

    SendTextModelBuilder onVisibilityChanged(
            OnModelVisibilityChangedListener<SendTextModel_, SendText>
                    onModelVisibilityChangedListener);

    /**
     * Each click setter has two forms. The OnModelClickListener form also receives the model and
     * its view, and the plain View.OnClickListener form receives only the clicked View.
     */
    SendTextModelBuilder expandClickListener(OnModelClickListener<SendTextModel_, SendText> expandClickListener);

    SendTextModelBuilder expandClickListener(View.OnClickListener expandClickListener);

    SendTextModelBuilder taskStateClickListener(OnModelClickListener<SendTextModel_, SendText> taskStateClickListener);

    SendTextModelBuilder taskStateClickListener(View.OnClickListener taskStateClickListener);

    SendTextModelBuilder longClickListener(OnModelLongClickListener<SendTextModel_, SendText> longClickListener);

    SendTextModelBuilder longClickListener(View.OnLongClickListener longClickListener);
}
