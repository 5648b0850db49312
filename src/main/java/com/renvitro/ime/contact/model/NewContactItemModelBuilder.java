package com.renvitro.ime.contact.model;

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
 * A builder interface to aid in the creation of a model within an {@link com.airbnb.epoxy.EpoxyController}
 * through a fluent interface.
 * <p>
 * This interface is implemented by {@link NewContactItemModel_}.
 */
@EpoxyBuildScope
public interface NewContactItemModelBuilder {

    /**
     * Add an attribute to this model.
     *
     * @param id The model id to use.
     */
    NewContactItemModelBuilder id(long id);

    /**
     * Add an attribute to this model.
     *
     * @param id The model id to use.
     */
    NewContactItemModelBuilder id(CharSequence id);

    /**
     * Add an attribute to this model.
     *
     * @param ids the ids that together make this item unique
     */
    NewContactItemModelBuilder id(Number... ids);

    /**
     * Add an attribute to this model.
     *
     * @param key   one of the ids that makes this item unique
     * @param other provide additional model string if your unique identifier requires multiple values.
     */
    NewContactItemModelBuilder id(CharSequence key, CharSequence... other);

    /**
     * Add an attribute to this model.
     *
     * @param id          The model id to use.
     * @param otherId     An additional value that makes the id unique.
     */
    NewContactItemModelBuilder id(long id, long otherId);

    /**
     * Add an attribute to this model.
     *
     * @param id          The model id to use.
     * @param otherId     An additional value that makes the id unique.
     */
    NewContactItemModelBuilder id(CharSequence id, long otherId);

    /**
     * Add an attribute to this model.
     *
     * @param actionClickListener The attribute to add to this model.
     */
    NewContactItemModelBuilder actionClickListener(View.OnClickListener actionClickListener);

    /**
     * Add an attribute to this model.
     *
     * @param actionClickListener The attribute to add to this model.
     */
    NewContactItemModelBuilder actionClickListener(OnModelClickListener<NewContactItemModel_, NewContactItem> actionClickListener);

    /**
     * Add an attribute to this model.
     *
     * @param clickListener The attribute to add to this model.
     */
    NewContactItemModelBuilder clickListener(View.OnClickListener clickListener);

    /**
     * Add an attribute to this model.
     *
     * @param clickListener The attribute to add to this model.
     */
    NewContactItemModelBuilder clickListener(OnModelClickListener<NewContactItemModel_, NewContactItem> clickListener);

    /**
     * Add an attribute to this model.
     *
     * @param longClickListener The attribute to add to this model.
     */
    NewContactItemModelBuilder longClickListener(View.OnLongClickListener longClickListener);

    /**
     * Add an attribute to this model.
     *
     * @param longClickListener The attribute to add to this model.
     */
    NewContactItemModelBuilder longClickListener(OnModelLongClickListener<NewContactItemModel_, NewContactItem> longClickListener);

    /**
     * Add an attribute to this model.
     *
     * @param avatar The attribute to add to this model.
     */
    NewContactItemModelBuilder avatar(String avatar);

    /**
     * Add an attribute to this model.
     *
     * @param isAdded The attribute to add to this model.
     */
    NewContactItemModelBuilder isAdded(boolean isAdded);

    /**
     * Add an attribute to this model.
     *
     * @param name The attribute to add to this model.
     */
    NewContactItemModelBuilder name(CharSequence name);

    /**
     * Add an attribute to this model.
     *
     * @param spanSizeCallback The attribute to add to this model.
     */
    NewContactItemModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

    /**
     * Register a callback that will be invoked after this model is bound.
     *
     * @param listener The listener instance to set.
     */
    NewContactItemModelBuilder onBind(OnModelBoundListener<NewContactItemModel_, NewContactItem> listener);

    /**
     * Register a callback that will be invoked when this model is unbound.
     *
     * @param listener The listener instance to set.
     */
    NewContactItemModelBuilder onUnbind(OnModelUnboundListener<NewContactItemModel_, NewContactItem> listener);

    /**
     * Register a callback that will be invoked when this model's visibility changes.
     *
     * @param listener The listener instance to set.
     */
    NewContactItemModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<NewContactItemModel_, NewContactItem> listener);

    /**
     * Register a callback that will be invoked when this model's visibility state changes.
     *
     * @param listener The listener instance to set.
     */
    NewContactItemModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<NewContactItemModel_, NewContactItem> listener);
}
