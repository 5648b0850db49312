/*
 * Declares the chainable setters for a folder row model. They cover the id overloads, the
 * displayed name, the bind, unbind and visibility callbacks, a span override and a click handler.
 * VaultFolderItemModel_ implements each setter by returning itself, so several values can be set
 * in one expression before the model is added to an Epoxy controller.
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
public interface VaultFolderItemModelBuilder {

    VaultFolderItemModelBuilder id(long id);

    VaultFolderItemModelBuilder id(long id1, long id2);

    VaultFolderItemModelBuilder id(CharSequence key);

    VaultFolderItemModelBuilder id(CharSequence key, long id);

    VaultFolderItemModelBuilder id(CharSequence key, CharSequence... otherKeys);

    VaultFolderItemModelBuilder id(Number... ids);

    VaultFolderItemModelBuilder name(CharSequence name);

    VaultFolderItemModelBuilder onBind(OnModelBoundListener<VaultFolderItemModel_, VaultFolderItem> listener);

    VaultFolderItemModelBuilder onUnbind(OnModelUnboundListener<VaultFolderItemModel_, VaultFolderItem> listener);

    VaultFolderItemModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<VaultFolderItemModel_, VaultFolderItem> listener);

    VaultFolderItemModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<VaultFolderItemModel_, VaultFolderItem> listener);

    VaultFolderItemModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback);

    VaultFolderItemModelBuilder clickListener(View.OnClickListener listener);

    /**
     * Unlike the View.OnClickListener overload, this form hands the listener the clicked model and
     * view, so one listener can serve many rows.
     */
    VaultFolderItemModelBuilder clickListener(OnModelClickListener<VaultFolderItemModel_, VaultFolderItem> listener);
}
