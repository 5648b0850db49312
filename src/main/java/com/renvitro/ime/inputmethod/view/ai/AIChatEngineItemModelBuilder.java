/*
 * Chainable setters for one row model: each call stores a value or listener and returns the
 * builder, so calls can come in any order before the model is added to an Epoxy controller. The
 * @EpoxyBuildScope marker keeps nested Kotlin builder lambdas from reaching an outer builder's
 * setters implicitly.
 */
package com.renvitro.ime.inputmethod.view.ai;

import android.view.View;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * Fluent setup for one engine row of the keyboard's engine panel.
 */
@EpoxyBuildScope
public interface AIChatEngineItemModelBuilder {

    /**
     * Every id overload reduces its arguments to one long ID, which Epoxy uses to match models
     * across rebuilds, so each row needs a distinct ID.
     */
    AIChatEngineItemModelBuilder id(long id);

    AIChatEngineItemModelBuilder id(long id, long id2);

    AIChatEngineItemModelBuilder id(CharSequence id);

    AIChatEngineItemModelBuilder id(CharSequence id, long id2);

    AIChatEngineItemModelBuilder id(CharSequence id, CharSequence... otherIds);

    AIChatEngineItemModelBuilder id(Number... ids);

    AIChatEngineItemModelBuilder name(String name);

    AIChatEngineItemModelBuilder description(String description);

    AIChatEngineItemModelBuilder icon(String icon);

    AIChatEngineItemModelBuilder isCheck(boolean isCheck);

    AIChatEngineItemModelBuilder isPremium(boolean isPremium);

    /**
     * This form also passes the model and the bound AIChatEngineItem view to the listener; the
     * overload below takes a plain View listener.
     */
    AIChatEngineItemModelBuilder clickListener(OnModelClickListener<AIChatEngineItemModel_, AIChatEngineItem> clickListener);

    AIChatEngineItemModelBuilder clickListener(View.OnClickListener clickListener);

    AIChatEngineItemModelBuilder onBind(OnModelBoundListener<AIChatEngineItemModel_, AIChatEngineItem> onModelBoundListener);

    AIChatEngineItemModelBuilder onUnbind(OnModelUnboundListener<AIChatEngineItemModel_, AIChatEngineItem> onModelUnboundListener);

    /**
     * The visibility callbacks fire only when the RecyclerView has an EpoxyVisibilityTracker
     * attached.
     */
    AIChatEngineItemModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<AIChatEngineItemModel_, AIChatEngineItem> onModelVisibilityStateChangedListener);

    AIChatEngineItemModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<AIChatEngineItemModel_, AIChatEngineItem> onModelVisibilityChangedListener);

    AIChatEngineItemModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
