/*
 * Declares the chainable setters used to configure a vault list item model, each returning the
 * builder so calls can be strung together. The attribute set matches the grid model's, with an
 * added createTime value.
 */
package com.renvitro.ime.vault.model;

import android.view.View;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * Builder interface for configuring a vault list item model.
 */
@EpoxyBuildScope
public interface VaultListItemModelBuilder {
    /**
     * The id overloads give the model its identity from a number, several numbers or text keys.
     */
    VaultListItemModelBuilder id(long id);

    VaultListItemModelBuilder id(Number... ids);

    VaultListItemModelBuilder id(long id, long id2);

    VaultListItemModelBuilder id(CharSequence key);

    VaultListItemModelBuilder id(CharSequence key, CharSequence... otherKeys);

    VaultListItemModelBuilder id(CharSequence key, long id);

    /**
     * Lets the model choose its own span count in a grid layout.
     */
    VaultListItemModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    /**
     * Callbacks for bind, unbind and visibility events are typed to the list model and its
     * VaultListItem view.
     */
    VaultListItemModelBuilder onBind(OnModelBoundListener<VaultListItemModel_, VaultListItem> listener);

    VaultListItemModelBuilder onUnbind(OnModelUnboundListener<VaultListItemModel_, VaultListItem> listener);

    VaultListItemModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<VaultListItemModel_, VaultListItem> listener);

    VaultListItemModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<VaultListItemModel_, VaultListItem> listener);

    VaultListItemModelBuilder folder(boolean folder);

    VaultListItemModelBuilder dirType(int dirType);

    VaultListItemModelBuilder fileCount(int fileCount);

    VaultListItemModelBuilder fileSize(long fileSize);

    /**
     * Takes the creation time as text rather than as a number.
     */
    VaultListItemModelBuilder createTime(CharSequence createTime);

    /**
     * Takes the CheckState to show for this item.
     */
    VaultListItemModelBuilder checkState(CheckState checkState);

    VaultListItemModelBuilder name(CharSequence name);

    /**
     * Each listener has two overloads: a model-aware one and a plain View.OnClickListener.
     */
    VaultListItemModelBuilder clickListener(OnModelClickListener<VaultListItemModel_, VaultListItem> clickListener);

    VaultListItemModelBuilder clickListener(View.OnClickListener clickListener);

    VaultListItemModelBuilder checkClickListener(OnModelClickListener<VaultListItemModel_, VaultListItem> checkClickListener);

    VaultListItemModelBuilder checkClickListener(View.OnClickListener checkClickListener);
}
