package com.renvitro.ime.main.search.model;

import android.view.View;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * Builder interface for {@link SearchedContactModel_}.
 *
 * @see SearchedContactModel_
 */
@EpoxyBuildScope
public interface SearchedContactModelBuilder {

    /**
     * The identifier for this epoxy model.
     *
     * @see EpoxyModel#id(CharSequence)
     */
    SearchedContactModelBuilder id(CharSequence key);

    /**
     * The identifier for this epoxy model.
     *
     * @see EpoxyModel#id(CharSequence, long)
     */
    SearchedContactModelBuilder id(CharSequence key, long secondaryKey);

    /**
     * The identifier for this epoxy model.
     *
     * @see EpoxyModel#id(CharSequence, CharSequence...)
     */
    SearchedContactModelBuilder id(CharSequence key, CharSequence... otherKeys);

    /**
     * The identifier for this epoxy model.
     *
     * @see EpoxyModel#id(Number...)
     */
    SearchedContactModelBuilder id(Number... ids);

    /**
     * The identifier for this epoxy model.
     *
     * @see EpoxyModel#id(long)
     */
    SearchedContactModelBuilder id(long id);

    /**
     * The identifier for this epoxy model.
     *
     * @see EpoxyModel#id(long, long)
     */
    SearchedContactModelBuilder id(long id1, long id2);

    /**
     * Text for the top line of the contact row.
     */
    SearchedContactModelBuilder topInfo(CharSequence topInfo);

    /**
     * Text for the bottom line of the contact row.
     */
    SearchedContactModelBuilder bottomInfo(CharSequence bottomInfo);

    /**
     * Avatar of the contact.
     */
    SearchedContactModelBuilder avatar(String avatar);

    /**
     * Member type of the contact.
     */
    SearchedContactModelBuilder memberType(int memberType);

    /**
     * Set a click listener that passes an updated model object when it is triggered.
     */
    SearchedContactModelBuilder clickListener(OnModelClickListener<SearchedContactModel_, com.renvitro.ime.main.search.model.SearchedContact> clickListener);

    /**
     * Set a click listener.
     */
    SearchedContactModelBuilder clickListener(View.OnClickListener clickListener);

    /**
     * Override to determine what spans this view takes up.
     */
     SearchedContactModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

    /**
     * A listener that will be called when this model is bound to a view.
     */
    SearchedContactModelBuilder onBind(
            OnModelBoundListener<SearchedContactModel_, com.renvitro.ime.main.search.model.SearchedContact>
                    onModelBoundListener
    );

    /**
     * A listener that will be called when this model is unbound from a view.
     */
    SearchedContactModelBuilder onUnbind(
            OnModelUnboundListener<SearchedContactModel_, com.renvitro.ime.main.search.model.SearchedContact>
                    onModelUnboundListener
    );

    /**
     * Called when an attached model's visibility changes.
     *
     * @see OnModelVisibilityChangedListener
     */
    SearchedContactModelBuilder onVisibilityChanged(
            OnModelVisibilityChangedListener<SearchedContactModel_, com.renvitro.ime.main.search.model.SearchedContact>
                    onModelVisibilityChangedListener
    );

    /**
     * Called when an attached model's visibility changes state.
     *
     * @see OnModelVisibilityStateChangedListener
     */
    SearchedContactModelBuilder onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<SearchedContactModel_, SearchedContact>
                    onModelVisibilityStateChangedListener
    );
}
