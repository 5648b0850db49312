/*
 * Fluent setter contract for the empty-item model, implemented by EmptyItemModel_; every method
 * returns the builder so calls can chain. Text and action each take either a CharSequence or a
 * string resource id, and on EmptyItemModel_ the later call of a pair replaces the earlier one.
 */
package com.renvitro.ime.common.marvel.model;

import android.view.View;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * Builder interface for {@link EmptyItemModel_}.
 */
@EpoxyBuildScope
public interface EmptyItemModelBuilder {

    /**
     * Six overloads key the item by numbers, strings or both; EmptyItemModel_ passes each one
     * straight to the matching Epoxy base id method.
     */
    EmptyItemModelBuilder id(long id);

    EmptyItemModelBuilder id(Number... id);

    EmptyItemModelBuilder id(long arg0, long arg1);

    EmptyItemModelBuilder id(CharSequence id);

    EmptyItemModelBuilder id(CharSequence arg0, long arg1);

    EmptyItemModelBuilder id(CharSequence arg0, CharSequence... arg1);

    EmptyItemModelBuilder image(int imageRes);

    EmptyItemModelBuilder text(CharSequence text);

    EmptyItemModelBuilder text(int stringRes);

    EmptyItemModelBuilder action(CharSequence text);

    EmptyItemModelBuilder action(int stringRes);

    /**
     * Takes a plain view listener here, or in the overload below one that also receives the model
     * and the view; EmptyItemModel_ wraps that second kind into a view listener.
     */
    EmptyItemModelBuilder actionClickListener(View.OnClickListener clickListener);

    EmptyItemModelBuilder actionClickListener(OnModelClickListener<EmptyItemModel_, EmptyItem> clickListener);

    EmptyItemModelBuilder onBind(OnModelBoundListener<EmptyItemModel_, EmptyItem> onModelBoundListener);

    EmptyItemModelBuilder onUnbind(OnModelUnboundListener<EmptyItemModel_, EmptyItem> onModelUnboundListener);

    EmptyItemModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<EmptyItemModel_, EmptyItem> onModelVisibilityChangedListener);

    EmptyItemModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<EmptyItemModel_, EmptyItem> onModelVisibilityStateChangedListener);

    /**
     * Lets a grid decide how many spans the item takes instead of the model's own span size.
     */
    EmptyItemModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback);
}
