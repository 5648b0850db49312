/*
 * Declares the chaining setters for one action row; AIChatActionItemModel_ implements each one and
 * narrows the return type to itself.
 */
package com.renvitro.ime.chat.aichat;

import android.view.View;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.OnModelClickListener;

/**
 * The setters of AIChatActionItemModel_, each returning the builder so calls chain.
 */
@EpoxyBuildScope
public interface AIChatActionItemModelBuilder {
    /**
     * The six id overloads forward to EpoxyModel's id forms in the implementation, so any of them
     * sets the model's id.
     */
    AIChatActionItemModelBuilder id(long id);

    AIChatActionItemModelBuilder id(long id1, long id2);

    AIChatActionItemModelBuilder id(CharSequence id);

    AIChatActionItemModelBuilder id(CharSequence id, long id2);

    AIChatActionItemModelBuilder id(CharSequence id, CharSequence... otherIds);

    AIChatActionItemModelBuilder id(Number... ids);

    AIChatActionItemModelBuilder code(String code);
    AIChatActionItemModelBuilder icon(String icon);
    AIChatActionItemModelBuilder title(String title);
    AIChatActionItemModelBuilder free(boolean free);
    AIChatActionItemModelBuilder showDivider(boolean showDivider);
    AIChatActionItemModelBuilder touchDragHandleListener(View.OnClickListener touchDragHandleListener);
    /**
     * Second form of the same property: the implementation wraps this listener, so both overloads
     * write one field and the later call wins.
     */
    AIChatActionItemModelBuilder touchDragHandleListener(OnModelClickListener<AIChatActionItemModel_, AIChatActionItem> touchDragHandleListener);
}
