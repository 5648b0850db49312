package com.renvitro.ime.inputmethod.view.tools;

import android.view.View;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.renvitro.ime.datasource.role.FunctionPermission;

/**
 * Chainable setters for one encrypt-tools row; each returns the builder so calls can be strung
 * together. functionPermission must be set before the model is added to a controller, or adding it
 * throws.
 */
@EpoxyBuildScope
public interface EncryptToolsViewModelBuilder {
    /**
     * Every id overload sets the one id used to tell this row apart from others across builds; it
     * should stay the same for the same row.
     */
    EncryptToolsViewModelBuilder id(long id);

    EncryptToolsViewModelBuilder id(
            long id,
            long i1);

    EncryptToolsViewModelBuilder id(CharSequence key);

    EncryptToolsViewModelBuilder id(
            CharSequence key,
            long id);

    EncryptToolsViewModelBuilder id(
            CharSequence key,
            CharSequence... otherKeys);

    EncryptToolsViewModelBuilder id(Number... ids);

    EncryptToolsViewModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback);

    EncryptToolsViewModelBuilder snapMsgEnable(boolean snapMsgEnable);

    /**
     * Required and must not be null; a null argument throws IllegalArgumentException.
     */
    EncryptToolsViewModelBuilder functionPermission(FunctionPermission functionPermission);

    /**
     * Shares one slot with the model-aware overload, so whichever is called last wins; null
     * removes the listener.
     */
    EncryptToolsViewModelBuilder encryptTextClickListener(View.OnClickListener encryptTextClickListener);

    /**
     * This form receives the model and its view on click; it is stored wrapped in that same slot.
     */
    EncryptToolsViewModelBuilder encryptTextClickListener(OnModelClickListener<EncryptToolsViewModel_, EncryptToolsView> encryptTextClickListener);

    /**
     * Register a listener that will be called when an attached {@link EpoxyModel} is bound to its
     * view
     *
     * @param listener The callback to set, replacing any currently set callback. Set to null to
     *                 remove any currently set listener.
     */
    EncryptToolsViewModelBuilder onBind(
            OnModelBoundListener<EncryptToolsViewModel_, EncryptToolsView> listener);

    /**
     * Register a listener that will be called when an attached {@link EpoxyModel} is unbound from
     * its view
     *
     * @param listener The callback to set, replacing any currently set callback. Set to null to
     *                 remove any currently set listener.
     */
    EncryptToolsViewModelBuilder onUnbind(
            OnModelUnboundListener<EncryptToolsViewModel_, EncryptToolsView> listener);

    /**
     * Register a listener that will be called when an attached {@link EpoxyModel} becomes visible on
     * screen, or stops being visible
     *
     * @param listener The callback to set, replacing any currently set callback. Set to null to
     *                 remove any currently set listener.
     */
    EncryptToolsViewModelBuilder onVisibilityChanged(
            OnModelVisibilityChangedListener<EncryptToolsViewModel_, EncryptToolsView> listener);

    /**
     * Register a listener that will be called when an attached {@link EpoxyModel} visibility state
     * changes
     *
     * @param listener The callback to set, replacing any currently set callback. Set to null to
     *                 remove any currently set listener.
     */
    EncryptToolsViewModelBuilder onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<EncryptToolsViewModel_, EncryptToolsView> listener);
}
