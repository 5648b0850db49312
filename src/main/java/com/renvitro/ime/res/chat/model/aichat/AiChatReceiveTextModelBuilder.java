/*
 * Declares the chainable setters for the received-text chat model: message content, a usage value,
 * several click listeners, a last flag and an int state. Every method returns the builder, so a
 * whole configuration can be written as one chain. The listener setters come in pairs: one takes a
 * plain Android listener, and the other takes a listener typed to AiChatReceiveTextModel_ and
 * AiChatReceiveText, which is also given the model.
 */
package com.renvitro.ime.res.chat.model.aichat;

import android.view.View;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelLongClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.renvitro.ime.data.persistent.proto.AIChatUsage;

@EpoxyBuildScope
public interface AiChatReceiveTextModelBuilder {
    AiChatReceiveTextModelBuilder id(@androidx.annotation.Nullable CharSequence key);

    AiChatReceiveTextModelBuilder id(@androidx.annotation.Nullable CharSequence key, long secondaryKey);

    AiChatReceiveTextModelBuilder id(long id);

    AiChatReceiveTextModelBuilder id(long id1, long id2);

    AiChatReceiveTextModelBuilder id(@androidx.annotation.Nullable CharSequence key, CharSequence... otherKeys);

    AiChatReceiveTextModelBuilder id(Number... ids);

    /**
     * The content is a CharSequence rather than a String, so styled text can be passed through
     * unchanged.
     */
    AiChatReceiveTextModelBuilder content(CharSequence content);

    /**
     * The usage value is of the protobuf type AIChatUsage.
     */
    AiChatReceiveTextModelBuilder usage(AIChatUsage usage);

    AiChatReceiveTextModelBuilder unlimitedUsageClick(View.OnClickListener unlimitedUsageClick);

    AiChatReceiveTextModelBuilder unlimitedUsageClick(
            OnModelClickListener<AiChatReceiveTextModel_, AiChatReceiveText> unlimitedUsageClick);

    AiChatReceiveTextModelBuilder clickListener(View.OnClickListener clickListener);

    AiChatReceiveTextModelBuilder clickListener(
            OnModelClickListener<AiChatReceiveTextModel_, AiChatReceiveText> clickListener);

    AiChatReceiveTextModelBuilder longClickListener(View.OnLongClickListener longClickListener);

    /**
     * Android long-click listeners return a boolean to say whether they consumed the event, so
     * this pair uses the long-click listener types rather than the click ones.
     */
    AiChatReceiveTextModelBuilder longClickListener(
            OnModelLongClickListener<AiChatReceiveTextModel_, AiChatReceiveText> longClickListener);

    AiChatReceiveTextModelBuilder doubleClickListener(View.OnClickListener doubleClickListener);

    AiChatReceiveTextModelBuilder doubleClickListener(
            OnModelClickListener<AiChatReceiveTextModel_, AiChatReceiveText> doubleClickListener);

    AiChatReceiveTextModelBuilder copyClickListener(View.OnClickListener copyClickListener);

    AiChatReceiveTextModelBuilder copyClickListener(
            OnModelClickListener<AiChatReceiveTextModel_, AiChatReceiveText> copyClickListener);

    AiChatReceiveTextModelBuilder last(boolean last);

    AiChatReceiveTextModelBuilder state(int state);

    AiChatReceiveTextModelBuilder onBind(OnModelBoundListener<AiChatReceiveTextModel_, AiChatReceiveText> onModelBoundListener);

    AiChatReceiveTextModelBuilder onUnbind(OnModelUnboundListener<AiChatReceiveTextModel_, AiChatReceiveText> onModelUnboundListener);

    /**
     * The visibility callbacks report state changes and visible percentages only if the list has
     * visibility tracking attached.
     */
    AiChatReceiveTextModelBuilder onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<AiChatReceiveTextModel_, AiChatReceiveText> onModelVisibilityStateChangedListener);

    AiChatReceiveTextModelBuilder onVisibilityChanged(
            OnModelVisibilityChangedListener<AiChatReceiveTextModel_, AiChatReceiveText> onModelVisibilityChangedListener);

    /**
     * A null callback is accepted and leaves the model's own span size in effect.
     */
    AiChatReceiveTextModelBuilder spanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
