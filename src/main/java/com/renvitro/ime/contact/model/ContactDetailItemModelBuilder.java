package com.renvitro.ime.contact.model;

import android.view.View;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * A builder interface to aid in the creation of a model within an {@link com.airbnb.epoxy.EpoxyController}
 * through a fluent interface.
 * <p>
 * This interface is implemented by {@link ContactDetailItemModel_}.
 */
@EpoxyBuildScope
public interface ContactDetailItemModelBuilder {

    /**
     * Add an attribute to this model.
     *
     * @param id The model id to use.
     */
    ContactDetailItemModelBuilder id(long id);

    /**
     * Add an attribute to this model.
     *
     * @param id The model id to use.
     */
    ContactDetailItemModelBuilder id(CharSequence id);

    /**
     * Add an attribute to this model.
     *
     * @param ids the ids that together make this item unique
     */
    ContactDetailItemModelBuilder id(Number... ids);

    /**
     * Add an attribute to this model.
     *
     * @param key   one of the ids that makes this item unique
     * @param other provide additional model string if your unique identifier requires multiple values.
     */
    ContactDetailItemModelBuilder id(CharSequence key, CharSequence... other);

    /**
     * Add an attribute to this model.
     *
     * @param id          The model id to use.
     * @param otherId     An additional value that makes the id unique.
     */
    ContactDetailItemModelBuilder id(long id, long otherId);

    /**
     * Add an attribute to this model.
     *
     * @param id          The model id to use.
     * @param otherId     An additional value that makes the id unique.
     */
    ContactDetailItemModelBuilder id(CharSequence id, long otherId);

    /**
     * Add an attribute to this model.
     *
     * @param memberType The attribute to add to this model.
     */
    ContactDetailItemModelBuilder memberType(int memberType);

    /**
     * Add an attribute to this model.
     *
     * @param shownName The attribute to add to this model.
     */
    ContactDetailItemModelBuilder shownName(String shownName);

    /**
     * Add an attribute to this model.
     *
     * @param avatar The attribute to add to this model.
     */
    ContactDetailItemModelBuilder avatar(String avatar);

    /**
     * Add an attribute to this model.
     *
     * @param vip The attribute to add to this model.
     */
    ContactDetailItemModelBuilder vip(Boolean vip);

    /**
     * Add an attribute to this model.
     *
     * @param name The attribute to add to this model.
     */
    ContactDetailItemModelBuilder name(String name);

    /**
     * Add an attribute to this model.
     *
     * @param inGroupName The attribute to add to this model.
     */
    ContactDetailItemModelBuilder inGroupName(String inGroupName);

    /**
     * Add an attribute to this model.
     *
     * @param gender The attribute to add to this model.
     */
    ContactDetailItemModelBuilder gender(Integer gender);

    /**
     * Add an attribute to this model.
     *
     * @param otherInfo The attribute to add to this model.
     */
    ContactDetailItemModelBuilder otherInfo(String otherInfo);

    /**
     * Set a click listener for this model.
     *
     * @param onVipClick The click listener to set.
     */
    ContactDetailItemModelBuilder onVipClick(View.OnClickListener onVipClick);

    /**
     * Set a click listener for this model.
     *
     * @param onVipClick The click listener to set.
     */
    ContactDetailItemModelBuilder onVipClick(OnModelClickListener<ContactDetailItemModel_, ContactDetailItem> onVipClick);

    /**
     * Add an attribute to this model.
     *
     * @param spanSizeCallback The attribute to add to this model.
     */
    ContactDetailItemModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

    /**
     * Register a callback that will be invoked after this model is bound.
     *
     * @param listener The listener instance to set.
     */
    ContactDetailItemModelBuilder onBind(OnModelBoundListener<ContactDetailItemModel_, ContactDetailItem> listener);

    /**
     * Register a callback that will be invoked when this model is unbound.
     *
     * @param listener The listener instance to set.
     */
    ContactDetailItemModelBuilder onUnbind(OnModelUnboundListener<ContactDetailItemModel_, ContactDetailItem> listener);

    /**
     * Register a callback that will be invoked when this model's visibility changes.
     *
     * @param listener The listener instance to set.
     */
    ContactDetailItemModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<ContactDetailItemModel_, ContactDetailItem> listener);

    /**
     * Register a callback that will be invoked when this model's visibility state changes.
     *
     * @param listener The listener instance to set.
     */
    ContactDetailItemModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ContactDetailItemModel_, ContactDetailItem> listener);
}
