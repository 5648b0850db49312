/*
 * Declares the chainable setters for the chat-type item model, through which a controller
 * configures each item before adding it to the list. Every method returns the builder, so settings
 * can be chained in one expression. AIChatTypeItemModel_ implements it, keeps the values, and
 * pushes them to an AIChatTypeItem view when the item is bound.
 */
package com.renvitro.ime.res.chat.model.aichat;

import android.view.View;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

@EpoxyBuildScope
public interface AIChatTypeItemModelBuilder {
    /**
     * These id overloads set the model's identity, which the list uses to match items across
     * rebuilds. Each returns the builder, so an id can start a chain.
     */
    AIChatTypeItemModelBuilder id(@androidx.annotation.Nullable CharSequence key);

    AIChatTypeItemModelBuilder id(@androidx.annotation.Nullable CharSequence key, long secondaryKey);

    AIChatTypeItemModelBuilder id(long id);

    AIChatTypeItemModelBuilder id(long id1, long id2);

    AIChatTypeItemModelBuilder id(@androidx.annotation.Nullable CharSequence key, CharSequence... otherKeys);

    AIChatTypeItemModelBuilder id(Number... ids);

    /**
     * Only name and icon are required. The implementing model throws on a null value for either
     * and will not be added to a controller until both have been set.
     */
    AIChatTypeItemModelBuilder name(String name);

    AIChatTypeItemModelBuilder free(boolean free);

    AIChatTypeItemModelBuilder normalColor(int normalColor);

    AIChatTypeItemModelBuilder highlightColor(int highlightColor);

    AIChatTypeItemModelBuilder normalColorBkg(int normalColorBkg);

    AIChatTypeItemModelBuilder highlightColorBkg(int highlightColorBkg);

    AIChatTypeItemModelBuilder icon(String icon);

    AIChatTypeItemModelBuilder actionClickListener(View.OnClickListener actionClickListener);

    /**
     * This is the model-aware form of the listener. The implementation wraps it into a plain click
     * listener, so this overload and the plain one overwrite each other.
     */
    AIChatTypeItemModelBuilder actionClickListener(OnModelClickListener<AIChatTypeItemModel_, AIChatTypeItem> actionClickListener);

    AIChatTypeItemModelBuilder onBind(OnModelBoundListener<AIChatTypeItemModel_, AIChatTypeItem> onModelBoundListener);

    AIChatTypeItemModelBuilder onUnbind(OnModelUnboundListener<AIChatTypeItemModel_, AIChatTypeItem> onModelUnboundListener);

    AIChatTypeItemModelBuilder onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<AIChatTypeItemModel_, AIChatTypeItem> onModelVisibilityStateChangedListener);

    AIChatTypeItemModelBuilder onVisibilityChanged(
            OnModelVisibilityChangedListener<AIChatTypeItemModel_, AIChatTypeItem> onModelVisibilityChangedListener);

    AIChatTypeItemModelBuilder spanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
