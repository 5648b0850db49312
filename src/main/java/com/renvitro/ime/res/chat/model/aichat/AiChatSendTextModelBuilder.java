/*
 * Declares the chainable setters for building AiChatSendText list models with Epoxy: ids, three
 * content fields, click and lifecycle listeners, and grid span size, with every method returning
 * the builder.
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

/**
 * A builder interface for creating {@link AiChatSendText} models.
 */
@EpoxyBuildScope
public interface AiChatSendTextModelBuilder {
    /**
     * The id overloads set the model's identity for list diffing; multi-argument forms merge
     * several values into one id.
     */
    AiChatSendTextModelBuilder id(long id);
    AiChatSendTextModelBuilder id(long id, long id2);
    AiChatSendTextModelBuilder id(CharSequence id);
    AiChatSendTextModelBuilder id(CharSequence id, long id2);
    AiChatSendTextModelBuilder id(CharSequence id, CharSequence... ids);
    AiChatSendTextModelBuilder id(Number... ids);
    /**
     * These hold the text and the action label and icon; the icon is a String, not a resource id.
     */
    AiChatSendTextModelBuilder content(CharSequence content);
    AiChatSendTextModelBuilder actionName(String actionName);
    AiChatSendTextModelBuilder actionIcon(String actionIcon);
    /**
     * Epoxy-form listeners receive the typed model and its AiChatSendText view; View-form
     * listeners receive only the clicked view.
     */
    AiChatSendTextModelBuilder clickListener(OnModelClickListener<AiChatSendTextModel_, AiChatSendText> clickListener);
    AiChatSendTextModelBuilder clickListener(View.OnClickListener clickListener);
    AiChatSendTextModelBuilder doubleClickListener(OnModelClickListener<AiChatSendTextModel_, AiChatSendText> doubleClickListener);
    AiChatSendTextModelBuilder doubleClickListener(View.OnClickListener doubleClickListener);
    AiChatSendTextModelBuilder longClickListener(OnModelLongClickListener<AiChatSendTextModel_, AiChatSendText> longClickListener);
    AiChatSendTextModelBuilder longClickListener(View.OnLongClickListener longClickListener);
    /**
     * Runs when Epoxy binds this model to a view; onUnbind pairs with it on detach.
     */
    AiChatSendTextModelBuilder onBind(OnModelBoundListener<AiChatSendTextModel_, AiChatSendText> listener);
    AiChatSendTextModelBuilder onUnbind(OnModelUnboundListener<AiChatSendTextModel_, AiChatSendText> listener);
    /**
     * Visibility callbacks fire only when an Epoxy visibility tracker is attached to the list.
     */
    AiChatSendTextModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<AiChatSendTextModel_, AiChatSendText> listener);
    AiChatSendTextModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<AiChatSendTextModel_, AiChatSendText> listener);
    /**
     * Decides how many grid spans the model takes.
     */
    AiChatSendTextModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
