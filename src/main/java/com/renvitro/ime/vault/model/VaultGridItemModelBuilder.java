/*
 * Declares the chainable setters for a grid cell model. They cover the id overloads, the cell's
 * dirType, name, fileCount, folder flag, fileSize and checkState, the bind, unbind and visibility
 * callbacks, a span override and two separate click handlers. Each setter returns the builder, so
 * several values can be set in one expression before the model is added to a controller.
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
 * EpoxyModel class builder. Implemented to be able to chain methods calls
 */
@EpoxyBuildScope
public interface VaultGridItemModelBuilder {

    VaultGridItemModelBuilder id(long id);

    VaultGridItemModelBuilder id(long id1, long id2);

    VaultGridItemModelBuilder id(CharSequence key);

    VaultGridItemModelBuilder id(CharSequence key, long id);

    VaultGridItemModelBuilder id(CharSequence key, CharSequence... otherKeys);

    VaultGridItemModelBuilder id(Number... ids);

    VaultGridItemModelBuilder dirType(int dirType);

    VaultGridItemModelBuilder name(CharSequence name);

    VaultGridItemModelBuilder fileCount(int fileCount);

    VaultGridItemModelBuilder folder(boolean folder);

    VaultGridItemModelBuilder fileSize(long fileSize);

    VaultGridItemModelBuilder checkState(CheckState checkState);

    VaultGridItemModelBuilder onBind(OnModelBoundListener<VaultGridItemModel_, VaultGridItem> listener);

    VaultGridItemModelBuilder onUnbind(OnModelUnboundListener<VaultGridItemModel_, VaultGridItem> listener);

    VaultGridItemModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<VaultGridItemModel_, VaultGridItem> listener);

    VaultGridItemModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<VaultGridItemModel_, VaultGridItem> listener);

    /**
     * The callback replaces the span the cell would otherwise take in a grid layout.
     */
    VaultGridItemModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback);

    VaultGridItemModelBuilder clickListener(View.OnClickListener listener);

    VaultGridItemModelBuilder clickListener(OnModelClickListener<VaultGridItemModel_, VaultGridItem> listener);

    VaultGridItemModelBuilder checkClickListener(View.OnClickListener listener);

    /**
     * Like clickListener, checkClickListener accepts either a plain View.OnClickListener or a
     * model-aware listener that receives the clicked model and view, and the two handlers are set
     * independently of each other.
     */
    VaultGridItemModelBuilder checkClickListener(OnModelClickListener<VaultGridItemModel_, VaultGridItem> listener);
}
